// Stand-in for AndroidX sqlite's SupportSQLiteOpenHelper.Factory.
package database;

public interface HelperFactory {
    OpenHelper create(HelperConfig config);
}
