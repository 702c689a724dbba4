/*
 * Handles touches in one of three ways, chosen by mode. Modes 0 and 1 make a button press-to-talk:
 * a press starts the button's frame animation and speech input, and a release or cancel stops the
 * animation, resets it to its first frame and stops the recognizer. Those two modes return true
 * and consume every event. Any other mode times taps on a TapTracker and returns false, so the
 * view's other handlers still receive the events.
 */
package app.quiz;

import app.lesson.PracticeFragment;
import app.lesson.SentenceQuizFragment;
import app.tap.TapTracker;
import app.util.SpeechRecognizerHelper;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ModeTouchListener(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {

            case 0:
                SpeechQuizView speechView = (SpeechQuizView) target;
                int action = event.getAction();
                PracticeFragment listener = speechView.listener;
                if (action == MotionEvent.ACTION_DOWN) {
                    // The mic button's background must be an AnimationDrawable, or this cast
                    // throws.
                    AnimationDrawable anim = (AnimationDrawable)
                            speechView.micButton.getBackground();
                    anim.start();
                    if (listener != null) {
                        // Below API 23 recognition starts at once, through the helper when text
                        // tap is enabled and otherwise through the fragment; from API 23 the press
                        // only launches the RECORD_AUDIO permission request.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            if (listener.textTapEnabled) {
                                SpeechRecognizerHelper helper =
                                        listener.speechRecognizer;
                                if (helper != null) {
                                    helper.startListening();
                                }
                            } else {
                                listener.startSpeechRecognition();
                            }
                        } else {
                            listener.permissionLauncher.launch(
                                    "android.permission.RECORD_AUDIO");
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    AnimationDrawable anim = (AnimationDrawable)
                            speechView.micButton.getBackground();
                    anim.stop();
                    // Selecting frame 0 returns the button to its idle look after the animation
                    // stops.
                    anim.selectDrawable(0);
                    if (listener != null) {
                        SpeechRecognizerHelper helper =
                                listener.speechRecognizer;
                        if (helper != null) {
                            // stopListening is called only when the helper is marked listening and
                            // has a recognizer, but the listening flag is cleared in every case.
                            if (helper.listening && helper.recognizer != null) {
                                helper.recognizer.stopListening();
                            }
                            helper.listening = false;
                        }
                    }
                }
                return true;

            case 1:
                SentenceQuizFragment fragment = (SentenceQuizFragment) target;
                int svAction = event.getAction();
                if (svAction == MotionEvent.ACTION_DOWN) {
                    // The recording flag keeps a repeated ACTION_DOWN from restarting voice input
                    // while a press is already in progress.
                    if (!fragment.recording) {
                        AnimationDrawable anim = (AnimationDrawable)
                                fragment.speakBtn.getBackground();
                        anim.start();
                        fragment.recording = true;
                        fragment.startVoiceInput();
                    }
                } else if (svAction == MotionEvent.ACTION_UP || svAction == MotionEvent.ACTION_CANCEL) {
                    AnimationDrawable anim = (AnimationDrawable)
                            fragment.speakBtn.getBackground();
                    anim.stop();
                    anim.selectDrawable(0);
                    // Clearing the flag on release or cancel lets the next press start input
                    // again.
                    fragment.recording = false;
                    SpeechRecognizerHelper svHelper = fragment.speechRecognizer;
                    if (svHelper != null) {
                        if (svHelper.listening && svHelper.recognizer != null) {
                            svHelper.recognizer.stopListening();
                        }
                        svHelper.listening = false;
                    }
                }
                return true;

            default:
                TapTracker gesture = (TapTracker) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - gesture.lastTapTime;
                    // An elapsed time from 0 to 300 ms keeps quickTap as the last tap left it; a
                    // larger gap, or a negative one after a clock change, clears it first.
                    // Example: last tap at 1000 ms and this tap at 1250 ms gives 250, so handleTap
                    // sees quickTap true; at 1400 ms the gap is 400 and quickTap is cleared.
                    boolean resetDoubleTap = !(elapsed >= 0 && elapsed <= 300);
                    if (resetDoubleTap) {
                        gesture.quickTap = false;
                    }
                    gesture.handleTap();
                    // After every handled tap, quickTap is set and the time is stamped, so the
                    // next release within 300 ms counts as a quick follow-up.
                    gesture.quickTap = true;
                    gesture.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
