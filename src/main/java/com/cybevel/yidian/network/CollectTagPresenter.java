/*
 * Loads the collect tag status for a key through CollectTagStatusFetcher and hands its data to the
 * view, which receives null when the data is missing or the request fails.
 */
package com.cybevel.yidian.network;

import com.cybevel.yidian.data.CollectTagStatusBean;
import com.cybevel.yidian.network.callback.CollectContract;
import com.cybevel.yidian.network.request.CollectTagStatusFetcher;

public class CollectTagPresenter {
    private CollectContract.CollectTagView view;
    private CollectTagStatusFetcher model;

    public CollectTagPresenter(CollectContract.CollectTagView view) {
        model = new CollectTagStatusFetcher();
        this.view = view;
    }

    public void loadTagStatus(String key) {
        model.loadCollectTagStatus(key, new CollectContract.CollectTagCallback() {
            @Override
            public void onCollectTagStatusLoaded(CollectTagStatusBean collectBean) {
                // Each outcome makes one onTagStatusLoaded call, so the view must treat null as
                // the empty case.
                if (collectBean.getData() != null) {
                    view.onTagStatusLoaded(collectBean.getData());
                } else {
                    view.onTagStatusLoaded(null);
                }
            }

            @Override
            public void onCollectTagStatusFailed(CollectTagStatusBean taskDailyBean) {
                view.onTagStatusLoaded(null);
            }
        });
    }
}
