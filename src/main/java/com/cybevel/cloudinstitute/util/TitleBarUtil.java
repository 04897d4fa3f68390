/*
 * Wraps a page's content view in a new full-size FrameLayout in one of three arrangements. The
 * first puts a TitleBar at the top and pushes the content down by the title bar height. The second
 * floats a TitleBar over full-size content, below the status bar. The third pushes the content
 * down by the status bar height and lays an inflated status bar background over the top strip.
 * Each wrapper returns the container, which the caller uses in place of the content view; the
 * content view must not already have a parent, or addView throws. Heights come from the platform
 * status_bar_height dimension (0 if absent) and the app's title_bar_height dimension.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * 标题栏工具类：为布局添加 TitleBar。
 */
public class TitleBarUtil {

    /**
     * 占位模式：标题栏置顶，内容下移标题栏高度，容器适配系统窗口
     *
     * @param contentView 页面内容视图
     */
    public static View wrapWithTitleBar(View contentView) {
        Context context = contentView.getContext();
        FrameLayout container = new FrameLayout(context);
        // Only this mode lets the container take system-window insets as padding; the other two
        // modes offset by the status bar height by hand instead.
        container.setFitsSystemWindows(true);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // 添加标题栏作为占位
        TitleBar titleBar = new TitleBar(context);
        FrameLayout.LayoutParams barLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The title bar is added first, so the content added later draws over it where they
        // overlap; the top margin below keeps them apart.
        container.addView(titleBar, barLp);

        // 添加原布局，顶部留出空间给 TitleBar
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The margin is the title_bar_height dimension, not the measured TitleBar height, so the
        // two must match or the content overlaps the bar or leaves a gap.
        lp.topMargin = getTitleBarHeight(context);
        container.addView(contentView, lp);
        return container;
    }

    /**
     * 覆盖模式：标题栏覆盖在视图上方
     *
     * @param contentView 页面内容视图
     */
    public static View wrapWithTitleBarOverlay(View contentView) {
        Context context = contentView.getContext();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // 添加原布局，占满容器
        container.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // 添加标题栏覆盖在原布局上方
        TitleBar titleBar = new TitleBar(context);
        FrameLayout.LayoutParams barLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 顶部留出状态栏空间
        barLp.topMargin = getStatusBarHeight(context);
        // Added after the content, so it draws on top; its margin moves it below the status bar
        // while the content still fills from the top edge.
        container.addView(titleBar, barLp);
        return container;
    }

    /**
     * 仅状态栏占位：在原视图顶部留出状态栏空间，并添加状态栏背景
     *
     * @param contentView 页面内容视图
     */
    public static View wrapWithStatusBarPadding(View contentView) {
        Context context = contentView.getContext();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The content starts below the status bar, and the bar view added afterwards fills that
        // strip.
        lp.topMargin = getStatusBarHeight(context);
        container.addView(contentView, lp);

        // Inflated with a null parent, so the layout XML's root layout_ attributes are not
        // applied; explicit params are given when it is added to the container.
        View statusBarNew = LayoutInflater.from(context).inflate(
                R.layout.view_status_bar_view,
                null);
        View viewStatusBar = statusBarNew.findViewById(R.id.viewStatusBarNew);
        viewStatusBar.setVisibility(View.VISIBLE);
        // The strip's height is the status bar height in pixels, so it collapses to 0 when the
        // platform dimension is missing.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        viewStatusBar.setLayoutParams(linearLayoutParams);
        container.addView(statusBarNew, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * 获取 Activity 的 TitleBar（如果已存在）
     */
    public static TitleBar getTitleBar(Activity activity) {
        // Searches the whole decor view, so it finds any view carrying id_title_bar, whichever
        // wrapper added it; null when there is none.
        return findTitleBar(activity.getWindow().getDecorView());
    }

    /**
     * 在指定视图中查找 TitleBar
     */
    public static TitleBar findTitleBar(View view) {
        if (view == null) return null;
        return (TitleBar) view.findViewById(R.id.id_title_bar);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the dimension does not exist, so the result stays 0 and
        // callers get no offset.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getTitleBarHeight(Context context) {
        // getDimensionPixelOffset drops the fraction of the scaled value, e.g. 48.5px becomes 48.
        return context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
    }
}
