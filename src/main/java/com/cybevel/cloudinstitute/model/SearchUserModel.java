/*
 * Makes the server calls behind the "@ user" feature: listing users to mention, searching topics
 * by name and adding a new topic. Each method reads the user id (and, for topics, the category id)
 * from BaseApplication, builds its parameters, sends one request and turns the reply into a call
 * on its own listener interface. Success is always a non-null response whose code is 1. The topic
 * listeners get the server's code on failure, or -1 for a network error and, in addTopic, for a
 * null response.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverSearchUser;
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.event.AddTopicSuccessData;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 功能描述：@ 用户 model
 */
public class SearchUserModel {

    public interface loadAttentionUserListener {

        void loadAttentionUserSuccess(boolean flagRefresh, SearchUserData response);

        void loadAttentionUserFailure(boolean flagRefresh);
    }

    /**
     * All query values come from deliverSearchUser. It must be non-null, because its getters run
     * before any request is sent.
     */
    public void loadAttentionUsers(DeliverSearchUser deliverSearchUser, final loadAttentionUserListener listner) {
        int uid = BaseApplication.getInstance().getUserId();
        String type = deliverSearchUser.getType();
        String nickname = deliverSearchUser.getNickname();
        int pageNum = deliverSearchUser.getPageNum();
        // flagRefresh is captured before the request and handed back unchanged in every callback,
        // so the caller can match the result to the kind of load it started.
        final boolean flagRefresh = deliverSearchUser.isFlagRefresh();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("type", type);
        httpParamsMap.put("nickname", nickname);
        httpParamsMap.put("page", String.valueOf(pageNum));
        String url = ApiUrls.askUserListUrl;
        HttpClient.request(url, httpParamsMap, new HttpClient.ResponseListener<SearchUserData>() {
            @Override
            public void onResponse(SearchUserData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listner.loadAttentionUserSuccess(flagRefresh, response);
                    } else {
                        listner.loadAttentionUserFailure(flagRefresh);
                    }
                } else {
                    listner.loadAttentionUserFailure(flagRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listner.loadAttentionUserFailure(flagRefresh);
            }
        });
    }

    public interface loadTopicsListener {

        void loadTopicsSuccess(boolean flagRefresh, boolean isNameBlank, SearchUserTopicData response);

        void loadTopicsFailure(boolean flagRefresh, int errorCode);
    }

    /**
     * page is sent exactly as given. flagRefrsh is echoed back in both callbacks, in the same way
     * as flagRefresh in loadAttentionUsers.
     */
    public void searchTopics(final boolean flagRefrsh, final String topicName, String page, final loadTopicsListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // The search is scoped to the category id held by BaseApplication, the same one addTopic
        // uses.
        httpParamsMap.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        httpParamsMap.put("uid", uid + "");
        httpParamsMap.put("name", topicName);
        httpParamsMap.put("page", page);
        httpParamsMap.put("type","1");
        HttpClient.request(ApiUrls.topicListByNameUrl, httpParamsMap, new HttpClient.ResponseListener<SearchUserTopicData>() {
            @Override
            public void onResponse(SearchUserTopicData response) {
                if (response != null) {
                    final int code = response.getCode();
                    if (code == 1) {
                        // isNameBlank tells the listener whether StringUtils2.isBlank judged the
                        // searched name blank, so it can tell a no-name search from a named one.
                        if (StringUtils2.isBlank(topicName)) {
                            listener.loadTopicsSuccess(flagRefrsh, true, response);
                        } else {
                            listener.loadTopicsSuccess(flagRefrsh, false, response);
                        }
                    } else {
                        // The server's own code is forwarded, so a listener may receive any value
                        // other than 1 here.
                        listener.loadTopicsFailure(flagRefrsh, code);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error is reported as -1.
                listener.loadTopicsFailure(flagRefrsh, -1);
            }
        });
    }

    public interface AddTopicsListener {

        void addTopicSuccess(AddTopicSuccessData response);

        void addTopicFailure(int error);
    }

    /**
     * Creates a topic with the given name under the current category. On success the parsed
     * AddTopicSuccessData is passed on unchanged.
     */
    public void addTopic(final String topicName, final AddTopicsListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        final HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", uid + "");
        httpParamsMap.put("name", topicName);
        httpParamsMap.put("category_id", String.valueOf(categoryId));
        httpParamsMap.put("type", "1");
        HttpClient.request(ApiUrls.topicAddUrl, httpParamsMap, new HttpClient.ResponseListener<AddTopicSuccessData>() {
            @Override
            public void onResponse(AddTopicSuccessData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == 1) {
                        listener.addTopicSuccess(response);
                    } else {
                        listener.addTopicFailure(code);
                    }
                } else {
                    listener.addTopicFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addTopicFailure(-1);
            }
        });
    }
}
