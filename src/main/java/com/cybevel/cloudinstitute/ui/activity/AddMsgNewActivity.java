/*
 * Collects a text reply, with one optional picked image, for a question or ask record passed in
 * through Intent extras, and submits it. submit checks the length and chooses the route. With an
 * AskInfoData extra, postQuestion posts the text directly through Volley. Otherwise uploadMedia
 * first uploads any picked image through UploadImgModel, whose success callback stores the
 * returned URL and calls submitAddMsg, which sends the message through AddMsgModel. Both routes
 * report success by posting an EventBus event and queuing resultHandler, which closes the screen
 * two seconds later.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AbstractEmojiEditBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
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
import java.util.Map;

/**
 * Acts as its own text watcher and click target, and as the callback target of both models, so
 * their results arrive in uploadImgSuccess/uploadImgFailure and addMsgSuccess/addMsgFailure below.
 */
public class AddMsgNewActivity extends DataBindingBaseActivity<AbstractEmojiEditBinding> implements TextWatcher, AddMsgModel.AddMsgListener, UploadImgModel.UploadImgListener {
    private Radioboxte radioQuestion;
    private Checkboxte checkQuestion;
    private InputData inputData;
    private Estimate estimate;
    /**
     * Question sources read from the Intent; each is null when its extra is absent. submitAddMsg
     * takes the question id from the first non-null one in its own order.
     */
    private MsgPageBean.MsgData msgData;

    private AskInfoData askInfo;
    private CollectQuestion collectQuestion;
    private ImageView backButton;
    private TextView titleView;
    private TextView submitButton;
    private TextView warningView;
    private TextView countView;
    private TextView limitView;
    private EditText contentEdit;
    private int userId;

    /**
     * Defaults to true when the extra is missing; false hides the upload area.
     */
    private boolean containUploadImg;
    private QuickOptionDialog1 optionDialog;
    private UploadImgModel uploadImgModel;
    private AddMsgModel addMsgModel;
    /**
     * URL returned by a finished image upload; null until uploadImgSuccess sets it, then sent with
     * the text by submitAddMsg.
     */
    private String imgUrl;

    /**
     * Image picked in the gallery; it is uploaded only at submit time, and the delete button
     * clears it.
     */
    private LocalMedia selectedMedia;

    /**
     * Runs the delayed success step queued by sendResultDelayed and acts only on messages whose
     * what is 1.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Base base = (Base) msg.obj;
                // The wait dialog stays up through the two-second delay and is hidden only here,
                // just before the screen closes.
                hideWaitDialog();
                ToastUtil.showExperienceToast(activity, "回答成功！", base);
                // Broadcast with action "UPDATA_COMMENT_LIST", so any receiver registered for that
                // action can reload its list once the reply is saved.
                sendBroadcast(new Intent("UPDATA_COMMENT_LIST"));

                finish();
            }
        }
    };

    @Override
    protected int getActivityName() {
        return R.layout.activity_addmsg;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extras before the views are built, because initViews picks the title, hint and
        // limit label from askInfo.
        initIntentData();
        // Cached once here and sent as uid by postQuestion.
        userId = BaseApplication.getInstance().getUserId();
        initModels();
        initDialog();
        initViews();
    }

    private void initIntentData() {
        radioQuestion = (Radioboxte) getIntent().getSerializableExtra("Radioboxte");
        checkQuestion = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        inputData = (InputData) getIntent().getSerializableExtra("inputdata");
        estimate = (Estimate) getIntent().getSerializableExtra("estimate");
        askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        msgData = (MsgPageBean.MsgData) getIntent().getSerializableExtra("msgData");

        // Uses binding, so this must run after super.onCreate.
        containUploadImg = getIntent().getBooleanExtra("contain_upload_img", true);
        if (!containUploadImg) {
            binding.containedBinding.uploadContainer.setVisibility(View.GONE);
        }

        // finish() only schedules closing; onCreate still goes on to build the models, dialog and
        // views, so those steps run even when every extra is null.
        if (radioQuestion == null && checkQuestion == null && estimate == null
                && inputData == null && askInfo == null && collectQuestion == null && msgData == null) {
            finish();
        }
    }

    private void initModels() {
        uploadImgModel = new UploadImgModel(this);
        addMsgModel = new AddMsgModel();
    }

    private void initDialog() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课间讨论提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课间讨论提问");
        MobclickAgent.onPause(activity);
    }

    /**
     * Title, hint and limit label depend on whether an ask record was passed: with askInfo the
     * label reads /1500, otherwise /150.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        submitButton = (TextView) findViewById(R.id.iv_singup);
        submitButton.setVisibility(View.VISIBLE);
        /**最多字数限制*/
        limitView = (TextView) findViewById(R.id.textview);
        if (askInfo != null) {
            titleView.setText("回答");
            limitView.setText("/1500");
        } else {
            titleView.setText("参与讨论");
            limitView.setText("/150");
        }
        submitButton.setText("提交");
        warningView = (TextView) findViewById(R.id.tv_warning);
        countView = (TextView) findViewById(R.id.text_count);
        limitView = (TextView) findViewById(R.id.textview);
        contentEdit = (EditText) findViewById(R.id.addmsg);
        if (askInfo != null) {
            contentEdit.setHint("请输入您的答案");
        }

        initListeners();
    }

    private void initListeners() {
        binding.containedBinding.imgUpload.setOnClickListener(this);
        binding.containedBinding.imgDelete.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after each edit. It hides the warning once any character is present, shows it again
     * when the field is emptied, and copies the length into the counter; typing three characters
     * shows 3.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
        }
        countView.setText(String.valueOf(s.length()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submit();
                break;
            case R.id.img_dynamic_upload:
                optionDialog.show();
                break;
            // With selectedMedia cleared, a later submit sends text only, because uploadMedia then
            // skips the upload.
            case R.id.del_img:
                selectedMedia = null;
                binding.containedBinding.imgUpload.setImageResource(R.drawable.icon_add);
                binding.containedBinding.imgDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the raw, untrimmed length before sending. With askInfo, lengths 1 to 1501 pass to
     * postQuestion, and 1502 shows the too-long warning. Without askInfo, lengths 1 to 151 pass to
     * uploadMedia. An empty field shows the prompt warning on both branches.
     */
    private void submit() {
        if (askInfo != null) {
            if (contentEdit.getText().toString().length() > 1501) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过1500字");
            } else if (contentEdit.getText().toString().length() < 1) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("请输入回答内容");
            } else {
                postQuestion();
            }
        } else {
            if (contentEdit.getText().toString().length() > 151) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过150字");
            } else if (contentEdit.getText().toString().length() < 1) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("请输入讨论内容");
            } else {
                uploadMedia(selectedMedia);
            }
        }
    }

    /**
     * With a picked image, shows the wait dialog and starts the upload; the flow continues in
     * uploadImgSuccess or uploadImgFailure. With no image it goes straight to submitAddMsg.
     */
    private void uploadMedia(LocalMedia media) {
        if (media != null) {
            showWaitDialog("正在提交...");
            File imgFile = UploadImgModel.createImgFile(media);
            uploadImgModel.uploadImg(imgFile, this);
        } else {
            submitAddMsg();
        }
    }

    /**
     * Sends the answer for askInfo as the form fields uid, content, askId, testitemsId and
     * followId. When the field is empty or askInfo is null, nothing is sent and only the warning
     * is shown.
     */
    private void postQuestion() {
        if (!TextUtils.isEmpty(contentEdit.getText().toString()) && askInfo != null) {
            showWaitDialog();
            RequestQueue requestQueue = BaseApplication.getRequestQueue();
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(userId));
            map.put("content", contentEdit.getText().toString());
            map.put("askId", String.valueOf(askInfo.getId()));
            // Both branches send the id as text: 12 becomes "12" and 0 becomes "0".
            if (askInfo.getTestitems_id() != 0) {
                map.put("testitemsId", String.valueOf(askInfo.getTestitems_id()));
            } else {
                map.put("testitemsId", "0");
            }
            map.put("followId", "0");
            GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAskMsgUrl, Base.class,
                    map, new Response.Listener<Base>() {
                @Override
                public void onResponse(Base base) {
                    // Only code 1 counts as success. Any other code hides the wait dialog and
                    // shows the failure.
                    if (base.getCode() == 1) {
                        // Posts the same event value as addMsgSuccess, so subscribers see both
                        // routes alike.
                        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(7, base));
                        sendResultDelayed(base);
                    } else {
                        addMsgFailure();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideWaitDialog();
                    ToastUtil.showShortToast(activity, getResources().getString(R.string.commit_error));
                }
            });
            // RequestRetryPolicy sets this request's timeout and retries.
            request.setRetryPolicy(new RequestRetryPolicy());
            requestQueue.add(request);
        } else {
            warningView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends only when there is text or an uploaded image URL and at least one question source is
     * set; otherwise tvThird is shown. question_id follows a fixed priority: collectQuestion, then
     * radio, checkbox, input, estimate and msgData. With both collectQuestion and radioQuestion
     * set, collectQuestion's question id is used.
     */
    private void submitAddMsg() {
        // Trimmed here, so text made only of spaces counts as blank even though submit accepted
        // its length.
        String content = contentEdit.getText().toString().trim();
        if (!(StringUtils2.isBlank(content) && StringUtils2.isBlank(imgUrl))
                && (radioQuestion != null || collectQuestion != null || checkQuestion != null
                || inputData != null || estimate != null || msgData != null)) {
            int question_id = 0;
            if (collectQuestion != null) {
                question_id = collectQuestion.getQuestion_id();
            } else if (radioQuestion != null) {
                question_id = radioQuestion.getId();
            } else if (checkQuestion != null) {
                question_id = checkQuestion.getId();
            } else if (inputData != null) {
                question_id = inputData.getId();
            } else if (estimate != null) {
                question_id = estimate.getId();
            } else if (msgData != null) {
                question_id = msgData.getQuestion_id();
            }

            if (!(StringUtils2.isBlank(imgUrl) && StringUtils2.isBlank(content))) {
                AddMsgModel.addMsg(DeliverAddMsg.createDeliverImg(question_id, content, imgUrl), this);
                showWaitDialog("正在提交...");
            } else {
                binding.tvThird.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvThird.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queues a message with what 1, carrying the Base result, for resultHandler 2000 ms later; the
     * wait dialog stays up until then.
     */
    protected void sendResultDelayed(Base resultBase) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = resultBase;
        resultHandler.sendMessageDelayed(msg, 2000);
    }

    /**
     * Acts only on RESULT_OK with CHOOSE_REQUEST. The first picked item becomes selectedMedia and
     * its compressed path is shown as a preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    ArrayList<LocalMedia> result = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (result != null && result.size() > 0) {
                        selectedMedia = result.get(0);
                    }

                    String url = selectedMedia.getCompressPath();
                    // Paths that StringUtils2 marks as local API paths get ApiUrls.baseUrl
                    // prepended before loading; other paths load as given.
                    if (StringUtils2.isLocalApiPath(url)) {
                        url = ApiUrls.baseUrl + url;
                    }
                    ImageLoader.load(this, url, binding.containedBinding.imgUpload);
                    binding.containedBinding.addIcon.setVisibility(View.GONE);
                    binding.containedBinding.imgDelete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hides the upload dialog, keeps the returned URL and continues with submitAddMsg, which sends
     * the URL with the text.
     */
    @Override
    public void uploadImgSuccess(String imgName, String url) {
        hideWaitDialog();
        imgUrl = url;
        submitAddMsg();
    }

    /**
     * The message is not sent when the upload fails; the user can submit again.
     */
    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        String errorMsg = getResources().getString(R.string.commit_error);
        ToastUtil.showShortToast(activity, errorMsg);
    }

    /**
     * Success callback from AddMsgModel: posts the event with value 7 and queues the delayed
     * close.
     */
    @Override
    public void addMsgSuccess(Base base) {
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(7, base));
        sendResultDelayed(base);
    }

    /**
     * Shared failure path for AddMsgModel and for a non-1 code returned to postQuestion.
     */
    @Override
    public void addMsgFailure() {
        hideWaitDialog();
        String errorMsg = getResources().getString(R.string.commit_error);
        ToastUtil.showShortToast(activity, errorMsg);
    }
}
