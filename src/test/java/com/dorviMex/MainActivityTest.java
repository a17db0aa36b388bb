/*
 * Plays the counting game in MainActivity under Robolectric. The tests cover the menu's one and
 * two minute rounds, the pictures behind each question, scoring, the countdown and final panel,
 * the back dialog, restart, share and the alphabet screen. Before each test every sound gets a 200
 * ms shadowed media info, so playback calls have data. startRound opens the activity without an
 * intent, clicks the one minute button and drains the looper. answer reads the shown sum and
 * presses a number button. The countdown advances only when the main looper clock is moved.
 */
package com.dorviMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import matrix.cockroach.smasher.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Indexed by the answer, so NUMBER_BUTTONS[5] is btn_five. Slot 0 holds no button, since the
     * sums drawn here run from 2 to 9.
     */
    private static final int[] NUMBER_BUTTONS = {0, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    @Before
    public void sounds() {
        // Every data source gets a 200 ms duration, so sound effects load and complete without
        // real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity startRound() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btn_oneminutes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int seconds(MainActivity activity) {
        return Integer.parseInt(text(activity, R.id.time_seconds));
    }

    private int shownSum(MainActivity activity) {
        return Integer.parseInt(text(activity, R.id.rand1)) + Integer.parseInt(text(activity, R.id.rand2));
    }

    private void answer(MainActivity activity, boolean right) {
        int sum = shownSum(activity);
        ((TextView) activity.findViewById(R.id.rand1)).setText("");
        // A wrong answer presses sum % 9 + 1, which never equals a sum from 2 to 9. For example, a
        // sum of 9 presses btn_one and a sum of 4 presses btn_five.
        activity.findViewById(NUMBER_BUTTONS[right ? sum : sum % 9 + 1]).performClick();
        // Right or wrong, a new question is drawn.
        assertFalse(text(activity, R.id.rand1).isEmpty());
    }

    @Test
    public void menuStartsAOneOrTwoMinuteRound() {
        MainActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.layoutMenu.getVisibility());
        assertEquals(View.GONE, activity.layoutMain.getVisibility());
        activity.findViewById(R.id.btn_twominutes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.layoutMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutMain.getVisibility());
        // The two minute button shows 120 seconds, and a fresh one minute round shows 60.
        assertEquals("120", text(activity, R.id.time_seconds));
        assertEquals("60", text(startRound(), R.id.time_seconds));
    }

    @Test
    public void picturesShowTheTwoCountsAndTheirSumIsTheAnswer() {
        MainActivity activity = start(null);
        // Each of fifty draws checks the ranges 1 to 6 and 1 to 3, that successResult is their
        // sum, and that the sixth and third pictures appear only when those counts are reached.
        for (int i = 0; i < 50; i++) {
            int first = Integer.parseInt(text(activity, R.id.rand1));
            int second = Integer.parseInt(text(activity, R.id.rand2));
            assertTrue(first >= 1 && first <= 6 && second >= 1 && second <= 3);
            assertEquals(first + second, activity.successResult);
            assertEquals(first == 6 ? View.VISIBLE : View.GONE, activity.imageViewSix.getVisibility());
            assertEquals(second >= 3 ? View.VISIBLE : View.GONE, activity.imageviewsThree.getVisibility());
            activity.autoRandom();
        }
    }

    @Test
    public void rightAnswerRaisesScoreAndWrongRaisesErrors() {
        MainActivity activity = startRound();
        answer(activity, true);
        answer(activity, true);
        answer(activity, false);
        assertEquals("2", text(activity, R.id.scores));
        assertEquals("1", text(activity, R.id.errors));
    }

    @Test
    public void timerEndShowsTheFinalPanelWithTheTotals() {
        MainActivity activity = startRound();
        answer(activity, true);
        for (int i = 0; i < 10; i++) {
            answer(activity, false);
        }
        // After one right and ten wrong answers, 50 seconds leave 10 on the one minute clock; 11
        // more seconds end the round and show the totals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("10", text(activity, R.id.time_seconds));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, activity.layoutFinal.getVisibility());
        assertEquals(View.GONE, activity.layoutMain.getVisibility());
        // The expected strings keep the screen's own spacing after each label.
        assertEquals("Score:    1", text(activity, R.id.textView_total_scores));
        assertEquals("Correct: 1", text(activity, R.id.textView_total_corrects));
        assertEquals("Failed:  10", text(activity, R.id.textView_total_incorrects));
        assertEquals("0", text(activity, R.id.time_seconds));
    }

    @Test
    public void backDuringARoundAsksAndNoResumesTheCountdown() {
        MainActivity activity = startRound();
        // Five seconds in, the clock shows 55. While the dialog is open, 20 more seconds must
        // leave it at 55, so showing the dialog holds the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("55", text(activity, R.id.time_seconds));
        // The positive button stays in the round and resumes from 55, so it reads 45 ten seconds
        // later. The negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("45", text(activity, R.id.time_seconds));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissingTheBackDialogResumesTheCountdown() {
        MainActivity activity = startRound();
        activity.onBackPressed();
        // Cancelling the dialog without pressing a button also resumes, so ten seconds later the
        // clock reads 50.
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50", text(activity, R.id.time_seconds));
    }

    @Test
    public void menuRestartsAOneMinuteRound() {
        MainActivity activity = startRound();
        // After 61 seconds the one minute round is over; the menu button then finishes the
        // activity and starts a new MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        activity.findViewById(R.id.btn_menu).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity next = start(restart);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.layoutMain.getVisibility());
        // The restart intent opens straight into a running round, so the clock is at most 60 and
        // has not yet dropped to 55.
        assertTrue(seconds(next) <= 60 && seconds(next) > 55);
    }

    @Test
    public void shareSendsTheScore() {
        MainActivity activity = startRound();
        answer(activity, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, Look my Sum Of Digits app Score!.\nScore: 1"));
    }

    @Test
    public void alphabetsOpensTheAlphabetScreen() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btn_alphabets).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlphabetMainActivity.class.getName(), intent.getComponent().getClassName());
        AlphabetMainActivity alphabet = Robolectric.buildActivity(AlphabetMainActivity.class, intent).setup().get();
        String letters = ((TextView) alphabet.findViewById(R.id.tv_alphabet)).getText().toString();
        // The alphabet screen lists the letters from A to Z separated by spaces.
        assertTrue(letters.startsWith("A B C") && letters.endsWith("Y Z"));
    }
}
