/*
 * Shows a single-choice list of gender or identity options on ModifyGenderActivity. Each row's
 * checkbox and text colour follow the bean's focus flag. A tap focuses that option by name across
 * the whole list and redraws it. It then reports an analytics event and submits the choice through
 * the hosting activity. The adapter's context must therefore be a ModifyGenderActivity, and every
 * item a SexAndIdentityBean.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.ui.activity.ModifyGenderActivity;
import com.cybevel.cloudinstitute.util.analysis.PaymentTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class SexAndIdentityAdapter extends CommonRecyclerAdapter {
    public SexAndIdentityAdapter(Context context, @LayoutRes int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to SexAndIdentityBean, so the data list must hold only that type.
        SexAndIdentityBean categoryBean = (SexAndIdentityBean) item;
        convertItem(helper,categoryBean);
    }

    protected void convertItem(BaseViewHolder helper, final SexAndIdentityBean categoryBean) {
        super.convert(helper,categoryBean);
        if (categoryBean != null) {
            String itemName = "";
            itemName = categoryBean.getName();
            // A blank name is replaced with "", and that empty name is what the click handler
            // later matches and submits.
            if (!StringUtils2.isBlank(itemName)) {
                helper.setText(R.id.tv_category_name, itemName);
            } else {
                itemName = "";
            }

            RelativeLayout layout = helper.getView(R.id.rel_sex_identity);
            final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.ch_category);
            // Checked rows are drawn blue; unchecked rows get the normal colour.
            if (categoryBean.isFocus()) {
                checkBox.setChecked(true);
                helper.setTextColor(R.id.tv_category_name, ResourceUtil.getColor(R.color.y_bg_main_blue));
            } else {
                helper.setTextColor(R.id.tv_category_name,ResourceUtil.getColor(R.color.text_0));
                checkBox.setChecked(false);
            }


            final String finalItemName = itemName;
            helper.setOnClickListener(R.id.rel_sex_identity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(true);
                    categoryBean.setFocus(true);
                    // Moves focus to this option by name, unfocusing every other named option,
                    // before submitting.
                    focusItem(finalItemName);
                    // Only codes 1 and 2 submit; any other code just updates focus.
                    if (categoryBean.getCategory_code() == 1) {
                        //性别
                        if ("TQ".equals("GSE")) {
                            PaymentTracker.reportEvent("xiaoxi_personaldata_sex_save_click");
                        } else {
                            PaymentTracker.reportEvent("kb_personaldata_sex_save_click");
                        }
                        ((ModifyGenderActivity)mContext).submitModify(categoryBean.getCode(), finalItemName, categoryBean.getCategory_code());
                    } else if (categoryBean.getCategory_code() == 2) {
                        //身份
                        if ("TQ".equals("GSE")) {
                            PaymentTracker.reportEvent("xiaoxi_personaldata_job_save_click");
                        } else {
                            PaymentTracker.reportEvent("kb_personaldata_job_save_click");
                        }
                        ((ModifyGenderActivity)mContext).submitModify(categoryBean.getCode(), finalItemName,categoryBean.getCategory_code());
                    }
                }
            });
        }
    }

    /**
     * Sets focus true on entries whose name equals the given name and false on the others, then
     * redraws. Blank-named entries keep their flag. Example: with A focused, tapping B leaves A
     * false and B true.
     */
    private void focusItem(String name) {
        if (mData != null) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                SexAndIdentityBean categoryBean = (SexAndIdentityBean) mData.get(i);
                String itemName = categoryBean.getName();
                if (!StringUtils2.isBlank(itemName)) {
                    if (itemName.equals(name)) {
                        categoryBean.setFocus(true);
                    } else {
                        categoryBean.setFocus(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

}
