/*
 * Lets a user submit a private-tutor question with an optional image. onCreate sets up the upload
 * and ask models and the photo dialog, reads the id, type and testitems_id extras, then finds the
 * views and binds the listeners. On submit the trimmed text must be 11 to 50 characters long. A
 * chosen image is uploaded first and its URL goes into the commit payload. On success the code
 * waits 2 seconds through a Handler, then posts AddAskOrMsgEvent(1, ...), sets result code 800 and
 * finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.databinding.PostEditBaseBinding;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.VipAddAskModel;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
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
 * 考点问答提问
 */
public class AddAnswerVipAsk extends DataBindingBaseActivity<PostEditBaseBinding> implements
        UploadImgModel.UploadImgListener, VipAddAskModel.CommitVipAddAskListener {
    /**
     * Read from the id extra and sent in the commit payload.
     */
    private String askId; // 问题id
    /**
     * Read from the Integer extra type; the unboxing means that extra must be present.
     */
    private int askType; // 问题类别
    private ImageView backView;
    private ContainsEmojiEditText questionEdit;
    private TextView submitView;
    private TextView wordCountView;
    private TextView tipsView;
    private UploadImgModel uploadImgModel; // 上传照片
    private LocalMedia selectedMedia;
    private QuickOptionDialog1 optionDialog;
    private String testItemsId;
    private VipAddAskModel vipAddAskModel;
    /**
     * Set by uploadImgSuccess; null when no image was uploaded.
     */
    private String uploadedImgUrl;

    /**
     * Snapshot taken in beforeTextChanged and read in afterTextChanged, where the selection and
     * length fields below are also recorded.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    private int textLength;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_add_answer_vip_ask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
        initOptionDialog();
        readIntentExtras();
        initViews();
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    private void initModels() {
        uploadImgModel = new UploadImgModel(this);
        vipAddAskModel = new VipAddAskModel();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // getExtras is used without a null check, so this screen expects a bundle carrying id and
        // type; a missing type makes the Integer unboxing throw.
        askId = (String) bundle.get("id");
        askType = (Integer) bundle.get("type");
        testItemsId = (String) bundle.get("testitems_id");
    }

    private void initViews() {
        backView = (ImageView) this.findViewById(R.id.zhuce1_back);
        questionEdit = (ContainsEmojiEditText) this.findViewById(R.id.et_tab11_lsv);
        questionEdit.setHint("请输入您的问题");
        questionEdit.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
        wordCountView = (TextView) this.findViewById(R.id.tv_total);
        submitView = (TextView) this.findViewById(R.id.iv_singup);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        bindListeners();
    }

    private void bindListeners() {
        binding.titleBar.delImg.setOnClickListener(this);
        binding.titleBar.imgDynamicUpload.setOnClickListener(this);
        backView.setOnClickListener(this);
        questionEdit.addTextChangedListener(textWatcher);
        submitView.setOnClickListener(this);
    }

    /**
     * The counter shows the current length out of 50 as the text changes; for example, 12
     * characters shows 12/50. afterTextChanged records the selection and the length before the
     * change, and tipsView ends up cleared whatever that length is.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            wordCountView.setText(s.length() + "/50");
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = questionEdit.getSelectionStart();
            selectionEnd = questionEdit.getSelectionEnd();
            textLength = lastText.length();

            if (lastText.length() > 0) {
                tipsView.setText("");
            } else if (lastText.length() <= 50){
                tipsView.setText("");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点私教提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点私教提问");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;

            case R.id.img_dynamic_upload:
                optionDialog.show();
                break;

            case R.id.iv_singup:
                uploadOrCommit(selectedMedia);
                break;

            case R.id.del_img:
                binding.titleBar.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.titleBar.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                break;
        }
    }

    /**
     * 提交私教问答问题
     */
    private void commitQuestion() {
        // 获取问题
        String questionText = questionEdit.getText().toString().trim();
        if (StringUtils2.isBlank(questionText) && StringUtils2.isBlank(uploadedImgUrl)) {
            binding.hintText.setVisibility(View.VISIBLE);
            return;
        }

        showWaitDialog("正在提交...");
        // The payload combines the type, the text, askId and uploadedImgUrl (null with no image);
        // the model answers through commitVipAddAskSuccess or commitVipAddAskFailure.
        DeliverCommitVipAddAsk deliver = DeliverCommitVipAddAsk.createDeliver(askType, questionText, askId, uploadedImgUrl);
        vipAddAskModel.commitVipAddAsk(deliver, this);
    }

    /**
     * isQuestionLengthValid returns true when the text is rejected, so a true result stops
     * submission before any upload starts.
     */
    private void uploadOrCommit(LocalMedia media) {
        if (isQuestionLengthValid()) {
            return;
        }

        if (media != null) { // 需要上传图片
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(media);
            uploadImgModel.uploadImg(file, this);
        } else { // 无图片，无需上传
            commitQuestion();
        }
    }

    /**
     * Returns true for rejected input and sets hintText: blank text or 1 to 10 characters gets the
     * minimum-length message, and more than 50 gets the maximum-length message. For example, 10
     * characters is rejected, while 11 to 50 return false and leave hintText as it was.
     */
    private boolean isQuestionLengthValid() {
        String content = questionEdit.getText().toString().trim();
        boolean isLengthValid = false;
        if (!StringUtils2.isBlank(content)) {
            int length = content.length();
            if (length > 0 && length <= 10) {
                isLengthValid = true;
                binding.hintText.setVisibility(View.VISIBLE);
                binding.hintText.setText("提问问题长度至少超过10字");
            } else if (length > 50) {
                isLengthValid = true;
                binding.hintText.setVisibility(View.VISIBLE);
                binding.hintText.setText("提问问题长度不能超过50字");
            }
        } else {
            isLengthValid = true;
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText("提问问题长度至少超过10字");
        }

        return isLengthValid;
    }

    /**
     * Runs on the main thread; what == 1 carries the AddAskBean. It closes the wait dialog, shows
     * the experience toast and posts AddAskOrMsgEvent(1, ...) before finishing.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AddAskBean bean = (AddAskBean) msg.obj;
                hideWaitDialog();
                ToastUtil.showExperienceToast(activity, "提交成功！", bean);
                EventBus.getDefault().post(new AddAskOrMsgEvent(1, "AddAnswerVipAsk"));
                Intent intent = new Intent();
                // The caller receives result code 800 rather than RESULT_OK.
                setResult(800, intent);
                finish();
            }
        }
    };

    /**
     * Delays the success handling by 2000 ms, and the wait dialog stays up until the message runs.
     */
    protected void sendSuccessMessageDelayed(AddAskBean bean) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = bean;
        messageHandler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>)PictureSelector.obtainMultipleResult(data);

            // 图片选择成功回调
            if (selectList != null && selectList.size() > 0) {
                selectedMedia = selectList.get(0);
            }

            String imgPath = selectedMedia.getCompressPath();
            if (StringUtils2.isLocalApiPath(imgPath)) { // 判断地址
                imgPath = ApiUrls.baseUrl + imgPath;
            }
            ImageLoader.load(this, imgPath, binding.titleBar.imgDynamicUpload);
            binding.titleBar.uploadHint.setVisibility(View.GONE);
            binding.titleBar.delImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void commitVipAddAskSuccess(AddAskBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ask_type", "vip私教");
        MobclickAgent.onEvent(this, "action_sucess_putQuestions_examiPoint", map);
        sendSuccessMessageDelayed(bean);
    }

    @Override
    public void commitVipAddAskFailure() {
        // Closes the wait dialog and shows the commit-error string, leaving the screen open so the
        // user can submit again.
        hideWaitDialog();
        String cmtError = getResources().getString(R.string.commit_error);
        ToastUtil.showCustomToast(activity, cmtError);
    }

    @Override
    public void uploadImgSuccess(String result, String urlPath) {
        hideWaitDialog();
        uploadedImgUrl = urlPath;
        commitQuestion();
    }

    @Override
    public void uploadImgFailure() {
        // The question is not committed when the upload fails; the user sees the same commit-error
        // toast as for a failed commit.
        hideWaitDialog();
        String cmtError = getResources().getString(R.string.commit_error);
        ToastUtil.showCustomToast(activity, cmtError);
    }
}
