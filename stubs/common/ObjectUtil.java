// Stand-in for the Play services Objects / Preconditions helpers (equal, main-thread check; the code
// also calls the latter util.ObjectUtil.checkState).
package common;

public final class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Empty here; Play services throws off the main thread.
     */
    public static void checkThread() {
    }
}
