/*
 * Wraps seven goods and order operations as HTTP requests, each carrying the current user's uid,
 * and turns each reply into a success or failure callback on an operation-specific listener. Every
 * method has the same shape: build an HttpParamsMap, call HttpClient.request on its own ApiUrls
 * endpoint, then treat a response code of 1 as success. A null response, any other code or a
 * Volley error is treated as failure. The methods share no state, so they can be called in any
 * order, and each callback reaches only its own listener.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class GoodsOperationModel {

    /**
     * Posts order_id to goodsConfirmUrl; a blank orderId is left out of the request rather than
     * sent empty, so the server then sees only uid.
     */
    public void confirmGoods(String orderId, final ConfirmGoodsListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        if (!StringUtils2.isBlank(orderId)) {
            params.put("order_id", orderId);
        }
        HttpClient.request(ApiUrls.goodsConfirmUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                // A null response and any code other than 1 both end in confirmGoodsFailure, so
                // the listener gets no detail about why it failed.
                if (response == null) {
                    listener.confirmGoodsFailure();
                } else {
                    if (1 == response.getCode()) {
                        listener.confirmGoodsSuccess();
                    } else {
                        listener.confirmGoodsFailure();
                    }
                }
            }

            // Transport errors from Volley are folded into the same failure callback as a rejected
            // request, and the VolleyError is dropped.
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.confirmGoodsFailure();
            }
        });
    }

    /**
     * Callbacks for confirmGoods; each path in the response and error handlers calls exactly one
     * of the two.
     */
    public interface ConfirmGoodsListener {
        void confirmGoodsSuccess();

        void confirmGoodsFailure();
    }

    /**
     * Sends the numeric goods id as goods_id to goodsUnderUrl; unlike the String ids elsewhere, it
     * has no blank check, so it is included even when it is 0 or negative.
     */
    public void undercarriage(int sid, final UnderCarriageListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        params.put("goods_id", String.valueOf(sid));
        HttpClient.request(ApiUrls.goodsUnderUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response == null) {
                    listener.underCarriageFailure();
                } else {
                    if (1 == response.getCode()) {
                        listener.underCarriageSuccess();
                    } else {
                        listener.underCarriageFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.underCarriageFailure();
            }
        });
    }

    public interface UnderCarriageListener {
        void underCarriageSuccess();

        void underCarriageFailure();
    }

    /**
     * Same request shape as undercarriage but against goodsGroundingUrl; the two differ only in
     * endpoint and listener type.
     */
    public void groundingGoods(int sid, final GroundingGoodsListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        params.put("goods_id", String.valueOf(sid));
        HttpClient.request(ApiUrls.goodsGroundingUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response == null) {
                    listener.groundingGoodsFailure();
                } else {
                    if (1 == response.getCode()) {
                        listener.groundingGoodsSuccess();
                    } else {
                        listener.groundingGoodsFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.groundingGoodsFailure();
            }
        });
    }

    public interface GroundingGoodsListener {
        void groundingGoodsSuccess();

        void groundingGoodsFailure();
    }

    /**
     * Unlike the other operations here, deletion parses into BaseCodeMsg and passes that object to
     * both callbacks, so the listener can read the server's reply both on success and on a non-1
     * code.
     */
    public void deleteGoods(int sid, final DeleteGoodsListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        params.put("goods_id", String.valueOf(sid));
        HttpClient.request(ApiUrls.goodsDelUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response == null) {
                    // Null is passed here and on network errors, so deleteGoodsFailure must handle
                    // a null argument; a non-null argument means the server answered with a code
                    // other than 1.
                    listener.deleteGoodsFailure(null);
                } else {
                    if (1 == response.getCode()) {
                        listener.deleteGoodsSuccess(response);
                    } else {
                        listener.deleteGoodsFailure(response);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteGoodsFailure(null);
            }
        });
    }

    public interface DeleteGoodsListener {
        void deleteGoodsSuccess(BaseCodeMsg baseCodeMsg);

        void deleteGoodsFailure(BaseCodeMsg baseCodeMsg);
    }

    /**
     * Fetches data for an order into SendGoodsInfo from goodsSendInfoUrl. On code 1 the whole
     * parsed object goes to sendGoodsInfoSuccess, while every failure path carries no data.
     */
    public void loadSendGoodsMessage(String oid, final SendGoodsInfoListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        if (!StringUtils2.isBlank(oid)) {
            params.put("order_id", oid);
        }
        HttpClient.request(ApiUrls.goodsSendInfoUrl, params, new HttpClient.ResponseListener<SendGoodsInfo>() {
            @Override
            public void onResponse(SendGoodsInfo response) {
                if (response == null) {
                    listener.sendGoodsInfoFailure();
                } else {
                    if (response.getCode() == 1) {
                        listener.sendGoodsInfoSuccess(response);
                    } else {
                        listener.sendGoodsInfoFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsInfoFailure();
            }
        });
    }

    /**
     * Callbacks for loadSendGoodsMessage; only the success callback receives the parsed
     * SendGoodsInfo.
     */
    public interface SendGoodsInfoListener {
        void sendGoodsInfoSuccess(SendGoodsInfo sendGoodsInfo);

        void sendGoodsInfoFailure();
    }

    /**
     * 发货处理方法
     */
    public void sendGoods(String oid, String number, String name, final SendGoodsListener listener) {
        //发请求
        HttpParamsMap params = new HttpParamsMap();
        // Each of order_id, logist_no and logist_name is added only when non-blank. A call with
        // all three blank therefore sends just uid and leaves the outcome to the server's response
        // code.
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        if (!StringUtils2.isBlank(oid)) {
            params.put("order_id", oid);
        }
        if (!StringUtils2.isBlank(number)) {
            params.put("logist_no", number);
        }
        if (!StringUtils2.isBlank(name)) {
            params.put("logist_name", name);
        }
        HttpClient.request(ApiUrls.goodsSendUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response == null) {
                    listener.sendGoodsFailure();
                } else {
                    if (1 == response.getCode()) {
                        listener.sendGoodsSuccess();
                    } else {
                        listener.sendGoodsFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsFailure();
            }
        });
    }

    /**
     * Callbacks for sendGoods; neither carries data, so the caller learns only whether the server
     * returned code 1.
     */
    public interface SendGoodsListener {
        void sendGoodsSuccess();

        void sendGoodsFailure();
    }

    /**
     * Sends goods_id to goodsRefreshUrl; the outcome reaches ReFreshGoodsListener with no payload
     * in either branch.
     */
    public void reFreshGoods(int sid, final ReFreshGoodsListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        params.put("goods_id", String.valueOf(sid));
        HttpClient.request(ApiUrls.goodsRefreshUrl, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response == null) {
                    listener.reFreshGoodsFailure();
                } else {
                    if (1 == response.getCode()) {
                        listener.reFreshGoodsSuccess();
                    } else {
                        listener.reFreshGoodsFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.reFreshGoodsFailure();
            }
        });
    }

    public interface ReFreshGoodsListener {
        void reFreshGoodsSuccess();

        void reFreshGoodsFailure();
    }
}
