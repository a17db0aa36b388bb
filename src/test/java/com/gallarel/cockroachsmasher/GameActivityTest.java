/*
 * Robolectric tests that play GameActivity through Screen. Each test starts the game and usually
 * seeds its random so the first wave has a known make-up; that wave arrives between 4.8 and 5.1
 * simulated seconds. The test then taps scene points and advances the main looper clock before
 * checking counters, visible texts, stored preferences and started activities. To find a tap
 * target, reachable steps frames until a beetle of an exact class is inside a safe box, sceneOf
 * maps a local point of a rotated, scaled entity to the scene, and beetleClearOfHornets picks a
 * point no hornet covers.
 */
package com.gallarel.cockroachsmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallarel.cockroachsmasher.objects.Beetle;
import com.gallarel.cockroachsmasher.objects.Fly;
import com.gallarel.cockroachsmasher.objects.Hornet;
import com.gallarel.cockroachsmasher.objects.NormalBeetle;
import com.gallarel.cockroachsmasher.objects.PowerBeetle;
import com.gallarel.cockroachsmasher.objects.SmartBeetle;
import com.gallarel.cockroachsmasher.objects.SmashedBeetle;
import com.gallarel.cockroachsmasher.other.Prefs;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    // Seeds of the game's Random that make the first wave (java.util.Random is the same everywhere).
    static final long LINE_OF_SEVEN = 9, POWER_BEETLE = 5, TWO_SMART = 0, HORNET_FIRST_IN_LINE = 74,
            FLY_FIRST_IN_LINE = 24;

    /**
     * The app's "Settings" preferences, where the game keeps the high score under "score"; tests
     * preset and read it directly.
     */
    private SharedPreferences settings;

    @Before
    public void setUp() {
        // A static that persists between tests in one run and that the menu tests can leave false;
        // turned on so sound-dependent checks, such as the fly's buzz, hold.
        Prefs.soundEnabled = true;
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /**
     * The seed must be set after start but before the first wave spawns. The 5.1 s advance is just
     * past the spawn time, so the wave is on the scene when this returns.
     */
    private GameActivity startWithFirstWave(long seed) throws InterruptedException {
        GameActivity game = Screen.start(GameActivity.class);
        game.random.setSeed(seed);
        Screen.advance(5.1);
        return game;
    }

    /** A live beetle well inside the screen, below the header and above the cake. */
    private static boolean inReach(IEntity e) {
        // Requires tag 1 and keeps the tap well inside the screen: x in (100, cameraWidth - 100)
        // and y in (150, 1100), with y counted upward as in Screen.touch.
        return e.getTag() == 1 && e.getY() > 150 && e.getY() < 1100 && e.getX() > 100 && e.getX() < Prefs.cameraWidth - 100;
    }

    /** The first live beetle of exactly the class that comes in reach. */
    private static <T extends Beetle> T reachable(GameActivity game, Class<T> type) {
        // Polls for up to 1000 frames of 16 ms, about 16 simulated seconds, letting beetles walk
        // into the box before giving up.
        for (int frames = 0; frames < 1000; frames++) {
            for (int i = 0; i < game.scene.getChildCount(); i++) {
                IEntity e = game.scene.getChildByIndex(i);
                // Compares the exact class, so an instance of a subclass of type never matches.
                if (e.getClass() == type && inReach(e)) {
                    return type.cast(e);
                }
            }
            Screen.advance(0.016);
        }
        throw new AssertionError("no reachable " + type.getSimpleName());
    }

    private List<String> shown(GameActivity game) {
        return Screen.texts(game.scene);
    }

    @Test
    public void firstWaveComesAfterTheFirstTimer() throws Exception {
        GameActivity game = Screen.start(GameActivity.class);
        // Before the first wave only the two header texts show, in child order.
        assertEquals(Arrays.asList("Level 1", "Score 0"), shown(game));
        // Advancing 4.8 s and then 0.3 s more brackets the first spawn: no beetles at 4.8 s, some
        // by 5.1 s.
        Screen.advance(4.8);
        assertEquals(0, game.beetlesCount);
        Screen.advance(0.3);
        assertTrue(game.beetlesCount > 0);
    }

    @Test
    public void tappingANormalBeetleSmashesItForOnePoint() throws Exception {
        GameActivity game = startWithFirstWave(LINE_OF_SEVEN);
        // With this seed the first wave holds seven beetles.
        assertEquals(7, game.beetlesCount);
        NormalBeetle beetle = reachable(game, NormalBeetle.class);
        Screen.tap(game, beetle);
        // Lets 50 ms of looper time run before checking the score, the removal and the counter.
        Screen.advance(0.05);
        assertTrue(shown(game).contains("Score 1"));
        // The smashed beetle is detached from the scene, and a SmashedBeetle takes the scene's
        // first child slot.
        assertEquals(null, beetle.getParent());
        assertEquals(6, game.beetlesCount);
        assertTrue(game.scene.getChildByIndex(0) instanceof SmashedBeetle);
    }

    @Test
    public void smartBeetleScoresTwo() throws Exception {
        GameActivity game = startWithFirstWave(TWO_SMART);
        Screen.tap(game, reachable(game, SmartBeetle.class));
        // The check follows the tap with no time advanced, so the score text is already updated
        // when the tap returns.
        assertTrue(shown(game).contains("Score 2"));
    }

    @Test
    public void powerBeetleScoresThreeOnItsFifthTap() throws Exception {
        GameActivity game = startWithFirstWave(POWER_BEETLE);
        PowerBeetle beetle = reachable(game, PowerBeetle.class);
        // Four taps leave the score at 0, and the fifth smashes it for 3. beetlesCount then drops
        // to 0, so this seed's wave is this single beetle.
        for (int i = 0; i < 4; i++) {
            Screen.tap(game, beetle);
        }
        assertTrue(shown(game).contains("Score 0"));
        Screen.tap(game, beetle);
        assertTrue(shown(game).contains("Score 3"));
        assertEquals(0, game.beetlesCount);
    }

    @Test
    public void flyBuzzesAndSmashingItLowersBeetlesAndFlies() throws Exception {
        GameActivity game = startWithFirstWave(FLY_FIRST_IN_LINE);
        // The fly counts in both beetlesCount (9) and fliesCount (1); smashing it lowers both,
        // stops flySound and scores 1.
        assertEquals(9, game.beetlesCount);
        assertEquals(1, game.fliesCount);
        Fly fly = reachable(game, Fly.class);
        assertTrue(game.flySound.isPlaying());
        Screen.tap(game, fly);
        assertEquals(8, game.beetlesCount);
        assertEquals(0, game.fliesCount);
        assertFalse(game.flySound.isPlaying());
        assertTrue(shown(game).contains("Score 1"));
    }

    /** The scene point of a point given in the entity's own (local) coordinates. */
    private static float[] sceneOf(IEntity e, float localX, float localY) {
        // Offsets are taken from the entity's centre and scaled, so local (width/2, height/2) maps
        // to (getX, getY) itself.
        float u = (localX - e.getWidth() / 2) * e.getScaleX();
        float v = (localY - e.getHeight() / 2) * e.getScaleY();
        double rad = Math.toRadians(e.getRotation());
        // Rotates clockwise by getRotation degrees in y-up scene coordinates. For example,
        // rotation 90, scale 1 and local (width/2 + 25, height/2) give u = 25, v = 0, so the
        // result is (x, y - 25).
        return new float[] {e.getX() + (float) (u * Math.cos(rad) + v * Math.sin(rad)),
                e.getY() + (float) (-u * Math.sin(rad) + v * Math.cos(rad))};
    }

    @Test
    public void onlyTheHornetsBodyStings() throws Exception {
        GameActivity game = startWithFirstWave(HORNET_FIRST_IN_LINE);
        Hornet hornet = reachable(game, Hornet.class);
        // A point 35 local units from the left edge at mid-height must not end the game. A point
        // 25 units right of centre must end it.
        float[] wing = sceneOf(hornet, 35, hornet.getHeight() / 2);
        Screen.tap(game, wing[0], wing[1]);
        assertFalse(game.isGameOver);
        float[] body = sceneOf(hornet, hornet.getWidth() / 2 + 25, hornet.getHeight() / 2);
        Screen.tap(game, body[0], body[1]);
        assertTrue(game.isGameOver);
    }

    private void stingAfterSmashingOne(GameActivity game) {
        // One normal beetle is smashed first, so the score is 1 when the hornet stings. The 1.1 s
        // that follows lets the game-over screen appear.
        Screen.tap(game, reachable(game, NormalBeetle.class));
        Screen.tap(game, reachable(game, Hornet.class));
        assertTrue(game.isGameOver);
        Screen.advance(1.1);
    }

    @Test
    public void hornetStingEndsTheGameAndStoresABeatenHighScore() throws Exception {
        GameActivity game = startWithFirstWave(HORNET_FIRST_IN_LINE);
        stingAfterSmashingOne(game);
        assertTrue(shown(game).containsAll(Arrays.asList("Score 1", "Game Over", "Restart", "Exit")));
        // A score of 1 beats the default 0, so it is written.
        assertEquals(1, settings.getInt("score", 0));
    }

    @Test
    public void unbeatenHighScoreIsKept() throws Exception {
        // The stored 5 is above the 1 reached, so it must stay.
        settings.edit().putInt("score", 5).apply();
        GameActivity game = startWithFirstWave(HORNET_FIRST_IN_LINE);
        stingAfterSmashingOne(game);
        assertEquals(5, settings.getInt("score", 0));
    }

    @Test
    public void restartStartsOverAtLevelOneAndScoreZero() throws Exception {
        GameActivity game = startWithFirstWave(HORNET_FIRST_IN_LINE);
        stingAfterSmashingOne(game);
        // Restart sits 100 units above the centre (y up), the same point that Resume uses in the
        // pause test.
        Screen.tap(game, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100);
        assertFalse(game.isGameOver);
        assertEquals(Arrays.asList("Level 1", "Score 0"), shown(game));
        // Restart refills the cake to three pieces and restarts the wave timer, so a wave comes
        // within 5 s.
        assertEquals(3, game.cake.piecesCount);
        Screen.advance(5);
        assertTrue(game.beetlesCount > 0);
    }

    @Test
    public void exitAfterGameOverReturnsToTheMenu() throws Exception {
        GameActivity game = startWithFirstWave(HORNET_FIRST_IN_LINE);
        stingAfterSmashingOne(game);
        // Exit sits 100 units below the centre.
        Screen.tap(game, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 - 100);
        assertEquals(MenuActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void beetlesReachingTheCakeEatItAndTheLastPieceEndsTheGame() throws Exception {
        GameActivity game = startWithFirstWave(LINE_OF_SEVEN);
        // Allows up to 2000 frames of 16 ms, about 32 s, for the first piece to be eaten; the loop
        // ends as soon as piecesCount leaves 3.
        for (int i = 0; i < 2000 && game.cake.piecesCount == 3; i++) {
            Screen.advance(0.016);
        }
        assertEquals(2, game.cake.piecesCount);
        assertFalse(game.isGameOver);
        // Then allows up to 600 steps of 0.1 s, 60 s in all, for the last piece to go. The Game
        // Over text needs one more step to show.
        for (int i = 0; i < 600 && !game.isGameOver; i++) {
            Screen.advance(0.1);
        }
        assertEquals(0, game.cake.piecesCount);
        Screen.advance(0.1);
        assertTrue(shown(game).contains("Game Over"));
    }

    @Test
    public void fiftyPointsRaiseTheLevel() throws Exception {
        GameActivity game = Screen.start(GameActivity.class);
        // Runs up to 20000 steps of 50 ms, about 1000 simulated seconds, with at most one tap per
        // step; any sting fails the isGameOver check.
        for (int i = 0; i < 20000 && !shown(game).contains("Level 2"); i++) {
            assertFalse(game.isGameOver);
            float[] point = beetleClearOfHornets(game);
            if (point != null) {
                Screen.tap(game, point[0], point[1]);
            }
            Screen.advance(0.05);
        }
        assertTrue(shown(game).contains("Level 2"));
        // The score must be at least 50, not exactly 50, because the level text is only checked
        // after whole steps.
        assertTrue(game.score.GetValue() >= 50);
    }

    /** A point on screen, below the header, on a live beetle and on no hornet, or null. */
    private static float[] beetleClearOfHornets(GameActivity game) {
        for (int i = 0; i < game.scene.getChildCount(); i++) {
            IEntity e = game.scene.getChildByIndex(i);
            // Clamps x into [2, cameraWidth - 2] so the tap lands on screen for a beetle
            // straddling an edge; contains then confirms the clamped point is still on that
            // beetle.
            float x = Math.min(Math.max(e.getX(), 2), Prefs.cameraWidth - 2);
            // Hornets are never chosen as targets, and the y window (120, 1100) keeps taps off the
            // header.
            if (e instanceof Beetle && !(e instanceof Hornet) && e.getTag() == 1 && e.getY() > 120 && e.getY() < 1100
                    && e.contains(x, e.getY()) && !hornetCovers(game, x, e.getY())) {
                return new float[] {x, e.getY()};
            }
        }
        return null;
    }

    /**
     * True when any hornet on the scene contains the point; such points are rejected as tap
     * targets.
     */
    private static boolean hornetCovers(GameActivity game, float x, float y) {
        for (int i = 0; i < game.scene.getChildCount(); i++) {
            IEntity e = game.scene.getChildByIndex(i);
            if (e instanceof Hornet && e.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pauseButtonStopsTheWaveTimerUntilResume() throws Exception {
        GameActivity game = Screen.start(GameActivity.class);
        Screen.advance(1);
        // The pause button is centred, 42.5 units below the top edge.
        Screen.tap(game, Prefs.cameraWidth / 2, Prefs.cameraHeight - 42.5f);
        assertTrue(shown(game).containsAll(Arrays.asList("Paused", "Resume", "Exit")));
        // Ten paused seconds spawn nothing, which shows the wave timer is stopped.
        Screen.advance(10);
        assertEquals(0, game.beetlesCount);
        Screen.tap(game, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100);
        assertEquals(Arrays.asList("Level 1", "Score 0"), shown(game));
        // 1 s before pausing plus 4.2 s after makes 5.2 s of running time, past the spawn. A timer
        // restarted on resume would stand at 4.2 s, before the 4.8 s mark, and would show no
        // beetles.
        Screen.advance(4.2);
        assertTrue(game.beetlesCount > 0);
    }

    @Test
    public void backTogglesPauseAndFreezesTheBeetles() throws Exception {
        GameActivity game = startWithFirstWave(LINE_OF_SEVEN);
        NormalBeetle beetle = reachable(game, NormalBeetle.class);
        // Back pauses: the beetle's y stays at the exact same float, and the beetle is hidden
        // while the pause screen shows.
        game.onBackPressed();
        float y = beetle.getY();
        Screen.advance(1);
        assertEquals(y, beetle.getY(), 0);
        assertFalse(beetle.isVisible());
        assertTrue(shown(game).contains("Paused"));
        game.onBackPressed();
        Screen.advance(0.1);
        // A smaller y after the second back means the beetle moved down, toward the cake.
        assertTrue(beetle.getY() < y);
        assertFalse(shown(game).contains("Paused"));
    }

    @Test
    public void leavingTheScreenPausesTheGame() throws Exception {
        ActivityController<GameActivity> controller = Screen.launch(GameActivity.class);
        GameActivity game = controller.get();
        // A lifecycle pause and stop followed by restart and resume must come back on the pause
        // screen, not running; ten seconds later no wave has spawned.
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(shown(game).contains("Paused"));
        Screen.advance(10);
        assertEquals(0, game.beetlesCount);
    }

    @Test
    public void leavingWhilePausedKeepsOneExitThatGoesWithTheWindow() throws Exception {
        ActivityController<GameActivity> controller = Screen.launch(GameActivity.class);
        GameActivity game = controller.get();
        // Back pauses, the activity pauses and resumes while already paused, and back again
        // resumes. Tapping where Exit stood must then not finish the activity, so no Exit button
        // is left over from the lifecycle pause.
        game.onBackPressed();
        controller.pause().resume();
        game.onBackPressed();
        Screen.tap(game, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 - 100);
        assertFalse(game.isFinishing());
    }

    @Test
    public void leavingWhileTheAssetsLoadDoesNotCrash() {
        // The executor drops every AsyncTask, so the activity is paused and stopped before its
        // assets load. The test passes when no exception is thrown.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop();
    }
}
