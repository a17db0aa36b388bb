/*
 * Runs one set of Robolectric checks against each of the three arithmetic activities. Each
 * parameter row gives a name, the activity class, the rule that turns the two shown operands into
 * the answer, and the largest operands for Easy, Medium and Hard. start builds the chosen class
 * from an intent, normally carrying only the game extra, and drains the looper. Answers are typed
 * digit by digit on the keypad, and the countdown moves only when the main looper clock is
 * advanced. Sound playback gets a 200 ms shadowed media info before each test.
 */
package com.dorviMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import matrix.cockroach.smasher.R;

/** Addition, multiplication and subtraction share their screens; each runs every job here. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MathGamesTest {

    /**
     * Indexed by digit value, so type maps the character '7' to DIGITS[7], btn_seven.
     */
    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};
    private static final String[] MODES = {"Easy", "Medium", "Hard"};
    /**
     * The first operand has six picture views and the second has four;
     * picturesShowEachOperandOrNoneWhereThereAreTooFew counts how many are visible.
     */
    private static final int[] FIRST_PICTURES = {R.id.imageview_one, R.id.imageview_two, R.id.imageview_three,
            R.id.imageview_four, R.id.imageview_five, R.id.imageview_six};
    private static final int[] SECOND_PICTURES = {R.id.imageviews_one, R.id.imageviews_two, R.id.imageviews_three,
            R.id.imageviews_four};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        // Each largestOperands entry lists, per mode, the largest first and second operand. For
        // example, subtraction Easy is {19, 9}, so no Easy subtraction question goes above 19
        // minus 9.
        return Arrays.asList(new Object[][]{
                {"addition", DorviMexActivity.class, (IntBinaryOperator) (a, b) -> a + b,
                        new int[][]{{9, 4}, {29, 15}, {49, 39}}},
                {"multiplication", MathMultiplication.class, (IntBinaryOperator) (a, b) -> a * b,
                        new int[][]{{9, 4}, {19, 5}, {49, 9}}},
                {"subtraction", MathSubtraction.class, (IntBinaryOperator) (a, b) -> a - b,
                        new int[][]{{19, 9}, {49, 9}, {99, 19}}}});
    }

    private final Class<? extends Activity> game;
    private final IntBinaryOperator rule;
    /**
     * Read by eachModeDrawsLargerOperandsWithOneOrTwoDigitAnswers, which compares each mode with
     * its own limits and with the previous mode's.
     */
    private final int[][] largestOperands;

    public MathGamesTest(String name, Class<? extends Activity> game, IntBinaryOperator rule, int[][] largestOperands) {
        this.game = game;
        this.rule = rule;
        this.largestOperands = largestOperands;
    }

    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Started the way the dashboard tile starts it: only the "game" extra. */
    private Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(game, intent).setup().get();
        // Draining lets the posted setup of the round run, so the first question and the clock are
        // in place before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Activity start(String mode) {
        return start(new Intent().putExtra("game", mode));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int number(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int answer(Activity activity) {
        return rule.applyAsInt(number(activity, R.id.rand1), number(activity, R.id.rand2));
    }

    private static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    private static int pictures(Activity activity, int[] ids) {
        int count = 0;
        for (int id : ids) {
            count += shown(activity, id) ? 1 : 0;
        }
        return count;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tileExtrasStartATwoMinuteRoundAndPlayOneAMinute() {
        Activity activity = start("Easy");
        assertTrue(shown(activity, R.id.layout_main));
        assertFalse(shown(activity, R.id.layout_menu));
        assertTrue(number(activity, R.id.time_seconds) > 115);
        // The play_1 extra switches the round to one minute, so its clock starts at 60 or less,
        // while a plain tile round starts above 115.
        Activity oneMinute = start(new Intent().putExtra("game", "Easy").putExtra("play", "play_1"));
        assertTrue(number(oneMinute, R.id.time_seconds) <= 60);
    }

    @Test
    public void typedAnswersScoreOrCountErrorsAndClearAndNextCountNothing() {
        Activity activity = start("Hard");
        type(activity, String.valueOf(answer(activity)));
        assertEquals("1", text(activity, R.id.scores));
        // For a two-digit answer it types 10, or 11 when the answer is 10. For a one-digit answer
        // it types the next digit, with 9 wrapping to 0.
        int wrong = answer(activity) > 9 ? (answer(activity) == 10 ? 11 : 10) : (answer(activity) + 1) % 10;
        type(activity, String.valueOf(wrong));
        assertEquals("1", text(activity, R.id.errors));

        // Next is pressed until the answer has two digits, so the first typed digit can be checked
        // as a partial entry before Clear empties it.
        while (answer(activity) < 10) {
            activity.findViewById(R.id.btn_next).performClick();
        }
        String twoDigits = String.valueOf(answer(activity));
        type(activity, twoDigits.substring(0, 1));
        assertEquals(twoDigits.substring(0, 1), text(activity, R.id.tv_answer));
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals("", text(activity, R.id.tv_answer));
        type(activity, twoDigits);
        assertEquals("2", text(activity, R.id.scores));

        ((TextView) activity.findViewById(R.id.rand1)).setText("");
        activity.findViewById(R.id.btn_next).performClick();
        assertFalse(text(activity, R.id.rand1).isEmpty());
        assertEquals("2", text(activity, R.id.scores));
        assertEquals("1", text(activity, R.id.errors));
    }

    @Test
    public void eachModeDrawsLargerOperandsWithOneOrTwoDigitAnswers() {
        for (int mode = 0; mode < MODES.length; mode++) {
            Activity activity = start(MODES[mode]);
            boolean larger = mode == 0;
            // In a thousand draws per mode, every operand stays within that mode's limits and
            // every answer is between 0 and 99. At least one operand must pass the previous mode's
            // limit, which shows Medium and Hard really draw larger numbers.
            for (int i = 0; i < 1000; i++) {
                int first = number(activity, R.id.rand1), second = number(activity, R.id.rand2);
                assertTrue(first <= largestOperands[mode][0] && second <= largestOperands[mode][1]);
                assertTrue(answer(activity) >= 0 && answer(activity) <= 99);
                // For mode 0 the index stays 0 and compares against Easy's own limits, but larger
                // already starts true there, so Easy always passes this check.
                larger |= first > largestOperands[mode - (mode > 0 ? 1 : 0)][0]
                        || second > largestOperands[mode - (mode > 0 ? 1 : 0)][1];
                activity.findViewById(R.id.btn_next).performClick();
            }
            assertTrue(MODES[mode], larger);
        }
    }

    @Test
    public void timerEndShowsTheFinalPanelWithTheTotals() {
        Activity activity = start("Easy");
        type(activity, String.valueOf(answer(activity)));
        // 121 seconds run out the two minute round that a tile starts.
        idle(121);
        assertTrue(shown(activity, R.id.layout_final));
        assertFalse(shown(activity, R.id.layout_main));
        assertEquals("Score:    1", text(activity, R.id.textView_total_scores));
        assertEquals("Correct: 1", text(activity, R.id.textView_total_corrects));
        // The expected text keeps the screen's own spacing, three spaces before a single-digit
        // count.
        assertEquals("Failed:   0", text(activity, R.id.textView_total_incorrects));
    }

    @Test
    public void backDuringARoundAsksNoResumesAndYesLeaves() {
        Activity activity = start("Medium");
        idle(5);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        idle(30);
        // The clock is read after the dialog has been open 30 seconds. Ten seconds after the
        // positive button it must be exactly ten lower, so that button resumes the count.
        int paused = number(activity, R.id.time_seconds);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(paused - 10, number(activity, R.id.time_seconds));
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuRestartsARoundOfTheSameMode() {
        Activity activity = start("Hard");
        idle(121);
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart carries the same game extra, so the new round is again Hard and two minutes
        // long.
        assertEquals("Hard", restart.getStringExtra("game"));
        Activity next = start(restart);
        assertTrue(shown(next, R.id.layout_main));
        assertTrue(number(next, R.id.time_seconds) > 115);
    }

    @Test
    public void shareSendsTheScoreAndAlphabetsOpensItsScreen() {
        Activity activity = start("Easy");
        type(activity, String.valueOf(answer(activity)));
        idle(121);
        activity.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Score: 1"));
        activity.findViewById(R.id.btn_alphabets).performClick();
        assertEquals(AlphabetMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAModeTheMenuStartsARoundOfQuestions() {
        // Without a game extra the menu shows first, and its one minute button starts a round that
        // scores like a tile round.
        Activity activity = start(new Intent());
        assertTrue(shown(activity, R.id.layout_menu));
        activity.findViewById(R.id.btn_oneminutes).performClick();
        type(activity, String.valueOf(answer(activity)));
        assertEquals("1", text(activity, R.id.scores));
    }

    @Test
    public void picturesShowEachOperandOrNoneWhereThereAreTooFew() {
        Activity activity = start("Easy");
        for (int i = 0; i < 200; i++) {
            int first = number(activity, R.id.rand1), second = number(activity, R.id.rand2);
            // The pictures match an operand while it fits their count, up to six for the first and
            // four for the second; a larger operand shows no pictures at all.
            assertEquals(first <= 6 ? first : 0, pictures(activity, FIRST_PICTURES));
            assertEquals(second <= 4 ? second : 0, pictures(activity, SECOND_PICTURES));
            activity.findViewById(R.id.btn_next).performClick();
        }
    }

    @Test
    public void leavingMidRoundOrBackOnTheFinalPanelShowsTheMenu() {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(game, new Intent().putExtra("game", "Easy")).setup();
        // Pausing and resuming mid-round returns the screen to the menu. After a one minute round
        // ends, back on the final panel also shows the menu.
        Activity activity = controller.pause().resume().get();
        assertTrue(shown(activity, R.id.layout_menu));
        activity.findViewById(R.id.btn_oneminutes).performClick();
        idle(61);
        activity.onBackPressed();
        assertTrue(shown(activity, R.id.layout_menu));
    }
}
