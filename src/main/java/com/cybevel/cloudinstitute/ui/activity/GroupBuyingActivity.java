/*
 * Shows a group-buying offer with a price header, a countdown, an introduction tab and a comments
 * tab, and handles its purchase. onCreate reads the type and groupBuyingId extras, builds the
 * tabs, then loadData starts two loads: BalanceExModel returns the offer and bargain data, which
 * fill the header and start a one-second countdown thread that posts to timerHandler, while
 * EvaluateListModel returns the offer again with its comment total. Tapping either buy area opens
 * a QuickPayDialog whose confirm button picks a payment path from payType; Alipay success queries
 * the order and opens a payment result screen. EventBus events reload data, update the comment
 * count or close the screen, so the registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingHwBaseActivity;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.ProfileBaseBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.BargainShareModel;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.fragment.GroupBuyingCommentFragment;
import com.cybevel.cloudinstitute.ui.fragment.IntroductionFragment;
import com.cybevel.cloudinstitute.util.analysis.MessageTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 团购主界面
 */

public class GroupBuyingActivity extends DataBindingHwBaseActivity<ProfileBaseBinding> implements EvaluateListModel.LoadDataListener {

    private TitleBar titleBar6;
    private CommentReplyView commentReplyView;

    /**
     * Intent extra, 0 by default; 0 hides the price header and opens on the comments tab, any
     * other value shows the header and opens on the introduction tab, and it is also passed to
     * BalanceExModel.
     */
    private int type;
    /**
     * Copied from the offer in showBulkPurchasing and handed to the payment result screen as a
     * string in loadOrderStatus.
     */
    private int isHandouts;
    /**
     * Starts as the intent extra, then is replaced by the server's id in showBulkPurchasing; every
     * pay path needs it above 0, or it shows the "获取订单失败!" toast.
     */
    private int groupBuyingId;
    private String groupName;
    /**
     * Set true when the bargain response has no usable share; the page listener then keeps the
     * reply bar hidden on the comments tab.
     */
    private boolean commentHidden;
    private IntroductionFragment introFragment;
    private GroupBuyingCommentFragment commentFragment;
    private TextView tabTextView;
    private InformationTabAdapter pagerAdapter;
    private IndicatorViewPager indicatorHelper;
    /**
     * Index 1 is rewritten by setCommentCount, so the comments label becomes "评论·n" once a count
     * arrives.
     */
    private String[] tabTitles = new String[]{"介绍", "评价"};
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Shared analytics parameters; initTrackCategory fills in the second category name, and every
     * MessageTracker call in the pay flow sends this map.
     */
    private HashMap<String, String> trackParams = new HashMap<>();

    private BargainShareModel bargainShareModel;
    private ShareBean shareBean;

    private BalanceExModel balanceModel;
    private BulkPurchasing bulkPurchasing;
    private BargainBean bargainBean = null;

    private EvaluateListModel evaluateModel;
    private BargainBean.BargainGroupBuying groupBuyingBargain;
    private BargainBean.BargainShare bargainShare;

    private QuickPayDialog payDialog;
    /**
     * Read only when the dialog's confirm button is pressed: 0 WeChat, 1 Alipay, 2 Huawei.
     * showPayDialog sets it to 2, and nothing else in this class assigns it.
     */
    private int payType = 2;
    private String orderId;
    private boolean bargain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buying;
    }

    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    /**
     * Returns the type extra read in readIntentExtras.
     */
    public int onFailure() {
        return type;
    }

    /**
     * Remaining time until the offer ends, set by startCountdown and decremented once per tick by
     * sendRechargeFailure.
     */
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    /**
     * Loop flag for the timer thread; it becomes false when the countdown runs past zero or when
     * the activity is destroyed.
     */
    private boolean running = true;
    /**
     * Created on the main thread along with the activity, so its messages run there and it can
     * touch views sent from the background timer thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick first decrements the time, then shows it, so the first text shown is one
            // second below the value computed in startCountdown.
            if (msg.what == 1) {
                sendRechargeFailure();
                binding.headerBinding.tvCountdown.setText("剩余 " + days + "天" + hours + ":" + minutes + ":" + seconds + "恢复原价");
                // Hides the countdown once it reaches exactly 0 days 0:0:0; the next tick wraps it
                // below zero and stops the thread.
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                    if (binding.headerBinding.countdownLayout != null) {
                        binding.headerBinding.countdownLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Result callbacks for the Alipay order started in payByAlipay.
     */
    AliPayHandler payCallback = new AliPayHandler() {

        @Override
        protected void onFail(String result) {
            ToastUtil.showFailToast(activity, "支付失败");
        }

        @Override
        protected void onChecking(String result) {
            ToastUtil.showCustomToast(activity, "支付确认中");
        }

        @Override
        protected void onSuccess(String result) {
            // The Alipay order id is read back from shared preferences under "apliy_orderId", so
            // it must have been stored there before this callback runs.
            orderId = SharedPrefUtils.getString(GroupBuyingActivity.this, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccessToast(activity, "支付成功");
            MessageTracker.reportEventWithParams("bkt_study_unlocktestingcentre_groupbuy_buy_success_click", trackParams);
            // 统计团购
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("type", "团购");
            hashMap.put("payType", "支付宝");
            hashMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
            // Needs bulkPurchasing to be set, which happens only after a successful offer load.
            hashMap.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", hashMap);
            // Refreshes balances and exam points before the order status check, which may end this
            // screen.
            sendRechargeClosed();
            loadOrderStatus(orderId);
        }
    };

    /**
     * Order matters: extras first, because initView passes groupBuyingId to the comment fragment
     * and reads type; the model before loadData, because loadEvaluate uses it; the EventBus
     * registration first, so events sent during loading reach this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initModel();
        initView();
        loadData();
        initTrackCategory();
    }

    private void initTrackCategory() {
        trackParams.put("secondCategoryName", BaseApplication.getInstance().getSecondCategory());
    }

    private void readIntentExtras() {
        type = getIntent().getIntExtra("type", 0);
        groupBuyingId = getIntent().getIntExtra("groupBuyingId", 0);
    }

    /**
     * Returns the comment reply bar found in initView.
     */
    public CommentReplyView sendPaySuccessBroadcasts() {
        return commentReplyView;
    }

    private void initView() {
        titleBar6 = getTitleBar();
        commentReplyView = (CommentReplyView) findViewById(R.id.commentReplyGroup);

        // Matches the header to the entry type; showBargain and showBulkPurchasing may change this
        // visibility again when data arrives.
        if (type != 0) {
            binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.headerBinding.getRoot().setVisibility(View.GONE);
        }

        titleBar6.setVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar6.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        titleBar6.setTitlebarViewBackgroundColor(ResourceUtil.getColor(R.color.white));

        // Shows the loading state until a load callback swaps it for content or for the network
        // error view.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.headerBinding.buyLayout.setOnClickListener(this);
        binding.headerBinding.groupBuyLayout.setOnClickListener(this);

        introFragment = new IntroductionFragment();
        commentFragment = GroupBuyingCommentFragment.newInstance(groupBuyingId);
        fragments.add(introFragment);
        fragments.add(commentFragment);

        int normalColor = ResourceUtil.getColor(R.color.black);
        int selectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        binding.indicatorView.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(normalColor,selectedColor).setSize(16.0F, 16.0F));
        //slidBar
        int slidColor = ResourceUtil.getColor(R.color.y_bg_main_blue);
        com.selrovan.view.indicator.slidebar.ColorBar slidBar = new com.selrovan.view.indicator.slidebar.ColorBar(activity, slidColor, ScreenUtils.dpToPx(2.0F));
        slidBar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.indicatorView.setScrollBar(slidBar);
        indicatorHelper = new IndicatorViewPager(binding.indicatorView, binding.contentPager);
        // A limit of 3 covers both tabs, so neither fragment is torn down when the user switches
        // tabs.
        indicatorHelper.setPageOffscreenLimit(3);
        //监听页面切换
        indicatorHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int index, int toIndex) {
                // The reply bar belongs to the comments tab only: hidden on the introduction tab,
                // shown on the comments tab unless commentHidden was set by showBargain.
                switch (toIndex) {
                    case 0:
                        commentReplyView.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (!commentHidden) {
                            commentReplyView.setVisibility(View.VISIBLE);
                        } else {
                            commentReplyView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        pagerAdapter = new InformationTabAdapter(getSupportFragmentManager(), this, tabTitles, fragments);
        indicatorHelper.setAdapter(pagerAdapter);

        // Sets the starting tab without animation; type 0 starts on comments with the reply bar
        // showing, other types start on the introduction.
        if (type != 0) {
            commentReplyView.setVisibility(View.GONE);
            indicatorHelper.setCurrentItem(0, false);
        } else {
            commentReplyView.setVisibility(View.VISIBLE);
            indicatorHelper.setCurrentItem(1, false);
        }
        // Taken after setAdapter so the tab views exist; setCommentCount writes the comment total
        // into this label.
        tabTextView = (TextView) indicatorHelper.getIndicatorView().getItemView(1).findViewById(R.id.tab_text);

        // Retry from the error view resets the loading state and repeats both requests.
        binding.emptyLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    private void initModel() {
        evaluateModel = new EvaluateListModel(this);
    }

    private void loadData() {
        loadBulkPurchasing();
        loadEvaluate();
    }

    private void loadEvaluate() {
        // Requests the first page of comments for this group-buying id.
        EvaluteParameter parameter = new EvaluteParameter(1, "", groupBuyingId, 0, false);
        evaluateModel.loadData(parameter, this);
    }

    /**
     * A new BalanceExModel is built on each load with the current type and id; its callbacks route
     * offer results to showBulkPurchasing and bargain results to showBargain.
     */
    private void loadBulkPurchasing() {
        balanceModel = new BalanceExModel(type, groupBuyingId);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing == null) {
                    showBulkPurchasing((BulkPurchasing) null);
                    return;
                }
                // Only code 1 with an offer present counts as success and is stored in
                // bulkPurchasing; any other result, null or error shows the network error view.
                if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                    showBulkPurchasing(bulkPurchasing);
                    setBulkPurchasing(bulkPurchasing);
                } else {
                    showBulkPurchasing((BulkPurchasing) null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                showBulkPurchasing((BulkPurchasing) null);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {
                showBargain(bargainBean);
            }
        });
    }

    /**
     * Also called with null; then the price header is hidden. Either way the loading view is
     * removed.
     */
    private void showBargain(BargainBean bargainBean) {
        setBargainBean(bargainBean);
        if (bargainBean != null) {
            bargain = bargainBean.isBargain();
            groupBuyingBargain = bargainBean.getGroupBuyingMap();
            // 显示邀请好友砍价
            if (bargainBean.isBargain() && bargainBean.getShare() != null) {
                binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
                showBargainShare();
            } else {
                commentHidden = true;
                binding.headerBinding.bargainLayout.setVisibility(View.GONE);
                binding.headerBinding.tvPayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
            }
        } else {
            binding.headerBinding.getRoot().setVisibility(View.GONE);
        }
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Relies on bargainBean and groupBuyingBargain having just been set by showBargain.
     */
    private void showBargainShare() {
        bargainShare = bargainBean.getShare();
        // The model gets shareBean before setShareData rebuilds it, and on the first call it is
        // still null, so the click handler passes the current bean through resetShareBean before
        // showing.
        bargainShareModel = new BargainShareModel(this, shareBean);
        setShareData(bargainBean);
        titleBar6.setRight("邀好友砍价");
        titleBar6.setRightColor(R.color.tab_main_text_orange);
        titleBar6.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        binding.headerBinding.bargainLayout.setVisibility(View.VISIBLE);
        binding.headerBinding.normalPriceLayout.setVisibility(View.GONE);
        // Prices come from the bargain map and are formatted by floatToString, replacing the
        // normal price row that is hidden above.
        binding.headerBinding.tvTotalPrice.setText("合计: ￥" + StringUtils2.floatToString(groupBuyingBargain.getTotalPrice()));
        binding.headerBinding.tvSellingPrice.setText("总额: ￥" + StringUtils2.floatToString(groupBuyingBargain.getSellingPrice()));
        binding.headerBinding.tvBargainPrice.setText("已砍价: ￥" + StringUtils2.floatToString(groupBuyingBargain.getBargainPrice()));
        titleBar6.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                // The server checks the share's callback id first; code 1 opens the share panel
                // over the whole window, and any other code shows a retry toast.
                bargainShareModel.checkBargainShare(bargainShare.getCallbackId(), new BargainShareModel.BargainShareInter() {
                    @Override
                    public void bargainSharCallBack(int code) {
                        if (code == 1) {
                            bargainShareModel.resetShareBean(shareBean);
                            bargainShareModel.show(getWindow().getDecorView());
                        } else {
                            ToastUtil.showCustomToast(activity, "请稍后重试!");
                        }
                    }
                });
            }
        });
    }

    private void showBulkPurchasing(BulkPurchasing bulkPurchasing) {
        if (bulkPurchasing != null) {
            BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
            if (groupBuying != null) {
                groupBuyingId = groupBuying.getId();
                // With type 0 the header stays hidden even when the offer loads.
                if (type == 0) {
                    binding.headerBinding.getRoot().setVisibility(View.GONE);
                }
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();

                // The countdown is measured from the server's current time, not the device clock.
                startCountdown(bulkPurchasing.getNowTime(), groupBuying.getEnd_time());
                binding.headerBinding.tvSellCount.setText("已有" + groupBuying.getSell_count() + "人购买");
                String group_name = groupBuying.getGroup_name();
                if (!StringUtils2.isBlank(group_name)) {
                    binding.groupNameText.setText(group_name);
                }
                binding.headerBinding.tvGroupPrice.setText("￥" + StringUtils2.stripTrailingZeros(String.valueOf(groupBuying.getSelling_price())));
                binding.headerFrame.setVisibility(View.VISIBLE);
                binding.indicatorView.setVisibility(View.VISIBLE);
                String content = groupBuying.getContent();
                String groupUrl = groupBuying.getGroupUrl();
                // The introduction is loaded directly only if the fragment is already attached and
                // content is present; the event below covers a fragment that is not attached yet.
                if (introFragment != null && introFragment.isAdded() && !StringUtils2.isBlank(content)) {
                    introFragment.showUrl(groupUrl);
                }
                // Posted with type 1, which this activity's own GroupBuyEvnet handler ignores, so
                // it does not trigger a reload here.
                if (!StringUtils2.isBlank(groupUrl)) {
                    GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
                    groupBuyEvnet.setType(1);
                    groupBuyEvnet.setGroupUrl(groupUrl);
                    groupBuyEvnet.setIntroduction(content);
                    EventBus.getDefault().post(groupBuyEvnet);
                }
            }
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Both strings must use the pattern yyyy-MM-dd HH:mm:ss. The difference is split into days,
     * hours, minutes and seconds, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
     */
    private void startCountdown(String now, String endTime) {
        if (!StringUtils2.isBlank(now) && !StringUtils2.isBlank(endTime)) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date end = df.parse(endTime);
                Date currentDate = df.parse(now);
                long diff = end.getTime() - currentDate.getTime();
                days = diff / (1000 * 60 * 60 * 24);
                hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
                        / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startTimer();
        }
    }


    /**
     * Each call starts a new thread that sleeps one second and then posts message 1 to
     * timerHandler, looping until running is false.
     */
    private void startTimer() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timerHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Decrements the countdown by one second and borrows from the next unit, e.g. 0 days 0:01:00
     * becomes 0:00:59; after zero it wraps to days -1 and clears running, which ends the timer
     * thread.
     */
    protected void sendRechargeFailure() {
        seconds--;

        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;

                if (hours < 0) {
                    hours = 23;
                    days--;

                    if (days < 0) {
                        running = false;
                    }
                }
            }
        }
    }

    /**
     * Needs groupBuyingBargain and bulkPurchasing to be loaded first, as the selling price and
     * group name are read from them without checks.
     */
    private void showPayDialog() {
        payDialog = new QuickPayDialog(this, 2);
        MessageTracker.reportEventWithParams("bkt_study_unlocktestingcentre_groupbuy_buy_click", trackParams);
        PayInfo payInfo = new PayInfo(String.valueOf(groupBuyingId), 1, null, null);
        payType = 2;
        payInfo.setSellingPrice(groupBuyingBargain.getSellingPrice());
        payInfo.setGroupName(bulkPurchasing.getGroupBuying().getGroup_name());
        // The discount comes from the bargain map when one exists and is null otherwise.
        if (bargainBean != null) {
            if (bargainBean.getGroupBuyingMap() != null && bargainBean.getGroupBuyingMap().getDiscount() != null) {
                payInfo.setDiscount(bargainBean.getGroupBuyingMap().getDiscount());
            } else {
                payInfo.setDiscount(null);
            }
        } else {
            payInfo.setDiscount(null);
        }
        payDialog.setData(payInfo);
        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(true);
        // Option selection does nothing here, so payType keeps the 2 set above.
        payDialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int position) {
            }
        });

        payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View view) {
                onPayOptionClick(view);
            }
        });
        payDialog.show();
    }

    /**
     * Close and cancel are only tracked. The Huawei row pays at once, while the confirm button
     * pays by payType; each pay path needs a positive groupBuyingId and sets the "is_recharge"
     * flag (true for WeChat, false for Huawei).
     */
    protected void onPayOptionClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.rl_cancel) {
            MessageTracker.reportEventWithParams("bkt_study_unlocktestingcentre_groupbuy_buy_cancel_click", trackParams);
        } else if (id == R.id.rl_payment_h) {
            if (groupBuyingId > 0) {
                // 统计团购
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("type", "团购");
                hashMap.put("payType", "华为联运");
                hashMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                hashMap.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", hashMap);
                SharedPrefUtils.putBoolean(GroupBuyingActivity.this, "is_recharge", "is_recharge", false);
                // Creates the Huawei pay order on the group-buying pay URL using the base
                // activity's apiClient.
                new HuaWeiPayModel(this, ApiUrls.hwpayGroupBuyingUrl, apiClient).getCreatePayOrder(String.valueOf(groupBuyingId));
            } else {
                ToastUtil.showCustomToast(activity, "获取订单失败!");
            }
        } else if (id == R.id.tv_buy) {

            MessageTracker.reportEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
            MessageTracker.reportEventWithParams("bkt_study_unlocktestingcentre_groupbuy_buy_confirm_click", trackParams);
            // 0: 微信, 1: 支付宝, 2: 华为联运
            if (payType == 0) {
                if (groupBuyingId > 0) {
                    // 统计团购
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("type", "团购");
                    hashMap.put("payType", "微信");
                    hashMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                    hashMap.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                    MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", hashMap);
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", true);
                    MessageTracker.reportEventWithParams("bkt_study_unlocktestingcentre_groupbuy_buy_success_click", trackParams);
                    // The WeChat order uses a new PayInfo with the id and count only, with no
                    // price or discount from the dialog.
                    WXPayHelper.getInstance(this).getWxOrederToPay(new PayInfo(String.valueOf(groupBuyingId), 1, null, null));
                } else {
                    ToastUtil.showCustomToast(activity, "获取订单失败!");
                }
            } else if (payType == 1) {
                if (groupBuyingId > 0) {
                    payByAlipay();
                } else {
                    ToastUtil.showCustomToast(activity, "获取订单失败!");
                }
            } else if (payType == 2) {
                if (groupBuyingId > 0) {
                    // 统计团购
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("type", "团购");
                    hashMap.put("payType", "华为联运");
                    hashMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                    hashMap.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                    MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", hashMap);
                    SharedPrefUtils.putBoolean(this, "is_recharge", "is_recharge", false);
                    new HuaWeiPayModel(this, ApiUrls.hwpayGroupBuyingUrl, apiClient).getCreatePayOrder(String.valueOf(groupBuyingId));
                } else {
                    ToastUtil.showCustomToast(activity, "获取订单失败!");
                }
            }
        }
    }

    /**
     * The result comes back through payCallback, whose success path stores nothing else before
     * loading the order status.
     */
    private void payByAlipay() {
        AliPayUtils creator = new AliPayUtils(this, payCallback);
        creator.getCreatePayOrder(new PayInfo(String.valueOf(groupBuyingId), 1, null, null));
    }

    /**
     * Sends three broadcasts and a refresh event so that other screens reload balances and exam
     * points after a purchase.
     */
    protected void sendRechargeClosed() {
        sendBroadcast(new Intent("UPDATA_GOLD"));
        activity.sendBroadcast(new Intent(" UPDATA_BLANCE"));
        activity.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
        ExamPointEven examPointEven = new ExamPointEven();
        examPointEven.setRefresh(true);
        EventBus.getDefault().post(examPointEven);
    }

    /**
     * Opens the payment result screen only when the order reports code 1 and pay_status 1, passing
     * is_handouts, the order id, the group name and the order. This screen finishes whatever the
     * result is.
     */
    private void loadOrderStatus(final String orderId) {
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData order) {
                if (order.getOrder() != null) {
                    if (order.getCode() == 1 && order.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("is_handouts", String.valueOf(isHandouts));
                        bundle.putString("orderId", orderId);
                        bundle.putString("group_name", groupName);
                        bundle.putSerializable("orderData", order.getOrder());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    /**
     * Builds a new ShareBean from the bargain share; the title is used both as the shown title and
     * as the link title, and the link becomes the share URL.
     */
    private void setShareData(BargainBean bargainBean) {
        ShareBean share = new ShareBean();
        BargainBean.BargainShare shareData = bargainBean.getShare();
        share.setSinaIconUrl(shareData.getSinaIconUrl());
        share.setShowTitle(shareData.getTitle());
        share.setShowSubtitle(shareData.getSubtitle());
        share.setIconUrl(shareData.getIconUrl());
        share.setLinkShowTitle(shareData.getTitle());
        share.setShareUrl(shareData.getLink());
        this.shareBean = share;
    }

    @Override
    public void onClick(View v) {
        // Both buy areas open the same pay dialog; the base handler runs first.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.group_buy_layout) {
            showPayDialog();
        } else if (id == R.id.buy_layout) {
            showPayDialog();
        }
    }

    @Override
    public void loadSuccess(EvaluateDetailBean evaluateDetailBean, boolean reset) {
        int code = evaluateDetailBean.getCode();
        EvaluateDetailBean.EvaluateDetailData data = evaluateDetailBean.getData();
        if (code == 1 && data != null && data.getGroup_buying() != null) {
            if (data.getUser_msg() == null) {
                titleBar6.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            } else {
                titleBar6.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
            setCommentCount(data.getTotal_count());
            showGroupBuying(data.getGroup_buying());
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Stores the label in tabTitles and in the live tab text, e.g. 12 gives "评论·12"; it needs
     * tabTextView, which initView sets.
     */
    private void setCommentCount(int number) {
        tabTitles[1] = "评论·" + number;
        tabTextView.setText(tabTitles[1]);
    }

    @Override
    public void loadFailure() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    /**
     * Fills the same name and introduction views as showBulkPurchasing, but from the comment
     * response, and removes the loading view.
     */
    private void showGroupBuying(BulkPurchasing.GroupBuying groupBuying) {
        String group_name = groupBuying.getGroup_name();
        if (!StringUtils2.isBlank(group_name)) {
            binding.groupNameText.setText(group_name);
        }
        binding.headerFrame.setVisibility(View.VISIBLE);
        binding.indicatorView.setVisibility(View.VISIBLE);
        String content = groupBuying.getContent();
        String groupUrl = groupBuying.getGroupUrl();
        if (introFragment != null && introFragment.isAdded() && !StringUtils2.isBlank(content)) {
            introFragment.showUrl(groupUrl);
        }
        // A pay time on the offer hides the countdown; without one the countdown is shown.
        if (!StringUtils2.isBlank(groupBuying.getPay_time())) {
            binding.headerBinding.countdownLayout.setVisibility(View.GONE);
        } else {
            binding.headerBinding.countdownLayout.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isBlank(groupUrl)) {
            GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
            groupBuyEvnet.setIntroduction(content);
            groupBuyEvnet.setGroupUrl(groupUrl);
            groupBuyEvnet.setType(1);
            EventBus.getDefault().post(groupBuyEvnet);
        }
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Only type 0 reloads the offer and the comments; type 1, which this class posts itself, is
     * ignored.
     */
    public void onEventMainThread(GroupBuyEvnet evnet) {
        switch (evnet.getType()) {
            case 0:
                loadData();
                break;
        }
    }

    /**
     * Updates the comments tab label with a count from another component.
     */
    public void onEventMainThread(TabNameEvent event) {
        if (event != null) {
            setCommentCount(event.getNumber());
        }
    }

    /**
     * A WeChat group payment event closes this screen.
     */
    public void onEventMainThread(WxGroupPayEvnet wxGroupPayEvnet) {
        if (wxGroupPayEvnet != null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread loop after its current sleep, and unregisters from EventBus to
        // match the registration in onCreate.
        running = false;
        EventBus.getDefault().unregister(this);
    }
}
