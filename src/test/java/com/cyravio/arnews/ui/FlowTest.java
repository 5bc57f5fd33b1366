/*
 * Drives the screens through their background loads against the served data. Each test builds an
 * activity, idles the main looper to deliver task results, then checks the shared styles, the rows
 * in the list, or the intent a click starts. Splash leads to Categories, which forwards to Feeders
 * for AR News; a Feeders row opens Contantfeed, or the YouTube player for a video link.
 */
package com.cyravio.arnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyravio.arnews.BackEndTestBase;
import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Deviceparmaters;
import com.cyravio.arnews.beans.Propertyfileds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's jobs through the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest extends BackEndTestBase {

	@Test
	public void splashLoadsTheStylesThenOpensCategoriesAndARNews() {
		// Clearing every style first proves that the values asserted below come from Splash's load
		// and not from the base class.
		new Propertyfileds(null, null, null, null, null, null, null, null, null, null);
		Splash splash = Robolectric.setupActivity(Splash.class);
		// Delivers loadstyles' result, which starts Categories and finishes Splash.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("#1565C0", Propertyfileds.getTittle_bg());
		assertEquals("#FFF8E1", Propertyfileds.getBG_color());
		assertEquals("#212121", Propertyfileds.getBG_textColor());
		assertEquals("#263238", Propertyfileds.getcatg1());
		assertEquals(base + "/files/logo.png", Propertyfileds.getLogo());
		assertEquals(96, Propertyfileds.getSplash().getHeight());
		assertEquals(48, Propertyfileds.getIcon().getWidth());
		assertTrue(Deviceparmaters.getDevice_width() > 0 && Deviceparmaters.getDevice_height() > 0);
		assertTrue(splash.isFinishing());

		Intent categories = shadowOf(splash).getNextStartedActivity();
		assertEquals(Categories.class.getName(), categories.getComponent().getClassName());
		Categories activity = Robolectric.buildActivity(Categories.class, categories).setup().get();
		// Categories starts Feeders for category 1 as soon as it is set up.
		Intent feeders = shadowOf(activity).getNextStartedActivity();
		assertEquals(Feeders.class.getName(), feeders.getComponent().getClassName());
		assertEquals("1", feeders.getStringExtra("id"));
		assertEquals("AR News", feeders.getStringExtra("title"));
	}

	/**
	 * Builds Feeders for one category, then idles so loadfeeds' rows are bound before the list is
	 * returned.
	 */
	private static ListView feeds(String id, String title) {
		Feeders feeders = Robolectric.buildActivity(Feeders.class,
				new Intent().putExtra("id", id).putExtra("title", title)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return feeders.findViewById(R.id.feeds_lv);
	}

	private static Object row(ListAdapter adapter, int position, String key) {
		return ((Map<?, ?>) adapter.getItem(position)).get(key);
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void feedersListsBothFeedsNewestFirstAndOpensARow() {
		// The feeds' English dates are read the same under a French locale.
		ListView list = feeds("1", "AR News");
		ListAdapter adapter = list.getAdapter();
		String[] titles = { "Glasses that label the street", "Studio ships its AR toolkit", "Museums add AR guides",
				"AR ads reach the high street", "Markers or no markers? Q&A" };
		// 0 marks a row without a thumbnail; the widths 24, 30 and 36 show which image each row
		// got. The rows of the two feeds are merged into one list in date order.
		int[] thumbnails = { 30, 36, 0, 24, 30 };
		assertEquals(titles.length, adapter.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], row(adapter, i, "feed_name"));
			Bitmap thumbnail = (Bitmap) row(adapter, i, "feed_img");
			assertEquals(thumbnails[i], thumbnail == null ? 0 : thumbnail.getWidth());
		}
		// Ages are relative to the current time, so only the suffix is checked.
		assertTrue(((String) row(adapter, 0, "feed_pdate")).endsWith(" days ago"));

		// Row 1 is the press item, whose content is a bare image address.
		adapter.getView(1, null, list).performClick();
		Intent article = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(Contantfeed.class.getName(), article.getComponent().getClassName());
		assertEquals("Studio ships its AR toolkit", article.getStringExtra("feed_name"));
		assertEquals(row(adapter, 1, "feed_pdate"), article.getStringExtra("feed_pdate"));
		assertEquals(base + "/press/toolkit", article.getStringExtra("feed_link"));
		assertEquals(base + "/files/press.png", article.getStringExtra("feed_contant"));
		assertEquals("The toolkit is out for Android and iOS.", article.getStringExtra("feed_desc"));
	}

	/**
	 * Returns the drawable resource id the row's image was created from.
	 */
	private static int rowImage(AnimAdapter adapter, int position, ListView list) {
		ImageView image = adapter.getView(position, null, list).findViewById(R.id.feed_img);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aRowImageNamedByAStringOrMissingIsShown() {
		// Category 5 has no feeds; the list is used only for its activity context.
		ListView list = feeds("5", "Google Glasses");
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// One row names a drawable by its resource id as a string, and the other row has no image.
		for (Object image : new Object[] { String.valueOf(R.drawable.splash), null }) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("feed_img", image);
			rows.add(map);
		}
		AnimAdapter adapter = new AnimAdapter((Activity) list.getContext(), rows, R.layout.feed_list,
				new String[] { "feed_img" }, new int[] { R.id.feed_img });
		assertEquals(R.drawable.splash, rowImage(adapter, 0, list));
		// A row without an image shows the app icon.
		assertEquals(R.drawable.appicon, rowImage(adapter, 1, list));
	}

	@Test
	public void aYouTubeRowOpensThePlayer() {
		ListView list = feeds("8", "AR Videos");
		// A date that doesn't parse sorts last.
		assertEquals("AR glasses, a week on", row(list.getAdapter(), 1, "feed_name"));
		// Row 0 carries a YouTube link, so the click starts the player with the id taken from it.
		list.getAdapter().getView(0, null, list).performClick();
		Intent player = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("Ar3Demo_x9Q", player.getStringExtra("video_id"));
		// Only the player is started, not Contantfeed as well.
		assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
	}
}
