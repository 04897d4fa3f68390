/*
 * Prepares a share-list parameter map holding the current user's uid as a string, read from the
 * BaseApplication singleton.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

/**
 * 分享列表Model
 */
public class ShareListModel {
    private Context mContext;

    private void loaShareList(){
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid",String.valueOf(uid));
    }
}
