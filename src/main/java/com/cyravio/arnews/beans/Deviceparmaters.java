/*
 * Holds device width and height in static fields, so values set once through the static setters
 * are shared by every caller in the process.
 */
package com.cyravio.arnews.beans;

public class Deviceparmaters {
	
	static int device_width;
	static int device_height;
	public static int getDevice_height() {
		return device_height;
	}
	public static void setDevice_height(int device_height) {
		Deviceparmaters.device_height = device_height;
	}
	public static int getDevice_width() {
		return device_width;
	}
	public static void setDevice_width(int device_width) {
		Deviceparmaters.device_width = device_width;
	}
	
	
	
}
