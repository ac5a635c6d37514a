/*
 * Holds one DAO per entity for a single session. The constructor copies each shared DaoConfig from
 * the master's map and gives the copy an identity scope of the requested type. It then builds the
 * DAO on that copy and registers the DAO under its entity class, so the session's generic entity
 * methods can find it. Because every config is cloned, entity caches belong to this session alone,
 * and clear() empties only this session's caches. The getters hand out the same DAO instances for
 * the whole life of the session.
 */
package com.obvolio.Crewhealth.bean.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the configs. Their identity scopes are the caches
     * that clear() empties.
     */
    private final DaoConfig bannerBeanDbDaoConfig;
    private final DaoConfig crewTbDaoConfig;
    private final DaoConfig crisisReportTbDaoConfig;
    private final DaoConfig detectionTbDaoConfig;
    private final DaoConfig familyBeanDaoConfig;
    private final DaoConfig healthTypeBeanDaoConfig;
    private final DaoConfig healthTypeListBeanDaoConfig;
    private final DaoConfig medicalApplyBeanDbDaoConfig;
    private final DaoConfig noteBookBeanDaoConfig;
    private final DaoConfig personalFilesBeanDbDaoConfig;
    private final DaoConfig schoolListBeanDbDaoConfig;
    private final DaoConfig virusDisposeTbDaoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced.
     */
    private final BannerBeanDbDao bannerBeanDbDao;
    private final CrewTbDao crewTbDao;
    private final CrisisReportTbDao crisisReportTbDao;
    private final DetectionTbDao detectionTbDao;
    private final FamilyBeanDao familyBeanDao;
    private final HealthTypeBeanDao healthTypeBeanDao;
    private final HealthTypeListBeanDao healthTypeListBeanDao;
    private final MedicalApplyBeanDbDao medicalApplyBeanDbDao;
    private final NoteBookBeanDao noteBookBeanDao;
    private final PersonalFilesBeanDbDao personalFilesBeanDbDao;
    private final SchoolListBeanDbDao schoolListBeanDbDao;
    private final VirusDisposeTbDao virusDisposeTbDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes, which the DaoMaster
     * constructor registers. A missing entry makes get return null, and the clone call then throws
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope act on a private copy, leaving the master's config
        // untouched, so two sessions never share an entity cache.
        bannerBeanDbDaoConfig = daoConfigMap.get(BannerBeanDbDao.class).clone();
        // With type Session the config gets a cache of loaded entities. With
        // IdentityScopeType.None no cache is created.
        bannerBeanDbDaoConfig.initIdentityScope(type);

        crewTbDaoConfig = daoConfigMap.get(CrewTbDao.class).clone();
        crewTbDaoConfig.initIdentityScope(type);

        crisisReportTbDaoConfig = daoConfigMap.get(CrisisReportTbDao.class).clone();
        crisisReportTbDaoConfig.initIdentityScope(type);

        detectionTbDaoConfig = daoConfigMap.get(DetectionTbDao.class).clone();
        detectionTbDaoConfig.initIdentityScope(type);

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

        virusDisposeTbDaoConfig = daoConfigMap.get(VirusDisposeTbDao.class).clone();
        virusDisposeTbDaoConfig.initIdentityScope(type);

        // All configs are fully set up above before any DAO is built, because each DAO is
        // constructed from its config. Passing this links each DAO back to the session.
        bannerBeanDbDao = new BannerBeanDbDao(bannerBeanDbDaoConfig, this);
        crewTbDao = new CrewTbDao(crewTbDaoConfig, this);
        crisisReportTbDao = new CrisisReportTbDao(crisisReportTbDaoConfig, this);
        detectionTbDao = new DetectionTbDao(detectionTbDaoConfig, this);
        familyBeanDao = new FamilyBeanDao(familyBeanDaoConfig, this);
        healthTypeBeanDao = new HealthTypeBeanDao(healthTypeBeanDaoConfig, this);
        healthTypeListBeanDao = new HealthTypeListBeanDao(healthTypeListBeanDaoConfig, this);
        medicalApplyBeanDbDao = new MedicalApplyBeanDbDao(medicalApplyBeanDbDaoConfig, this);
        noteBookBeanDao = new NoteBookBeanDao(noteBookBeanDaoConfig, this);
        personalFilesBeanDbDao = new PersonalFilesBeanDbDao(personalFilesBeanDbDaoConfig, this);
        schoolListBeanDbDao = new SchoolListBeanDbDao(schoolListBeanDbDaoConfig, this);
        virusDisposeTbDao = new VirusDisposeTbDao(virusDisposeTbDaoConfig, this);

        // Maps each entity class to its DAO. AbstractDaoSession uses this map for its generic
        // methods that take an entity object, such as insert or load by class.
        registerDao(BannerBeanDb.class, bannerBeanDbDao);
        registerDao(CrewTb.class, crewTbDao);
        registerDao(CrisisReportTb.class, crisisReportTbDao);
        registerDao(DetectionTb.class, detectionTbDao);
        registerDao(FamilyBean.class, familyBeanDao);
        registerDao(HealthTypeBean.class, healthTypeBeanDao);
        registerDao(HealthTypeListBean.class, healthTypeListBeanDao);
        registerDao(MedicalApplyBeanDb.class, medicalApplyBeanDbDao);
        registerDao(NoteBookBean.class, noteBookBeanDao);
        registerDao(PersonalFilesBeanDb.class, personalFilesBeanDbDao);
        registerDao(SchoolListBeanDb.class, schoolListBeanDbDao);
        registerDao(VirusDisposeTb.class, virusDisposeTbDao);
    }
    
    /**
     * Empties every cached entity so that later loads re-read rows from the database. Stored rows
     * are not touched. This matters when data was changed outside this session.
     */
    public void clear() {
        bannerBeanDbDaoConfig.clearIdentityScope();
        crewTbDaoConfig.clearIdentityScope();
        crisisReportTbDaoConfig.clearIdentityScope();
        detectionTbDaoConfig.clearIdentityScope();
        familyBeanDaoConfig.clearIdentityScope();
        healthTypeBeanDaoConfig.clearIdentityScope();
        healthTypeListBeanDaoConfig.clearIdentityScope();
        medicalApplyBeanDbDaoConfig.clearIdentityScope();
        noteBookBeanDaoConfig.clearIdentityScope();
        personalFilesBeanDbDaoConfig.clearIdentityScope();
        schoolListBeanDbDaoConfig.clearIdentityScope();
        virusDisposeTbDaoConfig.clearIdentityScope();
    }

    /**
     * Every call returns the same instance created in the constructor.
     */
    public BannerBeanDbDao getBannerBeanDbDao() {
        return bannerBeanDbDao;
    }

    public CrewTbDao getCrewTbDao() {
        return crewTbDao;
    }

    public CrisisReportTbDao getCrisisReportTbDao() {
        return crisisReportTbDao;
    }

    public DetectionTbDao getDetectionTbDao() {
        return detectionTbDao;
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

    public VirusDisposeTbDao getVirusDisposeTbDao() {
        return virusDisposeTbDao;
    }

}
