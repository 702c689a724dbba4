/*
 * Wraps an Android SpeechRecognizer for one activity and routes its callbacks to a CompatWrapper.
 * startListening sets listening and starts free-form recognition in the learned language with
 * partial results on. Each partial result passes its first guess to onValueChosen, and the final
 * list goes to onValuesChosen. An error or the final results clear listening; the other
 * recognition events are ignored.
 */
package app.util;

import ads.binder.CompatWrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.landelor.leanlanguagenew.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * In-app speech recognition for the practice screens. Partial results go to the wrapper's
 * onValueChosen, the final results to its onValuesChosen. Callers stop it with
 * recognizer.stopListening() and clear listening.
 */
public class SpeechRecognizerHelper implements RecognitionListener {
    public final Activity activity;
    public final CompatWrapper listener;
    public boolean listening;
    public SpeechRecognizer recognizer;

    public SpeechRecognizerHelper(Activity activity, CompatWrapper listener) {
        this.activity = activity;
        this.listener = listener;
        // One recognizer is made per helper, tied to the activity's context; Android requires it
        // to be created and used on the main thread.
        this.recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        this.recognizer.setRecognitionListener(this);
    }

    /**
     * Listens in the learned language: its name in list_short gives the locale code at the same
     * index of list_code.
     */
    public void startListening() {
        this.listening = true;
        String language = activity.getString(R.string.language);
        String[] names = activity.getResources().getStringArray(R.array.list_short);
        String[] codes = activity.getResources().getStringArray(R.array.list_code);
        // names and codes are parallel arrays. If language sits at index 2 of list_short, codes[2]
        // is the locale sent to the recognizer. A name absent from list_short makes indexOf return
        // -1, and the array access throws ArrayIndexOutOfBoundsException.
        String code = codes[Arrays.asList(names).indexOf(language)];
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code);
        // With partial results on, onPartialResults fires while the user is still speaking, so the
        // screen can show text as it is heard.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        this.recognizer.startListening(intent);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // An error ends the session without calling the wrapper, so callers see only that
        // listening went false.
        this.listening = false;
    }

    @Override
    public void onResults(Bundle results) {
        this.listening = false;
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        this.listener.onValuesChosen(matches);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only the first hypothesis is passed on; an absent or empty list is skipped.
        if (matches != null && matches.size() > 0) {
            this.listener.onValueChosen(matches.get(0));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
