/*
 * Entry screen: stores the screen's pixel width and height in Deviceparmaters, then loadstyles
 * calls Services.getStyles off the main thread to fill the shared styles. Categories opens once
 * the task ends, whether or not the load succeeded.
 */
package com.cyravio.arnews.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Deviceparmaters;
import com.cyravio.arnews.service.Services;

/**
 * The start: records the screen size, loads the colours and images of every screen from the back
 * end, then opens Categories.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Deviceparmaters.setDevice_width(metrics.widthPixels);
		Deviceparmaters.setDevice_height(metrics.heightPixels);
		new loadstyles().execute();
	}

	class loadstyles extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Services.getStyles();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Intent intent = new Intent(Splash.this, Categories.class);
			startActivity(intent);
			// Finishing keeps Back from returning to the splash screen.
			finish();
		}
	}
}
