package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landelor.leanlanguagenew.R;

import app.billing.PagerTitleProvider;
import app.settings.SettingsStore;
import app.ui.ContentAdapter;
import app.util.AppUtils;
import app.util.DataListener;
import compat.pager.PagerTabListener;
import compat.pager.TabPageCallback;
import compat.recycler.RecyclerAdapter;
import compat.tabs.TabsMediator;

import java.util.ArrayList;

/**
 * Shows the alphabet for the configured language: a Consonants/Vowels tab pager when it is
 * "korean", otherwise a four-column grid.
 */
public class KoreanAlphabetFragment extends KoreanBaseFragment implements DataListener {

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        Y();
        SettingsStore.init(T());
        // The layout chosen here must match the branch in onItemsLoaded, which looks up viewPager
        // and tabs for "korean" and recyclerView otherwise.
        return inflater.inflate("korean".equals(q(R.string.language)) ? R.layout.fragment_korean_alphabet : R.layout.fragment_all_alphabet, container, false);
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        // Loads the items off the main thread under request code 5 and hands the result back
        // through onItemsLoaded.
        AppUtils.runInBackground(k(), this, 5);
    }

    @Override
    public final void onItemsLoaded(ArrayList items, String subType) {
        // An empty result leaves the inflated layout with no adapter and shows nothing.
        if (items.size() > 0) {
            if ("korean".equals(q(R.string.language))) {
                ViewPager2 viewPager = V().findViewById(R.id.viewPager);
                String[] tabTitles = new String[]{"Consonants", "Vowels"};
                TabLayout tabLayout = V().findViewById(R.id.tabs);
                y_2 fragmentManager = T();
                viewPager.setAdapter(new KoreanPagerAdapter(this, fragmentManager, items));

                // A limit of 2 keeps both tab pages alive, so switching tabs does not rebuild
                // them.
                viewPager.setOffscreenPageLimit(2);
                PagerTitleProvider titleProvider = new PagerTitleProvider(3, tabTitles);
                TabsMediator tabsMediator = new TabsMediator(tabLayout, viewPager, titleProvider);
                // Link the tabs to the pager so that each follows the other
                if (tabsMediator.attached) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                // The pager adapter must be set before this point, because the mediator copies it
                // here and a null adapter aborts attaching.
                if ((tabsMediator.adapter = viewPager.getAdapter()) == null) {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
                tabsMediator.attached = true;
                TabPageCallback pageCallback = new TabPageCallback(tabLayout);
                ((ArrayList) viewPager.i.b).add(pageCallback);
                PagerTabListener tabListener = new PagerTabListener(viewPager);
                ArrayList tabListeners = tabLayout.R;
                // The contains check stops a second listener from being added for the same pager.
                if (!tabListeners.contains(tabListener)) {
                    tabListeners.add(tabListener);
                }
                androidx.viewpager2.adapter.c_2 adapterObserver = new androidx.viewpager2.adapter.c_2(2, tabsMediator);
                ((RecyclerAdapter) tabsMediator.adapter).observable.registerObserver(adapterObserver);
                tabsMediator.populateTabs();
                // Syncs the tab indicator to the page the pager currently shows.
                tabLayout.h(viewPager.getCurrentItem(), 0.0F, true, true, true);
            } else {
                RecyclerView recyclerView = V().findViewById(R.id.recyclerView);
                T();
                recyclerView.setLayoutManager(new GridLayoutManager(4));
                ContentAdapter adapter = new ContentAdapter(items);
                PagerTitleProvider pagerTitleProvider = new PagerTitleProvider(4, this);
                adapter.payload = pagerTitleProvider;
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
