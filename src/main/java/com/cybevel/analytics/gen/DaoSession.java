/*
 * Wires the single PageStatRecordDao into a greenDAO session over one database. It gives the DAO
 * its own config and identity scope and registers it under the entity class. Generic session calls
 * can then find it by entity type, while typed callers use the getter.
 */
package com.cybevel.analytics.gen;

import com.cybevel.analytics.info.PageStatRecord;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// In greenDAO's generated form; no generator runs in this build.
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pageStatRecordDaoConfig;

    private final PageStatRecordDao pageStatRecordDao;

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);

        pageStatRecordDaoConfig = new DaoConfig(db, PageStatRecordDao.class);
        // The scope type passed in decides whether loaded records are cached by key.
        // AnalyticsDbManager passes Session, so they are.
        pageStatRecordDaoConfig.initIdentityScope(type);

        pageStatRecordDao = new PageStatRecordDao(pageStatRecordDaoConfig, this);

        // Registering by PageStatRecord.class lets AbstractDaoSession methods such as
        // insert(entity) route to this DAO.
        registerDao(PageStatRecord.class, pageStatRecordDao);
    }

    public PageStatRecordDao getPageStatRecordDao() {
        return pageStatRecordDao;
    }
}
