/*
 * Searches either users or topics, with the mode taken from the static requestType that start()
 * stores (1111 or 2222 for users, 3333 or 4444 for topics). onCreate builds the list view,
 * attaches the adapter for that mode and loads page 1 with an empty keyword. Typing in the search
 * box reloads from page 1 with the new keyword, and pulling up loads the next page.
 * SearchUserModel answers through the listener callbacks, which merge rows into attentionUsers or
 * topics, add header rows and switch between the list and the empty view. An AddTopicEvent sends
 * an add-topic request, and either outcome closes the activity; on success the new topic is
 * returned as the result.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SearchUserTopicAdapter;
import com.cybevel.cloudinstitute.adapter.SearchUserAdapter;
import com.cybevel.cloudinstitute.databinding.ActivitySearchUserBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverSearchUser;
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.event.AddTopicEvent;
import com.cybevel.cloudinstitute.event.AddTopicSuccessData;
import com.cybevel.cloudinstitute.model.SearchUserModel;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.shuyu.textutillib.model.TopicModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchUserActivity extends DataBindingBaseActivity<ActivitySearchUserBinding> implements
        SearchUserModel.AddTopicsListener, SearchUserModel.loadAttentionUserListener, SearchUserModel
                .loadTopicsListener {
    /**
     * 1111、2222 查找用户
     * 3333、4444 添加话题
     */
    private static int requestType;
    /**
     * Both page counters are 1-based, go up by one on each pull-up and are reset to 1 whenever the
     * search text changes.
     */
    private int attentionPage = 1;
    private int topicPage = 1;
    private String keyword;//搜索用户关键字
    private String topicKeyword;//搜索话题关键字

    private SearchUserModel model;

    private ArrayList<SearchUserData.AttentionUserBean> attentionUsers;
    private ArrayList<SearchUserTopicData.DataBean> topics;
    private SearchUserAdapter attentionAdapter;
    private SearchUserTopicAdapter topicAdapter;

    private ListView listView;

    /**
     * Set only by showSearchMode and cleared by showNormalMode; fillAttentionUsers lists
     * non-followed users only while this is true.
     */
    private boolean searching;//是否在搜索模式

    /**
     * Created when an AddTopicEvent arrives and dismissed in both add-topic callbacks.
     */
    private WaitDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields start at 0 again in a new process, so the saved mode is restored from the
        // bundle; when the key is missing, the current static value is kept.
        if (savedInstanceState != null) {
            requestType = savedInstanceState.getInt("requestType", requestType);
        }
        // Calls must stay in this order: the lists exist before the adapters wrap them, listView
        // is set in initListView before initAdapter uses it, and updateHint loads last because its
        // callbacks notify the adapter.
        getWindow().setBackgroundDrawable(null);
        registerEventBus();
        initModel();
        initLists();
        initListView();
        initAdapter();
        updateHint();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestType", requestType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateHint() {
        if (requestType == 2222 || requestType == 1111) {
            this.keyword = "";
            binding.tvTitle.setText("查找用户");
            // Page 1 with type 1 and an empty keyword gives the unfiltered user list.
            loadAttentionUsers(true, 1, keyword, attentionPage);
        } else if (requestType == 3333 || requestType == 4444) {
            this.topicKeyword = "";
            binding.tvTitle.setText("添加话题");
            loadTopics(true, topicKeyword, topicPage);
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The request code doubles as the mode. It is stored after the launch call, but the new
     * activity's onCreate runs later on the main thread, so it still reads this value.
     */
    public static void start(AppCompatActivity activity, int request) {
        activity.startActivityForResult(new Intent(activity, SearchUserActivity.class), request);
        requestType = request;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel_top:
                finish();
                break;
            case R.id.img_search_del:
            case R.id.search_bar_button:
                clearSearchText();
                break;
            // Clearing the text also fires the text watcher, which resets the page to 1. Passing
            // null to updateAttentionView shows the list, because the search text is now empty.
            case R.id.tv_search_cancel_middle:
                clearSearchText();
                showNormalMode();
                updateAttentionView(null);
                if (requestType == 2222 || requestType == 1111) {
                    loadAttentionUsers(true, 1, "", attentionPage);
                } else if (requestType == 3333 || requestType == 4444) {
                    loadTopics(true, "", topicPage);
                }
                break;
            case R.id.tv_search_content:
            case R.id.top_bar_button:
                showSearchMode();
                break;
        }
    }

    private void clearSearchText() {
        binding.searchBar.etSearch.setText("");
    }

    private void initAdapter() {
        if (requestType == 2222 || requestType == 1111) {
            attentionAdapter = new SearchUserAdapter(this, attentionUsers);
            listView.setAdapter(attentionAdapter);
        } else if (requestType == 3333 || requestType == 4444) {
            topicAdapter = new SearchUserTopicAdapter(this, topics);
            listView.setAdapter(topicAdapter);
        }
    }


    private void showNormalMode() {
        binding.normalLayout.setVisibility(View.VISIBLE);
        if (requestType == 2222 || requestType == 1111) {
            binding.tvTitle.setText("查找用户");
        } else if (requestType == 3333 || requestType == 4444) {
            binding.tvTitle.setText("添加话题");
        }
        binding.topBar.topBarContent.setVisibility(View.VISIBLE);
        binding.searchLayout.setVisibility(View.GONE);
        searching = false;
    }

    private void showSearchMode() {
        binding.normalLayout.setVisibility(View.GONE);
        binding.topBar.topBarContent.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        searching = true;
        ScreenUtils.setKeyboardVisible(this, binding.searchBar.etSearch, true);
    }


    private void initListView() {
        binding.topBar.topBarExtra.setVisibility(View.GONE);
        binding.refreshListView.setPullLoadEnabled(false);
        binding.refreshListView.setPullRefreshEnabled(false);
        binding.refreshListView.a(true, "没有更多");
        listView = binding.refreshListView.getRefreshableView();
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        // Color 0 is fully transparent, so tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);

        // Pull-down refresh is disabled above, so in practice only onPullUpToRefresh fires.
        binding.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (requestType == 2222 || requestType == 1111) {
                    attentionPage++;
                    loadAttentionUsers(false, 1, keyword, attentionPage);
                } else if (requestType == 3333 || requestType == 4444) {
                    topicPage++;
                    loadTopics(false, topicKeyword, topicPage);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.searchBar.searchBarButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.topBar.topBarButton.setOnClickListener(this);
        binding.searchBar.etSearch.addTextChangedListener(textWatcher);
    }

    private void initLists() {
        attentionUsers = new ArrayList<>();
        topics = new ArrayList<>();
    }

    private void initModel() {
        model = new SearchUserModel();
    }

    /**
     * The type goes to the model as a string. Callers pass 1 for the unfiltered list and 0 when
     * searching by typed text.
     */
    private void loadAttentionUsers(boolean refresh, int type, String keyword, int page) {
        DeliverSearchUser deliver = DeliverSearchUser.createDeliverSearchUser(refresh, type + "", keyword,
                page);
        model.loadAttentionUsers(deliver, this);
    }

    private void loadTopics(boolean refresh, String keyword, int page) {
        model.searchTopics(refresh, keyword, page + "", this);
    }


    //请求关注人列表成功
    @Override
    public void loadAttentionUserSuccess(boolean refresh, SearchUserData userData) {
        fillAttentionUsers(refresh, userData);
        updateAttentionView(attentionUsers);
        finishRefresh(refresh);
    }

    /**
     * On refresh the list is cleared, and a header row with uid 0 named "关注的人" comes first, but
     * only if followed users came back. On later pages rows are appended. For example, a refresh
     * with 2 followed and 3 other users gives 7 rows while searching (header, 2, header, 3) and 3
     * rows when not searching.
     */
    private void fillAttentionUsers(boolean refresh, SearchUserData userData) {
        ArrayList<SearchUserData.AttentionUserBean> aUsers = userData.getAttentionUser();//关注的人
        ArrayList<SearchUserData.AttentionUserBean> cUsers = userData.getNoAttentionUser();// 其他人
        if (refresh) {
            attentionUsers.clear();
            if (aUsers != null && aUsers.size() > 0) {
                SearchUserData.AttentionUserBean attentionUserHint = new SearchUserData.AttentionUserBean();
                attentionUserHint.setUid(0);
                attentionUserHint.setName("关注的人");
                attentionUsers.add(attentionUserHint);
            }
        }
        if (aUsers != null) {
            attentionUsers.addAll(aUsers);
        }

        if (searching && cUsers.size() > 0) {//正在搜索中时 如果还有元素 则显示出提示
            SearchUserData.AttentionUserBean hintOther = new SearchUserData.AttentionUserBean();
            hintOther.setUid(0);
            hintOther.setName("其他考友");
            attentionUsers.add(hintOther);
            attentionUsers.addAll(cUsers);
        }
        attentionAdapter.notifyDataSetChanged();
    }

    //显示列表
    private void showResultList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.refreshListView.setVisibility(View.VISIBLE);
    }

    //显示空视图
    private void showEmptyView() {
        // The empty view appears only when the trimmed search text is non-blank; with blank text
        // the list stays visible even if it has no rows.
        String key = binding.searchBar.etSearch.getText().toString().trim();
        if (!StringUtils2.isBlank(key)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.refreshListView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.refreshListView.setVisibility(View.VISIBLE);
        }
    }

    //更新view
    private void updateAttentionView(ArrayList<SearchUserData.AttentionUserBean> datas) {
        // An empty or null list shows the empty view only while text is typed, as showEmptyView
        // decides.
        if (datas != null && datas.size() > 0) {
            showResultList();
        } else {
            showEmptyView();
        }
    }

    //更新view
    private void updateTopicView(ArrayList<SearchUserTopicData.DataBean> datas) {
        if (datas != null && datas.size() > 0) {
            showResultList();
        } else {
            showEmptyView();
        }
    }

    //请求关注人列表失败
    @Override
    public void loadAttentionUserFailure(boolean refresh) {
        finishRefresh(refresh);
    }

    //关闭刷新/加载状态
    private void finishRefresh(boolean refresh) {
        // refresh=true closes the pull-down state and false closes the pull-up state, matching how
        // the load started.
        if (refresh) binding.refreshListView.onPullDownRefreshComplete();
        else binding.refreshListView.onPullUpRefreshComplete();
    }


    //搜索关键字监听
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String key = s.toString();
            // Blank text, including text just cleared, reloads the unfiltered list from page 1
            // with refresh=true.
            if (StringUtils2.isBlank(key)) {
                if (requestType == 2222 || requestType == 1111) {//请求关注的人
                    attentionPage = 1;
                    keyword = "";
                    loadAttentionUsers(true, 1, keyword, attentionPage);
                } else if (requestType == 3333 || requestType == 4444) {
                    topicPage = 1;
                    loadTopics(true, "", topicPage);
                    topicKeyword = "";
                }
            } else {
                if (requestType == 3333 || requestType == 4444) {//请求搜索的话题
                    // Restarts at page 1 while the text changes.
                    topicPage = 1;
                    loadTopics(true, key, topicPage);
                    topicKeyword = key;
                } else if (requestType == 2222 || requestType == 1111) {//请求关注的人 搜索
                    keyword = key;
                    attentionPage = 1;
                    // Searching by text sends type 0 and starts at page 1.
                    loadAttentionUsers(true, 0, keyword, attentionPage);
                }
            }
        }
    };

    //列表是否有元素
    private boolean hasItems(ArrayList<SearchUserTopicData.DataBean> items) {
        if (items == null) return false;
        return items.size() > 0 ? true : false;
    }

    /**
     * Builds the topic rows: a refresh clears the list, an optional "热门话题" header with id -9 goes
     * in only if the list is empty, and then the returned items are appended. Finally an "add
     * topic" row with id 0 is appended when canLoadMore allows it. For example, keyword "exam"
     * with no items gives the single row "添加话题#exam#".
     */
    private void fillTopics(boolean refresh, boolean showHead, SearchUserTopicData data) {
        if (refresh) {
            topics.clear();
        }
        if (showHead) {//是否显示热门话题提示
            //列表中已有话题时 关闭滚动加载
            if (!hasItems(topics)) {
                SearchUserTopicData.DataBean headDb = new SearchUserTopicData.DataBean();
                headDb.setId(-9);
                headDb.setName("热门话题");
                topics.add(headDb);
            } else {
                binding.refreshListView.setScrollLoadEnabled(false);
            }
        }
        // A null or empty data list leaves topics unchanged except for the header or add row.
        ArrayList<SearchUserTopicData.DataBean> items = data.getData();
        if (items != null && items.size() > 0) {
            topics.addAll(items);
        }
        if (canLoadMore(data.isShow())) {//如果可以添加话题
            String showName = "添加话题#" + topicKeyword + "#";
            // The add row is matched by name, so loading further pages for the same keyword does
            // not add it twice.
            if (!containsTopic(topics, showName)) {
                SearchUserTopicData.DataBean dataBean = new SearchUserTopicData.DataBean();
                dataBean.setId(0);
                dataBean.setName(showName);
                topics.add(dataBean);
            }
        }

        topicAdapter.notifyDataSetChanged();
    }

    /**
     * A linear scan that compares names only; ids are not checked.
     */
    private boolean containsTopic(ArrayList<SearchUserTopicData.DataBean> items, String showName) {
        if (items == null) return false;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (showName.equals(items.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    //是否显示添加话题项
    private boolean canLoadMore(boolean showAble) {
        // Runs after new items are appended. The add row needs a non-blank topic keyword and
        // either no rows at all or the server's show flag set.
        return topics != null && !StringUtils2.isBlank(topicKeyword) && (topics.size() <= 0 || showAble);
    }


    @Override
    public void loadTopicsSuccess(boolean refresh, boolean showDivider, SearchUserTopicData data) {
        // showDivider arrives as showHead, so the server reply decides whether a "热门话题" header is
        // wanted.
        fillTopics(refresh, showDivider, data);
        updateTopicView(topics);
        finishRefresh(refresh);
    }

    @Override
    public void loadTopicsFailure(boolean refresh, int code) {
        finishRefresh(refresh);
    }

    @Override
    public void addTopicSuccess(AddTopicSuccessData data) {
        dismissLoading();
        ToastUtil.showCustomToast(this, "添加话题成功");
        // Closes the activity even on success, passing the created topic back to the caller.
        finishWithTopic(data);
    }

    private void finishWithTopic(AddTopicSuccessData data) {
        if (data != null) {
            AddTopicSuccessData.DataBean dataBean = data.getData();
            if (dataBean != null) {
                String topic = dataBean.getTopicName();
                // Drops the first and last character of the returned name, so "#exam#" becomes
                // "exam". The name must be at least two characters long.
                String topicName = topic.substring(1, topic.length() - 1);
                int topicId = dataBean.getTopicId();
                TopicModel topicModel = new TopicModel();
                topicModel.setTopicId(topicId + "");
                topicModel.setTopicName(topicName);
                Intent intent = new Intent();
                intent.putExtra("data", topicModel);
                // The topic is returned under "data" with RESULT_OK. When data or its inner bean
                // is null, no result is set before finish.
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void addTopicFailure(int code) {
        dismissLoading();
        ToastUtil.showCustomToast(this, "添加话题失败");
        finishWithTopic(null);
    }


    //处理添加话题
    public void onEventMainThread(AddTopicEvent event) {
        String topicName = event.getTopicName();
        // Blank names are ignored. For any other name the loading dialog is shown first, and both
        // add-topic callbacks dismiss it.
        if (!StringUtils2.isBlank(topicName)) {
            loadingDialog = LoadingDialog.show(this, "正在添加话题...");
            model.addTopic(topicName, this);
        }
    }

    @Override
    protected int getActivityName() {
        // Returns the layout resource id for this screen.
        return R.layout.activity_search_user;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


}
