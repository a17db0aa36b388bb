/*
 * Drives the PlayAudios screen under Robolectric with two shadowed audio addresses, and checks the
 * play order, the marked row, pause and resume, and the skipping of addresses that fail. The start
 * overloads build on one another. The no-argument one registers a 3000 ms first track. The
 * MediaInfo one also registers a 2000 ms second track and adds the surahs and title extras. The
 * Intent one adds the address list, builds the activity and drains the main looper, so the first
 * track is already started. Row state is read by asking the list adapter for a fresh view.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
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
        // The surahs extra has a space after the comma and a trailing space; the expected labels
        // "1. 7" and "2. 45" show that the entries are trimmed and numbered from one.
        return start(new Intent().putExtra("surahs", "7, 45 ").putExtra("title", "Reciter One"));
    }

    /**
     * Only sets the target class and the address list on the given intent, so any extras the
     * caller already put on it stay.
     */
    private PlayAudios start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PlayAudios.class)
                .putStringArrayListExtra("urlsList", new ArrayList<>(Arrays.asList(FIRST, SECOND)));
        PlayAudios activity = Robolectric.buildActivity(PlayAudios.class, intent).setup().get();
        // Draining the main looper lets posted work run, such as preparing and starting the first
        // track, before a test inspects the player.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Passing no convertView makes the adapter build a new row from its current state each call,
     * instead of reading a recycled on-screen view.
     */
    private View row(PlayAudios activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    private String label(PlayAudios activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tv_counter)).getText().toString();
    }

    /**
     * A row counts as marked when its resume icon is visible; the tests treat this as the sign of
     * the playing row.
     */
    private boolean marked(PlayAudios activity, int position) {
        return row(activity, position).findViewById(R.id.resume).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playsTheAddressesInTurnAndMarksThePlayingRow() {
        PlayAudios activity = start();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals("Reciter One", activity.mTitle.getText().toString());
        assertEquals(DataSource.toDataSource(FIRST), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertEquals("1. 7", label(activity, 0));
        assertEquals("2. 45", label(activity, 1));
        assertTrue(marked(activity, 0));

        // Advancing the clock by the first track's 3000 ms completes it, after which the same
        // player carries the second address and is started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(DataSource.toDataSource(SECOND), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        assertTrue(marked(activity, 1));
        assertFalse(marked(activity, 0));

        // After the 2000 ms second track ends there is no further address, so the player stays
        // completed and neither row keeps the mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(State.PLAYBACK_COMPLETED, player.getState());
        assertFalse(marked(activity, 0) || marked(activity, 1));
    }

    @Test
    public void pauseIconPausesAndARowClickResumesOrChoosesAnother() {
        PlayAudios activity = start();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        ListView list = activity.findViewById(R.id.listview);

        // The resume icon of the playing row pauses; an item click on that same row then resumes
        // the same address rather than switching.
        row(activity, 0).findViewById(R.id.resume).performClick();
        assertEquals(State.PAUSED, player.getState());
        list.performItemClick(row(activity, 0), 0, 0);
        assertEquals(State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(FIRST), player.getDataSource());

        // Choosing the other row switches the data source, and the idle lets that switch finish
        // before the state is read.
        list.performItemClick(row(activity, 1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(SECOND), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void anAddressThatFailsWhilePlayingIsSkipped() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(3000, 0);
        // The first track fails 500 ms in, so advancing only that far must already leave the
        // player started on the second address.
        broken.scheduleErrorAtOffset(500, 1, -1004);
        PlayAudios activity = start(broken);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(DataSource.toDataSource(SECOND), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void withoutSurahsTheRowsNameTheAddressesAndAnUnreadableLastOneLeavesNoRowMarked() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // With no surahs or title extras the labels fall back to the addresses. The second address
        // throws when it is set, so once the first 3000 ms track ends a toast names it and no row
        // stays marked.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SECOND), new IOException("unreadable"));
        PlayAudios activity = start(new Intent());
        assertEquals("2. " + SECOND, label(activity, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("Could not play " + SECOND, ShadowToast.getTextOfLatestToast());
        assertFalse(marked(activity, 0) || marked(activity, 1));
    }
}
