/*
 * Builds one phrase's page from its fragment arguments and wires the speaker, record and play
 * icons to this fragment as their click listener. A tap on the record icon only asks for the
 * microphone permission; the launcher's callback gets this fragment as it is built. A tap on play
 * first ends any recording in progress: it stops the speaker animation, releases the recorder and
 * resets both icons. It then swaps the play icon to a stop image and starts the phrase audio
 * through the base class, and onCompletion puts the play icon back. stopRecording is shared by the
 * play path and onStop, and it clears the recorder field on every path.
 */
package app.lesson;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.billing.PagerTitleProvider;
import app.util.AppUtils;

import com.landelor.leanlanguagenew.R;

/**
 * Screen for one lesson phrase: shows its texts, plays its audio and records the learner; any
 * recorder still running is stopped in onStop.
 */
public class LessonAudioFragment extends BaseFragment implements View.OnClickListener {

    public ImageView speakerIcon;
    public ImageView recordIcon;
    public ImageView playIcon;
    public String audioUrl;
    public MediaRecorder recorder;
    public boolean isRecording;

    public final androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;

    public LessonAudioFragment() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // AndroidX only accepts registerForActivityResult before the fragment reaches CREATED, so
        // the launcher is registered here in the constructor rather than in a click handler.
        permissionLauncher = registerForActivityResult(contract, new PagerTitleProvider(6, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lesson_audio_item, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopRecording();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(null);
        TextView koreanTextView = view.findViewById(R.id.koreanTextView);
        // The main phrase uses the size stored under "text_size", while the other two text views
        // keep the size set in the layout.
        koreanTextView.setTextSize(preferences.getFloat("text_size"));
        TextView korean1TextView = view.findViewById(R.id.korean1TextView);
        TextView englishTextView = view.findViewById(R.id.englishTextView);
        speakerIcon = view.findViewById(R.id.speaker);
        speakerIcon.setOnClickListener(this);
        recordIcon = view.findViewById(R.id.record);
        recordIcon.setOnClickListener(this);
        playIcon = view.findViewById(R.id.play);
        playIcon.setOnClickListener(this);
        // The arguments must hold the phrase texts and the audio address under these keys, because
        // getArguments() is dereferenced with no null check.
        BaseBundle args = getArguments();
        String korean = args.getString("korean");
        String korean1 = args.getString("korean1");
        String english = args.getString("english");
        audioUrl = args.getString("audio");
        args.getInt("folder");
        koreanTextView.setText(korean);
        englishTextView.setText(english);
        // The second phrase line shows only when the language preference is on and korean1 has
        // text; in every other case the view is removed from layout.
        if (!preferences.getBoolean(getString(R.string.pref_key_language_korean)) || AppUtils.isEmptyString(korean1)) {
            korean1TextView.setVisibility(View.GONE);
        } else {
            korean1TextView.setText(korean1);
        }
    }

    /**
     * Nothing happens when recorder is null, so calling this twice (from a play tap and then
     * onStop) does no harm.
     */
    public final void stopRecording() {
        try {
            MediaRecorder mediaRecorder = recorder;
            if (mediaRecorder != null) {
                // Attempt to stop the recording
                mediaRecorder.stop();
                // Release the MediaRecorder object
                mediaRecorder.release();
                // Set the recorder to null to indicate that the recording is stopped
                recorder = null;
            }
        } catch (Exception e) {
            // If stopping fails, release and drop the recorder and print the stack trace
            recorder.release();
            // Clearing the field in the catch block as well keeps the null check above true on
            // later calls even after MediaRecorder.stop throws, which it does when stop follows
            // start too closely.
            recorder = null;
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.record) {
            // The permission request is made only on API 23 and later; on older devices a tap on
            // the record icon does nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
            }
        } else if (id == R.id.play) {
            // isRecording is only read and cleared in the shown code; when it is set, the speaker
            // background must be an AnimationDrawable or the cast throws.
            if (isRecording) {
                final AnimationDrawable background = (AnimationDrawable) speakerIcon.getBackground();
                background.stop();
                isRecording = false;
                stopRecording();
                speakerIcon.setBackgroundResource(R.drawable.sound_ic);
                recordIcon.setImageResource(R.drawable.ic_user);
            }
            // The stop image stays until onCompletion, which resets it to ic_play once the audio
            // ends.
            playIcon.setImageResource(R.drawable.ic_stop_next);
            playAudio(audioUrl, audioEnabled);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        stopAudio();
        playIcon.setImageResource(R.drawable.ic_play);
    }

}
