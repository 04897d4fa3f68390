/*
 * Loads the logged-in user's chapter categories through ChapterCategoryPresenter and shows them as
 * an expandable tree in a six-column grid. onViewCreated prepares the recycler view and then asks
 * the presenter for chapters by user id. The presenter answers through the CategoryCallback
 * methods, and only onCategoriesLoaded acts on the answer. Each load builds a new
 * TreeRecyclerAdapter. Tapping an item opens FavoriteExamPoDetails for its chapter when logged in,
 * or the sign-in screen otherwise.
 */
package com.cybevel.yidian.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.databinding.ErrorExamBaseBinding;
import com.cybevel.cloudinstitute.model.FavoritePointModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.ui.activity.FavoriteExamPoDetails;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.teacher.R;
import com.cybevel.yidian.network.ChapterCategoryPresenter;
import com.cybevel.yidian.network.callback.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏题目的考点列表
 */
public class FavoriteExamPointFragment extends BaseDataBindingFragment<ErrorExamBaseBinding> implements ApiCallbacks.CategoryCallback {

    /**
     * Created in onViewCreated with this fragment as the callback target for its results.
     */
    private ChapterCategoryPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout manager and animator are set before the request, so the adapter attached when
        // data arrives has a layout manager to lay out its items.
        initRecyclerView();
        int userId = BaseApplication.getInstance().getUserId();
        presenter = new ChapterCategoryPresenter(this);
        presenter.loadChapters(String.valueOf(userId));
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_point_layout;
    }

    /**
     * Top-level categories become ExamTreeItemParent items through ItemFactory. The new adapter
     * replaces any adapter set by an earlier load instead of updating it.
     */
    @Override
    public void onCategoriesLoaded(ArrayList<CategoryListData> categoryList) {
        // The list is made visible only here, so a failed load leaves its visibility as it was.
        binding.recyclerView.setVisibility(View.VISIBLE);
        List itemList = ItemFactory.createItemList(categoryList, ExamTreeItemParent.class);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<>();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder holder, BaseItem item, int positon) {
                boolean login = BaseApplication.getInstance().isLoggedIn();
                if (login) {
                    // The cast assumes every tapped item carries a Chapter as its data, at
                    // whatever level of the tree it sits.
                    Chapter chapter = (Chapter) item.getData();
                    Logger.logInfo(chapter.toString());
                    Intent intent = new Intent(context, FavoriteExamPoDetails.class);
                    // The id and the title are sent as strings; a null title arrives as the text
                    // "null".
                    intent.putExtra("id", String.valueOf(chapter.getId()));
                    intent.putExtra("titleName", String.valueOf(chapter.getTitle()));
                    startActivity(intent);
                } else {
                    ToastUtil.showToastById(context, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(context);
                }
            }
        });
        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        adapter.setDatas(itemList);
        binding.recyclerView.setAdapter(adapter);
        // The notify is skipped only when the list is both not idle and computing a layout; either
        // condition on its own lets it run.
        if (binding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !binding.recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both callbacks are empty, so a failed load shows no message and leaves the screen unchanged.
     */
    @Override
    public void onCategoriesFailed() {

    }

    @Override
    public void onCategoriesFinished() {

    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }
}
