// Stand-in for appcompat's CascadingMenuPopup (the shown submenus, the anchor view, dismiss()).
package app.menu;

import android.view.View;

import java.util.ArrayList;

public class CascadingPopup {
    public ArrayList showingEntries = new ArrayList();
    public View anchorView;

    public boolean isShowing() {
        return showingEntries.size() > 0 && ((PopupEntry) showingEntries.get(0)).window.showing;
    }

    /**
     * Unlike appcompat, which dismisses each shown window, this only empties the list, so the
     * windows keep showing set.
     */
    public void dismiss() {
        showingEntries.clear();
    }
}
