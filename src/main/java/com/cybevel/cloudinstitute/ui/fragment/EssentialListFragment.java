/*
 * Shows a paged pull-to-refresh list of essential posts in one of two modes, chosen by the "type"
 * argument. Mode 0 loads the essential list and pages by audit time; mode 1 loads the rank list.
 * The fragment supplies the request URL, parameters, JSON parsing, status check and list
 * extraction through overridden hooks. In onViewCreated it registers for bus events, reads the
 * mode, attaches the adapter and starts the first load, then unregisters in onDestroy. Event
 * handlers either reload the whole list or patch counts on matching rows.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EssentialListAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.EssentialTabFreshEvent;
import com.cybevel.cloudinstitute.event.PublishEssentialSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class EssentialListFragment extends PullToListFragment<EssentialListData, EssentialListData.DataBean.ListBean> {

    /**
     * Audit time of the last loaded item in mode 0, sent as beginTime so the next page continues
     * after it; it keeps its old value when the list has no items.
     */
    private String auditTime;
    /**
     * Stays -1 until readTypeArgument runs; -1 falls back to the essential URL and its empty text.
     */
    private int listType = -1;//0-精华，1-周榜

    public static EssentialListFragment newInstance(int type) {
        Bundle args = new Bundle();
        EssentialListFragment fragment = new EssentialListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // Must run before reload, because the first request's URL and params depend on listType.
        readTypeArgument();
        setAdapter(new EssentialListAdapter(context, getItems(), R.layout.item_essential));
        reload(false);
        getListView().setOnItemClickListener(this);
    }

    private void readTypeArgument() {
        Bundle args = getArguments();
        if(args != null) {
            // Bundle.getInt returns 0 for a missing key, which selects mode 0.
            listType = args.getInt("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Any value other than 1, including -1, keeps the essential list URL.
     */
    private String getListUrl() {
        String url = ApiUrls.essentialListUrl;
        if (this.listType == 0) {
            url = ApiUrls.essentialListUrl;
        } else if (this.listType == 1) {
            url = ApiUrls.essentialRankListUrl;
        }
        return url;
    }

    @Override
    public String getUrl() {
        return getListUrl();
    }

    @Override
    public List parseList(EssentialListData listData) {
        // A missing body or data block yields null rather than an empty list.
        if (listData == null) {
            return null;
        }

        EssentialListData.DataBean dataBean = listData.getData();
        if (dataBean == null) {
            return null;
        }

        List<EssentialListData.DataBean.ListBean> list = dataBean.getList();
        return list;
    }

    @Override
    public EssentialListData parseResponse(String json) {
        Gson gson = GsonUtil.getGson();
        return gson.fromJson(json, EssentialListData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();

        int currentPage = getPage();
        // Only mode 0 pages by time: with 15 items loaded, the 15th item's audit_time becomes
        // beginTime for the next request.
        if (listType == 0) {
            List<EssentialListData.DataBean.ListBean> items = getItems();
            if (items != null) {
                int size = items.size();
                if (size >= 1) {
                    EssentialListData.DataBean.ListBean listBean = items.get(size - 1);
                    if (listBean != null) {
                        auditTime = listBean.getAudit_time();
                    }
                }
            }
        }

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("pageSize", String.valueOf(15));
        // Page 1 sends only uid and pageSize; later mode-0 pages add type=1 and beginTime when it
        // is not blank. Mode 1 sends no paging fields.
        if (listType == 0 && currentPage != 1) {//精华第一选项
            params.put("type", String.valueOf(1));
            if (!StringUtils2.isBlank(auditTime)) {
                params.put("beginTime", auditTime);
            }
        }
        return params;
    }

    @Override
    public boolean[] parseStatus(EssentialListData response) {
        // The first flag marks success when the code is 1 or 20002; the second is always false.
        boolean[] check = new boolean[2];
        check[0] = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        check[1] = false;
        return check;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onItemClick(parent, v, position, id);
    }


    /**
     * A reference match means the sender changed this very object, so only the row is redrawn and
     * the loop stops. Otherwise every item with the same id copies praise, browse and message
     * counts, and the loop keeps going.
     */
    public void onEventMainThread(EssentialItemUpdateEvent event) {
        EssentialListData.DataBean.ListBean updateItem = event.getItem();
        if (updateItem == null) {
            return;
        }

        int uid = BaseApplication.getInstance().getUserId();
        for (int i = 0; i < getItems().size(); i++) {
            EssentialListData.DataBean.ListBean eBean = getItems().get(i);
            if (eBean == updateItem) {
                refreshItem(i);
                return;
            }
            if (eBean.getId() == updateItem.getId()) {
                eBean.setPraise_count(updateItem.getPraise_count());
                eBean.setBrowse_count(updateItem.getBrowse_count());
                eBean.setMsg_count(updateItem.getMsg_count());
                refreshItem(i);
            }
        }
    }

    @Override
    public String getEmptyText() {
        // Any mode other than 1 shows the mode 0 text.
        if (listType == 0) {
            return "暂无干货";
        } else if (listType == 1) {
            return "暂未公布";
        }

        return "暂无干货";
    }

    public void onEventMainThread(EssentialListFreshEvent event) {
        reload(false);
    }

    public void onEventMainThread(PublishEssentialSuccessEvent event) {
        reload(false);
    }

    /**
     * Reloads only when the list is null or empty, leaving a populated list untouched.
     */
    public void onEventMainThread(EssentialTabFreshEvent event) {
        List<EssentialListData.DataBean.ListBean> items = getItems();
        if (items != null) {
            if (items.size() <= 0) {
                reload(false);
            }
        } else {
            reload(false);
        }
    }
}
