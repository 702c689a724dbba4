/*
 * Holds the shared state of a TintedDrawable: the wrapped drawable's constant state, the tint list
 * and mode, and a configuration mask. newDrawable creates a TintedDrawable that points at this
 * same state object and wraps a new drawable made from the inner state.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {

    public int changingConfigs;
    public Drawable.ConstantState constantState;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    @Override
    public final int getChangingConfigurations() {
        int i = this.changingConfigs;
        Drawable.ConstantState constantState = this.constantState;
        // The result combines this state's own mask with the wrapped state's mask using bitwise
        // OR, with 0 for the wrapped part when there is none, so masks 0x4 and 0x1 give 0x5.
        return (constantState != null ? constantState.getChangingConfigurations() : 0) | i;
    }

    @Override
    public final Drawable newDrawable() {
        // Resources are passed as null, so the wrapped state builds its drawable without them.
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        TintedDrawable drawable = new TintedDrawable();
        // Every drawable created here shares this one state object, so a change to the tint fields
        // is seen by all of them.
        drawable.state = this;
        Drawable.ConstantState innerConstantState = this.constantState;
        if (innerConstantState != null) {
            drawable.setWrappedDrawable(innerConstantState.newDrawable(resources));
        }
        TintedDrawable.initialize();
        return drawable;
    }
}
