/*
 * Shows a paged, pull-to-refresh list of questions for one exam point, with a header naming the
 * point, and lets the user open a question or ask a new one. Each load is a Volley POST from
 * requestAskPages, and its success listener passes a non-empty result to handleAskData.
 * handleAskData works out the page count, hands the rows to updateList and attaches the pull and
 * item-click listeners. The fields currentPage, refreshing, hasMoreData and beginTime are shared
 * by these steps. Before each request, currentPage and refreshing must be set: refreshing true
 * with page 1 replaces the list, and false with a later page appends to it. Returning from the ask
 * screen with result 900 reloads page 1, and onDestroy broadcasts the exam point id.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskPageAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnRefreshCallback;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskAskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamAnswerActivity extends BaseActivity {
    private Context context;
    private String tag = ExamAnswerActivity.class.getSimpleName();

    private String itemId;
    private String titleName;
    private int examIndex;
    private int userId;

    private boolean hasMoreData = true;

    private int currentPage = 1;
    private int pageSize;
    private int totalRow;
    boolean canLoadMore = true;
    private boolean refreshing = true;
    private int pageCount;

    private ImageView backButton;
    private TextView askButton;

    private PullToRefreshListView refreshListView;
    private ListView listView;

    private JeaEmptyLayout emptyLayout;
    private AskPageAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private List<AskPage> askList = new ArrayList<>();
    private List<AskPage> askPages;
    private String beginTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_point_answer);

        context = this;
        Bundle extras = getIntent().getExtras();
        // The "id", "titleName" and "index" extras are read untyped and cast; "index" must be
        // present as an Integer for the unboxing to succeed.
        itemId = (String) extras.get("id");
        titleName = (String) extras.get("titleName");
        examIndex = (Integer) extras.get("index");
        userId = BaseApplication.getInstance().getUserId();
        if (titleName == null || itemId == null) {
            finish();
            return;
        }
        initViews();
        // The first load of page 1; onResume resets to page 1 and reloads on every return to the
        // screen.
        requestAskPages(itemId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshing = true;
        currentPage = 1;
        requestAskPages(itemId);
    }

    @Override
    protected void onDestroy() {
        // Tells listeners of this action which exam point was viewed. itemId must be a decimal
        // integer string for Integer.valueOf.
        Intent intent = new Intent("UPDATA_EXAMPOINT_LEANRING");
        if (itemId != null) {
            intent.putExtra("testitemsId", Integer.valueOf(itemId));
            sendBroadcast(intent);
        }
        super.onDestroy();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        askButton = (TextView) findViewById(R.id.tv_right);
        askButton.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        // Loading more happens on scrolling to the bottom, not on an explicit pull up; pull-down
        // refresh stays available.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);

        // The header takes list position 0, which is why the item click handler subtracts 1. With
        // index 3 and title "X", the header reads "考点3 X".
        LinearLayout layoutHead = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_exam_answerheader1, null);
        TextView emptyTitle = (TextView) layoutHead.findViewById(R.id.tv_empty_title);
        String text = "考点"+examIndex+" "+titleName;
        emptyTitle.setText(text);
        listView.addHeaderView(layoutHead);
    }

    /**
     * 获取答疑列表数据
     *
     * @param id 考点id
     */
    protected void requestAskPages(String id) {
        // Uses the application-wide queue, so the response arrives later on the main thread, after
        // this method has returned.
        RequestQueue mQueue = BaseApplication.getRequestQueue();

        Map<String, String> map = new HashMap<>();
        map.put("testitemsId", String.valueOf(id));
        map.put("page", String.valueOf(currentPage));
        map.put("uid", String.valueOf(userId));
        map.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Pages after the first send back the beginTime that handleAskData stored from the
        // previous response.
        if (currentPage > 1) {
            map.put("beginTime", String.valueOf(beginTime));
        }
        GsonRequest<TestitemsAskBean> request = new GsonRequest<>(
                Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.testItemsListUrl,
                TestitemsAskBean.class,
                map,
                new Response.Listener<TestitemsAskBean>() {
                    @Override
                    public void onResponse(TestitemsAskBean response) {
                        // The data path needs code 1, a page object and at least one row; any
                        // other response leaves the list as it is.
                        if (response.getCode() == 1 && response.getTestitemsAskPage() != null && response.getTestitemsAskPage().getList().size() > 0) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            handleAskData(response);
                        } else if (hasMoreData) {
                            emptyLayout.setErrorType(JeaEmptyLayout.ANSWER_NODATA);
                            emptyLayout.setTitleTvContent("考点" + examIndex + " " + response.getTestitemsName());
                            // On the no-answers view, the answer action opens the same ask screen
                            // as the header button.
                            emptyLayout.setOnAnswerListener(new OnRefreshCallback() {
                                @Override
                                public void onRefresh() {
                                    openAddAnswer();
                                }
                            });
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the error view replaces the list and a toast is
                        // shown; nothing retries beyond what RequestRetryPolicy does.
                        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        ToastUtil.showCustomToast(context, "获取信息失败,请检查网络!");
                    }
                });
        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    protected void handleAskData(TestitemsAskBean response) {
        TestitemsAskAskPage askPage = response.getTestitemsAskPage();
        // Page size, total row count and beginTime are kept in fields for the next request and the
        // pull-up check.
        askPages = response.getTestitemsAskPage().getList();
        pageSize = askPage.getPageSize();
        totalRow = askPage.getTotalRow();
        beginTime = response.getBeginTime();
        if (askPages != null && askPages.size() >= 0) {
            hasMoreData = true;
            // Float division with rounding up. For example, 25 rows at 10 per page gives 2.5,
            // which becomes 3 pages.
            pageCount = (int) Math.ceil((float) totalRow / (float) pageSize);
            //如果总页数为0，设置成1页
            if (pageCount == 0) {
                pageCount = 1;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            // Rows are shown only while the requested page is within the known page count; past
            // it, loading more is turned off.
            if (currentPage <= pageCount) {
                canLoadMore = true;
                updateList(askPages);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                hasMoreData = false;
                canLoadMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            if (!hasMoreData) {
                hasMoreData = false;
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

        }

        // A new listener is attached after every successful load; no refresh listener is set in
        // this class before the first non-empty response.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                listView.setSelection(0);
                // Going back to page 1 with refreshing set makes updateList clear the old rows
                // before adding new ones.
                currentPage = 1;
                requestAskPages(itemId);
                refreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing refreshing makes updateList append. For example, with 3 pages, pulls
                // made at pages 1 and 2 load pages 2 and 3.
                refreshing = false;
                hasMoreData = false;
                // Once currentPage is past the page count, a last-page toast is shown and scroll
                // loading is switched off.
                if (currentPage > pageCount) {
                    ToastUtil.showCustomToast(context, "已到达最后一页！");
                    canLoadMore = false;
                    refreshListView.setHasMoreData(canLoadMore);
                } else {
                    currentPage++;
                    requestAskPages(itemId);
                    refreshListView.onPullUpRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
        updateRefreshTime();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // Subtracts the header row. Any result at or below 0 becomes 0, so a tap on the
                // header also opens the first question.
                int index = position - 1;
                if (index <= 0) index = 0;
                intent.putExtra("askId", String.valueOf(askList.get(index).getId()));
                intent.putExtra("type", 0);
                // Uses request code 0, so a 900 result from the detail screen reloads the list
                // just as one from the ask screen does.
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * 更新答疑列表内容
     *
     * @param pages
     */
    private void updateList(List<AskPage> pages) {
        // A null list shows the no-data view and leaves both the rows and the adapter untouched.
        if (pages == null) {
            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            return;
        }

        if (refreshing) {
            askList.clear();
        }

        askList.addAll(pages);
        // The adapter is created once around askList; later loads change askList in place and only
        // notify the adapter.
        if (adapter == null) {
            adapter = new AskPageAdapter(this, askList);
            adapter.setCompatActivity(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateRefreshTime();
    }

    /**
     * 刷新上次更新时间
     */
    private void updateRefreshTime() {
        // Shows the current time as month-day hour:minute on the pull-to-refresh header.
        String text = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(text);
    }

    /**
     * 时间格式转换
     *
     * @param timeStamp
     * @return
     */
    private String formatTime(long timeStamp) {
        // A zero timestamp gives an empty label instead of a formatted time.
        if (0L == timeStamp) {
            return "";
        } else {
            return dateFormat.format(new Date(timeStamp));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                openAddAnswer();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Login is required; a guest gets a toast and the sign-in screen instead of the ask screen.
     */
    private void openAddAnswer() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, AddAnswerAsk.class);
            intent.putExtra("id", String.valueOf(itemId));
            ExamAnswerActivity.this.startActivityForResult(intent, 0);
            // Applies the custom slide animation to the ask screen's entrance.
            ExamAnswerActivity.this.overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only request code 0 with non-null data is handled. Result 900 shows the loading
                // view and reloads from page 1, replacing the list.
                if (data != null) {
                    switch (resultCode) {
                        case 900:
                            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                            refreshing = true;
                            currentPage = 1;
                            requestAskPages(itemId);
                            break;
                        default:
                            break;

                    }
                }
                break;
            default:
                break;

        }
    }
}
