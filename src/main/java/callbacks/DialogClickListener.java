package callbacks;

import android.content.DialogInterface;

import com.landelor.leanlanguagenew.MainActivity;

/**
 * Buttons of the main screen's exit dialog: code 0 (Ok) leaves the app, code 1 (Cancel) closes
 * the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public DialogClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is ignored. The code fixed at construction decides, so any
        // code other than 0 just dismisses.
        switch (code) {
            case 0:
                activity.finish();
                return;
            default:
                dialog.dismiss();
        }
    }
}
