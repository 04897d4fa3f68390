package com.cybevel.yidian.network.callback;

import com.cybevel.yidian.data.CollectTagStatusBean;

/**
 * Callbacks of the collect tag status: fetcher to presenter, presenter to view.
 */
public interface CollectContract {

    /**
     * The view gets only the inner status, not the whole reply with its code.
     */
    interface CollectTagView {
        void onTagStatusLoaded(CollectTagStatusBean.CollectTagStatus tagStatus);
    }

    /**
     * CollectTagStatusFetcher calls exactly one of these two methods per request.
     */
    interface CollectTagCallback {
        void onCollectTagStatusLoaded(CollectTagStatusBean collectBean);

        /**
         * The reply when its code is not 1, null after a network error.
         */
        void onCollectTagStatusFailed(CollectTagStatusBean collectBean);
    }
}
