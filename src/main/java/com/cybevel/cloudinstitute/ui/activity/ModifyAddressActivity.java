/*
 * Screen for entering a delivery address, either creating a new one or editing a stored one,
 * chosen by the "isEdit" intent extra. When editing, onCreate fetches the address by "address_id"
 * with a Volley GsonRequest, and showAddress fills the inputs and the separate province, city and
 * region fields. The region row opens a CityPicker whose choice overwrites those three fields. On
 * save, readInputs copies trimmed text into fields and checkInputs validates them. Then
 * updateAddress (through ManageAddressModel) or addAddress (through RequestManager) sends them,
 * and each posts UpdateAddressEvent on EventBus when the server returns code 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.analysis.PaymentTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.lljjcoder.citypickerview.widget.CityPicker;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心，地址管理界面，可修改当前地址资料，也可添加地址
 */
public class ModifyAddressActivity extends BaseActivity {
    /**
     * 此栏为收货地址
     */
    private LinearLayout addLayout;
    /**
     * 收货地址
     */
    private TextView addressText;
    /**
     * 收货人
     */
    private EditText consigneeEdit;
    /**
     * 详细地址
     */
    private EditText detailEdit;
    /**
     * Phone number input; filled by showAddress and read by readInputs.
     */
    private EditText telEdit;

    /**
     * 是否是更新地址
     */
    public boolean isEdit = false;
    /**
     * 收货人姓名
     */
    private String receiver;
    /**
     * 手机号码
     */
    private String telephone;
    /**
     * 选择的省
     */
    private String province;
    /**
     * 选择的市
     */
    private String city;
    /**
     * 选择的地区
     */
    private String region;
    /**
     * 填写的详细地址
     */
    private String location;
    /**
     * 地址ID
     */
    private int addressId;

    /**
     * 获取地址请求回来的地址
     */
    private UserAddressBean.UserAddress userAddress;
    /**
     * Created in onCreate and used only by updateAddress; addAddress builds its own RequestManager
     * instead.
     */
    private ManageAddressModel addressModel;

    /**
     * addressId falls back to 0 when the extra is absent, and that 0 is then sent as-is by
     * loadAddress and updateAddress.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // 去掉窗口默认背景
        getWindow().setBackgroundDrawable(null);
        // 地址id只有修改地址用到
        addressId = getIntent().getIntExtra("address_id", 0);
        // This flag decides both whether stored data is fetched below and which request the save
        // button later sends.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // initViews must run before loadAddress so the view fields exist when showAddress writes
        // into them.
        addressModel = new ManageAddressModel();
        //初始化控件
        initViews();
        // 加载原地址数据
        if (isEdit) {
            loadAddress();
        }
    }

    /**
     * The soft keyboard is hidden while the window still exists, before the base class tears the
     * activity down.
     */
    @Override
    protected void onDestroy() {
        //隐藏软件盘
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    /**
     * 获取地址信息
     */
    private void loadAddress() {//通过网络请求在服务器获取地址信息
        //获取请求队列
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        //将Key,Value传入参数集合
        HttpParamsMap params = new HttpParamsMap();
        // The server looks the address up by user id plus address id, both sent as strings.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("address_id", String.valueOf(addressId));
        GsonRequest<UserAddressBean> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrls.addrItemUrl,
                UserAddressBean.class, params, new Response.Listener<UserAddressBean>() {
            @Override
            public void onResponse(UserAddressBean response) {
                // Only code 1 reaches showAddress; any other code or a network error (the error
                // listener is empty) leaves the form blank, while isEdit stays true so saving
                // still goes through updateAddress.
                if (response.getCode() == 1) {
                    if (response != null) {
                        showAddress(response);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 展示当前地址信息
     */
    protected void showAddress(UserAddressBean addressBean) {
        // 根据上面获取的地址信息创建地址实体
        userAddress = addressBean.getUserAddress();
        // With no address object the inputs stay empty and province, city and region stay null.
        if (userAddress != null) {
            // 收货人姓名
            consigneeEdit.setText(userAddress.getReceiver());
            // 手机号码
            telEdit.setText(userAddress.getTelephone());
            /** 此栏显示所选的省市区 */
            addressText.setText(userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion());
            // The three parts are kept apart from the joined label because both save requests send
            // them as separate params and showCityPicker preselects them; for example province
            // "A", city "B", region "C" are shown as "ABC".
            province = userAddress.getProvince();
            city = userAddress.getCity();
            region = userAddress.getRegion();
            // 详细的收获地址
            detailEdit.setText(userAddress.getLocation());
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        // 返回键
        findViewById(R.id.login1_back).setOnClickListener(this);
        //确认修改地址
        ((TextView) findViewById(R.id.iv_singup)).setOnClickListener(this);
        // 此栏为收货地址
        addLayout = findViewById(R.id.ll_add);
        // The whole row is clickable and routes to showCityPicker through onClick.
        addLayout.setOnClickListener(this);
        // 收货地址
        addressText = findViewById(R.id.et_add);
        // 收货人
        consigneeEdit = findViewById(R.id.et_consignee);
        // 详细地址
        detailEdit = findViewById(R.id.et_detail_add);
        telEdit = findViewById(R.id.et_tel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.ll_add:// 此栏为选择省市区的
                showCityPicker();
                break;
            case R.id.iv_singup://修改或者添加地址
                // readInputs must run first because checkInputs and both requests read the fields,
                // not the views; province, city and region are not validated here.
                readInputs();
                //统计
                String from3 = "";
                if ("".equals(from3)){
                    PaymentTracker.reportEvent("xiaoxi_personaldata_address_save_click");
                }else {
                    PaymentTracker.reportEvent("kb_personaldata_address_save_click");
                }
                // 填写完整才请求网络
                if (checkInputs()) {
                    //false为添加地址，true为修改地址
                    if (isEdit) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改收货地址
     */
    private void updateAddress() {
        // province, city and region may still be null here if neither showAddress nor the picker
        // set them.
        HttpParamsMap params = new HttpParamsMap();
        params.put("address_id", String.valueOf(addressId));
        params.put("receiver", receiver);
        params.put("telephone", telephone);
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("location", location);
        addressModel.updateAddress(params, new ManageAddressModel.UpdateUserAddressCallBack() {
            @Override
            public void updateSucced(Base response) {
                // On success this only toasts and posts the event; unlike onAddressSaved it does
                // not close the screen.
                if (response != null && response.getCode() == 1) {
                    ToastUtil.showSuccessToast(mContext, "");
                    EventBus.getDefault().post(new UpdateAddressEvent());
                }
            }

            @Override
            public void updateFaild(Base response) {
                ToastUtil.showSuccessToast(mContext, "");
            }
        });
    }

    /**
     * 读取输入内容
     */
    private void readInputs() {
        // 收货人姓名
        receiver = consigneeEdit.getText().toString().trim();
        // 收货地址（此地址为详细地址）
        location = detailEdit.getText().toString().trim();
        // 手机号码
        telephone = telEdit.getText().toString().trim();
    }

    /**
     * 检查填写是否完整
     */
    private boolean checkInputs() {
        // 收货人姓名
        if (TextUtils.isEmpty(receiver)) {
            // Checks run in order and stop at the first failure, so with both receiver and
            // location empty only the receiver message appears.
            ToastUtil.showCustomToast(this, "收货人不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(location)) {
            ToastUtil.showCustomToast(this, "详细地址不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.showCustomToast(this, "手机号码不能为空!");
            return false;
        }

        // The format check comes after the emptiness check, so telephone is known to be non-null
        // and non-empty here.
        if (!telephone.matches("")) {
            ToastUtil.showCustomToast(this, "请填写正确的手机号码!");
            return false;
        }
        return true;
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // A plain map is used here because RequestManager.request takes a Map rather than
        // HttpParamsMap.
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // 收货人姓名
        params.put("receiver", receiver);
        // 手机号码
        params.put("telephone", telephone);
        // 省
        params.put("province", province);
        // 市
        params.put("city", city);
        // 区
        params.put("region", region);
        // 详细收货地址
        params.put("location", location);
        // The wait dialog is dismissed in both callbacks, so every outcome of the request closes
        // it.
        final WaitDialog dialog = LoadingDialog.create(this, "");
        dialog.show();
        RequestManager mRequestManager = new RequestManager();
        mRequestManager.request(ApiUrls.baseUrl + ApiUrls.addAddrUrl, params);
        mRequestManager.setListener(new RequestManager.JsonCallback() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // The response is turned back into text and reparsed to read "code"; a missing
                // code makes getInt throw, which is caught below after the dialog is already
                // dismissed.
                String str = response.toString();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showFailToast(mContext, "");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(str);
                    int code = object.getInt("code");
                    // Code 1 saves and closes, code 0 does nothing visible, and every other code,
                    // including 30001, only shows a toast.
                    switch (code) {
                        case 1:
                            ToastUtil.showSuccessToast(mContext, "");
                            onAddressSaved();// 保存地址成功
                            break;
                        case 0:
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
                ToastUtil.showCustomToast(mContext, "");
            }

        });
    }

    /**
     * Posts UpdateAddressEvent and then closes the screen; called only after an add succeeds.
     */
    protected void onAddressSaved() {
        EventBus.getDefault().post(new UpdateAddressEvent());
        finish();
    }

    /**
     * 展示选择市
     */
    private void showCityPicker() {
        // 构建省市区选择器，默认选中当前已选的省市区
        CityPicker picker = new CityPicker.Builder(this)
                .textSize(16)
                .title("")
                .backgroundPop(0xA0000000)
                .province(StringUtils2.isBlank(province) ? "" : province)
                .city(StringUtils2.isBlank(city) ? "" : city)
                .district(StringUtils2.isBlank(region) ? "" : region)
                .textColor(Color.parseColor(""))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(ScreenUtils.dpToPx(5.0F))
                .build();
        // The listener is attached right after the picker is shown, before any selection can be
        // made.
        picker.show();
        // onSelected delivers province, city and district at indices 0, 1 and 2; they overwrite
        // the fields and the label, while onCancel leaves both unchanged.
        picker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                /** 获取选择的三个地址 */
                province = citySelected[0];
                city = citySelected[1];
                region = citySelected[2];
                /** 此栏显示所选的省市区 */
                ModifyAddressActivity.this.addressText.setText(citySelected[0] + citySelected[1] + citySelected[2]);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
