// Stand-in for the datatransport dagger DoubleCheck (a provider that creates its value once).
package scoping;

import provision.Source;

public class Cached implements Source {
    public final Object delegate;

    public Cached(Object delegate) {
        this.delegate = delegate;
    }

    public static Source of(Object delegate) {
        return new Cached(delegate);
    }
}
