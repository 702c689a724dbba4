/*
 * Quiz in which the user rebuilds a sentence from shuffled word tiles. setData cleans the
 * sentence, stores it as the answer and shuffles its words into the grid. Each pick adds a word
 * chip to the answer flow and records the word and its tile position. Delete removes the latest
 * chip and passes the word back to the adapter. When the number of picks equals the number of
 * words, the picks joined by spaces are compared exactly with the answer and the result is
 * reported to the fragment.
 */
package app.quiz;

import app.lesson.PracticeFragment;
import app.ui.ChoiceAdapter;
import app.ui.ChoiceListener;
import app.util.AppUtils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.customview.FlowLayout;
import com.landelor.leanlanguagenew.customview.StaggeredTextGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public final class WordArrangeView
        extends QuizView
        implements View.OnClickListener, ChoiceListener {

    public final LinearLayout bottomBar;
    public final FlowLayout answerFlow;
    public final StaggeredTextGridView wordGrid;
    /**
     * selectedWords and selectedIndices grow and shrink together; entry i of each describes the
     * i-th pick.
     */
    public final ArrayList selectedWords = new ArrayList();
    public final ArrayList selectedIndices = new ArrayList();

    /**
     * Counts picks, but is incremented only after the completion check, so during that check it
     * holds the number of earlier picks.
     */
    public int wordCount = 0;
    public StringBuilder builtSentence = null;
    public ArrayList shuffledWords;
    public ArrayList originalWords;
    public final ChoiceAdapter wordAdapter;


    public WordArrangeView(FragmentActivity activity, PracticeFragment listener) {
        super(activity, listener);

        // The layout is inflated into this view, so findViewById here searches its children.
        View root = inflate(getContext(), R.layout.view_word_arrange, this);

        this.answerFlow = root.findViewById(R.id.flow_answer);
        this.bottomBar  = root.findViewById(R.id.bottom_bar);
        this.wordGrid   = root.findViewById(R.id.gridview);

        TextView deleteButton = root.findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(this);

        this.shuffledWords = new ArrayList();
        // The adapter shares the shuffledWords list, which setData refills in place and
        // reshuffles.
        this.wordAdapter = new ChoiceAdapter(getContext(), shuffledWords);
        this.wordAdapter.listener = this;

        this.wordGrid.setmAdapter(wordAdapter);
    }

    public void setData(String sentence) {
        this.selectedIndices.clear();

        // Commas and periods are removed, and spaces trimmed and folded, so the expected answer
        // matches words joined by single spaces.
        String clean = sentence.replace(",", "").replace(".", "").trim().replaceAll(" +", " ");
        this.answer = clean;

        // Example: "Hello,  world." becomes "Hello world" and splits into ["Hello", "world"].
        String[] words = clean.split(" ");

        if (shuffledWords == null) {
            shuffledWords = new ArrayList();
        } else {
            shuffledWords.clear();
        }
        shuffledWords.addAll(Arrays.asList(words));

        // The unshuffled copy is used here only for its size, which is the number of picks needed.
        originalWords = new ArrayList(shuffledWords);

        long seed = System.nanoTime();
        Collections.shuffle(shuffledWords, new Random(seed));

        wordAdapter.items = shuffledWords;
        wordAdapter.notifyDataSetChanged();

        bottomBar.setBackgroundResource(R.drawable.correct);
        answerFlow.removeAllViews();
        selectedWords.clear();
        wordCount = 0;
        builtSentence = new StringBuilder();

        wordGrid.container.removeAllViews();
        wordGrid.position = 0;
        wordGrid.currentRow = null;
        wordGrid.setmAdapter(wordAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_delete && selectedWords.size() > 0) {
            String lastWord = (String) selectedWords.get(selectedWords.size() - 1);
            int lastIndex = (Integer) selectedIndices.get(selectedIndices.size() - 1);
            TextView tile = wordGrid.getTextView(lastIndex);
            selectedIndices.remove(selectedIndices.size() - 1);

            // Remove the last view in the answer flow that shows this word
            ViewGroup flow = answerFlow;
            // The search runs from the end, so when a word appears twice, the latest chip showing
            // it is removed.
            int childIndex = flow.getChildCount() - 1;
            while (childIndex >= 0
                    && !lastWord.equals(((TextView) answerFlow.getChildAt(childIndex)).getText().toString())) {
                childIndex--;
            }
            flow.removeView(flow.getChildAt(childIndex));

            selectedWords.remove(selectedWords.size() - 1);
            wordCount--;
            // The partial sentence is discarded; it is rebuilt in full when the last word is
            // picked.
            builtSentence = new StringBuilder();

            wordAdapter.select(lastWord, lastIndex, tile);
        }
    }

    @Override
    public void onChoiceSelected(String word, int index) {
        TextView wordView = new TextView(getContext());
        selectedIndices.add(index);
        wordView.setText(word);
        wordView.setBackgroundResource(R.drawable.word_span);
        wordView.setGravity(Gravity.CENTER);

        QuizLayoutParams layoutParams = new QuizLayoutParams();
        layoutParams.rightMargin = 7;
        layoutParams.bottomMargin = 7;
        wordView.setLayoutParams(layoutParams);

        // Example: a screen 1080 px wide gives a target of 864, padding of 864 * 0.1 / 4 = 21 px
        // and a minimum chip width of 108 px.
        int screenWidth = AppUtils.getDisplayMetrics(this.getContext()).widthPixels;
        int targetWidth = (int) (0.8 * screenWidth);
        int padding = (int) (targetWidth * 0.1 / 4);

        wordView.setPadding(padding, padding, padding, padding);
        wordView.setMinWidth(targetWidth / 8);
        wordView.setTextColor(AppUtils.getColorCompat(getContext(), R.color.black));
        answerFlow.addView(wordView, layoutParams);

        selectedWords.add(word);

        // Example: with 4 words, the fourth pick sees wordCount 3, which is at least 4 - 1, so the
        // sentence is built and checked.
        if (wordCount >= originalWords.size() - 1) {
            builtSentence = new StringBuilder();
            Iterator iterator = selectedWords.iterator();
            while (iterator.hasNext()) {
                String w = (String) iterator.next();
                builtSentence.append(w).append(" ");
            }

            PracticeFragment practiceFragment = listener;
            if (practiceFragment != null) {
                setEnableClick(false);
                // The trailing space is trimmed and equals is case-sensitive, so both order and
                // letter case must match the cleaned answer.
                boolean correct = builtSentence.toString()
                        .trim()
                        .equals(answer);
                practiceFragment.onAnswerChecked(correct);
            }
        }

        wordCount++;
    }

    /**
     * Only the delete button is disabled; the word tiles are not affected here.
     */
    public void setEnableClick(boolean enabled) {
        View btn = findViewById(R.id.button_delete);
        btn.setClickable(enabled);
    }
}
