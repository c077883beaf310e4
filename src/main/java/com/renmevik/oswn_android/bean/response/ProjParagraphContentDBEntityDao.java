/*
 * Maps ProjParagraphContentDBEntity objects to the proj_paragraph_content table for greenDAO. id
 * is the text primary key, and projectId, content and videoUrl are nullable text columns. Writes
 * go through bindValues, which fills statement parameters 1 to 4, and reads go through readEntity,
 * which takes cursor columns offset to offset + 3 in the same order. Because the key is text, the
 * key methods all work from id and never from the SQLite row id. A new column must be added at the
 * same position in Properties, createTable, both bindValues overloads and both readEntity methods.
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
 * DAO for table "proj_paragraph_content".
 */
public class ProjParagraphContentDBEntityDao extends AbstractDao<ProjParagraphContentDBEntity, String> {

    public static final String TABLENAME = "proj_paragraph_content";

    /**
     * Properties of entity ProjParagraphContentDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 mirror the column order in createTable and the parameter order in
         * bindValues; only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
    }

    public ProjParagraphContentDBEntityDao(DaoConfig config) {
        super(config);
    }

    public ProjParagraphContentDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false a second call throws because the table already exists; when
        // true it is skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"proj_paragraph_content\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"CONTENT\" TEXT," + // 2: content
                "\"VIDEO_URL\" TEXT );"); // 3: videoUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"proj_paragraph_content\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjParagraphContentDBEntity entity) {
        // Resets all four parameters to NULL so that a field skipped below does not carry over a
        // value bound for an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key refuses.
            stmt.bindString(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String content = entity.getContent();
        if (content != null) {
            // content and videoUrl may be null; they are then stored as SQL NULL, which the
            // nullable TEXT columns accept.
            stmt.bindString(3, content);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for a raw SQLiteStatement; any change
     * to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjParagraphContentDBEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, which is all the base DAO needs to look up an entity
        // by key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ProjParagraphContentDBEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, the columns read are 0 (id), 1 (projectId), 2 (content) and 3 (videoUrl);
        // any NULL column gives a null field.
        ProjParagraphContentDBEntity entity = new ProjParagraphContentDBEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // videoUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProjParagraphContentDBEntity entity, int offset) {
        // Overwrites every field of the given object with the row's values, using the setters, so
        // chained return values are discarded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(ProjParagraphContentDBEntity entity, long rowId) {
        // The key is the caller-supplied id text, so the SQLite rowId passed in is not used.
        return entity.getId();
    }

    @Override
    public String getKey(ProjParagraphContentDBEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProjParagraphContentDBEntity entity) {
        // An entity with a null id is treated as unsaved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO change existing objects of this type in place.
        return true;
    }
}
