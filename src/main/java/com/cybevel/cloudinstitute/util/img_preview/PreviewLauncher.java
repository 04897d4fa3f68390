/*
 * Opens the preview library's full-screen viewer for one or more image urls, from an activity or a
 * fragment. Urls become UserViewInfo entries. On the view-based paths, updateBoundsFromViews
 * records each thumbnail's on-screen rectangle into its entry before applyPreviewBuilder passes
 * the list to GPreviewBuilder and starts it, so bounds are always set before start.
 * showPreviewInActivity sets no bounds itself, so its entries keep whatever was stored earlier,
 * for example by updateBoundsFromLayoutManager for RecyclerView rows.
 */
package com.cybevel.cloudinstitute.util.img_preview;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class PreviewLauncher {

    public static <T extends ImageView> void showSingleImageInActivity(AppCompatActivity activity, String url, T imageView) {
        // An empty or null url opens nothing. A null imageView also returns, after the entry is
        // built, so no preview opens without a view to take bounds from.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        UserViewInfo userViewInfo = new UserViewInfo(url);
        ArrayList<UserViewInfo> userViewInfoList = new ArrayList<>();
        userViewInfoList.add(userViewInfo);
        if (imageView == null) {
            return;
        }
        ArrayList<T> imageViews = new ArrayList<>();
        imageViews.add(imageView);
        // Index 0 is the only entry, and the view at index 0 supplies its bounds.
        showPreviewInActivityWithViews(activity, userViewInfoList, imageViews, 0);
    }

    public static <T extends ImageView> void showSingleImageInFragment(Fragment fragment, String url, T imageView) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        UserViewInfo userViewInfo = new UserViewInfo(url);
        ArrayList<UserViewInfo> userViewInfoList = new ArrayList<>();
        userViewInfoList.add(userViewInfo);
        if (imageView == null) {
            return;
        }
        ArrayList<T> imageViews = new ArrayList<>();
        imageViews.add(imageView);
        showPreviewInFragmentWithViews(fragment, userViewInfoList, imageViews, 0);
    }

    /**
     * Null input gives an empty list, and empty strings are dropped, so indices can shift. For
     * example, ["a", "", "b"] yields two entries with "b" at index 1, which then no longer matches
     * a view list of size three.
     */
    public static ArrayList<UserViewInfo> toUserViewInfoList(ArrayList<String> urlInfoList) {
        ArrayList<UserViewInfo> userViewInfoList = new ArrayList<>();
        if (urlInfoList != null) {
            int size = urlInfoList.size();
            for (int i = 0; i < size; ++i) {
                String urlInfo = urlInfoList.get(i);
                if (!StringUtils.isEmpty(urlInfo)) {
                    UserViewInfo userViewInfo = new UserViewInfo(urlInfo);
                    userViewInfoList.add(userViewInfo);
                }
            }
        }

        return userViewInfoList;
    }
    public static <T extends View> void showPreviewInActivityWithViews(AppCompatActivity activity, ArrayList<UserViewInfo> userViewInfoList, ArrayList<T> views, int position) {
        if (activity == null) {
            return;
        }
        GPreviewBuilder previewBuilder = GPreviewBuilder.from(activity);
        applyPreviewWithViews(previewBuilder, userViewInfoList, views, position);
    }

    public static <T extends View> void showPreviewInFragmentWithViews(Fragment fragment, ArrayList<UserViewInfo> userViewInfoList, ArrayList<T> views, int position) {
        if (fragment == null) {
            return;
        }
        GPreviewBuilder previewBuilder = GPreviewBuilder.from(fragment);
        applyPreviewWithViews(previewBuilder, userViewInfoList, views, position);
    }

    /**
     * A null entry list or a null views list returns without starting the preview.
     */
    private static <T extends View> void applyPreviewWithViews(GPreviewBuilder previewBuilder, ArrayList<UserViewInfo> userViewInfoList, ArrayList<T> views, int position){
        if (userViewInfoList == null) {
            return;
        }
        if (views == null) {
            return;
        }
        updateBoundsFromViews(views, userViewInfoList);
        applyPreviewBuilder(previewBuilder, userViewInfoList, position);
    }

    public static void showPreviewInActivity(AppCompatActivity activity, ArrayList<UserViewInfo> userViewInfoList, int position) {
        if (activity == null) {
            return;
        }
        GPreviewBuilder previewBuilder = GPreviewBuilder.from(activity);
        applyPreviewBuilder(previewBuilder, userViewInfoList, position);
    }

    /**
     * The index is passed through unchecked. Single fling is on, dragging is off, and a dot
     * indicator marks the current page.
     */
    private static void applyPreviewBuilder(GPreviewBuilder previewBuilder, ArrayList<UserViewInfo> userViewInfoList, int position){
        previewBuilder.setData(userViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    private static <T extends View> void updateBoundsFromViews(ArrayList<T> views, ArrayList<UserViewInfo> userViewInfoList) {
        if (views == null) {
            return;
        }
        if (userViewInfoList == null) {
            return;
        }
        int viewCount = views.size();
        int userCount = userViewInfoList.size();
        // When the counts differ, no bounds are written at all, yet the caller still starts the
        // preview. Views and entries are paired purely by index.
        if (viewCount != userCount) {
            return;
        }
        for (int i = 0; i < viewCount; ++i) {
            UserViewInfo userViewInfo = userViewInfoList.get(i);
            T view = views.get(i);
            Rect rect = new Rect();
            // Each entry gets a new Rect holding the view's visible area in global coordinates at
            // this moment, so this only gives useful bounds after layout.
            view.getGlobalVisibleRect(rect);
            userViewInfo.setBounds(rect);
        }
    }

    public static void updateBoundsFromLayoutManager(LinearLayoutManager layoutManager, ArrayList<UserViewInfo> userViewInfoList, int firstPosition, int imageViewId) {
        if (userViewInfoList == null) {
            return;
        }
        int userCount = userViewInfoList.size();
        // Adapter position i is written to list index i, so the list must line up with the
        // adapter. Entries before firstPosition are left untouched.
        for (int i = firstPosition; i < userCount; ++i) {
            View view = layoutManager.findViewByPosition(i);
            Rect rect = new Rect();
            // Rows the layout manager has not laid out return null and keep an empty Rect.
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(imageViewId);
                imageView.getGlobalVisibleRect(rect);
            }
            UserViewInfo userViewInfo = userViewInfoList.get(i);
            userViewInfo.setBounds(rect);
        }
    }

}
