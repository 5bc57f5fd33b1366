/*
 * Feeds the same served feed file to XmlParser and to Parsers and checks both against one shared
 * assertion. The assertion checks the item count, the text fields of the first item, and which
 * image becomes each thumbnail.
 */
package com.cyravio.arnews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyravio.arnews.BackEndTestBase;
import com.cyravio.arnews.beans.Item;

import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest extends BackEndTestBase {

	private void assertDailyItems(ArrayList<Item> items) {
		assertEquals(3, items.size());
		Item first = items.get(0);
		assertEquals("Glasses that label the street", first.getTitle());
		// base changes from run to run, so expected addresses are built from it rather than
		// written out.
		assertEquals(base + "/news/street-labels", first.getLink());
		assertEquals("<img src=\"" + base + "/files/wide.png\"/> A new headset names every shop you look at.", first.getDescription());
		assertEquals("Tue, 15 Dec 2026 09:30:00 GMT", first.getPubDate());
		assertEquals("<p><img src=\"" + base + "/files/tall.png\"/></p><p>A new headset names every shop you look at, in real time.</p>", first.getContent());
		assertEquals("Mira Patel", first.getPublishedBy());
		// The content's image wins over the description's.
		assertEquals(24, first.getThummbnailImage().getWidth());
		// The second item has an image in neither its content nor its description, so it has no
		// thumbnail.
		assertNull(items.get(1).getThummbnailImage());
		// Without one in the content, the description's image is the thumbnail.
		assertEquals(30, items.get(2).getThummbnailImage().getWidth());
		// Text that SAX hands over in several pieces, around entities, is kept whole.
		assertEquals("Markers or no markers? Q&A", items.get(2).getTitle());
		assertEquals("<p>Tracking without printed markers gets better.</p>", items.get(2).getContent());
	}

	@Test
	public void xmlParserReadsAServedFeed() throws Exception {
		assertDailyItems(XmlParser.getItemsFromFeedURL(new URL(base + "/files/ar-daily.xml")));
	}

	@Test
	public void parsersReadsAServedFeed() throws Exception {
		assertDailyItems(Parsers.getItemsFromFeedURL(new URL(base + "/files/ar-daily.xml")));
	}
}
