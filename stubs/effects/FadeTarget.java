// Stand-in for an inlined library fade effect target (ViewAnimationUpdater default kind).
package effects;

import android.view.View;

public class FadeTarget {
    public View view;
}
