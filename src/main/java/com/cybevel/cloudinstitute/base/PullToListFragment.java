/*
 * Fragment version of the paged list. It inflates getLayoutId, finds the pull-to-refresh list and
 * the error layout by id in initViews, and loads pages over HTTP into items through parseResponse,
 * parseStatus and parseList. refresh, reload, pull-down and the error layout's retry restart at
 * page 1. Pull-up asks for the current page, and each successful response that has rows appends
 * them and advances page. The hooks onBeforeRefresh, onRefresh, onLoadMore, onDataLoaded and
 * onLoadError let subclasses act around loading. refreshItem and notifyItemChanged redraw only
 * when the row is on screen, and Glide image loads pause while the list flings.
 */
package com.cybevel.cloudinstitute.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.http.HttpClient;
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

import de.greenrobot.event.EventBus;

public abstract class PullToListFragment<B, T> extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private BaseAdapter adapter;
    /**
     * Rows from every loaded page. getItems returns this same list.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * Next page to request, starting at 1. It goes up after each successful response that has
     * rows.
     */
    private int page = 1;
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Exposed to subclasses. It shows the loading, error and no-data states.
     */
    protected JeaLightEmptyLayout emptyLayout;
    protected PullToRefreshListView refreshListView;
    /**
     * When true, every request asks for page 1 while the local page counter still advances.
     */
    private boolean firstPageOnly;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the layout's root view are not
        // applied.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化视图
     * @param view
     */
    protected void initViews(View view) {
        // The layout must contain views with the ids pull_to_refresh and error_layout of these
        // types, or these casts fail.
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(isPullRefreshEnabled());
        refreshListView.a(true, getFooterText());
        listView = refreshListView.getRefreshableView();
        if (isDividerEnabled()) {
            ResourceUtil.setListDivider(listView);
        } else {
            // When dividers are disabled the divider is removed entirely instead of keeping the
            // ListView default.
            listView.setDivider(null);
        }
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        // A fully transparent selector, so pressed rows show no highlight.
        listView.setSelector(new ColorDrawable(0x0000));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        emptyLayout = (JeaLightEmptyLayout) view.findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // Retry on the error layout runs a full refresh from page 1.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                refresh();
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadData();
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is kept, so pull-up requests the page after the last one received.
                loadData();
                onLoadMore();
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Image requests pause during a fling and resume once the list is idle or
                    // under the finger, so rows scrolling quickly past do not start loads.
                    case SCROLL_STATE_FLING:
                        Glide.with(BaseApplication.getAppContext()).pauseRequests();
                        break;
                    case SCROLL_STATE_IDLE:
                    case SCROLL_STATE_TOUCH_SCROLL:
                        Glide.with(BaseApplication.getAppContext()).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
        // Nested scrolling is enabled on both views so they can scroll together with a scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(listView, true);
        ViewCompat.setNestedScrollingEnabled(refreshListView, true);
    }


    /**
     * 刷新数据
     */
    public void refresh() {
        // onBeforeRefresh runs first, then the loading state is shown and page 1 is requested.
        // onRefresh is called right after sending, not after the response.
        onBeforeRefresh();
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        page = 1;
        loadData();
        onRefresh();
    }

    /**
     * 在开始刷新前执行的操作
     */
    protected void onBeforeRefresh() {
    }

    /**
     * 注册eventBus
     */
    protected void registerEventBus() {
        // The isRegistered checks make a repeated register or unregister call skip instead of
        // acting twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 反注册eventBus
     */
    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新数据
     */
    public void startRefreshWithDelay() {
        page = 1;
        // Starts the list's pull-down refresh after 500 ms instead of sending the request
        // directly.
        refreshListView.doPullRefreshing(false, 500L);

    }

    /**
     * Sets the page that the next loadData or pull-up will request.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void reload(boolean withDelay) {
        page = 1;
        if (withDelay) {
            startRefreshWithDelay();
        } else {
            loadData();
            onRefresh();
        }
    }


    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * 获取items
     *
     * @return
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取每页条数
     *
     * @return
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置每页条数
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * 获取内容list
     *
     * @return 内容list
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * 发送请求
     */
    protected void loadData() {
        HashMap<String, String> params = getParams();
        // With firstPageOnly set, the request sends page 1 whatever the counter holds.
        if (firstPageOnly)
            params.put("page", String.valueOf(1));
        else
            params.put("page", String.valueOf(page));
        HttpClient.get(getUrl(), params, new HttpClient.ResponseListener() {

            @Override
            public void onResponse(Object t) {
                handleResponse((String) t);
            }

            public void handleResponse(String response) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                List<T> lists = null;
                B b = parseResponse(response);
                boolean[] state = parseStatus(b);
                // Same status contract as the activity: index 0 means success, and index 1 (empty)
                // is read only on page 1.
                if (state[0]) {
                    if (page == 1 && state[1]) {
                        showEmpty(true);
                        return;
                    }

                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    // Read through getPageSize so a subclass override sets the last-page
                    // threshold.
                    pageSize = getPageSize();
                    if (b != null) {
                        lists = parseList(b);
                    }
                    // A first page with null or no items shows the empty state instead of the
                    // list.
                    if (page == 1 && (lists == null || lists.size() == 0)) {
                        showEmpty(true);
                        return;
                    }
                    if (page == 1) {
                        items.clear();
                    }
                    if (lists != null)
                        items.addAll(lists);
                    adapter.notifyDataSetChanged();
                    // Called after the adapter is notified and before page advances, so subclasses
                    // see the new items while page still names the page just loaded.
                    onDataLoaded();
                    updateLastUpdatedLabel();

                    // With pageSize 10, a page of 10 rows keeps more data on and moves page to 2.
                    // A following page of 6 turns it off and moves page to 3.
                    if (lists == null || lists.size() < pageSize) {
                        refreshListView.setHasMoreData(false);
                        refreshListView.onPullDownRefreshComplete();
                        page++;
                        return;
                    }
                    page++;
                    refreshListView.setHasMoreData(true);
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Activity.isDestroyed exists only from API 17, so below that the check is
                // skipped. The check stops UI updates once the host activity is gone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                }
                onLoadError(error);
            }
        });
    }

    /**
     * 加载出错回调
     */
    protected void onLoadError(VolleyError error) {
        // Both branches show the error layout. When rows are already loaded, a toast is added
        // unless HttpClient reports the error as a network error.
        if (items == null || items.size() == 0) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            if (!HttpClient.isNetworkError(error)) {
                ToastUtil.showCustomToast(getActivity(), getResources().getString(R.string.error_network_request));
            }
        }
        // Both refresh animations are ended, whichever gesture started the request.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
    }

    /**
     * 数据加载完成回调
     */
    protected void onDataLoaded() {
    }

    /**
     * 解析请求返回的Response
     *
     * @param response
     * @return
     */
    public abstract B parseResponse(String response);

    /**
     * 解析返回对象的列表
     *
     * @param b
     * @return T的list
     */
    public abstract List<T> parseList(B b);

    /**
     * 解析返回的状态
     *
     * @param b
     * @return
     */
    public abstract boolean[] parseStatus(B b);

    /**
     * 刷新回调事件
     */
    public void onRefresh() {

    }

    /**
     * 加载更多回调事件
     */
    public void onLoadMore() {

    }

    public abstract String getUrl();

    public abstract HashMap<String, String> getParams();

    public boolean hasMoreData() {
        return true;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    public String getFooterText() {
        return null;
    }

    /**
     * True by default, which keeps ResourceUtil's divider. Returning false removes dividers.
     */
    protected boolean isDividerEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    /**
     * 更新label
     */
    private void updateLastUpdatedLabel() {
        String text = dateFormat.format(new Date(System.currentTimeMillis()));
        refreshListView.setLastUpdatedLabel(text);
    }

    /**
     * 展示空布局
     *
     * @param showEmptyData 是否展示空布局
     */
    protected void showEmpty(boolean showEmptyData) {
        // Clears stale rows only when the empty result is for page 1.
        if (page == 1) {
            items.clear();
        }
        adapter.notifyDataSetChanged();
        refreshListView.onPullDownRefreshComplete();

        // With hasMoreData false the empty layout is not shown. Instead more data is turned off
        // and the footer is hidden.
        if (!hasMoreData()) {
            refreshListView.setHasMoreData(false);
            refreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
        } else {
            refreshListView.onPullUpRefreshComplete();
            // Kept in a separate method so subclasses can change how the no-data state looks.
            if (showEmptyData && hasMoreData()) {
                showNoDataState();
            } else {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    protected void showNoDataState() {
        emptyLayout.setNoDataContent(getEmptyText());
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
    }

    /**
     * Rebinds one visible row in place by passing its current child to adapter.getView as the
     * convert view. position is a data index, so the header count is added to compare it with list
     * positions. With 1 header and position 4, list position 5 is visible when the first visible
     * position is 3 and the last is 8, so child 2 is rebound with data index 4. Off-screen rows
     * are skipped because ListView binds them when they scroll in.
     */
    public void refreshItem(int position) {
        int firstVisiblePosition = getListView().getFirstVisiblePosition();
        int lastVisiblePosition = getListView().getLastVisiblePosition();
        int headerViewCount = getListView().getHeaderViewsCount();
        position += headerViewCount;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View convertView = getListView().getChildAt(position - firstVisiblePosition);
            adapter.getView(position - headerViewCount, convertView, getListView());
        }
    }

    /**
     * Uses the same visibility test as refreshItem, but refreshes the whole adapter, and only when
     * the row is on screen.
     */
    public void notifyItemChanged(int position) {
        int firstVisiblePosition = getListView().getFirstVisiblePosition();
        int lastVisiblePosition = getListView().getLastVisiblePosition();
        int headerViewCount = getListView().getHeaderViewsCount();
        position += headerViewCount;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Layouts that override this must keep the pull_to_refresh and error_layout ids that initViews
     * looks up.
     */
    protected int getLayoutId() {
        return R.layout.base_frgment_refresh;
    }
}
