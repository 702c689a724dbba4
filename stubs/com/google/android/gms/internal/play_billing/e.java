// Stand-in for the billing library's shaded ImmutableList (l() copies a collection into one).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class e extends AbstractList {
    public final List items;

    public e(Collection items) {
        this.items = new ArrayList(items);
    }

    /**
     * Keeps null elements, unlike Guava's copyOf, which throws.
     */
    public static e l(Collection items) {
        return new e(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public c_2 iterator() {
        return new c_2(items);
    }
}
