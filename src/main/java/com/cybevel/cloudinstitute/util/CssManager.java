/*
 * Supplies the CSS fragments used to wrap question text. loadCss reads the local cache first, and
 * only an empty cache result leads to fetchCssFromServer, which saves a good reply before
 * delivering it. Whichever path ends calls the caller's callback and then stores the style bean in
 * cssBean. The decorate methods read that field, so they return their input unchanged until a load
 * has produced a non-null result.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

/**
 * 负责初始化并管理CSS样式
 */
public class CssManager {
    /**
     * Null until a load delivers a non-null result; while null, every decorate method passes its
     * text through untouched.
     */
    private CssCommonBean.CssBean cssBean;
    private static CssManager instance;

    public static CssManager getInstance() {
        if (instance == null) {
            instance = new CssManager();
        }
        return instance;
    }

    /**
     * The caller's callback runs before cssBean is assigned, so decorating inside onCssLoaded
     * still uses the previous styles (none on the first load). A null result leaves the earlier
     * styles in place.
     */
    public void loadCss(Context context, final CssCallback callback) {
        loadCssFromCache(context, new CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                callback.onCssLoaded(cssCommonBean);
                if (cssCommonBean != null) {
                    cssBean = cssCommonBean.getCss();
                }
            }
        });
    }

    private void loadCssFromCache(Context context, final CssCallback callback) {
        final Context appContext = context.getApplicationContext();
        CacheManager.load(appContext, "", new CacheManager.CacheCallback<CssCommonBean>() {
            @Override
            public void onLoaded(CssCommonBean data) {
                super.onLoaded(data);
                if (data == null) {
                    // An empty cache falls through to the network request; a cached value is
                    // delivered without contacting the server.
                    CssManager.this.fetchCssFromServer(appContext, callback);
                } else {
                    callback.onCssLoaded(data);
                }
            }
        });
    }

    private void fetchCssFromServer(final Context context, final CssCallback callback) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        HttpClient.get(ApiUrls.questionCssStyleUrl, paramsMap, new HttpClient.ResponseListener<CssCommonBean>() {
            @Override
            public void onResponse(final CssCommonBean cssCommonBean) {
                // Only a reply with code 1 is cached and delivered, and the callback waits until
                // the save has finished; any other code, a null body or a network error yields
                // null.
                if (cssCommonBean != null && cssCommonBean.getCode() == 1) {
                    CacheManager.get(context).put("css", cssCommonBean, 24 * 3600, new CacheManager.CacheCallback() {
                        @Override
                        public void onSaved() {
                            super.onSaved();
                            callback.onCssLoaded(cssCommonBean);
                        }
                    });
                } else {
                    callback.onCssLoaded(null);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onCssLoaded(null);
            }
        });
    }

    public interface CssCallback {
        void onCssLoaded(CssCommonBean cssBean);
    }

    public String decoratePagerContent(String str) {
        if (cssBean == null) {
            return str;
        }
        String style = cssBean.getPagerContent();
        return wrapText(str, style);
    }

    public String decorateStandpoint(String str) {
        if (cssBean == null) {
            return str;
        }
        String style = cssBean.getStandpoint();
        return wrapText(str, style);
    }


    public String decorateExplain(String str) {
        if (cssBean == null) {
            return str;
        }
        String style = cssBean.getExplain();
        return wrapText(str, style);
    }

    public String decorateAnswer(String str) {
        if (cssBean == null) {
            return str;
        }
        String style = cssBean.getAnswer();
        return wrapText(str, style);
    }

    /**
     * Builds style + text + tail: style "<div class=a>", text "Q" and tail "</div>" give "<div
     * class=a>Q</div>", and a null style drops only the prefix. A null text gives an empty string
     * here, whereas the decorate methods return null unchanged while no styles are loaded.
     */
    private String wrapText(String text, String style) {
        if (text == null) {
            return "";
        }
        if (cssBean == null) {
            return text;
        }
        String result = "";
        if (style != null) {
            result += style;
        }
        result += text;
        result += cssBean.getTail();
        return result;
    }
}
