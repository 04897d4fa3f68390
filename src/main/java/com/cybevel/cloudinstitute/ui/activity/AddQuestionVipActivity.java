/*
 * Lets the user write a new question or edit an existing one, pick one of four categories and
 * attach at most one picture. onCreate reads an optional AskInfoData extra. When it is present the
 * screen is prefilled and submit posts an edit directly. Otherwise submit uploads the picked
 * image, if any, through UploadImgModel, and its success callback commits the question through
 * VipAddAskModel with the returned URL. questionType, imageUrl and selectedMedia are shared by the
 * radio listener, the picker result, the delete click and the submit path. A successful
 * new-question commit is handed to a delayed handler, which broadcasts refresh and "FINISH"
 * intents, posts an EventBus event and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityAddAskVipBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.VipAddAskModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * vip提问
 */
public class AddQuestionVipActivity extends DataBindingBaseActivity<ActivityAddAskVipBinding>
        implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        UploadImgModel.UploadImgListener, VipAddAskModel.CommitAddQuestionVipListener {
    private ImageView backButton;
    private TextView titleText;
    private TextView submitButton;
    private TextView hintText;
    private ContainsEmojiEditText contentEditText;
    private TextView errorText;
    private TextView totalCountText;

    private RadioButton answerRadio;
    private RadioButton examRadio;
    private RadioButton interestRadio;
    private RadioButton otherRadio;

    /**
     * Picture taken from the picker result. When it is non-null, submitting a new question uploads
     * it before committing. The delete icon clears it.
     */
    private LocalMedia selectedMedia;
    private QuickOptionDialog1 optionDialog;
    /**
     * Stays -1 until a radio is checked or an edited question's type 0–3 is loaded. Both submit
     * paths send it unchanged, so a new question with no category sent carries -1.
     */
    private int questionType = -1;
    /**
     * URL returned by the upload callback and passed to the new-question deliver. It is null when
     * nothing was uploaded.
     */
    private String imageUrl;
    private UploadImgModel uploadModel;
    private VipAddAskModel commitModel;
    /**
     * Question being edited. Null means a new question, and that one check picks the title, the
     * prefill and which submit path runs.
     */
    private AskInfoData askInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ask_vip;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Models and intent data must be ready before initViews, because initViews reads askInfo
        // to prefill the form.
        initModels();
        readIntentData();
        initOptionDialog();
        initViews();
        registerFinishReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerFinishReceiver in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(finishReceiver);
    }

    private void initModels() {
        uploadModel = new UploadImgModel(this);
        commitModel = new VipAddAskModel();
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter("FINISH");
        registerReceiver(finishReceiver, filter);
    }

    private void initOptionDialog() {
        // Built once here and shown from the image-area click; the picked image returns through
        // onActivityResult.
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        askInfo = (AskInfoData) intent.getSerializableExtra("AskInfoData");
    }

    private void initViews() {
        contentEditText = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        errorText = (TextView) findViewById(R.id.tv_ip);
        totalCountText = (TextView) findViewById(R.id.tv_total);
        submitButton = (TextView) findViewById(R.id.iv_singup);
        hintText = (TextView) findViewById(R.id.hint);
        titleText = (TextView) findViewById(R.id.tv_title);
        submitButton.setText("提交");
        backButton = (ImageView) findViewById(R.id.zhuce1_back);

        answerRadio = (RadioButton) findViewById(R.id.rb_answer);
        examRadio = (RadioButton) findViewById(R.id.rb_exam);
        interestRadio = (RadioButton) findViewById(R.id.rb_interest);
        otherRadio = (RadioButton) findViewById(R.id.rb_other);

        if (askInfo != null) {//编辑
            titleText.setText("编辑问题");
            contentEditText.setText(askInfo.getContent());
            // Only types 0 to 3 map to a radio. Any other value leaves every radio unchecked and
            // questionType at -1.
            switch (askInfo.getType()) {
                case 0://作答
                    answerRadio.setChecked(true);
                    questionType = 0;
                    break;
                case 1://考试
                    examRadio.setChecked(true);
                    questionType = 1;
                    break;
                case 2://兴趣
                    interestRadio.setChecked(true);
                    questionType = 2;
                    break;
                case 3://其他
                    otherRadio.setChecked(true);
                    questionType = 3;
                    break;
            }
        } else {
            titleText.setText("提问");
        }

        bindListeners();
    }

    private void bindListeners() {
        answerRadio.setOnCheckedChangeListener(this);
        examRadio.setOnCheckedChangeListener(this);
        interestRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);
        contentEditText.addTextChangedListener(this);
        binding.imageUploadLayout.imageView.setOnClickListener(this);
        binding.imageUploadLayout.deleteView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picture selector's request code is handled, and only
        // the first selected item is kept.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList<LocalMedia> selectedMediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            selectedMedia = selectedMediaList.get(0);
            String path = selectedMedia.getCompressPath();
            // When StringUtils2.isLocalApiPath accepts the compressed path, ApiUrls.baseUrl is
            // prepended before the preview is loaded.
            if (StringUtils2.isLocalApiPath(path)) {
                path = ApiUrls.baseUrl + path;
            }
            ImageLoader.load(this, path, binding.imageUploadLayout.imageView);

            binding.imageUploadLayout.uploadView.setVisibility(View.GONE);
            binding.imageUploadLayout.deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error line hides as soon as any character is typed and shows again when the field is
        // emptied. The counter shows the raw length, including spaces, while validation trims the
        // text.
        if (s.length() > 0) {
            errorText.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.VISIBLE);
        }

        totalCountText.setText(String.valueOf(s.length()));
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first, then this switch handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submitQuestion();
                break;
            case R.id.img_dynamic_upload:
                optionDialog.show();
                break;
            // The preview and the delete icon are reset and the picked image is dropped, so it is
            // not uploaded on submit.
            case R.id.del_img:
                selectedMedia = null;
                imageUrl = null;
                binding.imageUploadLayout.imageView.setImageResource(R.drawable.icon_add);

                binding.imageUploadLayout.deleteView.setVisibility(View.GONE);
                break;
        }
    }

    private void reportSubmitClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("click-submit", "点击提问提交按钮");
        MobclickAgent.onEvent(this, "event_selected_subimt_button", map);
    }

    /**
     * The click is reported before validation, so rejected attempts are counted too. The edit path
     * opens its wait dialog here; the new-question path opens it further down the chain.
     */
    private void submitQuestion() {
        reportSubmitClick();
        if (validateContent()) {
            return;
        }

        if (askInfo != null) {
            showWaitDialog("正在提交...");
            commitEdit();
        } else {
            uploadOrCommit(selectedMedia);
        }
    }

    /**
     * Returns true when the content must be rejected. The trimmed length must be 11 to 50. For
     * example, 10 characters is rejected with the minimum message, 11 passes, and 51 gets the
     * maximum message. Blank text gets the same message as too-short text.
     */
    private boolean validateContent() {
        boolean error = false;
        String content = contentEditText.getText().toString().trim();
        if (!StringUtils2.isBlank(content)) {
            int length = content.length();
            if (length > 0 && length <= 10) {
                showError("问题长度至少超过10字");
                error = true;
            } else if (length > 50) {
                showError("问题长度不能超过50字");
                error = true;
            }
        } else {
            showError("问题长度至少超过10字");
            error = true;
        }
        return error;
    }

    private void showError(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    /**
     * Posts uid, askId, the untrimmed content and questionType through the Volley queue. Code 1
     * toasts and closes the screen. Any other code or a network error only hides the dialog,
     * leaving the user on the form.
     */
    private void commitEdit() {
        final int userId = BaseApplication.getInstance().getUserId();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        String url = ApiUrls.baseUrl + ApiUrls.editAskUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("askId", String.valueOf(askInfo.getId()));
        params.put("content", contentEditText.getText().toString());
        params.put("type", String.valueOf(questionType));
        GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST,
                url, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base.getCode() == 1) {
                    hideWaitDialog();
                    ToastUtil.showSuccessToast(AddQuestionVipActivity.this, "编辑成功！");
                    finish();
                } else {
                    hideWaitDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * 提交新问题
     */
    private void commitNewQuestion() {
        // Content is sent untrimmed. imageUrl is null when no image was uploaded. The result
        // returns through commitAddQuestionVipSuccess or commitAddQuestionVipFailure.
        String content = contentEditText.getText().toString();
        showWaitDialog(getResources().getString(R.string.progress_postdata));
        DeliverCommitVipAddAsk deliver = DeliverCommitVipAddAsk.createDeliver(questionType, content, "", imageUrl);
        commitModel.commitAddQuestinVip(deliver, this);
    }

    /**
     * 上传图片或提交提问
     */
    private void uploadOrCommit(LocalMedia localMedia) {
        // With an image, this wait dialog is hidden by uploadImgSuccess, which then calls
        // commitNewQuestion. That call opens a second dialog for the commit itself.
        if (localMedia != null) {
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(localMedia);
            uploadModel.uploadImg(file, this);
        } else {
            commitNewQuestion();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked event is handled, because unchecking the previous radio also fires this
        // listener. The ids map to the same 0–3 codes used by initViews.
        if (isChecked) {
            int id = buttonView.getId();
            switch (id) {
                case R.id.rb_answer:
                    questionType = 0;
                    break;
                case R.id.rb_exam:
                    questionType = 1;
                    break;
                case R.id.rb_interest:
                    questionType = 2;
                    break;
                case R.id.rb_other:
                    questionType = 3;
                    break;
            }
        }
    }

    /**
     * Closes the screen on the FINISH action. That action includes the one this activity itself
     * broadcasts from resultHandler after a commit.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("FINISH")) {
                finish();
            }
        }
    };

    @Override
    public void commitAddQuestionVipSuccess(Base base) {//提交成功后，关闭此窗口，刷新上个页面
        // Success is deferred by 2000 ms through resultHandler, so the wait dialog stays up about
        // two seconds before the screen reacts.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = base;
        resultHandler.sendMessageDelayed(message, 2000);
    }

    @Override
    public void commitAddQuestionVipFailure() {
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ADD_QUESTION and FINISH are broadcast and the event with 5 is posted whatever the
            // server code. Only code 1 adds the success toast and the UPDATA_ANSWER broadcast. The
            // screen finishes in every case.
            switch (msg.what) {
                case 1:
                    Base base = (Base) msg.obj;
                    hideWaitDialog();
                    Intent intent = new Intent("ADD_QUESTION");
                    sendBroadcast(intent);
                    Intent intent_finish = new Intent("FINISH");
                    sendBroadcast(intent_finish);
                    if (base.getCode() == 1) {
                        ToastUtil.showExperienceToast(AddQuestionVipActivity.this, "提问成功", base);
                        sendBroadcast(new Intent("UPDATA_ANSWER"));
                    }
                    hideWaitDialog();
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(5, base));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void uploadImgSuccess(String code, String imgUrl) {
        hideWaitDialog();
        this.imageUrl = imgUrl;
        commitNewQuestion();
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }
}
