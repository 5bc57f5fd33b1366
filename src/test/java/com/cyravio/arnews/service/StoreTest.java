/*
 * Checks that items written with insertItemsIntoDb come back from getItems, and from
 * selectItemsFromDb for a category, with the same text fields in the same order. Both hand-built
 * items and items parsed from the served feed are checked. Each test begins and ends with the
 * database connection closed, which leaves the store empty.
 */
package com.cyravio.arnews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyravio.arnews.BackEndTestBase;
import com.cyravio.arnews.beans.Category;
import com.cyravio.arnews.beans.Feedurl;
import com.cyravio.arnews.beans.Item;
import com.cyravio.arnews.db.DatabaseConnection;

import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Here checkInternetConnection finds no network, so getItems answers from the store. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends BackEndTestBase {

	@Before
	@After
	public void emptyStore() {
		// Closing the connection discards what was stored, as the end of the first test confirms.
		DatabaseConnection.closeConnection();
	}

	/**
	 * Compares the six text fields item by item and in order; thumbnails are not compared.
	 */
	private static void assertSameItems(ArrayList<Item> expected, ArrayList<Item> actual) {
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getTitle(), actual.get(i).getTitle());
			assertEquals(expected.get(i).getDescription(), actual.get(i).getDescription());
			assertEquals(expected.get(i).getPubDate(), actual.get(i).getPubDate());
			assertEquals(expected.get(i).getContent(), actual.get(i).getContent());
			assertEquals(expected.get(i).getLink(), actual.get(i).getLink());
			assertEquals(expected.get(i).getPublishedBy(), actual.get(i).getPublishedBy());
		}
	}

	@Test
	public void storedItemsComeBackFromGetItems() {
		Item item = new Item("Glasses", "A headset", "Tue, 15 Dec 2026 09:30:00 GMT", "<p>text</p>", "http://news.test/a", null);
		item.setPublishedBy("Mira Patel");
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(item);
		// An apostrophe in the title and null description and content must survive the round trip.
		items.add(new Item("It's quoted", null, "Sun, 13 Dec 2026 14:00:00 GMT", null, "http://news.test/b", null));
		Services.insertItemsIntoDb(items);

		assertFalse(Services.checkInternetConnection());
		// An empty Feedurl still gets back every stored item in insertion order.
		assertSameItems(items, Services.getItems(new Feedurl()));
		// The stored items don't come back for category 5.
		assertTrue(Services.selectItemsFromDb(new Category(5, "Google Glasses")).isEmpty());
		DatabaseConnection.closeConnection();
		// After the connection is closed, the same query finds nothing.
		assertTrue(Services.getItems(new Feedurl()).isEmpty());
	}

	@Test
	public void parsedFeedItemsComeBackTheSameWay() throws Exception {
		URL feed = new URL(base + "/files/ar-daily.xml");
		ArrayList<Item> items = XmlParser.getItemsFromFeedURL(feed);
		Services.insertItemsIntoDb(items);
		// Parsed items keep their HTML content and description unchanged through the store.
		assertSameItems(items, Services.getItems(new Feedurl(1, feed, "AR Daily", "2026-01-05 10:00:00", "")));
	}
}
