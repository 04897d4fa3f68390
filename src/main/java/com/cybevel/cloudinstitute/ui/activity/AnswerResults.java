/*
 * Shows the result screen after a practice set for one test item, built from the answers passed in
 * by the launching intent and from the server's graded result. onCreate fixes the call order:
 * initView binds the views and shows the loading state, initCardData flattens the local answers
 * into cardDataList and questionIds, and getData posts the request. The success callback stores
 * the response, builds the share bean and calls showResult, which fills the score, mastery icon,
 * question grid and error-category tree. Clicks open the analysis screen with the question ids,
 * open a promo page, move to the next test item, or fetch a share id before showing the share
 * panel, and broadcasts tell other screens to refresh.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.RestListener;
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.dialog.AchievementsDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerResults extends BaseActivity {
	/**
	 * Index lists, answer maps and typed question lists are all copied from the AnswerData extra
	 * in onCreate; the typed lists are what initCardData reads.
	 */
	private List<Integer> arrayCList;
	private List<Integer> arrayRList;
	private List<Integer> arrayEList;
	private List<Integer> arrayReadingList;
	private List<Integer> checkboxIndex; // 多选集合
	private List<Integer> radioIndex; // 单选集合
	private List<Integer> estimateIndex; // 判断题集合
	private List<Integer> readingIndex; // 阅读题集合
	private Map<Integer, String> cMap;
	private Map<Integer, String> rMap;
	private Map<Integer, String> eMap;
	private Map<Integer, String> readingMap;
	private List<Radioboxte> radioList;
	private List<Checkboxte> checkboxList;
	private List<Estimate> estimateList;
	private List<Reading> readingList;
	private ArrayList<InputData> inputDataList;

	/** 继续下一个 */
	private RelativeLayout rlPast;
	/** 查看全部 */
	private RelativeLayout rlAll;
	private View lineResult;
	private RecyclerView recyclerContent;
	TextView tvPast;
	RelativeLayout rlResultLayout;
	RelativeLayout flContent;
	TextView tvDescBeat;// 击败考生描述
	AvatarView ivAvatar;// 头像
	TextView tvName;// 昵称
	TextView tvBetaCoins;
	private ImageView ivBack;
	private ImageView ivShare;
	private ImageView ivPicResult;
	private ImageView ivPicResult2;
	private TextView tvMenu;
	private ImageView ivRate;
	private TextView tvRightCount;
	private TextView tvNotCount;
	private TextView tvTotalCount;// 总数
	private MyGridView gridRadio;
	/**
	 * Assigned only when the result request returns code 1; buildShareBean and createShareView
	 * read it, so they may run only after that assignment.
	 */
	private ResultBean resultBean;
	/** 成就弹窗 */
	private AchievementsDialog achievementsDialog;
	private ShareModel shareModel;
	private ShareBitmapBean shareBitmapBean;
	private ShareImgData.ShareImg shareImg;
	/**
	 * right_rate cast to int, so a fraction is truncated: 0.95 becomes 0 and only a full 1.0
	 * becomes 1. The value 1 selects the full-score layout in showResult and makes rl_past advance
	 * to the next test item instead of opening the answer list.
	 */
	int rightRate;


	/** 布局 */
	private RelativeLayout rlTabAnchor;
	private ScrollView svContent;
	private LinearLayout llParse;
	private JeaEmptyLayout errorLayout;
	private View lineAnswerResult;

	/**
	 * Appends one CardData (answer and id) per question in a fixed order: single choice, multiple
	 * choice, true/false, reading, then input questions. questionIds is then filled in that same
	 * order, so the grid adapter and the q_ids extra share one ordering. Nothing clears
	 * cardDataList first, so a second call would duplicate every entry.
	 */
	private void initCardData() {
		if (radioList != null && radioList.size() > 0) {
			for (int i = 0; i < radioList.size(); i++) {
				Radioboxte radioList2 = radioList.get(i);
				String answer = radioList2.getAnswer();
				int id = radioList2.getId();
				Logger.logInfo("showData", "radiolist--id=" + id);
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardDataList.add(cardData);
			}
		}
		if (checkboxList != null && checkboxList.size() > 0) {
			for (int i = 0; i < checkboxList.size(); i++) {
				Checkboxte checkboxlist2 = checkboxList.get(i);
				String answer = checkboxlist2.getAnswer();
				int id = checkboxlist2.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardDataList.add(cardData);
			}
		}
		if (estimateList != null && estimateList.size() > 0) {
			for (int i = 0; i < estimateList.size(); i++) {
				Estimate estimateList2 = estimateList.get(i);
				String answer = estimateList2.getAnswer();
				int id = estimateList2.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardDataList.add(cardData);
			}
		}
		if (readingList != null && readingList.size() > 0) {
			for (int i = 0; i < readingList.size(); i++) {
				Reading readinglist = readingList.get(i);
				String answer = readinglist.getAnswer();
				int id = readinglist.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardDataList.add(cardData);
			}
		}
		if (inputDataList != null && inputDataList.size() > 0) {
			for (int i = 0; i < inputDataList.size(); i++) {
				InputData inputDataList2 = inputDataList.get(i);
				String answer = inputDataList2.getAnswer();
				int id = inputDataList2.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardDataList.add(cardData);
			}
			Logger.logInfo(tag, "-------------------------------idsinputdatalist不为空"
					+ inputDataList.toString());
		} else {
			Logger.logInfo(tag, "-------------------------------idsinputdatalist为空");
		}
		// Sized from the finished card list: with 3 single-choice and 2 input questions the array
		// holds 5 ids, and with no questions at all it is empty.
		questionIds = new int[cardDataList.size()];
		for (int i = 0; i < cardDataList.size(); i++) {
			questionIds[i] = cardDataList.get(i).getId();
			Logger.logInfo(tag, "-------------------------------ids" + questionIds[i]);
		}
	}

	/**
	 * Handed to QuestionAdapter in showResult, so it must be fully built by initCardData before
	 * the result response arrives.
	 */
	private List<CardData> cardDataList = new ArrayList<CardData>();
	private int[] questionIds;
	private int uid;
	private String testitemsId;
	private String titleName;
	private AnswerData answerData;

	private String tag = "AnswerResults";



	/**
	 * 根据不同状态显示不同布局
	 *
	 * @param state 0请求前，1成功，2失败
	 */
	private void setViewState(int state) {
		// State 0 hides all content and puts the empty layout into loading mode, state 1 shows the
		// content and hides the empty layout, and state 2 hides the content and switches the empty
		// layout to network error so its retry listener can call getData. Any other value changes
		// nothing.
		switch (state) {
			case 0:
				rlTabAnchor.setVisibility(View.GONE);
				svContent.setVisibility(View.GONE);
				llParse.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
				lineAnswerResult.setVisibility(View.GONE);
				errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
				break;
			case 1:
				rlTabAnchor.setVisibility(View.VISIBLE);
				svContent.setVisibility(View.VISIBLE);
				llParse.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.VISIBLE);
				lineAnswerResult.setVisibility(View.VISIBLE);
				errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
				errorLayout.setVisibility(View.GONE);
				break;
			case 2:
				rlTabAnchor.setVisibility(View.GONE);
				svContent.setVisibility(View.GONE);
				llParse.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
				lineAnswerResult.setVisibility(View.GONE);
				errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
				break;
		}
	}

	/*
		* 关闭当前页面
		*/
	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		// Any broadcast with this action finishes the screen, which lets other screens close it
		// from outside.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ANSWER_RESULT_CLOSED")) {
				Logger.logInfo(tag, "INTENT_ACTION_ANSWER_RESULT_CLOSED");
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_results1);

		// Registered before the extras check, so even when the screen finishes early the
		// unregister in onDestroy still has a matching registration.
		IntentFilter closeFilter = new IntentFilter("ANSWER_RESULT_CLOSED");
		registerReceiver(closeReceiver, closeFilter);

		Bundle bundle = getIntent().getExtras();
		testitemsId = bundle.getString("testitemsId");
		titleName = bundle.getString("titleName");
		answerData = (AnswerData) bundle.getSerializable("AnswerData");
		uid = BaseApplication.getInstance().getUid();
		// A missing test item id or answer data ends the screen before views are bound or a
		// request is sent.
		if (testitemsId == null || answerData == null) {
			finish();
			return;
		}
		arrayCList = answerData.getArrayCList();
		arrayRList = answerData.getArrayRList();
		arrayEList = answerData.getArrayEList();
		arrayReadingList = answerData.getArrayReadingList();
		checkboxIndex = answerData.getCheckboxIndex();
		radioIndex = answerData.getRadioIndex();
		estimateIndex = answerData.getEstimateIndex();
		readingIndex = answerData.getReadingIndex();
		cMap = answerData.getmCmap();
		rMap = answerData.getmRmap();
		eMap = answerData.getmEmap();
		readingMap = answerData.getmReadingmap();
		radioList = answerData.getRadiolist();
		checkboxList = answerData.getCheckboxlist();
		estimateList = answerData.getEstimateList();
		readingList = answerData.getReadingList();
		inputDataList = answerData.getInputDataList();
		// Built while shareBitmapBean is still null; buildShareBean and requestShare later pass
		// the real bean through resetShareBean. It must exist before initView, which sets it as
		// the click listener of the share buttons.
		shareModel = new ShareModel(this, shareBitmapBean);
		shareModel.analytics("试题结果页", "action_share_examiPoint");

		initView();
		initCardData();
		getData();

		// Runs as soon as the request is queued, before the response arrives, so the choice
		// follows the two image views' visibility as inflated from the layout; showResult later
		// switches which of them is shown.
		if (ivPicResult2.getVisibility() == View.VISIBLE) {
			loadShareImage(ivPicResult2);
		}else if (ivPicResult.getVisibility() == View.VISIBLE)
			loadShareImage(ivPicResult);
	}

	@Override
	protected void onDestroy() {
		// Also broadcasts a favorites refresh; the share bean's bitmap is recycled only if a
		// successful response ever built one.
		unregisterReceiver(closeReceiver);
		sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
		super.onDestroy();
		if (shareBitmapBean != null)
			shareBitmapBean.recycle();
	}

	/**
	 * 请求广告链接地址
	 */
	private String shareUrl = "";
	private String shareTitle = "";

	private void loadShareImage(final ImageView imageView){
		// 加载前设置默认宽高
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ScreenUtils.dpToPx(100.0F));
		imageView.setLayoutParams(params);
		new ShareImgLoader().setListener(new ShareImgLoader.ShareImgListener() {
			@Override
			public void onShareImg(ShareImgData shareImgData) {
				if (shareImgData != null && shareImgData.getCode()==1 && shareImgData.getShareImg()!=null) {
					shareImg = shareImgData.getShareImg();
					shareTitle = shareImg.getTitle();
					shareUrl = shareImg.getUrl();

					if (shareImg != null) {
						imageView.setVisibility(View.VISIBLE);
						if (shareImg.getPath().startsWith("http://"))
							ImageLoader.load(imageView.getContext(), shareImg.getPath(), imageView);
						else
							ImageLoader.load(imageView.getContext(), "http://bkt.quizapp.example"
											+ shareImg.getPath(), imageView);

					} else {
						imageView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/** 请求分享图片得到分享id */
	private void requestShare(final String keyId, String type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("keyId", keyId);
		final View resultView = findViewById(R.id.ll_result_layout);
		shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {

			@Override
			public void onResponse(ShareBean response) {
				ShareBean shareBean = (ShareBean) response;
				if (shareBean.getCode() == 1 && shareBitmapBean != null) {

					String shareId = shareBean.getShareId();
					shareBitmapBean.setShareId(shareId);
					shareModel.resetShareBean(shareBitmapBean);
					shareModel.show(resultView);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * 网络请求
	 */
	private void getData() {
		Logger.logInfo(tag, "getData ---testitemsid=" + testitemsId);
		RequestQueue mQueue = BaseApplication.getRequestQueue();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(testitemsId));
		map.put("uid", String.valueOf(uid));
		Logger.logInfo(tag, map.toString());
		String url = "http://bkt.quizapp.example/api/testitems/result";
		// The GsonRequest parses the body into ResultBean before either listener runs.
		GsonRequest<ResultBean> gsonRequest = new GsonRequest<ResultBean>(Request.Method.POST ,url,
				ResultBean.class, map, new Response.Listener<ResultBean>() {
			@Override
			public void onResponse(ResultBean response) {
				if (response.getCode() == 1) {
					Logger.logInfo(tag, "onResponse----OK");
					setViewState(1);
					resultBean = response;
					buildShareBean();
					showResult(response);

					return;
				}
				setViewState(2);
				Logger.logInfo(tag, "onResponse----BAD");
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				setViewState(2);
				Logger.logInfo(tag, "onErrorResponse" + error.toString());
				ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
			}
		});
		gsonRequest.setRetryPolicy(new RequestRetryPolicy());
		mQueue.add(gsonRequest);
	}

	/**
	 * 打开一张卡片的详情
	 */
	private void openAnswerDetail(int position) {
		Intent intent = new Intent(this, ExamPointLearningAnalysisActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("AnswerData", answerData);
		intent.putExtra("testitemsId", String.valueOf(testitemsId));
		intent.putExtra("titleName", titleName);
		// Arrays.toString gives the ids as text such as "[12, 15, 20]", in initCardData's order.
		intent.putExtra("q_ids", String.valueOf(Arrays.toString(questionIds)));
		intent.putExtra("is_all", 1);
		if (position >= 0)
			intent.putExtra("position", position);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
	}

	/**
	 * Binds every view and click listener, routes the social share buttons to shareModel, and ends
	 * in the loading state so nothing shows until getData's callback picks state 1 or 2.
	 */
	private void initView() {
		ivPicResult = (ImageView) findViewById(R.id.pic_result);
		ivPicResult2 = (ImageView) findViewById(R.id.pic_result2);
		ivBack = (ImageView) findViewById(R.id.zhuce1_back);
		tvMenu = (TextView) findViewById(R.id.tv_menu1);
		TextView tvComint1 = (TextView) findViewById(R.id.tv_comint1);
		TextView tvComint2 = (TextView) findViewById(R.id.tv_comint2);
		TextView tvComint4 = (TextView) findViewById(R.id.tv_comint4);
		TextView tvComint6 = (TextView) findViewById(R.id.tv_comint6);
		tvRightCount = (TextView) findViewById(R.id.tv_comint11);
		tvNotCount = (TextView) findViewById(R.id.tv_comint3);
		tvTotalCount = (TextView) findViewById(R.id.tv_comint5);

		ivBack.setOnClickListener(this);
		ivPicResult.setOnClickListener(this);
		ivPicResult2.setOnClickListener(this);

		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivShare.setVisibility(View.VISIBLE);
		ivShare.setOnClickListener(this);
		rlResultLayout = (RelativeLayout) findViewById(R.id.rl_result_layout);
		flContent = (RelativeLayout) findViewById(R.id.fl_content);
		tvDescBeat = (TextView) findViewById(R.id.tv_desc_beat);
		ivAvatar = (AvatarView) findViewById(R.id.iv_avatar);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvBetaCoins = (TextView) findViewById(R.id.tv_beta_coins1);
		// 微信
		ImageView shareWeixin1 = (ImageView) findViewById(R.id.share_weixin1);
		shareWeixin1.setOnClickListener(shareModel);
		// 朋友圈
		ImageView shareTimeline1 = (ImageView) findViewById(R.id.share_timeline1);
		shareTimeline1.setOnClickListener(shareModel);
		// QQ
		ImageView shareQQ1 = (ImageView) findViewById(R.id.share_qq1);
		shareQQ1.setOnClickListener(shareModel);
		// QQ空间
		ImageView shareQqzone1 = (ImageView) findViewById(R.id.share_qqzone1);
		shareQqzone1.setOnClickListener(shareModel);
		// 微博
		ImageView shareWeibo1 = (ImageView) findViewById(R.id.share_weibo1);
		shareWeibo1.setOnClickListener(shareModel);

		ivRate = (ImageView) findViewById(R.id.iv_rate);

		gridRadio = (MyGridView) findViewById(R.id.fl_radio);
		gridRadio.setFocusable(false);
		gridRadio.setSelector(new ColorDrawable(Color.TRANSPARENT));
		rlPast = (RelativeLayout) findViewById(R.id.rl_past);
		rlPast.setOnClickListener(this);
		rlAll = (RelativeLayout) findViewById(R.id.rl_all);
		rlAll.setOnClickListener(this);
		tvPast = (TextView) findViewById(R.id.tv_past);
		lineResult = findViewById(R.id.line_result);
		recyclerContent = (RecyclerView) findViewById(R.id.ll_content);
		// The error-category tree is laid out on a six-column grid.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
				6);
		recyclerContent.setLayoutManager(gridLayoutManager);
		recyclerContent.setItemAnimator(new DefaultItemAnimator());

		rlTabAnchor = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
		svContent = (ScrollView) findViewById(R.id.sv_content);
		lineAnswerResult = findViewById(R.id.line_answer_result);
		llParse = (LinearLayout) findViewById(R.id.ll_parse);
		errorLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
		// Retry sends the same request again; the view state changes only when the new callback
		// arrives.
		errorLayout.setOnRestListener(new RestListener() {
			@Override
			public void OnRest() {
				getData();
			}
		});
		setViewState(0);
	}

	/**
	 * The subtitle counts right answers out of right plus unanswered, leaving error_count out.
	 * Example: right 8 and not 2 give "8题／共10题", and a right_rate of 0.8 becomes 80.0 before
	 * StringUtils2 trims it. The share URL is fixed, and the share id starts as "0" until
	 * requestShare replaces it.
	 */
	private void buildShareBean(){
		shareBitmapBean = new ShareBitmapBean();
		// 题目总数
		int answerCardNum = resultBean
				.getResult().getRight_count() + resultBean.getResult().getNot_count();
		// 邀请内容(正确率)
		String subtitle = "哎哟，这么难的题目，我做对了" + resultBean.getResult().getRight_count()
				+ "题／共"
				+ answerCardNum
				+ "题，正确率高达"
				+ StringUtils2.trimToTwoDecimals(String.valueOf(resultBean
				.getResult().getRight_rate() * 100.0F))
				+ "%，你敢来PK么？";
		shareBitmapBean.setShowSubtitle(subtitle);
		shareBitmapBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
		shareBitmapBean.setShareId("0");
		// Receives the inflated share view, not a finished bitmap.
		shareBitmapBean.setBitmapThread(createShareView());

		shareModel.resetShareBean(shareBitmapBean);
	}

	/**
	 * Inflates the share card unattached to any parent and enables its drawing cache, then fills
	 * the test name, accuracy and time taken from resultBean.
	 */
	private View createShareView() {
		Result result = resultBean.getResult();
		View shareView = getLayoutInflater().inflate(R.layout.layout_share,
				null);
		// 开启DrawingCache
		shareView.setDrawingCacheEnabled(true);

		// 试卷名称
		TextView tvTestTitle = (TextView) shareView
				.findViewById(R.id.tv_test_title);
		// 正确率
		TextView tvFinish = (TextView) shareView.findViewById(R.id.tv_finish);
		// 用时
		TextView tvFinishTime = (TextView) shareView
				.findViewById(R.id.tv_finish_time);
		// 设置参数
		if (resultBean.getTestitems_name().toString().length() < 15) {
			tvTestTitle.setText("完成了《 " + resultBean.getTestitems_name()
					+ " 》的练习");
		} else {
			tvTestTitle.setText("完成了《"
					+ resultBean.getTestitems_name().toString().substring(0, 14)
					+ "...》练习");
		}
		// 正确率
		float rate = result.getRight_rate() * 100.0F;
		// right_rate is a fraction, so 0.75 shows as 75.0 before trimming.
		tvFinish.setText("正确率" + StringUtils2.trimToTwoDecimals(String.valueOf(rate)) + "%");
		// 用时
		tvFinishTime.setText("用时:" + DateUtils.formatHms(result.getUse_time()*1000));

		return shareView;
	}

	/**
	 * Same extras as openAnswerDetail, but with is_all 0 and no position; used by rl_past when the
	 * score is below full.
	 */
	private void openAnswerList() {
		Intent intent = new Intent(this, ExamPointLearningAnalysisActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("AnswerData", answerData);
		intent.putExtra("testitemsId", String.valueOf(testitemsId));
		intent.putExtra("titleName", titleName);
		intent.putExtra("q_ids", String.valueOf(Arrays.toString(questionIds)));
		intent.putExtra("is_all", 0);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
	}

	/** 显示结果 **/
	protected void showResult(ResultBean resultBean) {
		String chapter_name = resultBean.getChapter_title();
		String testitems_title = resultBean.getTestitems_name();
		// 题目列表
		List<Question> questionList = resultBean.getQuestionList();
		Result result = resultBean.getResult();
		rightRate = (int) result.getRight_rate();
		if (result != null) {
			// 答题结果统计
			HashMap<String, String> hashMap = new HashMap<String, String>();
			String name=testitems_title;
			// Total includes error_count, while done counts right plus error. With right 6, error
			// 2 and not 2 the total is 10, done is 8 and doRate is 0.8, reported as 80.0 before
			// trimming; if all counts are 0 the double division gives NaN.
			int totalCount=result.getRight_count() + result.getNot_count() + result.getError_count();
			int doCount=result.getRight_count() + result.getError_count();
			float doRate= (float) (( doCount*1.0 / (totalCount*1.0) ));
			hashMap.put("type", "考点练习");
			hashMap.put("name", name);
			hashMap.put("totalcount", String.valueOf(result.getRight_count() + result.getNot_count() + result.getError_count()));
			hashMap.put("docount", String.valueOf(result.getRight_count() + result.getError_count()));
			hashMap.put("doRate", StringUtils2.trimToTwoDecimals(String.valueOf(100.0F * doRate)));
			hashMap.put("answerResult", "考点练习--testitems_name="+name+"+&totalcount="+totalCount+"&docount="+doCount+"&doRate="+doRate);
			MobclickAgent.onEvent(mContext, "event_total_answerresult",
					hashMap);

			tvBetaCoins.setText(resultBean.getBeatPercent());
			tvMenu.setText("正确率"
					+ StringUtils2
					.trimToTwoDecimals(String.valueOf(result
							.getRight_rate() * 100.0F)) + "%");
			tvRightCount.setText(String.valueOf(result.getRight_count()));
			tvNotCount.setText(String.valueOf(result.getNot_count()));
			tvTotalCount.setText(String
					.valueOf(result.getRight_count()
							+ result.getNot_count() + result.getError_count()));
			// Status 0, 1 and 2 index statusIcons; status 2 also broadcasts a package-list
			// refresh, and any other value leaves the icon as it was.
			switch (result.getStatus()) {
				case 0:// 未掌握
					ivRate.setBackgroundDrawable(ResourceUtil
							.getDrawable(statusIcons[0]));
					break;
				case 1:// 基本掌握
					ivRate.setBackgroundDrawable(ResourceUtil
							.getDrawable(statusIcons[1]));
					break;
				case 2:// 已掌握
					ivRate.setBackgroundDrawable(ResourceUtil
							.getDrawable(statusIcons[2]));
					sendBroadcast(new Intent(
							"UPDATA_INDEX_PACKAGES"));
					break;

				default:
					break;
			}
			// 刷新状态
			if (result.getTestitems_id() != 0) {
				Intent intent = new Intent(
						"UPDATA_EXAMPOINT_LEANRING");
				intent.putExtra("testitemsId", result.getTestitems_id());
				sendBroadcast(intent);
				sendBroadcast(new Intent("UPDATA_EXAMPOINT_DETAILS")); // 更新详情里的状态
			}

		}
		// The grid is attached only when the response carries questions; the adapter pairs the
		// local cardDataList with the server's question list.
		if (questionList != null && questionList.size() > 0) {
			QuestionAdapter questionAdapter = new QuestionAdapter(mContext, cardDataList, questionList);
			gridRadio.setAdapter(questionAdapter);
			gridRadio.setOnItemClickListener(new ItemClickHandler());
		}
		// 成绩比例分享
		if (rightRate == 1) {
			rlResultLayout.setVisibility(View.VISIBLE);
			flContent.setVisibility(View.GONE);
			ivPicResult2.setVisibility(View.VISIBLE);
			ivPicResult.setVisibility(View.GONE);

			User user = BaseApplication.getInstance().getLoginUser();
			String descbeat = "您击败了" + resultBean.getBeatPercent() + "考生";
			// For a beatPercent of "85%" the text is "您击败了85%考生", giving start 3 and start2 7. The
			// three spans color 0..3, 4..7 (the percentage) and 7..end; the flags 18 and 33 are
			// SPAN_INCLUSIVE_INCLUSIVE and SPAN_EXCLUSIVE_EXCLUSIVE.
			int start = descbeat.indexOf("了");
			int start2 = descbeat.indexOf("考");
			SpannableString ss = new SpannableString(descbeat);
			// 击败比例单独着色
			ss.setSpan(
					new ForegroundColorSpan(ResourceUtil
							.getColor(R.color.linchartset)), 0, start,
					18);
			ss.setSpan(
					new ForegroundColorSpan(ResourceUtil
							.getColor(R.color.c_defeat_text)),
					start + 1, start2, 33);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil
							.getColor(R.color.linchartset)),
					start2, descbeat.length(), 33);
			tvDescBeat.setText(ss);
			ivAvatar.setAvatarUrl(user.getAvatar());
			tvName.setText(user.getNick_name());
			// 是否为最后一个考点,如果是的话就禁止点击
			if (SharedPrefUtils.getBoolean(mContext, "isLast_Ponint",
					"isLast_Ponint", false)) {
				tvPast.setText("本章学完了");
				rlPast.setClickable(false);
				tvPast.setTextColor(ResourceUtil
						.getColor(R.color.text_press_next_one));
				rlPast.setBackgroundColor(ResourceUtil
						.getColor(R.color.tab_main_text2));
			} else
				tvPast.setText("下个考点");
		} else {
			// Below full score the plain result block and the other promo image are shown; rl_past
			// then opens the answer list.
			rlResultLayout.setVisibility(View.GONE);
			flContent.setVisibility(View.VISIBLE);
			ivPicResult2.setVisibility(View.GONE);
			ivPicResult.setVisibility(View.VISIBLE);


		}
		// 今日答对数达到3、5、10时显示成就
		int todayRightCount = resultBean.getTodayRightCount();
		if (resultBean.getIsShowRightCount()==1&&(
				todayRightCount==3||todayRightCount==5||todayRightCount==10)) {
			achievementsDialog = new AchievementsDialog(mContext,resultBean);
			achievementsDialog.show();
		}
		// 构造树结构需要的数据,生成树recyclerView
		List listItem = ItemFactory.createItemList(resultBean.getErrorCategoryList(), OneTreeItemParent.class);
		TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
		adapter.setType(TreeRecyclerViewType.SHOW_ALL);
		adapter.setDatas(listItem);
		recyclerContent.setAdapter(adapter);

	}

	/**
	 * 单题详情跳转监听
	 */
	class ItemClickHandler implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		                        int position, long id) {
			openAnswerDetail(position);
			Logger.logInfo(tag, position + "=positionMyOnItemClickListener");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		shareModel.onActivityResult(requestCode, resultCode, data);
		if (achievementsDialog!=null){
			achievementsDialog.setShareActivityResult(requestCode,resultCode,data);
		}
		
		
	}
	@Override
	public void onClick(View v) {
		// 统计
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "试题结果页");
		switch (v.getId()) {
			case R.id.zhuce1_back:
				finish();
				break;
			case R.id.pic_result: {
				// 广告页地址
				Intent intent_advert = new Intent(this,
						AdvertStatements3.class);intent_advert.putExtra("titleName", shareTitle);
				// The promo URL gets the current uid appended as a query parameter; before the
				// promo data arrives shareUrl is empty.
				intent_advert.putExtra("url", shareUrl + "?uid="
						+ String.valueOf(BaseApplication.getInstance().getUid()));
				startActivity(intent_advert);
			}
			break;
			case R.id.pic_result2: {
				// 广告页地址
				Intent intent_advert = new Intent(this,
						AdvertStatements3.class);
				intent_advert.putExtra("titleName", shareTitle);
				intent_advert.putExtra("url", shareUrl + "?uid="
						+ String.valueOf(BaseApplication.getInstance().getUid()));
				startActivity(intent_advert);
			}
			break;
			case R.id.rl_all:
				// 查看全部
				openAnswerDetail(0);
				break;

			// At full score this broadcasts a move to the next test item and closes the screen;
			// otherwise it opens the answer list.
			case R.id.rl_past:// 继续下一个考点
				if (rightRate ==1) {
					sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
					finish();
				}else
					// 查看答案
					openAnswerList();
				break;

			case R.id.iv_share:
				// Share type "5" with the test item id as key; the panel opens only once the
				// result has built shareBitmapBean.
				requestShare(testitemsId , "5");
				break;

			default:
				break;

		}

	}

	/**
	 * Indexed by the result status: 0 not mastered, 1 basically mastered, 2 mastered.
	 */
	private int[] statusIcons = {R.drawable.failing_to_master,
			R.drawable.basic_grasp, R.drawable.have_mastered};


	@Override
	public void onPause() {
		JPushInterface.onPause(mContext);
		super.onPause();
		MobclickAgent.onPageEnd("考点练习测试结果页");
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		JPushInterface.onResume(mContext);
		super.onResume();
		MobclickAgent.onPageStart("考点练习测试结果页");
		MobclickAgent.onResume(mContext);
	}
}
