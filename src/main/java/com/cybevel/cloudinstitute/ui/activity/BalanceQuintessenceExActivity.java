/*
 * Settlement page for unlocking an exam-point package with gold. onCreate registers with EventBus,
 * reads testitems_id, then fires two independent requests. A Volley POST to confirmOrderUrl
 * returns a CheckOrderBean that fills the package, discount and price views and sets payGold, and
 * a user info request returns a User whose gold later overrides the cached count. Tapping
 * rl_answer compares userGold with payGold: enough gold opens a confirmation dialog that posts the
 * buy request to submitPackageUrl, otherwise RechargeGoldCoinActivity opens. A successful buy
 * posts ExamPointEven, broadcasts UPDATA_GOLD, logs an analytics event and replaces this screen
 * with the payment success page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.PackageDetailBaseBinding;
import com.cybevel.cloudinstitute.event.CloseExamePonitBuyPageEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考点包详情
 */
public class BalanceQuintessenceExActivity extends DataBindingBaseActivity<PackageDetailBaseBinding> implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {

    /**
     * Sent as "type" in the confirm-order request; nothing else in this class changes it.
     */
    private int type = 5;
    private UserInfoModel userInfoModel;
    /**
     * Exam-point system id taken from the "testitems_id" extra; it is 0 when the extra is absent.
     */
    private int testItemsId;

    List<CheckOrderBean.BaseBean> baseList = new ArrayList<CheckOrderBean.BaseBean>();

    /**
     * Filled asynchronously by getUserInfoSuccess; while it is null, checkGoldEnough uses the gold
     * count from the confirm-order response.
     */
    public User user;
    /**
     * Set only after a response with code 1; while it is null, requestBuy sends package id 0.
     */
    private CheckOrderBean checkOrder;
    //  用户拥有的金币数
    private int userGold;
    //  需要支付的金币
    private int payGold;
    private String packageTitle;


    //  用户等级名称
    private String levelsName;
    //  用户等级
    private String userLevels;
    //   金币折扣数
    private String discountGold;
    //  判断用户等级是否为0
    boolean isLevelZero;
    //  判断折扣是否是10
    private boolean isDiscountTen;
    /**
     * Undiscounted package price in gold, shown as the crossed-out original price when a discount
     * applies.
     */
    private int packageIntegral;
    private BargainBean bargain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("CHANGE_GOLD");
        intentFilter.addAction(" UPDATA_BLANCE");
        EventBus.getDefault().register(this);
        getTitleBar().setTitle("结算");
        // Retrying from the error layout reloads only the order, and only for a logged-in user;
        // otherwise it sends the user to sign-in.
        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                if (BaseApplication.getInstance().isLoggedIn()) {
                    requestCheckOrder();
                } else {
                    ToastUtil.showCustomToast(BaseApplication.getAppContext(), "未登录，请重新登录");
                    ActivityNavigator.startSignInActivity(BaseApplication.getAppContext());
                }
            }
        });
        initModel();
        initIntent();
        initViews();
        // The two requests run in parallel and may finish in either order; checkGoldEnough reads
        // whichever gold value is available when the button is tapped.
        requestCheckOrder();
        requestUserInfo();
    }

    private void initModel() {
        userInfoModel = new UserInfoModel(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the onPageEnd call in onPause so the analytics page timing
        // pairs up.
        MobclickAgent.onPageStart("充值购买"); // 统计页面
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a buy dialog that is still showing if the screen closes before the response
        // arrives.
        hideWaitDialog();
        EventBus.getDefault().unregister(this);
    }

    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            testItemsId = intent.getIntExtra("testitems_id", 0);
        }
    }

    public void initViews() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        binding.blanceBottom2.rlAnswer.setOnClickListener(this);
        // false shows the error layout, which is in its loading state, and hides llCenterAdd.
        setLoadingState(false);
    }

    /**
     * 数据
     */
    private void requestCheckOrder() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(userId));
        params.put("type", String.valueOf(type));
        params.put("testitemsId", String.valueOf(testItemsId));
        // Volley delivers both listeners on the main thread, so they update views directly.
        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(
                Request.Method.POST, ApiUrls.baseUrl + ApiUrls.confirmOrderUrl,
                CheckOrderBean.class, params,
                new Response.Listener<CheckOrderBean>() {

                    @Override
                    public void onResponse(CheckOrderBean checkOrderBean) {
                        handleCheckOrder(checkOrderBean);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setLoadingState(false);
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }

                });

        // Sets a 20-second timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    protected void handleCheckOrder(CheckOrderBean checkOrder) {
        if (checkOrder != null) {
            int code = checkOrder.getCode();
            // Code 1 binds the order and keeps it for requestBuy; setLoadingState(false) makes the
            // error layout visible, and it is then switched to its hidden type.
            if (code == 1) {
                setLoadingState(false);
                bindCheckOrder(checkOrder);
                this.checkOrder = checkOrder;
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            } else {
                // Any other code shows llCenterAdd and hides the error layout before setting its
                // error type.
                setLoadingState(true);
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        } else {
            setLoadingState(false);
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    private void bindCheckOrder(CheckOrderBean checkOrder) {
        CheckOrderBean.TestItem testItem = checkOrder.getTestitems();
        String nameString = "";
        //  考点体系难度
        float rate = 0;
        if (testItem != null) {
            nameString = testItem.getName();
            rate = testItem.getRate();
        }
        binding.tvTip.setText("您需要通过购买考点包解锁\"" + nameString + "\"考点。");
        binding.rating.setRating(rate);
        userGold = checkOrder.getUserGold();
        // updateDiscountView compares this stripped string with "10" and shows it in the discount
        // label.
        discountGold = StringUtils2.stripTrailingZeros(String.valueOf(checkOrder.getDiscountGold()));
        levelsName = checkOrder.getLevelsName();
        userLevels = checkOrder.getUserLevels();
        /*设置优惠信息*/
        updateDiscountView();
        binding.blanceBottom2.quantity.setText("1");
        //  邀请
        binding.blanceBottom2.inviteText.setVisibility(View.GONE);
        //  它的考点包信息
        PackageInfo packageInfo = checkOrder.getPackageInfo();
        String packageTitle = "";
        if (packageInfo != null) {
            String title = packageInfo.getTitle();
            packageIntegral = packageInfo.getIntegral();
            int shareNum = packageInfo.getShare_num();
            if (!StringUtils2.isBlank(title)) {
                // Titles longer than 15 characters are cut to their first 15 plus "..."; shorter
                // non-blank titles also get "..." appended; a blank title leaves the label empty.
                if (title.length() > 15) {
                    //截取一下
                    packageTitle = title.substring(0, 15) + "...";
                } else {
                    packageTitle = title + "...";
                }
            }
            // The invitation alternative is shown only for a positive share count.
            if (shareNum > 0) {
                binding.blanceBottom2.inviteText.setVisibility(View.VISIBLE);
                binding.blanceBottom2.inviteText.setText("或邀请注册" + shareNum + "次");
            } else {
                binding.blanceBottom2.inviteText.setVisibility(View.GONE);
            }
            // At level 0 the user pays the full integral and no original price is shown.
            if (isLevelZero) {

                //  设置需要支付的值
                payGold = packageIntegral;
                binding.blanceBottom2.originalPrice.setVisibility(View.GONE);
            } else {
                // discountGold is on a ten-point scale: an integral of 99 at 8.5 gives 99 × 8.5 /
                // 10 = 84.15, which the int cast truncates to 84 gold.
                payGold = (int) (packageIntegral * Double.valueOf(checkOrder.getDiscountGold()) / 10.0);
                //  原价

                binding.blanceBottom2.originalPrice.setText(packageIntegral + "");
                binding.blanceBottom2.originalPrice.setVisibility(View.VISIBLE);
                binding.blanceBottom2.originalPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
            }
            binding.blanceBottom2.payPrice.setText("" + payGold);

            binding.blanceBottom2.payPrice.setTextColor(ResourceUtil.getColor(R.color.black));
            binding.blanceBottom2.payPrice.getPaint().setFakeBoldText(true);

            binding.blanceBottom2.pointCount.setText("共" + packageInfo.getTestitemsCount() + "个考点");
            //  设置考点包名字
            binding.tvPackageTitle.setText(packageTitle);

            binding.tvTestItemCount.setText(packageInfo.getTestitemsCount() + "个");
        }
    }

    private void requestUserInfo() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The result arrives in getUserInfoSuccess or getUserInfoFailure.
        userInfoModel.getUserInfo(categoryId, 0, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checked-state change re-runs the gold check, which relabels the buy button.
        checkGoldEnough();
    }

    /**
     * 设置购买 或者数据加载
     */
    private void setLoadingState(boolean state) {
        // true shows llCenterAdd and hides the error layout; false does the reverse.
        if (state) {
            binding.llCenterAdd.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
        } else {
            binding.llCenterAdd.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //  立即充值(立即解锁)
            case R.id.rl_answer:
                //  检查金币是否已经足够
                if (checkGoldEnough()) {
                    showConfirmDialog();
                } else {
                    gotoRecharge();
                }
                break;

        }
    }

    /**
     * 展示 确认购买对话框
     */
    private void showConfirmDialog() {
        // Buying starts only when the dialog's ensure listener fires.
        final DeleteSubjectDialog dialog = new DeleteSubjectDialog(activity);
        //  设置确认 取消按钮
        dialog.setEnsureTextColor(R.color.y_bg_main_blue);
        dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_blue);
        dialog.setCancelTextColor(R.color.black);
        dialog.setCancelBackgroundResource(R.drawable.shape_big_white_black);
        dialog.setTexts("您是否确认购买考点?", "确定", "取消");
        dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                startBuy();
            }
        });
        dialog.show();
    }

    /**
     * 检查金币是否够
     */
    private boolean checkGoldEnough() {
        // Gold from the user info request takes precedence over the value from the confirm-order
        // response.
        if (user != null) {
            userGold = user.getUserGold();
        }
        // Equal amounts count as enough: 84 gold against a payGold of 84 unlocks.
        if (userGold >= payGold) {
            //  充值后立即解锁
            binding.blanceBottom2.buyButton.setText("立即解锁");
            return true;
        } else {

            //  立即充值
            binding.blanceBottom2.buyButton.setText("立即充值");
            return false;
        }
    }

    /**
     * 如果金币不够，去充值界面充值
     */
    private void gotoRecharge() {
        startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
    }

    /**
     * 开始购买
     */
    private void startBuy() {
        // waitDialog is dismissed by hideWaitDialog in handleOrder, in the error listener, or in
        // onDestroy.
        waitDialog = LoadingDialog.create(this, R.string.progress_buy);
        waitDialog.show();
        requestBuy();
    }

    /**
     * 支付请求地址
     */
    String payUrl;

    /**
     * 购买请求
     */
    private void requestBuy() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HttpParamsMap();
        // Stays 0 when no confirm-order response with code 1 has been kept.
        int packageId = 0;
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                packageId = packageInfo.getId();
            }
        }
        int uid = BaseApplication.getInstance().getUserId();
        // submitPackageUrl is used as is, without the baseUrl prefix that requestCheckOrder adds.
        payUrl = ApiUrls.submitPackageUrl;

        params.put("packageId", String.valueOf(packageId));
        params.put("uid", String.valueOf(uid));
        params.put("unitType", String.valueOf(1));
        // 请求
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(
                Request.Method.POST, payUrl, OrderBean.class, params,
                new Response.Listener<OrderBean>() {

                    @Override
                    public void onResponse(OrderBean orderBean) {
                        handleOrder(orderBean);
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                        Logger.logError(TAG, "onErrorResponse" + error.toString());
                        ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                    }

                });
        request.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    protected void handleOrder(OrderBean orderBean) {
        hideWaitDialog();
        if (orderBean != null) {
            // Only code 1 counts as a successful purchase; other codes show a retry toast and
            // leave the page open.
            if (orderBean.getCode() == 1) {
                //  支付成功
                onPaySuccess(orderBean);
            } else {
                ToastUtil.showCustomToast(activity, "支付失败，请重新支付!");
            }
        } else {
            ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
        }
    }

    /**
     * 更新金币数量
     */
    protected void sendGoldBroadcast() {
        Intent intent = new Intent("UPDATA_GOLD");
        sendBroadcast(intent);
    }

    /**
     * 支付成功
     */
    protected void onPaySuccess(OrderBean order) {
        if (order == null) {
            ToastUtil.showCustomToast(activity, "支付失败，请重新支付!");
            return;
        }
        // Posted with refresh set to true for any EventBus subscriber, before the gold broadcast
        // and before this page closes.
        ExamPointEven even = new ExamPointEven();
        even.setRefresh(true);
        EventBus.getDefault().post(even);
        sendGoldBroadcast();

        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
        Bundle bundle = new Bundle();
        // The order goes into the bundle twice, under "base" and under "OrderBean".
        bundle.putSerializable("base", order);
        String selectedCategory = SpUtil.getString(activity, "seletecd_category");

        HashMap<String, String> category = new HashMap<String, String>();
        // String.valueOf turns a missing saved category into the text "null" instead of failing.
        category.put("category", String.valueOf(selectedCategory));

        // package_title is added to the analytics event only when the packageTitle field is
        // non-blank.
        if (!StringUtils2.isBlank(packageTitle)) {
            category.put("package_title", packageTitle);
        }

        MobclickAgent.onEvent(activity, "event_exame_isbuy_success", category);
        bundle.putSerializable("OrderBean", order);

        intent.putExtras(bundle);

        startActivity(intent);

        // Finishing keeps back navigation from returning to the settlement page after the
        // purchase.
        finish();
    }


    @Override
    public void getUserInfoSuccess(UserInfo data) {
        // Only stores the user; the gold check and button label update on the next tap or
        // checked-state change.
        this.user = data.getUser();
    }

    @Override
    public void getUserInfoFailure() {

    }

    /**
     * 设置优惠价格
     */
    private void updateDiscountView() {

        // A level of "0" or a discount of "10" hides every discount view and the original price;
        // otherwise the label shows the level name and the discount.
        isLevelZero = "0".equals(userLevels);
        isDiscountTen = "10".equals(discountGold);
        if (isLevelZero || isDiscountTen) {
            //  隐藏优惠信息的Tv
            binding.tvDiscount2.setVisibility(View.GONE);
            binding.llDiscount.setVisibility(View.GONE);
            //不显示原价
            binding.blanceBottom2.originalPrice.setVisibility(View.GONE);
        } else {
            //  当各种条件都不满足的时候
            binding.tvDiscount2.setText("优惠1：" + levelsName + "特权，享" + discountGold + "折");
            binding.blanceBottom2.originalPrice.setVisibility(View.VISIBLE);
        }
    }


    //考点包购买成功之后关闭当前页面
    public void onEventMainThread(CloseExamePonitBuyPageEvent examePonitBuyPageEvent) {
        // Closes this page whenever the event is posted.
        if (examePonitBuyPageEvent != null) {
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quintessence_exampoint;
    }
}
