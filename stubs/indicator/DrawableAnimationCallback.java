// Stand-in for an inlined library animated-drawable callback (AnimatorCallbackAdapter kind 10).
package indicator;

import drawable.AnimatedDrawable;

public interface DrawableAnimationCallback {
    void onStart(AnimatedDrawable drawable);

    void onEnd(AnimatedDrawable drawable);
}
