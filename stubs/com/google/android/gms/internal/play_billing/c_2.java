// Stand-in for the billing library's shaded ImmutableList iterator.
package com.google.android.gms.internal.play_billing;

import java.util.List;
import java.util.NoSuchElementException;

public class c_2 extends n {
    public final List list;
    public int position;

    public c_2(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
