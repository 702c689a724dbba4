/*
 * Routes two kinds of activity results back into a SentenceQuizFragment, and the kind given at
 * construction chooses which. Kind 0 takes a speech-recognition ActivityResult and stores the
 * recognized text as the current answer. Any other kind takes a microphone-permission Boolean and
 * starts listening when it was granted. Both paths write straight into the owner's fields and call
 * its methods, so the owner's views and recognizer must exist before a result arrives.
 */
package app.lesson;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.SpeechRecognizerHelper;

import java.util.ArrayList;

public final class PracticeResultCallback implements ActivityResultCallback {
    public final SentenceQuizFragment owner;
    public final int kind;

    public PracticeResultCallback(SentenceQuizFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                // speech recognition result
                ActivityResult activityResult = (ActivityResult) result;
                SentenceQuizFragment owner = this.owner;
                // -1 is Activity.RESULT_OK; a cancelled or failed recognition leaves the answer,
                // the answered flag and the Submit button unchanged.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        StringBuilder builder = new StringBuilder();
                        if (results != null) {
                            // All hypotheses are joined with no separator, so ["guten tag", "guten
                            // Tag"] becomes "guten tagguten Tag".
                            for (String s : results) {
                                builder.append(s);
                            }
                            owner.currentAnswer = builder.toString();
                            System.out.println("data answer " + owner.currentAnswer);
                        }
                    }
                    // Submit is enabled even when no results came back, and currentAnswer then
                    // keeps whatever value it had before.
                    owner.answered = true;
                    owner.setNextEnabled(true);
                }
                return;
            }
            default: {
                // microphone permission result
                Boolean isGranted = (Boolean) result;
                SentenceQuizFragment owner = this.owner;
                if (isGranted) {
                    // isListening selects the in-app recognizer, which is skipped if it was never
                    // created; otherwise the system speech intent is launched.
                    if (owner.isListening) {
                        SpeechRecognizerHelper speechHelper = owner.speechRecognizer;
                        if (speechHelper != null) {
                            speechHelper.startListening();
                        }
                    } else {
                        owner.startSpeechIntent();
                    }
                } else {
                    Log.e("ActivityResultLauncher", "onActivityResult: PERMISSION DENIED " + owner.isListening);
                }
                return;
            }
        }
    }

}
