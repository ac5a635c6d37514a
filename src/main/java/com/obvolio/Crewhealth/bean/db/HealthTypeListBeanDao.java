/*
 * Maps HealthTypeListBean objects to the HEALTH_TYPE_LIST_BEAN table, which has no primary key
 * column, so the key type is Void. Each row holds an int type id, an optional name and mark text,
 * and four float values stored as REAL. Writing goes through the two bindValues overloads and
 * reading through the two readEntity methods, and both must agree with the Properties indices and
 * the createTable column order. Because every key method returns null or false, the library cannot
 * tell stored rows apart by key. Each insert adds a new row, even one with the same TYPE_ID, and
 * nothing is written back after insert.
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
 * DAO for table "HEALTH_TYPE_LIST_BEAN".
*/
public class HealthTypeListBeanDao extends AbstractDao<HealthTypeListBean, Void> {

    public static final String TABLENAME = "HEALTH_TYPE_LIST_BEAN";

    /**
     * Properties of entity HealthTypeListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * TYPE_ID is an ordinary NOT NULL column here, not a key, so the table does not stop two
         * rows from sharing the same type id.
         */
        public final static Property TypeId = new Property(0, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        public final static Property MetL = new Property(2, float.class, "metL", false, "MET_L");
        public final static Property MetH = new Property(3, float.class, "metH", false, "MET_H");
        public final static Property Ymin = new Property(4, float.class, "ymin", false, "YMIN");
        public final static Property Ymax = new Property(5, float.class, "ymax", false, "YMAX");
        public final static Property TypeMark = new Property(6, String.class, "typeMark", false, "TYPE_MARK");
    }


    public HealthTypeListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HealthTypeListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nothing in this statement makes any column unique or a primary key; SQLite still keeps
        // its hidden rowid, but this DAO never reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TYPE_LIST_BEAN\" (" + //
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 0: typeId
                "\"TYPE_NAME\" TEXT," + // 1: typeName
                "\"MET_L\" REAL NOT NULL ," + // 2: metL
                "\"MET_H\" REAL NOT NULL ," + // 3: metH
                "\"YMIN\" REAL NOT NULL ," + // 4: ymin
                "\"YMAX\" REAL NOT NULL ," + // 5: ymax
                "\"TYPE_MARK\" TEXT);"); // 6: typeMark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TYPE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTypeListBean entity) {
        // Clears earlier bindings so that a null typeName or typeMark is stored as NULL rather
        // than as the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
        // Float values are widened to double when bound, so 0.1f is stored as 0.10000000149011612;
        // reading it back with getFloat narrows it to 0.1f again.
        stmt.bindDouble(3, entity.getMetL());
        stmt.bindDouble(4, entity.getMetH());
        stmt.bindDouble(5, entity.getYmin());
        stmt.bindDouble(6, entity.getYmax());
 
        String typeMark = entity.getTypeMark();
        if (typeMark != null) {
            stmt.bindString(7, typeMark);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTypeListBean entity) {
        // Mirrors the overload above for Android's SQLiteStatement; positions 1 to 7 must match
        // the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
        stmt.bindDouble(3, entity.getMetL());
        stmt.bindDouble(4, entity.getMetH());
        stmt.bindDouble(5, entity.getYmin());
        stmt.bindDouble(6, entity.getYmax());
 
        String typeMark = entity.getTypeMark();
        if (typeMark != null) {
            stmt.bindString(7, typeMark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthTypeListBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; the four float columns are NOT NULL and
        // are read without a null check.
        HealthTypeListBean entity = new HealthTypeListBean( //
            cursor.getInt(offset + 0), // typeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeName
            cursor.getFloat(offset + 2), // metL
            cursor.getFloat(offset + 3), // metH
            cursor.getFloat(offset + 4), // ymin
            cursor.getFloat(offset + 5), // ymax
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // typeMark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthTypeListBean entity, int offset) {
        entity.setTypeId(cursor.getInt(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMetL(cursor.getFloat(offset + 2));
        entity.setMetH(cursor.getFloat(offset + 3));
        entity.setYmin(cursor.getFloat(offset + 4));
        entity.setYmax(cursor.getFloat(offset + 5));
        entity.setTypeMark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HealthTypeListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthTypeListBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HealthTypeListBean entity) {
        // Returning false means greenDAO's save() treats every entity as new and inserts it.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
