/*
 * Loads a user avatar through ImageLoader.loadWithDface, completing relative paths with the server
 * address first.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 圆形头像
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 相对地址前面加上服务器地址，完整地址直接加载
     */
    public void setAvatarUrl(String url) {
        // Any url not starting with "http", including "https", gets the base prefixed, so
        // "/img/a.png" becomes baseUrl + "/img/a.png". A null url is passed on as is.
        if (url != null && !url.startsWith("http")) {
            url = ApiUrls.baseUrl + url;
        }
        ImageLoader.loadWithDface(getContext(), url, this);
    }
}
