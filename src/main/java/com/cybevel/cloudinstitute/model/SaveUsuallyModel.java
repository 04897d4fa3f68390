/*
 * Saves the user's chosen "usually used" child categories to the server under the current main
 * category and reports the outcome through SaveUsuallyListener. saveUsually reads the user id and
 * main category id from BaseApplication, adds the ids joined by getIdsString, sends one request
 * and turns the reply into exactly one listener call.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;

import java.util.ArrayList;

/**
 * 概述：保存常用栏目的模型
 */

public class SaveUsuallyModel {

    private Context mContext;

    public SaveUsuallyModel(Context context) {
        mContext = context;
    }

    public interface SaveUsuallyListener{
        void saveUsuallySuccess();
        void saveUsuallyFailure();
    }

    /**
     * Success comes only from a non-null response whose code is 1. A null response, any other code
     * or a Volley error all go to saveUsuallyFailure.
     */
    public void saveUsually(ArrayList<CategoryChild> categoryChilds, final SaveUsuallyListener listener) {
        final HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int parentId = BaseApplication.getInstance().getMainCategoryId();
        httpParamsMap.put("uid",String.valueOf(uid));
        httpParamsMap.put("parentId",String.valueOf(parentId));
        // A null or empty list sends no categoryIds parameter at all, rather than an empty value.
        if (categoryChilds !=null && categoryChilds.size() > 0){
            httpParamsMap.put("categoryIds",getIdsString(categoryChilds));
        }
        HttpClient.request(ApiUrls.categorySaveUsuallyUrl, httpParamsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null){
                    int code = response.getCode();
                    if (1 == code){
                        listener.saveUsuallySuccess();
                    }else {
                        listener.saveUsuallyFailure();
                    }
                }else {
                    listener.saveUsuallyFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.saveUsuallyFailure();
            }
        });
    }

    /**
     * Joins the ids with commas and no spaces, so ids 3, 7 and 9 give "3,7,9". A null or empty
     * list gives "", and null entries add no id.
     */
    public String getIdsString(ArrayList<CategoryChild> categoryChilds){
        StringBuilder sb = new StringBuilder();
        if (categoryChilds!=null && categoryChilds.size()>0){
            int length = categoryChilds.size();
            for (int i = 0; i < length; i++) {
                CategoryChild categoryChild = categoryChilds.get(i);
                if (categoryChild != null){
                    int id = categoryChild.getId();
                    if (i == (length - 1)){
                        sb.append(id);
                    }else {
                        sb.append(id);
                        sb.append(",");
                    }
                }
            }
        }
        return sb.toString();
    }
}
