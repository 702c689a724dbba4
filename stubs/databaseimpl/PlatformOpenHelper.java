// Stand-in for AndroidX sqlite's FrameworkSQLiteOpenHelper.
package databaseimpl;

import ads.binder.TypedFlag;
import android.content.Context;
import database.OpenHelper;

public class PlatformOpenHelper implements OpenHelper {
    public final Context context;
    public final String name;
    public final TypedFlag callback;
    public final boolean useNoBackupDirectory;

    public PlatformOpenHelper(Context context, String name, TypedFlag callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
