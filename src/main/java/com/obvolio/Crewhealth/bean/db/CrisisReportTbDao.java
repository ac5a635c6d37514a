/*
 * Maps CrisisReportTb objects to the CRISIS_REPORT_TB table, whose ID column is an
 * auto-incrementing primary key. Writes go through the two bindValues overloads, which fill
 * statement parameters 1 to 11 in column order. Reads go through readKey and the readEntity
 * methods, which take column i from cursor index offset + i. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, so getKey and hasKey then see it. The Properties
 * ordinals, CREATE TABLE columns, bind indices and cursor offsets share one order and must change
 * together.
 */
package com.obvolio.Crewhealth.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CrisisReportTbDao extends AbstractDao<CrisisReportTb, Long> {

    public static final String TABLENAME = "CRISIS_REPORT_TB";

    /**
     * Properties of entity CrisisReportTb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set to true; it maps to the ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Crisis_id = new Property(1, int.class, "crisis_id", false, "CRISIS_ID");
        public final static Property U_id = new Property(2, int.class, "u_id", false, "U_ID");
        public final static Property Cisd_title = new Property(3, String.class, "cisd_title", false, "CISD_TITLE");
        public final static Property Happen_time = new Property(4, String.class, "happen_time", false, "HAPPEN_TIME");
        public final static Property Cisd_status = new Property(5, int.class, "cisd_status", false, "CISD_STATUS");
        public final static Property Cisd_desc = new Property(6, String.class, "cisd_desc", false, "CISD_DESC");
        public final static Property Cisd_scope = new Property(7, int.class, "cisd_scope", false, "CISD_SCOPE");
        public final static Property Dept_name = new Property(8, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Cisd_deptid = new Property(9, int.class, "cisd_deptid", false, "CISD_DEPTID");
        /**
         * Ordinal 10 is the last column: cursor offset + 10, bind index 11.
         */
        public final static Property Report_status = new Property(10, int.class, "report_status", false, "REPORT_STATUS");
    }


    public CrisisReportTbDao(DaoConfig config) {
        super(config);
    }
    
    public CrisisReportTbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids that are not reused after rows are deleted.
        // Columns backed by int fields are NOT NULL, while string columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CRISIS_REPORT_TB\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CRISIS_ID\" INTEGER NOT NULL ," + // 1: crisis_id
                "\"U_ID\" INTEGER NOT NULL ," + // 2: u_id
                "\"CISD_TITLE\" TEXT," + // 3: cisd_title
                "\"HAPPEN_TIME\" TEXT," + // 4: happen_time
                "\"CISD_STATUS\" INTEGER NOT NULL ," + // 5: cisd_status
                "\"CISD_DESC\" TEXT," + // 6: cisd_desc
                "\"CISD_SCOPE\" INTEGER NOT NULL ," + // 7: cisd_scope
                "\"DEPT_NAME\" TEXT," + // 8: dept_name
                "\"CISD_DEPTID\" INTEGER NOT NULL ," + // 9: cisd_deptid
                "\"REPORT_STATUS\" INTEGER NOT NULL );"); // 10: report_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table causes an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRISIS_REPORT_TB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CrisisReportTb entity) {
        // Clearing first keeps skipped parameters NULL instead of holding the previous entity's
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, ID stays NULL and SQLite assigns a new row id on insert. A non-null id
        // such as 7 is written as the key, and the insert fails on the primary-key constraint if
        // row 7 already exists.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCrisis_id());
        stmt.bindLong(3, entity.getU_id());
 
        String cisd_title = entity.getCisd_title();
        if (cisd_title != null) {
            stmt.bindString(4, cisd_title);
        }
 
        String happen_time = entity.getHappen_time();
        if (happen_time != null) {
            stmt.bindString(5, happen_time);
        }
        stmt.bindLong(6, entity.getCisd_status());
 
        String cisd_desc = entity.getCisd_desc();
        if (cisd_desc != null) {
            stmt.bindString(7, cisd_desc);
        }
        stmt.bindLong(8, entity.getCisd_scope());
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(9, dept_name);
        }
        stmt.bindLong(10, entity.getCisd_deptid());
        // This makes eleven bound parameters, one per column.
        stmt.bindLong(11, entity.getReport_status());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrisisReportTb entity) {
        // Makes the same bindings for the platform SQLiteStatement; both overloads must be edited
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCrisis_id());
        stmt.bindLong(3, entity.getU_id());
 
        String cisd_title = entity.getCisd_title();
        if (cisd_title != null) {
            stmt.bindString(4, cisd_title);
        }
 
        String happen_time = entity.getHappen_time();
        if (happen_time != null) {
            stmt.bindString(5, happen_time);
        }
        stmt.bindLong(6, entity.getCisd_status());
 
        String cisd_desc = entity.getCisd_desc();
        if (cisd_desc != null) {
            stmt.bindString(7, cisd_desc);
        }
        stmt.bindLong(8, entity.getCisd_scope());
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(9, dept_name);
        }
        stmt.bindLong(10, entity.getCisd_deptid());
        stmt.bindLong(11, entity.getReport_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so that SQL NULL comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrisisReportTb readEntity(Cursor cursor, int offset) {
        // Uses the constructor that takes id. For a row with ID 12 at offset 0, the entity gets id
        // 12, crisis_id from index 1, and so on through report_status at index 10.
        CrisisReportTb entity = new CrisisReportTb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // crisis_id
            cursor.getInt(offset + 2), // u_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cisd_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // happen_time
            cursor.getInt(offset + 5), // cisd_status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cisd_desc
            cursor.getInt(offset + 7), // cisd_scope
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dept_name
            cursor.getInt(offset + 9), // cisd_deptid
            cursor.getInt(offset + 10) // report_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrisisReportTb entity, int offset) {
        // Overwrites every field of an existing instance, including id, with the same column
        // mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCrisis_id(cursor.getInt(offset + 1));
        entity.setU_id(cursor.getInt(offset + 2));
        entity.setCisd_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHappen_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCisd_status(cursor.getInt(offset + 5));
        entity.setCisd_desc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCisd_scope(cursor.getInt(offset + 7));
        entity.setDept_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCisd_deptid(cursor.getInt(offset + 9));
        entity.setReport_status(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CrisisReportTb entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. If it is 12, the entity's id becomes 12
        // and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CrisisReportTb entity) {
        // Returns null both for a null entity and for an entity whose id is still null because it
        // has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CrisisReportTb entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
