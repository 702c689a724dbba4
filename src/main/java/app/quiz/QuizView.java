/*
 * Base quiz layout that keeps the fragment to notify, which may be null, together with the
 * expected answer and the user's current answer.
 */
package app.quiz;

import app.lesson.PracticeFragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

public abstract class QuizView extends ConstraintLayout {
    public final PracticeFragment listener;
    public String answer;
    public String userAnswer;

    public QuizView(FragmentActivity activity, PracticeFragment listener) {
        super(activity);
        this.listener = listener;
    }
}
