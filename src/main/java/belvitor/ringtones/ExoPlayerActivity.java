/*
 * Plays the video at a given address in a VideoView that fills the screen, with standard playback
 * controls. Callers should build the start Intent with getStartIntent so that the extra key
 * matches what onCreate reads.
 */
package belvitor.ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the video at the address it is started with. */
public class ExoPlayerActivity extends Activity {

    private static final String EXTRA_URL = "url";

    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // The MediaController shows pause and seek controls when the video is touched. Playback
        // starts at once, without waiting for the user.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        videoView.start();
    }
}
