/*
 * Shows the user's favorited exam points grouped by category in an expandable tree and opens the
 * chapter detail screen on tap. onCreate reads the current category, builds the views, starts
 * loadChapters and registers with EventBus; onDestroy unregisters. A successful response goes to
 * showCategories, which moves categories holding the current category id to the front and builds
 * tree items. A tap on a chapter, or a FavoritePointEvent, starts FavoriteExamPoDetails with the
 * id as a String plus the title, the form that screen parses.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.model.FavoritePointModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏考点
 */

public class FavoritePointActivity extends BaseActivity {
    private int userId;
    /**
     * Category the app currently has selected; categories containing it are moved to the top of
     * the tree.
     */
    private int categoryId;
    /**
     * Always 1: it is set only in initData and never advanced.
     */
    private int pageIndex;
    private ImageView backButton;
    private TextView titleView;
    private JeaEmptyLayout emptyLayout;
    private RelativeLayout addLayout;
    private RecyclerView recyclerView;
    private TextView signUpButton;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_list_layout);
        categoryId = BaseApplication.getInstance().getCategoryId();
        initViews();
        initData();
        // Paired with the unregister in onDestroy so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViews() {
        addLayout = findViewById(R.id.ll_center_add);
        addLayout.setOnClickListener(this);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnClickListener(this);
        backButton = findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("收藏考点");
        recyclerView = findViewById(R.id.rl_errorexam);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        signUpButton = (TextView) findViewById(R.id.iv_singup);
        signUpButton.setOnClickListener(this);
        emptyTextView = (TextView) findViewById(R.id.tv_empty);
        emptyTextView.setText("您没有收藏过考点");
        signUpButton.setVisibility(View.GONE);
    }

    private void initData() {
        pageIndex = 1;
        userId = BaseApplication.getInstance().getUserId();
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Without a positive user id no request is made and the loading state stays shown.
        if (userId > 0) {
            loadChapters();
        }
    }


    private void loadChapters() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<>();
        // Only page 1 is ever requested.
        map.put("page", String.valueOf(pageIndex));
        map.put("uid", String.valueOf(userId));
        GsonRequest r = new GsonRequest<PageChapterBean>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.testItemsUserCollectUrl,
                PageChapterBean.class, map,
                new Response.Listener<PageChapterBean>() {
                    @Override
                    public void onResponse(PageChapterBean bean) {
                        handleResponse(bean);
                    }

                    public void handleResponse(PageChapterBean bean) {
                        // Success needs code 1 and a non-empty category list; otherwise the
                        // no-data message is shown with its adjusted layout.
                        if (bean.getCode() == 1
                                && bean.getCategoryList() != null
                                && bean.getCategoryList().size() > 0) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            ArrayList<CategoryListData> categoryList = bean
                                    .getCategoryList();
                            showCategories(categoryList);
                        } else {
                            emptyLayout.setNoDataContent("您没有收藏过考点");
                            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                            adjustEmptyLayout();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HttpClient.handleError decides whether the error was already dealt with, and the
                // toast shows only when it returns false. The empty layout is hidden either way,
                // so the screen is left blank rather than showing an error state.
                if (!HttpClient.handleError(error)) {
                    ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
                }
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
        });
        r.setRetryPolicy(new RequestRetryPolicy());
        queue.add(r);
    }

    /**
     * Restyles the no-data view: no icon, a white background behind the content, and the content
     * centered horizontally 76dp from the top instead of in the middle. The cast requires the
     * content view to sit in a RelativeLayout.
     */
    private void adjustEmptyLayout() {
        emptyLayout.setIconVisibility(View.GONE);
        View contentView = emptyLayout.getLLContentView();
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Passing 0 as the subject clears the CENTER_IN_PARENT rule, so the top margin decides the
        // vertical position.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        layoutParams.topMargin = ScreenUtils.dpToPx(76f);
        contentView.requestLayout();
    }


    /**
     * Reorders categoryList in place, wraps it as tree items and sets a new adapter on every call.
     */
    protected void showCategories(ArrayList<CategoryListData> categoryList) {
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        recyclerView.setVisibility(View.VISIBLE);
        // Each category is checked against its chapter list first; its book package list is looked
        // at only when the chapter list is null or empty. Each matching category is moved to index
        // 0 in turn, so the last match ends up first: with [A, B, C] where B and C match, i=1
        // gives [B, A, C] and i=2 gives [C, B, A].
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getChapterList() != null
                    && categoryList.get(i).getChapterList().size() > 0) {
                for (int j = 0; j < categoryList.get(i).getChapterList().size(); j++) {
                    if (categoryId == categoryList.get(i).getChapterList().get(j).getCategory_id()) {
                        CategoryListData item = categoryList.get(i);//需要调整的项
                        // Removing at i and inserting at 0 shifts the entries before i up by one;
                        // the entries after i keep their places, so the outer loop goes on after i.
                        categoryList.remove(i);//删除
                        categoryList.add(0, item);//添加
                        // Leaves only the inner loop; one match is enough to move the category.
                        break;
                    }
                }
            } else if (categoryList.get(i).getRlBookPackageList() != null
                    && categoryList.get(i).getRlBookPackageList().size() > 0) {
                for (int j = 0; j < categoryList.get(i).getRlBookPackageList().size(); j++) {
                    if (categoryId == (categoryList.get(i).getRlBookPackageList().get(j).getCategory_id())) {
                        CategoryListData item = categoryList.get(i);//需要调整的项
                        categoryList.remove(i);//删除
                        categoryList.add(0, item);//添加
                        break;
                    }
                }
            }
        }
        // Each category becomes an ExamTreeItemParent tree item.
        List<BaseItem> mDatas = ItemFactory.createItemList(categoryList, ExamTreeItemParent.class);
        TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();
        treeRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, BaseItem item, int position) {
                if (BaseApplication.getInstance().isLoggedIn()) {
                    // The clicked item's data is cast to Chapter; any other data type throws
                    // ClassCastException here.
                    Chapter mChapter = (Chapter) item.getData();
                    Logger.logInfo(mChapter.toString());
                    Intent intent = new Intent(mContext, FavoriteExamPoDetails.class);
                    // Both extras go as Strings because FavoriteExamPoDetails reads id as a String
                    // and parses it; an id of 0 makes that screen finish.
                    intent.putExtra("id", String.valueOf(mChapter.getId()));
                    intent.putExtra("titleName", String.valueOf(mChapter.getTitle()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                } else {
                    ToastUtil.showToastById(FavoritePointActivity.this, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(FavoritePointActivity.this);
                }
            }
        });
        treeRecyclerAdapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        treeRecyclerAdapter.setDatas(mDatas);
        recyclerView.setAdapter(treeRecyclerAdapter);
        // Notification is skipped only while the list is both scrolling and computing a layout.
        if (recyclerView.getScrollState() == 0 || !recyclerView.isComputingLayout()) {
            treeRecyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called by EventBus on the main thread for each posted FavoritePointEvent while registered;
     * it opens the same detail screen as a tree click, with the same login check.
     */
    public void onEventMainThread(FavoritePointEvent event) {
        if (event != null) {
            if (BaseApplication.getInstance().isLoggedIn()) {
                Intent intent = new Intent(mContext, FavoriteExamPoDetails.class);
                intent.putExtra("id", String.valueOf(event.getId()));
                intent.putExtra("titleName", String.valueOf(event.getTitle()));
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            } else {
                ToastUtil.showToastById(FavoritePointActivity.this, R.string.unlogin);
                ActivityNavigator.startSignInActivity(FavoritePointActivity.this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the back button is handled here, and other
        // views fall to default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }
    }
}
