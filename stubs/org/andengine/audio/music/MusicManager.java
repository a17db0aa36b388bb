/* Stand-in for AndEngine (not served here): keeps the master volume of every music it made (0 mutes
   them all). */
package org.andengine.audio.music;

public class MusicManager {

    private float mMasterVolume = 1;

    public float getMasterVolume() {
        return mMasterVolume;
    }

    public void setMasterVolume(float pMasterVolume) {
        mMasterVolume = pMasterVolume;
    }
}
