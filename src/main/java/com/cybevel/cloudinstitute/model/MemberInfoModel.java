/*
 * Builds a partial profile update from a DeliverUpdateUser and posts it with the current uid.
 * String fields are sent only when not blank, and numeric fields only when above -1, so unset
 * values are left out of the request. The listener gets success only for a parsed response with
 * code 1.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 主要功能：更新身份信息
 */

public class MemberInfoModel {
    /**
     * Convenience overload that passes an empty tag to the three-argument form.
     */
    public void updateUser(DeliverUpdateUser user, final UpdateUserListener listener) {
        updateUser(user, "", listener);
    }

    public void updateUser(DeliverUpdateUser user, String tag, final UpdateUserListener listener) {
        BaseApplication baseApplication = BaseApplication.getInstance();
        int uid = baseApplication.getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));

        String avatar = user.getAvatar();
        if (!StringUtils2.isBlank(avatar)) {
            paramsMap.put("avatar", avatar);
        }

        String collegeName = user.getCollegeName();
        if (!StringUtils2.isBlank(collegeName)) {
            // A major name is sent only together with a college name, and as an empty string when
            // blank; for example, a set college with a blank major gives majorName="".
            paramsMap.put("collegeName", collegeName);
            String majorName = user.getMajorName();
            paramsMap.put("majorName", StringUtils2.isBlank(majorName)?"":majorName);
        }

        String birthday = user.getBirthday();
        if (!StringUtils2.isBlank(birthday)) {
            paramsMap.put("birthday", birthday);
        }

        String introduce = user.getIntroduce();
        if (!StringUtils2.isBlank(introduce)) {
            paramsMap.put("introduce", introduce);
        }

        int identityType = user.getIdentityType();
        // -1 marks an unset value here; 0 and above are sent, for example identityType 0 goes out
        // as "0".
        if (identityType > -1) {
            paramsMap.put("identityType", String.valueOf(identityType));
        }

        int user_sex = user.getSex();
        if (user_sex > -1) {
            paramsMap.put("", String.valueOf(user_sex));
        }

        String nickname = user.getNickname();
        if (!StringUtils2.isBlank(nickname)) {
            paramsMap.put("nickname", nickname);
        }

        String updateUserUrl = ApiUrls.updateUserUrl;
        HttpClient.request(updateUserUrl, paramsMap, tag, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base base) {
                // A null body and a parsed body with any code other than 1 both go to
                // updateUserFailure.
                if (base != null && base.getCode() == 1) {
                    listener.updateUserSuccess(base);
                } else {
                    listener.updateUserFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.updateUserFailure();
            }
        });
    }

    public interface UpdateUserListener {
        void updateUserSuccess(Base data);
        void updateUserFailure();
    }
}
