// Stand-in for an inlined library repeating fade effect (AnimatorCallbackAdapter kind 8, ViewAnimationUpdater default kind).
package effects;

import android.animation.Animator;

public class RepeatingFadeTarget extends FadeTarget {
    public Animator animator;

    public void prepare() {
    }
}
