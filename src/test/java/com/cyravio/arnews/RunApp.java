/*
 * Runs the whole app in Robolectric against the back end served from stubs/data. It launches
 * Splash, then repeatedly builds whichever activity the current one started, until one starts
 * nothing. It prints each hop, then the title and the feed rows of the last screen.
 */
package com.cyravio.arnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyravio.arnews.stubs.BackEnd;
import com.cyravio.arnews.ui.Splash;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command (mvn -q test -Dtest=RunApp): the host's part only. It runs the stand-in back
 * end, launches Splash, follows each screen that the app opens and prints the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		BackEnd backEnd = new BackEnd(new File("stubs/data"));
		BackEndTestBase.pointAt(backEnd.start(0));
		try {
			// Task bodies run inline when started, so their results wait on the main looper until
			// idle() delivers them.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			Activity activity = Robolectric.setupActivity(Splash.class);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next;
			while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
				System.out.println(activity.getClass().getSimpleName() + " opens " + next.getComponent().getClassName());
				// Building from the recorded intent keeps its extras, such as the id and title
				// Feeders needs.
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println();
			System.out.println("== " + activity.getActionBar().getTitle() + " ==");
			ListAdapter rows = ((ListView) activity.findViewById(R.id.feeds_lv)).getAdapter();
			// The adapter stays null when Feeders found no items, and then only the title is
			// printed.
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
				System.out.println(row.get("feed_name") + "  (" + row.get("feed_pdate") + ")");
			}
		} finally {
			backEnd.stop();
		}
	}
}
