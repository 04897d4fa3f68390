/*
 * Shows a purchase screen for a package passed in the intent extras and, when buying is enabled,
 * posts an order for that package and the logged-in user through the app's Volley queue. onCreate
 * closes the screen when there is no package extra; otherwise it stores the package id, title and
 * user id and binds the views. A response code of 1 goes to onOrderSucceeded and any other code to
 * onOrderFailed; network errors show a toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class PaymentFailltActivity extends BaseActivity {
    private ImageView backButton;
    private Button buyButton;
    private TextView examNameView;
    private TextView payView;
    private TextView examBalanceView;
    private final int mode = 0;
    /**
     * Decides in onClick whether the buy button calls onBuyClicked or onBuyDisabled; as a Java
     * boolean field it starts false.
     */
    private boolean payEnabled;
    private int uid, packageId;
    private String packageTitle;
    private PackageData packageData;
    private HashMap<String, String> params = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymen_tresult);
        Bundle bundle = getIntent().getExtras();
        packageData = (PackageData) bundle.get("PackageData");
        // Returning early avoids reading package info from a missing extra.
        if (packageData == null) {
            finish();
            return;
        }
        packageId = packageData.getPackageInfo().getId();
        packageTitle = packageData.getPackageInfo().getTitle();
        // The order is placed for the user id held by the application's login state.
        uid = BaseApplication.getInstance().getLoginUid();
        Logger.logInfo(TAG, "packagedata ---id=" + packageId + "ckagedata--name=" + packageTitle + "------loginUid=" + uid);
        bindViews();

    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        buyButton = (Button) findViewById(R.id.btn_seek_buy);
        buyButton.setOnClickListener(this);
        examNameView = (TextView) findViewById(R.id.tv_exam_name);
        examBalanceView = (TextView) findViewById(R.id.tv_exam_yuer);
        payView = (TextView) findViewById(R.id.tv_exam_pay);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;

            case R.id.btn_seek_buy:
                if (payEnabled) {
                    onBuyClicked();
                } else {
                    onBuyDisabled();
                }
                break;
        }
    }

    private void onBuyDisabled() {

    }

    private void onBuyClicked() {
        submitOrder();

    }

    /**
     * Sends packageId and uid as string form parameters in a POST and parses the reply into an
     * OrderBean.
     */
    private void submitOrder() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("packageId", String.valueOf(packageId));
        map.put("uid", String.valueOf(uid));

        GsonRequest<OrderBean> gsonRequest = new GsonRequest<OrderBean>(Request.Method.POST,
                "https://api.example/api/order/submit_package", OrderBean.class, map, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderBean) {
                // Only code 1 counts as success; every other code goes to onOrderFailed.
                if (orderBean.getCode() == 1) {
                    Logger.logInfo(TAG, "onResponse----OK");
                    onOrderSucceeded(orderBean);

                } else {
                    onOrderFailed(orderBean);
                    Logger.logInfo(TAG, "onResponse----支付失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.logInfo(TAG, "onErrorResponse" + volleyError.toString());
                // Network and parse errors only log and show a "failed to get information, check
                // the network" toast; the failure hook is not called.
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        // RequestRetryPolicy sets how this request is retried before the error listener fires.
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(gsonRequest);
    }

    /**
     * Protected hooks for the order outcome; in this class both are empty.
     */
    protected void onOrderSucceeded(OrderBean data) {

    }

    protected void onOrderFailed(OrderBean data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking uses TAG as the page name, ended here and started again in
        // onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);

    }
}
