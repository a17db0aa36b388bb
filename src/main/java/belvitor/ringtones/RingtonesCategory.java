/*
 * An activity that lists ringtone categories fetched from the URL given in its launch extras. A
 * cached response stored under that URL is rendered first, and then the network response replaces
 * it and is cached again. Tapping a row opens SirensActivity with that category's server link and
 * name. A separate ad banner takes promoted apps from the shared ParentActivity.appAdsResponse.
 * showAds picks one entry, skips and removes apps that are already installed, and opens the store
 * page on tap. OnlineOffline seeds that data from a bundled asset when nothing is stored.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Adapter.RingtoneCategoriesAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RingtoneCategoriesResponse.RingtoneCategoriesResponse;
import belvitor.Model.RingtoneCategoriesResponse.RingtoneCategory;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import matrix.cockroach.smasher.R;

public class RingtonesCategory extends ParentActivity {
    ListView listview;
    RingtoneCategoriesAdapter adapter;
    ArrayList<RingtoneCategory> ringtoneCategoryArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Both branches inflate the same layout into the parent's content_frame; if that
            // throws, the layout becomes the whole content view instead.
            if (isTablet(this)) {

                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_ringtones_category, contentFrameLayout, true);

            } else {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_ringtones_category, contentFrameLayout, true);
            }
        } catch (Exception ex) {
            setContentView(R.layout.activity_ringtones_category);

        }

        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        listview = findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes ringtoneCategoryArrayList, which showData keeps in step
                // with the names given to the adapter.
                if (ringtoneCategoryArrayList != null && ringtoneCategoryArrayList.size() > 0) {
                    String link = ringtoneCategoryArrayList.get(position).getServer();
                    String categoryName = ringtoneCategoryArrayList.get(position).getName();

                    Intent intent = new Intent(RingtonesCategory.this, SirensActivity.class);
                    // Prefixing with "" turns a null link or name into the text "null" in the
                    // extras.
                    intent.putExtra("link", "" + link);
                    intent.putExtra("title", "" + categoryName);
                    startActivity(intent);

                }
            }
        });



        // Without an api_url nothing is loaded, but the title is still shown; mTitle is set only
        // when extras exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String apiUrl = bundle.getString("api_url");
            String title = bundle.getString("title");

            if (apiUrl != null && !apiUrl.isEmpty()) {
                getRingtonesList(apiUrl);
            }

            mTitle.setText("" + title);
        }

    }


    /**
     * The response is cached under the URL itself as the preference key, so each category URL has
     * its own stored copy. Network errors are ignored, which leaves any cached list on screen.
     */
    public void getRingtonesList(final String apiLink) {
        try {
            if (apiLink != null && !apiLink.isEmpty()) {


                try {
                    String olddata = retrivePreferencesValues(apiLink);
                    if (olddata != null && !olddata.isEmpty()) {
                        showData(olddata);
                    }
                } catch (Exception ex) {

                }


                SharepeepApi.getRingtoneCategories(RingtonesCategory.this, apiLink, new VolleyResponse() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The raw response is stored before parsing, so it is cached even if
                            // showData then fails on it.
                            setSharedPreferences(apiLink, response);
                            showData(response);
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                });

            }


        } catch (Exception ex) {
        }
    }

    /**
     * Any parse failure, such as malformed JSON or a missing category list, is swallowed, and the
     * list and adapter on screen stay as they were.
     */
    public void showData(String response) {

        try {
            Gson gson = new Gson();
            ArrayList<RingtoneCategory> categories = new ArrayList<>();
            RingtoneCategoriesResponse ringtoneCategoriesResponse = gson.fromJson(response, RingtoneCategoriesResponse.class);
            categories.addAll(ringtoneCategoriesResponse.getRingtoneCategories());

            // The clicked row indexes ringtoneCategoryArrayList, so it holds the shown, named
            // categories and is replaced only together with the adapter.
            if (categories != null && categories.size() > 0) {

                ArrayList<String> catList = new ArrayList<>();
                ArrayList<RingtoneCategory> shownCategories = new ArrayList<>();
                // Entries without a name are dropped from both lists together. For example, the
                // names ["Pop", "", "Rock"] become catList ["Pop", "Rock"], and row 1 maps to the
                // Rock entry. After the loop, the field and the adapter hold every kept entry.
                for (int itr = 0; itr < categories.size(); itr++) {
                    String catName = categories.get(itr).getName();
                    if (catName != null && !catName.isEmpty()) {
                        catList.add(catName);
                        shownCategories.add(categories.get(itr));
                    }

                    if (catList.size() > 0) {
                        ringtoneCategoryArrayList = shownCategories;
                        adapter = new RingtoneCategoriesAdapter(RingtonesCategory.this, catList);
                        listview.setAdapter(adapter);
                    }
                }

            }

        } catch (Exception ex) {
        }

    }


    /**
     * The buffer size comes from available(), and the asset is read with a single read call. An
     * IOException returns null rather than an empty string.
     */
    public String loadAdsJSONFromAsset(String appAds) {
        String json = "";
        try {
            InputStream is = getAssets().open(appAds);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing service or any exception
     * gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }

            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * When the stored ad data is empty, the bundled appAds.json is parsed, stored and shown. After
     * that, both connectivity branches parse the stored copy and call showAds again.
     */
    public void OnlineOffline() {
        Gson gson = new Gson();
        if (retrivePreferencesValues("appAdsData").equals("")) {

            String loadedAdsData = loadAdsJSONFromAsset("appAds.json");
            ParentActivity.appAdsResponse = gson.fromJson(loadedAdsData, AppAdsResponse.class);
            setSharedPreferences("appAdsData", loadedAdsData);
            showAds();

        }

        if (isNetworkAvailable(this)) {
            ParentActivity.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        } else {
            ParentActivity.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();
        }

    }

    /**
     * Works on the static ParentActivity.appAdsResponse, so removing an entry here also removes it
     * for every other screen that shares that object.
     */
    public void showAds() {
        ImageView ad_icon = findViewById(R.id.img_icon);
        TextView ad_name = findViewById(R.id.tv_appName);
        RatingBar ad_rating = findViewById(R.id.rt_rating);
        ImageView ad_download = findViewById(R.id.img_download);
        ImageView ad_close = findViewById(R.id.img_close);

        final RelativeLayout ly_ads = findViewById(R.id.ly_adds);

        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        // With several entries, one is picked at random. For example, with 3 entries, nextInt(3)
        // gives 0, 1 or 2. If that app is installed, its entry is removed and the method runs
        // again with 2 entries. This repeats until an uninstalled app is shown or the size-1 or
        // empty branch is reached.
        if (ParentActivity.appAdsResponse.getPublishAppsData().size() > 1) {
            int size = ParentActivity.appAdsResponse.getPublishAppsData().size();

            int count = new Random().nextInt(size);

            if (isAppInstaled(ParentActivity.appAdsResponse.getPublishAppsData().get(count).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity.appAdsResponse.getPublishAppsData().remove(count);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity.appAdsResponse.getPublishAppsData().get(count);
                ad_name.setText(publishAppsDatum.getAppName());
                Picasso.with(this)
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(ad_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The market: scheme opens the store app; when no app handles it, the same
                        // package page is opened through a web URL.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
                            gotoMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoMarket);
                        }
                    }
                });
            }

        } else if (ParentActivity.appAdsResponse.getPublishAppsData().size() > 0) {

            // With a single entry, an installed app is removed and the banner hidden without
            // another attempt, so the next call finds the list empty.
            if (isAppInstaled(ParentActivity.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity.appAdsResponse.getPublishAppsData().remove(0);
            } else {

                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity.appAdsResponse.getPublishAppsData().get(0);
                ad_name.setText(publishAppsDatum.getAppName());
                Picasso.with(this)
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(ad_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
                            gotoMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoMarket);
                        }
                    }
                });
            }
        } else {
            ly_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Walks every installed application and matches the package name exactly; a null argument
     * never matches.
     */
    public boolean isAppInstaled(String packege) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            String currentpackage = packages.get(i).packageName;
            if (currentpackage != null && !currentpackage.isEmpty()) {
                if (currentpackage.equals(packege)) {
                    app_installed = true;
                    break;
                }
            }

        }

        return app_installed;


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            RelativeLayout ly_ads = findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception ex) {

        }

    }
}
