/*
 * Runs a checkout screen for one item, a package, a test paper or a book, picked from the
 * launching intent's extras. onCreate reads the extras, registers a receiver for gold-balance
 * broadcasts and posts a confirm-order request; its response fills in the balance and price, picks
 * which buy or recharge button shows, and then loads the newest evaluation. For test papers it
 * also requests group-purchase data, which fills a group card and starts a countdown; a background
 * thread sends one message per second to a handler that updates the views. Buying posts one of
 * three order requests chosen by purchaseType, and success forwards the original extra plus the
 * order to the payment result screen and finishes. itemId and purchaseType, set in initExtras, are
 * shared by every request, so initExtras has to run before any request is sent.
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
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.databinding.ExamEvaluateBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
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
import java.util.Map;

/**
 *结算页
 */

public class BalanceActivity extends DataBindingBaseActivity<ExamEvaluateBinding> implements EvaluateListModel.LoadDataListener{

    /**
     * initExtras checks these four extras in a fixed order: packageData, pageTest,
     * packagePageList, then bookData. A later non-null extra overwrites the itemId, title and
     * purchaseType set by an earlier one.
     */
    private PackageData packageData;//获取套餐数据
    private PageTest pageTest;//获取试卷的数据
    private BookData bookData;//获取图书的数据
    /**
     * Second source of package data. isPackageData tells handlePaymentSuccess whether to forward
     * this or packageData.
     */
    private PackagePageList packagePageList;

    /**
     * Server id of the chosen item. loadCheckOrder and the buy requests send it under a key picked
     * by purchaseType, and it is also passed to the evaluation query and the comment list.
     */
    private int itemId;//外部传递的id
    private String token;//用户登陆的token
    /**
     * Filled from the confirm-order response in showCheckOrder; its integral is compared with the
     * user's gold.
     */
    private PackageInfo packageInfo;//套餐数据

    /**
     * Name taken from whichever extra set the item; handlePaymentSuccess sends it as package_title
     * in its analytics event.
     */
    private String title;

    /**
     * Replaced in the Alipay success callback by the value stored in shared preferences, with the
     * current value as the default, and then passed to checkOrderStatus.
     */
    private String orderId;

    /**
     * 购买的类型
     * 1:试卷 2:图书 0:套餐
     */
    private int purchaseType = 0;

    /**
     * Replaced by a new model on every requestGroupPurchase call.
     */
    private BalanceExModel balanceModel;
    /**
     * Stored from the group-purchase model's bargain callback through setBargainBean.
     */
    private BargainBean bargainBean = null;
    /**
     * True when the PackageData extra set the item and false when PackagePageList did. It decides
     * which of the two goes into the result bundle.
     */
    private boolean isPackageData;

    /**
     * Copied from the group-buying data in showGroupPurchase and passed to GroupBuyingActivity
     * when the group buy button is tapped.
     */
    private int groupBuyingId;
    /**
     * Stays null until a group-purchase response arrives with code 1 and non-null group buying.
     * The bt_buy branch of onClick returns early while it is null, and the Alipay success callback
     * reads its group name.
     */
    private BulkPurchasing bulkPurchasing;
    /**
     * groupName and isHandouts are captured in showGroupPurchase and forwarded by checkOrderStatus
     * to the payment result screen; isHandouts is sent as a string.
     */
    private String groupName;
    private int isHandouts;

    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    /**
     * Registered in onCreate for the two actions below and unregistered in onDestroy. CHANGE_GOLD
     * re-runs loadCheckOrder, so the balance and the buy/recharge buttons reflect the new gold
     * amount.
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents reach this receiver through the filter built in onCreate, so the action is
            // one of the two registered strings.
            String action = intent.getAction();
            if(action.equals("CHANGE_GOLD")){//接收到私塾币变化的广播
                loadCheckOrder();
            }else if(action.equals(" UPDATA_BLANCE")){
                exit();
            }
        }
    };

    /**
     * 支付宝支付结果回调
     */
    AliPayHandler aliPayCallback = new AliPayHandler() {
        // Restores the order id saved for the Alipay flow and records a group-purchase analytics
        // event. It then broadcasts a gold update and asks the server for the order status; the
        // result screen opens only after checkOrderStatus sees the order as paid.
        @Override
        protected void onSuccess(String result) {
            orderId = SharedPrefUtils.getString(BalanceActivity.this, "apliy_orderId", "apliy_orderId", orderId);
            ToastUtil.showSuccessToast(activity, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", SpUtil.getString(BalanceActivity.this, "seletecd_category"));
            // Reads the group name through bulkPurchasing, so this path expects a successful
            // group-purchase response to have been stored first.
            map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(BalanceActivity.this, "action_sucePurchase_examiPoint", map);
            onPaySuccess(result);
            checkOrderStatus(orderId);
        }

        @Override
        protected void onChecking(String result) {
            // A pending result only shows a toast; the user stays on this screen and no order
            // check is made.
            ToastUtil.showCustomToast(activity, "支付确认中");
        }

        @Override
        protected void onFail(String result) {
            ToastUtil.showFailToast(activity, "支付失败");
        }
    };

    /**
     * Supplies the layout resource for this screen to the data-binding base class, although the
     * method name suggests otherwise.
     */
    @Override
    protected int getActivityName() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册接收金币的变化
        IntentFilter im = new IntentFilter("CHANGE_GOLD");
        im.addAction(" UPDATA_BLANCE");
        // Paired with unregisterReceiver in onDestroy; the two calls must stay matched.
        registerReceiver(balanceReceiver,im);

        // The retry action on the error layout shows the loading state again and re-runs both
        // requests. Here the group-purchase request is sent for every purchaseType, while onCreate
        // sends it only for test papers.
        binding.errorLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadCheckOrder();
                requestGroupPurchase();
            }
        });
        getTitleBar().setTitle("结算");
        // initExtras must come before loadData2 because loadCheckOrder reads itemId and
        // purchaseType. A finish() inside initExtras does not return from onCreate, so the calls
        // below still run with whatever values were set.
        initExtras();
        initViews();
        loadData2();

        // purchaseType 1 means the item came from the pageTest extra; only that case loads the
        // group-purchase card at start.
        if (purchaseType == 1){
            requestGroupPurchase();
        }
    }

    /**
     * Thin wrapper that only starts the confirm-order request.
     */
    private void loadData2() {
        loadCheckOrder();
    }

    /**
     * Worked example: if the intent carried both pageTest and bookData, the book block runs last,
     * so purchaseType ends as 2 and itemId is the book id.
     */
    public void initExtras(){
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            packageData = (PackageData)bundle.get("PackageData");
            pageTest = (PageTest)bundle.get("pageTest");
            packagePageList = (PackagePageList)bundle.get("PackagePageList");
            bookData = (BookData)bundle.get("BookData");
        }

        if(packageData!=null){//获取套餐的itemId
            // Reads through getPackageInfo(), so a PackageData extra is expected to carry package
            // info.
            itemId = packageData.getPackageInfo().getId();
            title = packageData.getPackageInfo().getTitle();
            isPackageData = true;
            purchaseType = 0;
        }
        if(pageTest!=null){//获取试卷的itemId
            itemId = pageTest.getId();
            title = pageTest.getName();
            purchaseType = 1;
        }
        if(packagePageList != null){
            itemId = packagePageList.getId();
            title = packagePageList.getTitle();
            purchaseType = 0;
            isPackageData = false;
        }
        if(bookData!=null){//获取图书的itemId
            itemId = bookData.getId();
            title = bookData.getBook_name();
            purchaseType = 2;
        }
        // With none of the four extras there is nothing to check out, so the screen closes.
        if(packageData==null && pageTest==null && packagePageList==null && bookData==null){
            finish();
        }
        // The token is read only for a logged-in user; a guest is sent away from checkout.
        if(BaseApplication.getInstance().isLoggedIn()){
            token = BaseApplication.getInstance().getLoginUser().getCybevel_token();
        }else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause so the analytics
        // page timing pairs up.
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(activity);
    }


    /**
     * Clearing running lets the timer thread's loop exit after its current sleep. Removing all
     * handler messages drops ticks already queued, so none of them touch views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(balanceReceiver);
        running = false;
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the receiver when the finish broadcast arrives.
     */
    protected void exit() {
        finish();
    }

    /**
     * 请求拼团数据
     */
    private void requestGroupPurchase() {
        // A new model is built on each call, including retries from the error layout.
        balanceModel = new BalanceExModel(3);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                // The card is shown only for code 1 with non-null group buying. Every other
                // outcome, including a null response, passes null, which hides the card.
                if(bulkPurchasing!=null){
                    if(bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        //拼团数据请求成功
                        showGroupPurchase(bulkPurchasing);
                        // Stored after the card is filled. On failure the field keeps whatever an
                        // earlier successful response stored.
                        setBulkPurchasing(bulkPurchasing);
                    }else{
                        showGroupPurchase(null);
                    }
                }else {
                    showGroupPurchase(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                showGroupPurchase(null);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {
               setBargainBean(bargainBean);
            }
        });
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    /**
     * 展示拼团数据
     */
    protected void showGroupPurchase(final BulkPurchasing data){
        if(data != null) {
            BulkPurchasing.GroupBuying groupBuying = data.getGroupBuying();
            if(groupBuying != null){
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();
                // The countdown uses the server-supplied current time instead of the device clock,
                // so the remaining time is the end time minus the server's now.
                startCountdown(data.getNowTime(), groupBuying.getEnd_time());
                binding.cardOrderSecond.tvSellCount.setText("已售" + groupBuying.getSell_count());

                String cover_img = groupBuying.getCover_img();
                // A relative cover path from the API is made absolute by prefixing the base URL
                // before the image is loaded.
                if (StringUtils2.isLocalApiPath(cover_img)) {
                    cover_img = ApiUrls.baseUrl + cover_img;
                }
                ImageLoader.load(activity, cover_img, binding.cardOrderSecond.ivGroup, R.drawable.video);
                String group_name = groupBuying.getGroup_name();
                // A blank group name leaves whatever text the layout already shows.
                if ((!StringUtils2.isBlank(group_name))) {
                    binding.cardOrderSecond.tvName.setText(group_name);
                }
                binding.cardOrderSecond.tvSellingPrice.setText(StringUtils2.stripTrailingZeros(String.valueOf(groupBuying.getSelling_price())));
                binding.cardOrderSecond.tvOriginalPrice.setText(StringUtils2.stripTrailingZeros(String.valueOf(groupBuying.getOriginal_price())) + "元");
            }

            // setFlags replaces the paint's existing flags rather than adding to them, leaving
            // strike-through as the only flag set.
            binding.cardOrderSecond.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.cardOrderSecond.rlGroupCard.setVisibility(View.VISIBLE);
        }else{
            binding.cardOrderSecond.rlGroupCard.setVisibility(View.GONE);
        }
        // Runs for both branches, so the loading overlay goes away even when there is no group
        // data.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Posts the confirm-order request. purchaseType picks the item key: 0 sends packageId, 1 sends
     * testpaperId and 2 sends bookId. For example, a test paper with id 42 sends testpaperId=42
     * and type=1 along with uid.
     */
    private void loadCheckOrder(){
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        final Map<String,String> params = new HashMap<>();

        switch (purchaseType){
            case 0://套餐
                params.put("packageId",String.valueOf(itemId));
                break;
            case 1://单元测试
                params.put("testpaperId",String.valueOf(itemId));
                break;
            case 2://图书
                params.put("bookId",String.valueOf(itemId));
                break;
        }

        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("type",String.valueOf(purchaseType));
        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(
                Request.Method.POST,ApiUrls.baseUrl+ApiUrls.confirmOrderUrl,CheckOrderBean.class,params,
                new Response.Listener<CheckOrderBean>(){

                    @Override
                    public void onResponse(CheckOrderBean bean) {
                        // Only code 1 updates the order views; any other code, like a network
                        // error, shows the error layout, whose retry action re-runs this request.
                        if(bean.getCode()==1){
                            showCheckOrder(bean);//根据code展示数据
                            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        }else{
                            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // Uses the project's retry policy for this request instead of Volley's default.
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    /**
     * 根据购买页返回的code来展示数据
     */
    protected void showCheckOrder(CheckOrderBean bean) {
        if(bean.getPackageInfo()!=null){
            packageInfo = bean.getPackageInfo();
            binding.examName.setText(packageInfo.getTitle());
            binding.examBalance.setText("余额：" + bean.getUserGold());
            binding.examPay.setText("价格："+packageInfo.getIntegral());
            if(bean.getUserGold()>=packageInfo.getIntegral()){
                binding.btnSeekBuy.setClickable(true);
                binding.btnSeekBuy.setVisibility(View.VISIBLE);
                binding.btnSeekRecharge.setBackground(ResourceUtil.getDrawable(R.drawable.selector_background_white_theme));
                binding.btnSeekRecharge.setText("充值优惠");
                binding.btnSeekRecharge.setTextColor(ResourceUtil.getColor(R.color.selector_text_theme_white));
            }else{
                binding.btnSeekBuy.setClickable(false);
                binding.btnSeekBuy.setVisibility(View.GONE);
                binding.btnSeekRecharge.setText("充值购买");
                binding.btnSeekRecharge.setBackground(ResourceUtil.getDrawable(R.drawable.selector_background_theme_white));
                binding.btnSeekRecharge.setTextColor(ResourceUtil.getColor(R.color.selector_text_white_theme));
            }
            // Evaluations are requested only after the response carries package info; their
            // results come back through loadSuccess or loadFailure.
            loadEvaluate();
        }else{
            // Without package info the evaluation count reads zero and the preview is hidden.
            binding.answerCount.setText("(0)");
            binding.evaluateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 加载评价
     */
    private void loadEvaluate() {
        // This activity acts as the load listener, so the results land in loadSuccess or
        // loadFailure below.
        EvaluateListModel listModel = new EvaluateListModel(this);
        EvaluteParameter parameter = new EvaluteParameter(1, "",
                0,itemId,false);
        listModel.loadData(parameter, this);
    }

    /**
     * Puts the screen in its loading state until loadCheckOrder answers. The evaluation preview is
     * limited to one line with an ellipsis, and all buttons send their clicks to onClick.
     */
    private void initViews(){
        binding.itemEvaluate.tvContent.setMaxLines(1);
        binding.itemEvaluate.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.btnSeekBuy.setOnClickListener(this);
        binding.btnSeekRecharge.setOnClickListener(this);
        binding.cardOrderSecond.btBuy.setOnClickListener(this);

        // The group card starts hidden; showGroupPurchase reveals it once valid group data
        // arrives.
        binding.cardOrderSecond.rlGroupCard.setVisibility(View.GONE);
        binding.moreEvaluateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_seek_buy:
                submitPurchase();
                break;
            case R.id.btn_seek_recharge://直接去充值
                openRecharge();
                break;
            case R.id.bt_buy:
                // Taps are ignored until a successful group-purchase response has set
                // bulkPurchasing.
                if(bulkPurchasing == null){
                    return;
                }
                //拼团数据的统计
                Map<String,String> map = new HashMap<>();
                map.put("type","团购");
                // The category label joins the first and second category names from the
                // application with "、".
                map.put("category",BaseApplication.getInstance().getFirstCategory()
                        +"、" + BaseApplication.getInstance().getSecondCategory());
                map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);
                Intent intentBuy = new Intent(this, GroupBuyingActivity.class);
                intentBuy.putExtra("type", 3);
                intentBuy.putExtra("groupBuyingId", groupBuyingId);
                startActivity(intentBuy);
                break;
            case R.id.ll_more_evalute://点击查看更多评论
               openCommentList();
                break;
            default:
                break;
        }
    }

    /**
     * 查看更多评论
     */
    private void openCommentList() {
        // Sends itemId under testpaperId whatever the purchaseType, and opens the comment list
        // with commenting turned off.
        Intent toCommentIntent = new Intent(activity,CommentPaperListActivity.class);
        toCommentIntent.putExtra("testpaperId",itemId);
        toCommentIntent.putExtra("canComment",false);
        activity.startActivity(toCommentIntent);
    }

    /**
     * 支付成功
     */
    private void onPaySuccess(String info) {
        broadcastGoldUpdate();
    }

    /**
     * 检查订单状态
     */
    private void checkOrderStatus(final String orderId) {
        UserOrderModel model = new UserOrderModel(String.valueOf(orderId));
        model.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null) {
                    if ((orderData.getCode() == 1) && orderData.getOrder().getPay_status() == 1) {
                        Intent i = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle b = new Bundle();
                        b.putString("is_handouts", String.valueOf(isHandouts));
                        b.putString("orderId", orderId);
                        b.putString("group_name", groupName);
                        // timeline_id comes from the intent that launched this screen and defaults
                        // to 0 when it is absent.
                        b.putInt("timeline_id", getIntent().getIntExtra("timeline_id", 0));
                        b.putSerializable("orderData", orderData.getOrder());
                        i.putExtras(b);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }


    //跳转
    private void openRecharge(){
        // This screen finishes after opening recharge, so the CHANGE_GOLD receiver is unregistered
        // while the user tops up.
        Intent i = new Intent(activity,RechargeGoldCoinActivity.class);
        startActivity(i);
        finish();
    }

    //提交购买
    private void submitPurchase(){
        // The loading dialog is shown before the request is sent; each buy callback hides it in
        // both its success and error paths.
        waitDialog = LoadingDialog.create(this, R.string.progress_buy);
        waitDialog.show();
        switch(purchaseType){
            case 0://定制套餐
                buyPackage();
                break;
            case 1://单元测试
                buyTest();
                break;
            case 2://图书
                buyBook();
                break;
        }
    }

    /**
     * Posts a book order. Code 1 shows a success toast with the bean, posts an
     * AddQuestionMsgUpgradeEvent on EventBus and goes to the result screen.
     */
    private void buyBook() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String,String> params = new HashMap<>();
        params.put("bookId", String.valueOf(itemId));
        params.put("uid",String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType",String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,ApiUrls.submitBookUrl,OrderBean.class,params,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean bean) {
                        hideWaitDialog();
                        if(bean.getCode()==1){
                            ToastUtil.showExperienceToast(activity,"支付成功",bean);
                            EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9,bean));
                            handlePaymentSuccess(bean);
                        }else{
                            ToastUtil.showFailToast(activity,"支付失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showFailToast(activity,"支付失败，请检查网络");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    /**
     * Posts a test-paper order. On success it also records an analytics event that reads
     * pageTest's name, which initExtras set when purchaseType became 1.
     */
    private void buyTest() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String,String> params = new HashMap<>();
        params.put("testpaperId",String.valueOf(itemId));
        params.put("uid",String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType",String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,ApiUrls.submitTestPaperUrl,OrderBean.class,params,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean bean) {
                        hideWaitDialog();
                        if(bean.getCode()==1){

                            HashMap<String,String> map = new HashMap<>();
                            String mCategotyString = SpUtil.getString(activity, "seletecd_category");
                            map.put("category",mCategotyString);
                            map.put("package",pageTest.getName());
                            map.put("type","试卷");
                            MobclickAgent.onEvent(activity,"action_sucePurchase_test",map);

                            ToastUtil.showExperienceToast(activity,"支付成功",bean);
                            EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9,bean));
                            handlePaymentSuccess(bean);
                        }else{
                            ToastUtil.showCustomToast(activity,"支付失败，请重新支付");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                Logger.logError(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    /**
     * Posts a package order. Unlike the book and test paper paths, success goes straight to
     * handlePaymentSuccess with no toast or EventBus event here.
     */
    private void buyPackage() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String,String> params = new HashMap<>();
        params.put("packageId",String.valueOf(itemId));
        params.put("uid",String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType",String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,ApiUrls.submitPackageUrl,OrderBean.class,params,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean bean) {
                        hideWaitDialog();
                        if(bean.getCode()==1){
                            handlePaymentSuccess(bean);
                        }else{
                            ToastUtil.showCustomToast(activity,"支付失败，请重新支付!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showCustomToast(activity,"获取信息失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }


    /**
     * Sends UPDATA_GOLD, not the CHANGE_GOLD action this screen listens for, so the broadcast does
     * not set off this activity's own reload.
     */
    protected void broadcastGoldUpdate() {
        Intent intent=new Intent("UPDATA_GOLD");
        sendBroadcast(intent);
    }

    /**
     * 处理支付成功
     */
    protected void handlePaymentSuccess(OrderBean bean) {
        if(bean!=null){
            broadcastGoldUpdate();//通知更新金币
            Intent i = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle b = new Bundle();
            switch(purchaseType){
                case 0://套餐
                    // For packages, isPackageData picks which of the two package extras is
                    // forwarded.
                    if(isPackageData){
                        b.putSerializable("PackageData",packageData);
                    }else{
                        b.putSerializable("PackagePageList",packagePageList);
                    }
                    break;
                case 1://试卷
                    b.putSerializable("pageTest",pageTest);
                    break;
                case 2:
                    b.putSerializable("BookData", bookData);
                    break;
            }

            String s = SpUtil.getString(activity, "seletecd_category");
            HashMap<String, String> map = new HashMap<>();
            // String.valueOf turns a missing category into the text "null" rather than leaving a
            // null map value.
            map.put("category", String.valueOf(s));
            map.put("package_title", title);

           MobclickAgent.onEvent(activity, "event_exame_isbuy_success", map);

            b.putSerializable("OrderBean",bean);
            i.putExtras(b);
            startActivity(i);
            // Finishing keeps the back button from returning to a checkout that has already been
            // paid.
            finish();
        }else{
            ToastUtil.showCustomToast(activity,"支付失败，请重新支付!");
        }
    }

    /**
     * These fields are set by startCountdown and counted down by tickCountdown on the handler's
     * thread, one second per tick.
     */
    private long countdownDays = 0;//剩余天数
    private long countdownHours = 0;//剩余小时
    private long countdownMinutes = 0;//剩余分钟
    private long countdownSeconds = 0;//剩余秒钟
    /**
     * The timer thread reads this flag, while tickCountdown and onDestroy clear it on the main
     * thread; volatile makes the cleared value visible to the thread.
     */
    private volatile boolean running = true;

    /**
     * Splits end minus now into days, hours, minutes and seconds. Example: a difference of
     * 90,061,000 ms gives 1 day (86,400,000), 1 hour (3,600,000), 1 minute (60,000) and 1 second.
     * Blank times return without starting the timer. A parse failure leaves the previous values,
     * and the timer still starts.
     */
    private void startCountdown(String nowTime, String endTime) {
        if (StringUtils2.isBlank(nowTime) || StringUtils2.isBlank(endTime)) {
            return;
        }
        // Both times must come from the server in this exact pattern, or parse throws and the
        // values are not updated.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = df.parse(endTime);
            Date nowDate = df.parse(nowTime);
            long t = endDate.getTime() - nowDate.getTime();
            // The constant products fit in int (86,400,000 for a day). Multiplying by the long
            // fields turns the rest of each expression into long arithmetic.
            countdownDays = t / (24 * 60 * 60 * 1000);
            countdownHours = (t - countdownDays * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            countdownMinutes = (t - countdownDays * 24 * 60 * 60 * 1000 - countdownHours * 60 * 60 * 1000) / (60 * 1000);
            countdownSeconds = (t - countdownDays * 24 * 60 * 60 * 1000
                    - countdownHours * 60 * 60 * 1000 - countdownMinutes * 60 * 1000) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startTimer();
    }

    /**
     * 开子线程计时
     * 主线程更新ui
     */
    private Handler timerHandler = new Handler() {
        // The handler is created as a field while the activity is built, so these messages are
        // handled on that thread and views can be touched here. Each tick counts down first and
        // then shows the result, so the first update, one second after start, is already one
        // second lower.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && running) {
                tickCountdown();
                binding.cardOrderSecond.tvDays.setText(countdownDays + "天");
                binding.cardOrderSecond.tvHours.setText(countdownHours + ":");
                binding.cardOrderSecond.tvMinutes.setText(countdownMinutes + ":");
                binding.cardOrderSecond.tvSeconds.setText(countdownSeconds+"");

                // Once every part reaches zero the time row is hidden. On the next tick
                // tickCountdown wraps to day -1 and clears running, which ends the timer loop; the
                // row is already hidden by then.
                if (countdownDays == 0 && countdownHours == 0 && countdownMinutes == 0 && countdownSeconds == 0) {
                    if (binding.cardOrderSecond.rlTime != null) {
                        binding.cardOrderSecond.rlTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Each call starts a separate thread, and all of them share running and the countdown fields
     * through timerHandler.
     */
    private void startTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts one tick per second to timerHandler, so all view updates happen on the
                // thread that owns the handler. The loop ends when tickCountdown or onDestroy
                // clears running.
                while (running) {
                    try {
                        // Sleeping before sending means the first tick arrives a full second after
                        // the countdown starts.
                        Thread.sleep(1000);
                        // Message.obtain takes a message from the platform's pool instead of
                        // allocating a new one each second.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timerHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 减一秒
     */
    protected void tickCountdown() {
        countdownSeconds = (countdownSeconds - 1);
        if (countdownSeconds < 0) {
            countdownMinutes = countdownMinutes - 1;
            countdownSeconds = 59;

            if (countdownMinutes < 0) {
                countdownMinutes = 59;
                countdownHours = countdownHours - 1;

                if (countdownHours < 0) {
                    countdownHours = 23;
                    countdownDays = countdownDays - 1;

                    if (countdownDays < 0) {
                        running = false;
                    }
                }
            }
        }
    }

    /**
     * 有评论
     */
    @Override
    public void loadSuccess(EvaluateDetailBean bean,boolean isAppendLoad) {
        // The preview is shown only for code 1 with data and a non-zero total; otherwise the whole
        // evaluation section is hidden.
        int code = bean.getCode();
        EvaluateDetailBean.EvaluateDetailData data = bean.getData();
        if(code == 1 && data !=null && data.getTotal_count() != 0) {
            binding.allEvaluateLayout.setVisibility(View.VISIBLE);
            binding.answerCount.setText("("+data.getTotal_count()+")");
            binding.evaluateContainer.setVisibility(View.VISIBLE);
            // The first element of the message list is taken as the newest evaluation to preview.
            EvaluateMsg.EvaluateMsgBean item = (EvaluateMsg.EvaluateMsgBean) data.getMsg_list().getList().get(0);
            if(item !=null) {
                showLatestEvaluate(item);
            }
        }else{
            binding.allEvaluateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 没有评论
     */
    @Override
    public void loadFailure() {
        // On failure the count reads zero and the preview container is hidden.
        binding.answerCount.setText("(0)");
        binding.evaluateContainer.setVisibility(View.GONE);
    }

    /**
     * Role styling follows a fixed order: certified teacher, then assistant, then VIP (level 1 or
     * above), then a plain user. Example: a teacher who is also VIP gets the red teacher badge,
     * and the VIP icon stays hidden.
     */
    private void showLatestEvaluate(final EvaluateMsg.EvaluateMsgBean latestEvaluate) {
        binding.itemEvaluate.tvNickName.setText(latestEvaluate.getNick_name());
        binding.itemEvaluate.tvCreateTime.setText(StringUtils2.formatRelativeTime(latestEvaluate.getCreate_time()));

        // Blank content is replaced with an empty string so the preview shows no text.
        if (!StringUtils2.isBlank(latestEvaluate.getContent())) {
            binding.itemEvaluate.tvContent.setText(latestEvaluate.getContent());
        }else{
            binding.itemEvaluate.tvContent.setText("");
        }
        // Status 0 draws the text in gray; any other status uses the other color.
        if (latestEvaluate.getStatus() == 0) {
            binding.itemEvaluate.tvContent.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            binding.itemEvaluate.tvContent.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }

        if (latestEvaluate.getIsCertifiedTeacher() == 1) {
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            binding.itemEvaluate.tvIdentity.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            binding.itemEvaluate.tvIdentity.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.itemEvaluate.tvIdentity.setText("认证教师");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        } else if (latestEvaluate.getIsAssistant() == 1) {
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            binding.itemEvaluate.tvIdentity.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            binding.itemEvaluate.tvIdentity.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.itemEvaluate.tvIdentity.setText("助理教师");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        } else if (latestEvaluate.getIsVip() >=1) {
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            binding.itemEvaluate.tvIdentity.setBackground(null);
            binding.itemEvaluate.tvIdentity.setText("");
            binding.itemEvaluate.ivVip.setVisibility(View.VISIBLE);
        } else {
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            binding.itemEvaluate.tvIdentity.setBackground(null);
            binding.itemEvaluate.tvIdentity.setText("");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        }

        //等级标签
        int level = latestEvaluate.getLevel();
        // Levels below the table length are mapped to a drawable from GradeResources. Any other level
        // value is passed directly as the resource id.
        binding.itemEvaluate.ivLevel.setImageResource((level < GradeResources.gradeIcons.length) ? GradeResources.gradeIcons[level] : level);

        // Teachers and assistants already carry an identity badge, so their level icon is hidden.
        if (latestEvaluate.getIsAssistant() == 1 || latestEvaluate.getIsCertifiedTeacher() == 1) {
            binding.itemEvaluate.ivLevel.setVisibility(View.GONE);
        } else {
            binding.itemEvaluate.ivLevel.setVisibility(View.VISIBLE);
        }

        //头像
        String avatarUrl = ApiUrls.baseUrl + latestEvaluate.getAvatar();
        // The avatar path is always prefixed with the base URL, unlike the cover image above,
        // which is prefixed only when it is a local API path.
        ImageLoader.loadWithDface(activity, avatarUrl, binding.itemEvaluate.ivAvatar);

        // Tapping the nickname opens the author's home page with their user id; the avatar below
        // does the same.
        binding.itemEvaluate.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, UserHomeActivity.class);
                i.putExtra("uid", latestEvaluate.getUser_id());
                activity.startActivity(i);
            }
        });

        binding.itemEvaluate.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, UserHomeActivity.class);
                i.putExtra("uid", latestEvaluate.getUser_id());
                activity.startActivity(i);
            }
        });
    }
}
