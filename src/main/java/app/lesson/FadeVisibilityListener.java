/*
 * Shows the owner's deltaTxt while an animation runs and sets it to GONE, which also frees its
 * layout space, when the animation ends; repeats change nothing.
 */
package app.lesson;

import android.view.View;
import android.view.animation.Animation;

public final class FadeVisibilityListener implements Animation.AnimationListener {
    public final SentenceQuizFragment owner;

    public FadeVisibilityListener(SentenceQuizFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.deltaTxt.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.deltaTxt.setVisibility(View.VISIBLE);
    }

}
