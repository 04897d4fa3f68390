/*
 * Base activity for a paged list loaded over HTTP, where B is the parsed response type and T is
 * the list item type. initView wires up the pull-to-refresh list, the error layout and the add
 * button. Pull-down, reset and reload set page to 1 and call requestData, while pull-up requests
 * the current page. requestData sends the subclass's parameters plus the page number. The response
 * handler uses parseResponse, parseStatus and parseList to append items, advance page and decide
 * whether more data exists. items, page and pageSize are shared by the handler, updateFooter and
 * showEmpty, and setAdapter must run before the first response because both call
 * notifyDataSetChanged on the adapter.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.UserRelationBinding;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class OtherPullToListViewActivity<B, T> extends DataBindingBaseActivity<UserRelationBinding> implements AdapterView.OnItemClickListener {

    private ListView listView;
    private BaseAdapter adapter;
    /**
     * Rows from every loaded page. getItems returns this same list, so an adapter built on it sees
     * each append.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * Next page to request, starting at 1. It goes up after each successful response that has
     * rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Formats the last-updated label as month-day and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected int getActivityName() {
        // Layout resource id this activity supplies to DataBindingBaseActivity.
        return R.layout.activity_review_exam;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * 初始化视图
     */
    public void initView() {
        // Pull-up loading by gesture is turned off. Pull-down follows isPullRefreshEnabled.
        binding.pullToRefresh.setPullLoadEnabled(false);
        binding.pullToRefresh.setPullRefreshEnabled(isPullRefreshEnabled());
        binding.pullToRefresh.a(true, getLoadedAllText());
        listView = binding.pullToRefresh.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        binding.btnAddAsk.setOnClickListener(this);
        // Starts in the loading state until the first response or error replaces it.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry from the error layout shows loading again and restarts at page 1 before
                // calling the onRefresh hook.
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                page = 1;
                requestData();
                onRefresh();
            }
        });
        binding.pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not reset here, so the request asks for the page after the last one
                // received.
                requestData();
                onLoadMore();
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * 刷新数据
     */
    public void startRefresh() {
        // Resets paging, then starts the list's pull-down refresh after 500 ms instead of sending
        // the request directly.
        page = 1;
        binding.pullToRefresh.doPullRefreshing(false, 500L);

    }

    public void reload(boolean withDelay) {
        page = 1;
        // With a delay the refresh goes through the list's animated pull-down. Without one the
        // request is sent at once.
        if (withDelay) {
            startRefresh();
        } else {
            requestData();
            onRefresh();
        }
    }


    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        // Must be called before any response arrives, because the handler and showEmpty both call
        // notifyDataSetChanged on this field.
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
    protected void requestData() {
        HashMap<String, String> params = getRequestParams();
        // getRequestParams is expected to return a new map each time, because the page key is written
        // into it.
        params.put("page", String.valueOf(page));


        HttpClient.get(getUrl(), params, new HttpClient.ResponseListener() {
            @Override
            public void onResponse(Object t) {
                handleResponse((String) t);
            }

            public void handleResponse(String response) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                List<T> lists = null;
                B b = parseResponse(response);
                boolean[] state = parseStatus(b);
                // parseStatus is used this way: index 0 means the call succeeded and index 1 means
                // the result is empty. Index 1 is read only on page 1, so for later pages a
                // one-element array is enough.
                if (state[0]) {
                    if (page == 1 && state[1]) {
                        showEmpty(true);
                        return;
                    }

                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    // Read through the getter so a subclass override of getPageSize sets the
                    // last-page threshold.
                    pageSize = getPageSize();
                    if (b != null) {
                        lists = parseList(b);
                    }
                    // A first page that parses to null or to no items shows the empty state, just
                    // as the status flag would.
                    if (page == 1 && (lists == null || lists.size() == 0)) {
                        showEmpty(true);
                        return;
                    }
                    // On page 1 the old rows are dropped and the list replaces the empty view, so
                    // a refresh shows only new data.
                    if (page == 1) {
                        items.clear();
                        binding.emptyView.setVisibility(View.GONE);
                        binding.pullToRefresh.setVisibility(View.VISIBLE);
                    }
                    if (lists != null)
                        items.addAll(lists);
                    adapter.notifyDataSetChanged();
                    updateLastUpdatedLabel();
                    updateFooter();

                    // A short or null page marks the end. With pageSize 10, a page of 10 rows
                    // keeps more data on and moves page to 2. A following page of 4 brings items
                    // to 14, turns more data off and moves page to 3.
                    if (lists == null || lists.size() < pageSize) {
                        binding.pullToRefresh.setHasMoreData(false);
                        binding.pullToRefresh.onPullDownRefreshComplete();
                        page++;
                        return;
                    }
                    page++;
                    binding.pullToRefresh.setHasMoreData(true);
                    binding.pullToRefresh.onPullDownRefreshComplete();
                    binding.pullToRefresh.onPullUpRefreshComplete();
                } else {
                    // A failed status is shown the same way as a network error.
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With nothing on screen the full error layout is shown. Otherwise the list stays
                // and only a toast appears.
                if (items == null || items.size() == 0) {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                } else {
                    ToastUtil.showCustomToast(activity, getResources().getString(R.string.error_network_request));
                }
                binding.pullToRefresh.onPullDownRefreshComplete();
                binding.pullToRefresh.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * 更新页脚
     */
    public void updateFooter() {
        // Runs before page is incremented, so page 1 here means the first page has just loaded.
        // For example, 3 items with pageSize 10 hides the footer, and 10 items shows it.
        if (page == 1 && items.size() < pageSize) {
            binding.pullToRefresh.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        } else {
            binding.pullToRefresh.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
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


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The add button calls onAddAsk. Any other view that uses this listener, such as the error
        // layout, goes to onViewClick.
        switch (v.getId()) {
            case R.id.btn_add_ask://加号
                onAddAsk();
                break;
            default://剩下的
                onViewClick();
                break;
        }
    }

    /**
     * 通用点击事件
     */
    public void onViewClick() {

    }

    /**
     * 点击加号
     */
    public void onAddAsk() {

    }

    /**
     * URL requested with GET for every page.
     */
    public abstract String getUrl();

    /**
     * The returned map gets a "page" entry before sending, so any "page" key set here is
     * overwritten.
     */
    public abstract HashMap<String, String> getRequestParams();

    /**
     * True by default and read only by showEmpty. If it returns false, showEmpty skips the empty
     * layout and only turns off more data.
     */
    public boolean hasMoreData() {
        return true;
    }

    public String getLoadedAllText() {
        return "已加载全部";
    }

    public String getEmptyText() {
        return "暂无内容";
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    /**
     * 是否可以下拉加载
     *
     * @return
     */
    protected boolean isPullRefreshEnabled() {
        return true;
    }


    /**
     * 更新label
     */
    private void updateLastUpdatedLabel() {
        String text = dateFormat.format(new Date(System.currentTimeMillis()));
        binding.pullToRefresh.setLastUpdatedLabel(text);
    }

    /**
     * 展示空布局
     *
     * @param showEmptyData
     */
    private void showEmpty(boolean showEmptyData) {
        // Clears stale rows only for the first page. Later pages keep what is already shown.
        if (page == 1) {
            items.clear();
        }
        adapter.notifyDataSetChanged();
        binding.pullToRefresh.onPullDownRefreshComplete();

        // When hasMoreData returns false, more data is turned off and the empty layout and views
        // keep their current state.
        if (!hasMoreData()) {
            binding.pullToRefresh.setHasMoreData(false);
        } else {
            binding.pullToRefresh.onPullUpRefreshComplete();
            // Swaps the list for the empty view and shows getEmptyText as its message.
            if (showEmptyData && hasMoreData()) {
                binding.errorLayout.setNoDataContent(getEmptyText());
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.pullToRefresh.setVisibility(View.GONE);
            } else {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                binding.emptyView.setVisibility(View.GONE);
                binding.pullToRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setInfo(String titleStr, String infoStr, boolean isEmpty, String buttonStr) {
        binding.tvTitle.setText(titleStr);
        binding.tvInfo.setText(infoStr);
        // The button text is set either way. isEmpty only decides whether the button is visible.
        if (isEmpty) {
            binding.btnAddAsk.setText(buttonStr);
            binding.btnAddAsk.setVisibility(View.VISIBLE);
        } else {
            binding.btnAddAsk.setText(buttonStr);
            binding.btnAddAsk.setVisibility(View.GONE);
        }
    }
}
