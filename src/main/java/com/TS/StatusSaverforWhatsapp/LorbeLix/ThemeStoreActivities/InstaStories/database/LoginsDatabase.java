package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database;

import c1.v_2;

/**
 * Abstract; LoginsDatabase_Impl supplies its schema, open helper and table names.
 */
public abstract class LoginsDatabase extends v_2 {
}
