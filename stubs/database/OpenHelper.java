// Stand-in for AndroidX sqlite's SupportSQLiteOpenHelper.
package database;

public interface OpenHelper {
}
