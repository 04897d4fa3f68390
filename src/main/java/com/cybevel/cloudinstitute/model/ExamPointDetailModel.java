/*
 * Loads an exam-point home page and adds an exam item to, or removes it from, the user's
 * collection, reporting each outcome through its own listener interface. loadCustomListData may
 * answer at once from ExamPointCache; otherwise it posts to the home-page URL. The boolean collect
 * picks the save or the delete request and adapts the delete callbacks onto CollectListener, so a
 * caller handles one listener for both directions. Each request reads the user id from the
 * BaseApplication singleton at the moment it is built.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;

public class ExamPointDetailModel {

    public void loadCustomListData(boolean useCache, final int id, int moduleId, final LoadCustomListListener listener) {
        // Serve the cached page when allowed and available
        ExamPointPageBean cache = ExamPointCache.getInstance().getPage(id);
        // The cache is read even when useCache is false, but it is used only if useCache is true
        // and the cached page has data. On a hit, the listener is called before this method
        // returns and no request is made.
        if (useCache && cache != null && cache.getData() != null) {
            listener.loadCustomListSuccess(cache);
            return;
        }

        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        // A negative id, such as -1, leaves the id parameter out; zero and positive ids are sent.
        if (id >= 0) {
            paramsMap.put("id", String.valueOf(id));
        }
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("packageId", String.valueOf(moduleId));
        // version and lastStudy carry the fixed values "3.0" and 0 on every request.
        paramsMap.put("version", String.valueOf("3.0"));
        paramsMap.put("lastStudy", String.valueOf(0));
        // The reply is passed on as it is and is not written into ExamPointCache here. Any parsed
        // body counts as success; no code is checked, unlike the other requests in these models.
        HttpClient.request(ApiUrls.testItemsHomePageUrl, paramsMap, new HttpClient.ResponseListener<ExamPointPageBean>() {
            @Override
            public void onResponse(ExamPointPageBean response) {
                if (response != null) {
                    listener.loadCustomListSuccess(response);
                } else {
                    listener.loadCustomListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadCustomListFailure();
            }
        });
    }

    /**
     * isCollect true saves the item. False deletes it and forwards the delete results to the same
     * CollectListener, so collectSuccess is called after either action succeeds.
     */
    public void collect(boolean isCollect, int id, final CollectListener listener) {
        if (isCollect) {
            collect(id, listener);
        } else {
            delCollect(id, new DelCollectListener() {
                @Override
                public void delCollectSuccess(Base base) {
                    listener.collectSuccess(base);
                }

                @Override
                public void delCollectFailure() {
                    listener.collectFailure();
                }
            });
        }
    }

    /**
     * Posts testitemsId and uid to the save-collect URL. Any non-null parsed body is success, and
     * its code is left for the listener to inspect.
     */
    public void collect(int id, final CollectListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("testitemsId", String.valueOf(id));
        paramsMap.put("uid", String.valueOf(uid));
        HttpClient.request(ApiUrls.testItemsSaveCollectUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    listener.collectSuccess(response);
                } else {
                    listener.collectFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.collectFailure();
            }
        });
    }

    /**
     * Works like collect(int, CollectListener) but uses the delete-collect URL, with the same rule
     * that a non-null body means success.
     */
    public void delCollect(int id, final DelCollectListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        paramsMap.put("testitemsId", String.valueOf(id));
        paramsMap.put("uid", String.valueOf(uid));
        HttpClient.request(ApiUrls.testItemsDeleteCollectUrl, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    listener.delCollectSuccess(response);
                } else {
                    listener.delCollectFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.delCollectFailure();
            }
        });


    }

    public interface LoadCustomListListener {
        void loadCustomListSuccess(ExamPointPageBean bean);

        void loadCustomListFailure();
    }

    public interface CollectListener {
        void collectSuccess(Base base);

        void collectFailure();
    }

    public interface DelCollectListener {
        void delCollectSuccess(Base base);

        void delCollectFailure();
    }
}
