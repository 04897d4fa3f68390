/*
 * Shows one discussion topic: a header with image, name, comment count and a collapsible
 * description, above two timeline tabs whose scrolling fades the title bar in. onCreate registers
 * for events, reads the topic id, a return-to-main flag and an optional topic bean from the
 * intent, sets the loading state, then asks TopicModel for details. The success callback either
 * shows a not-found or error state, or fills the header, builds the tab fragments and sets up the
 * pager, in that order. The loaded topic name and the intent values are forwarded when the user
 * opens the post composer, and event bus handlers refresh the header or reveal a video tip after a
 * post is sent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.databinding.ActivityTopicDetailBinding;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.model.TopicModel;
import com.cybevel.cloudinstitute.ui.fragment.TopicTimelineFragment;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.lzy.widget.HeaderViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Implements TopicModel's listener so the request started in requestTopicDetail reports back
 * through loadTopicDetailSuccess or loadTopicDetailFailure.
 */
public class TopicDetailActivity extends DataBindingBaseActivity<ActivityTopicDetailBinding> implements TopicModel.LoadTopicDetailListener {
    /**
     * Read from the intent with default 0; its string form keys both the detail request and the
     * tab fragments, and only a positive value is forwarded to the composer.
     */
    private int topicId;
    /**
     * Starts empty and is replaced by the loaded topic's name in updateHeader; openNewDynamic
     * forwards it only when it is not blank.
     */
    private String topicName = "";
    /**
     * Set from the boolean "type" extra; when true, onDestroy posts a MainIndexEvent as this
     * screen closes.
     */
    private boolean jumpToMainOnExit = false;
    private TopicListBean.TopicListBeanInner topicListBean;
    /**
     * Null until a load returns code 1; the pager adapter and the scroll-container switching read
     * it, so initViewPager must not run before createTabFragments.
     */
    private ArrayList<TopicTimelineFragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // Registration here pairs with the unregister at the end of onDestroy, so both
        // onEventMainThread handlers stay active for the activity's whole life.
        registerEventBus();
        readIntentExtras();
        // initViews must come before the request because it puts the empty layout into its loading
        // state, which the callbacks later replace.
        initViews();
        requestTopicDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: with the "hasEssential" preference true the event carries index 3 and
        // childIndex 4, otherwise index 3 and childIndex 3; the preference reads as false when
        // absent.
        if (jumpToMainOnExit) {
            int index = 3;
            boolean hasEssential = SpUtil.getBoolean(activity, "hasEssential", false);
            int childIndex = hasEssential ? 4 : 3;
            MainIndexEvent mainIndexEvent = new MainIndexEvent();
            mainIndexEvent.index = index;
            mainIndexEvent.childIndex = childIndex;
            EventBus.getDefault().post(mainIndexEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the ids below are the title bar's back and more
        // buttons and the description's expand toggle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                openNewDynamic();
                break;
            case R.id.tvExpand:
                toggleExpand();
                break;
        }
    }

    private void toggleExpand() {
        // The button's own text holds the state: the "全文" (full text) label means the description
        // is collapsed, so a click expands it and switches to "收起" with an up arrow; any other
        // text collapses it again.
        if ("全文".equals(binding.tvExpand.getText().toString().trim())) {
            binding.tvExpand.setText("收起");
            ResourceUtil.setRightDrawable(binding.tvExpand, R.drawable.icon_jian_up1);
            binding.tvTopicDescribe.expand();
        } else {
            binding.tvExpand.setText("全文");
            ResourceUtil.setRightDrawable(binding.tvExpand, R.drawable.icon_jian_down1);
            binding.tvTopicDescribe.shrink();
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_square_topic;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(TopicDetailActivity.this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getIntExtra("topicId", 0);
            jumpToMainOnExit = intent.getBooleanExtra("type", false);
            topicListBean = (TopicListBean.TopicListBeanInner) intent.getSerializableExtra("topicListBeanItem");
        }
    }

    /**
     * 跳转到发说说的页面，未登录时先去登录
     */
    private void openNewDynamic() {
        // A user id of zero or less counts as signed out, so the sign-in screen opens instead of
        // the composer.
        if (BaseApplication.getInstance().getUserId() <= 0) {
            ActivityNavigator.startSignInActivity(this);
            return;
        }
        Intent intent = new Intent(this, NewDynamicActivity.class);
        intent.putExtra("titleName", "参与话题");
        // Each extra is added only when it holds data, so the composer sees an absent extra rather
        // than a blank name, a zero id or a null bean.
        if (!StringUtils2.isBlank(topicName)) {
            intent.putExtra("topicName", topicName);
        }
        if (topicId > 0) {
            intent.putExtra("topicId", Integer.valueOf(topicId));
        }
        if (topicListBean != null) {
            intent.putExtra("topicListBeanItem", topicListBean);
        }
        startActivity(intent);
    }

    private void bindClickListeners() {
        binding.titleBar.back.setOnClickListener(this);
        binding.titleBar.more.setOnClickListener(this);
        binding.tvExpand.setOnClickListener(this);
    }

    /**
     * Used for every non-success outcome: with the header gone nothing drives the scroll fading,
     * so all title bar parts are forced fully opaque, and the more button is hidden so no post can
     * be started for this topic.
     */
    private void hideTopicContent() {
        binding.headerViewPager.setVisibility(View.GONE);
        binding.titleBar.titleLayout.setAlpha(1.0f);
        binding.titleBar.titleDivider.setAlpha(1.0f);
        binding.titleBar.tvTitle.setAlpha(1.0f);
        binding.titleBar.titleBackground.setAlpha(1.0f);

        binding.titleBar.back.setAlpha(1.0f);
        binding.titleBar.more.setAlpha(1.0f);
        binding.titleBar.more.setVisibility(View.GONE);
    }

    /**
     * Only restores visibility; the alphas remain the ones set in initViews and later changed by
     * the pager's scroll listener.
     */
    private void showTopicContent() {
        binding.headerViewPager.setVisibility(View.VISIBLE);
        binding.titleBar.more.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        int width = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivTopicBg.getLayoutParams();
        lp.width = width;
        // Integer division keeps roughly an 8:3 shape: a 1080 px wide screen gives 1080 / 8 * 3 =
        // 405 px. The same params object is applied to the mask and the background so the two line
        // up.
        lp.height = width / 8 * 3;
        binding.ivTopicMask.setLayoutParams(lp);
        binding.ivTopicBg.setLayoutParams(lp);

        // The title bar starts transparent over the header image, with back and more at half
        // alpha; the scroll listener in initViewPager fades everything from here.
        binding.titleBar.more.setAlpha(0.5f);
        binding.titleBar.back.setAlpha(0.5f);
        binding.titleBar.titleDivider.setAlpha(0);
        binding.titleBar.tvTitle.setAlpha(0);
        binding.titleBar.titleBackground.setAlpha(0);

        binding.titleBar.more.setTextColor(Color.parseColor("#ffffff"));
        binding.titleBar.back.setOnClickListener(this);

        // The header stays hidden until loadTopicDetailSuccess sees code 1.
        binding.headerViewPager.setVisibility(View.GONE);
        bindClickListeners();
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnClickListener(TopicDetailActivity.this);
        // Tapping the empty layout after an error puts it back into loading and repeats the same
        // request.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                requestTopicDetail();
            }
        });
    }

    private void requestTopicDetail() {
        // Requests the topic by its id as a string; the result arrives in loadTopicDetailSuccess
        // or loadTopicDetailFailure.
        TopicModel.loadTopicDetail(TopicDetailDeliver.createDeliver(1,
                topicId + "", 1, 1), this);
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new TopicDetailPagerAdapter(getSupportFragmentManager()));
        binding.tabStrip.setViewPager(binding.viewPager);

        // HeaderViewPager is told which page's fragment scrolls; it starts with the first tab and
        // follows every page selection below.
        binding.headerViewPager.setCurrentScrollableContainer(tabFragments.get(0));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.headerViewPager.setCurrentScrollableContainer(tabFragments.get(position));
            }
        });

        binding.headerViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fades over the first 200 px of header scroll. Example: currentY 50 gives ratio
                // 0.25, so back and more drop to 0.5 - 0.25 = 0.25 and the divider stays hidden;
                // currentY 150 gives 0.75 and alphaChange -0.25, so back, more and divider all
                // take 0.75. The icons reach zero at 100 px and then return as the solid bar
                // appears.
                float moveRatio = currentY * 1.0f / 200.f;
                binding.titleBar.titleBackground.setAlpha(moveRatio);
                binding.titleBar.tvTitle.setAlpha(moveRatio);
                float alphaChange = 0.5f - moveRatio;
                if (alphaChange >= 0) {
                    binding.titleBar.more.setAlpha(alphaChange);
                    binding.titleBar.back.setAlpha(alphaChange);
                    binding.titleBar.titleDivider.setAlpha(0);
                } else {
                    binding.titleBar.more.setAlpha(moveRatio);
                    binding.titleBar.back.setAlpha(moveRatio);
                    binding.titleBar.titleDivider.setAlpha(moveRatio);
                }
            }
        });
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Called with the loaded topic and with header update events; a null bean leaves the header
     * untouched. A blank name or description keeps the previous text on screen, but topicName
     * itself is overwritten even when blank.
     */
    private void updateHeader(TopicDetailData.TopicBean topicBean) {
        if (topicBean != null) {
            String topicDescription = topicBean.getDescribe();
            topicName = topicBean.getName();
            int msgCount = topicBean.getMsg_count();
            String imgUrl = topicBean.getImg();
            if (!StringUtils2.isBlank(topicName)) {
                binding.tvTopicName.setText(topicName);
            }
            binding.tvCommentCount.setText(msgCount + "条评论");
            if (!StringUtils2.isBlank(topicDescription)) {
                binding.tvTopicDescribe.setText(topicDescription);
            }
            updateExpandButton();
            if (!StringUtils2.isBlank(imgUrl)) {
                // Paths that StringUtils2.isLocalApiPath accepts get ApiUrls.baseUrl prepended;
                // other URLs load as given, with topic_detail_background as the placeholder.
                ImageLoader.load(TopicDetailActivity.this, (StringUtils2.isLocalApiPath(imgUrl) ? ApiUrls.baseUrl : "") + imgUrl, binding.ivTopicBg, R.drawable.topic_detail_background);
            }
        }
    }

    /**
     * A description of more than two lines gets the expand button; otherwise the placeholder view
     * is shown in its place.
     */
    private void updateExpandButton() {
        if (binding.tvTopicDescribe.getExpandShowTextLines() > 2) {
            binding.tvExpand.setVisibility(View.VISIBLE);
            binding.expandPlaceholder.setVisibility(View.GONE);
        } else {
            binding.tvExpand.setVisibility(View.GONE);
            binding.expandPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    private void createTabFragments(TopicDetailData data) {
        // Builds fragments only for code 1, the same code that leads loadTopicDetailSuccess here.
        // The first tab ("1") is seeded with the list already in the response, copied into a new
        // list so a missing or empty list yields an empty one; the second tab ("2") gets null.
        if (1 == data.getCode()) {
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> hotItems = new ArrayList<>();
            TopicDetailData.MsgBean msgBean = data.getMsg();
            if (msgBean != null) {
                ArrayList<TimeLineNewDataBean.DataBean.ListBean> itemBeanList = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) msgBean.getList();
                if (itemBeanList != null && itemBeanList.size() > 0) {
                    hotItems.addAll(itemBeanList);
                }
            }
            tabFragments = new ArrayList<>();
            tabFragments.add(TopicTimelineFragment.newInstance("1", topicId + "", hotItems));
            tabFragments.add(TopicTimelineFragment.newInstance("2", topicId + "", null));
        }
    }

    @Override
    public void loadTopicDetailSuccess(TopicDetailData topicDetailData) {
        int code = topicDetailData.getCode();
        // 20004 and every other code except 1 end in the same not-found state. For code 1 the
        // order matters: the header first, then the fragments, then the pager that reads them.
        if (20004 == code) {
            binding.emptyLayout.setNoDataContent("该话题不存在！");
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            hideTopicContent();
        } else if (1 == code) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            showTopicContent();
            updateHeader(topicDetailData.getTopic());
            createTabFragments(topicDetailData);
            initViewPager();
        } else {
            hideTopicContent();
            binding.emptyLayout.setNoDataContent("该话题不存在！");
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    @Override
    public void loadTopicDetailFailure() {
        // A network failure shows the error state, whose reset listener retries the request.
        hideTopicContent();
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UpdateTopicDetailHeaderEvent updateTopicDetailHeaderEvent) {
        if (updateTopicDetailHeaderEvent != null) {
            updateHeader(updateTopicDetailHeaderEvent.getTopicBean());
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DynamicSendSuccessEvent event) {
        if (event != null) {
            if (!StringUtils2.isBlank(event.getVideoPath())) {
                binding.tabStrip.setVisibility(View.VISIBLE);
                binding.videoTip.setVisibility(View.VISIBLE);
                new CountDownHelper().hideViewAfterDelay(binding.videoTip, 6);
            }
        }
    }

    /**
     * Serves the two prebuilt fragments. Titles are looked up by position, so the title array and
     * tabFragments must stay the same length, two each.
     */
    private class TopicDetailPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[]{"热门", "最新"};

        private TopicDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }
}
