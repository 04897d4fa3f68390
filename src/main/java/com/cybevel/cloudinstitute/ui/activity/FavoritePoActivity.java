/*
 * Shows the signed-in user's favourited exam points as an expandable list of category groups
 * fetched with a Volley POST. onCreate reads the current category id, binds the views, then
 * loadData either requests the list or shows the empty layout when no user id is set, and onResume
 * requests it again. The response callback switches between the add/empty layout and the list
 * through setEmptyState, and showCategories moves a group holding the current category to the top
 * before expanding group 0. Group clicks expand or collapse with animation, an expanded group
 * collapses every other one, and child clicks open the detail screen only when logged in.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryExpandAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.CustomListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏 考点
 *
 */
public class FavoritePoActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupClickListener {
    //中间的添加
    private RelativeLayout addLayout;
    /**
     * Loading and error indicator: it starts as NETWORK_LOADING and the request callbacks switch
     * it to HIDE_LAYOUT or NETWORK_ERROR.
     */
    private JeaLightEmptyLayout errorLayout;
    private ImageView backView;
    private TextView titleView;
    private TextView signUpView;
    /**
     * Current category id, read in onCreate before loading; it is used only to pick which group is
     * moved to the top.
     */
    private int categoryId;
    private TextView emptyView;

    /**
     * Sent as the "page" form field; both loadData and onResume set it to 1, so only the first
     * page is requested.
     */
    private int page;
    /**
     * Set in loadData; a value of zero or less is treated as not signed in.
     */
    private int userId;

    private CustomListView listView;
    private CategoryExpandAdapter adapter;

    /**
     * Must run after setContentView, because every lookup here goes through the inflated layout.
     */
    private void initView() {

        addLayout = (RelativeLayout) findViewById(
                R.id.ll_center_add);
        addLayout.setOnClickListener(this);
        errorLayout = (JeaLightEmptyLayout) findViewById(
                R.id.error_layout);
        // Shows the loading state until the first response or error arrives.
        errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        backView = (ImageView) findViewById(
                R.id.zhuce1_back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(
                R.id.tv_title);
        signUpView = (TextView) findViewById(
                R.id.iv_singup);
        signUpView.setOnClickListener(this);
        titleView.setText("收藏考点");
        emptyView = (TextView) findViewById(
                R.id.tv_empty);
        emptyView.setText("咦,你还没有收藏过考点呢");
        signUpView.setVisibility(View.GONE);
        listView = (CustomListView) findViewById(
                R.id.lv_favorite);
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delegates to BaseActivity first; only the back arrow is handled here, and it finishes
        // the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:// 返回
                finish();
                break;
        }
    }

    /**
     * 网络请求数据源
     */
    private void loadData() {
        page = 1;
        userId = BaseApplication.getInstance().getUserId();
        // Without a positive user id, no request is sent and the add/empty layout is shown
        // instead.
        if (userId > 0) {
            setEmptyState(false);
            requestFavorites();
        } else {
            setEmptyState(true);
        }
    }

    private void requestFavorites() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();

        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(userId));

        // The POST sends the form fields page and uid, and the body is parsed into
        // PageChapterBean.
        GsonRequest<PageChapterBean> request = new GsonRequest<>(Request.Method.POST,
                "http://service.example/api/testitems/user_collect", PageChapterBean.class, params,
                new Response.Listener<PageChapterBean>() {
                    @Override
                    public void onResponse(PageChapterBean response) {
                        errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        // The list is shown only when code is 1 and the category list is non-null
                        // and non-empty; any other result goes to the empty state.
                        if (response.getCode() == 1
                                && response.getCategoryList() != null
                                && response.getCategoryList().size() > 0) {
                            setEmptyState(false);
                            showCategories(response.getCategoryList());
                        } else {
                            Logger.logInfo(TAG, "onResponse----BAD");
                            setEmptyState(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the screen shows a toast and falls back to the empty state.
                errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                ToastUtil.showCustomToast(mContext,
                        "获取信息失败,请检查网络!");
                setEmptyState(true);
            }
        });

        request.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(request);
    }

    /**
     * The caller guarantees that data is non-empty, which keeps the expandGroup(0) call below
     * valid.
     */
    protected void showCategories(ArrayList<CategoryListData> data) {
        errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

        // move the group that contains the current category to the top
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getChapterList().size(); j++) {
                Chapter c = (Chapter) data.get(i).getChapterList().get(j);
                // Example: with groups A, B and C where a chapter of C has categoryId, C is
                // removed and inserted at 0, giving C, A, B.
                if (categoryId == c.getCategory_id()) {
                    CategoryListData d = data.get(i);
                    data.remove(i);
                    data.add(0, d);
                }
            }
        }

        adapter = new CategoryExpandAdapter(FavoritePoActivity.this,
                data);
        listView.setAdapter(adapter);
        // Opens the first group, which is the reordered current-category group when a match was
        // found.
        listView.expandGroup(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_list_layout);
        // Read before loadData so that the reordering in showCategories can use it.
        categoryId = BaseApplication.getInstance().getCategoryId();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Fetches the list again each time the screen returns to the foreground, using the userId
        // stored by loadData.
        requestFavorites();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // 判断展开一个group的时候收起前一个展开的group
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Collapses every group except the one just expanded, so at most one stays open; this
            // relies on the adapter being set, which happens before any group can expand.
            if (i != groupPosition) {
                listView.collapseGroupWithAnimation(i);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Only logged-in users open the detail screen, which receives the child's id and title as
        // strings; others see a toast and are sent to sign in.
        if (BaseApplication.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, FavoriteExamPoDetails.class);
            intent.putExtra("id", String.valueOf(adapter.getChildItem(groupPosition, childPosition).getId()));
            intent.putExtra("titleName", String.valueOf(adapter.getChildItem(groupPosition, childPosition).getTitle()));
            startActivity(intent);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            ToastUtil.showToastById(this, R.string.unlogin);
            ActivityNavigator.startSignInActivity(this);
        }

        // Returning true marks the click as consumed.
        return true;
    }

    /**
     * The two states are opposites: empty shows addLayout and hides the list and indicator,
     * non-empty does the reverse.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            addLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Toggles with the animated expand and collapse, and returns true so the default
        // non-animated toggle is skipped.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroupWithAnimation(groupPosition);
        } else {
            listView.expandGroupWithAnimation(groupPosition);
        }
        return true;
    }
}
