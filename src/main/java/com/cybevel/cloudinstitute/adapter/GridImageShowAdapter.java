/*
 * Binds FileWidthHeightData items to an image grid. Each item's path is loaded into imgItem
 * through ImageLoader, after the code decides whether the path is API-relative or ready to use as
 * it stands.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class GridImageShowAdapter extends CommonRecyclerAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to FileWidthHeightData, so the list must hold only that type.
        bindImage(helper, (FileWidthHeightData) item);
    }

    public GridImageShowAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void bindImage(BaseViewHolder holder, FileWidthHeightData item) {
        super.convert(holder, item);
        String imagePath =  item.getPath();
        // A blank path skips loading entirely.
        if (StringUtils2.isBlank(imagePath)) {
            return;
        }
        ImageView ivImage = holder.getView(R.id.imgItem);
        String path;
        // Paths that StringUtils2.isLocalApiPath accepts are prefixed with ApiUrls.baseUrl; every
        // other path goes to the loader unchanged.
        if(StringUtils2.isLocalApiPath(imagePath)){
            path = ApiUrls.baseUrl + imagePath;
        }else {
            path = imagePath;
        }
        ImageLoader.load(mContext, path, ivImage);
    }

}
