/*
 * Adds a question message, or answers a question, for one of several item payloads read from the
 * intent. The screen finishes at once if none of them is present. If the intent has an
 * AskInfoData, the text (at most 1500 characters) is posted straight to the ask-message endpoint
 * with Volley. Otherwise the text (at most 150 characters) and an optional picked image go through
 * UploadImgModel, then through AddMsgModel as a DeliverAddMsg, with results returned through the
 * listener callbacks. Both paths meet in onSubmitSuccess. It sets result 700 and, two seconds
 * later, the handler shows a toast, posts UpdataMsgListEvent and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.AbstractEmojiEditBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 添加提问
 * 
 */

public class AddMsgActivity extends DataBindingBaseActivity<AbstractEmojiEditBinding> implements
		AddMsgModel.AddMsgListener, UploadImgModel.UploadImgListener
{
	private ImageView backButton;
	private TextView titleTextView;
	private TextView submitButton;
	private TextView warningTextView;
	private TextView countTextView;
	private TextView countTotalTextView;
	private EditText contentEditText;

	/**
	 * Built in initDialogs. Tapping the upload image opens it to choose between camera and
	 * gallery.
	 */
	private QuickOptionDialog1 optionDialog; // 选择相机或图库的对话框

	/**
	 * Item payloads from the intent. submitMsg takes its id from the first non-null one in a fixed
	 * order.
	 */
	private Radioboxte radioData;
	private Checkboxte checkData;
	private InputData inputData;
	private Estimate estimate;
	private Reading reading;
	private AskInfoData askInfo;
	private CollectQuestion collectQuestion;
	private InformationData informationData;
	/**
	 * Server URL set by uploadImgSuccess. It stays null when no image was chosen, and submitMsg
	 * passes it to DeliverAddMsg either way.
	 */
	private String uploadedImgPath;
	/**
	 * First image returned by the picker. The delete button clears it, which makes the next submit
	 * skip the upload.
	 */
	private LocalMedia selectedMedia;
	private AddMsgModel addMsgModel;
	private UploadImgModel uploadImgModel;
	/**
	 * Defaults to true when the intent has no contain_upload_img extra.
	 */
	private boolean containUploadImg = true;// 是否显示上传图片

	@Override
	protected int getActivityName()
	{
		return R.layout.activity_addmsg;
	}

	@Override
	protected boolean isFullScreen()
	{
		return true;
	}

	/**
	 * 初始化相机打开对话框
	 */
	private void initDialogs()
	{
		optionDialog = new QuickOptionDialog1(this);
		optionDialog.initCameraAndPhoto(this, false);
	}

	/**
	 * Models and the dialog are built before readIntent, and initViews runs after it because the
	 * title, length counter and hint depend on whether askInfo was read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initModels();
		initDialogs();
		readIntent();
		initViews();
	}

	private void readIntent()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			radioData = (Radioboxte) intent.getSerializableExtra("Radioboxte");
			checkData = (Checkboxte) intent.getSerializableExtra("checkboxte");
			inputData = (InputData) intent.getSerializableExtra("inputdata");
			estimate = (Estimate) intent.getSerializableExtra("estimate");
			reading = (Reading) intent.getSerializableExtra("reading");
			askInfo = (AskInfoData) intent.getSerializableExtra("AskInfoData");
			collectQuestion = (CollectQuestion) intent.getSerializableExtra("collectQuestion");
			informationData = (InformationData) intent.getSerializableExtra("InformationData");
			containUploadImg = intent.getBooleanExtra("contain_upload_img", true);
		}
		// 添加提问的对象都是空,则直接返回
		if ((radioData == null) && (checkData == null) && (estimate == null) && (inputData == null) && (askInfo == null) &&
				(collectQuestion == null) && (reading == null)&&(informationData==null)){
			// finish() only schedules closing, so the rest of readIntent and initViews still run
			// on this call.
			finish();}

		//隐藏上传图片的功能
		if (!containUploadImg) {
			binding.containedBinding.uploadContainer.setVisibility(View.GONE);
		}
	}

	private void initModels()
	{
		addMsgModel = new AddMsgModel();
		uploadImgModel = new UploadImgModel(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("");
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("");
		MobclickAgent.onPause(activity);
	}

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.zhuce1_back);
		titleTextView = (TextView) findViewById(R.id.tv_title);
		submitButton = (TextView) findViewById(R.id.iv_singup);
		submitButton.setVisibility(View.VISIBLE);
		countTotalTextView = (TextView) findViewById(R.id.textview);

		String title="";
		// askInfo chooses answer mode with a 1500-character counter; every other payload gets the
		// 150-character counter.
		if (askInfo != null)
		{
			titleTextView.setText(title);
			countTotalTextView.setText("/1500");
		}
		else
		{
			titleTextView.setText(title);
			countTotalTextView.setText("/150");
		}

		submitButton.setText("");
		warningTextView = (TextView) findViewById(R.id.tv_warning);
		countTextView = (TextView) findViewById(R.id.text_count);
		countTotalTextView = (TextView) findViewById(R.id.textview);
		contentEditText = (EditText) findViewById(R.id.addmsg);
		if (askInfo != null)
		{
			contentEditText.setHint("请输入您的答案");
		}

		bindListeners();
		// Sets the first state: with an empty field the submit button starts out not clickable and
		// gray.
		updateSubmitState();
	}

	private void bindListeners()
	{
		binding.containedBinding.uploadImageView.setOnClickListener(this);
		binding.containedBinding.deleteImageView.setOnClickListener(this);
		contentEditText.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				super.afterTextChanged(s);
				// The warning shows only while the field is empty. The counter shows the untrimmed
				// length, but updateSubmitState trims. For example, two spaces show a count of 2
				// and still keep submit disabled.
				if (s.length() > 0)
				{
					warningTextView.setVisibility(View.GONE);
				}
				else
				{
					warningTextView.setVisibility(View.VISIBLE);
				}
				countTextView.setText(String.valueOf(s.length()));
				updateSubmitState();
			}
		});

		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 更新提交按钮状态
	 */
	private void updateSubmitState()
	{
		String msg = contentEditText.getText().toString().trim();
		if (!StringUtils2.isBlank(msg))
		{
			// 提交按钮可点击
			submitButton.setClickable(true);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.black));
		}
		else
		{
			// 提交按钮不可点击
			submitButton.setClickable(false);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.gray));
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.del_img: { // 删除图片
			// With selectedMedia cleared, uploadAndSubmit goes straight to submitMsg on the next
			// submit.
			selectedMedia = null;
			binding.containedBinding.uploadImageView.setImageResource(R.drawable.icon_add);
			binding.containedBinding.deleteImageView.setVisibility(View.GONE);
		}
			break;
		case R.id.img_dynamic_upload: // 照片上传
			optionDialog.show();
			break;
		case R.id.iv_singup: { // 提交
			submit();
		}
			break;
		case R.id.zhuce1_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 校验登录和内容后提交
	 */
	private void submit()
	{
		String msg = contentEditText.getText().toString().trim();
		// Checks run in order: login, then phone binding, then length. Failing either of the first
		// two opens the sign-in or phone-binding screen and sends nothing.
		if (BaseApplication.getInstance().isLoggedIn())
		{
			if (UserInfoModel.isBindedMobile())
			{
				if (askInfo != null)
				{
					// The limit compares the trimmed length with 1501, so 1501 characters still
					// pass and 1502 show the warning.
					if (msg.length() > 1501)
					{
						warningTextView.setVisibility(View.VISIBLE);
						warningTextView.setText("回答长度不能超过1500字");
					}
					else if (msg.length() < 1)
					{

						warningTextView.setVisibility(View.VISIBLE);
						warningTextView.setText("");
					}
					else
					{
						submitAnswer(msg);
					}
				}
				else
				{
					// Same check for the message path: 151 characters still pass and 152 show the
					// warning.
					if (msg.length() > 151)
					{
						warningTextView.setVisibility(View.VISIBLE);
						warningTextView.setText("回答长度不能超过150字");
					}
					else if (msg.length() < 1)
					{

						warningTextView.setVisibility(View.VISIBLE);
						warningTextView.setText("");
					}
					else
					{
						uploadAndSubmit(selectedMedia);
					}
				}

			}
			else
			{
				ActivityNavigator.startAssociatedPhoneActivity(activity);
			}
		}
		else
		{
			ActivityNavigator.startSignInActivity(activity);
		}
	}

	private void uploadAndSubmit(LocalMedia media)
	{
		// With an image, the dialog opens and the upload result returns through uploadImgSuccess
		// or uploadImgFailure. Without one, the message is sent at once.
		if (media != null)
		{
			showWaitDialog("");

			File imgFile = UploadImgModel.createImgFile(media);
			uploadImgModel.uploadImg(imgFile, this);
		}
		else
		{
			submitMsg();
		}
	}

	/**
	 * 提交回答问题
	 */
	private void submitAnswer(String msg)
	{
		if (TextUtils.isEmpty(msg))
			return;
		if (askInfo != null)
		{
			showWaitDialog();
			int uid = BaseApplication.getInstance().getUserId();
			RequestQueue requestQueue = BaseApplication.getRequestQueue();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", String.valueOf(uid));
			// The length check used trimmed text, but the untrimmed field text is what gets sent.
			map.put("content", contentEditText.getText().toString());// 内容
			map.put("", String.valueOf(askInfo.getId()));

			// An item id of 0 is sent as "0". Any other id is sent as its decimal string.
			if (askInfo.getTestitems_id() != 0)
			{
				map.put("testitemsId", String.valueOf(askInfo.getTestitems_id()));// 试卷id
			}
			else
			{
				map.put("testitemsId", "0");// 试卷id
			}
			map.put("followId", "0");
			GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAskMsgUrl, Base.class,
					map, new Response.Listener<Base>()
			{
				@Override
				public void onResponse(Base info)
				{
					// On code 1 the upgrade dialog is shown and onSubmitSuccess keeps the wait
					// dialog until the delayed handler runs. Any other code takes the same failure
					// path as the model flow.
					if (info.getCode() == 1)
					{
						UpgradeDialogHelper.showUpgradeDialog(activity, info);
						onSubmitSuccess(info);
					}
					else
					{
						addMsgFailure();
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					// A network error only hides the dialog. No toast appears and the screen stays
					// open.
					hideWaitDialog();
				}
			});
			request.setRetryPolicy(new RequestRetryPolicy());
			requestQueue.add(request);
		}
	}

	private void submitMsg()
	{
		String contentMsg = contentEditText.getText().toString().trim();
		// 内容为空且图片为空
		if ((StringUtils2.isBlank(contentMsg) && StringUtils2.isBlank(uploadedImgPath))
				// 判断各个接口不正确
				|| (radioData == null && collectQuestion == null && checkData == null && inputData == null && estimate == null && reading == null&&informationData==null))
		{
			// Reached when both the content and the uploaded path are blank, or when no payload is
			// present. It only reveals tvThird and sends nothing.
			binding.tvThird.setVisibility(View.VISIBLE);
		}
		else
		{
			showWaitDialog("");
			int id = 0;
			// If several payloads are present, the first in this order wins: collectQuestion,
			// radio, checkbox, input, estimate, reading, information. The guard above ensures one
			// is non-null, so id keeps its 0 only if that payload's own id is 0.
			if (collectQuestion != null)
			{
				id = collectQuestion.getQuestion_id();
			}
			else if (radioData != null)
			{
				id = radioData.getId();
			}
			else if (checkData != null)
			{
				id = checkData.getId();
			}
			else if (inputData != null)
			{
				id = inputData.getId();
			}
			else if (estimate != null)
			{
				id = estimate.getId();
			}
			else if (reading != null)
			{
				id = reading.getId();
			}
			else if (informationData != null)
			{
				id = informationData.getKey_id();
			}

			DeliverAddMsg addMsg = DeliverAddMsg.createDeliverImg(id, contentMsg, uploadedImgPath);
			// The result returns through addMsgSuccess or addMsgFailure on this activity.
			AddMsgModel.addMsg(addMsg, this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 188: 图片选择的请求码
		if (resultCode == RESULT_OK && requestCode == 188)
		{// 图片选择结果回调
			// Only the first picked item is used. If the list is empty, selectedMedia keeps its
			// earlier value.
			ArrayList<LocalMedia> selectImg = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
			if (selectImg != null && selectImg.size() > 0)
			{
				selectedMedia = selectImg.get(0);
			}
			// 设置上传的本地图片路径
			String imgPath = selectedMedia.getCompressPath();
			// A compressed path recognised as a local API path gets baseUrl in front before it is
			// loaded into the preview.
			if (StringUtils2.isLocalApiPath(imgPath)){
				imgPath = ApiUrls.baseUrl + imgPath;
			}
			ImageLoader.load(this, imgPath, binding.containedBinding.uploadImageView);
			binding.containedBinding.placeholderView.setVisibility(View.GONE);
			binding.containedBinding.deleteImageView.setVisibility(View.VISIBLE);
		}
	}

	private void showSuccessToast(Base response)
	{
		String onclick = titleTextView.getText().toString().trim();
		if (onclick.equals(""))
		{
			ToastUtil.showSuccessToast(activity, "");
		}
		else if (onclick.equals(""))
		{
			ToastUtil.showExperienceToast(activity, "", response);
		}
	}

	/**
	 * The result code 700 and the Base extra are set right away. The toast, list-refresh event and
	 * finish wait 2000 ms in the handler.
	 */
	protected void onSubmitSuccess(Base base)
	{
		Intent intent = new Intent();
		intent.putExtra("Base", base);
		setResult(700, intent);
		Message message = Message.obtain();
		message.what = 1;
		message.obj = base;
		handler.sendMessageDelayed(message, 2000);
	}

	// -----------消息发送结果--------------
	@Override
	public void addMsgSuccess(Base base)
	{
		// Only the model path posts AddQuestionMsgUpgradeEvent; the direct answer path shows the
		// upgrade dialog instead.
		onSubmitSuccess(base);
		EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(1, base));
	}

	@Override
	public void addMsgFailure()
	{
		// Both failure callbacks hide the dialog and toast the commit_error string, leaving the
		// text in place for another try.
		hideWaitDialog();
		String error = getResources().getString(R.string.commit_error);
		ToastUtil.showCustomToast(activity, error);
	}

	// -------图片上传结果--------------
	@Override
	public void uploadImgSuccess(String filename, String imgUrl)
	{
		// The upload dialog closes here, and submitMsg opens a new one for the message request.
		hideWaitDialog();
		// 上传时返回的图片名称
		this.uploadedImgPath = imgUrl;
		submitMsg();
	}

	@Override
	public void uploadImgFailure()
	{
		hideWaitDialog();
		String error = getResources().getString(R.string.commit_error);
		ToastUtil.showCustomToast(activity, error);
	}

	/**
	 * Handles the delayed what == 1 message from onSubmitSuccess. It closes the dialog, shows the
	 * toast, posts UpdataMsgListEvent(1) on EventBus and finishes.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				Base info = (Base) msg.obj;
				hideWaitDialog();
				showSuccessToast(info);
				EventBus.getDefault().post(new UpdataMsgListEvent(1));
				finish();
			}
		}
	};
}
