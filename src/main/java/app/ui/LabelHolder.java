/*
 * Caches a choice row's label view in the row's tag so reused rows skip findViewById.
 */
package app.ui;

import android.widget.TextView;

public final class LabelHolder {

    public LabelHolder() {
    }

    public TextView label;
}
