/*
 * Adapts Android animator lifecycle events (start, end, cancel, repeat) onto several unrelated
 * target types, using the integer kind chosen at construction to decide how to cast and drive the
 * single stored target. A new adapter is added to an Animator. When that animator fires, the
 * matching override switches on kind and calls into the target, or falls back to the framework's
 * no-op behaviour. Kind 0 is paired with ViewAnimationUpdater kind 0 through AppUtils.pulseView.
 * During the pulse the updater sets the pulse tile background, and this adapter restores the
 * normal tile when the animation ends.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import anim.AnimationSession;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import drawable.AnimatedDrawable;

import effects.RepeatingFadeTarget;

import indicator.AnimationEndListener;
import indicator.DrawableAnimationCallback;

import translation.TranslationController;

import viewanim.ViewAnimationCallback;

import java.lang.ref.Reference;
import java.util.ArrayList;
import com.landelor.leanlanguagenew.R;

// kind selects which target type the callbacks act on
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Fixed per instance; each override's switch dispatches on it, and the same kind may mean
     * different work in different callbacks.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects, or a ClassCastException is thrown when the
     * callback fires, not at construction.
     */
    public final Object target;

    /**
     * Always uses kind 1, so start, end and cancel are forwarded to the ViewAnimationCallback.
     */
    public AnimatorCallbackAdapter(ViewAnimationCallback target, View view) {
        super();
        this.kind = 1;
        this.target = target;
    }


    /**
     * The caller chooses the kind, and obj must be of the type that the kind's cases cast to.
     */
    public AnimatorCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 1:
                ((ViewAnimationCallback) this.target).onCancel();
                return;
            case 6:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                ((View) this.target).setBackgroundResource(R.drawable.tile_normal);
                return;
            case 1:
                ((ViewAnimationCallback) this.target).onEnd();
                return;
            case 2:
                return;
            case 3:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                return;
            case 4:
                TranslationController holder = (TranslationController) this.target;
                // Resets both the view's own translation and the controller's applied translation
                // to zero, so the view ends at rest.
                holder.view.setTranslationY(0.0f);
                holder.applyTranslation(0.0f);
                return;
            case 6:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                return;
            case 7:
                return;
            case 8:
                RepeatingFadeTarget holder2 = (RepeatingFadeTarget) this.target;
                // Restarts the fade animator after prepare, so the effect loops for as long as
                // each run ends normally.
                holder2.prepare();
                holder2.animator.start();
                return;
            case 9:
                ((AnimationSession) this.target).finish();
                // Detaching after finish keeps a later run of the same animator from finishing the
                // session a second time.
                animation.removeListener(this);
                return;
            case 10:
                AnimatedDrawable holder3 = (AnimatedDrawable) this.target;
                // Iterating over a copy lets a callback add or remove itself from
                // holder3.callbacks during the loop without disturbing the iteration.
                ArrayList arrayCopy = new ArrayList(holder3.callbacks);
                int s = arrayCopy.size();
                for (int i = 0; i < s; i++) {
                    ((DrawableAnimationCallback) arrayCopy.get(i)).onEnd(holder3);
                }
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        switch (kind) {
            case 5:
                AnimationEndListener animationEndListener = (AnimationEndListener) this.target;
                // Advances cyclically, so with 3 entries the index goes 0, 1, 2, 0. entries must
                // be non-empty, otherwise % throws ArithmeticException.
                animationEndListener.currentIndex = (animationEndListener.currentIndex + 1) %
                        animationEndListener.settings.entries.length;
                // Flags the listener so the new index is picked up on its next use.
                animationEndListener.dirty = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1:
                ((ViewAnimationCallback) this.target).onStart();
                return;
            case 10:
                AnimatedDrawable holder = (AnimatedDrawable) this.target;
                // A copy is iterated for the same reason as in onAnimationEnd's kind 10.
                ArrayList arrayCopy = new ArrayList(holder.callbacks);
                int s = arrayCopy.size();
                for (int i = 0; i < s; i++) {
                    ((DrawableAnimationCallback) arrayCopy.get(i)).onStart(holder);
                }
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
