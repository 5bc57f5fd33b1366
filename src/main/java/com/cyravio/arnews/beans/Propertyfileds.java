/*
 * Stores the app's styling values (title and background colours, logo and splash image addresses,
 * category strings) and the splash and icon bitmaps in static fields, so one shared set is read
 * everywhere. The ten-argument constructor and the instance setters setSplash and setIcon write
 * those statics, so creating or using any instance replaces the values for all readers. The two
 * download methods read the stored splash and logo addresses and fetch the images over HTTP.
 */
package com.cyravio.arnews.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Propertyfileds {
	public static String Tittle_bg;
	public static String Title_color;
	public static String BG_color;
	public static String Splash_BG;
	public static String Logo;
	
	public static String catg1;
	public static String catg2;
	public static String catg3;
	public static String catg4;
	public static String catg5;
	public static String catg6;
	public static String catg7;
	public static String catg8;
	public static String catg9;
		
	public static String getBG_textColor() {
		return BG_textColor;
	}

	public static void setBG_textColor(String bG_textColor) {
		BG_textColor = bG_textColor;
	}

	public static String BG_textColor;
	/**
	 * Instance field, separate from the static icon that getIcon returns.
	 */
	Bitmap geticon;
	
	static Bitmap splash;
	
	static Bitmap icon;

	
	
	
	
	public static Bitmap getSplash() {
		return splash;
	}

	public void setSplash(Bitmap splash) {
		Propertyfileds.splash = splash;
	}

	public static Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		Propertyfileds.icon = icon;
	}

	public Propertyfileds()
	{
		
	}
	/**
	 * Sets only catg1 and catg2 of the nine category fields; catg3 to catg9 keep whatever they
	 * held before.
	 */
	public Propertyfileds(String Tittle_bg,String Title_color,String BG_color,String BG_text_color,String logo,String Splash_BG,Bitmap splash,Bitmap icon,
			String catg1,String catg2)
	{
		Propertyfileds.Tittle_bg=Tittle_bg;
		Propertyfileds.Title_color=Title_color;
		Propertyfileds.BG_color=BG_color;
		Propertyfileds.Splash_BG = Splash_BG;
		Propertyfileds.Logo=logo;
		Propertyfileds.BG_textColor=BG_text_color;
		Propertyfileds.splash=splash;
		Propertyfileds.icon=icon;
		Propertyfileds.catg1=catg1;
		Propertyfileds.catg2=catg2;
		
	}
	public static String getLogo() {
		return Logo;
	}

	public static void setLogo(String logo) {
		Logo = logo;
	}

	public static String getTittle_bg() {
		return Tittle_bg;
	}

	public static void setTittle_bg(String tittle_bg) {
		Tittle_bg = tittle_bg;
	}

	public static String getTitle_color() {
		return Title_color;
	}

	public static void setTitle_color(String title_color) {
		Title_color = title_color;
	}

	public static String getBG_color() {
		return BG_color;
	}

	public static void setBG_color(String bG_color) {
		BG_color = bG_color;
	}

	public static String getSplash_BG() {
		return Splash_BG;
	}

	public static void setSplash_BG(String splash_BG) {
		Splash_BG = splash_BG;
	}
	
	

	public static String getcatg1() {
		return catg1;
	}

	public static void setcatg1(String catg1) {
		Propertyfileds.catg1 = catg1;
	}

	public static String getcatg2() {
		return catg2;
	}

	public static void setcatg2(String catg2) {
		Propertyfileds.catg2 = catg2;
	}

	/**
	 * Downloads and decodes the image at the address stored in Splash_BG, blocking until done. Any
	 * failure, including a null address, a bad URL, an HTTP error or Android's refusal of network
	 * calls on the main thread, prints a stack trace and returns null; BitmapFactory also returns
	 * null for data that is not an image.
	 */
	public static Bitmap getSplashBitmapFromURL(String src) {
	    try {
	    	String imageUrl = getSplash_BG();
	    	
	    	// Only spaces are escaped, so "a b.png" becomes "a%20b.png"; other characters go into
	    	// the URL unchanged.
	    	URL url = new URL(imageUrl.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	       Bitmap bitmap = BitmapFactory.decodeStream(input);
	       input.close();
	       connection.disconnect();
	       
	       return bitmap;
	    } catch (Exception e) {
	    	
	    	e.printStackTrace();
	        return null;
	    }
	}
	
	/**
	 * Works like getSplashBitmapFromURL but fetches from the Logo address.
	 */
	public static Bitmap getIconBitmapFromURL(String src) {
	    try {
	    	String imageUrl = getLogo();
	    	
	    	URL url = new URL(imageUrl.replace(" ", "%20"));
	        HttpURLConnection connection = (HttpURLConnection) url
	                .openConnection();
	        
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	       Bitmap bitmap = BitmapFactory.decodeStream(input);
	       input.close();
	       connection.disconnect();
	       
	      
	       
	       return bitmap;
	    } catch (Exception e) {
	    	
	    	e.printStackTrace();
	        return null;
	    }
	}

	
}
