/*
 * Displays a page in a WebView, with the address taken from the "url" extra of the launching
 * intent, which Submiturl.callIntent sets. Its About and Terms menu items load another bundled
 * page into the same WebView instead of starting a new screen, while the submit item opens
 * Submiturl. The drawer setup and the position-to-Feeders mapping are the same as in Submiturl.
 * actionBarDrawerToggle is created in onCreate and used by the later lifecycle and menu callbacks.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Propertyfileds;

@SuppressLint("NewApi")
public class Term extends Activity {
    /**
     * Shared by the submit-menu branch and the drawer listener; each navigation overwrites it.
     */
    Intent i;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ListView drawerListView;
    ImageView appicon;
    /**
     * Reassigned on every termsconditions call, by looking up the same view in the layout.
     */
    WebView terms;
    private String[] drawerListViewItems;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        
        Intent intent = getIntent();
   	    // The launching intent must carry extras, because getExtras() returns null when there are
   	    // none; a missing "url" key gives a null string.
   	    String urlpass = intent.getExtras().getString("url");
   	    
   	    // This is safe before the drawer setup because setContentView has already inflated the
   	    // WebView that termsconditions looks up.
   	    termsconditions(urlpass);
     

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
        drawerListView.setBackgroundColor(Color.parseColor(Propertyfileds.getcatg1()));
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Propertyfileds.getTittle_bg())));        
   	    // Any exception while setting the icon is printed and ignored, so the rest of the screen
   	    // still works.
   	    try{    	    	
    	    	appicon.setImageBitmap(Propertyfileds.getIcon());
    	    }catch(Exception e){
    	    	e.printStackTrace();
    	    }
    }
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // Brings the drawer indicator in line with the drawer state once the state has been
	    // restored.
	    actionBarDrawerToggle.syncState();
	}
	 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Lets the toggle update its indicator after a configuration change such as a rotation.
	    actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.catmain, menu);
	    // Returning true makes the inflated menu visible.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home-icon taps open or close the drawer here and stop; other items reach the switch.
	    if(actionBarDrawerToggle.onOptionsItemSelected(item)){
	        return true;
	    }
	    String url;
     	switch (item.getItemId()) {	        
	        case R.id.action_about:
	        	url="file:///android_asset/about.html";
	        	// Replaces the page in this activity's WebView instead of launching another Term.
	        	termsconditions(url);
	        	return true;
	        case R.id.action_submit_url:
	            // Submiturl is a separate activity, so this branch starts it without the
	            // animation.
	            i = new Intent(this,Submiturl.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	            startActivity(i);
	            return true;
	        case R.id.action_terms:
	        	url="file:///android_asset/terms-conditions.html";
	        	termsconditions(url);
	            return true;
	        	
	        
	    }
	    // Unhandled item ids fall back to the default Activity behaviour.
	    return super.onOptionsItemSelected(item);
	}
	
	public void termsconditions(String url)
	  {    	  
	            terms=(WebView) findViewById(R.id.terms_conditions);

	            WebSettings settings = terms.getSettings();
	            settings.setJavaScriptEnabled(true);
	            terms.loadUrl(url);

	  }
	
	/**
	 * The same mapping as in Submiturl: position p from 0 to 7 opens Feeders with id p+1 and a
	 * fixed title, for example position 0 gives id "1" with "AR News"; other positions open
	 * nothing.
	 */
	public class DrawerItemClickListener implements                           
	   ListView.OnItemClickListener {
	    @Override
	    /* Called when a list view item is clicked */           
	    public void onItemClick(AdapterView parent, View view,int position, long id) {       
	          switch(position){
	          case 0:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "1");
		            i.putExtra("title","AR News");
		            startActivity(i);
		            break;
	          case 1:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "2");
		            i.putExtra("title","AR Android Apps");
		            startActivity(i);
		            break;
	          case 2:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "3");
		            i.putExtra("title","AR iPhone Apps");
		            startActivity(i);
		            break;
	          case 3:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "4");
		            i.putExtra("title","AR iPad Apps");
		            startActivity(i);
		            break;
	          case 4:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "5");
		            i.putExtra("title","Google Glasses");
		            startActivity(i);
		            break;
	          case 5:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "6");
		            i.putExtra("title","AR Press Releases");
		            startActivity(i);
		            break;
	          case 6:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "7");
		            i.putExtra("title","AR Marketing");
		            startActivity(i);
		            break;
	          case 7:
	        	  i = new Intent(Term.this, Feeders.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		            i.putExtra("id", "8");
		            i.putExtra("title","AR Videos");
		            startActivity(i);
		            break;	
	          }         
	          // Closes the drawer after every click, whether or not a case matched.
	          drawerLayout.closeDrawer(drawerListView); 	
          }
	    }
}
