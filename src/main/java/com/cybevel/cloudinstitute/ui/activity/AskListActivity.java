/*
 * Shows a paged list of questions for one test item by overriding the request and parsing hooks of
 * BasePullToListViewActivity. Requests go to the test-items list URL with the item id, page, uid
 * and category. Each response is parsed with Gson into a TestitemsAskBean, accepted when its code
 * is 1 or 20002, and its inner page list is returned as the rows. The beginTime of the last parsed
 * page is sent with later pages. The header button opens AddAnswerAsk for this item, and the list
 * reloads when that returns; tapping a row opens QuestionDetailActivity with the ask id.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskPageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskAskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskListActivity extends BasePullToListViewActivity {
    /**
     * Read from the intent and 0 when absent. It is sent as testitemsId and handed to AddAnswerAsk
     * as "id".
     */
    private int testItemId;
    /**
     * Taken from each parsed response that has a page object. It is sent back only for pages after
     * the first.
     */
    private String beginTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        initViews();

        // The adapter is built over the base class's item list, so rows extracted later appear in
        // it.
        AskPageAdapter adapter = new AskPageAdapter(this, getItems());
        adapter.setCompatActivity(this);
        setAdapter(adapter);

        reload(false);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            testItemId = intent.getIntExtra("testItemId", 0);
        }
    }

    private void initViews() {
        ResourceUtil.setListDivider(getListView());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearShare);
        linearLayout.setOnClickListener(this);
        // The shared list layout is reused, with its header button relabeled for asking a
        // question.
        TextView textView = (TextView) findViewById(R.id.tvShareEssence);
        textView.setText("提问");

        getTitleBar().setTitle("问大家");
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.baseUrl + ApiUrls.testItemsListUrl;
    }

    /**
     * 解析AskPages
     *
     * @return List<AskPage>
     */
    public List<AskPage> parseAskPages(TestitemsAskBean bean) {
        // Returns null when the bean has no page object. In that case beginTime keeps its previous
        // value.
        TestitemsAskAskPage testitemsAskPage = bean.getTestitemsAskPage();
        if (testitemsAskPage == null) {
            return null;
        }
        beginTime = bean.getBeginTime();
        List<AskPage> askPageDatas = testitemsAskPage.getList();

        return askPageDatas;
    }

    /**
     * 解析Response
     *
     * @return TestitemsAskBean
     */
    public TestitemsAskBean parseResponse4(String response) {
        return GsonUtil.getGson().fromJson(response, TestitemsAskBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int uid = BaseApplication.getInstance().getUserId();
        int category_id = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap params = new HttpParamsMap();
        int page = getCurrentPage();

        params.put("testitemsId", String.valueOf(testItemId));
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(uid));
        params.put("category_id", String.valueOf(category_id));
        // Page 1 never sends beginTime, even when one is stored. Page 2 sends it only when the
        // stored value is non-blank.
        if (page > 1 && !StringUtils2.isBlank(beginTime)) {
            params.put("beginTime", String.valueOf(beginTime));
        }

        return params;
    }

    /**
     * 判断是否成功
     *
     * @return boolean[] ，0：请求是否成功，1：是否还有数据
     */
    public boolean[] isSuccess(TestitemsAskBean bean) {
        boolean isSuccess = false;

        if (bean != null) {
            // Both code 1 and code 20002 count as success. The second element of the result, which
            // means more data remains, is always false here.
            if (bean.getCode() == 1 || bean.getCode() == 20002)
                isSuccess = true;
        }
        return new boolean[]{isSuccess, false};
    }

    @Override
    public Object parseResponse(String response) {
        return parseResponse4(response);
    }

    @Override
    public List extractList(Object body) {
        return parseAskPages((TestitemsAskBean) body);
    }

    @Override
    public boolean[] checkResponse(Object body) {
        return isSuccess((TestitemsAskBean) body);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.linearShare:
                Intent intent = new Intent(mContext, AddAnswerAsk.class);
                intent.putExtra("id", String.valueOf(testItemId));
                // Request code 0 is what onActivityResult matches. It reloads for that code
                // whatever the result code, so the list refreshes even after a cancel.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                reload(false);
                break;
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        ArrayList<AskPage> askPageList = (ArrayList<AskPage>) getItems();
        if (askPageList != null) {
            // position is used directly as the index into the adapter's item list. A null row is
            // skipped.
            AskPage askPage = askPageList.get(position);
            if (askPage != null) {
                int askId = askPage.getId();

                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                // The ask id is passed as a String extra.
                intent.putExtra("askId", String.valueOf(askId));
                startActivity(intent);
            }
        }
    }
}
