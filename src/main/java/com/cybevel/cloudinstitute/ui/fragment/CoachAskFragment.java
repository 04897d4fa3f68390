/*
 * Shows a paged list of questions asked under one exam point and opens ExameVipReply for a tapped
 * item. Requests go by POST through HttpClient. A pull-down calls load(true), which restarts at
 * page 1 and replaces the list. Scrolling to the end calls load(false), which appends the next
 * page and sends back the beginTime from the last reply. The page, beginTime and asks fields are
 * shared by every load, and the adapter reads asks directly; subclasses change only the endpoint
 * and the reply type through getUrl and getAskType.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseTabFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 私教页"问答"标签: 该考点下的提问列表, 点击进入回复页
 */
@SuppressLint("ValidFragment")
public class CoachAskFragment extends BaseTabFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {
    /**
     * Exam point id sent as testitemsId; only the constructor sets it.
     */
    private String testItemsId;
    /**
     * Next page to request. A refresh resets it to 1, and each successful reply raises it by one,
     * so after a refresh loads page 1 the next scroll-load asks for page 2.
     */
    private int page = 1;
    /**
     * Taken from the last successful reply and sent back only with append loads, never with a
     * refresh.
     */
    private String beginTime;
    private PullToRefreshListView refreshListView;
    private JeaLightEmptyLayout emptyLayout;
    /**
     * Backing list shared with the adapter and changed in place, so notifyDataSetChanged is enough
     * to redraw it.
     */
    private List<AskPage> asks = new ArrayList<>();
    private AskAdapter adapter;

    public CoachAskFragment(String id, String titleName, int index) {
        this.testItemsId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_favorit_ex, container, false);
        ((TextView) rootView.findViewById(R.id.tv_empty)).setText("暂时没有问答");
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        // Pull-up loading is off; the next page is requested when the list scrolls to its end
        // instead.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(this);
        adapter = new AskAdapter(getActivity(), asks);
        refreshListView.getRefreshableView().setAdapter(adapter);
        refreshListView.getRefreshableView().setOnItemClickListener(this);
        emptyLayout = (JeaLightEmptyLayout) rootView.findViewById(R.id.error_layout);
        // The loading state stays until the first reply replaces it with NO_DATA, HIDE_LAYOUT or
        // NETWORK_ERROR.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        load(true);
        return rootView;
    }

    protected String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.testItemsListUrl;
    }

    /**
     * 回复页的类型: 1为VIP问答
     */
    protected int getAskType() {
        return 0;
    }

    private void load(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("testitemsId", String.valueOf(testItemsId));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!refresh && beginTime != null) {
            params.put("beginTime", beginTime);
        }
        HttpClient.request(getUrl(), params, new HttpClient.ResponseListener<TestitemsAskBean>() {
            @Override
            public void onResponse(TestitemsAskBean bean) {
                // Codes 1 and 20002 both count as success. A null bean or any other code goes
                // through the error path, which shows NETWORK_ERROR only while the list is still
                // empty.
                if (bean == null || (bean.getCode() != 1 && bean.getCode() != 20002)) {
                    onErrorResponse(null);
                    return;
                }
                // The list is cleared only after a successful reply, so a failed refresh leaves
                // the old items on screen.
                if (refresh) {
                    asks.clear();
                }
                List<AskPage> list = bean.getTestitemsAskPage() == null ? null : bean.getTestitemsAskPage().getList();
                if (list != null) {
                    asks.addAll(list);
                }
                // page advances even when the returned list is null or empty.
                page++;
                beginTime = bean.getBeginTime();
                adapter.notifyDataSetChanged();
                emptyLayout.setErrorType(asks.isEmpty() ? JeaLightEmptyLayout.NO_DATA : JeaLightEmptyLayout.HIDE_LAYOUT);
                // Any non-empty page counts as having more; only an empty or missing page stops
                // further scroll-loads.
                refreshListView.setHasMoreData(list != null && !list.isEmpty());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (asks.isEmpty()) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onAfter() {
                // HttpClient runs onAfter after both success and error, so both refresh indicators
                // are reset either way.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        });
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ExameVipReply.class);
        // The tapped position indexes asks. The id is sent as a string, and the type extra comes
        // from getAskType: 0 here, 1 in VipCoachFragment.
        intent.putExtra("askId", String.valueOf(asks.get(position).getId()));
        intent.putExtra("type", getAskType());
        startActivity(intent);
    }
}
