/*
 * Feeds a ViewPager2 with Hangul grid pages whose lifecycle is tied to the host fragment.
 * createFragment wraps the element of pages at the given position into the "list" argument and
 * hands the host over for audio playback.
 */
package app.lesson;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps host and pages as given. getItemCount() returns 2 whatever the size of pages.
 */
public final class KoreanPagerAdapter extends FragmentStateAdapter {
    public final KoreanAlphabetFragment host;
    public final ArrayList pages;

    public KoreanPagerAdapter(KoreanAlphabetFragment host, FragmentActivity owner, ArrayList pages) {
        super(host);
        this.host = host;
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        HangulGridFragment fragment = new HangulGridFragment();
        Bundle bundle = new Bundle();
        // pages must hold at least two elements, each Serializable, or the get or the cast fails
        // for positions 0 and 1.
        bundle.putSerializable("list", (Serializable) this.pages.get(position));
        fragment.setArguments(bundle);
        fragment.audioHost = this.host;
        return fragment;
    }
}
