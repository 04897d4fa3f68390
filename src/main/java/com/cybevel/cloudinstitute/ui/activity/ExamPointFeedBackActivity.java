/*
 * Collects an error report for one exam item. The user picks one of three error types, types up to
 * 150 characters, and may attach one picture through the camera/photo dialog. Submission runs as a
 * chain: validateAndSubmit checks the input, uploadImage uploads the picture first if one is
 * chosen, and uploadImgSuccess stores the returned URL and calls sendFeedBackRequest, which posts
 * the report. The picked media, its uploaded URL, the error type and the item id are fields read
 * along this chain. On success an event is posted on EventBus and the screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityTab1Binding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.FeedBackModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class ExamPointFeedBackActivity extends DataBindingBaseActivity<ActivityTab1Binding> implements TextWatcher, CompoundButton.OnCheckedChangeListener, FeedBackModel.SendFeedBackListener, UploadImgModel.UploadImgListener {
    /**
     * 0 means no type has been chosen yet, and validateAndSubmit refuses to submit while it stays
     * 0; onCheckedChanged sets it to 1, 2 or 3.
     */
    private int errorType = 0;
    /**
     * Read from the "testitemsId" extra, defaulting to 0 when the extra is absent, in which case
     * sendFeedBackRequest sends nothing.
     */
    private int testItemsId;

    /**
     * The single picture picked in onActivityResult; it is null when none is attached or after the
     * delete button clears it.
     */
    private LocalMedia selectedMedia;
    private QuickOptionDialog1 optionDialog;
    private FeedBackModel feedBackModel;
    private UploadImgModel uploadModel;
    /**
     * Server URL of the uploaded picture, set by uploadImgSuccess and passed into the report; it
     * is reset to null when the picture is deleted.
     */
    private String imageUrl;

    @Override protected boolean isFullScreen() {
        return true;
    }

    @Override protected int getActivityName() {
        return R.layout.activity_exam_point_feedback;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * initModels and initDialog run before initViews binds the listeners, so the click handlers
     * that use uploadModel or optionDialog find them already set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
        initDialog();
        loadTestItemsId();
        initViews();
    }

    private void initDialog() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    private void loadTestItemsId() {
        Intent intent = getIntent();
        testItemsId = intent.getIntExtra("testitemsId", 0);
    }

    private void initModels() {
        feedBackModel = new FeedBackModel();
        uploadModel = new UploadImgModel(this);
    }

    private void initViews() {
        binding.tvTotal.setText("错题反馈");
        // Fixed suffix of the counter; afterTextChanged writes the current length into tvTitle,
        // giving for example "42" next to "/150".
        binding.totalCount.setText("/150");

        bindListeners();
    }

    private void bindListeners() {
        binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this);
        binding.includeUploadImg.delImg.setOnClickListener(this);
        binding.errorTextRadio.setOnCheckedChangeListener(this);
        binding.errorTitleRadio.setOnCheckedChangeListener(this);
        binding.errorOtherRadio.setOnCheckedChangeListener(this);
        binding.phoneEditText.addTextChangedListener(this);
        binding.tvSingup.setOnClickListener(this);
        binding.zhuce1Back.setOnClickListener(this);
    }

    /**
     * Only the button being checked updates errorType and uncheck events are ignored, so the last
     * one checked wins; for example, checking error_title gives 2.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.error_text:
                    errorType = 1;
                    break;
                case R.id.error_title:
                    errorType = 2;
                    break;
                case R.id.error_other:
                    errorType = 3;
                    break;
            }
        }
    }

    /**
     * Runs on every edit of the feedback box: over 150 characters it shows the warning and turns
     * the text red, otherwise it hides the warning. The count is the raw length including spaces,
     * so 151 characters shows the warning even if trimming would bring it under the limit.
     */
    @Override public void afterTextChanged(Editable s) {
        if (s.length() > 150) {
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.tvIp.setText("反馈长度不能超过150字");
            binding.phoneEditText.setTextColor(Color.RED);
        } else {
            binding.tvIp.setVisibility(View.INVISIBLE);
            binding.phoneEditText.setTextColor(Color.BLACK);
        }

        binding.tvTitle.setText(String.valueOf(s.length()));
    }

    /**
     * super.onClick runs first so the base class still handles its own views; then the view id
     * selects submit, back, the picture picker or picture removal.
     */
    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_singup:
                validateAndSubmit();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.img_dynamic_upload:
                optionDialog.show();
                break;
            case R.id.del_img:
                // Restores the add icon and hides the delete button; clearing both selectedMedia
                // and imageUrl keeps an earlier upload from being sent with the next report.
                binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                imageUrl = null;
                break;
        }
    }

    /**
     * The checks run in order: empty after trim, longer than 150, then no error type; the first
     * failure shows its message and stops. Length is measured on the trimmed text, so 160
     * characters that trim to 140 pass.
     */
    private void validateAndSubmit() {
        String message = binding.phoneEditText.getText().toString().trim();

        if (StringUtils2.isBlank(message)) {
            CustomDialog.showIndicateDialog(activity, "提示", "你输入的信息为空，请重新输入");
            return;
        } else if (message.length() > 150) {
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.tvIp.setText("反馈长度不能超过150字");
            binding.phoneEditText.setTextColor(Color.RED);
            return;
        } else if (errorType == 0) {
            CustomDialog.showIndicateDialog(activity, "提示", "请选择错误类型");
            return;
        }

        // Clears any warning left by afterTextChanged before the submit chain starts.
        binding.tvIp.setVisibility(View.INVISIBLE);
        binding.phoneEditText.setTextColor(Color.BLACK);

        uploadImage(selectedMedia);
    }

    /**
     * With a picture, the report waits for uploadImgSuccess; without one it is sent at once with
     * imageUrl still null.
     */
    private void uploadImage(LocalMedia localMedia) {
        if (localMedia != null) {
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(localMedia);
            uploadModel.uploadImg(file, this);
        } else {
            sendFeedBackRequest();
        }
    }

    private void sendFeedBackRequest() {
        // Sends the untrimmed text, unlike the trimmed copy that validateAndSubmit checked.
        String info = binding.phoneEditText.getText().toString();
        // With an item id of 0 or less nothing is sent and no wait dialog is shown.
        if (testItemsId > 0) {
            showWaitDialog("正在提交...");
            DeliverFeedBack deliverFeedBack = DeliverFeedBack.createDeliverExam(info, errorType, testItemsId, imageUrl);
            feedBackModel.sendFeedBack(deliverFeedBack, this);

        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 188 is handled, and only the first item of the returned list is
            // kept. The compressed path is shown in the preview, prefixed with ApiUrls.baseUrl
            // when StringUtils2.isLocalApiPath reports it as a server-relative path.
            if (requestCode == 188) {
                ArrayList<LocalMedia> newSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                if (newSelectList != null && newSelectList.size() > 0) {
                    selectedMedia = newSelectList.get(0);
                }
                String imagePath = selectedMedia.getCompressPath();
                if (StringUtils2.isLocalApiPath(imagePath)) {
                    imagePath = ApiUrls.baseUrl + imagePath;
                }
                ImageLoader.load(ExamPointFeedBackActivity.this, imagePath, binding.includeUploadImg.imgDynamicUpload);
                binding.includeUploadImg.uploadHint.setVisibility(View.GONE);
                binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts AddQuestionMsgUpgradeEvent with 2 and the response for subscribers elsewhere, then
     * closes the screen.
     */
    @Override public void sendFeedBackSuccess(Base data) {
        hideWaitDialog();
        ToastUtil.showExperienceToast(this, "反馈成功", data);
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(2, data));

        finish();
    }

    @Override public void sendFeedBackFailure() {
        hideWaitDialog();
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }

    /**
     * The second argument, not the first, is kept as the picture URL for the report; the wait
     * dialog is hidden here and shown again by sendFeedBackRequest.
     */
    @Override public void uploadImgSuccess(String url, String imageUrl) {
        hideWaitDialog();
        this.imageUrl = imageUrl;
        sendFeedBackRequest();
    }

    /**
     * The report is not sent when the upload fails; submitting again uploads selectedMedia once
     * more.
     */
    @Override public void uploadImgFailure() {
        hideWaitDialog();
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }
}
