/*
 * Lets the user post an answer to a question: the text from the emoji-aware edit box is sent with
 * the question and exam-point ids, taken from the starting intent, as a Volley POST. A response
 * with code 1 posts an AddQuestionMsgUpgradeEvent at once and hands the bean to a Handler. After
 * two seconds the Handler shows a toast, returns the bean to the caller with result code 900,
 * posts UpdataMsgListEvent(2) and closes the page. Any other code, or a network error, only hides
 * the wait dialog and shows a failure toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复答疑
 */
public class AddAnswerReply extends BaseActivity {
    private ImageView backButton;
    private TextView titleText, submitText, tipsText, totalText, ipText;
    private ContainsEmojiEditText contentEdit;
    private AutoCompleteTextView usernameEdit;
    private LinearLayout awardLayout;
    // 考点Id
    private String testItemsId;
    // 问题Id
    private String askId;
    /**
     * Built on the main thread's looper, so the delayed step below can touch views and finish the
     * activity; only messages with what == 1 are acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AddAskBean bean = (AddAskBean) msg.obj;
                    // The wait dialog opened in submitReply stays visible through the two-second
                    // delay and is closed only here.
                    hideWaitDialog();
                    ToastUtil.showExperienceToast(mContext, "提交成功！", bean);
                    Intent i = new Intent();
                    i.putExtra("AddAskBean", bean);
                    setResult(900, i);
                    EventBus.getDefault().post(new UpdataMsgListEvent(2));
                    finish();
                    break;
            }
        }

    };

    /**
     * 提交回复答疑信息
     */
    private void submitReply() {
        // Trimmed text that is blank stops here with a toast, before the wait dialog is shown or
        // any request is made.
        String content = contentEdit.getText().toString().trim();
        if (StringUtils2.isBlank(content)) {
            ToastUtil.showCustomToast(mContext, "内容不能为空");
            return;
        }
        _waitDialog = DialogHelper.getWaitDialog(this, "正在提交...");
        _waitDialog.show();
        // A non-positive uid leaves the uid field out of the request entirely.
        int uid = BaseApplication.getInstance().getUid();
        Map<String, String> params = new HashMap<>();
        if (uid > 0) {
            params.put("uid", String.valueOf(uid));
        }
        params.put("content", String.valueOf(content));
        // followId is always 0 here; ids missing from the intent reach the server as the text
        // "null", because String.valueOf on a null reference returns that.
        params.put("followId", String.valueOf(0));
        params.put("testitemsId", String.valueOf(testItemsId));
        params.put("askId", String.valueOf(askId));
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        GsonRequest<AddAskBean> request = new GsonRequest<>(Method.POST, ApiUrls.baseUrl + ApiUrls.addAskMsgUrl, AddAskBean.class, params, new Response.Listener<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean bean) {
                // Volley delivers these callbacks on the main thread, so hiding the dialog and
                // showing toasts can happen directly here.
                if (bean.getCode() == 1) {
                    postSubmitResult(bean);
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(11, bean));
                } else {
                    hideWaitDialog();
                    ToastUtil.showCustomToast(mContext, "提交反馈失败,请检查网络!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.showCustomToast(mContext, "提交反馈失败,请检查网络!");
            }
        });
        // Retry behaviour comes from RequestRetryPolicy instead of Volley's default policy.
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Delays the closing step by 2000 ms so the success toast and result come after a pause; the
     * event in onResponse has already been posted by then.
     */
    protected void postSubmitResult(AddAskBean bean) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = bean;
        resultHandler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submitReply();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_answer_ask);
        // Requires the starting intent to carry extras with "id" (exam point) and "askId"
        // (question) as strings; with no extras at all, getExtras returns null and this line
        // throws.
        Bundle bundle = getIntent().getExtras();
        testItemsId = (String) bundle.get("id");
        askId = (String) bundle.get("askId");
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        titleText.setText("回答");
        awardLayout = (LinearLayout) findViewById(R.id.linear_answer_ask_award);
        // The award and character-count views of the shared layout are hidden for replies.
        awardLayout.setVisibility(View.GONE);
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        contentEdit.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
        totalText = (TextView) findViewById(R.id.tv_total);
        totalText.setVisibility(View.GONE);
        submitText = (TextView) findViewById(R.id.iv_singup);
        submitText.setOnClickListener(this);
        ipText = (TextView) findViewById(R.id.tv_ip);
        usernameEdit = (AutoCompleteTextView) findViewById(R.id.et_username);
    }

    @Override
    public void onPause() {
        /**
         * 将JPush应用置为后台状态
         */
        JPushInterface.onPause(mContext);
        // The analytics page end is recorded after the superclass pause; onResume starts the same
        // page name, so the two calls pair up.
        super.onPause();
        MobclickAgent.onPageEnd("考点问答添加回复");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        /**
         * 将JPush应用置为前台状态
         */
        JPushInterface.onResume(mContext);
        super.onResume();
        MobclickAgent.onPageStart("考点问答添加回复");
        MobclickAgent.onResume(mContext);
    }
}
