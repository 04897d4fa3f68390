/*
 * Reuses ChapterFetcher's load and its code-1 success rule, but sends page 1, uid and type "1" to
 * the question-collection endpoint.
 */
package com.cybevel.yidian.network.request;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.yidian.network.callback.ApiCallbacks;

/**
 * Loads the chapters of the user's collected questions (type 1 is the collection, as against the
 * wrong answers).
 */
public class TypedChapterFetcher extends ChapterFetcher {

    @Override
    public void loadChapters(String uid, ApiCallbacks.PageChapterCallback callback) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("page", "1");
        params.put("uid", uid);
        // Only the value 1 is ever sent from here.
        params.put("type", "1");
        load(ApiUrls.baseUrl + ApiUrls.questionUserCollect1Url, params, callback);
    }
}
