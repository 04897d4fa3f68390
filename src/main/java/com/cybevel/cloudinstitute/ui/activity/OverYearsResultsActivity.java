/*
 * Shows the result of one test paper, fetched from the server by its testpaperId together with the
 * user and category ids. onCreate builds the share model, wires the views and starts the request.
 * A successful response is stored in testResult, turned into share content and then rendered by
 * showResult. showResult fills the counts, rate badge, timings, error category tree and question
 * grid, and swaps in a user card on a full score. Click handling leads to the full answer list, a
 * retake, a promotional page or the share panel; the share panel needs the ShareBitmapBean that
 * buildShareContent creates once data has arrived.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionGridAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.RestListener;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.model.ResultsModel.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for its views: initViews passes this to setOnClickListener, and
 * onClick dispatches on the view id.
 */
public class OverYearsResultsActivity extends BaseActivity {
	private TextView correctCountView, notCountView,
			totalCountView, usedTimeView, recommendTimeView;
	private ImageView backImage, rateImage, shareImage,
			picResultImage, picResult2Image;
	private MyGridView radioGrid;
	private RelativeLayout pastLayout, allLayout, anchorLayout;
	private TextView chapterView, testItemsView, pastButtonText, menuText;
	private LinearLayout parseLayout;
	/**
	 * Set only after a response with code 1; buildShareContent and createShareView read it, so
	 * they must not run before that.
	 */
	private TestResultBean testResult;
	private int uid;
	private String testpaperId;
	private int categoryId;
	// Rate badges: below 60%, 60% to 80%, 80% and above
	private int[] rateIconIds = {R.drawable.dont_pass_the,
			R.drawable.pass_the, R.drawable.good};

	private RecyclerView recyclerView;
	private JeaEmptyLayout emptyLayout;
	private ScrollView scrollView;
	private View resultLine, answerResultLine;
	/**
	 * Filled from the response in showResult but not read anywhere else in this class.
	 */
	private List<ErrorChapter> errorChapters;

	private List<CardData> cardDataList = new ArrayList<>();
	/**
	 * showResult replaces this list and resultGroups with new empty lists on each response.
	 */
	public List<Map<String, Object>> resultItems = new ArrayList<>();
	public List<List<Map<String, Object>>> resultGroups = new ArrayList<>();

	/**
	 * Stays null until buildShareContent runs, so requestShare and onDestroy depend on a
	 * successful load having happened.
	 */
	private ShareBitmapBean shareBitmapBean;
	private ShareModel shareModel;
	private ShareImgData.ShareImg shareImg;
	// Views shown when every question was answered correctly
	RelativeLayout resultLayout, contentLayout;
	TextView beatDescView;
	AvatarView avatarView;
	TextView nameView, coinsView, defeatView;

	/**
	 * Title and URL of the promotional image; loadShareImage fills them, and onClick passes them
	 * on when either result image is tapped. They stay empty if the image data never arrives.
	 */
	private String shareUrl = "";
	private String shareTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because every findViewById call there looks up
		// views from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overyears_results1);

		Bundle bundle = this.getIntent().getExtras();
		// The caller must pass testpaperId as a String extra; without it the page cannot request
		// anything, so it closes right away.
		testpaperId = bundle.getString("testpaperId");
		uid = BaseApplication.getInstance().getUid();
		categoryId = BaseApplication.getInstance().getCategoryId();
		Logger.logInfo(TAG, "category_id=" + categoryId);

		if (testpaperId == null) {
			finish();
			return;
		}

		// The share model is created before initViews because initViews registers it as the click
		// listener for the five share buttons; creating it later would register null. It is given
		// shareBitmapBean while that field is still null, and buildShareContent later hands over
		// the built bean through resetShareBean.
		shareModel = new ShareModel(this, shareBitmapBean);
		shareModel.analytics("\u8bd5\u9898\u7ed3\u679c\u9875", "action_share_test");

		initViews();
		
		// loadData only queues the request; the response arrives later, so the visibility checks
		// below run against the layout's initial state, not against the result.
		loadData();

		if (picResult2Image.getVisibility() == View.VISIBLE) {
			loadShareImage(picResult2Image);
		} else if (picResultImage.getVisibility() == View.VISIBLE) {
			loadShareImage(picResultImage);
		}
	}

	// Loads the result of the test paper from the server
	private void loadData() {
		// Posts category_id, testpaperId and uid, and answers with a TestResultBean. Code 1 means
		// success: the bean is stored first, then share content is built, then the page is
		// rendered. Any other code, or a network failure, switches to the error view, and the
		// retry hook on emptyLayout calls this method again.
		Logger.logInfo(TAG, "getData ---testpaperId=" + testpaperId);
		RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("category_id", String.valueOf(categoryId));
		param.put("testpaperId", String.valueOf(testpaperId));
		param.put("uid", String.valueOf(uid));

		Logger.logInfo(TAG, param.toString());
		GsonRequest<TestResultBean> req = new GsonRequest<TestResultBean>(
				Request.Method.POST, "http://api.example/api/testpaper/testpaper_result2",
				TestResultBean.class, param,
				new Response.Listener<TestResultBean>() {
					@Override
					public void onResponse(TestResultBean arg) {
						if (arg.getCode() == 1) {
							Logger.logInfo(TAG, "onResponse" + "----OK");
							showState(STATE_NORMAL);
							testResult = arg;
							buildShareContent();
							showResult(arg);
						} else {
							Logger.logInfo(TAG, "onResponse" + "----BAD");
							showState(STATE_NET_ERROR);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg) {
						Logger.logInfo(TAG, "onErrorResponse" + arg.toString());
						showState(STATE_NET_ERROR);
						ToastUtil.showCustomToast(mContext, "\u83b7\u53d6\u4fe1\u606f\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc!");
					}
				});
		// RequestRetryPolicy decides the timeout and retry count for this request.
		req.setRetryPolicy(new RequestRetryPolicy());
		queue.add(req);
	}

	/**
	 * View states accepted by showState; initViews starts in STATE_LOADING.
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_LOADING = 0;
	private static final int STATE_NET_ERROR = 2;

	// Switches between the content, loading and error views
	private void showState(int state) {
		// The loading and error states hide the content views and differ only in the error type
		// given to emptyLayout. The normal state shows the content and then hides emptyLayout with
		// HIDE_LAYOUT. A value outside the three constants changes nothing.
		switch (state) {
			case STATE_NORMAL:
				anchorLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);
				parseLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.VISIBLE);
				answerResultLine.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
				emptyLayout.setVisibility(View.GONE);
				break;
			case STATE_LOADING:
				anchorLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				parseLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				answerResultLine.setVisibility(View.GONE);
				emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
				break;
			case STATE_NET_ERROR:
				anchorLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				parseLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
				answerResultLine.setVisibility(View.GONE);
				emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
				break;
		}
	}

	/**
	 * Loads the promotional image into the given view.
	 *
	 * @param shareImgView
	 */
	private void loadShareImage(final ImageView shareImgView) {
		// -1 is MATCH_PARENT, so the image fills the width at a fixed height of 100dp.
		shareImgView.setLayoutParams(new LinearLayout.LayoutParams(-1,
				ScreenUtils.dpToPx(100.0F)));
		new ShareImgLoader().setListener(new ShareImgLoader.ShareImgListener() {
			@Override
			public void onShareImg(ShareImgData rs) {
				// The response is used only when it is non-null, has code 1 and carries a
				// ShareImg; otherwise the view and the stored title and URL stay as they were.
				if (rs != null && rs.getCode() == 1 && rs.getShareImg() != null) {
					shareImg = rs.getShareImg();
					shareTitle = shareImg.getTitle();
					shareUrl = shareImg.getUrl();
					if (shareImg != null) {
						shareImgView.setVisibility(View.VISIBLE);
						if (shareImg.getPath().startsWith("http://")) {
							ImageLoader.load(shareImgView.getContext(), shareImg.getPath(), shareImgView);
						} else {
							ImageLoader.load(shareImgView.getContext(), "http://api.example"
											+ shareImg.getPath(), shareImgView);
						}
					} else {
						shareImgView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Requests a share id and then shows the share panel.
	 *
	 * @param keyId
	 * @param type
	 */
	private void requestShare(String keyId, String type) {
		// onClick calls this with the testpaperId and type "6". On code 1 the returned share id is
		// written into shareBitmapBean, the model is reset with it and the panel is shown at
		// ll_result_layout. Any other code, or a failed request, leaves the panel as it was.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("keyId", keyId);
		final View anchor = findViewById(R.id.ll_result_layout);
		shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
			@Override
			public void onResponse(ShareBean shareBean) {
				if (shareBean.getCode() == 1) {
					String shareId = shareBean.getShareId();
					// shareBitmapBean is created in buildShareContent, so this line relies on a
					// result having loaded first.
					shareBitmapBean.setShareId(shareId);
					shareModel.resetShareBean(shareBitmapBean);
					shareModel.show(anchor);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	private void initViews() {
		picResultImage = (ImageView) findViewById(R.id.pic_result);
		picResultImage.setOnClickListener(this);
		picResult2Image = (ImageView) findViewById(R.id.pic_result2);
		picResult2Image.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.zhuce1_back);
		backImage.setOnClickListener(this);
		menuText = (TextView) findViewById(R.id.tv_menu1);
		correctCountView = (TextView) findViewById(R.id.tv_comint11);
		notCountView = (TextView) findViewById(R.id.tv_comint3);
		totalCountView = (TextView) findViewById(R.id.tv_comint5);
		usedTimeView = (TextView) findViewById(R.id.tv_time1);
		recommendTimeView = (TextView) findViewById(R.id.tv_time2);
		rateImage = (ImageView) findViewById(R.id.iv_rate);
		radioGrid = (MyGridView) findViewById(R.id.fl_radio);
		// The grid does not take focus and has a transparent selector, so tapping a question shows
		// no highlight before it opens the answer list.
		radioGrid.setFocusable(false);
		radioGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		chapterView = (TextView) findViewById(R.id.tv_chapter1);
		testItemsView = (TextView) findViewById(R.id.tv_testitems1);
		pastLayout = (RelativeLayout) findViewById(R.id.rl_past);
		shareImage = (ImageView) findViewById(R.id.iv_share);
		shareImage.setOnClickListener(this);
		pastLayout.setOnClickListener(this);
		pastLayout.setBackgroundColor(getResources().getColor(
				R.color.tab_main_text_orange));
		pastButtonText = (TextView) findViewById(R.id.tv_past);
		pastButtonText.setText("\u518d\u505a\u4e00\u904d");
		allLayout = (RelativeLayout) findViewById(R.id.rl_all);
		allLayout.setOnClickListener(this);

		resultLine = findViewById(R.id.line_result);

		recyclerView = (RecyclerView) findViewById(R.id.ll_content);
		// The error category tree is laid out six cells per row.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		anchorLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
		scrollView = (ScrollView) findViewById(R.id.sv_content);
		answerResultLine = findViewById(R.id.line_answer_result);
		parseLayout = (LinearLayout) findViewById(R.id.ll_parse);
		emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
		// The retry action on the empty or error view simply sends the result request again.
		emptyLayout.setOnRestListener(new RestListener() {
			@Override
			public void OnRest() {
				loadData();
			}
		});

		resultLayout = (RelativeLayout) findViewById(R.id.rl_result_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
		beatDescView = (TextView) findViewById(R.id.tv_desc_beat);
		avatarView = (AvatarView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		coinsView = (TextView) findViewById(R.id.tv_beta_coins1);

		// Share buttons are handled by the share model
		ImageView shareWeixin = (ImageView) this.findViewById(R.id.share_weixin1);
		shareWeixin.setOnClickListener(shareModel);
		ImageView shareTimeLine = (ImageView) this.findViewById(R.id.share_timeline1);
		shareTimeLine.setOnClickListener(shareModel);
		ImageView shareQQ = (ImageView) this.findViewById(R.id.share_qq1);
		shareQQ.setOnClickListener(shareModel);
		ImageView shareQQZone = (ImageView) this.findViewById(R.id.share_qqzone1);
		shareQQZone.setOnClickListener(shareModel);
		ImageView shareWeibo = (ImageView) this.findViewById(R.id.share_weibo1);
		shareWeibo.setOnClickListener(shareModel);
		defeatView = (TextView) findViewById(R.id.tv_overyeadr_defeat);
		// Starts in the loading state; the response callback switches it to the normal or error
		// state.
		showState(STATE_LOADING);
	}

	private void openAllResults(int position) {
		// position picks the question to open first: the grid passes the tapped index and the
		// "all" button passes 0. A negative value leaves the extra out. is_all is always 1 here.
		Intent intent = new Intent(this, ChersultPastActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtra("testpaperId", String.valueOf(testpaperId));
		intent.putExtra("category_id", String.valueOf(categoryId));
		intent.putExtra("is_all", 1);
		if (position >= 0)
			intent.putExtra("position", position);
		intent.putExtras(bundle);
		startActivity(intent);

		// Applies the custom enter and exit animations to this switch to the answer list.
		this.overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
	}

	private void buildShareContent() {
		// A new bean is made for each successful response, replacing any earlier one, before being
		// handed to the share model.
		shareBitmapBean = new ShareBitmapBean();
		// This count is right plus not answered plus error_count, like totalcount in
		// showResult.
		int countPaper = testResult.getResult().getRight_count() + testResult.getResult().getNot_count()
				+ testResult.getResult().getError_count();
		String content = "\u54ce\u54df\uff0c\u8fd9\u4e48\u96be\u7684\u9898\u76ee\uff0c\u6211\u505a\u5bf9\u4e86"
				+ testResult.getResult().getRight_count()
				+ "\u9898\uff0f\u5171"
				+ countPaper
				+ "\u9898\uff0c\u6b63\u786e\u7387\u9ad8\u8fbe"
				+ StringUtils2.trimToTwoDecimals(String.valueOf(testResult
				.getResult().getRight_rate() * 100.0F)) + "%\uff0c\u4f60\u6562\u6765PK\u4e48\uff1f";
		shareBitmapBean.setShowSubtitle(content);
		String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute";
		shareBitmapBean.setShareUrl(shareUrl);
		shareBitmapBean.setShareId("");
		// The view from createShareView is given to the bean, which takes the shared picture from
		// it.
		shareBitmapBean.setBitmapThread(createShareView());
		shareModel.resetShareBean(shareBitmapBean);
	}

	private View createShareView() {
		Result result = testResult.getResult();
		// Inflated without a parent and with the drawing cache on, so the view can be drawn to a
		// bitmap without ever being attached to the screen.
		View itemView = getLayoutInflater().inflate(R.layout.layout_share, null);
		itemView.setDrawingCacheEnabled(true);
		TextView tvTestPaper = (TextView) itemView.findViewById(R.id.tv_test_title);
		TextView tvFinish = (TextView) itemView.findViewById(R.id.tv_finish);
		TextView tvFinishTime = (TextView) itemView.findViewById(R.id.tv_finish_time);
		// Names shorter than 15 characters are shown whole; longer ones are cut to their first 14
		// characters plus an ellipsis. For example, a 20-character name shows characters 0 to 13
		// followed by "...".
		if (testResult.getTestpaperResult().getTestpaperName().toString().length() < 15) {
			tvTestPaper.setText("\u5b8c\u6210\u4e86\u300a" + testResult.getTestpaperResult().getTestpaperName() + "\u300b\u7ec3\u4e60");
		} else {
			tvTestPaper.setText("\u5b8c\u6210\u4e86\u300a" + testResult.getTestpaperResult().getTestpaperName().toString().substring(0, 14) + "...\u300b\u7ec3\u4e60");
		}
		tvFinish.setText("\u6b63\u786e\u7387:  " + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100.0F)) + "%");
		// use_time is in seconds and formatHms takes milliseconds, so 95 seconds becomes 95000.
		tvFinishTime.setText("\u7528\u65f6: " + DateUtils.formatHms(result.getUse_time() * 1000));
		return itemView;
	}

	// Fills the result page with the server response
	protected void showResult(TestResultBean testResult) {
		String chapterTitle = testResult.getChapter_title();
		String testItemsName = testResult.getTestitems_name();
		List<Question> questionList = testResult.getQuestionList();
		Logger.logInfo(TAG, String.valueOf(questionList));
		Result result = testResult.getResult();
		errorChapters = testResult.getErrorChapter();
		List<ErrorCategory> errorCategoryList = testResult.getErrorCategoryList();

		// Replacing these lists instead of clearing them leaves any earlier references holding the
		// old contents.
		resultItems = new ArrayList<>();
		resultGroups = new ArrayList<>();

		// Each error category is wrapped as an OneTreeItemParent node, and SHOW_ALL makes the tree
		// adapter display every item.
		List itemList = ItemFactory.createItemList(errorCategoryList, OneTreeItemParent.class);
		TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
		adapter.setType(TreeRecyclerViewType.SHOW_ALL);
		adapter.setDatas(itemList);
		recyclerView.setAdapter(adapter);

		float rightRate = result.getRight_rate();
		if (result != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			// totalcount counts every question and docount only the answered ones. Example: right
			// 6, wrong 2 and not answered 2 give totalcount 10, docount 8 and doRate 0.8, which is
			// sent as the percentage 80.0.
			int totalcount = result.getRight_count() + result.getNot_count()
					+ result.getError_count();
			int docount = result.getRight_count() + result.getError_count();
			float doRate = (float) ((docount * 1.0) / (totalcount * 1.0));
			params.put("type", "\u5386\u5e74\u771f\u9898");
			params.put("name", testItemsName);
			params.put(
					"totalcount",
					String.valueOf(result.getRight_count()
							+ result.getNot_count() + result.getError_count()));
			params.put("docount", String.valueOf(result.getRight_count()
					+ result.getError_count()));
			params.put("doRate", StringUtils2.trimToTwoDecimals(String.valueOf(doRate * 100.0F)));
			params.put("answerResult", "\u5386\u5e74\u771f\u9898--" + "testitems_name="
					+ testItemsName + "+" + "&totalcount=" + totalcount + "&docount=" + docount + "&doRate=" + doRate);
			// Reports the answer totals as an analytics event together with the params above.
			MobclickAgent.onEvent(mContext, "event_total_answerresult", params);

			String strDefeat = "\u60a8\u51fb\u8d25\u4e86" + result.getBeatPercent() + "\u8003\u751f";
			// i is the last character of the prefix literal and j the first character of the
			// suffix literal, so the range i+1 to j covers exactly the inserted beat percentage
			// and gets its own colour. The prefix from 0 to i and the suffix from j to the end
			// share a second colour.
			int i = strDefeat.indexOf("\u4e86");
			int j = strDefeat.indexOf("\u8003");
			SpannableString spannableStr = new SpannableString(strDefeat);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), 0, i, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration)), i + 1, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), j, strDefeat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			defeatView.setText(spannableStr);
			menuText.setText("\u6b63\u786e\u7387"
					+ StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100.0F))
					+ "%");
			correctCountView.setText(String.valueOf(result.getRight_count()));
			notCountView.setText(String.valueOf(result.getNot_count()));
			totalCountView.setText(String.valueOf(result.getRight_count()
					+ result.getNot_count() + result.getError_count()));
			// Picks one of the three badges by right rate. Example: 0.75 fails the first check,
			// passes the second, and shows rateIconIds[1].
			if (rightRate < 0.6) {
				rateImage.setBackgroundDrawable(ResourceUtil
						.getDrawable(rateIconIds[0]));
			}
			if ((rightRate >= 0.6) && (rightRate < 0.8)) {
				rateImage.setBackgroundDrawable(ResourceUtil
						.getDrawable(rateIconIds[1]));
			}
			if (rightRate >= 0.8) {
				rateImage.setBackgroundDrawable(ResourceUtil
						.getDrawable(rateIconIds[2]));
			}


			usedTimeView.setText("\u7528\u65f6\u65f6\u95f4"
					+ DateUtils.formatHms(result.getUse_time() * 1000));
			// recommend_time is in minutes, so it is multiplied by 60 and then by 1000 to get
			// milliseconds; use_time above is in seconds and needs only the factor 1000.
			recommendTimeView.setText("\u5efa\u8bae\u7528\u65f6\u65f6\u95f4"
					+ DateUtils.formatHms(result.getRecommend_time() * 60 * 1000));
		}

		// The question grid, chapter title and test item name are only filled when the list has at
		// least one question; otherwise they keep their layout defaults.
		if (questionList != null && questionList.size() > 0) {
			QuestionGridAdapter gridAdapter = new QuestionGridAdapter(
					mContext, questionList);
            radioGrid.setAdapter(gridAdapter);
			chapterView.setText(chapterTitle);
			testItemsView.setText(testItemsName);
			radioGrid.setOnItemClickListener(new QuestionItemClickListener());
		}
		// Full score: show the user card instead of the regular result
		if ((int) rightRate == 1) {
			resultLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			picResult2Image.setVisibility(View.VISIBLE);
			picResultImage.setVisibility(View.GONE);
			User user = BaseApplication.getInstance().getLoginUser();
			String strDefeat = "\u60a8\u51fb\u8d25\u4e86" + result.getBeatPercent() + "\u8003\u751f";
			int i = strDefeat.indexOf("\u4e86");
			int j = strDefeat.indexOf("\u8003");
			SpannableString spannableStr = new SpannableString(strDefeat);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), 0, i, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_defeat_text)), i + 1, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), j, strDefeat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			beatDescView.setText(spannableStr);
			// Takes the avatar and nickname from the user stored in the application.
			avatarView.setAvatarUrl(user.getAvatar());
			nameView.setText(user.getNick_name());
		} else {
			resultLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			picResult2Image.setVisibility(View.GONE);
			picResultImage.setVisibility(View.VISIBLE);
		}
		// Tell the index and favorites pages to refresh
		Intent intent2 = new Intent("UPDATA_OVERYEARS_INDEX");
		sendBroadcast(intent2);
		sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share model.
		shareModel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "\u8bd5\u9898\u7ed3\u679c\u9875");
		switch (view.getId()) {
			case R.id.zhuce1_back: {
				// The braces only scope the case; the break after them still ends it.
				this.finish();
			}
			break;
			case R.id.pic_result:
			case R.id.pic_result2:
				Intent intent = new Intent(this, AdvertStatements3.class);
				intent.putExtra("titleName", shareTitle);
				// The current uid is added to the stored promotional URL as a query parameter.
				intent.putExtra("url", shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUid()));
				startActivity(intent);
				break;
			case R.id.rl_all: {
				openAllResults(0);
			}
			break;
			// Do the paper again
			case R.id.rl_past: {
				Intent intent1 = new Intent(this, OverYearsReadingQuestionsActivity.class);
				intent1.putExtra("testpaperId", String.valueOf(testpaperId));
				startActivity(intent1);
				// Opens the question screen for the same paper and closes this result page, so
				// going back does not return here.
				this.finish();
			}
			break;
			case R.id.iv_share:
				View view1 = findViewById(R.id.ll_result_layout);
				// The panel is shown at once with the current share bean; requestShare then
				// fetches a share id and shows it again once that id is set.
				shareModel.show(view1);
				requestShare(testpaperId, "6");
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the full answer list starting at the question the user tapped.
	 */
	class QuestionItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
								View view, int position, long id) {
			openAllResults(position);
			Logger.logInfo(TAG, position + "=positionMyOnItemClickListener");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bean exists only after a successful load, hence the null check before its resources
		// are released.
		if (shareBitmapBean != null) {
			shareBitmapBean.recycle();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing started in onResume, so each pause closes the span that the
		// matching resume opened.
		MobclickAgent.onPageEnd("\u4ea4\u5377");
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page timing under the same label that onPause ends, and resumes the session for
		// this context.
		MobclickAgent.onPageStart("\u4ea4\u5377");
		MobclickAgent.onResume(mContext);
	}
}
