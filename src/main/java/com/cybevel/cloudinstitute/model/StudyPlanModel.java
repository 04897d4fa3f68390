/*
 * Requests the study plan list for the current user id and hands the caller's raw listener
 * straight to HttpClient, so the caller picks the response type and handles errors.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;

/**
 * @desc 学习计划模型
 */

public class StudyPlanModel {

    public void getStudyPlanList(HttpClient.ResponseListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        String url = ApiUrls.goldStudyPlanListUrl;
        HashMap<String, String> paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        HttpClient.request(url, paramsMap, listener);
    }
}
