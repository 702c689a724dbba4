package app.lesson;

import androidx.fragment.app.y_2;
import androidx.viewpager2.adapter.e;

import java.util.ArrayList;

/**
 * Keeps host and pages as given. a() returns 2 whatever the size of pages.
 */
public final class KoreanPagerAdapter extends e {
    public final KoreanAlphabetFragment host;
    public final ArrayList pages;

    public KoreanPagerAdapter(KoreanAlphabetFragment host, y_2 owner, ArrayList pages) {
        super(owner);
        this.host = host;
        this.pages = pages;
    }

    @Override // androidx.viewpager2.adapter.e
    public final int a() {
        return 2;
    }
}
