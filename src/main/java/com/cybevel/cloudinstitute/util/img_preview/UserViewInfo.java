/*
 * A parcelable preview entry that carries an image url and the on-screen bounds of its thumbnail,
 * handed to the preview library as an IThumbViewInfo.
 */
package com.cybevel.cloudinstitute.util.img_preview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    private String url;
    private String label = "用户字段";
    private Rect bounds; // 记录坐标

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads fields in the order writeToParcel writes them, url then bounds. label is not in the
     * parcel, so it returns to its initial value.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Always null, so no entry offers a video url.
     */
    public String getVideoUrl() {
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }
}
