/*
 * A bridge for actions coming from a web page, such as closing the screen, reporting sizes,
 * exploring goods, opening a browser and commenting.
 */
package com.cybevel.cloudinstitute.callback;

/**
 * Web网页回调
 */

public interface WebJsCallback {
    void closeActivity();

    void subCountAndCollect(String type);

    void getArticleHeight(String type, String height);

    void explore(String type, String goods_id);

    void openNewBrowser(String url);

    void commentOrReply(String type);

    void doExplore(int type);
}
