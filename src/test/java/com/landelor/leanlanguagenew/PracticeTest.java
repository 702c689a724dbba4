/*
 * Tests the skill rating screen and the practice screen reached from the menu of category 3's word
 * list. The openPractice helpers open the list and can run SQL on the app database before the
 * rating screen loads. They then tap one skill card and return the PracticeFragment, leaving the
 * activity and rating fields set for the test to use. tile walks the view tree for a clickable
 * TextView with a given label, so answers are given the way a user taps them. The tests cover
 * listening options, speaking through the system and the in-app recognizer, reading word
 * arrangement, and writing letter tiles. Others cover the statistic and goal count stored after
 * ten right answers, a tap made before the statistic loads, and the AppUtils.isSimilar threshold.
 */
package com.landelor.leanlanguagenew;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.lesson.PracticeFragment;
import app.lesson.SkillRatingFragment;
import app.quiz.QuizView;
import app.quiz.WordArrangeView;
import app.util.AppUtils;
import core.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Skill rating and practice in its four skills, from the word list's menu. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Set in setUp and read by every helper.
     */
    private Application app;
    /**
     * Set by openWordList; the menu clicks, the current() lookup and the results for the activity
     * all go through it.
     */
    private DetailActivity activity;
    /**
     * Set by openPractice, so tests can later check that finishing a round returns to this same
     * rating instance.
     */
    private SkillRatingFragment rating;

    @Before
    public void setUp() {
        // Every source reports a 1000 ms duration, so the players in practice and search can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
    }

    /** Category 3's word list, its menu's skill rating, then a tap on one skill's card. */
    private PracticeFragment openPractice(int skillLayout) throws Exception {
        return openPractice(skillLayout, null);
    }

    /**
     * The SQL runs between opening the word list and opening the rating screen, so the rating
     * screen and the practice read the changed rows.
     */
    private PracticeFragment openPractice(int skillLayout, String sql) throws Exception {
        openWordList();
        if (sql != null) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("landelor.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.execSQL(sql);
            db.close();
        }
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        AppStart.settle(app);
        rating = (SkillRatingFragment) current();
        rating.requireView().findViewById(skillLayout).performClick();
        AppStart.settle(app);
        PracticeFragment practice = (PracticeFragment) current();
        // A hidden word progress bar means the practice's words have loaded, so practiceText and
        // currentDetail are ready for the caller.
        assertEquals(View.GONE, practice.requireView().findViewById(R.id.progressBarWord).getVisibility());
        return practice;
    }

    private void openWordList() throws Exception {
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra("index", 1).putExtra("cateId", 3).putExtra("title", "Travel");
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppStart.settle(app);
    }

    /**
     * Returns Object so that each caller casts to the screen it expects; a wrong cast fails the
     * test at once.
     */
    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static QuizView quiz(PracticeFragment practice) {
        return practice.requireView().findViewById(R.id.quizParent);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tile (or option) showing exactly this text that can still be tapped. */
    private static TextView tile(View view, String label) {
        // The search is depth first and returns the first match in child order. Tiles already used
        // are skipped because they are not clickable, so a repeated letter resolves to the next
        // unused tile. It returns null when nothing matches, which makes the caller's performClick
        // throw.
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(label)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = tile(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int background(View view) {
        // Gives the drawable resource id the background was built from, so it can be compared with
        // R.drawable.correct or R.drawable.wrong.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * A right answer is recognised only by the result message not being "You are wrong!". The
     * status line always shows the expected text, whichever way the answer went.
     */
    private void assertFeedback(PracticeFragment practice, boolean right) {
        View root = practice.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.reedbackLayout).getVisibility());
        assertEquals("Correct answer: " + practice.practiceText, text(root, R.id.txtStatus));
        assertEquals(right ? "Continue" : "Try Again", text(root, R.id.txtMsgReedback));
        if (right) {
            assertNotEquals("You are wrong!", text(root, R.id.resultMessage));
        } else {
            assertEquals("You are wrong!", text(root, R.id.resultMessage));
        }
    }

    @Test
    public void listeningShowsTheWordsTranslationAndColoursTheTappedTile() throws Exception {
        PracticeFragment practice = openPractice(R.id.listening_layout);
        View root = practice.requireView();
        assertEquals("Choose the best answer", text(root, R.id.instructionText));
        // The main text shows the English translation, while the four options carry practiceText,
        // the phrase to pick.
        assertEquals(practice.currentDetail.english, text(root, R.id.mainText));
        root.findViewById(R.id.playButton).performClick();
        // The raw resource name is "au" followed by the detail's audio value; an id of 0 would
        // mean no such resource exists.
        int tone = app.getResources().getIdentifier("au" + practice.currentDetail.audio, "raw", app.getPackageName());
        assertNotEquals(0, tone);
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://" + app.getPackageName() + "/raw/" + tone)),
                shadowOf(practice.mediaPlayer).getDataSource());
        assertTrue(practice.mediaPlayer.isPlaying());
        View options = quiz(practice);
        String answer = practice.practiceText;
        TextView wrong = null;
        // Keeps the last of the four options that differs from the answer, as the wrong one to
        // tap.
        for (int id : new int[]{R.id.button_option_1, R.id.button_option_2, R.id.button_option_3, R.id.button_option_4}) {
            TextView option = options.findViewById(id);
            if (!option.getText().toString().equals(answer)) {
                wrong = option;
            }
        }
        assertNotNull(tile(options, answer));
        wrong.performClick();
        assertEquals(R.drawable.wrong, background(wrong));
        assertFeedback(practice, false);

        // Next after a wrong answer hides the feedback and moves to another phrase. The one wrong
        // tap leaves mistakeCount at 1 after the right answer.
        practice.nextButton.performClick();
        assertEquals(View.GONE, root.findViewById(R.id.reedbackLayout).getVisibility());
        assertNotEquals(answer, practice.practiceText);
        TextView right = tile(options, practice.practiceText);
        right.performClick();
        assertEquals(R.drawable.correct, background(right));
        assertFeedback(practice, true);
        assertEquals(1, practice.mistakeCount);
    }

    @Test
    public void aTapBeforeTheStatisticHasLoadedOpensNothing() throws Exception {
        openWordList();
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        // Only the pending fragment transaction runs, not the full settle, so the statistic is
        // still null when the card is tapped.
        activity.getSupportFragmentManager().executePendingTransactions();
        rating = (SkillRatingFragment) current();
        assertNull(rating.stats);
        rating.requireView().findViewById(R.id.listening_layout).performClick();
        AppStart.settle(app);
        // The first tap is ignored while stats is null. After settling, the same tap opens the
        // practice.
        assertSame(rating, current());
        rating.requireView().findViewById(R.id.listening_layout).performClick();
        AppStart.settle(app);
        assertTrue(current() instanceof PracticeFragment);
    }

    @Test
    public void listeningOnACategoryOfThreePhrasesOffersTheThree() throws Exception {
        PracticeFragment[] opened = new PracticeFragment[1];
        // A one-element array carries the result out of the lambda, which cannot assign a local
        // variable.
        AppStart.endsWithinAMinute(() -> opened[0] = openPractice(R.id.listening_layout,
                "DELETE FROM language WHERE cateId = 3 AND id > (SELECT MIN(id) + 2 FROM language WHERE cateId = 3)"));
        PracticeFragment practice = opened[0];
        View options = quiz(practice);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.button_option_1, R.id.button_option_2, R.id.button_option_3, R.id.button_option_4}) {
            shown.add(((TextView) options.findViewById(id)).getText().toString());
        }
        assertTrue(shown.contains(practice.practiceText));
        // With three phrases, one slot stays blank. Four distinct values mean the three shown
        // phrases are all different and only one blank exists.
        assertEquals(1, Collections.frequency(shown, ""));
        assertEquals(4, new HashSet<>(shown).size());
        tile(options, practice.practiceText).performClick();
        assertFeedback(practice, true);
    }

    @Test
    public void tenRightAnswersStoreTheStatisticCountTheGoalAndAddAStar() throws Exception {
        PracticeFragment practice = openPractice(R.id.listening_layout,
                "UPDATE statistic SET listening = 2, speaking = 3, reading = 4, writing = 1, mistake = 5 WHERE cateId = 3");
        assertEquals(Arrays.asList(2f, 3f, 4f, 1f), Arrays.asList(rating.listeningBar.getRating(),
                rating.speakingBar.getRating(), rating.readingBar.getRating(), rating.writingBar.getRating()));
        AlertDialog dialog = tenRightAnswers(practice);
        assertEquals("You finished this practice. Mistakes: 0.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("landelor.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT listening, speaking, mistake FROM statistic WHERE cateId = 3", null);
        row.moveToFirst();
        // Listening rises from 2 to 3 and speaking stays 3. The mistake column rises from 5 to 6
        // for this round, even though the dialog reports 0 mistakes.
        assertEquals(Arrays.asList(3, 3, 6), Arrays.asList(row.getInt(0), row.getInt(1), row.getInt(2)));
        row.close();
        db.close();
        // The goal count key ends in today's date stamp, so one finished round gives a count of 1
        // for today.
        assertEquals(1, SettingsStore.getInstance(app).getInt("com.landelor.learngerman:goal_count_" + AppUtils.getDateStamp()));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(app);
        // The positive button returns to the same rating instance and refreshes its bars and goal
        // text from the stored values.
        assertSame(rating, current());
        assertEquals(3f, rating.listeningBar.getRating(), 0f);
        assertEquals(3f, rating.speakingBar.getRating(), 0f);
        assertEquals("1", rating.goalView.getText().toString());

        // A second round starts from the stored statistic, not from the one first loaded.
        rating.requireView().findViewById(R.id.listening_layout).performClick();
        AppStart.settle(app);
        tenRightAnswers((PracticeFragment) current()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(app);
        db = SQLiteDatabase.openDatabase(app.getDatabasePath("landelor.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        row = db.rawQuery("SELECT listening, mistake FROM statistic WHERE cateId = 3", null);
        row.moveToFirst();
        // Listening goes from 3 to 4, which shows the second round built on the stored 3. Reusing
        // the first loaded 2 would have stored 3 again. The mistake column rises from 6 to 7.
        assertEquals(Arrays.asList(4, 7), Arrays.asList(row.getInt(0), row.getInt(1)));
        row.close();
        db.close();
        assertEquals(4f, rating.listeningBar.getRating(), 0f);
    }

    private static AlertDialog tenRightAnswers(PracticeFragment practice) {
        // Clears dialogs from earlier rounds, so the latest dialog stays null until this round
        // ends.
        ShadowDialog.reset();
        for (int i = 0; i < 10; i++) {
            tile(quiz(practice), practice.practiceText).performClick();
            // No dialog appears on any answer tap. The finishing dialog shows only after the tenth
            // next tap.
            assertTrue(ShadowDialog.getLatestDialog() == null);
            practice.nextButton.performClick();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void speakingJudgesWhatTheRecognizerHeard() throws Exception {
        // A recognition service on the device makes the in-app recognizer available too.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registering a service with the RecognitionService intent filter makes SpeechRecognizer
        // report recognition as available.
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // Granting the permission beforehand means holding the mic starts recognition instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PracticeFragment practice = openPractice(R.id.speaking_layout);
        View root = practice.requireView();
        View mic = quiz(practice).findViewById(R.id.img_mic);

        // The system recognizer, through the activity-result launcher.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The system recognizer is asked for Korean, since the phrases being practised are Korean.
        assertEquals("ko-KR", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        String said = practice.practiceText;
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
        // The recognizer's result is the expected phrase itself, so the answer is judged right.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You said: " + said, text(root, R.id.answerTextView));
        assertFeedback(practice, true);

        // The menu switches to the in-app recognizer (CompatWrapper kind 12).
        practice.nextButton.performClick();
        // This menu item switches the practice to the in-app SpeechRecognizer; later holds of the
        // mic start it instead of the system activity.
        shadowOf(activity).clickMenuItem(R.id.action_text_tap_change);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The listening flag is true while the mic is held.
        assertTrue(practice.speechRecognizer.listening);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello")));
        // "hello" is not the phrase, so it is judged wrong and shown as what was said.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You said: hello", text(root, R.id.answerTextView));
        assertFeedback(practice, false);

        // A hold that a scrolling parent cancels ends like a release.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(practice.speechRecognizer.listening);
        // A cancel ends the hold in the same way as a release: listening stops and the mic
        // animation halts.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertFalse(practice.speechRecognizer.listening);
        assertFalse(((AnimationDrawable) mic.getBackground()).isRunning());
    }

    @Test
    public void readingIsCheckedOnTheLastWordAndDeleteUndoesATap() throws Exception {
        PracticeFragment practice = openPractice(R.id.reading_layout);
        WordArrangeView arrange = (WordArrangeView) quiz(practice);
        View root = practice.requireView();
        // currentDetail is the entry at currentIndex of wordList.
        assertEquals(practice.wordList.get(practice.currentIndex), practice.currentDetail);
        // Commas and full stops are stripped so the words match the tile labels.
        String[] words = practice.practiceText.replace(",", "").replace(".", "").split(" ");
        // At least two words are needed, so that words[1] exists and the reversed order can differ
        // from the right one.
        assertTrue(words.length > 1);

        // Tapping a word that does not complete the answer shows no feedback; the tap adds one
        // word to the answer flow, which delete then removes.
        tile(arrange.wordGrid, words[1]).performClick();
        assertEquals(1, arrange.answerFlow.getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.reedbackLayout).getVisibility());
        arrange.findViewById(R.id.button_delete).performClick();
        assertEquals(0, arrange.answerFlow.getChildCount());
        for (String word : words) {
            assertEquals(View.GONE, root.findViewById(R.id.reedbackLayout).getVisibility());
            tile(arrange.wordGrid, word).performClick();
        }
        assertFeedback(practice, true);

        // The same phrase again, its words in reverse order.
        arrange.setData(practice.practiceText);
        for (int i = words.length - 1; i >= 0; i--) {
            tile(arrange.wordGrid, words[i]).performClick();
        }
        assertFeedback(practice, false);
    }

    @Test
    public void writingIsCheckedWhenTheLengthMatchesAndDeleteUndoesATap() throws Exception {
        PracticeFragment practice = openPractice(R.id.writing_layout);
        View root = practice.requireView();
        String answer = practice.practiceText;
        // The first two letters swapped: checked only once all letters are in, and wrong.
        String swapped = answer.charAt(1) + "" + answer.charAt(0) + answer.substring(2);
        for (int i = 0; i < swapped.length(); i++) {
            assertEquals(View.GONE, root.findViewById(R.id.reedbackLayout).getVisibility());
            // Feedback stays hidden before every tap, the last one included, so checking happens
            // only once the typed text reaches the answer's length.
            tile(quiz(practice), String.valueOf(swapped.charAt(i))).performClick();
        }
        assertEquals(swapped, text(root, R.id.typing_answer));
        assertFeedback(practice, false);

        practice.nextButton.performClick();
        answer = practice.practiceText;
        View typing = quiz(practice);
        // Taps only the second letter, so the typed answer is answer.substring(1, 2); delete then
        // empties it again.
        tile(typing, String.valueOf(answer.charAt(1))).performClick();
        assertEquals(answer.substring(1, 2), text(root, R.id.typing_answer));
        typing.findViewById(R.id.button_delete).performClick();
        assertEquals("", text(root, R.id.typing_answer));
        for (char letter : answer.toCharArray()) {
            tile(typing, String.valueOf(letter)).performClick();
        }
        assertFeedback(practice, true);
    }

    @Test
    public void speechIsSimilarFromSeventyPercentOfTheLongerText() {
        // Seven of ten letters match when case is ignored, so the pair counts as similar. Six of
        // ten falls short. Against the shorter "abcdefg", seven matches out of the longer length
        // of ten is still enough. Two empty texts are never similar.
        assertTrue(AppUtils.isSimilar("abcdefghij", "ABCDEFGxyz"));
        assertFalse(AppUtils.isSimilar("abcdefghij", "abcdefwxyz"));
        assertTrue(AppUtils.isSimilar("abcdefghij", "abcdefg"));
        assertFalse(AppUtils.isSimilar("", ""));
    }
}
