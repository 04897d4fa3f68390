/*
 * Lets the user post a new question to the Q&A community, or edit an existing one when an
 * AskInfoData extra is passed in. onCreate reads the intent, builds the photo dialog and models,
 * requests the coin balance and then wires the views. The submit button is enabled only when there
 * is non-blank text or a picked image. A new question uploads the picked image first, if there is
 * one, and then calls addQuestion with the returned URL, while an edit posts straight through
 * Volley. questionType and typeLabel come from the radio buttons, rewardGold from the reward
 * boxes, userGold from the user-info callback, and imageUrl and selectedMedia from the picker; a
 * "FINISH" broadcast closes the screen.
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
import android.view.View;
import android.widget.CheckBox;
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
import com.cybevel.cloudinstitute.databinding.ActivityAddAskBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for clicks, radio changes, upload results, add-question results
 * and user-info results, so every model callback comes back into this instance's fields.
 */
public class AddQuestionActivity extends DataBindingBaseActivity<ActivityAddAskBinding> implements View.OnClickListener
		, RadioButton.OnCheckedChangeListener
		, DynamicModel.AddQuestionAddAskListener
		, UploadImgModel.UploadImgListener
		, UserInfoModel.GetUserInfoListener {

	private UploadImgModel uploadImgModel;
	private DynamicModel dynamicModel;
	private UserInfoModel userInfoModel;
	private AskInfoData askInfo;
	private LocalMedia selectedMedia;

	/**
	 * Server URL of the uploaded image. It stays empty until uploadImgSuccess sets it, and
	 * deleting the image resets it to empty.
	 */
	private String imageUrl = "";
	/**
	 * Type code 0 to 3 matching the four radio buttons. It is sent as "type" when editing and
	 * carried in AddMsgEvent after a post.
	 */
	private int questionType = 0;
	/**
	 * Balance from the last getUserInfoSuccess. It stays 0 until that callback arrives, so before
	 * then any reward above 0 fails the balance checks.
	 */
	private int userGold;
	/**
	 * Chosen reward: 0 when no box is checked, otherwise 5, 10 or 15 as set by selectReward.
	 */
	private int rewardGold;
	/**
	 * Order matters: selectReward gives index i a reward of (i + 1) * 5, so the boxes must be
	 * added as 5, 10, 15.
	 */
	private ArrayList<CheckBox> rewardCheckBoxes;
	private CheckBox reward5CheckBox, reward10CheckBox, reward15CheckBox;
	private TextView goldValueText;
	private TextView titleText;
	private ImageView backButton;
	private TextView submitButton;
	private ContainsEmojiEditText contentEditText;
	private RadioButton answerRadio, examRadio, interestRadio, otherRadio;

	private QuickOptionDialog1 photoDialog;

	/**
	 * Display label paired with questionType, set by initViews and onCheckedChanged and posted in
	 * AddMsgEvent.
	 */
	String typeLabel;

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	public AddQuestionActivity() {
		// Created here so initViews can append the three reward boxes to it.
		rewardCheckBoxes = new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// readIntentData must run before initViews, which branches on askInfo. initModels must run
		// before loadUserInfo, which uses userInfoModel.
		readIntentData();
		initPhotoDialog();
		initModels();
		loadUserInfo();
		initViews();

		// Paired with unregisterReceiver in onDestroy.
		registerFinishReceiver();
	}

	private void registerFinishReceiver() {
		// Any broadcast with this action closes the screen, including the one resultHandler sends
		// after a successful post.
		IntentFilter filter = new IntentFilter("FINISH");
		registerReceiver(finishReceiver, filter);
	}

	private void readIntentData() {
		// Null for a new question; a non-null value puts the screen into edit mode.
		askInfo = (AskInfoData) this.getIntent().getSerializableExtra("AskInfoData");
	}

	private void initPhotoDialog() {
		photoDialog = new QuickOptionDialog1(this);
		photoDialog.initCameraAndPhoto(this, false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Reloads the balance on return, for example after the recharge screen opened from a
		// low-coin dialog.
		loadUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("问答社区提问");
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("问答社区提问");
		MobclickAgent.onPause(activity);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(finishReceiver);
	}

	private void initModels() {
		uploadImgModel = new UploadImgModel(this);
		dynamicModel = new DynamicModel(this);
		userInfoModel = new UserInfoModel(this);
	}

	private void initViews() {
		reward5CheckBox = (CheckBox) findViewById(R.id.checkReward5);
		reward10CheckBox = (CheckBox) findViewById(R.id.checkReward10);
		reward15CheckBox = (CheckBox) findViewById(R.id.checkReward15);
		rewardCheckBoxes.add(reward5CheckBox);
		rewardCheckBoxes.add(reward10CheckBox);
		rewardCheckBoxes.add(reward15CheckBox);
		goldValueText = (TextView) findViewById(R.id.tv_addask_golds_value);
		contentEditText = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
		submitButton = (TextView) findViewById(R.id.iv_singup);
		titleText = (TextView) findViewById(R.id.tv_title);
		submitButton.setText("发表");
		backButton = (ImageView) findViewById(R.id.zhuce1_back);
		answerRadio = (RadioButton) findViewById(R.id.rb_answer);
		examRadio = (RadioButton) findViewById(R.id.rb_exam);
		interestRadio = (RadioButton) findViewById(R.id.rb_interest);
		otherRadio = (RadioButton) findViewById(R.id.rb_other);
		// Edit mode prefills the content, hides the image area and checks the radio for the stored
		// type. A type outside 0 to 3 checks no radio and leaves questionType at 0 and typeLabel
		// null.
		if (askInfo != null) {
			titleText.setText("编辑问题");
			contentEditText.setText(askInfo.getContent());
			binding.uploadImageLayout.uploadImageContainer.setVisibility(View.GONE);
			int type = askInfo.getType();
			switch (type) {
				case 0:
					answerRadio.setChecked(true);
					questionType = 0;
					typeLabel = "知识答疑";
					break;
				case 1:
					examRadio.setChecked(true);
					questionType = 1;
					typeLabel = "考试咨询";
					break;
				case 2:
					interestRadio.setChecked(true);
					questionType = 2;
					typeLabel = "兴趣爱好";
					break;
				case 3:
					otherRadio.setChecked(true);
					questionType = 3;
					typeLabel = "乱七八糟";
					break;
			}
		} else {
			// A new question defaults to type 0 and shows the image area.
			answerRadio.setChecked(true);
			questionType = 0;
			typeLabel = "知识答疑";
			binding.uploadImageLayout.uploadImageContainer.setVisibility(View.VISIBLE);
			titleText.setText("不懂就要问");
		}

		// Re-checks the submit button after every text change. The prefilled setText above runs
		// before this watcher is attached, so it does not trigger it.
		binding.etTab11Lsv.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitState();
			}
		});

		bindListeners();
		// Sets the initial state, because the watcher only fires on later edits. Non-blank
		// prefilled content in edit mode enables the button here.
		updateSubmitState();
	}

	/**
	 * Disabling only makes the view unclickable and grey; the click listener stays attached.
	 */
	private void setSubmitEnabled(boolean enabled) {
		if (enabled) {
			submitButton.setClickable(true);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.black));
		} else {
			submitButton.setClickable(false);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.gray));
		}
	}

	/**
	 * Enables submit when the trimmed text is non-blank or an image is selected. For example, text
	 * "  " with no image disables it, while "  " with a picked image enables it.
	 */
	private void updateSubmitState() {
		// 优先检查文本是否有值
		String inputText = binding.etTab11Lsv.getText().toString().trim();
		if (!StringUtils2.isBlank(inputText)) {
			setSubmitEnabled(true);
			return;
		}
		// 再检查是否选择了图片
		if (selectedMedia != null) {
			setSubmitEnabled(true);
			return;
		}
		setSubmitEnabled(false);
	}

	private void bindListeners() {
		answerRadio.setOnCheckedChangeListener(this);
		examRadio.setOnCheckedChangeListener(this);
		interestRadio.setOnCheckedChangeListener(this);
		otherRadio.setOnCheckedChangeListener(this);
		binding.uploadImageLayout.imgDynamicUpload.setOnClickListener(this);
		binding.uploadImageLayout.delImg.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		binding.checkReward5.setOnClickListener(this);
		binding.checkReward10.setOnClickListener(this);
		binding.checkReward15.setOnClickListener(this);
	}

	/**
	 * Handles addQuestionAddAskSuccess results one second later on the main thread (what == 1). It
	 * broadcasts ADD_QUESTION and FINISH and logs the reward. Only code 1 shows the success toast
	 * and posts AddMsgEvent; the upgrade event and finish happen for any code.
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Base base = (Base) msg.obj;

				hideWaitDialog();
				Intent intent = new Intent("ADD_QUESTION");
				sendBroadcast(intent);
				Intent finishIntent = new Intent("FINISH");
				sendBroadcast(finishIntent);

				logPutQuestionSuccess();

				if (base.getCode() == 1) {
					ToastUtil.showExperienceToast(activity, "提问成功！", base);

					EventBus.getDefault().post(new AddMsgEvent(questionType, typeLabel));
				}
				hideWaitDialog();

				EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(1, base));
				finish();
			}
		}
	};

	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("FINISH")) {
				finish();
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 188 from the picture selector is handled. A result with no items keeps
		// the previously selected media.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 188:
					ArrayList<LocalMedia> list = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
					if (list != null && list.size() > 0) {
						LocalMedia media = list.get(0);
						selectedMedia = media;
					}
					if (selectedMedia != null) {
						// Uses the compressed path, and prefixes ApiUrls.baseUrl when
						// StringUtils2.isLocalApiPath accepts it, before loading it into the
						// preview.
						String path = selectedMedia.getCompressPath();
						if (StringUtils2.isLocalApiPath(path)) {
							path = ApiUrls.baseUrl + path;
						}

						ImageLoader.load(this, path, binding.uploadImageLayout.imgDynamicUpload);
					}
					binding.uploadImageLayout.uploadImageHint.setVisibility(View.GONE);
					binding.uploadImageLayout.delImg.setVisibility(View.VISIBLE);
					// Picking an image can enable submit even with empty text.
					updateSubmitState();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.img_dynamic_upload:
				SettingsTracker.reportEvent("bkt_community_Postaquestion_addimage_click");
				photoDialog.show();
				break;
			case R.id.del_img:
				binding.uploadImageLayout.imgDynamicUpload.setImageResource(R.drawable.icon_add);
				binding.uploadImageLayout.delImg.setVisibility(View.GONE);
				// Clearing both imageUrl and selectedMedia means the next submit skips the upload.
				imageUrl = "";
				selectedMedia = null;
				break;
			case R.id.checkReward5:
				SettingsTracker.reportEvent("bkt_community_Postaquestion_Reward_click");
				// Each reward box passes its index in rewardCheckBoxes.
				selectReward(0);
				break;
			case R.id.checkReward10:
				SettingsTracker.reportEvent("bkt_community_Postaquestion_Reward_click");
				selectReward(1);
				break;
			case R.id.checkReward15:
				SettingsTracker.reportEvent("bkt_community_Postaquestion_Reward_click");
				selectReward(2);
				break;
			case R.id.iv_singup:
				SettingsTracker.reportEvent("bkt_community_Postaquestion_Publish_click");
				submitQuestion();
				break;
			case R.id.zhuce1_back:
				finish();
				break;
		}
	}

	private void reportSubmitEvent() {
		HashMap<String, String> map = new HashMap<>();
		map.put("click-submit", "点击提问提交按钮");
		MobclickAgent.onEvent(this, "event_selected_subimt_button", map);
	}

	/**
	 * Checks in order: logged in, then phone bound, then balance covers rewardGold. Failing either
	 * of the first two opens sign-in or phone binding instead. For example, userGold 8 with
	 * rewardGold 10 opens the low-coin dialog instead of submitting.
	 */
	private void submitQuestion() {
		reportSubmitEvent();
		BaseApplication app = BaseApplication.getInstance();
		if (app.isLoggedIn()) {
			if (UserInfoModel.isBindedMobile()) {
				if (askInfo != null) {
					if (userGold >= rewardGold) {
						editQuestion();
						// The request is already queued when the wait dialog is shown; both
						// response callbacks hide it.
						showWaitDialog();
					} else {
						showLessCoinDialog();
					}
				} else {
					if (userGold >= rewardGold) {
						uploadMedia(selectedMedia);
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

	/**
	 * With media, the add waits for uploadImgSuccess, which sets imageUrl and then calls
	 * addQuestion. Without media, the add runs at once with the current imageUrl.
	 */
	private void uploadMedia(LocalMedia media) {
		// 只有选择了媒体时才上传
		if (media != null) {
			showWaitDialog("正在提交...");
			File file = UploadImgModel.createImgFile(media);
			uploadImgModel.uploadImg(file, this);
		} else {
			addQuestion();
		}
	}

	/**
	 * Recharge stores a recharge type in shared preferences before opening the recharge screen.
	 * onRestart reloads the balance when the user comes back.
	 */
	private void showLessCoinDialog() {
		final LessStudyCoinDialog dialog = new LessStudyCoinDialog(this, userGold);
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRechargeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置充值类型
				SharedPrefUtils.putString(AddQuestionActivity.this, "recharge_amount", "recharge_amount", "悬赏充值");

				Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoinActivity.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 编辑问题
	 */
	private void editQuestion() {
		// Posts uid, askId, content and type to the edit endpoint. Neither rewardGold nor an image
		// is part of this request.
		final int userId = BaseApplication.getInstance().getUserId();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(userId));
		params.put("askId", String.valueOf(askInfo.getId()));
		params.put("content", contentEditText.getText().toString());
		// The edit request sends the type of the checked radio button.
		params.put("type", String.valueOf(questionType));
		GsonRequest<Base> editRequest = new GsonRequest<Base>(
				Request.Method.POST, ApiUrls.baseUrl + ApiUrls.editAskUrl
				, Base.class, params, new Response.Listener<Base>() {
			@Override
			public void onResponse(Base base) {
				// Every result hides the wait dialog; only code 1 closes the screen.
				hideWaitDialog();
				if (base.getCode() == 1) {
					ToastUtil.showExperienceToast(activity, "编辑成功！", base);

					EventBus.getDefault().post(new EditQuestionSuccessEvent());

					finish();
				} else {
					ToastUtil.showCustomToast(activity, getResources().getString(R.string.error_network_request));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideWaitDialog();
				ToastUtil.showCustomToast(activity, getResources().getString(R.string.error_network_request));
			}
		});
		// Timeouts and retries come from RequestRetryPolicy instead of Volley's default policy.
		editRequest.setRetryPolicy(new RequestRetryPolicy());
		requestQueue.add(editRequest);
	}

	private void addQuestion() {
		String content = contentEditText.getText().toString();
		// Returns without any message when both the text and the image URL are blank.
		if (StringUtils2.isBlank(content) && StringUtils2.isBlank(imageUrl)) {
			return;
		}

		showWaitDialog("正在提交...");
		// Builds the request from the text, the fixed string "0", rewardGold and imageUrl. The
		// result arrives in addQuestionAddAskSuccess or addQuestionAddAskFailure.
		DeliverExamPointAddAnswer addAnswer = DeliverExamPointAddAnswer
				.createDeliverExamPointAddAnsweer(content, "0", rewardGold, imageUrl);
		dynamicModel.addAsk(addAnswer, this);
	}

	public void logPutQuestionSuccess() {
		// The reward is passed as its decimal string, so 10 becomes "10".
		StudyEventTracker.trackReward(activity, "action_sucess_putQuestions_answerCommunity", rewardGold + "");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button updates state; the unchecking callback of the previous
		// button is ignored.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.rb_answer:
					questionType = 0;
					typeLabel = "知识答疑";
					break;
				case R.id.rb_exam:
					questionType = 1;
					typeLabel = "考试咨询";
					break;
				case R.id.rb_interest:
					questionType = 2;
					typeLabel = "兴趣爱好";
					break;
				case R.id.rb_other:
					questionType = 3;
					typeLabel = "乱七八糟";
					break;
			}

		}
	}

	/**
	 * Makes the reward boxes act as one optional choice. The clicked box has already toggled
	 * itself, so its checked state sets the reward: position 1 checked gives (1 + 1) * 5 = 10, and
	 * unchecked gives 0. Every other box is unchecked and turned black. If the new reward exceeds
	 * userGold, a low-coin dialog opens, but the reward stays selected.
	 */
	public void selectReward(int position) {
		CheckBox checkBox;
		int count = rewardCheckBoxes.size();
		for (int i = 0; i < count; i++) {
			checkBox = rewardCheckBoxes.get(i);
			if (i == position) {
				if (checkBox.isChecked()) {
					// 选中
					rewardGold = (i + 1) * 5;
					checkBox.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
				} else {
					// 取消
					rewardGold = 0;
					checkBox.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
				}
				// 在当前情况下为点击了悬赏操作
				if (userGold < rewardGold && rewardGold > 0) {
					final LessStudyCoinDialog dialog = new LessStudyCoinDialog(AddQuestionActivity.this, userGold);
					dialog.setCancelListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.setRechargeListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 设置充值类型
							SharedPrefUtils.putString(AddQuestionActivity.this, "recharge_amount", "recharge_amount", "悬赏充值");

							Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoinActivity.class);
							// Started for a result with request code 1, which onActivityResult
							// ignores. The new balance arrives when onRestart reloads user info.
							startActivityForResult(intent, 1);
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} else {
				checkBox.setTextColor(ResourceUtil.getColor(R.color.black));
				checkBox.setChecked(false);
			}
		}
	}

	@Override
	protected int getActivityName() {
		return R.layout.activity_add_ask;
	}

	@Override
	public void getUserInfoSuccess(UserInfo userInfo) {
		// Updates both the balance used by the reward checks and the label shown to the user.
		userGold = userInfo.getUser().getUserGold();
		goldValueText.setText("余额: " + userGold + "学金币");
	}

	/**
	 * On failure, the previous balance and label stay as they were.
	 */
	@Override
	public void getUserInfoFailure() {

	}

	public void loadUserInfo() {
		userInfoModel.getUserInfo(0, this);
	}

	@Override
	public void uploadImgSuccess(String imgPath, String imgUrl) {
		hideWaitDialog();
		this.imageUrl = imgUrl;
		addQuestion();
	}

	@Override
	public void uploadImgFailure() {
		hideWaitDialog();
		String msg = getResources().getString(R.string.error_network_request);
		ToastUtil.showCustomToast(activity, msg);
	}

	@Override
	public void addQuestionAddAskSuccess(Base base) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = base;
		resultHandler.sendMessageDelayed(msg, 1000);
	}

	@Override
	public void addQuestionAddAskFailure() {
		hideWaitDialog();
		String msg = getResources().getString(R.string.error_network_request);
		ToastUtil.showCustomToast(activity, msg);
	}
}
