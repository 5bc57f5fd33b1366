/*
 * Shows one feed item handed over through the launching Intent: onCreate reads the title, date,
 * image URL, link and description extras, cleans entities out of the description, wraps everything
 * in a styled HTML page and loads it into the WebView. The details button then loads the item's
 * link into the same WebView, and the Back key steps back through WebView history, showing that
 * button again, before it closes the activity. One progress dialog is shared by the WebViewClient
 * callbacks and the touch listener: it is replaced when each page starts and dismissed on the
 * first loaded resource, on an error or on a touch. Drawer positions 0 to 7 each open Feeders with
 * a category id and title, and the action bar offers sharing of the link and four fixed text
 * sizes.
 */
package com.cyravio.arnews.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.cyravio.arnews.R;
import com.cyravio.arnews.beans.Propertyfileds;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class Contantfeed extends Activity {

    WebView contantfeed_wv;
    /**
     * Stays null until the first onPageStarted; a dismiss call that runs before then throws inside
     * its try block and only prints the exception.
     */
    ProgressDialog prDialog;
    Intent getdata;
    ImageView appicon;
    Intent intent;
    /**
     * contant is the image URL placed in the img tag, contant_link the article URL used for
     * details and sharing, desc the raw description and contant_desc its cleaned form; html holds
     * the generated page.
     */
    String contant,desc,contant_tittle,contant_desc,contant_pdate,contant_link,html;
    /**
     * feed_getdetails is visible while the generated page is shown, hidden once Showdetails loads
     * the link, and shown again when Back steps through history.
     */
    Button share_button,feed_getdetails;
    TextView title;
    LinearLayout title_bg;
    /* Navigation drawer*/

    private ListView drawerListView;
    private String[] drawerListViewItems;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    private ShareActionProvider mShareActionProvider;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is handled; returning true consumes it here instead of
        // passing it to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // History exists only after another page has loaded in the WebView, for
                    // example through Showdetails. Going back returns toward the generated page,
                    // so the details button is made visible again; without history the activity
                    // closes directly.
                    if (contantfeed_wv.canGoBack()) {
                        try {
                            contantfeed_wv.goBack();
                            feed_getdetails.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contant_feed);

        // Force the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);

            // The field is looked up by name through reflection; if the running platform lacks it,
            // getDeclaredField throws and the catch below ignores it, leaving the menu behaviour
            // unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }


        /* navigation drawer */

        drawerListViewItems = getResources().getStringArray(R.array.items);
        drawerListView = (ListView) findViewById(R.id.left_drawer);
        // Each string of R.array.items becomes one row; its index is the position that
        // DrawerItemClickListener switches on.
        drawerListView.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_listview_item, drawerListViewItems));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the action bar home icon to opening and closing the drawer. It relies on
        // syncState in onPostCreate and on the configuration forwarding in onConfigurationChanged
        // to keep its indicator correct.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.drawable.ic_drawer, R.string.drawer_open,
                R.string.drawer_close);

        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException for a malformed colour string, and
        // nothing here catches it, so onCreate would fail before the content loads.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Propertyfileds.getTittle_bg())));

        drawerListView.setOnItemClickListener(new DrawerItemClickListener());
        drawerListView.setBackgroundColor(Color.parseColor(Propertyfileds.getcatg1()));

        title_bg=(LinearLayout) findViewById(R.id.content_feed_ll);
        feed_getdetails=(Button)findViewById(R.id.contant_feed_getdetails);
        feed_getdetails.setVisibility(View.VISIBLE);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);

        try {
            appicon.setImageBitmap(Propertyfileds.getIcon());

        } catch (Exception e) {
            e.printStackTrace();
        }

        getdata = getIntent();

        // A missing extra makes getStringExtra return null. A null desc makes the cleaning chain
        // below throw, the catch at its end swallows it, and the WebView stays empty.
        if (getdata != null) {

            contant = getdata.getStringExtra("feed_contant");
            contant_tittle = getdata.getStringExtra("feed_name");
            contant_pdate = getdata.getStringExtra("feed_pdate");
            contant_link = getdata.getStringExtra("feed_link");
            desc=getdata.getStringExtra("feed_desc");

        }
        contantfeed_wv = (WebView) findViewById(R.id.contant_feed_wv);
        WebSettings webSettings = contantfeed_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // SINGLE_COLUMN makes the WebView lay content out to fit the screen width instead of the
        // page's own width.
        contantfeed_wv.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contantfeed_wv.setWebViewClient(new WebViewClient() {

            // Any earlier dialog is dismissed before a new one is shown, so at most one is on
            // screen. Making it cancelable lets the user close it by hand if no later callback
            // does.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    if (prDialog != null) {
                        prDialog.dismiss();
                    }
                    prDialog = ProgressDialog.show(Contantfeed.this, "",
                            "Loading. Please wait...", true);
                    prDialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                super.onPageStarted(view, url, favicon);
            }

            // Does not dismiss the dialog; onLoadResource, an error or a touch closes it instead.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Runs for every resource the page requests, so the first one closes the dialog; later
            // calls dismiss a dialog that is already closed.
            @Override
            public void onLoadResource(WebView view, String url) {
                try {
                    prDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onLoadResource(view, url);
            }

            // The dialog is closed first, then the superclass handles the error, which by default
            // cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                try {
                    prDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onReceivedSslError(view, handler, error);
            }

            // Closes the dialog so it does not stay over a page that failed to load, then defers
            // to default handling.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                try {
                    prDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Every step replaces all occurrences. replaceAll reads its first argument as a regex, but
        // none of these patterns holds a metacharacter, so each matches literally. For example
        // "It&#39;s &lt;b&gt;" becomes "It's  b ", the angle-bracket entities turning into spaces.
        // A long literal character sequence is also removed. The try covers a null desc and the
        // page load that follows.
        try {
            // Strip or substitute the HTML entities found in feed descriptions
            contant_desc = desc
                    .replace("&amp;#39;", "")
                    .replaceAll("&lt;", " ")
                    .replaceAll("&#63;", "?")
                    .replaceAll("&#39;", "'")
                    .replaceAll("&gt;", " ")
                    .replaceAll("<br />", " ")
                    .replaceAll("&#8252;", "‼")
                    .replaceAll("&#161;", "¡")
                    .replaceAll("&#191;", "¿")
                    .replaceAll("&#8218;", "‚")
                    .replaceAll("&#8219;", "‛")
                    .replaceAll("&#171;", "«")
                    .replaceAll("&#187;", "»")
                    .replaceAll("&#8249;", "‹")
                    .replaceAll("&#8250;", "›")
                    .replaceAll("&#8230;", "…")
                    .replaceAll("&#733;", "˝")
                    .replaceAll("&#180;", "´ ")
                    .replaceAll("&#8242;", "' ")
                    .replaceAll("&#8243;", "″")
                    .replaceAll("&#8253;", "' ")
                    .replaceAll("&nbsp;", " ")

                    .replaceAll("&#8220;", "“ ")
                    .replaceAll("&#8221;", "” ")
                    .replaceAll("&#169;", "©")
                    .replaceAll("&#174;", "® ")
                    .replaceAll("&#8217;", "’ ")
                    .replaceAll("&#8216;", "‘")
                    .replaceAll("&#8222;", " ")

                    .replace("\u00c3\u0192\u00c6\u2019\u00c3\u2020\u00e2\u20ac\u2122\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00a1\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00ac\u00c3\u0192\u00c6\u2019\u00c3\u201a\u00c2\u00a2\u00c3\u0192\u00c2\u00a2\u00c3\u00a2\u00e2\u20ac\u0161\u00c2\u00ac\u00c3\u2026\u00c2\u00be\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a2", "")

                    .replaceAll("&nbsp;", " ");

            // Logs the raw description and, on the next line, the cleaned one under separate tags
            // so the two can be compared.
            Log.i("desc", desc);

            Log.i("contant_desc", contant_desc);



            // Title, date and image URL pass through htmlText, so any markup they contain shows as
            // text. contant_desc is inserted unescaped, so markup left in it renders. The p2 rule
            // fixes the date at 12px grey, and img rules centre the picture as a block.
            html = "<h2>"
                    + "  <style type=\"text/css\">"
                    + "    @font-face {"
                    + "        font-family: Century Gothic; \n"
                    + "       src: url(\"http://fonts.example/AR/fonts/TR_Century_Gothic.ttf\") "+"  }"
                    + "    h2,p1 {"
                    + "        font-family: Century Gothic;"
                    + "        text-align: left;"
                    + "    }"+ "a:link {color:#cc3300;}"
                    + "    p2 {"
                    + "        font-family: Century Gothic;"

                    + "color:#a39e9e;" + "font-size:12px;"+ "text-align: left;"

                    + "    }"

                    + "    img {"
                    + "        border-radius:3px;"
                    + "margin-left:auto;margin-right:auto;"
                    + "margin-bottom:5px;margin-top:5px;"
                    + "display:block;"
                    + "    }"
                    + "   </style> "
                    + htmlText(contant_tittle)
                    + "</h2><p2>" + htmlText(contant_pdate) + "</p2>"
                    + "<p1></br><img src=\"" + htmlText(contant) + "\"></br><p1>" + contant_desc
                    + "</p1>";

            // A null base URL gives the page no origin for resolving relative links. The content
            // is passed as UTF-8 text so the characters substituted above show as written.
            contantfeed_wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Any touch dismisses a dialog that is still showing. Returning false leaves the event to
        // the WebView, so scrolling and link taps keep working.
        contantfeed_wv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (prDialog.isShowing()) {
                        prDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

        });

    }

    /**
     * Null becomes the literal text "null", which is also what plain string concatenation would
     * give. Otherwise TextUtils.htmlEncode escapes markup characters: "A & B" becomes "A &amp; B".
     */
    private static String htmlText(String value) {
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // Runs after the restored state is applied, so the drawer indicator matches whether the
        // drawer is open.
        actionBarDrawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Forwarded so the toggle can refresh its indicator after, for example, a rotation.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);

    }

    public void Showdetails(View v) {
        try {
            // Removes every "amp;" anywhere in the link, turning escaped ampersands back into
            // plain ones: "a?x=1&amp;y=2" becomes "a?x=1&y=2". A null link throws here, and the
            // catch leaves the button visible and the page unchanged.
            String link = contant_link.replace("amp;", "");
            Log.i("url", contant_link);
            Log.i("url", link);
            // The button is hidden before the link loads; onKeyDown shows it again when Back
            // returns through history.
            feed_getdetails.setVisibility(View.GONE);
            contantfeed_wv.loadUrl(link);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the activity directly, with no confirmation dialog.
     */
    public void Feedback(View v) {
        try {
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle your other action bar items...

        switch (item.getItemId()) {


            case android.R.id.home:

                finish();
                break;
            case R.id.action_share:
                createShareIntent();
                break;
            case R.id.action_large:
                textlarge();
                break;
            case R.id.action_medium:
                textmedium();
                break;
            case R.id.action_small:
                textsmall();
                break;
            case R.id.action_default:
                textdefault();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }

        return true;

    }
    public void textmedium()
    {
        // Sizes are 13 small, 18 default, 23 medium and 30 large. setDefaultFontSize affects only
        // text without an explicit size, so the 12px date keeps its size.
        contantfeed_wv.getSettings().setDefaultFontSize(23);

    }
    public void textsmall()
    {
        contantfeed_wv.getSettings().setDefaultFontSize(13);

    }

    public void textlarge()
    {
        contantfeed_wv.getSettings().setDefaultFontSize(30);
    }

    public void textdefault()
    {
        contantfeed_wv.getSettings().setDefaultFontSize(18);
    }


    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.contfeedmain, menu);
        MenuItem item = menu.findItem(R.id.action_share);
        // getActionProvider returns null if the menu item declares no provider; setShareIntent
        // checks for that.
        mShareActionProvider = (ShareActionProvider) item.getActionProvider();
        // The share intent is built once, when the menu is created, from the contant_link read in
        // onCreate; the field is not reassigned later in this class.
        setShareIntent(createShareIntent());
        return super.onCreateOptionsMenu(menu);

    }


    // Call to update the share intent
    private void setShareIntent(Intent shareIntent) {
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The article link is the shared text; it is null when the launching Intent carried no
        // feed_link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, contant_link);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared link from Augmented Reality");
        return shareIntent;
    }

    @Override

    public void onBackPressed() {

        // Back presses that reach this method ask for confirmation. "Yes" finishes the activity,
        // and "No" has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)

                .setIcon(R.drawable.appicon)

                .setTitle("Exit")

                .setMessage("Are you sure you want to close this Augmented Reality ")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                        // close
                    }

                })

                .setNegativeButton("No", null).show();

    }


    /**
     * Positions 0 to 7 map to ids "1" to "8" (position + 1) with a fixed title each. Feeders
     * starts without a transition animation, and this activity finishes so it does not stay on the
     * back stack. Any other position only closes the drawer. Every case writes the outer intent
     * field.
     */
    public class DrawerItemClickListener implements
            ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position,
                                long id) {
            switch (position) {
                case 0:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "1");
                    intent.putExtra("title", "AR News");
                    startActivity(intent);
                    finish();
                    break;

                case 1:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "2");
                    intent.putExtra("title", "AR Android Apps");
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "3");
                    intent.putExtra("title", "AR iPhone Apps");
                    startActivity(intent);
                    finish();
                    break;

                case 3:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "4");
                    intent.putExtra("title", "AR iPad Apps");
                    startActivity(intent);
                    finish();
                    break;


                case 4:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "5");
                    intent.putExtra("title", "Google Glasses");
                    startActivity(intent);
                    finish();
                    break;


                case 5:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "6");
                    intent.putExtra("title", "AR Press Releases");
                    startActivity(intent);
                    finish();
                    break;

                case 6:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "7");
                    intent.putExtra("title", "AR Marketing");
                    startActivity(intent);
                    finish();
                    break;

                case 7:
                    intent = new Intent(Contantfeed.this,
                            Feeders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("id", "8");
                    intent.putExtra("title", "AR Videos");
                    startActivity(intent);
                    finish();
                    break;


            }

            // Closing drawer on item click
            drawerLayout.closeDrawer(drawerListView);

        }
    }

    /**
     * Fetches the icon bitmap off the main thread, then sets it on the image view in
     * onPostExecute, which runs on the UI thread.
     */
    class loadicon extends AsyncTask<String, Void, Void>
    {

        Bitmap img_icon;

        @Override
        protected Void doInBackground(String... params) {
            try {
                // A failed fetch is caught and leaves img_icon null, so onPostExecute then sets a
                // null bitmap.
                img_icon=  Propertyfileds.getIconBitmapFromURL("'");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                appicon.setImageBitmap(img_icon);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

}
