/*
 * Plays a SoundPool sample once loading finishes, for slow playback on older Android versions. The
 * sample id and volume captured at load time are played on both channels at priority 1, with no
 * loop and rate 0.7.
 */
package app.lesson;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final BaseListFragment owner;
    public final int soundId;
    public final float volume;

    public SoundLoadListener(BaseListFragment owner, int soundId, float volume) {
        this.owner = owner;
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        int id = this.soundId;
        float vol = this.volume;
        BaseListFragment fragment = this.owner;
        try {
            fragment.soundPool.play(id, vol, vol, 1, 0, 0.7f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
