package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database;

import android.content.Context;

import c1.e_2;
import c1.l_2;
import c1.w_2;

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
    public final f1.b_2 e(final e_2 configuration) {
        final w_2 _openCallback = new w_2(configuration, new w_2.a_2(1) {
            // creates both tables and stores the identity hash
            @Override
            public final void a(final g1.a_2 _db) {
                // Column names, types and NOT NULL flags here must match the expected columns in
                // g(); any difference makes validation report a mismatch.
                _db.g("CREATE TABLE IF NOT EXISTS `login_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `profile_pic` TEXT, `full_name` TEXT, `bio` TEXT, `media` INTEGER NOT NULL, `followed_by` INTEGER NOT NULL, `follows` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `cooki` TEXT NOT NULL, `csrf` TEXT NOT NULL)");
                _db.g("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `path` TEXT NOT NULL, `user_id` TEXT, `filename` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This string must equal the first hash passed after the callback below, so change
                // both together.
                _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a7c2ccb9be9394c6a3c3b138c15d376')");
            }

            // drops both tables
            @Override
            public final void b(final g1.a_2 _db) {
                // Drops the data in both tables; nothing here copies rows out first.
                _db.g("DROP TABLE IF EXISTS `login_table`");
                _db.g("DROP TABLE IF EXISTS `downloads_table`");
                // f may be null, so every callback loop is guarded.
                if (LoginsDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        LoginsDatabase_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            // called once the database has been created
            @Override
            public final void c() {
                if (LoginsDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        LoginsDatabase_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            // keeps the opened database and notifies the callbacks
            @Override
            public final void d(final g1.a_2 _db) {
                // Stored first so the field already holds the opened database when j and the
                // callbacks in f run.
                LoginsDatabase_Impl.this.a = _db;
                LoginsDatabase_Impl.this.j(_db);
                if (LoginsDatabase_Impl.this.f != null) {
                    for (int _i = 0, _size = LoginsDatabase_Impl.this.f.size(); _i < _size; _i++) {
                        LoginsDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            // before migration
            @Override
            public final void e() {
            }

            // after migration
            @Override
            public final void f(final g1.a_2 _db) {
                e1.c_2.a(_db);
            }

            // compares the expected schema with the one found in the database
            @Override
            public final w_2.b_2 g(final g1.a_2 _db) {
                // Capacity 12 equals the column count; it is only a sizing hint, so a stale number
                // will not break anything.
                final HashMap<String, e1.d_2.a_2> _columnsLoginTable = new HashMap<String, e1.d_2.a_2>(12);
                // The last argument is true exactly for columns declared NOT NULL in the CREATE
                // statement, and the first is 1 only for the primary key id.
                _columnsLoginTable.put("id", new e1.d_2.a_2(1, 1, "id", "INTEGER", null, false));
                _columnsLoginTable.put("user_id", new e1.d_2.a_2(0, 1, "user_id", "TEXT", null, true));
                _columnsLoginTable.put("user_name", new e1.d_2.a_2(0, 1, "user_name", "TEXT", null, true));
                _columnsLoginTable.put("profile_pic", new e1.d_2.a_2(0, 1, "profile_pic", "TEXT", null, false));
                _columnsLoginTable.put("full_name", new e1.d_2.a_2(0, 1, "full_name", "TEXT", null, false));
                _columnsLoginTable.put("bio", new e1.d_2.a_2(0, 1, "bio", "TEXT", null, false));
                _columnsLoginTable.put("media", new e1.d_2.a_2(0, 1, "media", "INTEGER", null, true));
                _columnsLoginTable.put("followed_by", new e1.d_2.a_2(0, 1, "followed_by", "INTEGER", null, true));
                _columnsLoginTable.put("follows", new e1.d_2.a_2(0, 1, "follows", "INTEGER", null, true));
                _columnsLoginTable.put("session_id", new e1.d_2.a_2(0, 1, "session_id", "TEXT", null, true));
                _columnsLoginTable.put("cooki", new e1.d_2.a_2(0, 1, "cooki", "TEXT", null, true));
                _columnsLoginTable.put("csrf", new e1.d_2.a_2(0, 1, "csrf", "TEXT", null, true));
                final HashSet _foreignKeysLoginTable = new HashSet<>(0);
                final HashSet _indicesLoginTable = new HashSet<>(0);
                final e1.d_2 _infoLoginTable = new e1.d_2("login_table", _columnsLoginTable, _foreignKeysLoginTable, _indicesLoginTable);
                final e1.d_2 _existingLoginTable = e1.d_2.a(_db, "login_table");
                // Returns on the first mismatch, so downloads_table is not checked when
                // login_table differs.
                if (!_infoLoginTable.equals(_existingLoginTable)) {
                    return new w_2.b_2("login_table(com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins).\n"
                            + " Expected:\n" + _infoLoginTable + "\n"
                            + " Found:\n" + _existingLoginTable, false);
                }
                // Same layout as above: six columns, with path, filename and type the NOT NULL
                // ones.
                final HashMap<String, e1.d_2.a_2> _columnsDownloadsTable = new HashMap<String, e1.d_2.a_2>(6);
                _columnsDownloadsTable.put("id", new e1.d_2.a_2(1, 1, "id", "INTEGER", null, false));
                _columnsDownloadsTable.put("username", new e1.d_2.a_2(0, 1, "username", "TEXT", null, false));
                _columnsDownloadsTable.put("path", new e1.d_2.a_2(0, 1, "path", "TEXT", null, true));
                _columnsDownloadsTable.put("user_id", new e1.d_2.a_2(0, 1, "user_id", "TEXT", null, false));
                _columnsDownloadsTable.put("filename", new e1.d_2.a_2(0, 1, "filename", "TEXT", null, true));
                _columnsDownloadsTable.put("type", new e1.d_2.a_2(0, 1, "type", "INTEGER", null, true));
                final HashSet _foreignKeysDownloadsTable = new HashSet<>(0);
                final HashSet _indicesDownloadsTable = new HashSet<>(0);
                final e1.d_2 _infoDownloadsTable = new e1.d_2("downloads_table", _columnsDownloadsTable, _foreignKeysDownloadsTable, _indicesDownloadsTable);
                final e1.d_2 _existingDownloadsTable = e1.d_2.a(_db, "downloads_table");
                if (!_infoDownloadsTable.equals(_existingDownloadsTable)) {
                    return new w_2.b_2("downloads_table(com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Downloads).\n"
                            + " Expected:\n" + _infoDownloadsTable + "\n"
                            + " Found:\n" + _existingDownloadsTable, false);
                }
                // Reached only when both tables match.
                return new w_2.b_2(null, true);
            }
        }, "2a7c2ccb9be9394c6a3c3b138c15d376", "b4848fc659473b0ca09c0aacaf1660a2");
        final Context context = configuration.b;
        final String name = configuration.c;
        // Checked before the helper is requested from configuration.a.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f1.b_2.b_3 _sqliteConfig = new f1.b_2.b_3(context, name, _openCallback, false);
        final f1.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    // invalidation tracker for both tables
    @Override
    public final l_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables created above; a new table needs to be listed here
        // too.
        return new l_2(this, _shadowTablesMap, _viewTables, "login_table","downloads_table");
    }

    // no migrations
    @Override
    public final List<d1.b_2> f() {
        // Arrays.asList() with no arguments gives a fixed-size empty list, so callers cannot add
        // to it.
        return Arrays.asList();
    }

    // no auto migration specs
    @Override
    public final Set<Class<? extends d1.a_2>> g() {
        // A fresh mutable empty set is returned on each call.
        final HashSet<Class<? extends d1.a_2>> set = new HashSet<Class<? extends d1.a_2>>();
        return set;
    }

    // type converters required by each dao
    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO gets an entry even though neither needs a converter.
        _typeConvertersMap.put(LoginsDao.class, Collections.emptyList());
        _typeConvertersMap.put(DownloadsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
