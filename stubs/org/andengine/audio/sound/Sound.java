/* Stand-in for AndEngine (not served here): a short sound effect. There is no audio output here: it
   keeps its file, volume and how often it was played. */
package org.andengine.audio.sound;

public class Sound {

    private final SoundManager mSoundManager;
    private final String mAssetPath;
    private float mVolume = 1;
    private int mPlayCount;

    Sound(SoundManager pSoundManager, String pAssetPath) {
        mSoundManager = pSoundManager;
        mAssetPath = pAssetPath;
    }

    public String getAssetPath() {
        return mAssetPath;
    }

    public void play() {
        mPlayCount++;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    /** The volume it plays at: its own times the manager's master volume. */
    public float getActualVolume() {
        return mVolume * mSoundManager.getMasterVolume();
    }
}
