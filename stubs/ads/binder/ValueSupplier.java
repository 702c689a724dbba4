// Stand-in for the Google Mobile Ads value supplier (zzfop / Callable-like) that returns one value.
package ads.binder;

public interface ValueSupplier {
    Object get();
}
