/*
 * Main menu screen for the game, built on the AndEngine activity base it extends. assetsToLoad
 * creates the textures, fonts, click sound and looping music, and onAssetsLoaded builds the menu
 * scene from those fields, so it must run after them. The scene has a Play button that opens
 * GameActivity, an Exit button, a sound toggle and, when one is stored, the high score. Sound on
 * or off lives in the shared static Prefs.soundEnabled and is saved under "sound" in the private
 * "Settings" preferences.
 */
package com.gallarel.cockroachsmasher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import com.gallarel.cockroachsmasher.other.Prefs;
import com.gallarel.cockroachsmasher.other.TextButton;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;

public class MenuActivity extends SplashScreenActivity {

	BitmapTextureAtlas mBGAtlas;
	ITextureRegion mBGTextureRegion;

	BitmapTextureAtlas mWindowAtlas;
	ITextureRegion mWindowTextureRegion;

	BitmapTextureAtlas mButtonAtlas;
	ITextureRegion mButtonTextureRegion;

	BitmapTextureAtlas mSoundButtonAtlas;
	ITextureRegion mSoundButtonTextureRegion;

	BitmapTextureAtlas mCrossAtlas;
	ITextureRegion mCrossTextureRegion;

	BitmapTextureAtlas mLeaderboardAtlas;
	ITextureRegion mLeaderboardTextureRegion;

	Font menuFont;
	Font headFont;

	Sound clickSound;
	Music music;

	Sprite cross;

	Camera mCamera;

	/**
	 * Assigned only in onAssetsLoaded, so anything that reads it, such as getHighScore or the
	 * sound toggle, works only after the scene has been built.
	 */
	SharedPreferences mSettings;

	Boolean useGooglePlayServices = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
	  super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns the stored "score", or 0 when none has been saved yet.
	 */
	public int getHighScore() {
		return mSettings.getInt("score", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers a fixed Prefs.cameraWidth by Prefs.cameraHeight area, and
		// FillResolutionPolicy stretches it to fill the device screen.
		mCamera = new Camera(0, 0, Prefs.cameraWidth,
				Prefs.cameraHeight);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				mCamera);
		engineOptions.getRenderOptions().setDithering(true);
		// Both flags are needed so the engine's sound and music managers exist for the factories
		// in assetsToLoad and for the volume changes in onPause and onResume.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onBackPressed() {
		// Closes the menu outright; the Exit button also routes here.
		finish();
	}

	@Override
	public void onPopulateScene(Scene scene,
			IGameInterface.OnPopulateSceneCallback pPopulateSceneCallback) throws IOException {
		// The whole scene is already built in onAssetsLoaded, so there is nothing to add and
		// population is reported finished at once.
		pPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();
	}

	@Override
	protected synchronized void onResume() {
		// Undoes onPause, which sets both master volumes to 0 so the looping music falls silent in
		// the background without losing its place.
		getEngine().getSoundManager().setMasterVolume(1);
		getEngine().getMusicManager().setMasterVolume(1);
		super.onResume();
	}

	@Override
	protected void onPause() {
		getEngine().getSoundManager().setMasterVolume(0);
		getEngine().getMusicManager().setMasterVolume(0);
		super.onPause();
	}

	@Override
	protected Scene onAssetsLoaded() {
		Scene menuScene = new Scene();
		// The background is centred at half the camera size, so positions here are centre points.
		Sprite background = new Sprite(Prefs.cameraWidth / 2,
				Prefs.cameraHeight / 2, mBGTextureRegion,
				getVertexBufferObjectManager());
		menuScene.setBackground(new SpriteBackground(background));

		Text cockroach = new Text(Prefs.cameraWidth / 2,
				Prefs.cameraHeight - 150, headFont, "Cockroach",
				getVertexBufferObjectManager());
		menuScene.attachChild(cockroach);

		Text smasher = new Text(Prefs.cameraWidth / 2,
				Prefs.cameraHeight - 250, headFont, "Smasher",
				getVertexBufferObjectManager());
		menuScene.attachChild(smasher);

		Sprite menuWindow = new Sprite(Prefs.cameraWidth / 2,
				Prefs.cameraHeight / 2, mWindowTextureRegion,
				getVertexBufferObjectManager());
		// The window gets z-index 5 and the buttons 6, so once sortChildren runs at the end, the
		// buttons draw over the 70%-opaque window.
		menuWindow.setZIndex(5);
		menuWindow.setAlpha((float) 0.7);

		menuScene.attachChild(menuWindow);

		TextButton playButton = new TextButton(menuScene,
				Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 + 100, mButtonTextureRegion, menuFont,
				"Play", getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The click plays on press, but navigation waits for release. finish closes the
				// menu so it is not left running behind the game.
				if (pSceneTouchEvent.isActionUp()) {
					Intent intent = new Intent(getApplicationContext(),
							GameActivity.class);
					startActivity(intent);
					finish();
				} else if (pSceneTouchEvent.isActionDown()) {
					if (Prefs.soundEnabled)
						clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Returning true consumes the touch so it goes to no other area.
				return true;
			}
		};
		playButton.setZIndex(6);
		menuScene.registerTouchArea(playButton);
		menuScene.attachChild(playButton);

		TextButton exitButton = new TextButton(menuScene,
				Prefs.cameraWidth / 2, Prefs.cameraHeight / 2 - 100, mButtonTextureRegion, menuFont,
				"Exit", getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same press and release split as Play; release ends the activity through
				// onBackPressed.
				if (pSceneTouchEvent.isActionUp()) {
					onBackPressed();
				} else if (pSceneTouchEvent.isActionDown()) {
					if (Prefs.soundEnabled)
						clickSound.play();
				}
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				return true;
			}
		};
		exitButton.setZIndex(6);
		menuScene.registerTouchArea(exitButton);
		menuScene.attachChild(exitButton);

		// Cross drawn over the sound button while sound is muted
		cross = new Sprite(0, 0, mCrossTextureRegion,
				getVertexBufferObjectManager());
		cross.setVisible(false);
		cross.setZIndex(6);

		Sprite soundsButton;
		soundsButton = new Sprite(Prefs.cameraWidth / 2 + 250, 200,
				mSoundButtonTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Prefs.soundEnabled) {
						Prefs.soundEnabled = false;
						SharedPreferences.Editor editor = mSettings.edit();
						editor.putBoolean("sound", false);
						editor.apply();
						music.pause();
						cross.setVisible(true);
					} else {
						Prefs.soundEnabled = true;
						SharedPreferences.Editor editor = mSettings.edit();
						editor.putBoolean("sound", true);
						editor.apply();
						music.resume();
						cross.setVisible(false);
					}
					// Checked after the flip, so the click is heard only when sound has just been
					// turned on.
					if (Prefs.soundEnabled)
						clickSound.play();
					// Shrinking from the resting scale of 0.8 to 0.7 while pressed, then back on
					// release, gives press feedback.
					setScale((float) 0.7);
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale((float) 0.8);
				}
				return true;
			}
		};

		soundsButton.setScale((float) 0.8);
		soundsButton.setZIndex(5);
		menuScene.attachChild(soundsButton);
		menuScene.registerTouchArea(soundsButton);

		// The cross takes the sound button's position and is drawn at half size and 70% opacity
		// over it.
		cross.setPosition(soundsButton);
		cross.setScale((float) 0.5);
		cross.setAlpha((float) 0.7);
		menuScene.attachChild(cross);

		mSettings = getSharedPreferences("Settings", Context.MODE_PRIVATE);

		// Defaults to true when nothing is saved. If sound is on, the music starts; otherwise the
		// cross is shown so the button matches the muted state.
		Prefs.soundEnabled = mSettings.getBoolean("sound", true);
		if (Prefs.soundEnabled)
			music.play();
		else
			cross.setVisible(true);
		int highscore = mSettings.getInt("score", 0);
		// A stored 0 is the same as the default, so the label appears only once a positive score
		// has been saved.
		if (highscore > 0) {
			Text highscoreLabel = new Text(Prefs.cameraWidth / 2, 210, menuFont,
					"Highscore", getVertexBufferObjectManager());
			highscoreLabel.setScale((float) 0.5);
			menuScene.attachChild(highscoreLabel);
			// The Text gets room for 100 characters, well above what any int's decimal form needs.
			Text highscoreText = new Text(Prefs.cameraWidth / 2, 155, menuFont,
					Integer.toString(highscore), 100,
					getVertexBufferObjectManager());
			highscoreText.setScale((float) 0.5);
			menuScene.attachChild(highscoreText);
		}

		// With binding enabled, the area that received the press keeps getting move and release
		// events even if the finger slides off it. Without this, a button could miss its release.
		menuScene.setTouchAreaBindingOnActionDownEnabled(true);
		menuScene.setTouchAreaBindingOnActionMoveEnabled(true);
		// Required for the z-indexes set above to change the draw order.
		menuScene.sortChildren();
		return menuScene;
	}

	@Override
	protected void assetsToLoad() {
		// Each image gets its own power-of-two atlas and is placed at 0,0. The atlases are
		// uploaded with load only after all regions are created.
		mBGAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 2048,
				TextureOptions.BILINEAR);
		mWindowAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024,
				512, TextureOptions.BILINEAR);
		mWindowAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
		mButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mButtonAtlas.addEmptyTextureAtlasSource(0, 0, 512, 256);
		mSoundButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSoundButtonAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
		mCrossAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCrossAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
		mLeaderboardAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLeaderboardAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);

		// The base path is a static setting of the factory, so it must be set before the
		// createFromAsset calls that follow.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/interface/");

		mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBGAtlas, this.getAssets(), "bg.png", 0, 0);
		mWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mWindowAtlas, this.getAssets(),
						"window.png", 0, 0);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mButtonAtlas, this.getAssets(),
						"button.png", 0, 0);
		mSoundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSoundButtonAtlas, this.getAssets(),
						"sound_button.png", 0, 0);
		mCrossTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCrossAtlas, this.getAssets(),
						"cross.png", 0, 0);
		mLeaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mLeaderboardAtlas, this.getAssets(), "leaderboard.png", 0, 0);

		mBGAtlas.load();
		mWindowAtlas.load();
		mButtonAtlas.load();
		mSoundButtonAtlas.load();
		mCrossAtlas.load();
		mLeaderboardAtlas.load();

		FontFactory.setAssetBasePath("fonts/");

		BitmapTextureAtlas menuFontAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menuFontAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		// Size 80, antialiased, black glyphs. The title font below uses the same settings at size
		// 100.
		menuFont = FontFactory.createFromAsset(getFontManager(), menuFontAtlas,
				getAssets(), "font.ttf", 80, true, Color.BLACK);
		menuFont.load();

		BitmapTextureAtlas headFontAtlas = new BitmapTextureAtlas(
				getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		headFontAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
		headFont = FontFactory.createFromAsset(getFontManager(),
				headFontAtlas, getAssets(), "headfont.ttf", 100, true,
				Color.BLACK);
		headFont.load();

		SoundFactory.setAssetBasePath("sfx/");
		// If the asset fails to load, the exception is only printed and clickSound stays null.
		try {
			clickSound = SoundFactory.createSoundFromAsset(getEngine()
					.getSoundManager(), this, "click.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
		MusicFactory.setAssetBasePath("mfx/");
		try {
			music = MusicFactory.createMusicFromAsset(getEngine()
					.getMusicManager(), this, "menu.mp3");
			// The volume is divided by 1.7, so a volume of 1.0 becomes about 0.59. Looping keeps
			// the menu music repeating until it is paused.
			music.setVolume(music.getVolume() / (float) 1.7);
			music.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
