/*
 * Loads the current user's system notices page by page with Volley POST requests and shows them in
 * a list, with a placeholder when there is no data. initData starts at page 1 when a user id
 * exists. Each reply either fills the adapter through handleListData and showInformations or
 * switches to the empty or error state. Scroll loading raises currentPage for the next page, a
 * failed later page rolls it back, and pull-down resets it to 1. isRefreshing decides whether a
 * shown page replaces the rows or extends them.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationBaseData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InformationListData;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SystemInformationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	private RelativeLayout emptyContainer;
	private JeaLightEmptyLayout emptyLayout;
	private PullToRefreshListView	listView;//PullToRefreshListView
	private ListView innerListView;
	private InformationAdapter adapter;

	private ArrayList<InformationData> informations = new ArrayList<>();
	private int totalRow;
	private int totalPage;
	private int pageSize;
	private int uid;
	/**
	 * One-based page number sent as page. onPullUpToRefresh raises it, and a failed later page
	 * lowers it back.
	 */
	private int currentPage = 1;
	boolean hasMoreData = true;
	private boolean hasLoadedData;
	/**
	 * True until the first scroll load. While it is true, the next page shown replaces the
	 * adapter's items instead of being appended.
	 */
	private boolean isRefreshing = true;
	/**
	 * Formats the last-updated label as month-day hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragmen_favorit_ex, null);
		initViews(rootView);
		initData();
		return rootView;
	}

	private void initViews(View rootView) {
		emptyContainer = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
		((TextView)rootView.findViewById(R.id.tv_empty)).setText("咦,您还没有收到系统通知");

		listView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);

		innerListView = listView.getRefreshableView();
		// A color of 0 is fully transparent, so pressed rows show no highlight.
		innerListView.setSelector(new ColorDrawable(0));

        emptyContainer.setOnClickListener(this);
		innerListView.setVerticalScrollBarEnabled(false);
		innerListView.setFooterDividersEnabled(false);
		innerListView.setDivider(null);

		emptyLayout = (JeaLightEmptyLayout) rootView.findViewById(R.id.error_layout);
		emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		emptyLayout.setOnClickListener(this);
		emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
			@Override
			public void onReset() {
				// Retry from the error layout: show loading, reveal the list and ask again for the
				// current page.
				emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
				showEmptyView(false);
				requestInformations();
			}
		});
		listView.setOnRefreshListener(this);
		adapter = new InformationAdapter(getActivity(), informations, R.layout.item_sysinformation_layout);
		innerListView.setAdapter(adapter);
	}

	private void initData() {
		currentPage = 1;
		uid = BaseApplication.getInstance().getUserId();	//用户id
		// Only a positive user id triggers a request. Otherwise the placeholder shows and no
		// network call is made.
		if (uid > 0) {
			showEmptyView(false);
			requestInformations();
		}else{
			showEmptyView(true);
		}
	}

	/**
	 * 请求通知数据
	 */
	private void requestInformations(){
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		// The body carries the current page, a fixed type of 0 and the user id.
		params.put("page",String.valueOf(currentPage));//第几页
		params.put("type",String.valueOf(0));
		params.put("uid",String.valueOf(uid));//用户id
		GsonRequest<InformationBaseData> gsonRequest = new GsonRequest<InformationBaseData>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.noticeListUrl, InformationBaseData.class, params, new Response.Listener<InformationBaseData>() {
			@Override
			public void onResponse(InformationBaseData dataBean) {
				handleResponse(dataBean);
			}

			/**
			 * 对返回数据进行处理
			 */
			public void handleResponse(InformationBaseData data) {
				// Any response that parses hides the loading layout, whatever its code.
				emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
				// Only code 1 with a non-empty list counts as data. An empty or failed reply shows
				// the placeholder on page 1 and changes nothing on later pages.
				if (data.getCode() == 1 && data.getData().getList() != null && data.getData().getList().size() > 0) {
					showEmptyView(false);
					handleListData(data.getData());
				}else{
					if(currentPage == 1) {
						showEmptyView(true);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtil.showCustomToast(getActivity(), "获取信息失败,请检查网络!");
				// A failed later page rolls the counter back so the next scroll load asks for it
				// again. For example, failing on page 3 leaves currentPage at 2, and the next load
				// raises it to 3.
				if (currentPage > 1) {
					currentPage--;
					listView.onPullUpRefreshComplete();
					return;
				}
				// A failed first page switches to the network error state and shows the
				// placeholder.
				emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
				showEmptyView(true);
			}
		});
		gsonRequest.setRetryPolicy(new RequestRetryPolicy());
		requestQueue.add(gsonRequest);
	}

	/**
	 * 处理返回数据
	 * @param dataBean 通知列表数据
	 */
	protected void handleListData(InformationListData dataBean) {
		// Paging totals are taken from every response. totalPage bounds both the check below and
		// onPullUpToRefresh.
		informations = dataBean.getList();
		pageSize = dataBean.getPageSize();
		totalRow = dataBean.getTotalRow();
		totalPage = dataBean.getTotalPage();
		if(informations == null || informations.size() < 0) {
			if(!hasLoadedData) {
				hasLoadedData = false;
				adapter.notifyDataSetChanged();
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
			}
			return;
		} else {
			hasLoadedData = true;
			if (currentPage == 0) {
				currentPage = 1;
				hasMoreData = false;
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
			}
			// Items are shown only while the page is within totalPage. With totalPage 3, page 3 is
			// shown, but a page 4 reply is dropped and hasMoreData becomes false.
			if (currentPage <= totalPage) {
				hasMoreData = true;
				showInformations(informations);
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
			} else {
				hasLoadedData = false;
				hasMoreData = false;
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
			}
		}
	}


	private void showInformations(ArrayList<InformationData> list) {
		if (list == null) {
			showEmptyView(true);
			return;
		}
		// A refresh clears the old rows first. Scroll loads leave isRefreshing false, so their
		// pages append.
		if (isRefreshing) {
			adapter.clearItems();
		}
		adapter.addItems(list);
		updateLastUpdatedLabel();
	}

	private void showEmptyView(boolean show) {
		if (show) {
			emptyContainer.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyContainer.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void updateLastUpdatedLabel() {
		String lastUpdatedLabel = formatTime(System.currentTimeMillis());
		listView.setLastUpdatedLabel(lastUpdatedLabel);
	}

	private String formatTime(long time) {
		// Zero yields an empty label instead of a formatted time.
		if (0L == time) {
			return "";
		} else {
			return dateFormat.format(new Date(time));
		}
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefreshing = true;
		// A pull-down returns to the top and reloads from page 1, replacing the list because
		// isRefreshing is set.
		innerListView.setSelection(0);
		currentPage = 1;
		requestInformations();
		listView.onPullDownRefreshComplete();
	}

	//上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		isRefreshing = false;
		hasLoadedData = false;
		// The counter stops only once it passes totalPage. With totalPage 3, a load at page 3
		// raises it to 4 and requests page 4, and the next load shows the last-page toast. Before
		// any reply totalPage is 0, so an early load at page 1 shows the toast as well.
		if (currentPage > totalPage) {
			ToastUtil.showCustomToast(getActivity(), "已到达最后一页！");
			hasMoreData = false;
			listView.setHasMoreData(hasMoreData);
		} else {
			currentPage++;
			requestInformations();
			listView.onPullUpRefreshComplete();
		}

		adapter.notifyDataSetChanged();
	}
}
