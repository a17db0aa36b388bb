/*
 * Runs one playing screen of a tap-to-smash game on AndEngine. It loads every texture, the font
 * and the sounds, builds a single scene, and then drives waves of beetles, flies and hornets that
 * enter from above the top edge, while a cake loses pieces through DecreaseLife. A timer calls
 * GenerateWave, which picks one of seven formations and spawns each creature through CreateBeetle;
 * the creatures receive this activity and the scene, and the public methods here let them change
 * the score, the cake, the live counts and the game state. Shared state is small: the live counts,
 * isGameOver, and the scene's ignore-update flag, which doubles as the pause flag. Pause and
 * game-over overlays are built hidden up front and found again by their tags, so SetPaused,
 * GameOver and RestartGame toggle them by walking the scene's children. assetsToLoad must fill the
 * texture, font and sound fields before onAssetsLoaded uses them.
 */
package com.gallarel.cockroachsmasher;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gallarel.cockroachsmasher.objects.Beetle;
import com.gallarel.cockroachsmasher.objects.Cake;
import com.gallarel.cockroachsmasher.objects.Fly;
import com.gallarel.cockroachsmasher.objects.Hornet;
import com.gallarel.cockroachsmasher.objects.NormalBeetle;
import com.gallarel.cockroachsmasher.objects.PowerBeetle;
import com.gallarel.cockroachsmasher.objects.SmartBeetle;
import com.gallarel.cockroachsmasher.objects.SmashedBeetle;
import com.gallarel.cockroachsmasher.other.Counter;
import com.gallarel.cockroachsmasher.other.Function;
import com.gallarel.cockroachsmasher.other.Point;
import com.gallarel.cockroachsmasher.other.Prefs;
import com.gallarel.cockroachsmasher.other.Tags;
import com.gallarel.cockroachsmasher.other.TextButton;

import belvitor.ringtones.StartActivity;
import belvitor.utils.AdmobAds;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * Besides being the screen, the activity registers itself as an engine update handler, so onUpdate
 * runs on every engine frame, independent of the scene's pause flag.
 */
public class GameActivity extends SplashScreenActivity implements IUpdateHandler
{	
	//Music
	Music flySound, beeSound;
	
	//Sounds
	Sound smash1Sound, smash2Sound, smash3Sound, bigtapSound;
	Sound eatSound, ouchSound;
	Sound levelupSound, gameoverSound, clickSound;
	
	//Font
	Font gameFont;
	
	//Textures
	BitmapTextureAtlas mBGAtlas, mHeaderAtlas,
	mPauseAtlas, mWindowAtlas, mButtonAtlas, mCake1Atlas,  mCake2Atlas,  mCake3Atlas;
    ITextureRegion mBGTextureRegion, mHeaderTextureRegion,
	 mPauseTextureRegion, mWindowTextureRegion, mButtonTextureRegion, mCake1TextureRegion,  mCake2TextureRegion,  mCake3TextureRegion;

	
	
	public Boolean isGameOver = false;
			
	//Graphic
	BitmapTextureAtlas mBeetleAtlas, mBeetleSmashedAtlas, mFlyAtlas, mFlySmashedAtlas, mSmartBeetleAtlas, mSmartBeetleSmashedAtlas, mPowerBeetleAtlas, mPowerBeetleSmashedAtlas, mHornetAtlas;
	/**
	 * Cut in assetsToLoad into a 4x4 grid (16 frames) for the three beetle kinds and a 3x2 grid (6
	 * frames) for the fly and the hornet.
	 */
	TiledTextureRegion mBeetleTextureRegion, mFlyTextureRegion, mSmartBeetleTextureRegion, mPowerBeetleTextureRegion, mHornetTextureRegion;
	ITextureRegion mBeetleSmashedTextureRegion, mFlySmashedTextureRegion, mSmartBeetleSmashedTextureRegion, mPowerBeetleSmashedTextureRegion;
	
	/**
	 * Replaced by a fresh Cake on every RestartGame; DecreaseLife ends the game when its
	 * piecesCount reaches 0.
	 */
	Cake cake;
	/**
	 * The on-screen level Counter is also the game's level value: it sets wave speed in
	 * GenerateWave, the horde size in case 5 and the score needed for the next level in AddScore.
	 */
	Counter level;
	Counter score;
	
	//check beetles and smashed beetles count
	int beetlesCount = 0, fliesCount = 0, hornetsCount = 0;
	/**
	 * beetlesCount tracks live creatures of ids 0 to 3 (hornets are not counted), and its return
	 * to zero is what schedules the next wave. smashedCount counts AddScore calls since the last
	 * ClearField.
	 */
	int smashedCount = 0;
	
	Boolean isFlySoundPlaying = false, isHornetSoundPlaying = false;
	
	SharedPreferences mSettings;
	
	//Beetles to next level
	final static int beetlesToNextLevel = 50;
	/**
	 * A level n is left when the score reaches n*50, so levels 2, 3 and 4 start at 50, 100 and 150
	 * points. maxSmashedBeetles is how many AddScore calls pass before the smashed sprites are
	 * cleared.
	 */
	final static int maxSmashedBeetles = 10;
	/**
	 * Drives waves; built in onAssetsLoaded and re-armed by DecreaseBeetlesCount and RestartGame.
	 */
	TimerHandler timer;
	
	Camera mCamera;
	/**
	 * Null until onAssetsLoaded builds it, which onPause and onBackPressed check before pausing.
	 */
	Scene scene;
		
	/**
	 * One generator is shared by all wave choices, positions, counts and delays.
	 */
	Random random = new Random();
	
	public GameActivity()    
	{}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
    }
    
    @Override
    public EngineOptions onCreateEngineOptions() 
    {
    	// The camera has a fixed logical size from Prefs; every position in this class is in these
    	// units, with y growing upward, so cameraHeight is the top edge.
    	mCamera = new Camera(0, 0, Prefs.cameraWidth, Prefs.cameraHeight);
    	// FillResolutionPolicy stretches the fixed camera over the whole surface, and portrait
    	// orientation is locked.
    	EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
    	
    	engineOptions.getRenderOptions().setDithering(true);
    	// Sound and music must be enabled here, or the SoundFactory and MusicFactory calls in
    	// assetsToLoad have no managers to load into.
    	engineOptions.getAudioOptions().setNeedsSound(true);
    	engineOptions.getAudioOptions().setNeedsMusic(true);
    	// Multitouch lets several creatures be hit with different fingers at the same time.
    	engineOptions.getTouchOptions().setNeedsMultiTouch(true);
    	
    	return engineOptions;
    }

    //Waves
    Function waveFunction;
    /**
     * Scratch state for the wave being built; every GenerateWave call overwrites it, and nothing
     * reads it between waves.
     */
    float startX, speed;
    int mode;
	/**
	 * Called by the timer; chooses one of seven formations and spawns them through CreateBeetle.
	 * Every y is above cameraHeight, so each creature starts beyond the top edge, and later rows
	 * sit 140 units higher so they arrive one after another. Each formation adds at least one
	 * creature of ids 0 to 3, so beetlesCount rises and the next wave can be armed when it falls
	 * back to zero.
	 */
	void GenerateWave()
	{
		// After a game over no wave is built, even if the timer still fires.
		if(isGameOver)
			return;
		
		// GetValue is used as an int (it feeds putInt in GameOver), so level/4 is integer
		// division: levels 1 to 3 give speed 2.5, levels 4 to 7 give 3.5, and level 8 gives 4.5.
		speed = level.GetValue()/4 + 2.5f;
		// nextInt(7) yields 0 to 6, one value for each case below.
		mode = random.nextInt(7);
		switch(mode)
		{
		case 0://Line of plain beetles
		{
			// 1 to 10 plain beetles in one column, all handed the same Function object as their
			// path.
			int count = random.nextInt(10) + 1;
			waveFunction = new Function(Function.Type.Random);
			
			//generate beetles
			startX = random.nextFloat()*Prefs.cameraWidth;
			for(int i=0; i<count; i++)
			{
				CreateBeetle(startX,Prefs.cameraHeight + 140*i, 0, speed, waveFunction);
			}
		}
		break;
		
		case 1://Line of plain beetles with one fly or hornet
		{
			// At least two creatures, so at least one plain beetle remains besides the one at
			// smartPos, which becomes a fly (3) or a hornet (4).
			int count = random.nextInt(9) + 2;
			int smartPos = random.nextInt(count);
			waveFunction = new Function(Function.Type.Random);
			
			//generate beetles
			startX = random.nextFloat()*Prefs.cameraWidth;
			for(int i=0; i<count; i++)
			{
				if(i != smartPos)
					CreateBeetle(startX,Prefs.cameraHeight + 140*i, 0, speed, waveFunction);
				else
					CreateBeetle(startX,Prefs.cameraHeight + 140*i, randomID(new int[] {3, 4}), speed, waveFunction);
			}
		}
		break;
		
		case 2://Single power beetle
		{
			waveFunction = new Function(Function.Type.Random);
			// The x range is [100, cameraWidth), so the larger power beetle (scale 1.2) never
			// starts at the very left edge.
			startX = random.nextFloat()*(Prefs.cameraWidth-100) + 100;
			
			CreateBeetle(startX,Prefs.cameraHeight + 70, 2, speed, waveFunction);	
		}
		break;
		
		case 3://Row of three random beetles
		{
			// startX is in the left half, and the row spans startX, startX+200 and startX+400.
			startX = random.nextFloat()*(Prefs.cameraWidth/2);
			// Only this first path is built with the wave's start point; the others are made from
			// it with new Function(waveFunction), one per creature.
			waveFunction = new Function(Function.Type.Random, startX, Prefs.cameraHeight + 50);
			
			CreateBeetle(startX,Prefs.cameraHeight + 50, randomID(new int[] {0, 1, 3}), speed, waveFunction);
			// Only the middle slot can be a power beetle (id 2).
			CreateBeetle(startX + 200,Prefs.cameraHeight + 50, randomID(new int[] {0, 2, 3, 4}), speed, new Function(waveFunction));
			CreateBeetle(startX + 400,Prefs.cameraHeight + 50, randomID(new int[] {0, 1, 3}), speed, new Function(waveFunction));
		}
		break;
		
		// Three creatures form a row at +250, with one more above the middle at +470 and one below
		// it at +50, forming a plus sign around startX+200.
		case 4://Cross of five random beetles
		{
			startX = random.nextFloat()*(Prefs.cameraWidth/2);
			waveFunction = new Function(Function.Type.Random, startX, Prefs.cameraHeight + 100);
			
			CreateBeetle(startX,Prefs.cameraHeight + 250, randomID(new int[] {0, 3, 4}), speed, waveFunction);
			CreateBeetle(startX + 200,Prefs.cameraHeight + 250, randomID(new int[] {0, 2, 3, 4}), speed, new Function(waveFunction));
			CreateBeetle(startX + 400,Prefs.cameraHeight + 250, randomID(new int[] {0, 3, 4}), speed, new Function(waveFunction));
			CreateBeetle(startX + 200,Prefs.cameraHeight + 470, randomID(new int[] {0, 3}), speed, new Function(waveFunction));
			CreateBeetle(startX + 200,Prefs.cameraHeight + 50, randomID(new int[] {0, 3}), speed, new Function(waveFunction));
		}
		break;
		
		case 5:// Horde of smarties
		{
			
			// The horde grows with the level: at level 1 nextInt(1) is 0, giving 2 smart beetles;
			// at level 4 it gives 2 to 5. Level is never below 1, so the bound passed to nextInt
			// stays positive.
			int count = random.nextInt(level.GetValue()) + 2;
			// Capped at 8 smart beetles from level 7 onward.
			count = count>8?8:count;

			startX = random.nextFloat()*Prefs.cameraWidth;
			for(int i=0; i<count; i++)
			{
				// Smart beetles get no path; CreateBeetle does not pass one to SmartBeetle.
				CreateBeetle(startX,Prefs.cameraHeight + 140*i, 1, speed, null);
			}
		}
		break;
		
		case 6://Symmetric lines of plain beetles or flies
		{
			// Two columns of 1 to 6 creatures each, mirrored around the vertical center line.
			int count = random.nextInt(6) + 1;
			
			startX = random.nextFloat()*Prefs.cameraWidth/2;
			int id = randomID(new int[]{0,3});
			
			if(random.nextBoolean())
				waveFunction = new Function(Function.Type.Random, startX, Prefs.cameraHeight);
			else
				waveFunction = new Function(Function.Type.Random);
				
			for(int i=0; i<count; i++)
			{
				// The whole left column shares one id, either plain beetle or fly.
				CreateBeetle(startX,Prefs.cameraHeight + 140*i, id, speed, waveFunction);
			}
			
			// The right column gets its own path built from the left one, and its x mirrors the
			// left: startX 100 on a width of 720 puts it at 620.
			waveFunction = new Function(waveFunction);
			startX = Prefs.cameraWidth - startX;
			// The id is drawn again, so the two columns can differ, for example beetles on the
			// left and flies on the right.
			id = randomID(new int[]{0,3});
			for(int i=0; i<count; i++)
			{
				CreateBeetle(startX,Prefs.cameraHeight + 140*i, id, speed, waveFunction);
			}
		}
		break;
		}
	}
	
	//Get id of random beetle
	int randomID(int[] ids)
	{
		return ids[random.nextInt(ids.length)];
	}
	
	//Create beetle while generate wave
	void CreateBeetle(float x,float y, int id, float speed, Function path)
	{
		switch(id)
		{
			case 0://normal beetle
			// Each creature gets this activity, the scene and the shared vertex buffer manager,
			// and receives its own textures and smash sound here.
			new NormalBeetle(this, scene,x,y,0.8f, speed, 14, mBeetleTextureRegion, mBeetleSmashedTextureRegion, getVertexBufferObjectManager(), path, smash1Sound);
			beetlesCount++;
			break;
			
			case 1://smart beetle
			new SmartBeetle(this, scene,x,y,0.8f, speed, 14, mSmartBeetleTextureRegion, mSmartBeetleSmashedTextureRegion, getVertexBufferObjectManager(), smash2Sound);
			beetlesCount++;
			break;
			
			case 2://power beetle
			new PowerBeetle(this, scene,x,y,1.2f, speed, 14, mPowerBeetleTextureRegion, mPowerBeetleSmashedTextureRegion, getVertexBufferObjectManager(),  path, smash3Sound, bigtapSound);
			beetlesCount++;
			break;
			
			case 3://fly
			new Fly(this, scene,x,y,1, speed, 6, mFlyTextureRegion, mFlySmashedTextureRegion, getVertexBufferObjectManager(), path, smash1Sound);
			beetlesCount++;
			// A fly counts both as a beetle (for wave pacing) and as a fly (for the looping fly
			// sound).
			fliesCount++;
			break;
			
			case 4://hornet
			new Hornet(this, scene,x,y, 0.8f, speed, 6, mHornetTextureRegion, getVertexBufferObjectManager(), path);
			// Hornets raise only hornetsCount, so a surviving hornet never delays the next wave.
			hornetsCount++;
			break;
		}
	}
	
	/**
	 * Builds the three cake pieces, each with its own texture and fixed position; the middle piece
	 * is centered at x = cameraWidth/2.
	 */
	void CreateCake()
	{
		cake = new Cake(getEngine(), scene, new ITextureRegion[]{mCake1TextureRegion, mCake2TextureRegion, mCake3TextureRegion}, 
				new Point[]{new Point(195,70), new Point(Prefs.cameraWidth/2, 80), new Point(596,71)},
				getVertexBufferObjectManager()); 
	}
	
	/**
	 * Fades every smashed sprite now in the scene over 3 seconds and restarts the smashed count,
	 * so remains do not pile up indefinitely.
	 */
	void ClearField()
	{
		for(int i=0; i<scene.getChildCount(); i++)
		{
			IEntity e = scene.getChildByIndex(i);
			if(e.getTag() == Tags.BEETLESMASHED)
				((SmashedBeetle)e).DisappearAndDestroySelf(3f);
				
		}
		smashedCount = 0;
	}
	
	//populate scene
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException 
	{
		// The scene itself is built in onAssetsLoaded, so pScene is not used here; the callback
		// must still be finished for the engine to continue.
		getEngine().registerUpdateHandler(this);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) 
	{
		// Music is resumed rather than restarted, so a loop paused when the last fly or hornet
		// left continues from where it stopped. The isGamePaused check keeps it silent while the
		// game is paused, since this handler runs on the engine even then.
		if(Prefs.soundEnabled)
		{
			if(fliesCount>0 && !flySound.isPlaying() && !isGamePaused()) 
				flySound.resume();
	    	
			if(hornetsCount>0 &&!beeSound.isPlaying() && !isGamePaused()) beeSound.resume();
		}
	}

	@Override
	public void reset() 
	{}

	
	/**
	 * Back toggles pause instead of leaving; without a call to super, the back key never closes
	 * this screen.
	 */
	@Override
	public void onBackPressed() 
	{
		if(isGameLoaded() && scene!=null)
		{
			if(Prefs.soundEnabled) clickSound.play();
			// The scene's ignore-update flag is the pause state, so its current value decides
			// which way to toggle.
			if(scene.isIgnoreUpdate())
				SetPaused(false);
			else
				SetPaused(true);
		}
	}
	
	/**
	 * Kept so RestartGame can unregister the fade that GameOver put on the pause button.
	 */
	AlphaModifier pauseModifier;
	/**
	 * One cake bite: it is ignored once the game is over, including during a hornet's sting
	 * animation, and removing the last piece starts GameOver.
	 */
	public void DecreaseLife()
	{
		if(isGameOver)
			return;
		
		cake.Eat();
		
		if(Prefs.soundEnabled) eatSound.play();
		if(cake.piecesCount == 0)
				GameOver();
	}
	
	/**
	 * When the last counted creature goes, the single-shot wave timer is set to 2 to 4 seconds and
	 * restarted. During a game over it stays idle until RestartGame resets it.
	 */
	public void DecreaseBeetlesCount()
	{
		beetlesCount--;
		if(!isGameOver && beetlesCount == 0)
		{
			timer.setTimerSeconds(random.nextInt(3)+2);
			timer.reset();
		}
	}
	
	/**
	 * The fly loop pauses only when no flies remain; onUpdate resumes it when flies appear again.
	 */
	public void DecreaseFliesCount()
	{
		fliesCount--;
		if(fliesCount==0) flySound.pause();
	}
	
	public void DecreaseHornetsCount()
	{
		hornetsCount--;
		if(hornetsCount==0) beeSound.pause();
	}
	
	/**
	 * Ends a round: it stores a new best score, requests a full-screen ad, reveals the game-over
	 * overlay, hides the pause button and fades out every creature and smashed sprite.
	 */
	void GameOver()
	{
		isGameOver = true;
		
		// The best score lives under key "score" in the private "Settings" preferences, and it is
		// written only when beaten; a missing key reads as 0, so the first finished game always
		// records its score.
		mSettings = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		if(score.GetValue() > mSettings.getInt("score", 0))
		{	
			SharedPreferences.Editor edit = mSettings.edit();
			edit.putInt("score", score.GetValue());
			edit.apply();
		}
		
		// GameOver can run from an engine modifier callback, so the ad request is posted to the
		// main looper to run on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				inertial(GameActivity.this);
			}
		});
		
		for(int i=0; i<scene.getChildCount(); i++)
		{
			IEntity e =	scene.getChildByIndex(i);
			if(e.getTag() == Tags.GAMEOVERLABEl || e.getTag() == Tags.WINDOW) 
			{
				// The target alpha is read before the entity is zeroed: the window, built at alpha
				// 0.7, fades from 0 to 0.7 over 2 seconds, and the label fades from 0 to its own
				// alpha.
				AlphaModifier mod = new AlphaModifier(2, 0, e.getAlpha());
				e.setAlpha(0);
				e.setVisible(true);
				e.registerEntityModifier(mod);
			}
			else if(e.getTag() == Tags.RESTARTBUTTON || e.getTag() == Tags.EXITBUTTON)
			{
				AlphaModifier mod = new AlphaModifier(2, 0, e.getAlpha());
				e.setAlpha(0);
				e.setVisible(true);
				e.registerEntityModifier(mod);
				// Restart and Exit become touchable only now; RestartGame unregisters them again.
				scene.registerTouchArea(e);
			}
			else if(e.getTag() == Tags.PAUSEBUTTON)
			{
				// The pause button fades from 1 to 0 over 2 seconds but stays attached; the
				// modifier is kept so RestartGame can remove it.
				pauseModifier = new AlphaModifier(2, 1, 0);
				e.registerEntityModifier(pauseModifier);
			}
			else if(e.getTag() == Tags.BEETLE)
			{
				// Creatures stop taking touches and stop being hungry before they fade, so no bite
				// or smash lands during the 2-second fade-out.
				scene.unregisterTouchArea(e);
				Beetle b = ((Beetle)e);
				b.isHungry = false;
				b.DisappearAndDestroySelf(2f);
			}
			else if(e.getTag() == Tags.BEETLESMASHED)
			{
				((SmashedBeetle)e).DisappearAndDestroySelf(2f);
			}
		}
		if(Prefs.soundEnabled)gameoverSound.play();
	}
	
	/**
	 * A hornet sting ends the game after an animation. The hornet grows to three times its scale
	 * in 1 second (0.8 becomes 2.4), and GameOver runs when the growth finishes.
	 */
	public void HornetStung(final Hornet h)
	{
		if(isGameOver)
			return;
		
		// The flag is set at once, before GameOver, so other stings, cake bites, waves and pausing
		// are refused during the animation.
		isGameOver = true;
		h.registerEntityModifier(new ScaleModifier(1, h.getScaleX(), h.getScaleX()*3, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameOver();
			}
		}));	

		if(Prefs.soundEnabled)ouchSound.play();
	}
	
	/**
	 * Starts a new round on the same scene: level 1, score 0, a fresh cake, the overlays hidden
	 * and the wave timer running again.
	 */
	void RestartGame()
	{
		isGameOver = false;
		level.SetValue(1);
		score.SetValue(0);
		
		cake.Destroy();
		CreateCake();
		
		//Remove all game over layer objects
		for(int i=0; i<scene.getChildCount(); i++)
		{
			IEntity e =	scene.getChildByIndex(i);
			if(e.getTag() == Tags.PAUSEBUTTON)
			{
				// Removes the pause button's fade from GameOver and sets it back to fully visible.
				e.unregisterEntityModifier(pauseModifier);
				e.setAlpha(1);
			}
			else if(e.getTag() == Tags.GAMEOVERLABEl || e.getTag() == Tags.WINDOW || 
					e.getTag() == Tags.RESTARTBUTTON || e.getTag() == Tags.EXITBUTTON)
			{
				e.setVisible(false);
				
				//unregister window buttons as touch area on restart
				if(e.getTag() == Tags.RESTARTBUTTON || e.getTag() == Tags.EXITBUTTON)
					scene.unregisterTouchArea(e);
			}
		}
		
		// reset restarts the countdown with the last seconds set on the timer: 5 if no wave ever
		// ended, otherwise the 2 to 4 chosen in DecreaseBeetlesCount.
		timer.reset();
	}
	
	/**
	 * Adds points and raises the level by at most one per call: at level 2 with a score of 95,
	 * AddScore(10) reaches 105, which is at least 100, so the level becomes 3. Every call counts
	 * as one smash, whatever its points, and the 10th triggers ClearField.
	 */
	public void AddScore(int points)
	{
		score.Increase(points);
		if(score.GetValue() >= level.GetValue()*beetlesToNextLevel)
		{
			level.Increase(1);
			if(Prefs.soundEnabled) levelupSound.play();
		}
		smashedCount++;
		if(smashedCount>=maxSmashedBeetles)
		{
			ClearField();
		}
	}
	
	/**
	 * Switches between play and the pause window; the overlay and buttons are found by tag among
	 * the scene's children.
	 */
	void SetPaused(Boolean isPaused)
	{
		// Once the game is over, pausing is refused, so the layer that GameOver set up stays as it
		// is. This also keeps Resume and Restart, which sit at the same spot, from showing
		// together. Pausing a paused game (or resuming a running one) changes nothing, so the
		// window's buttons are never registered twice.
		if(isGameOver || scene.isIgnoreUpdate() == isPaused)
			return;
		
		// Ignoring updates freezes the scene and everything registered on it, including the wave
		// timer and every creature's movement.
		scene.setIgnoreUpdate(isPaused);
		for(int i=0; i<scene.getChildCount(); i++)
		{
			IEntity e =	scene.getChildByIndex(i);
			if(e.getTag() == Tags.BEETLE) 
			{
				// Creatures are hidden and lose touch while paused, so they can neither be seen
				// nor smashed.
				e.setVisible(!isPaused);
				if(!isPaused)
					scene.registerTouchArea(e);
				else
					scene.unregisterTouchArea(e);
			}
			else if(e.getTag() == Tags.BEETLESMASHED) 
			{
				e.setVisible(!isPaused);
			}
			else if(e.getTag() == Tags.PAUSELABEl || e.getTag() == Tags.WINDOW)
			{
				e.setVisible(isPaused);
			}
			else if(e.getTag() == Tags.RESUMEBUTTON || e.getTag() == Tags.EXITBUTTON)
			{
				// Resume and Exit respond only while the pause window is showing.
				e.setVisible(isPaused);
				if(isPaused)
					scene.registerTouchArea(e);
				else
					scene.unregisterTouchArea(e);
			}
		}
		// Sounds and music are muted engine-wide while paused; the Exit button sets sound volume
		// back to 1 because it leaves while this mute is still set.
		if(isPaused)
		{
			getEngine().getSoundManager().setMasterVolume(0);
			getEngine().getMusicManager().setMasterVolume(0);
		}
		else
		{
			getEngine().getSoundManager().setMasterVolume(1);
			getEngine().getMusicManager().setMasterVolume(1);
		}
	}
	
	@Override
	protected void onPause()
	{
		// The game is paused before super.onPause, so returning to the app shows the pause window.
		// While the assets still load there is no scene to pause.
		if(scene != null)
			SetPaused(true);
		super.onPause();
	}

	/**
	 * Builds the whole scene once, from assets already loaded in assetsToLoad: background, header,
	 * counters, pause button, hidden overlays, the cake and the wave timer.
	 */
	@Override
	protected Scene onAssetsLoaded() 
	{	
		scene = new Scene();
        
        //Background
        scene.setBackground(new SpriteBackground(new Sprite(Prefs.cameraWidth/2, Prefs.cameraHeight/2, mBGTextureRegion, getVertexBufferObjectManager())));
        
        //header
        Sprite header = new Sprite(Prefs.cameraWidth/2, Prefs.cameraHeight - 87, mHeaderTextureRegion, getVertexBufferObjectManager());
        // The header is half transparent; zIndex 7 keeps it above the play field and below the
        // counters and buttons at 8.
        header.setAlpha(0.5f);
        header.setZIndex(7);
        scene.attachChild(header);
        
        //Level counter
        level = new Counter(150, Prefs.cameraHeight - 50, gameFont, "Level ", 1, getVertexBufferObjectManager());
        // The font is loaded at size 80, so a scale of 0.5 draws the counters at about 40.
        level.setZIndex(8);
        level.setScale(0.5f);
        scene.attachChild(level);
        
        //Score counter
        score = new Counter(Prefs.cameraWidth - 150, Prefs.cameraHeight - 50, gameFont, "Score ", 0, getVertexBufferObjectManager());
        score.setZIndex(8);
        score.setScale(0.5f);
        score.SetShiftDirection(Counter.ShiftDirection.Left);
        scene.attachChild(score);
        
        //Pause Button
        Sprite pausebutton = new Sprite(Prefs.cameraWidth/2, Prefs.cameraHeight - 42.5f, mPauseTextureRegion, getVertexBufferObjectManager()){
        	@Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY){
                
            	if(event.isActionDown())
            	{
            		// The same button pauses or resumes depending on the scene's ignore-update
            		// flag; the click sound plays only on resume because pausing has just muted
            		// all sound.
            		if(scene.isIgnoreUpdate())
            		{
            			SetPaused(false);
            			if(Prefs.soundEnabled) clickSound.play();
            		}
            		else
					{
						SetPaused(true);
						
						// A full-screen ad is requested only when pausing, posted to the main
						// looper to run on the UI thread.
						new Handler(Looper.getMainLooper()).post(new Runnable() {

							@Override
							public void run() {
								inertial(GameActivity.this);
							}
						});
					}
				}
                    
                return true;
            
            }
        };
        pausebutton.setScale(0.4f);
        pausebutton.setZIndex(8);
        pausebutton.setTag(Tags.PAUSEBUTTON);
        scene.attachChild(pausebutton);
        scene.registerTouchArea(pausebutton);
        
        //GUI for pause and game over, set visible false and tags
        Text pause = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight - 330, gameFont, "Paused" , getVertexBufferObjectManager());
        pause.setVisible(false);
        pause.setTag(Tags.PAUSELABEl);
        pause.setZIndex(7);
        scene.attachChild(pause);
        
        // Built at alpha 0.7; GameOver later fades it in up to this value.
        Sprite pauseWindow = new Sprite(Prefs.cameraWidth/2, Prefs.cameraHeight/2, mWindowTextureRegion, getVertexBufferObjectManager());
        pauseWindow.setVisible(false);
        pauseWindow.setTag(Tags.WINDOW);
        pauseWindow.setZIndex(7);
        pauseWindow.setAlpha(0.7f);
        scene.attachChild(pauseWindow);
        
        // Resume and Restart occupy the same spot, 100 units above the center; only one is ever
        // visible.
        TextButton resume = new TextButton(scene, Prefs.cameraWidth/2, Prefs.cameraHeight/2 + 100, mButtonTextureRegion, gameFont, "Resume", getVertexBufferObjectManager())
        {
    		@Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY){
                
            	// Acts on touch-down, where Restart acts on touch-up.
            	if(event.isActionDown())
				{
            		SetPaused(false);
            		if(Prefs.soundEnabled) clickSound.play();
				}
                    
                super.onAreaTouched(event, touchX, touchY);
                return true;
            
            }
        };
        resume.setVisible(false);
        resume.setTag(Tags.RESUMEBUTTON);
        resume.setZIndex(8);
        scene.attachChild(resume);
        
        //Quit button on Game over window & pause window
        TextButton quit = new TextButton(scene, Prefs.cameraWidth/2, Prefs.cameraHeight/2 - 100, mButtonTextureRegion, gameFont, "Exit", getVertexBufferObjectManager())
        {
    		@Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY){
                
            	if(event.isActionDown())
				{
            		// Shared by the pause and game-over windows. It restores sound volume, opens
            		// MenuActivity and finishes this activity.
            		getEngine().getSoundManager().setMasterVolume(1);
	            	Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
	    			startActivity(intent);
	    			finish();
	    			
            		if(Prefs.soundEnabled) clickSound.play();
				}
                    
                super.onAreaTouched(event, touchX, touchY);
                return true;
            
            }
        };
        quit.setVisible(false);
        quit.setTag(Tags.EXITBUTTON);
        quit.setZIndex(8);
        scene.attachChild(quit);
        
        //Game over
        Text gameover = new Text(Prefs.cameraWidth/2, Prefs.cameraHeight - 300, gameFont, "Game Over" , getVertexBufferObjectManager());
        gameover.setVisible(false);
        gameover.setTag(Tags.GAMEOVERLABEl);
        gameover.setZIndex(7);
        scene.attachChild(gameover);
        
        //Restart button
        TextButton restart = new TextButton(scene, Prefs.cameraWidth/2, Prefs.cameraHeight/2 + 100, mButtonTextureRegion, gameFont, "Restart", getVertexBufferObjectManager())
        {
    		@Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY){
                
            	// The click plays on touch-down and the restart runs on release.
            	if(event.isActionUp())
				{
            		RestartGame();
            		
				}
            	else if(event.isActionDown()){
            		if(Prefs.soundEnabled) clickSound.play();
            	}
                    
                super.onAreaTouched(event, touchX, touchY);
                return true;
            
            }
        };
        restart.setVisible(false);
        restart.setTag(Tags.RESTARTBUTTON);
        restart.setZIndex(8);
        scene.attachChild(restart);
        
        //Cake creation
        CreateCake();
        
        //Scene Settings
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        // With binding on down and move, a touch that starts on an area keeps going to that area
        // even if the finger slides off it.
        scene.setTouchAreaBindingOnActionMoveEnabled(true);
        // Needed after all attach calls so the zIndex values set above decide drawing order.
        scene.sortChildren();
        
        //Beetle generator handler
        timer = new TimerHandler(5f, new ITimerCallback() 
        {                            
            // Built without auto-reset, so it fires once, 5 seconds after the scene starts; each
            // later wave comes from DecreaseBeetlesCount or RestartGame re-arming it.
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
                GenerateWave();
            }
        });                
        // Registered on the scene rather than the engine, so pausing the scene also stops the wave
        // countdown.
        scene.registerUpdateHandler(timer);
        
        getEngine().registerUpdateHandler(this);
                
        
		return scene;
	}

	@Override
	protected void assetsToLoad() 
	{
		//Atlas init
		 	mBGAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 2048, TextureOptions.BILINEAR);
	        // Each atlas must be large enough for its image. The factory calls below draw from the
	        // asset base path set just before them, so the path must be changed before each group
	        // of files.
	        mHeaderAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mHeaderAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 256);
	        mPauseAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mPauseAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
	        mWindowAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mWindowAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
	        mButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mButtonAtlas.addEmptyTextureAtlasSource(0, 0, 512, 256);
	        
	        mBeetleAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
	        mBeetleSmashedAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
	        
	        mSmartBeetleAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSmartBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
	        mSmartBeetleSmashedAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSmartBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
	        
	        mPowerBeetleAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mPowerBeetleAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
	        mPowerBeetleSmashedAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mPowerBeetleSmashedAtlas.addEmptyTextureAtlasSource(0, 0, 512, 512);
	       
	        mFlyAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFlyAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 256);
	        mFlySmashedAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFlySmashedAtlas.addEmptyTextureAtlasSource(0, 0, 256, 128);
	     
	        mHornetAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mHornetAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 512);
	        
	        mCake1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
	        mCake2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	        mCake3Atlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
	        
	        //Textures from assets
	        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gameobjects/");
	        // Tiled regions split one sheet into animation frames, for example 4 columns by 4 rows
	        // for beetle.png.
	        mBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBeetleAtlas, this, "beetle.png", 0, 0, 4, 4);
	        mBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBeetleSmashedAtlas, this.getAssets(), "beetle_smashed.png", 0, 0);
	        
	        mSmartBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSmartBeetleAtlas, this, "smart_beetle.png", 0, 0, 4, 4);
	        mSmartBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSmartBeetleSmashedAtlas, this.getAssets(), "smart_beetle_smashed.png", 0, 0);
	        
	        mPowerBeetleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mPowerBeetleAtlas, this, "power_beetle.png", 0, 0, 4, 4);
	        mPowerBeetleSmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPowerBeetleSmashedAtlas, this.getAssets(), "power_beetle_smashed.png", 0, 0);
	        
	        mFlyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mFlyAtlas, this, "fly.png", 0, 0, 3, 2);
	        mFlySmashedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFlySmashedAtlas, this.getAssets(), "fly_smashed.png", 0, 0);
	        
	        mHornetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHornetAtlas, this, "hornet.png", 0, 0, 3, 2);
	        
	        mCake1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake1Atlas, this.getAssets(), "cake1.png", 0, 0);
	        mCake2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake2Atlas, this.getAssets(), "cake2.png", 0, 0);
	        mCake3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCake3Atlas, this.getAssets(), "cake3.png", 0, 0);
	        
	        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/interface/");
	        mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBGAtlas, this.getAssets(), "bg.png", 0, 0);
	        mHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHeaderAtlas, this.getAssets(), "header.png", 0, 0);
	        mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPauseAtlas, this.getAssets(), "pause.png", 0, 0);
	        mWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWindowAtlas, this.getAssets(), "window.png", 0, 0);
	        mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonAtlas, this.getAssets(), "button.png", 0, 0);
	        
	        // Regions only describe areas of an atlas; nothing is drawn until each atlas is loaded
	        // to the GPU.
	        mBGAtlas.load();
	        mHeaderAtlas.load();
	        mPauseAtlas.load();
	        mWindowAtlas.load();
	        mButtonAtlas.load();
	        
	        mBeetleAtlas.load();
	        mBeetleSmashedAtlas.load();
	        mSmartBeetleAtlas.load();
	        mSmartBeetleSmashedAtlas.load();
	        mPowerBeetleAtlas.load();
	        mPowerBeetleSmashedAtlas.load();
	        mFlyAtlas.load();
	        mFlySmashedAtlas.load();
	        mHornetAtlas.load();

	        mCake1Atlas.load();
	        mCake2Atlas.load();
	        mCake3Atlas.load();
	        
	        //Font	        
	        FontFactory.setAssetBasePath("fonts/");
	        BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        fontTexture.addEmptyTextureAtlasSource(0, 0, 512, 512);
	        // The font is rasterized at size 80 in black with antialiasing, and it is used by
	        // every text, counter and text button in the scene.
	        gameFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "font.ttf", 80f, true, android.graphics.Color.BLACK);
	        gameFont.load();
	                
	        //Sounds
	        SoundFactory.setAssetBasePath("sfx/");
	        // fly.mp3 and bee.mp3 are loaded as Music and kept for long loops that onUpdate
	        // resumes and the count methods pause; the rest are one-shot Sounds.
	        MusicFactory.setAssetBasePath("sfx/");
	        // If any file fails, the files after it in this block are not created, and the
	        // exception is only printed.
	        try 
	        {
	        	flySound = MusicFactory.createMusicFromAsset(this.getEngine().getMusicManager(), this, "fly.mp3");
	        	beeSound = MusicFactory.createMusicFromAsset(this.getEngine().getMusicManager(), this, "bee.mp3");
				smash1Sound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "smash1.mp3");
				smash2Sound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "smash2.mp3");
				smash3Sound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "smash3.mp3");
				bigtapSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "bigtap.mp3");
				eatSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "eat.mp3");
				ouchSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "ouch.mp3");
				levelupSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "levelup.mp3");
				gameoverSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "gameover.mp3");
				clickSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "click.mp3");

			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Wraps the render surface in a RelativeLayout so a banner ad can sit over the game.
	 */
	@Override
    protected void onSetContentView() {
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The surface must be given the engine and this activity as its renderer before it is
        // shown.
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
        // The game surface is centered in the layout.
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        
        AdView adView = new AdView(this);
        adView.setAdUnitId(""); 
		AdRequest adRequest = new AdRequest.Builder().build();

	
        adView.setAdSize(AdSize.BANNER);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.loadAd(adRequest);
        adView.refreshDrawableState();
        relativeLayout.addView(adView);
        
        // The cast only works after addView, which gives the banner RelativeLayout parameters; the
        // rules pin it to the bottom and center it.
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        adView.setLayoutParams(adParams);
        
        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
    }
	
	/**
	 * Shows a full-screen ad only when AdmobAdsClass reports no purchase and
	 * StartActivity.show_admob is exactly "yes". GameOver and the pause button call this on the
	 * main thread.
	 */
	public void inertial(Activity act) {
    	if (!AdmobAdsClass.isPurchased(act)) {
    		if(StartActivity.show_admob!=null && !StartActivity.show_admob.isEmpty()
    				&& StartActivity.show_admob.equals("yes")){
            	 loadAdmob(act);
             }else if(StartActivity.show_fb!=null && !StartActivity.show_fb.isEmpty()){
            	 StartActivity.show_fb.equals("yes");
             }
    	}
    }

	/**
	 * Passes the context straight to AdmobAds.showAdmobFullScreenAds.
	 */
	public void loadAdmob(Context context){
		AdmobAds.showAdmobFullScreenAds(context);
		
	}
}
