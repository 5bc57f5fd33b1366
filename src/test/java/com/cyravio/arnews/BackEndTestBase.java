package com.cyravio.arnews;

import com.cyravio.arnews.beans.PropertiesValues;
import com.cyravio.arnews.beans.Propertyfileds;
import com.cyravio.arnews.stubs.BackEnd;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the stand-in back end of stubs/ for each test and points the app's settings at it. */
public abstract class BackEndTestBase {

	protected BackEnd backEnd;
	protected String base;

	@Before
	public void startBackEnd() throws Exception {
		backEnd = new BackEnd(new File("stubs/data"));
		base = backEnd.start(0);
		pointAt(base);
		// What Splash loads; the screens read it.
		new Propertyfileds("#1565C0", "#FFFFFF", "#FFF8E1", "#212121", null, null, null, null, "#263238", "#00897B");
		// Background tasks run as they are started; their results come with the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopBackEnd() {
		backEnd.stop();
	}

	public static void pointAt(String base) {
		PropertiesValues.categoryURL = base + "/AR/mobapp/categories.php";
		PropertiesValues.feedURL = base + "/AR/mobapp/getfeedswith_category.php?category_id=";
		PropertiesValues.getvalues = base + "/AR/mobapp/getstyles.php";
		PropertiesValues.searchfeeds = base + "/AR/mobapp/get_all_feeds.php";
		PropertiesValues.feedlist = base + "/AR/mobapp/parse.php?url=";
		PropertiesValues.google_url = base + "/ajax/services/feed/load?v=1.0&num=10&q=";
	}
}
