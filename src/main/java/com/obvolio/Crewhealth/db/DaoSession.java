/*
 * Builds the greenDAO session that hands out one data access object for each of twelve entity
 * tables, all bound to the same Database. The constructor takes shared per-DAO configs, copies
 * each one and gives the copy this session's identity scope. It then builds each DAO from its copy
 * and registers it under its entity class. clear() empties those scopes, and the getters return
 * the DAOs built once in the constructor.
 */
package com.obvolio.Crewhealth.db;

import com.obvolio.Crewhealth.bean.db.BannerBeanDb;
import com.obvolio.Crewhealth.bean.db.CrewTb;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.DetectionTb;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.MedicalApplyBeanDb;
import com.obvolio.Crewhealth.bean.db.NoteBookBean;
import com.obvolio.Crewhealth.bean.db.PersonalFilesBeanDb;
import com.obvolio.Crewhealth.bean.db.SchoolListBeanDb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each instance owns its own config copies, so entity caches belong to one session and are not
 * shared with other sessions built from the same map.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each one carries the identity scope that its DAO
     * uses to cache loaded entities.
     */
    private final DaoConfig bannerBeanDbDaoConfig;
    private final DaoConfig familyBeanDaoConfig;
    private final DaoConfig healthTypeBeanDaoConfig;
    private final DaoConfig healthTypeListBeanDaoConfig;
    private final DaoConfig medicalApplyBeanDbDaoConfig;
    private final DaoConfig noteBookBeanDaoConfig;
    private final DaoConfig personalFilesBeanDbDaoConfig;
    private final DaoConfig schoolListBeanDbDaoConfig;
    private final DaoConfig DetectionTbDaoConfig;
    private final DaoConfig CrewTbDaoConfig;
    private final DaoConfig CrisisReportDaoConfig;
    private final DaoConfig VirusDisposeDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same DAO
     * instance.
     */
    private final BannerBeanDbDao bannerBeanDbDao;
    private final FamilyBeanDao familyBeanDao;
    private final HealthTypeBeanDao healthTypeBeanDao;
    private final HealthTypeListBeanDao healthTypeListBeanDao;
    private final MedicalApplyBeanDbDao medicalApplyBeanDbDao;
    private final NoteBookBeanDao noteBookBeanDao;
    private final PersonalFilesBeanDbDao personalFilesBeanDbDao;
    private final SchoolListBeanDbDao schoolListBeanDbDao;
    private final DetectionTbDao DetectionTbDao;
    private final CrewTbDao CrewTbDao;
    private final CrisisReportTbDao CrisisReportTbDao;
    private final VirusDisposeTbDao VirusDisposeTbDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes below; a missing entry
     * makes get return null, and the following clone() throws NullPointerException. The type
     * argument picks the caching mode applied to every config.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the shared map untouched, so another session built from it gets fresh
        // configs; initIdentityScope then attaches a scope of the requested type, for example an
        // entity cache under IdentityScopeType.Session.
        bannerBeanDbDaoConfig = daoConfigMap.get(BannerBeanDbDao.class).clone();
        bannerBeanDbDaoConfig.initIdentityScope(type);

        familyBeanDaoConfig = daoConfigMap.get(FamilyBeanDao.class).clone();
        familyBeanDaoConfig.initIdentityScope(type);

        healthTypeBeanDaoConfig = daoConfigMap.get(HealthTypeBeanDao.class).clone();
        healthTypeBeanDaoConfig.initIdentityScope(type);

        healthTypeListBeanDaoConfig = daoConfigMap.get(HealthTypeListBeanDao.class).clone();
        healthTypeListBeanDaoConfig.initIdentityScope(type);

        medicalApplyBeanDbDaoConfig = daoConfigMap.get(MedicalApplyBeanDbDao.class).clone();
        medicalApplyBeanDbDaoConfig.initIdentityScope(type);

        noteBookBeanDaoConfig = daoConfigMap.get(NoteBookBeanDao.class).clone();
        noteBookBeanDaoConfig.initIdentityScope(type);

        personalFilesBeanDbDaoConfig = daoConfigMap.get(PersonalFilesBeanDbDao.class).clone();
        personalFilesBeanDbDaoConfig.initIdentityScope(type);

        schoolListBeanDbDaoConfig = daoConfigMap.get(SchoolListBeanDbDao.class).clone();
        schoolListBeanDbDaoConfig.initIdentityScope(type);

        DetectionTbDaoConfig = daoConfigMap.get(DetectionTbDao.class).clone();
        DetectionTbDaoConfig.initIdentityScope(type);

        CrewTbDaoConfig = daoConfigMap.get(CrewTbDao.class).clone();
        CrewTbDaoConfig.initIdentityScope(type);

        CrisisReportDaoConfig = daoConfigMap.get(CrisisReportTbDao.class).clone();
        CrisisReportDaoConfig.initIdentityScope(type);

        VirusDisposeDaoConfig = daoConfigMap.get(VirusDisposeTbDao.class).clone();
        VirusDisposeDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, since each DAO is
        // built from its scoped config; passing this ties each DAO back to the session that
        // registers it.
        bannerBeanDbDao = new BannerBeanDbDao(bannerBeanDbDaoConfig, this);
        familyBeanDao = new FamilyBeanDao(familyBeanDaoConfig, this);
        healthTypeBeanDao = new HealthTypeBeanDao(healthTypeBeanDaoConfig, this);
        healthTypeListBeanDao = new HealthTypeListBeanDao(healthTypeListBeanDaoConfig, this);
        medicalApplyBeanDbDao = new MedicalApplyBeanDbDao(medicalApplyBeanDbDaoConfig, this);
        noteBookBeanDao = new NoteBookBeanDao(noteBookBeanDaoConfig, this);
        personalFilesBeanDbDao = new PersonalFilesBeanDbDao(personalFilesBeanDbDaoConfig, this);
        schoolListBeanDbDao = new SchoolListBeanDbDao(schoolListBeanDbDaoConfig, this);
        DetectionTbDao = new DetectionTbDao(DetectionTbDaoConfig, this);
        CrewTbDao = new CrewTbDao(CrewTbDaoConfig, this);
        CrisisReportTbDao = new CrisisReportTbDao(CrisisReportDaoConfig, this);
        VirusDisposeTbDao = new VirusDisposeTbDao(VirusDisposeDaoConfig, this);

        // Registering by entity class lets the inherited generic session methods, such as
        // insert(entity) or load(Class, key), find the right DAO from the object's class.
        registerDao(BannerBeanDb.class, bannerBeanDbDao);
        registerDao(FamilyBean.class, familyBeanDao);
        registerDao(HealthTypeBean.class, healthTypeBeanDao);
        registerDao(HealthTypeListBean.class, healthTypeListBeanDao);
        registerDao(MedicalApplyBeanDb.class, medicalApplyBeanDbDao);
        registerDao(NoteBookBean.class, noteBookBeanDao);
        registerDao(PersonalFilesBeanDb.class, personalFilesBeanDbDao);
        registerDao(SchoolListBeanDb.class, schoolListBeanDbDao);
        registerDao(DetectionTb.class, DetectionTbDao);
        registerDao(CrewTb.class, CrewTbDao);
        registerDao(CrisisReportTb.class, CrisisReportTbDao);
        registerDao(VirusDisposeTb.class, VirusDisposeTbDao);
    }
    
    /**
     * Drops the cached entities from every session-owned scope without touching stored rows, so
     * later loads read current values from the database instead of reusing objects cached earlier.
     */
    public void clear() {
        bannerBeanDbDaoConfig.clearIdentityScope();
        familyBeanDaoConfig.clearIdentityScope();
        healthTypeBeanDaoConfig.clearIdentityScope();
        healthTypeListBeanDaoConfig.clearIdentityScope();
        medicalApplyBeanDbDaoConfig.clearIdentityScope();
        noteBookBeanDaoConfig.clearIdentityScope();
        personalFilesBeanDbDaoConfig.clearIdentityScope();
        schoolListBeanDbDaoConfig.clearIdentityScope();
        DetectionTbDaoConfig.clearIdentityScope();
        CrewTbDaoConfig.clearIdentityScope();
        CrisisReportDaoConfig.clearIdentityScope();
        VirusDisposeDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessors follow; each returns the DAO that was built and registered in the
     * constructor.
     */
    public BannerBeanDbDao getBannerBeanDbDao() {
        return bannerBeanDbDao;
    }

    public FamilyBeanDao getFamilyBeanDao() {
        return familyBeanDao;
    }

    public HealthTypeBeanDao getHealthTypeBeanDao() {
        return healthTypeBeanDao;
    }

    public HealthTypeListBeanDao getHealthTypeListBeanDao() {
        return healthTypeListBeanDao;
    }

    public MedicalApplyBeanDbDao getMedicalApplyBeanDbDao() {
        return medicalApplyBeanDbDao;
    }

    public NoteBookBeanDao getNoteBookBeanDao() {
        return noteBookBeanDao;
    }

    public PersonalFilesBeanDbDao getPersonalFilesBeanDbDao() {
        return personalFilesBeanDbDao;
    }

    public SchoolListBeanDbDao getSchoolListBeanDbDao() {
        return schoolListBeanDbDao;
    }

    public DetectionTbDao getDetectionTbDao() {
        return DetectionTbDao;
    }

    public CrewTbDao getCrewTbDao() {
        return CrewTbDao;
    }

    /**
     * This accessor's name omits the Tb found in its return type, so callers must use
     * getCrisisReportDao to reach the CrisisReportTb DAO.
     */
    public CrisisReportTbDao getCrisisReportDao(){
        return  CrisisReportTbDao;
    }

    /**
     * Returns the DAO for VirusDisposeTb, which was the last one registered in the constructor.
     */
    public VirusDisposeTbDao getVirusDisposeTbDao() {
        return VirusDisposeTbDao;
    }
}
