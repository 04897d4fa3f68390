/*
 * Shows books as rows with a cover image, a title and a count of test items; the label on the
 * count depends on the review type given at construction.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 书本列表adapter
 */

public class BookAdapter extends CommonListAdapter<BookData> {

    /**
     * Only the exact value "reviewex" selects the review label. Any other value, including one
     * that differs only in case, gives the wrong-answer label, and null would fail on equals when
     * a row binds.
     */
    private String reviewType;

    public BookAdapter(Context context, List<BookData> list, int layoutId, String reviewType) {
        super(context, list, layoutId);
        this.reviewType = reviewType;
    }

    @Override
    public void convert(CommonViewHolder holder, BookData data) {
        ImageView iv_book = (ImageView) holder.findView(R.id.iv_book_image);
        // Cover paths are relative to the API base URL, and book_occupying_img is passed as the
        // placeholder image.
        ImageLoader.load(mContext, ApiUrls.baseUrl + data.getCover_img(), iv_book, R.drawable.book_occupying_img);
        holder.setText2(R.id.tv_book_name, data.getBook_name());
        holder.setText2(R.id.tv_book_store_name,
                reviewType.equals("reviewex") ? "需要复习考点数:  " + data.getBookTestitemsCount() : "错题考点数:  " + data.getBookTestitemsCount());
    }
}
