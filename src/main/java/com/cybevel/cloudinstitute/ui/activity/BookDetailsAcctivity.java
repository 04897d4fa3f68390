/*
 * Shows one book's detail page: a header (cover, rating, exam-point count, learners, price, store
 * link) filled from a POST request, over a two-tab pager holding a catalog fragment and an
 * introduction fragment. onCreate reads the book id, category id and name from the Intent extras
 * and registers with EventBus and for the UPDATA_EXAMPOINT_INDEX broadcast. It then runs
 * initViews, which builds the tabs, posts a shared ExamPointEven and calls loadBookPage. A
 * successful reply fills the header, makes it and the tab strip visible, and re-posts the same
 * event with the introduction added. A GraspExamPointEvent starts a share request whose reply
 * opens a FirstAchievementDialog, and activity results are passed on to the share model and that
 * dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrovan.view.indicator.FixedIndicatorView;
import com.selrovan.view.indicator.transition.OnTransitionTextListener;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment2;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointIntroductionFragment;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.FirstAchievementDialog;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书本目录
 */
public class BookDetailsAcctivity extends BaseFragmentActivity {
	public static String TAG = "BookDetailsAcctivity";

	private int bookId;
	private int categoryId;
	private String bookName;
	private int userId;
	/**
	 * Page number sent with every book request; it starts at 1 and is set back to 1 when the
	 * index-update broadcast triggers a reload.
	 */
	private int pageNumber = 1;
	/**
	 * One event object is reused for every post: it first carries the book id and header height,
	 * then also the picture introduction once loaded, so later posts still hold the earlier
	 * fields.
	 */
	private ExamPointEven examPointEvent;
	/**
	 * Category id taken from BaseApplication and used for the request; the Intent's category_id is
	 * kept in categoryId and only checked in onCreate.
	 */
	private int savedCategoryId;
	private ImageView bookImage;
	private RatingBar ratingBar;
	private TextView descText;
	private TextView nameText;
	private TextView storeNameText;
	private TextView examPointText;
	private RelativeLayout oneKeyBuyLayout;
	private TextView priceText;
	private ViewPager contentPager;
	private FixedIndicatorView tabIndicator;
	// Tab题目
	private String tabTitles[] = { "目录", "介绍" };
	private PopupWindow popupWindow;
	private ImageView indexButton;
	private InformationTabAdapter pagerAdapter;
	private IndicatorViewPager tabController;
	private int tabIndex;
	// Fragment
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private ExamPointDetailFragment2 catalogFragment;
	private ExamPointIntroductionFragment introFragment;
	private RelativeLayout headerLayout;
	private ShareModel shareModel;
	/**
	 * Kept so onActivityResult can hand share results to the dialog; it stays null until the first
	 * successful share reply.
	 */
	private FirstAchievementDialog achievementDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; while registered, GraspExamPointEvent reaches
		// onEventMainThread.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activiy_book_details);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("UPDATA_EXAMPOINT_INDEX");
		activity = this;
		// The receiver stays registered until onDestroy, so the broadcast can trigger a reload
		// even while the activity is paused.
		registerReceiver(statusReceiver, myIntentFilter);
		userId = BaseApplication.getInstance().getUserId();
		savedCategoryId = BaseApplication.getInstance().getCategoryId();
		Bundle bundle = getIntent().getExtras();
		// When extras are present, bookId and category_id must both be set, because the Integer
		// casts unbox them and a missing entry throws.
		if (bundle != null) {
			bookId = (Integer) bundle.get("bookId");
			categoryId = (Integer) bundle.get("category_id");
			bookName = (String) bundle.get("bookName");
		}
		examPointEvent = new ExamPointEven();
		// Zero ids together with a null name mean that no usable extras were given.
		if (bookId == 0 && categoryId == 0 && bookName == null) {
			finish();
		}
		// Created with an empty bean; showShareDialog replaces it with the server reply before the
		// dialog opens.
		shareModel = new ShareModel(this, new ShareBean());
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause under the same page name, so the two calls
		// are matched.
		MobclickAgent.onPageStart("书本详情"); // 统计页面
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("书本详情"); // 统计页面
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(statusReceiver);
	}

	private void initViews() {
		((ImageView) findViewById(R.id.login1_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(bookName);
		indexButton = (ImageView) findViewById(R.id.tv_index);
		indexButton.setOnClickListener(this);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		bookImage = (ImageView) findViewById(R.id.iv_book_image);
		ratingBar = (RatingBar) findViewById(R.id.rgb_book);
		descText = (TextView) findViewById(R.id.tv_book_desc);
		nameText = (TextView) findViewById(R.id.tv_book_name);
		storeNameText = (TextView) findViewById(R.id.tv_book_store_name);
		examPointText = (TextView) findViewById(R.id.tv_book_exampoint);
		oneKeyBuyLayout = (RelativeLayout) findViewById(R.id.rl_one_key_to_buy);
		priceText = (TextView) findViewById(R.id.tv_book_pirce);
		tabIndicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
		contentPager = (ViewPager) findViewById(R.id.vp_content);
		// The catalog fragment gets the book id when it is created; the introduction fragment is
		// built without arguments.
		catalogFragment = ExamPointDetailFragment2.newInstance(bookId);
		introFragment = new ExamPointIntroductionFragment();
		fragmentList.add(catalogFragment);
		fragmentList.add(introFragment);
		int normalColor = ResourceUtil.getColor(R.color.tab_main_text1);
		int selectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
		// Tab text size is 16 in both states, so only the color changes between normal and
		// selected.
		tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(normalColor, selectedColor)
				.setSize(16, 16));
		int indicatorColor = ResourceUtil.getColor(R.color.indicator_color_main);
		// The bar under the selected tab uses the indicator color, with 5 passed as its size
		// argument.
		tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(this,
				indicatorColor, 5));
		tabController = new IndicatorViewPager(tabIndicator, contentPager);// 指定指示器和容器
		pagerAdapter = new InformationTabAdapter(getSupportFragmentManager(), this,
				tabTitles, fragmentList);
		tabController.setAdapter(pagerAdapter);
		tabIndex = tabController.getCurrentItem();
		// The height is read during onCreate, before layout has run, so the value stored here is
		// normally 0.
		if (headerLayout != null) {
			examPointEvent.setHeight(headerLayout.getHeight());
		}
		examPointEvent.setBookId(bookId);
		// Posted before the request is sent, so subscribers get the book id first; the response
		// posts this same object again.
		EventBus.getDefault().post(examPointEvent);
		// Loads with the category saved in BaseApplication, not the Intent's category_id.
		loadBookPage(savedCategoryId);
	}

	protected void loadBookPage(int categoryId) {
		RequestQueue queue = BaseApplication.getRequestQueue();
		Map<String, String> params = new HashMap<String, String>();
		// Negative ids are left out of the request, while 0 is still sent.
		if (categoryId >= 0) {
			params.put("category_id", String.valueOf(categoryId));
		}
		if (bookId >= 0) {
			params.put("bookId", String.valueOf(bookId));
		}
		params.put("page", String.valueOf(pageNumber));
		params.put("uid", String.valueOf(userId));
		params.put("isHadElite", "1");
		GsonRequest<BookPageData> request = new GsonRequest<BookPageData>(
				Method.POST, ApiUrls.baseUrl + ApiUrls.bookItem1Url,
				BookPageData.class, params, new Response.Listener<BookPageData>() {
					@Override
					public void onResponse(BookPageData data) {
						// Only code 1 with a non-null book updates the screen; other codes, a null
						// book and network errors leave the header unchanged.
						if (data.getCode() == 1) {
							if (data.getBook() != null) {
								showBookInfo(data.getBook());
								// The header and tab strip become visible only here, after the
								// first successful load.
								headerLayout.setVisibility(View.VISIBLE);
								tabIndicator.setVisibility(View.VISIBLE);
								examPointEvent.setIntroduction(data.getBook()
										.getPic_intro());
								EventBus.getDefault().post(examPointEvent);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		// 设置网络请求的超时时间、重试次数及退避系数
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
		queue.add(request);
	}

	/**
	 * Fills the header views from one BookData; the cover URL is the base URL plus the book's
	 * relative cover path, with R.drawable.book_occupying_img passed to the loader.
	 */
	private void showBookInfo(final BookData book) {
		ImageLoader.load(activity, ApiUrls.baseUrl + book.getCover_img(),
				bookImage, R.drawable.book_occupying_img);
		ratingBar.setRating(book.getRank_level());
		// For example, 12 test items and 3500 learners produce "12个考点 ｜ " and "3500人学习".
		examPointText.setText(book.getBookTestitemsCount() + "个考点 ｜ ");
		descText.setText(book.getLearn_count() + "人学习");
		nameText.setText(book.getBook_name());
		priceText.setText(book.getIntegral() + "学金币");
		storeNameText.setText(book.getShopName() + ">");
		// Tapping the store name opens BookHomeActivity for this book's shop, passing shop_id,
		// which BookHomeActivity reads with a default of -1.
		storeNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(activity, BookHomeActivity.class);
				intent1.putExtra("shop_id", book.getShop_id());
				startActivity(intent1);
				overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Handles the back arrow, the menu button and the home row inside the popup, which
		// registers this activity as its click listener.
		switch (v.getId()) {
		case R.id.login1_back:
			finish();
			break;
		case R.id.tv_index:// 下拉
			showPopupMenu();
			break;
		case R.id.llayout01:
			// Sent before MainActivity starts so that listeners can switch to the home tab;
			// popupWindow is set here because this row exists only inside a popup built by
			// showPopupMenu.
			sendBroadcast(new Intent("intent_action_selected_home"));
			popupWindow.dismiss();
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;

		}
	}

	/**
	 * Builds a new popup from layout_pull_answer_view1 on each call and anchors it under the menu
	 * button.
	 */
	private void showPopupMenu() {
		final View adView = LayoutInflater.from(this).inflate(
				R.layout.layout_pull_answer_view1, null);
		// 首页
		RelativeLayout homeLayout = (RelativeLayout) adView
				.findViewById(R.id.llayout01);
		homeLayout.setOnClickListener(this);
		popupWindow = new PopupWindow(adView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A transparent background, together with focusable and outside-touchable, lets a tap
		// outside the window close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setTouchable(true);
		int[] point = new int[2];
		indexButton.getLocationInWindow(point); // 获取点击View相对于整个window的位置坐标
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// The x offset is half the button's layout width, so a width of 40 px gives 20; the
			// window sits 18 px below the button.
			popupWindow.showAsDropDown(indexButton,
					indexButton.getLayoutParams().width / 2, 18);
		}
	}

	/**
	 * Reloads when another screen broadcasts UPDATA_EXAMPOINT_INDEX: user and category are re-read
	 * from BaseApplication and paging restarts at 1.
	 */
	private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("UPDATA_EXAMPOINT_INDEX")) {
				userId = BaseApplication.getInstance().getUserId();
				savedCategoryId = BaseApplication.getInstance().getCategoryId();
				pageNumber = 1;
				loadBookPage(BaseApplication.getInstance().getCategoryId());
			}
		}
	};

	/**
	 * EventBus delivers each GraspExamPointEvent here on the main thread; the dialog combines the
	 * event's package name with this screen's book name.
	 */
	public void onEventMainThread(GraspExamPointEvent event) {
		if (event != null) {
			showShareDialog(event.getPackageName(), bookName);
		}
	}

	/**
	 * Requests share data of type 13 and ignores errors; the dialog opens only if the reply has
	 * code 1 and ContextUtil.isContextAlive still reports the activity as alive.
	 */
	private void showShareDialog(final String packageName, final String bookName) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "13");
		shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
			@Override
			public void onResponse(ShareBean bean) {
				if (ContextUtil.isContextAlive(activity)) {
					if (bean.getCode() == 1) {
						shareModel.resetShareBean(bean);
						achievementDialog = new FirstAchievementDialog(
								activity, bean, packageName, bookName);
						achievementDialog.show();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * Share results go to the share model first, then to the achievement dialog if one has been
	 * created.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		shareModel.onActivityResult(requestCode, resultCode, data);
		if (achievementDialog != null) {
			achievementDialog.setShareActivityResult(requestCode, resultCode, data);
		}
	}
}
