// Stand-in for the billing library's shaded UnmodifiableIterator.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public abstract class n implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
