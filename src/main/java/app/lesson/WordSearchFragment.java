/*
 * Loads every word entry in the background into allItems, an insertion-ordered set, and copies it
 * into the base class's wordList, which a PhraseAdapter displays. Each change to the search text
 * runs filterItems. It clears wordList in place and refills it from allItems with the entries
 * whose phrase, translation or pinyin contains the query, ignoring case. It then hands the
 * lowercased query and the list to the adapter and redraws. Until the load has put something in
 * allItems, typing leaves the list unchanged.
 */
package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;

import app.ui.PhraseAdapter;
import app.util.AppUtils;
import app.util.DataListener;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class WordSearchFragment extends BaseListFragment implements View.OnClickListener,
        DataListener {

    public SearchView searchView;
    /**
     * A LinkedHashSet keeps entries in load order and keeps only one of any entries that compare
     * equal.
     */
    public HashSet allItems;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps menu entries inflated elsewhere out of this screen, leaving only
        // the search menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        // The maximum width lets the expanded search field take the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.menu_search));

        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already runs on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The list is filtered again on every keystroke, not only on submit.
                filterItems(WordSearchFragment.this, s);
                return false;
            }
        });
    }

    /**
     * Filters the list of items based on the search query.
     *
     * @param fragment The current fragment instance
     * @param query The search query
     */
    public static void filterItems(WordSearchFragment fragment, String query) {
        if (fragment.allItems != null && !fragment.allItems.isEmpty()) {
            // wordList is the list the adapter was built with, so clearing and refilling it
            // changes the adapter's data in place.
            ArrayList<DetailDTO> items = fragment.wordList;
            items.clear();

            // An empty or null query restores every loaded entry in load order.
            if (query == null || query.length() == 0) {
                items.addAll(fragment.allItems);
            } else {
                // Both the query and each field are lowercased, so "Hel" matches "hello".
                query = query.toLowerCase();
                Iterator it = fragment.allItems.iterator();
                while (it.hasNext()) {
                    DetailDTO dto = (DetailDTO) it.next();

                    // The native-language preference is read again for each entry, and its value
                    // gives the field compared as the phrase.
                    String native_lang_value = fragment.preferences.getString("language_native");

                    String phrase =
                            AppUtils.getFieldValue(
                                    native_lang_value, dto.english,
                                    dto).toLowerCase();

                    String translation =
                            AppUtils.getFieldValue(
                                    fragment.getString(R.string.pref_key_language_korean), dto.english,
                                    dto).toLowerCase();

                    String pinyin = "";
                    if (!AppUtils.isEmptyString(dto.pinyin)) {
                        pinyin = dto.pinyin.toLowerCase();
                    }

                    // Pinyin is compared only for entries that have it; other entries match on
                    // phrase or translation alone.
                    if (!AppUtils.isEmptyString(dto.pinyin)) {
                        if (phrase.contains(query) || translation.contains(query) ||
                                pinyin.contains(query)) {
                            items.add(dto);
                        }
                    } else {
                        if (phrase.contains(query) || translation.contains(query)) {
                            items.add(dto);
                        }
                    }
                }
            }

            // The query is already lowercase on the filtering path; a null query becomes "" so the
            // adapter never receives null.
            if (query != null) {
                query = query.toLowerCase();
            } else {
                query = "";
            }

            fragment.adapter.searchQuery = query;
            fragment.adapter.mItem = items;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the loaded set when onDestroy runs; onViewCreated makes a new empty one.
        if (allItems != null) {
            allItems.clear();
            allItems = null;
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        if (allItems == null) {
            allItems = new LinkedHashSet();
        }

        progressBar = view.findViewById(R.id.progress_bar);
        AppUtils.runInBackgroundWithExtra(requireActivity(), this, 3, -1);
        // The progress bar stays visible until onItemsLoaded hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting any menu item drops focus from the search field. Returning false lets normal
        // item handling continue.
        searchView.clearFocus();
        return false;
    }

    @Override
    public final void onItemsLoaded(ArrayList l, String category) {
        try {
            // An empty result shows the no-words message instead of creating an adapter.
            if (l.size() > 0) {
                // Entries go through the set first, so duplicates in the result are dropped before
                // they reach wordList.
                allItems.addAll(l);
                wordList.addAll(allItems);
                adapter= new PhraseAdapter(requireActivity(),wordList);
                wordListView.setAdapter(adapter);

            } else {
                emptyView.setText(R.string.no_listening_words_found);
                emptyView.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
