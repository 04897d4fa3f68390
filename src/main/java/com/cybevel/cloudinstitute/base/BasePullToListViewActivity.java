package com.cybevel.cloudinstitute.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Base activity showing a paged ListView with pull to refresh and an empty/error layout.
 *
 * @see BaseActivity
 */
public abstract class BasePullToListViewActivity<B, T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * SimpleDateFormat used to format refresh time
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * List used by the BaseAdapter to access data
     */
    private List<T> items = new ArrayList<>();
    /**
     * The BaseAdapter used to access data
     */
    private BaseAdapter adapter;
    /**
     * The current page that needs to be requested
     */
    private int currentPage = 1;
    /**
     * The size of data per page on a single request, here is 10
     */
    private int pageSize = 10;

    private TitleBar titleBar;

    /**
     * The EmptyLayout that displays different loading view according to different states
     */
    protected JeaLightEmptyLayout emptyLayout;
    /**
     * The ListView inside the PullToRefreshListView
     */
    private ListView listView;

    /**
     * PullToRefreshListView holding the ListView
     */
    protected PullToRefreshListView refreshListView;

    /**
     * The layout must be set before the title bar lookup and initViews, because both search the
     * view tree that setContentView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        titleBar = TitleBarUtil.getTitleBar(this);
        initViews(getWindow().getDecorView());
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Set the title view
     *
     * @param title the title of this UI component
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * The layout from getLayoutId must contain views with the ids pull_to_refresh and
     * error_layout. Both are used without a null check, so a missing view throws here.
     */
    protected void initViews(View rootView) {

        // ListView  start
        refreshListView = rootView.findViewById(R.id.pull_to_refresh);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(isPullDownEnabled());
        refreshListView.a(true, getLastUpdateKey());
        listView = refreshListView.getRefreshableView();
        if (shouldShowDivider()) {
            ResourceUtil.setListDivider(listView);
        } else {
            listView.setDivider(null);
        }
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);

        // error layout  start
        emptyLayout = rootView.findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // A reset starts over from the first page. currentPage is set before requestData because
        // requestData reads it into the "page" param.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                BasePullToListViewActivity.this.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                currentPage = 1;
                requestData();
                onRefreshData();
            }
        });
        //  error layout  end

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // This callback resets to page 1 before requesting, so the response clears the old
            // rows instead of appending to them.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                requestData();
                onRefreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This callback keeps currentPage as it is. Only a successful response advances
                // it, so after a failure the same page is asked for again.
                requestData();
                onLoadMore();
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle and touch scroll share one call, fling uses the other, and any other state
                // is ignored.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                    case SCROLL_STATE_TOUCH_SCROLL:
                        Glide.with(BaseApplication.getAppContext()).resumeRequests();
                        break;
                    case SCROLL_STATE_FLING:
                        Glide.with(BaseApplication.getAppContext()).pauseRequests();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        //  ListView  end

        listView.setOnItemClickListener(this);
    }

    public void setErrorType(int status) {
        emptyLayout.setErrorType(status);
    }

    /**
     * Perform a pull to refresh operation. The first page of the list data will be loaded and the list will be updated.
     */
    public void autoRefresh() {
        // The page is reset here as well as in the refresh callback, so the first page is
        // requested however the refresh is triggered.
        currentPage = 1;
        refreshListView.doPullRefreshing(false, 500);
    }

    /**
     * When startRefresh is true, the request goes through the pull-to-refresh trigger. When false,
     * it is sent directly and only onRefreshData is notified.
     */
    public void reload(boolean startRefresh) {
        currentPage = 1;
        if (startRefresh) {
            autoRefresh();
        } else {
            requestData();
            onRefreshData();
        }
    }

    /**
     * Set up a custom Adapter to adapt the ListView
     *
     * @param adapter the adapter backed by {@link #getItems()}
     */
    public void setAdapter(BaseAdapter adapter) {
        // This must be called before any response arrives. handleResponse and handleEmptyState
        // call adapter.notifyDataSetChanged without a null check.
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
    }

    /**
     * Get a reference to the data {@link List} hold by this Activity.
     */
    public List<T> getItems() {
        // This returns the live list that responses clear and fill. Adapters should read it
        // directly rather than keep their own copy.
        return items;
    }

    /**
     * @return The limit number for a single page request
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Get the current page number, you can use this value to set the 'page' param in your request URL
     *
     * @return the current page number
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Any data that need refresh or load more must be invoke this method.
     * The request URL comes from {@link #getRequestUrl()} and the params from {@link #getRequestParams()}.
     */
    protected void requestData() {
        // The map from getRequestParams gets "page" written into it. A subclass that returns the same map
        // every time keeps the last page value in it.
        HashMap<String, String> params = getRequestParams();
        params.put("page", String.valueOf(currentPage));

        HttpClient.request(getRequestUrl(), params, new HttpClient.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                // Change Empty Layout loading to Invisible
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

                // Parse response string to model class
                B data = parseResponse(response);
                // Check if they have get some valid entities from response
                boolean[] state = checkResponse(data);
                // checkResponse must return an array with at least one element. state[0] marks a
                // usable response. When state[0] is true on the first page, state[1] must also
                // exist; true there means the category has no data.
                if (state[0]) {
                    // 当前页处于第一页，并且该分类下没有数据
                    if (currentPage == 1 && state[1]) {
                        handleEmptyState(true);
                        return;
                    }
                    // The emptyLayout may stay in loading status, make it hidden
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

                    // Subclasses may override the page size
                    pageSize = getPageSize();
                    List<T> lastResp = null;
                    if (data != null) {
                        lastResp = extractList(data);
                    }
                    // If dataList is null or Collection.size() is 0
                    if (currentPage == 1 && (lastResp == null || lastResp.size() == 0)) {
                        handleEmptyState(true);
                        return;
                    }

                    // If current page is first page, then we should clear the old data in list.
                    if (currentPage == 1) {
                        items.clear();
                    }

                    if (lastResp != null) {
                        items.addAll(lastResp);
                    }
                    // When users are using Adapter, they will use the data in list, then we have to notify Adapter data changed.
                    adapter.notifyDataSetChanged();

                    // refresh refreshTime
                    updateRefreshTime();

                    // Update the page number for next request
                    if (lastResp == null || lastResp.size() < pageSize) {
                        refreshListView.setHasMoreData(false);
                        refreshListView.onPullDownRefreshComplete();
                        currentPage++;
                    } else {
                        currentPage++;
                        refreshListView.setHasMoreData(true);
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                    }
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With no rows yet, the error layout is shown only while hasMoreData is true. With
                // rows present, the list stays and a toast is shown instead.
                if (items == null || items.size() == 0) {
                    if (hasMoreData()) {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    // 提示获取消息失败
                    ToastUtil.showCustomToast(mContext, getResources().getString(R.string.error_network_request));
                }
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Update refresh time for ListView
     */
    private void updateRefreshTime() {
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        refreshListView.setLastUpdatedLabel(time);
    }

    /**
     * Handle state when data is empty
     */
    private void handleEmptyState(boolean first) {
        // The first page's rows are dropped, so a refresh that comes back empty shows no stale
        // items.
        if (currentPage == 1) {
            items.clear();
        }

        adapter.notifyDataSetChanged();
        refreshListView.onPullDownRefreshComplete();

        // 服务端数据为空，隐藏上拉加载布局
        if (!hasMoreData()) {
            refreshListView.setHasMoreData(false);
            refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
        } else {
            refreshListView.onPullUpRefreshComplete();
            // Every shown caller passes true, so the empty content is shown whenever hasMoreData
            // is true.
            if (first && hasMoreData()) {
                emptyLayout.setNoDataContent(getEmptyContent());
                emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            } else {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    /**
     * Refresh a single view of the listView
     */
    public void refreshItemView(int dataItemPos) {
        // This rebinds a single row without notifying the whole adapter. Example: with 1 header,
        // data position 3 is list position 4. If the first visible row is 2, the child index is 2.
        // Rows that are off screen are skipped.
        int visiblePos = getListView().getFirstVisiblePosition();
        int lastPos = getListView().getLastVisiblePosition();
        int headerCount = getListView().getHeaderViewsCount();
        int listPos = dataItemPos + headerCount;
        if (listPos >= visiblePos && listPos <= lastPos) {
            View view = getListView().getChildAt(listPos - visiblePos);
            // The existing child view is handed to getView so it is rebound in place. The returned
            // view is not used.
            adapter.getView(listPos - headerCount, view, getListView());
        }
    }

    public PullToRefreshListView getRefreshListView() {
        return refreshListView;
    }

    /**
     * 解析数据
     */
    public abstract B parseResponse(String response);

    /**
     * 获取列表数据集合
     */
    public abstract List<T> extractList(B data);

    /**
     * 是否显示分割线
     */
    protected boolean shouldShowDivider() {

        return true;
    }

    /**
     * 检查数据是否可用
     */
    public abstract boolean[] checkResponse(B data);

    public void onRefreshData() {

    }

    public void onLoadMore() {

    }

    public abstract String getRequestUrl();

    /**
     * Override this method to add more params for the request
     *
     * @return the request params
     */
    public abstract HashMap<String, String> getRequestParams();

    /**
     * Subclasses return false to hide the load-more footer when the first page is empty.
     */
    public boolean hasMoreData() {
        return true;
    }

    /**
     * When listView has no data, the empty tips view will be changed, you can set different text for different List, here is 'No data'
     */
    public String getEmptyContent() {
        return "暂无内容";
    }

    protected boolean isPullDownEnabled() {
        return true;
    }

    /**
     * Override to handle item clicks
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    protected int getLayoutId() {
        return R.layout.base_activity_refesh;
    }

    /**
     * null is passed through to the list's last-update setting by default.
     */
    public String getLastUpdateKey() {
        return null;
    }
}
