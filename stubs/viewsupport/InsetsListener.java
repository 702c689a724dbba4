// Stand-in for AndroidX core's OnApplyWindowInsetsListener.
package viewsupport;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
