package com.cybevel.yidian.network.callback;

import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.PageChapterBean;

import java.util.ArrayList;

/**
 * Callbacks between the chapter fetchers, their presenters and the views.
 */
public interface ApiCallbacks {

    interface CategoryCallback {
        /**
         * null when the load failed or found nothing.
         */
        void onCategoriesLoaded(ArrayList<CategoryListData> categoryList);

        void onCategoriesFailed();

        void onCategoriesFinished();
    }

    /**
     * ChapterFetcher calls exactly one of these two methods per request.
     */
    interface PageChapterCallback {
        /**
         * Called only for replies whose code is 1.
         */
        void onChapterLoaded(PageChapterBean pageChapterBean);

        /**
         * The reply when its code is not 1, null after a network error.
         */
        void onChapterLoadFailed(PageChapterBean pageChapterBean);
    }
}
