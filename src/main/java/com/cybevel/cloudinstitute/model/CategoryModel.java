/*
 * Loads the category list, preferring cached data unless the model was built with again = true.
 * The cache is checked in memory first, then on disk under "splashactivity_categorydata". On a
 * miss it requests the list over HTTP with the current user id. Every result passes through
 * setContent, which either reports empty or writes both caches and hands the data to the CallBack.
 * setErrorType drives the optional JeaLightEmptyLayout and also notifies the callback.
 * setSelectedCategory edits selection flags inside the in-memory copy, and getChildCategory is an
 * unrelated request for child categories under the main category.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.data.ChildCategoryListData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目模型
 */
public class CategoryModel {

    private static final int SAVE_TIME = 300;

    private Context mContext;
    private JeaLightEmptyLayout mErrorLayout; // 错误页面View
    private boolean mAgain = false; // 如果有缓存是否还再次加载新内容
    private CallBack callBack;
    /**
     * Static, so it is shared by every CategoryModel. setContent writes it only when the list is
     * non-empty, getCategoryData reads it before the disk cache, and setSelectedCategory changes
     * the objects it holds in place.
     */
    private static CategoryData categoryDataCache;

    /**
     * The layout must be non-null because its reset listener is set here. A reset reruns get with
     * the last stored callback; if get was never called, that callback is null and get returns at
     * once.
     */
    public CategoryModel(boolean again, Context mContext, JeaLightEmptyLayout mErrorLayout) {
        super();
        this.mContext = mContext;
        this.mErrorLayout = mErrorLayout;
        this.mAgain = again;
        this.mErrorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {

            @Override
            public void onReset() {
                get(callBack);
            }
        });
    }

    /**
     * Without an error layout, setErrorType only forwards to the callback. This constructor and
     * the next differ only in parameter order.
     */
    public CategoryModel(boolean again, Context context) {
        this.mContext = context;
        this.mAgain = again;
    }

    public CategoryModel(Context context, boolean again) {
        this.mAgain = again;
        this.mContext = context;
    }

    /**
     * mAgain stays false, so get serves cached data when a non-empty copy exists.
     */
    public CategoryModel(Context context) {
        this.mContext = context;
    }

    public void get(CallBack cb) {
        // The callback is stored before the null check. A null cb therefore also clears the
        // callback that a later reset would reuse.
        this.callBack = cb;
        if (cb == null)
            return;

        /** 设置默认加载动画 */
        setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        CategoryData categoryData = null;
        // When mAgain is true the cache is never read and the list always comes from the network.
        if (!mAgain) { // 如果不需要在加载，就直接读取缓存
            categoryData = getCategoryData(mContext);
        }

        if (categoryData != null) {
            List<CategoryChildList> categoryList = categoryData.getCategoryList();
            // 如果缓存获取的数据有一项为空，就直接去网络获取
            if (categoryData != null && categoryList != null && categoryList.size() > 0) {
                setContent(true, categoryData);
                return;
            }
        }

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(ApiUrls.categoryListUrl, params, new HttpClient.ResponseListener<CategoryData>() {

            @Override
            public void onResponse(CategoryData data) {
                // A null body or any code other than 1 only sets the error state, and the
                // callback's onResponse is not called.
                if (null == data || data.getCode() != 1) {
                    setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                } else {
                    setContent(false, data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * The cache flag tells the receiver whether the data came from a cache. Data that was read
     * from a cache is still written back to disk here.
     */
    private void setContent(boolean cache, CategoryData categoryData) {
        List<CategoryChildList> categoryList = categoryData.getCategoryList();
        // A null or empty list shows NO_DATA and calls empty(). Neither cache is updated, so an
        // earlier cached list stays in place.
        if (categoryList == null || (categoryList != null && categoryList.size() == 0)) {
            setErrorType(JeaLightEmptyLayout.NO_DATA);
            if (mErrorLayout != null) {
                mErrorLayout.setNoDataContent("该类目暂无内容");
            }
            callBack.empty();
        } else {
            CacheManager cm = CacheManager.get(mContext);
            cm.put("splashactivity_categorydata", categoryData);
            // The callback receives the data before the layout is hidden and before the static
            // cache is set.
            callBack.onResponse(cache, categoryData);
            setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

            categoryDataCache = categoryData;
        }
    }

    private void setErrorType(int type) {
        // This runs on every state change, including NETWORK_LOADING and HIDE_LAYOUT. An
        // onErrosponse implementation is therefore also called on a successful load.
        callBack.onErrosponse();
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(type);
        }
    }

    public abstract static class CallBack {
        public abstract void onResponse(boolean cache, CategoryData categoryData);

        public void onErrosponse() {
        }

        public void empty() {
        }
    }

    /**
     * Uses the parent_id of the first selected child to find one category in the cached list. Each
     * child of that category is flagged 1 if its id is among the selected ids, else 0. Example:
     * selected ids {5,7} and children 5,6,7 give flags 1,0,1. An empty selection leaves parent_id
     * 0 and sets no flags.
     */
    public void setSelectedCategory(ArrayList<CategoryChild> selectedChildCategory) {
        if ((null != categoryDataCache) && (selectedChildCategory != null)) {
            int parent_id = 0;
            CategoryChild firstChild = null;
            if (selectedChildCategory.size() > 0) {
                firstChild = selectedChildCategory.get(0);
                if (null != firstChild) {
                    parent_id = firstChild.getParent_id();
                }
            }

            // The cast requires the stored list to be an ArrayList.
            ArrayList<CategoryChildList> categoryList = (ArrayList<CategoryChildList>) categoryDataCache.getCategoryList();
            if (null != categoryList) {
                int size = categoryList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        CategoryChildList categoryChildList = categoryList.get(i);
                        if ((null != categoryChildList) && (categoryChildList.getId() == parent_id)) {
                            ArrayList<CategoryChild> childList = (ArrayList<CategoryChild>) categoryChildList.getChildList();
                            if (null != childList) {
                                int childSize = childList.size();
                                for (int j = 0; j < childSize; j++) {
                                    CategoryChild childCategory = childList.get(j);
                                    int id = childCategory.getId();
                                    int selectedCategorySize = selectedChildCategory.size();
                                    for (int k = 0; k < selectedCategorySize; k++) {
                                        if (id == selectedChildCategory.get(k).getId()) {
                                            childCategory.setSelected(1);
                                            break;
                                        } else {
                                            childCategory.setSelected(0);
                                        }
                                    }
                                }
                            }
                            // Only the first category whose id matches is processed.
                            break;
                        }
                    }
                }
                // Stores the same list object back, so the flag changes are already visible to
                // getCategoryData.
                categoryDataCache.setCategoryList(categoryList);
            }
        }
    }

    /**
     * 获取用户类目列表
     */
    public void getChildCategory(final GetChildCategoryListener listener) {
        // Sends the user id and the main category id as parentId. Only a non-null reply with code
        // 1 counts as success; a null body, another code or a network error all call
        // getChildCategoryFailure.
        HttpParamsMap params = new HttpParamsMap();

        int userId = BaseApplication.getInstance().getUserId();
        int mainCategoryId = BaseApplication.getInstance().getMainCategoryId();
        params.put("uid", String.valueOf(userId));
        params.put("parentId", String.valueOf(mainCategoryId));

        HttpClient.request(ApiUrls.categoryChildUrl, params, new HttpClient.ResponseListener<ChildCategoryListData>() {
            @Override
            public void onResponse(ChildCategoryListData data) {
                if (data != null) {
                    if (1 == data.getCode()) {
                        data.getHasSelected();
                        listener.getChildCategorySuccess(data);
                    } else {
                        listener.getChildCategoryFailure();
                    }
                } else {
                    listener.getChildCategoryFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getChildCategoryFailure();
            }
        });
    }

    public interface GetChildCategoryListener {
        void getChildCategorySuccess(ChildCategoryListData childCategoryListData);

        void getChildCategoryFailure();
    }

    // 获取类目数据，优先使用内存缓存
    public static CategoryData getCategoryData(Context context) {
        // A value found on disk is returned but not copied into the static field, so a later call
        // reads the disk again.
        if (null != categoryDataCache) {
            return categoryDataCache;
        }
        return (CategoryData) CacheManager.get(context).getAsObject("splashactivity_categorydata");
    }

    /**
     * 没有缓存
     */
    public static boolean noCache(Context context) {
        // True only when neither the static field nor the disk cache holds data; an empty cached
        // list still counts as cached.
        CategoryData categoryData = getCategoryData(context);
        return categoryData == null;
    }
}
