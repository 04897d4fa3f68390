package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a ranking response: a code, rule strings, a StarOfKnowBean wrapping one RankingBean, a
 * separate myKnow entry, the ranked list, and share data that reuses LearningBean.ShareBean.
 */
public class KnowBean implements Serializable {
    private int code;
    private List<String> rule;
    private StarOfKnowBean starOfKnow;
    private RankingBean myKnow;
    private List<RankingBean> knowList;
    private LearningBean.ShareBean share;

    public int getCode() {
        return code;
    }

    public List<String> getRule() {
        return rule;
    }

    public StarOfKnowBean getStarOfKnow() {
        return starOfKnow;
    }

    public RankingBean getMyKnow() {
        return myKnow;
    }

    public List<RankingBean> getKnowList() {
        return knowList;
    }

    public LearningBean.ShareBean getShare() {
        return share;
    }

    public static class StarOfKnowBean implements Serializable {
        /**
         * Reaching this user takes getStarOfKnow().getStarOfKnowUser(), and either level may be
         * null.
         */
        private RankingBean starOfKnowUser;

        public RankingBean getStarOfKnowUser() {
            return starOfKnowUser;
        }
    }
}
