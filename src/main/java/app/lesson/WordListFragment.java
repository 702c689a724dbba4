/*
 * Lists the phrases of one category and can jump to a requested word. onCreate reads "cateId",
 * "wordId" and "title". onViewCreated starts the load with request code 6 for that category.
 * onItemsLoaded fills wordList, attaches a PhraseAdapter and, if a word id was given, highlights
 * and scrolls to it once. The menu stops audio and opens either the skill rating screen or a
 * sentence quiz for the same category.
 */
package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.landelor.leanlanguagenew.R;

import app.ui.PhraseAdapter;
import app.util.AppUtils;
import app.util.DataListener;

import java.util.ArrayList;

public class WordListFragment extends BaseListFragment implements DataListener {

    /**
     * Used when the fragment has no arguments.
     */
    public int categoryId = 1;
    /**
     * Zero means no word to jump to. It is reset after the first jump attempt.
     */
    public int pendingWordId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        this.categoryId = arguments.getInt("cateId");
        this.pendingWordId = arguments.getInt("wordId");
        this.title = arguments.getString("title");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Playback stops and the sound pool is released before any menu item is handled.
        stopAudio(); releaseSoundPool();
        int itemId = item.getItemId();
        androidx.fragment.app.Fragment newInstance = null;
        // The rating screen receives the same title and category as this list.
        if (itemId == R.id.action_rating) {
            newInstance = new SkillRatingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", this.title);
            bundle.putInt("cateId", this.categoryId);
            newInstance.setArguments(bundle);
        } else if (itemId == R.id.action_test) {
            newInstance = SentenceQuizFragment.newInstance(this.categoryId, null, this.title);
        }
        AppUtils.replaceFragment(requireActivity(), newInstance, true, true);
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        this.progressBar = view.findViewById(R.id.progressBarWord);
        AppUtils.runInBackgroundWithExtra(requireActivity(), this, 6, this.categoryId);
    }

    @Override
    public final void onItemsLoaded(ArrayList items, String subType) {
        // An exception is printed and swallowed.
        try {
            if (items.size() > 0) {
                ArrayList wordList = this.wordList;
                wordList.addAll(items);
                PhraseAdapter phraseAdapter = new PhraseAdapter(requireActivity(), wordList);
                this.adapter = phraseAdapter;
                this.wordListView.setAdapter(phraseAdapter);
                int wordId = this.pendingWordId;
                if (wordId != 0) {
                    // findIndexById returns -1 for an unknown id, and then nothing is highlighted.
                    int position = AppUtils.findIndexById(wordList, wordId);
                    if (position != -1) {
                        // Setting selectedPosition and then notifying redraws the rows so the
                        // highlight appears.
                        phraseAdapter.selectedPosition = position;
                        phraseAdapter.notifyDataSetChanged();
                        this.wordListView.smoothScrollToPosition(position);
                    }
                    // Cleared even when the word was not found, so a later load does not jump
                    // again.
                    this.pendingWordId = 0;
                }
            } else {
                // An empty category shows the no_data message instead of a list.
                emptyView.setText(R.string.no_data);
                emptyView.setVisibility(View.VISIBLE);
            }
            this.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
