/*
 * Spelling quiz built from letter tiles. setData shuffles the answer's characters into the tile
 * grid. Each tile pick appends its letter and grid position through onChoiceSelected, and delete
 * removes the last pick and passes that letter, its position and its tile to the adapter's select.
 * When the typed length reaches the trimmed answer length, the guess is compared without regard to
 * case and the result is reported. letterGrid, letterAdapter and answerText must be assigned
 * before setData.
 */
package app.quiz;

import app.lesson.PracticeFragment;
import app.ui.ChoiceAdapter;
import app.ui.ChoiceListener;
import app.util.AppUtils;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.customview.StaggeredTextGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class TypingQuizView
        extends QuizView
        implements ChoiceListener, View.OnClickListener {
    public StringBuilder typed;
    public ArrayList letters;
    /**
     * Parallel to typed: entry i is the grid position of the i-th typed character, which delete
     * uses to find the tile for the removed letter.
     */
    public ArrayList typedIndices;
    public StaggeredTextGridView letterGrid;
    public ChoiceAdapter letterAdapter;
    public TextView answerText;

    public TypingQuizView(FragmentActivity activity, PracticeFragment listener) {
        super(activity, listener);
    }

    @Override
    public void onChoiceSelected(String letter, int position) {
        typed.append(letter);
        typedIndices.add(position);
        userAnswer = typed.toString();

        answerText.setText(userAnswer);

        // Example: for answer "Cat", the check fires after the third letter, and "cAT" counts as
        // correct.
        if (userAnswer.length() == answer.trim().length()) {
            PracticeFragment practiceFragment = listener;
            if (practiceFragment != null) {
                setEnableClick(false);
                boolean correct = userAnswer.equalsIgnoreCase(answer.trim());
                practiceFragment.onAnswerChecked(correct);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Delete does nothing when no letters have been typed.
        if (view.getId() == R.id.button_delete && typed.length() >= 1) {
            String rawLetter = String.valueOf(
                    typed.charAt(typed.length() - 1));
            int lastIndex = (Integer) typedIndices.get(
                    typedIndices.size() - 1);
            TextView tile = letterGrid.getTextView(lastIndex);

            typed.deleteCharAt(typed.length() - 1);
            typedIndices.remove(typedIndices.size() - 1);

            if (!AppUtils.isEmptyString(rawLetter)) {
                letterAdapter.select(rawLetter, lastIndex, tile);
            }

            answerText.setText(typed.toString());
        }
    }

    public void setData(final String answer) {
        this.answer = answer;
        this.typed  = new StringBuilder();
        answerText.setText(null);

        if (typedIndices == null) {
            typedIndices = new ArrayList();
        } else {
            typedIndices.clear();
        }

        if (letters == null) {
            letters = new ArrayList();
        } else {
            letters.clear();
        }

        for (int i = 0; i < answer.length(); i++) {
            letters.add(String.valueOf(answer.charAt(i)));
        }

        // A nanoTime seed gives a different tile order on each call.
        long seed = System.nanoTime();
        Collections.shuffle(letters, new Random(seed));

        letterAdapter.items = letters;
        // The grid's container, position and current row are reset before the adapter is set
        // again, so the tiles are rebuilt from scratch.
        letterGrid.container.removeAllViews();
        letterGrid.position = 0;
        letterGrid.currentRow = null;
        letterGrid.setmAdapter(letterAdapter);
    }

    /**
     * Only the delete button is disabled; the letter tiles are left as they are.
     */
    public void setEnableClick(boolean enabled) {
        View deleteButton = findViewById(R.id.button_delete);
        deleteButton.setClickable(enabled);
    }
}
