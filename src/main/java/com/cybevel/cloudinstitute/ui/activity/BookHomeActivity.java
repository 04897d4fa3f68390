/*
 * Shows a shop's page: a header with icon, rating, learner count, location and an expandable
 * description, over two tabs holding a book-list fragment and a past-exam fragment. onCreate reads
 * shop_id from the Intent and wires the views with the error layout in its loading state. It then
 * calls loadShopInfo, which posts the id and either fills the header and hides the error layout or
 * shows the network-error state. Tapping reset on the error layout reloads with the same id.
 * Expand and collapse switch the description between one and five lines, and the menu popup leads
 * back to MainActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookShow;
import com.cybevel.cloudinstitute.data.BookShowBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.BookListFragment;
import com.cybevel.cloudinstitute.ui.fragment.OverYearsFragment;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍首页
 *
 */
public class BookHomeActivity extends BaseFragmentActivity {
	public  String TAG = "BookHomeActivity";

	/**
	 * Stays -1 when the Intent lacks shop_id; loadShopInfo then sends no shop_id at all.
	 */
	private int shopId;
	private ImageView backButton;
	private ImageView storeImage;
	private ExpandTextView storeDescView;
	private TextView bookNameText;
	private TextView collapseButton;
	private TextView expandButton;
	private RelativeLayout expandLayout;
	RelativeLayout introLayout;
	private RatingBar ratingBar;
	private TextView learnCountText;
	private TextView locationText;
	private Indicator tabIndicator;
	private ViewPager contentPager;
	/**
	 * Titles by tab index, read by TabPagerAdapter.getViewForTab; they must stay aligned with
	 * fragmentList.
	 */
	private String tabTitles[] = { "考点集", "历年真题" };
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private IndicatorViewPager tabController;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private ImageView indexButton;
	/**
	 * Covers the content while loading and after a failure; it is hidden once a reply with data
	 * arrives.
	 */
	private JeaLightEmptyLayout errorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_home);
		// Extras are read before initViews and the request, so shopId is already set for both the
		// first load and the reset listener.
		readIntentExtras();
		initViews();
		loadShopInfo(shopId);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			shopId = intent.getIntExtra("shop_id", -1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("店铺首页"); // 统计页面
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("店铺首页"); // 统计页面
		MobclickAgent.onPause(activity);
	}

	/**
	 * @return the shopId
	 */
	public int getShopId() {
		return shopId;
	}

	private void loadShopInfo(int shopId) {
		RequestQueue queue = BaseApplication.getRequestQueue();
		Map<String, String> params = new HashMap<String, String>();
		// A missing id (-1) is left out of the request, while 0 and positive ids are sent.
		if (shopId >= 0) {
			params.put("shop_id", String.valueOf(shopId));
		}
		GsonRequest<BookShowBean> request = new GsonRequest<BookShowBean>(
				Method.POST, ApiUrls.baseUrl + ApiUrls.shopShowUrl,
				BookShowBean.class, params, new Response.Listener<BookShowBean>() {

					@Override
					public void onResponse(BookShowBean bean) {
						// Code 1 with data hides the error layout; code 1 with null data falls
						// through to default and shows the same network-error state as any other
						// code.
						switch (bean.getCode()) {
						case 1:
							if (bean.getData() != null) {
								// Error type 4 is set once data is present; any other reply or a
								// network error sets type 1.
								errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
								// The break sits inside the if, so only the branch with data
								// leaves the switch here.
								showShopInfo(bean.getData());
								break;
							}
						default:
							errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
							break;
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
					}
				});

		request.setRetryPolicy(new RequestRetryPolicy());
		queue.add(request);
	}

	/**
	 * Fills the header from one BookShow; a blank intro hides the description rows instead of
	 * showing an empty prefix.
	 */
	protected void showShopInfo(BookShow bookShow) {
		ratingBar.setRating(bookShow.getRank_level());
		learnCountText.setText(bookShow.getLearn_count() + "人学习");
		bookNameText.setText(bookShow.getShop_name());
		locationText.setText(bookShow.getLocation());
		if (!StringUtils2.isBlank(bookShow.getIntro())) {
			// For example, an intro of "abc" is displayed as "店铺简介：abc".
			storeDescView.setText("店铺简介：" + bookShow.getIntro());
		} else {
			// introLayout and expandLayout are both looked up from R.id.ll_jian_up, so both lines
			// act on the same view.
			introLayout.setVisibility(View.GONE);
			expandLayout.setVisibility(View.GONE);
		}
		ImageLoader
				.load(activity, ApiUrls.baseUrl + bookShow.getShop_icon(),
						storeImage, R.drawable.shop_occupying_img);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.login1_back);
		backButton.setOnClickListener(this);
		storeImage = (ImageView) findViewById(R.id.iv_book_image);
		storeDescView = (ExpandTextView) findViewById(R.id.etv_book_store_desc);
		// The description starts collapsed at one line; the expand button raises it to five.
		storeDescView.setTextMaxLine(1);
		storeDescView.setTextColor(ResourceUtil
				.getColor(R.color.c_change_integration));
		storeDescView.setTextSize(14);
		storeDescView.setOnClickListener(this);
		bookNameText = (TextView) findViewById(R.id.tv_book_name);
		indexButton = (ImageView) findViewById(R.id.tv_index);
		indexButton.setOnClickListener(this);
		ratingBar = (RatingBar) findViewById(R.id.rgb_book);
		learnCountText = (TextView) findViewById(R.id.tv_book_desc);
		locationText = (TextView) findViewById(R.id.tv_book_store_name);
		expandButton = (TextView) findViewById(R.id.tv_expans1);
		expandButton.setOnClickListener(this);
		expandLayout = (RelativeLayout)findViewById(R.id.ll_jian_up);
		expandLayout.setOnClickListener(this);
		introLayout = (RelativeLayout)findViewById(R.id.ll_jian_up);
		collapseButton = (TextView) findViewById(R.id.tv_expans2);
		collapseButton.setOnClickListener(this);
		tabIndicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
		contentPager = (ViewPager) findViewById(R.id.vp_content_center);
		int indicatorColor = ResourceUtil
				.getColor(R.color.indicator_color_main);
		tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(
				activity, indicatorColor, 5));
		fragmentList.add(new BookListFragment());
		fragmentList.add(new OverYearsFragment());
		int normalColor = ResourceUtil.getColor(R.color.tab_main_text1);
		int selectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
		tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(normalColor,
				selectedColor).setSize(16, 16));
		// A limit of 2 keeps both tab pages alive, so neither fragment is rebuilt when the user
		// switches tabs.
		contentPager.setOffscreenPageLimit(2);
		tabController = new IndicatorViewPager(tabIndicator, contentPager);
		// Must be assigned before setAdapter, because the adapter inflates tab views with it.
		inflater = LayoutInflater.from(activity);
		tabController.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		errorLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
		// The loading state stays until loadShopInfo's reply or error listener changes it.
		errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		errorLayout.setOnClickListener(this);
		// Retry path: switch back to loading, then repeat the same request with the stored shopId.
		errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
			@Override
			public void onReset() {
				errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
				loadShopInfo(shopId);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Expand and collapse toggle the same three views in opposite ways, so after either click
		// only one of the expand and collapse buttons is visible.
		switch (v.getId()) {
		case R.id.login1_back:
			finish();
			break;
		case R.id.tv_expans1:// 展开
			storeDescView.expand();
			storeDescView.setTextMaxLine(5);
			expandButton.setVisibility(View.GONE);
			expandLayout.setVisibility(View.VISIBLE);
			collapseButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_expans2:// 收起
			storeDescView.setTextMaxLine(1);
			storeDescView.shrink();
			expandButton.setVisibility(View.VISIBLE);
			expandLayout.setVisibility(View.GONE);
			collapseButton.setVisibility(View.GONE);
			break;
		case R.id.tv_index:// 下拉
			showPopupMenu();
			break;
		// Row inside the popup; popupWindow is set because this row exists only after
		// showPopupMenu has run.
		case R.id.rel_layout11:
			sendBroadcast(new Intent("intent_action_selected_home"));
			popupWindow.dismiss();
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}
	}

	/**
	 * Adapter for the tab controller: getCount() gives the tab count, getViewForTab the tab view,
	 * and getFragmentForPage the page fragment.
	 */
	private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * Holds the first fragment requested; the pages themselves are always returned from
		 * fragmentList.
		 */
		private BaseFragment currentFragment;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Reuses a recycled tab view when one is given; the root of tab_top must be a TextView
			// for the cast below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(tabTitles[position]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			if (currentFragment == null) {
				currentFragment = (BaseFragment) fragmentList.get(position);
			}
			// Position indexes fragmentList, so 0 is the book list and 1 the past-exam page,
			// matching tabTitles.
			return fragmentList.get(position);
		}
	}

	/**
	 * Creates a new popup from layout_pull_answer_view1 on each call and anchors it under the menu
	 * button.
	 */
	private void showPopupMenu() {
		final View adView = LayoutInflater.from(this).inflate(
				R.layout.layout_pull_answer_view1, null);
		// 首页
		RelativeLayout homeLayout = (RelativeLayout) adView
				.findViewById(R.id.rel_layout11);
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
			// The x offset is half the button's layout width plus 5, so a width of 40 px gives 25;
			// the window sits 18 px below the button.
			popupWindow.showAsDropDown(indexButton,  indexButton.getLayoutParams().width / 2 + 5,
					18);
		}
	}
}
