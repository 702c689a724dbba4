// Stand-in for a javax.inject Provider-like interface the compat wrapper is declared with.
package providers;

public interface ValueProvider {
    Object get();
}
