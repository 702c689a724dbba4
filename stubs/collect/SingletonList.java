// Stand-in for the billing library's shaded single-element ImmutableList.
package collect;

import com.google.android.gms.internal.play_billing.n;

import java.util.AbstractList;

public class SingletonList extends AbstractList {
    public final Object element;

    public SingletonList(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }

    public n unmodifiableIterator() {
        return new SingletonIterator(element);
    }
}
