/*
 * Base fragment that owns the single MediaPlayer its subclasses share, along with the settings
 * store and the optional title argument. playRawAudio builds a player from a raw resource looked
 * up by name and marks it as speech. When slowPlayback is set on Android M or later, it also slows
 * playback to 0.7 speed. stopAudio resets, releases and clears that player; onStop and the default
 * onCompletion both call it, so audio ends when the fragment stops.
 */
package app.lesson;

import core.SettingsStore;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class KoreanBaseFragment extends Fragment implements MediaPlayer.OnCompletionListener {
    public SettingsStore preferences;
    public MediaPlayer mediaPlayer;
    public boolean slowPlayback;
    public String title;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.preferences = SettingsStore.getInstance(requireContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.title = arguments.getString("title");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAudio();
    }

    public final void playRawAudio(String name, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopAudio();
            }
            // getIdentifier gives 0 for an unknown name, MediaPlayer.create then returns null, and
            // the next call throws into the catch, so nothing plays.
            this.mediaPlayer = MediaPlayer.create(requireActivity(), Uri.parse("android.resource://" + requireActivity().getPackageName() + "/raw/" + getResources().getIdentifier(name, "raw", requireActivity().getPackageName())));
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
            this.mediaPlayer.setAudioAttributes(builder.build());
            // slowPlayback is read only when a clip starts; callers raise and lower it around a
            // single call.
            if (this.slowPlayback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.mediaPlayer.setPlaybackParams(this.mediaPlayer.getPlaybackParams().setSpeed(0.7f));
            }
            this.mediaPlayer.setOnCompletionListener(onCompletionListener);
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
