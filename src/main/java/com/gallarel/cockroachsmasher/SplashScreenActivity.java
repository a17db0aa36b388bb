package com.gallarel.cockroachsmasher;

import com.gallarel.cockroachsmasher.async.AsyncTaskLoader;
import com.gallarel.cockroachsmasher.async.IAsyncCallback;

import java.io.IOException;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the menu and the game: shows an empty splash scene while assetsToLoad() runs off the UI
 * thread, then sets the scene that onAssetsLoaded() builds from the loaded assets.
 */
public abstract class SplashScreenActivity extends BaseGameActivity {

	protected abstract void assetsToLoad();

	protected abstract Scene onAssetsLoaded();

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		new AsyncTaskLoader().execute(new IAsyncCallback() {
			@Override
			public void workToDo() {
				assetsToLoad();
			}

			@Override
			public void onComplete() {
				mEngine.setScene(onAssetsLoaded());
			}
		});
		pOnCreateSceneCallback.onCreateSceneFinished(new Scene());
	}
}
