// Stand-in for appcompat's AppCompatSpinner.DropdownPopup (its anchor view, visible rect,
// updateContentWidth(), show(), dismiss()), as ModeLayoutListener's library kind 5 reaches it.
package app.widget;

import android.graphics.Rect;
import android.view.View;

public class SpinnerDropdown {
    public View anchorView;
    public final Rect visibleRect = new Rect();
    public boolean showing;

    public void updateContentWidth() {
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
