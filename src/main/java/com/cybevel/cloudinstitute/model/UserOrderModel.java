/*
 * Fetches one order of the logged-in user by posting the user id and the order id. It hands the
 * parsed OrderData, or null on a network error, to a single OnRestOrder listener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.util.http.HttpClient;

import java.util.HashMap;

public class UserOrderModel {

    private OnRestOrder onRestOrder;

    public UserOrderModel(){}

    /**
     * Starts the request at once, so the listener set afterwards through setOnRestOrder must be in
     * place before the response arrives, because both callbacks call it without a null check.
     */
    public UserOrderModel(String orderId){
        getUserOrder(orderId);
    }

    public void getUserOrder(String orderId){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("orderId", String.valueOf(orderId));
        HttpClient.post(ApiUrls.baseUrl + ApiUrls.userOrderUrl, map, new HttpClient.ResponseListener<OrderData>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onRestOrder.onRestOrder(null);
            }

            @Override
            public void onResponse(OrderData orderData) {
                onRestOrder.onRestOrder(orderData);
            }
        });
    }

    public interface OnRestOrder{
        void onRestOrder(OrderData orderData);
    }

    public void setOnRestOrder(OnRestOrder onRestOrder){
        this.onRestOrder = onRestOrder;
    }
}
