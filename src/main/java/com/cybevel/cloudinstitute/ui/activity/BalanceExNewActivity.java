/*
 * Shows the unlock screen for a chapter package or a single test item, and lets the user buy it
 * with gold coins or, when the package allows it, with invite registrations. onCreate reads the
 * intent extras and sets itemId and payType from them. It then starts three independent loads:
 * user info for the remaining invite count, the group-buying offer, and the order check that
 * supplies the price, the balance and the share requirement. The order check fills the shared
 * fields integral, userGold, requiredGold, shareNum and packageInfo, which the click handlers
 * later read to choose between the pay-option dialog, the confirm dialog and the recharge page. A
 * successful purchase notifies other screens through EventBus and a broadcast, opens the
 * payment-result screen and closes this one, while a CHANGE_GOLD broadcast reruns all three loads.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceExNewBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.analysis.CourseTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons, error layout and pay-option dialog, and as the
 * UserInfoModel callback, so the user-info result comes back to this instance's user field.
 */
public class BalanceExNewActivity extends DataBindingBaseActivity<ActivityBalanceExNewBinding> implements UserInfoModel.GetUserInfoListener {

    /**
     * One map is shared by every CourseTracker event on this screen; trackPageView adds
     * secondCategoryName to it once, and every later event sends the same map.
     */
    private HashMap<String, String> trackParams = new HashMap<>();
    private PackageInfo packageInfo;
    private PackagePageList pageList;
    /**
     * Id sent to the order check: the package id from pageList, or testitemsId when that is
     * positive.
     */
    private int itemId;
    private int userId;
    private CheckOrderBean checkOrder;
    /**
     * 0 means a chapter package and 6 a single test item. It picks the id key in loadCheckOrder
     * and decides whether pageList is passed on after a purchase.
     */
    private int payType = 0;
    public User user;
    /**
     * List price in gold, taken from packageInfo; it stays 0 until an order check succeeds.
     */
    int integral;
    /**
     * Gold balance reported by the order check, compared with requiredGold in hasEnoughGold.
     */
    int userGold;
    private boolean goldChanged = false;
    private BalanceExModel balanceModel;
    private BulkPurchasing bulkPurchasing;//团购实体类
    private String discountText;

    private String levelsName;
    private String userLevels;
    private int discountedGold = 0;
    /**
     * Price after the level discount; it equals integral when noDiscount is true.
     */
    private int requiredGold;
    private UserInfoModel userInfoModel;
    private int categoryId;
    private int testitemsId;
    private boolean hasShare;
    private LinearLayout shareBuyLayout;
    private Button shareDeblockButton;
    private TextView closeView, shareCountView;
    private Button coinsBuyButton;
    private TextView coinsCountView;
    /**
     * Set by the pay-dialog buttons just before submitBuy (1 to pay with invite registrations, 0
     * to pay with gold) and sent unchanged by requestBuyOrder. The confirm-dialog path leaves it
     * at its previous value, which is 0 by default.
     */
    private int inviteCountType;
    private Dialog payDialog;
    /**
     * Invite registrations needed to unlock, copied from packageInfo when share_num is positive,
     * and compared with the user's remaining invite count.
     */
    private int shareNum;
    /**
     * Id of the shown group offer, passed to GroupBuyingActivity by the details button.
     */
    private int groupBuyingId;

    /**
     * On CHANGE_GOLD it reloads user info, the group offer and the order check, so the balance and
     * price are worked out again. The other registered action closes the screen.
     */
    private final BroadcastReceiver goldReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // isBlank screens out a null or empty action before equals is called on it.
            if (!StringUtils2.isBlank(action)) {
                if (action.equals("CHANGE_GOLD")) {
                    goldChanged = true;
                    loadUserInfo();
                    loadGroupPurchase();
                    loadCheckOrder();
                } else if (action.equals(" UPDATA_BLANCE")) {
                    finish();
                }
            }
        }
    };

    private BargainBean bargain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any load starts and unregistered in onDestroy. The
        // filter lists exactly the two action strings the receiver compares.
        IntentFilter intentFilter = new IntentFilter("CHANGE_GOLD");
        intentFilter.addAction(" UPDATA_BLANCE");
        registerReceiver(goldReceiver, intentFilter);

        // Order matters: readIntentExtras fills pageList and testitemsId, initParams derives
        // itemId and payType from them, and initViews reads pageList.
        readIntentExtras();
        initParams();
        initViews();

        // The model must exist before loadUserInfo calls it.
        initUserInfoModel();
        loadUserInfo();

        // The group-purchase load and the order check run in parallel; neither uses the other's
        // result.
        loadGroupPurchase();
        loadCheckOrder();
        trackPageView();
    }

    private void trackPageView() {
        trackParams.put("secondCategoryName", BaseApplication.getInstance().getSecondCategory());
        CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_click", trackParams);
    }

    private void initUserInfoModel() {
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * 获得Intent中的参数值
     */
    private void readIntentExtras() {
        Intent lastIntent = getIntent();
        if (lastIntent != null) {
            Bundle lastBundle = lastIntent.getExtras();
            if (lastBundle != null) {
                // Missing keys leave pageList null and both ids at -1, which initParams treats as
                // nothing to unlock.
                pageList = (PackagePageList) lastBundle.get("PackagePageList");
                categoryId = lastBundle.getInt("categoryId", -1);
                testitemsId = lastBundle.getInt("testitemsId", -1);

            }
        }
    }

    /**
     * 初始化参数
     */
    public void initParams() {
        if (pageList != null) {
            itemId = pageList.getId();
            payType = 0;
        }
        // A positive testitemsId overrides pageList. For example, with both present and
        // testitemsId 42, itemId becomes 42 and payType becomes 6.
        if (testitemsId > 0) {
            itemId = testitemsId;
            payType = 6;
        }

        userId = BaseApplication.getInstance().getUserId();

        // finish() only schedules the close; onCreate still goes on to run initViews and the loads
        // afterwards.
        if (pageList == null && testitemsId <= 0) {
            finish();
        }
    }

    /**
     * 初始化视图控件方法
     */
    public void initViews() {
        // Starts with the content and the loading layout visible and the order-error layout
        // hidden.
        showErrorState(false);
        getTitleBar().setTitle("解锁考点");
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);

        binding.btnItemBuy.setOnClickListener(this);
        binding.btnAllMore.setOnClickListener(this);

        // Sets the initial share-unlock visibility from the page list; onCheckOrderLoaded later
        // overrides it from the package's share_num.
        if (pageList != null) {
            boolean showShareButton = pageList.isShareLock();
            if (showShareButton) {
                binding.tvShareUnlock.setVisibility(View.VISIBLE);
            } else {
                binding.tvShareUnlock.setVisibility(View.GONE);
            }
        }

        // A retry from the error layout reloads the group offer and the order check only when the
        // user is logged in, and otherwise sends the user to sign-in. User info is not reloaded
        // here.
        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                BaseApplication application = BaseApplication.getInstance();
                if (application.isLoggedIn()) {
                    loadGroupPurchase();
                    loadCheckOrder();
                } else {
                    ToastUtil.showCustomToast(BaseApplication.getAppContext(), "未登录，请重新登录");
                    ActivityNavigator.startSignInActivity(BaseApplication.getAppContext());
                }
            }
        });
    }

    private void loadGroupPurchase() {
        // A new model is built on each call, including on every CHANGE_GOLD broadcast.
        balanceModel = new BalanceExModel(1);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing mBulkPurchasing) {
                // Only code 1 with a non-null group offer shows the block and stores
                // bulkPurchasing, which the details button needs. Every other outcome hides the
                // block and leaves any earlier bulkPurchasing in place.
                if (mBulkPurchasing != null) {
                    if (mBulkPurchasing.getCode() == 1 && mBulkPurchasing.getGroupBuying() != null) {
                        showGroupBuying(mBulkPurchasing);
                        setBulkPurchasing(mBulkPurchasing);
                    } else {
                        showGroupBuying(null);
                    }
                } else {
                    showGroupBuying(null);
                }

            }

            @Override
            public void RequstBulkPurError(BulkPurchasing mBulkPurchasing) {
                showGroupBuying(null);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {
                setBargain(bargainBean);
            }
        });
    }

    /**
     * 展示团购数据
     */
    private void showGroupBuying(BulkPurchasing mBulkPurchasing) {
        if(mBulkPurchasing!=null){

            BulkPurchasing.GroupBuying groupBuying = mBulkPurchasing.getGroupBuying();
            if (groupBuying != null) {
                // Kept so the details button can open this same offer.
                groupBuyingId = groupBuying.getId();
                binding.tvGroupSellInfo.setText("已有" + groupBuying.getSell_count() + "人购买,"
                        + groupBuying.getTotal_comment() + "人评论");
                binding.tvGroupPrice.setText("￥" + groupBuying.getSelling_price());
                binding.tvGroupSaved.setText("省" + groupBuying.getTimesaver_price() + "元");

                binding.tvGroupTestitemsCount.setText(String.valueOf(groupBuying.getTestitemsCount()));
                binding.tvGroupEssenceCount.setText(String.valueOf(groupBuying.getTestitemsEssenceCount()));

                if (!StringUtils2.isBlank(groupBuying.getCategoryName())) {
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    String text = "解锁" + groupBuying.getCategoryName() + "科目下所有考点";
                    // The offsets 2 and text.length() - 7 bracket the category name, since the
                    // prefix has 2 characters and the suffix 7. For example, a 2-character name
                    // gives an 11-character text and the range 2 to 4.
                    StringUtils2.applyColorAndStyleSpan(R.color.black, 2, text.length() - 7, binding.tvGroupTitle, text, bold);
                }
                binding.btnAllMore.setOnClickListener(this);

                binding.layoutGroupBuying.setVisibility(View.VISIBLE);
            } else {
                binding.layoutGroupBuying.setVisibility(View.GONE);
            }
        }else{
            binding.layoutGroupBuying.setVisibility(View.GONE);

        }
    }

    private void loadCheckOrder() {
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        // payType 0 sends itemId as packageId, and 6 sends it as testitemsId; uid and type are
        // always added.
        switch (payType) {
            case 0:
                params.put("packageId", String.valueOf(itemId));
                break;
            case 6:
                params.put("testitemsId",String.valueOf(itemId));
                break;
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("type", String.valueOf(payType));
        GsonRequest<CheckOrderBean> requestCheck = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class, params,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean checkOrderBean) {
                        // Code 1 fills the screen and keeps the bean, whose title is later used in
                        // the purchase analytics. Any other code shows only the order-error
                        // layout.
                        if (checkOrderBean != null) {
                            if (checkOrderBean.getCode() == 1) {
                                onCheckOrderLoaded(checkOrderBean);
                                BalanceExNewActivity.this.checkOrder = checkOrderBean;
                            } else {
                                showErrorState(true);
                                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                            }
                        } else {
                            showErrorState(false);
                            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorState(false);
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // 20-second timeout with one retry, the same policy the purchase request uses.
        requestCheck.setRetryPolicy(new DefaultRetryPolicy(20000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(requestCheck);
    }

    private void loadUserInfo() {
        // The result arrives through getUserInfoSuccess or getUserInfoFailure on this activity.
        userInfoModel.getUserInfo(categoryId, 0, this);
    }

    protected void onCheckOrderLoaded(CheckOrderBean orderBean) {
        // Without package info no fields change, but the loading layout is still hidden below.
        if (orderBean.getPackageInfo() != null) {
            packageInfo = orderBean.getPackageInfo();
            if (packageInfo != null) {
                integral = packageInfo.getIntegral();
            }
            userGold = orderBean.getUserGold();

            // discountText holds ten times the server value, with trailing zeros stripped, and is
            // used only in the level label.
            double discountGold = orderBean.getDiscountGold() * 10.0;//用户等级折扣
            discountText = StringUtils2.stripTrailingZeros(String.valueOf(discountGold));
            levelsName = orderBean.getLevelsName();
            userLevels = orderBean.getUserLevels();//用户等级0

            // This must run before the price step, because it sets noDiscount, which decides
            // whether the discount applies.
            updateLevelDiscount();
            requiredGold = integral;
            if (!noDiscount) {
                // Truncated toward zero. For example, integral 105 with discount 8 gives 84, and
                // with discount 9 it gives 94.5, stored as 94.
                discountedGold = (int) (integral * Double.valueOf(orderBean.getDiscountGold()) / 10);
                requiredGold = discountedGold;
            }
            binding.tvTestitemsCount.setText(String.valueOf(packageInfo.getTestitemsCount()));
            binding.tvEssenceCount.setText(String.valueOf(packageInfo.getTestitemsEssenceCount()));
            binding.tvRequiredGold.setText(String.valueOf(requiredGold));

            if (!StringUtils2.isBlank(packageInfo.getTitle())) {
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                String text = "解锁" + packageInfo.getTitle() + "章节下考点";
                // The suffix here has 5 characters, so the range 2 to text.length() - 5 covers
                // exactly the title.
                StringUtils2.applyColorAndStyleSpan(R.color.black, 2, text.length() - 5, binding.tvChapterTitle, text, bold);
            }
            // hasShare decides whether the buy button opens the pay-option dialog or goes straight
            // to the gold check.
            if (packageInfo.getShare_num() > 0) {
                hasShare = true;
            } else {
                hasShare = false;
            }
            if (packageInfo != null && packageInfo.getShare_num() > 0) {//需要分享解锁
                String shareUnlock = "或邀请注册 " + packageInfo.getShare_num() + "次";
                binding.tvShareUnlock.setVisibility(View.VISIBLE);
                binding.tvShareUnlock.setText(shareUnlock);
                shareNum = packageInfo.getShare_num();
            } else {
                binding.tvShareUnlock.setVisibility(View.GONE);
            }

        }
        // Runs even when package info is missing, so a code-1 response always removes the loading
        // state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    boolean noDiscount;

    private void updateLevelDiscount() {
        // A userLevels of "0" means no level privilege: the label is hidden and the full price is
        // charged. A null userLevels counts as discounted, because equals is called on the
        // literal.
        noDiscount = "0".equals(userLevels);
        if (!noDiscount) {
            binding.tvLevelDiscount.setVisibility(View.VISIBLE);
            binding.tvLevelDiscount.setText(levelsName + "特权已享" + discountText + "折");
        } else {
            binding.tvLevelDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * true shows only the order-error layout. false shows the content plus the empty/loading
     * layout, whose type the caller then sets.
     */
    private void showErrorState(boolean checkOrderNetError) {
        if (checkOrderNetError) {
            binding.layoutContent.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.layoutOrderError.setVisibility(View.VISIBLE);
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.layoutOrderError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_item_buy:// 点击购买选托购
                CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_buy_click", trackParams);

                // initParams only ever sets 0 or 6. With a share option the user picks a payment
                // in a dialog; otherwise the user buys after confirming if the gold suffices, or
                // goes to recharge.
                if (payType == 0 || payType ==6) {
                    if (hasShare) {
                        showSharePayDialog();
                    } else {
                        if (hasEnoughGold()) {
                            showBuyChapterDialog();
                        } else {
                            SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                            openRechargePage();
                        }
                    }
                } else {
                    showBuyChapterDialog();
                }

                break;
            case R.id.btn_all_more://团购详情
                // Does nothing until a successful group-purchase load has stored bulkPurchasing.
                if(bulkPurchasing==null){
                    return;
                }
                CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_knowmore_click", trackParams);
                Map<String, String> map = new HashMap<>();
                map.put("type", "团购");
                map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
                String groupName = "";
                if (groupBuying != null) {
                    groupName = groupBuying.getGroup_name();
                }
                if (!StringUtils2.isBlank(groupName)) {
                    map.put("GroupPurchase", groupName);
                }
                MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);
                Intent intent = new Intent(this, GroupBuyingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("groupBuyingId",groupBuyingId);
                startActivity(intent);

                break;
            // 选托购支付弹框
            case R.id.btn_share_deblock:// 邀请解锁
                // Pays with invites only when enough are left. For example, with shareNum 3 and 2
                // invites left, the invite web page opens instead of buying.
                inviteCountType = 1;
                int shareCount = 0;
                if (user != null) {
                    shareCount = user.getRestInviteCount();
                }
                if (user != null && shareCount>=shareNum){
                    submitBuy();
                }else{
                    // The invite page URL carries this user's id as the uid query parameter.
                    String inviteCodeUrl = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?" + "uid" + "=" + String.valueOf(userId);
                    CommonWebViewActivity.start(activity, "","分享有奖", inviteCodeUrl);
                }
                break;
            case R.id.btn_coins_buy:// 学金币支付
                inviteCountType = 0;
                if (hasEnoughGold()) {
                    submitBuy();
                } else {
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    openRechargePage();
                }
                break;
            case R.id.tv_close:
                // payDialog is set in showSharePayDialog, and the only tv_close listener is in
                // that dialog's view.
                payDialog.dismiss();
                break;
        }
    }

    private void showBuyChapterDialog() {
        // bindRight reports the confirm event and submits the purchase; onEnsure only reports the
        // cancel event and buys nothing.
        DeleteSubjectDialog dialog = new DeleteSubjectDialog(activity);
        dialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
        dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
        dialog.setEnsureTextColor(R.color.black);
        dialog.setCancelTextColor(R.color.y_bg_main_blue);

        dialog.setTexts("是否购买该章节？", "取消", "确定");
        dialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {
                CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_buy_confirm_click", trackParams);
                submitBuy();
            }
        });
        dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_buy_cancel_click", trackParams);
            }
        });
        dialog.show();
    }

    private void showSharePayDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated again on each call, so the view fields and payDialog always point at the newest
        // dialog.
        View payOptionView = inflater.inflate(R.layout.dialog_exam_point_pay_option, null);
        shareBuyLayout = (LinearLayout) payOptionView.findViewById(R.id.rl_share_buy_type);
        shareBuyLayout.setVisibility(View.VISIBLE);
        shareCountView = (TextView) payOptionView.findViewById(R.id.tv_share_count);
        // Without loaded user info the count shows 0, and the button offers invite purchase only
        // when shareNum is also 0.
        int shareCount = user != null ? user.getRestInviteCount() : 0;
        shareCountView.setText(shareCount + "次");
        shareDeblockButton = (Button) payOptionView.findViewById(R.id.btn_share_deblock);
        if (shareCount>=shareNum){
            shareDeblockButton.setText("邀请注册数购买");
        }else{
            shareDeblockButton.setText("邀请好友解锁");
        }
        shareDeblockButton.setOnClickListener(this);
        closeView = (TextView) payOptionView.findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
        coinsCountView = (TextView) payOptionView.findViewById(R.id.tv_coins_count);
        coinsCountView.setText(userGold + "学金币");
        coinsBuyButton = (Button) payOptionView.findViewById(R.id.btn_coins_buy);
        coinsBuyButton.setOnClickListener(this);
        payDialog = new Dialog(activity);
        // Hides the platform title view when the dialog has one, leaving only the inflated layout.
        View titleView = payDialog.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        payDialog.setContentView(payOptionView);
        payDialog.show();
    }

    private boolean hasEnoughGold() {
        // For example, a userGold of 90 against a requiredGold of 94 is false. Both fields are 0
        // before the order check, which makes this true.
        return userGold >= requiredGold;
    }

    private void openRechargePage() {
        Intent intent = new Intent(activity, RechargeGoldCoinActivity.class);
        startActivity(intent);
    }

    private void submitBuy() {
        // waitDialog is hidden again by both response handlers of requestBuyOrder and in
        // onDestroy.
        waitDialog = LoadingDialog.createDialog(this, R.string.progress_buy);
        waitDialog.show();
        Map<String, String> params = new HashMap<>();
        switch (payType) {
            case 0:// 0：选章购考点
                requestBuyOrder();
                break;
            case 6:
                requestBuyOrder();
                break;

        }
    }
    /**
     * packageId comes from the loaded packageInfo rather than itemId, so a successful order check
     * must come first. unitType is fixed at 1 for both pay types.
     */
    private void requestBuyOrder(){
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HttpParamsMap();

        String url = ApiUrls.submitPackageUrl;
        params.put("packageId", String.valueOf(packageInfo.getId()));
        params.put("inviteCountType", String.valueOf(inviteCountType));

        params.put("uid", String.valueOf(userId));
        params.put("unitType",String.valueOf(1));
        GsonRequest<OrderBean> requestBookOrder = new GsonRequest<>(Request.Method.POST, url, OrderBean.class, params,
                new Response.Listener<OrderBean>() {

                    @Override
                    public void onResponse(OrderBean orderBean) {
                        hideWaitDialog();
                        // Code 1 logs the purchase with the title from the stored checkOrder and
                        // then calls onOrderSuccess. Any other code only shows a toast and keeps
                        // the screen open.
                        if (orderBean.getCode() == 1) {
                            String name = "";
                            if (checkOrder != null) {
                                PackageInfo packageInfo = checkOrder.getPackageInfo();
                                if (packageInfo != null) {
                                    name = packageInfo.getTitle();
                                }
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "单个章节");
                            map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                            if (!StringUtils2.isBlank(name)) {
                                map.put("BuyInfo", name);
                            }
                            MobclickAgent.onEvent(BalanceExNewActivity.this, "action_sucePurchase_examiPoint", map);

                            onOrderSuccess(orderBean);
                        } else {
                            ToastUtil.showCustomToast(activity, "支付失败，请重新支付!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                Logger.logError(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
            }
        });
        requestBookOrder.setRetryPolicy(new DefaultRetryPolicy(20000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(requestBookOrder);
    }

    protected void sendGoldUpdateBroadcast() {
        // UPDATA_GOLD is not one of the actions this screen's receiver listens for, so it does not
        // trigger its own reload.
        Intent intent = new Intent("UPDATA_GOLD");//发送自定义广播
        sendBroadcast(intent);
    }

    protected void onOrderSuccess(OrderBean order) {
        if (order != null) {
            // The refresh event is posted before this screen closes, so subscribers can reload
            // their unlock state.
            ExamPointEven even = new ExamPointEven();
            even.setRefresh(true);
            EventBus.getDefault().post(even);
            sendGoldUpdateBroadcast();
            CourseTracker.reportEventWithParams("bkt_study_unlocktestingcentre_chapterandall_buy_success_click", trackParams);
            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
            // Passes timeline_id on from this screen's intent, defaulting to 0.
            intent.putExtra("timeline_id", getIntent().getIntExtra("timeline_id", 0));
            Bundle bundle = new Bundle();
            // The same order is put under both "base" and "OrderBean".
            bundle.putSerializable("base", order);
            // The page list is passed on only for chapter purchases, not for single test items.
            if (payType == 0)
                bundle.putSerializable("PackagePageList", pageList);
            String ss = SpUtil.getString(activity, "seletecd_category");

            HashMap<String, String> s = new HashMap<>();
            s.put("category", String.valueOf(ss));
            s.put("package_title", order.getProductName());
            MobclickAgent.onEvent(activity, "event_exame_isbuy_success", s);

            bundle.putSerializable("OrderBean", order);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCustomToast(activity, "支付失败，请重新支付!");
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo info) {
        // Kept for the remaining invite count. A failure leaves the previous user, null at first,
        // which the click code treats as 0 invites.
        user = info.getUser();
    }

    @Override
    public void getUserInfoFailure() {

    }

    public void setBargain(BargainBean bargain) {
        this.bargain = bargain;
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("解锁考点"); // 统计页面
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("解锁考点");
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, then calls hideWaitDialog as the response
        // handlers do.
        unregisterReceiver(goldReceiver);
        hideWaitDialog();
    }

    @Override
    protected int getActivityName() {
        // Returns the layout resource id for this screen, not a name.
        return R.layout.activity_balance_ex_new;
    }

}
