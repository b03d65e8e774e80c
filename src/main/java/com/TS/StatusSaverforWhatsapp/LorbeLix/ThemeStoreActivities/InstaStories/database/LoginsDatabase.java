/*
 * Keeps the signed-in session for the stories feature in a Room database file named
 * insta_logins.db, where saveLogin leaves at most one row in login_table. build returns a handle,
 * saveLogin replaces the stored row, and getLogin reads the newest row back into a Logins object.
 * Both methods run SQL directly on the open helper's database rather than going through a DAO.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins;

public abstract class LoginsDatabase extends RoomDatabase {

    // a new handle on the app's database file, built by Room from LoginsDatabase_Impl
    public static LoginsDatabase build(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), LoginsDatabase.class, "insta_logins.db").build();
    }

    // the stored session, or null when nobody is signed in
    public Logins getLogin() {
        // ORDER BY id DESC LIMIT 1 picks the newest row. Only seven columns are read, so bio,
        // media and the follow counts that saveLogin stores are left unset on the returned object.
        Cursor cursor = getOpenHelper().getReadableDatabase().query("SELECT user_id, user_name, full_name, profile_pic, session_id, cooki, csrf FROM login_table ORDER BY id DESC LIMIT 1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Logins login = new Logins();
            login.userId = cursor.getString(0);
            login.userName = cursor.getString(1);
            login.fullName = cursor.getString(2);
            login.profilePic = cursor.getString(3);
            login.sessionId = cursor.getString(4);
            login.cooki = cursor.getString(5);
            login.csrf = cursor.getString(6);
            return login;
        } finally {
            // Closed in finally, so the cursor is released on the early null return as well.
            cursor.close();
        }
    }

    // keeps this session as the only one in login_table
    public void saveLogin(Logins login) {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deleting every row first keeps the table at one row: a second sign-in replaces the first
        // instead of being added next to it.
        db.delete("login_table", null, null);
        ContentValues values = new ContentValues();
        values.put("user_id", login.userId);
        values.put("user_name", login.userName);
        values.put("profile_pic", login.profilePic);
        values.put("full_name", login.fullName);
        values.put("bio", login.bio);
        values.put("media", login.media);
        values.put("followed_by", login.followedBy);
        values.put("follows", login.follows);
        values.put("session_id", login.sessionId);
        values.put("cooki", login.cooki);
        values.put("csrf", login.csrf);
        // user_id, user_name, session_id, cooki and csrf are NOT NULL in the schema, so a null in
        // any of them makes this insert fail.
        db.insert("login_table", SQLiteDatabase.CONFLICT_NONE, values);
    }
}
