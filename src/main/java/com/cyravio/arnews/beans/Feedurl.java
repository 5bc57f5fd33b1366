/*
 * Holds one feed's id, name, creation text, Base64 favicon and address, and turns the address into
 * a bare host name and the favicon into a bitmap. The address is stored in one of two forms: the
 * five-argument constructor and setFeedUrl fill feedUrl, while the six-argument constructor fills
 * the url and eurl strings and leaves feedUrl null.
 */
package com.cyravio.arnews.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class Feedurl extends Category{
	
	private String feedName,feedCreated_at;
	private String favicon,eurl,url;
	
	private int feedId;
	private URL feedUrl;

	
	
	
	public String getEurl() {
		return eurl;
	}

	public void setEurl(String eurl) {
		this.eurl = eurl;
	}

	
	
	
	public String getFavicon() {
		return favicon;
	}

	public void setFavicon(String favicon) {
		this.favicon = favicon;
	}

	public Feedurl()
	{
		
	}
	public Feedurl(int feedId,URL feedUrl,String feedName,String feedcreatedat,String favicon)
	{
		this.feedId=feedId;
		this.feedUrl=feedUrl;
		this.feedName=feedName;
		this.feedCreated_at=feedcreatedat;
		this.favicon=favicon;
	}
	
	public Feedurl(int feedId,String feedUrl,String feedeUrl,String feedName,String feedcreatedat,String favicon)
	{
		this.feedId=feedId;
		this.url=feedUrl;
		this.eurl=feedeUrl;
		this.feedName=feedName;
		this.feedCreated_at=feedcreatedat;
		this.favicon=favicon;
	}
	public String getFeedCreated_at() {
		return feedCreated_at;
	}
	public void setFeedCreated_at(String feedCreated_at) {
		this.feedCreated_at = feedCreated_at;
	}
	public int getFeedId() {
		return feedId;
	}
	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}
	public URL getFeedUrl() {
		return feedUrl;
	}
	
	
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFeedUrl(URL feedUrl) {
		this.feedUrl = feedUrl;
	}
	public String getFeedName() {
		return feedName;
	}
	public void setFeedName(String feedName) {
		this.feedName = feedName;
	}
	
	public String getDomainNamefeed() {
		
		String domain = null;
		try {
			URI uri = new URI(getFeedUrl().toString());
			domain = uri.getHost();
			if (domain.startsWith("www.")) {
				domain = domain.substring(4);
			}
			return domain;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}catch (Exception e) {
		}
		return domain;

	}
	
	/**
	 * Decodes the Base64 favicon text into bytes and then into a bitmap; BitmapFactory returns
	 * null when the bytes are not an image.
	 */
	public Bitmap getfaviconbitmap()
	{
		byte [] decodedString = Base64.decode(getFavicon(), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		
	}
	
	/**
	 * Shows "null" for the address when the object came from the six-argument constructor, since
	 * only feedUrl is printed.
	 */
	public String toString() {
		return "FeedID:"+getFeedId()+"\nFeed Name:"+getFeedName()+"\n"+getFeedUrl();
	}
	
	

}
