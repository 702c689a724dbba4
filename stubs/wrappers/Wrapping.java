// Stand-in for the Play services ObjectWrapper.unwrap.
package wrappers;

public final class Wrapping {
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.value;
    }
}
