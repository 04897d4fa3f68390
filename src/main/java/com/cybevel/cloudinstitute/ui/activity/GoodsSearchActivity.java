/*
 * Searches goods by a keyword typed into the search box and lists the results, building on
 * BasePullToListViewActivity. The overrides give that base class the request URL and parameters,
 * the JSON parsing, a success check and the extraction of the item list. The results fill an
 * adapter backed by getItems(). A search starts only when the keyboard's search action is pressed
 * with a non-blank keyword. That keyword is kept in a field, so later requests send it again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsSearchActivity extends BasePullToListViewActivity {
    private GoodsListAdapter adapter10;

    private EditText searchEdit;
    private TextView cancelView;

    private String keyword;

    @Override
    public Object parseResponse(String jsonData) {
        return parseGoodsListData(jsonData);
    }

    @Override
    public List extractList(Object data) {
        return getGoodsList((GoodsListData) data);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return getResultFlags((GoodsListData) response);
    }

    /**
     * Pull-down refresh is turned off; new results come only from the search action.
     */
    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initAdapter();
        setAdapter(adapter10);
    }

    private void initView() {
        getListView().setDivider(null);
        searchEdit = (EditText) findViewById(R.id.editSchoolSearch);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelView.setVisibility(View.VISIBLE);
            }
        });
        // The empty view starts hidden, so nothing is shown before the first search.
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when the search action is handled with a non-blank keyword.
                // Otherwise it returns false, so the editor falls back to its own handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    if (!StringUtils2.isBlank(keyword)) {
                        reload(false);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.goodsSearchUrl;
    }

    private void initAdapter() {
        adapter10 = new GoodsListAdapter(mContext, getItems(), R.layout.item_data_list);
    }

    /**
     * Returns null when the goods wrapper or its list is missing. The cast holds for parsed data
     * because Gson builds List fields as ArrayList.
     */
    public List<GoodsListData.GoodsBean.ListBean> getGoodsList(GoodsListData bean) {
        GoodsListData.GoodsBean bean1 = bean.getGoods();
        if (bean1 == null) {
            return null;
        } else {
            List<GoodsListData.GoodsBean.ListBean> list = bean1.getList();
            if (list == null) {
                return null;
            } else {
                return (ArrayList<GoodsListData.GoodsBean.ListBean>) list;
            }
        }
    }

    public GoodsListData parseGoodsListData(String jsonData) {
        return GsonUtil.getGson().fromJson(jsonData, GoodsListData.class);
    }

    /**
     * key_word is left out while the keyword is null or blank, so such a request carries only uid.
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        if (!StringUtils2.isBlank(keyword)) {
            params.put("key_word", keyword);
        }
        params.put("uid", String.valueOf(userId));
        return params;
    }

    /**
     * Both code 1 and code 20002 count as success. hasMore is always false, so the second flag
     * never reports another page.
     */
    public boolean[] getResultFlags(GoodsListData response) {
        boolean hasMore = false;
        boolean success = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        return new boolean[]{success, hasMore};
    }
}
