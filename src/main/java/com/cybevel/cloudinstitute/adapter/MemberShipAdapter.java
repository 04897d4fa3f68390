/*
 * Binds each membership item to a list row by passing the whole data object to the row's
 * MemberShipItemView, which renders it.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.view.MemberShipItemView;

import java.util.List;

public class MemberShipAdapter extends CommonListAdapter<MyMemberShipItemData>{
    public MemberShipAdapter(Context context, List<MyMemberShipItemData> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, MyMemberShipItemData itemData) {
        // A null item is skipped, so a recycled row keeps showing the previous item's data.
        if(itemData != null){
            MemberShipItemView memberShipView = holder.findView(R.id.memberShipView);
            memberShipView.setMemberShipItemData(itemData);
        }
    }


}
