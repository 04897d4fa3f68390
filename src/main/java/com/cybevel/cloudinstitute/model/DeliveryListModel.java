/*
 * Requests the logistics list with no parameters. Success is reported only for a non-null reply
 * with code 1 and a non-empty list; every other outcome calls loadDeliveryFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.List;

public class DeliveryListModel {

    public void loadDeliveryList(final LoadDeliveryListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        HttpClient.request(ApiUrls.goodsLogisticsListUrl, params, new HttpClient.ResponseListener<DeliveryListData>() {
            @Override
            public void onResponse(DeliveryListData deliveryListData) {
                if (null != deliveryListData) {
                    if (1 == deliveryListData.getCode()) {
                        List<DeliveryListData.LogisticsListBean> logistics_list = deliveryListData.getLogistics_list();
                        // An empty list is treated as failure, so a caller cannot tell "no
                        // entries" apart from a server or network error.
                        if ((null != logistics_list) && (logistics_list.size() > 0)) {
                            listener.loadDeliverySuccess(deliveryListData);
                        } else {
                            listener.loadDeliveryFailure();
                        }
                    } else {
                        listener.loadDeliveryFailure();
                    }
                } else {
                    listener.loadDeliveryFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeliveryFailure();
            }
        });
    }

    public interface LoadDeliveryListener {
        void loadDeliverySuccess(DeliveryListData deliveryListData);
        void loadDeliveryFailure();
    }
}
