package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSmartRefreshActivity<B, T> extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private TitleBar titleBar;
    protected JeaLightEmptyLayout emptyLayout;
    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * List used by the adapter to access data
     */
    private List<T> items = new ArrayList<>();
    /**
     * The current page that needs to be requested
     */
    private int currentPage = 1;
    /**
     * The size of data per page on a single request, here is 10
     */
    private int pageSize = 10;

    static {
        /*** 经典刷新底部 **/
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "松手刷新";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在载入...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "没有更多了";

        /*** 经典刷新头部 **/
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在载入...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松手刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        titleBar = TitleBarUtil.getTitleBar(this);
        initViews();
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

    private void initViews() {

        // error layout  start
        emptyLayout = findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                BaseSmartRefreshActivity.this.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                currentPage = 1;
                requestData();
                onRequestStarted();
            }
        });
        //  error layout  end

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_view);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (shouldShowDivider()) {
            recyclerView.addItemDecoration(new DividerDecoration(mContext, getResources().getColor(R.color.y_line_divider), 0.5f));
        }

        // The subclass hooks answer "disabled", so they are negated here to give the enabled flag.
        refreshLayout.setEnableRefresh(!isRefreshDisabled());//启用刷新
        refreshLayout.setEnableLoadMore(!isLoadMoreDisabled());
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The first callback keeps currentPage to fetch the next page. The second resets
                // to page 1 before requesting.
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currentPage = 1;
                requestData();
            }
        });
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Perform a pull to refresh operation. The first page of the list data will be loaded and the list will be updated.
     */
    public void autoRefresh() {
        currentPage = 1;
        // The page is reset before triggering, so the refresh started here asks for page 1.
        refreshLayout.autoRefresh(500, 0, 1.0F);
    }

    /**
     * When startRefresh is true, the request goes through the refresh layout's trigger. When
     * false, it is sent directly and onRequestStarted is called.
     */
    public void reload(boolean startRefresh) {
        currentPage = 1;
        if (startRefresh) {
            autoRefresh();
        } else {
            requestData();
            onRequestStarted();
        }
    }

    /**
     * Get a reference to the data {@link List} hold by this Activity.
     */
    public List<T> getDataList() {
        return items;
    }

    /**
     * @return The limit number for a single page request
     */
    public int getPageSize() {
        return pageSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Any data that need refresh or load more must be invoke this method.
     * The request URL comes from {@link #getRequestUrl()} and the params from {@link #getRequestParams()}.
     */
    protected void requestData() {
        HashMap<String, String> params = getRequestParams();
        // "page" is written into the map returned by getRequestParams, so a shared map keeps the last
        // page value.
        params.put("page", String.valueOf(currentPage));

        HttpClient.request(getRequestMethod(), getRequestUrl(), params, new HttpClient.ResponseListener() {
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
                if (state[0]) {
                    // 当前页处于第一页，并且该分类下没有数据
                    if (currentPage == 1 && state[1]) {
                        handleEmptyState(true);
                        onDataLoaded(currentPage, data, null);
                        // onEmptyTipsShown receives the tips view so subclasses can restyle the
                        // empty text.
                        onEmptyTipsShown(emptyLayout.getTipsView());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // Subclasses may override the page size
                    pageSize = getPageSize();
                    List<T> lastResp = null;
                    if (data != null) {
                        lastResp = extractList(data);
                    }
                    // If dataList is null or Collection.size() is 0
                    if (currentPage == 1 && (lastResp == null || lastResp.size() == 0)) {
                        handleEmptyState(true);
                        onDataLoaded(currentPage, data, null);
                        onEmptyTipsShown(emptyLayout.getTipsView());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // If current page is first page, then we should clear the old data in list.
                    if (currentPage == 1) {
                        items.clear();
                        if (lastResp == null || lastResp.size() < pageSize) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setNoMoreData(false);
                        }
                        refreshLayout.finishRefresh();
                    }

                    if (lastResp != null) {
                        items.addAll(lastResp);
                    }
                    // The list argument is always null in the shown calls. Subclasses should read
                    // getDataList for the rows.
                    onDataLoaded(currentPage, data, null);
                    // When users are using Adapter, they will use the data in list, then we have to notify Adapter data changed.
                    adapter.notifyDataSetChanged();

                    // Update the page number for next request
                    if (lastResp == null || lastResp.size() < pageSize) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        currentPage++;
                    } else {
                        currentPage++;
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // onRequestFailed runs before any layout change, so an override can see the old
                // list state.
                onRequestFailed();

                // With rows already shown, a failure keeps the list and shows only the toast.
                if (items == null || items.size() == 0) {
                    if (hasMoreData()) {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    // 提示获取消息失败
                    ToastUtil.showCustomToast(mContext, getResources().getString(R.string.error_network_request));
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onAfter() {
                onRequestFinished();
            }
        });
    }

    /**
     * Handle state when data is empty
     */
    private void handleEmptyState(boolean first) {
        // This drops the first page's rows and notifies the adapter. Refreshing the layout is left
        // to the callers above.
        if (currentPage == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 解析数据
     */
    public abstract B parseResponse(String response);

    /**
     * 获取列表数据集合
     */
    public abstract List<T> extractList(B data);

    public void onDataLoaded(int currentPage, B data, List<T> list) {

    }

    protected void onEmptyTipsShown(TextView view) {

    }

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

    protected int getLayoutId() {
        return R.layout.base_activity_smart_refesh;
    }

    protected boolean isRefreshDisabled() {
        return false;
    }
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    public void onRequestStarted() {}

    public abstract String getRequestUrl();

    /**
     * Override this method to add more params for the request
     *
     * @return the request params
     */
    public abstract HashMap<String, String> getRequestParams();

    public boolean hasMoreData() {
        return true;
    }

    public void onRequestFailed() {}

    /**
     * Override to handle item clicks
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {}

    public void onRequestFinished() {}

    /**
     * Request method passed to the HTTP client
     */
    protected int getRequestMethod() {
        // This value is passed unchanged to HttpClient.request. Override it to send
        // the request with a different method.
        return 1;
    }
}
