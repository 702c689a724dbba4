/*
 * Builds an alphabet screen whose shape depends on the language string resource. For "korean" it
 * is a two-tab pager of consonants and vowels; for any other language it is a four-column grid.
 * The layout is chosen in onCreateView, and the widgets are filled only when onItemsLoaded
 * delivers the list, so both methods must pick the same branch.
 */
package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landelor.leanlanguagenew.R;

import app.billing.PagerTitleProvider;
import core.SettingsStore;
import app.ui.ContentAdapter;
import app.util.AppUtils;
import app.util.DataListener;

import java.util.ArrayList;

public class KoreanAlphabetFragment extends KoreanBaseFragment implements DataListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        SettingsStore.getInstance(requireActivity());
        // This is the same language test that onItemsLoaded repeats. The ids looked up there
        // (viewPager and tabs, or recyclerView) exist only in the layout chosen here.
        return inflater.inflate("korean".equals(getString(R.string.language)) ? R.layout.fragment_korean_alphabet : R.layout.fragment_all_alphabet, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts the load with request code 5 and passes this fragment as the DataListener that
        // later receives onItemsLoaded.
        AppUtils.runInBackground(requireActivity(), this, 5);
    }

    @Override
    public final void onItemsLoaded(ArrayList items, String subType) {
        // An empty list leaves the inflated layout without any adapter.
        if (items.size() > 0) {
            if ("korean".equals(getString(R.string.language))) {
                ViewPager2 viewPager = requireView().findViewById(R.id.viewPager);
                String[] tabTitles = new String[]{"Consonants", "Vowels"};
                TabLayout tabLayout = requireView().findViewById(R.id.tabs);
                FragmentActivity fragmentManager = requireActivity();
                viewPager.setAdapter(new KoreanPagerAdapter(this, fragmentManager, items));

                // A limit of 2 keeps both tab pages built, so switching tabs does not rebuild
                // them.
                viewPager.setOffscreenPageLimit(2);
                PagerTitleProvider titleProvider = new PagerTitleProvider(3, tabTitles);
                // Link the tabs to the pager so that each follows the other
                new TabLayoutMediator(tabLayout, viewPager, titleProvider).attach();
            } else {
                RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
                // Four columns per row.
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
                ContentAdapter adapter = new ContentAdapter(items);
                PagerTitleProvider pagerTitleProvider = new PagerTitleProvider(4, this);
                adapter.extra = pagerTitleProvider;
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
