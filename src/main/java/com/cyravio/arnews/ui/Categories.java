/*
 * Serves as an entry point that at once forwards to the Feeders screen for the first category and
 * closes itself. It also sets up a navigation drawer and category tiles that open Feeders for any
 * of eight categories. Each category reaches Feeders as an id string from "1" to "8" plus a
 * display title, and the drawer positions and the tile view ids both map onto that same table. The
 * remaining methods keep the drawer toggle in sync with configuration and option events, ask for
 * confirmation before exit on back, check connectivity and open Term with a URL.
 */
package com.cyravio.arnews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Propertyfileds;
import com.cyravio.arnews.beans.Searchfeeds;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Categories extends Activity{

	
	EditText main_search;
	Button search_button;
	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	private String[] drawerListViewItems;
	private FrameLayout catg1;
	private FrameLayout catg2;
	private LinearLayout nav_ll_title_bg;
	LinearLayout ll_cat_lay;
	ImageView appicon;
	/**
	 * Shared by onCreate, the drawer listener and Catgeory_methods; each one overwrites it with a
	 * fresh Intent before starting it.
	 */
	Intent intent;
	private TextView title_text;
	ArrayList<HashMap<String, Object>> searchResults,search_feedurl_list;
	ListView nav_lv;
	SimpleAdapter adapter;
	ArrayList<Searchfeeds> search_Feedurl_items;
	HashMap<String, Object> map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		intent = new Intent(Categories.this, Feeders.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("id","1");
		intent.putExtra("title","AR News");
		// setFlags replaces every flag set before it, so this intent carries only CLEAR_TOP and
		// SINGLE_TOP. If a Feeders instance is already in the task, the activities above it are
		// cleared and that instance receives the intent instead of a new one being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// finish only schedules this activity to close, so the rest of onCreate still runs. The
		// drawer setup below must still succeed against activity_main.
		finish();
		
		drawerListViewItems = getResources().getStringArray(R.array.items);
		drawerListView = (ListView) findViewById(R.id.left_drawer);

		//Our first step is to create an array adapter and then set it to the drawer list view
		drawerListView.setAdapter(new ArrayAdapter(this, R.layout.drawer_listview_item,
		drawerListViewItems));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		
		// The toggle ties the action bar's home button to the drawer. It is synced in onPostCreate
		// and told of configuration changes and option selections in the methods below.
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer
		, R.string.drawer_open,
		R.string.drawer_close);
		drawerLayout.setDrawerListener(actionBarDrawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		drawerListView.setOnItemClickListener(new DrawerItemClickListener()); 
		// The drawer background comes from the configured category colour; a malformed colour
		// string makes parseColor throw out of onCreate.
		int c = Color.parseColor(Propertyfileds.getcatg1());
		drawerListView.setBackgroundColor(c);
		
		
	}
	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		actionBarDrawerToggle.syncState();
	}
	public class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// Position n opens category id n+1; for example, position 1 sends id "2" with the
			// title "AR Android Apps". Any other position opens nothing, but the drawer still
			// closes below.
			switch (position) {
			case 0:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","1");
				intent.putExtra("title","AR News");
				startActivity(intent);
				break;
			case 1:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","2");
				intent.putExtra("title","AR Android Apps");
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","3");
				intent.putExtra("title","AR iPhone Apps");
				startActivity(intent);
				break;
			case 3:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","4");
				intent.putExtra("title","AR iPad Apps");
				startActivity(intent);
				break;
			case 4:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","5");
				intent.putExtra("title","Google Glasses");
				startActivity(intent);
				break;
			case 5:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","6");
				intent.putExtra("title","AR Press Releases");
				startActivity(intent);
				break;
			case 6:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","7");
				intent.putExtra("title","AR Marketing");
				startActivity(intent);
				break;
			case 7:
				intent = new Intent(Categories.this, Feeders.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("id","8");
				intent.putExtra("title","AR Videos");
				startActivity(intent);
				break;
			
			}
			drawerLayout.closeDrawer(drawerListView);
		}
	
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}



	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of leaving at once. Only Yes finishes the activity;
		// No just dismisses the dialog.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.appicon)
				.setTitle("Exit")
				.setMessage(
						"Are you sure you want to close this Augmented Reality ")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
								} 
						}).setNegativeButton("No", null).show();
	}
	
	// catagory methods
	public void  Catgeory_methods(View v)
	{
		 
		 // Maps each category tile id to the same id and title pairs as the drawer list, so the
		 // two tables must be kept in step. A view id not listed here does nothing.
		 switch(v.getId())
		 {
		  case R.id.cat_images_fl_AR_News:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","1");
			  intent.putExtra("title","AR News");
			  startActivity(intent);			  
		   break;
		  case R.id.cat_images_fl_AR_Android_Apps:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","2");
			  intent.putExtra("title","AR Android Apps");
			  startActivity(intent);
		   break;
		  case R.id.cat_images_fl_AR_iPhone_Apps:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","3");
			  intent.putExtra("title","AR iPhone Apps");
			  startActivity(intent);
		   break; 
		  case R.id.cat_images_fl_AR_iPad_Apps:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","4");
			  intent.putExtra("title","AR iPad Apps");
			  startActivity(intent);
		   break;
		  case R.id.cat_images_fl_Google_Glasses:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","5");
			  intent.putExtra("title","Google Glasses");
			  startActivity(intent);
		   break;
		  case R.id.cat_images_fl_AR_Press_Releases:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","6");
			  intent.putExtra("title","AR Press Releases");
			  startActivity(intent);
		   break;
		  case R.id.cat_images_fl_AR_Marketing:
			  intent = new Intent(Categories.this, Feeders.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			  intent.putExtra("id","7");
			  intent.putExtra("title","AR Marketing");
			  startActivity(intent);
		   break;
		   case R.id.cat_images_fl_AR_Videos:
				  intent = new Intent(Categories.this, Feeders.class);
				  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				  intent.putExtra("id","8");
				  intent.putExtra("title","AR Videos");
				  startActivity(intent);
			   break;
		  } 
	}
	public boolean isOnline(){
			
			ConnectivityManager conMgr = (ConnectivityManager)  getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			// Online only when an active network exists and is both connected and available. With
			// no active network, getActiveNetworkInfo returns null, which counts as offline.
			if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) 
			{
				return false;
			}
			else
			return true;
			
		  }

	
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.catmain, menu);
		return super.onCreateOptionsMenu(menu);
	}
	public void callIntent(String urlstring){
		// Opens Term with the given string passed as is under the "url" extra.
		Intent i = new Intent(this, Term.class);
		i.putExtra("url", urlstring);
		startActivity(i);
		
	}


	
}
