/*
 * Holds the server endpoint addresses as mutable static strings; feedURL, feedlist and google_url
 * end with a query parameter's "=", so callers append the category id, feed address or query to
 * them.
 */
package com.cyravio.arnews.beans;

public class PropertiesValues {
		
	public static String categoryURL="http://www.m.newsfeed.example/AR/mobapp/categories.php";
	public static String feedURL = "http://www.m.newsfeed.example/AR/mobapp/getfeedswith_category.php?category_id=";
	public static String getvalues ="http://www.m.newsfeed.example/AR/mobapp/getstyles.php";
	public static String searchfeeds="http://www.m.newsfeed.example/AR/mobapp/get_all_feeds.php";
	public static String feedlist="http://www.m.newsfeed.example/AR/mobapp/parse.php?url=";
	public static String google_url = "https://ajax.googleapis.com/ajax/services/feed/load?v=1.0&num=10&q=";
}
