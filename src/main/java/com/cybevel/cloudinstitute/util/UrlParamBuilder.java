/*
 * Adds the app's standard query parameters to an H5 link and can load the result into a WebView.
 * For a non-blank link it adds ? when missing, and adds appKey and isEspeciallyVersionCode when
 * appKey= is absent. It then rewrites category_id, uid and userId through appendCategoryId and
 * replaceParam, each of which splits the query on & and rebuilds it. A blank link skips every step
 * and is returned as an empty string.
 */
package com.cybevel.cloudinstitute.util;

import android.webkit.WebView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼装h5链接参数
 */

public class UrlParamBuilder {

    public static String buildUrl(String url, WebView webView) {
        int uid = BaseApplication.getInstance().getUserId();

        if (!StringUtils2.isBlank(url)) {
            if (!url.contains("?")) {
                // With a bare link, a?b, this gives a?&appKey=TQ&isEspeciallyVersionCode=1.
                // Splitting on & keeps the empty first piece, so the leading & survives the
                // rebuild below.
                url += "?";
            }
            if (!url.contains("appKey=")) {
                url += "&appKey=TQ&isEspeciallyVersionCode=1";
            }
            url = appendCategoryId(url, "category_id=" + BaseApplication.getInstance().getCategoryId());
            // uid and userId both receive the same user id.
            url = setUid(url, "uid=" + uid);
            url = setUserId(url, "userId=" + uid);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
        return !StringUtils2.isBlank(url) ? url : "";
    }

    /**
     * 用于跳过appendCategoryId()方法干预
     *
     * @param url       url
     * @param justCate  是否跳过appendCategoryId()
     * @param webView   webView
     * @return 请求url
     */
    public static String buildUrlWithOptions(String url, boolean justCate, WebView webView) {
        // Runs the same steps as buildUrl, except that category_id is left as it is when justCate
        // is true.
        int uid = BaseApplication.getInstance().getUserId();

        if (!StringUtils2.isBlank(url)) {
            if (!url.contains("?")) {
                url += "?";
            }
            if (!url.contains("appKey=")) {
                url += "&appKey=TQ&isEspeciallyVersionCode=1";
            }
            if (!justCate) {
                url = appendCategoryId(url, "category_id=" + BaseApplication.getInstance().getCategoryId());
            }
            url = setUid(url, "uid=" + uid);
            url = setUserId(url, "userId=" + uid);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
        return !StringUtils2.isBlank(url) ? url : "";
    }

    // 拼接类目id，先切余，存在则替换为参数，不存在则追加参数
    private static String appendCategoryId(String url, String param) {
        // Rebuilds only split[1], the text between the first and second ?. The match is a
        // substring test, so a piece such as x_category_id=2 is replaced as well. For example,
        // with category_id=7, a?category_id=3&b=1 becomes a?category_id=7&b=1, and a?b=1 becomes
        // a?b=1&category_id=7.
        String[] split = url.split("\\?");
        if (split.length > 1) {
            String queryString = split[1];
            String[] paramsArray = queryString.split("\\&");
            int length = paramsArray.length;
            List<String> params = new ArrayList<>();
            if (length > 0) {
                boolean contain = false;
                for (int i = 0; i < length; i++) {
                    if (paramsArray[i].contains("category_id=")) {
                        contain = true;
                        params.add(param);
                    } else {
                        params.add(paramsArray[i]);
                    }
                }

                if (!contain) {
                    // 如果链接中没有所需参数，则在队尾添加参数
                    params.add(param);
                }

                int size = params.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        builder.append(params.get(i));
                    } else {
                        builder.append("&");
                        builder.append(params.get(i));
                    }
                }
                url = split[0] + "?" + builder.toString();
            }
        }
        return !StringUtils2.isBlank(url) ? url : "";
    }

    // 替换用户id参数
    private static String replaceParam(String url, String param, String subParam) {
        // A piece that contains subParam= is kept when it already contains the whole param, and no
        // copy is appended then. For example, uid=5 on a?uid=5&b=1 leaves the link unchanged. When
        // no piece has the key, a?b=1 becomes a?b=1&uid=5.
        String[] split = url.split("\\?");
        if (split.length > 1) {
            String queryString = split[1];
            String[] paramsArray = queryString.split("\\&");
            int length = paramsArray.length;
            List<String> params = new ArrayList<>();
            if (length > 0) {
                boolean contain = false;
                for (int i = 0; i < length; i++) {
                    if (paramsArray[i].contains(subParam + "=")) {
                        if (paramsArray[i].contains(param)) {
                            contain = true;
                            params.add(paramsArray[i]);
                        } else {
                            params.add(param);
                        }
                    } else {
                        params.add(paramsArray[i]);
                    }
                }

                if (!contain) {
                    // 如果链接中没有所需参数，则在队尾添加参数
                    params.add(param);
                }

                int size = params.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        builder.append(params.get(i));
                    } else {
                        builder.append("&");
                        builder.append(params.get(i));
                    }
                }
                url = split[0] + "?" + builder.toString();
            }
        }
        return !StringUtils2.isBlank(url) ? url : "";
    }

    private static String setUid(String url, String param) {
        return replaceParam(url, param, "uid");
    }

    private static String setUserId(String url, String param) {
        return replaceParam(url, param, "userId");
    }
}
