/*
 * Shows four star ratings, one per skill, for one category and opens a PracticeFragment for the
 * skill whose row is tapped. The category id and title come from the fragment arguments in
 * onCreate. onViewCreated wires the rows and starts a background load whose result lands in
 * onItemsLoaded, which keeps the statistics in stats and fills the bars. A tap is ignored until
 * stats is set; after that it passes the skill code and its current star count to startPractice.
 * The load is repeated whenever the fragment becomes visible again.
 */
package app.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;
import app.util.DataListener;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.StaDTO;

import java.util.ArrayList;

public class SkillRatingFragment extends BaseFragment implements View.OnClickListener, DataListener {
    public int cateId;  //category we're practicing for
    public RatingBar readingBar, listeningBar, writingBar, speakingBar;
    public StaDTO stats;
    public TextView goalView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments cateId stays 0 and title keeps whatever value BaseFragment gave
            // it.
            cateId = arguments.getInt("cateId");
            title = arguments.getString("title");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_practice, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        goalView = itemCart.getActionView().findViewById(R.id.ic_badge);
        // The preference key ends with AppUtils.getDateStamp(), so the badge shows the goal count
        // stored under the current stamp.
        goalView.setText(String.valueOf(preferences.getInt("com.landelor.learngerman" + ":" + "goal_count" + "_" + AppUtils.getDateStamp())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item to other handlers.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which puts the goal badge in the toolbar.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.skill_rating_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ConstraintLayout readingView = view.findViewById(R.id.reading_layout);
        ConstraintLayout listeningView = view.findViewById(R.id.listening_layout);
        ConstraintLayout writingView = view.findViewById(R.id.writing_layout);
        ConstraintLayout speakingView = view.findViewById(R.id.speaking_layout);
        // The bar ids do not follow the row order: ratingBar is listening and ratingBar1 is
        // reading.
        listeningBar = view.findViewById(R.id.ratingBar);
        readingBar = view.findViewById(R.id.ratingBar1);
        writingBar = view.findViewById(R.id.ratingBar2);
        speakingBar = view.findViewById(R.id.ratingBar3);
        readingView.setOnClickListener(this);
        listeningView.setOnClickListener(this);
        writingView.setOnClickListener(this);
        speakingView.setOnClickListener(this);
        Context context = requireActivity();
        // the statistics arrive in onItemsLoaded
        AppUtils.runInBackgroundWithExtra(context, this, 9, cateId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again when a practice above it is popped: its statistic is read afresh.
        if (!hidden) {
            AppUtils.runInBackgroundWithExtra(requireActivity(), this, 9, cateId);
        }
    }

    /**
     * Reads stats.mistake, so this must run only after onItemsLoaded has set stats; onClick
     * ignores a tap before the background load finishes.
     */
    public void startPractice(int skill, int starCount) {
        String title = this.title;
        int cateId = this.cateId;
        int mistake = stats.mistake;
        PracticeFragment fragment = new PracticeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("cateId", cateId);
        args.putInt("practiceIndex", skill);
        args.putInt("cuPoint", starCount);
        args.putInt("mistake", mistake);
        fragment.setArguments(args);
        // The practice gets a reference back to this fragment through resultFragment.
        fragment.resultFragment = this;
        AppUtils.replaceFragment(requireActivity(), fragment, true, true);
    }

    @Override
    public void onItemsLoaded(ArrayList arrayList, String returnCode) {
        // Only the first element is used and returnCode is ignored; an empty list makes get(0)
        // throw.
        stats = (StaDTO) arrayList.get(0);
        System.out.println("onComplete listening " + stats.listening + " reading " + stats.reading + " writing " + stats.writing + " speaking " + stats.speaking);
        listeningBar.setRating(stats.listening);
        readingBar.setRating(stats.reading);
        writingBar.setRating(stats.writing);
        speakingBar.setRating(stats.speaking);
    }

    @Override
    public void onClick(View v) {
        if (stats == null) {
            return;
        }
        int id = v.getId();
        int starCount, skill;
        // Skill codes are listening 1, speaking 2, reading 3 and writing 4. A tap on the writing
        // row with stats.writing 2 calls startPractice(4, 2), which sends practiceIndex 4 and
        // cuPoint 2.
        if (id == R.id.listening_layout) {
            skill = 1;
            starCount = stats.listening;
        } else if (id == R.id.speaking_layout) {
            skill = 2;
            starCount = stats.speaking;
        } else if (id == R.id.writing_layout) {
            skill = 4;
            starCount = stats.writing;
        } else {  // reading layout
            skill = 3;
            starCount = stats.reading;
        }
        startPractice(skill, starCount);
    }
}
