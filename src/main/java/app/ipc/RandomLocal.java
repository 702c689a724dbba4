/*
 * Per-thread value holder: each thread's first get() yields Long zero when kind is 0, otherwise a
 * fresh Random.
 */
package app.ipc;

import java.util.Random;

public final class RandomLocal extends ThreadLocal {

    public RandomLocal(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        return kind == 0 ? ((Object) (Long.valueOf(0L))) : ((Object) (new Random()));
    }

    public final int kind;
}
