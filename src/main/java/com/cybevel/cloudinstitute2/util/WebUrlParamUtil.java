/*
 * Reads page-display options from a web URL's query string into a WebParams holder and answers
 * layout questions from it. parseWebParams starts from the holder's defaults and overwrites only
 * the fields whose parameter is present and parses as an integer. hasWebParams reports whether any
 * of the five recognised parameters appears at all. The boolean helpers only compare
 * navigationStyle or backBarStyle against fixed codes, so they expect an already-parsed WebParams.
 */
package com.cybevel.cloudinstitute2.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 用于解析WebUrl的参数
 */

public class WebUrlParamUtil {
    /**
     * A default applies whenever the URL omits a parameter or gives a non-numeric value.
     */
    public static class WebParams {
        public int titleType = 1; // 标题类型，1-平台有标题栏，2-平台无标题栏，由网页提供标题
        public int navigationStyle = 0; // 0-白色实底，1-透明底，2-无底
        public int backBarStyle = 0;    // 0-有BackBar和文字，1-有BackBar无文字，2-无BackBar无文字
        public int progress = 1;    // 是否显示进度条 0-不显示 1-显示
        public int loadingAnimation = 0;    // loading动画
    }

    /**
     * 解析Web参数
     */
    public static WebParams parseWebParams(String url) {
        WebParams webParams = new WebParams();
        // A null or blank URL returns all defaults.
        if (StringUtils2.isBlank(url)) {
            return webParams;
        }
        String head = url;

        Uri uri = Uri.parse(head);
        String titleType = uri.getQueryParameter("titleType");
        String navigationStyle = uri.getQueryParameter("navigationStyle");
        String backBarStyle = uri.getQueryParameter("backBarStyle");
        String progress = uri.getQueryParameter("progress");
        String loadingAnimation = uri.getQueryParameter("loadingAnimation");

        // A bad number such as titleType=abc is swallowed, leaving the default 1, and each
        // parameter is parsed independently, so one bad value does not affect the others.
        if (!StringUtils2.isBlank(titleType)) {
            try {
                webParams.titleType = Integer.parseInt(titleType);
            } catch (NumberFormatException e) {

            }
        }
        if (!StringUtils2.isBlank(navigationStyle)) {
            try {
                webParams.navigationStyle = Integer.parseInt(navigationStyle);
            } catch (NumberFormatException e) {

            }
        }
        if (!StringUtils2.isBlank(backBarStyle)) {
            try {
                webParams.backBarStyle = Integer.parseInt(backBarStyle);
            } catch (NumberFormatException e) {

            }
        }
        if (!StringUtils2.isBlank(progress)) {
            try {
                webParams.progress = Integer.parseInt(progress);
            } catch (NumberFormatException e) {

            }
        }
        if (!StringUtils2.isBlank(loadingAnimation)) {
            try {
                webParams.loadingAnimation = Integer.parseInt(loadingAnimation);
            } catch (NumberFormatException e) {

            }
        }

        return webParams;
    }

    /**
     * 判断URL中是否包含参数
     */

    public static boolean hasWebParams(String url) {
        boolean hasWebParams = false;

        if (StringUtils2.isBlank(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String titleType = uri.getQueryParameter("titleType");
        String navigationStyle = uri.getQueryParameter("navigationStyle");
        String backBarStyle = uri.getQueryParameter("backBarStyle");
        String progress = uri.getQueryParameter("progress");
        String loadingAnimation = uri.getQueryParameter("loadingAnimation");

        // TextUtils.isEmpty treats a present but empty parameter such as ?titleType= as absent,
        // while a whitespace-only value still counts as present.
        if (TextUtils.isEmpty(titleType) && TextUtils.isEmpty(navigationStyle)
                && TextUtils.isEmpty(backBarStyle) && TextUtils.isEmpty(progress)
                && TextUtils.isEmpty(loadingAnimation)) {
            hasWebParams = false;
        } else {
            hasWebParams = true;
        }
        return hasWebParams;
    }

    /**
     * 判断，是否需要平台的标题栏
     */
    public static boolean isTitleVisible(WebParams webParams) {
        // True for navigationStyle 1 or 2, and any other value, including the default 0, gives
        // false.
        return webParams.navigationStyle == 1 || webParams.navigationStyle == 2;
    }

    /**
     * 判断，标题栏是否透明
     */
    public static boolean isNavigationTransparent(WebParams webParams) {
        return webParams.navigationStyle == 1;
    }

    /**
     * 判断，标题BackBar及文字 是否需要隐藏
     */
    public static boolean isBackBarHidden(WebParams webParams) {
        // Codes 1 and 2 both count as hidden, while the default 0 does not.
        return webParams.backBarStyle == 2 || webParams.backBarStyle == 1;
    }
}
