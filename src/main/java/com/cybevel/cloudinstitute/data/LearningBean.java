package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a learning ranking response. It has a code, rule strings, start, end and previous end
 * times as strings, the ranked RankingBean list, a separate myLearning entry, a StarOfStudyBean,
 * share data and package entries. ShareBean is public and static, and KnowBean also uses it for
 * its share field, so a change to ShareBean affects both. The package list needs Gson's
 * SerializedName because package is a Java keyword and cannot be a field name.
 */
public class LearningBean implements Serializable {
    private int code;
    private List<String> rule;
    private String startTime;
    private String endTime;
    private String lastEndTime;
    private List<RankingBean> learningList;
    private RankingBean myLearning;
    private StarOfStudyBean starOfStudy;
    private ShareBean share;
    /**
     * Gson reads and writes this field under the JSON key "package". Renaming packageX in Java
     * keeps that mapping, but removing the annotation would switch the key to packageX.
     */
    @SerializedName("package")
    private List<PackageBean> packageX;

    public int getCode() {
        return code;
    }

    public List<String> getRule() {
        return rule;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastEndTime() {
        return lastEndTime;
    }

    public List<RankingBean> getLearningList() {
        return learningList;
    }

    public RankingBean getMyLearning() {
        return myLearning;
    }

    public StarOfStudyBean getStarOfStudy() {
        return starOfStudy;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public static class StarOfStudyBean implements Serializable {
        /**
         * An int flag rather than a boolean. It is independent of starOfStudyUser, so that user
         * may be set while this flag stays 0.
         */
        private int isStarOfStudy;
        private RankingBean starOfStudyUser;

        public int getIsStarOfStudy() {
            return isStarOfStudy;
        }

        public RankingBean getStarOfStudyUser() {
            return starOfStudyUser;
        }
    }

    public static class ShareBean implements Serializable {
        private String title;
        private String subtitle;
        private String link;
        private String iconUrl;
        private String sinaIconUrl;
        private String nickname;
        private String image;
        private String lastStartTime;
        private String lastEndTime;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLink() {
            return link;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSinaIconUrl() {
            return sinaIconUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }

        public String getLastStartTime() {
            return lastStartTime;
        }

        public String getLastEndTime() {
            return lastEndTime;
        }
    }

    public static class PackageBean implements Serializable {
        // 1 when already taken
        private int get;
        /**
         * receive is a separate int from get, and nothing here keeps the two consistent.
         */
        private int receive;

        public int getGet() {
            return get;
        }

        public int getReceive() {
            return receive;
        }
    }
}
