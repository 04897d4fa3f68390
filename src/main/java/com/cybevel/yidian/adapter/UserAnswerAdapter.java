/*
 * Binds a user's answer row: the answer text with HTML removed, its time, the original question
 * when one exists, and an agree count shown only when nonzero.
 */
package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute2.util.HtmlUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.teacher.R;
import com.cybevel.yidian.data.UserAnswerData;

import java.util.List;

public class UserAnswerAdapter extends CommonRecyclerAdapter {

    public UserAnswerAdapter(Context context, int layout, @Nullable List datas) {
        super(context, layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only UserAnswer items, or the cast throws.
        bindAnswer(helper, (UserAnswerData.UserAnswerBean.UserAnswer) item);
    }

    protected void bindAnswer(BaseViewHolder holder,
                                 UserAnswerData.UserAnswerBean.UserAnswer item) {
        // The base binding runs before the null checks, so it is called even for a null item.
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        if (holder == null) {
            return;
        }


        //回答
        final TextView tvMenu2 = (TextView) holder.getView(R.id.tv_menu2);
        //原问题
        TextView tvMenu1 = (TextView) holder.getView(R.id.tv_menu1);

        //回答时间
        TextView tvMenu3 = (TextView) holder.getView(R.id.tv_menu3);

        String menu2 = item.getContent();
        // Blank fields are cleared with an empty string so recycled rows drop earlier text.
        if (!StringUtils2.isBlank(menu2)) {
            tvMenu2.setText(HtmlUtil.stripHtml(menu2));
        } else {
            tvMenu2.setText("");
        }

        String time = item.getCreateTime();
        if (!StringUtils2.isBlank(time)) {
            tvMenu3.setText(time);
        } else {
            tvMenu3.setText("");
        }


        UserAnswerData.UserAnswerBean.UserAnswer.BAskEntity bAskEntity =
                item.getBAsk();

        // The original question is hidden when the linked question is missing or its content is
        // blank, and made visible again otherwise because a recycled view may arrive hidden.
        if (bAskEntity != null) {
            String menu1 = bAskEntity.getContent();
            if (!StringUtils2.isBlank(menu1)) {
                tvMenu1.setVisibility(View.VISIBLE);
                tvMenu1.setText(menu1);
            } else {
                tvMenu1.setVisibility(View.GONE);
            }
        } else {
            tvMenu1.setVisibility(View.GONE);
        }

        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        // A count of 0 hides the view; for example 3 becomes the text 3赞同.
        if (item.getTopCount() == 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(item.getTopCount() + "赞同");
        }
    }
}
