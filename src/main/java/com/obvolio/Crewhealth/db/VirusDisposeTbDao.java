/*
 * Maps VirusDisposeTb objects to rows of the VIRUS_DISPOSE_TB table and back, keyed by a Long id
 * stored in the column ID. createTable, the Properties ordinals, the 1-based bindValues parameters
 * and the offset+n cursor reads all share one column order, so a column change must touch all of
 * them. An entity inserted with a null id receives the SQLite row id through updateKeyAfterInsert.
 */
package com.obvolio.Crewhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIRUS_DISPOSE_TB".
*/
public class VirusDisposeTbDao extends AbstractDao<VirusDisposeTb, Long> {

    public static final String TABLENAME = "VIRUS_DISPOSE_TB";

    /**
     * Properties of entity VirusDisposeTb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0. Its column is named ID, unlike the _id used by
         * PersonalFilesBeanDbDao.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Dispose_id = new Property(1, int.class, "dispose_id", false, "DISPOSE_ID");
        public final static Property U_id = new Property(2, int.class, "u_id", false, "U_ID");
        public final static Property Cisd_id = new Property(3, int.class, "cisd_id", false, "CISD_ID");
        public final static Property Cisd_desc = new Property(4, String.class, "cisd_desc", false, "CISD_DESC");
        /**
         * create_date is the only long property and maps to an INTEGER NOT NULL column read with
         * getLong. Reading it with getInt instead would cut off values beyond the int range.
         */
        public final static Property Create_date = new Property(5, long.class, "create_date", false, "CREATE_DATE");
        public final static Property Report_status = new Property(6, int.class, "report_status", false, "REPORT_STATUS");
    }


    public VirusDisposeTbDao(DaoConfig config) {
        super(config);
    }
    
    public VirusDisposeTbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so repeated calls on an
        // existing table raise no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CISD_DESC is the only nullable column apart from the key. All the others are NOT NULL
        // integers, matching the entity's primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"VIRUS_DISPOSE_TB\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DISPOSE_ID\" INTEGER NOT NULL ," + // 1: dispose_id
                "\"U_ID\" INTEGER NOT NULL ," + // 2: u_id
                "\"CISD_ID\" INTEGER NOT NULL ," + // 3: cisd_id
                "\"CISD_DESC\" TEXT," + // 4: cisd_desc
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 5: create_date
                "\"REPORT_STATUS\" INTEGER NOT NULL );"); // 6: report_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIRUS_DISPOSE_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VirusDisposeTb entity) {
        // Clearing first means a skipped id or cisd_desc binds as NULL instead of an earlier
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT supplies the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDispose_id());
        stmt.bindLong(3, entity.getU_id());
        stmt.bindLong(4, entity.getCisd_id());
 
        String cisd_desc = entity.getCisd_desc();
        if (cisd_desc != null) {
            stmt.bindString(5, cisd_desc);
        }
        // create_date is bound with its full long value at parameter 6, which matches ordinal 5.
        stmt.bindLong(6, entity.getCreate_date());
        stmt.bindLong(7, entity.getReport_status());
    }

    /**
     * Binds the same way as above, for Android's SQLiteStatement. Both overloads have to be edited
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VirusDisposeTb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDispose_id());
        stmt.bindLong(3, entity.getU_id());
        stmt.bindLong(4, entity.getCisd_id());
 
        String cisd_desc = entity.getCisd_desc();
        if (cisd_desc != null) {
            stmt.bindString(5, cisd_desc);
        }
        stmt.bindLong(6, entity.getCreate_date());
        stmt.bindLong(7, entity.getReport_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset marks where this entity's columns start in the row. A NULL ID is returned as
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VirusDisposeTb readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Apart from id, cisd_desc is the only
        // column checked with isNull.
        VirusDisposeTb entity = new VirusDisposeTb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dispose_id
            cursor.getInt(offset + 2), // u_id
            cursor.getInt(offset + 3), // cisd_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cisd_desc
            cursor.getLong(offset + 5), // create_date
            cursor.getInt(offset + 6) // report_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VirusDisposeTb entity, int offset) {
        // Updates an existing instance field by field, using the same offsets as the constructor
        // read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDispose_id(cursor.getInt(offset + 1));
        entity.setU_id(cursor.getInt(offset + 2));
        entity.setCisd_id(cursor.getInt(offset + 3));
        entity.setCisd_desc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_date(cursor.getLong(offset + 5));
        entity.setReport_status(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VirusDisposeTb entity, long rowId) {
        // Stores the row id from the insert. For example, an insert that yields row id 7 sets the
        // entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VirusDisposeTb entity) {
        // A null entity gives null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VirusDisposeTb entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as updatable. This fits updateKeyAfterInsert and the in-place
        // readEntity, which both change it through setters.
        return true;
    }
    
}
