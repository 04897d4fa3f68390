/*
 * Binds TestItemData rows into a list of test items. Each row shows a mastery label, a lock or
 * next arrow based on purchase status, a badge reading either "精华" or the row's 1-based position,
 * and a star rating. Two flags fixed at construction shape the row: showContinueMark shows the
 * tv_lately marker on the item whose id matches the one saved under "ContinueTestitems_id", and
 * showEliteTag selects the elite badge in the first badge branch. The nested getTestitems() object
 * supplies the id, name, buy status, elite flag and rate, so it must be non-null for every bound
 * non-null item.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import java.util.List;

public class ExamPointItemAdapter extends CommonRecyclerAdapter {
    /**
     * When false, which is the default for the three-argument constructor, tv_lately is always
     * hidden.
     */
    private boolean showContinueMark = false;
    private boolean showEliteTag = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to TestItemData, so the list must hold only that type.
        bindItem(helper, (TestItemData) item);
    }

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List<TestItemData> data, boolean showContinueMark) {
        super(context, layoutResId, data);
        this.showContinueMark = showContinueMark;
    }

    public ExamPointItemAdapter(Context context, int layoutResId, @Nullable List<TestItemData> data, boolean showContinueMark, boolean showEliteTag) {
        super(context, layoutResId, data);
        this.showContinueMark = showContinueMark;
        this.showEliteTag = showEliteTag;
    }

    protected void bindItem(final BaseViewHolder holder, TestItemData item) {
        super.convert(holder, item);

        final RatingBar ratingBar = (RatingBar) holder.getView(R.id.rgb_menu);
        TextView tvMenu1 = (TextView) holder.getView(R.id.tv_menu1);
        TextView tvMenu2 = (TextView) holder.getView(R.id.tv_menu2);
        TextView tvLately = (TextView) holder.getView(R.id.tv_lately);
        ImageView ivMenuArrow = (ImageView) holder.getView(R.id.iv_menu_arrow);
        TextView tvTap = (TextView) holder.getView(R.id.tv_tap);

        // A null item returns after the base binding and leaves the row's views untouched.
        if(item == null) {
            return;
        }

        // rightIf maps 0, 1 and 2 to increasing mastery labels; other values set no text.
        switch (item.getRightIf()) {
            case 0:
                tvMenu2.setText("未掌握");
                break;
            case 1:
                tvMenu2.setText("基本掌握");
                break;
            case 2:
                tvMenu2.setText("已掌握");
                break;
        }

        if(showContinueMark){
            // Defaults to 0 when nothing is saved, so in that case only an item with id 0 matches.
            int continueId = SpUtil.getInt(mContext, "ContinueTestitems_id", 0);
            if(item.getTestitems().getId() == continueId){
                tvLately.setVisibility(View.VISIBLE);
            }else {
                tvLately.setVisibility(View.GONE);
            }
        }else {
            tvLately.setVisibility(View.GONE);
        }
        /**
         *  判断是否收费 0 未购买, 1, 已购买
         *  getTestitemsBuyStatus
         */
       if (item.getTestitems().getTestitemsBuyStatus() == 0) {
           ivMenuArrow.setBackgroundResource(R.drawable.study_icon_suo_black);
       } else {
           ivMenuArrow.setBackgroundResource(R.drawable.icon_next);
       }


        String name = item.getTestitems().getName();
        Bitmap bitmapPreview = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_essence);
        bitmapPreview.getWidth();
        bitmapPreview.getHeight();

        // The badge is made visible on every bind before its text is chosen.
        tvTap.setVisibility(View.VISIBLE);
        if (showEliteTag) {
            tvTap.setText("精华");
            tvTap.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            tvTap.setBackgroundResource(R.drawable.shape_gradient_blue_circle);
            tvMenu1.setText(name);
        } else {
            // Position badge: adapter position 0 shows "1" and position 4 shows "5".
            // getAdapterPosition returns -1 while the layout is pending, which would show "0".
            tvTap.setText("" + (holder.getAdapterPosition() + 1));
            tvMenu1.setText(name);
            tvTap.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            tvTap.setBackgroundResource(R.drawable.shape_gradient_blue_circle);
        }

        // This check runs after the showEliteTag branch and sets the same views, so the row
        // displays its result: is_elite 1 gives "精华", and any other value gives the position
        // number.
        if (item.getTestitems().getIs_elite() == 1) {
            tvTap.setText("精华");
            tvTap.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            tvTap.setBackgroundResource(R.drawable.shape_gradient_blue_circle);
            tvMenu1.setText(name);

        } else {
            tvTap.setText("" + (holder.getAdapterPosition() + 1));
            tvMenu1.setText(name);
            tvTap.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            tvTap.setBackgroundResource(R.drawable.shape_gradient_blue_circle);
        }

        // The rate comes from the nested test item; the RatingBar clamps its progress to the bar's
        // range.
        ratingBar.setRating(item.getTestitems().getRate());
    }
}
