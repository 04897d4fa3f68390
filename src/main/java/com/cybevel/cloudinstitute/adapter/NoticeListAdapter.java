/*
 * Renders notice rows: synopsis, author, update time, comment and read counts, an optional cover
 * image, and a title that gains a leading icon for pinned notices. bindItem first fills the views
 * through bindContent and then attaches the row click. That click passes the notice's id, type,
 * url and comment count as extras to CybevelNoticeActivity.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.view.CImageSpan;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * Binds NoticeListBean rows and opens CybevelNoticeActivity on tap.
 */
public class NoticeListAdapter extends CommonRecyclerAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to NoticeListData.NoticeListBean, so the list must hold only that
        // type.
        bindItem(baseViewHolder, (NoticeListData.NoticeListBean) o);
    }

    /**
     * Takes the list before the layout id, the reverse of the base constructor's order, and swaps
     * them for super.
     */
    public NoticeListAdapter(Context context, List data, int layoutResId) {
        super(context, layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, NoticeListData.NoticeListBean item) {
        super.convert(helper, item);
        bindContent(helper, item);
        setItemClick(helper, item);
    }

    /**
     * item点击事件
     * @param helper
     * @param item
     */
    private void setItemClick(final BaseViewHolder helper, final NoticeListData.NoticeListBean item) {
        // ll_item_content must be a RelativeLayout in the row layout, or this cast throws. The
        // listener is replaced on every bind, so a recycled row opens the notice it currently
        // shows.
        RelativeLayout llItemContent = (RelativeLayout) helper.getView(R.id.ll_item_content);

        llItemContent.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CybevelNoticeActivity.class);
                // The click uses the item captured at bind time, so the extras describe the notice
                // shown in this row.
                intent.putExtra("announ_id", item.getId());
                intent.putExtra("type", item.getType());
                intent.putExtra("url", item.getUrl());
                intent.putExtra("count", item.getComment_sum());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 内容绑定
     * @param helper
     * @param item
     */
    private void bindContent(BaseViewHolder helper, NoticeListData.NoticeListBean item){
        helper.setText(R.id.item_tv_notice_content, item.getSynopsis());

        helper.setText(R.id.item_tv_notice_source, item.getAuthor());
        helper.setText(R.id.item_tv_notice_time, item.getUpdate_time());
        // Counts are joined to a unit suffix: 7 comments give "7评论" and 120 reads give "120阅读".
        helper.setText(R.id.item_tv_notice_comment, item.getComment_sum() + "评论");
        helper.setText(R.id.item_tv_notice_readcounts, item.getRead_sum() +"阅读");

        // A non-blank cover is shown and loaded from ApiUrls.baseUrl plus the stored path; a blank
        // one hides the image view.
        if (!StringUtils2.isBlank(item.getCover_img())) {
            helper.getView(R.id.iv_coverimg).setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, ApiUrls.baseUrl + item.getCover_img(), (ImageView) helper.getView(R.id.iv_coverimg));
        } else {
            helper.getView(R.id.iv_coverimg).setVisibility(View.GONE);
        }

        TextView titleTextView = helper.getView(R.id.item_tv_notice_title);

        String title=item.getTitle();
        // Pinned notices (top == 1) put an image span over a two-space placeholder, then append a
        // space and the title. A title "Exam" therefore renders as the icon followed by " Exam",
        // and append keeps the span already set.
        if(item.getTop()==1){
            SpannableString spanString=new SpannableString("  ");
            spanString.setSpan(new CImageSpan(mContext,R.drawable.noticedrawable), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTextView.setText(spanString);
            titleTextView.append(" "+title);
        }else {
            // Unpinned notices show the plain title with no icon.
            titleTextView.setText(item.getTitle());
        }
    }

}
