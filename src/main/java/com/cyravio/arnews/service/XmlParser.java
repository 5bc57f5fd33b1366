/*
 * Reads an RSS-style feed from a URL with a streaming SAX parser and turns each item element into
 * an Item holding its title, link, description, publication date, encoded content and creator
 * text. One anonymous handler keeps per-element flags: startElement raises them, endElement drops
 * them, and characters appends text to the current Item only while it is inside an item. While the
 * description or content text grows, the first img tag in it is found with Jsoup, and its image is
 * downloaded through getBitmapFromURL, which crops it to a centred square thumbnail. The static
 * list is replaced on each call and returned when parsing stops.
 */
package com.cyravio.arnews.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cyravio.arnews.beans.Item;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser {
	
	/**
	 * Replaced at the start of each getItemsFromFeedURL call and appended to by the handler each
	 * time an item end tag is reached.
	 */
	private static ArrayList<Item> itemList;
	static DefaultHandler handler;
	
	public static ArrayList<Item>  getItemsFromFeedURL(URL feedUrl) throws ParserConfigurationException, SAXException, IOException{
		itemList = new ArrayList<Item>();
        try {
        	SAXParserFactory factory = SAXParserFactory.newInstance();
        	SAXParser  saxParser = factory.newSAXParser();
        	
        	// keep the feed from pulling in external entities
        	try {
        		saxParser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
        		saxParser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	} catch (SAXException e) {
        		// A parser that does not recognise one of these features throws here; the error is
        		// only printed and parsing still goes ahead.
        		e.printStackTrace();
        	}
			
			handler = new DefaultHandler(){
				// The Item being filled: created when an item start tag is seen and added to the
				// list when an item end tag arrives.
				Item currentItem;
				boolean isTitle = false;
				boolean isLink = false;
				boolean isDescription = false;
				boolean isPubdate = false;
				// Only text inside an item is stored, so the title, link and description of the
				// channel that come before the first item are skipped.
				boolean isItem =false;
				boolean isContent = false;
				boolean isPublishedBy = false;
				StringBuffer chars = new StringBuffer();
				
				private void flushCharacters(){
					chars.delete(0, chars.length());
				}
	            
	            @Override
	            public void startElement(String uri, String localName, String qName,
	                    Attributes attributes) {
	            	flushCharacters();
	            	if(qName.equalsIgnoreCase("title")){
	            		isTitle = true;
	            	}
	            	
	            	if(qName.equalsIgnoreCase("link")){
	            		isLink = true;
	            	}
	            	
	            	if(qName.equalsIgnoreCase("description")){
	            		isDescription = true;
	            	}
	            	if(qName.equalsIgnoreCase("pubdate")){
	            		isPubdate = true;
	            	}
 	        	 if(qName.equalsIgnoreCase("content:encoded")){
 	        			isContent = true;
 	        	}
 	        	 if(qName.equalsIgnoreCase("dc:creator") ){
	  	        	isPublishedBy = true;
	            	}
 	        	 
	  	        	if(qName.equalsIgnoreCase("item")){
	  	        		isItem = true;
	  	        		currentItem = new Item();
	  	        	}
	            }

	            @Override
	            public void endElement(String uri, String localName, String qName)
	            {
	            	// Every flag is cleared on any end tag, not just the matching one. If a child
	            	// element sits inside, for example, a description, the text that follows the
	            	// child's end tag is no longer collected.
	            	if(isTitle){
	            		isTitle = false;
	            	}
	            	
	            	if(isLink){
	            		isLink = false;
	            	}
	            	
	            	if(isDescription){
	            		isDescription = false;
	            	}
	            	
	            	if(isPubdate){
	            		isPubdate = false;
	            	}
	            	
	            	if(isContent){
	            		isContent = false;
	            	}
	            	
	            	if(isPublishedBy){
	            		isPublishedBy = false;
	            	}
	            	
	            	// An Item is added only when its end tag is reached, so an item cut off by a
	            	// parse error is not returned.
	            	if(qName.equalsIgnoreCase("item")){
	            		
	            		itemList.add(currentItem);
	            		isItem = false;
	            	}
	            }

	            @Override
	            public void characters(char[] ch, int start, int length)
	                    throws SAXException {
	            	
	            	// The parser may split a text into several chunks, for instance around an
	            	// entity, so each chunk is added to what the field holds until the end tag
	            	// clears the flag.
	            	if(isTitle && isItem){
	            		currentItem.setTitle(join(currentItem.getTitle(), ch, start, length));
	            	}
	            	
	            	if(isLink && isItem){
	            		currentItem.setLink(join(currentItem.getLink(), ch, start, length));
	            	}
	            	
		            if(isDescription && isItem){
		            	try {
		            		String datafromxml = join(currentItem.getDescription(), ch, start, length);
		            		currentItem.setDescription(datafromxml);
		            		Log.i("datafromxml",datafromxml);
		            	
		            	// Tried on each description chunk until a thumbnail is set. With no img in
		            	// the text yet, first() returns null, the attr call throws and the catch
		            	// below swallows it. A failed download also leaves the thumbnail null, so
		            	// the next chunk tries again.
		            	if(currentItem.getThummbnailImage() == null)
		            	{
		            		
		            		          //getting Jsoup object from the html page
		            		Document doc = Jsoup.parse(datafromxml);
		            		          //creating elements with html tag
		            		Element link = doc.select("img").first();
		            		          //get the value from html tag
		            		String linkHref=link.attr("src");
		            		
		            		currentItem.setThummbnailImage(getBitmapFromURL(linkHref));
		            	}
		            	} catch (Exception e) {
							e.printStackTrace();
						}
		            	
	            	}
	            	
	            	if(isPubdate && isItem){
	            		currentItem.setPubDate(join(currentItem.getPubDate(), ch, start, length));
	            	}
	            	
	            	// The first <img> in content:encoded always replaces any thumbnail taken from
	            	// the description; it is fetched once, with the chunk that completes it. Spaces
	            	// are escaped before the image is fetched.
	            	if(isContent && isItem){
	            		String before = currentItem.getContent();
	            		currentItem.setContent(join(before, ch, start, length));
	            		
	            		try {
		            		Document doc = Jsoup.parse(currentItem.getContent());
		            		          //creating elements with html tag
		            		Element link = doc.select("img").first();
		            		          //get the value from html tag
		            		String linkHref=link.attr("src");
		            		
		            		linkHref = linkHref.replace(" ", "%20");
		            		
		            		// Example: the chunks '<p><img src="a b.jpg">' and then '</p>'. With
		            		// the first chunk, before is null, so a%20b.jpg is fetched and set.
		            		// With the second, before already holds an img, so nothing is fetched.
		            		if (before == null || Jsoup.parse(before).select("img").first() == null) {
		            		Bitmap bitmap = getBitmapFromURL(linkHref);
		            		
		            		currentItem.setThummbnailImage(bitmap);
		            		}
		            	} catch (NoClassDefFoundError e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
	            		
	            	}
	            	
	            	if(isPublishedBy && isItem){
	            		currentItem.setPublishedBy(join(currentItem.getPublishedBy(), ch, start, length));
	            	}
	            }
	        };
	        // parse opens the URL string itself. Any failure here or in the handler is only
	        // printed, so the caller gets the items that closed before the failure, possibly an
	        // empty list.
	        saxParser.parse(feedUrl.toString(), handler);
        } catch (SAXException e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return itemList;
	}
	
	/** What a field holds so far, followed by the next chunk of its text. */
	static String join(String held, char[] ch, int start, int length) {
		// A null held value counts as empty: held null and the chunk "AR" give "AR", then the
		// chunk " News" gives "AR News".
		return (held == null ? "" : held) + new String(ch, start, length);
	}
	
	/**
	 * Downloads an image and returns the largest centred square that fits inside it. It returns
	 * null if any step fails, including a stream that BitmapFactory cannot decode: decodeStream
	 * then returns null and getWidth throws.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		try {
			// Spaces are escaped here too, so a link the caller already escaped has no spaces left
			// and passes through unchanged.
			URL url = new URL(src.replace(" ", "%20"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			// Landscape or square: the side is the height and the x offset is half the extra
			// width. Example: 800x600 gives a 600x600 square starting at x = 400 - 300 = 100.
			if(myBitmap.getWidth() >= myBitmap.getHeight()){
				
				bitmap =   Bitmap.createBitmap(
						myBitmap, 
						myBitmap.getWidth()/2 - myBitmap.getHeight()/2,
						0,
						myBitmap.getHeight(), 
						myBitmap.getHeight()
						);
			
			}else{
				// Portrait: the side is the width and the y offset is half the extra height.
				// Example: 600x900 gives a 600x600 square starting at y = 450 - 300 = 150.
				bitmap = Bitmap.createBitmap(
						myBitmap, 
						0,
						myBitmap.getHeight()/2 - myBitmap.getWidth()/2,
						myBitmap.getWidth(), 
						myBitmap.getWidth()
						);
				
				 }

			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	    return bitmap;
	}
}
