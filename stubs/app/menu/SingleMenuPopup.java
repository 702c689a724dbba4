// Stand-in for appcompat's StandardMenuPopup (its list window, the anchor view, dismiss()).
package app.menu;

import android.view.View;

public class SingleMenuPopup {
    public MenuPopupWindow popupWindow = new MenuPopupWindow();
    public View anchorView;

    public boolean isShowing() {
        return popupWindow.showing;
    }

    public void dismiss() {
        popupWindow.showing = false;
    }
}
