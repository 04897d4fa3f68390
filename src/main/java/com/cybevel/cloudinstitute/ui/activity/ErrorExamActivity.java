/*
 * Lists the chapters of a user's wrong-question or favourite items as a tree, chosen by the
 * exam_type extra. onCreate reads the type, sets up the views and sends a POST to the collect
 * endpoint for the logged-in user. JeaLightEmptyLayout shows the loading, empty or error state. A
 * successful response is turned into tree items in a RecyclerView, and tapping a chapter opens
 * ErrorTextActivity for type 0 or FavoritesActivity for type 1. On EventBus, a CollectEvent
 * reloads the list and an ErrorExamEvent opens a chapter the same way a tap does.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.event.CollectEvent;
import com.cybevel.cloudinstitute.event.ErrorExamEvent;
import com.cybevel.cloudinstitute.model.ExamModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:错题本/收藏夹首页
 */

public class ErrorExamActivity extends BaseActivity {
    private RecyclerView errorList;

    private TextView titleView;

    private ImageView backButton;

    private RelativeLayout addButtonContainer;
    private TextView signUpButton;
    private TextView emptyText;
    private JeaLightEmptyLayout emptyLayout;

    /**
     * Shown by the empty layout in its NO_DATA state. It stays empty for any type other than 0 or
     * 1.
     */
    private String emptyMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initViews, which picks the empty message from it.
        examType = getIntent().getIntExtra("exam_type", 0);

        setContentView(R.layout.activity_error_list_layout);

        initViews();
        initData();

        // Registered after the views exist because both event handlers use them; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        addButtonContainer = (RelativeLayout) findViewById(R.id.ll_center_add);
        addButtonContainer.setOnClickListener(this);

        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        // Both types set an empty title. The empty-state message differs by type and is also kept
        // in emptyMessage for later NO_DATA states.
        switch (examType) {
            case 0:
                titleView.setText("");
                emptyMessage = "\u505a\u9519\u7684\u9898\u4f1a\u51fa\u73b0\u5728\u8fd9\u91cc\u54e6~";
                emptyText.setText(emptyMessage);
                break;
            case 1:
                titleView.setText("");
                emptyMessage = "\u60a8\u6ca1\u6709\u6536\u85cf\u8fc7\u8003\u9898";
                emptyText.setText(emptyMessage);
                break;
            default:
                break;
        }
        errorList = (RecyclerView) findViewById(R.id.rl_errorexam);
        errorList.setLayoutManager(new GridLayoutManager(this, 6));
        errorList.setItemAnimator(new DefaultItemAnimator());
        signUpButton = (TextView) findViewById(R.id.iv_singup);
        signUpButton.setOnClickListener(this);
        signUpButton.setVisibility(View.GONE);
    }

    private void initData() {
        // Starts in the loading state. The reset listener runs the same request again whenever the
        // layout fires a reset.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {

                // 拉取列表
                loadErrorList();
            }
        });
        // Only page 1 is requested; nothing in this class changes currentPage afterwards.
        currentPage = 1;

        userId = BaseApplication.getInstance().getUserId();

        // With no logged-in user (an id of 0 or less), no request is sent and the layout stays in
        // its loading state.
        if (userId > 0) {
            // 拉取列表
            loadErrorList();
        }

    }

    /**
     * 拉取错题/收藏列表
     */
    private void loadErrorList() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        // Page, user id and type are all sent as strings, and type is the raw exam_type value.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("uid", String.valueOf(userId));
        params.put("type", String.valueOf(examType));
        params.put("", String.valueOf(1));
        GsonRequest<PageChapterBean> errorRequest = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.questionUserCollect1Url
                , PageChapterBean.class, params, new Response.Listener<PageChapterBean>() {
            @Override
            public void onResponse(PageChapterBean response) {
                ArrayList<CategoryListData> categoryList = response.getCategoryList();
                // The tree is shown only when code is 1 and at least one category came back. Any
                // other code, a null list or an empty list falls to NO_DATA with the stored
                // message.
                if (response.getCode() == 1 && categoryList != null && categoryList.size() > 0) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    showCategoryTree(response.getCategoryList());
                } else {
                    emptyLayout.setNoDataContent(emptyMessage);
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request switches the layout to its error state. The toast appears only
                // when HttpClient.handleError returns false.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);

                if (!HttpClient.handleError(error))
                    ToastUtil.showCustomToast(mContext, "");
            }
        });

        errorRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(errorRequest);


    }

    /**
     * Rebuilds the tree on each load. Items are created from the categories with
     * ExamTreeItemParent as the parent type, and a new adapter replaces the old one.
     */
    protected void showCategoryTree(ArrayList<CategoryListData> categoryList) {
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        errorList.setVisibility(View.VISIBLE);

        List<BaseItem> items = ItemFactory.createItemList(categoryList, ExamTreeItemParent.class);
        //进行树目录Adapter的初始化
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder holder, BaseItem item, int position) {
                // Login is checked at tap time, not at load. A logged-out user gets a toast and is
                // sent to the sign-in screen instead.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    // The item's data is cast to Chapter, so every clickable tree item must carry
                    // Chapter data.
                    Chapter chapter = (Chapter) item.getData();
                    switch (examType) {
                        case 0:
                            // Both targets receive chapter id, type and title as strings. Example:
                            // chapter id 15 under type 0 sends chapterId "15" and type "0" to
                            // ErrorTextActivity.
                            Intent errorintent = new Intent(mContext, ErrorTextActivity.class);
                            errorintent.putExtra("chapterId", String.valueOf(chapter.getId()));
                            errorintent.putExtra("type", String.valueOf(examType));
                            errorintent.putExtra("titleName", String.valueOf(chapter.getTitle()));
                            startActivity(errorintent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            break;
                        case 1:
                            Intent collectIntent = new Intent(mContext, FavoritesActivity.class);
                            collectIntent.putExtra("chapterId", String.valueOf(chapter.getId()));
                            collectIntent.putExtra("type", String.valueOf(examType));
                            collectIntent.putExtra("titleName", String.valueOf(chapter.getTitle()));
                            startActivity(collectIntent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil.showToastById(ErrorExamActivity.this, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(ErrorExamActivity.this);
                }
            }
        });

        adapter.setDatas(items);

        errorList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; super.onClick sees every click first.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus; any CollectEvent reloads page 1 of the list.
     */
    public void onEventMainThread(CollectEvent event) {
        if (event != null) {
            loadErrorList();
        }
    }

    /**
     * Opens a chapter with the same login check and extras as a tree tap, using the event's id and
     * title instead of an item's Chapter.
     */
    public void onEventMainThread(ErrorExamEvent event) {
        if (event != null) {
            if (BaseApplication.getInstance().isLoggedIn()) {
                switch (examType) {
                    case 0:
                        Intent errorintent = new Intent(mContext, ErrorTextActivity.class);
                        errorintent.putExtra("chapterId", String.valueOf(event.getId()));
                        errorintent.putExtra("type", String.valueOf(examType));
                        errorintent.putExtra("titleName", String.valueOf(event.getTitle()));
                        startActivity(errorintent);
                        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                        break;
                    case 1:
                        Intent collectIntent = new Intent(mContext, FavoritesActivity.class);
                        collectIntent.putExtra("chapterId", String.valueOf(event.getId()));
                        collectIntent.putExtra("type", String.valueOf(examType));
                        collectIntent.putExtra("titleName", String.valueOf(event.getTitle()));
                        startActivity(collectIntent);
                        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtil.showToastById(ErrorExamActivity.this, R.string.unlogin);
                ActivityNavigator.startSignInActivity(ErrorExamActivity.this);
            }
        }
    }

    /**
     * Holds the value read from the intent. For any type other than 0 or 1 the list still loads,
     * but taps and ErrorExamEvents open nothing.
     */
    private int examType;

    private int currentPage;

    private int userId;

}
