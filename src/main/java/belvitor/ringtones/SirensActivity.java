/*
 * Lists the named links found at the "link" extra. It first shows whatever
 * retrivePreferencesValues returns for that link. It then asks the server, and on an answer hands
 * it to setSharedPreferences keyed by the link and shows it. Taps go through play(), which
 * releases any running MediaPlayer, starts the tapped link in a new one and records its row in
 * playing so ListenAdapter can mark it. The end of a ringtone, or a tap on the same row, calls
 * play(-1). onDestroy releases the last player.
 */
package belvitor.ringtones;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

/**
 * Lists the ringtones (named links) that the "link" extra returns, the cached copy first. A tap
 * plays that ringtone; a tap on the playing one stops it.
 */
public class SirensActivity extends ParentActivity {
    ListView listview;
    ListenAdapter adapter;
    ArrayList<ApiLink> ringtones = new ArrayList<>();
    MediaPlayer mediaPlayer;
    /**
     * Row of the ringtone in play, or -1 when none. New adapters receive it, so a list refresh
     * during playback keeps the mark.
     */
    int playing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_ringtones_category, contentFrameLayout, true);

        listview = findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the playing row gives -1, which stops playback; any other row switches
                // to that ringtone.
                play(position == playing ? -1 : position);
            }
        });

        // Prefixing "" turns a missing extra into the text "null" instead of null, so the key and
        // the address are never null.
        final String link = "" + getIntent().getStringExtra("link");
        mTitle.setText("" + getIntent().getStringExtra("title"));

        // Shows the stored copy at once. If that copy doesn't parse, showRingtones leaves the list
        // unchanged.
        showRingtones(retrivePreferencesValues(link));
        SharepeepApi.getRingtoneCategories(this, link, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // Only a successful answer is stored; on an error the stored copy stays on screen.
                setSharedPreferences(link, response);
                showRingtones(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void showRingtones(String response) {
        try {
            // An unparsable body throws, and so does a null or empty one, because Gson returns
            // null and getApiLinks then fails. The catch leaves the previous list and adapter in
            // place.
            ringtones = new ArrayList<>(new Gson().fromJson(response, AllApisLinksResponse.class).getApiLinks());
            ArrayList<String> names = new ArrayList<>();
            for (ApiLink ringtone : ringtones) {
                names.add(ringtone.getName());
            }
            adapter = new ListenAdapter(this, names, playing);
            listview.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    // Stops what plays, then plays the ringtone at position (none for -1) and marks its row.
    public void play(int position) {
        // Releasing first keeps at most one player alive, and makes a call with -1 a plain stop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = position;
        if (position >= 0) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(ringtones.get(position).getLink());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When a ringtone ends, its mark is cleared through the same path as a
                        // stop.
                        play(-1);
                    }
                });
                // Prepares off the main thread; onPrepared starts playback once the stream is
                // ready.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // If the address or the player fails, no row is marked as playing.
                playing = -1;
            }
        }
        // Only showRingtones sets adapter, so play relies on a list having been shown first, which
        // a tap implies.
        adapter.myPosition = playing;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
