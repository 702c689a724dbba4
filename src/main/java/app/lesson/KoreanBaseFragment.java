package app.lesson;

import common.TemplateAdInterface;
import settings.SettingsStore;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.v_2;

/**
 * Holds the one MediaPlayer used by every subclass. Each new clip replaces it.
 */
public class KoreanBaseFragment extends v_2 implements MediaPlayer.OnCompletionListener {
    public SettingsStore preferences;
    public MediaPlayer mediaPlayer;
    public boolean slowPlayback;
    public String title;

    @Override
    public void A(Bundle bundle) {
        super.A(bundle);
        this.preferences = SettingsStore.getInstance(m());
        Bundle arguments = this.l;
        if (arguments != null) {
            this.title = arguments.getString("title");
        }
    }

    @Override
    public void M() {
        this.J = true;
        stopAudio();
    }

    /**
     * Finds the raw resource by name in the app package and plays it through an android.resource
     * URI built from its numeric id. Any current playback is stopped first. If the player cannot
     * be created, the exception is printed and mediaPlayer stays null.
     */
    public final void playRawAudio(String name, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopAudio();
            }
            MediaPlayer create = MediaPlayer.create(k(), Uri.parse("android.resource://" + T().getPackageName() + "/raw/" + p().getIdentifier(name, "raw", T().getPackageName())));
            this.mediaPlayer = create;
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setUsage(1).setContentType(2);
            this.mediaPlayer.setAudioAttributes(builder.build());
            // Slow playback is applied only on API 23+ and only while slowPlayback is set.
            if (this.slowPlayback && Build.VERSION.SDK_INT >= 23) {
                MediaPlayer player = this.mediaPlayer;
                player.setPlaybackParams(TemplateAdInterface.slowParams(player.getPlaybackParams()));
            }
            this.mediaPlayer.setOnCompletionListener(onCompletionListener);
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this call mediaPlayer is always null.
     */
    public void stopAudio() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopAudio();
    }
}
