/*
 * Drives the sentence quiz end to end inside a DetailActivity that Robolectric builds and resumes.
 * openQuiz opens the word list for a category, picks the toolbar's action_test item the way a user
 * would, and hands back the SentenceQuizFragment that then fills main_content. The tests answer,
 * skip and speak through the fragment's own views and read the result back from its text fields,
 * the end dialog and the activity's started intents. Progress is counted in questions: every
 * phrase is asked three times in a row, as its meaning, then built from tiles, then spoken.
 * Category 2 has 7 phrases and so runs to 21 questions. The activity field is replaced on each
 * openQuiz call, and current, the intent checks and the menu picks all read it.
 */
package com.landelor.leanlanguagenew;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ads.binder.LearnDao;
import app.lesson.SentenceQuizFragment;
import app.lesson.WordListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sentence quiz, opened from a category's word list (menu action_test). Category 2
 * ("Food", 7 phrases, 21 questions) holds character-tile and word-chip phrases.
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceQuizTest {
    private Application app;
    private DetailActivity activity;

    @Before
    public void setUp() {
        // Every data source reports a duration of 1000 ms with no preparation delay, so the quiz's
        // player can prepare and start without real codecs. The playSound check further down
        // depends on this.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
        // Speaking needs the microphone, so the permission is granted up front and the mic tests
        // reach the recognizer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void eachPhraseIsAskedThreeWaysAndTheEndDialogGoesBack() throws Exception {
        // The quiz starts at question 1 of 21, which asks for the meaning of the first phrase.
        SentenceQuizFragment quiz = openQuiz(2);
        assertEquals("1/21", quiz.txtProgress.getText().toString());
        assertEquals(app.getString(R.string.msg_what_mean_of_sentence), quiz.promptText.getText().toString());
        assertEquals("Some water, please", quiz.questionText.getText().toString());

        // (a) the meaning: one of four choices, then Submit
        choose(quiz, "물 좀 주세요");
        // One right answer from a score of 0 gives 5.
        submitAndContinue(quiz, "5");

        // (b) build it from the tiles (a short phrase: letter tiles, spaces too, into answerText)
        assertEquals("2/21", quiz.txtProgress.getText().toString());
        // In tile mode the first choice slot is hidden, since the answer is built from the grid
        // instead.
        assertEquals(View.GONE, quiz.txtA.getVisibility());
        // Every character, spaces included, is its own tile, and clicking them in order appends
        // each one to the answer.
        for (char letter : "물 좀 주세요".toCharArray()) {
            tile(quiz, String.valueOf(letter)).performClick();
        }
        assertEquals("물 좀 주세요", quiz.answer.getText().toString());
        submitAndContinue(quiz, "10");

        // (c) say it: holding the mic opens the system recognizer in Korean
        assertEquals("3/21", quiz.txtProgress.getText().toString());
        assertEquals(View.VISIBLE, quiz.speakBtn.getVisibility());
        touch(quiz.speakBtn, MotionEvent.ACTION_DOWN);
        touch(quiz.speakBtn, MotionEvent.ACTION_UP);
        // Holding and releasing the mic launches the system recognizer as an activity for a
        // result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals("ko-KR", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Sending a result back with the spoken text as the first match answers the question,
        // which is then scored like a typed answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("물 좀 주세요"))));
        submitAndContinue(quiz, "15");

        // the next phrase starts over with its meaning; playSound plays it
        assertEquals("4/21", quiz.txtProgress.getText().toString());
        assertEquals("Have you eaten?", quiz.questionText.getText().toString());
        quiz.requireView().findViewById(R.id.playSound).performClick();
        assertTrue(quiz.mediaPlayer.isPlaying());

        // nextBtn skips the rest without scoring; the end dialog shows the score, End goes back
        for (int i = 3; i < 21; i++) {
            quiz.nextBtn.performClick();
        }
        // The three right answers of this round make 15, and that is the best score shown at the
        // end.
        assertEquals("15", quiz.highScore.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.play_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Your score: 15", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button (End) leaves the quiz, and settling lets the fragment change finish
        // before the word list is looked up.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle(app);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WordListFragment);
    }

    @Test
    public void rightAddsFiveWrongTakesThreeButNotBelowZero() throws Exception {
        SentenceQuizFragment quiz = openQuiz(2);
        // A wrong choice from a score of 0 still shows a change of -3, but the score stays at 0
        // because it never drops below zero.
        chooseWrong(quiz);
        quiz.nextButton.performClick();
        assertEquals("You are wrong!", quiz.resultMessage.getText().toString());
        assertEquals("0", quiz.scoreTxt.getText().toString());
        assertEquals("-3", quiz.deltaTxt.getText().toString());
        // Try Again stays on the question
        quiz.retryButton.performClick();
        assertEquals("1/21", quiz.txtProgress.getText().toString());
        choose(quiz, "물 좀 주세요");
        submitAndContinue(quiz, "5");
        // Skipping moves on from question 2 to question 4 without changing the score.
        skip(quiz, 2);
        chooseWrong(quiz);
        // Getting question 4 wrong takes 5 down to 2.
        quiz.nextButton.performClick();
        assertEquals("2", quiz.scoreTxt.getText().toString());
        assertEquals("-3", quiz.deltaTxt.getText().toString());
    }

    @Test
    public void playAgainRestartsAndTheHighScoreIsKeptPerCategory() throws Exception {
        SentenceQuizFragment quiz = openQuiz(2);
        choose(quiz, "물 좀 주세요");
        submitAndContinue(quiz, "5");
        skipToEnd(quiz);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Play Again restarts the same fragment, and idling the main looper runs the restart
        // before progress, score and question are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/21", quiz.txtProgress.getText().toString());
        assertEquals("0", quiz.scoreTxt.getText().toString());
        assertEquals("Some water, please", quiz.questionText.getText().toString());

        // a lower score does not replace the best one, which the next quiz of the category shows
        skipToEnd(quiz);
        // Each end of a round builds its own dialog, so the new one is a different object from the
        // first.
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle(app);
        // The 0 of this round did not replace the stored 5, which the reopened quiz of category 2
        // shows. Category 1 keeps its own best, which is still 0.
        menu(activity, R.id.action_test);
        AppStart.settle(app);
        assertEquals("5", current().highScore.getText().toString());
        assertEquals("0", openQuiz(1).highScore.getText().toString());
    }

    @Test
    public void undoAndHintInBothBuildModes() throws Exception {
        SentenceQuizFragment quiz = openQuiz(2);
        // question 8 builds "커피 한 잔 주세요" (10 characters) from word chips
        skip(quiz, 7);
        assertTrue(quiz.isWordMode);
        assertEquals(View.VISIBLE, quiz.tokenLayout.getVisibility());
        for (String word : new String[]{"커피", "한", "잔", "주세요"}) {
            tile(quiz, word).performClick();
        }
        assertTrue(quiz.nextButton.isEnabled());
        // Undo removes the last chip (the fourth word), leaving three in tokenLayout with the
        // third word last. With the answer incomplete, Submit is disabled again.
        quiz.leftBtn.performClick();
        assertFalse(quiz.nextButton.isEnabled());
        assertEquals(3, quiz.tokenLayout.getChildCount());
        assertEquals("잔", ((TextView) quiz.tokenLayout.getChildAt(2)).getText().toString());
        // The removed word goes back into the grid as a clickable tile.
        TextView restored = tile(quiz, "주세요");
        assertTrue(restored.isClickable());
        // the hint places nothing
        assertPulses(quiz, restored);
        assertEquals(3, quiz.tokenLayout.getChildCount());
        restored.performClick();
        // The hint was used at a score of 0, which cannot go lower, so this right answer still
        // ends on 5.
        submitAndContinue(quiz, "5");

        // question 11 builds "메뉴 주세요" (6 characters) from letter tiles
        skip(quiz, 2);
        assertFalse(quiz.isWordMode);
        tile(quiz, "메").performClick();
        tile(quiz, "뉴").performClick();
        assertEquals("메뉴", quiz.answer.getText().toString());
        // In letter mode undo removes only the last character.
        quiz.leftBtn.performClick();
        assertEquals("메", quiz.answer.getText().toString());
        assertPulses(quiz, tile(quiz, "뉴"));
        // The hint cost one point here: 5 became 4.
        assertEquals("4", quiz.scoreTxt.getText().toString());
        // Submit judges what is left after the undo
        quiz.nextButton.performClick();
        assertEquals(app.getString(R.string.your_answer_is_x, "메"), quiz.resultIcon.getText().toString());
        assertEquals("1", quiz.scoreTxt.getText().toString());
    }

    @Test
    public void switchMicHoldsToSpeakWithTheInAppRecognizer() throws Exception {
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.example.speech";
        service.serviceInfo.name = "Recognizer";
        // A registered RecognitionService lets the quiz use the in-app SpeechRecognizer once
        // action_switchMic is picked.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
        SentenceQuizFragment quiz = openQuiz(2);
        // Two skips reach question 3, the speak step of the first phrase.
        skip(quiz, 2);
        menu(activity, R.id.action_switchMic);
        assertEquals(app.getString(R.string.hold_to_speak), quiz.speakHint.getText().toString());

        touch(quiz.speakBtn, MotionEvent.ACTION_DOWN);
        // With the in-app recognizer, pressing down starts listening right away instead of
        // launching an activity.
        assertTrue(quiz.speechRecognizer.listening);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("물 좀 주세요")));
        // The recognition results are delivered while the button is still held, and releasing it
        // then starts no recognizer activity.
        shadowOf(quiz.speechRecognizer.recognizer).triggerOnResults(results);
        touch(quiz.speakBtn, MotionEvent.ACTION_UP);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        submitAndContinue(quiz, "5");
    }

    @Test
    public void theWordHintGoesOnAfterAWordWithAComma() throws Exception {
        // In category 1, question 2 builds the first phrase from word chips.
        SentenceQuizFragment quiz = openQuiz(1);
        skip(quiz, 1);
        assertEquals("안녕하세요, 여러분", quiz.targetText);
        assertTrue(quiz.isWordMode);
        // The chip keeps the comma attached to its word. After it is placed, the hint points at
        // the following word, so the next word is still found after punctuation.
        tile(quiz, "안녕하세요,").performClick();
        assertPulses(quiz, tile(quiz, "여러분"));
    }

    @Test
    public void aCategoryOfThreePhrasesIsAskedWithTheChoicesItHas() throws Exception {
        // The database is opened before the delete and released after it, so the quiz then loads
        // only category 1's first three phrases.
        LearnDao dao = new LearnDao(app);
        dao.flushHelper();
        dao.openDatabase();
        ((SQLiteDatabase) dao.database).execSQL("DELETE FROM language WHERE cateId = 1 AND id > 3");
        dao.release();
        // The fragment is passed out of the lambda through an array element, because a lambda can
        // only assign to elements of an effectively final local.
        SentenceQuizFragment[] opened = new SentenceQuizFragment[1];
        AppStart.endsWithinAMinute(() -> opened[0] = openQuiz(1));
        SentenceQuizFragment quiz = opened[0];
        // Three phrases asked three ways each give 9 questions.
        assertEquals("1/9", quiz.txtProgress.getText().toString());
        List<String> shown = new ArrayList<>();
        // With only three phrases, the four choice slots hold the three phrases and one empty
        // slot. The checks require the answer to be among them, exactly one slot to be empty, and
        // all four texts to be distinct.
        for (TextView choice : new TextView[]{quiz.txtA, quiz.txtB, quiz.txtC, quiz.txtD}) {
            shown.add(choice.getText().toString());
        }
        assertTrue(shown.contains(quiz.targetText));
        assertEquals(1, Collections.frequency(shown, ""));
        assertEquals(4, new HashSet<>(shown).size());
        choose(quiz, quiz.targetText);
        submitAndContinue(quiz, "5");
    }

    @Test
    public void aCancelledHoldStopsSoTheNextHoldAsksAgain() throws Exception {
        SentenceQuizFragment quiz = openQuiz(2);
        skip(quiz, 2);
        touch(quiz.speakBtn, MotionEvent.ACTION_DOWN);
        // Pressing down asks for the system recognizer, as in the first test.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        // A cancelled touch has to end the recording and stop the button's animation, or the next
        // press would not be treated as a new hold.
        touch(quiz.speakBtn, MotionEvent.ACTION_CANCEL);
        assertFalse(quiz.recording);
        assertFalse(((AnimationDrawable) quiz.speakBtn.getBackground()).isRunning());
        touch(quiz.speakBtn, MotionEvent.ACTION_DOWN);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    private SentenceQuizFragment openQuiz(int cateId) throws Exception {
        // Index 1 opens the word list; the title only has to match the category's name.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("index", 1).putExtra("cateId", cateId)
                .putExtra("title", cateId == 2 ? "Food" : "Greetings");
        // setup runs the activity through create, start and resume, and settle then lets the app's
        // start work and the first fragment load finish.
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppStart.settle(app);
        menu(activity, R.id.action_test);
        // Settling again lets the quiz fragment replace the word list before current reads it.
        AppStart.settle(app);
        return current();
    }

    private SentenceQuizFragment current() {
        // Casting to SentenceQuizFragment fails with a ClassCastException if a different fragment
        // is in main_content.
        return (SentenceQuizFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static void choose(SentenceQuizFragment quiz, String text) {
        // Every choice whose text matches is clicked. With four distinct texts that is at most
        // one.
        for (TextView choice : new TextView[]{quiz.txtA, quiz.txtB, quiz.txtC, quiz.txtD}) {
            if (choice.getText().toString().equals(text)) {
                choice.performClick();
            }
        }
    }

    private static void chooseWrong(SentenceQuizFragment quiz) {
        // Takes choice A unless A is the right answer, in which case it takes B. The choices are
        // distinct, so B is then wrong.
        TextView choice = quiz.txtA.getText().toString().equals(quiz.targetText) ? quiz.txtB : quiz.txtA;
        choice.performClick();
    }

    /** The first still clickable tile of the grid that shows text. */
    private static TextView tile(SentenceQuizFragment quiz, String text) {
        // Walks the adapter's positions in order and returns the first match that is still
        // clickable, so a letter that appears twice resolves to its next unused tile.
        for (int i = 0; i < quiz.adapter.getCount(); i++) {
            TextView tile = quiz.grid.getTextView(i);
            if (tile.isClickable() && tile.getText().toString().equals(text)) {
                return tile;
            }
        }
        // A missing tile fails the test with the text that was looked for.
        throw new AssertionError("no tile " + text);
    }

    private static void submitAndContinue(SentenceQuizFragment quiz, String score) {
        // Fits only right answers: it asserts a change of +5 and the expected total. The final
        // click moves on to the next question.
        assertTrue(quiz.nextButton.isEnabled());
        quiz.nextButton.performClick();
        assertNotEquals("You are wrong!", quiz.resultMessage.getText().toString());
        assertEquals(score, quiz.scoreTxt.getText().toString());
        assertEquals("5", quiz.deltaTxt.getText().toString());
        quiz.retryButton.performClick();
    }

    private static void skip(SentenceQuizFragment quiz, int count) {
        for (int i = 0; i < count; i++) {
            quiz.nextBtn.performClick();
        }
    }

    private static void skipToEnd(SentenceQuizFragment quiz) {
        // Fits only a 21-question quiz. It clicks until progress reads 21/21, then once more to
        // pass the last question and end the round.
        while (!quiz.txtProgress.getText().toString().equals("21/21")) {
            quiz.nextBtn.performClick();
        }
        quiz.nextBtn.performClick();
    }

    /** checkBtn hints by pulsing the next tile (its pulse background while the animation runs). */
    private static void assertPulses(SentenceQuizFragment quiz, TextView next) {
        // The pulse background is checked at once. Idling the main looper then runs the posted
        // reset back to tile_normal.
        quiz.checkBtn.performClick();
        assertEquals(R.drawable.tile_pulse, shadowOf(next.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.tile_normal, shadowOf(next.getBackground()).getCreatedFromResId());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10) with no meta state. Idling
        // afterwards runs whatever the touch posted, such as starting the recognizer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a menu item from the toolbar's real menu, as a user does. */
    private static void menu(DetailActivity activity, int id) {
        // Idling first lets the toolbar menu be inflated before it is read. An item that is hidden
        // fails the test rather than being invoked.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
    }
}
