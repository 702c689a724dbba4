/*
 * Shows a word quiz with four answer buttons. loadWord puts the correct word and up to three
 * distinct distractor translations, drawn at random from the dictionary, into random buttons. A
 * click is mapped from the view id to its button and graded by checkChoice, which disables all
 * four buttons, marks the pick correct or wrong and reports the result to the fragment. All four
 * option views must be assigned before loadWord or setEnableClick is called.
 */
package app.quiz;

import app.lesson.PracticeFragment;

import app.util.AppUtils;


import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MultipleChoiceView extends QuizView implements View.OnClickListener {
    public TextView optionView1;
    public TextView optionView2;
    public TextView optionView3;
    public TextView optionView4;
    /**
     * Set by loadWord and compared without regard to case against the trimmed text of the chosen
     * button.
     */
    public String correctWord;

    public MultipleChoiceView(FragmentActivity activity, PracticeFragment listener) {
        super(activity, listener);
    }

    @Override
    public final void onClick(View v) {
        TextView selectedView;

        int id = v.getId();
        if (id == R.id.button_option_1) {
            selectedView = optionView1;
        } else if (id == R.id.button_option_2) {
            selectedView = optionView2;
        } else if (id == R.id.button_option_3) {
            selectedView = optionView3;
        } else if (id == R.id.button_option_4) {
            selectedView = optionView4;
        } else {
            // Clicks from any view other than the four option buttons are ignored.
            return;
        }

        checkChoice(selectedView);
    }

    public final void checkChoice(TextView tv) {
        // All four buttons are disabled before grading, so only the first pick is scored.
        setEnableClick(false);
        userAnswer = tv.getText().toString().trim();
        // Example: a button reading " casa " is trimmed to "casa" and matches a correct word of
        // "Casa".
        boolean isCorrect = userAnswer.equalsIgnoreCase(correctWord);
        tv.setBackgroundResource(isCorrect ? R.drawable.correct : R.drawable.wrong);

        PracticeFragment listener = this.listener;
        if (listener != null) {
            listener.onAnswerChecked(isCorrect);
        }
    }

    public void setEnableClick(boolean enable) {
        optionView1.setClickable(enable);
        optionView2.setClickable(enable);
        optionView3.setClickable(enable);
        optionView4.setClickable(enable);
    }

    /**
     * Picks a random remaining entry, shows it, then removes it so the next call cannot repeat it;
     * with list empty the view stays blank.
     */
    public static void fillOption(TextView optionView, ArrayList list) {
        if (list.isEmpty()) {
            return;
        }
        int index = new Random().nextInt(list.size());
        optionView.setText((CharSequence) list.get(index));
        list.remove(index);
    }

    public final void loadWord(String word, List<DetailDTO> dictionary) {
        // Text and backgrounds from the previous question are cleared, so any button left unfilled
        // below shows blank on the normal background.
        optionView1.setText("");
        optionView2.setText("");
        optionView3.setText("");
        optionView4.setText("");

        optionView1.setBackgroundResource(R.drawable.normal);
        optionView2.setBackgroundResource(R.drawable.normal);
        optionView3.setBackgroundResource(R.drawable.normal);
        optionView4.setBackgroundResource(R.drawable.normal);

        correctWord = word;

        ArrayList options = new ArrayList();
        options.add(word);

        // Dictionary indices already tried are recorded so each entry is examined at most once,
        // which lets the loop end even when the dictionary has fewer than three usable
        // distractors.
        ArrayList currentOptions = new ArrayList<Integer>();
        Random rand = new Random();

        // Loops until three distinct distractors are found or every dictionary entry was tried.
        while (options.size() < 4 && currentOptions.size() < dictionary.size()) {
            int nextIndex = rand.nextInt(dictionary.size());

            if (!currentOptions.contains(nextIndex)) {
                currentOptions.add(nextIndex);

                DetailDTO detail = (DetailDTO) dictionary.get(nextIndex);
                // The field that serves as the translation is named by a string resource and read
                // through AppUtils.getFieldValue; periods are then stripped and the result
                // trimmed.
                String option = getContext().getString(R.string.text_translate_type);
                String translation = AppUtils.getFieldValue(option, detail.english, detail)
                        .replaceAll("[.]", "").trim();
                // Candidates equal to the correct word or already listed are skipped, so the
                // buttons never show the same text twice.
                if (!translation.equals(word) && !options.contains(translation)) {
                    options.add(translation);
                }
            }
        }

        // Four fills: each call removes one option; with fewer than four, the last views stay blank.
        fillOption(optionView1, options);
        fillOption(optionView2, options);
        fillOption(optionView3, options);
        fillOption(optionView4, options);
    }
}
