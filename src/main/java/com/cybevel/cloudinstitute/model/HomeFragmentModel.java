/*
 * Loads three kinds of home screen data, ads, shortcut menu entries and topics, each as an
 * independent HTTP request carrying the current uid and categoryId. Each method maps a code of 1
 * to its success callback, and a null reply, another code or a Volley error to its failure
 * callback. Each method also forwards HttpClient's onAfter hook to its own After callback, which a
 * caller can use for work that must run whatever the outcome.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentModel {
    /**
     * The ad argument is sent as the type field, so the caller picks which ads to load; the URL is
     * built by joining ApiUrls.baseUrl with adImgUrl.
     */
    public void loadAd(int ad, final LoadAdListener loadAdListener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", String.valueOf(ad));
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.adImgUrl, params, new HttpClient.ResponseListener<AdvertisementBean>() {

            @Override
            public void onResponse(AdvertisementBean response) {
                if (response == null) {
                    loadAdListener.loadAdFailure();
                } else {
                    if (1 == response.getCode()) {
                        loadAdListener.loadAdSuccess(response);
                    } else {
                        loadAdListener.loadAdFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadAdListener.loadAdFailure();
            }

            // super.onAfter() runs first, then loadAdAfter, so the listener's after step follows
            // whatever HttpClient does in its own onAfter.
            @Override
            public void onAfter() {
                super.onAfter();
                loadAdListener.loadAdAfter();
            }
        });
    }

    /**
     * Callbacks for loadAd; success carries the whole AdvertisementBean, failure carries nothing.
     */
    public interface LoadAdListener {
        void loadAdSuccess(AdvertisementBean advertisementBean);

        void loadAdFailure();

        void loadAdAfter();
    }

    /**
     * type and version are fixed constants here, so every call requests the same menu for the
     * current uid and categoryId; the whole SignMallBean reaches the listener on success.
     */
    public void loadShortCut(final LoadShortCutListener loadShortCutListener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", String.valueOf(1));
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("version", "3.0");

        HttpClient.request(ApiUrls.baseUrl + ApiUrls.shortMenuListUrl, params, new HttpClient.ResponseListener<SignMallBean>() {
            @Override
            public void onResponse(SignMallBean response) {
                if (response == null) {
                    loadShortCutListener.loadShortCutFailure();
                } else {
                    if (1 == response.getCode()) {
                        loadShortCutListener.loadShortCutSuccess(response);
                    } else {
                        loadShortCutListener.loadShortCutFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadShortCutListener.loadShortCutFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                loadShortCutListener.loadShortCutAfter();
            }
        });
    }

    public interface LoadShortCutListener {
        void loadShortCutSuccess(SignMallBean shortBean);

        void loadShortCutFailure();

        void loadShortCutAfter();
    }

    /**
     * Unlike the other two loaders, this one unwraps the reply and hands the listener only the
     * topic list.
     */
    public void loadHomeTopic(final LoadHomeTopicListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(uid));
        HttpClient.request(ApiUrls.topicHomeUrl, params, new HttpClient.ResponseListener<HomeTopicData>() {
            @Override
            public void onResponse(HomeTopicData data) {
                if (data == null) {
                    listener.loadHomeTopicFailure();
                } else {
                    int code = data.getCode();
                    if (code == 1) {
                        // A code of 1 with a null topic list still counts as failure, but an empty
                        // list is delivered as success.
                        List<HomeTopicData.TopicListBean> topicList = data.getTopicList();
                        if (null != topicList) {
                            // The cast relies on the parsed topic list being an ArrayList, as the
                            // listener signature takes that type.
                            ArrayList<HomeTopicData.TopicListBean> list = (ArrayList) topicList;
                            listener.loadHomeTopicSuccess(list);
                        } else {
                            listener.loadHomeTopicFailure();
                        }
                    } else {
                        listener.loadHomeTopicFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadHomeTopicFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadHomeTopicAfter();
            }
        });
    }

    /**
     * Callbacks for loadHomeTopic; loadHomeTopicAfter comes from onAfter, separate from the
     * success or failure call.
     */
    public interface LoadHomeTopicListener {
        void loadHomeTopicSuccess(ArrayList<HomeTopicData.TopicListBean> list);

        void loadHomeTopicFailure();

        void loadHomeTopicAfter();
    }
}
