/*
 * Maps NoteBookBean objects to the NOTE_BOOK_BEAN table, which has three optional text columns
 * (time, title, content) and a required user id. There is no primary key, so the key type is Void.
 * createTable and dropTable manage the table. The two bindValues overloads write an entity to a
 * compiled statement in column order, and the two readEntity methods read one back from a cursor
 * starting at a given offset. Since the key methods return null or false, each saved note becomes
 * a new row, and notes have no key by which to address them one at a time.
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
 * DAO for table "NOTE_BOOK_BEAN".
*/
public class NoteBookBeanDao extends AbstractDao<NoteBookBean, Void> {

    public static final String TABLENAME = "NOTE_BOOK_BEAN";

    /**
     * Properties of entity NoteBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * TIME is stored as TEXT and this DAO applies no format to it, so ordering by it compares
         * strings.
         */
        public final static Property Time = new Property(0, String.class, "time", false, "TIME");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
    }


    public NoteBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoteBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only USER_ID is NOT NULL, so inserting a note with no time, title or content still
        // succeeds and stores NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BOOK_BEAN\" (" + //
                "\"TIME\" TEXT," + // 0: time
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"USER_ID\" INTEGER NOT NULL );"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBookBean entity) {
        // Clearing first matters because the three strings are bound only when non-null; without
        // it, a null title would reuse the previous note's title.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // userId is a primitive int, so it is always bound and satisfies the NOT NULL column.
        stmt.bindLong(4, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBookBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for Android's SQLiteStatement.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getUserId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public NoteBookBean readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first, so a stored NULL maps to a null field.
        NoteBookBean entity = new NoteBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoteBookBean entity, int offset) {
        // Overwrites all four fields of the given object from the row at offset.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NoteBookBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NoteBookBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NoteBookBean entity) {
        // greenDAO's save() inserts when this returns false, so saving the same note twice gives
        // two rows.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
