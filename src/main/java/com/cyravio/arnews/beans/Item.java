/*
 * Represents one news article with title, description, content, link, publisher, thumbnail and a
 * pubDate kept as text, and adds two derived views: a relative age string and the link's host.
 * getTimeAgo and compareTo parse pubDate with the same English RFC-822 style pattern, so a date
 * that one can read the other can too.
 */
package com.cyravio.arnews.beans;

import android.graphics.Bitmap;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Item extends Feedurl implements Comparable<Item>{
	
	
	private String description;
	private String link;
	private String pubDate;
	private String timeAgo;
	private String content;
	private String publishedBy;
	private Bitmap thummbnailImage;

	private String title;
	
	public Item(String title,String description,String date,String content,String link,Bitmap bitmap)
	{
		this.title = title;
		this.description = description;
		this.pubDate = date;
		this.content = content;
		this.link = link;
		this.thummbnailImage = bitmap;
	}
	
	public Item() {
		
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String date) {
		this.pubDate = date;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
	
	public String getPublishedBy() {
		return publishedBy;
	}
	
	public void setPublishedBy(String publishedBy) {
		this.publishedBy = publishedBy;
	}

	public String getTimeAgo() {
		
		// A fresh formatter on each call avoids sharing SimpleDateFormat, which is not
		// thread-safe; Locale.ENGLISH lets day and month names such as "Mon" and "Jan" parse under
		// any device language.
		DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
		try {
			Date pubdate = sdf.parse(getPubDate());
			
			long diff = new Date().getTime() - pubdate.getTime();
			
			// Only the largest nonzero unit is reported: a difference of 3,725,000 ms gives hours
			// 1 and minutes 2 and returns "1 hours ago", while 90,061,000 ms gives "1 days ago". A
			// pubDate in the future makes the difference negative, giving text such as "-2 hours
			// ago".
			long seconds = diff / 1000 % 60;
			long minutes = diff / (60 * 1000) % 60;
			long hours = diff / (60 * 60 * 1000) % 24;
			long days = diff / (24 * 60 * 60 * 1000);
			 
			if(days != 0)
			{
				return days+" days ago";
			}
			
			if(hours != 0)
			{
				return hours+" hours ago";
			}
			if(minutes != 0)
			{
				return minutes+" minutes ago";
			}
				return seconds+" seconds ago";
			
		} catch (ParseException e) {
			e.printStackTrace();
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only when parsing fails or pubDate is null; it returns the timeAgo field, which
		// this class never assigns.
		return timeAgo;
	}
	
	public Bitmap getThummbnailImage() {
		return thummbnailImage;
	}

	public void setThummbnailImage(Bitmap thummbnailImage) {
		this.thummbnailImage = thummbnailImage;
	}

	
	/**
	 * Same host extraction as getDomainNamefeed but from link, so a null link, a link without a
	 * host or one that fails URI parsing yields null.
	 */
	public String getDomainName() {
		
		String domain = null;
		
		try {
			URI uri = new URI(getLink());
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
	
	
	public String toString()
	{
		// Calls getTimeAgo, so the text changes with the current time.
		return "\n\nItem Title:"+getTitle()+"\nItem Description:"+getDescription()+"\ncontent:"+getContent()+
				"\nItem link:"+getLink()+"\nImageurl:"+getThummbnailImage()+"\nPublishedBy:"+getPublishedBy()+"\nPublishedDate:"+getPubDate()+
				"\nTimeago:"+getTimeAgo();
	}

	/**
	 * Compares by parsed pubDate, earlier first, so sorting puts the oldest items first. A pubDate
	 * that is missing or doesn't parse counts as older than any other.
	 */
	@Override
	public int compareTo(Item another) {
		Date dateOther = null;
		Date thisdate = null;
		DateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
		try {
		dateOther = formatter.parse(another.getPubDate());
		} catch (Exception e) {
		}
		try {
		thisdate = formatter.parse(getPubDate());
		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
		if (thisdate == null || dateOther == null) {
			// With this date missing and the other present the result is 0 - 1 = -1; with both
			// missing it is 0.
			return (dateOther == null ? 1 : 0) - (thisdate == null ? 1 : 0);
		}
		return thisdate.compareTo(dateOther);
	}
	
	
	

}
