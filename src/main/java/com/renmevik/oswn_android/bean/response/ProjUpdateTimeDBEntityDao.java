/*
 * Maps ProjUpdateTimeDBEntity objects to the proj_update_time table for greenDAO: one row per
 * userId, the text primary key, with a required INTEGER updateTime. bindValues sets parameter 1
 * from userId and parameter 2 from updateTime, readEntity reads them back from columns offset and
 * offset + 1, and the key methods all use userId. Because userId is the key, saving a second
 * entity for the same userId with an insert-or-replace overwrites the earlier row instead of
 * adding another.
 */
package com.renmevik.oswn_android.bean.response;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "proj_update_time".
 */
public class ProjUpdateTimeDBEntityDao extends AbstractDao<ProjUpdateTimeDBEntity, String> {

    public static final String TABLENAME = "proj_update_time";

    /**
     * Properties of entity ProjUpdateTimeDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true make userId the primary key column USER_ID.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        /**
         * Declared as long.class, matching the primitive field and the NOT NULL INTEGER column.
         */
        public final static Property UpdateTime = new Property(1, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public ProjUpdateTimeDBEntityDao(DaoConfig config) {
        super(config);
    }

    public ProjUpdateTimeDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPDATE_TIME is NOT NULL because the entity's long can never be null, so every stored row
        // has a number there.
        db.execSQL("CREATE TABLE " + constraint + "\"proj_update_time\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 1: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"proj_update_time\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjUpdateTimeDBEntity entity) {
        // Clearing resets both parameters, so a null userId leaves parameter 1 NULL rather than
        // reusing an earlier value.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Always bound, even when 0, because the primitive long has no null state and the column
        // requires a value.
        stmt.bindLong(2, entity.getUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjUpdateTimeDBEntity entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getUpdateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the userId column is read to get the key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ProjUpdateTimeDBEntity readEntity(Cursor cursor, int offset) {
        // Column offset + 1 has no isNull check, since the column is NOT NULL and the field is a
        // primitive long.
        ProjUpdateTimeDBEntity entity = new ProjUpdateTimeDBEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProjUpdateTimeDBEntity entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Overwrites both fields of the given object from the row at the given offset.
        entity.setUpdateTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(ProjUpdateTimeDBEntity entity, long rowId) {
        // The key is the userId text, so the SQLite rowId passed in is ignored.
        return entity.getUserId();
    }

    @Override
    public String getKey(ProjUpdateTimeDBEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjUpdateTimeDBEntity entity) {
        // An entity whose userId is null counts as having no key.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO change existing objects of this type in place.
        return true;
    }
}
