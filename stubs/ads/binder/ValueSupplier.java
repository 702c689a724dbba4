// Stand-in for the Google Mobile Ads value supplier (Callable-like) that returns one value.
package ads.binder;

public interface ValueSupplier {
    Object get();
}
