// Stand-in for the Play services Preconditions main-thread check.
package util;

public final class ObjectUtil {
    public static void checkState() {
    }
}
