/*
 * Maps FamilyBean objects to and from rows of the FAMILY_BEAN SQLite table through greenDAO's
 * AbstractDao, without any primary key. createTable and dropTable manage the schema, bindValues
 * writes the six fields into a statement, and the readEntity pair rebuilds or refreshes an entity
 * from a cursor. Because the key type is Void, readKey, getKey and updateKeyAfterInsert always
 * return null and hasKey always returns false. Rows therefore cannot be told apart by a key held
 * in the entity.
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
 * Void as the key type means no field of FamilyBean is treated as its identity.
 */
public class FamilyBeanDao extends AbstractDao<FamilyBean, Void> {

    /**
     * Matches the quoted name that createTable and dropTable use, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "FAMILY_BEAN";

    /**
     * Properties of entity FamilyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every Property has its primary-key flag set to false; the ordinals 0 to 5 give the
         * column order used when binding and reading.
         */
        public final static Property UserPhoto = new Property(0, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property FamilyName = new Property(2, String.class, "familyName", false, "FAMILY_NAME");
        /**
         * The column name RYUSER_ID is written out here, and the CREATE TABLE text below must use
         * the same spelling.
         */
        public final static Property RYUserId = new Property(3, String.class, "RYUserId", false, "RYUSER_ID");
        public final static Property UserPhone = new Property(4, String.class, "userPhone", false, "USER_PHONE");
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
        // The trailing space keeps the clause apart from the quoted table name that follows it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared as a key, so two identical family entries can be stored side by
        // side. The five text columns may be NULL; only USER_ID is NOT NULL, matching its
        // primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_BEAN\" (" + //
                "\"USER_PHOTO\" TEXT," + // 0: userPhoto
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"FAMILY_NAME\" TEXT," + // 2: familyName
                "\"RYUSER_ID\" TEXT," + // 3: RYUserId
                "\"USER_PHONE\" TEXT," + // 4: userPhone
                "\"USER_ID\" INTEGER NOT NULL );"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyBean entity) {
        // Clearing first makes every index that a null check skips bind as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            // Index 1 rather than 2, because there is no id column; the bind index is the
            // Properties ordinal plus one.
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
        // userId widens from int to long; index 6 is the last and equals the column count.
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyBean entity) {
        // Must bind the same indexes in the same order as the DatabaseStatement overload.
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
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FamilyBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from the columns that start at offset, checking only the text columns
        // for NULL because USER_ID is NOT NULL.
        FamilyBean entity = new FamilyBean( //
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
        // Refreshes an existing instance through its setters with the same column mapping as the
        // constructor path, so both methods must change together.
        entity.setUserPhoto(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamilyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRYUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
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
        // Returns null for every entity, so any code that needs a key gets nothing from this DAO.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FamilyBean entity) {
        // Always false, even after an insert, because updateKeyAfterInsert stores nothing in the
        // entity.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
