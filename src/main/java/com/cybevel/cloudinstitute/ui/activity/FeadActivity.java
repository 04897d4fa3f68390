/*
 * Feedback screen: the user types content and an optional contact, and a live counter shows the
 * length out of 250, with the text and counter turning red once that limit is passed. The text
 * watcher records the over-limit state in overLimit, which submitFeedback reads. Tapping submit
 * opens a confirmation dialog, and its right-button callback checks the input, shows a loading
 * dialog and posts a form with Volley. A response code of 1 shows a toast, posts an event on
 * EventBus and closes the screen 1.5 s later. Other codes and network errors show a failure toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description 反馈意见Activity
 */
public class FeadActivity extends BaseActivity {
    private ImageView backButton;
    private ContainsEmojiEditText contentEdit;
    private TextView countText;
    private TextView submitText;
    private AutoCompleteTextView usernameEdit;
    /**
     * Written by the text watcher after every edit and read by submitFeedback, which returns
     * without any message while it is true.
     */
    private boolean overLimit;

    TextWatcher textWatcher = new TextWatcher() {
        // Holds the sequence passed to beforeTextChanged; afterTextChanged decides the over-limit
        // state from its length.
        private CharSequence lastText;
        private int selectionEnd;
        private int selectionStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the length against a fixed 250 without capping it, so 12
            // characters read 12/250 and 260 read 260/250.
            countText.setText(String.valueOf(s.length()) + "/" + String.valueOf(250));
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            // Example: a length of 251 paints the text and the counter opaque red and sets
            // overLimit; 250 or less restores the theme colours and clears the flag. The flag is
            // recomputed on each edit, so deleting back under the limit allows submission again.
            if (lastText.length() > 250) {
                contentEdit.setTextColor(0xffff0000);
                countText.setTextColor(0xffff0000);
                overLimit = true;
            } else {
                contentEdit.setTextColor(ResourceUtil.getColor(R.color.text_0));
                countText.setTextColor(ResourceUtil.getColor(R.color.gray_light));
                overLimit = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceStatte) {
        super.onCreate(saveInstanceStatte);
        setContentView(R.layout.activity_fead);
        // Clears the window background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        // Both the back button and the submit text route to this activity's onClick, which
        // switches on the view id.
        backButton.setOnClickListener(this);
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        contentEdit.addTextChangedListener(textWatcher);
        countText = (TextView) findViewById(R.id.tv_total);
        submitText = (TextView) findViewById(R.id.iv_singup);
        submitText.setOnClickListener(this);
        usernameEdit = (AutoCompleteTextView) findViewById(R.id.et_username);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking; these calls stay paired with the matching calls in
        // onPause, using the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        // Ids other than back and submit fall through and do nothing.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                showSubmitDialog();
                break;
        }
    }

    /**
     * 显示提交反馈对话框
     */
    private void showSubmitDialog() {
        // Only bindRight, registered through setCancelListener, starts the submission; the colour
        // setters take colour resource ids, not colour values.
        DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(this);
        deleteSubjectDialog.setTexts("你确定要提交反馈？", "", "");
        deleteSubjectDialog.setEnsureBackgroundResource(R.drawable.shape_big_white_black);
        deleteSubjectDialog.setCancelBackgroundResource(R.drawable.shape_big_white_blue);
        deleteSubjectDialog.setEnsureTextColor(R.color.black);
        deleteSubjectDialog.setCancelTextColor(R.color.y_bg_main_blue);
        deleteSubjectDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            @Override
            public void bindRight() {
                submitFeedback();
            }
        });
        deleteSubjectDialog.show();
    }

    /**
     * 提交反馈内容到服务器
     */
    private void submitFeedback() {
        // Both inputs are trimmed, so whitespace-only content counts as blank and surrounding
        // spaces are not sent.
        String content = contentEdit.getText().toString().trim();
        String contact = usernameEdit.getText().toString().trim();
        // Over-limit input is dropped silently, and the red text is the only hint.
        if (overLimit) {
            return;
        }
        if (StringUtils2.isBlank(content)) {
            ToastUtil.showCustomToast(mContext, "反馈内容不能为空");
            return;
        }
        // 启动等待对话框
        _waitDialog = LoadingDialog.create(this, "");
        // The dialog is kept in _waitDialog so that hideWaitDialog, called first in both the
        // success and the error listener, can close it.
        _waitDialog.show();
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> map = new HashMap();
        // uid is sent only for a positive user id; 0 or a negative id leaves the key out.
        if (uid > 0) {
            map.put("uid", String.valueOf(uid));
        }
        // The contact is optional and is omitted when blank.
        if (!StringUtils2.isBlank(contact)) {
            map.put("contact", String.valueOf(contact));
        }
        map.put("content", String.valueOf(content));
        // Device metadata: the SDK level string from Build.VERSION.SDK, a fixed app version of
        // 3.0, the device model and a type of 0.
        map.put("sys_version", Build.VERSION.SDK);
        map.put("app_version", "3.0");
        map.put("device_type", Build.MODEL);
        map.put("type", String.valueOf(0));

        RequestQueue queue = BaseApplication.getRequestQueue();
        // POST to baseUrl plus feedbackAddUrl with the map as its parameters; the reply is parsed
        // into Base and passed to one of the two listeners below.
        GsonRequest<Base> request = new GsonRequest(
                Method.POST, ApiUrls.baseUrl + ApiUrls.feedbackAddUrl, Base.class, map,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base response) {
                        // The loading dialog is hidden before the code check, so it closes on
                        // success and failure alike. Code 1 counts as success; any other code
                        // shows a failure toast and leaves the page open for another try.
                        FeadActivity.this.hideWaitDialog();
                        //检查状态码
                        if (response.getCode() == 1) {
                            // 体验任务弹框
                            ToastUtil.showExperienceToast(mContext, "", response);
                            // 发送升级或添加问题个数消息事件(提交反馈)
                            EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(6, response));
                            // After the toast and the event carrying type 6 and the response, the
                            // page closes through finishDelayed.
                            finishDelayed();
                        } else {
                            ToastUtil.showFailToast(mContext, "");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FeadActivity.this.hideWaitDialog();
                // Request errors also end in the failure toast, and the entered text is kept.
                ToastUtil.showFailToast(mContext, "");
            }
        });
        // Retries follow the app's RequestRetryPolicy rather than the Volley default.
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * 延迟关闭页面
     */
    protected void finishDelayed() {
        // Schedules finish() 1500 ms later on a new single-thread executor, so it runs on that
        // executor's worker thread, not the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        ScheduledThreadPoolExecutor timer = new ScheduledThreadPoolExecutor(1);
        timer.schedule(task, 1500L, TimeUnit.MILLISECONDS);
    }
}
