/*
 * Loads the college list for the current user from goodsCollegeListUrl and hands it to a
 * LoadSchoolListListener. loadSchoolList sends only the uid and makes exactly one listener call
 * per request.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CollegeListData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;

/**
 * 功能：大学列表model
 */
public class SchoolListModel {

    public interface LoadSchoolListListener {
        void loadSchoolSuccess(CollegeListData data);

        void loadSchoolFailure();
    }

    /**
     * Success needs a non-null response, code 1 and at least one college. The whole response, not
     * just the college list, is passed on.
     */
    public void loadSchoolList(final LoadSchoolListListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        httpParamsMap.put("uid", String.valueOf(userId));
        HttpClient.request(ApiUrls.goodsCollegeListUrl, httpParamsMap, new HttpClient.ResponseListener<CollegeListData>() {
            @Override
            public void onResponse(CollegeListData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        ArrayList<CollegeListData.CollegesBean> colleges = response.getColleges();
                        // A null or empty college list counts as failure, so loadSchoolSuccess
                        // never arrives with nothing to show.
                        if (colleges != null && colleges.size() > 0) {
                            listener.loadSchoolSuccess(response);
                        } else {
                            listener.loadSchoolFailure();
                        }
                    } else {
                        listener.loadSchoolFailure();
                    }
                } else {
                    listener.loadSchoolFailure();
                }
            }

            // A network error gives the same argument-less failure as a bad code, so the listener
            // cannot tell the two apart.
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadSchoolFailure();
            }
        });
    }
}
