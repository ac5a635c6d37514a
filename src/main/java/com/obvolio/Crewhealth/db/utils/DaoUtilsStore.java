/*
 * Lazily created singleton that builds a new CommonDaoUtils around one table's DAO on every getter
 * call. Each getter asks DaoManager for its session at call time, so the first call anywhere opens
 * the database file. A wrapper built after DaoManager.init uses the session made after that init.
 * Wrappers hold only the DAO and are not cached here.
 */
package com.obvolio.Crewhealth.db.utils;

import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.DaoSession;
import com.obvolio.Crewhealth.bean.db.DetectionTb;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.MedicalApplyBeanDb;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.bean.db.SchoolListBeanDb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;

/**
 * Hands out a CommonDaoUtils per table the app reads or writes, built on DaoManager's current
 * session.
 */
public class DaoUtilsStore {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DaoUtilsStore instance;

    private DaoUtilsStore() {
    }

    public static DaoUtilsStore getInstance() {
        if (instance == null) {
            synchronized (DaoUtilsStore.class) {
                // The second null check, inside the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new DaoUtilsStore();
                }
            }
        }
        return instance;
    }

    public CommonDaoUtils<DetectionTb> getDetectionDaoUtils() {
        // A new wrapper per call; two calls give two wrappers over the same session's DAO.
        return new CommonDaoUtils<>(session().getDetectionTbDao());
    }

    public CommonDaoUtils<CrisisReportTb> getCrisisReportDaoUtils() {
        return new CommonDaoUtils<>(session().getCrisisReportTbDao());
    }

    public CommonDaoUtils<VirusDisposeTb> getVirusDisposeDaoUtils() {
        return new CommonDaoUtils<>(session().getVirusDisposeTbDao());
    }

    public CommonDaoUtils<NoteBookBean> getNoteBookBeanDaoUtils() {
        // The notebook table has no primary key, so per CommonDaoUtils a row here is rewritten
        // with updateAt rather than update.
        return new CommonDaoUtils<>(session().getNoteBookBeanDao());
    }

    public CommonDaoUtils<FamilyBean> getFamilyBeanDaoUtils() {
        return new CommonDaoUtils<>(session().getFamilyBeanDao());
    }

    public CommonDaoUtils<MedicalApplyBeanDb> getMedicalApplyBeanDaoUtils() {
        return new CommonDaoUtils<>(session().getMedicalApplyBeanDbDao());
    }

    public CommonDaoUtils<HealthTypeListBean> getHealthTypeListBeanDaoUtils() {
        return new CommonDaoUtils<>(session().getHealthTypeListBeanDao());
    }

    public CommonDaoUtils<SchoolListBeanDb> getSchoolListBeanDaoUtils() {
        return new CommonDaoUtils<>(session().getSchoolListBeanDbDao());
    }

    public CommonDaoUtils<HealthTypeBean> getHealthTypeBeanDaoUtils() {
        return new CommonDaoUtils<>(session().getHealthTypeBeanDao());
    }

    private static DaoSession session() {
        // Looked up on every call rather than stored, so the store never holds a session that
        // DaoManager.init has dropped.
        return DaoManager.getInstance().getDaoSession();
    }
}
