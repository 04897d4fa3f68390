/*
 * Shows the topic square in a pull-to-refresh list: the response is parsed with Gson into a
 * TopicListBean and then flattened into rows. On page 1 the rows start with the newest topic and a
 * 热门话题 label row, told apart by their view type, and the topic list follows. Each request carries
 * a fixed page value and the category id from the application. The status flags mark success by
 * code 1 and emptiness by both sources being absent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TopicListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 话题广场
 */
public class TopicListActivity extends BasePullToListViewActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);

        TopicListAdapter adapter = new TopicListAdapter(getItems(), this);
        setAdapter(adapter);

        View rootView = getWindow().getDecorView();
        initTitleBar(rootView);
        reload(false);
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar(View rootView) {
        getTitleBar().setTitle("话题广场");
        //去除编辑
        LinearLayout linearEdit = (LinearLayout) rootView.findViewById(R.id.linear_edit);
        // The reused activity_timeline_detail layout has an edit area, and it is hidden here.
        linearEdit.setVisibility(View.GONE);
    }

    @Override
    public Object parseResponse(String responseBody) {
        return parseTopicList(responseBody);
    }

    /**
     * 获取话题列表
     */
    public ArrayList<TopicListBean.TopicListBeanInner> buildItemList(TopicListBean topicListBean) {
        // Example: page 1 with a newest topic and 5 topics gives 7 rows (newest, label, then the 5
        // topics), while page 2 gives just the 5 topics. If the topic list is null, the result is
        // null even when the newest topic was added.
        ArrayList<TopicListBean.TopicListBeanInner> itemList = new ArrayList<>();
        ArrayList<TopicListBean.TopicListBeanInner> list = topicListBean.getTopicList();

        TopicListBean.TopicListBeanInner newestBean = topicListBean.getNewest(); //最新
        int selectedTabIndex = getCurrentPage();
        // The newest topic and the label row appear only when getCurrentPage() is 1, and the label
        // also needs at least one topic.
        if (selectedTabIndex == 1 && newestBean != null) {
            newestBean.setViewType(0);//置标志位为最新话题
            itemList.add(newestBean);
        }
        if(list != null){
            int size = list.size();
            if (selectedTabIndex == 1 && size > 0) {
                //添加热门话题text
                TopicListBean.TopicListBeanInner item = new TopicListBean.TopicListBeanInner();
                item.setViewType(1);//置标志位为热门话题text
                item.setName("热门话题");
                itemList.add(item);
            }
            if (size > 0) {
                //话题列表数据添加
                itemList.addAll(list);
            }
        } else {
            itemList = null;
        }
        return itemList;
    }

    @Override
    public List extractList(Object dataBean) {
        ArrayList<TopicListBean.TopicListBeanInner> itemList = buildItemList((TopicListBean) dataBean);
        return itemList;
    }

    /**
     * 数据将自动绑定，在这里你只需关心：从json串如何解析成相应的javabeen对象
     *
     * @param body json字符串
     */
    public TopicListBean parseTopicList(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, TopicListBean.class);
    }

    /**
     * 判断请求情况, 自定义Activity需要重写,
     * 其中 第一个参数boolean:请求是否成功,第二个参数boolean:返回的集合实体是否为空
     */
    public boolean[] getStatusFlags(TopicListBean topicListBean) {
        boolean status1 = false;
        boolean status2 = false;
        if (topicListBean != null) {
            if (topicListBean.getCode() == 1) {
                status1 = true;
            }
            // The second flag marks an empty result: a null bean, or one with neither a newest
            // topic nor a topic list. A non-null but empty list does not count as empty here.
            if (topicListBean.getNewest() == null && topicListBean.getTopicList() == null) {
                status2 = true;
            }
        } else {
            status2 = true;
        }
        boolean[] status = new boolean[]{status1, status2};
        return status;
    }

    /**
     * 判断请求情况
     */
    @Override
    public boolean[] checkResponse(Object beanObject) {
        TopicListBean topicListBean = (TopicListBean) beanObject;
        boolean[] flags = getStatusFlags(topicListBean);
        return flags;
    }

    /**
     * 请求的链接
     */
    @Override
    public String getRequestUrl() {
        return ApiUrls.topicSquareUrl;
    }

    /**
     * HTTP请求参数
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        // page is always sent as "1", whatever getCurrentPage() returns.
        paramsMap.put("page", "1");
        paramsMap.put("category_id", String.valueOf(categoryId));
        return paramsMap;
    }

    @Override
    public String getEmptyContent() {
        return "暂无话题";
    }
}
