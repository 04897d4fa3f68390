/*
 * Shows each user address as a list row with the receiver, phone and a full address, and handles
 * the row's edit and delete actions. The edit and delete views share one click listener type,
 * which holds that row's address and branches on the clicked view id. Edit opens
 * ModifyAddressActivity with the address id and an edit flag. Delete asks for confirmation in a
 * custom dialog and only then calls the model. The list is not changed here: a successful delete
 * posts an UpdateAddressEvent on the default EventBus so a subscriber can reload, and any failure
 * shows a toast.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.UserAddressBean.UserAddress;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.ManageAddressModel.DelUserAddressCallBack;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressActivity;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog.Builder;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class AddressAdapter extends CommonListAdapter<UserAddress> {

    /**
     * One model instance per adapter, reused for every delete request made from any row.
     */
    private ManageAddressModel addressModel = new ManageAddressModel();
    public AddressAdapter(Context context, List<UserAddress> list, int layoutId) {
        super(context, list, layoutId);
    }
    @Override
    public void convert(CommonViewHolder holder, UserAddress address) {
        holder.setText2(R.id.tv_name,address.getReceiver());
        holder.setText2(R.id.tv_phone,address.getTelephone());
        // The four parts are joined with no separator, and a null part shows up as the text "null"
        // through string concatenation.
        String seconAddres = address.getProvince()+address.getCity()+address.getRegion()+address.getLocation();
        holder.setText2(R.id.tv_address,seconAddres);
        // A new listener is made on every bind, so the address it holds always matches the current
        // item even after a recycled row is rebound.
        holder.findView(R.id.tv_edit_address).setOnClickListener(new AddressClickListener(address));
        holder.findView(R.id.tv_delete_address).setOnClickListener(new AddressClickListener(address));
    }

    private class AddressClickListener implements View.OnClickListener{

        private UserAddress address;
        public AddressClickListener(UserAddress address){
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Only the edit and delete ids are handled, and a click on any other view does
            // nothing.
            switch (v.getId()){
                case R.id.tv_edit_address:
                    Intent modifyAddressIntent = new Intent(mContext,ModifyAddressActivity.class);
                    // These extra keys must match the keys ModifyAddressActivity reads. Only the
                    // id is sent, not the address object.
                    modifyAddressIntent.putExtra("address_id",address.getId());
                    modifyAddressIntent.putExtra("isEdit",true);
                    mContext.startActivity(modifyAddressIntent);

                    break;
                case R.id.tv_delete_address:
                    Builder builder = new Builder(mContext);
                    builder.setTitle("确定删除该地址");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete runs asynchronously and the dialog closes right
                                    // away, without waiting for the result.
                                    deleteAddress(address);
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();

                    break;
            }
        }
    }
    private void deleteAddress(UserAddress address){
        addressModel.delAddress(address.getId(), new DelUserAddressCallBack() {
            @Override
            public void delUserAddressSucced(Base base) {
                // Only code 1 counts as success. A response that reaches this callback with any
                // other code shows the same toast as a failed request.
                if(base.getCode() == 1){
                    EventBus.getDefault().post(new UpdateAddressEvent());
                }else{
                    ToastUtil.showCustomToast(mContext,"删除失败");
                }
            }

            @Override
            public void delUserAddressFaild(Base base) {
                ToastUtil.showCustomToast(mContext,"删除失败");
            }
        });
    }
}
