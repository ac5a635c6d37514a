/*
 * Maps FamilyBean objects to and from rows of the SQLite table FAMILY_BEAN through greenDAO's
 * AbstractDao, with Void as the key type, meaning the table has no primary key. Six columns are
 * linked by position: ordinal n is bound to statement parameter n+1 and read from cursor column
 * offset+n. The Properties constants, createTable, both bindValues methods and both readEntity
 * methods must change together. The key methods report no key: readKey and getKey return null and
 * hasKey returns false. updateKeyAfterInsert also discards the row id, so an inserted entity
 * cannot be found again by key.
 */
package com.obvolio.Crewhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvolio.Crewhealth.bean.db.FamilyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_BEAN".
 */
public class FamilyBeanDao extends AbstractDao<FamilyBean, Void> {

    /**
     * Table name constant; createTable and dropTable repeat the name as literals.
     */
    public static final String TABLENAME = "FAMILY_BEAN";

    /**
     * Properties of entity FamilyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property here is marked as primary key; every flag is false, which matches the Void
         * key type.
         */
        public final static Property UserPhoto = new Property(0, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property FamilyName = new Property(2, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property RYUserId = new Property(3, String.class, "RYUserId", false, "RYUSER_ID");
        public final static Property UserPhone = new Property(4, String.class, "userPhone", false, "USER_PHONE");
        /**
         * The only primitive field, so it is the only NOT NULL column and the only value bound and
         * read as a number.
         */
        public final static Property UserId = new Property(5, int.class, "userId", false, "USER_ID");
    }


    public FamilyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table declares no primary key. Rows are identified only by SQLite's implicit row id,
        // which this DAO never reads or stores.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_BEAN\" (" +
                "\"USER_PHOTO\" TEXT," + // 0: userPhoto
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"FAMILY_NAME\" TEXT," + // 2: familyName
                "\"RYUSER_ID\" TEXT," + // 3: RYUserId
                "\"USER_PHONE\" TEXT," + // 4: userPhone
                "\"USER_ID\" INTEGER NOT NULL );"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyBean entity) {
        // Cleared first so that a skipped null string does not keep the previous entity's value in
        // a reused statement.
        stmt.clearBindings();
 
        // Each String is bound only when non-null; otherwise its parameter stays SQL NULL.
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(1, userPhoto);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(3, familyName);
        }
 
        String RYUserId = entity.getRYUserId();
        if (RYUserId != null) {
            stmt.bindString(4, RYUserId);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(5, userPhone);
        }
        // userId is an int and is always bound, matching its NOT NULL column.
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyBean entity) {
        // Android SQLiteStatement variant; it must stay parameter-for-parameter identical to the
        // DatabaseStatement version.
        stmt.clearBindings();
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(1, userPhoto);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(3, familyName);
        }
 
        String RYUserId = entity.getRYUserId();
        if (RYUserId != null) {
            stmt.bindString(4, RYUserId);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(5, userPhone);
        }
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FamilyBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the FamilyBean constructor in column order,
        // starting at offset.
        FamilyBean entity = new FamilyBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userPhoto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // familyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RYUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userPhone
            cursor.getInt(offset + 5) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyBean entity, int offset) {
        // Fills an existing entity, overwriting all six fields, with null for any NULL text
        // column.
        entity.setUserPhoto(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamilyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRYUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read with getInt and no null check, relying on the NOT NULL constraint on USER_ID.
        entity.setUserId(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FamilyBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FamilyBean entity) {
        // Always null, whatever the entity, because the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FamilyBean entity) {
        // Always false, so no FamilyBean is ever treated as already having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place.
        return true;
    }
    
}
