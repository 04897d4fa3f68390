/*
 * Loads one page of VIP ask entries for an item by posting the ask id, category id, page and user
 * id to the ask-list endpoint, then passes the parsed TestitemsAskBean to the listener. The
 * callback captures the refresh flag from the request and hands it back with the result, so the
 * listener learns which kind of load it received. A null body or a network error calls
 * loadFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class VipPrivateCoachModel {

    public void loadData(DeliverQuestionDetail tkRequest, final VipPrivateCoachLoadDataListener listener) {
        boolean flag_reFresh = tkRequest.isFlag_refresh();
        int askId = tkRequest.getAskId();
        int page = tkRequest.getPage();
        String beginTime = tkRequest.getBeginTime();
        HttpParamsMap map = new HttpParamsMap();
        map.put("testitemsId", String.valueOf(askId));
        map.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Only non-refresh loads send beginTime, so a refresh goes out with no beginTime bound
        // while other loads send the caller's value.
        if (!flag_reFresh) {
            map.put("beginTime", beginTime);
        }

        HttpClient.post(ApiUrls.baseUrl + ApiUrls.vipAskListUrl, map, new HttpClient.ResponseListener<TestitemsAskBean>() {
            @Override
            public void onResponse(TestitemsAskBean bean) {
                if (bean != null) {
                    listener.loadSuccess(bean, flag_reFresh);
                } else {
                    listener.loadFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFailure();
            }
        });
    }

    public interface VipPrivateCoachLoadDataListener {
        void loadSuccess(TestitemsAskBean bean, boolean flag_reFresh);

        void loadFailure();
    }
}
