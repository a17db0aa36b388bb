/*
 * Robolectric tests that drive MenuActivity through Screen. They preset or read the "Settings"
 * preferences and tap fixed scene points: the sound button at (centre + 250, 200), Play 100 units
 * above the centre and Exit 100 units below. They check the visible texts, the looping music, the
 * mute cross and any activity started.
 */
package com.gallarel.cockroachsmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallarel.cockroachsmasher.other.Prefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private SharedPreferences settings;

    @Before
    public void setUp() {
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTitlePlayExitAndMusicButNoHighScoreYet() throws Exception {
        MenuActivity menu = Screen.start(MenuActivity.class);
        // With no stored score only these four texts show, in child order.
        assertEquals(Arrays.asList("Cockroach", "Smasher", "Play", "Exit"), Screen.texts(Screen.scene(menu)));
        assertTrue(menu.music.isPlaying());
        assertTrue(menu.music.isLooping());
        assertFalse(menu.cross.isVisible());
    }

    @Test
    public void showsStoredHighScore() throws Exception {
        settings.edit().putInt("score", 37).apply();
        // A stored 37 adds a Highscore label and its value to the scene.
        MenuActivity menu = Screen.start(MenuActivity.class);
        assertTrue(Screen.texts(Screen.scene(menu)).containsAll(Arrays.asList("Highscore", "37")));
    }

    @Test
    public void soundButtonFlipsStoredSoundAndCross() throws Exception {
        MenuActivity menu = Screen.start(MenuActivity.class);
        // Each tap flips the stored "sound" flag. The getBoolean defaults are the opposite of the
        // expected value, so the checks fail if the key was never written.
        Screen.tap(menu, Prefs.cameraWidth / 2 + 250, 200);
        assertFalse(settings.getBoolean("sound", true));
        assertTrue(menu.cross.isVisible());
        assertFalse(menu.music.isPlaying());
        Screen.tap(menu, Prefs.cameraWidth / 2 + 250, 200);
        assertTrue(settings.getBoolean("sound", false));
        assertFalse(menu.cross.isVisible());
        assertTrue(menu.music.isPlaying());
    }

    @Test
    public void mutedSoundIsRestoredWithTheCross() throws Exception {
        // Preset before start, so the menu comes up muted: Prefs.soundEnabled is false, the cross
        // shows and the music is silent.
        settings.edit().putBoolean("sound", false).apply();
        MenuActivity menu = Screen.start(MenuActivity.class);
        assertFalse(Prefs.soundEnabled);
        assertTrue(menu.cross.isVisible());
        assertFalse(menu.music.isPlaying());
    }

    @Test
    public void playOpensTheGameAndLeavesTheMenu() throws Exception {
        MenuActivity menu = Screen.start(MenuActivity.class);
        Screen.tap(menu, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100);
        assertEquals(GameActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitFinishes() throws Exception {
        MenuActivity menu = Screen.start(MenuActivity.class);
        Screen.tap(menu, Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 - 100);
        assertTrue(menu.isFinishing());
        // Exit only finishes the menu; no next activity is started.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }
}
