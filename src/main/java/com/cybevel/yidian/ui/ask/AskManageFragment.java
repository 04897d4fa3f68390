/*
 * Shows a refreshable list of the user's asks of one kind, picked by the integer given to
 * newInstance. onViewCreated reads that integer, attaches an AskManageAdapter and reloads.
 * buildParams sends the integer and the logged-in user's id to the ask-by-type URL. The base class
 * is handed three hooks: parseResponse turns the JSON into an AskManageBean, checkResponse turns
 * it into success and empty flags, and parseList pulls out the items.
 */
package com.cybevel.yidian.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.ClickTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.teacher.R;
import com.cybevel.yidian.adapter.AskManageAdapter;
import com.cybevel.yidian.config.ApiUrls;
import com.cybevel.yidian.data.AskManageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 管理提问列表
 */
public class AskManageFragment extends RefreshListFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Sent by buildParams as the "type" parameter; it stays 0 until onViewCreated reads it from
     * the arguments.
     */
    private int type;

    @Override
    public List parseList(Object bean) {
        return getItems((AskManageBean) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return getStatusFlags((AskManageBean) bean);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    /**
     * Stores the kind under the "type" key, the same key onViewCreated reads back. A fragment
     * built any other way has no arguments and never loads.
     */
    public static AskManageFragment newInstance(int type) {
        AskManageFragment fragment = new AskManageFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments this returns before an adapter is attached or a request is made, so
        // the list stays empty.
        if (bundle == null) {
            return;
        }
        // Read before reload below, because the request that buildParams builds needs it.
        type = bundle.getInt("type");


        AskManageAdapter adapter = new AskManageAdapter(context, R.layout.item_tv_ask, getDataList());
        adapter.setOnItemChildClickListener(this);
        setAdapter(adapter);
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.askByTypeListUrl;
    }

    /**
     * Returns null for a null bean; otherwise returns the list nested under the bean's data.
     */
    public List<AskManageBean.AskManageData.AskManage> getItems(AskManageBean bean) {
        if (bean == null) {
            return null;
        }
        List<AskManageBean.AskManageData.AskManage> askManages = bean.getData().getItems();
        return askManages;
    }

    public AskManageBean parseBean(String response) {
        return GsonUtil.getGson().fromJson(response, AskManageBean.class);
    }

    @Override
    public HashMap<String, String> buildParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("userId", String.valueOf(userId));
        return paramsMap;
    }

    /**
     * Returns {success, empty}. Code 1 or 20002 counts as success, and empty means a bean arrived
     * without data. For example, code 20002 with no data gives {true, true}, and a null bean gives
     * {false, false}.
     */
    public boolean[] getStatusFlags(AskManageBean mbean) {
        boolean success = mbean != null && (mbean.getCode() == 1 || mbean.getCode() == 20002);
        boolean empty = mbean != null && mbean.getData() == null;
        return new boolean[]{success, empty};
    }

    /**
     * item子项的点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AskManageBean.AskManageData.AskManage askBean = (AskManageBean.AskManageData.AskManage) adapter.getItem(position);
        if (askBean == null) {
            return;
        }
        // Only taps on the row's root view count; clicks on other child views do nothing.
        if (view.getId() == R.id.linearAskRoot) {

            // 只有审核通过的题目可以点击
            if (askBean.getAuditStatus() == 1) {

                // The click is reported for every approved ask, including type 7 ones, which then
                // open nothing.
                ClickTracker.reportEvent("bkt_interestlearning_qamanage_qacell_click");
                if (askBean.getType() != 7) {
                    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("askId", String.valueOf(askBean.getId()));
                    getActivity().startActivity(intent);
                }
            }
        }
    }
}
