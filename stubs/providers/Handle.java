// Stand-in for a handle the compat wrapper stores in its AtomicReference (a cancellation handle).
package providers;

public class Handle {
}
