/*
 * Loads chapter categories for a key through ChapterFetcher and passes them to the category view,
 * using null when the list is empty or the request fails.
 */
package com.cybevel.yidian.network;

import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.yidian.network.callback.ApiCallbacks;
import com.cybevel.yidian.network.request.ChapterFetcher;

public class ChapterCategoryPresenter {
    private ApiCallbacks.CategoryCallback view;
    private ChapterFetcher model = new ChapterFetcher();

    public ChapterCategoryPresenter(ApiCallbacks.CategoryCallback view) {
        this.view = view;
    }

    public void loadChapters(String key) {
        // The view is notified with onCategoriesFinished before the fetch is issued.
        view.onCategoriesFinished();
        model.loadChapters(key, new ApiCallbacks.PageChapterCallback() {
            @Override
            public void onChapterLoaded(PageChapterBean pageChapterBean) {
                // Both outcomes call onCategoriesFailed first and onCategoriesLoaded second; a
                // non-empty list is passed through, otherwise null.
                view.onCategoriesFailed();
                if (pageChapterBean.getCategoryList() != null
                        && pageChapterBean.getCategoryList().size() > 0) {
                    view.onCategoriesLoaded(pageChapterBean.getCategoryList());
                } else {
                    view.onCategoriesLoaded(null);
                }
            }

            @Override
            public void onChapterLoadFailed(PageChapterBean pageChapterBean) {
                view.onCategoriesFailed();
                view.onCategoriesLoaded(null);
            }
        });
    }
}
