/*
 * Extends greenDAO's generated DevOpenHelper so that a schema bump migrates rows with
 * MigrationHelper instead of only dropping tables. onUpgrade chooses which DAO tables to carry
 * over from the old and new version numbers. Both branches recreate tables through DaoMaster.
 */
package com.renmevik.oswn_android.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.renmevik.oswn_android.bean.response.DaoMaster;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjLocalImgDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjUpdateTimeDBEntityDao;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.DevOpenHelper {
    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * The cursor factory is passed on to DevOpenHelper; the two-argument constructor leaves it
     * out.
     */
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The steps 1 to 2, 2 to 3 and 1 to 3 are handled. A jump from 1 to 3 takes the second
     * branch. Any other version pair leaves the schema untouched.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Taken for 1 to 2, or for any newVersion below 2 when coming from 1. Only the base info
        // and paragraph content tables are migrated; the update time and local image DAOs are not
        // part of this step.
        if (oldVersion == 1 && newVersion <= 2) {
            // MigrationHelper saves the listed tables' rows, drops and recreates through this
            // listener, then restores the rows. DaoMaster creates and drops every generated table,
            // not only the listed ones.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

            }, ProjBaseInfoDBEntityDao.class, ProjParagraphContentDBEntityDao.class);
        }else if ((oldVersion == 1 || oldVersion == 2) && newVersion <= 3) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

            }, ProjUpdateTimeDBEntityDao.class, ProjLocalImgDBEntityDao.class
                    ,ProjBaseInfoDBEntityDao.class, ProjParagraphContentDBEntityDao.class
            );
        }



    }
}
