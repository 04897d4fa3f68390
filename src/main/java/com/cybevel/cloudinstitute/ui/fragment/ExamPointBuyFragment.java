/*
 * Sells the exam-point package that unlocks one test item, paid with the user's gold.
 * onViewCreated reads the test item id and posts a confirm-order request; a code-1 reply is shown
 * by showPackageInfo, which with updateDiscountViews works out the member discount and price, and
 * the reply is kept in checkOrderBean. Tapping the buy row sends signed-out users to sign-in,
 * users without enough gold to recharge, and others to a confirm dialog whose OK runs startBuy and
 * requestOrder. A code-1 order reply goes to handleOrder, which posts unlock events and opens the
 * payment success screen.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.PackageDetailBaseBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 购买点知识内容
 */
public class ExamPointBuyFragment extends BaseDataBindingFragment<PackageDetailBaseBinding>
        implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {
    String orderUrl;
    /**
     * Filled by getUserInfoSuccess; when present, its gold replaces the value from the confirm
     * reply in updateBuyButton.
     */
    private User user;
    /**
     * Set only on a code-1 confirm reply; requestOrder reads the package id from it and sends none
     * while it is null.
     */
    private CheckOrderBean checkOrderBean;
    /**
     * Both stay 0 until filled, and 0 >= 0 counts as enough gold in updateBuyButton.
     */
    private int userGold, requiredGold;
    private CustomDialog.Builder dialogBuilder;
    private int testItemId;
    /**
     * Sent as the type parameter of the confirm-order request.
     */
    private int payType = 5;

    /**
     * Set by updateDiscountViews when userLevels is "0"; showPackageInfo reads it right after that
     * call to choose between the full and the discounted price.
     */
    boolean isNoLevel;//true代表用户没有优惠
    private String discountRate, userLevels, levelsName;
    private int discountedPrice, integral;
    /**
     * Set when discountRate is exactly "10"; it only decides whether the discount views are
     * hidden.
     */
    private boolean isFullPrice;//表示没有优惠  100%

    /**
     * Stores the test item id in the arguments so it survives fragment recreation; onViewCreated
     * reads it back under the same key.
     */
    public static ExamPointBuyFragment newInstance(int id) {
        Bundle args = new Bundle();
        ExamPointBuyFragment fragment = new ExamPointBuyFragment();
        args.putInt("INTENT_KEY_TEST_ITEM_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments getArguments() returns null and this line throws NullPointerException;
        // newInstance is the shown way to supply them.
        testItemId = getArguments().getInt("INTENT_KEY_TEST_ITEM_ID");
        bindClickListener(view);
        loadCheckOrder();
    }

    private void bindClickListener(View view) {
        binding.blanceBottom2.rlAnswer.setOnClickListener(this);
    }

    /**
     * 确认订单接口
     */
    private void loadCheckOrder() {
        int uid = BaseApplication.getInstance().getUserId();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(payType));
        params.put("testitemsId", String.valueOf(testItemId));
        GsonRequest<CheckOrderBean> request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class, params,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean response) {
                        // Only code 1 counts as success. Any other code, like a network error,
                        // calls setErrorType(NETWORK_ERROR) instead of HIDE_LAYOUT.
                        if (1 == response.getCode()) {
                            showPackageInfo(response);
                            checkOrderBean = response;
                            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        } else {
                            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });

        // Volley waits 20 seconds, retries once, and with a multiplier of 1.0 the retry also gets
        // 20 seconds before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                1, 1.0f));
        requestQueue.add(request);
    }

    private void showPackageInfo(CheckOrderBean data) {
        // A code-1 reply is expected to carry testitems and packageInfo; a null one throws
        // NullPointerException here.
        binding.tvTip.setText("您需要通过购买考点包解锁\"" + data.getTestitems().getName() + "\"考点。");
        binding.rating.setRating(data.getTestitems().getRate());
        binding.tvTestItemCount.setText(data.getPackageInfo().getTestitemsCount() + "个");
        int packageTitleLen = data.getPackageInfo().getTitle().length();
        int packageNameLen = String.valueOf(data.getPackageInfo().getIntegral()).length();
        int shareNum = data.getPackageInfo().getShare_num();
        userGold = data.getUserGold();
        // The stripped text is what updateDiscountViews compares with "10" and shows in the
        // discount label.
        discountRate = StringUtils2.stripTrailingZeros(String.valueOf(data.getDiscountGold()));
        levelsName = data.getLevelsName();
        userLevels = data.getUserLevels();
        this.integral = data.getPackageInfo().getIntegral();
        //更新优惠布局
        updateDiscountViews();
        // The invite option appears only for a positive share count, e.g. 3 shows "或邀请注册3次".
        if (shareNum > 0) {
            binding.blanceBottom2.tvInvite.setVisibility(View.VISIBLE);
            binding.blanceBottom2.tvInvite.setText("或邀请注册" + shareNum + "次");
        } else {
            binding.blanceBottom2.tvInvite.setVisibility(View.GONE);
        }
        String packageTitle;
        int packageCharacters = 15;
        // Titles longer than 15 characters are cut to their first 15, so a 20-character title
        // keeps 15 plus the ellipsis.
        if (packageTitleLen > packageCharacters) {
            packageTitle = data.getPackageInfo().getTitle().substring(0, packageCharacters) + "...";
        } else {
            packageTitle = data.getPackageInfo().getTitle() + "...";
        }
        if (isNoLevel) {
            this.discountedPrice = integral;
            binding.blanceBottom2.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            // The discount is in tenths, so the price is integral × discount / 10, truncated by
            // the int cast: 200 at 8.5 gives 170, and 99 at 8.8 gives 87.12, shown as 87.
            double discount = Double.valueOf(data.getDiscountGold());
            this.discountedPrice = (int) (this.integral * discount / 10.0);
            binding.blanceBottom2.tvOriginalPrice.setText(integral + "");
            binding.blanceBottom2.tvOriginalPrice.setVisibility(View.VISIBLE);
            // The strike-through marks the undiscounted price shown next to the discounted one.
            binding.blanceBottom2.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        binding.blanceBottom2.tvPrice.setTextColor(ResourceUtil.getColor(R.color.black));
        binding.blanceBottom2.tvPrice.getPaint()
                .setFakeBoldText(true);
        binding.blanceBottom2.tvPrice.setText(discountedPrice + "");
        binding.blanceBottom2.tvPointCount.setText("共" + data.getPackageInfo().getTestitemsCount() + "个考点");
        binding.tvPackageTitle.setText(packageTitle);
    }


    /**
     * Asks for confirmation before gold is spent; OK starts the purchase and then closes the
     * dialog, Cancel only closes it.
     */
    private void showBalanceDialog() {
        dialogBuilder = new CustomDialog.Builder(context2);
        dialogBuilder.setTitle(R.string.balance_tip);
        dialogBuilder.setMessage(R.string.balance_msg);
        dialogBuilder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startBuy();
                        dialog.dismiss();
                    }
                });
        dialogBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog builder = dialogBuilder.create();
        builder.show();
    }

    /**
     * Takes userGold from the fetched user when there is one and requiredGold from the package
     * integral, then labels the button and returns whether userGold >= requiredGold; 150 against
     * 200 gives false and the recharge label.
     */
    private boolean updateBuyButton() {
        if (null != user) {
            userGold = user.getUserGold();
        }
        if (null != checkOrderBean) {
            PackageInfo packageInfo = checkOrderBean.getPackageInfo();
            if (null != packageInfo) {
                requiredGold = packageInfo.getIntegral();
            }
        }
        if (userGold >= requiredGold) {
            binding.blanceBottom2.tvBuyButton.setText("立即解锁");
            return true;
        } else {
            binding.blanceBottom2.tvBuyButton.setText("立即充值");
            return false;
        }
    }

    private void openRechargeActivity() {
        startActivity(new Intent(context2, RechargeGoldCoinActivity.class));
    }

    private void startBuy() {
        // Both callbacks of requestOrder call dismissDialog before doing anything else, which
        // closes this loading dialog.
        loadingDialog = LoadingDialog.create(context2, R.string.progress_buy);
        loadingDialog.show();
        requestOrder();
    }

    /**
     * 请求订单提交接口,提交完成订单后跳转到购买成功界面
     */
    private void requestOrder() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HttpParamsMap httpParams = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        orderUrl = ApiUrls.submitPackageUrl;
        if (null != checkOrderBean) {
            PackageInfo packageInfo = checkOrderBean.getPackageInfo();
            int packageId = 0;
            if (null != packageInfo) {
                packageId = packageInfo.getId();
            }
            // packageId is sent only when positive; with no confirm reply or a zero id the order
            // goes out with just uid and unitType.
            if (0 < packageId) {
                httpParams.put("packageId", String.valueOf(packageId));
            }
        }
        httpParams.put("uid", String.valueOf(uid));
        httpParams.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<>(Request.Method.POST, orderUrl, OrderBean.class,
                httpParams, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                dismissDialog();
                if (1 == response.getCode()) {
                    handleOrder(response);
                } else {
                    ToastUtil.showCustomToast(context2, "支付失败，请重新支付!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                Logger.logError(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(context2, "获取信息失败,请检查网络!");
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * 处理订单，通知精华页面解锁，显示解锁成功界面
     *
     * @param data 订单信息
     */
    protected void handleOrder(OrderBean data) {
        // Two events go out before the screen change: MarrowPaySuccessEvent with the test item id,
        // and ExamPointEven with refresh set, for any subscribers to act on.
        if (null != data) {
            MarrowPaySuccessEvent d = new MarrowPaySuccessEvent();
            d.testItemId = testItemId;
            EventBus.getDefault().post(d);

            //刷新考点界面解锁
            ExamPointEven event = new ExamPointEven();
            event.setRefresh(true);
            EventBus.getDefault().post(event);
            //跳转到购买成功界面
            Intent intent = new Intent(context2, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();
            // The same order bean is put under two keys, "base" and "OrderBean"; putSerializable
            // needs OrderBean to be Serializable.
            bundle.putSerializable("base", data);
            bundle.putSerializable("OrderBean", data);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showCustomToast(context2, "支付失败，请重新支付!");
        }
    }

    /**
     * Hides every discount view when userLevels is "0" or the rate is "10"; otherwise shows a
     * label such as levelsName + "特权，享8.5折" for a rate of 8.5.
     */
    private void updateDiscountViews() {
        //是否是 0：没有等级优惠
        //是否是10折
        isNoLevel = "0".equals(userLevels);
        isFullPrice = "10".equals(discountRate);
        if (isNoLevel || isFullPrice) {
            binding.tvDiscount2.setVisibility(View.GONE);
            binding.llDiscount.setVisibility(View.GONE);
            binding.blanceBottom2.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            String disCount = "优惠1：";
            String discount = levelsName + "特权，享" + discountRate + "折";
            binding.tvDiscount2.setText(disCount + discount);
            binding.blanceBottom2.tvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked change only relabels the button; the returned flag is ignored here.
        updateBuyButton();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Only stores the user; the button label is recomputed on the next tap or checked change.
        user = userInfo.getUser();
    }

    /**
     * A failure keeps the previous user, so the gold from the confirm reply stays in use.
     */
    @Override
    public void getUserInfoFailure() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_answer:
                // A user id above 0 means a user is signed in.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    if (updateBuyButton()) {
                        showBalanceDialog();
                    } else {
                        openRechargeActivity();
                    }
                } else {
                    ActivityNavigator.startSignInActivity(context2);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name must be passed to onPageEnd in onPause for the analytics pair to
        // match.
        MobclickAgent.onPageStart("考点学习详情购买页");
        MobclickAgent.onResume(context2);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点学习详情购买页");
        MobclickAgent.onPause(context2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quintessence_exampoint;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }
}
