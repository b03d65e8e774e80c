/*
 * Room entity holding one stored account's profile together with its session values in
 * login_table.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One signed-in account: a row of login_table (the session and the profile).
 */
@Entity(tableName = "login_table")
public class Logins {
    /**
     * When left at 0, Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId;
    @NonNull
    @ColumnInfo(name = "user_name")
    public String userName;
    @ColumnInfo(name = "profile_pic")
    public String profilePic;
    @ColumnInfo(name = "full_name")
    public String fullName;
    public String bio;
    public int media;
    @ColumnInfo(name = "followed_by")
    public int followedBy;
    public int follows;
    /**
     * The session id, cooki and csrf are NonNull, so Room makes them NOT NULL columns and a Logins
     * without them cannot be stored.
     */
    @NonNull
    @ColumnInfo(name = "session_id")
    public String sessionId;
    @NonNull
    public String cooki;
    @NonNull
    public String csrf;
}
