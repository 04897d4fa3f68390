/*
 * Lets the user write a reply and posts it, with the two values read from the launching intent, to
 * the ask-message endpoint through a Volley GsonRequest. A successful response keeps the loading
 * dialog up. It then schedules a message to the handler two seconds later, which shows the toast,
 * returns result code 900 and closes the screen. Failure codes and network errors hide the dialog
 * and show a toast, and the screen stays open for another try.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AddAnswerVipReply extends BaseActivity
{

	private ImageView backButton;
	private TextView titleTextView;
	private ContainsEmojiEditText contentEditText;
	private TextView totalTextView;
	private TextView submitButton;

	private String testItemsId;
	private String followId;

	/**
	 * Runs on the main thread and handles only messages with what == 1, whose obj is the
	 * AddAskBean from a successful response. It dismisses the dialog that submitAnswer opened and
	 * reports result code 900 to the caller.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				AddAskBean info = (AddAskBean) msg.obj;
				hideWaitDialog();
				ToastUtil.showExperienceToast(mContext, "", info);
				Intent intent = new Intent();
				setResult(900, intent);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_answer_ask_vip);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// The casts throw ClassCastException if an extra holds a non-String value. Without
			// extras both ids stay null.
			testItemsId = (String) extras.get("");
			followId = (String) extras.get("");
		}

		backButton = (ImageView) findViewById(R.id.zhuce1_back);
		backButton.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText("");
		contentEditText = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
		contentEditText.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
		totalTextView = (TextView) findViewById(R.id.tv_total);
		// The character counter is hidden here, so this screen shows no length count.
		totalTextView.setVisibility(View.GONE);

		submitButton = (TextView) findViewById(R.id.iv_singup);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("");
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("");
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.zhuce1_back:
			finish();

			break;
		case R.id.iv_singup:// 提交
			submitAnswer();
			break;
		}
	}

	/**
	 * 提交回答问题
	 */
	private void submitAnswer()
	{
		String content = contentEditText.getText().toString().trim();
		// Content is trimmed first, so input made only of whitespace shows the toast and sends
		// nothing.
		if (StringUtils2.isBlank(content))
		{
			ToastUtil.showCustomToast(mContext, "内容不能为空");
		}
		else
		{
			_waitDialog = LoadingDialog.create(this, "");
			_waitDialog.show();

			int uid = BaseApplication.getInstance().getUserId();

			HashMap<String, String> map = new HashMap<String, String>();
			// The uid is added only when it is positive, so a zero or negative id leaves the key
			// out of the request.
			if (uid > 0)
			{
				map.put("uid", String.valueOf(uid));
			}
			map.put("content", String.valueOf(content)); // 内容

			// The followId key always carries "0"; the stored followId is sent under the separate
			// key below.
			map.put("followId", String.valueOf(0));
			// String.valueOf on a null String gives the text "null", so a screen opened without
			// extras still sends this key.
			map.put("testitemsId", String.valueOf(testItemsId));
			map.put("", String.valueOf(followId));


			RequestQueue requestQueue = BaseApplication.getRequestQueue();
			GsonRequest<AddAskBean> stringGsonRequest = new GsonRequest<AddAskBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAskMsgUrl,
					AddAskBean.class, map, new Response.Listener<AddAskBean>()
			{
				@Override
				public void onResponse(AddAskBean response)
				{
					// Only code 1 counts as success. That path leaves the wait dialog showing
					// until the delayed handler message hides it.
					if (response.getCode() == 1)
					{
						sendResultDelayed(response);
					}
					else
					{
						hideWaitDialog();
						ToastUtil.showCustomToast(mContext, "");
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					hideWaitDialog();
					Logger.logError(TAG, "onErrorResponse" + error.toString());
					ToastUtil.showCustomToast(mContext, "");
				}
			});

			stringGsonRequest.setRetryPolicy(new RequestRetryPolicy());
			requestQueue.add(stringGsonRequest);
		}

	}

	/**
	 * Sends a what == 1 message carrying the response to the handler after 2000 ms. The toast and
	 * finish happen then, not when the response arrives.
	 */
	protected void sendResultDelayed(AddAskBean base)
	{
		Message message = Message.obtain();
		message.what = 1;
		message.obj = base;
		handler.sendMessageDelayed(message, 2000);
	}

}
