/*
 * Shows the share posts of one topic in a pull-to-refresh list, with a header naming the topic and
 * a button for posting a new share. The topic id and title come from the launching Intent and are
 * used by the header, the request parameters and the share screen's extras. The overridden hooks
 * supply the request URL and parameters, parse the JSON body with Gson into a ShareListBean,
 * report its status flags and pull out the timeline list. While the activity is alive it is
 * registered on EventBus, so updates to a post made elsewhere are copied into the matching rows.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ShareListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareListBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareListActivity extends BasePullToListViewActivity {
    /**
     * Null when the launching Intent has no shareTopTitle extra; shown in the header and sent as
     * the share title.
     */
    private String shareTopTitle;//发布话题的话题名称
    /**
     * Defaults to 0 when the Intent has no testItemId extra; sent as the testitemId request
     * parameter, passed to AskListActivity and sent as the shareId extra.
     */
    private int shareTestItemId;//要分享到的话题Id

    /**
     * 注册到EventBus中
     */
    private void registerEventBus() {
        // Paired with unregisterEventBus in onDestroy; onEventMainThread receives events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * 从EventBus中注销
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 读取Intent中附带的Extras参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing Intent leaves both fields at their defaults, 0 and null.
        if (intent != null) {
            shareTestItemId = intent.getIntExtra("testItemId", 0);
            shareTopTitle = intent.getStringExtra("shareTopTitle");
        }
    }

    /**
     * 初始化Header
     */
    private void initHeaderView() {
        // Inflated without a parent and then added as a list header, so it scrolls with the rows.
        View headerView = getLayoutInflater().inflate(R.layout.include_share_ask_top, null);

        TextView tvTopName = (TextView)headerView.findViewById(R.id.tvTopName);
        tvTopName.setText(shareTopTitle);

        //查看话题下所有提问
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareListActivity.this, AskListActivity.class);
                intent.putExtra("testItemId", shareTestItemId);//跳转到该模块的提问列表页面
                startActivity(intent);
            }
        });
        ListView reflashListView = getListView();
        reflashListView.addHeaderView(headerView);

        // linearShare comes from the activity layout, not from the header; its clicks go to
        // onClick below.
        LinearLayout linearShare = (LinearLayout)findViewById(R.id.linearShare);
        linearShare.setOnClickListener(this);

        setTitle("分享干货");
    }
    /**
     * 解析数据
     */
    @Override
    public Object parseResponse(String responseBody) {
        ShareListBean shareListBean = parseShareList(responseBody);
        return shareListBean;
    }
    /**
     * 获取分享列表
     */
    public List<TimelineDataBean.TimelineBean> getTimelineList(ShareListBean shareListBean) {
        // Gives null when the bean has no list wrapper, otherwise the wrapper's inner timeline
        // list.
        TimelineDataBean.FollowListBean listBean = shareListBean.getList();
        List<TimelineDataBean.TimelineBean> itemList = null;
        if (listBean != null) {
            itemList = listBean.getList();
        }
        return itemList;
    }
    /**
     * 获取分享列表数据
     */
    @Override
    public List extractList(Object dataBean) {
        List<TimelineDataBean.TimelineBean> itemList = getTimelineList((ShareListBean) dataBean);
        return itemList;
    }
    /**
     * 数据将自动绑定，在这里你只需关心：从json串如何解析成相应的javabeen对象
     *
     * @param body json字符串
     */
    public ShareListBean parseShareList(String body) {
        // Gson maps the JSON fields onto ShareListBean; a body that is not valid JSON makes
        // fromJson throw JsonSyntaxException.
        Gson gson = new Gson();
        return gson.fromJson(body, ShareListBean.class);
    }
    /**
     * 判断请求情况, 自定义Activity需要重写,
     * 其中 第一个参数boolean:请求是否成功,第二个参数boolean:返回的集合实体是否有数据
     */
    public boolean[] getStatusFlags(ShareListBean shareListBean) {
        // The first flag becomes true only for a non-null bean whose code is 1; the second flag is
        // left false here.
        boolean status1 = false;
        boolean status2 = false;
        if (shareListBean != null) {
            if (shareListBean.getCode() == 1) {
                status1 = true;
            }
        }
        boolean[] status = new boolean[]{status1, status2};
        return status;
    }
    /**
     * 判断请求情况
     */
    @Override
    public boolean[] checkResponse(Object beanObject) {
        ShareListBean shareListBean = (ShareListBean) beanObject;
        boolean[] flags = getStatusFlags(shareListBean);
        return flags;
    }
    /**
     * 请求的链接
     */
    @Override
    public String getRequestUrl() {
        return ApiUrls.shareLogUrl;
    }
    /**
     * HTTP请求参数
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        // onClick treats a uid of 0 or less as not signed in; that value is sent unchanged here.
        int uid = BaseApplication.getInstance().getUid();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("testitemId", String.valueOf(shareTestItemId));

        return paramsMap;
    }
    /**
     * 返回此Activity的布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_list;
    }
    /**
     * 回调 通知更新操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to start ShareCircleDynamicActivity in onClick, so the
        // list reloads after returning from it, whatever the result code.
        if (requestCode == 0) {//刷新列表
            reload(false);
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearShare:
                int userId = BaseApplication.getInstance().getUid();
                if (userId > 0) {//已登录
                    Intent shareIntent = new Intent(this, ShareCircleDynamicActivity.class);
                    shareIntent.putExtra("shareId", shareTestItemId);//这个id是模块分享的前提下
                    shareIntent.putExtra("shareType", 3);//分享类型 3是帖子模块
                    shareIntent.putExtra("shareTitle", shareTopTitle);//分享标题
                    shareIntent.putExtra("examCount", 0);//有些模块用于记录题库题目数量 这里是帖子 所以置0即可
                    // Started for a result with code 0, so onActivityResult reloads the list on
                    // return.
                    this.startActivityForResult(shareIntent, 0);
                } else {//未登录
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();//注册EventBus总线
        // Extras must be read before initHeaderView, which puts shareTopTitle into the header, and
        // before reload, whose parameters use shareTestItemId.
        readIntentExtras();
        initHeaderView();
        ShareListAdapter adapter = new ShareListAdapter(this, getItems());
        setAdapter(adapter);//设置Adapter
        ListView listView = getListView();
        listView.setOnItemClickListener(adapter);

        reload(false);//设为false表示不显示等待窗口
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();//与EventBus解绑定
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimelineDataBean.TimelineBean responseTimelineBean = event.timelineBean;
        if (responseTimelineBean == null) {
            return;
        }
        // getItems() is cast to ArrayList; a null or empty list ends the handler with nothing to
        // update.
        ArrayList<TimelineDataBean.TimelineBean> dataList = (ArrayList<TimelineDataBean.TimelineBean>) getItems();
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            TimelineDataBean.TimelineBean currentTimelineBean = dataList.get(i);
            if (currentTimelineBean == null) {
                continue;
            }
            //如果正在浏览的帖子就是当前更新的帖子,则刷新界面
            if (currentTimelineBean == responseTimelineBean) {
                refreshItemView(i);
                // Same instance: its fields already hold the new state, so the row is only redrawn
                // and the search stops.
                return;
            }
            //根据帖子的id进行查找(因为有可能上一个事件是在别的页面触发的,比如:从我的收藏中进入收藏的帖子,执行收藏操作后,
            // 发送通知,此时currentTimelineBean不为null,但是却不等于responseTimelineBean,所以要根据id进行查找)
            if (currentTimelineBean.getId() == responseTimelineBean.getId()) {
                // When matched by id, follow, praise count and top status are always copied, but
                // the praise list is copied only when non-null and the comment count only when not
                // blank, so an event with partial data keeps the row's older values. The loop goes
                // on afterwards, so every row with this id is updated.
                currentTimelineBean.follow = responseTimelineBean.follow;
                currentTimelineBean.setPraiseCount(responseTimelineBean.getPraiseCount());
                ArrayList<TimelineDataBean.FollowUserBean> followUserBeen = (ArrayList<TimelineDataBean.FollowUserBean>)
                        responseTimelineBean.getPraiseList();
                if (followUserBeen != null) {
                    currentTimelineBean.setPraiseList(followUserBeen);
                }
                String commentCount = responseTimelineBean.getCommentCount();
                if (!StringUtils2.isBlank(commentCount)) {
                    currentTimelineBean.setCommentCount(commentCount);
                }
                currentTimelineBean.setTop_status(responseTimelineBean.getTop_status());
                refreshItemView(i);
            }
        }
    }
}
