/*
 * Shows the learner's total score in a menu action view and a list of goals with their progress.
 * onViewCreated first shows the goal list as loaded from StatsRepository, then starts a background
 * load whose results arrive in onItemsLoaded. That callback sums the four skill scores into
 * totalScore and gives each goal its current amount by type. It also marks goals that have reached
 * their target and rebuilds the adapter with completed goals first. The menu and the data load can
 * finish in either order, so both write totalScore into totalView.
 */
package app.lesson;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.SettingsStore;
import app.stats.StatsRepository;
import app.ui.ContentAdapter;
import app.util.AppUtils;
import app.util.DataListener;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.StaDTO;
import com.landelor.leanlanguagenew.dto.StaDataDTO;

import java.util.ArrayList;
import java.util.List;

public class StatsFragment extends Fragment implements DataListener {

    public ProgressBar progressBar;
    public TextView totalView;
    public RecyclerView recyclerView;
    public int totalScore;
    /**
     * Holds StaDataDTO goals; it is replaced, not updated in place, when stats arrive.
     */
    public ArrayList items;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_stats, menu);
        MenuItem item = menu.findItem(R.id.menu_total_score);
        View rootView = item.getActionView();
        totalView = rootView.findViewById(R.id.total_score);
        // If the menu is created before the stats load, this shows 0 and onItemsLoaded updates it
        // later.
        totalView.setText(String.valueOf(totalScore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = requireView().findViewById(R.id.progress_bar);
        recyclerView = requireView().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        items = StatsRepository.loadGoals(requireActivity());
        // The result list comes back through onItemsLoaded on this fragment.
        AppUtils.runInBackgroundWithExtra(requireActivity(), this, 10, -1);
    }

    @Override
    public final void onItemsLoaded(ArrayList l, String category) {
        // Only the first record is read; an empty result shows the first goal list as loaded.
        if (l.size() > 0) {
            StaDTO totalScore = (StaDTO) l.get(0);
            // The mistake count is left out of the total, so listening 3, speaking 5, reading 0
            // and writing 2 give 10.
            this.totalScore = totalScore.listening + totalScore.speaking + totalScore.reading + totalScore.writing;
            if (totalView != null) {
                totalView.setText(String.valueOf(this.totalScore));
            }

            items = new ArrayList();
            // A fresh goal list is loaded so curAmount and isComplete are set on new objects
            // rather than on the list built in onViewCreated.
            ArrayList temp = StatsRepository.loadGoals(requireActivity());
            int goalsCompleted = 0;
            // The completed goals come back as one comma-separated string, which is stored under
            // the goal_complete key with a synchronous commit. The number of parts becomes the
            // count, so "a,b,c" gives 3.
            String goals = AppUtils.getCompletedGoals(requireActivity(), true);
            if (goals != null) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) SettingsStore.getInstance(requireActivity()).editor;
                editor.putString("com.landelor.learngerman:goal_complete", goals);
                editor.commit();
                String[] tmp = goals.split(",");
                goalsCompleted = tmp.length;
            }

            int completed = 0;

            for (int k = 0; k < temp.size(); k++) {
                StaDataDTO dto = (StaDataDTO) temp.get(k);
                // Types 1 to 5 read a single skill or the mistake count; every other type measures
                // the number of completed goals.
                switch (dto.type) {
                    case 1:
                        dto.curAmount = totalScore.listening;
                        break;
                    case 2:
                        dto.curAmount = totalScore.speaking;
                        break;
                    case 3:
                        dto.curAmount = totalScore.reading;
                        break;
                    case 4:
                        dto.curAmount = totalScore.writing;
                        break;
                    case 5:
                        dto.curAmount = totalScore.mistake;
                        break;
                    default:
                        dto.curAmount = goalsCompleted;
                        break;
                }

                // The comparison uses >=, so a goal whose current amount equals its target counts
                // as complete.
                if (dto.curAmount >= dto.amount) {
                    dto.isComplete = true;
                    // Inserting at index completed keeps completed goals at the front in their
                    // load order and the others after them, so A (open), B (done), C (done)
                    // becomes B, C, A.
                    items.add(completed, dto);
                    completed++;
                } else {
                    items.add(dto);
                }

            }
        }
        // A new adapter is built on every load; with an empty result it shows the list loaded in
        // onViewCreated.
        ContentAdapter adapter = new ContentAdapter((List) items);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }
}
