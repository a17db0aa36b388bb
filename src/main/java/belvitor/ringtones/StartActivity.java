/*
 * Reads the dashboard tiles from assets/dashboard.json and shows them in a BooksFragment. It then
 * fills the static quotes_categories from the all-APIs links. These come first from the copy in
 * the "personaldata" preferences, then from the server's answer, which replaces that copy only
 * when it parses. A FragmentFactory builds BooksFragment with the tile list, because that fragment
 * takes the list in its constructor.
 */
package belvitor.ringtones;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.BannerImage;
import belvitor.Model.DashboardResponse.Dashboard;
import belvitor.Model.DashboardResponse.DashboardResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import matrix.cockroach.smasher.R;

/**
 * The launcher: shows the dashboard tiles (assets/dashboard.json) in a BooksFragment and refreshes
 * the all-APIs links, cached under "all_apis_response"; without an answer the cached links stay.
 */
public class StartActivity extends AppCompatActivity {

    public static String show_admob, show_fb, showAdmobBannerAd, showFbBanner;
    /**
     * Set from the developer_name string resource in onCreate; it is empty until then.
     */
    public static String developerName = "";
    /**
     * Link of the entry named "quotes_categories" in the latest parsed all-APIs text. It is null
     * until one holds that name, and a later text without that name leaves the old value.
     */
    public static String quotes_categories;
    public static ArrayList<BannerImage> bannerImageArrayList = new ArrayList<>();

    /**
     * If the asset cannot be opened or read, this stays empty and the fragment gets no tiles.
     */
    ArrayList<Dashboard> dashboardItemsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Try-with-resources closes the reader even when reading fails.
        try (Reader reader = new InputStreamReader(getAssets().open("dashboard.json"))) {
            dashboardItemsArrayList = new Gson().fromJson(reader, DashboardResponse.class).getDashboard();
        } catch (IOException ignored) {
        }
        // BooksFragment takes its list in the constructor, so a restored one is rebuilt here.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                // Only BooksFragment needs the list; any other class goes to the default
                // no-argument construction.
                if (className.equals(BooksFragment.class.getName())) {
                    return new BooksFragment(dashboardItemsArrayList);
                }
                return super.instantiate(classLoader, className);
            }
        });
        // Must come after setFragmentFactory, because restored fragments are recreated inside
        // super.onCreate.
        super.onCreate(savedInstanceState);
        developerName = getString(R.string.developer_name);
        // Adds the fragment only on a fresh start. After a recreation the restored one, rebuilt by
        // the factory, is kept, so two copies never stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BooksFragment(dashboardItemsArrayList)).commit();
        }

        // Reading the stored copy first sets quotes_categories before the network answers. On a
        // first run the empty default parses to null, and the call returns false.
        readAllApisLinks(getSharedPreferences("personaldata", MODE_PRIVATE).getString("all_apis_response", ""));
        SharepeepApi.getAllApisLinks(this, getString(R.string.all_apis_url), new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // Saving only text that parses stops a broken answer from overwriting a good copy.
                // commit writes synchronously on the main thread.
                if (readAllApisLinks(response)) {
                    getSharedPreferences("personaldata", MODE_PRIVATE).edit()
                            .putString("all_apis_response", response).commit();
                }
            }

            // Errors are ignored, so the value read from the stored copy stays.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    // Takes quotes_categories from the links; false when the text is no all-APIs response.
    boolean readAllApisLinks(String response) {
        AllApisLinksResponse data;
        try {
            data = new Gson().fromJson(response, AllApisLinksResponse.class);
        } catch (JsonSyntaxException e) {
            return false;
        }
        // Gson returns null for empty input instead of throwing, so null is checked separately.
        if (data == null) {
            return false;
        }
        for (ApiLink apiLink : data.getApiLinks()) {
            // If several entries share this name, the last one wins.
            if ("quotes_categories".equals(apiLink.getName())) {
                quotes_categories = apiLink.getLink();
            }
        }
        return true;
    }
}
