package dao;

import androidx.room.Dao;

/**
 * The DAO of login_table, named by LoginsDatabase_Impl. It declares no queries: the app reads and
 * writes the table through the database's open helper.
 */
@Dao
public interface LoginsDao {
}
