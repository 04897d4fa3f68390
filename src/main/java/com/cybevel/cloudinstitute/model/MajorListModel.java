/*
 * Fetches the list of majors, optionally filtered by college name, and reports to the listener.
 * Success needs a parsed response with code 1; a null response, any other code or a network error
 * all give failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 主要功能：获取专业
 */
public class MajorListModel {
    public void getMajorList(String collegeName, final GetMajorListListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        // A blank college name leaves the field out of the request entirely rather than sending an
        // empty value.
        if (!StringUtils2.isBlank(collegeName)) {
            paramsMap.put("college_name", collegeName);
        }
        HttpClient.request(ApiUrls.goodsMajorListUrl, paramsMap, new HttpClient.ResponseListener<MajorListData>() {
            @Override
            public void onResponse(MajorListData majorListData) {
                if (majorListData != null) {
                    int code = majorListData.getCode();
                    // Code 1 is the only success code here; for example, a parsed body with code 0
                    // still goes to getMajorListFailure.
                    if (1 == code) {
                        listener.getMajorListSuccess(majorListData);
                    } else {
                        listener.getMajorListFailure();
                    }
                } else {
                    listener.getMajorListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getMajorListFailure();
            }
        });
    }

    public interface GetMajorListListener {
        void getMajorListSuccess(MajorListData data);
        void getMajorListFailure();
    }
}
