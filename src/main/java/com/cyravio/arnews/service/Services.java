package com.cyravio.arnews.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cyravio.arnews.beans.Category;
import com.cyravio.arnews.beans.Deviceparmaters;
import com.cyravio.arnews.beans.Feedurl;
import com.cyravio.arnews.beans.Item;
import com.cyravio.arnews.beans.PropertiesValues;
import com.cyravio.arnews.beans.Propertyfileds;
import com.cyravio.arnews.beans.Searchfeeds;
import com.cyravio.arnews.db.DatabaseConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.xml.sax.SAXException;

/**
 * Fetches categories, feed lists, styles and items from the configured endpoints. Each method
 * catches its own errors and returns what it has collected so far, often an empty list.
 */
public class Services {
	
	
	
	/**
	 * When the request fails, getDataFromURL returns null, building the JSONArray then throws, and
	 * the exception is caught, so the result is an empty list.
	 */
	public static ArrayList<Category> getCategories()
	{
		ArrayList<Category>cat1=new ArrayList<Category>();
		String url=PropertiesValues.categoryURL;
		try {
			String data=getDataFromURL(url);
			JSONArray catarr=new JSONArray(data);
			for (int i = 0 ; i < catarr.length(); i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				// category_id must be an integer string. One bad entry ends the loop, and only the
				// categories before it are kept.
				cat1.add(new Category(Integer.parseInt(catJson.getString("category_id")),catJson.getString("category_name")));
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		catch(Exception e)
		{
			
		}
		return cat1;
		
	}
	
	/**
	 * Tries the google_url JSON feed first and falls back to the feedlist endpoint when
	 * responseData is JSON null. Any failure returns the items gathered so far.
	 */
	public static ArrayList<Item> getfeeditems(String itemurl,String itemeurl)
	{
		
		ArrayList<Item>item=new ArrayList<Item>();
		String url=PropertiesValues.google_url+itemurl;
		// Keeps this value when responseData cannot be read, so the first branch runs and its
		// lookup throws into the outer catch.
		String string="something";
		String url1=PropertiesValues.feedlist+itemeurl;
		
		item.clear();
		try {
			
			String data=getDataFromURL(url);
			JSONObject obj=new JSONObject(data);
			try {
				string=obj.getString("responseData");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			// org.json returns the text "null" for a JSON null value, and that text selects the
			// fallback feed.
			if(!string.equals("null"))
			{
		
			JSONObject responsedata=obj.getJSONObject("responseData");	
			JSONObject feed= responsedata.getJSONObject("feed");
			
			JSONArray entries=feed.getJSONArray("entries");
			for(int i=0;i<entries.length();i++)
			{
		
			JSONObject catJson = entries.getJSONObject(i);
					// The image URL is a single space here, and the thumbnail comes from the first
					// img tag in the entry's HTML.
					item.add(new Item(
											catJson.getString("title"),
											catJson.getString("content"),
											catJson.getString("publishedDate"),
											" ",
											catJson.getString("link"),
											getBitmapFromURL(catJson.getString("content"))
										)
							);	
			}
			return item;
			}
		else
		{
			
			String data1=getDataFromURL(url1);
			
			JSONObject obj1=new JSONObject(data1);
			
			JSONArray catarr=obj1.getJSONArray("items");

			for(int i=0;i<catarr.length();i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				// Entries with neither pubDate nor dc:date are dropped. When both are present,
				// pubDate is used.
				if(catJson.toString().contains("pubDate"))
				{
					// When News:Image is present, it is both the stored image URL and the source
					// of the thumbnail.
					if(catJson.toString().contains("News:Image"))
					{
						item.add(new Item(
									catJson.getString("title"),
									catJson.getString("description"),
									catJson.getString("pubDate"),
									catJson.getString("News:Image"),
									catJson.getString("link"),
									getBitmapFromURLTag(catJson.getString("News:Image"))
									)
							);
					}else{
				
				item.add(new Item(
									catJson.getString("title"),
									catJson.getString("description"),
									catJson.getString("pubDate"),
									" ",
									catJson.getString("link"),
									getBitmapFromURL(catJson.getString("description"))
								)
					);
				}
				}
				else if(catJson.toString().contains("dc:date"))
				{
					if(catJson.toString().contains("News:Image"))
					{
						item.add(new Item(
									catJson.getString("title"),
									catJson.getString("description"),
									catJson.getString("dc:date"),
									catJson.getString("News:Image"),
									catJson.getString("link"),
									getBitmapFromURLTag(catJson.getString("News:Image"))
								)
						);
					}
					else{
				
				item.add(new Item(
									catJson.getString("title"),
									catJson.getString("description"),
									catJson.getString("dc:date"),
									" ",
									catJson.getString("link"),
									getBitmapFromURL(catJson.getString("description"))
								)
					);
				}
				}
			}
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		} catch (Exception e) {
			
			
		}
		return item;
	}
	
	/**
	 * Does what getfeeditems does for each map in list and puts every feed's items into one list.
	 * A failing feed keeps the items it already added, and the loop moves on. A null feedurl_url
	 * or feedurl_eurl throws out of the method, because those lookups sit outside the try.
	 */
	public static ArrayList<Item> getfeeditemsarray(ArrayList<HashMap<String, Object>> list)
	{
		ArrayList<Item>item=new ArrayList<Item>();
		for(int j=0;j<list.size();j++){
		String url=PropertiesValues.google_url+list.get(j).get("feedurl_url").toString();
		String string="something";
		String url1=PropertiesValues.feedlist+list.get(j).get("feedurl_eurl").toString();
		
		try {
			
			String data=getDataFromURL(url);
			JSONObject obj=new JSONObject(data);
			try {
				string=obj.getString("responseData");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			if(!string.equals("null"))
			{
		
				JSONObject responsedata=obj.getJSONObject("responseData");	
				JSONObject feed= responsedata.getJSONObject("feed");
			
			JSONArray entries=feed.getJSONArray("entries");
			for(int i=0;i<entries.length();i++)
			{
		
			JSONObject catJson = entries.getJSONObject(i);
					item.add(new Item(
											catJson.getString("title"),
											catJson.getString("content"),
											catJson.getString("publishedDate"),
											" ",
											catJson.getString("link"),
											getBitmapFromURL(catJson.getString("content"))
										)
							);	
			}
			}
				else
				{
					
					String data1=getDataFromURL(url1);
					JSONObject obj1=new JSONObject(data1);
					JSONArray catarr=obj1.getJSONArray("items");
					
					for(int i=0;i<catarr.length();i++)
					{
						JSONObject catJson = catarr.getJSONObject(i);
						if(catJson.toString().contains("pubDate"))
						{
							if(catJson.toString().contains("News:Image"))
							{
								item.add(new Item(
											catJson.getString("title"),
											catJson.getString("description"),
											catJson.getString("pubDate"),
											catJson.getString("News:Image"),
											catJson.getString("link"),
											getBitmapFromURLTag(catJson.getString("News:Image"))
											)
									);
							}else{
						
						item.add(new Item(
											catJson.getString("title"),
											catJson.getString("description"),
											catJson.getString("pubDate"),
											" ",
											catJson.getString("link"),
											getBitmapFromURL(catJson.getString("description"))
										)
							);
						}
						}
						else if(catJson.toString().contains("dc:date"))
						{
							if(catJson.toString().contains("News:Image"))
							{
								item.add(new Item(
											catJson.getString("title"),
											catJson.getString("description"),
											catJson.getString("dc:date"),
											catJson.getString("News:Image"),
											catJson.getString("link"),
											getBitmapFromURLTag(catJson.getString("News:Image"))
										)
								);
							}
							else{
						
						item.add(new Item(
											catJson.getString("title"),
											catJson.getString("description"),
											catJson.getString("dc:date"),
											" ",
											catJson.getString("link"),
											getBitmapFromURL(catJson.getString("description"))
										)
							);
						}
						}
					}
				}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		} catch (Exception e) {
			
			
		}
		
		}
		return item;
	}
	/**
	 * Returns the body decoded with the platform default charset. Returns null on a status other
	 * than 200 or on any error.
	 */
	private static String getDataFromURL(String url)
	{
		HttpClient httpclient = new DefaultHttpClient();
		String responseString = null;
		try{
		HttpResponse response = httpclient.execute(new HttpGet(url));
		StatusLine statusLine = response.getStatusLine();
		if(statusLine.getStatusCode() == HttpStatus.SC_OK){
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    response.getEntity().writeTo(out);
		    out.close();
		    responseString = out.toString();
		} else{
		    // Closes the body of a failed response before raising. The IOException is caught
		    // below, so callers only ever see null.
		    response.getEntity().getContent().close();
		    throw new IOException(statusLine.getReasonPhrase());
		}
		}catch(ClientProtocolException e)
		{
		}catch(IOException e)
		{
		}
		catch(Exception e)
		{
			
		}
		httpclient.getConnectionManager().shutdown();
		return responseString;
		
	}
	private static String getDataFromURL1(String url)
	{
		
		return null;
		
	}
	/**
	 * Each entry needs an integer id. An entry that fails is logged and skipped, unlike
	 * getCategories, where one bad entry ends the loop.
	 */
	public static ArrayList<Feedurl> getFeedUrls(String cat_id)
	{
		ArrayList<Feedurl> feedURLArraylist=new ArrayList<Feedurl>();
		String url=PropertiesValues.feedURL+cat_id;
		try {
			String data=getDataFromURL(url);
			JSONArray catarr=new JSONArray(data);
			for (int i = 0 ; i < catarr.length(); i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				try{
					feedURLArraylist.add(
										new Feedurl(
												Integer.parseInt(catJson.getString("id")),
												catJson.getString("url"),
												catJson.getString("eurl"),
												catJson.getString("name"),
												catJson.getString("created_at"),
												catJson.getString("favicon")
												)
										);
				}catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		catch(Exception e)
		{
			
		}
		return feedURLArraylist;
		
	}
	
	/**
	 * Each entry needs an integer id and a well-formed url. An entry that fails either check is
	 * skipped.
	 */
	public static ArrayList<Searchfeeds> getSearchFeeds()
	{
		ArrayList<Searchfeeds> SearchfeedsArraylist=new ArrayList<Searchfeeds>();
		String url=PropertiesValues.searchfeeds;
		try {
			String data=getDataFromURL(url);
			JSONArray catarr=new JSONArray(data);
			for (int i = 0 ; i < catarr.length(); i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				try{
					SearchfeedsArraylist.add(
										new Searchfeeds(
												Integer.parseInt(catJson.getString("id")),
												new URL(catJson.getString("url")),
												catJson.getString("name"),
												catJson.getString("created_at"),
												catJson.getString("favicon")
												)
										);
				}catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				catch(MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		catch(Exception e)
		{
			
		}
		return SearchfeedsArraylist;
		
	}
	/**
	 * Downloads the splash and logo bitmaps for each entry while parsing. A failed download leaves
	 * that bitmap null rather than skipping the entry.
	 */
	public static ArrayList<Propertyfileds>getStyles()
	{
		ArrayList<Propertyfileds> propertystyles=new ArrayList<Propertyfileds>();
		String url=PropertiesValues.getvalues;
		try {
			String data=getDataFromURL(url);
			JSONArray catarr=new JSONArray(data);
			for (int i = 0 ; i < catarr.length(); i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				try{
					propertystyles.add(
							new Propertyfileds(
									catJson.getString("title_background"),
									catJson.getString("title_text"),
									catJson.getString("body_background"),
									catJson.getString("body_text"),
									catJson.getString("logo"),
									catJson.getString("splash"),
									getSplashBitmapFromURL(catJson.getString("splash")),
									
									getSplashBitmapFromURL(catJson.getString("logo")),
									
									catJson.getString("catg1"),
									catJson.getString("catg2")
									)
							);
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		catch(Exception e)
		{
			
		}
		return propertystyles;
		
	}
	/**
	 * Fetches from the network only when the connectivity check passes. The result always comes
	 * from selectItemsFromDb, whatever the fetch did.
	 */
	public static ArrayList<Item> getItems(Feedurl feedurl)
	{
		
		ArrayList<Item> items;
		if(checkInternetConnection())
		{
			try {
				
				items=XmlParser.getItemsFromFeedURL(feedurl.getFeedUrl());
				insertItemsIntoDb(items);
			
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				
			}
			
		}
		return selectItemsFromDb(new Category(feedurl.getCategoryId(), feedurl.getCategoryName()));
	}
	public String httpResponse(URL url)
	{
		return null;
	}
	public ArrayList<Category> getCategoriesFromJson(String data)
	{
		return null;
	}
	/**
	 * Any response from the check URL counts as connected. Only an IOException returns false;
	 * other exceptions still return true.
	 */
	public static boolean checkInternetConnection() {
		URL url;
		try {
			url = new URL("http://www.connectivity-check.example");
			HttpURLConnection urlConnect = (HttpURLConnection) url.openConnection();
			urlConnect.getContent();
			urlConnect.disconnect();
		}
		catch (IOException e) {
			System.out.println("CONNECTION FAILED");
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			
		}
		return true;
	}

	/**
	 * src is HTML text, not a URL. Entities are unescaped first, then the first img src is fetched
	 * and cropped to a centred square.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    try {
	    	
	    	org.jsoup.nodes.Document doc = Jsoup.parse(
					src.replaceAll("&lt;","<")
					.replaceAll("&gt;",">")
					.replaceAll("<br />","\n")
					.replaceAll("&quot;","'")
					.replaceAll("&nbsp;"," ")
					);
			Element link = doc.select("img").first();
			// If there is no img tag, link is null; the NullPointerException is caught and null is
			// returned.
			String linkHref = link.attr("src");
			
	        URL url = new URL(linkHref.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        Bitmap resizedbitmap1=null;
			
			
			if(myBitmap.getWidth()>=myBitmap.getHeight())
			{
				resizedbitmap1 = Bitmap.createBitmap(
						myBitmap, 
						myBitmap.getWidth()/2 - myBitmap.getHeight()/2, 
						0,
						myBitmap.getHeight(), 
						myBitmap.getHeight()
						);
			}else
			{
				resizedbitmap1 = Bitmap.createBitmap(
						myBitmap, 
						0,
						myBitmap.getHeight()/2 - myBitmap.getWidth()/2,
						myBitmap.getWidth(), 
						myBitmap.getWidth() 
						);
			}
			// A cropped square 2 pixels wide or narrower returns null.
			if(resizedbitmap1.getWidth()>2)
			{
				return resizedbitmap1;
			}else
			{
				return null;	
			}
			 
	        
	    }catch(NoClassDefFoundError e)
	    {
	    	e.printStackTrace();
	    	return null;
	    }
	    
	    catch (Exception e) {
	        // Log exception
	        e.printStackTrace();
	        return null;
	    }
	    catch(OutOfMemoryError e)
	    {
	    	return null;
	    }
		
	}
	/**
	 * Same as getBitmapFromURL, except that src is the image URL itself.
	 */
	public static Bitmap getBitmapFromURLTag(String src) {
	    try {
	    	
			
			
	        // Only spaces are escaped, so every other character must already be valid in a URL.
	        URL url = new URL(src.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        Bitmap resizedbitmap1=null;
			
			
			if(myBitmap.getWidth()>=myBitmap.getHeight())
			{
				resizedbitmap1 = Bitmap.createBitmap(
						myBitmap, 
						myBitmap.getWidth()/2 - myBitmap.getHeight()/2, 
						0,
						myBitmap.getHeight(), 
						myBitmap.getHeight()
						);
			}else
			{
				resizedbitmap1 = Bitmap.createBitmap(
						myBitmap, 
						0,
						myBitmap.getHeight()/2 - myBitmap.getWidth()/2,
						myBitmap.getWidth(), 
						myBitmap.getWidth() 
						);
			}
			if(resizedbitmap1.getWidth()>2)
			{
				return resizedbitmap1;
			}else
			{
				return null;	
			}
			 
	        
	    }catch(NoClassDefFoundError e)
	    {
	    	e.printStackTrace();
	    	return null;
	    }
	    
	    catch (Exception e) {
	        // Log exception
	        e.printStackTrace();
	        return null;
	    }
	    catch(OutOfMemoryError e)
	    {
	    	return null;
	    }
		
	}
	/**
	 * Returns the image uncropped and at full size. The log line only records the device
	 * dimensions.
	 */
	public static Bitmap getSplashBitmapFromURL(String src) {
	    try {
	    	
			
	        URL url = new URL(src.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        Log.d("wdith_height", "width"+Deviceparmaters.getDevice_width()+"\nheight"+Deviceparmaters.getDevice_height());
			
			
			return myBitmap;
			 
	        
	    }catch (Exception e) {
	        // Log exception
	        e.printStackTrace();
	        return null;
	    }
	    catch(OutOfMemoryError e)
	    {
	    	return null;
	    }
		
	}
	public static Bitmap getIconBitmapFromURL(String src) {
	    try {
	    	
			
	        URL url = new URL(src.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
			return myBitmap;
			 
	        
	    }catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	    catch(OutOfMemoryError e)
	    {
	    	return null;
	    }
		
	}
	public static int insertItemsIntoDb(ArrayList<Item> items)
	{
		for (Item item : items)
		{
			insertItemIntoDb(item);
		}
		return 0;
		
	}
	private static boolean insertItemIntoDb(Item item)
		{
			try {
				PreparedStatement statement = DatabaseConnection.getConnection().prepareStatement(
						"INSERT INTO items (title, description, pubdate, content, link, published_by, category_id) VALUES (?, ?, ?, ?, ?, ?, ?)");
				statement.setString(1, item.getTitle());
				statement.setString(2, item.getDescription());
				statement.setString(3, item.getPubDate());
				statement.setString(4, item.getContent());
				statement.setString(5, item.getLink());
				statement.setString(6, item.getPublishedBy());
				statement.setInt(7, item.getCategoryId());
				boolean stored = statement.executeUpdate() == 1;
				statement.close();
				return stored;
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

	public static boolean shareOnMedia(Item item) {
			return false;
		
	}

	public static ArrayList<Item> selectItemsFromDb(Category cat) {

		ArrayList<Item> items = new ArrayList<Item>();
		try {
			PreparedStatement statement = DatabaseConnection.getConnection().prepareStatement(
					"SELECT title, description, pubdate, content, link, published_by FROM items WHERE category_id = ?");
			statement.setInt(1, cat.getCategoryId());
			ResultSet rs = statement.executeQuery();
			while (rs.next())
			{
				Item item = new Item(rs.getString("title"), rs.getString("description"), rs.getString("pubdate"),
						rs.getString("content"), rs.getString("link"), null);
				item.setPublishedBy(rs.getString("published_by"));
				items.add(item);
			}
			rs.close();
			statement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
