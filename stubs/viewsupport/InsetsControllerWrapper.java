// Stand-in for AndroidX core's WindowInsetsControllerCompat.Impl30 (the platform insets controller of a view).
package viewsupport;

import ads.binder.CompatWrapper;
import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerWrapper extends CompatWrapper {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerWrapper(int type, Object target) {
        super(type, target);
    }
}
