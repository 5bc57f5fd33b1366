/*
 * Shows the news items of one category as a list, newest first. onCreate builds the drawer and
 * action bar, takes its colours from Propertyfileds and the title and category id from the intent,
 * then starts loadfeeds with that id. loadfeeds shows the progress bar, reads the category's feed
 * addresses and all their items off the main thread, sorts them, and on the main thread either
 * binds them to an AnimAdapter or shows the empty message. The drawer reopens this same screen for
 * another category, and the menu opens Term or Submiturl.
 */
package com.cyravio.arnews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Feedurl;
import com.cyravio.arnews.beans.Item;
import com.cyravio.arnews.beans.Propertyfileds;
import com.cyravio.arnews.service.Services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The feed list of one category, given by the "id" and "title" extras. The items of every feed of
 * the category are loaded in the background and shown newest first.
 */
@SuppressLint("NewApi")
public class Feeders extends Activity {
	/**
	 * Shared by the menu handler and the drawer listener, each of which overwrites it before
	 * starting an activity; callIntent uses its own local intent.
	 */
	Intent i;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	private ListView drawerListView;
	private String[] drawerListViewItems;
	ProgressBar feeds_progress;
	TextView feeds_msg;
	ListView feeds_lv;
	String cat_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feeds);
		drawerListViewItems = getResources().getStringArray(R.array.items);
		drawerListView = (ListView) findViewById(R.id.left_drawer);
		drawerListView.setAdapter(new ArrayAdapter<String>(this,R.layout.drawer_listview_item, drawerListViewItems));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		drawerLayout.setDrawerListener(actionBarDrawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		drawerListView.setOnItemClickListener(new DrawerItemClickListener());
		// Propertyfileds must already hold colour strings, normally loaded by Splash;
		// Color.parseColor throws IllegalArgumentException on a string it can't read.
		drawerListView.setBackgroundColor(Color.parseColor(Propertyfileds.getcatg1()));

		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Propertyfileds.getTittle_bg())));
		getActionBar().setTitle(getIntent().getStringExtra("title"));
		// Kept as a string because it is passed unchanged to Services.getFeedUrls through the
		// task.
		cat_id = getIntent().getStringExtra("id");

		feeds_progress = (ProgressBar) findViewById(R.id.feeds_progress);
		feeds_msg = (TextView) findViewById(R.id.feeds_msg);
		feeds_lv = (ListView) findViewById(R.id.feeds_lv);
		// Must run after the three views above are found, since the task's onPreExecute and
		// onPostExecute use them.
		new loadfeeds().execute(cat_id);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the activity's state is restored so the drawer icon matches whether the
		// drawer is open.
		actionBarDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button to open or close the drawer; only other items fall
		// through to the switch.
		if(actionBarDrawerToggle.onOptionsItemSelected(item)){
			return true;
		}
		String url;
		switch (item.getItemId()) {
			case R.id.action_about:
				url="file:///android_asset/about.html";
				callIntent(url);
				return true;
			case R.id.action_submit_url:
				i = new Intent(this,Submiturl.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(i);
				return true;
			case R.id.action_terms:
				url="file:///android_asset/terms-conditions.html";
				callIntent(url);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.catmain, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void callIntent(String urlstring){
		Intent i = new Intent(this,Term.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra("url",urlstring);
		startActivity(i);
	}

	/**
	 * Position p opens Feeders with id p + 1 and the drawer row's own title.
	 */
	public class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view,int position, long id) {
			// Positions outside the item array start nothing but still close the drawer. For
			// example, position 4 gives id "5", and position 7 gives id "8".
			if (position >= 0 && position < drawerListViewItems.length) {
				i = new Intent(Feeders.this, Feeders.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				i.putExtra("id", String.valueOf(position + 1));
				i.putExtra("title", drawerListViewItems[position]);
				startActivity(i);
			}
			drawerLayout.closeDrawer(drawerListView);
		}
	}

	class loadfeeds extends AsyncTask<String, Void, ArrayList<Item>>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			feeds_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<Item> doInBackground(String... params) {
			// Each feed is reduced to its two address forms, plain and encoded, under the keys
			// passed to getfeeditemsarray.
			ArrayList<HashMap<String, Object>> feedurl_list = new ArrayList<HashMap<String, Object>>();
			for (Feedurl feedurl : Services.getFeedUrls(params[0]))
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("feedurl_url", feedurl.getUrl());
				map.put("feedurl_eurl", feedurl.getEurl());
				feedurl_list.add(map);
			}
			ArrayList<Item> items = Services.getfeeditemsarray(feedurl_list);
			// Items compare oldest first, so the newest come first after the reverse, and undated ones last.
			Collections.sort(items);
			Collections.reverse(items);
			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<Item> items) {
			super.onPostExecute(items);
			feeds_progress.setVisibility(View.GONE);
			// The progress bar is already hidden; an empty result swaps the list for the message
			// and binds no adapter.
			if (items.isEmpty())
			{
				feeds_lv.setVisibility(View.GONE);
				feeds_msg.setVisibility(View.VISIBLE);
				return;
			}
			// Each row map uses the same keys as the from array below, and AnimAdapter pairs
			// from[k] with to[k]. feed_img holds the item's thumbnail bitmap, which may be null.
			ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
			for (Item item : items)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("feed_name", item.getTitle());
				map.put("feed_img", item.getThummbnailImage());
				map.put("feed_pdate", item.getTimeAgo());
				map.put("feed_link", item.getLink());
				map.put("feed_contant", item.getContent());
				map.put("feed_desc_web", item.getDescription());
				rows.add(map);
			}
			feeds_msg.setVisibility(View.GONE);
			feeds_lv.setVisibility(View.VISIBLE);
			feeds_lv.setAdapter(new AnimAdapter(Feeders.this, rows, R.layout.feed_list,
					new String[] { "feed_name", "feed_img", "feed_pdate", "feed_link", "feed_contant", "feed_desc_web" },
					new int[] { R.id.feed_name, R.id.feed_img, R.id.feed_pdate, R.id.feed_link, R.id.feed_contant, R.id.feed_desc_web }));
		}
	}
}
