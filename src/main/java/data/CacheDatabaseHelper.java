package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Owns landelor.sqlite in the app's databases folder. createDatabase() builds it from the SQL
 * script shipped in assets when the file is absent; LearnDao then opens it through this helper.
 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "landelor.sqlite";
    public static final String SCRIPT = "landelor.sql";

    public final Context context;
    public String path;
    public SQLiteDatabase database;

    public CacheDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // The trailing "/" lets createDatabase() append DB_NAME directly to form the file path.
        this.path = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Builds the database from the asset script, one statement at a time, if it is absent. Loaders
     * on other threads wait here until the file is complete.
     */
    public void createDatabase() {
        // Locks on the class, not the instance, so that helpers built on different threads still
        // run the script only once. A caller that arrives after the build finds the file and
        // returns.
        synchronized (CacheDatabaseHelper.class) {
            File file = new File(this.path + DB_NAME);
            if (file.exists()) {
                return;
            }
            // The databases folder may not exist yet if no database has been opened before, and
            // openOrCreateDatabase() does not create parent folders.
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(this.context.getAssets().open(SCRIPT), "UTF-8"));
                StringBuilder statement = new StringBuilder();
                // One transaction for the whole script, so the statements are committed together
                // rather than once each.
                db.beginTransaction();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Only whole lines that are blank or start with "--" are dropped. A "--" that
                    // follows code on the same line reaches execSQL.
                    if (line.trim().isEmpty() || line.trim().startsWith("--")) {
                        continue;
                    }
                    statement.append(line).append('\n');
                    // A statement ends at a line whose trimmed text ends with ";". Multi-line
                    // statements accumulate until then. Lines after the last ";" are never
                    // executed.
                    if (line.trim().endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
                reader.close();
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (IOException e) {
                throw new RuntimeException("Cannot read assets/" + SCRIPT, e);
            } finally {
                db.close();
            }
        }
    }

    @Override
    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
