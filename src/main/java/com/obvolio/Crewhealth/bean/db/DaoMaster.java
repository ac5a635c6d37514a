/*
 * Defines the greenDAO schema for twelve entity DAOs and is the entry point for opening sessions
 * on it. The static helpers create or drop every table in one pass. OpenHelper creates the tables
 * when a database file is first made. The DaoMaster instance registers each DAO class into a
 * config map that every DaoSession it creates copies. The usual flow is helper, then writable
 * Database, then new DaoMaster(db), then newSession(). DevOpenHelper handles any version change by
 * deleting every table and recreating it, so stored rows are lost.
 */
package com.obvolio.Crewhealth.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the superclass. Raising it makes an existing database run
     * onUpgrade, which under DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BannerBeanDbDao.createTable(db, ifNotExists);
        CrewTbDao.createTable(db, ifNotExists);
        CrisisReportTbDao.createTable(db, ifNotExists);
        DetectionTbDao.createTable(db, ifNotExists);
        FamilyBeanDao.createTable(db, ifNotExists);
        HealthTypeBeanDao.createTable(db, ifNotExists);
        HealthTypeListBeanDao.createTable(db, ifNotExists);
        MedicalApplyBeanDbDao.createTable(db, ifNotExists);
        NoteBookBeanDao.createTable(db, ifNotExists);
        PersonalFilesBeanDbDao.createTable(db, ifNotExists);
        SchoolListBeanDbDao.createTable(db, ifNotExists);
        VirusDisposeTbDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BannerBeanDbDao.dropTable(db, ifExists);
        CrewTbDao.dropTable(db, ifExists);
        CrisisReportTbDao.dropTable(db, ifExists);
        DetectionTbDao.dropTable(db, ifExists);
        FamilyBeanDao.dropTable(db, ifExists);
        HealthTypeBeanDao.dropTable(db, ifExists);
        HealthTypeListBeanDao.dropTable(db, ifExists);
        MedicalApplyBeanDbDao.dropTable(db, ifExists);
        NoteBookBeanDao.dropTable(db, ifExists);
        PersonalFilesBeanDbDao.dropTable(db, ifExists);
        SchoolListBeanDbDao.dropTable(db, ifExists);
        VirusDisposeTbDao.dropTable(db, ifExists);
    }

    /** Opens a session on a database managed by {@link DevOpenHelper}. */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Supplies table creation only and leaves upgrade behaviour to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate runs on a freshly created database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table absent from the old schema does not abort the drop.
            // Dropping must come before onCreate, or the creates would hit existing tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw platform SQLiteDatabase so the greenDAO Database constructor below can be
     * reused.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a DaoConfig to daoConfigMap under its DAO class. DaoSession looks
     * configs up by that class, so a DAO left out here would have no entry there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BannerBeanDbDao.class);
        registerDaoClass(CrewTbDao.class);
        registerDaoClass(CrisisReportTbDao.class);
        registerDaoClass(DetectionTbDao.class);
        registerDaoClass(FamilyBeanDao.class);
        registerDaoClass(HealthTypeBeanDao.class);
        registerDaoClass(HealthTypeListBeanDao.class);
        registerDaoClass(MedicalApplyBeanDbDao.class);
        registerDaoClass(NoteBookBeanDao.class);
        registerDaoClass(PersonalFilesBeanDbDao.class);
        registerDaoClass(SchoolListBeanDbDao.class);
        registerDaoClass(VirusDisposeTbDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to Session scope, so entities loaded through one session are cached by that
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
