/*
 * Shows the videos of one playlist whose id and title arrive as the "playListId" and "title"
 * extras. JSON cached under the playlist id is shown first. SharepeepApi.getChannelsListsIds then
 * fetches fresh JSON, which is cached under the same key and drawn by showVideos. Tapping a row
 * plays its id in ExoPlayerActivity when the id is a valid web URL, and otherwise shows a toast.
 * The header opens a YouTube channel chosen the same way as on the category screen, and the banner
 * follows the same purchase and "yes" flag rules.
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
import belvitor.Model.YoutubePlayListsResponse.ChannelsList;
import belvitor.Model.YoutubePlayListsResponse.YoutubePlayListsResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class MyServerVideosList extends ParentActivity {
    ListView listView;
    ArrayList<ChannelsList> listResponse;
    LinearLayout ly_subscribe;
    /**
     * Starts as "" and is replaced by the "title" extra when extras are present.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            if (isTablet(MyServerVideosList.this)) {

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
        // The alert does not stop loading: cached JSON can still fill the list while offline.
        if (!isConnected()) {
            UtilsAnees.AlertEdit(this, "Please check your internet connection.");
        }

        // Runs before the list lookups, which is fine because it only needs banner_container, and
        // that is already inflated above.
        if(!AdmobAdsClass.isPurchased(getApplicationContext())) {
            showAdmobBanner();
        }



        listView = findViewById(R.id.listView);
        ly_subscribe = findViewById(R.id.header);
        String channel_id;


        // Same channel choice as the category screen: the first banner entry's channel id, or the
        // built-in id when the list is null or empty.
        if(StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0){
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
        } else {
            channel_id = "UCMIFFkQweU4CD6epVJZ_agw";
        }
        if (channel_id != null && !channel_id.isEmpty()) {

        }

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

        Bundle bundle = getIntent().getExtras();

        // An empty bundle is skipped as well, so nothing is loaded and the title is left
        // unchanged.
        if (bundle != null && !bundle.isEmpty()) {

            String playListId = bundle.getString("playListId");
            title = bundle.getString("title");
            getPlayListsResponse(playListId);
            // mTitle is not declared in this class, so it comes from ParentActivity.
            mTitle.setText(title);



        }

        // Unlike the category screen, there is no ".mp4" test here: every row id is treated as a
        // possible video URL.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        // A null id makes trim() throw, and the catch below drops the tap without
                        // any message.
                        String postingUrl = listResponse.get(position).getChannelId();

                        if (Patterns.WEB_URL.matcher(postingUrl.trim()).matches()) {

                            Intent intent = ExoPlayerActivity.getStartIntent(MyServerVideosList.this, postingUrl.trim());
                            startActivity(intent);
                        } else {

                            Toast.makeText(MyServerVideosList.this, getString(R.string.error_message_url_not_valid), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {

                    }



            }
        });

    }

    /**
     * Null or empty input is ignored and leaves the current list in place. Otherwise the list and
     * adapter are rebuilt from the JSON; JSON that cannot be read or has no list leaves both in
     * place as well.
     */
    public void showVideos(String response) {
        if (response != null && !response.isEmpty()){
            try {
                Gson gson = new Gson();
                YoutubePlayListsResponse youtubePlayListsResponse = gson.fromJson(response, YoutubePlayListsResponse.class);
                listResponse = new ArrayList<>(youtubePlayListsResponse.getChannelsList());
                ChannelsListAdapter channelsListAdapter = new ChannelsListAdapter(this, listResponse);
                listView.setAdapter(channelsListAdapter);
            } catch (Exception e) {

            }
        }

    }

    private void getPlayListsResponse(String apiLink) {


        try {
            // Cached JSON is drawn right away so the list appears before the network reply.
            String responseTemp = retrivePreferencesValues(apiLink);
            if (responseTemp != null && !responseTemp.isEmpty()) {
                showVideos(responseTemp);
            }
        } catch (Exception e) {

        }
        SharepeepApi.getChannelsListsIds(this, apiLink, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // "" + apiLink makes a null playlist id produce the key "null" instead of a null
                // key.
                setSharedPreferences("" + apiLink, response);
                // No emptiness check is needed here because showVideos ignores null and empty
                // input itself.
                showVideos(response);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Same rules as on the category screen: a banner only when StartActivity.showAdmobBannerAd is
     * exactly "yes".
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
                        // The view is added only after a successful load. addView throws if adView
                        // already has a parent, and that is swallowed here.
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
