// Stand-in for appcompat's MenuPopupWindow (a menu popup's list window: its modal flag and show()),
// as ModeLayoutListener's library kinds 2 and 3 reach it.
package app.menu;

public class MenuPopupWindow {
    public boolean modal;
    public boolean showing;

    /**
     * Only sets the flag; appcompat also opens the popup window.
     */
    public void show() {
        showing = true;
    }
}
