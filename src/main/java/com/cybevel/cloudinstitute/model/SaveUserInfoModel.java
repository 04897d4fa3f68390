/*
 * Copies the server's user record into a new User and passes it to the application singleton.
 * saveUserInfo does nothing unless someone is logged in and both the info and its user are
 * present. Text fields are copied only when non-blank, while counters, flags and ids are copied as
 * they are. College and major names are also written to SharedPreferences, and the VIP status
 * decides whether the guide counts as shown.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class SaveUserInfoModel {

    /**
     * 储存用户的信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (!BaseApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (userInfo == null) {
            return;
        }

        User user = userInfo.getUser();
        if (user == null) {
            return;
        }

        // A new object is built, so only the fields set below reach updateUser; every other field
        // keeps whatever the User constructor gives it.
        User userBean = new User();
        userBean.setIs_phd(user.isIs_phd());
        userBean.setIs_wechat_or_qq(user.getIs_wechat_or_qq());

        String nickName = user.getNick_name();
        if (!StringUtils2.isBlank(nickName)) {
            userBean.setNick_name(nickName);
        }
        //院校名称
        String collegeName = user.getCollege_name();
        if (!StringUtils2.isBlank(collegeName)) {
            userBean.setCollege_name(collegeName);
            // Stored under its own key; a blank name leaves any value stored earlier unchanged.
            SpUtil.putString(BaseApplication.getInstance(), "college_name", collegeName);
        }

        //保存专业
        String majorName = user.getMajor_name();
        if (!StringUtils2.isBlank(majorName)) {
            userBean.setMajor_name(majorName);
            SpUtil.putString(BaseApplication.getInstance(), "majorName", majorName);
        }
        //levels
        String levels = user.getLevels();
        if (!StringUtils2.isBlank(levels)) {
            userBean.setLevels(levels);
            // The text level is parsed into currentLevel; for example, "3" gives 3.
            userBean.setCurrentLevel(Integer.valueOf(levels));
        }
        //cybevel_token
        String cybevelToken = user.getCybevel_token();
        if (!StringUtils2.isBlank(cybevelToken)) {
            userBean.setCybevel_token(cybevelToken);
        }
        //birthday
        String birthday = user.getBirthday();
        if (!StringUtils2.isBlank(birthday)) {
            userBean.setBirthday(birthday);
        }
        //mobile
        String mobile = user.getMobile();
        if (!StringUtils2.isBlank(mobile)) {
            userBean.setMobile(mobile);
        } else {
            // Mobile is the one text field set to an empty string when blank, rather than being
            // left unset.
            userBean.setMobile("");
        }
        //avatar
        String avatar = user.getAvatar();
        if (!StringUtils2.isBlank(avatar)) {
            userBean.setAvatar(avatar);
        }
        //AppKey
        String appKey = user.getAppKey();
        if (!StringUtils2.isBlank(appKey)) {
            userBean.setAppKey(appKey);
        }
        //等待回答数量
        userBean.setWait_comment_count(user.getWait_comment_count());

        //user id
        userBean.setId(user.getId());//用户id

        //sex
        userBean.setSex(user.getSex());

        userBean.setUserGold(user.getUserGold());

        // rememberMe is set to true for every user saved here.
        userBean.setRememberMe(true);
        userBean.setIsCertifiedTeacher(user.getIsCertifiedTeacher());
        boolean isNewAccount = user.isNewAccount();

        userBean.setNewAccount(isNewAccount);

        userBean.setIsAssistant(user.getIsAssistant());
        userBean.setAttentionAskCount(user.getAttentionAskCount());
        userBean.setDynamicCount(user.getDynamicCount());
        userBean.setFansCount(user.getFansCount());
        userBean.setFollowerCount(user.getFollowerCount());
        userBean.setMyReply(user.getMyReply());

        userBean.setAppKey(user.getAppKey());
        userBean.setHw_open_id(user.getHw_open_id());
        userBean.setHw_type(user.getHw_type());
        userBean.setShop_enter_status(user.getShop_enter_status());
        userBean.setBuyed_count(user.getBuyed_count());
        userBean.setPublish_count(user.getPublish_count());
        userBean.setSaled_count(user.getSaled_count());

        int isVip = user.getIsVip();
        int rewardsStatus = user.getRewardsStatus();
        userBean.setIsVip(isVip);
        userBean.setRewardsStatus(rewardsStatus);

        User.StudyPlan study_plan = user.getStudy_plan();
        // A missing plan resets the name and id to "" and 0, while a plan with a blank name sets
        // neither and leaves the User defaults.
        if (study_plan == null) {
            userBean.setPlanName("");
            userBean.setPlanId(0);
        } else {
            String planName = study_plan.getPlan_name();
            if (!StringUtils2.isBlank(planName)) {
                int planId = study_plan.getId();

                userBean.setPlanName(planName);
                userBean.setPlanId(planId);
            }
        }

        // An isVip of 1 or more marks the guide as shown; isVip 0 sets it to false.
        BaseApplication.getInstance().setGuideShown(isVip >= 1);
        // Called last so that updateUser receives the fully filled object.
        BaseApplication.getInstance().updateUser(userBean);
    }
}
