/*
 * Checkout screen that lets a logged-in user spend their gold balance on one item: a package, a
 * test paper, a book or a course. The launch extras fix the item and an itemType code of 0, 1, 2
 * or 4. onCreate and onResume both send a confirm-order request, which shows the price against the
 * balance and reveals the buy button when the balance covers it, and a group-buying lookup, which
 * fills an optional offer card and starts its countdown. Pressing buy shows a loading dialog and
 * posts to the submit URL for the item type. A successful order broadcasts updates and opens the
 * payment-success screen. A background thread feeds one message per second to a main-thread
 * Handler that ticks and redraws the group-buy countdown.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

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
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.databinding.ActivityVideoBalanceBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.UpgradedDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.alipay.sdk.pay.demo.AliPayHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 套餐、试卷、书籍、课程的购买结算页
 */
public class VideoBalanceActivity extends DataBindingBaseActivity<ActivityVideoBalanceBinding> {


    /**
     * Tag for both the Log and Logger calls in this class.
     */
    private String logTag = "VideoBalanceActivity";
    /**
     * Token of the logged-in user, filled by initExtras; when no user is logged in the activity
     * finishes instead.
     */
    private String sessionKey;
    /**
     * Order id read from shared preferences in payCallback.onSuccess and handed to queryOrder.
     */
    private String orderId;
    /**
     * Id of the item being bought, taken from whichever extra initExtras matched last; sent as the
     * id parameter of the confirm and submit requests.
     */
    private int itemId;
    private String itemTitle;
    /**
     * Item kind code: 0 package, 1 test paper, 2 book, 4 course. It selects the request keys in
     * loadCheckOrder, the submit method in pay and the extra forwarded in onOrderPaid; 0 is also
     * the fallback when no extra matches.
     */
    private int itemType = 0;
    /**
     * Current user id from BaseApplication, sent as "uid" with every confirm and submit request.
     */
    private int uid;
    /**
     * Launch extras; normally only one is non-null, and it decides itemId, itemTitle and itemType.
     */
    private PackageData packageData;
    private PackagePageList packagePageList;
    private PageTest pageTest;
    private BookData bookData;
    /**
     * Package details taken from the last confirm-order response that carried them.
     */
    private PackageInfo packageInfo;
    private CoursePageList coursePageList;
    /**
     * Bargain data delivered through the group-purchase model's RequstBargain callback.
     */
    private BargainBean bargain = null;
    /**
     * Called from the group-purchase callback to store the bargain result.
     */
    public void setBargain(BargainBean bargain) {
        this.bargain = bargain;
    }
    /**
     * Registers the broadcast receiver before any loading, so a gold-change broadcast during the
     * first requests already triggers a reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both actions go to balanceReceiver: CHANGE_GOLD_VIDEOBALANCE reloads the order info and
        // UPDATA_VIDEO_BLANCE closes the screen.
        IntentFilter filter = new IntentFilter("CHANGE_GOLD_VIDEOBALANCE");
        filter.addAction("UPDATA_VIDEO_BLANCE");
        // 接收广播
        registerReceiver(balanceReceiver, filter);
        // Retry from the error layout shows the loading state again and repeats both requests.
        binding.emptyLayout.setOnRestListener(new OnFinishCallback() {

            @Override
            public void onFinish() {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadCheckOrder();
                loadGroupPurchase();
            }
        });
        getTitleBar().setTitle("结算");
        // initExtras must run before any load, because loadCheckOrder builds its parameters from
        // itemType and itemId. A finish() inside initExtras does not return from here, so
        // initViews and the loads below still run.
        initExtras();
        initViews();

        // onResume runs right after onCreate and calls both loads again, so the first display
        // sends each request twice.
        loadCheckOrder();
        loadGroupPurchase();
    }

    /**
     * Reads the extras in a fixed order. Each non-null one overwrites the fields set by the ones
     * before it, so with both PackageData and BookData present itemType ends as 2.
     */
    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        packageData = (PackageData) bundle.get("PackageData");
        pageTest = (PageTest) bundle.get("pageTest");
        coursePageList = (CoursePageList) bundle.get("CoursePageList");
        packagePageList = (PackagePageList) bundle.get("PackagePageList");
        bookData = (BookData) bundle.get("BookData");

        // Only PackageData sets isPackage to true. onOrderPaid uses this flag to tell the two
        // package sources apart, since both use itemType 0.
        if (packageData != null) {
            itemId = packageData.getPackageInfo().getId();
            itemTitle = packageData.getPackageInfo().getTitle();
            isPackage = true;
            itemType = 0;
        }
        if (pageTest != null) {
            itemId = pageTest.getId();
            itemTitle = pageTest.getName();
            itemType = 1;
        }
        // PackagePageList also maps to type 0 but clears isPackage, so onOrderPaid forwards
        // PackagePageList instead of PackageData.
        if (packagePageList != null) {
            itemId = packagePageList.getId();
            itemTitle = packagePageList.getTitle();
            itemType = 0;
            isPackage = false;
        }
        if (bookData != null) {
            itemId = bookData.getId();
            itemTitle = bookData.getBook_name();
            itemType = 2;
        }
        if (coursePageList != null) {
            itemId = coursePageList.getCourse_id();
            itemTitle = coursePageList.getCourseTitle();
            itemType = 4;
        }
        uid = BaseApplication.getInstance().getUserId();
        // Without any item extra there is nothing to check out, so the screen closes.
        if (packageData == null && pageTest == null && packagePageList == null && bookData == null && coursePageList == null) {
            finish();
        }

        // Without a login there is no token, and the screen closes.
        if (BaseApplication.getInstance().isLoggedIn()) {
            sessionKey = BaseApplication.getInstance().getLoginUser().getCybevel_token();
        } else {
            finish();
        }
    }

    /**
     * Each return to the foreground starts Umeng page tracking and refreshes the balance and the
     * group-buy offer.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(this.activity);
        loadCheckOrder();
        loadGroupPurchase();
    }

    /**
     * Ends the Umeng page and session tracking started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(this.activity);
    }

    /**
     * Must pair with registerReceiver in onCreate, otherwise the receiver stays registered after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(balanceReceiver);
    }

    /**
     * Posts the confirm-order request. Its parameters depend on itemType: for example, type 1 with
     * itemId 42 sends {testpaperId=42, uid, type=1}. A course adds unitType=1, and any other type
     * sends only uid and type. A success result goes to showCheckInfo; a failure code or a network
     * error turns the empty layout into its error state.
     */
    private void loadCheckOrder() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> hashMap = new HashMap<>();
        switch (itemType) {
            case 0:
                hashMap.put("packageId", String.valueOf(itemId));
                break;
            case 1:
                hashMap.put("testpaperId", String.valueOf(itemId));
                break;
            case 2:
                hashMap.put("bookId", String.valueOf(itemId));
                break;
            case 4:
                hashMap.put("courseId", String.valueOf(itemId));
                hashMap.put("unitType", String.valueOf(1));
                break;
            default:
                break;
        }
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("type", String.valueOf(itemType));
        Log.e(logTag, "hashMap=" + hashMap.toString());
        GsonRequest<CheckOrderBean> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class,
                hashMap, new Response.Listener<CheckOrderBean>() {

            @Override
            public void onResponse(CheckOrderBean response) {
                handleCheckOrder(response);
            }

            public void handleCheckOrder(CheckOrderBean result) {
                // Code 1 is the only value treated as success; any other code shows the error
                // layout.
                if (result.getCode() == 1) {
                    Logger.logError(logTag, "onResponse----OK");
                    showCheckInfo(result);
                } else {
                    binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error state offers retry, which runs the listener set in onCreate.
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        queue.add(gsonRequest);
    }

    /**
     * Updates the screen only when the response carries package info; otherwise nothing changes
     * here. The loading overlay is hidden by showGroupPurchase, not by this method.
     */
    protected void showCheckInfo(CheckOrderBean result) {
        if (result.getPackageInfo() != null) {
            packageInfo = result.getPackageInfo();
            binding.tvTitle.setText(packageInfo.getTitle());
            // The cover path in the response is relative and gets prefixed with the API base URL.
            ImageLoader.load(this.activity,
                    ApiUrls.baseUrl + packageInfo.getVideo_cover_image(),
                    binding.ivCover, R.drawable.video);
            binding.tvBalance.setText("余额：" + result.getUserGold());
            binding.tvPrice.setText("价格：" + packageInfo.getIntegral());

            // Compares the balance with the price, and an equal balance is enough. For example,
            // gold 50 against price 80 turns the balance red and hides the buy button, while gold
            // 80 shows it.
            if (result.getUserGold() >= packageInfo.getIntegral()) {
                binding.tvBalance.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                binding.btnSeekBuy.setClickable(true);
                binding.btnSeekBuy.setVisibility(View.VISIBLE);
            } else {
                binding.tvBalance.setTextColor(ResourceUtil.getColor(R.color.red_lack));
                // Turning off clickability as well as hiding the button means a failed check
                // leaves no way to start pay().
                binding.btnSeekBuy.setClickable(false);
                binding.btnSeekBuy.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取团购商品
     */
    private void loadGroupPurchase() {
        // A new model is created on every call, replacing the previous reference; the argument 2
        // is passed as it stands.
        balanceModel = new BalanceExModel(2);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {

            @Override
            public void RequstBulkPurSucee(BulkPurchasing requestData) {
                if (requestData != null) {
                    // The offer is shown and stored only when the code is 1 and groupBuying is
                    // present. Every other outcome hides the card but leaves any earlier
                    // groupPurchase value in place.
                    if (requestData.getCode() == 1 && requestData.getGroupBuying() != null) {
                        showGroupPurchase(requestData);
                        setGroupPurchase(requestData);
                    } else {
                        showGroupPurchase(null);
                    }
                } else {
                    showGroupPurchase(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing requestData) {
                showGroupPurchase(null);
            }

            // Stores the bargain result reported by the model.
            @Override
            public void RequstBargain(BargainBean requestData) {
                setBargain(requestData);
            }
        });

    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getActivityName() {
        return R.layout.activity_video_balance;
    }

    /**
     * 展示团购
     */
    protected void showGroupPurchase(BulkPurchasing result) {
        if (result != null) {
            BulkPurchasing.GroupBuying groupBuying = result.getGroupBuying();
            if (groupBuying != null) {
                // Keeps the id, handouts flag and name in fields for the group-buy click and for
                // queryOrder.
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();// 获取商品名称
                // The remaining time is computed from the server's current time, not the device
                // clock.
                computeCountdown(result.getNowTime(), groupBuying.getEnd_time());

                binding.layoutGroupBuying.tvSellCount.setText("已售" + groupBuying.getSell_count());
                String coverImg = groupBuying.getCover_img();
                // Relative cover paths get the API base URL, while absolute ones are used
                // unchanged.
                if (StringUtils2.isLocalApiPath(coverImg)) {
                    coverImg = ApiUrls.baseUrl + coverImg;
                }
                ImageLoader.load(activity, coverImg,
                        binding.layoutGroupBuying.ivGroup, R.drawable.video);
                // This local variable shadows the field with the same value and is used only to
                // fill the label when it is not blank.
                String groupName = groupBuying.getGroup_name();// 获取商品名称
                if (!StringUtils2.isBlank(groupName)) {
                    binding.layoutGroupBuying.tvName.setText(groupName);
                }
                binding.layoutGroupBuying.tvSellingPrice.setText(StringUtils2.
                        stripTrailingZeros(String.valueOf(groupBuying.getSelling_price())));
                binding.layoutGroupBuying.tvOriginalPrice.setText(StringUtils2.
                        stripTrailingZeros(String.valueOf(groupBuying.getOriginal_price())) + "元");
            }

            // The strike-through on the original price is set whenever a result exists, even if
            // groupBuying was null.
            binding.layoutGroupBuying.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.layoutGroupBuying.rlGroupCard.setVisibility(View.VISIBLE);
        } else {
            binding.layoutGroupBuying.rlGroupCard.setVisibility(View.GONE);
        }
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Starts in the loading state and routes the three buttons to onClick. The group card stays
     * hidden until showGroupPurchase reveals it.
     */
    private void initViews() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.btnSeekBuy.setOnClickListener(this);
        binding.btnSeekRecharge.setOnClickListener(this);
        binding.layoutGroupBuying.btBuy.setOnClickListener(this);
        binding.layoutGroupBuying.rlGroupCard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: recharge, buy with balance, or join the group buy.
        switch (v.getId()) {
            case R.id.btn_seek_recharge:// 充值学点
                goRecharge();
                break;
            case R.id.btn_seek_buy:// 购买
                pay();
                break;
            // Joining needs a login and a stored offer. Without a login the user is sent to
            // sign-in; without an offer the click is ignored.
            case R.id.bt_buy:
                //判断是否登录
                if (BaseApplication.getInstance().isLoggedIn()) {
                    //如果团购商品为null返回
                    if (groupPurchase == null) {
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "团购");
                    // The Umeng category value joins the first and second categories with "、".
                    map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication
                            .getInstance().getSecondCategory());
                    map.put("GroupPurchase", groupPurchase.getGroupBuying().getGroup_name());
                    MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);// 用户点击团购按钮进行友盟统计

                    //跳转到团购页面，传入类型和团购id
                    Intent intent = new Intent(VideoBalanceActivity.this, GroupBuyingActivity.class);

                    // Type 2 together with the group-buying id are the extras GroupBuyingActivity
                    // receives.
                    intent.putExtra("type", 2);

                    intent.putExtra("groupBuyingId", groupBuyingId);
                    startActivity(intent);
                } else {
                    // 如果没登录，跳转到登陆页面
                    ToastUtil.showToastById(this.activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(this.activity);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Looks up an order by id. The success screen opens, and this one closes, only when the code
     * is 1, the order is present and pay_status is 1. Any other status does nothing, so no message
     * is shown.
     */
    private void queryOrder(String orderId) {

        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {

            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null && orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        // The handouts flag is passed as a string, along with the group name kept
                        // from the last offer.
                        bundle.putString("is_handouts", String.valueOf(isHandouts));
                        bundle.putString("orderId", orderId);
                        bundle.putString("group_name", groupName);// 团购商品名称
                        bundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });

    }

    // 团购商品的 is_handouts 标记
    private int isHandouts;
    // 团购商品名称
    private String groupName;
    // 团购商品详情
    BulkPurchasing groupPurchase;
    // 团购id
    private int groupBuyingId;
    /**
     * Group-purchase model, replaced on every loadGroupPurchase call.
     */
    private BalanceExModel balanceModel;

    /**
     * Opens the recharge screen and closes this one, so the user does not come back here
     * automatically after recharging.
     */
    private void goRecharge() {
        Intent intent = new Intent(activity, RechargeGoldCoinActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the loading dialog, then sends the request for the item type. Each submit listener,
     * both success and error, hides the dialog again.
     */
    private void pay() {
        waitDialog = LoadingDialog.create(this, R.string.progress_buy);
        waitDialog.show();
        switch (itemType) {
            case 0:
                payPackage();
                break;
            case 1:
                payTestPaper();
                break;
            case 2:
                payBook();
                break;
            case 4:
                payCourse();
                break;
            default:
                break;
        }
    }

    /**
     * Submits a course order with courseId, uid and unitType=1 to the base URL plus
     * submitCourseUrl. On code 1 it shows the experience toast, the upgrade dialog when isUpgrade
     * is 1, posts an upgrade event and then hands off to onOrderPaid.
     */
    private void payCourse() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("courseId", String.valueOf(itemId));
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.submitCourseUrl,
                OrderBean.class, hashMap, new Response.Listener<OrderBean>() {

            @Override
            public void onResponse(OrderBean response) {
                handleOrder(response);
            }

            public void handleOrder(OrderBean result) {
                hideWaitDialog();
                if (result.getCode() == 1) {
                    Logger.logError(logTag, "onResponse----OK");

                    final int currentLevel = result.getCurrentLevel();
                    int isUpgrade = result.getIsUpgrade();
                    int upgradeGoldValue = result.getUpgradeGoldValue();
                    ToastUtil.showExperienceToast(VideoBalanceActivity.this.activity,
                            "支付成功", result);
                    // The discount value is multiplied by 10 for the label; for example, 0.5
                    // becomes 5.0, then trailing zeros are stripped and "折购买" is appended.
                    if (isUpgrade == 1) {
                        new UpgradedDialog(VideoBalanceActivity.this).builder().setLevel(currentLevel)
                                .setMsgGold(result.getUpgradeGoldValue() + "学金币")
                                .setDiscount(StringUtils2.stripTrailingZeros(String.valueOf(result
                                        .getDiscountGoldValue() * 10.0F)) + "折购买")
                                .setExperience(result.getAdditionExperienceValue() + "倍经验加成")
                                .setConfirmButton(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                    // Only the course path posts this event, with code 8 and the whole result, for
                    // EventBus subscribers.
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(8, result));
                    // Runs after the dialog is shown; onOrderPaid starts the success screen and
                    // finishes this activity.
                    onOrderPaid(result);
                } else {
                    Logger.logError(logTag, "onResponse----支付失败");
                    ToastUtil.showFailToast(VideoBalanceActivity.this.activity,
                            "支付失败");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the dialog and reports the failure; no order state
                // changes.
                hideWaitDialog();
                Logger.logError(logTag, "onErrorResponse" + error.toString());
                ToastUtil.showFailToast(VideoBalanceActivity.this.activity,
                        "支付失败，请检查网络");
            }
        });

        // Every request in this class uses the same custom retry policy before it is queued.
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        queue.add(gsonRequest);
    }

    /**
     * Same flow as payCourse, but it posts bookId to submitBookUrl and does not post the EventBus
     * event.
     */
    private void payBook() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bookId", String.valueOf(itemId));
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrls.submitBookUrl,
                OrderBean.class, hashMap, new Response.Listener<OrderBean>() {

            @Override
            public void onResponse(OrderBean response) {
                handleOrder(response);
            }

            public void handleOrder(OrderBean result) {
                hideWaitDialog();
                if (result.getCode() == 1) {
                    Logger.logError(logTag, "onResponse----OK");
                    int addExperienceValue = result.getAddExperienceValue();
                    int addGoldValue = result.getAddGoldValue();
                    int addIntegralValue = result.getAddIntegralValue();
                    final int currentLevel = result.getCurrentLevel();
                    int isUpgrade = result.getIsUpgrade();
                    int upgradeGoldValue = result.getUpgradeGoldValue();
                    ToastUtil.showExperienceToast(VideoBalanceActivity.this.activity,
                            "支付成功", result);
                    // The upgrade dialog is built exactly as in payCourse.
                    if (isUpgrade == 1) {
                        new UpgradedDialog(VideoBalanceActivity.this)
                                .builder()
                                .setLevel(currentLevel)
                                .setMsgGold(result.getUpgradeGoldValue() + "学金币")
                                .setDiscount(StringUtils2.stripTrailingZeros(String.valueOf(result.getDiscountGoldValue() * 10.0F)) + "折购买")
                                .setExperience(result.getAdditionExperienceValue() + "倍经验加成")
                                .setConfirmButton(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                    // After a successful book order it hands off to onOrderPaid, which sends the
                    // update broadcasts and opens the success screen.
                    onOrderPaid(result);
                } else {
                    ToastUtil.showFailToast(VideoBalanceActivity.this.activity,
                            "支付失败");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showFailToast(VideoBalanceActivity.this.activity,
                        "支付失败，请检查网络");
            }
        });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        queue.add(gsonRequest);
    }

    /**
     * Same flow as payBook for a test paper, posting testpaperId to submitTestPaperUrl. Failures
     * use custom toasts, and success is not logged.
     */
    private void payTestPaper() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("testpaperId", String.valueOf(itemId));
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrls.submitTestPaperUrl,
                OrderBean.class, hashMap, new Response.Listener<OrderBean>() {

            @Override
            public void onResponse(OrderBean response) {
                handleOrder(response);
            }

            public void handleOrder(OrderBean result) {
                hideWaitDialog();
                if (result.getCode() == 1) {
                    final int currentLevel = result.getCurrentLevel();
                    int isUpgrade = result.getIsUpgrade();
                    int upgradeGoldValue = result.getUpgradeGoldValue();
                    ToastUtil.showExperienceToast(VideoBalanceActivity.this.activity,
                            "支付成功", result);
                    if (isUpgrade == 1) {
                        new UpgradedDialog(VideoBalanceActivity.this)
                                .builder()
                                .setLevel(currentLevel)
                                .setMsgGold(result.getUpgradeGoldValue() + "学金币")
                                .setDiscount(StringUtils2.stripTrailingZeros(String.valueOf(result.getDiscountGoldValue() * 10.0F)) + "折购买")

                                .setExperience(result.getAdditionExperienceValue() + "倍经验加成")
                                .setConfirmButton(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                    // Any code other than 1 shows a prompt to pay again.
                    onOrderPaid(result);
                } else {
                    ToastUtil.showCustomToast(VideoBalanceActivity.this.activity,
                            "支付失败，请重新支付");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                Logger.logError(logTag, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(VideoBalanceActivity.this.activity,
                        "获取信息失败,请检查网络");
            }
        });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        queue.add(gsonRequest);
    }

    /**
     * Package orders post packageId to submitPackageUrl. On code 1 they go straight to
     * onOrderPaid, with no experience toast or upgrade dialog.
     */
    private void payPackage() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packageId", String.valueOf(itemId));
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrls.submitPackageUrl,
                OrderBean.class, hashMap, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                handleOrder(response);
            }

            public void handleOrder(OrderBean result) {
                hideWaitDialog();
                if (result.getCode() == 1) {
                    Logger.logError(logTag, "onResponse----OK");
                    onOrderPaid(result);
                } else {
                    Logger.logError(logTag, "onResponse----支付失败");
                    ToastUtil.showCustomToast(VideoBalanceActivity.this.activity,
                            "支付失败，请重新支付");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                Logger.logError(logTag, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(VideoBalanceActivity.this.activity,
                        "获取信息失败,请检查网络");
            }
        });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        queue.add(gsonRequest);
    }

    /**
     * Sends two broadcasts: UPDATA_GOLD, and a video-list update whose packageId extra carries
     * itemId whatever the item type is.
     */
    protected void sendUpdateBroadcast() {
        Intent intent = new Intent("UPDATA_GOLD");
        sendBroadcast(intent);
        Intent uintent = new Intent("INTENT_ACTION_UPDATA_VIDEO_LIST");
        uintent.putExtra("packageId", itemId);
        sendBroadcast(uintent);
    }

    /**
     * A null result shows a failure toast. Otherwise it broadcasts the updates, copies the item
     * extra that matches itemType into the bundle (choosing the package source by isPackage), logs
     * a Umeng purchase event, adds the OrderBean and opens the success screen before closing this
     * one.
     */
    protected void onOrderPaid(OrderBean result) {
        if (result != null) {
            sendUpdateBroadcast();
            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();
            switch (itemType) {
                case 0:
                    if (isPackage) {
                        bundle.putSerializable("PackageData", packageData);
                    } else {
                        bundle.putSerializable("PackagePageList", packagePageList);
                    }
                    break;
                case 1:
                    bundle.putSerializable("pageTest", pageTest);
                    break;
                case 2:
                    bundle.putSerializable("BookData", bookData);
                    break;
                case 4:
                    bundle.putSerializable("CoursePageList", coursePageList);
                    break;
                default:
                    break;
            }
            String category = SpUtil.getString(activity, "seletecd_category");
            HashMap<String, String> map = new HashMap<>();
            // String.valueOf turns a missing category into the text "null" rather than a null map
            // value.
            map.put("category", String.valueOf(category));
            map.put("package_title", itemTitle);
            MobclickAgent.onEvent(activity, "event_exame_isbuy_success", map);
            bundle.putSerializable("OrderBean", result);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCustomToast(activity,
                    "支付失败，请重新支付");
        }
    }

    /**
     * True only when the launch extra was PackageData; PackagePageList, or no package at all,
     * leaves it false.
     */
    private boolean isPackage;
    /**
     * Receives the two actions registered in onCreate.
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A gold change only needs the balance check redone, so just the confirm-order request
            // runs.
            if (action.equals("CHANGE_GOLD_VIDEOBALANCE")) {
                Logger.logError(logTag, "JeaCommon.INTENT_ACTION_CHANGE_GOLD_VIDEOBALANCE");
                loadCheckOrder();
            } else if (action.equals("UPDATA_VIDEO_BLANCE")) {
                Logger.logError(logTag, "JeaCommon.INTENT_ACTION_UPDATA_VIDEO_BLANCE");
                // The update action closes the checkout screen.
                finish();
            }
        }
    };

    // 支付宝支付结果回调
    AliPayHandler payCallback = new AliPayHandler() {
        // On an Alipay success it reads the saved order id, shows a toast and logs a Umeng event.
        // That event reads the stored group-purchase name, so it needs setGroupPurchase to have
        // run first. It then broadcasts the updates and checks the order status through
        // queryOrder.
        @Override
        protected void onSuccess(String data) {
            orderId = SharedPrefUtils.getString(VideoBalanceActivity.this, "apliy_orderId",
                    "apliy_orderId", "");
            ToastUtil.showSuccessToast(activity, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", SpUtil.getString(VideoBalanceActivity.this, "seletecd_category"));
            map.put("GroupPurchase", groupPurchase.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(VideoBalanceActivity.this, "action_sucePurchase_examiPoint", map);
            sendUpdateBroadcast();
            queryOrder(orderId);

        }

        // A pending payment only shows a notice; no order lookup runs.
        @Override
        protected void onChecking(String data) {
            ToastUtil.showBlueToast("支付确认中");

        }

        // A failed payment shows a toast and leaves the screen as it is.
        @Override
        protected void onFail(String data) {
            ToastUtil.showFailToast(activity, "支付失败");
        }
    };

    /**
     * Stores the group offer that the group-buy click and the Alipay callback read.
     */
    public void setGroupPurchase(BulkPurchasing groupPurchase) {
        this.groupPurchase = groupPurchase;
    }

    /**
     * Countdown parts set by computeCountdown and decremented by tickCountdown. Both run on the
     * main thread, so the ticker thread never touches these fields directly.
     */
    private long countdownDays = 0L;                // 距结束的天数
    private long countdownHours = 0L;         // 距结束的小时
    private long countdownMinutes = 0L;     // 距结束的分钟
    private long countdownSeconds = 0L;
    /**
     * Loop flag for the ticker thread; it turns false only when tickCountdown takes the days below
     * zero.
     */
    private boolean countingDown = true;    // 是否还在计时
    // 计时线程是否已启动
    private boolean countdownStarted = false;
    /**
     * Created without a Looper argument during activity construction, so it runs on the main
     * thread. Each what==1 message ticks first and then draws, so the first value shown is one
     * second below the computed one.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tickCountdown();
                binding.layoutGroupBuying.tvDays.setText(countdownDays + "天");
                binding.layoutGroupBuying.tvHours.setText(countdownHours + ":");
                binding.layoutGroupBuying.tvMinutes.setText(countdownMinutes + ":");
                binding.layoutGroupBuying.tvSeconds.setText(countdownSeconds + "");
                // The time row is hidden on the tick that reaches zero in all four parts.
                if (countdownDays == 0 && countdownHours == 0
                        && countdownMinutes == 0 && countdownSeconds == 0) {
                    if (binding.layoutGroupBuying.rlTime != null) {
                        binding.layoutGroupBuying.rlTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 计算距离结束时间
     */
    private void computeCountdown(String nowTime, String endTime) {
        // Blank times leave the fields unchanged and start no countdown. The difference is split
        // by integer division: for example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4
        // seconds. The unit products, such as 86,400,000 ms per day, fit in an int.
        if (StringUtils2.isBlank(nowTime) || StringUtils2.isBlank(endTime)) {
            return;
        }
        // Both times are parsed with the same pattern and time zone, so only their difference
        // matters.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = df.parse(endTime);
            Date currDate = df.parse(nowTime);
            long diff = endDate.getTime() - currDate.getTime();
            countdownDays = diff / (1000 * 60 * 60 * 24);
            countdownHours = (diff - countdownDays * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            countdownMinutes = (diff - countdownDays * (1000 * 60 * 60 * 24) - countdownHours * (1000 * 60 * 60)) / (1000 * 60);
            countdownSeconds = (diff - countdownDays * (1000 * 60 * 60 * 24) - countdownHours * (1000 * 60 * 60) - countdownMinutes * (1000 * 60)) / (1000);
        } catch (ParseException e) {
            // After a parse failure the fields keep their earlier values, and the countdown below
            // still starts.
            e.printStackTrace();
        }

        startCountdown();
    }

    /**
     * Starts at most one ticker thread, because countdownStarted is never reset. A later offer
     * only overwrites the fields that the running thread already redraws. Once the loop has ended,
     * no new thread starts.
     */
    private void startCountdown() {
        // 只启动一个计时线程，避免多次刷新后倒计时加速
        if (countdownStarted) {
            return;
        }
        countdownStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (countingDown) {
                    try {
                        // Sleeps before sending, so the first tick arrives one second after start.
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        countdownHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Subtracts one second and borrows through minutes, hours and days. For example, 1d 0:0:0
     * becomes 0d 23:59:59. From all zeros the next tick takes days to -1, which clears
     * countingDown and ends the ticker loop.
     */
    protected void tickCountdown() {
        countdownSeconds--;
        if (countdownSeconds < 0) {
            countdownMinutes--;
            countdownSeconds = 59;
            if (countdownMinutes < 0) {
                countdownMinutes = 59;
                countdownHours--;
                if (countdownHours < 0) {
                    countdownHours = 23;
                    countdownDays--;
                    if (countdownDays < 0) {
                        countingDown = false;
                    }
                }
            }
        }
    }

}
