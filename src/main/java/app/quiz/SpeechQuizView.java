/*
 * Speech quiz layout with a mic button and a status line. setTextViewTap shows the tap_to_speak
 * prompt in tap mode and speak_tap otherwise, and statusText must be assigned before that call.
 */
package app.quiz;

import app.lesson.PracticeFragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.R;

public final class SpeechQuizView extends QuizView {
    public ImageView micButton;
    public TextView statusText;

    public void setTextViewTap(boolean tapMode) {
        statusText.setText(tapMode ? R.string.tap_to_speak : R.string.speak_tap);
    }

    public SpeechQuizView(FragmentActivity activity, PracticeFragment listener) {
        super(activity, listener);
    }
}
