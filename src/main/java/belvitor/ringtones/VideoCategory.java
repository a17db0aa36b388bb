/*
 * A screen that lists the channels of one video category and opens a chosen channel's videos.
 * onCreate builds the view, loads the rows for the "api_url" extra and starts a separate key
 * lookup. getPlayListsResponse shows any response cached under that URL, then fetches a fresh one,
 * caches it and shows it again through showVideos. Tapping a row starts MyServerVideosList for
 * that row. getKeysResponse rebuilds the link list shared through SelectBayansActivity from the
 * cached "all_apis_response", then fetches a list of keys and saves one of them under "yt_key".
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import belvitor.Adapter.ChannelsListAdapter;
import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.YoutubePlayListsResponse.ChannelsList;
import belvitor.Model.YoutubePlayListsResponse.YoutubePlayListsResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Random;

import matrix.cockroach.smasher.R;

public class VideoCategory extends ParentActivity {

    ListView listView;
    LinearLayout ly_subscribe;
    /**
     * Backs the adapter set in showVideos and is read by position when a row is tapped, so it must
     * be the same list the adapter shows; it stays null until a response parses.
     */
    ArrayList<ChannelsList> listResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating into the parent's content_frame keeps the ParentActivity chrome, such as
        // mTitle; if that inflation throws, the layout becomes the whole content view instead.
        try {
            if (isTablet(VideoCategory.this)) {
                ViewGroup content = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, content, true);
            } else {
                ViewGroup content = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, content, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_channels_list);
        }

        UtilsAnees.setStatusBarColor(VideoCategory.this, R.color.headerColor);

        listView = findViewById(R.id.listView);
        ly_subscribe = findViewById(R.id.header);

        String channel_id;

        // The channel id comes from the first entry of StartActivity's static banner list, or from
        // the fixed literal when that list is null or empty.
        if (StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0) {
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
        } else {
            channel_id = "YOUR_CHANNEL_ID";
        }

        if (channel_id != null && !channel_id.isEmpty()) {

        }

        // Opens the channel in the YouTube app, falling back to any browser
        ly_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // channel_id is assigned exactly once on each path above, so it is effectively
                // final and the listener can capture it.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    // setPackage restricts the intent to the YouTube app, so startActivity throws
                    // ActivityNotFoundException when that app is missing.
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/channel/" + channel_id));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/channel/" + channel_id));
                    startActivity(intent);
                }
            }
        });

        // The banner is only attempted while AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            showAdmobBanner();
        }

        // Without extras, no rows are requested and the title is left unchanged, but the key
        // lookup below still runs.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            String api_url = bundle.getString("api_url");
            String title = bundle.getString("title");

            getPlayListsResponse(api_url);

            mTitle.setText(title);
        }

        getKeysResponse();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(VideoCategory.this,
                        MyServerVideosList.class);

                // The row's channel id is passed under the key playListId, which is the key the
                // next screen receives it by.
                intent.putExtra("playListId", listResponse.get(position).getChannelId());

                intent.putExtra("title", listResponse.get(position).getTitle());

                startActivity(intent);
            }
        });
    }

    /**
     * Gson returns null for an empty or null string, so the getChannelsList call then throws, and
     * that exception and any parse error are swallowed here, leaving the current rows untouched.
     */
    public void showVideos(String response) {

        try {
            Gson gson = new Gson();

            YoutubePlayListsResponse data;

            data = gson.fromJson(response, YoutubePlayListsResponse.class);

            // A new list is created on every call, so cached and network responses replace rather
            // than append rows; a response without a list leaves the shown one in place.
            listResponse = new ArrayList<>(data.getChannelsList());

            // A fresh adapter is set on each call, so a cached render followed by a network render
            // shows only the second one.
            ChannelsListAdapter objAdapter = new ChannelsListAdapter(VideoCategory.this, listResponse);

            listView.setAdapter(objAdapter);

        } catch (Exception e) {

        }
    }

    // Shows the cached response first, then refreshes it from the network
    private void getPlayListsResponse(final String api_url) {

        try {
            String cachedResponse;

            // The cache key is the URL itself, the same key the network callback writes, so the
            // next visit shows the last response at once.
            cachedResponse = retrivePreferencesValues(api_url);

            if (cachedResponse != null && !cachedResponse.isEmpty()) {

                showVideos(cachedResponse);
            }
        } catch (Exception e) {
        }

        // Errors are ignored, so after a failed request the cached rows stay on screen.
        if (api_url != null && !api_url.isEmpty()) {
            SharepeepApi.getVideoCategories(VideoCategory.this, api_url, new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    // The response is cached before the emptiness check, and the cache read above
                    // skips an empty stored value.
                    setSharedPreferences(api_url, response);

                    if (response != null && !response.isEmpty()) {

                        showVideos(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    // Looks up the "get_yt_keys" link and stores one randomly chosen key from it
    public void getKeysResponse() {

        if (isConnected()) {

            // Prefixing "" turns a missing preference into the string "null", which is why the
            // check below also rejects "null".
            String allApisResponses = "" + retrivePreferencesValues("all_apis_response");

            if (allApisResponses != null && !allApisResponses.isEmpty() && !allApisResponses.equals("null")) {
                Gson gson = new Gson();

                // The static list shared through SelectBayansActivity is replaced, not appended
                // to, each time a cached response exists.
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();

                AllApisLinksResponse data;
                data = gson.fromJson(allApisResponses, AllApisLinksResponse.class);

                SelectBayansActivity.allApisLinksResponses.addAll(data.getApiLinks());
            }
        } else {

            String allApisResponses = "" + retrivePreferencesValues("all_apis_response");

            if (allApisResponses != null && !allApisResponses.isEmpty() && !allApisResponses.equals("null")) {
                Gson gson = new Gson();

                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();

                AllApisLinksResponse data;
                data = gson.fromJson(allApisResponses, AllApisLinksResponse.class);

                SelectBayansActivity.allApisLinksResponses.addAll(data.getApiLinks());
            }
        }

        String getYt_keys_link = "";

        if (SelectBayansActivity.allApisLinksResponses != null && SelectBayansActivity.allApisLinksResponses.size() > 0) {

            // The first entry named "get_yt_keys" wins; later entries with the same name are
            // ignored.
            for (int loop = 0; loop < SelectBayansActivity.allApisLinksResponses.size(); loop++) {

                String name = SelectBayansActivity.allApisLinksResponses.get(loop).getName();

                if (name != null && !name.isEmpty() && name.equals("get_yt_keys")) {

                    getYt_keys_link = SelectBayansActivity.allApisLinksResponses.get(loop).getLink();

                    break;
                }
            }
        }

        // With no such link, no request is made and any earlier "yt_key" value stays stored.
        if (getYt_keys_link != null && !getYt_keys_link.isEmpty()) {
            SharepeepApi.getLiveChannelsApi(VideoCategory.this, getYt_keys_link, new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    try {
                        Gson gson = new Gson();

                        ArrayList<ApiLink> keys = new ArrayList<>();

                        // The key response is parsed with the same shape as the link list, and
                        // each ApiLink's link is one key.
                        AllApisLinksResponse data = gson.fromJson(response, AllApisLinksResponse.class);

                        keys.addAll(data.getApiLinks());

                        if (keys.size() > 0) {
                            Random r = new Random();
                            // nextInt(size) returns 0 to size-1 with equal chance; for example,
                            // with 3 keys the index is 0, 1 or 2.
                            int index = r.nextInt(keys.size());
                            String ytLink = keys.get(index).getLink();

                            // If the chosen link is empty, the stored key is left as is, with no
                            // retry on another entry.
                            if (ytLink != null && !ytLink.isEmpty()) {
                                setSharedPreferences("yt_key", ytLink);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    public void showAdmobBanner() {

        // equals("yes") alone already fails for null or empty values, so only the exact string
        // "yes" enables the banner.
        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {

            AdRequest adRequestBanner = new AdRequest.Builder().build();

            final LinearLayout adContainerBanner = findViewById(R.id.banner_container);

            final AdView adViewBanner = new AdView(this);
            adViewBanner.setAdSize(AdSize.SMART_BANNER);
            adViewBanner.setAdUnitId(getString(R.string.admob_banner));

            adViewBanner.loadAd(adRequestBanner);

            adViewBanner.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    try {
                        // The AdView joins the container only after a successful load, so a failed
                        // load leaves the container empty. A repeat onAdLoaded, as on refresh,
                        // would add a view that already has a parent, and the exception addView
                        // throws then is swallowed.
                        adContainerBanner.addView(adViewBanner);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                }
            });
        } else if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty() && StartActivity.showFbBanner.equals("yes")) {

        }
    }
}
