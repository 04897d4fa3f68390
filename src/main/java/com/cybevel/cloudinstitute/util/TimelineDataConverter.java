/*
 * Converts timeline posts in both directions between the feed list model (ListBean with its nested
 * at-user, topic and share-info beans) and the TimelineBean model. It also holds helpers for image
 * paths, path lists and session timing. Numeric fields are copied as they are, while string fields
 * are copied only when they are not blank, so a blank source leaves the target's default in place.
 * In the list converters, null input gives an empty list and null elements are skipped.
 * checkSessionTimeout keeps separate start times in shared preferences for the all-feed case and
 * the followed-feed case.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.AtUserBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.TopicBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean.FollowUserBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean.ShareInfoBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean.ShareInfoSummaryBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean.TimelineBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean.TimelineBean.AtUser;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.luck.picture.lib.compress.Checker;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成不同的时间轴数据结构的转换
 */
public class TimelineDataConverter {

    /**
     * Returns an empty string for blank names and for names Checker does not accept as images; any
     * other name comes back with the same text.
     */
    public static String normalizeImagePath(String name) {
        if (StringUtils2.isBlank(name)) return "";
        if (!Checker.isImage(name)) return "";
        int lastDot = name.lastIndexOf(".");
        String dotName = name.substring(lastDot, name.length());
        return name.replace(dotName, dotName);
    }

    /**
     * Maps each at-user to the timeline form, keeping the id and the nick name when it is not
     * blank. Order is kept, null entries are dropped, and null or empty input yields a new empty
     * list rather than null.
     */
    public static ArrayList<AtUser> toAtUserList(ArrayList<ListBean.AtUserBean> beans) {
        ArrayList<AtUser> res = new ArrayList<>();
        if (beans==null) return res;
        int size = beans.size();
        if (size <= 0) return res;
        for (int i = 0; i < size; i++) {
            ListBean.AtUserBean bean = beans.get(i);
            if (bean==null) continue;
            String nick_name = bean.getNick_name();
            int id = bean.getId();
            AtUser user = new AtUser();
            if (!StringUtils2.isBlank(nick_name)) user.setNick_name(nick_name);
            user.setId(id);
            res.add(user);
        }
        return res;
    }

    /**
     * The int topic id is turned into its decimal string, so 42 becomes "42", which toTopicBeans
     * parses back.
     */
    public static ArrayList<TopicModelTemp> toTopicModels(ArrayList<ListBean.TopicBean> beans) {
        ArrayList<TopicModelTemp> res = new ArrayList<>();
        if (beans==null) return res;
        int size = beans.size();
        if (size <= 0) return res;
        for (int i = 0; i < size; i++) {
            ListBean.TopicBean bean = beans.get(i);
            if (bean==null) continue;
            String topicName = bean.getTopicName();
            int topicId = bean.getTopicId();
            TopicModelTemp topicModel = new TopicModelTemp();
            topicModel.setTopicId(topicId+"");
            if (!StringUtils2.isBlank(topicName)) topicModel.setTopicName(topicName);
            res.add(topicModel);
        }
        return res;
    }

    /**
     * Null input yields a new, empty ShareInfoBean rather than null. A summary object is attached
     * only when the source has one, and then only its non-blank img, sale and price are copied.
     */
    public static ShareInfoBean toTimelineShareInfo(ListBean.ShareInfoBean bean){
        ShareInfoBean res = new ShareInfoBean();
        if (bean==null) return res;
        int key_id = bean.getKey_id();
        int type = bean.getType();
        boolean isUnlock = bean.isUnlock();
        int timeline_id = bean.timeline_id;
        String msg = bean.getMsg();
        String title= bean.getTitle();
        res.setUnlock(isUnlock);
        res.setKey_id(key_id);
        if (!StringUtils2.isBlank(title)) res.setTitle(title);
        res.setType(type);
        res.timeline_id = timeline_id;
        if (!StringUtils2.isBlank(msg)) res.setMsg(msg);
        ShareInfoSummaryBean summary = new ShareInfoSummaryBean();
        ListBean.ShareInfoBean.ShareSummaryBean shareSummary = bean.getShareSummary();
        if (shareSummary!=null){
            String sale = shareSummary.getSale();
            String price = shareSummary.getPrice();
            String img = shareSummary.getImg();
            if (!StringUtils2.isBlank(img)) summary.setImg(img);
            if (!StringUtils2.isBlank(sale)) summary.setSale(sale);
            if (!StringUtils2.isBlank(price)) summary.setPrice(price);
            res.setShareSummary(summary);
        }
        return res;
    }

    /**
     * bean must not be null. The praise list is cast to ArrayList, so it must be an ArrayList or
     * null.
     */
    public static ListBean toListBean(TimelineBean bean) {
        ListBean res = new ListBean();

        ArrayList<FollowUserBean> p = (ArrayList<FollowUserBean>) bean.getPraiseList();
        int isAssistant = bean.getIsAssistant();
        int note_type = bean.getNote_type();
        int id = bean.getId();
        int identity_type = bean.getIdentity_type();
        int isCertifiedTeacher = bean.getIsCertifiedTeacher();
        int isVip = bean.getIsVip();
        int role = bean.getRole();
        int top_status = bean.getTop_status();
        int dtype = bean.getDtype();
        // The boolean follow flag becomes 1 or 0 here; toTimelineBean turns it back with is_follow
        // == 1.
        int is_follow = bean.isFollow() ? 1 : 0;
        int show_status = bean.getShow_status();
        int user_id = bean.getUser_id();
        int praiseCount = bean.getPraiseCount();

        String img = bean.getImg();
        String content = bean.getContent();
        String questionOrContent = bean.getQuestionOrContent();
        String college_name = bean.getCollege_name();
        String second_category = bean.getSecond_category();
        String create_time = bean.getCreate_time();
        String img_info = bean.getImg_info();
        String at = res.getAt();
        String nick_name = bean.getNick_name();
        String comments = bean.getCommentCount();
        String major_name = bean.getMajor_name();
        String avatar = bean.getAvatar();
        String levels = bean.getLevels();
        String video_info = bean.getVideo_info();

        // A positive praise count wins; otherwise the praise list size is used, so a count of 0
        // with three praisers gives 3. With neither, the target keeps its default.
        if (praiseCount>0) res.setPraiseCount(praiseCount);
        else if (p!=null) res.setPraiseCount(p.size());

        res.setShowStatus(show_status);
        res.setIsCertifiedTeacher(isCertifiedTeacher);
        res.setNote_type(note_type);
        res.setId(id);
        res.setIdentity_type(identity_type);
        res.setIsAssistant(isAssistant);
        res.setIs_follow(is_follow);
        res.setTop_status(top_status);
        res.setDtype(dtype);
        res.setIsVip(isVip);
        res.setUser_id(user_id);
        res.setRole(role);

        if (!StringUtils2.isBlank(video_info)) res.setVideo_info(video_info);
        if (!StringUtils2.isBlank(second_category)) res.setSecond_category(second_category);
        if (!StringUtils2.isBlank(img)) res.setImg(img);
        if (!StringUtils2.isBlank(college_name)) res.setCollege_name(college_name);
        // The post text prefers content and falls back to questionOrContent when content is blank.
        if (!StringUtils2.isBlank(content)) res.setAsk_title(content);
        else if (!StringUtils2.isBlank(questionOrContent)) res.setAsk_title(questionOrContent);
        if (!StringUtils2.isBlank(create_time)) res.setCreate_time(create_time);
        if (!StringUtils2.isBlank(avatar)) res.setAvatar(avatar);
        if (!StringUtils2.isBlank(major_name)) res.setMajor_name(major_name);
        if (!StringUtils2.isBlank(comments)) res.setCommentCount(comments);
        if (!StringUtils2.isBlank(at)) res.setCommentCount(at);
        if (!StringUtils2.isBlank(nick_name)) res.setNick_name(nick_name);
        if (!StringUtils2.isBlank(img_info)) res.setImg_info(img_info);
        if (!StringUtils2.isBlank(levels)) res.setLevels(levels);

        // Nested lists and share info go through the private converters. The at-user list is cast
        // to ArrayList, and a null share info stays null on the target.
        res.setAtsUserList(toAtUserBeans((ArrayList<AtUser>) bean.getAtsUserList()));
        res.setTopic_list(toTopicBeans(bean.getTopic_list()));
        res.setShareInfo(toListShareInfo(bean.getShareInfo()));

        return res;
    }

    /**
     * Reverse of toAtUserList: null input gives an empty list, null entries are skipped, and the
     * nick name is set only when it is not blank.
     */
    private static ArrayList<AtUserBean> toAtUserBeans(ArrayList<AtUser> users) {
        ArrayList<AtUserBean> res = new ArrayList<>();
        if (users==null) return res;
        for (AtUser atUser : users) {
            if (atUser==null) continue;
            AtUserBean bean  = new AtUserBean();
            int id = atUser.getId();
            String nick_name = atUser.getNick_name();
            if (!StringUtils2.isBlank(nick_name)) bean.setNick_name(nick_name);
            bean.setId(id);
            res.add(bean);
        }
        return res;
    }

    /**
     * Reverse of toTopicModels. A non-blank topic id is parsed with Integer.valueOf, so a
     * non-numeric id throws NumberFormatException and ends the whole conversion, while a blank id
     * leaves the bean's default.
     */
    private static ArrayList<TopicBean> toTopicBeans(ArrayList<TopicModelTemp> topic_list) {
        ArrayList<TopicBean> res = new ArrayList<>();
        if (topic_list==null) return res;
        for (TopicModelTemp topic : topic_list) {
            if (topic == null) continue;
            TopicBean bean = new TopicBean();
            String topicName = topic.getTopicName();
            String topicId = topic.getTopicId();
            if (!StringUtils2.isBlank(topicName)) bean.setTopicName(topicName);
            if (!StringUtils2.isBlank(topicId)) bean.setTopicId(Integer.valueOf(topicId));
            res.add(bean);
        }
        return res;
    }

    /**
     * Unlike toTimelineShareInfo, null input returns null. Key id, type, title, message, unlock
     * flag and timeline id are copied even when blank, while the summary fields are filtered for
     * blank values.
     */
    private static ListBean.ShareInfoBean toListShareInfo(ShareInfoBean bean) {
        ListBean.ShareInfoBean res = new ListBean.ShareInfoBean();
        if (bean==null) return null;
        int key_id = bean.getKey_id();
        int type = bean.getType();
        String title = bean.getTitle();
        boolean isUnlock = bean.getUnlock();
        int timeline_id = bean.timeline_id;
        String msg = bean.getMsg();
        bean.getUrl();
        bean.getGroup_type();

        res.setKey_id(key_id);
        res.setMsg(msg);
        res.setTitle(title);
        res.setType(type);
        res.setUnlock(isUnlock);
        res.timeline_id = timeline_id;

        // The target summary is attached only when the source carries one.
        ListBean.ShareInfoBean.ShareSummaryBean shareSummary = new ListBean.ShareInfoBean.ShareSummaryBean();
        ShareInfoSummaryBean summary = bean.getShareSummary();
        if (summary != null) {
            String img = summary.getImg();
            String sale = summary.getSale();
            String price = summary.getPrice();
            if (!StringUtils2.isBlank(img)) shareSummary.setImg(img);
            if (!StringUtils2.isBlank(price)) shareSummary.setPrice(price);
            if (!StringUtils2.isBlank(sale)) shareSummary.setSale(sale);
            res.setShareSummary(shareSummary);
        }

        return res;
    }

    /**
     * bean must not be null. Copies the counters, flags and ids straight across and turns
     * is_follow back into a boolean; string fields are copied only when not blank, and the list
     * model's ask title becomes the timeline content.
     */
    public static TimelineBean toTimelineBean(ListBean bean) {
        TimelineBean res = new TimelineBean();

        int isAssistant = bean.getIsAssistant();
        int note_type = bean.getNote_type();
        int id = bean.getId();
        int identity_type = bean.getIdentity_type();
        int isCertifiedTeacher = bean.getIsCertifiedTeacher();
        int isVip = bean.getIsVip();
        int top_status = bean.getTop_status();
        int dtype = bean.getDtype();
        int is_follow = bean.getIs_follow();
        int show_status = bean.getShowStatus();
        int user_id = bean.getUser_id();
        int praiseCount = bean.getPraiseCount();

        String img = bean.getImg();
        String content = bean.getAsk_title();
        String college_name = bean.getCollege_name();
        String second_category = bean.getSecond_category();
        String create_time = bean.getCreate_time();
        String img_info = bean.getImg_info();
        String at = res.getAt();
        String nick_name = bean.getNick_name();
        String comments = bean.getCommentCount();
        String major_name = bean.getMajor_name();
        String avatar = bean.getAvatar();
        String levels = bean.getLevels();
        String video_info = bean.getVideo_info();

        res.setShow_status(show_status);
        res.setNote_type(note_type);
        res.setIsCertifiedTeacher(isCertifiedTeacher);
        // The praise count is copied as it is, with no fallback to a praise list.
        res.setPraiseCount(praiseCount);
        res.setId(id);
        res.setUser_id(user_id);
        res.setIdentity_type(identity_type);
        res.setIsAssistant(isAssistant);
        res.setFollow(is_follow == 1);
        res.setDtype(dtype);
        res.setIsVip(isVip);
        res.setTop_status(top_status);

        if (!StringUtils2.isBlank(video_info)) res.setVideo_info(video_info);
        if (!StringUtils2.isBlank(second_category)) res.setSecond_category(second_category);
        if (!StringUtils2.isBlank(img)) res.setImg(img);
        if (!StringUtils2.isBlank(college_name)) res.setCollege_name(college_name);
        if (!StringUtils2.isBlank(content)) res.setContent(content);
        if (!StringUtils2.isBlank(create_time)) res.setCreate_time(create_time);
        if (!StringUtils2.isBlank(avatar)) res.setAvatar(avatar);
        if (!StringUtils2.isBlank(major_name)) res.setMajor_name(major_name);
        if (!StringUtils2.isBlank(comments)) res.setCommentCount(comments);
        if (!StringUtils2.isBlank(at)) res.setCommentCount(at);
        if (!StringUtils2.isBlank(nick_name)) res.setNick_name(nick_name);
        if (!StringUtils2.isBlank(img_info)) res.setImg_info(img_info);
        if (!StringUtils2.isBlank(levels)) res.setLevels(levels);

        return res;
    }
    /**
     * Collects the non-blank paths in list order; list must not be null, and an empty list gives
     * an empty result.
     */
    public static ArrayList<String> extractPaths(List<FileWidthHeightData> list) {
        ArrayList<String> res = new ArrayList<>();
        for (FileWidthHeightData data : list) {
            String path = data.getPath();
            if (!StringUtils2.isBlank(path)) res.add(path);
        }
        return res;
    }

    /**
     * With isSessionEnd false, it records the current time under a key picked by isAllDynamic and
     * returns false. With isSessionEnd true, it returns true only when a positive start time is
     * stored and at least 30 whole minutes have passed. The difference is truncated, so 1,799,999
     * ms counts as 29 minutes and gives false, while 1,800,000 ms gives true. The stored start is
     * not cleared, so later end checks keep measuring from it.
     */
    public static boolean checkSessionTimeout(boolean isAllDynamic, boolean isSessionEnd) {
        long timeDiffInMinutes;
        final long currentTime = System.currentTimeMillis();
        if (isAllDynamic) {
            if (isSessionEnd) {
                long lastTime = SpUtil.getLong(BaseApplication.getInstance(), "allDynamicStartTag");
                if (lastTime>0){
                    timeDiffInMinutes = ((currentTime - lastTime) / 1000 / 60);
                    if (timeDiffInMinutes >= 30) return true;
                }
            } else SpUtil.putLong(BaseApplication.getInstance(), "allDynamicStartTag", currentTime);
        } else {
            // Same logic as the branch above but with its own preference key, so the followed-feed
            // session is timed separately from the all-feed one.
            if (isSessionEnd) {
                long lastTime = SpUtil.getLong(BaseApplication.getInstance(), "attentionStartTag");
                if (lastTime>0){
                    timeDiffInMinutes = ((currentTime - lastTime) / 1000 / 60);
                    if (timeDiffInMinutes >= 30) return true;
                }
            } else SpUtil.putLong(BaseApplication.getInstance(), "attentionStartTag", currentTime);
        }

        return false;
    }
}
