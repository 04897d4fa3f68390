/*
 * Keeps a process-wide static list of UserLinkBean entries, filled through the two add methods and
 * queried by isContain. The getter hands out the live list itself, so any change a caller makes is
 * seen by every other user of it.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.UserLinkBean;

import java.util.ArrayList;

public class UserLinkModel {
    private static ArrayList<UserLinkBean> mUsers = new ArrayList<UserLinkBean>();

    private UserLinkModel() {
    }

    public static ArrayList<UserLinkBean> getmUsers() {
        return mUsers;
    }

    /**
     * Returns true only when the bean belongs to the logged-in user and some stored entry has the
     * same id. Entries are matched by id alone, and null input or an empty list gives false.
     */
    public static boolean isContain(UserLinkBean bean) {
        boolean isContain = false;
        if (bean == null) {
            return false;
        }
        if (mUsers.size() <= 0) {
            return false;
        }
        int userId = BaseApplication.getInstance().getUserId();
        int id = bean.getId();
        int userId2 = bean.getUser_id();
        int length = mUsers.size();
        if (userId != userId2) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (mUsers.get(i).getId() == id) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    public static void addUserLinkBean(UserLinkBean bean) {
        if (bean != null) {
            mUsers.add(bean);
        }
    }

    public static void addUserLinks(ArrayList<UserLinkBean> beans) {
        if (beans != null) {
            mUsers.addAll(beans);
        }
    }
}
