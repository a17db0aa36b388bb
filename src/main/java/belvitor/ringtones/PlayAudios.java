package belvitor.ringtones;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

import matrix.cockroach.smasher.R;

/**
 * Plays the addresses in "urlsList" one after another, listed with ListenAdapter under the
 * "title" extra, by the sura numbers of the "surahs" extra when it is given. A row click plays
 * that row; the pause icon of the playing row pauses it and a click on that row then resumes it.
 * An address that can't be opened or fails while playing is skipped.
 */
public class PlayAudios extends ParentActivity {
    ListView listview;
    ListenAdapter adapter;
    ArrayList<String> urlsList;
    MediaPlayer mediaPlayer;
    int current = -1;
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_play_audios, frameLayout, true);
        mTitle.setText(getIntent().getStringExtra("title"));

        urlsList = getIntent().getStringArrayListExtra("urlsList");
        if (urlsList == null) {
            urlsList = new ArrayList<>();
        }
        // The rows name the suras ("3, 45,114") when the extra gives them, else the addresses.
        ArrayList<String> rows = urlsList;
        String surahs = getIntent().getStringExtra("surahs");
        if (surahs != null && !surahs.trim().isEmpty()) {
            rows = new ArrayList<>();
            for (String surah : surahs.split(",")) {
                rows.add(surah.trim());
            }
        }
        listview = findViewById(R.id.listview);
        adapter = new ListenAdapter(this, rows, -1);
        listview.setAdapter(adapter);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Also called after an error, so a failed address moves on to the next one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.resume) {
                    mediaPlayer.pause();
                    paused = true;
                    adapter.myPosition = -1;
                } else if (position == current && paused) {
                    paused = false;
                    mediaPlayer.start();
                    adapter.myPosition = current;
                    adapter.notifyDataSetChanged();
                } else {
                    play(position);
                }
            }
        });

        if (urlsList.size() > 0) {
            play(0);
        }
    }

    void play(int position) {
        current = position;
        paused = false;
        adapter.myPosition = position;
        adapter.notifyDataSetChanged();
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(urlsList.get(position));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            showToast("Could not play " + urlsList.get(position), "short");
            playNext();
        }
    }

    void playNext() {
        if (current + 1 < urlsList.size()) {
            play(current + 1);
        } else {
            // Nothing plays any more, so no row keeps the pause icon.
            adapter.myPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
