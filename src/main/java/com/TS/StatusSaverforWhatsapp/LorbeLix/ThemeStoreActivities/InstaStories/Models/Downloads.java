/*
 * Room entity for saved stories, one row per file in downloads_table.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved story: a row of downloads_table. type is 1 for a story.
 */
@Entity(tableName = "downloads_table")
public class Downloads {
    /**
     * When left at 0, Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String username;
    /**
     * path and filename are NOT NULL columns.
     */
    @NonNull
    public String path;
    @ColumnInfo(name = "user_id")
    public String userId;
    @NonNull
    public String filename;
    public int type;
}
