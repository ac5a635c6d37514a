/*
 * Maps BannerBeanDb objects to and from the BANNER_BEAN_DB SQLite table on top of greenDAO's
 * AbstractDao. createTable and dropTable run the DDL, the two bindValues overloads copy an
 * entity's fields into statement parameters for writes, and the readEntity methods rebuild
 * entities from a cursor row. Column order is set in four places that must stay aligned: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices and the cursor offsets. The
 * table has no primary key, so every key method answers null or false.
 */
package com.obvolio.Crewhealth.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BannerBeanDbDao extends AbstractDao<BannerBeanDb, Void> {

    public static final String TABLENAME = "BANNER_BEAN_DB";

    /**
     * Properties of entity BannerBeanDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is this column's cursor offset and its bind index minus one. The same rule
         * holds for each property below; for example Title has ordinal 4 and bind index 5.
         */
        public final static Property Banner_id = new Property(0, int.class, "banner_id", false, "BANNER_ID");
        public final static Property Imgurl = new Property(1, String.class, "imgurl", false, "IMGURL");
        public final static Property Isclick = new Property(2, int.class, "isclick", false, "ISCLICK");
        public final static Property BannerPath = new Property(3, String.class, "bannerPath", false, "BANNER_PATH");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ShowRedDot = new Property(5, boolean.class, "showRedDot", false, "SHOW_RED_DOT");
    }


    public BannerBeanDbDao(DaoConfig config) {
        super(config);
    }
    
    public BannerBeanDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_BEAN_DB\" (" + //
                "\"BANNER_ID\" INTEGER NOT NULL ," + // 0: banner_id
                "\"IMGURL\" TEXT," + // 1: imgurl
                "\"ISCLICK\" INTEGER NOT NULL ," + // 2: isclick
                "\"BANNER_PATH\" TEXT," + // 3: bannerPath
                "\"TITLE\" TEXT," + // 4: title
                "\"SHOW_RED_DOT\" INTEGER NOT NULL );"); // 5: showRedDot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_BEAN_DB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerBeanDb entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getBanner_id());
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(2, imgurl);
        }
        stmt.bindLong(3, entity.getIsclick());
 
        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(4, bannerPath);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        // true is stored as 1 and false as 0, since the column is NOT NULL.
        stmt.bindLong(6, entity.getShowRedDot() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerBeanDb entity) {
        // Makes the same bindings as the DatabaseStatement overload, for the platform
        // SQLiteStatement; a change to one must be made to both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getBanner_id());
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(2, imgurl);
        }
        stmt.bindLong(3, entity.getIsclick());
 
        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(4, bannerPath);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getShowRedDot() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BannerBeanDb readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal. For example, a joined row whose banner columns
        // start at offset 3 reads TITLE from cursor index 7. String columns turn SQL NULL into
        // null, and SHOW_RED_DOT maps any nonzero value to true.
        BannerBeanDb entity = new BannerBeanDb( //
            cursor.getInt(offset + 0), // banner_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgurl
            cursor.getInt(offset + 2), // isclick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bannerPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getShort(offset + 5) != 0 // showRedDot
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerBeanDb entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // path.
        entity.setBanner_id(cursor.getInt(offset + 0));
        entity.setImgurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsclick(cursor.getInt(offset + 2));
        entity.setBannerPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowRedDot(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(BannerBeanDb entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BannerBeanDb entity) {
        // Returns null because BannerBeanDb has no key field; updateKeyAfterInsert likewise drops
        // the rowId it is given.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BannerBeanDb entity) {
        // Reports every entity as having no key, matching getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
