/*
 * Lists the chapters of the user's favorites as an expandable tree in a six-column grid, loaded
 * through PageChapterPresenter. onViewCreated prepares the recycler view and then requests
 * chapters by the logged-in user's id. The presenter replies through the CategoryCallback methods,
 * and only onCategoriesLoaded acts on the reply: it builds a new TreeRecyclerAdapter from the
 * categories. Tapping a chapter opens FavoritesActivity filtered to that chapter when logged in,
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
import com.cybevel.cloudinstitute.ui.activity.FavoritesActivity;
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
import com.cybevel.yidian.network.PageChapterPresenter;
import com.cybevel.yidian.network.callback.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的考点
 */
public class FavoritePointFragment extends BaseDataBindingFragment<ErrorExamBaseBinding> implements ApiCallbacks.CategoryCallback {

    /**
     * Built in onViewCreated with this fragment as the receiver of its category callbacks.
     */
    private PageChapterPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before the request so the grid layout manager is in place when the loaded adapter
        // is attached.
        initRecyclerView();
        int userId = BaseApplication.getInstance().getUserId();
        presenter = new PageChapterPresenter(this);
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
     * Each call makes a new adapter from the categories, with ExamTreeItemParent as the item type
     * for top-level entries, and replaces whatever adapter was there.
     */
    @Override
    public void onCategoriesLoaded(ArrayList<CategoryListData> categoryList) {
        // Visibility is set only on success; the failure callback leaves the list as it was.
        binding.recyclerView.setVisibility(View.VISIBLE);
        List itemList = ItemFactory.createItemList(categoryList, ExamTreeItemParent.class);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<>();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder holder, BaseItem item, int positon) {
                boolean login = BaseApplication.getInstance().isLoggedIn();
                if (login) {
                    // The cast requires the tapped item's data to be a Chapter, whichever level of
                    // the tree it comes from.
                    Chapter chapter = (Chapter) item.getData();
                    Logger.logInfo(chapter.toString());
                    Intent intent = new Intent(context, FavoritesActivity.class);
                    // The chapter id, the fixed type "1" and the title are all sent as strings; a
                    // null title becomes the text "null".
                    intent.putExtra("chapterId", String.valueOf(chapter.getId()));
                    intent.putExtra("type", String.valueOf(1));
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
        // Notifying is skipped only when the list is both scrolling or settling and computing a
        // layout at the same moment.
        if (binding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !binding.recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing happens on failure or finish: no message, and no change to visibility.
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
