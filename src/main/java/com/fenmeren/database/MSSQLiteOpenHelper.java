/*
 * Adapts SQLiteOpenHelper to an IDataBaseCreator: at construction the creator supplies the file
 * name and schema version, and every lifecycle hook the helper receives is forwarded unchanged.
 * The platform calls onConfigure first, then onCreate for a new file or onUpgrade or onDowngrade
 * when the stored version differs, and finally onOpen, so the creator sees the calls in that same
 * order.
 */
package com.fenmeren.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that an {@link IDataBaseCreator} names and hands it each lifecycle call.
 */
public class MSSQLiteOpenHelper extends SQLiteOpenHelper {
    private final IDataBaseCreator creator;

    public MSSQLiteOpenHelper(Context context, IDataBaseCreator creator) {
        super(context, creator.getDatabaseName(), null, creator.getVersion());
        this.creator = creator;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        creator.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        creator.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        creator.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        creator.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        creator.onOpen(db);
    }
}
