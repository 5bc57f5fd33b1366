package com.cyravio.arnews.db;

import java.sql.Connection;

public class DatabaseConnection {
	
	private static Connection connection;
	
	
	/**
	 * Returns the one connection held in a static field and shared by every caller.
	 */
	public static Connection getConnection()
	{
		return connection;
	}
	public static void closeConnection()
	{
		
	}
}
