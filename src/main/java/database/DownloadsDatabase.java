/*
 * Adds, lists and deletes saved stories in downloads_table through raw SQL on Room's open helper.
 * open() builds the database and must come before every other call, since each one dereferences
 * the database field. close() closes it. getItems turns each row into a MediaItem for the
 * downloads list.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Downloads;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database.LoginsDatabase;

import data.MediaItem;

import java.util.ArrayList;

/**
 * The saved stories in Room's downloads_table (LoginsDatabase). open() must come first.
 */
public class DownloadsDatabase {
    public final Context context;
    /**
     * Null until open(); any call before it throws NullPointerException.
     */
    public LoginsDatabase database;

    public DownloadsDatabase(Context context) {
        this.context = context;
    }

    public void open() {
        this.database = LoginsDatabase.build(this.context);
    }

    /**
     * The id column is not set here, so the database assigns it; returns the value of the insert
     * call for the new row.
     */
    public long addItem(Downloads item) {
        ContentValues values = new ContentValues();
        values.put("username", item.username);
        values.put("path", item.path);
        values.put("user_id", item.userId);
        values.put("filename", item.filename);
        values.put("type", item.type);
        return this.database.getOpenHelper().getWritableDatabase().insert("downloads_table", SQLiteDatabase.CONFLICT_NONE, values);
    }

    // the saved stories, newest first
    public ArrayList<MediaItem> getItems() {
        ArrayList<MediaItem> items = new ArrayList<>();
        // The getters below read columns by position (0 id, 1 username, 2 path, 3 filename, 4
        // type), so reordering this SELECT list means moving them too.
        Cursor cursor = this.database.getOpenHelper().getReadableDatabase().query("SELECT id, username, path, filename, type FROM downloads_table ORDER BY id DESC");
        try {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.id = cursor.getInt(0);
                item.path = "file://" + cursor.getString(2);
                item.thumbnail = cursor.getString(2);
                item.url = "https://www.instagram.com/stories/" + cursor.getString(1) + "/";
                item.name = cursor.getString(3);
                // Only type 1 maps to "story"; 0 or any other value maps to "post".
                item.type = cursor.getInt(4) == 1 ? "story" : "post";
                items.add(item);
            }
        } finally {
            // In finally, so the cursor is closed even when a getter throws part way through.
            cursor.close();
        }
        return items;
    }

    public int deleteItem(int id) {
        // Returns how many rows were removed: 0 when no row has that id.
        return this.database.getOpenHelper().getWritableDatabase().delete("downloads_table", "id = ?", new Object[]{id});
    }

    /**
     * Same delete, with the count dropped.
     */
    public void remove(int id) {
        deleteItem(id);
    }

    /**
     * After this the database is closed; another open() is needed before further calls.
     */
    public void close() {
        this.database.close();
    }
}
