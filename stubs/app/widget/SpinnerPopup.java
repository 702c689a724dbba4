// Stand-in for appcompat's AppCompatSpinner.SpinnerPopup (whether the popup shows; show it with a
// text direction and alignment).
package app.widget;

public class SpinnerPopup {
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    /**
     * Ignores both arguments, which appcompat applies to the popup's list.
     */
    public void showPopup(int textDirection, int textAlignment) {
        showing = true;
    }
}
