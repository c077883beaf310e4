/*
 * Base creator for a database fixed to the name common_data.db with empty configure, downgrade and
 * open hooks. Subclasses supply the version, onCreate and onUpgrade.
 */
package com.fenmeren.database;

import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;

public abstract class CommonDataCreator implements IDataBaseCreator {

    protected CommonDataCreator() {
        super();
    }

    @NonNull
    @Override
    public String getDatabaseName() {
        return "common_data.db";
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {

    }
}
