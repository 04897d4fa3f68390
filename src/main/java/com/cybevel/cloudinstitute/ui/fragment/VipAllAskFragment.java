/*
 * Shows all VIP questions in a pull-to-refresh list fed by TabFragmentVipModel, and opens
 * QuestionDetailVipActivity for a tapped item. load hands page, beginTime and the refresh flag to
 * the model. The model answers through loadAllMsgListSuccess or loadAllMsgListFailure, returning
 * the same flag. showAsks then replaces or appends the items. The model, page and beginTime are
 * protected so subclasses can reuse this flow.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.model.TabFragmentVipModel;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

/**
 * VIP专区"全部"标签: 所有VIP问答, 下拉刷新, 滑到底部加载下一页
 */
public class VipAllAskFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener, TabFragmentVipModel.LoadAllMsgListListener {
    protected TabFragmentVipModel model = new TabFragmentVipModel();
    /**
     * Reset to 1 on refresh and raised by one after each success.
     */
    protected int page = 1;
    /**
     * Taken from the last successful reply and passed to the model on every load, refreshes
     * included.
     */
    protected String beginTime;
    private PullToRefreshListView refreshListView;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Shared with the adapter and changed in place.
     */
    private ArrayList<AskContentData> asks = new ArrayList<>();
    private AskAnswerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_favorit_ex, container, false);
        ((TextView) rootView.findViewById(R.id.tv_empty)).setText("暂时没有问答");
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        // Pull-up loading is off; the next page loads when the list scrolls to its end.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(this);
        adapter = new AskAnswerAdapter(getActivity(), asks);
        refreshListView.getRefreshableView().setAdapter(adapter);
        refreshListView.getRefreshableView().setOnItemClickListener(this);
        emptyLayout = (JeaLightEmptyLayout) rootView.findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        load(true);
        return rootView;
    }

    /**
     * 供外层滚动容器判断列表位置
     */
    @Override
    public View getScrollableView() {
        return refreshListView == null ? null : refreshListView.getRefreshableView();
    }

    protected void load(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // The model calls back on this fragment, returning the refresh flag as flagDown.
        model.loadAllVipMsgList(refresh, page, beginTime, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(false);
    }

    @Override
    public void loadAllMsgListSuccess(boolean flagDown, AskIndexData data) {
        showAsks(flagDown, data);
    }

    @Override
    public void loadAllMsgListFailure(boolean flagDown) {
        showFailure();
    }

    protected void showAsks(boolean refresh, AskIndexData data) {
        if (refresh) {
            asks.clear();
        }
        // A missing page object or list adds nothing but is still handled as a success.
        ArrayList<AskContentData> list = data.getAskPage() == null ? null : data.getAskPage().getList();
        if (list != null) {
            asks.addAll(list);
        }
        // page grows even when nothing was added.
        page++;
        beginTime = data.getBeginTime();
        adapter.notifyDataSetChanged();
        emptyLayout.setErrorType(asks.isEmpty() ? JeaLightEmptyLayout.NO_DATA : JeaLightEmptyLayout.HIDE_LAYOUT);
        // Both indicators are reset because the same handler serves pull-down and scroll-load.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        // 每页20条, 不足一页说明没有更多
        refreshListView.setHasMoreData(list != null && list.size() >= 20);
    }

    protected void showFailure() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        // Items already loaded stay visible after a failed load; the error layout appears only
        // when nothing is shown.
        if (asks.isEmpty()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), QuestionDetailVipActivity.class);
        // The item comes from the adapter at the tapped position and travels as an extra.
        intent.putExtra("AskContentData", adapter.getAskContent(position));
        startActivity(intent);
    }
}
