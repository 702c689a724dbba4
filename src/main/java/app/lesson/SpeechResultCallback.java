/*
 * Receives the results of PracticeFragment's two launchers, selected by callbackId. Id 0 handles
 * the speech-recognition activity. On success it joins the returned strings, stores and displays
 * them, and scores them against practiceText through onAnswerChecked. Any other id handles the
 * permission request. When the permission is granted it starts either the in-app recognizer helper
 * or the system recognition activity, depending on the fragment's textTapEnabled.
 */
package app.lesson;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.landelor.leanlanguagenew.R;

import app.util.AppUtils;
import app.util.SpeechRecognizerHelper;

import java.util.ArrayList;

public final class SpeechResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int callbackId;
    public final PracticeFragment fragment;

    public SpeechResultCallback(PracticeFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.callbackId) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Cancelled or failed recognitions leave the answer
                // unchecked.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        StringBuilder sb = new StringBuilder();
                        if (stringArrayListExtra != null) {
                            // Candidates are appended with no separator and then trimmed. For
                            // example, a single result " hello " becomes "hello".
                            for (String part : stringArrayListExtra) {
                                sb.append(part);
                            }
                            fragment.recognizedSpeech = sb.toString().trim();
                            // The similarity result alone decides right or wrong, and
                            // onAnswerChecked then counts it.
                            boolean isSimilar = AppUtils.isSimilar(fragment.practiceText, fragment.recognizedSpeech);
                            fragment.recognizedText.setText(String.format(fragment.getString(R.string.you_said), fragment.recognizedSpeech));
                            fragment.recognizedText.setVisibility(View.VISIBLE);
                            fragment.onAnswerChecked(isSimilar);
                        }
                    }
                }
                return;
            default:
                Boolean granted = (Boolean) obj;
                if (granted) {
                    if (fragment.textTapEnabled) {
                        SpeechRecognizerHelper speechRecognizerHelper = fragment.speechRecognizer;
                        // The helper is null outside speaking mode or without device recognition,
                        // and then nothing starts.
                        if (speechRecognizerHelper != null) {
                            speechRecognizerHelper.startListening();
                        }
                    } else {
                        fragment.startSpeechRecognition();
                    }
                } else {
                    // A denial is only logged, and no recognition starts.
                    Log.e("ActivityResultLauncher", "onActivityResult: PERMISSION DENIED");
                }
                return;
        }
    }
}
