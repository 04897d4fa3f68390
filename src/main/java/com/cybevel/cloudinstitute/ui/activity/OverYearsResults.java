/*
 * Shows the result screen for a submitted past-exam paper. It reads the cached answer data,
 * fetches the scored result from the server, and fills in the score, timing, question grid,
 * error-category tree and share panel. onCreate copies the cached AnswerData into the per-type
 * lists and maps, creates the ShareModel, then calls initViews, buildCardList and loadData in that
 * order. The POST callback in loadData switches the view state, stores the response in testResult,
 * builds the share bean and then calls showResult. showResult picks the normal or perfect-score
 * layout and starts loading the share image into the visible picture. onClick handles the back
 * button, the two review buttons, the share icon and the result pictures; the share icon first
 * asks the server for a share id before the share panel opens.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.model.ResultsModel.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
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
 * initViews registers this activity as the click listener of its own buttons, and onClick
 * dispatches those clicks by view id.
 */
public class OverYearsResults extends BaseActivity{
	/**
	 * The question lists, index lists, answer maps and answer lists are all copied from the cached
	 * AnswerData in onCreate; the question lists feed buildCardList.
	 */
	private List<Radioboxte> radioList;
	private List<Checkboxte> checkboxList;
	private List<Estimate> estimateList;
	private List<Reading> readingList;
	private List<Integer> checkboxIndexes;
	private List<Integer> radioIndexes;
	private List<Integer> estimateIndexes;
	private List<Integer> readingIndexes;

	private Map<Integer, String> checkboxAnswerMap;
	private Map<Integer, String> radioAnswerMap;
	private Map<Integer, String> estimateAnswerMap;
	private Map<Integer, String> readingAnswerMap;

	private List<Integer> cAnswerList;// 复选题的答案
	private List<Integer> rAnswerList;
	private List<Integer> eAnswerList;
	private List<Integer> readingAnswerList;
	private List<InputData> inputDataList;
	
    RelativeLayout resultLayout;
    RelativeLayout contentLayout;
    TextView beatDescView;
    AvatarView avatarView;
    TextView nameView;
    TextView coinsView;
    TextView defeatView;//击败了多少考生
	private ImageView backButton,shareButton,normalPicView,perfectPicView;// 顶部栏的返回按钮;
	
	private TextView rateTextView, rightCountView, notCountView,totalCountView;//正确率,答对题数、答错题数、总题数
	private TextView useTimeView, recommendTimeView;// 用时时间、建议用时时间
	private TextView chapterView, testItemsView;// 章节和试题名称
	
	private RelativeLayout pastLayout,allLayout;//看解析和查看整套试题的布局
	private MyGridView radioGrid;//问题的显示
	/**
	 * Holds the ids of cardList in the same order; filled by buildCardList.
	 */
	private int[] questionIds;
	
	private View resultLine,answerResultLine;
	
	//答题卡
	private RecyclerView contentRecycler;
	private JeaEmptyLayout errorLayout;
	private RelativeLayout tabAnchorLayout;
	private ScrollView contentScroll;
	private LinearLayout parseLayout;

	private String testpaperId;
	private int categoryId;
	private int userId;
	/**
	 * Drawables for the three rate bands used in showResult: index 0 below 0.6, index 1 from 0.6
	 * up to but not including 0.8, index 2 from 0.8 upward.
	 */
	private int[] rateDrawables = { R.drawable.dont_pass_the, R.drawable.pass_the, R.drawable.good };// 评价图片
	/**
	 * Filled by buildCardList, which only appends to it.
	 */
	private List<CardData> cardList = new ArrayList<CardData>();
	private ImageView rateImageView;
	/**
	 * Assigned from a successful response in loadData before setupShareContent and createShareView
	 * read it.
	 */
	private TestResultBean testResult;
	private ShareModel shareModel;
	private List<ErrorChapter> errorChapters;
	/**
	 * dataMaps and groupedDataMaps are replaced with fresh empty lists on each showResult call.
	 */
	public List<Map<String, Object>> dataMaps = new ArrayList<Map<String, Object>>();
	public List<List<Map<String, Object>>> groupedDataMaps = new ArrayList<List<Map<String, Object>>>();
	private ShareBitmapBean shareBean;
	private ShareImgData.ShareImg shareImg;
	/**
	 * shareUrl and shareTitle stay empty until the share image response arrives; the result
	 * picture click passes whatever they hold at that moment.
	 */
	private String shareUrl = "";
	private String shareTitle = "";

	/**
	 * Read from the cache under the key "answer_data"; onCreate finishes the activity when it is
	 * absent.
	 */
	private AnswerData answerData;

	/**
	 * buildCardList:(处理对应问题答案的数据放入解析卡集合). <br/>
	 */

	private void buildCardList() {
		// Each question type is turned into a CardData carrying only its id and answer, appended
		// in the fixed order radio, checkbox, estimate, reading, input; a null or empty list adds
		// nothing. For example, two radio questions and one input question give card ids in the
		// order radio1, radio2, input1.
		if (radioList != null && radioList.size() > 0) {
			for (int i = 0; i < radioList.size(); i++) {
				Radioboxte radioboxte = radioList.get(i);
				String answer = radioboxte.getAnswer();
				int id = radioboxte.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardList.add(cardData);
			}
		}

		if (checkboxList != null && checkboxList.size() > 0) {
			for (int i = 0; i < checkboxList.size(); i++) {
				Checkboxte checkboxte = checkboxList.get(i);
				String answer = checkboxte.getAnswer();
				int id = checkboxte.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardList.add(cardData);
			}
		}

		if (estimateList != null && estimateList.size() > 0) {
			for (int i = 0; i < estimateList.size(); i++) {
				Estimate estimate = estimateList.get(i);
				String answer = estimate.getAnswer();
				int id = estimate.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardList.add(cardData);
			}
		}

		if (readingList != null && readingList.size() > 0) {
			for (int i = 0; i < readingList.size(); i++) {
				Reading reading = readingList.get(i);
				String answer = reading.getAnswer();
				int id = reading.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardList.add(cardData);
			}
		}

		if (inputDataList != null && inputDataList.size() > 0) {
			for (int i = 0; i < inputDataList.size(); i++) {
				InputData inputData = inputDataList.get(i);
				String answer = inputData.getAnswer();
				int id = inputData.getId();
				CardData cardData = new CardData();
				cardData.setAnswer(answer);
				cardData.setId(id);
				cardList.add(cardData);
			}
		}
		// questionIds mirrors cardList position by position, so its length equals the card count;
		// with no questions it is an empty array.
		questionIds = new int[cardList.size()];
		for (int i = 0; i < cardList.size(); i++) {
			questionIds[i] = cardList.get(i).getId();
		}
	}

	// ViewState: 0 初始加载，1 加载成功，2 加载失败
	private void setViewState(int state) {
		// States 0 and 2 hide the same content views and differ only in the error type set on the
		// error layout, loading versus network error. State 1 shows the content and ends with the
		// error layout hidden. Any other value changes nothing.
		switch (state) {
		case 0:
			tabAnchorLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.GONE);
			parseLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			answerResultLine.setVisibility(View.GONE);
			errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
			break;
		case 1:
			tabAnchorLayout.setVisibility(View.VISIBLE);
			contentScroll.setVisibility(View.VISIBLE);
			parseLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			answerResultLine.setVisibility(View.VISIBLE);
			errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
			errorLayout.setVisibility(View.GONE);
			break;
		case 2:
			tabAnchorLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.GONE);
			parseLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			answerResultLine.setVisibility(View.GONE);
			errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
			break;
		}
	}

	/**
	 * 分享图片
	 */
	private void loadShareImage(final ImageView imageView) {
		// The image view is given full width and a fixed height of 100 dp before any image is
		// known.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(100.0F));
		imageView.setLayoutParams(params);
		new ShareImgLoader().setListener(new ShareImgLoader.ShareImgListener() {

			@Override
			public void onShareImg(ShareImgData shareImgData) {
				// Only a response with code 1 and a non-null share image updates the title, url
				// and picture; otherwise the view and both strings keep their previous values.
				if (shareImgData != null && shareImgData.getCode() == 1 && shareImgData.getShareImg() != null) {
					shareImg = shareImgData.getShareImg();
					shareTitle = shareImg.getTitle();
					shareUrl = shareImg.getUrl();
					// 设置图片
					if(shareImg != null){
						imageView.setVisibility(View.VISIBLE);
						// A path that already starts with the plain http scheme is loaded
						// directly; any other path is treated as relative and prefixed with the
						// exam server host.
						if(shareImg.getPath().startsWith("http://")){
							ImageLoader.load(imageView.getContext(), shareImg.getPath(), imageView);
						}else{
							ImageLoader.load(imageView.getContext(), "http://exam.example"+shareImg.getPath(), imageView);
						}
					}else{
						imageView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * 请求分享前的数据交互
	 */
	private void requestShare(final String keyId, final String type) {
		// The key id and type go to the server; onClick passes the test paper id with type "6".
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", type);
		paramsMap.put("keyId", keyId);

		// The result layout is the anchor view for the share panel.
		final View c = ((View) findViewById(R.id.ll_result_layout));
		shareModel.requestShareData(paramsMap, new HttpClient.ResponseListener<ShareBean>() {

			public void handleShareResult(ShareBean result) {
				// The share panel opens only for code 1 and a share bean built from a loaded result,
				// after the returned share id has been put on the bean. A network error does nothing.
				if (result.getCode() == 1 && shareBean != null) {
					String shareid = result.getShareId();
					Logger.logInfo("overyearsResults的shareid:" + shareid + "--keyid:" + keyId + "--type:" + type );
					shareBean.setShareId(shareid);
					shareModel.resetShareBean(shareBean);

					shareModel.show(c);
				}
			}

			@Override
			public void onResponse(ShareBean result) {
				handleShareResult(result);
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * Posts the category, test paper and user ids and handles the reply on the Volley callbacks;
	 * the error layout's retry action in initViews also calls this.
	 */
	private void loadData() {
		Logger.logInfo(TAG, "getData ---testpaperId=" + testpaperId);
		RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("category_id", String.valueOf(categoryId));
		map.put("testpaperId", String.valueOf(testpaperId));
		map.put("uid", String.valueOf(userId));
		GsonRequest<TestResultBean> result = new GsonRequest<TestResultBean>(Request.Method.POST,
				"http://exam.example/api/testpaper/testpaper_result2", TestResultBean.class, map, new Response.Listener<TestResultBean>() {

			public void handleResult(TestResultBean rsp) {
				if (rsp.getCode() == 1) {
					Logger.logInfo(TAG, "onResponse----OK");
					// The state switches to loaded before the fields are filled. testResult has to
					// be assigned before setupShareContent, which reads it.
					setViewState(1);
					testResult = rsp;
					if (rsp.getResult() != null) {
						// Without a result object no share bean is built, so a later share click
						// finds shareBean null and the panel does not open.
						setupShareContent();
					}
					showResult(rsp);
				} else {
					// A reply code other than 1 shows the network error state without the toast
					// that a transport failure gets.
					setViewState(2);
					Logger.logInfo(TAG, "onResponse----BAD");
				}
			}

			@Override
			public void onResponse(TestResultBean response) {
				handleResult(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A transport failure shows the network error state and a toast asking the user to
				// check the network.
				setViewState(2);
				Logger.logInfo(TAG, "onErrorResponse" + volleyError.toString());
				ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
			}
		});
		// The custom retry policy replaces Volley's default before the request is queued.
		result.setRetryPolicy(new RequestRetryPolicy());
		queue.add(result);
	}

    /**
     * Opens the review screen with is_all set to 1. The position extra is added only for a
     * non-negative position, so a grid tap passes the tapped index and the whole-set button passes
     * 0.
     */
    private void openPastResults(int position) {
        Intent intent = new Intent(this, ChersultPastActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testpaperId", String.valueOf(testpaperId));
        intent.putExtra("category_id", String.valueOf(categoryId));
        if(position>=0){
            intent.putExtra("position", position);
        }
        intent.putExtra("is_all", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

	/**
	 * Has to run after shareModel exists, because the five share icons use it as their click
	 * listener. It also has to run before loadData, whose callbacks write to these views.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.zhuce1_back);//返回
        backButton.setOnClickListener(this);
		normalPicView = (ImageView) findViewById(R.id.pic_result);//结果图片
        normalPicView.setOnClickListener(this);
		perfectPicView = (ImageView) findViewById(R.id.pic_result2);//结果图片
        perfectPicView.setOnClickListener(this);
		rateTextView = (TextView) findViewById(R.id.tv_menu1);//正确率
		rightCountView = (TextView) findViewById(R.id.tv_comint11);//答对题数
		notCountView = (TextView) findViewById(R.id.tv_comint3);//答错题数
		totalCountView = (TextView) findViewById(R.id.tv_comint5);//总题数
		useTimeView = (TextView) findViewById(R.id.tv_time1);//用时时间
		recommendTimeView = (TextView) findViewById(R.id.tv_time2);//建议用时时间
		rateImageView = (ImageView) findViewById(R.id.iv_rate);//正确率和图片
		shareButton = (ImageView) findViewById(R.id.iv_share);//分享
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		radioGrid = (MyGridView) findViewById(R.id.fl_radio);//问题（grid布局）
		radioGrid.setFocusable(false);
		radioGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		chapterView = (TextView) findViewById(R.id.tv_chapter1);//章节
		testItemsView = (TextView) findViewById(R.id.tv_testitems1);//试题名称
		pastLayout = (RelativeLayout) findViewById(R.id.rl_past);//查看解析的按钮
		pastLayout.setOnClickListener(this);
		allLayout = (RelativeLayout) findViewById(R.id.rl_all);//查看整套试题的按钮
		allLayout.setOnClickListener(this);
		resultLine = findViewById(R.id.line_result);//结果布局下面的线
		//答题卡
		contentRecycler = (RecyclerView) findViewById(R.id.ll_content);
		// The answer card tree is laid out as a six-column grid.
		contentRecycler.setLayoutManager(new GridLayoutManager(this, 6));
		contentRecycler.setItemAnimator(new DefaultItemAnimator());
		tabAnchorLayout=(RelativeLayout) findViewById(R.id.tab1_main_anchor);//答题卡布局
		contentScroll = (ScrollView) findViewById(R.id.sv_content);
		answerResultLine=findViewById(R.id.line_answer_result);//答题卡下面的线
		parseLayout=(LinearLayout) findViewById(R.id.ll_parse);//看解析和查看整套试题按钮所在的布局
		errorLayout=(JeaEmptyLayout) findViewById(R.id.error_layout);//错误或者刷新界面
		// Tapping retry on the error layout runs loadData again.
		errorLayout.setOnRestListener(new RestListener() {
			
			@Override
			public void OnRest() {
				loadData();
			}
		});
		resultLayout=(RelativeLayout) findViewById(R.id.rl_result_layout);//击败了多少考生的布局
		contentLayout=(RelativeLayout) findViewById(R.id.fl_content);//正确率正答题数错题递数总题数的布局
		beatDescView=(TextView) findViewById(R.id.tv_desc_beat);//击败了**考生
		avatarView=(AvatarView) findViewById(R.id.iv_avatar);//头像
		nameView=(TextView) findViewById(R.id.tv_name);//昵称
		coinsView=(TextView) findViewById(R.id.tv_beta_coins1);
		
		//分享功能按钮
		((ImageView) findViewById(R.id.share_weixin1)).setOnClickListener(shareModel);
		((ImageView) findViewById(R.id.share_timeline1)).setOnClickListener(shareModel);
		((ImageView) findViewById(R.id.share_qq1)).setOnClickListener(shareModel);
		((ImageView) findViewById(R.id.share_qqzone1)).setOnClickListener(shareModel);
		((ImageView) findViewById(R.id.share_weibo1)).setOnClickListener(shareModel);
		
		this.defeatView=(TextView) findViewById(R.id.tv_overyeadr_defeat);//击败考生的人数
		// The screen starts in the loading state until a loadData callback switches it.
		setViewState(0);
	}

	/**
	 * 设置分享页面的内容
	 */
	private void setupShareContent() {
		// Called only when testResult holds a non-null result; the new bean replaces any earlier
		// one in the share model.
		shareBean = new ShareBitmapBean();

		// This total counts right, not-answered and wrong questions, like the result screen's total.
		int totalCount = testResult.getResult().getRight_count() + testResult.getResult().getNot_count() + testResult.getResult().getError_count();
		// Example: 6 right, 2 not answered and 2 wrong give a total of 10, so the subtitle reads 6
		// of 10, followed by the right rate times 100 passed through trimToTwoDecimals.
		String subtitle = "哎哟，这么难的题目，我做对了" + testResult.getResult().getRight_count() + "题／共" + totalCount
				+ "题，正确率高达" + StringUtils2.trimToTwoDecimals(String.valueOf(testResult.getResult().getRight_rate() * 100)) + "%，你敢来PK么？";
		shareBean.setShowSubtitle(subtitle);
		shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
		shareBean.setShareId("");
		// The inflated share layout is handed to the bean for drawing.
		shareBean.setBitmapThread(createShareView());
		shareModel.resetShareBean(shareBean);
	}

	private View createShareView() {
		Result result = testResult.getResult();
		View view = getLayoutInflater().inflate(R.layout.layout_share, null);
		// The drawing cache is turned on so that the inflated view can be rendered into a bitmap.
		view.setDrawingCacheEnabled(true);
		TextView title = (TextView) view.findViewById(R.id.tv_test_title);//标题
		TextView finishRight = (TextView) view.findViewById(R.id.tv_finish);//正确率
		TextView finishTime = (TextView) view.findViewById(R.id.tv_finish_time);//时间

		// Names shorter than 15 characters are shown whole. Longer names keep the first 14
		// characters plus an ellipsis, so a 20-character name shows 14 characters followed by
		// "...".
		if (testResult.getTestpaperResult().getTestpaperName().toString().length() < 15) {
			title.setText("完成了《" + testResult.getTestpaperResult().getTestpaperName() + "》练习");
		} else {
			title.setText("完成了《"
					+ testResult.getTestpaperResult().getTestpaperName().toString()
					.substring(0, 14) + "...》练习");
		}
		finishRight.setText("正确率:  " + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100)) + "%");
		// The use time is multiplied by 1000 before formatting, the same scaling showResult uses.
		finishTime.setText("用时:  " + DateUtils.formatHms(result.getUse_time() * 1000));

		return view;

	}

	/**
	 * Opens the review screen with is_all set to 0 and no position; onClick reaches it from the
	 * analysis button.
	 */
	private void openAllPast() {
        Intent intent = new Intent(this, ChersultPastActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testpaperId", String.valueOf(testpaperId));
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("is_all", 0);
        intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // AdapterView positions are never negative, so openPastResults always adds the tapped
            // index as an extra.
            openPastResults(position);
			Logger.logInfo(TAG, position + "=positionMyOnItemClickListener");
		}
	}

	/**
	 * Fills the screen from a successful response; loadData calls it after setupShareContent. A
	 * null result object leaves the score views untouched and keeps rate at 0, which selects the
	 * normal layout.
	 */
	protected void showResult(TestResultBean result) {
		String chapterTitle = result.getChapter_title();
		String testItemsName = result.getTestitems_name();
		List<Question> list = result.getQuestionList();
		Logger.logInfo(TAG, String.valueOf(list));
		Result resultBean = result.getResult();
		errorChapters = result.getErrorChapter();
		List<ErrorCategory> errorCateglist = result.getErrorCategoryList();

		dataMaps = new ArrayList<>();
		groupedDataMaps = new ArrayList<List<Map<String, Object>>>();

		// The error categories become tree items of the parent item type and are shown fully
		// expanded through SHOW_ALL.
		List items = ItemFactory.createItemList(errorCateglist, OneTreeItemParent.class);
		TreeRecyclerAdapter mAdapter = new TreeRecyclerAdapter();
		mAdapter.setType(TreeRecyclerViewType.SHOW_ALL);
		mAdapter.setDatas(items);
		contentRecycler.setAdapter(mAdapter);
		
		// rate stays 0 when the result object is missing, so the perfect-score branch below runs
		// only when that object exists.
		float rate=resultBean != null ? resultBean.getRight_rate() : 0;
		if (resultBean != null) {
			int allCount=0,doCount=0;
			float doRate=0;
			Map<String, String> map = new HashMap<String, String>();
			// allCount counts every question and doCount only the answered ones. Example: 6 right,
			// 2 not answered and 2 wrong give 10, 8 and a doRate of 0.8. When all three counts are
			// zero, the division is 0.0 over 0.0 and yields NaN.
			allCount=(resultBean.getRight_count() + resultBean.getNot_count() + resultBean.getError_count());
			doCount=(resultBean.getRight_count() + resultBean.getError_count());
			doRate=(float)(doCount*1.0/(allCount*1.0));
			map.put("type", "历年真题");
			map.put("name", testItemsName);
			map.put("totalcount",String.valueOf(resultBean.getRight_count() + resultBean.getNot_count() + resultBean.getError_count()));
			map.put("docount",String.valueOf(resultBean.getRight_count() + resultBean.getError_count()));
			map.put("doRate",StringUtils2.trimToTwoDecimals(String.valueOf(doRate*100)));
			map.put("answerResult","历年真题--testitems_name="+testItemsName+"+&totalcount="+allCount+"&docount="+doCount+"&doRate="+doRate);
			// The map goes out as an analytics event carrying the paper type, name, counts and
			// answered rate.
			MobclickAgent.onEvent(mContext, "event_total_answerresult",map);
			
			// The span bounds come from the first "了" and the first "考". Example: a beat percent
			// of "85%" gives "您击败了85%考生", with "了" at index 3 and "考" at index 7, so characters 4
			// to 6 ("85%") get the highlight color and the tail from "考" gets the base color.
			String defeat = "您击败了" + resultBean.getBeatPercent() + "考生";
			int index = defeat.indexOf("了");
			int index2 = defeat.indexOf("考");
			SpannableString ss = new SpannableString(defeat);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration)), index + 1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), index2, defeat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.defeatView.setText(ss);
			
			rateTextView.setText("正确率" + StringUtils2.trimToTwoDecimals(String.valueOf(resultBean.getRight_rate() * 100)) + "%");
			rightCountView.setText(String.valueOf(resultBean.getRight_count()));
			notCountView.setText(String.valueOf(resultBean.getNot_count()));
			totalCountView.setText(String.valueOf(resultBean.getRight_count() + resultBean.getNot_count() + resultBean.getError_count()));
			
			// The three checks split rate into bands. For example, 0.75 fails the first and third
			// checks and picks rateDrawables[1].
			if (rate<0.6) {
				rateImageView.setBackgroundDrawable(ResourceUtil.getDrawable(rateDrawables[0]));
			}
			if (0.6<=rate&&rate<0.8) {
				rateImageView.setBackgroundDrawable(ResourceUtil.getDrawable(rateDrawables[1]));
			}
			if (rate>=0.8) {
				rateImageView.setBackgroundDrawable(ResourceUtil.getDrawable(rateDrawables[2]));
			}
			// The recommended time is scaled 60 times more than the used time, so the two fields
			// are kept in different units.
			useTimeView.setText("用时时间" + DateUtils.formatHms(resultBean.getUse_time() * 1000));
			recommendTimeView.setText("建议用时时间" + DateUtils.formatHms(resultBean.getRecommend_time() * 60 * 1000));
		}
		// The question grid, chapter title and paper name are set only when the response carries
		// at least one question.
		if (list != null && list.size() > 0) {
			QuestionGridAdapter adapter = new QuestionGridAdapter(mContext, list);
			radioGrid.setAdapter(adapter);
			chapterView.setText(chapterTitle);
			testItemsView.setText(testItemsName);
			radioGrid.setOnItemClickListener(new GridItemClickListener());
		}
		// The cast truncates, so only a rate of at least 1.0 takes the perfect branch; 0.99
		// becomes 0 and shows the normal layout.
		if (((int)rate)==1) {
			pastLayout.setVisibility(View.GONE);
			resultLine.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			perfectPicView.setVisibility(View.VISIBLE);
			normalPicView.setVisibility(View.GONE);
			
			// The perfect layout shows the logged-in user's avatar and nickname, plus the same
			// beat text as above with a different highlight color.
			User user = BaseApplication.getInstance().getLoginUser();
			String defeat = "您击败了" + resultBean.getBeatPercent() + "考生";
			int index = defeat.indexOf("了");
			int index2 = defeat.indexOf("考");
			SpannableString ss = new SpannableString(defeat);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_defeat_text)), index + 1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset)), index2, defeat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.beatDescView.setText(ss);
			avatarView.setAvatarUrl(user.getAvatar());
			nameView.setText(user.getNick_name()); 
		}else{
			resultLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			normalPicView.setVisibility(View.VISIBLE);
			perfectPicView.setVisibility(View.GONE);
		}
		// Two broadcasts tell other screens to refresh after each loaded result.
		sendBroadcast(new Intent("UPDATA_OVERYEARS_INDEX"));//更新历年真题首页
		//更新收藏中心界面
		sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
		// Whichever result picture is visible receives the share image, and clicking it later uses
		// the title and url that this load sets.
		if(perfectPicView.getVisibility() == View.VISIBLE){
			loadShareImage(perfectPicView);
		}else if(normalPicView.getVisibility() == View.VISIBLE){
			loadShareImage(normalPicView);
		}
	}

	/**
	 * Forwards activity results to the share model after the default handling.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		shareModel.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Dispatches by view id. The whole-set button opens the review at position 0, the analysis
	 * button opens it with is_all 0, and the share icon requests a share id for this paper before
	 * the panel opens.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.zhuce1_back:
			finish();
			break;
		case R.id.rl_all:
            openPastResults(0);
			break;
		case R.id.rl_past:
			openAllPast(); // 查看解析
			break;
		case R.id.iv_share:
			requestShare(testpaperId, "6");
			break;
		case R.id.pic_result:
		case R.id.pic_result2:
			// Both result pictures open the same page with the share title, plus the share url
			// with the current uid appended as a query parameter.
			intent = new Intent(this, AdvertStatements3.class);
			intent.putExtra("titleName",shareTitle);
			intent.putExtra("url", shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUid()));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overyears_results1);
		Bundle bundle = getIntent().getExtras();
		testpaperId = bundle.getString("testpaperId");
		// The cached answer data is read once; if it or testpaperId is missing, the activity
		// finishes without loading anything.
		if (CacheManager.get(this).getAsObject("answer_data") != null) {
			answerData = (AnswerData) CacheManager.get(this).getAsObject("answer_data");
		}
		userId = BaseApplication.getInstance().getUid();
		categoryId = BaseApplication.getInstance().getCategoryId();
		Logger.logInfo(TAG, "category_id=" + categoryId);
		if (testpaperId == null || answerData == null) {
			finish();
		} else {
			cAnswerList = answerData.getArrayCList();
			rAnswerList = answerData.getArrayRList();
			eAnswerList = answerData.getArrayEList();
			readingAnswerList = answerData.getArrayReadingList();
			checkboxIndexes = answerData.getCheckboxIndex();
			radioIndexes = answerData.getRadioIndex();
			estimateIndexes = answerData.getEstimateIndex();
			readingIndexes = answerData.getReadingIndex();
			checkboxAnswerMap = answerData.getmCmap();
			radioAnswerMap = answerData.getmRmap();
			estimateAnswerMap = answerData.getmEmap();
			readingAnswerMap = answerData.getmReadingmap();
			radioList = answerData.getRadiolist();
			checkboxList = answerData.getCheckboxlist();
			estimateList = answerData.getEstimateList();
			readingList = answerData.getReadingList();
			inputDataList = answerData.getInputDataList();
			// shareBean is still null at this point; setupShareContent later supplies the built
			// bean through resetShareBean.
			shareModel = new ShareModel(this, shareBean);
			shareModel.analytics("试题结果页", "action_share_test");
			// The order matters: initViews needs shareModel, buildCardList needs the lists copied
			// above, and the reply to loadData needs the views.
			initViews();
			buildCardList();
			loadData();
		}
	}

	/**
	 * Recycles the share bean when one was built.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareBean != null) {
			shareBean.recycle();
		}
	}

	/**
	 * The page-start and resume analytics calls pair with the page-end and pause calls in onPause
	 * under the same page name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("交卷");
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("交卷");
		MobclickAgent.onPause(mContext);
	}
}
