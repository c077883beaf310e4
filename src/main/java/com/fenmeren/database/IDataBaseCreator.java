package com.fenmeren.database;

import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;

/**
 * Callbacks that MSSQLiteOpenHelper receives; they mirror SQLiteOpenHelper's lifecycle.
 */
public interface IDataBaseCreator {
    /**
     * Called when the database connection is being configured.
     */
    void onConfigure(SQLiteDatabase db);

    /**
     * Get db name
     *
     * @return database name
     */
    @NonNull
    String getDatabaseName();

    /**
     * Get db version
     */
    int getVersion();

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     */
    void onCreate(SQLiteDatabase db);

    /**
     * Called when the database needs to be upgraded. The implementation
     * should use this method to drop tables, add tables
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called when the database needs to be downgraded.
     */
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called after the database has been opened, once per connection.
     */
    void onOpen(SQLiteDatabase db);
}
