/*
 * Per-frame animation listener that switches on kind to decide what to do with the single stored
 * target. Kind 0 resizes the pulsing tile's text and sets the pulse background. Kind 2 fades a
 * DrawerLayout scrim. Any other kind except 1 applies the animated value as alpha on a
 * RepeatingFadeTarget's view. It works alongside AnimatorCallbackAdapter, which handles the end
 * events for the same kinds of target.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import colors.ColorTools;
import drawer.ScrimDefaults;
import effects.FadeTarget;
import effects.RepeatingFadeTarget;
import interp.Interpolation;
import com.landelor.leanlanguagenew.R;

// kind selects how the target is treated on every animation frame
public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ViewAnimationUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                // The animator must produce Float values, such as one built with ofFloat, or this
                // cast throws.
                float textSize = (float) animation.getAnimatedValue();
                View view = (View) target;
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(textSize);
                }
                view.setBackgroundResource(R.drawable.tile_pulse);
                break;
            }

            case 1: {
                break;
            }

            case 2: {
                float progress = animation.getAnimatedFraction();
                // The alpha comes from ScrimDefaults.startAlpha and the animated fraction through
                // Interpolation.lerp, and is applied to a fixed base color.
                int color = ColorTools.withAlpha(-1728053248, Interpolation.lerp(ScrimDefaults.startAlpha, progress, 0));
                ((DrawerLayout) target).setScrimColor(color);
                break;
            }

            default: {
                // Every kind not matched above lands here and needs a RepeatingFadeTarget and a
                // Float animated value.
                FadeTarget holder = (RepeatingFadeTarget) target;
                float alpha = (float) animation.getAnimatedValue();
                holder.view.setAlpha(alpha);
                break;
            }
        }
    }

    /**
     * Always uses kind 1, which does nothing on each frame.
     */
    public ViewAnimationUpdater(Object listener, View view) {
        this.kind = 1;
        this.target = listener;
    }
}
