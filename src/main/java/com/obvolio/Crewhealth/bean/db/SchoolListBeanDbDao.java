/*
 * Maps SchoolListBeanDb objects to the SCHOOL_LIST_BEAN_DB table through greenDAO's AbstractDao
 * with a Void key type, so the table has no primary key column of its own. createTable and
 * dropTable manage the schema. The bindValues pair copies the eight fields into statement
 * parameters 1 to 8, and the readEntity pair turns a cursor row back into an entity. Every key
 * method returns null or false, so rows can be inserted and read, but no entity ever carries a key
 * that names its row. Column order in Properties, the CREATE statement, bind indexes and cursor
 * offsets must stay identical.
 */
package com.obvolio.Crewhealth.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCHOOL_LIST_BEAN_DB".
*/
public class SchoolListBeanDbDao extends AbstractDao<SchoolListBeanDb, Void> {

    public static final String TABLENAME = "SCHOOL_LIST_BEAN_DB";

    /**
     * Properties of entity SchoolListBeanDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All eight properties have the primary-key flag false; school_id is stored as an ordinary
         * integer and is not used as the key.
         */
        public final static Property School_id = new Property(0, int.class, "school_id", false, "SCHOOL_ID");
        public final static Property SchName = new Property(1, String.class, "schName", false, "SCH_NAME");
        public final static Property SchAddr = new Property(2, String.class, "schAddr", false, "SCH_ADDR");
        public final static Property SchTel = new Property(3, String.class, "schTel", false, "SCH_TEL");
        public final static Property SchPic = new Property(4, String.class, "schPic", false, "SCH_PIC");
        public final static Property SchCity = new Property(5, String.class, "schCity", false, "SCH_CITY");
        public final static Property Sch_wordtime = new Property(6, String.class, "sch_wordtime", false, "SCH_WORDTIME");
        public final static Property SchPhoto = new Property(7, String.class, "schPhoto", false, "SCH_PHOTO");
    }


    public SchoolListBeanDbDao(DaoConfig config) {
        super(config);
    }
    
    public SchoolListBeanDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so repeated calls leave an
        // existing table unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCHOOL_ID is NOT NULL but may repeat across rows, since no UNIQUE or PRIMARY KEY
        // constraint is declared on any column.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHOOL_LIST_BEAN_DB\" (" + //
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 0: school_id
                "\"SCH_NAME\" TEXT," + // 1: schName
                "\"SCH_ADDR\" TEXT," + // 2: schAddr
                "\"SCH_TEL\" TEXT," + // 3: schTel
                "\"SCH_PIC\" TEXT," + // 4: schPic
                "\"SCH_CITY\" TEXT," + // 5: schCity
                "\"SCH_WORDTIME\" TEXT," + // 6: sch_wordtime
                "\"SCH_PHOTO\" TEXT);"); // 7: schPhoto
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHOOL_LIST_BEAN_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SchoolListBeanDb entity) {
        // Clearing first means every string skipped below for being null is sent as SQL NULL,
        // rather than the value a reused statement held from the previous entity.
        stmt.clearBindings();
        // school_id is a primitive, so it is always bound, as 0 when never set.
        stmt.bindLong(1, entity.getSchool_id());
 
        String schName = entity.getSchName();
        if (schName != null) {
            stmt.bindString(2, schName);
        }
 
        String schAddr = entity.getSchAddr();
        if (schAddr != null) {
            stmt.bindString(3, schAddr);
        }
 
        String schTel = entity.getSchTel();
        if (schTel != null) {
            stmt.bindString(4, schTel);
        }
 
        String schPic = entity.getSchPic();
        if (schPic != null) {
            stmt.bindString(5, schPic);
        }
 
        String schCity = entity.getSchCity();
        if (schCity != null) {
            stmt.bindString(6, schCity);
        }
 
        String sch_wordtime = entity.getSch_wordtime();
        if (sch_wordtime != null) {
            stmt.bindString(7, sch_wordtime);
        }
 
        String schPhoto = entity.getSchPhoto();
        if (schPhoto != null) {
            stmt.bindString(8, schPhoto);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; any change to one
     * must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SchoolListBeanDb entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSchool_id());
 
        String schName = entity.getSchName();
        if (schName != null) {
            stmt.bindString(2, schName);
        }
 
        String schAddr = entity.getSchAddr();
        if (schAddr != null) {
            stmt.bindString(3, schAddr);
        }
 
        String schTel = entity.getSchTel();
        if (schTel != null) {
            stmt.bindString(4, schTel);
        }
 
        String schPic = entity.getSchPic();
        if (schPic != null) {
            stmt.bindString(5, schPic);
        }
 
        String schCity = entity.getSchCity();
        if (schCity != null) {
            stmt.bindString(6, schCity);
        }
 
        String sch_wordtime = entity.getSch_wordtime();
        if (sch_wordtime != null) {
            stmt.bindString(7, sch_wordtime);
        }
 
        String schPhoto = entity.getSchPhoto();
        if (schPhoto != null) {
            stmt.bindString(8, schPhoto);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SchoolListBeanDb readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds property n: with offset 0, school_id comes from column 0 and
        // schPhoto from column 7; each string column turns SQL NULL into Java null.
        SchoolListBeanDb entity = new SchoolListBeanDb( //
            cursor.getInt(offset + 0), // school_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // schName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // schAddr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schTel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // schPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // schCity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sch_wordtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // schPhoto
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SchoolListBeanDb entity, int offset) {
        // Overwrites all eight fields of the given instance using the same positions as the
        // constructor form.
        entity.setSchool_id(cursor.getInt(offset + 0));
        entity.setSchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchAddr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSch_wordtime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSchPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SchoolListBeanDb entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SchoolListBeanDb entity) {
        // Always null, so nothing can locate a stored row from an entity through its key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SchoolListBeanDb entity) {
        // Always false, whatever the entity holds, since there is no key to be set.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
