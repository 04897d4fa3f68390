/*
 * Shows the discussion comments on one question as a paged list and lets the signed-in user reply
 * to a comment or delete their own. The question id comes from whichever serializable extra the
 * launching intent carries. The base refresh activity then calls getRequestUrl, getRequestParams,
 * parseResponse, checkResponse and extractList to load a page, and extractList also builds or
 * refreshes the header view. Tapping a row stores selectedComment and opens a detail dialog whose
 * buttons route back through onClick. A sent reply goes through AddMsgModel, and its success
 * callback schedules a delayed reload through messageHandler.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentRecyclerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.callback.CommentCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.CommentListData;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailDialog;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the click, adapter comment-callback and AddMsgModel listener interfaces so that the
 * detail dialog, the adapter and the send request all report back into this one activity.
 */
@SuppressWarnings("unchecked")
public class CommentListActivity extends BaseSmartRefreshActivity<CommentBaseBean, CommentData> implements View.OnClickListener,
		CommentCallback, AddMsgModel.AddMsgListener{
	private LinearLayout sendCommentLayout;
	private TextView sendButton;
	private EditText commentEditText;
	private View lineView;
	/**
	 * Comment last chosen by a row tap or by the adapter's comment callback. Reply, delete and
	 * sendComment all read it, and sendComment does nothing while it is null.
	 */
	private CommentData selectedComment;
	private CollectQuestion collectQuestion;
	private Radioboxte radioBoxte;
	private Checkboxte checkBoxte;
	private Estimate estimate;
	private Reading reading;
	private InputData inputData;
	private PushBean pushBean;
	/**
	 * Recreated on every row tap. The onClick delete and reply branches call dismiss on it, so
	 * they rely on a row having been tapped first.
	 */
	private QuestionDetailDialog detailDialog;
	private InformationData informationData;
	private AddMsgModel addMsgModel;
	private CommentListHeaderView headerView;
	private CommentRecyclerAdapter commentAdapter;
	/**
	 * Stays 0 when no recognised extra is present or when the push key cannot be parsed, and it is
	 * then still sent as the question_id request parameter.
	 */
	private int questionId;
	/**
	 * Sent as the page parameter of the list request, starting at 1.
	 */
	private int currentPage2 = 1;
	private int basePage = 1;
	/**
	 * Sent as the size parameter, so each request asks for at most 10 comments.
	 */
	private int pageSize2 = 10;
	boolean  autoLoad = true;
	private List<CommentData> commentList = new ArrayList<>();

	private SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
	private CustomDialog.Builder dialogBuilder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel();
		initData();
		initViews4();
	}

	private void initModel() {
		addMsgModel = new AddMsgModel();
	}

	/**
	 * Reads every known extra, then takes questionId from the first non-null one in a fixed
	 * priority order that starts with informationData and pushBean. sendComment checks the same
	 * objects in a different order, beginning with collectQuestion. For example, if both
	 * collectQuestion and radioBoxte are present, the list is loaded with radioBoxte's id but a
	 * reply is sent with collectQuestion's question_id.
	 */
	private void initData() {
		reading = (Reading) getIntent().getSerializableExtra("reading");
		inputData = (InputData) getIntent().getSerializableExtra("inputdata");
		estimate = (Estimate) getIntent().getSerializableExtra("estimate");
		radioBoxte = (Radioboxte) getIntent().getSerializableExtra("radioboxte");
		checkBoxte = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
		collectQuestion = (CollectQuestion) getIntent().getSerializableExtra(
				"collectQuestion");
		informationData = (InformationData) getIntent().getSerializableExtra(
				"InformationData");
		pushBean = (PushBean) getIntent().getSerializableExtra("PushBean");
		if (informationData != null) {
			questionId = informationData.getKey_id();
		} else if (pushBean != null) {
			// Integer.parseInt throws NumberFormatException when key_id is not a plain integer,
			// and questionId then stays 0.
			try {
				questionId = Integer.parseInt(pushBean.getKey_id());
			} catch (NumberFormatException exception) {
				exception.printStackTrace();
			}
		} else if (radioBoxte != null) {
			questionId = radioBoxte.getId();
		} else if (collectQuestion != null) {
			questionId = collectQuestion.getQuestion_id();
		} else if (checkBoxte != null) {
			questionId = checkBoxte.getId();
		}else if (inputData != null) {
			questionId = inputData.getId();
		}else if (estimate != null) {
			questionId = estimate.getId();
		}else if (reading != null) {
			questionId = reading.getId();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		reload(false);
	}

	/**
	 * Must run after initViews4 has looked up the views, otherwise commentEditText and sendButton
	 * would still be null.
	 */
	private void initListeners() {
		commentEditText.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// The send button gets its pressed look as soon as there is at least one
				// character. sendComment still trims the text, so input made only of spaces looks
				// active but sends nothing.
				if (s.length() > 0) {
					sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
					sendButton.setTextColor(Color.WHITE);
				} else {
					sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
					sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
				}
			}
		});
		sendButton.setOnClickListener(this);
	}

	private void initViews4() {
		setTitle("课间讨论");
		TitleBar titleBar = getTitleBar();
		if (titleBar != null) {
			// The title bar gets four visibility flags in a fixed order; this call hides only the
			// last element.
			titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
			titleBar.setRight("参与讨论");
			titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
				@Override
				public void onClick() {
					// Only a positive user id counts as signed in. Any other value opens the
					// sign-in screen instead of the compose screen.
					if (BaseApplication.getInstance().getUserId() > 0) {
						// Forwards the question objects so AddMsgActivity can tell which question
						// the new post belongs to. inputData and pushBean are not forwarded.
						Intent addintent = new Intent(CommentListActivity.this, AddMsgActivity.class);
						addintent.putExtra("Radioboxte",radioBoxte);
						addintent.putExtra("checkboxte",checkBoxte);
						addintent.putExtra("estimate",estimate);
						addintent.putExtra("reading",reading);
						addintent.putExtra("InformationData",informationData);
						addintent.putExtra("collectQuestion",collectQuestion);
						startActivity(addintent);
					} else {
						ActivityNavigator.startSignInActivity(CommentListActivity.this);
					}
				}
			});
		}

		// The adapter is built on the base class's data list, so rows added by the base loader
		// show up in this adapter without copying.
		commentAdapter = new CommentRecyclerAdapter(this, R.layout.item_discussions_layout, getDataList());
		setAdapter(commentAdapter);
		commentAdapter.setCommentClickListener(this);
		commentAdapter.setOnItemClickListener(this);
		sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
		sendButton = (TextView) findViewById(R.id.btn_send);
		commentEditText = (EditText) findViewById(R.id.edit_comment);
		lineView = findViewById(R.id.line);

		initListeners();
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.baseUrl + ApiUrls.questionMsgListUrl;
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		int userId = BaseApplication.getInstance().getUserId();
		HttpParamsMap params = new HttpParamsMap();
		params.put("question_id", String.valueOf(questionId));
		params.put("page", String.valueOf(currentPage2));
		params.put("size", String.valueOf(pageSize2));
		return params;
	}

	@Override
	public CommentBaseBean parseResponse(String json) {
		return GsonUtil.getGson().fromJson(json, CommentBaseBean.class);
	}

	@Override
	public List<CommentData> extractList(CommentBaseBean result) {
		if (result == null)
			return null;
		CommentListData data = result.getData();
		if (data == null)
			return null;
		updateHeader(result);
		return data.getList();
	}

	@Override
	public boolean[] checkResponse(CommentBaseBean result) {
		// Treats codes 1 and 20002 as acceptable responses, and a null result as unacceptable. The
		// second element of the returned pair is always false.
		return new boolean[] { result != null && (result.getCode() == 1 || result.getCode() == 20002), false };
	}

	/**
	 * Builds the header once and then only feeds it fresh data on later loads. Code 1 with a
	 * non-empty list and every code other than 20004 take this same create-or-update path. Code
	 * 20004 instead shows a dialog whose confirm button closes the activity.
	 */
	private void updateHeader(CommentBaseBean result) {
		if (result == null) {
			return;
		}
		if (result.getCode() == 1 && result.getData() != null && result.getData().getList().size() > 0) {
			//创建一个新的CommentListHeaderView的实例
			if (headerView == null ) {
				headerView = new CommentListHeaderView(this, result);
				// Only the first non-null question type in this chain is passed to the header.
				if (radioBoxte != null) {
					headerView.setRadioboxte(radioBoxte);
				} else if (checkBoxte != null) {
					headerView.setmCheckBoxData(checkBoxte);
				} else if (estimate != null) {
					headerView.setmCheckBoxData(checkBoxte);
				} else if (inputData != null) {
					headerView.setmCheckBoxData(checkBoxte);
				}
				// Checked separately from the chain above, so it also applies when another
				// question object is present.
				if (informationData != null) {
					headerView.setmReturnType(true);
				}
				commentAdapter.addHeaderView(headerView);
			} else {
				//在headerView里存储最新一次请求到的data
				headerView.setData(result);
			}
		} else if (result.getCode() == 20004) {
			// A new builder and dialog are created on each load that returns 20004.
			dialogBuilder = new CustomDialog.Builder(mContext);
			dialogBuilder.setTitle("提示");
			dialogBuilder.setMessage("该提问已被删除");
			dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			Dialog dialog = dialogBuilder.create();
			dialog.show();
		}else  {
			//创建一个新的CommentListHeaderView的实例
			if (headerView == null ) {
				// Reached for responses that are not 20004 and do not have code 1 with a non-empty
				// list, so a header is still created even when there are no comments.
				headerView = new CommentListHeaderView(this, result);
				if (radioBoxte != null) {
					headerView.setRadioboxte(radioBoxte);
				} else if (checkBoxte != null) {
					headerView.setmCheckBoxData(checkBoxte);
				} else if (estimate != null) {
					headerView.setmCheckBoxData(checkBoxte);
				} else if (inputData != null) {
					headerView.setmCheckBoxData(checkBoxte);
				}
				if (informationData != null) {
					headerView.setmReturnType(true);
				}
				commentAdapter.addHeaderView(headerView);
			} else {
				//在headerView里存储最新一次请求到的data
				headerView.setData(result);
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zhuce1_back :
				finish();
				break;
			case R.id.btn_send :
				sendComment();
				break ;
			case R.id.btn_delete_comment :
				// The confirmation dialog opens first and the detail dialog closes right after.
				// Only the confirm button calls deleteComment, which uses the selectedComment
				// stored by the earlier tap.
				CustomDialog.Builder deletebuilder = new CustomDialog.Builder(mContext);
				deletebuilder.setTitle(R.string.prompt);
				deletebuilder.setMessage(R.string.post_delete);
				deletebuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteComment();
						dialog.dismiss();
					}
				});
				deletebuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				Dialog deptDialog = deletebuilder.create();
				deptDialog.show();
				detailDialog.dismiss();
				break;
			case R.id.btn_reply_comment :
				int userId1 = BaseApplication.getInstance().getUserId();
				//if userId <= 0 跳到登陆页面
				if (userId1 > 0) {
					sendCommentLayout.setVisibility(View.VISIBLE);
					lineView.setVisibility(View.VISIBLE);
					// The hint names the comment's author, so the reply branch relies on
					// selectedComment having been set by a row tap.
					commentEditText.setHint("回复@"+selectedComment.getUser_name());
					InputMethodManager imm = (InputMethodManager) commentEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(commentEditText, 0);
					// Shows the keyboard, then toggles the input method with HIDE_NOT_ALWAYS, and
					// afterwards makes the field focusable and focused.
					imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					commentEditText.setFocusable(true);
					commentEditText.setFocusableInTouchMode(true);
					commentEditText.requestFocus();
					detailDialog.dismiss();
				} else {
					ActivityNavigator.startSignInActivity(this);
				}
				break;
			case R.id.iv_singup :
				int userId = BaseApplication.getInstance().getUserId();
				//if userId <= 0 跳到登陆页面
				if (userId > 0) {
					Intent addintent = new Intent(CommentListActivity.this, AddMsgActivity.class);
					addintent.putExtra("Radioboxte",radioBoxte);
					addintent.putExtra("checkboxte",checkBoxte);
					addintent.putExtra("estimate",estimate);
					addintent.putExtra("reading",reading);
					addintent.putExtra("InformationData",informationData);
					addintent.putExtra("collectQuestion",collectQuestion);
					startActivity(addintent);
				} else {
					ActivityNavigator.startSignInActivity(this);
				}
				break;
			default :{
			}
		}
	}

	/**
	 * Posts the comment id together with the current user id. The id is left out when nothing is
	 * selected.
	 */
	private void deleteComment() {
		int userId = BaseApplication.getInstance()
				.getUserId();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		if (selectedComment != null) {
			params.put("id", String.valueOf(selectedComment.getId()));
		}
		params.put("uid", String.valueOf(userId));
		GsonRequest<Base> commentRequest = new GsonRequest<>(Request.Method.POST, ApiUrls.questionDelMsgUrl, Base.class,
				params, new Response.Listener<Base>() {
					@Override
					public void onResponse(Base result) {
						// Only code 1 closes the dialog, shows a toast and reloads the list. Any
						// other code returned with a successful HTTP response leaves the screen
						// unchanged.
						if (result.getCode() == 1) {
							detailDialog.dismiss();
							ToastUtil.showShortToast(CommentListActivity.this, "删除成功");
							//更新数据
							reload(false);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				detailDialog.dismiss();
				ToastUtil.showShortToast(CommentListActivity.this, "删除失败");
			}
		});
		// Applies the project's retry policy before the request is queued.
		commentRequest.setRetryPolicy(new RequestRetryPolicy());
		requestQueue.add(commentRequest);
	}

	@Override
	public void onCommentResult(CommentData data) {
		selectedComment = data;
		sendCommentLayout.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
		commentEditText.setHint("回复@"+data.getUser_name());
		commentEditText.setFocusable(true);
		commentEditText.setFocusableInTouchMode(true);
		commentEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentEditText, 0);
	}


	/**
	 * Returns silently when the text is blank, when no comment is selected, or when the activity
	 * holds no question object at all.
	 */
	private void sendComment() {
		String commentContent = commentEditText.getText().toString().trim();
        if (StringUtils2.isBlank(commentContent))
			return;

		if(selectedComment == null){
			return;
		}

		if(collectQuestion == null && radioBoxte == null && checkBoxte == null
				&& estimate == null && reading == null && inputData == null
				&& pushBean == null && informationData == null){
			return;
		}
		int question_id = 0;
		if(collectQuestion != null){
			question_id = collectQuestion.getQuestion_id();
		}else if(radioBoxte != null){
			question_id = radioBoxte.getId();
		}else if(checkBoxte != null){
			question_id = checkBoxte.getId();
		}else if(estimate != null){
			question_id = estimate.getId();
		}else if(reading != null){
			question_id = reading.getId();
		}else if(informationData != null){
			question_id = informationData.getKey_id();
		}else if(inputData != null){
			question_id = inputData.getId();
		}else if(pushBean != null && !StringUtils2.isBlank(pushBean.getKey_id())){
			try{
				question_id = Integer.valueOf(pushBean.getKey_id()) ;
			}catch(NumberFormatException exception){
				exception.printStackTrace();
			}
		}

		// Passes the selected comment's id, author id, author name and first id, so the reply is
		// sent as an answer to that comment.
		DeliverAddMsg deliverAddMsg = DeliverAddMsg.createDeliver(question_id,
				commentContent, selectedComment.getId(),
				selectedComment.getUser_id(), selectedComment.getUser_name(),
				selectedComment.getFirst_id());

		AddMsgModel.addMsg(deliverAddMsg, this);
	}


	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The base class handles the click first. The row object is then read by position from the
		// same list that backs the adapter.
		super.onItemClick(adapter, view, position);
		selectedComment = (CommentData) getDataList().get(position);
		if (selectedComment == null) {
			return;
		}
		int currentUserId = BaseApplication.getInstance().getUserId();
		// The mode argument given to the dialog depends on whether the tapped comment's author is
		// the current user: 0 for the user's own comment, 2 for anyone else's.
		if (currentUserId == selectedComment.getUser_id()) {
			detailDialog = new QuestionDetailDialog(this, this, 0);
		} else {
			detailDialog = new QuestionDetailDialog(this, this, 2);
		}
		detailDialog.show();
	}

	/**
	 * Created when the activity is constructed, so it runs on that thread's looper and can update
	 * views. It only reacts to what == 1.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				hideWaitDialog();
				ToastUtil.showShortToast(CommentListActivity.this, "发送成功");
				reload(false);

			}
		}
	};

	// Reloads the list two seconds after a comment was sent
	protected void initViews() {
		Message msg = Message.obtain();
		msg.what = 1;
		messageHandler.sendMessageDelayed(msg, 2000);
	}

	@Override
	public void addMsgSuccess(Base base) {

		// Closes the reply row, clears the text and hides the keyboard before the delayed reload
		// is scheduled.
		sendCommentLayout.setVisibility(View.GONE);
		commentEditText.setText("");
		lineView.setVisibility(View.GONE);
		KeyboardUtils.hideSoftInput(this);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//显示或者隐藏输入法
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		initViews();
	}

	@Override
	public void addMsgFailure() {
		hideWaitDialog();
		String content = getResources().getString(R.string.commit_error);
		ToastUtil.showShortToast(mContext, content);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_list;
	}


}
