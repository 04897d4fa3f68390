/*
 * Keeps one greenDAO session over the analytics.db SQLite file for the whole process. init builds
 * it once, and getInstance hands it out afterwards. Every caller shares the same DaoSession and,
 * through it, the same open writable database.
 */
package com.cybevel.analytics.gen;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 统计数据库：保存页面统计记录，AnalyticsService启动时初始化
 */
public class AnalyticsDbManager {
    private static AnalyticsDbManager instance;
    private final DaoSession daoSession;

    private AnalyticsDbManager(Context context) {
        // The file is at schema version 1 and only onCreate is overridden. That hook runs only
        // when the file does not exist yet, so the table is created once, without IF NOT EXISTS.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "analytics.db", 1) {
            @Override
            public void onCreate(Database db) {
                PageStatRecordDao.createTable(db, false);
            }
        };
        // getWritableDb opens or creates the file right here, on the thread that calls init.
        // Session identity scope makes the DAO return the same cached object for a key within this
        // session.
        daoSession = new DaoSession(helper.getWritableDb(), IdentityScopeType.Session);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton never keeps an Activity alive.
            // Later init calls do nothing, even when they pass another context.
            instance = new AnalyticsDbManager(context.getApplicationContext());
        }
    }

    /**
     * Null until init has run.
     */
    public static AnalyticsDbManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
