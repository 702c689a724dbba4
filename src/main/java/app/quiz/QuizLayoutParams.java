/*
 * Margin layout params that add a selected flag and a slot number; the no-argument constructor
 * wraps content in both directions (-2), and the copy constructor leaves the two extra fields at
 * false and 0.
 */
package app.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class QuizLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean selected;
    public int slot;

    public QuizLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.selected = false;
        this.slot = 0;
    }

    public QuizLayoutParams() {
        super(-2, -2);
        this.selected = false;
        this.slot = 0;
    }

    public QuizLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
