package com.cyravio.arnews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the video named by the "video_id" extra in YouTube's embed page. Without an id it closes
 * at once.
 */
@SuppressLint("SetJavaScriptEnabled")
public class YouTubePlayerActivity extends Activity {

	private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|/embed/|/v/)([A-Za-z0-9_-]{11})");
	WebView player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String video_id = getIntent().getStringExtra("video_id");
		if (video_id == null) {
			finish();
			return;
		}
		player = new WebView(this);
		WebSettings settings = player.getSettings();
		settings.setJavaScriptEnabled(true);
		setContentView(player);
		player.loadUrl("https://www.youtube.com/embed/" + video_id);
	}

	/**
	 * The 11-character id of a watch link (v= parameter) or of an /embed/ or /v/ path; null when
	 * the link has none.
	 */
	public static String getYouTubeVideoId(String link) {
		if (link == null) {
			return null;
		}
		Matcher matcher = VIDEO_ID.matcher(link);
		return matcher.find() ? matcher.group(1) : null;
	}
}
