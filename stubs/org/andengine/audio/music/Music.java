/* Stand-in for AndEngine (not served here): a longer, loopable sound. There is no audio output here: it
   keeps its file, whether it is playing, its volume and its looping. */
package org.andengine.audio.music;

public class Music {

    private final MusicManager mMusicManager;
    private final String mAssetPath;
    private float mVolume = 1;
    private boolean mPlaying, mLooping;

    Music(MusicManager pMusicManager, String pAssetPath) {
        mMusicManager = pMusicManager;
        mAssetPath = pAssetPath;
    }

    public String getAssetPath() {
        return mAssetPath;
    }

    public void play() {
        mPlaying = true;
    }

    public void resume() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    /** The volume it plays at: its own times the manager's master volume. */
    public float getActualVolume() {
        return mVolume * mMusicManager.getMasterVolume();
    }
}
