/*
 * Maps PageStatRecord objects to and from rows of the ANALYTICS_BEAN table. Ten columns keep one
 * fixed order across the Properties ordinals, the CREATE TABLE statement, the 1-based bind indexes
 * and the 0-based cursor offsets. Writes go through bindValues, reads through readEntity. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity. Adding or moving a
 * column means changing all four places together.
 */
package com.cybevel.analytics.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cybevel.analytics.info.PageStatRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// In greenDAO's generated form; no generator runs in this build.
/**
 * DAO for table "ANALYTICS_BEAN".
 */
public class PageStatRecordDao extends AbstractDao<PageStatRecord, Long> {

    public static final String TABLENAME = "ANALYTICS_BEAN";

    /**
     * Properties of entity PageStatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a nullable Long mapped to "_id", the AUTOINCREMENT primary key. A record that
         * has not been inserted yet has a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageId = new Property(1, String.class, "pageId", false, "PAGE_ID");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property ValueId = new Property(3, String.class, "valueId", false, "VALUE_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(5, String.class, "categoryId", false, "CATEGORY_ID");
        /**
         * StartTimestamp and Duration are primitive longs. That is why their columns are NOT NULL
         * and why the binders and readers never null-check them.
         */
        public final static Property StartTimestamp = new Property(6, long.class, "startTimestamp", false, "START_TIMESTAMP");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property StartTime = new Property(8, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, String.class, "endTime", false, "END_TIME");
    }

    public PageStatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as AnalyticsDbManager passes, running this on an existing table
        // throws a SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYTICS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" TEXT," + // 1: pageId
                "\"VALUE\" TEXT," + // 2: value
                "\"VALUE_ID\" TEXT," + // 3: valueId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"CATEGORY_ID\" TEXT," + // 5: categoryId
                "\"START_TIMESTAMP\" INTEGER NOT NULL ," + // 6: startTimestamp
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"START_TIME\" TEXT," + // 8: startTime
                "\"END_TIME\" TEXT);"); // 9: endTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PageStatRecord entity) {
        // greenDAO reuses compiled statements across entities. Without clearBindings, a null field
        // would keep the value bound for the previous entity instead of being written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it goes in as NULL and SQLite assigns the next
        // rowid. Bind index = ordinal + 1; for example, pageId (ordinal 1) binds at 2.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(2, pageId);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        String valueId = entity.getValueId();
        if (valueId != null) {
            stmt.bindString(4, valueId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
        // Primitive fields are always bound; there is no null case for them.
        stmt.bindLong(7, entity.getStartTimestamp());
        stmt.bindLong(8, entity.getDuration());
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PageStatRecord entity) {
        // Same binding as the DatabaseStatement overload above, for the plain Android
        // SQLiteStatement. The two must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(2, pageId);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        String valueId = entity.getValueId();
        if (valueId != null) {
            stmt.bindString(4, valueId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(6, categoryId);
        }
        stmt.bindLong(7, entity.getStartTimestamp());
        stmt.bindLong(8, entity.getDuration());
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column after offset. A NULL there gives a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PageStatRecord readEntity(Cursor cursor, int offset) {
        PageStatRecord entity = new PageStatRecord();
        // Builds an empty record and fills it through the overload below, so there is one
        // column-reading path.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PageStatRecord entity, int offset) {
        // Each column is read at offset + ordinal. The offset lets a row that starts partway
        // through a wider cursor, such as a joined query, be read the same way.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check on the two NOT NULL columns, matching their primitive setters.
        entity.setStartTimestamp(cursor.getLong(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setStartTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(PageStatRecord entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity. For example, the first insert
        // into an empty table sets id to 1, so a later update of that object targets row 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PageStatRecord entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PageStatRecord entity) {
        // True only once the entity has an id, either read from a row or set after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Records can be changed in place with update, keyed by id.
        return true;
    }
}
