package app.lesson;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.landelor.leanlanguagenew.R;

import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * wordList is final and never null. Subclasses only add to it.
 */
public class BaseFragment extends KoreanBaseFragment {
    public final boolean audioEnabled = true;
    public boolean pendingScroll = false;
    public ProgressBar progressBar;
    public final ArrayList wordList = new ArrayList();

    /**
     * Plays <filesDir>/<audio>.3gp after releasing any earlier player. On IOException it releases
     * the failed player, shows a toast and falls back to the raw resource "au" + audio. With
     * enabled false it only stops current audio.
     */
    public final void playAudio(String audio, boolean enabled) {
        if (enabled) {
            try {
                super.stopAudio();
                String dir = requireActivity().getFilesDir().getPath() + "/";
                MediaPlayer mediaPlayer = new MediaPlayer();
                this.mediaPlayer = mediaPlayer;
                mediaPlayer.setDataSource(dir + audio + ".3gp");
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                return;
            } catch (IOException e) {
                super.stopAudio();
                Toast.makeText(requireActivity(), getString(R.string.media_file_not_found), Toast.LENGTH_SHORT).show();
                String rawName = "au" + audio;
                if (!AppUtils.isEmptyString(rawName)) {
                    playRawAudio(rawName, this);
                }
                return;
            }
        }
        stopAudio();
    }
}
