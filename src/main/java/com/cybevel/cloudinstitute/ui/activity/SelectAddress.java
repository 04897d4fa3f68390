/*
 * Edits the delivery address of an order and sends it to the server. onCreate reads the order id,
 * group name and type from the intent, binds the views, then posts the user id to fetch a saved
 * address that prefills the form. The province, city and region fields are shared state. They are
 * filled either by that loaded address or by the city picker, and submitAddress sends them as
 * separate values. Tapping the submit text reads the inputs, validates them and then posts the
 * update under a wait dialog. A response code of 1 closes the page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收货地址界面
 */

public class SelectAddress extends BaseActivity {
    //tag
    private String tag = SelectAddress.class.getSimpleName();

    //widget
    private LinearLayout addAddressLayout;

    private TextView regionText;

    private EditText consigneeInput;
    private EditText detailInput;
    private EditText telInput;

    //variate
    private String type;
    /**
     * Sent unchanged as the order id of the update. It is null when the intent has no extras.
     */
    private String orderId;
    private String groupName;
    private String receiver;
    private String location;
    private String telephone;
    /**
     * Province, city and region are written only by fillAddress or by the picker's onSelected.
     * Submission reads these fields, not the region label, so typing into that label has no effect
     * on what is sent.
     */
    private String province;
    private String city;
    private String region;
    /**
     * Remains -1 until fillAddress copies the id of a loaded address.
     */
    private int addressId = -1;
    private UserAddressBean.UserAddress userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        readIntent();
        // Closes the page when the intent carries none of the three values. finish() only
        // schedules the close, so bindViews and loadAddress still run after it.
        if(StringUtils2.isBlank(type) && StringUtils2.isBlank(orderId) && StringUtils2.isBlank(groupName)){
            finish();
        }
        bindViews();
        // Must follow bindViews, because fillAddress writes the response into the bound input
        // views.
        loadAddress();
    }

    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            // The extras are cast to String, so a non-String value under either key throws
            // ClassCastException.
            orderId = (String) bundle.get("orderId");
            groupName = (String) bundle.get("group_name");
        }
        type = intent.getStringExtra("type");
    }

    public void onResume() {
        super.onResume();
        // The page name is paired with onPageEnd in onPause so each visit is timed from resume to
        // pause.
        MobclickAgent.onPageStart("填写收货地址");
        MobclickAgent.onResume(mContext);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写收货地址");
        MobclickAgent.onPause(mContext);
    }

    //接口请求收获地址信息
    private void loadAddress(){
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        GsonRequest<UserAddressBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.myAddrUrl, UserAddressBean.class, map, new Response.Listener<UserAddressBean>() {
            @Override
            public void onResponse(UserAddressBean response) {

                // Only code 1 prefills the form. Any other code leaves the fields empty so the
                // user can type an address.
                if(response.getCode() == 1){
                    if(response != null){
                        fillAddress(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mQueue.add(request);
    }

    //控件填入数据
    protected void fillAddress(UserAddressBean response) {
        userAddress = response.getUserAddress();
        if(userAddress != null){
            consigneeInput.setText(userAddress.getReceiver());
            telInput.setText(userAddress.getTelephone());
            // The parts are joined with no separator, the same format pickRegion uses. Parts A, B
            // and C are shown as "ABC".
            regionText.setText(userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion());
            // The parts are also kept one by one, because submitAddress sends province, city and
            // region as separate values.
            province = userAddress.getProvince();
            city = userAddress.getCity();
            region = userAddress.getRegion();
            detailInput.setText(userAddress.getLocation());
            addressId = userAddress.getId();
        }
    }

    //绑定控件
    private void bindViews() {
        ImageView ivLogin1Back = (ImageView) findViewById(R.id.login1_back);
        ivLogin1Back.setOnClickListener(this);
        TextView ivFinish = (TextView) findViewById(R.id.iv_singup);
        ivFinish.setOnClickListener(this);
        addAddressLayout = (LinearLayout) findViewById(R.id.ll_add);
        addAddressLayout.setOnClickListener(this);
        regionText = (TextView) findViewById(R.id.et_add);
        consigneeInput = (EditText) findViewById(R.id.et_consignee);
        detailInput = (EditText) findViewById(R.id.et_detail_add);
        telInput = (EditText) findViewById(R.id.et_tel);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.ll_add:
                pickRegion();
                break;
            case R.id.iv_singup:
                //获取输入数据
                readInputs();
                //验证合法性
                if (validateInputs()) {
                    submitAddress();
                }
                break;
        }
    }

    //读取当前输入框的内容
    private void readInputs() {
        receiver = consigneeInput.getText().toString().trim();
        location = detailInput.getText().toString().trim();
        telephone = telInput.getText().toString().trim();
        // The label text is not stored. Validation and submission use the region field instead.
        regionText.getText().toString().trim();
    }

    //检验联系方式得合法性
    private boolean validateInputs() {
        // Checks run in form order and stop at the first failure, so the user sees one message at
        // a time.
        if (TextUtils.isEmpty(receiver)) {
            ToastUtil.showCustomToast(SelectAddress.this, "收货人不能为空!");
            return false;
        }
        // Checks the region set by loading or picking. It is empty until one of those happens.
        if (TextUtils.isEmpty(region)) {
            ToastUtil.showCustomToast(SelectAddress.this, "所在地区不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtil.showCustomToast(SelectAddress.this, "详细地址不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.showCustomToast(SelectAddress.this, "手机号码不能为空!");
            return false;
        }
        if (!telephone.matches("")) {
            ToastUtil.showCustomToast(SelectAddress.this, "请填写正确的手机号码!");
            return false;
        }
        return true;
    }

    //提交地址改变接口
    private void submitAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("receiver", receiver);
        map.put("telephone", telephone);
        map.put("province", province);
        map.put("city", city);
        map.put("region", region);
        map.put("location", location);
        Logger.logInfo(tag, map.toString());
        // The dialog is shown before the request and dismissed in both callbacks, so it never
        // outlives the reply.
        final WaitDialog dialog = LoadingDialog.create(this, "");
        dialog.show();
        RequestManager requestManager = new RequestManager();
        requestManager.request(ApiUrls.updateAddrUrl, map);
        requestManager.setListener(new RequestManager.JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                String jsonData = response.toString();
                // An empty reply shows a failure toast and leaves the page open.
                if (TextUtils.isEmpty(jsonData)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int code = jsonObject.getInt("code");
                    // Code 1 is success and closes the page. Code 0 does nothing. 30001 and every
                    // other code only show a toast, so the user stays on the form.
                    switch (code) {
                        case 0:
                            break;
                        case 1:
                            ToastUtil.showSuccessToast(mContext, "");
                            closePage();
                            break;
                        case 30001:
                            ToastUtil.showSuccessToast(mContext, "");
                            break;
                        default:
                            ToastUtil.showSuccessToast(mContext, "");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // A network failure dismisses the dialog and keeps the entered data, so the user
                // can submit again.
                ToastUtil.showCustomToast(mContext, "");
            }
        });
    }

    /**
     * Protected so a subclass can change what happens after a successful update.
     */
    protected void closePage() {
        finish();
    }

    //弹出地址选择器
    private void pickRegion() {
        // Only the province wheel wraps around. The city and district wheels stop at their ends,
        // and five rows are visible at a time.
        CityPicker cityPickerView = new CityPicker.Builder(this).textSize(16).title("").backgroundPop(0xA0000000).province("").city("").district("")
                .textColor(Color.parseColor("")).provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount(5).itemPadding(ScreenUtils.dpToPx(5)).build();
        cityPickerView.show();
        cityPickerView.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(String... strings) {
                // The picker returns province, city and district in that order. Storing them here
                // makes the next submit use the new choice.
                province = strings[0];
                city = strings[1];
                region = strings[2];
                regionText.setText(strings[0] + strings[1] + strings[2]);
            }
        });
    }

}
