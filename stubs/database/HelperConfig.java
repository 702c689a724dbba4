// Stand-in for AndroidX sqlite's SupportSQLiteOpenHelper.Configuration (context, name, callback, no-backup flag).
package database;

import ads.binder.TypedFlag;
import android.content.Context;

public class HelperConfig {
    public final Context context;
    public final String name;
    public final TypedFlag callback;
    public final boolean useNoBackupDirectory;

    public HelperConfig(Context context, String name, TypedFlag callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
