/*
 * Checks the Services calls against the served data: the category list, each category's feed list
 * and the full search list, and item loading both through the feed API address and through the
 * parse fallback.
 */
package com.cyravio.arnews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyravio.arnews.BackEndTestBase;
import com.cyravio.arnews.beans.Category;
import com.cyravio.arnews.beans.Feedurl;
import com.cyravio.arnews.beans.Item;
import com.cyravio.arnews.beans.Searchfeeds;

import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends BackEndTestBase {

	@Test
	public void getCategoriesReadsAllEight() {
		ArrayList<Category> categories = Services.getCategories();
		assertEquals(8, categories.size());
		assertEquals(1, categories.get(0).getCategoryId());
		assertEquals("AR News", categories.get(0).getCategoryName());
		assertEquals("AR Videos", categories.get(7).getCategoryName());
	}

	@Test
	public void entriesWithANonIntegerIdAreSkipped() throws Exception {
		// Category 1's listing also holds an entry whose id isn't an integer; with it dropped, two
		// feeds remain and the press feed sits at index 1 with id 2.
		ArrayList<Feedurl> feeds = Services.getFeedUrls("1");
		assertEquals(2, feeds.size());
		assertEquals(2, feeds.get(1).getFeedId());
		assertEquals(base + "/files/press-room.html", feeds.get(1).getUrl());
		assertEquals(base.replace(":", "%3A").replace("/", "%2F") + "%2Ffiles%2Far-press.xml", feeds.get(1).getEurl());
		// A category with no feeds gives an empty list.
		assertEquals(0, Services.getFeedUrls("5").size());

		ArrayList<Searchfeeds> all = Services.getSearchFeeds();
		assertEquals(3, all.size());
		assertEquals(new URL(base + "/files/ar-videos.xml"), all.get(2).getFeedUrl());
		assertEquals("AR Videos Weekly", all.get(2).getFeedName());
		// The domain is the host part of the feed URL, here the loopback address the back end
		// listens on.
		assertEquals("127.0.0.1", all.get(2).getDomainNamefeed());
	}

	@Test
	public void getfeeditemsReadsAFeedThroughTheFeedApi() {
		// With the feed API answering for the first argument, the encoded form isn't needed, so
		// any string serves.
		ArrayList<Item> items = Services.getfeeditems(base + "/files/ar-daily.xml", "unused");
		assertEquals(3, items.size());
		Item first = items.get(0);
		assertEquals("Glasses that label the street", first.getTitle());
		assertEquals(base + "/news/street-labels", first.getLink());
		assertEquals("Tue, 15 Dec 2026 09:30:00 GMT", first.getPubDate());
		// Through the feed API the first thumbnail is the 30-wide description image, not the
		// 24-wide content image the parsers pick.
		assertEquals(30, first.getThummbnailImage().getWidth());
		assertNull(items.get(1).getThummbnailImage());
	}

	@Test
	public void getfeeditemsFallsBackToParseAndDropsUndatedItems() {
		Feedurl press = Services.getFeedUrls("1").get(1);
		// For this feed, getfeeditems falls back to the parse endpoint; that response includes an
		// undated item, which is dropped, leaving two.
		ArrayList<Item> items = Services.getfeeditems(press.getUrl(), press.getEurl());
		assertEquals(2, items.size());
		assertEquals("Studio ships its AR toolkit", items.get(0).getTitle());
		// On this path the content field holds the image address itself rather than HTML.
		assertEquals(base + "/files/press.png", items.get(0).getContent());
		assertEquals(36, items.get(0).getThummbnailImage().getWidth());
		assertEquals("AR ads reach the high street", items.get(1).getTitle());
		assertEquals("Sat, 12 Dec 2026 16:45:00 GMT", items.get(1).getPubDate());
		assertNotNull(items.get(1).getThummbnailImage());
	}
}
