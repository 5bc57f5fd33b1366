/*
 * Holds a category's numeric id and name, set only through the constructor; the empty constructor
 * leaves 0 and null.
 */
package com.cyravio.arnews.beans;

public class Category {
	
	private int categoryId;
	private String categoryName;
	
	public Category()
	{
		
	}
	
	public Category(int categoryId,String categoryName)
	{
		this.categoryId=categoryId;
		this.categoryName=categoryName;
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	
	public String getCategoryName() {
		return categoryName;
	}

}
