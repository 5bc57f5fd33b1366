/*
 * Reads an RSS feed from a URL with a SAX parser and turns each item element into an Item,
 * downloading a square thumbnail from the first img found in its description or encoded content.
 * getItemsFromFeedURL resets the static item list, builds an anonymous handler and returns the
 * list once parsing ends. The handler's startElement raises a flag for each recognised tag and
 * starts a new Item on each item tag. characters adds text to the flagged field only while inside
 * an item, and endElement stores the Item when its item tag closes. getBitmapFromURL does the
 * download and crop for both thumbnail sources.
 */
package com.cyravio.arnews.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyravio.arnews.beans.Item;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Parsers {
	

	/**
	 * Both fields are static: each call to getItemsFromFeedURL replaces them, and the handler adds
	 * to whichever list itemList holds when an item closes.
	 */
	private static ArrayList<Item>itemList;static DefaultHandler handler;

	public static ArrayList<Item> getItemsFromFeedURL(URL feedUrl) throws ParserConfigurationException, SAXException, IOException {
		itemList = new ArrayList<Item>();
		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Feeds are remote input: do not resolve external entities
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SAXParser saxParser = factory.newSAXParser();
			handler = new DefaultHandler() {

				// Flags record which recognised element is open; isItem guards every field, so
				// channel-level title, link and description text outside an item is ignored.
				Item currentItem;
				boolean isTitle = false;
				boolean isLink = false;
				boolean isDescription = false;
				boolean isPubdate = false;
				boolean isItem = false;
				boolean isContent=false;
				boolean isPublishedBy=false;
				StringBuffer chars = new StringBuffer();
				public void startElement(String uri, String localName, String qName, Attributes attributes) {

					// Tag names are compared ignoring case, so pubDate matches; content:encoded
					// and dc:creator are compared as qualified names, so they match only when the
					// feed uses exactly those prefixes.
					if (qName.equalsIgnoreCase("title")) {
						isTitle = true;
					}
					if (qName.equalsIgnoreCase("link")) {
						isLink = true;
					}
					if (qName.equalsIgnoreCase("description")) {
						isDescription = true;
					}
					if (qName.equalsIgnoreCase("pubdate")) {
						isPubdate = true;
					}
					if(qName.equalsIgnoreCase("content:encoded")){
						isContent=true;
					}
					if(qName.equalsIgnoreCase("dc:creator")){
						isPublishedBy=true;
					}
					if (qName.equalsIgnoreCase("item")) {
						isItem = true;
						currentItem = new Item();
					}
					
				}

				public void endElement(String uri, String localName, String qName) {

					// Any closing tag clears all field flags, whatever its name, so the end of a
					// real element nested inside a description stops the text after it from being
					// collected.
					if (isTitle) {
						isTitle = false;
					}
					if (isLink) {
						isLink = false;
					}
					if (isDescription) {
						isDescription = false;
					} 
					if (isPubdate) {
						isPubdate = false;
					}
					if (isContent) {
						isContent = false;
					}
					if (isPublishedBy) {
						isPublishedBy = false;
					}
					// Only the closing item tag stores the Item, so an item whose end tag is never
					// reached is not returned.
					if (qName.equalsIgnoreCase("item")) {
						itemList.add(currentItem);
						isItem = false;
					}
				}

				// SAX may deliver an element's text in several chunks, for instance around an
				// entity, so each chunk is added to what the field holds until the end tag clears
				// the flag.
				@Override
				public void characters(char[] ch, int start, int length) throws SAXException {

					if (isTitle && isItem) {
						currentItem.setTitle(XmlParser.join(currentItem.getTitle(), ch, start, length));
					}

					if (isLink && isItem) {
						currentItem.setLink(XmlParser.join(currentItem.getLink(), ch, start, length));
					}

					if (isDescription && isItem) {
						currentItem.setDescription(XmlParser.join(currentItem.getDescription(), ch, start, length));
						// The description is searched for a thumbnail only while none is set; the
						// whole accumulated description is parsed again on each chunk until an img
						// turns up.
						if(currentItem.getThummbnailImage()==null){
							
							Document doc = Jsoup.parse(currentItem.getDescription());
							Element link = doc.select("img").first();
							if (link != null) {
								String linkHref = link.attr("src");
								currentItem.setThummbnailImage(getBitmapFromURL(linkHref));
							}
						}
					}

					if (isPubdate && isItem) {
						currentItem.setPubDate(XmlParser.join(currentItem.getPubDate(), ch, start, length));
						// Expects RFC 822 style text: day name, day, month name, year, time and
						// zone. Other formats are logged.
						DateFormat sdf= new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
						try {
							sdf.parse(currentItem.getPubDate());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
					}
					if (isContent && isItem) {
						String before = currentItem.getContent();
						currentItem.setContent(XmlParser.join(before, ch, start, length));
						// The first img src in the encoded content becomes the thumbnail and
						// replaces any earlier one; it is fetched once, with the chunk that completes it.
						Document doc = Jsoup.parse(currentItem.getContent());
						Element link = doc.select("img").first();
						if (link != null && (before == null || Jsoup.parse(before).select("img").first() == null)) {
							String linkHref = link.attr("src");
							currentItem.setThummbnailImage(getBitmapFromURL(linkHref));
						}
					}
					if (isPublishedBy && isItem) {
						currentItem.setPublishedBy(XmlParser.join(currentItem.getPublishedBy(), ch, start, length));
					}
				}

			};
	          saxParser.parse(feedUrl.toString(), handler);
	        }catch(SAXException e){
	        	e.printStackTrace();
	        }catch(Exception e){
	        	
	        }
		// A SAXException is logged and any other exception is dropped, so none of the declared
		// checked exceptions escape; the caller gets the items whose end tags were reached before
		// the failure.
		return itemList;

	}
	public static Bitmap getBitmapFromURL(String src) {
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
	        // Crop to a centred square
	        if(myBitmap.getWidth()>=myBitmap.getHeight())
			{
				// Landscape example: 800x600 gives x = 400 - 300 = 100, y = 0 and a 600x600
				// square; portrait 300x500 gives y = 250 - 150 = 100 and a 300x300 square.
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
	        return resizedbitmap;
	    } catch (Exception e) {
	        // Log exception
	        e.printStackTrace();
	        // Any failure, including a stream that does not decode and so fails on getWidth,
	        // returns null and leaves the Item without a thumbnail.
	        return null;
	    }
	}
}
