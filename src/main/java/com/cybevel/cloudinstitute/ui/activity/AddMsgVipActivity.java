/*
 * Collects a text reply, with one optional picked image, for a question passed in through Intent
 * extras, and submits it. submit checks the length and chooses the route. With an AskInfoData
 * extra, postQuestion posts the text directly through Volley. Otherwise uploadMedia uploads any
 * picked image through UploadImgModel before submitAddMsg sends the message through AddMsgModel.
 * Success on either route posts an EventBus event with value 4 and queues resultHandler, which
 * shows a toast and closes the screen two seconds later. A Reading extra is accepted as one more
 * question source, and the counter and limit label are hidden.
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
import com.cybevel.cloudinstitute.databinding.ActivityAddmsgVipBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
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
 * Callback target for both models; their results arrive in uploadImgSuccess/uploadImgFailure and
 * addMsgSuccess/addMsgFailure below.
 */
public class AddMsgVipActivity extends DataBindingBaseActivity<ActivityAddmsgVipBinding> implements TextWatcher,
        AddMsgModel.AddMsgListener, UploadImgModel.UploadImgListener {
    private Radioboxte radioQuestion;
    private Checkboxte checkQuestion;
    private InputData inputData;
    private Estimate estimate;
    /**
     * Question source read from the "reading" extra; it comes last in submitAddMsg's id priority.
     */
    private Reading reading;

    private AskInfoData askInfo;
    private CollectQuestion collectQuestion;
    private ImageView backButton;
    private TextView titleView;
    private TextView submitButton;
    private TextView warningView;
    private TextView countView;
    private TextView limitView;
    private EditText contentEdit;

    /**
     * Overwritten in initIntentData from the extra, which also defaults to true; false hides the
     * upload area.
     */
    private boolean containUploadImg = true;
    private QuickOptionDialog1 optionDialog;
    private UploadImgModel uploadImgModel;
    private AddMsgModel addMsgModel;
    /**
     * Set by uploadImgSuccess and sent with the text by submitAddMsg; null while no upload has
     * finished.
     */
    private String imgUrl;

    private LocalMedia selectedMedia;

    /**
     * Runs the success step queued by sendResultDelayed: it hides the wait dialog, shows the
     * success toast with the result and closes the screen. Unlike AddMsgNewActivity, it sends no
     * broadcast.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Base base = (Base) msg.obj;
                hideWaitDialog();
                ToastUtil.showExperienceToast(activity, "回答成功！", base);
                finish();
            }
        }
    };

    @Override
    protected int getActivityName() {
        return R.layout.activity_addmsg_vip;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The models and the dialog are built before the extras are read, so they exist even if
        // initIntentData calls finish().
        initModels();
        initDialog();
        initIntentData();
        initViews();
    }

    private void initIntentData() {
        radioQuestion = (Radioboxte) getIntent().getSerializableExtra("Radioboxte");
        checkQuestion = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        inputData = (InputData) getIntent().getSerializableExtra("inputdata");
        estimate = (Estimate) getIntent().getSerializableExtra("estimate");
        reading = (Reading) getIntent().getSerializableExtra("reading");
        askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");

        // Needs binding, which is ready only after super.onCreate.
        containUploadImg = getIntent().getBooleanExtra("contain_upload_img", true);
        if (!containUploadImg) {
            binding.includeUploadImg.uploadContainer.setVisibility(View.GONE);
        }

        // finish() only schedules closing; initViews still runs afterwards.
        if (radioQuestion == null && checkQuestion == null && estimate == null
                && inputData == null && askInfo == null && collectQuestion == null && reading == null) {
            finish();
        }
    }

    private void initModels() {
        addMsgModel = new AddMsgModel();
        uploadImgModel = new UploadImgModel(this);
    }

    private void initDialog() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("试题私教提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试题私教提问");
        MobclickAgent.onPause(activity);
    }

    /**
     * Picks the title and limit text from askInfo (/1500 with it, /150 without). The limit label
     * and the counter are then set INVISIBLE, which hides them but keeps their layout space.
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
        limitView.setVisibility(View.INVISIBLE);
        submitButton.setText("提交");
        warningView = (TextView) findViewById(R.id.tv_warning);
        countView = (TextView) findViewById(R.id.text_count);
        limitView = (TextView) findViewById(R.id.textview);
        contentEdit = (EditText) findViewById(R.id.addmsg);
        if (askInfo != null) {
            contentEdit.setHint("请输入您的答案");
        }
        countView.setVisibility(View.INVISIBLE);
        initListeners();
    }

    /**
     * Registers only the text field, the submit button and the back button with this activity.
     */
    private void initListeners() {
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
     * Hides the warning once text is present and shows it when the field is emptied. The counter
     * is updated too, although it stays invisible.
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
            case R.id.del_img:
                binding.includeUploadImg.imgUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.imgDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * With askInfo, texts of 1 to 1501 characters go to postQuestion, and 1502 shows the too-long
     * warning. Without askInfo, texts of 1 to 151 characters go through uploadMedia. Empty text
     * shows the prompt warning on both branches.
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
     * With a picked image, shows the wait dialog and starts the upload, which continues in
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
     * Posts uid, content, askId, testitemsId and followId for askInfo. When the text is empty or
     * askInfo is null, nothing happens.
     */
    private void postQuestion() {
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            if (askInfo != null) {
                showWaitDialog();
                // Read at send time from BaseApplication rather than cached in a field.
                int userId = BaseApplication.getInstance().getUserId();
                RequestQueue requestQueue = BaseApplication.getRequestQueue();
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(userId));
                map.put("content", contentEdit.getText().toString());
                map.put("askId", String.valueOf(askInfo.getId()));
                // testitemsId is sent as text either way: 9 gives "9" and 0 gives "0".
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
                        if (base.getCode() == 1) {
                            // Same event value as addMsgSuccess, so subscribers see both routes
                            // alike.
                            EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(4, base));
                            sendResultDelayed(base);
                        } else {
                            addMsgFailure();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors share addMsgFailure with a non-1 code: the dialog is hidden
                    // and the commit-error toast is shown.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        addMsgFailure();
                    }
                });
                // RequestRetryPolicy sets this request's timeout and retries.
                request.setRetryPolicy(new RequestRetryPolicy());
                requestQueue.add(request);
            }
        }
    }

    /**
     * question_id follows a fixed priority: collectQuestion, then radio, checkbox, input, estimate
     * and reading. With both checkQuestion and reading set, checkQuestion's id is used. The
     * message goes out only when the trimmed text or imgUrl is non-blank; otherwise tvThird is
     * shown.
     */
    private void submitAddMsg() {
        String content = contentEdit.getText().toString().trim();
        if ((!StringUtils2.isBlank(content)
                && radioQuestion != null || collectQuestion != null || checkQuestion != null
                || inputData != null || estimate != null || reading != null)) {
            showWaitDialog();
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
            } else if (reading != null) {
                question_id = reading.getId();
            }

            if (!(StringUtils2.isBlank(content) && StringUtils2.isBlank(imgUrl))) {
                showWaitDialog("正在提交...");
                AddMsgModel.addMsg(DeliverAddMsg.createDeliverImg(question_id, content, imgUrl), this);
            } else {
                binding.tvThird.setVisibility(View.VISIBLE);
            }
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
     * On RESULT_OK from the picker, the first picked item becomes selectedMedia and its compressed
     * path is shown as a preview. The image is uploaded only when the user submits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        selectedMedia = selectList.get(0);
                    }

                    String url = selectedMedia.getCompressPath();
                    // Local API paths get ApiUrls.baseUrl prepended; other paths load unchanged.
                    if (StringUtils2.isLocalApiPath(url)) {
                        url = ApiUrls.baseUrl + url;
                    }
                    ImageLoader.load(this, url, binding.includeUploadImg.imgUpload);
                    binding.includeUploadImg.addIcon.setVisibility(View.GONE);
                    binding.includeUploadImg.imgDelete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hides the upload dialog, stores the returned URL and continues with submitAddMsg, which
     * sends the URL with the text.
     */
    @Override
    public void uploadImgSuccess(String imgName, String url) {
        hideWaitDialog();
        imgUrl = url;
        submitAddMsg();
    }

    /**
     * When the upload fails, the message is not sent; the user may submit again.
     */
    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        String errorMsg = getResources().getString(R.string.commit_error);
        ToastUtil.showShortToast(activity, errorMsg);
    }

    /**
     * Success callback from AddMsgModel: posts the event with value 4 and queues the delayed
     * close.
     */
    @Override
    public void addMsgSuccess(Base base) {
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(4, base));
        sendResultDelayed(base);
    }

    /**
     * Shared by AddMsgModel failures and by both failure paths of postQuestion.
     */
    @Override
    public void addMsgFailure() {
        hideWaitDialog();
        String errorMsg = getResources().getString(R.string.commit_error);
        ToastUtil.showShortToast(activity, errorMsg);
    }
}
