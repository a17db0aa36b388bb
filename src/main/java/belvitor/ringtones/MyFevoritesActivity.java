/*
 * Shows the user's saved favorites, a list of `Reciter` entries stored as JSON under the
 * preference key "OfflineDataList", and lets the user play or remove them. `onCreate` decodes the
 * list into the static `favoritesListModelArrayList` and copies it into
 * `SelectRecitersListActivity.array_sort`. The item listener indexes `array_sort` by position, so
 * both lists must stay in the same order. A tap on the favorite icon goes through
 * `removeToFavoritesData` and `refreshAdapter`; any other tap builds mp3 URLs and opens
 * `PlayAudios`. The rest drives ads: an AdMob banner in `onCreate`, and an in-house panel filled
 * by `OnlineOffline` and `showAds` from a shared app list.
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RecitersResponse.Reciter;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import matrix.cockroach.smasher.R;

public class MyFevoritesActivity extends ParentActivity {
    ListView listview;
    RecitersListAdapter adapter;
    TextView tv_empty;
    /**
     * Being static, the list outlives this activity. `onCreate` reassigns it only when stored JSON
     * exists, so an empty preference leaves any earlier value in place.
     */
    public static ArrayList<Reciter> favoritesListModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating into `content_frame` or setting `mTitle` throws, the catch falls back to
        // using the layout as the whole content view.
        try {
            if (isTablet(this)) {
                ViewGroup frameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_my_fevorites, frameLayout, true);
            } else {
                ViewGroup frameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_my_fevorites, frameLayout, true);
            }
            // Title
            mTitle.setText("Learning Application");
        } catch (Exception e) {
            setContentView(R.layout.activity_my_fevorites);
        }
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        inertial(this);

        // Load Admob Banner Ads
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            showAdmobBanner();
        }

        listview = findViewById(R.id.listview);
        tv_empty = findViewById(R.id.tv_empty);
        // The empty view appears whenever the list has no adapter or an empty one, which covers
        // the case below where no adapter is set.
        listview.setEmptyView(tv_empty);

        Gson gson = new Gson();

        //Get favorites data local by json
        String value = retrivePreferencesValues("OfflineDataList");
        if (value != null && !value.isEmpty()) {
            //Its already have data
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<>();
            // Gson builds a fresh list from the JSON, so the empty list created just above is
            // discarded.
            favoritesListModelArrayList = gson.fromJson(value, type);
        }


        if (favoritesListModelArrayList != null && favoritesListModelArrayList.size() > 0) {

            // `array_sort` is replaced by a copy of the favorites because the item listener reads
            // entries from it by position.
            SelectRecitersListActivity.array_sort = new ArrayList<>();
            SelectRecitersListActivity.array_sort.addAll(favoritesListModelArrayList);
            adapter = new RecitersListAdapter(MyFevoritesActivity.this, favoritesListModelArrayList, favoritesListModelArrayList);
            listview.setAdapter(adapter);
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The clicked view's id separates the favorite icon from the rest of the row.
                if (view.getId() != R.id.iv_fevorite) {
                    //Means listen button click
                    ArrayList<String> urlsList = new ArrayList<>();
                    String rec_suras = SelectRecitersListActivity.array_sort.get(position).getSuras();
                    // The comma-separated list is split with surrounding whitespace dropped, so
                    // "1, 45 ,114" gives "1", "45" and "114". The fixed-size list from
                    // `Arrays.asList` still allows `set`, so each entry is replaced by its URL in
                    // place.
                    List<String> surahNumAl = Arrays.asList(rec_suras.split("\\s*,\\s*"));
                    if (surahNumAl != null && surahNumAl.size() > 0) {

                        for (int i = 0; i < surahNumAl.size(); i++) {
                            String url = "";
                            // Numbers are zero-padded to three digits: "1" becomes server +
                            // "/001.mp3", "45" becomes "/045.mp3" and "114" stays "/114.mp3". An
                            // entry that is not an integer, such as the single empty piece from an
                            // empty string, makes `parseInt` throw `NumberFormatException`, which
                            // is not caught here.
                            if (Integer.parseInt(surahNumAl.get(i)) < 10) {
                                url = SelectRecitersListActivity.array_sort.get(position).getServer() + "/00" + surahNumAl.get(i) + ".mp3";
                            } else if (Integer.parseInt(surahNumAl.get(i)) < 100) {
                                url = SelectRecitersListActivity.array_sort.get(position).getServer() + "/0" + surahNumAl.get(i) + ".mp3";
                            } else {
                                url = SelectRecitersListActivity.array_sort.get(position).getServer() + "/" + surahNumAl.get(i) + ".mp3";
                            }
                            if (url != null && !url.isEmpty()) {
                                surahNumAl.set(i, url);
                            }
                        }
                    }

                    if (surahNumAl != null && surahNumAl.size() > 0) {
                        urlsList.addAll(surahNumAl);
                    }
                    if (urlsList.size() > 0) {

                        String allsuras = "";
                        if (rec_suras != null && !rec_suras.isEmpty()) {
                            allsuras = rec_suras;
                        }
                        String title = SelectRecitersListActivity.array_sort.get(position).getName();
                        Intent intent = new Intent(context, PlayAudios.class);
                        intent.putStringArrayListExtra("urlsList", urlsList);
                        intent.putExtra("surahs", allsuras + "");
                        // Appending an empty string turns a null name into the text "null" rather
                        // than a null extra.
                        intent.putExtra("title", title + "");


                        startActivity(intent);
                    }
                } else {
                    //Means fev button click

                    //Remove favorites from data
                    String idOfRemoveData = SelectRecitersListActivity.array_sort.get(position).getId();
                    // The removal reloads the list from preferences, and `refreshAdapter` then
                    // rebinds the list view to the updated static list.
                    removeToFavoritesData(idOfRemoveData);

                    refreshAdapter();
                }
            }
        });

    }


    //remove favorites from the shared preferences
    public void removeToFavoritesData(String stringIdToRemove) {

        // Reloads favorites from "OfflineDataList" into the static list, or a new empty list if
        // nothing is stored. Each entry whose id matches is removed, the same index is taken out
        // of `array_sort`, and the stored JSON is rewritten after every removal. The toast names
        // the last matched entry and appears only if something was removed.
        Gson gson = new Gson();


        String value = retrivePreferencesValues("OfflineDataList");
        if (value != null && !value.isEmpty()) {
            //Its already have data
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<>();
            favoritesListModelArrayList = gson.fromJson(value, type);
        } else {
            favoritesListModelArrayList = new ArrayList<>();
        }

        boolean existData = false;
        String catName = "";
        for (int i = 0; i < favoritesListModelArrayList.size(); i++) {
            if (stringIdToRemove.equals(favoritesListModelArrayList.get(i).getId()))
            {
                catName = favoritesListModelArrayList.get(i).getName();
                existData = true;
                favoritesListModelArrayList.remove(i);
                // This index is valid for `array_sort` only while it holds the favorites in the
                // same order, as `onCreate` set it up.
                SelectRecitersListActivity.array_sort.remove(i);
                setSharedPreferences("OfflineDataList", gson.toJson(favoritesListModelArrayList));
            }
        }
        if (existData) {
            showToast(catName + " has been removed from favorites", "long");
        }
    }

    /**
     * Builds a new adapter over the current static list and restores the previous first visible
     * row, so the list does not jump to the top; any exception is swallowed.
     */
    public void refreshAdapter() {
        try {
            int index = listview.getFirstVisiblePosition();
            adapter = new RecitersListAdapter(MyFevoritesActivity.this, favoritesListModelArrayList, favoritesListModelArrayList);
            listview.setAdapter(adapter);
            listview.setSelection(index);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void showAdmobBanner() {

        // The banner is shown only when `StartActivity.showAdmobBannerAd` equals "yes"; a null
        // value is checked first so `equals` is never called on null.
        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {

            AdRequest adRequest = new AdRequest.Builder().build();

            final LinearLayout adContainer = findViewById(R.id.banner_container);


            AdView adView = new AdView(MyFevoritesActivity.this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner));

            adView.loadAd(adRequest);

            // The view is added to `banner_container` only after a successful load, so a failed
            // request leaves the container empty.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    try {
                        adContainer.addView(adView);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                }
            });
        } else {

            if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty() && StartActivity.showFbBanner.equals("yes")) {

            } else {

            }

        }
    }


    /**
     * Reads the whole asset in one read into a buffer sized by `available()` and decodes it as
     * UTF-8; an `IOException` is logged and yields null.
     */
    public String loadAdsJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fileName);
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
     * Returns true as soon as any network reported by `getAllNetworkInfo` is CONNECTED; a missing
     * service, a null array or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * If "is_purchased" is "yes", the ad panel is hidden. Otherwise, when no "appAdsData" is
     * stored, the asset appAds.json is parsed, saved under that key and shown. Then the stored
     * JSON is parsed into `ParentActivity.appAdsResponse` and `showAds` runs again, the same way
     * whether or not a network is connected.
     */
    public void OnlineOffline() {
        String is_paid = retrivePreferencesValues("is_purchased");
        if (is_paid != null && !is_paid.isEmpty() && is_paid.equals("yes")) {
            try {
                RelativeLayout ly_ads = findViewById(R.id.ly_adds);
                ly_ads.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        } else {
            Gson gson = new Gson();
            String storedAdsData = retrivePreferencesValues("appAdsData");
            if (storedAdsData.equals("")) {
                String jsonAds = loadAdsJSONFromAsset("appAds.json");
                ParentActivity.appAdsResponse = gson.fromJson(jsonAds, AppAdsResponse.class);

                // Saving the asset JSON means the later reads of "appAdsData" below find data on
                // the first run too.
                setSharedPreferences("appAdsData", jsonAds);
                showAds();
            }

            if (isNetworkAvailable(MyFevoritesActivity.this)) {
                //Means online
                String data = retrivePreferencesValues("appAdsData");
                ParentActivity.appAdsResponse = gson.fromJson(data, AppAdsResponse.class);
                showAds();

            } else {
                //Means offline
                String data = retrivePreferencesValues("appAdsData");
                ParentActivity.appAdsResponse = gson.fromJson(data, AppAdsResponse.class);
                showAds();
            }
        }

    }

    /**
     * Fills the in-house ad panel from `ParentActivity.appAdsResponse`. With more than one app
     * listed, a random one is picked; if it is already installed, it is removed from the shared
     * list and `showAds` calls itself. Each round shrinks the list until an uninstalled app is
     * shown or one or none is left. Example: with three apps and index 1 installed, two remain and
     * another pick is made. The close icon hides the panel.
     */
    public void showAds() {
        ImageView img_icon = findViewById(R.id.img_icon);
        TextView tv_appName = findViewById(R.id.tv_appName);
        RatingBar rt_rating = findViewById(R.id.rt_rating);
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_close = findViewById(R.id.img_close);
        RelativeLayout ly_ads = findViewById(R.id.ly_adds);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });
        int size = ParentActivity.appAdsResponse.getPublishAppsData().size();
        if (size > 1) {
            Random random = new Random();
            // `nextInt(size)` gives an index from 0 to size - 1, so every listed app can be drawn.
            int randomIndex = random.nextInt((size));

            if (isAppInstaled(ParentActivity.appAdsResponse.getPublishAppsData().get(randomIndex).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                // The removal changes the list held in `ParentActivity`, so an installed app stays
                // out of later picks until `OnlineOffline` parses the stored JSON again.
                ParentActivity.appAdsResponse.getPublishAppsData().remove(randomIndex);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity.appAdsResponse.getPublishAppsData().get(randomIndex);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.with(getApplicationContext())
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store app is opened through a market: URI; if no activity handles
                        // it, the same listing opens as a Play Store web page.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                            openBrowser.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(openBrowser);
                        }
                    }
                });
            }
        } else if (ParentActivity.appAdsResponse.getPublishAppsData().size() > 0) {
            // With a single app left, an installed one is removed and the panel hidden without
            // another pick.
            if (isAppInstaled(ParentActivity.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity.appAdsResponse.getPublishAppsData().remove(0);
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.with(getApplicationContext())
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(img_icon);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                            openBrowser.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(openBrowser);
                        }
                    }
                });
            }
        } else {
            ly_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every installed application for an exact package name match and stops at the first
     * hit.
     */
    public boolean isAppInstaled(String packageName) {

        PackageManager pm = getPackageManager();
        boolean installed = false;
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (int i = 0; i < packages.size(); i++) {
            String pack = packages.get(i).packageName;
            if (pack != null && !pack.isEmpty() && pack.equals(packageName)) {
                installed = true;
                break;
            }
        }

        return installed;
    }

    /**
     * Each time the activity resumes, the ad panel is hidden; the catch covers a layout without
     * `ly_adds`, where `findViewById` returns null.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            RelativeLayout ly_ads = findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }


}
