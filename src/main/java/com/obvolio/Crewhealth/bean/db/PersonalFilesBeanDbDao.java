/*
 * Maps PersonalFilesBeanDb objects to rows of the PERSONAL_FILES_BEAN_DB SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the
 * schema. The bindValues pair writes an entity's fields into statement parameters, while the
 * readEntity pair and readKey rebuild them from a cursor row. The column order in Properties, the
 * CREATE statement, the bind indexes and the cursor offsets must agree: property ordinal n is
 * parameter n + 1 and cursor column offset + n. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity.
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
 * DAO for table "PERSONAL_FILES_BEAN_DB".
*/
public class PersonalFilesBeanDbDao extends AbstractDao<PersonalFilesBeanDb, Long> {

    public static final String TABLENAME = "PERSONAL_FILES_BEAN_DB";

    /**
     * Properties of entity PersonalFilesBeanDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only key and is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Files_id = new Property(1, int.class, "files_id", false, "FILES_ID");
        public final static Property DataType = new Property(2, int.class, "dataType", false, "DATA_TYPE");
        public final static Property AppoStatus = new Property(3, int.class, "appoStatus", false, "APPO_STATUS");
        public final static Property AppoDate = new Property(4, String.class, "appoDate", false, "APPO_DATE");
        public final static Property AppoName = new Property(5, String.class, "appoName", false, "APPO_NAME");
        public final static Property UserId = new Property(6, int.class, "userId", false, "USER_ID");
    }


    public PersonalFilesBeanDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the table config; the single-argument form does
     * not supply one.
     */
    public PersonalFilesBeanDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_FILES_BEAN_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILES_ID\" INTEGER NOT NULL ," + // 1: files_id
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 2: dataType
                "\"APPO_STATUS\" INTEGER NOT NULL ," + // 3: appoStatus
                "\"APPO_DATE\" TEXT," + // 4: appoDate
                "\"APPO_NAME\" TEXT," + // 5: appoName
                "\"USER_ID\" INTEGER NOT NULL );"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_FILES_BEAN_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonalFilesBeanDb entity) {
        // Clearing first matters because null fields below are skipped rather than bound; without
        // it, a reused statement would keep the previous entity's value at that index instead of
        // SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT column picks the next row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFiles_id());
        stmt.bindLong(3, entity.getDataType());
        stmt.bindLong(4, entity.getAppoStatus());
 
        String appoDate = entity.getAppoDate();
        if (appoDate != null) {
            stmt.bindString(5, appoDate);
        }
 
        String appoName = entity.getAppoName();
        if (appoName != null) {
            stmt.bindString(6, appoName);
        }
        stmt.bindLong(7, entity.getUserId());
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two must stay in step with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonalFilesBeanDb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFiles_id());
        stmt.bindLong(3, entity.getDataType());
        stmt.bindLong(4, entity.getAppoStatus());
 
        String appoDate = entity.getAppoDate();
        if (appoDate != null) {
            stmt.bindString(5, appoDate);
        }
 
        String appoName = entity.getAppoName();
        if (appoName != null) {
            stmt.bindString(6, appoName);
        }
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0; offset is where this entity's columns begin in the row,
        // for example 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PersonalFilesBeanDb readEntity(Cursor cursor, int offset) {
        // Reads by position: with offset 0, appoDate comes from column 4 and userId from column 6;
        // int columns are read directly, while id and the two strings turn SQL NULL into Java
        // null.
        PersonalFilesBeanDb entity = new PersonalFilesBeanDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // files_id
            cursor.getInt(offset + 2), // dataType
            cursor.getInt(offset + 3), // appoStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appoDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appoName
            cursor.getInt(offset + 6) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersonalFilesBeanDb entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor
        // form, replacing every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFiles_id(cursor.getInt(offset + 1));
        entity.setDataType(cursor.getInt(offset + 2));
        entity.setAppoStatus(cursor.getInt(offset + 3));
        entity.setAppoDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppoName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PersonalFilesBeanDb entity, long rowId) {
        // rowId is the id SQLite assigned, so an entity inserted with a null id carries its new
        // key once this returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PersonalFilesBeanDb entity) {
        // A null entity yields null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PersonalFilesBeanDb entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
