/*
 * Lists a lesson's phrases with the shared playback controls and offers a sentence quiz from the
 * options menu. onViewCreated binds the views and starts a background load with code 4. The rows
 * arrive in onItemsLoaded, which builds the adapter and, if a "wordId" argument was given,
 * highlights and scrolls to that row once.
 */
package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.PhraseAdapter;
import app.util.AppUtils;
import app.util.DataListener;

import com.landelor.leanlanguagenew.DetailActivity;
import com.landelor.leanlanguagenew.R;

import java.util.ArrayList;

public class PracticeFragment2 extends BaseListFragment implements DataListener {
    /**
     * Id of the row to highlight after loading; 0 means none, and the field is set back to 0 after
     * the first load.
     */
    public int pendingWordId = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.pendingWordId = arguments.getInt("wordId");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_practice, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        return layoutInflater.inflate(R.layout.fragment_card_list, viewGroup, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        stopAudio();
        if (menuItem.getItemId() == R.id.menu_quiz) {
            // The quiz needs at least four rows, and fewer shows a toast instead. Returning false
            // lets normal menu processing continue for the item.
            if (this.wordList != null && this.wordList.size() >= 4) {
                SentenceQuizFragment newInstance = SentenceQuizFragment.newInstance(-1, "1", this.title);
                AppUtils.replaceFragment(requireActivity(), newInstance, true, true);
            } else {
                Toast.makeText(getActivity(), getString(R.string.lable_not_enough_fit_items), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.bindViews(view);
        this.progressBar = view.findViewById(R.id.progress_bar);
        AppUtils.runInBackground(getActivity(), this, 4);
    }

    @Override
    public final void onItemsLoaded(ArrayList arrayList, String extra) {
        if (arrayList.size() > 0) {
            ArrayList items = this.wordList;
            // Rows are appended, so wordList keeps any earlier contents.
            items.addAll(arrayList);
            this.adapter = new PhraseAdapter(getActivity(), items);
            this.wordListView.setAdapter(this.adapter);
            int wordId = this.pendingWordId;
            if (wordId != 0) {
                int findIndexById = AppUtils.findIndexById(items, wordId);
                // A result of -1 is treated as not found; the pending id is cleared either way.
                if (findIndexById != -1) {
                    PhraseAdapter phraseAdapter = this.adapter;
                    phraseAdapter.selectedPosition = findIndexById;
                    phraseAdapter.notifyDataSetChanged();
                    this.wordListView.smoothScrollToPosition(findIndexById);
                }
                this.pendingWordId = 0;
            }
        } else {
            this.emptyView.setText(R.string.lable_no_fit_items);
            this.emptyView.setVisibility(View.VISIBLE);
            // An empty result hides the player footer; the cast requires the host activity to be a
            // DetailActivity.
            DetailActivity activity = (DetailActivity) getActivity();
            if (activity != null) {
                activity.findViewById(R.id.llFooter).setVisibility(View.GONE);
            }
        }
        // The progress bar is hidden on both paths.
        this.progressBar.setVisibility(View.GONE);
    }
}
