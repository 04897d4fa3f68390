/*
 * Lists the favorited test items of one chapter in a pull-to-refresh list and opens one on tap.
 * onCreate reads the chapter id and title from the intent. loadCollectData then posts with a page
 * size of 10000 to get every favorited item, and parseCollectData keeps all their ids in
 * testitemIdList. requestCollectPage posts again without a page size to fetch page pageIndex.
 * handleCollectPage works out totalPages, fills the list through updateListView and installs the
 * pull and item-click listeners; pageIndex, isRefresh and the two item lists are shared by these
 * steps.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TestitemAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageCollectData;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏考点
 */

public class FavoriteExamPoDetails extends BaseActivity{
    private int userId;
    /**
     * 1-based page asked for by requestCollectPage; reset to 1 on pull-down and incremented on
     * pull-up.
     */
    private int pageIndex = 1;
    boolean hasMoreData = true;
    /**
     * Ids of every favorited item in the chapter, from the unpaged first request; built as an
     * ArrayList, which the cast in the item click relies on.
     */
    private List<Integer> testitemIdList;
    /**
     * True makes updateListView replace the shown items, false makes it append; it starts true so
     * the first page replaces.
     */
    private boolean isRefresh = true;
    /**
     * Pages the server reports for its own page size, raised to at least 1 once a page has been
     * handled.
     */
    private int totalPages;
    private List<PageCollectTestitem> dataList;
    private int pageSize;//后台返回的
    private int totalRow;//后台返回的
    private boolean hasData;
    /**
     * Format for the list's last-updated label: month-day, then 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private String titleName;
    private int chapterId;
    private ImageView backButton;
    private TextView titleView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TestitemAdapter adapter;
    /**
     * Items loaded so far, in page order; list positions index into it.
     */
    private List<PageCollectTestitem> testitemList = new ArrayList<>();
    /**
     * Cleared and refilled with the full id list on every updateListView call.
     */
    private List<Integer> loadedIdList = new ArrayList<>();
    private JeaEmptyLayout emptyLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_point_details);
        userId = BaseApplication.getInstance().getUserId();
        backButton = findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        refreshListView = findViewById(R.id.ll_tab22_lsv);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20f));
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        emptyLayout = findViewById(R.id.error_layout);
        // Shows the loading state until a response arrives; the first request's error path leaves
        // it showing.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // id arrives as a String extra and is parsed; a non-String or non-numeric value
            // throws, is caught, and leaves both chapterId at 0 and titleName null, because
            // titleName is read after it.
            try {
                chapterId = Integer.valueOf((String) b.get("id"));
                titleName = (String) b.get("titleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // finish() does not return from onCreate, so the title is still set and the first request
        // is still sent.
        if (titleName == null || chapterId == 0) {
            finish();
        }
        titleView.setText(titleName);
        loadCollectData();
    }

    private void loadCollectData() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<>();
        // A negative chapter id leaves the chapterId parameter out of the request.
        if (chapterId >= 0) map.put("chapterId", String.valueOf(chapterId));
        map.put("page", String.valueOf(pageIndex));
        // A page size of 10000 lets this one response carry up to 10000 items, the source of the
        // full id list built in parseCollectData.
        map.put("pageSize", String.valueOf(10000));
        map.put("uid", String.valueOf(userId));
        GsonRequest r = new GsonRequest<PageCollectData>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.testItemsCollectUrl,
                PageCollectData.class, map,
                new Response.Listener<PageCollectData>() {
                    @Override
                    public void onResponse(PageCollectData o) {
                        handleResponse(o);
                    }

                    public void handleResponse(PageCollectData collectData) {
                        // Only a success code with a non-empty list moves on; anything else shows
                        // the no-data state and stops the chain.
                        if (collectData.getCode() == 1
                                && collectData.getPageCollectTestitems() != null
                                && collectData.getPageCollectTestitems().getList().size() > 0) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            parseCollectData(collectData);
                        } else {
                            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast here, so the empty layout keeps its loading state.
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        r.setRetryPolicy(new RequestRetryPolicy());
        queue.add(r);
    }

    protected void parseCollectData(PageCollectData collectData) {
        // Overwrites dataList with the full unpaged list; handleCollectPage overwrites it again
        // with one page.
        dataList = collectData.getPageCollectTestitems().getList();
        testitemIdList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            testitemIdList.add(dataList.get(i).getTestitems_id());
        }
        // The paged request starts only after the id list exists, since the list click hands that
        // id list on.
        requestCollectPage();
    }


    private void requestCollectPage() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<>();
        if (chapterId >= 0) map.put("chapterId", String.valueOf(chapterId));
        // No pageSize parameter, so the server picks the page size, which handleCollectPage reads
        // back from the response.
        map.put("page", String.valueOf(pageIndex));
        map.put("uid", String.valueOf(userId));
        GsonRequest r = new GsonRequest<PageCollectData>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.testItemsCollectUrl,
                PageCollectData.class, map,
                new Response.Listener<PageCollectData>() {
                    @Override
                    public void onResponse(PageCollectData bean) {
                        handleResponse(bean);
                    }

                    public void handleResponse(PageCollectData collectData) {
                        // Hides the empty layout on any successful response, even one with no
                        // items, so an empty page leaves the list as it was.
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        if (collectData.getCode() == 1
                                && collectData.getPageCollectTestitems() != null
                                && collectData.getPageCollectTestitems().getList().size() > 0) {
                            handleCollectPage(collectData);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the first request, a failure here switches the empty layout to the
                // network-error state.
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        r.setRetryPolicy(new RequestRetryPolicy());
        queue.add(r);


    }

    protected void handleCollectPage(PageCollectData collectData) {
        // Reached from the handler above only with a non-empty list, so on that path the else
        // branch below is the one that runs.
        dataList = collectData.getPageCollectTestitems().getList();
        pageSize = collectData.getPageCollectTestitems().getPageSize();
        totalRow = collectData.getPageCollectTestitems().getTotalRow();
        if (dataList == null || dataList.size() < 0) {
            if (!hasData) {
                hasData = false;
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            hasData = true;
            // Float division rounds partial pages up: totalRow 25 and pageSize 10 give ceil(2.5) =
            // 3. It also avoids an ArithmeticException when pageSize is 0: 0/0 is NaN, which casts
            // to 0 and is caught by the check below.
            totalPages = (int) Math.ceil(totalRow / (float) pageSize);
            // No rows still counts as one page, so page 1 is not treated as past the end.
            if (totalPages == 0) {
                totalPages = 1;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            // A page number beyond the last page adds nothing and marks the list as having no more
            // data.
            if (pageIndex > totalPages) {
                hasData = false;
                hasMoreData = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                hasMoreData = true;
                updateListView(dataList, testitemIdList);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

        }
        // A new listener replaces the old one on every handled page; each reads the shared
        // pageIndex and totalPages at the moment it runs.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and replaces the list, since isRefresh is true
                // when that page arrives.
                isRefresh = true;
                listView.setSelection(0);
                pageIndex = 1;
                requestCollectPage();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullDownRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up appends the next page instead of replacing the list.
                isRefresh = false;
                hasData = false;
                // Checks pageIndex before incrementing: with totalPages 3 and pageIndex 3 it still
                // requests page 4, and a non-empty reply then takes the past-the-end branch in
                // handleCollectPage.
                if (pageIndex > totalPages) {
                    hasMoreData = false;
                    refreshListView.setHasMoreData(hasMoreData);
                } else {
                    pageIndex++;
                    requestCollectPage();
                    refreshListView.onPullUpRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
        refreshUpdateTime();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening an item needs a login; otherwise a toast shows and the sign-in screen
                // opens.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mContext, ExamPointActivity.class);
                    // position picks the loaded item here and is also passed below as the index
                    // into the full id list.
                    intent.putExtra("id", testitemList.get(position).getId());
                    intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList<Integer>) testitemIdList);
                    intent.putExtra("index", position);
                    if (testitemIdList != null) {
                        intent.putExtra("examCount", testitemIdList.size());
                    }
                    // Stores in shared preferences whether the tapped item is the last one loaded,
                    // comparing ids rather than positions.
                    int end_id = testitemList.get(testitemList.size() - 1).getId();
                    int id1 = testitemList.get(position).getId();
                    if (id1 == end_id) {
                        SharedPrefUtils.putBoolean(FavoriteExamPoDetails.this, "isLast_Ponint", "isLast_Ponint", true);
                    } else {
                        SharedPrefUtils.putBoolean(FavoriteExamPoDetails.this, "isLast_Ponint", "isLast_Ponint", false);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                } else {
                    ToastUtil.showToastById(mContext, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(mContext);
                }
            }
        });
    }


    /**
     * Merges one page into testitemList, replacing it when isRefresh is true and appending
     * otherwise; a null page does nothing.
     */
    private void updateListView(List<PageCollectTestitem> collectData, List<Integer> testitemIdList) {
        if (collectData == null) {
            return;
        }
        if (isRefresh) {
            testitemList.clear();
        }
        if (loadedIdList != null && loadedIdList.size() >= 0) {
            loadedIdList.clear();
        }
        testitemList.addAll(collectData);
        loadedIdList.addAll(testitemIdList);
        Logger.logWarn("loadListData", "mList=" + collectData.size());
        if (adapter == null) {
            // The adapter is created once from testitemList and the full id list; later pages
            // change testitemList and only notify.
            adapter = new TestitemAdapter(FavoriteExamPoDetails.this, testitemList, R.layout.view_home_menu6, testitemIdList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Each merged page stamps the current time on the list's last-updated label.
        refreshUpdateTime();
    }


    private void refreshUpdateTime() {
        String label = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(label);
    }

    private String formatTime(long time) {
        // Zero gives an empty label instead of the epoch time.
        if (0 == time) {
            return "";
        }
        return dateFormat.format(new Date(time));
    }


    @Override
    public void onClick(View v) {
        // The empty layout also uses this listener but falls to default, so tapping it does
        // nothing here.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }
    }
}
