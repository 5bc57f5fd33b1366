/*
 * Shows a feedback form whose Send button hands a subject and message, addressed to one fixed
 * recipient, to whichever mail app the user picks. The screen also sets up a navigation drawer
 * whose rows open Feeders with an id and a title. The action-bar menu either opens Term with a
 * bundled HTML page or starts this same screen again. onCreate must build actionBarDrawerToggle
 * before onPostCreate, onConfigurationChanged and onOptionsItemSelected use it. The field i is
 * shared by the menu handler and the drawer listener, and each navigation overwrites it.
 */
package com.cyravio.arnews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ListView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Propertyfileds;

@SuppressLint("NewApi")
public class Submiturl extends Activity {
    /**
     * Holds the last navigation intent built by the menu or the drawer; each branch replaces it
     * before calling startActivity.
     */
    Intent i;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ListView drawerListView;
    /**
     * The drawer labels come from R.array.items, and their order must match the position cases in
     * DrawerItemClickListener.
     */
    private String[] drawerListViewItems;
    EditText textTo,textSubject, textMessage;
    Button buttonSend;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_url);
        drawerListViewItems = getResources().getStringArray(R.array.items);       
        drawerListView = (ListView) findViewById(R.id.left_drawer);              
        drawerListView.setAdapter(new ArrayAdapter<String>(this,R.layout.drawer_listview_item, drawerListViewItems));       
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);           
        // The toggle links the drawer to the action-bar home icon, so a tap on that icon opens or
        // closes the drawer.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,     
                                                          R.drawable.ic_drawer, R.string.drawer_open,
                                                          R.string.drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);                            
        getActionBar().setDisplayHomeAsUpEnabled(true);                           
        drawerListView.setOnItemClickListener(new DrawerItemClickListener());  
        // Color.parseColor throws IllegalArgumentException if the string from Propertyfileds is
        // not a colour it accepts, so these values must be valid colour strings such as "#RRGGBB".
        drawerListView.setBackgroundColor(Color.parseColor(Propertyfileds.getcatg1()));
        
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Propertyfileds.getTittle_bg())));
         buttonSend = (Button) findViewById(R.id.buttonSend);
         textSubject = (EditText) findViewById(R.id.editTextSubject);      
         textMessage = (EditText) findViewById(R.id.editTextMessage);
        

         
         // Each click reads the current field contents; empty fields are sent as empty strings
         // because nothing checks them.
         buttonSend.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String to = "contact@feedback.example";
                String subject = textSubject.getText().toString();
                String message = textMessage.getText().toString();
                
                Intent email = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL expects a String array, so the single recipient is wrapped in a
                // one-element array.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, message);

                //need this to prompts email client only
                email.setType("message/rfc822");

                // createChooser makes the app picker appear on every send instead of going
                // straight to a default app.
                startActivity(Intent.createChooser(email, "Choose an Email client :"));

            } 
         });
     
    }
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // This runs after the state is restored, so the drawer indicator matches whether the
	    // drawer is open or closed.
	    actionBarDrawerToggle.syncState();
	}
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Passes the configuration change on so the toggle can refresh its indicator, for example
	    // after a rotation.
	    actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The toggle gets the first chance at the event and consumes home-icon taps; any other
	    // item falls through to the menu switch.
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
	            // Starts a new Submiturl on top of this one; without the no-animation flag it
	            // would slide in like a normal screen change.
	            i = new Intent(this,Submiturl.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	            startActivity(i);
	            return true;	            
	        case R.id.action_terms:
	        	url="file:///android_asset/terms-conditions.html";
	        	callIntent(url);
	            return true;
	        	
	    }
	    // Items this switch does not handle go to the default Activity handling.
	    return super.onOptionsItemSelected(item);
	}
	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.catmain, menu);
	        // The default Activity implementation returns true, so the inflated menu is shown.
	        return super.onCreateOptionsMenu(menu);
	    }
	
	/**
	 * Opens Term with the page address under the "url" key, which Term.onCreate reads and loads.
	 */
	public void callIntent(String urlstring){
		 Intent i = new Intent(this,Term.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        i.putExtra("url",urlstring);
	        startActivity(i);
	}
	/**
	 * Maps drawer position p (0 to 7) to Feeders id p+1 with a fixed title; for example, position
	 * 3 sends id "4" with "AR iPad Apps". Any other position starts nothing, but the drawer still
	 * closes.
	 */
	public class DrawerItemClickListener implements                           
	   ListView.OnItemClickListener {
	    @Override
	    /* Called when a list view item is clicked */           
	    public void onItemClick(AdapterView parent, View view,int position, long id) {       
	          switch(position){
	          case 0:
	        	  i = new Intent(Submiturl.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "1");
		            i.putExtra("title","AR News");
		            startActivity(i);
		            break;
	          case 1:
	        	  i = new Intent(Submiturl.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "2");
		            i.putExtra("title","AR Android Apps");
		            startActivity(i);
		            break;
	          case 2:
	        	  i = new Intent(Submiturl.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "3");
		            i.putExtra("title","AR iPhone Apps");
		            startActivity(i);
		            break;
	          case 3:
                  i = new Intent(Submiturl.this, Feeders.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                  i.putExtra("id", "4");
                  i.putExtra("title","AR iPad Apps");
                  startActivity(i);
                  break;
	          case 4:
                  i = new Intent(Submiturl.this, Feeders.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                  i.putExtra("id", "5");
                  i.putExtra("title","Google Glasses");
                  startActivity(i);
                  break;
	          case 5:
                  i = new Intent(Submiturl.this, Feeders.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                  i.putExtra("id", "6");
                  i.putExtra("title","AR Press Releases");
                  startActivity(i);
                  break;
	          case 6:
                  i = new Intent(Submiturl.this, Feeders.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                  i.putExtra("id", "7");
                  i.putExtra("title","AR Marketing");
                  startActivity(i);
                  break;
	          case 7:
                  i = new Intent(Submiturl.this, Feeders.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                  i.putExtra("id", "8");
                  i.putExtra("title","AR Videos");
                  startActivity(i);
                  break;	
	          }         
	          // Runs after every click, including positions that no case matches, so the drawer
	          // never stays open after a selection.
	          drawerLayout.closeDrawer(drawerListView); 
	    }    
	}  
}
