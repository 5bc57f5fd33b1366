package com.cyravio.arnews.beans;

import java.net.URL;

/**
 * A feed of the full list that the search reads, kept as a URL object like Feedurl's first form.
 */
public class Searchfeeds extends Feedurl{
	
	public Searchfeeds(int feedId,URL feedUrl,String feedName,String feedcreatedat,String favicon)
	{
		super(feedId, feedUrl, feedName, feedcreatedat, favicon);
	}

}
