/*
 * Fetches page 1 of book packages with a page size of 1 and isHadElite set. The result, together
 * with the requested category id, goes back through LoadBookPageListener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class BookModel {
    public void loadBookPage(final int categoryId, final LoadBookPageListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        // A negative categoryId leaves the parameter out of the request, while 0 and above are
        // sent. For example, -1 sends no categoryId, but 0 sends categoryId=0.
        if (categoryId >= 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        int uid = BaseApplication.getInstance().getUserId();
        String pageBeginStr = String.valueOf(1);
        params.put("page", pageBeginStr);
        params.put("uid", String.valueOf(uid));
        params.put("pageSize", String.valueOf(1));
        params.put("isHadElite", "1");
        HttpClient.request(ApiUrls.bookPackage1Url, params, new HttpClient.ResponseListener<BookPageData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadBookPageFailure();
            }

            @Override
            public void onResponse(BookPageData response) {
                if (response != null) {
                    // categoryId is echoed back unchanged so the listener can tell which request a
                    // result belongs to. A null body counts as failure.
                    listener.loadBookPageSuccess(response, categoryId);
                } else {
                    listener.loadBookPageFailure();
                }
            }
        });
    }

    public interface LoadBookPageListener {
        void loadBookPageSuccess(BookPageData bookPageData, int categoryId);

        void loadBookPageFailure();
    }

}
