// Stand-in for an inlined library colour helper (ViewAnimationUpdater kind 2).
package colors;

public final class ColorTools {
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
