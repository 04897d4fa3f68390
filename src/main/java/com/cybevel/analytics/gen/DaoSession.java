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

    private final DaoConfig analyticsBeanDaoConfig;

    private final AnalyticsBeanDao analyticsBeanDao;

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);

        analyticsBeanDaoConfig = new DaoConfig(db, AnalyticsBeanDao.class);
        // The identity scope type comes from the caller; AnalyticsDbManager passes Session.
        analyticsBeanDaoConfig.initIdentityScope(type);

        analyticsBeanDao = new AnalyticsBeanDao(analyticsBeanDaoConfig, this);

        // Registering lets the session's generic entity methods find this dao for PageStatRecord.
        registerDao(PageStatRecord.class, analyticsBeanDao);
    }

    public AnalyticsBeanDao getAnalyticsBeanDao() {
        return analyticsBeanDao;
    }
}
