/*
 * Shows a recharge page that loads the user's gold balance and the gold packages for sale, then
 * lets the user pick a package and pay by Alipay or WeChat. onCreate registers a broadcast
 * receiver, calls initViews and then loadGoldBalance. A successful response goes to showBalance,
 * which fills the grid and attaches GoldItemClickListener. Tapping a package records amount and
 * goodsId, sets isItemSelected and opens QuickPayDialog, whose clicks go to handlePaymentClick.
 * Both payment paths need isItemSelected, which onPause clears, so a package must be picked again
 * after the page is left.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.GoldGridAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.OnResetListener;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BalanceGlod;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * @详细描述 订单
 */
public class CommodityOrder extends BaseActivity {

    private ImageView backImage;
    private GridView gridView;
    private List<PageGold> pageGolds;
    private GoldGridAdapter goldAdapter;
    /**
     * Read once in onCreate before the balance request sends it as uid.
     */
    private int userId;
    /**
     * Fee and id of the chosen package as strings, set by selectGoods; both stay null until a grid
     * item is tapped.
     */
    private String amount;
    private String goodsId;
    /**
     * Copied from the balance response and passed to AlipayEnableChecker; stays 0 until
     * showBalance runs.
     */
    private int aliStatus;
    /**
     * Gate for both payment options: set on a grid tap and cleared in onPause.
     */
    private boolean isItemSelected;
    private String planPic;
    private String userKey;
    /**
     * Entry source and category pair, refreshed on each grid tap and attached to analytics events;
     * blank values are left out of the event maps.
     */
    String entrance;
    String categoryName;

    private TextView goldText;
    private JeaEmptyLayout emptyLayout;
    private ImageView planImage, closeImage;
    private QuickPayDialog quickPayDialog;

    /**
     * Handles the two actions registered in onCreate: the close action ends the page, and the
     * failure action switches the empty layout to its recharge-failure state. Each action string,
     * including the leading space on the failure action, must match the IntentFilter exactly.
     */
    private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            if (str.equals("RECHARGEGOLD_COLSE")) {
                finish();
            } else if (str.equals(" RECHARGE_FAILURE")) {
                emptyLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
            }
        }
    };

    /**
     * Sends two broadcasts so other screens can refresh their gold figures; here it runs only
     * after an Alipay success.
     */
    protected void sendGoldChangedBroadcast() {
        sendBroadcast(new Intent("CHANGE_GOLD"));
        sendBroadcast(new Intent("CHANGE_GOLD_VIDEOBALANCE"));

    }

    /**
     * Receives Alipay results from AliPayUtils. Success logs analytics and closes the page, a
     * pending result only shows a toast and leaves the page open, and failure shows the
     * recharge-failure layout.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        @Override
        protected void onSuccess(String message) {
            ToastUtil.showSuccessToast(mContext, "支付成功");
            trackRechargeSuccess(message);
            finish();
        }

        @Override
        protected void onChecking(String message) {
            ToastUtil.showCustomToast(mContext, "支付确认中");
        }

        @Override
        protected void onFail(String message) {
            emptyLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
            ToastUtil.showFailToast(mContext, "支付失败");
        }
    };

    /**
     * Sends the gold-changed broadcasts, then logs three analytics events that use the amount
     * chosen earlier. The category in the second event is read from a preference key;
     * String.valueOf turns a null read into the text "null".
     */
    private void trackRechargeSuccess(String message) {
        sendGoldChangedBroadcast();
        HashMap<String, String> rechargeSuccess = new HashMap<>();
        rechargeSuccess.put("price", amount);
        MobclickAgent.onEvent(mContext, "event_selected_alipay", rechargeSuccess);
        String category = SpUtil.getString(mContext, "seletecd_category");

        HashMap<String, String> rechargeSuccess6 = new HashMap<>();
        rechargeSuccess6.put("type", "支付宝");
        rechargeSuccess6.put("category", String.valueOf(category));
        MobclickAgent.onEvent(mContext, "event_selected_recharge_success", rechargeSuccess6);

        HashMap<String, String> rechargeSuccess7 = new HashMap<>();
        if (!StringUtils2.isBlank(categoryName)) {
            rechargeSuccess7.put("类目名称", categoryName);
        }
        if (!StringUtils2.isBlank(entrance)) {
            rechargeSuccess7.put("入口", entrance);
        }
        rechargeSuccess7.put("平台类型", String.valueOf("支付宝"));
        rechargeSuccess7.put("充值金额", amount);
        MobclickAgent.onEvent(this, "action_recharge_successfully", rechargeSuccess7);
    }

    /**
     * Routes a QuickPayDialog click by view id. If no package is selected, both options only show
     * a failure toast. With a selection, Alipay goes through AlipayEnableChecker before
     * requestAliPayOrder, while WeChat logs its event, sets the is_recharge preference to false
     * and asks WXPayHelper for an order on goodsId.
     */
    protected void handlePaymentClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payment_z:
                if (isItemSelected) {
                    // checkAlipayEnable holds the event logging and the order request;
                    // AlipayEnableChecker decides whether and when it runs, based on aliStatus
                    // from the balance response.
                    new AlipayEnableChecker(mContext, aliStatus) {
                        @Override
                        public void checkAlipayEnable() {

                            HashMap<String, String> rechargeAmount5 = new HashMap<>();
                            if (!StringUtils2.isBlank(categoryName)) {
                                rechargeAmount5.put("类目名称", categoryName);

                            }
                            if (!StringUtils2.isBlank(entrance)) {
                                rechargeAmount5.put("入口", entrance);
                            }
                            rechargeAmount5.put("平台类型", String.valueOf("支付宝"));
                            rechargeAmount5.put("充值金额", amount);
                            MobclickAgent.onEvent(CommodityOrder.this, "action_switch_recharge_channel", rechargeAmount5);
                            requestAliPayOrder();
                        }
                    };
                } else {
                    ToastUtil.showCustomToast(mContext, "获取订单失败!");
                }
                break;

            case R.id.rl_payment_w:
                if (isItemSelected) {
                    HashMap<String, String> weRechargeAmount5 = new HashMap<>();
                    if (!StringUtils2.isBlank(categoryName)) {
                        weRechargeAmount5.put("类目名称", categoryName);

                    }
                    if (!StringUtils2.isBlank(entrance)) {
                        weRechargeAmount5.put("入口", entrance);
                    }
                    weRechargeAmount5.put("平台类型", String.valueOf("微信"));
                    weRechargeAmount5.put("充值金额", amount);
                    MobclickAgent.onEvent(this, "action_switch_recharge_channel", weRechargeAmount5);
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    WXPayHelper.getInstance(CommodityOrder.this).getWxOrederToPay(new PayInfo(goodsId, 2, null, null));
                } else {
                    ToastUtil.showCustomToast(mContext, "获取订单失败!");
                }
                break;
        }


    }

    /**
     * Copies the fee and id of the tapped package into amount and goodsId. For example, a package
     * with fee 30 and id 7 gives amount "30" and goodsId "7". The position must be inside
     * pageGolds.
     */
    public void selectGoods(int position) {
        amount = String.valueOf(pageGolds.get(position).getFee());
        goodsId = String.valueOf(pageGolds.get(position).getId());
    }

    /**
     * Starts an Alipay order for goodsId; the result comes back through aliPayHandler.
     */
    private void requestAliPayOrder() {
        new AliPayUtils(this, aliPayHandler).getCreatePayOrder(new PayInfo(String.valueOf(goodsId), 2, null, null));
    }

    /**
     * Builds a new dialog on each call and stores it in quickPayDialog; the back key or a touch
     * outside it dismisses it.
     */
    private void showQuickPayDialog() {
        quickPayDialog = new QuickPayDialog(this);
        quickPayDialog.setCancelable(true);
        quickPayDialog.setCanceledOnTouchOutside(true);
        quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                handlePaymentClick(v);
            }
        });
        quickPayDialog.show();
    }

    /**
     * 加载账户余额
     */
    private void loadGoldBalance() {
        RequestQueue mQueue;
        mQueue = BaseApplication.getRequestQueue();

        // Posts type 0 and the current userId. A response with code 1 fills the page and hides the
        // empty layout, while any other code or a Volley error shows the network-error state; the
        // wait dialog is hidden in every case.
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(0));
        params.put("uid", String.valueOf(userId));

        GsonRequest<BalanceGlod> request = new GsonRequest<>(Request.Method.POST, ApiUrls.restIntegralUrl, BalanceGlod.class, params,
                new Response.Listener<BalanceGlod>() {
                    @Override
                    public void onResponse(BalanceGlod response) {
                        hideWaitDialog();
                        if (response.getCode() == 1) {
                            showBalance(response);
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        } else {
                            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });
        // Replaces Volley's default timeout and retry settings with RequestRetryPolicy.
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    /**
     * Does nothing unless the response carries a package page. Otherwise it stores aliStatus,
     * shows the gold count, and shows the plan banner only when android_show is nonzero and the
     * plan has not been bought. For example, android_show 1 with isBuyStudyPlan 0 shows the
     * banner, while android_show 0 or isBuyStudyPlan 1 hides it.
     */
    protected void showBalance(BalanceGlod balance) {
        if (null != balance.getPageGoldActivity()) {
            aliStatus = balance.getAliStatus();
            goldText.setText(String.valueOf(balance.getUserGold()));
            int isBuyStudyPlan = balance.getIsBuyStudyPlan();//1购买 0 未购买
            planPic = balance.getPlan_pic();
            if (balance.getAndroid_show() == 0 || isBuyStudyPlan == 1) {
                planImage.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
            } else {
                planImage.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, planPic, planImage, R.drawable.topic_detail_background);
            }

            pageGolds = balance.getPageGoldActivity().getList();
            // The adapter and item listener are set only for a non-empty list, so an empty or null
            // list leaves the grid unchanged and untappable.
            if (null != pageGolds && pageGolds.size() > 0) {
                goldAdapter = new GoldGridAdapter(mContext, pageGolds, R.layout.item_gv_gold1);

                gridView.setAdapter(goldAdapter);
                gridView.setOnItemClickListener(new GoldItemClickListener());
            }
        }
    }

    /**
     * Handles a package tap: refreshes categoryName and entrance, logs the chosen amount, records
     * the selection, highlights the item and opens the payment dialog.
     */
    public class GoldItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

            isItemSelected = true;
            HashMap<String, String> rechargeAmount6 = new HashMap<>();
            // Joins the first and second category names with "、".
            categoryName = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
            entrance = SharedPrefUtils.getString(CommodityOrder.this, "recharge_amount", "recharge_amount", "");
            if (!StringUtils2.isBlank(categoryName)) {
                rechargeAmount6.put("类目名称", categoryName);

            }
            if (!StringUtils2.isBlank(entrance)) {
                rechargeAmount6.put("入口", entrance);
            }
            rechargeAmount6.put("充值金额", String.valueOf(pageGolds.get(i).getFee()));
            String.valueOf(pageGolds.get(i).getFee());
            MobclickAgent.onEvent(CommodityOrder.this, "action_switch_recharge_amount", rechargeAmount6);
            // The selection is recorded before the dialog opens, so handlePaymentClick sees the
            // new amount and goodsId.
            selectGoods(i);
            goldAdapter.setSelectedPosition(i);
            goldAdapter.notifyDataSetChanged();

            showQuickPayDialog();
        }
    }

    /**
     * Binds the views and listeners and puts the empty layout into its loading state until
     * loadGoldBalance responds.
     */
    private void initViews() {
        KJScrollView kj_scoll = (KJScrollView) findViewById(R.id.kj_scoll);
        kj_scoll.setFocusable(true);
        kj_scoll.setFocusableInTouchMode(true);
        kj_scoll.requestFocus();

        goldText = (TextView) findViewById(R.id.tv_menu2);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.tab_gv);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        planImage = (ImageView) findViewById(R.id.iv_plance);  //活动打开图片
        planImage.setOnClickListener(this);
        closeImage = (ImageView) findViewById(R.id.iv_closed);   //特别页面关闭
        closeImage.setOnClickListener(this);

        backImage = (ImageView) findViewById(R.id.login1_back);
        backImage.setOnClickListener(this);

        // A logged-out user closes the page. finish only schedules the close, so onCreate still
        // goes on to call loadGoldBalance.
        if (BaseApplication.getInstance().isLoggedIn()) {
            userKey = BaseApplication.getInstance().getLoginUser().getCybevel_token();
        } else {//未登录则关闭页面
            finish();
        }
        // A retry from the empty layout takes either branch, and both return to the loading state
        // and reload the balance.
        emptyLayout.setOnRestListener(new OnResetListener() {
            @Override
            public void onReset() {
                if (emptyLayout.isIs_Filuer()) {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                    loadGoldBalance();
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                    loadGoldBalance();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back://返回

                finish();
                break;

            // Tapping the banner opens the study plan page. The close icon hides the banner and
            // itself until the next balance load.
            case R.id.iv_plance:
                openHelpWebPage();
                break;

            case R.id.iv_closed://关闭
                planImage.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the plan URL from fixed query parameters and the current user id, then opens it in
     * CommonWebViewActivity with two empty strings.
     */
    private void openHelpWebPage() {
        int uid = BaseApplication.getInstance().getUserId();
        String url = ApiUrls.goldStudyPlanPageUrl + "?spitem_id=1&appKey=TQ&uid=" + uid;
        CommonWebViewActivity.start(mContext, "", "", url);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the receiver for both recharge actions; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("RECHARGEGOLD_COLSE");
        intentFilter.addAction(" RECHARGE_FAILURE");
        registerReceiver(rechargeReceiver, intentFilter);
        setContentView(R.layout.activity_comm_order);
        // The user id is read before initViews and loadGoldBalance, because the balance request
        // sends it.
        userId = BaseApplication.getInstance().getUserId();

        initViews();
        loadGoldBalance();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(rechargeReceiver);
        hideWaitDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值页面");
        MobclickAgent.onResume(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值页面");
        MobclickAgent.onPause(mContext);
        // Clearing the flag here means that after a payment app takes the foreground, the user
        // must tap a package again before paying again.
        isItemSelected = false;
    }

}
