// Stand-in for an inlined library view-translation helper (AnimatorCallbackAdapter kind 4).
package translation;

import android.view.View;

public class TranslationController {
    public View view;

    public void applyTranslation(float value) {
    }
}
