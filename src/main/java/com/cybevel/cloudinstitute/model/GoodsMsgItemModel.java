/*
 * Requests one page of messages for a goods item for the current user and reports the outcome
 * through GetGoodsMsgInterface. A page counts as success only when the parsed response, its data
 * and its list are all present and the list is non-empty. A null response, missing data, an empty
 * list and a network error all go to getGoodsMsgFaild with null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class GoodsMsgItemModel {
    public void getGoodsMsg(String sid, int p, final GetGoodsMsgInterface getGoodsMsgInterface) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("goods_id", sid);
        params.put("page", String.valueOf(p));
        // The page size is fixed at 20 items per request, so callers choose only the page index p.
        int count = 20;
        params.put("pageSize", String.valueOf(count));

        HttpClient.request(ApiUrls.goodsMsgListUrl, params, new HttpClient.ResponseListener<TimelineUpdatingCommentBean>() {
            @Override
            public void onResponse(TimelineUpdatingCommentBean response) {
                if (response != null && response.getData() != null) {
                    // An empty list is reported as a failure too, so the caller cannot tell the
                    // end of the list from an error.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        getGoodsMsgInterface.getGoodsMsgSucced(response);
                    } else {
                        getGoodsMsgInterface.getGoodsMsgFaild(null);
                    }
                } else {
                    getGoodsMsgInterface.getGoodsMsgFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getGoodsMsgInterface.getGoodsMsgFaild(null);
            }
        });
    }

    public interface GetGoodsMsgInterface {
        void getGoodsMsgSucced(TimelineUpdatingCommentBean commentBean);

        void getGoodsMsgFaild(TimelineUpdatingCommentBean commentBean);
    }
}
