/*
 * Binds book entries into rows built by CommonListAdapter. Each row shows a cover loaded from the
 * server, a star rating, a learner count, a name, and either the official recommendation reason or
 * the intro.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class BookListAdapter extends CommonListAdapter<BookListDetails> {

    public BookListAdapter(Context context, List<BookListDetails> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }

    @Override
    public void convert(CommonViewHolder holder, BookListDetails data) {
        RatingBar ratingBar = (RatingBar) holder.findView(R.id.rgb_book);
        ImageView imageView = (ImageView) holder.findView(R.id.iv_book_image);
        // The cover path is always prefixed with ApiUrls.baseUrl, with a placeholder shown while
        // it loads.
        String img_path = ApiUrls.baseUrl + data.getCover_img();
        ImageLoader.load(mContext, img_path, imageView, R.drawable.book_occupying_img);
        // rank_level feeds the rating bar directly.
        ratingBar.setRating(data.getRank_level());
        holder.setText2(R.id.tv_book_desc, data.getLearn_count() + "人学习");

        holder.setText2(R.id.tv_book_name, data.getBook_name());
        // Recommend 1 shows the recommendation reason; any other value shows the intro.
        if (data.getRecommend() == 1) {
            holder.setText2(R.id.tv_book_store_name, "官方推荐:" + data.getRecommend_reason());
        }else{
            holder.setText2(R.id.tv_book_store_name, data.getIntro());
        }

    }


}
