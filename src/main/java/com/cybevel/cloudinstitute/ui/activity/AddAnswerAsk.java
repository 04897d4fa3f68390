/*
 * Lets a user post a question on an exam point, or edit an existing one, with an optional image
 * and an optional coin reward. onCreate builds the models, reads the item id and an optional
 * AskInfoData from the intent, wires the views and the photo dialog, and fetches the user's coin
 * balance. On submit the code checks login, then a bound mobile number, then compares the balance
 * with the chosen reward. A new question uploads its image first (if there is one) and then
 * commits through the exam-point model, while an edit posts straight to the edit endpoint through
 * Volley. A new question's success is handled after a 2-second Handler delay that posts EventBus
 * events, sets RESULT_OK and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivityLoginBinding;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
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
 * 考点问答页面
 */
public class AddAnswerAsk extends DataBindingBaseActivity<ActivityLoginBinding> implements
        ExamPointContentModel.CommitAddAnswerAskListener, UploadImgModel.UploadImgListener, UserInfoModel.GetUserInfoListener {

    /**
     * Non-null only when the intent carried an AskInfoData; when it is set, submit takes the edit
     * path and initViews pre-fills the input with its content.
     */
    private AskInfoData askInfo; // ask info when edition
    /**
     * Reward check boxes in the index order used by selectReward, where index i stands for (i + 1)
     * * 5 coins, so the order they are added in initViews decides each box's value.
     */
    private ArrayList<CheckBox> rewardItems = new ArrayList<>();
    /**
     * First image picked in the gallery, or null after it is deleted; a non-null value on its own
     * enables submit and makes uploadOrCommit upload before committing.
     */
    private LocalMedia selectedMedia;
    private ExamPointContentModel examPointModel;
    private UploadImgModel uploadImgModel;
    private QuickOptionDialog1 optionDialog;
    private UserInfoModel userInfoModel;

    private String testItemId;
    /**
     * Zero when no reward box is checked; every submit path compares it with userGoldCoins first.
     */
    private int rewardCoins; // 承诺奖励
    /**
     * Filled asynchronously by getUserInfoSuccess and still 0 until that arrives, so any non-zero
     * reward fails the balance check before then.
     */
    private int userGoldCoins; // 用户金币
    /**
     * Set only by a successful upload and then placed in the commit payload; it stays null when no
     * image was sent.
     */
    private String uploadedImgUrl; // 上传后的图片地址

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Models must exist before initViews and loadUserInfo use them, and the extras are read
        // before initViews so an edited question's text can be pre-filled.
        initModels();
        readIntentExtras();
        initViews();
        initOptionDialog();
        loadUserInfo();
    }

    private void initModels() {
        examPointModel = new ExamPointContentModel(this);
        uploadImgModel = new UploadImgModel(this);
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * tvLoginHint acts as the submit button; disabling it removes clickability and turns the text
     * gray.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            binding.tvLoginHint.setClickable(true);
            binding.tvLoginHint.setTextColor(ResourceUtil.getColor(R.color.black));
        } else {
            binding.tvLoginHint.setClickable(false);
            binding.tvLoginHint.setTextColor(ResourceUtil.getColor(R.color.gray));
        }
    }

    /**
     * Submit is allowed when the trimmed text is non-blank or an image is selected. For example,
     * input made only of spaces with no image disables it. Returns the state it applied.
     */
    private boolean updateSubmitState() {
        String content = binding.editInput.getText().toString().trim();
        if (!StringUtils2.isBlank(content)) {
            setSubmitEnabled(true);
            return true;
        }

        if (selectedMedia != null) {
            setSubmitEnabled(true);
            return true;
        }

        setSubmitEnabled(false);
        return false;
    }

    private void initViews() {
        bindListeners();
        setupEditViewHint();
        // The order of adding maps cbThird to index 0 (5 coins), cbFirst to index 1 (10) and
        // cbSecond to index 2 (15) in selectReward.
        rewardItems.add(binding.cbThird);
        rewardItems.add(binding.cbFirst);
        rewardItems.add(binding.cbSecond);
        if (askInfo != null) {
            binding.editInput.setText(askInfo.getContent());
        }

        // Sets the starting button state, which also covers text pre-filled for an edit.
        updateSubmitState();
    }

    /**
     * 设置EditView提示
     */
    private void setupEditViewHint() {
        binding.editInput.setHint("此刻你想问什么...");
        binding.editInput.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
    }

    private void bindListeners() {
        binding.editInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        binding.ivLogo.setOnClickListener(this);
        binding.tvLoginHint.setOnClickListener(this);
        binding.cbThird.setOnClickListener(this);
        binding.cbFirst.setOnClickListener(this);
        binding.cbSecond.setOnClickListener(this);
        binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this);
        binding.includeUploadImg.delImg.setOnClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Both extras are read only when the intent has a bundle; otherwise testItemId and
            // askInfo stay null, which selects the add path.
            testItemId = (String) extras.get("id");
            askInfo = (AskInfoData) intent.getSerializableExtra("AskInfoData");
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_add_answer_ask;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-fetches the balance on return to this screen, for example after the recharge screen
        // opened from the low-coin dialog.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点提问");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each reward id passes a position in rewardItems; selectReward turns that position
            // into a coin amount.
            case R.id.tvReward5:
                selectReward(0);
                break;

            case R.id.tvReward10:
                selectReward(1);
                break;

            case R.id.tvReward15:
                selectReward(2);
                break;

            case R.id.zhuce1_back: // 返回
                finish();
                break;

            case R.id.img_dynamic_upload: // 相册
                optionDialog.show();
                break;

            case R.id.iv_singup: // 提交
                handleSubmitClick();
                break;

            case R.id.del_img:
                // Clearing the image resets the thumbnail to the add icon and re-checks whether
                // the text alone still enables submit.
                binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                updateSubmitState();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: login, then bound mobile, then balance against reward. A failed
     * login or mobile check opens the matching screen instead of submitting. Edits skip the image
     * upload and post directly, while new questions may upload first.
     */
    private void handleSubmitClick() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (UserInfoModel.isBindedMobile()) {
                if (askInfo != null) { // edit
                    if (userGoldCoins >= rewardCoins) {
                        commitAskWithReward();
                    } else {
                        showLessCoinDialog();
                    }
                } else { // add
                    if (userGoldCoins >= rewardCoins) {
                        uploadOrCommit(selectedMedia);
                    } else {
                        showLessCoinDialog();
                    }
                }
            } else {
                ActivityNavigator.startAssociatedPhoneActivity(activity);
            }
        } else {
            ActivityNavigator.startSignInActivity(activity);
        }
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    /**
     * With an image, the wait dialog opens and uploadImgSuccess continues into commitAnswer once
     * the server URL is known; without one, commitAnswer runs at once.
     */
    private void uploadOrCommit(LocalMedia localMedia) {
        if (localMedia != null) { // 需要上传图片
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(localMedia);
            uploadImgModel.uploadImg(file, this);
        } else { // 无图片，无需上传
            commitAnswer();
        }
    }

    /**
     * Shows the current balance. Recharge stores a marker string in shared preferences before
     * opening RechargeGoldCoinActivity, and onRestart reloads the balance when the user comes
     * back.
     */
    private void showLessCoinDialog() {
        final LessStudyCoinDialog dialog = new LessStudyCoinDialog(this, userGoldCoins);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefUtils.putString(AddAnswerAsk.this,"recharge_amount","recharge_amount","悬赏充值");
                Intent intent = new Intent(AddAnswerAsk.this, RechargeGoldCoinActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the trimmed text with the uid and the question's id to the edit endpoint, using a
     * custom retry policy. Only response code 1 is acted on: it closes the wait dialog, returns
     * testItemId with RESULT_OK and finishes. Other codes and network errors leave the screen open
     * without a message.
     */
    private void commitAskWithReward() {
        String content = binding.editInput.getText().toString().trim();
        int uid = BaseApplication.getInstance().getUserId();
        RequestQueue queue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("askId", String.valueOf(askInfo.getId()));
        params.put("content", content);
        params.put("type", String.valueOf(0));

        String editUrl = ApiUrls.baseUrl + ApiUrls.editAskUrl;
        GsonRequest request = new GsonRequest<>(Request.Method.POST, editUrl, Base.class, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Base result = (Base) response;

                handleResponse(result);
            }

            public void handleResponse(Base result) {

                if (result.getCode() == 1) {
                    hideWaitDialog();
                    ToastUtil.showSuccessToast(AddAnswerAsk.this, "编辑成功！");

                    Intent intent = new Intent();
                    intent.putExtra("testitems_id", testItemId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * Builds the add payload from the trimmed text, the item id, the reward and uploadedImgUrl
     * (null with no image). The model reports back through commitAddAnswerAskSuccess or
     * commitAddAnswerAskFailure.
     */
    private void commitAnswer() {
        String content = binding.editInput.getText().toString().trim();
        showWaitDialog("正在提交...");
        DeliverExamPointAddAnswer deli = DeliverExamPointAddAnswer.createDeliverExamPointAddAnsweer(
                content, testItemId, rewardCoins, uploadedImgUrl);
        examPointModel.commitAddAnswerAsk(deli, this);
    }

    /**
     * Runs on the main thread; what == 1 carries the AddAskBean. It shows the experience toast,
     * posts AddAskOrMsgEvent(2, ...) and an AddQuestionEvent for this item, then finishes with
     * RESULT_OK.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AddAskBean bean = (AddAskBean) msg.obj;
                ToastUtil.showExperienceToast(activity, "提交成功！", bean);
                hideWaitDialog();
                EventBus.getDefault().post(new AddAskOrMsgEvent(2, "AddAnswerAsk"));
                AddQuestionEvent addQuestionEvent = new AddQuestionEvent();
                addQuestionEvent.testItemId = testItemId;
                EventBus.getDefault().post(addQuestionEvent);

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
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

    /**
     * Only the box at index keeps its checked state; every other box is unchecked and reset to
     * black. The reward is (index + 1) * 5 when that box is checked, else 0. For example, checking
     * index 2 gives 15, and with a balance of 10 the low-coin dialog appears while the 15-coin
     * reward stays selected.
     */
    public void selectReward(int index) {
        int rewardTotal = rewardItems.size();
        for (int i = 0; i < rewardTotal; i++) {
            CheckBox curreward = rewardItems.get(i);
            if (i == index) {
                boolean isChecked = curreward.isChecked();
                rewardCoins = isChecked ? (index + 1) * 5 : 0;
                if (userGoldCoins < rewardCoins && rewardCoins > 0) {
                    showLessCoinDialog();
                }
                curreward.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            } else {
                curreward.setChecked(false);
                curreward.setTextColor(ResourceUtil.getColor(R.color.black));
            }
        }
    }

    @Override
    public void commitAddAnswerAskSuccess(AddAskBean bean) {
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(10, bean));

        trackSubmitEvent();
        sendSuccessMessageDelayed(bean);
    }

    private void trackSubmitEvent() {
        Map<String, String> map = new HashMap<>();
        map.put("ask_type", "考点问答");
        map.put("Reward", "" + userGoldCoins);
        MobclickAgent.onEvent(this, "action_sucess_putQuestions_examiPoint", map);
    }

    @Override
    public void commitAddAnswerAskFailure() {
        // Closes the wait dialog and stays on the screen, so the user can submit again.
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    @Override
    public void uploadImgSuccess(String result, String urlPath) {
        hideWaitDialog();
        uploadedImgUrl = urlPath;
        commitAnswer();
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        ToastUtil.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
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
            ImageLoader.load(this, imgPath, binding.includeUploadImg.imgDynamicUpload);
            binding.includeUploadImg.uploadHint.setVisibility(View.GONE);
            binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
            updateSubmitState();
        }
    }

    /**
     * Requests user info, and the result arrives in getUserInfoSuccess; onCreate and onRestart
     * both call it.
     */
    public void loadUserInfo() {
        userInfoModel.getUserInfo(0, this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Updates the balance used by the reward and submit checks and shows it in tvForget.
        userGoldCoins = userInfo.getUser().getUserGold();
        binding.tvForget.setText("余额: " + userGoldCoins + "学金币");
    }

    @Override
    public void getUserInfoFailure() {

    }
}
