/*
 * Shows a paged, pull-to-refresh list of books for the hosting BookHomeActivity's shop, optionally
 * filtered by a chosen category. onCreateView binds the views and loads page 1. requestBookList
 * posts page, shop, category and user to the book list endpoint, and a successful response goes to
 * handleBookList, which derives the page count and has appendBooks either replace or extend the
 * rows. pageNo, isRefreshing and isFirstLoad are shared state: the refresh callbacks set them
 * before each request, and the response handlers read them to decide whether to clear, append,
 * roll back or show the empty view. A category picked in SelectBookTestItemActivity comes back
 * through onActivityResult, which reloads the list and fetches the category path label.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.cybevel.cloudinstitute.adapter.BookListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookListBean;
import com.cybevel.cloudinstitute.data.BookListData;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.BookDetailsAcctivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListFragment extends BaseFragment {
    private TextView categoryTextView;
    private TextView selectedTextView;

    /**
     * Hosting activity kept as a Context, used when the adapter is created.
     */
    private Context context8;

    public static String TAG2 = "g";

    /**
     * Taken from each response and divided into totalRows to derive totalPages.
     */
    private int pageSize;// 每页记录数
    private int totalPages;// 总页数
    /**
     * Category filter sent with each list request, and only when positive. It is set from the
     * selection screen's result.
     */
    private int categoryId;
    /**
     * Deepest category id (second or third level) resolved by loadCategoryPath and passed to the
     * details screen. It stays 0 until that lookup succeeds.
     */
    private int bookCategoryId;
    /**
     * Decides whether an unsuccessful or empty response shows the empty view. It is cleared once
     * any page has been handled or a pull-up starts.
     */
    private boolean isFirstLoad = true;// 是否第一次加载

    private int pageNo = 1;// 要加载的页码
    /**
     * When true, the next page that is handled replaces bookList. When false, that page is
     * appended to it.
     */
    private boolean isRefreshing = true;// 是否正在刷新

    private int userId;
    private RelativeLayout emptyLayout;

    private ListView listView;

    private PullToRefreshListView refreshListView;

    private JeaEmptyLayout errorLayout;
    private BookHomeActivity activity;
    private int totalRows;

    boolean hasMore = true;

    /**
     * Formats the pull-to-refresh "last updated" label as month-day hour:minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Backing list shared by reference with the adapter, so changes followed by
     * notifyDataSetChanged update the rows. Item clicks read it by position.
     */
    private List<BookListDetails> bookList = new ArrayList<BookListDetails>();

    private BookListAdapter bookListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmen_favorit_ex1, container, false);
        // The host must be a BookHomeActivity, because its shop id is read for every request. Any
        // other host fails this cast.
        activity = (BookHomeActivity) getActivity();
        context8 = activity;
        // Views must be bound before the first request, because the response callbacks use
        // errorLayout and refreshListView.
        initViews(rootView);
        loadFirstPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Resets to page 1 in replace mode and rereads the user id each time, so a retry from the
        // error layout sends the current user.
        this.pageNo = 1;
        this.isRefreshing = true;
        userId = BaseApplication.getInstance().getUserId();
        requestBookList();
    }

    /**
     * 请求书籍
     */
    private void requestBookList() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("shop_id", String.valueOf(activity.getShopId()));
        // Without a positive category the request is unfiltered.
        if(categoryId > 0){
            params.put("category_id",String.valueOf(categoryId));
        }
        params.put("uid",String.valueOf(userId));
        GsonRequest<BookListBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.bookListUrl, BookListBean.class, params,
                new Response.Listener<BookListBean>() {
                    @Override
                    public void onResponse(BookListBean bookListBean) {
                        //1.数据正常
                        errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        // A page counts only when the code is 1 and the list is non-empty. An
                        // empty later page is ignored and leaves the existing rows in place.
                        if (bookListBean.getCode() == 1 && bookListBean.getData() != null && bookListBean.getData().getList().size() > 0) {
                            showEmptyView(false);
                            handleBookList(bookListBean.getData());
                        } else {
                            //2.请求失败
                            if (isFirstLoad) {
                                showEmptyView(true);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load-more rolls back its increment so the next pull-up retries the same
                // page. For example, if page 3 fails, pageNo returns to 2 and the next pull-up
                // requests 3 again. A pull-down keeps pageNo at 1.
                if (!isRefreshing && pageNo > 1) {
                    pageNo--;
                }
                errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * 解析并处理书籍数据
     */
    protected void handleBookList(final BookListData bookListData) {
        // Besides storing the page, this method re-registers the refresh and item-click listeners
        // on every successful response. Pull gestures only request data once a first page has
        // arrived.
        errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        List<BookListDetails> list = bookListData.getList();
        this.pageSize = bookListData.getPageSize(); //每页多少条
        this.totalRows = bookListData.getTotalRow(); //总共多少条
        if (list != null && list.size() >= 0) { //说明有数据
            isFirstLoad = false;
            // Float division, then ceiling. For example, 45 rows at 20 per page gives 2.25, which
            // rounds up to 3 pages. With 0 rows and a page size of 0, the result is NaN, which the
            // int cast turns into 0.
            totalPages = (int) Math.ceil((float) totalRows / pageSize);
            // Zero rows count as one page, so the first page still passes the range check below.
            if (totalPages == 0){
                totalPages = 1;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            // Only pages within range are added. A page beyond the last one stops further loading
            // without touching the rows.
            if (pageNo <= totalPages) {
                hasMore = true;
                appendBooks(list);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                isFirstLoad = false;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            if (!isFirstLoad) {
                isFirstLoad = false;
                bookListAdapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            /**
             * 下拉刷新
             *
             * @param refreshView
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down returns to the top and reloads page 1 in replace mode.
                isRefreshing = true;
                listView.setSelection(0);// 滚动条回到顶部
                pageNo = 1;
                requestBookList();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
            }

            /**
             * 上拉刷新
             *
             * @param refreshView
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = false;
                // Cleared so that an empty reply to a load-more cannot switch to the empty view.
                isFirstLoad = false;
                // pageNo is incremented before each request. With 3 pages, pulls at pageNo 1, 2
                // and 3 request pages 2, 3 and 4, and only the pull after pageNo reaches 4 shows
                // the last-page toast.
                if (pageNo > totalPages) {
                    ToastUtil.showCustomToast(getActivity(),"已到达最后一页！");
                    hasMore = false;
                    refreshListView.setHasMoreData(hasMore);
                } else {
                    pageNo++;
                    requestBookList();
                    refreshListView.onPullUpRefreshComplete();
                }
                bookListAdapter.notifyDataSetChanged();
            }
        });

        updateRefreshTime();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到Book详情
                Intent intent = new Intent(getActivity(), BookDetailsAcctivity.class);
                // bookCategoryId is 0 here unless a category path has been resolved.
                intent.putExtra("bookId", bookList.get(i).getId());
                intent.putExtra("category_id", bookCategoryId);
                intent.putExtra("bookName",bookList.get(i).getBook_name());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });

    }

    /**
     * 拼接书籍列表
     */
    private void appendBooks(List<BookListDetails> list) {
        if (list == null) {
            return;
        }
        // A refresh replaces the list. A load-more appends to it.
        if (isRefreshing) {
            bookList.clear();//先清除原有数据
        }
        bookList.addAll(list);
        // The adapter is created on the first page, around the shared bookList. Later pages only
        // notify it.
        if (bookListAdapter == null) {
            bookListAdapter = new BookListAdapter(context8, bookList, R.layout.view_book_menu1);
            listView.setAdapter(bookListAdapter);
        } else {
            // Re-attaches the existing adapter if the ListView has lost it.
            if (listView.getAdapter() == null) {
                listView.setAdapter(bookListAdapter);
            }
            bookListAdapter.notifyDataSetChanged();
        }
        updateRefreshTime();
    }

    /**
     * 根据ID初始化控件
     */
    private void initViews(View view) {
        categoryTextView = (TextView) view.findViewById(R.id.tv_book_category);
        selectedTextView = (TextView) view.findViewById(R.id.tv_book_selected);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ll_tab11_lsv);

        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ll_tab11_lsv);
        // Load-more comes from scrolling to the end rather than from a pull gesture, as set by
        // these two flags.
        refreshListView.setPullLoadEnabled(false);
        // The fragment handles clicks in onClick, where only the category selector does anything.
        selectedTextView.setOnClickListener(this);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();

        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(0));
        listView.setVisibility(View.VISIBLE);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);

        emptyLayout = (RelativeLayout) view.findViewById(R.id.ll_center_add);
        emptyLayout.setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
        textView.setText("考点集为空");
        // errorLayout is still unassigned at this point, so showEmptyView looks it up from
        // rootView.
        showEmptyView(false);

        errorLayout = (JeaEmptyLayout) view.findViewById(R.id.error_layout);
        // The loading state shows until the first response arrives.
        errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        errorLayout.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                // Retrying from the error layout starts again at page 1.
                loadFirstPage();
            }
        });
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(label);
    }

    private String formatTime(long time) {
        // A time of 0 yields an empty label. The current time passed in above never hits this
        // case.
        if (0 == time) {
            return "";
        } else {
            return dateFormat.format(new Date(time));
        }
    }

    @Override
    public void onClick(View v) {
        // The empty and error layouts also send clicks here, but they fall through to default.
        switch (v.getId()) {
            case R.id.tv_book_selected:
                Intent intent = new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type", 1);
                // Request code 0 is the one that onActivityResult accepts.
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 200 and data counts as a selection, so a cancelled
        // selection changes nothing.
        if (requestCode == 0 && resultCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            int category;
            if (bundle != null) {
                // The "c_id" extra is unboxed to int, so a missing key throws a
                // NullPointerException.
                category = (int) bundle.get("c_id");
                categoryId = (int) bundle.get("c_id");
            }else{
                category = 0;
            }
            // A positive id fetches the path label; otherwise the label shows "全部" (all).
            if (category > 0) {
                loadCategoryPath(category);
            } else {
                categoryTextView.setText("全部");
            }
            //根据不同的考试类型重新加载分类
            pageNo = 1;
            isFirstLoad = true;
            isRefreshing = true;
            requestBookList();
        }
    }

    /**
     * 加载分类路径
     *
     * @param categoryId
     */
    private void loadCategoryPath(int categoryId) {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        if (categoryId > 0) {
            params.put("category_id", String.valueOf(categoryId));
        }
        GsonRequest<TreeBean> request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.categoryTreeUrl, TreeBean.class, params,
                new Response.Listener<TreeBean>() {
                    @Override
                    public void onResponse(TreeBean treeBean) {
                        if (treeBean.getCode() == 1 && treeBean != null) {
                            //组拼路径名称
                            String pathName = "";
                            // Example: with first name A, second name B and a blank third name,
                            // the label is "A>B" and bookCategoryId takes the second-level id.
                            // With a third name C, the label is "A>B>C" and bookCategoryId takes
                            // the third-level id.
                            if (StringUtils2.isBlank(treeBean.getThird_category_name())) { //如果类目是二级的
                                pathName = treeBean.getFirst_category_name() + ">"
                                        + treeBean.getSecond_category_name();
                                bookCategoryId = treeBean.getSecond_category_id();
                            } else {
                                pathName = treeBean.getFirst_category_name() + ">"
                                        + treeBean.getSecond_category_name() + ">"
                                        + treeBean.getThird_category_name();
                                bookCategoryId = treeBean.getThird_category_id();
                            }
                            categoryTextView.setText(pathName);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * 无数据情况，显示空白页
     */
    private void showEmptyView(boolean isEmpty) {
        // The lazy lookups cover calls made before initViews has assigned these fields, such as
        // the call from initViews itself.
        if (emptyLayout == null) {
            emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
        }
        if (refreshListView == null) {
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        }
        if (errorLayout == null) {
            errorLayout = (JeaEmptyLayout) rootView.findViewById(R.id.error_layout);
        }
        // Empty means only the empty layout shows. Otherwise the list and the error layout are
        // visible, and the error layout displays whatever state it was last set to.
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
