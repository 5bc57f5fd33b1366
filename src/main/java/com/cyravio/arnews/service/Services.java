/*
 * Fetches categories, feed lists, search feeds and style settings as JSON over HTTP and turns them
 * into bean lists, and loads feed items from a JSON feed service or from the database. Every JSON
 * fetch goes through getDataFromURL, which returns the body only on a 200 response. The callers
 * parse that body and, on failure, return whatever they built before it. Thumbnails come from the
 * first img in entry HTML or from an image URL, downloaded and cropped to a centred square.
 * getItems parses an RSS feed when a connectivity check passes, stores its items through the
 * shared SQLite connection, then reads the category's rows back, so offline calls return only rows
 * stored earlier.
 */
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

public class Services {
	
	
	
	public static ArrayList<Category> getCategories()
	{
		ArrayList<Category>categories=new ArrayList<Category>();
		String url=PropertiesValues.categoryURL;
		try {
			// A failed fetch gives null, which the JSONArray constructor cannot parse, so the list
			// comes back empty.
			String data=getDataFromURL(url);
			JSONArray catarr=new JSONArray(data);
			for (int i = 0 ; i < catarr.length(); i++)
			{
				JSONObject catJson = catarr.getJSONObject(i);
				// category_id arrives as a string and is parsed; a non-numeric value ends the loop
				// and returns the categories added before it.
				categories.add(new Category(Integer.parseInt(catJson.getString("category_id")),catJson.getString("category_name")));
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		catch(Exception e)
		{
			
		}
		return categories;
		
	}
	
	public static ArrayList<Item> getfeeditems(String itemurl,String itemeurl)
	{
		
		ArrayList<Item>items=new ArrayList<Item>();
		String url=PropertiesValues.google_url+itemurl;
		String responseDataText="something";
		// The primary request goes to the JSON feed service with itemurl appended; feedlistUrl,
		// built from itemeurl, is fetched only when that service has no data.
		String feedlistUrl=PropertiesValues.feedlist+itemeurl;
		
		items.clear();
		try {
			
			String data=getDataFromURL(url);
			JSONObject obj=new JSONObject(data);
			try {
				// getString yields the text "null" when responseData holds JSON null, which
				// selects the fallback below; if the key is absent it throws, the text stays
				// "something", the getJSONObject call below then throws, and the method returns an
				// empty list.
				responseDataText=obj.getString("responseData");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			if(!responseDataText.equals("null"))
			{
		
			JSONObject responsedata=obj.getJSONObject("responseData");	
			JSONObject feed= responsedata.getJSONObject("feed");
			
			JSONArray entries=feed.getJSONArray("entries");
			for(int i=0;i<entries.length();i++)
			{
		
			JSONObject entry = entries.getJSONObject(i);
					// Service entries use publishedDate and content; the fourth argument is a
					// single space and the thumbnail comes from the first img in the content HTML.
					items.add(new Item(
											entry.getString("title"),
											entry.getString("content"),
											entry.getString("publishedDate"),
											" ",
											entry.getString("link"),
											getBitmapFromHtml(entry.getString("content"))
										)
							);	
			}
			return items;
			}
		else
		{
			
			String feedlistData=getDataFromURL(feedlistUrl);
			
			JSONObject feedlist=new JSONObject(feedlistData);
			
			JSONArray entries=feedlist.getJSONArray("items");

			for(int i=0;i<entries.length();i++)
			{
				JSONObject entry = entries.getJSONObject(i);
				// The date key is chosen by a substring test on the entry's whole JSON text, so
				// pubDate wins over dc:date, a value containing either word also matches, and
				// entries with neither are skipped.
				if(entry.toString().contains("pubDate"))
				{
					// When News:Image is present, its value is passed as the fourth argument and
					// downloaded directly instead of searching the description for an img.
					if(entry.toString().contains("News:Image"))
					{
						items.add(new Item(
									entry.getString("title"),
									entry.getString("description"),
									entry.getString("pubDate"),
									entry.getString("News:Image"),
									entry.getString("link"),
									getBitmapFromURLTag(entry.getString("News:Image"))
									)
							);
					}else{
				
				items.add(new Item(
									entry.getString("title"),
									entry.getString("description"),
									entry.getString("pubDate"),
									" ",
									entry.getString("link"),
									getBitmapFromHtml(entry.getString("description"))
								)
					);
				}
				}
				else if(entry.toString().contains("dc:date"))
				{
					if(entry.toString().contains("News:Image"))
					{
						items.add(new Item(
									entry.getString("title"),
									entry.getString("description"),
									entry.getString("dc:date"),
									entry.getString("News:Image"),
									entry.getString("link"),
									getBitmapFromURLTag(entry.getString("News:Image"))
								)
						);
					}
					else{
				
				items.add(new Item(
									entry.getString("title"),
									entry.getString("description"),
									entry.getString("dc:date"),
									" ",
									entry.getString("link"),
									getBitmapFromHtml(entry.getString("description"))
								)
					);
				}
				}
			}
			}
		} catch (JSONException e) {
			
			// A JSONException in any entry, such as a missing title or link, stops the loop; the
			// entries added before it are returned.
			e.printStackTrace();
		} catch (Exception e) {
			
			
		}
		return items;
	}
	
	public static ArrayList<Item> getfeeditemsarray(ArrayList<HashMap<String, Object>> list)
	{
		ArrayList<Item>items=new ArrayList<Item>();
		for(int j=0;j<list.size();j++){
		// Every map must hold feedurl_url and feedurl_eurl: these lookups sit outside the try, so
		// a missing key throws out of the method.
		String url=PropertiesValues.google_url+list.get(j).get("feedurl_url").toString();
		String responseDataText="something";
		String feedlistUrl=PropertiesValues.feedlist+list.get(j).get("feedurl_eurl").toString();
		
		// Each feed is handled as in getfeeditems, but failures are caught per feed, so a bad feed
		// loses only its own remaining entries and the loop goes on; items of all feeds are joined
		// in list order.
		try {
			
			String data=getDataFromURL(url);
			JSONObject obj=new JSONObject(data);
			try {
				responseDataText=obj.getString("responseData");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			if(!responseDataText.equals("null"))
			{
		
				JSONObject responsedata=obj.getJSONObject("responseData");	
				JSONObject feed= responsedata.getJSONObject("feed");
			
			JSONArray entries=feed.getJSONArray("entries");
			for(int i=0;i<entries.length();i++)
			{
		
			JSONObject entry = entries.getJSONObject(i);
					items.add(new Item(
											entry.getString("title"),
											entry.getString("content"),
											entry.getString("publishedDate"),
											" ",
											entry.getString("link"),
											getBitmapFromHtml(entry.getString("content"))
										)
							);	
			}
			}
				else
				{
					
					String feedlistData=getDataFromURL(feedlistUrl);
					JSONObject feedlist=new JSONObject(feedlistData);
					JSONArray entries=feedlist.getJSONArray("items");
					
					for(int i=0;i<entries.length();i++)
					{
						JSONObject entry = entries.getJSONObject(i);
						if(entry.toString().contains("pubDate"))
						{
							if(entry.toString().contains("News:Image"))
							{
								items.add(new Item(
											entry.getString("title"),
											entry.getString("description"),
											entry.getString("pubDate"),
											entry.getString("News:Image"),
											entry.getString("link"),
											getBitmapFromURLTag(entry.getString("News:Image"))
											)
									);
							}else{
						
						items.add(new Item(
											entry.getString("title"),
											entry.getString("description"),
											entry.getString("pubDate"),
											" ",
											entry.getString("link"),
											getBitmapFromHtml(entry.getString("description"))
										)
							);
						}
						}
						else if(entry.toString().contains("dc:date"))
						{
							if(entry.toString().contains("News:Image"))
							{
								items.add(new Item(
											entry.getString("title"),
											entry.getString("description"),
											entry.getString("dc:date"),
											entry.getString("News:Image"),
											entry.getString("link"),
											getBitmapFromURLTag(entry.getString("News:Image"))
										)
								);
							}
							else{
						
						items.add(new Item(
											entry.getString("title"),
											entry.getString("description"),
											entry.getString("dc:date"),
											" ",
											entry.getString("link"),
											getBitmapFromHtml(entry.getString("description"))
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
		return items;
	}
	private static String getDataFromURL(String url)
	{
		// A new client per call, shut down after the request whether or not it succeeded.
		HttpClient httpclient = new DefaultHttpClient();
		String responseString = null;
		try{
		HttpResponse response = httpclient.execute(new HttpGet(url));
		StatusLine statusLine = response.getStatusLine();
		if(statusLine.getStatusCode() == HttpStatus.SC_OK){
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    response.getEntity().writeTo(out);
		    out.close();
		    // toString decodes the bytes with the platform default charset.
		    responseString = out.toString();
		} else{
		    // A non-200 status closes the body stream and throws; the catch below swallows it, so
		    // the caller receives null.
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
	public static ArrayList<Feedurl> getFeedUrls(String cat_id)
	{
		ArrayList<Feedurl> feedURLArraylist=new ArrayList<Feedurl>();
		String url=PropertiesValues.feedURL+cat_id;
		try {
			String data=getDataFromURL(url);
			JSONArray feeds=new JSONArray(data);
			for (int i = 0 ; i < feeds.length(); i++)
			{
				JSONObject feed = feeds.getJSONObject(i);
				try{
					// Each entry is added on its own; a non-numeric id or a missing key skips just
					// that entry and the loop continues.
					feedURLArraylist.add(
										new Feedurl(
												Integer.parseInt(feed.getString("id")),
												feed.getString("url"),
												feed.getString("eurl"),
												feed.getString("name"),
												feed.getString("created_at"),
												feed.getString("favicon")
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
	
	public static ArrayList<Searchfeeds> getSearchFeeds()
	{
		ArrayList<Searchfeeds> searchfeedsArraylist=new ArrayList<Searchfeeds>();
		String url=PropertiesValues.searchfeeds;
		try {
			String data=getDataFromURL(url);
			JSONArray feeds=new JSONArray(data);
			for (int i = 0 ; i < feeds.length(); i++)
			{
				JSONObject feed = feeds.getJSONObject(i);
				try{
					searchfeedsArraylist.add(
										new Searchfeeds(
												Integer.parseInt(feed.getString("id")),
												new URL(feed.getString("url")),
												feed.getString("name"),
												feed.getString("created_at"),
												feed.getString("favicon")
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
		return searchfeedsArraylist;
		
	}
	public static ArrayList<Propertyfileds>getStyles()
	{
		ArrayList<Propertyfileds> propertystyles=new ArrayList<Propertyfileds>();
		String url=PropertiesValues.getvalues;
		try {
			String data=getDataFromURL(url);
			JSONArray styles=new JSONArray(data);
			for (int i = 0 ; i < styles.length(); i++)
			{
				JSONObject style = styles.getJSONObject(i);
				try{
					propertystyles.add(
							new Propertyfileds(
									style.getString("title_background"),
									style.getString("title_text"),
									style.getString("body_background"),
									style.getString("body_text"),
									style.getString("logo"),
									style.getString("splash"),
									getSplashBitmapFromURL(style.getString("splash")),
									
									getSplashBitmapFromURL(style.getString("logo")),
									
									style.getString("catg1"),
									style.getString("catg2")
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
	public static ArrayList<Item> getItems(Feedurl feedurl)
	{
		
		ArrayList<Item> items;
		// The feed is parsed and stored only when the check succeeds; parse or store failures are
		// logged or dropped and the database read below still runs.
		if(checkInternetConnection())
		{
			try {
				
				items=XmlParser.getItemsFromFeedURL(feedurl.getFeedUrl());
				// Each online call inserts every parsed item again, so refreshing the same feed
				// stores duplicate rows.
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
		// Rows are matched on the feed's category id, while stored items carry their own
		// getCategoryId value, so only items whose id equals it are returned, and they come back
		// without thumbnails.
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
	public static boolean checkInternetConnection() {
		URL url;
		try {
			// Any IOException while opening or reading the fixed address means offline; other
			// exceptions fall through to true.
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
	 * Entities in the HTML text are unescaped first, then the first img src is fetched and cropped
	 * to a centred square.
	 */
	public static Bitmap getBitmapFromHtml(String html) {
	    try {
	    	
	    	// &lt; and &gt; are restored first, so escaped tags become real elements before the br
	    	// tags turn into newlines.
	    	org.jsoup.nodes.Document doc = Jsoup.parse(
					html.replaceAll("&lt;","<")
					.replaceAll("&gt;",">")
					.replaceAll("<br />","\n")
					.replaceAll("&quot;","'")
					.replaceAll("&nbsp;"," ")
					);
			Element link = doc.select("img").first();
			// When the HTML has no img, first() gives null and this call throws, which ends in the
			// null return below.
			String linkHref = link.attr("src");
			
	        URL url = new URL(linkHref.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        Bitmap resizedbitmap=null;
			
			
			if(myBitmap.getWidth()>=myBitmap.getHeight())
			{
				resizedbitmap = Bitmap.createBitmap(
						myBitmap, 
						myBitmap.getWidth()/2 - myBitmap.getHeight()/2, 
						0,
						myBitmap.getHeight(), 
						myBitmap.getHeight()
						);
			}else
			{
				resizedbitmap = Bitmap.createBitmap(
						myBitmap, 
						0,
						myBitmap.getHeight()/2 - myBitmap.getWidth()/2,
						myBitmap.getWidth(), 
						myBitmap.getWidth() 
						);
			}
			// A square of width 2 or less, such as from a 1x1 image, counts as no image.
			if(resizedbitmap.getWidth()>2)
			{
				return resizedbitmap;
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
	    	// Running out of memory while decoding or cropping also yields null.
	    	return null;
	    }
		
	}
	/**
	 * Same as getBitmapFromHtml, except that src is the image URL itself.
	 */
	public static Bitmap getBitmapFromURLTag(String src) {
	    try {
	    	
			
			
	        URL url = new URL(src.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        Bitmap resizedbitmap=null;
			
			
			if(myBitmap.getWidth()>=myBitmap.getHeight())
			{
				resizedbitmap = Bitmap.createBitmap(
						myBitmap, 
						myBitmap.getWidth()/2 - myBitmap.getHeight()/2, 
						0,
						myBitmap.getHeight(), 
						myBitmap.getHeight()
						);
			}else
			{
				resizedbitmap = Bitmap.createBitmap(
						myBitmap, 
						0,
						myBitmap.getHeight()/2 - myBitmap.getWidth()/2,
						myBitmap.getWidth(), 
						myBitmap.getWidth() 
						);
			}
			if(resizedbitmap.getWidth()>2)
			{
				return resizedbitmap;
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
	        // Only logs the device size; the bitmap is returned uncropped at full decoded size, or
	        // null when the stream does not decode.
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
			// Returned uncropped; null when decodeStream cannot decode the stream.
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
		// Items are inserted one at a time; a failed insert is only logged and the rest still run,
		// and the result is 0 in every case.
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
				// True only when exactly one row was inserted; any failure is logged and gives
				// false.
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
				// Rows come back in query order, with the content column as the fourth argument
				// and no thumbnail; a database error returns the rows read so far.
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
