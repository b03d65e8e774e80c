package dao;

import androidx.room.Dao;

/**
 * The DAO of downloads_table, named by LoginsDatabase_Impl. It declares no queries:
 * database.DownloadsDatabase reads and writes the table through the database's open helper.
 */
@Dao
public interface DownloadsDao {
}
