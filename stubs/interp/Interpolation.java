// Stand-in for an inlined library interpolation helper (ViewAnimationUpdater kind 2).
package interp;

public final class Interpolation {
    public static int lerp(int start, float fraction, int end) {
        return Math.round(start + (end - start) * fraction);
    }
}
