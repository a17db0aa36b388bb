package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import matrix.cockroach.smasher.R;

@RunWith(RobolectricTestRunner.class)
public class PlayAudiosTest {

    private static final String FIRST = "http://audio.test/one/007.mp3";
    private static final String SECOND = "http://audio.test/one/045.mp3";

    private PlayAudios start() {
        return start(new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private PlayAudios start(ShadowMediaPlayer.MediaInfo first) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST), first);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SECOND), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayAudios.class)
                .putStringArrayListExtra("urlsList", new ArrayList<>(Arrays.asList(FIRST, SECOND)))
                .putExtra("surahs", "7, 45").putExtra("title", "Reciter One");
        PlayAudios activity = Robolectric.buildActivity(PlayAudios.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(PlayAudios activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void playsTheAddressesInTurnAndMarksThePlayingRow() {
        PlayAudios activity = start();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals("Reciter One", activity.mTitle.getText().toString());
        assertEquals(DataSource.toDataSource(FIRST), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertEquals("1. " + FIRST, ((android.widget.TextView) row(activity, 0).findViewById(R.id.tv_counter)).getText().toString());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.resume).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(DataSource.toDataSource(SECOND), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.resume).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.resume).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(State.PLAYBACK_COMPLETED, player.getState());
    }

    @Test
    public void pauseIconPausesAndARowClickResumesOrChoosesAnother() {
        PlayAudios activity = start();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        ListView list = activity.findViewById(R.id.listview);

        row(activity, 0).findViewById(R.id.resume).performClick();
        assertEquals(State.PAUSED, player.getState());
        list.performItemClick(row(activity, 0), 0, 0);
        assertEquals(State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(FIRST), player.getDataSource());

        list.performItemClick(row(activity, 1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(SECOND), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void anAddressThatFailsWhilePlayingIsSkipped() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(3000, 0);
        broken.scheduleErrorAtOffset(500, 1, -1004);
        PlayAudios activity = start(broken);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(DataSource.toDataSource(SECOND), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }
}
