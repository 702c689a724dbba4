// Stand-in for AndroidX core's ImeHelper runnable that shows the soft input on a view (the int picks the task).
package common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
    }
}
