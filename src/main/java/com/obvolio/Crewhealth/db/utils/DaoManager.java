package com.obvolio.Crewhealth.db.utils;

import android.content.Context;

import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.bean.db.DaoMaster;
import com.obvolio.Crewhealth.bean.db.DaoSession;

/**
 * Opens the app database once and hands out the one DaoSession. The file is opened on the first
 * getDaoSession call.
 */
public class DaoManager {
    private static final String DB_NAME = "crewhealth.db";

    private static volatile DaoManager instance;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called from Application.onCreate. The database is then opened for that application on the
     * next getDaoSession call. Without init the application instance is used.
     */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        mDaoMaster = null;
        mDaoSession = null;
    }

    public synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            Context context = mContext != null ? mContext : MyApplication.getInstance();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            mDaoMaster = new DaoMaster(helper.getWritableDb());
        }
        return mDaoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }
}
