/*
 * Collects an error report for one exam question: the user picks an error kind, types up to 150
 * characters and may attach one picture. Tapping submit checks the input. If a picture is
 * attached, it is uploaded first through UploadImgModel, and the upload callback stores the
 * returned path and then sends the report through FeedBackModel. Without a picture, the report is
 * sent at once. The question id comes from whichever intent extra is present. On success an
 * AddQuestionMsgUpgradeEvent is posted on EventBus and the screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.RegisterBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.FeedBackModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class ErrorFeedBackActivity extends DataBindingBaseActivity<RegisterBinding> implements TextWatcher,
        CompoundButton.OnCheckedChangeListener, FeedBackModel.SendFeedBackListener, UploadImgModel.UploadImgListener {

    private ImageView backButton;

    /**
     * Stays 0 until a radio button is checked, and submitFeedBack refuses to send while it is 0;
     * the values 1 to 4 map to the text, title, answer and other buttons.
     */
    private int errorType = 0;

    private TextView titleText;

    private TextView submitButton;

    private TextView countText;

    private TextView errorTipText;
    private TextView totalCountText;

    private ContainsEmojiEditText contentInput;

    private RadioButton textErrorRadio;

    private RadioButton titleErrorRadio;

    private RadioButton otherErrorRadio;

    private RadioButton answerErrorRadio;

    private QuickOptionDialog1 photoDialog;

    /**
     * Only one of these four question sources is used, in the order radio, checkbox, collected,
     * then the string id; see sendFeedBack.
     */
    private Radioboxte radioQuestion;

    private Checkboxte checkQuestion;

    private CollectQuestion collectQuestion;

    private String questionId;

    private CustomDialog.Builder dialogBuilder;

    private FeedBackModel feedBackModel;

    /**
     * Null means no picture, so submit skips the upload; it is set by onActivityResult and cleared
     * by the delete icon.
     */
    private LocalMedia selectedMedia;

    private UploadImgModel uploader;

    /**
     * Remains null until an upload succeeds and is passed as is to DeliverFeedBack.
     */
    private String imageUrl;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_error_feedback;
    }


    /**
     * The extras must be read before any send. initViews finds the views before bindListeners
     * attaches to them, because bindListeners uses the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
        readIntentExtras();
        initViews();
        initDialog();
    }

    /**
     * Both branches end in sendFeedBack, either directly or through the uploadImgSuccess callback
     * once the file is uploaded. The loading dialog shown here is hidden again by that callback or
     * by uploadImgFailure.
     */
    private void uploadPhoto(LocalMedia photo){
        waitDialog = LoadingDialog.createDialog(this,"");
        waitDialog.show();
        if(photo!=null){
            File file = UploadImgModel.createImgFile(photo);
            uploader.uploadImg(file,this);
        }else{
            sendFeedBack();
        }


    }

    private void initModels(){
        feedBackModel = new FeedBackModel();
        uploader = new UploadImgModel(this);
    }

    private void initDialog(){
        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this,false);
    }

    private void readIntentExtras(){
        radioQuestion = (Radioboxte) getIntent().getSerializableExtra("radioboxte");
        checkQuestion = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        questionId = getIntent().getStringExtra("questionId");
    }

    /**
     * The activity itself is the single click, check and text listener, so onClick,
     * onCheckedChanged and afterTextChanged dispatch by view id.
     */
    private void bindListeners() {
        binding.uploadImgInclude.deleteImage.setOnClickListener(this);
        binding.uploadImgInclude.uploadImage.setOnClickListener(this);
        textErrorRadio.setOnCheckedChangeListener(this);
        titleErrorRadio.setOnCheckedChangeListener(this);
        otherErrorRadio.setOnCheckedChangeListener(this);
        answerErrorRadio.setOnCheckedChangeListener(this);
        contentInput.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("");
        submitButton = (TextView) findViewById(R.id.iv_singup);
        countText = (TextView) findViewById(R.id.tv_total);
        errorTipText = (TextView) findViewById(R.id.tv_ip);
        totalCountText = (TextView) findViewById(R.id.total_count);
        contentInput = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        textErrorRadio = (RadioButton)findViewById(R.id.error_text);
        titleErrorRadio = (RadioButton)findViewById(R.id.error_title);
        otherErrorRadio = (RadioButton) findViewById(R.id.error_other);
        answerErrorRadio = (RadioButton) findViewById(R.id.error_answer);
        // Pairs with countText, so the screen shows, for example, "12/150".
        totalCountText.setText("/150");
        bindListeners();
    }

    /**
     * Unchecking also fires this callback. Returning early keeps the button being unchecked from
     * overwriting the type set by the newly checked one.
     */
    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        switch (btn.getId()){
            case R.id.error_text:
                errorType = 1;
                break;
            case R.id.error_title:
                errorType = 2;
                break;
            case R.id.error_answer:
                errorType = 3;
                break;
            case R.id.error_other:
                errorType = 4;
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Counts the raw text, spaces included. At 151 characters the tip turns visible and the text
     * red, and at 150 it goes back to black.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 150) {
            errorTipText.setVisibility(View.VISIBLE);
            errorTipText.setText("反馈长度不能超过150字");
            contentInput.setTextColor(Color.RED);
        } else {
            errorTipText.setVisibility(View.INVISIBLE);
            contentInput.setTextColor(Color.BLACK);
        }

        countText.setText(String.valueOf(s.length()));
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;

            case R.id.iv_singup:
                submitFeedBack();
                break;

            case R.id.img_dynamic_upload://点击上传相册

                photoDialog.show();
                break;

            // Resets the preview to the add icon and clears selectedMedia, so a later submit sends
            // without uploading.
            case R.id.del_img://删除图标
                binding.uploadImgInclude.uploadImage.setImageResource(R.drawable.icon_add);
                binding.uploadImgInclude.deleteImage.setVisibility(View.GONE);
                selectedMedia = null;
                break;

            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order: blank text, then no error type, then length. The length
     * check uses the trimmed text, so 148 characters plus 3 trailing spaces shows 151 in the
     * counter but still passes here.
     */
    private void submitFeedBack() {
        String text = contentInput.getText().toString().trim();
        if (StringUtils2.isBlank(text)) {
            showErrorDialog("", "你输入的信息为空，请重新输入");
        } else if (errorType == 0){
            showErrorDialog("", "");
        } else if (text.length() > 150) {
            errorTipText.setVisibility(View.VISIBLE);
            errorTipText.setText("反馈长度不能超过150字");
            contentInput.setTextColor(Color.RED);
        } else {
            errorTipText.setVisibility(View.INVISIBLE);
            contentInput.setTextColor(Color.BLACK);
            uploadPhoto(selectedMedia);
        }
    }





    /**
     * Only an OK result for request code 188 is handled. Just the first returned item is kept, and
     * an empty list leaves the earlier selection in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode== 188){
                ArrayList<LocalMedia> images = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                if(images!=null&&images.size()>0)
                    selectedMedia = images.get(0);

                String url = selectedMedia.getCompressPath();
                // A path that StringUtils2 reports as a local API path gets ApiUrls.baseUrl
                // prefixed before loading; any other path is loaded unchanged.
                url = StringUtils2.isLocalApiPath(url)?ApiUrls.baseUrl+url:url;
                ImageLoader.load(this, url, binding.uploadImgInclude.uploadImage);
                binding.uploadImgInclude.addHint.setVisibility(View.GONE);
                binding.uploadImgInclude.deleteImage.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds a fresh builder on each call. The single confirm button only dismisses the dialog.
     */
    private void showErrorDialog(String title, String content) {
        dialogBuilder = new CustomDialog.Builder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(content);
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Sends the untrimmed text, unlike the trimmed copy checked in submitFeedBack. With no
     * question source at all, it only shows the tip text and returns without sending. A string id
     * that is not numeric makes Integer.valueOf throw NumberFormatException.
     */
    private void sendFeedBack(){
        showWaitDialog();

        String content = contentInput.getText().toString();
        int questionId = 0;
        if (radioQuestion == null && checkQuestion == null && collectQuestion == null && TextUtils.isEmpty(this.questionId)) {
            errorTipText.setVisibility(View.VISIBLE);
            return;
        } else if (radioQuestion != null) {
            questionId = radioQuestion.getId();
        } else if (checkQuestion != null) {
            questionId = checkQuestion.getId();
        } else if(collectQuestion!=null){
            questionId = collectQuestion.getQuestion_id();
        } else if (!TextUtils.isEmpty(this.questionId)) {
            questionId = Integer.valueOf(this.questionId);
        }


        DeliverFeedBack deliverFeedBack = DeliverFeedBack.createDeliverError(questionId, content
                                                        , errorType,imageUrl);
        feedBackModel.sendFeedBack(deliverFeedBack, this);
    }

    /**
     * Posts event type 3 with the server reply so other screens can react, then closes this one.
     */
    @Override
    public void sendFeedBackSuccess(Base model) {
        hideWaitDialog();
        ToastUtil.showExperienceToast(this, "", model);
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(3, model));
        finish();
    }

    @Override
    public void sendFeedBackFailure() {
        hideWaitDialog();
        ToastUtil.showShortToast(this, "");
    }

    /**
     * This path runs only after an upload, so a report with a picture always carries the uploaded
     * path.
     */
    @Override
    public void uploadImgSuccess(String msg, String path) {
        hideWaitDialog();
        imageUrl = path;
        sendFeedBack();
    }

    /**
     * The report is not sent when the upload fails; the user has to submit again.
     */
    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        ToastUtil.showShortToast(this, "");
    }


}
