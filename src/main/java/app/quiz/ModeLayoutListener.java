/*
 * Runs one of five view-tree layout callbacks, chosen by mode, on a target object that must be of
 * the type that branch casts to. Mode 0 fixes a TextView's laid-out width, mode 1 decides whether
 * a NavigationView draws its top and bottom inset foregrounds, modes 2 and 3 keep menu popups
 * placed on their anchor or dismiss them, mode 4 opens a spinner's popup, and any other mode
 * refreshes a SpinnerDropdown. Modes 0 and 4 unregister themselves after their first run. The
 * other modes stay registered and repeat on every global layout pass.
 */
package app.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.menu.CascadingPopup;
import app.menu.PopupEntry;
import app.menu.SingleMenuPopup;
import app.widget.PopupSpinner;
import app.widget.SpinnerDropdown;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public final class ModeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout; a value outside 0 to 4 falls to the SpinnerDropdown
     * branch.
     */
    public final int mode;
    /**
     * Must be an instance of the type the chosen branch casts to, or onGlobalLayout throws
     * ClassCastException.
     */
    public final Object target;

    public ModeLayoutListener(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {

            case 0: {
                TextView textView   = (TextView) target;
                int width           = textView.getWidth();
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Width is read after layout, so the current measured width becomes a fixed width;
                // these new params replace whatever params the TextView had.
                params.width   = width;
                params.gravity = Gravity.CENTER;
                params.rightMargin = 7;
                textView.setLayoutParams(params);
                textView.setMaxLines(1);
                // Removing the listener makes this a one-shot; left registered, the width would be
                // reapplied on every layout pass.
                textView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                break;
            }

            case 1: {
                NavigationView navigationView = (NavigationView) target;
                int[] location = new int[2];
                navigationView.getLocationOnScreen(location);
                // A screen y of 0 means the drawer starts under the status bar, so only then is
                // the top inset foreground drawn.
                boolean behindStatusBar = location[1] == 0;
                navigationView.setDrawTopInsetForeground(behindStatusBar);

                // Walk the context wrappers up to the hosting activity
                Context context = navigationView.getContext();
                Activity activity;
                // Activity is itself a ContextWrapper, so the first test never stops at an
                // activity; the loop unwraps base contexts until it finds an Activity or reaches a
                // non-wrapper, which yields null.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }

                if (activity != null) {
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    Rect bounds;
                    // From API 30 the window bounds come from window metrics; older versions build
                    // a rect from the display's real size with left and top at 0.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        bounds = new Rect();
                        bounds.right = point.x;
                        bounds.bottom = point.y;
                    }
                    // Example: bounds height 2400, drawer height 2280 and screen y 120 give 2400 -
                    // 2280 = 120, so the drawer reaches the bottom edge.
                    boolean atBottom = bounds.height() - navigationView.getHeight() == location[1];
                    // A navigation bar colour with alpha 0 is fully transparent, and then no
                    // bottom inset foreground is drawn.
                    boolean navigationBarVisible =
                            Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(
                            atBottom && navigationBarVisible);
                }
                break;
            }

            case 2: {
                CascadingPopup popup = (CascadingPopup) target;
                // Only the modal flag of the first showing entry is checked; when it is non-modal,
                // every showing window is shown again so it follows its anchor, and all are
                // dismissed once the anchor is gone or hidden.
                if (popup.isShowing()) {
                    ArrayList entries = popup.showingEntries;
                    if (entries.size() > 0 && !((PopupEntry) entries.get(0)).window.modal) {
                        View anchor = popup.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            for (PopupEntry entry : (ArrayList<PopupEntry>) entries) {
                                entry.window.show();
                            }
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                break;
            }

            case 3: {
                SingleMenuPopup popup = (SingleMenuPopup) target;
                // Same rule as mode 2 for a popup with a single window.
                if (popup.isShowing() && !popup.popupWindow.modal) {
                    View anchor = popup.anchorView;
                    if (anchor != null && anchor.isShown()) {
                        popup.popupWindow.show();
                    } else {
                        popup.dismiss();
                    }
                }
                break;
            }

            case 4: {
                PopupSpinner spinner = (PopupSpinner) target;
                // The popup is opened only if it is not already showing, using the spinner's text
                // direction and alignment; the listener is then removed, so this runs once.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.showPopup(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                break;
            }

            default: {
                SpinnerDropdown dropdown = (SpinnerDropdown) target;
                View anchor = dropdown.anchorView;
                // getGlobalVisibleRect fills the dropdown's visibleRect and returns false when no
                // part of the anchor is on screen; in that case, or when the anchor is detached,
                // the dropdown is dismissed instead of resized and shown.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.updateContentWidth();
                    dropdown.show();
                } else {
                    dropdown.dismiss();
                }
                break;
            }
        }
    }
}
