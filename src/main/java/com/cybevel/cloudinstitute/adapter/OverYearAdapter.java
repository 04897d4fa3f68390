/*
 * Shows the filter options of a popup list and marks one option with a highlight color. When type
 * is "试卷类型" or "考试科目", the "全部" row is highlighted. For any other type, the row whose name equals
 * type is highlighted. Every other row uses the normal color.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData.TypeListBean;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class OverYearAdapter extends CommonListAdapter<TypeListBean> {

    private String type;

    public OverYearAdapter(Context context, String type, List<TypeListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.type = type;
    }

    @Override
    public void convert(CommonViewHolder holder, TypeListBean data) {
        TextView card_pospop_title = (TextView) holder.findView(R.id.tv_over_year_item);
        String name = data.getName();
        // A blank type returns before any text or color is set, so a recycled row keeps its old
        // text and color.
        if(StringUtils2.isBlank(type)){
            return;
        }
        // A blank name also leaves the row untouched, including its old text.
        if(!StringUtils2.isBlank(name)){
            if(type.equals("试卷类型") || type.equals("考试科目")){
                if(name.equals("全部")){
                    card_pospop_title.setTextColor(ResourceUtil.getColor(R.color.c_register_code_on));
                } else {
                    card_pospop_title.setTextColor(ResourceUtil.getColor(R.color.linchartset));
                }
            } else{
                // Here type holds the currently selected option name, so for example type "A"
                // highlights only the row named "A".
                if(type.equals(name)){
                    card_pospop_title.setTextColor(ResourceUtil.getColor(R.color.c_register_code_on));
                }else{
                    card_pospop_title.setTextColor(ResourceUtil.getColor(R.color.linchartset));
                }
            }
            card_pospop_title.setText(name);
        }
    }
}
