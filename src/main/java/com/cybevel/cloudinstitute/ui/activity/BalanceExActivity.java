/*
 * Runs the purchase screen for one product: a package with its sub-packages, a test paper or a
 * book, paid with the user's gold coins or, for packages, with invite counts. Creation reads the
 * intent extras to fix productId and buyType, then queues three loads: group-buying info, an order
 * check that supplies prices, discount, the user's gold and the sub-packages not yet bought, and
 * user info. The order check fills a list whose selection map, together with shareMap, drives the
 * running totals in totalIntegral, totalShareNum and discountedTotal. Those totals decide the
 * button label, which dialog opens and which pay request is posted. A successful payment posts an
 * EventBus event, sends refresh broadcasts and opens the success screen, while a background thread
 * ticks the group-buy countdown through a main-thread Handler.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PurchaseAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceExBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.OnResetListener;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.EventUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择购买套餐，考点包，真题卷
 */

public class BalanceExActivity extends DataBindingBaseActivity<ActivityBalanceExBinding> implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {
    private TextView tvClose;
    private TextView tvShareCount;
    private TextView tvCoinsCount;
    private Button btnShareDeblock;
    private Button btnCoinsBuy;
    private LinearLayout llShareBuyType;
    /**
     * Pay-option dialog built in showPayOptionDialog. The tv_close case in onClick dismisses it,
     * and the button fields above are views inside it.
     */
    private Dialog dialog;
    private PackageData packageData;
    private PackageInfo packageInfo;
    private CheckOrderBean checkOrderBean;
    private PackagePageList packagePageList;
    private BookData bookData;
    private BulkPurchasing bulkPurchasing;
    private PageTest pageTest;
    private BalanceExModel balanceExModel;
    private CustomDialog.Builder builder;
    private DisplayImageOptions options;
    /**
     * groupBuyingId, isHandouts and groupName are copied from the group-buying response in
     * showGroupBuying. groupBuyingId goes into the group-buying page link, and the other two are
     * passed to the success screen in checkOrderPaid.
     */
    private int groupBuyingId;
    private int isHandouts;
    private String groupName;
    private int productId;//购买的套餐、真题卷或图书的ID
    private String productTitle;
    private int uid;
    private int categoryId;//分类ID
    /**
     * Picks the parameter name sent by loadCheckOrder, the pay request chosen in pay(), and the
     * extra key handlePaySuccess uses for the product.
     */
    private int buyType = 0;//0套餐 1真题卷 2图书
    private String selectedCategory;
    /**
     * Set by the two pay-option buttons just before pay(). payPackage sends it only when a single
     * item is bought, not on the select-all route.
     */
    private int inviteCountType = 0;//1邀请解锁 0学金币购买
    /**
     * Set by the CHANGE_GOLD broadcast and not cleared anywhere in this class. While true,
     * handleCheckOrder updates gold and prices but leaves the shown tip, the shown total, the
     * invite line and totalIntegral as they are.
     */
    private boolean isGoldUpdated = false;//金币是否更新
    /**
     * Starts at 0 and is written by refreshTotals and updateTotalPrice. checkBalanceEnough
     * compares against totalIntegral instead while this is 0 or less.
     */
    private int discountedTotal = 0;//取折后金币
    /**
     * Only written as a side effect of canSharePay, so it reflects the last call. payPackage reads
     * it to choose between an invite-count payment and a coin payment.
     */
    private boolean allShareable = false;//状态 false 不可用／true可用
    /**
     * Maps an item index to whether that item has a positive share_num. canSharePay decides from
     * its values alone. Entries are added on selection, removed on deselection, and the map is
     * emptied when select-all is cleared.
     */
    private HashMap<Integer, Boolean> shareMap = new HashMap<Integer, Boolean>();//邀请的map
    public UserData userData;//用户信息
    Drawable selectedDrawable;
    Drawable normalDrawable;
    Resources mResources;
    int singleIntegral;//单个套餐时金币
    /**
     * Coin price of the unbought part, taken from the order check's unBuyInfo. payPackage posts
     * nothing while this is 0 or less.
     */
    int unBuyIntegral;
    int userGold;//用户金币
    /**
     * Price of the main package from the latest order check. It is the first total shown and the
     * starting value of totalIntegral.
     */
    int packageIntegral;
    List<CheckOrderBean.unBuyPackage> unBuyPackages;//子套餐的集合
    PurchaseAdapter adapter;
    /**
     * Running coin sum of the selected items. onItemClick adds or subtracts item prices, and
     * refreshTotals rebuilds it from scratch.
     */
    int totalIntegral;//金币总额
    int totalShareNum;//邀请总数
    int discountAmount;//优惠的钱数
    String payUrl;//请求的地址
    /**
     * The list's backing data: the main package at index 0, followed by the unbought packages.
     * getSelectedIds looks entries up here by selection-map key. It is filled only once, when the
     * adapter is first created.
     */
    List<CheckOrderBean.BaseBean> items = new ArrayList<CheckOrderBean.BaseBean>();
    private BargainBean bargainBean = null;
    /**
     * The CHANGE_GOLD action reloads the screen. The second action string starts with a space and
     * must match the one added to the filter in onCreate character for character, or it will not
     * be delivered.
     */
    private final BroadcastReceiver goldReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils2.isBlank(action)) {
                if (action.equals("CHANGE_GOLD")) {
                    // Set before the reloads so the next handleCheckOrder keeps the current
                    // selection totals instead of resetting them to the main package price.
                    isGoldUpdated = true;
                    loadGroupPurchase();
                    loadCheckOrder();
                } else if (action.equals(" UPDATA_BLANCE")) {
                    finish();
                }
            }
        }
    };

    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    /**
     * Remaining group-buy time. calculateCountdown splits it into these four units, and
     * tickCountdown counts it down once per handler message.
     */
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    private boolean countdownRunning = true;
    /**
     * Built with the no-argument Handler constructor during field initialisation, so it binds to
     * the looper of the thread that creates the activity. That is why the countdown thread posts
     * to it instead of touching views.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The time is decremented before it is displayed, so one second is already gone on
                // the first tick.
                tickCountdown();
                binding.groupBuyLayout.tvDays.setText(days + "天");
                binding.groupBuyLayout.tvHours.setText(hours + ":");
                binding.groupBuyLayout.tvMinutes.setText(minutes + ":");
                binding.groupBuyLayout.tvSeconds.setText(seconds + "");

                // Hides the time row once all four units reach zero on a tick, for example going
                // from 0天 0:0:1 to 0天 0:0:0.
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0 && binding.groupBuyLayout.rlTime != null) {
                    binding.groupBuyLayout.rlTime.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Created in initUserInfoModel, which must run before loadUserInfo. Results arrive through the
     * GetUserInfoListener callbacks at the end of the class.
     */
    private UserInfoModel userInfoModel;

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {

        this.bulkPurchasing = bulkPurchasing;
    }


    /**
     * True only when the product came from the PackageData extra. A PackagePageList extra, which
     * initData checks later, resets it to false. handlePaySuccess uses it to choose which package
     * object to forward.
     */
    private boolean isFromPackageData;
    /**
     * Snapshot of the adapter's select-all state, taken in checkBalanceEnough and
     * onCheckedChanged. The package success callback reads it to pick the analytics label.
     */
    boolean selectAllChecked = false;

    /**
     * Handles the result of an Alipay payment for a group purchase. On success it reads the saved
     * order id, records an analytics event that includes the group name from bulkPurchasing,
     * broadcasts a refresh and then checks whether the order is paid.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        @Override
        protected void onSuccess(String result) {
            aliPayOrderId = SharedPrefUtils.getString(BalanceExActivity.this, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccessToast(mContext, "支付成功");

            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
            map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
            sendRefreshBroadcasts();
            checkOrderPaid(aliPayOrderId);
        }

        @Override
        protected void onChecking(String result) {
            ToastUtil.showCustomToast(mContext, "支付确认中");
        }

        @Override
        protected void onFail(String result) {
            ToastUtil.showFailToast(mContext, "支付失败");
        }
    };


    private String aliPayOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_ex;
    }

    /**
     * Later extras override earlier ones: packageData, then pageTest, then packagePageList, then
     * bookData. For example, if both PackageData and BookData are present, productId and title
     * come from the book and buyType ends as 2.
     */
    public void initData() {
        readIntentExtras();
        if (packageData != null) {
            PackageInfo data = packageData.getPackageInfo();
            if (data != null) {
                productId = data.getId();
                productTitle = data.getTitle();
            }

            isFromPackageData = true;
            buyType = 0;
        }
        if (pageTest != null) {
            productId = pageTest.getId();
            productTitle = pageTest.getName();
            buyType = 1;
        }
        if (packagePageList != null) {
            productId = packagePageList.getId();
            productTitle = packagePageList.getTitle();
            buyType = 0;
            isFromPackageData = false;
        }
        if (bookData != null) {
            productId = bookData.getId();
            productTitle = bookData.getBook_name();
            buyType = 2;
        }
        uid = BaseApplication.getInstance().getUid();
        // finish() only schedules the activity to close. onCreate still runs the remaining setup
        // and loads after this returns.
        if (packageData == null && pageTest == null && packagePageList == null && bookData == null) {
            finish();
        }
    }


    public void initViews() {
        // Shows the loading state until loadCheckOrder's response switches the layout to hidden or
        // error.
        binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.loadingLayout.setOnClickListener(this);

        binding.listView.setMinimumHeight(ScreenUtils.dpToPx(20));
        binding.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        binding.listView.setVerticalScrollBarEnabled(false);
        binding.listView.setOnItemClickListener(this);
        binding.cbSelectAll.setOnCheckedChangeListener(this);
        binding.rlAnswer.setOnClickListener(this);
        binding.tvPayAction.setOnClickListener(this);


        binding.groupBuyLayout.btBuy.setOnClickListener(this);
        binding.groupBuyLayout.rlGroupCard.setVisibility(View.GONE);
        // The invite-count line starts visible only for a PackagePageList product that reports
        // isShareLock. handleCheckOrder changes it again once the order check arrives.
        if (this.packagePageList != null) {
            if (this.packagePageList.isShareLock()) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }
        }

        // Passing false shows the list, the bottom bar and the loading layout, and hides the
        // no-data view.
        this.setContentVisible(false);
    }

    /**
     * Posts testpaperId, uid and unitType 1 to the test-paper endpoint. The local uid is read
     * fresh from the application instead of using the field set in initData. Code 1 means paid: it
     * shows a toast, posts an AddQuestionMsgUpgradeEvent with 9 and the order, then moves to the
     * success screen.
     */
    private void payTestPaper() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        int uid = BaseApplication.getInstance().getUid();

        HashMap<String, String> param = new HashMap<>();
        param.put("testpaperId", String.valueOf(productId));
        param.put("uid", String.valueOf(uid));
        param.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<>(
                Request.Method.POST,
                ApiUrls.submitTestPaperUrl,
                OrderBean.class, param,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean orderBean) {
                        hideWaitDialog();
                        if (orderBean != null) {
                            if (orderBean.getCode() == 1) {
                                ToastUtil.showExperienceToast(mContext, "支付成功", orderBean);
                                EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, orderBean));
                                handlePaySuccess(orderBean);
                            } else {
                                ToastUtil.showCustomToast(mContext, "支付失败，请重新支付");
                            }
                        } else {
                            hideWaitDialog();
                            ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络");
            }
        }

        );

        // 20-second timeout with Volley's default retry count and backoff. The same POST can be
        // sent again after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * A package purchase posts nothing when unBuyIntegral is zero or less. In that case the wait
     * dialog opened by pay() is hidden here; otherwise the response callbacks hide it.
     */
    private void payPackage() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HttpParamsMap param = new HttpParamsMap();
        if (unBuyIntegral <= 0) {
            hideWaitDialog();
            return;
        }
        // Select-all uses the multi-package endpoint with comma-joined ids, paying either
        // totalShareNum invites with 0 coins or 0 invites with discountedTotal coins, depending on
        // allShareable from the last canSharePay call. A single selection uses the single-package
        // endpoint and lets inviteCountType choose the currency.
        if (adapter.isSelectAll()) {
            payUrl = ApiUrls.submitPackagesUrl;
            param.put("packageIds", getSelectedIds());
            if (allShareable) {
                param.put("inviteCount", String.valueOf(totalShareNum));
                param.put("integral", String.valueOf(0));
            } else {
                param.put("inviteCount", String.valueOf(0));
                param.put("integral", String.valueOf(discountedTotal));
            }
        } else {
            payUrl = ApiUrls.submitPackageUrl;
            param.put("packageId", getSelectedIds());
            param.put("inviteCountType", String.valueOf(inviteCountType));
        }
        param.put("uid", String.valueOf(uid));
        param.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<>(Request.Method.POST, payUrl,
                OrderBean.class, param, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                // The dialog is hidden before the result is examined, so success, failure and
                // error all close it.
                hideWaitDialog();
                if (response.getCode() == 1) {
                    Map<String, String> map = new HashMap<String, String>();
                    if (selectAllChecked) {
                        map.put("type", "多个章节");
                        map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());


                        // Builds the label shown on the success screen from the first bought name
                        // and the count. For a 10-character first name of three, the label is its
                        // first 7 characters plus "...等3章节". A name of 8 characters or fewer is
                        // kept whole, for example "Ch1" of two gives "Ch1...等2章节".
                        if (response.getProductNameList().get(0).length() > 8) {
                            String str_name7 = response.getProductNameList().get(0).substring(0, 7);
                            map.put("unBuyInfo", str_name7 + "...等" + response.getProductNameList().size() + "章节");
                            response.setProductName(str_name7 + "...等" + response.getProductNameList().size() + "章节");

                        } else {
                            map.put("unBuyInfo", response.getProductNameList().get(0) + "...等" + response.getProductNameList().size() + "章节");
                            response.setProductName(response.getProductNameList().get(0) + "...等" + response.getProductNameList().size() + "章节");
                        }
                        MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
                    } else {
                        map.put("type", "单个章节");
                        map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
                        // Single purchase: the analytics label uses the title of the main package
                        // from the stored order check.
                        map.put("BuyInfo", checkOrderBean.getPackageInfo().getTitle());
                        MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
                    }

                    handlePaySuccess(response);
                } else {
                    ToastUtil.showCustomToast(mContext, "支付失败，请重新支付!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                Logger.logError(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Joins the ids of the selected items. For each true entry in the adapter's selection map, it
     * looks up items at that key and appends the id of a PackageInfo or unBuyPackage. For example,
     * {0:true, 1:false, 2:true}, with ids 5 at index 0 and 9 at index 2, gives "5,9". The order
     * follows HashMap iteration. A null or all-false map gives "".
     */
    private String getSelectedIds() {
        HashMap<Integer, Boolean> selectedHMap = adapter.getSelectedMap();
        if (selectedHMap == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<Integer, Boolean>> entrySet = selectedHMap.entrySet();
        for (Map.Entry<Integer, Boolean> mapEntry : entrySet) {
            int key = mapEntry.getKey();
            boolean value = mapEntry.getValue();
            if (value) {
                CheckOrderBean.BaseBean baseBean = items.get(key);
                if (baseBean instanceof PackageInfo) {
                    PackageInfo packageInfo = (PackageInfo) baseBean;
                    sb.append(packageInfo.getId());
                    sb.append(",");
                } else if (baseBean instanceof CheckOrderBean.unBuyPackage) {
                    CheckOrderBean.unBuyPackage unBuyPackage = (CheckOrderBean.unBuyPackage)
                            baseBean;
                    sb.append(unBuyPackage.getId());
                    sb.append(",");
                }
            }
        }
        String s = sb.toString();
        // Drops the separator left after the last id.
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 倒计时开始
     */
    private void calculateCountdown(String nowTime, String endTime) {
        if (StringUtils2.isBlank(nowTime) || StringUtils2.isBlank(endTime)) {
            return;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(endTime);
            Date d2 = df.parse(nowTime);
            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            // Integer division truncates toward zero, so an end time earlier than now yields zero
            // or negative parts.
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCountdownThread();
    }

    /***
     * 需要对单选总价和多选总价同时在这里处理
     */
    private void refreshTotals(boolean reCalculate) {
        totalIntegral = 0;
        totalShareNum = 0;

        if (checkOrderBean != null) {
            List<CheckOrderBean.unBuyPackage> unBuyPacklist = checkOrderBean.getUnBuyPackageList();
            if (unBuyPacklist != null) {
                for (int i = 0; i < unBuyPacklist.size(); i++) {
                    CheckOrderBean.unBuyPackage unBuyPackage = unBuyPacklist.get(i);
                    int shareNum = 0;
                    if (unBuyPackage != null) {
                        shareNum = unBuyPackage.getShare_num();
                    }
                    totalShareNum += shareNum;
                    if (shareNum > 0) {
                        shareMap.put(i, true);
                    } else {
                        shareMap.put(i, false);
                    }
                }

                for (int i = 0; i < unBuyPacklist.size(); i++) {
                    CheckOrderBean.unBuyPackage unBuyPackage = unBuyPacklist.get(i);
                    if (unBuyPackage != null) {
                        totalIntegral += unBuyPackage.getIntegral();
                    }
                }
            }

            if (packageInfo != null) {
                totalIntegral += packageInfo.getIntegral();
                totalShareNum += packageInfo.getShare_num();
            }

            //显示总价
            if (!String.valueOf(checkOrderBean.getDiscount()).equals("10") && adapter.isSelectAll()) {
                Float ff = Float.valueOf(checkOrderBean.getDiscount());
                // The cast truncates. For example, 200 coins at discount "8" gives 160 with 40
                // saved, and 125 at "8.5" gives 106.25, stored as 106 with 19 saved.
                discountedTotal = (int) (totalIntegral * ff / 10);
                discountAmount = totalIntegral - discountedTotal;

                binding.tvDiscountTip.setText("购买多个章节，已优惠" + discountAmount + "学金币");

            } else {
                discountedTotal = totalIntegral;
                binding.tvDiscountTip.setText("购买多个章节，享受" + checkOrderBean.getDiscount() + "折优惠");

            }


        }

        if (reCalculate) {
            String text = "合计: " + discountedTotal + "学金币";
            SpannableString span = buildPriceSpan(text);
            binding.tvTotal.setText(span);


            boolean canShare = canSharePay();
            if (canShare) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
                String shareText = "或邀请注册 " + totalShareNum + "次";
                SpannableString shareSpan = buildPriceSpan(shareText);
                binding.tvInviteCount.setText(shareSpan);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }
        } else {
            totalShareNum = 0;
            totalIntegral = 0;
            String text = "合计: " + 0 + "学金币";
            SpannableString span = buildPriceSpan(text);
            binding.tvTotal.setText(span);
            shareMap.clear();

            // shareMap was just cleared, and canSharePay returns true for an empty map, so the
            // invite line is shown here with the count 0.
            boolean canShare = canSharePay();
            if (canShare) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
                String shareText = "或邀请注册 " + totalShareNum + "次";
                SpannableString shareSpan = buildPriceSpan(shareText);
                binding.tvInviteCount.setText(shareSpan);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colours the text up to the first space in one colour and the rest in the orange resource.
     * For example, "合计: 160学金币" splits into "合计:" and " 160学金币". Each caller's text contains a
     * space, which setSpan needs, because an index of -1 would be out of range.
     */
    private SpannableString buildPriceSpan(String text) {
        int indexOf = text.indexOf(" ");
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), 0, indexOf,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_orange1)),
                indexOf, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 更新总价
     */
    private void updateTotalPrice(int total) {
        String text = null;
        if (!String.valueOf(checkOrderBean.getDiscount()).equals("10") && adapter.isSelectAll()) {
            Float ff = Float.valueOf(checkOrderBean.getDiscount());
            discountedTotal = (int) (total * ff / 10);
            discountAmount = total - discountedTotal;
            boolean canShare = canSharePay();
            if (canShare) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
                String shareText = "或邀请注册 " + totalShareNum + "次";
                SpannableString shareSpan = buildPriceSpan(shareText);
                binding.tvInviteCount.setText(shareSpan);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }

            binding.tvDiscountTip.setVisibility(View.VISIBLE);
            binding.tvDiscountTip.setText("购买多个章节，已优惠" + discountAmount + "学金币");
            text = "合计: " + discountedTotal + "学金币";

        } else if (!String.valueOf(checkOrderBean.getDiscount()).equals("10") && !adapter.isSelectAll()) {
            text = "合计: " + total + "学金币";
            binding.tvDiscountTip.setText("购买多个章节，享受" + checkOrderBean.getDiscount() + "折优惠");
            boolean canShare = canSharePay();
            if (canShare) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
                String shareText = "或邀请注册 " + totalShareNum + "次";
                SpannableString shareSpan = buildPriceSpan(shareText);
                binding.tvInviteCount.setText(shareSpan);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }

        } else {
            text = "合计: " + total + "学金币";
            discountedTotal = total;
            boolean canShare = canSharePay();
            if (canShare) {
                binding.tvInviteCount.setVisibility(View.VISIBLE);
                String shareText = "或邀请注册 " + totalShareNum + "次";
                SpannableString shareSpan = buildPriceSpan(shareText);
                binding.tvInviteCount.setText(shareSpan);
            } else {
                binding.tvInviteCount.setVisibility(View.GONE);
            }
            binding.tvDiscountTip.setText("请选择购买的章节");

        }
        SpannableString span = buildPriceSpan(text);
        binding.tvTotal.setText(span);
    }

    /**
     * 显示团购信息
     */
    private void showGroupBuying(BulkPurchasing bulkPurchasing) {
        if (bulkPurchasing != null) {

            BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
            if (groupBuying != null) {
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();

                calculateCountdown(bulkPurchasing.getNowTime(), groupBuying.getEnd_time());
                binding.groupBuyLayout.tvSellCount1.setText("已售: " + groupBuying.getSell_count());
                String coverImg = groupBuying.getCover_img();
                // A blank cover path becomes "", so the image options show their empty-URI
                // placeholder instead of requesting the bare base URL.
                String coverUrl = !StringUtils2.isBlank(coverImg) ? ApiUrls.baseUrl + coverImg : "";

                ImageLoader.getInstance().displayImage(coverUrl, binding.groupBuyLayout.ivGroup, options);


                String title = groupBuying.getGroup_name();
                if (!StringUtils2.isBlank(title)) {
                    binding.groupBuyLayout.tvName.setText(title);
                }

                //售价
                binding.groupBuyLayout.tvSellingPrice.setText(StringUtils2.stripTrailingZeros(String.valueOf(groupBuying.getSelling_price())));
                //原价
                binding.groupBuyLayout.tvOriginalPrice.setText(StringUtils2.stripTrailingZeros(String.valueOf(groupBuying.getOriginal_price())) + "元");
            }
            // Strikes through the original price so the selling price reads as the reduced one.
            binding.groupBuyLayout.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            binding.groupBuyLayout.rlGroupCard.setVisibility(View.VISIBLE);
        } else {
            binding.groupBuyLayout.rlGroupCard.setVisibility(View.GONE);
        }
    }

    /**
     * True shows only the no-data view. False shows the list, the bottom bar and the loading
     * layout, and leaves the loading layout's own state to decide what it displays.
     */
    private void setContentVisible(boolean display) {
        //为true时只显示无数据的布局
        if (display) {
            binding.noDataView.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.GONE);
        } else {
            binding.noDataView.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the order by id. Only when the response code is 1 and pay_status is 1 does it open
     * the success screen, passing the handouts flag, order id, group name and order, and then
     * close this screen. Any other result does nothing.
     */
    private void checkOrderPaid(final String orderId) {
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null) {
                    if (orderData.getCode() == 1) {
                        if (orderData.getOrder().getPay_status() == 1) {
                            Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("is_handouts", String.valueOf(isHandouts));
                            bundle.putString("orderId", orderId);
                            bundle.putString("group_name", groupName);
                            bundle.putSerializable("orderData", orderData.getOrder());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    private void initUserInfoModel() {
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * Each product extra is cast to its type and may be null. categoryId defaults to -1 when
     * absent and is later sent with the user-info request.
     */
    private void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                packageData = (PackageData) extras.get("PackageData");
                pageTest = (PageTest) extras.get("pageTest");
                packagePageList = (PackagePageList) extras.get("PackagePageList");
                bookData = (BookData) extras.get("BookData");
                categoryId = extras.getInt("categoryId", -1);
            }
        }
    }

    /**
     * 请求团购信息
     */
    private void loadGroupPurchase() {
        balanceExModel = new BalanceExModel(1);
        balanceExModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {

            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing != null) {
                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        showGroupBuying(bulkPurchasing);
                        setBulkPurchasing(bulkPurchasing);

                    } else {
                        showGroupBuying(null);
                    }
                } else {
                    showGroupBuying(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                showGroupBuying(null);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {
                setBargainBean(bargainBean);
            }
        });
    }

    private void loadCheckOrder() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();

        // The id parameter name depends on the product kind, and the type field repeats buyType: 0
        // package, 1 test paper, 2 book.
        switch (buyType) {
            case 0:
                params.put("packageId", String.valueOf(productId));
                break;
            case 1:
                params.put("testpaperId", String.valueOf(productId));
                break;
            case 2:
                params.put("bookId", String.valueOf(productId));
                break;
            default:
                break;
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        params.put("type", String.valueOf(buyType));

        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class, params,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean response) {
                        // Code 1 fills the screen and hides the loading layout. Any other code
                        // shows only the no-data view with the error state. A null response or a
                        // network error keeps the content visible and shows the error state, which
                        // the reset listener set in onCreate can retry.
                        if (response != null) {
                            if (response.getCode() == 1) {
                                setContentVisible(false);
                                // handleCheckOrder receives the response as its argument, so it
                                // does not depend on checkOrderBean being assigned first.
                                handleCheckOrder(response);
                                checkOrderBean = response;
                                binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            } else {
                                setContentVisible(true);
                                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                            }
                        } else {
                            setContentVisible(false);
                            binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                setContentVisible(false);
                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        }
        );
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * The result arrives asynchronously in getUserInfoSuccess, which fills userData for the
     * pay-option dialog and the invite button.
     */
    private void loadUserInfo() {
        userInfoModel.getUserInfo(categoryId, 0, this);
    }

    /**
     * setBounds gives each drawable its intrinsic size, which a drawable needs before it can be
     * drawn as a compound drawable. The image options show a placeholder while loading or for an
     * empty URL, another image on failure, and cache to memory and disk in RGB_565.
     */
    private void initResources() {
        mResources = mContext.getResources();
        this.selectedDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_hig);
        this.normalDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_nor);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.purchase_pil) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.purchase_pil)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.video)  //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)  //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();  //建立
    }


    /**
     * 倒计时线程
     */
    private void startCountdownThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // countdownRunning is cleared by tickCountdown when days drops below zero, and
                // by onDestroy. Each call to calculateCountdown starts another thread, and every
                // running thread posts its own tick each second.
                while (countdownRunning) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        countdownHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //判断是否可用分享购买
    private boolean canSharePay() {
        int selecteCount = 0;
        int notSelectedCount = 0;
        for (Boolean item : shareMap.values()) {
            if (item) {
                selecteCount++;
            } else {
                notSelectedCount++;
            }

        }
        if (selecteCount != 0 && notSelectedCount != 0) {
            allShareable = false;
        } else if (selecteCount == 0 && notSelectedCount != 0) {
            allShareable = false;
        } else {
            allShareable = true;
        }
        return allShareable;
    }

    /**
     * The positive button starts payment before dismissing. The negative button only dismisses.
     */
    private void showConfirmDialog() {
        builder = new CustomDialog.Builder(mContext);
        builder.setTitle(R.string.balance_tip);
        builder.setMessage(R.string.balance_msg);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        pay();
                        dialogInterface.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Builds the choice between paying with invites and paying with coins. It shows the remaining
     * invite count and the user's gold. The invite button reads "buy with invites" when the
     * remaining invites cover totalShareNum, for example 5 against 3, and reads "invite friends"
     * otherwise, for example 2 against 3.
     */
    private void showPayOptionDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .dialog_exam_point_pay_option, null);
        llShareBuyType = (LinearLayout) view.findViewById(R.id.rl_share_buy_type);
        llShareBuyType.setVisibility(View.VISIBLE);

        tvShareCount = (TextView) view.findViewById(R.id.tv_share_count);
        // Needs userData from the user info request. If it is not there yet, the request is sent
        // again and the dialog is not shown.
        if (userData == null) {
            loadUserInfo();
            ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络");
            return;
        }
        tvShareCount.setText((userData.getRestInviteCount()) + "次");
        btnShareDeblock = (Button) view.findViewById(R.id.btn_share_deblock);
        if (userData.getRestInviteCount() >= totalShareNum) {
            btnShareDeblock.setText("邀请注册数购买");
        } else {
            btnShareDeblock.setText("邀请好友解锁");
        }
        btnShareDeblock.setOnClickListener(this);


        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);


        tvCoinsCount = (TextView) view.findViewById(R.id.tv_coins_count);
        tvCoinsCount.setText(userGold + "学金币");

        btnCoinsBuy = (Button) view.findViewById(R.id.btn_coins_buy);
        btnCoinsBuy.setOnClickListener(this);

        // Hides the default dialog title when the platform provides one, so only the inflated
        // layout shows.
        dialog = new Dialog(mContext);
        View titleView = dialog.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
        dialog.show();
    }


    //判断余额是否够用的方法 true够 false 不够
    private boolean checkBalanceEnough() {
        boolean flag = false;
        //点击判断全选按钮的状态
        selectAllChecked = adapter.isSelectAll();
        if (discountedTotal > 0) {
            if (userGold >= discountedTotal) {
                binding.tvPayAction.setText("立即解锁");
                flag = true;
            } else {
                binding.tvPayAction.setText("立即充值");
                flag = false;
            }
        } else {
            if (userGold >= totalIntegral) {
                binding.tvPayAction.setText("立即解锁");
                flag = true;
            } else {
                binding.tvPayAction.setText("立即充值");
                flag = false;
            }
        }
        return flag;
    }


    private void openCommodityOrder() {
        Intent intent = new Intent(mContext, CommodityOrder.class);
        startActivity(intent);
    }


    /**
     * The wait dialog opens before dispatch. payPackage may hide it straight away, and otherwise
     * each request's callbacks hide it. An unknown buyType leaves it open until onDestroy.
     */
    private void pay() {
        waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_buy);
        waitDialog.show();
        HashMap<String, String> payTypeParam = new HashMap<String, String>();
        switch (buyType) {
            case 0:
                payPackage();//跟套餐相关,所有套餐金币购买
                break;
            case 1:
                payTestPaper();
                break;
            case 2:
                payBook();
                break;
            default:
                break;
        }
    }

    /**
     * Same flow as payTestPaper, with bookId in place of testpaperId. A failure code or a network
     * failure shows the fail toast instead of the custom one.
     */
    private void payBook() {
        final RequestQueue queue = BaseApplication.getRequestQueue();
        HttpParamsMap param = new HttpParamsMap();
        param.put("bookId", String.valueOf(productId));
        param.put("uid", String.valueOf(uid));
        param.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,
                ApiUrls.submitBookUrl, OrderBean.class, param,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean response) {
                        if (response != null) {
                            hideWaitDialog();
                            if (response.getCode() == 1) {
                                ToastUtil.showExperienceToast(mContext, "支付成功", response);
                                EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, response));
                                handlePaySuccess(response);
                            } else {
                                ToastUtil.showFailToast(mContext, "支付失败");
                            }
                        } else {
                            hideWaitDialog();
                            ToastUtil.showFailToast(mContext, "支付失败，请检查网络");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showFailToast(mContext, "支付失败，请检查网络");
            }
        }
        );
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * 按单个打包处理checkOrderBean
     */
    protected void handleCheckOrder(CheckOrderBean checkOrderBean) {
        if (checkOrderBean.getPackageInfo() != null) {
            packageInfo = checkOrderBean.getPackageInfo();
            unBuyPackages = checkOrderBean.getUnBuyPackageList();
            CheckOrderBean.UnBuyInfo unBuyInfo = checkOrderBean.getUnBuyInfo();
            if (packageInfo != null) {
                singleIntegral = packageInfo.getIntegral();
            }
            if (unBuyInfo != null) {
                unBuyIntegral = unBuyInfo.getIntegral();
            }
            //获取用余额
            this.userGold = checkOrderBean.getUserGold();
            if (!this.isGoldUpdated) { //当金币未发生更新时显示
                if (!checkOrderBean.getDiscount().equals("10")) {
                    binding.tvDiscountTip.setVisibility(View.VISIBLE);
                    binding.tvDiscountTip.setText("购买多个章节," + "享受" + checkOrderBean.getDiscount() + "折优惠");
                } else {
                    binding.tvDiscountTip.setVisibility(View.VISIBLE);
                    binding.tvDiscountTip.setText("请选择你需要购买的章节");
                }
            }

            //显示套餐数据
            //判断单个套餐是否有邀请
            if (packageInfo.getShare_num() > 0) {
                shareMap.put(0, true);
            } else {
                shareMap.put(0, false);
            }
            if (checkOrderBean.getDiscount().equals("10")) {
                if (packageInfo != null) {
                    packageIntegral = packageInfo.getIntegral();
                }
            } else {
                if (packageInfo != null) {
                    packageIntegral = packageInfo.getIntegral();
                }
            }
            //判断是否在刷新界面
            if (!this.isGoldUpdated) {
                String text = "合计: " + packageIntegral + "学金币";
                SpannableString span = buildPriceSpan(text);
                binding.tvTotal.setText(span);

            }


            //判断是否处理或邀请次数
            if (!this.isGoldUpdated) {

                if (packageInfo != null && packageInfo.getShare_num() > 0) {
                    String text = "或邀请注册 " + packageInfo.getShare_num() + "次";
                    binding.tvInviteCount.setVisibility(View.VISIBLE);
                    SpannableString span = buildPriceSpan(text);
                    binding.tvInviteCount.setText(span);
                    totalShareNum = packageInfo.getShare_num();
                } else {
                    binding.tvInviteCount.setVisibility(View.GONE);
                }
            }
            //ListView 显示的初始化
            int headerViewsCount = binding.listView.getHeaderViewsCount();
            // Only the first response fills items and creates the adapter. Later responses keep
            // the existing rows and, outside a gold update, only redraw them.
            if (adapter == null) {
                //将单个打包的也放入ListView
                items.add(packageInfo);
                items.addAll(unBuyPackages);
                adapter = new PurchaseAdapter(mContext, items, checkOrderBean, headerViewsCount);
                binding.listView.setAdapter(adapter);

            } else {
                if (!this.isGoldUpdated) {
                    adapter.notifyDataSetChanged();
                }
            }

        }
        // On a normal load the running total restarts at the main package price. After a gold
        // change it keeps the user's current selection total.
        if (!isGoldUpdated) {
            totalIntegral = packageIntegral;
        }
        checkBalanceEnough();
    }


    /**
     * Posts a refresh event and broadcasts, then opens the success screen. It forwards
     * timeline_id, the order under both "base" and "OrderBean", and the product under the key that
     * matches buyType and isFromPackageData, records an analytics event, and closes. A null order
     * shows the retry toast instead.
     */
    protected void handlePaySuccess(OrderBean orderBean) {
        if (orderBean != null) {
            ExamPointEven examPointEven = new ExamPointEven();
            examPointEven.setRefresh(true);
            EventBus.getDefault().post(examPointEven);
            sendRefreshBroadcasts();
            Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
            intent.putExtra("timeline_id", getIntent().getIntExtra("timeline_id", 0));
            Bundle bundle = new Bundle();
            bundle.putSerializable("base", orderBean);
            switch (buyType) {
                case 0:
                    if (isFromPackageData) {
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
                default:
                    break;
            }
            //跳转友盟事件
            String selectCategoryText = SpUtil.getString(mContext, "seletecd_category");
            Map<String, String> examItem = new HashMap<String, String>();
            examItem.put("category", String.valueOf(selectCategoryText));
            examItem.put("package_title", this.productTitle);
            MobclickAgent.onEvent(mContext, "event_exame_isbuy_success", examItem);
            bundle.putSerializable("OrderBean", orderBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCustomToast(mContext, "支付失败，请重新支付!");
        }
    }


    /**
     * Ends the analytics page session that onResume starts, so the two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(mContext);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(mContext);
    }

    /**
     * The receiver is registered before any load so a gold change during loading is caught, and
     * onDestroy unregisters it. initUserInfoModel must come before loadUserInfo, and initData must
     * come before loadCheckOrder because it sets productId and buyType. Both listed load calls
     * read the same login state through isLoggedIn here and isLogin in the reset handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("CHANGE_GOLD");
        filter.addAction(" UPDATA_BLANCE");
        registerReceiver(goldReceiver, filter);
        getTitleBar().setTitle("解锁考点");

        if (BaseApplication.getInstance().isLoggedIn()) {
            this.selectedCategory = SpUtil.getString(mContext, "seletecd_category");
        } else {
            finish();
        }
        binding.loadingLayout.setOnResetListener(new OnResetListener() {
            @Override
            public void onReset() {
                if (BaseApplication.getInstance().isLogin()) {
                    loadGroupPurchase();
                    //加载信息
                    loadCheckOrder();
                } else {
                    ToastUtil.showCustomToast(BaseApplication.getAppContext(), "未登录，请重新登录");
                    ActivityNavigator.startSignInActivity(BaseApplication.getAppContext());
                }
            }
        });

        initUserInfoModel();
        initData();
        initResources();
        initViews();
        loadGroupPurchase();
        loadCheckOrder();
        loadUserInfo();

    }

    /**
     * Clearing the flag ends each countdown thread after its current sleep. Removing queued ticks
     * keeps the handler from writing to views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(goldReceiver);
        countdownRunning = false;
        countdownHandler.removeMessages(1);
        hideWaitDialog();
    }

    /**
     * Borrows across units like a clock. For example, 1 day 0:0:0 becomes 0 days 23:59:59, and
     * 0:1:0 becomes 0:0:59. When days goes below zero, the flag is cleared and the countdown
     * threads stop.
     */
    protected void tickCountdown() {
        seconds -= 1;
        if (seconds < 0) {
            minutes -= 1;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours = hours - 1;
                if (hours < 0) {
                    hours = 23;
                    days = days - 1;
                    if (days < 0) {
                        countdownRunning = false;
                    }
                }
            }
        }
    }

    /**
     * Sends two broadcast actions so other screens can refresh the gold balance and the package
     * lists after a purchase.
     */
    protected void sendRefreshBroadcasts() {
        Intent exameIntent = new Intent("UPDATA_GOLD");
        sendBroadcast(exameIntent);
        Intent updateIntent = new Intent("UPDATA_INDEX_PACKAGES");
        sendBroadcast(updateIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Proceeds only when checkSelection returns true, otherwise asks the user to pick an
            // item. A package opens the pay-option dialog when canSharePay is true. Otherwise it
            // confirms if the gold is enough or opens the recharge screen if not. A test paper or
            // book goes straight to confirmation without a balance check.
            case R.id.rl_answer:
                boolean flagAdapter = adapter.checkSelection();
                if (flagAdapter) {
                    if (buyType == 0) {
                        if (canSharePay()) {
                            EventUtils.onEvent(this, "action_purchase_examiPoint", String.valueOf(adapter.getSelectedMap().size()), "混合支付");
                            showPayOptionDialog();
                        } else {
                            boolean enough = checkBalanceEnough();
                            if (enough) {
                                EventUtils.onEvent(this, "action_purchase_examiPoint", String.valueOf(adapter.getSelectedMap().size()), "学金币支付");
                                showConfirmDialog();
                            } else {
                                openCommodityOrder();
                            }
                        }
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, "请选择购买考点");
                }
                break;
            case R.id.bt_buy:
                // Records the group-buy tap, with the group name when it is not blank, then opens
                // the group-buying page for groupBuyingId.
                if (bulkPurchasing != null) {

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", "团购");
                    map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
                    String textName = "";
                    BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
                    if (groupBuying != null) {
                        textName = groupBuying.getGroup_name();
                    }
                    if (!StringUtils2.isBlank(textName)) {
                        map.put("GroupPurchase", textName);
                    }
                    MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);

                    if (this.bargainBean == null) {
                        CommonWebViewActivity.start(mContext, "", "团购活动",
                                ApiUrls.baseUrl + ApiUrls.groupBuyingInfoUrl + "?groupBuyingId=" + String.valueOf(groupBuyingId));
                    } else {
                        CommonWebViewActivity.start(mContext, "", "团购活动",
                                ApiUrls.baseUrl + ApiUrls.groupBuyingInfoUrl + "?groupBuyingId=" + String.valueOf(groupBuyingId));
                    }
                }
                break;
            case R.id.tv_close://关闭对话框
                dialog.dismiss();
                break;
            case R.id.btn_share_deblock:
                // Set before pay() so a single-package request asks for payment by invites.
                // userData is present here because showPayOptionDialog returns early without it.
                // When invites are short, it opens the share page for this uid instead.
                inviteCountType = 1;
                if (userData.getRestInviteCount() >= totalShareNum) {
                    EventUtils.onEvent(this, "action_examiPoint_paytype", String.valueOf(adapter.getSelectedMap().size()), "邀请解锁");
                    pay();
                } else {

                    String sharePaySuccess = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String
                            .valueOf(uid);
                    CommonWebViewActivity.start(mContext, "", "分享有奖",
                            sharePaySuccess);

                }
                break;
            case R.id.btn_coins_buy:
                inviteCountType = 0;
                boolean flag = checkBalanceEnough();
                if (flag) {
                    EventUtils.onEvent(this, "action_examiPoint_paytype", String.valueOf(adapter.getSelectedMap().size()), "学金币购买");
                    pay();
                } else {
                    // Stores false under is_recharge before opening the recharge screen.
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    openCommodityOrder();
                }
                break;

        }
    }

    //item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag(R.string.tag_key);
        //判断是单个打包还是多个套餐打包；
        if (tag != null) {
            // Converts the ListView position to an adapter index, so taps on header rows give a
            // negative value and are ignored.
            position -= binding.listView.getHeaderViewsCount();
            if (position >= 0) {
                if (tag instanceof CheckOrderBean.unBuyPackage) {//判断套餐的选项点击；
                    CheckOrderBean.unBuyPackage unBuyPackage = (CheckOrderBean
                            .unBuyPackage) tag;
                    PurchaseAdapter.UnBuyPackageHolder viewHolder =
                            (PurchaseAdapter.UnBuyPackageHolder) view.getTag();
                    adapter.getSelectedMap().put(position, !viewHolder.checkBox.isChecked());
                    if (!viewHolder.checkBox.isChecked()) {
                        totalIntegral += unBuyPackage.getIntegral();
                        if (unBuyPackage.getShare_num() > 0) {
                            this.shareMap.put(position, true);
                            totalShareNum += unBuyPackage.getShare_num();
                        } else {
                            this.shareMap.put(position, false);
                        }

                    } else {
                        totalIntegral -= unBuyPackage.getIntegral();
                        if (this.shareMap.containsKey(position)) {
                            this.shareMap.remove(position);
                        }
                        if (unBuyPackage.getShare_num() > 0) {
                            totalShareNum -= unBuyPackage.getShare_num();
                        }
                    }
                } else if (tag instanceof PackageInfo) {//判断套餐的选项点击；
                    PackageInfo unBuyPackage = (PackageInfo) tag;
                    PurchaseAdapter.PackageInfoHolder viewHolder =
                            (PurchaseAdapter.PackageInfoHolder) view.getTag();
                    adapter.getSelectedMap().put(position, !viewHolder.checkBox.isChecked());
                    if (!viewHolder.checkBox.isChecked()) {
                        totalIntegral += unBuyPackage.getIntegral();
                        if (unBuyPackage.getShare_num() > 0) {
                            this.shareMap.put(position, true);
                            totalShareNum += unBuyPackage.getShare_num();
                        } else {
                            this.shareMap.put(position, false);
                        }

                    } else {
                        totalIntegral -= unBuyPackage.getIntegral();
                        if (this.shareMap.containsKey(position)) {
                            this.shareMap.remove(position);
                        }
                        if (unBuyPackage.getShare_num() > 0) {
                            totalShareNum -= unBuyPackage.getShare_num();
                        }
                    }
                }
                // Redraws the rows, reprices with the new total, relabels the pay button, then
                // lets the adapter re-evaluate whether every row is now selected.
                adapter.notifyDataSetChanged();
                updateTotalPrice(totalIntegral);
                checkBalanceEnough();
                //判断选择剩余的条目是否全部选中
                adapter.checkSelection();
            }
        }
    }


    //checkBox点击事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Setting the same checkbox to the state it already has does not raise another change
        // event, so these calls do not recurse. Clearing select-all also empties shareMap before
        // refreshTotals recomputes with the new state.
        if (adapter != null) {
            if (buttonView.isChecked()) {
                adapter.setSelectAll(true);
                binding.cbSelectAll.setChecked(true);
                this.selectAllChecked = true;
            } else {
                this.selectAllChecked = false;
                adapter.setSelectAll(false);
                binding.cbSelectAll.setChecked(false);
                if (shareMap != null) {
                    shareMap.clear();
                }
            }
            adapter.notifyDataSetChanged();
            refreshTotals(buttonView.isChecked());
            checkBalanceEnough();
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // userData gates showPayOptionDialog and the invite-count comparisons in onClick.
        userData = userInfo.getUser();
    }

    /**
     * userData stays null, so the next pay-option attempt sends the user-info request again.
     */
    @Override
    public void getUserInfoFailure() {

    }
}
