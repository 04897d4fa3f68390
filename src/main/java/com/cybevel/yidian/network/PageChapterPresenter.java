/*
 * Loads chapter categories for a key through TypedChapterFetcher and passes them to the category
 * view, with null standing for an empty list or a failed request.
 */
package com.cybevel.yidian.network;

import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.yidian.network.callback.ApiCallbacks;
import com.cybevel.yidian.network.request.TypedChapterFetcher;

public class PageChapterPresenter {
    private ApiCallbacks.CategoryCallback view;
    private TypedChapterFetcher model = new TypedChapterFetcher();

    public PageChapterPresenter(ApiCallbacks.CategoryCallback view) {
        this.view = view;
    }

    public void loadChapters(String key) {
        // onCategoriesFinished is sent to the view before the request starts.
        view.onCategoriesFinished();
        model.loadChapters(key, new ApiCallbacks.PageChapterCallback() {
            @Override
            public void onChapterLoaded(PageChapterBean pageChapterBean) {
                // Each outcome calls onCategoriesFailed and then onCategoriesLoaded; only a
                // non-empty category list reaches the view, anything else becomes null.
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
