/*
 * Maps ProjLocalImgDBEntity objects to the proj_local_img SQLite table for greenDAO. createTable
 * and dropTable manage the schema, bindValues copies an entity into an insert or update statement,
 * and readKey and readEntity copy cursor columns back out. The url column is the primary key, so
 * getKey, hasKey and updateKeyAfterInsert all return or test url rather than the SQLite row id.
 * Column order, statement parameter order and cursor offsets must agree: url first, projId second.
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
 * DAO for table "proj_local_img".
 */
public class ProjLocalImgDBEntityDao extends AbstractDao<ProjLocalImgDBEntity, String> {

    public static final String TABLENAME = "proj_local_img";

    /**
     * Properties of entity ProjLocalImgDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal and must match the position used in
         * bindValues and readEntity; true marks url as the primary key.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property ProjId = new Property(1, String.class, "projId", false, "PROJ_ID");
    }

    public ProjLocalImgDBEntityDao(DaoConfig config) {
        super(config);
    }

    public ProjLocalImgDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "proj_local_img"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"proj_local_img\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL," + // 0: url
                "\"PROJ_ID\" TEXT );"); // 1: projId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"proj_local_img\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjLocalImgDBEntity entity) {
        // Clearing first matters when a statement is reused: a null field skips its bind below and
        // is left as SQL NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            // A null url leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, url);
        }

        String projId = entity.getProjId();
        if (projId != null) {
            stmt.bindString(2, projId);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw SQLiteStatement; the two
     * overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjLocalImgDBEntity entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }

        String projId = entity.getProjId();
        if (projId != null) {
            stmt.bindString(2, projId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, url is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ProjLocalImgDBEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, url comes from column 2 and projId from column 3; a NULL column becomes a
        // null field.
        ProjLocalImgDBEntity entity = new ProjLocalImgDBEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // projId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProjLocalImgDBEntity entity, int offset) {
        // Fills an existing object instead of creating one, overwriting both fields with the row's
        // values.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProjId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(ProjLocalImgDBEntity entity, long rowId) {
        // The key is the url text, not the SQLite rowId, so after an insert the key is simply the
        // one the entity already carries.
        return entity.getUrl();
    }

    @Override
    public String getKey(ProjLocalImgDBEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjLocalImgDBEntity entity) {
        // An entity whose url is null counts as having no key.
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that existing objects of this type may be changed in
        // place.
        return true;
    }
}
