/*
 * Maps DetectionTb objects to and from rows of the SQLite table DETECTION_TB through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The Properties constants, the CREATE TABLE statement,
 * both bindValues methods and both readEntity methods describe the same 30 columns in the same
 * order. Values are linked by position, not by name: a field at ordinal n is bound to statement
 * parameter n+1 and read from cursor column offset+n. Adding, removing or reordering a column
 * therefore means changing all of these places together. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity so that later key-based calls can find it.
 */
package com.obvolio.Crewhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvolio.Crewhealth.bean.db.DetectionTb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DETECTION_TB".
 */
public class DetectionTbDao extends AbstractDao<DetectionTb, Long> {

    /**
     * Table name exposed as a constant; createTable and dropTable spell the same name out as
     * literals, so a rename must touch all three.
     */
    public static final String TABLENAME = "DETECTION_TB";

    /**
     * Properties of entity DetectionTb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key. It is a boxed Long so that null
         * can mean the row has no id yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The first argument is the column ordinal. For example, Detection_id has ordinal 1, is
         * bound as statement parameter 2 and is read from cursor column offset + 1.
         */
        public final static Property Detection_id = new Property(1, int.class, "detection_id", false, "DETECTION_ID");
        public final static Property U_id = new Property(2, int.class, "u_id", false, "U_ID");
        public final static Property Dept_name = new Property(3, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Crew_id = new Property(4, int.class, "crew_id", false, "CREW_ID");
        public final static Property Consum_id = new Property(5, int.class, "consum_id", false, "CONSUM_ID");
        public final static Property Dept_id = new Property(6, int.class, "dept_id", false, "DEPT_ID");
        public final static Property Consum_no = new Property(7, String.class, "consum_no", false, "CONSUM_NO");
        public final static Property Order_num = new Property(8, String.class, "order_num", false, "ORDER_NUM");
        public final static Property Consum_pic = new Property(9, String.class, "consum_pic", false, "CONSUM_PIC");
        public final static Property Happen_time = new Property(10, String.class, "happen_time", false, "HAPPEN_TIME");
        public final static Property Consum_rst = new Property(11, int.class, "consum_rst", false, "CONSUM_RST");
        public final static Property Create_userid = new Property(12, int.class, "create_userid", false, "CREATE_USERID");
        public final static Property Create_date = new Property(13, String.class, "create_date", false, "CREATE_DATE");
        /**
         * The only non-key column with a long type. It is bound with bindLong and read with
         * getLong, while the other numeric fields are read with getInt.
         */
        public final static Property Modifie_date = new Property(14, long.class, "modifie_date", false, "MODIFIE_DATE");
        public final static Property Record_status = new Property(15, int.class, "record_status", false, "RECORD_STATUS");
        public final static Property System_flag = new Property(16, int.class, "system_flag", false, "SYSTEM_FLAG");
        public final static Property Is_send = new Property(17, int.class, "is_send", false, "IS_SEND");
        public final static Property Marine_id = new Property(18, int.class, "marine_id", false, "MARINE_ID");
        public final static Property Marine_id_one = new Property(19, int.class, "marine_id_one", false, "MARINE_ID_ONE");
        public final static Property User_name = new Property(20, String.class, "user_name", false, "USER_NAME");
        public final static Property User_phone = new Property(21, String.class, "user_phone", false, "USER_PHONE");
        public final static Property Out_port = new Property(22, String.class, "out_port", false, "OUT_PORT");
        public final static Property Out_time = new Property(23, String.class, "out_time", false, "OUT_TIME");
        public final static Property Arrive_port = new Property(24, String.class, "arrive_port", false, "ARRIVE_PORT");
        public final static Property Arrive_time = new Property(25, String.class, "arrive_time", false, "ARRIVE_TIME");
        public final static Property Nationality = new Property(26, int.class, "nationality", false, "NATIONALITY");
        public final static Property Agent_people = new Property(27, String.class, "agent_people", false, "AGENT_PEOPLE");
        public final static Property Identity_code = new Property(28, String.class, "identity_code", false, "IDENTITY_CODE");
        /**
         * Last ordinal, 29, so the entity spans 30 columns. Both bindValues methods stop at
         * parameter 30 and both readEntity methods stop at offset + 29.
         */
        public final static Property Report_status = new Property(29, int.class, "report_status", false, "REPORT_STATUS");
    }


    /**
     * Creates the DAO without a session. The table layout comes from the DaoConfig handed to
     * AbstractDao.
     */
    public DetectionTbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also keeps the DaoSession that owns this DAO.
     */
    public DetectionTbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fields that are Java primitives (int, long) become NOT NULL columns, because the entity
        // cannot hold null for them. String fields stay nullable. ID uses INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECTION_TB\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DETECTION_ID\" INTEGER NOT NULL ," + // 1: detection_id
                "\"U_ID\" INTEGER NOT NULL ," + // 2: u_id
                "\"DEPT_NAME\" TEXT," + // 3: dept_name
                "\"CREW_ID\" INTEGER NOT NULL ," + // 4: crew_id
                "\"CONSUM_ID\" INTEGER NOT NULL ," + // 5: consum_id
                "\"DEPT_ID\" INTEGER NOT NULL ," + // 6: dept_id
                "\"CONSUM_NO\" TEXT," + // 7: consum_no
                "\"ORDER_NUM\" TEXT," + // 8: order_num
                "\"CONSUM_PIC\" TEXT," + // 9: consum_pic
                "\"HAPPEN_TIME\" TEXT," + // 10: happen_time
                "\"CONSUM_RST\" INTEGER NOT NULL ," + // 11: consum_rst
                "\"CREATE_USERID\" INTEGER NOT NULL ," + // 12: create_userid
                "\"CREATE_DATE\" TEXT," + // 13: create_date
                "\"MODIFIE_DATE\" INTEGER NOT NULL ," + // 14: modifie_date
                "\"RECORD_STATUS\" INTEGER NOT NULL ," + // 15: record_status
                "\"SYSTEM_FLAG\" INTEGER NOT NULL ," + // 16: system_flag
                "\"IS_SEND\" INTEGER NOT NULL ," + // 17: is_send
                "\"MARINE_ID\" INTEGER NOT NULL ," + // 18: marine_id
                "\"MARINE_ID_ONE\" INTEGER NOT NULL ," + // 19: marine_id_one
                "\"USER_NAME\" TEXT," + // 20: user_name
                "\"USER_PHONE\" TEXT," + // 21: user_phone
                "\"OUT_PORT\" TEXT," + // 22: out_port
                "\"OUT_TIME\" TEXT," + // 23: out_time
                "\"ARRIVE_PORT\" TEXT," + // 24: arrive_port
                "\"ARRIVE_TIME\" TEXT," + // 25: arrive_time
                "\"NATIONALITY\" INTEGER NOT NULL ," + // 26: nationality
                "\"AGENT_PEOPLE\" TEXT," + // 27: agent_people
                "\"IDENTITY_CODE\" TEXT," + // 28: identity_code
                "\"REPORT_STATUS\" INTEGER NOT NULL );"); // 29: report_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS, which does nothing when the
        // table is absent instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECTION_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectionTb entity) {
        // The statement may be reused for several entities. Null strings are skipped rather than
        // bound, so without clearing, a previous entity's value would stay in that slot. Cleared
        // parameters bind as SQL NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns a new row id. When id is set,
        // that exact id is written.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields have no null case and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getDetection_id());
        stmt.bindLong(3, entity.getU_id());
 
        // Each String field is bound only when non-null. Otherwise its parameter stays NULL from
        // clearBindings, and readEntity turns that back into null.
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(4, dept_name);
        }
        stmt.bindLong(5, entity.getCrew_id());
        stmt.bindLong(6, entity.getConsum_id());
        stmt.bindLong(7, entity.getDept_id());
 
        String consum_no = entity.getConsum_no();
        if (consum_no != null) {
            stmt.bindString(8, consum_no);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(9, order_num);
        }
 
        String consum_pic = entity.getConsum_pic();
        if (consum_pic != null) {
            stmt.bindString(10, consum_pic);
        }
 
        String happen_time = entity.getHappen_time();
        if (happen_time != null) {
            stmt.bindString(11, happen_time);
        }
        stmt.bindLong(12, entity.getConsum_rst());
        stmt.bindLong(13, entity.getCreate_userid());
 
        String create_date = entity.getCreate_date();
        if (create_date != null) {
            stmt.bindString(14, create_date);
        }
        // modifie_date is a long and is bound directly, so no narrowing happens on write.
        stmt.bindLong(15, entity.getModifie_date());
        stmt.bindLong(16, entity.getRecord_status());
        stmt.bindLong(17, entity.getSystem_flag());
        stmt.bindLong(18, entity.getIs_send());
        stmt.bindLong(19, entity.getMarine_id());
        stmt.bindLong(20, entity.getMarine_id_one());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(21, user_name);
        }
 
        String user_phone = entity.getUser_phone();
        if (user_phone != null) {
            stmt.bindString(22, user_phone);
        }
 
        String out_port = entity.getOut_port();
        if (out_port != null) {
            stmt.bindString(23, out_port);
        }
 
        String out_time = entity.getOut_time();
        if (out_time != null) {
            stmt.bindString(24, out_time);
        }
 
        String arrive_port = entity.getArrive_port();
        if (arrive_port != null) {
            stmt.bindString(25, arrive_port);
        }
 
        String arrive_time = entity.getArrive_time();
        if (arrive_time != null) {
            stmt.bindString(26, arrive_time);
        }
        stmt.bindLong(27, entity.getNationality());
 
        String agent_people = entity.getAgent_people();
        if (agent_people != null) {
            stmt.bindString(28, agent_people);
        }
 
        String identity_code = entity.getIdentity_code();
        if (identity_code != null) {
            stmt.bindString(29, identity_code);
        }
        // Parameter 30 is the last one; the number of parameters must equal the number of columns
        // in the insert or update statement.
        stmt.bindLong(30, entity.getReport_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectionTb entity) {
        // Variant for Android's own SQLiteStatement. It must stay parameter-for-parameter
        // identical to the DatabaseStatement version above, including the clearBindings call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDetection_id());
        stmt.bindLong(3, entity.getU_id());
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(4, dept_name);
        }
        stmt.bindLong(5, entity.getCrew_id());
        stmt.bindLong(6, entity.getConsum_id());
        stmt.bindLong(7, entity.getDept_id());
 
        String consum_no = entity.getConsum_no();
        if (consum_no != null) {
            stmt.bindString(8, consum_no);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(9, order_num);
        }
 
        String consum_pic = entity.getConsum_pic();
        if (consum_pic != null) {
            stmt.bindString(10, consum_pic);
        }
 
        String happen_time = entity.getHappen_time();
        if (happen_time != null) {
            stmt.bindString(11, happen_time);
        }
        stmt.bindLong(12, entity.getConsum_rst());
        stmt.bindLong(13, entity.getCreate_userid());
 
        String create_date = entity.getCreate_date();
        if (create_date != null) {
            stmt.bindString(14, create_date);
        }
        stmt.bindLong(15, entity.getModifie_date());
        stmt.bindLong(16, entity.getRecord_status());
        stmt.bindLong(17, entity.getSystem_flag());
        stmt.bindLong(18, entity.getIs_send());
        stmt.bindLong(19, entity.getMarine_id());
        stmt.bindLong(20, entity.getMarine_id_one());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(21, user_name);
        }
 
        String user_phone = entity.getUser_phone();
        if (user_phone != null) {
            stmt.bindString(22, user_phone);
        }
 
        String out_port = entity.getOut_port();
        if (out_port != null) {
            stmt.bindString(23, out_port);
        }
 
        String out_time = entity.getOut_time();
        if (out_time != null) {
            stmt.bindString(24, out_time);
        }
 
        String arrive_port = entity.getArrive_port();
        if (arrive_port != null) {
            stmt.bindString(25, arrive_port);
        }
 
        String arrive_time = entity.getArrive_time();
        if (arrive_time != null) {
            stmt.bindString(26, arrive_time);
        }
        stmt.bindLong(27, entity.getNationality());
 
        String agent_people = entity.getAgent_people();
        if (agent_people != null) {
            stmt.bindString(28, agent_people);
        }
 
        String identity_code = entity.getIdentity_code();
        if (identity_code != null) {
            stmt.bindString(29, identity_code);
        }
        stmt.bindLong(30, entity.getReport_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first column of this entity's slice of the row. It
        // returns null when that column is NULL and the long value otherwise.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DetectionTb readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the DetectionTb constructor, so their order must
        // match its parameter list as well as the column order. offset lets the entity's columns
        // start partway through a wider row.
        DetectionTb entity = new DetectionTb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // detection_id
            cursor.getInt(offset + 2), // u_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dept_name
            cursor.getInt(offset + 4), // crew_id
            cursor.getInt(offset + 5), // consum_id
            cursor.getInt(offset + 6), // dept_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // consum_no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // order_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // consum_pic
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // happen_time
            cursor.getInt(offset + 11), // consum_rst
            cursor.getInt(offset + 12), // create_userid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // create_date
            cursor.getLong(offset + 14), // modifie_date
            cursor.getInt(offset + 15), // record_status
            cursor.getInt(offset + 16), // system_flag
            cursor.getInt(offset + 17), // is_send
            cursor.getInt(offset + 18), // marine_id
            cursor.getInt(offset + 19), // marine_id_one
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // user_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // user_phone
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // out_port
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // out_time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // arrive_port
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // arrive_time
            cursor.getInt(offset + 26), // nationality
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // agent_people
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // identity_code
            cursor.getInt(offset + 29) // report_status
        );
        // Returns a new entity. Primitive fields were read without null checks, which relies on
        // their NOT NULL columns; a NULL there would come back as 0 from getInt or getLong.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetectionTb entity, int offset) {
        // Fills an existing entity instead of creating one. Every field is overwritten, including
        // setting id to null when the ID column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetection_id(cursor.getInt(offset + 1));
        entity.setU_id(cursor.getInt(offset + 2));
        entity.setDept_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCrew_id(cursor.getInt(offset + 4));
        entity.setConsum_id(cursor.getInt(offset + 5));
        entity.setDept_id(cursor.getInt(offset + 6));
        entity.setConsum_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrder_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConsum_pic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHappen_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setConsum_rst(cursor.getInt(offset + 11));
        entity.setCreate_userid(cursor.getInt(offset + 12));
        entity.setCreate_date(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Read with getLong, mirroring the bindLong on write, so the full 64-bit value survives.
        entity.setModifie_date(cursor.getLong(offset + 14));
        entity.setRecord_status(cursor.getInt(offset + 15));
        entity.setSystem_flag(cursor.getInt(offset + 16));
        entity.setIs_send(cursor.getInt(offset + 17));
        entity.setMarine_id(cursor.getInt(offset + 18));
        entity.setMarine_id_one(cursor.getInt(offset + 19));
        entity.setUser_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUser_phone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOut_port(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOut_time(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setArrive_port(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setArrive_time(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setNationality(cursor.getInt(offset + 26));
        entity.setAgent_people(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIdentity_code(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Last column, offset + 29; it must stay in step with the constructor-based readEntity
        // above.
        entity.setReport_status(cursor.getInt(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DetectionTb entity, long rowId) {
        // Stores the row id that SQLite assigned into the entity and returns it boxed. For
        // example, inserting an entity with a null id that receives row id 7 leaves getId()
        // returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DetectionTb entity) {
        // Tolerates a null entity by returning null instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DetectionTb entity) {
        // True once the entity carries an id, either assigned by the caller, written back after
        // insert, or read from the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place.
        return true;
    }
    
}
