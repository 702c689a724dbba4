// Stand-in for an inlined library drawer scrim default (ViewAnimationUpdater kind 2).
package drawer;

public final class ScrimDefaults {
    public static int startAlpha = 0;
}
