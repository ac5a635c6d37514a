/*
 * Maps HealthTypeBean objects to rows of the HEALTH_TYPE_BEAN table for greenDAO, using a nullable
 * Long _id primary key that SQLite fills in on insert. The Properties indices, the column order in
 * createTable, the 1-based bind positions in both bindValues overloads and the 0-based cursor
 * offsets in readKey and readEntity all describe the same five-column layout. Adding or moving a
 * column therefore means changing every one of them together. After an insert the library calls
 * updateKeyAfterInsert, which copies the new row id back onto the entity so that later saves
 * become updates.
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
 * DAO for table "HEALTH_TYPE_BEAN".
*/
public class HealthTypeBeanDao extends AbstractDao<HealthTypeBean, Long> {

    public static final String TABLENAME = "HEALTH_TYPE_BEAN";

    /**
     * Properties of entity HealthTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the primary-key flag make this the key column. Its column name _id differs
         * from the property name id, so queries must use this Property rather than a literal "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeId = new Property(1, int.class, "typeId", false, "TYPE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property HealthValue = new Property(3, String.class, "healthValue", false, "HEALTH_VALUE");
        public final static Property AppoDate = new Property(4, String.class, "appoDate", false, "APPO_DATE");
    }


    public HealthTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HealthTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 1: typeId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"HEALTH_VALUE\" TEXT," + // 3: healthValue
                "\"APPO_DATE\" TEXT);"); // 4: appoDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTypeBean entity) {
        // Statements are compiled once and reused, so old bindings are cleared first; any
        // parameter left unbound below is then written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so the row gets NULL for _id and SQLite's AUTOINCREMENT assigns
        // the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTypeId());
        stmt.bindLong(3, entity.getUserId());
 
        String healthValue = entity.getHealthValue();
        if (healthValue != null) {
            stmt.bindString(4, healthValue);
        }
 
        String appoDate = entity.getAppoDate();
        if (appoDate != null) {
            stmt.bindString(5, appoDate);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTypeBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but against Android's
        // SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTypeId());
        stmt.bindLong(3, entity.getUserId());
 
        String healthValue = entity.getHealthValue();
        if (healthValue != null) {
            stmt.bindString(4, healthValue);
        }
 
        String appoDate = entity.getAppoDate();
        if (appoDate != null) {
            stmt.bindString(5, appoDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the _id column; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HealthTypeBean readEntity(Cursor cursor, int offset) {
        HealthTypeBean entity = new HealthTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // typeId
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // healthValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // appoDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthTypeBean entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setHealthValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppoDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HealthTypeBean entity, long rowId) {
        // Example: if the insert returns row id 42, the entity's id becomes 42 and 42 is returned
        // as the key, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HealthTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HealthTypeBean entity) {
        // greenDAO's save() uses this to choose update over insert; unlike getKey, it assumes a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
