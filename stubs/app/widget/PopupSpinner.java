// Stand-in for appcompat's AppCompatSpinner (its popup and getInternalPopup()), as
// ModeLayoutListener's library kind 4 reaches it.
package app.widget;

import android.content.Context;
import android.view.View;

public class PopupSpinner extends View {
    public SpinnerPopup popup = new SpinnerPopup();

    public PopupSpinner(Context context) {
        super(context);
    }

    public SpinnerPopup getInternalPopup() {
        return popup;
    }
}
