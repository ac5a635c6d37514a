/*
 * Maps CrewTb objects to the two-column CREW_TB table. createTable and dropTable manage the
 * schema, bindValues copies crew_id and crew_name into statement parameters 1 and 2, and
 * readEntity rebuilds a CrewTb from cursor columns offset and offset + 1. The table has no primary
 * key, so the key methods return null or false and the rowId from an insert is not kept.
 */
package com.obvolio.Crewhealth.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CrewTbDao extends AbstractDao<CrewTb, Void> {

    public static final String TABLENAME = "CREW_TB";

    /**
     * Properties of entity CrewTb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means cursor offset + 0 and bind index 1. Crew_name follows at ordinal 1, bind
         * index 2.
         */
        public final static Property Crew_id = new Property(0, int.class, "crew_id", false, "CREW_ID");
        public final static Property Crew_name = new Property(1, String.class, "crew_name", false, "CREW_NAME");
    }


    public CrewTbDao(DaoConfig config) {
        super(config);
    }
    
    public CrewTbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CREW_ID is NOT NULL to match the primitive int field, while CREW_NAME may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CREW_TB\" (" + //
                "\"CREW_ID\" INTEGER NOT NULL ," + // 0: crew_id
                "\"CREW_NAME\" TEXT);"); // 1: crew_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREW_TB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CrewTb entity) {
        // Bindings are cleared first so that a null crew_name, which is not bound, leaves
        // parameter 2 as NULL rather than the last entity's name.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCrew_id());
 
        String crew_name = entity.getCrew_name();
        if (crew_name != null) {
            stmt.bindString(2, crew_name);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrewTb entity) {
        // Must mirror the DatabaseStatement overload exactly, one parameter per column in the same
        // order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCrew_id());
 
        String crew_name = entity.getCrew_name();
        if (crew_name != null) {
            stmt.bindString(2, crew_name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CrewTb readEntity(Cursor cursor, int offset) {
        // Builds the entity through the two-argument constructor. For example, a row (4, NULL)
        // read at offset 0 gives a CrewTb with crew_id 4 and crew_name null.
        CrewTb entity = new CrewTb( //
            cursor.getInt(offset + 0), // crew_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // crew_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrewTb entity, int offset) {
        // Overwrites both fields of an existing instance, using the same offsets as the
        // constructor path.
        entity.setCrew_id(cursor.getInt(offset + 0));
        entity.setCrew_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CrewTb entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CrewTb entity) {
        // Returns null because CREW_TB has no key column.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CrewTb entity) {
        // No entity is ever reported as keyed, matching getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
