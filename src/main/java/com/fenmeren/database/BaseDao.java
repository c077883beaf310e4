/*
 * Opens the SQLite database described by a CommonDataCreator subclass and shares one static
 * connection across all BaseDao instances. Each instance tracks its own isOpen state. Its first
 * open() either acquires one more reference on the shared connection or creates the database, and
 * close() gives that reference back.
 */
package com.fenmeren.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.ContextHolder;

/**
 * 数据库类
 */
public class BaseDao {

    /**
     * Shared by every BaseDao, whatever creator class each one was built with.
     */
    private static SQLiteDatabase mDataBase;
    private Class<? extends CommonDataCreator> mCreatorCls;

    private boolean isOpen = false;
    protected Context context;

    protected BaseDao(Class<? extends CommonDataCreator> cls) {
        context = ContextHolder.getInstance().getApplication();
        mCreatorCls = cls;
    }

    public synchronized boolean isOpen() {
        return isOpen;
    }

    public final synchronized SQLiteDatabase open() {
        if (!isOpen) {
            synchronized (BaseDao.class) {
                if (mDataBase != null && mDataBase.isOpen()) {
                    // Taking a reference keeps the connection alive while this instance uses it.
                    // The matching close() in close releases exactly this reference.
                    mDataBase.acquireReference();
                } else {
                    try {
                        // newInstance needs the creator class to have an accessible no-argument
                        // constructor. If it fails, the exception is swallowed, mDataBase keeps
                        // its previous value and isOpen is still set.
                        MSSQLiteOpenHelper openHelper = new MSSQLiteOpenHelper(context, mCreatorCls.newInstance());
                        mDataBase = openHelper.getReadableDatabase();
                    } catch (Exception e) {
                    }
                }
            }
            isOpen = true;
        }
        return mDataBase;
    }

    public final synchronized void close() {
        if (isOpen) {
            synchronized (BaseDao.class) {
                if (mDataBase != null && mDataBase.isOpen()) {
                    mDataBase.close();
                }
            }
            isOpen = false;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
