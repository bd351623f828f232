/*
 * Defines the database schema and hands out DAOs. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates or drops the round_profile, library and lib_image tables and records
 * IDENTITY_HASH in room_master_table. On open, the delegate stores the database and starts the
 * invalidation tracker over those same three tables. Each DAO is built on first request, under
 * double-checked locking on this object, and then reused.
 */
package in.darkmatter.gesturedrawingredesign.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import in.darkmatter.gesturedrawingredesign.database.dao.LibImageDao;
import in.darkmatter.gesturedrawingredesign.database.dao.LibImageDaoImpl;
import in.darkmatter.gesturedrawingredesign.database.dao.LibraryDao;
import in.darkmatter.gesturedrawingredesign.database.dao.LibraryDaoImpl;
import in.darkmatter.gesturedrawingredesign.database.dao.MenuItemDao;
import in.darkmatter.gesturedrawingredesign.database.dao.RoundProfileDaoImpl;

/**
 * What Room's compiler would generate for AppDatabase; Room finds it by the "_Impl" name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table on creation and also handed to RoomOpenHelper, which compares
     * the two when an existing database is opened. Any change to the CREATE statements below must
     * change this value too, or opening an old database reports a mismatch.
     */
    private static final String IDENTITY_HASH = "5f1c4d2b8e7a4b0c9d3e6f1a2b7c8d90";

    /**
     * volatile, so a DAO written under the lock in the accessors below is seen fully built by
     * other threads.
     */
    private volatile MenuItemDao menuItemDao;
    private volatile LibraryDao libraryDao;
    private volatile LibImageDao libImageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Timestamps are INTEGER columns that the DAOs convert to and from dates with
                // DateConverter. NOT NULL columns must get a value on every insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `round_profile` (`name` TEXT, `count` INTEGER NOT NULL, `round_interval` INTEGER, `rest_interval` INTEGER, `images_per_round` INTEGER NOT NULL, `alert_time` INTEGER, `alert_sound` TEXT, `round_profile_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`name` TEXT, `count` INTEGER NOT NULL, `timestamp` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `lib_image` (`url` TEXT, `lib_id` INTEGER, `timestamp` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table, holding the hash that
                // RoomOpenHelper reads back.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"" + IDENTITY_HASH + "\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `round_profile`");
                db.execSQL("DROP TABLE IF EXISTS `library`");
                db.execSQL("DROP TABLE IF EXISTS `lib_image`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database for the base class first, then lets the invalidation
                // tracker set up its tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
            }
        }, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created above, because a table left out here would
        // send no change notifications.
        return new InvalidationTracker(this, "round_profile", "library", "lib_image");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows but keeps the tables and room_master_table, so the stored identity hash
        // stays valid.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `round_profile`");
        db.execSQL("DELETE FROM `library`");
        db.execSQL("DELETE FROM `lib_image`");
    }

    @Override
    public MenuItemDao menuItemDao() {
        // The check outside the lock is cheap once the field is set. The second check, under the
        // lock, stops two threads from both building a DAO.
        if (menuItemDao == null) {
            synchronized (this) {
                if (menuItemDao == null) {
                    menuItemDao = new RoundProfileDaoImpl(this);
                }
            }
        }
        return menuItemDao;
    }

    @Override
    public LibraryDao libraryDao() {
        // Same double-checked creation as menuItemDao.
        if (libraryDao == null) {
            synchronized (this) {
                if (libraryDao == null) {
                    libraryDao = new LibraryDaoImpl(this);
                }
            }
        }
        return libraryDao;
    }

    @Override
    public LibImageDao libImageDao() {
        // Same double-checked creation as menuItemDao.
        if (libImageDao == null) {
            synchronized (this) {
                if (libImageDao == null) {
                    libImageDao = new LibImageDaoImpl(this);
                }
            }
        }
        return libImageDao;
    }
}
