/*
 * Builds a base screen with a toolbar and a left navigation drawer, and offers helpers that
 * subclasses share: toasts, AsyncTask launching, a connectivity check, preference storage, ad
 * triggers and an exit dialog. onCreate inflates the layout, looks up the toolbar views, fills the
 * five drawer entries, then calls initDrawer and attaches the adapter with this activity as click
 * listener. The drawer toggle made in initDrawer must exist before onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected run, since each calls it directly. Static
 * fields such as previous and colorCodes are shared by every instance and are kept across screens
 * until the process ends.
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import matrix.cockroach.smasher.R;

/**
 * Drawer clicks come back here through onItemClick, because onCreate registers this activity as
 * the list's item listener.
 */
public class ParentActivity extends Activity implements AdapterView.OnItemClickListener{

    public static final String LOG_TAG = "ParentActivity";
    public static final boolean isDEBUGLOG = true, isERRORLOG = true;
    /**
     * Start time for the ad interval in isTimeToShowAdd; it is set only when it is null, so a
     * later screen reuses the first value.
     */
    public static Calendar previous;
    public static String lengthLong = "long";
    public static String lengthShort = "short";
    /**
     * Cache for getColorCode, which rebuilds it whenever its size differs from the size asked for.
     */
    public static ArrayList<String> colorCodes = new ArrayList<>();
    public static AppAdsResponse appAdsResponse;
    String suraName;
    FrameLayout frameLayout;
    String[] navigationItems = null;
    public TypedArray navigationIcons;
    public NavDrawerListAdapter adapter;
    public ActionBarDrawerToggle drawerToggle;
    public ArrayList<NavDrawerItem> navDrawerItems;
    public Toolbar toolbar;
    public TextView mTitle, surah_ReciterName_textView;
    TextView textview_topheading;
    public ImageView imageview_share, imageview_remove_ads;
    ListView drawerList;
    public static int gotoAyaPos;
    public static MenuItem ayaOnTapMenuItem;
    public static boolean ayaOnTapEnabled =true;
    public static ListView ayahListView;
    public ArrayList<HashMap<String, String>> mylist;
    HashMap<String, String> map;
    int suraPosition = 0;
    int numAyas = 0;
    public static int nReciterVoiceID;
    public static int statTranslationVal = -1;
    public boolean playBismillah = false;

    /**
     * Set when the instance is built; onCreate uses it to reach the assets for the title font.
     */
    Context context = this;
    public static String appAudioPath = "";
    public static long totalDownloadSize = 0, totalDownloaded = 0;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static ProgressDialog mProgressDialog;
    ProgressDialog progressDialog;
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)) {
            setContentView(R.layout.parent_navigation_drawer);
        } else {
            setContentView(R.layout.parent_navigation_drawer);
        }


        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        // The static start time is kept if an earlier screen has already set it.
        if (previous == null) {
            previous = Calendar.getInstance();
        }
        mylist = new ArrayList<>();

        frameLayout = findViewById(R.id.content_frame);

        navDrawerItems = new ArrayList<NavDrawerItem>();
        navigationItems = getResources().getStringArray(R.array.drawer_item1);
        navigationIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        drawerList = findViewById(R.id.drawer_list);
        toolbar = findViewById(R.id.toolbar);

        mDrawerLayout = findViewById(R.id.drawer_layout);


        // The title and button views are looked up inside the toolbar, so they must be children of
        // the toolbar in the layout.
        mTitle = toolbar.findViewById(R.id.textview_topheading);

        imageview_share = toolbar.findViewById(R.id.imageview_share);
        imageview_remove_ads = toolbar.findViewById(R.id.imageview_remove_ads);
        imageview_remove_ads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        imageview_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens this app's store page through the market scheme; if no app handles that
                // scheme, the catch retries with the web address.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    intent = new Intent(
                            Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName() + "&hl=en"));
                    startActivity(intent);
                }
            }
        });

        if(AdmobAdsClass.isPurchased(getApplicationContext())) {

            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);

        }else{

            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);

        }

        surah_ReciterName_textView = toolbar.findViewById(R.id.surah_ReciterName_textView);
        // Both resource arrays must hold at least five entries; getResourceId gives -1 when an
        // index has no icon.
        navDrawerItems.add(new NavDrawerItem(navigationItems[0], navigationIcons.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[1], navigationIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[2], navigationIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[3], navigationIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[4], navigationIcons.getResourceId(4, -1)));

        if (toolbar != null) {

            mTitle.setText("Cockroach Smasher");
            // The asset font is applied only on API 13 and below; newer devices keep the default
            // typeface.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Typeface macFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
                mTitle.setTypeface(macFont);
            }
        }



        initDrawer();
        // The icon resource IDs must be read before recycle(); navigationIcons cannot be used
        // after this line.
        navigationIcons.recycle();
        // The adapter gets the application context, and the order of navDrawerItems sets the
        // positions that onItemClick tests.
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(this);
    }

    /**
     * Like the title in onCreate, the font changes only on API 13 and below; on newer devices the
     * view is left as it is.
     */
    public void setFont(TextView tv) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface macFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/rundschriftpro.ttf");
            tv.setTypeface(macFont);
        }
    }

    public void onNavigationIconClick() {
        // Opens the drawer on the left edge, the same side that onItemClick closes.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Posting to the UI thread lets background code call this. Only "short" and "long", the values
     * of lengthShort and lengthLong, show a toast; any other string shows nothing.
     */
    public void showToast(final String msg, final String length) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (length.equals("short")) {
                    Toast.makeText(ParentActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else if (length.equals("long")) {
                    Toast.makeText(ParentActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * GONE hides the view and also frees the space it took in the layout, unlike INVISIBLE.
     */
    public void layouts(View v) {
        v.setVisibility(View.GONE);
    }
    public void StartAsyncTaskInParallel(AsyncTask task) {
        // From API 11 the task runs on the shared thread pool, so several tasks can run at once
        // instead of queuing one after another on the default serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the screen size bits; LARGE and XLARGE pass the check. For example,
        // a normal phone gives SIZE_NORMAL, which is below LARGE, so the result is false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no active network the result is null, so the method returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Drawer start
    public void initDrawer() {
        // The toolbar is passed so that its navigation icon opens and closes the drawer and
        // animates between the hamburger and arrow shapes.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        // Registering the toggle as listener is what lets it follow the drawer's slide and open or
        // closed state.
        mDrawerLayout.setDrawerListener(drawerToggle);
        // getColor(int) on Context exists only from API 23; older devices read the color through
        // Resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.neumorphic_text_color));
        } else {

            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.neumorphic_text_color));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has restored the drawer state, so the toggle icon matches whether
        // the drawer is open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update its icon state after rotation or other configuration changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here and does nothing else.
            return true;
        }
        // The toggle claims the home icon click and opens or closes the drawer; other items go to
        // the framework.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {

        // Positions follow the five items added in onCreate; a position above 4 does nothing.
        if (position == 0) {
            // Each branch closes the drawer before starting another screen, except position 4,
            // which ends this activity.
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + getPackageName() + "&hl=en"));
                startActivity(intent);

            }
        } else if (position == 1) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            try {
                // Opens the publisher's app list named by StartActivity.developerName, with a web
                // fallback if no app handles market links.
                Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + StartActivity.developerName));
                startActivity(intent);

            }
        } else if (position == 2) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            // Sends a plain text share to any app the user picks from the chooser.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,
                    "Cockroach Smasher!");
            String sAux = "*Dear Friend!*\nPlease Install this Best *Learning Application* from Google Play Store. \n\nPlease also share it with your friends." +
                    "\n*Thanks*\n*Click here To Download* \ud83d\udc47\n" +
                    "https://play.google.com/store/apps/details?id=matrix.cockroach.smasher\n It is available on Googe Play Store.";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(i);
        } else if (position == 3) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivity(new Intent(this, PolicyActivity.class));
        }
        else if (position == 4) {

            // Ends only this activity; other activities in the task stay.
            finish();
        }
    }

    // value return kr ga shared perference sy
    public String retrivePreferencesValues(String key) {
        // Reads from the private "personaldata" file; a key that was never stored gives an empty
        // string, not null.
        SharedPreferences preferences = getSharedPreferences(
                "personaldata", MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    // shared perference mein store kr ga values
    public void setSharedPreferences(String key, String status) {
        // Writes to the same "personaldata" file that retrivePreferencesValues reads.
        SharedPreferences preferences = getSharedPreferences(
                "personaldata", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, status);
        // commit writes to disk on the calling thread and finishes before the method returns,
        // unlike apply.
        editor.commit();
    }

    void exitApps(final Context context) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    // The button labelled "Not Now" is set as the positive button, so choosing it
                    // closes the app.
                    case DialogInterface.BUTTON_POSITIVE:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // finishAffinity closes every activity in this task from API 16;
                            // System.exit then ends the process on all versions.
                            finishAffinity();
                        }
                        System.exit(0);
                        break;

                    // The "Share" button sends the same share text as drawer position 2.
                    case DialogInterface.BUTTON_NEGATIVE:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT,
                                "Cockroach Smasher!");
                        String sAux = "*Dear Friend!*\nPlease Install this Best *Learning Application* from Google Play Store. \n\nPlease also share it with your friends." +
                                "\n*Thanks*\n*Click here To Download* \ud83d\udc47\n" +
                                "https://play.google.com/store/apps/details?id=matrix.cockroach.smasher\n It is available on Googe Play Store.";
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(i);
                        break;

                    // The "More" button opens the publisher page, falling back to the web page
                    // like drawer position 1.
                    case DialogInterface.BUTTON_NEUTRAL:
                        try {
                            Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + StartActivity.developerName));
                            startActivity(intent);

                        }

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Learning Application");
        builder.setIcon(R.drawable.ic_menu_share_quote);
        // The dialog shows at once; the single listener above picks the action from the button
        // constant it receives.
        builder
                .setMessage("Please install our more interesting games and share this app. Thanks")
                .setPositiveButton("Not Now", dialogClickListener).setNeutralButton("More",dialogClickListener)
                .setNegativeButton("Share", dialogClickListener).show();
    }

    public void inertial(Activity activity)
    {
        // No interstitial is requested once the purchase flag is set.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            // Ads are requested only when StartActivity.show_admob is exactly "yes"; null or empty
            // values skip AdMob.
            if (StartActivity.show_admob != null && !StartActivity.show_admob.isEmpty() && StartActivity.show_admob.equals("yes")) {
                loadAdmob(activity);
            } else if (StartActivity.show_fb != null && !StartActivity.show_fb.isEmpty()) {
                if (StartActivity.show_fb.equals("yes")) {
                }
            }
        }

    }


    public void loadAdmob(Context context) {

        // The request and display of the full-screen ad are handed over to AdmobAds.
        AdmobAds.showAdmobFullScreenAds(context);
    }



    public boolean isTimeToShowAdd(){

        // Uses the current time and the static previous time, which this method never moves
        // forward.
        Calendar c = Calendar.getInstance();

        if(ParentActivity.previous==null)
        {
            ParentActivity.previous = Calendar.getInstance();
        }

        long seconds = (c.getTimeInMillis() - ParentActivity.previous.getTimeInMillis())/1000;
        // Only the seconds within the current minute count. For example, 75 seconds elapsed gives
        // 75 % 60 = 15, so the result is true; 65 seconds gives 5, so the result is false.
        int sec = (int)(seconds%60);


        if(sec >= 10 ){

            return true;

        }else{

            return false;
        }
    }


    public static String getColorCode(int pos, int size)
    {

        String semiFinalColorCode="#000000";


        // The cached branch does no bounds check, so pos must lie between 0 and size - 1 there.
        if(colorCodes != null && colorCodes.size()>0 && colorCodes.size()==size){

            semiFinalColorCode = colorCodes.get(pos);

        }else{

            // The rebuilt list adds five "#000000" entries for each requested slot; with size 3 it
            // holds 15 entries, and pos 7 gives "#000000".
            colorCodes = new ArrayList<>();
            for (int j = 0; j < size; j++) {

                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
            }

            // A pos past the rebuilt list keeps the "#000000" default instead of throwing.
            if(colorCodes!= null && pos < colorCodes.size()) {

                semiFinalColorCode = colorCodes.get(pos);

            }

        }


        return  semiFinalColorCode;

    }




    /**
     * Reads the "is_purchased" preference; only the exact value "yes" counts as purchased, and a
     * missing key reads as empty, so it gives false. The purchase checks in onCreate and inertial
     * call AdmobAdsClass.isPurchased instead of this method.
     */
    public  boolean isPurchased() {

        String purchaseValue = retrivePreferencesValues("is_purchased");

        if (purchaseValue != null && !purchaseValue.isEmpty() && purchaseValue.equals("yes")) {

            return true;

        } else {

            return false;

        }

    }
}
