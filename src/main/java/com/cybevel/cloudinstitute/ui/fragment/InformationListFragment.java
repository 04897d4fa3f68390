/*
 * Shows one of four kinds of user notifications, chosen by type, as a paged pull-to-refresh list
 * and opens a detail screen for a tapped entry. onCreateView builds the views and, only for a
 * logged-in user, calls requestData. Each Volley POST response that carries rows goes through
 * handleListResponse, which works out the page count and passes the rows to showInformation.
 * Pull-down resets to page 1 and sets isRefresh, so the next rows replace the adapter contents;
 * pull-up advances currentPage and appends. showEmptyState switches between the empty placeholder
 * and the list plus error layout, and the error layout's own type decides whether it shows
 * loading, an error or nothing.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationBaseData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InformationListData;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The lint suppression permits the constructor that takes a type. A fragment built through the
 * no-argument constructor keeps type at 0, which matches no case in initViews or onItemClick, so
 * no empty-state text is set and taps open nothing.
 */
@SuppressLint("ValidFragment")
public class InformationListFragment extends BaseFragment implements ListView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    public InformationListFragment() {
    }

    public InformationListFragment(int type) {
        this.type = type;
    }

    /**
     * Notification kind, sent as the "type" request parameter and used to pick the empty text and
     * the tap target: 1 messages, 2 comments, 3 answers, 4 private-tutor notices.
     */
    private int type;
    private ListView listView;
    private JeaLightEmptyLayout errorLayout;
    private PullToRefreshListView refreshListView;
    private RelativeLayout emptyContainer;
    private View rootView;

    private InformationAdapter2 adapter;
    /**
     * One-based page sent with each request; loadData and pull-down reset it to 1, and only
     * pull-up increments it.
     */
    private int currentPage = 1;
    private int pageSize;
    /**
     * Set in handleListResponse and 0 until a list response arrives, so a pull-up before that sees
     * currentPage 1 >= 0 and reports the last page.
     */
    private int totalPages;
    private int totalRow;
    private int categoryId;
    boolean hasMoreData = true;                           //是否还有更多数据
    /**
     * When true, showInformation clears the adapter before adding rows; when false, it appends
     * them.
     */
    private boolean isRefresh = true;                       //是否为下拉刷新
    private boolean hasData;                                //是否有数据

    /**
     * Formats the "last updated" label as month-day hour:minute, using the default locale and time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * This first list instance is handed to the adapter; handleListResponse later points the field
     * at each response's list, while rows reach the adapter only through addAll.
     */
    private ArrayList<InformationData> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so every request made by this instance uses this category.
        categoryId = BaseApplication.getInstance().getCategoryId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmen_favorit_ex, null);
        initViews();
        // The views must exist before loadData runs, because it toggles their visibility and
        // requestData's callbacks use errorLayout and the adapter.
        loadData();
        return rootView;
    }


    private void initViews() {
        emptyContainer = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_empty);
        // Any type outside 1 to 4 keeps the text set in the layout.
        switch (type) {
            case 1:
                tv.setText("咦,您还没有收到过消息");
                break;
            case 2:
                tv.setText("您收到的评论为空");
                break;
            case 3:
                tv.setText("您还没收到过回答");
                break;
            case 4:
                tv.setText("咦,您还没有收到私教的通知");
                break;
        }
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setMinimumHeight(ScreenUtils.dpToPx(20));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        emptyContainer.setOnClickListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);

        errorLayout = (JeaLightEmptyLayout) rootView.findViewById(R.id.error_layout);
        // Starts in the loading state; the first response switches it to hidden or to a network
        // error.
        errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        // Retrying from the error layout hides the empty placeholder and repeats the request for
        // the current page without resetting currentPage.
        errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                showEmptyState(false);
                requestData();
            }
        });

        refreshListView.setOnRefreshListener(this);
        adapter = new InformationAdapter2(getActivity(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }


    /**
     * Entry point for the first load. A user id above 0 counts as logged in; otherwise only the
     * empty placeholder is shown and no request is sent.
     */
    private void loadData() {
        currentPage = 1;
        if (BaseApplication.getInstance().getUserId() > 0) {
            showEmptyState(false);
            requestData();
        } else {
            showEmptyState(true);
        }
    }


    /**
     * Builds form parameters from the current page, type, the cached categoryId and the user id
     * read at call time, then posts them to the notice list endpoint with the custom retry policy.
     */
    private void requestData() {
        int userId = BaseApplication.getInstance().getUserId();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        String url = ApiUrls.baseUrl + ApiUrls.noticeListUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("type", String.valueOf(type));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        GsonRequest<InformationBaseData> request = new GsonRequest<InformationBaseData>(Request.Method.POST, url, InformationBaseData.class, params, new Response.Listener<InformationBaseData>() {
            @Override
            public void onResponse(InformationBaseData response) {
                // Any successful response hides the loading or error layout, whether or not it
                // carries rows.
                errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                // Only code 1 with a non-empty list reaches handleListResponse. A null body,
                // another code or an empty list shows the empty placeholder, which also hides rows
                // already shown if a later page comes back empty.
                if (null != response && response.getCode() == 1) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        showEmptyState(false);
                        handleListResponse(response.getData());
                    } else {
                        showEmptyState(true);
                    }
                } else {
                    showEmptyState(true);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the error layout is switched to type 1 and shown,
                // so its retry action is available.
                ToastUtil.showCustomToast(getActivity(), "获取信息失败,请检查网络!");
                errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                showEmptyState(false);
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Receives a list response that requestData has already checked is non-empty, and decides
     * whether it falls on a valid page.
     */
    protected void handleListResponse(InformationListData data) {
        errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        dataList = data.getList();
        pageSize = data.getPageSize();
        totalRow = data.getTotalRow();
        if (dataList == null || dataList.size() < 0) {
            if (!hasData) {
                hasData = false;
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            hasData = true;

            // Float division followed by a ceiling rounds a partial page up: totalRow 45 with
            // pageSize 20 gives 2.25, so totalPages is 3.
            totalPages = (int) Math.ceil((float) totalRow / pageSize);
            // A zero here means the server reported no rows, or a zero total divided by a zero
            // page size. The page count is forced to 1.
            if (totalPages == 0) {
                totalPages = 1;
                hasMoreData = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            // A page within range is shown and both refresh indicators are completed. A page
            // beyond totalPages, such as currentPage 4 when totalPages is 3, is dropped without
            // touching the adapter.
            if (currentPage <= totalPages) {
                hasMoreData = true;
                showInformation(dataList);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                hasData = false;
                hasMoreData = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }
    }

    /**
     * Replaces the adapter contents on a refresh and appends on a page load, then stamps the
     * refresh time; a null list shows the empty placeholder instead.
     */
    private void showInformation(ArrayList<InformationData> dataList) {
        if (dataList == null) {
            showEmptyState(true);
            return;
        }
        if (isRefresh) {
            adapter.clear();
        }
        adapter.addAll(dataList);
        updateRefreshTime();
    }

    /**
     * true shows only the empty placeholder; false shows the list and the error layout together
     * and leaves the error layout's type to decide what it displays.
     */
    private void showEmptyState(boolean flag) {
        if (flag) {
            emptyContainer.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(label);
    }

    //格式化的时间
    private String formatTime(long time) {
        String timeString;
        // A time of 0 yields an empty label instead of a formatted epoch time.
        if (0 == time) {
            timeString = "";
        } else {
            timeString = dateFormat.format(new Date(time));
        }
        return timeString;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        listView.setSelection(0);
        currentPage = 1;
        requestData();
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        hasData = false;
        // With totalPages 3, a pull-up on page 3 only shows the last-page toast and tells the list
        // view there is no more data; on page 2 it requests page 3.
        if (currentPage >= totalPages) {
            ToastUtil.showCustomToast(getActivity(), "已到达最后一页！");
            hasMoreData = false;
            refreshListView.setHasMoreData(hasMoreData);
        } else {
            currentPage++;
            requestData();
            refreshListView.onPullUpRefreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InformationData data = adapter.getInformation(position);
        Logger.logInfo(TAG, data.toString());
        // The target screen depends on type and, for comments, on the entry's isDynamic value.
        switch (type) {
            case 1://消息
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                if (data != null) {
                    intent.putExtra("InformationData", data);
                }
                startActivity(intent);
                break;
            case 2://评论
                // For comments, isDynamic selects the screen: 0 opens the comment list, 1 or 2 the
                // timeline detail by key id, 3 the announcement page, and 4 or any other value
                // opens nothing.
                switch (data.getIsDynamic()) {
                    case 0://评论列表页
                        Intent intent1 = new Intent(getActivity(), CommentListActivity.class);
                        if (data != null) {
                            intent1.putExtra("InformationData", data);
                        }
                        startActivity(intent1);
                        break;
                    case 1:
                    case 2:
                        // These branches start activities through BaseFragment's context instead
                        // of getActivity().
                        Intent intent2 = new Intent(context, TimelineDetailActivity.class);
                        if (data != null) {
                            intent2.putExtra("askId", data.getKey_id());
                        }
                        context.startActivity(intent2);
                        break;
                    case 3:
                        //公告详情页
                        Intent intent3 = new Intent(context, CybevelNoticeActivity.class);
                        if (data != null) {
                            int id1 = data.getKey_id();
                            // For key id 57 this gives announcementDetailUrl followed by "?id=57";
                            // the id is also passed separately as announ_id.
                            String url = ApiUrls.announcementDetailUrl + "?id=" + id1;
                            intent3.putExtra("announ_id", id1);
                            intent3.putExtra("url", url);
                        }
                        context.startActivity(intent3);
                        break;
                    case 4:
                        break;
                    default:
                        break;
                }
                break;
            case 3://回答
                // Answers open the same question detail screen as messages, with the whole entry
                // as the extra.
                Intent intent4 = new Intent(getActivity(), QuestionDetailActivity.class);
                if (data != null) {
                    intent4.putExtra("InformationData", data);
                }
                startActivity(intent4);
                break;
            case 4:
                Intent intent5 = new Intent(getActivity(), QuestionDetailVipActivity.class);
                if (data != null) {
                    intent5.putExtra("InformationData", data);
                }
                startActivity(intent5);
                break;
            default:
                break;
        }
    }
}
