/*
 * Drives one Robolectric run through the phrase screen of category 1. It turns on the Korean
 * preference, opens the word list, taps its second row and the info button, then checks the three
 * texts of the phrase. Recording and playback are tested in one fixed order, because playback
 * needs the file the recorder wrote. The first record tap only asks for the microphone, the
 * granted result starts the recorder, and the second tap stops it. Play then loads that same path,
 * and a double tap checks how players are replaced. State is read straight from the fragment's
 * fields: recorder, speakerIcon, isRecording and mediaPlayer.
 */
package com.landelor.leanlanguagenew;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.lesson.LessonAudioFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phrase screen (LessonAudioFragment) records the learner's voice and plays it back. */
@RunWith(RobolectricTestRunner.class)
public class PhraseScreenTest {

    @Test
    public void phraseScreenRecordsAfterThePermissionAndPlaysTheRecording() throws Exception {
        // Every media source reports a 1000 ms duration, so idling the main looper for 1000 ms
        // later reaches the end of playback and fires its completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so it is stored before the activity built
        // below reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_language_korean), true).commit();
        Intent intent = new Intent(app, DetailActivity.class).putExtra("index", 1).putExtra("cateId", 1)
                .putExtra("title", "Greetings");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppStart.settle(app);
        ListView list = activity.findViewById(R.id.listview);
        // The list has no laid-out window here, so it is measured and laid out by hand; without
        // this getChildAt returns null and there is no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Clicks the second visible row: position 1, id 2.
        list.performItemClick(list.getChildAt(1), 1, 2);
        activity.findViewById(R.id.info).performClick();
        AppStart.settle(app);
        // The phrase screen replaces the list in the same main_content container, so it is looked
        // up there after settling.
        LessonAudioFragment phrase = (LessonAudioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        View screen = phrase.requireView();
        assertEquals("정말 감사합니다", ((TextView) screen.findViewById(R.id.koreanTextView)).getText().toString());
        assertEquals("jeongmal gamsahamnida", ((TextView) screen.findViewById(R.id.korean1TextView)).getText().toString());
        assertEquals("Thank you very much", ((TextView) screen.findViewById(R.id.englishTextView)).getText().toString());

        // Record asks for the microphone first; nothing records until it is granted.
        ImageView record = screen.findViewById(R.id.record);
        record.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // While the permission request is pending, no recorder has been created.
        assertNull(phrase.recorder);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not answer the request itself, so the granted result is handed to the
        // activity, which then starts recording.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MediaRecorder recorder = phrase.recorder;
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        // The same path is checked again below as the player's data source, tying playback to this
        // recording.
        String recording = activity.getFilesDir().getPath() + "/c1_02.3gp";
        assertEquals(recording, shadowRecorder.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        AnimationDrawable speaker = (AnimationDrawable) phrase.speakerIcon.getBackground();
        assertTrue(speaker.isRunning());

        // The next tap (the permission now held) stops it.
        record.performClick();
        // Lets work posted to the main thread during the stop run before the released state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertFalse(phrase.isRecording);
        assertFalse(speaker.isRunning());

        ImageView play = screen.findViewById(R.id.play);
        play.performClick();
        assertEquals(DataSource.toDataSource(recording), shadowOf(phrase.mediaPlayer).getDataSource());
        // While playing, the button shows the stop icon; after the 1000 ms reported duration
        // completes, it returns to the play icon.
        assertEquals(R.drawable.ic_stop_next, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Play again while it plays: the first player is released before the next one starts.
        play.performClick();
        // Keeps the first player, because the second tap replaces the mediaPlayer field.
        MediaPlayer first = phrase.mediaPlayer;
        play.performClick();
        // END is the state the shadow player takes after release, so the first player was released
        // before the second began.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(phrase.mediaPlayer.isPlaying());
    }
}
