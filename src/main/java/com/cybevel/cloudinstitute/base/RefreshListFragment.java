/*
 * Shows a paged list from an HTTP endpoint inside a pull-to-refresh layout, with an empty/error
 * layout over it. Pull-down, the error layout's reset, reload and autoRefresh all set pageNum to 1
 * and call requestData; pull-up calls requestData with the page number left by the last load.
 * Subclasses supply the URL, params and parsing through the abstract methods, and handleResponse
 * merges each page into dataList, which the adapter given to setAdapter displays. The layout must
 * hold views with ids error_layout, refreshLayout and rv_view, and setAdapter must be called after
 * onViewCreated and before the first response arrives.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RefreshListFragment<B, T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    protected Gson gson;
    private SmartRefreshLayout refreshLayout;

    private List<T> dataList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page returns at least
     * pageSize items.
     */
    private int pageNum = 1; //分页加载的页号
    /**
     * A page shorter than this ends paging; handleResponse rereads it through getPageSize, so an
     * override of that getter takes effect.
     */
    private int pageSize = 10; //分页大小
    protected JeaLightEmptyLayout emptyLayout;

    static {
        //全局设置刷新底部和头部的提示文字
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "上拉加载更多";
        // These are static fields of the library classes, so the texts apply to every classic
        // header and footer in the app once this class is loaded; the empty header texts leave
        // those states without a caption.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "松手刷新";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在载入...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "没有更多了";
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在载入...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松手刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = GsonUtil.getGson();
        // initViews does not request data; the first load starts from autoRefresh, reload or the
        // error layout's reset.
        initViews(view);
    }

    protected int getLayoutId() {
        return R.layout.base_activity_smart_refesh_main;
    }

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Retrying from the error layout restarts at page 1 and shows the loading state again
        // before sending the request.
        emptyLayout.setOnResetListener(() -> {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            pageNum = 1;
            requestData();
            onReset();
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (showDivider()) {
            recyclerView.addItemDecoration(new DividerDecoration(context, getResources().getColor(R.color.y_line_divider), 0.5f));
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum was already advanced after the last full page, so this asks for the
                // following page.
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                requestData();
            }
        });
    }

    /**
     * @return 是否显示分割线
     */
    protected boolean showDivider() {
        return true;
    }

    /**
     * The adapter must be built over getDataList(), because handleResponse only mutates that list
     * and calls notifyDataSetChanged. recyclerView is assigned in onViewCreated, so this must be
     * called after it.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        pageNum = 1;
        // Starts the header's refresh animation, which fires onRefresh and so requestData.
        refreshLayout.autoRefresh(500, 0, 1.0f);
    }

    /**
     * 重新加载
     *
     * @param showHeaderLoading 是否使用头部下拉刷新样式
     */
    public void reload(boolean showHeaderLoading) {
        pageNum = 1;
        if (showHeaderLoading) {
            autoRefresh();
        } else {
            // Loads page 1 without the header animation; onReset runs as soon as requestData
            // returns, not when the response arrives.
            requestData();
            onReset();
        }
    }

    public void onReset() {
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void requestData() {
        HashMap<String, String> params = buildParams();
        // Set after buildParams, so it overrides any page entry the subclass put there;
        // buildParams must return a non-null, modifiable map.
        params.put("page", String.valueOf(pageNum));

        HttpClient.request(getPageStart(), getUrl(), params, new HttpClient.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // pageNum is left unchanged on failure, so the next pull or retry asks for the
                // same page again.
                onLoadFailed();
                // A failure with rows already on screen shows only a toast and keeps the list;
                // with no rows, shouldShowErrorOnEmpty decides whether the error layout appears.
                if (dataList != null && dataList.size() != 0) {
                    ToastUtil.showCustomToast(context, getResources().getString(R.string.error_network_request));
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                } else if (shouldShowErrorOnEmpty()) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            public void handleResponse(String response) {
                // The overlay is hidden first; the empty branches below show it again in the
                // NO_DATA state.
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B data = parseResponse(response);
                // checkResponse must return at least two flags: index 0 means the response is
                // usable and index 1 that it holds no data; index 1 is only acted on when pageNum
                // is 1.
                boolean[] checkRes = checkResponse(data);
                if (checkRes[0]) {
                    // An empty first page reports null to onPageLoaded, clears the rows from an
                    // earlier load and shows the empty tips.
                    if (pageNum == 1 && checkRes[1]) {
                        onPageLoaded(pageNum, null);
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        showEmptyTips(emptyLayout.getTipsView());
                    } else {
                        pageSize = getPageSize();
                        List<T> list = null;
                        if (data != null) {
                            list = parseList(data);
                        }
                        // onPageLoaded runs before page 1 clears dataList, so it still sees the
                        // rows of the earlier load.
                        onPageLoaded(pageNum, list);
                        if (pageNum == 1) {
                            dataList.clear();
                            // Reopens load-more that an earlier short page had closed.
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        }

                        // A parsed but empty first page shows the empty tips, turns off auto
                        // load-more and returns before pageNum can change.
                        if (pageNum == 1 && (list == null || list.size() == 0)) {
                            showEmptyTips(emptyLayout.getTipsView());
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableAutoLoadMore(false);
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        if (list != null) {
                            // A null list on a later page adds nothing, and the check below then
                            // ends paging.
                            dataList.addAll(list);
                        }
                        onDataChanged();
                        adapter.notifyDataSetChanged();

                        // Example with pageSize 10: page 1 returns 10 items, so pageNum becomes 2
                        // and load-more stays open; page 2 returns 4, under 10, so paging ends and
                        // pageNum stays 2.
                        if (list == null || (list.size() < pageSize)) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNum++;
                            refreshLayout.finishLoadMore();
                        }

                    }
                } else {
                    // A rejected response reuses the network failure path, including onLoadFailed
                    // and the toast or error layout.
                    onErrorResponse(null);
                }
            }
        });
    }

    protected void showEmptyTips(TextView tipsView) {
        // Shows the NO_DATA state with the text from getEmptyText; override this or getEmptyText
        // to change the message.
        emptyLayout.setNoDataContent(getEmptyText());
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public abstract List<T> parseList(B response);

    public void onPageLoaded(int pageNum, List<T> list) {

    }

    public abstract boolean[] checkResponse(B response);

    public abstract B parseResponse(String response);

    public abstract String getUrl();

    public abstract HashMap<String, String> buildParams();

    /**
     * When false, a failure with no rows leaves the empty layout in whatever state it was in,
     * which may still be loading.
     */
    public boolean shouldShowErrorOnEmpty() {
        return true;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onLoadFailed() {
    }

    public int getPageStart() {
        return 1;
    }

    /**
     * Called after each page is added to dataList and before the adapter is notified.
     */
    protected void onDataChanged() {

    }
}
