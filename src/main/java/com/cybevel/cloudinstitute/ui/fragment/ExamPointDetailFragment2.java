/*
 * Shows the exam-point packages of one book in a grid-based tree list, and opens a package either
 * for viewing or for purchase. newInstance stores the book id in the arguments. onCreateView reads
 * that id together with the user and category ids from BaseApplication, and loadData posts them to
 * the book item endpoint. A code of 1 sends the response to showBookData, which builds a
 * TreeRecyclerAdapter from either section groups or a flat package list, depending on is_section.
 * Other codes show the empty layout. onResume reloads with the current global category id,
 * pull-down repeats the same request, and pull-up issues none.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointSecondItem;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeParent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 考点详情（书籍）
 */
public class ExamPointDetailFragment2 extends BaseFragment
        implements BaseRecyclerAdapter.OnItemClickLitener, PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private View rootView;
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private int userId;
    private int categoryId;
    private RelativeLayout emptyLayout;
    /**
     * Stays 1 in this class, so every successful response and every error completes the pull-down
     * indicator.
     */
    private int pageNo = 1;
    private int bookId;
    /**
     * When true, failed requests and unexpected codes show the empty layout.
     */
    private boolean emptyOnFailure = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exampoint_detail, null);
        userId = BaseApplication.getInstance().getUserId();
        categoryId = BaseApplication.getInstance().getCategoryId();
        // Requires creation through newInstance. Without arguments, getArguments returns null and
        // this line throws.
        bookId = getArguments().getInt("id");
        initViews(rootView);
        loadData(categoryId);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the global category on every resume, so a category changed on another screen is
        // used for the reload.
        categoryId = BaseApplication.getInstance().getCategoryId();
        loadData(categoryId);
    }

    public static ExamPointDetailFragment2 newInstance(int bookId) {
        ExamPointDetailFragment2 fragment = new ExamPointDetailFragment2();
        Bundle args = new Bundle();
        args.putInt("id", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        refreshLayout = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rv_bookpackage_detail);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();
        // Six-column grid that hosts the tree items.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
    }

    /**
     * 加载数据
     */
    protected void loadData(int categoryId) {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        // Unlike the book list, 0 is still sent for both ids; only negative values are left out.
        if (categoryId >= 0) {
            params.put("category_id", String.valueOf(categoryId));
        }
        if (bookId >= 0) {
            params.put("bookId", String.valueOf(bookId));
        }
        params.put("page", String.valueOf(pageNo));
        params.put("uid", String.valueOf(userId));
        params.put("isHadElite", "1");
        GsonRequest<BookPageData> request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.bookItem1Url, BookPageData.class, params,
                new Response.Listener<BookPageData>() {
                    @Override
                    public void onResponse(BookPageData bookPageData) {
                        // Code 1 renders the data. Code 20002 shows the empty layout and hides the
                        // list. Any other code shows the empty layout but leaves the list visible.
                        if (bookPageData.getCode() == 1) {
                            showBookData(bookPageData);
                            if (pageNo == 1) {
                                refreshLayout.onPullDownRefreshComplete();
                            } else {
                                refreshLayout.onPullUpRefreshComplete();
                            }
                        } else if (bookPageData.getCode() == 20002) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (emptyOnFailure) {
                            showEmptyView(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The indicator is completed even on failure, so the spinner does not stay
                // visible.
                if (pageNo == 1) {
                    refreshLayout.onPullDownRefreshComplete();
                } else {
                    refreshLayout.onPullUpRefreshComplete();
                }
                if (emptyOnFailure) {
                    showEmptyView(true);
                }
            }
        });
        // 20-second timeout with one retry. A backoff multiplier of 1.0 doubles the timeout, so
        // the retry waits up to 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(request);
    }

    /**
     * 显示考点详情Data
     */
    private void showBookData(BookPageData bookPageData) {
        // Assumes the response always carries a book. A sectioned book (is_section 1) shows
        // grouped packages as ExamPointTreeParent items; otherwise the paged package list is shown
        // flat as ExamPointSecondItem items. A new adapter replaces the previous one on each load.
        if (bookPageData.getBook().getIs_section() == 1) {
            if (bookPageData.getBook().getRlBookPackageList() != null && bookPageData.getBook().getRlBookPackageList().size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                List list = ItemFactory
                        .createItemList(bookPageData.getBook().getRlBookPackageList(),
                                ExamPointTreeParent.class);
                TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<ExamPointSecondItem>();
                adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                adapter.setDatas(list);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                // No packages in the chosen source shows the empty layout in place of the list.
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if(bookPageData.getBook().getPackagePage() != null && bookPageData.getBook().getPackagePage().getList().size() > 0){
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                List list = ItemFactory
                        .createItemList(bookPageData.getBook().getPackagePage().getList(),
                                ExamPointSecondItem.class);
                TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<ExamPointSecondItem>();
                adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                adapter.setDatas(list);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 无数据情况，显示空白页
     */
    private void showEmptyView(boolean isEmpty) {
        // Only toggles the empty layout. The list's visibility is left as it was.
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(ViewHolder holder, BaseItem item, int position) {
        // Assumes the clicked item's data is a PackagePageList; any other data type fails this
        // cast.
        PackagePageList packagePageList = (PackagePageList) item.getData();
        if (BaseApplication.getInstance().isLoggedIn()) {
            // A purchased package opens its details, with the id passed as a string. Otherwise the
            // whole package object is serialized to the purchase screen.
            if(packagePageList.getPackageBuyed()==1){
                Intent intent = new Intent(getActivity(), ExamPointDetailsActivity.class);
                intent.putExtra("id", String.valueOf(packagePageList.getId()));
                intent.putExtra("titleName", packagePageList.getTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }else{
                Intent intent = new Intent(getActivity(), BalanceExNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PackagePageList", packagePageList);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        } else {
            // Not logged in: shows a message and opens sign-in instead.
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reloads the same page with the category id last read in onCreateView or onResume.
        loadData(categoryId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }
}
