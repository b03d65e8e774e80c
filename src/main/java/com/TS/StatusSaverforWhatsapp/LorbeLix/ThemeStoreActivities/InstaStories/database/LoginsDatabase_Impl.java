/*
 * Defines the on-disk schema behind LoginsDatabase: a login_table and a downloads_table at schema
 * version 1, plus Room's master table holding an identity hash. createOpenHelper wraps a delegate
 * in a RoomOpenHelper. When the file is first created, the delegate creates the tables, and when
 * asked it checks the stored columns against the expected ones. On open it keeps the database in
 * mDatabase and starts invalidation tracking. createInvalidationTracker names both tables so
 * change observers cover them, and clearAllTables empties both in one transaction. The other
 * overrides report no migrations, no migration specs and no type converters for LoginsDao and
 * DownloadsDao.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.DownloadsDao;
import dao.LoginsDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LoginsDatabase_Impl extends LoginsDatabase {

    // builds the open helper that creates, opens and validates the database
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash passed after the delegate must equal
        // the value written into room_master_table in createAllTables, because RoomOpenHelper
        // compares the two on open and refuses a database whose stored hash differs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // creates both tables and stores the identity hash
            @Override
            public final void createAllTables(final SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match the expected columns in
                // onValidateSchema(); any difference makes validation report a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `login_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `profile_pic` TEXT, `full_name` TEXT, `bio` TEXT, `media` INTEGER NOT NULL, `followed_by` INTEGER NOT NULL, `follows` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `cooki` TEXT NOT NULL, `csrf` TEXT NOT NULL)");
                // downloads_table allows null username and user_id but requires path, filename and
                // type. As in login_table, id uses AUTOINCREMENT, so ids of deleted rows are not
                // handed out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `path` TEXT NOT NULL, `user_id` TEXT, `filename` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                // Room's bookkeeping table. The fixed id 42 combined with INSERT OR REPLACE means
                // a rerun overwrites the single row instead of adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a7c2ccb9be9394c6a3c3b138c15d376')");
            }

            // drops both tables
            @Override
            public final void dropAllTables(final SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run even when either table is already gone.
                _db.execSQL("DROP TABLE IF EXISTS `login_table`");
                _db.execSQL("DROP TABLE IF EXISTS `downloads_table`");
                // mCallbacks may be null, so every callback loop is guarded.
                if (LoginsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        LoginsDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // called once the database has been created
            @Override
            public final void onCreate(final SupportSQLiteDatabase _db) {
                if (LoginsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        LoginsDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // keeps the opened database and notifies the callbacks
            @Override
            public final void onOpen(final SupportSQLiteDatabase _db) {
                // Stored first so the field already holds the opened database when
                // internalInitInvalidationTracker and the callbacks in mCallbacks run.
                LoginsDatabase_Impl.this.mDatabase = _db;
                // Sets up the invalidation tracker on this connection so that changes to the two
                // tracked tables can be reported to observers.
                LoginsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LoginsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback receives the opened database, in list order.
                        LoginsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // before migration
            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase _db) {
            }

            // after migration
            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase _db) {
                // No FTS tables are declared here, so this only removes any FTS sync triggers left
                // in the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // compares the expected schema with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Sized for the 12 login_table columns put below.
                final HashMap<String, TableInfo.Column> _columnsLoginTable = new HashMap<String, TableInfo.Column>(12);
                // The third argument is true exactly for columns declared NOT NULL in the CREATE
                // statement, and the fourth is 1 only for the primary key id.
                _columnsLoginTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("profile_pic", new TableInfo.Column("profile_pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("media", new TableInfo.Column("media", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("followed_by", new TableInfo.Column("followed_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("follows", new TableInfo.Column("follows", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("cooki", new TableInfo.Column("cooki", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginTable.put("csrf", new TableInfo.Column("csrf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices.
                final HashSet _foreignKeysLoginTable = new HashSet<>(0);
                final HashSet _indicesLoginTable = new HashSet<>(0);
                final TableInfo _infoLoginTable = new TableInfo("login_table", _columnsLoginTable, _foreignKeysLoginTable, _indicesLoginTable);
                // Reads the columns actually present in the file. The equality check below then
                // compares them with the expected TableInfo.
                final TableInfo _existingLoginTable = TableInfo.read(_db, "login_table");
                // On a difference the method returns at once with a failed result whose message
                // shows the expected and the found table, so downloads_table is not checked. The
                // open then stops with that message.
                if (!_infoLoginTable.equals(_existingLoginTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "login_table(com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins).\n"
                            + " Expected:\n" + _infoLoginTable + "\n"
                            + " Found:\n" + _existingLoginTable);
                }
                // Same check for downloads_table's six columns: id is the primary key, and path,
                // filename and type are the NOT NULL ones.
                final HashMap<String, TableInfo.Column> _columnsDownloadsTable = new HashMap<String, TableInfo.Column>(6);
                _columnsDownloadsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadsTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadsTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadsTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadsTable.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadsTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysDownloadsTable = new HashSet<>(0);
                final HashSet _indicesDownloadsTable = new HashSet<>(0);
                final TableInfo _infoDownloadsTable = new TableInfo("downloads_table", _columnsDownloadsTable, _foreignKeysDownloadsTable, _indicesDownloadsTable);
                final TableInfo _existingDownloadsTable = TableInfo.read(_db, "downloads_table");
                if (!_infoDownloadsTable.equals(_existingDownloadsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloads_table(com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Downloads).\n"
                            + " Expected:\n" + _infoDownloadsTable + "\n"
                            + " Found:\n" + _existingDownloadsTable);
                }
                // Reached only when both tables match what was expected.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a7c2ccb9be9394c6a3c3b138c15d376", "b4848fc659473b0ca09c0aacaf1660a2");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Checked before the helper is requested from configuration.sqliteOpenHelperFactory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Passes the builder's context and file name, with the RoomOpenHelper as callback, so the
        // SQLite helper routes create, open and version events to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        // The factory taken from the configuration decides which helper implementation is built.
        // The file is not opened until a readable or writable database is first requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // invalidation tracker for both tables
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no FTS shadow tables and no views depend on the tracked tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_table","downloads_table");
    }

    // no migrations
    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, since version 1 has no auto migrations to run.
        return Arrays.asList();
    }

    // no auto migration specs
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new, empty set on each call.
        final HashSet<Class<? extends AutoMigrationSpec>> set = new HashSet<Class<? extends AutoMigrationSpec>>();
        return set;
    }

    // type converters required by each dao
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LoginsDao.class, Collections.emptyList());
        _typeConvertersMap.put(DownloadsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // empties both tables in one transaction, as Room asks of every database
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in the second also leaves
            // login_table's rows in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `login_table`");
            _db.execSQL("DELETE FROM `downloads_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, even when a delete throws. If
            // setTransactionSuccessful was not reached, the deletes are rolled back.
            super.endTransaction();
            // Forces the write-ahead log content into the main file. The returned cursor is closed
            // at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it runs only when no outer
            // transaction is still active. It rebuilds the file to give back the space freed by
            // the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
