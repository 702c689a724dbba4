// Stand-in for AndroidX core's AccessibilityViewCommand (perform on a view).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
