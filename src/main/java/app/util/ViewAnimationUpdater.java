package app.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.l_2;

import colors.ColorTools;
import compat.platform.ContainerHost;
import drawer.ScrimDefaults;
import effects.FadeTarget;
import effects.RepeatingFadeTarget;
import interp.Interpolation;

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
                float textSize = (float) animation.getAnimatedValue();
                View view = (View) target;
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize((float) textSize);
                }
                view.setBackgroundResource(2131231159);
                break;
            }

            case 1: {
                l_2 listener = (l_2) target;
                ((View) ((ContainerHost) listener.h).containerView.getParent()).invalidate();
                break;
            }

            case 2: {
                float progress = animation.getAnimatedFraction();
                int color = ColorTools.withAlpha(-1728053248, Interpolation.lerp(ScrimDefaults.startAlpha, progress, 0));
                ((DrawerLayout) target).setScrimColor(color);
                break;
            }

            default: {
                FadeTarget holder = (RepeatingFadeTarget) target;
                float alpha = (float) animation.getAnimatedValue();
                holder.view.setAlpha(alpha);
                break;
            }
        }
    }

    public ViewAnimationUpdater(l_2 listener, View view) {
        this.kind = 1;
        this.target = listener;
    }
}
