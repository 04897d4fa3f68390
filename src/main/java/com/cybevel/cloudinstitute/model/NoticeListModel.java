/*
 * Loads announcements: a paged list for one classification, and the list of classifications for
 * the main category. Each method posts an HttpParamsMap through HttpClient and reports to its own
 * listener interface. The paged call passes flagRefresh through unchanged so the caller can tell
 * whether to replace or append. The classification call also forwards HttpClient's onAfter hook as
 * loadNoticeClassifyAfter.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

public class NoticeListModel {
    /**
     * pageNum is sent as given and pageSize is fixed at PAGE_SIZE. Callers track the page number
     * and the refresh flag themselves.
     */
    public void loadPageNoticeList(int articleClassifyId, final boolean flagRefresh, int pageNum, final LoadPageNoticeListListener loadPageNoticeListListener) {
        int mainCategoryId = BaseApplication.getInstance().getMainCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("classify_id", String.valueOf(articleClassifyId));
        paramsMap.put("pageNum", String.valueOf(pageNum));
        paramsMap.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpClient.request(ApiUrls.announcementListUrl, paramsMap, new HttpClient.ResponseListener<PageNoticeListBean>() {
            @Override
            public void onResponse(PageNoticeListBean response) {
                if (response != null) {
                    // Any non-null response counts as success without a code check. flagRefresh
                    // reaches the listener on every path, so the caller can undo a refresh or
                    // load-more state.
                    loadPageNoticeListListener.loadPageNoticeListSuccess(flagRefresh, response);
                } else {
                    loadPageNoticeListListener.loadPageNoticeListFailure(flagRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadPageNoticeListListener.loadPageNoticeListFailure(flagRefresh);
            }
        });
    }


    public void loadNoticeClassifyList(final LoadNoticeClassifyListListener loadNoticeClassifyListListener) {
        // Classifications are requested by the main category id, sent under the key categoryId.
        int categoryId = BaseApplication.getInstance().getMainCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        HttpClient.request(ApiUrls.announcementClassifyListUrl, paramsMap, new HttpClient.ResponseListener<ClassifyListData>() {
            @Override
            public void onResponse(ClassifyListData response) {
                if (response != null && response.getCode() == 1) {
                    loadNoticeClassifyListListener.loadNoticeClassifyListSuccess(response);
                } else {
                    // Failure always passes null, both for a non-1 code and for a transport error.
                    loadNoticeClassifyListListener.loadNoticeClassifyFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadNoticeClassifyListListener.loadNoticeClassifyFailure(null);

            }

            @Override
            public void onAfter() {
                // The base onAfter runs before the listener is told, keeping HttpClient's own
                // completion behaviour.
                super.onAfter();
                loadNoticeClassifyListListener.loadNoticeClassifyAfter();
            }
        });
    }

    /**
     * The number of announcements requested per page.
     */
    private final static int PAGE_SIZE = 10;

    public interface LoadPageNoticeListListener {
        void loadPageNoticeListSuccess(boolean cleanFlag, PageNoticeListBean pageNoticeListBean);

        void loadPageNoticeListFailure(boolean cleanFlag);
    }

    public interface LoadNoticeClassifyListListener {
        void loadNoticeClassifyListSuccess(ClassifyListData classifyListData);

        void loadNoticeClassifyFailure(ClassifyListData classifyListData);

        void loadNoticeClassifyAfter();
    }
}
