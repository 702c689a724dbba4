// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (one shown submenu and its window).
package app.menu;

public class PopupEntry {
    public MenuPopupWindow window = new MenuPopupWindow();
}
