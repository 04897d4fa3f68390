/*
 * Binds BookData rows into a list of exam-point books. Each row shows the book name, cover, star
 * rating and learner count, plus mastered versus total test items when the user is logged in. The
 * row's button marks either the current book or a switch action, depending on the id saved through
 * SpUtil under "bookId". Clicks on the change button, shop area and introduction area are
 * registered as child clicks on the holder. onClick forwards a view's BookData tag to an
 * OnItemClickListener when one is present.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class ExamPointContentAdapter extends CommonRecyclerAdapter implements View.OnClickListener{
    /**
     * When this is null, onClick does nothing.
     */
    private OnItemClickListener listener = null;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to BookData, so the list must hold only BookData; any other type
        // throws ClassCastException here.
        bindItem(helper, (BookData) item);
    }

    public ExamPointContentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);

    }

    protected void bindItem(final BaseViewHolder holder, BookData item) {
        super.convert(holder, item);
        item.getIntro(); //简介
        int learn_count = item.getLearn_count(); //学习人数(0，则不显示)
        ImageView ivBookImage = holder.getView(R.id.iv_book_image);
        TextView tvLearnCount = holder.getView(R.id.tv_learn_count);

        holder.setText(R.id.category_name, item.getBook_name());

        holder.setRating(R.id.rb_exam_point, item.getRank_level());
        holder.addOnClickListener(R.id.btn_change_book);
        holder.addOnClickListener(R.id.ll_shop);
        holder.addOnClickListener(R.id.ll_book_introduce);

        // A count of 0 hides the label; any other value, e.g. 25, shows "25人学习".
        tvLearnCount.setVisibility(learn_count == 0 ? View.GONE : View.VISIBLE);
        tvLearnCount.setText(item.getLearn_count() + "人学习");

        // Stores the row's book on the item view so that onClick can cast the tag back to
        // BookData.
        holder.itemView.setTag(item);
        // The cover path is appended to ApiUrls.baseUrl, and book_occupying_img is shown while the
        // image loads.
        ImageLoader.loadWithPlaceholder(mContext, ApiUrls.baseUrl + item.getCover_img(), R.drawable.book_occupying_img, ivBookImage);
        // When logged in, 12 mastered of 80 items renders as "12" in orange followed by "/80".
        // When logged out, the first label reads "未开始学习" in gray.
        if(BaseApplication.getInstance().isLoggedIn()){
            holder.setTextColor(R.id.tv_gresp_count, ResourceUtil.getColor(R.color.tab_main_text_orange1));
            holder.setText(R.id.tv_gresp_count, "" + item.getMasterTestitemsCount());
            holder.setText(R.id.tv_exam_count, "/" + item.getBookTestitemsCount());
        }else {
            holder.setText(R.id.tv_gresp_count, "未开始学习");
            holder.setTextColor(R.id.tv_gresp_count, ResourceUtil.getColor(R.color.tab_main_text_gray));
        }

        int orange_light_2 = ResourceUtil.getColor(R.color.tab_main_text_orange2);
        int gray = ResourceUtil.getColor(R.color.c_text_gray_e8);
        // The cast needs a LayerDrawable with at least three layers, or it throws. In Android's
        // standard rating layer list, layers 1 and 2 are secondary and primary progress and are
        // tinted orange; layer 0 is the unfilled background and is tinted gray.
        LayerDrawable stars = (LayerDrawable) ((RatingBar) holder.getView(R.id.rb_exam_point)).getProgressDrawable();
        stars.getDrawable(2).setColorFilter(orange_light_2, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(orange_light_2, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);

        // The book whose id equals the saved "bookId" is marked "学习中" with the normal background.
        // Every other row shows "切换" in the blue style.
        if(SpUtil.getInt(mContext, "bookId") == item.getId()){
            holder.setBackgroundRes(R.id.btn_change_book, R.drawable.bg_button_normal7);
            holder.setText(R.id.btn_change_book, "学习中");
            holder.setTextColor(R.id.btn_change_book, ResourceUtil.getColor(R.color.c_grey_16));
        }else {
            holder.setBackgroundRes(R.id.btn_change_book, R.drawable.shape_big_blue_white);
            holder.setText(R.id.btn_change_book, "切换");
            holder.setTextColor(R.id.btn_change_book, ResourceUtil.getColor(R.color.shape_text_color));
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a BookData, as set on itemView in bindItem, or the cast
        // fails; a null tag reaches the listener as null.
        if(listener != null){
            BookData data = (BookData) v.getTag();
            listener.onItemClick(v, data);
        }
    }

    /**
     * Callback for a tap, receiving the view and the book bound to it.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, BookData data);
    }

}
