/*
 * Stores the signed-in user's profile as string properties in PreferenceStore and rebuilds a User
 * from them. saveUser and saveUserFull turn User fields into a Properties object and pass it to
 * update in one call. getUser reads keys one by one and parses numbers and booleans back, while
 * clearUser removes a fixed key list. Key strings must be spelled identically across these
 * methods, as in user.mobiel and user.Appkey, or a saved value is never read or cleared. Beyond
 * the shared instance the class keeps no state; every read and write goes to the PreferenceStore
 * for BaseApplication.getInstance().
 */
package com.cybevel.cloudinstitute.base;

import com.cybevel.cloudinstitute.config.PreferenceStore;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute2.util.DesUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.Properties;

public class UserPrefs {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /**
     * Writes the profile fields shown here without user.uid, isVip, isCertifiedTeacher,
     * isAssistant, wait_comment_count, major_name or college_name; only saveUserFull writes those.
     * A null user writes nothing.
     */
    public void saveUser(final User user) {
        if (user == null)
            return;
        // The anonymous Properties subclass fills itself in its instance initializer, reading the
        // final user parameter.
        Properties props = new Properties() {
            {
                String name = user.getNick_name();
                // Blank text fields put no key into the Properties passed to update.
                if (!StringUtils2.isBlank(name))
                    setProperty("user.name", name);
                String avatar = user.getAvatar();
                if (!StringUtils2.isBlank(avatar))
                    setProperty("user.avatar", avatar);
                String planName = user.getPlanName();
                if (!StringUtils2.isBlank(planName))
                    setProperty("user.planName", planName);
                String appKey = user.getAppKey();
                if (!StringUtils2.isBlank(appKey))
                    setProperty("user.Appkey", appKey);
                String cybevel_token = user.getCybevel_token();
                if (!StringUtils2.isBlank(cybevel_token))
                    setProperty("user.cybevel_token", cybevel_token);
                String mobile = user.getMobile();
                if (!StringUtils2.isBlank(mobile))
                    setProperty("user.mobiel", mobile);
                else setProperty("user.mobiel", "");
                String birthday = user.getBirthday();
                if (!StringUtils2.isBlank(birthday))
                    setProperty("user.birthday", birthday);
                String levels = user.getLevels();
                if (!StringUtils2.isBlank(levels))
                    setProperty("user.levels", levels);
                // Numeric and boolean fields go through String.valueOf on every save with no blank
                // check, so a sex of 1 is stored as "1" and newAccount true as "true".
                setProperty("user.sex", String.valueOf(user.getSex()));
                setProperty("user.userGold", String.valueOf(user.getUserGold()));
                setProperty("user.attentionAskCount", String.valueOf(user.getAttentionAskCount()));
                setProperty("user.dynamicCount", String.valueOf(user.getDynamicCount()));
                setProperty("user.myReply", String.valueOf(user.getMyReply()));
                setProperty("user.fansCount", String.valueOf(user.getFansCount()));
                setProperty("user.followerCount", String.valueOf(user.getFollowerCount()));
                setProperty("user.Shop_enter_status", String.valueOf(user.getShop_enter_status()));
                setProperty("user.newAccount", String.valueOf(user.isNewAccount()));
                setProperty("user.publish_count", String.valueOf(user.getPublish_count()));
                setProperty("user.saled_count", String.valueOf(user.getSaled_count()));
                setProperty("user.buyed_count", String.valueOf(user.getBuyed_count()));
                setProperty("user.planId", String.valueOf(user.getPlanId()));
                setProperty("user.is_phd", String.valueOf(user.isIs_phd()));
                setProperty("user.is_wechat_or_qq", String.valueOf(user.getIs_wechat_or_qq()));

            }
        };
        saveProperties(props);
    }

    /**
     * Writes everything saveUser does plus user.uid, the isVip, isCertifiedTeacher and isAssistant
     * flags, wait_comment_count, major_name and college_name; the numeric fields are set first,
     * then the non-blank text fields.
     */
    public void saveUserFull(final User user) {
        if (user == null)
            return;

        Properties props = new Properties() {
            {
                String name = user.getNick_name();
                String avatar = user.getAvatar();
                String mobile = user.getMobile();
                String birthday = user.getBirthday();
                String levels = user.getLevels();
                String cybevel_token = user.getCybevel_token();
                String appKey = user.getAppKey();
                String planName = user.getPlanName();
                setProperty("user.sex", String.valueOf(user.getSex()));
                // user.uid is written only here; getUser falls back to id 0 when it is missing.
                setProperty("user.uid", String.valueOf(user.getId()));
                setProperty("user.userGold", String.valueOf(user.getUserGold()));
                setProperty("user.isVip", String.valueOf(user.getIsVip()));
                setProperty("user.isCertifiedTeacher", String.valueOf(user.getIsCertifiedTeacher()));
                setProperty("user.isAssistant", String.valueOf(user.getIsAssistant()));
                setProperty("user.attentionAskCount", String.valueOf(user.getAttentionAskCount()));
                setProperty("user.dynamicCount", String.valueOf(user.getDynamicCount()));
                setProperty("user.myReply", String.valueOf(user.getMyReply()));
                setProperty("user.fansCount", String.valueOf(user.getFansCount()));
                setProperty("user.followerCount", String.valueOf(user.getFollowerCount()));
                setProperty("user.Shop_enter_status", String.valueOf(user.getShop_enter_status()));
                setProperty("user.wait_comment_count", String.valueOf(user.getWait_comment_count()));
                setProperty("user.publish_count", String.valueOf(user.getPublish_count()));
                setProperty("user.saled_count", String.valueOf(user.getSaled_count()));
                setProperty("user.buyed_count", String.valueOf(user.getBuyed_count()));

                setProperty("user.planId", String.valueOf(user.getPlanId()));
                setProperty("user.is_phd", String.valueOf(user.isIs_phd()));
                setProperty("user.is_wechat_or_qq", String.valueOf(user.getIs_wechat_or_qq()));
                // major_name and college_name go through String.valueOf like the numeric fields,
                // not through the blank check used for the other text fields.
                setProperty("user.major_name", String.valueOf(user.getMajor_name()));
                setProperty("user.newAccount", String.valueOf(user.isNewAccount()));
                setProperty("user.college_name", String.valueOf(user.getCollege_name()));

                if (!StringUtils2.isBlank(name))
                    setProperty("user.name", name);

                if (!StringUtils2.isBlank(avatar))
                    setProperty("user.avatar", avatar);
                if (!StringUtils2.isBlank(mobile))
                    setProperty("user.mobiel", mobile);
                else setProperty("user.mobiel", "");
                if (!StringUtils2.isBlank(birthday))
                    setProperty("user.birthday", birthday);
                if (!StringUtils2.isBlank(levels))
                    setProperty("user.levels", levels);
                if (!StringUtils2.isBlank(cybevel_token))
                    setProperty("user.cybevel_token", cybevel_token);
                if (!StringUtils2.isBlank(appKey))
                    setProperty("user.Appkey", appKey);
                if (!StringUtils2.isBlank(planName))
                    setProperty("user.planName", planName);



            }
        };
        saveProperties(props);
    }

    /**
     * Only the listed keys are removed, so keys such as user.sex, user.birthday, user.newAccount,
     * user.is_phd and the publish, sold and bought counts stay stored; user.pwd is removed
     * although neither save method here writes it.
     */
    public void clearUser() {
        // These two entries live in SpUtil storage, not PreferenceStore, under names different
        // from user.major_name and user.college_name.
        SpUtil.putString(BaseApplication.getInstance(), "college_name", "");
        SpUtil.putString(BaseApplication.getInstance(), "majorName", "");
        removeProperties("user.uid", "user.name", "user.pwd",
                "user.mobiel", "user.avatar", "user.userGold",
                "user.isVip", "user.isCertifiedTeacher",
                "user.isAssistant", "user.levels", "user.attentionAskCount", "user.dynamicCount",
                "user.myReply", "user.fansCount", "user.followerCount"
                , "user.Appkey", "user.cybevel_token", "user.Shop_enter_status"
                , "user.planName", "user.planId", "user.wait_comment_count", "user.major_name", "user.college_name");

    }

    /**
     * Builds a new User and copies over each stored key that is present and not blank; fields
     * whose key is missing keep whatever the new User holds.
     */
    public User getUser() {
        User user = new User();

        String uid = getProperty("user.uid");
        // A missing or blank uid gives id 0; otherwise the text is parsed with 0 passed as the
        // fallback, so "42" gives 42.
        int id = !StringUtils2.isBlank(uid) ? StringUtils2.parseIntOrDefault(uid, 0) : 0;

        user.setId(id);

        String name = getProperty("user.name");
        if (!StringUtils2.isBlank(name))
            user.setNick_name(name);
        // The stored password is decrypted with DesUtil, and the User gets it only when decryption
        // yields non-blank text.
        String pwd = getProperty("user.pwd");
        if (!StringUtils2.isBlank(pwd)) {
            String decryptPWd = DesUtil.decryptDes("DES_KEY_PLACEHOLDER", pwd);
            if (!StringUtils2.isBlank(decryptPWd))
                user.setPassword(decryptPWd);
        }

        String cybevel_token = getProperty("user.cybevel_token");
        if (!StringUtils2.isBlank(cybevel_token))
            user.setCybevel_token(cybevel_token);

        // The key is spelled user.mobiel, matching both save methods and clearUser.
        String mobile = getProperty("user.mobiel");
        if (!StringUtils2.isBlank(mobile))
            user.setMobile(mobile);
        else user.setMobile("");

        String avatar = getProperty("user.avatar");
        if (!StringUtils2.isBlank(avatar))
            user.setAvatar(avatar);
        String isVip = getProperty("user.isVip");
        if (!StringUtils2.isBlank(isVip))
            user.setIsVip(StringUtils2.parseIntOrDefault(isVip, 0));

        String is_wechat_or_qq = getProperty("user.is_wechat_or_qq");
        if (!StringUtils2.isBlank(is_wechat_or_qq))
            user.setIs_wechat_or_qq(StringUtils2.parseIntOrDefault(is_wechat_or_qq, 0));

        String is_phd = getProperty("user.is_phd");
        // is_phd and newAccount are stored as "true" or "false" by the save methods and parsed
        // back with false as the fallback.
        if (!StringUtils2.isBlank(is_phd))
            user.setIs_phd(StringUtils2.parseBooleanOrDefault(is_phd, false));

        String newAccount = getProperty("user.newAccount");
        if (!StringUtils2.isBlank(newAccount))
            user.setNewAccount(StringUtils2.parseBooleanOrDefault(newAccount, false));


        String isAssistant = getProperty("user.isAssistant");
        if (!StringUtils2.isBlank(isAssistant))
            user.setIsAssistant(StringUtils2.parseIntOrDefault(isAssistant, 0));
        String isCertifiedTeacher = getProperty("user.isCertifiedTeacher");
        if (!StringUtils2.isBlank(isCertifiedTeacher))
            user.setIsCertifiedTeacher(StringUtils2.parseIntOrDefault(isCertifiedTeacher, 0));

        String userGold = getProperty("user.userGold");
        if (!StringUtils2.isBlank(userGold))
            user.setUserGold(StringUtils2.objectToInt(userGold));

        String levels = getProperty("user.levels");
        if (!StringUtils2.isBlank(levels))
            user.setLevels(levels);

        String wait_comment_count = getProperty("user.wait_comment_count");
        if (!StringUtils2.isBlank(wait_comment_count))
            user.setWait_comment_count(StringUtils2.objectToInt(wait_comment_count));

        // The attention, dynamic, reply, fan and follower counts use parseIntOrDefault with 0 as
        // the fallback.
        String attentionAskCount = getProperty("user.attentionAskCount");
        if (!StringUtils2.isBlank(attentionAskCount))
            user.setAttentionAskCount(StringUtils2.parseIntOrDefault(attentionAskCount, 0));

        String dynamicCount = getProperty("user.dynamicCount");
        if (!StringUtils2.isBlank(dynamicCount))
            user.setDynamicCount(StringUtils2.parseIntOrDefault(dynamicCount, 0));
        String myReply = getProperty("user.myReply");
        if (!StringUtils2.isBlank(myReply))
            user.setMyReply(StringUtils2.parseIntOrDefault(myReply, 0));
        String fansCount = getProperty("user.fansCount");
        if (!StringUtils2.isBlank(fansCount))
            user.setFansCount(StringUtils2.parseIntOrDefault(fansCount, 0));
        String followerCount = getProperty("user.followerCount");
        if (!StringUtils2.isBlank(followerCount))
            user.setFollowerCount(StringUtils2.parseIntOrDefault(followerCount, 0));
        // Read from user.Appkey with a capital A, the key both save methods write.
        String appkey = getProperty("user.Appkey");
        if (!StringUtils2.isBlank(appkey))
            user.setAppKey(appkey);

        // Read from user.Shop_enter_status with a capital S, as both save methods write it.
        String shop_enter_status = getProperty("user.Shop_enter_status");
        if (!StringUtils2.isBlank(shop_enter_status))
            user.setShop_enter_status(StringUtils2.objectToInt(shop_enter_status));


        String publish_count = getProperty("user.publish_count");
        if (!StringUtils2.isBlank(publish_count))
            user.setPublish_count(StringUtils2.objectToInt(publish_count));

        String saled_count = getProperty("user.saled_count");
        if (!StringUtils2.isBlank(saled_count))
            user.setSaled_count(StringUtils2.objectToInt(saled_count));

        String buyed_count = getProperty("user.buyed_count");
        if (!StringUtils2.isBlank(buyed_count))
            user.setBuyed_count(StringUtils2.objectToInt(buyed_count));

        // planName is text and planId is numeric; both save methods write each of them.
        String planName = getProperty("user.planName");
        if (!StringUtils2.isBlank(planName))
            user.setPlanName(planName);
        String planId = getProperty("user.planId");
        if (!StringUtils2.isBlank(planId))
            user.setPlanId(StringUtils2.objectToInt(planId));

        String major_name = getProperty("user.major_name");
        if (!StringUtils2.isBlank(major_name))
            user.setMajor_name(major_name);

        // major_name and college_name are written only by saveUserFull.
        String college_name = getProperty("user.college_name");
        if (!StringUtils2.isBlank(college_name))
            user.setCollege_name(college_name);

        return user;
    }

    /**
     * Each accessor looks up PreferenceStore.getInstance for the application context on every
     * call.
     */
    public String getProperty(String key) {
        return PreferenceStore.getInstance(BaseApplication.getInstance()).getProperty(key);
    }

    /**
     * All keys in properties go to update in a single call.
     */
    public void saveProperties(Properties properties) {
        PreferenceStore.getInstance(BaseApplication.getInstance()).update(properties);
    }

    public void removeProperties(String... keys) {
        PreferenceStore.getInstance(BaseApplication.getInstance()).removeKeys(keys);
    }
}
