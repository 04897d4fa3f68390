/*
 * Base activity for screens built from a data-binding layout, usually wrapped in a shared title
 * bar. It also keeps a HuaweiApiClient connected for sign-in and handles Huawei payment results.
 * onCreate inflates the binding from getActivityName, sets the content view, then builds and
 * connects the client, and onDestroy disconnects it. A connection failure the user can resolve
 * opens a resolution screen, and onActivityResult reconnects once that succeeds. A payment a
 * subclass starts with payRequestCode also comes back to onActivityResult, which shows a toast and
 * calls onPaySuccess or onPayEnd. onPaySuccess sends refresh broadcasts and, for a group buy,
 * waits on the stored order before opening the payment success screen.
 */
package com.cybevel.cloudinstitute.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class DataBindingHwBaseActivity<T extends ViewDataBinding> extends BaseFragmentActivity implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    /**
     * Assigned in onCreate, so subclasses can read views from it only after super.onCreate
     * returns.
     */
    public T binding;
    /**
     * Null until onCreate builds it; onDestroy disconnects it.
     */
    public HuaweiApiClient apiClient;

    /**
     * Set when a resolution screen is launched and never cleared here, so later failures in the
     * same instance skip resolution.
     */
    public boolean resolvingError = false;
    /**
     * Own record of onDestroy, read by isDestroyed on platform levels below 17.
     */
    private boolean destroyed;
    private TitleBar titleBar;
    /**
     * Lets onActivityResult tell resolution results apart from payment results.
     */
    private static final int RESOLVE_HMS_ERROR_CODE = 1000;
    /**
     * Subclasses must start the payment screen with this request code for onActivityResult to
     * handle its result.
     */
    public final int payRequestCode = 4001;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView or the title-bar wrapper attaches the root
        // afterwards.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getActivityName(), null, false);
        // By default the root is wrapped in the shared title bar; a subclass returning true from
        // isDirectContentView gets the bare root instead.
        setContentView(isDirectContentView() ? binding.getRoot()
                : TitleBarUtil.wrapWithTitleBar(binding.getRoot()));
        HuaweiIdSignInOptions options = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
        apiClient = new HuaweiApiClient.Builder(this)
                .addApi(HuaweiId.SIGN_IN_API, options)
                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // The outcome arrives later through onConnected or onConnectionFailed on this activity.
        apiClient.connect(this);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected boolean isDirectContentView() {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to the platform title when getTitleBar finds no title bar, for example on a
        // screen that skips the wrapper.
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public TitleBar getTitleBar() {
        // Looked up lazily and cached; a null result is looked up again on the next call.
        if (titleBar == null) {
            titleBar = TitleBarUtil.getTitleBar(this);
        }

        return titleBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Releases the connection opened in onCreate.
        apiClient.disconnect();

    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17; older levels use the flag set in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= 17) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }

    /**
     * Some screens name their layout hook getLayoutId instead.
     */
    protected int getActivityName() {
        // Default layout source for onCreate; override it to inflate a different layout.
        return getLayoutId();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onConnected() {
        Log.i("DataBindingHwBaseActivity", "HuaweiApiClient 连接成功");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onConnectionSuspended(int i) {
        Log.i("DataBindingHwBaseActivity", "HuaweiApiClient 连接断开");
        // Reconnects only while the activity is alive, so a suspension during teardown does not
        // reopen a client that onDestroy has disconnected.
        if (!isDestroyed() && !isFinishing()) {
            apiClient.connect(this);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("DataBindingHwBaseActivity", "HuaweiApiClient连接失败，错误码：" + connectionResult.getErrorCode());
        // Only one resolution is attempted per instance, because resolvingError stays true
        // afterwards.
        if (resolvingError) {
            return;
        } else if (HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode())) {
            Log.e("hmssdk", "onConnectionFailed");
            resolvingError = true;
            final int errorCode = connectionResult.getErrorCode();
            // Posting to the main looper starts the resolution screen on the UI thread, whichever
            // thread delivered this callback.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The outcome returns to onActivityResult under RESOLVE_HMS_ERROR_CODE.
                    HuaweiApiAvailability.getInstance().resolveError(DataBindingHwBaseActivity.this, errorCode, RESOLVE_HMS_ERROR_CODE);
                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOLVE_HMS_ERROR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra reads as 0 and takes the resolved branch.
                int errReason = data.getIntExtra("intent.extra.RESULT", 0);
                if (errReason == 0) {
                    Log.i("DataBindingHwBaseActivity", "错误成功解决");
                    // Skips connecting when a connection is already under way or open, so no
                    // second connect is started.
                    if (apiClient.isConnecting() || apiClient.isConnected()) {
                        return;
                    } else {
                        apiClient.connect(this);
                    }
                } else if (errReason == 13) {
                    Log.i("DataBindingHwBaseActivity", "解决错误过程被用户取消");
                } else if (errReason == 8) {
                    Log.i("DataBindingHwBaseActivity", "发生内部错误，重试可以解决");
                } else {
                    Log.i("DataBindingHwBaseActivity", "未知返回码");
                }
            } else {
                Log.i("DataBindingHwBaseActivity", "调用解决方案发生错误");
            }

        } else if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //获取支付信息
                PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
                if (payResultInfo != null) {
                    Map<String, String> resultPaysign = new HashMap<>();
                    //支付返回码
                    if (payResultInfo.getReturnCode() == 0) {
                        Log.i("DataBindingHwBaseActivity", "支付/订阅成功");
                        ToastUtil.showSuccessToast(activity,"支付成功");
                        onPaySuccess();
                    } else if (30000 == payResultInfo.getReturnCode()) {//取消支付
                        ToastUtil.showFailToast(this,"支付取消");
                        onPayEnd();
                        Log.i("DataBindingHwBaseActivity", "支付失败：用户取消" + payResultInfo.getErrMsg());
                    } else {
                        //支付失败
                        ToastUtil.showFailToast(this,"支付失败");
                        sendRechargeFailure();
                        onPayEnd();
                        Log.i("DataBindingHwBaseActivity", "支付失败：" + payResultInfo.getErrMsg() + "--payResultInfo.getReturnCode()=" + payResultInfo.getReturnCode());
                    }

                }

            } else {
                // Any non-OK result from the payment screen is only logged; neither onPayEnd nor
                // onPaySuccess runs.
                Log.i("DataBindingHwBaseActivity", "resultCode为0, 用户未登录 CP可以处理用户不登录事件");
            }

        }
    }

    /**
     * Hook called after a cancelled or failed payment; it does nothing by default.
     */
    protected void onPayEnd() {

    }

    /**
     * 充值成功
     */
    protected void onPaySuccess() {
        // The close, balance and refresh broadcasts run before the group-buy check, so every
        // successful payment sends them.
        onRechargeClosed();
        sendGoldUpdate();
        sendPaySuccessBroadcasts();
        String group_name = SharedPrefUtils.getString(this, "group_name", "group_name", "");

        // For a group buy it records an analytics event and then follows the stored order;
        // otherwise the method ends after the broadcasts.
        if (SharedPrefUtils.getBoolean(activity, "isGroupBuy", "isGroupBuy", false)) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "微信");
            map.put("category", SpUtil.getString(this, "seletecd_category"));
            map.put("GroupPurchase", group_name);
            MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", map);

            onFailure();
        }
    }
    /**
     * Reads the stored order id, handout flag and group name, then registers a callback on a
     * UserOrderModel for that order. When the callback delivers data with code 1 and an order
     * whose pay status is 1, it opens PaymentSuecssltActivity with those values and the order,
     * then finishes this screen. Any other data leaves the screen as it is.
     */
    private void onFailure() {
        final String orderId = SharedPrefUtils.getString(activity, "order_id", "order_id");
        final int isHandouts = SharedPrefUtils.getInt(activity, "order_id", "is_handouts");
        final String groupName = SharedPrefUtils.getString(activity, "group_name", "group_name");
        UserOrderModel model = new UserOrderModel(orderId);
        model.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        if (data.getOrder().getPay_status() == 1) {
                            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);//支付成功
                            Bundle bundle = new Bundle();
                            // Sent as text, so a stored int 1 arrives as "1".
                            bundle.putString("is_handouts", String.valueOf(isHandouts));
                            bundle.putString("orderId", orderId);
                            bundle.putString("group_name", groupName);
                            bundle.putSerializable("orderData", data.getOrder());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the success screen
                            // does not return here.
                            finish();
                        }
                    }
                }
            }
        });
    }
    /**
     * Notifies other screens through both broadcast intents and EventBus events, so balance,
     * purchase, exam-point and web-view views can refresh.
     */
    private void sendPaySuccessBroadcasts() {
        sendBroadcast(new Intent(" UPDATA_BLANCE"));//广播更新余额
        EventBus.getDefault().post(new WxGroupPayEvnet());//eventbus 广播传值
        sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
        sendBroadcast(new Intent("CHANGE_GOLD"));
        sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
        sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
        ExamPointEven examPointEven = new ExamPointEven();
        examPointEven.setRefresh(true);
        EventBus.getDefault().post(examPointEven);
        sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));

        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
        EventBus.getDefault().post(new PlancePaySuccessEvent());
    }
    /**
     * 余额支付失败
     */
    private void sendRechargeFailure() {
        // Sent only from the payment-failure branch in onActivityResult.
        sendBroadcast(new Intent(" RECHARGE_FAILURE"));
    }

    /**
     * 充值关闭
     */
    private void onRechargeClosed() {
        // First broadcast sent on every successful payment.
        sendBroadcast(new Intent("RECHARGEGOLD_COLSE"));
    }

    /**
     * 更新资源币
     */
    protected void sendGoldUpdate() {
        // Protected, so subclasses can change which gold-balance broadcasts a successful payment
        // sends.
        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("CHANGE_GOLD_VIDEOBALANCE"));

    }
}
