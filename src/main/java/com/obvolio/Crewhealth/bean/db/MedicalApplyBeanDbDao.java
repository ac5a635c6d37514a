/*
 * Maps MedicalApplyBeanDb objects to the MEDICAL_APPLY_BEAN_DB table, which has six columns and no
 * primary key, hence the Void key type. bindValues writes an entity into a compiled statement by
 * 1-based position. readEntity rebuilds or refills one from a cursor by 0-based offset from a
 * given start. Both must follow the order fixed in Properties and createTable. Since getKey
 * returns null and hasKey returns false, rows cannot be addressed by key: each save inserts a new
 * row, and duplicate appointments are not detected here.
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
 * DAO for table "MEDICAL_APPLY_BEAN_DB".
*/
public class MedicalApplyBeanDbDao extends AbstractDao<MedicalApplyBeanDb, Void> {

    public static final String TABLENAME = "MEDICAL_APPLY_BEAN_DB";

    /**
     * Properties of entity MedicalApplyBeanDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that readEntity adds to its offset, and that
         * index plus one is the bind position. For example, AppoDate at index 3 is read from
         * offset + 3 and bound at position 4.
         */
        public final static Property DataType = new Property(0, int.class, "dataType", false, "DATA_TYPE");
        public final static Property Medical_id = new Property(1, int.class, "medical_id", false, "MEDICAL_ID");
        public final static Property AppoStatus = new Property(2, int.class, "appoStatus", false, "APPO_STATUS");
        public final static Property AppoDate = new Property(3, String.class, "appoDate", false, "APPO_DATE");
        public final static Property AppoName = new Property(4, String.class, "appoName", false, "APPO_NAME");
        public final static Property UserId = new Property(5, int.class, "userId", false, "USER_ID");
    }


    public MedicalApplyBeanDbDao(DaoConfig config) {
        super(config);
    }
    
    public MedicalApplyBeanDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only APPO_DATE and APPO_NAME may hold NULL; the int fields map to NOT NULL INTEGER
        // columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICAL_APPLY_BEAN_DB\" (" + //
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 0: dataType
                "\"MEDICAL_ID\" INTEGER NOT NULL ," + // 1: medical_id
                "\"APPO_STATUS\" INTEGER NOT NULL ," + // 2: appoStatus
                "\"APPO_DATE\" TEXT," + // 3: appoDate
                "\"APPO_NAME\" TEXT," + // 4: appoName
                "\"USER_ID\" INTEGER NOT NULL );"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICAL_APPLY_BEAN_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicalApplyBeanDb entity) {
        // Clears the bindings left by the previous entity, so that skipped null strings are
        // written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDataType());
        stmt.bindLong(2, entity.getMedical_id());
        stmt.bindLong(3, entity.getAppoStatus());
 
        String appoDate = entity.getAppoDate();
        // A null date is skipped instead of bound, because Android's bindString rejects null; the
        // cleared parameter then writes NULL.
        if (appoDate != null) {
            stmt.bindString(4, appoDate);
        }
 
        String appoName = entity.getAppoName();
        if (appoName != null) {
            stmt.bindString(5, appoName);
        }
        // userId is bound last to match its position as the sixth column.
        stmt.bindLong(6, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicalApplyBeanDb entity) {
        // Binds in the same order as the DatabaseStatement overload, for Android's
        // SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDataType());
        stmt.bindLong(2, entity.getMedical_id());
        stmt.bindLong(3, entity.getAppoStatus());
 
        String appoDate = entity.getAppoDate();
        if (appoDate != null) {
            stmt.bindString(4, appoDate);
        }
 
        String appoName = entity.getAppoName();
        if (appoName != null) {
            stmt.bindString(5, appoName);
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
    public MedicalApplyBeanDb readEntity(Cursor cursor, int offset) {
        // Arguments follow the six-argument constructor's order, which is also the column order.
        // The offset lets the row be read from a cursor that holds other columns first.
        MedicalApplyBeanDb entity = new MedicalApplyBeanDb( //
            cursor.getInt(offset + 0), // dataType
            cursor.getInt(offset + 1), // medical_id
            cursor.getInt(offset + 2), // appoStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appoDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appoName
            cursor.getInt(offset + 5) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedicalApplyBeanDb entity, int offset) {
        // Sets every field, so no value from the object's earlier state survives.
        entity.setDataType(cursor.getInt(offset + 0));
        entity.setMedical_id(cursor.getInt(offset + 1));
        entity.setAppoStatus(cursor.getInt(offset + 2));
        entity.setAppoDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MedicalApplyBeanDb entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MedicalApplyBeanDb entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MedicalApplyBeanDb entity) {
        // With no key, greenDAO's save() always inserts.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
