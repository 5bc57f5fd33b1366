package com.cyravio.arnews.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseConnection {
	
	private static Connection connection;
	
	/** The stored feed items, one row each. */
	public static final String ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS items ("
			+ "title TEXT, description TEXT, pubdate TEXT, content TEXT, link TEXT, published_by TEXT, category_id INTEGER)";
	
	/**
	 * Returns the one connection held in a static field and shared by every caller. The first call
	 * opens it, to an in-memory SQLite database, and creates the items table.
	 */
	public static Connection getConnection()
	{
		try {
			if (connection == null)
			{
				Class.forName("org.sqlite.JDBC");
				connection = DriverManager.getConnection("jdbc:sqlite::memory:");
				Statement statement = connection.createStatement();
				statement.executeUpdate(ITEMS_TABLE);
				statement.close();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return connection;
	}
	public static void closeConnection()
	{
		try {
			if (connection != null)
			{
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		connection = null;
	}
}
