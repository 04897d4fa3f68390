/*
 * Shows school search results handed in by the host activity and returns the one the user taps. A
 * keyword given through filterBy before any results exist is kept, then applied when
 * showSearchResults builds the adapter. Later keywords filter the adapter directly. A
 * SearchBaseEvent toggles the no-result text, and a tap sets the activity's result and closes it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SearchSchoolAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.databinding.RecyclerViewBaseBinding;
import com.cybevel.cloudinstitute.event.SearchBaseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//Activity容器中使用Fragment中进行搜索,设置监听过滤搜索结果
public class SearchSchoolFragment extends BaseDataBindingFragment<RecyclerViewBaseBinding> implements SearchSchoolAdapter.OnSchoolClickListener {
    /**
     * Latest results shown. It stays null until showSearchResults succeeds, and filterBy uses that
     * null to choose between storing and applying a keyword.
     */
    private ArrayList<SearchBaseEntity> entities;
    private String keyword;//用于数据未加载完成,用户点击搜索的关键字
    private SearchSchoolAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_school;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    private void registerEventBus() {
        // Registered in onViewCreated and unregistered in onDestroyView, so the tvNoResult event
        // handler can only run while views exist.
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();
    }

    //搜索结果显示
    public void showSearchResults(ArrayList<SearchBaseEntity> entities, boolean isShowAvatar) {
        // Null results or a detached fragment leave the current list and adapter untouched.
        if (entities == null || isDetached()) {
            return;
        }
        this.entities = entities;
        // Each call builds a fresh adapter over the new list, so earlier filter state is dropped
        // and the pending keyword is reapplied below.
        adapter = new SearchSchoolAdapter(getActivity(), entities, this);
        adapter.setShowAvatar(isShowAvatar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        if (keyword != null) {
            //使adapter进行一次过滤
            adapter.getFilter().filter(keyword);
        }
    }


    /**
     * 搜索过滤
     *
     * @param keyword 要过滤的关键字
     */

    public void filterBy(String keyword) {
        if (entities == null) {
            // Before results arrive, the keyword is only stored in lowercase. showSearchResults
            // filters with it once the adapter exists.
            this.keyword = keyword.toLowerCase();
        } else {
            // Once results exist, an empty keyword resets the filter to show every result.
            if (keyword != null) {
                // Any non-null keyword, empty or not, reaches the adapter's filter in lowercase. A
                // null keyword is ignored here.
                adapter.getFilter().filter(keyword.toLowerCase());
            }
        }
    }

    //接受显示null指示图
    public void onEventMainThread(SearchBaseEvent event) {
        if (event == null) {
            return;
        }
        // The flag alone decides the indicator: true shows it, and false hides it as INVISIBLE,
        // which keeps its layout space.
        if (event.isShowIndicate()) {
            binding.tvNoResult.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoResult.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity entity) {
        Intent returnIntent = new Intent();
        // The chosen entity goes back to the calling activity under the key searchBaseReturn with
        // RESULT_OK, and then the activity closes.
        returnIntent.putExtra("searchBaseReturn", entity);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

}
