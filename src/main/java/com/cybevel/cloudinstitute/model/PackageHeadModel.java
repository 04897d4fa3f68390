/*
 * Posts uid and packageId to the package head endpoint and passes the caller's raw listener
 * straight to HttpClient, which leaves response parsing and handling entirely to the caller.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class PackageHeadModel {
    public void getPackageHead(String uid, String packageId, HttpClient.ResponseListener listener) {
        HttpParamsMap mUrlMap = new HttpParamsMap();
        mUrlMap.put("uid", uid);
        mUrlMap.put("packageId", packageId);
        HttpClient.request(ApiUrls.packageHead1Url, mUrlMap,listener);
    }
}
