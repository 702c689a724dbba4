// Stand-in for AndroidX core's OnApplyWindowInsetsListener.
package viewsupport;

import android.view.View;

public interface InsetsListener {
    InsetsData onApplyInsets(View view, InsetsData insets);
}
