// Stand-in for the billing library's shaded single-element iterator.
package collect;

import com.google.android.gms.internal.play_billing.n;

import java.util.NoSuchElementException;

public class SingletonIterator extends n {
    public final Object value;
    public boolean done;

    public SingletonIterator(Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return value;
    }
}
