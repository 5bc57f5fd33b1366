/*
 * Exercises the other screens one job at a time: the mail form, the page viewer and its menu, the
 * article screen with its details button, Back handling, sharing and text sizes, the exit dialog,
 * the drawers and tiles that open Feeders, the empty-category message, and the YouTube player and
 * its link parser. Each test builds its activity with the needed extras and checks the started
 * intent, the loaded page or the view states.
 */
package com.cyravio.arnews.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyravio.arnews.BackEndTestBase;
import com.cyravio.arnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends BackEndTestBase {

	@Test
	public void submiturlSendsTheMailChooser() {
		Submiturl activity = Robolectric.setupActivity(Submiturl.class);
		((EditText) activity.findViewById(R.id.editTextSubject)).setText("A new AR site");
		((EditText) activity.findViewById(R.id.editTextMessage)).setText("http://ar.site.test/");
		// Send wraps a mail intent carrying the two fields in a chooser.
		activity.findViewById(R.id.buttonSend).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		// The recipient is fixed by the app, not typed by the user.
		assertArrayEquals(new String[] { "contact@feedback.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("A new AR site", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://ar.site.test/", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void termShowsItsPageAndTheMenuPages() throws Exception {
		// The page to show arrives in the "url" extra.
		Term activity = Robolectric.buildActivity(Term.class,
				new Intent().putExtra("url", "file:///android_asset/about.html")).setup().get();
		WebView terms = activity.findViewById(R.id.terms_conditions);
		assertEquals("file:///android_asset/about.html", shadowOf(terms).getLastLoadedUrl());
		// The asset must exist and be non-empty, since the WebView would not fail on a missing
		// file.
		assertTrue(activity.getAssets().open("about.html").read() > 0);

		shadowOf(activity).clickMenuItem(R.id.action_terms);
		assertEquals("file:///android_asset/terms-conditions.html", shadowOf(terms).getLastLoadedUrl());
		assertTrue(activity.getAssets().open("terms-conditions.html").read() > 0);
		shadowOf(activity).clickMenuItem(R.id.action_about);
		assertEquals("file:///android_asset/about.html", shadowOf(terms).getLastLoadedUrl());

		// The submit item leaves this screen for the mail form.
		shadowOf(activity).clickMenuItem(R.id.action_submit_url);
		assertEquals(Submiturl.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds the article screen with a link and description that hold HTML entities, to check
	 * where they get decoded.
	 */
	private Contantfeed article() {
		Intent intent = new Intent()
				.putExtra("feed_contant", "http://img.test/a.png")
				.putExtra("feed_name", "Glasses that label the street")
				.putExtra("feed_pdate", "1 days ago")
				.putExtra("feed_link", "http://news.test/a?x=1&amp;y=2")
				.putExtra("feed_desc", "A headset&nbsp;names &#171;AR&#187; shops&#8230;");
		return Robolectric.buildActivity(Contantfeed.class, intent).setup().get();
	}

	@Test
	public void contantfeedShowsTheArticleAndItsLink() {
		Contantfeed activity = article();
		WebView page = activity.findViewById(R.id.contant_feed_wv);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Glasses that label the street"));
		assertTrue(html.contains("1 days ago"));
		assertTrue(html.contains("<img src=\"http://img.test/a.png\">"));
		// Entities in the description are decoded before display: &nbsp; ends up as a plain space,
		// &#171; and &#187; as guillemets, and &#8230; as an ellipsis.
		assertTrue(html.contains("A headset names \u00abAR\u00bb shops\u2026"));
		assertTrue(html.contains("a:link {color:#cc3300;}"));

		View details = activity.findViewById(R.id.contant_feed_getdetails);
		details.performClick();
		// The details button loads the link with &amp; decoded to &, then hides itself.
		assertEquals("http://news.test/a?x=1&y=2", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, details.getVisibility());

		// Back goes back in the page and brings the button back; with nothing to go back to it closes.
		shadowOf(page).setCanGoBack(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, details.getVisibility());
		assertFalse(activity.isFinishing());
		shadowOf(page).setCanGoBack(false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contantfeedSharesTheLinkAndSetsTextSizes() {
		Contantfeed activity = article();
		Intent share = android.widget.ActivityChooserModel
				.get(activity, android.widget.ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text is the link exactly as received, with &amp; left undecoded.
		assertEquals("http://news.test/a?x=1&amp;y=2", share.getStringExtra(Intent.EXTRA_TEXT));

		WebView page = activity.findViewById(R.id.contant_feed_wv);
		int[] ids = { R.id.action_large, R.id.action_medium, R.id.action_small, R.id.action_default };
		// Large, medium, small and default set font sizes 30, 23, 13 and 18.
		int[] sizes = { 30, 23, 13, 18 };
		for (int i = 0; i < ids.length; i++) {
			shadowOf(activity).clickMenuItem(ids[i]);
			assertEquals(sizes[i], page.getSettings().getDefaultFontSize());
		}
	}

	@Test
	public void exitDialogYesClosesTheScreen() {
		Contantfeed activity = article();
		// Back first asks for confirmation and doesn't finish yet.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The finish takes effect once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Checks that an intent opens Feeders with the given category id and title.
	 */
	private static void assertOpensFeeders(Intent intent, String id, String title) {
		assertEquals(Feeders.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("id"));
		assertEquals(title, intent.getStringExtra("title"));
	}

	@Test
	public void drawersAndTilesOpenFeeders() {
		Categories categories = Robolectric.setupActivity(Categories.class);
		// Categories forwards to AR News at once.
		assertOpensFeeders(shadowOf(categories).getNextStartedActivity(), "1", "AR News");
		// The AR Marketing tile opens category 7.
		categories.findViewById(R.id.cat_images_fl_AR_Marketing).performClick();
		assertOpensFeeders(shadowOf(categories).getNextStartedActivity(), "7", "AR Marketing");
		ListView drawer = categories.findViewById(R.id.left_drawer);
		// Drawer position 4 opens category 5, following the id = position + 1 rule.
		drawer.performItemClick(null, 4, 4);
		assertOpensFeeders(shadowOf(categories).getNextStartedActivity(), "5", "Google Glasses");

		Feeders feeders = Robolectric.buildActivity(Feeders.class,
				new Intent().putExtra("id", "5").putExtra("title", "Google Glasses")).setup().get();
		ListView feedersDrawer = feeders.findViewById(R.id.left_drawer);
		// Feeders' own drawer uses the same rule: position 7 opens category 8.
		feedersDrawer.performItemClick(null, 7, 7);
		assertOpensFeeders(shadowOf(feeders).getNextStartedActivity(), "8", "AR Videos");
	}

	@Test
	public void feedersOfACategoryWithNoFeedsShowsTheMessage() {
		Feeders feeders = Robolectric.buildActivity(Feeders.class,
				new Intent().putExtra("id", "5").putExtra("title", "Google Glasses")).setup().get();
		// Idling delivers loadfeeds' empty result, which hides the list and the progress bar.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Google Glasses", feeders.getActionBar().getTitle());
		TextView msg = feeders.findViewById(R.id.feeds_msg);
		assertEquals(View.VISIBLE, msg.getVisibility());
		assertEquals(feeders.getString(R.string.list_msg), msg.getText().toString());
		assertEquals(View.GONE, feeders.findViewById(R.id.feeds_lv).getVisibility());
		assertEquals(View.GONE, feeders.findViewById(R.id.feeds_progress).getVisibility());
	}

	@Test
	public void youTubePlayerPlaysTheIdAndClosesWithoutOne() {
		YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class,
				new Intent().putExtra("video_id", "Ar3Demo_x9Q")).setup().get();
		assertFalse(player.isFinishing());
		// The id is appended to the embed page address, and the page needs JavaScript.
		assertEquals("https://www.youtube.com/embed/Ar3Demo_x9Q", shadowOf(player.player).getLastLoadedUrl());
		assertTrue(player.player.getSettings().getJavaScriptEnabled());

		// Without a video_id extra the screen finishes during onCreate.
		assertTrue(Robolectric.buildActivity(YouTubePlayerActivity.class).setup().get().isFinishing());
	}

	@Test
	public void youTubeVideoIdReadsTheLinkForms() {
		assertEquals("Ar3Demo_x9Q", YouTubePlayerActivity.getYouTubeVideoId("https://www.youtube.com/watch?v=Ar3Demo_x9Q&feature=feed"));
		assertEquals("Ar3Demo_x9Q", YouTubePlayerActivity.getYouTubeVideoId("http://youtube.com/watch?feature=feed&v=Ar3Demo_x9Q"));
		assertEquals("Ar3Demo_x9Q", YouTubePlayerActivity.getYouTubeVideoId("https://www.youtube.com/embed/Ar3Demo_x9Q?rel=0"));
		assertEquals("Ar3Demo_x9Q", YouTubePlayerActivity.getYouTubeVideoId("http://www.youtube.com/v/Ar3Demo_x9Q"));
		// A channel link has no v= parameter and no /embed/ or /v/ path, so no id is found.
		assertNull(YouTubePlayerActivity.getYouTubeVideoId("https://www.youtube.com/channel/UCxyz"));
	}
}
