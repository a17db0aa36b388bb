/*
 * Shows a list of categories loaded from the URL passed in the "api_url" extra and routes row
 * taps. A row whose id contains ".mp4" and is a valid web URL plays in ExoPlayerActivity; any
 * other non-empty id opens MyServerVideosList with that id as "playListId". getPlayListsResponse
 * first shows JSON cached in shared preferences under the URL itself, then fetches fresh JSON
 * through SharepeepApi, caches it under the same key and redraws through showVideos. A header view
 * opens a YouTube channel. A banner ad is added when AdmobAdsClass reports no purchase and
 * StartActivity.showAdmobBannerAd is "yes".
 */
package belvitor.ringtones;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.thekhaeng.pushdownanim.PushDownAnim;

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

public class MyServerCategoryVideos extends ParentActivity {
    ListView listView;
    /**
     * Rows held by the current adapter. The item-click listener indexes into this list by
     * position, so it must always be the same list that was handed to the adapter.
     */
    ArrayList<ChannelsList> listResponse;
    LinearLayout ly_subscribe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the parent's content_frame. If that lookup or inflation
        // throws, the layout becomes the whole content view instead. Both branches of the tablet
        // check inflate the same layout.
        try {

            if (isTablet(MyServerCategoryVideos.this)) {

                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);


            } else {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);

            }

        } catch (Exception e) {
            setContentView(R.layout.activity_channels_list);
        }
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);

        // These lookups must come after the layout above has been put in place, or they return
        // null.
        listView = findViewById(R.id.listView);
        ly_subscribe = findViewById(R.id.header);
        String channel_id;


        // The channel comes from the first entry of StartActivity's shared banner list. When that
        // list is null or empty, a built-in id is used, so the header always has a target.
        if(StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0){
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
        } else {
            channel_id = "UCMIFFkQweU4CD6epVJZ_agw";
        }
        if (channel_id != null && !channel_id.isEmpty()) {
        }

        // First tries the YouTube app by package. If it is not installed, the
        // ActivityNotFoundException path drops the package so any VIEW handler, such as a browser,
        // opens the same channel URL.
        PushDownAnim.setPushDownAnimTo( ly_subscribe)
                .setScale( PushDownAnim.MODE_STATIC_DP, 15f )
                .setDurationPush( 50 )
                .setDurationRelease( 125 )
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);
                            appIntent.setPackage("com.google.android.youtube");
                            appIntent.setData(Uri.parse("https://www.youtube.com/channel/" + channel_id));
                            startActivity(appIntent);
                        } catch (
                                ActivityNotFoundException ex) {
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);
                            appIntent.setData(Uri.parse("https://www.youtube.com/channel/" + channel_id));
                            startActivity(appIntent);
                        }
                    }
                });

        // Without extras, or without a non-empty "api_url", nothing is loaded and the list stays
        // empty.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            String api_url = bundle.getString("api_url");
            if(api_url != null && !api_url.isEmpty()){
               getPlayListsResponse(api_url);

            }

        }


        if(!AdmobAdsClass.isPurchased(getApplicationContext())) {
            showAdmobBanner();
        }

        // Rows exist only after showVideos has set an adapter, and that also sets listResponse, so
        // a click never sees a null list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String channelId = listResponse.get(position).getChannelId();
                if (channelId != null && !channelId.isEmpty()) {
                    // For example, an id ending in ".mp4" that matches WEB_URL goes to the player,
                    // while a plain playlist id such as "PL123" falls to the else branch and opens
                    // the playlist screen.
                    if (channelId != null && !channelId.isEmpty() && channelId.contains(".mp4")) {

                        try {
                            String postingUrl = listResponse.get(position).getChannelId();

                            // The id is trimmed both for the URL check and for the player, so
                            // stray spaces around a stored link do not break playback.
                            if (Patterns.WEB_URL.matcher(postingUrl.trim()).matches()) {

                                Intent intent = ExoPlayerActivity.getStartIntent(MyServerCategoryVideos.this, postingUrl.trim());
                                startActivity(intent);
                            } else {

                                // Shown when an id contains ".mp4" but is not a well-formed web
                                // URL.
                                Toast.makeText(MyServerCategoryVideos.this, getString(R.string.error_message_url_not_valid), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                        }


                    } else {

                        // The "playListId" and "title" keys are the ones MyServerVideosList reads
                        // in its onCreate.
                        Intent intent = new Intent(MyServerCategoryVideos.this, MyServerVideosList.class);
                        intent.putExtra("playListId", listResponse.get(position).getChannelId());
                        intent.putExtra("title", listResponse.get(position).getTitle());
                        startActivity(intent);

                    }
                }
            }
        });

    }

    /**
     * Each call builds a fresh list and adapter from the JSON. Any parse exception is swallowed,
     * and in that case neither the list nor the adapter is replaced.
     */
    public void showVideos(String response) {

        try {
            Gson gson = new Gson();
            YoutubePlayListsResponse youtubePlayListsResponse = gson.fromJson(response, YoutubePlayListsResponse.class);
            // When the response is null, Gson returns null and getChannelsList() throws; a null
            // list makes the ArrayList copy throw. Both end in the catch below.
            listResponse = new ArrayList<>(youtubePlayListsResponse.getChannelsList());
            ChannelsListAdapter channelsListAdapter = new ChannelsListAdapter(this, listResponse);
            listView.setAdapter(channelsListAdapter);
        } catch (Exception e) {

        }
    }

    private void getPlayListsResponse(String apiLink) {
        try {
            // The cache key is the API URL string itself, so each category URL keeps its own last
            // response.
            String responseTemp = retrivePreferencesValues(apiLink);
            if (responseTemp != null && !responseTemp.isEmpty()) {
                showVideos(responseTemp);
            }
        } catch (Exception e) {

        }
        // The network result arrives later through the callback, so the screen can redraw twice:
        // once from the cache and once from fresh data.
        SharepeepApi.getVideoCategories(this, apiLink, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // The response is cached before the emptiness check, so an empty reply replaces
                // the stored copy, and the next cache read then shows nothing.
                setSharedPreferences(apiLink, response);
                if (response != null && !response.isEmpty()) {
                    showVideos(response);
                }
            }

            // Errors are ignored; whatever the cache drew stays on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Builds SelectBayansActivity's shared API-link list from the cached "all_apis_response" JSON,
     * finds the entry named "get_yt_keys", fetches that link and stores one randomly chosen link
     * from the reply under "yt_key". Both branches of the connectivity check do the same work.
     */
    public void getKeysResponse() {

        if (isConnected()) {
            // Prefixing "" turns a missing value into the text "null", which the equals("null")
            // test then rejects along with the empty string.
            String getAllApisLinksResponse = "" + retrivePreferencesValues("all_apis_response");
            if (getAllApisLinksResponse != null && !getAllApisLinksResponse.isEmpty() && !getAllApisLinksResponse.equals("null")) {
                Gson gson = new Gson();
                // The static list on SelectBayansActivity is replaced, not appended to, so
                // repeated calls do not pile up duplicate links.
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisLinksResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }

        } else {
            String getAllApisLinksResponse = "" + retrivePreferencesValues("all_apis_response");
            if (getAllApisLinksResponse != null && !getAllApisLinksResponse.isEmpty() && !getAllApisLinksResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisLinksResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }

        }

        String mainUrl = "";
        // Takes the link of the first entry named "get_yt_keys". With no such entry, mainUrl stays
        // empty and no request is made.
        if (SelectBayansActivity.allApisLinksResponses != null && SelectBayansActivity.allApisLinksResponses.size() > 0) {
            for (int i = 0; i < SelectBayansActivity.allApisLinksResponses.size(); i++) {
                String name = SelectBayansActivity.allApisLinksResponses.get(i).getName();
                if (name != null && !name.isEmpty() && name.equals("get_yt_keys")) {
                    mainUrl = SelectBayansActivity.allApisLinksResponses.get(i).getLink();
                    break;
                }
            }
        }

        if (mainUrl != null && !mainUrl.isEmpty()) {


            SharepeepApi.getLiveChannelsApi(this, mainUrl, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    try {

                        Gson gson = new Gson();
                        ArrayList<ApiLink> liveChannelLinks = new ArrayList<>();
                        // The reply is read in the same ApiLink list shape as the cached links.
                        AllApisLinksResponse allApisLinksResponse = gson.fromJson(response, AllApisLinksResponse.class);
                        liveChannelLinks.addAll(allApisLinksResponse.getApiLinks());
                        if (liveChannelLinks.size() > 0) {
                            Random random = new Random();
                            // nextInt(size) yields 0 to size-1. With three links, for example,
                            // index 0, 1 or 2 is chosen and that link is stored.
                            int i = random.nextInt(liveChannelLinks.size());
                            String link = liveChannelLinks.get(i).getLink();
                            if (link != null && !link.isEmpty()) {
                                setSharedPreferences("yt_key", link);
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

    /**
     * Shows a banner only when the shared StartActivity flag is exactly "yes"; the view goes into
     * banner_container.
     */
    public void showAdmobBanner(){

        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {

            AdRequest adRequest = new AdRequest.Builder().build();

            final LinearLayout adContainer = findViewById(R.id.banner_container);
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner));

            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    try {
                        // The ad view is added only once an ad has loaded, so a failed load leaves
                        // the container empty. addView throws if the view already has a parent,
                        // and the catch swallows that.
                        adContainer.addView(adView);
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);



                }
            });

        } else {

            if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty()) {
                if (StartActivity.showFbBanner.equals("yes")) {


                }

            }

        }


    }
}
