/*
 * Hosts the question-and-answer section as four swipeable tabs, each an AnswerListFragment built
 * with its index 0 to 3 and joined to a tab strip through IndicatorViewPager. onCreate wires up
 * the back and ask buttons, the scroll bar and text colours, the fragments and the adapter. The
 * inner FragmentAdapter hands out fragments from the shared fragments list and tab views labelled
 * from tabTitles. EventBus events, received between registration in onCreate and unregistration in
 * onDestroy, can switch the visible tab or show an upgrade dialog. Umeng analytics events are
 * logged on creation, on each tab change and when the ask button is tapped.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.ui.fragment.AnswerListFragment;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问答模块的标签栏切换界面
 */
public class TabAnswerFragmentActivity extends BaseFragmentActivity implements
        View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    public static String TAG = TabAnswerFragmentActivity.class.getSimpleName();
    private ViewPager viewPager;
    private Context context;
    private Indicator indicator;
    private IndicatorViewPager indicatorHelper;
    private FragmentAdapter pagerAdapter;
    private int currentPosition;
    // 布局填充器
    private LayoutInflater inflater;
    /**
     * The list order is the tab index; it must stay as long as tabTitles, because getViewForTab
     * indexes tabTitles with the same positions used for fragments.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    // indicator的标题数组
    private String[] tabTitles = {"知识答疑", "考试咨询", "兴趣爱好", "乱七八槽"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_answer_layout);

        //绑定右边提问按钮
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);

        ImageView zhuce2_back = (ImageView) findViewById(R.id.zhuce2_back);
        zhuce2_back.setOnClickListener(this);

        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);

        // 设置滚动条
        int scrollBarColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(context, scrollBarColor, 5));

        //添加fragment
        fragments.add(new AnswerListFragment(0, context));
        // Each fragment gets the index of its own tab, matching its place in this list and in
        // tabTitles.
        fragments.add(new AnswerListFragment(1, context));
        fragments.add(new AnswerListFragment(2, context));
        fragments.add(new AnswerListFragment(3, context));

        // 设置ViewPagerIndicator导航条
        Resources resources = getResources();
        // Tab text changes between these two colours as pages change; both sizes given are 16, so
        // only the colour differs.
        int selectColor = resources.getColor(R.color.tab_main_text1);
        int unselectColor = resources.getColor(R.color.tab_top_text_1);

        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, unselectColor).setSize(
                16.0F, 16.0F));

        // 设置ViewPager的属性
        viewPager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3 and four pages, ViewPager keeps every page alive whichever
        // tab is shown, so switching tabs does not rebuild fragments.
        indicatorHelper = new IndicatorViewPager(indicator, viewPager);

        indicatorHelper.setOnIndicatorPageChangeListener(this);
        // inflater has to be set before the adapter is attached, since getViewForTab uses it and
        // may be called as soon as setAdapter runs.
        inflater = LayoutInflater.from(context);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
        currentPosition = indicatorHelper.getCurrentItem();

        // Logs one selection of the Q&A section per creation of the activity.
        HashMap<String, String> map = new HashMap<>();
        map.put("answer", "知识问答");
        MobclickAgent.onEvent(context, "event_selected_qanda", map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置底部不显示
        Intent intent = new Intent("ERROETEXT_CHANGED");
        // Sent on every resume, including the first one after onCreate.
        sendBroadcast(intent);
    }

    public void onEventMainThread(AddMsgEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getType();
        // Types 0 to 3 select the tab with the same index, with the second argument false; any
        // other type is ignored. Example: type 2 shows the 兴趣爱好 tab.
        switch (type) {
            case 0:
                indicatorHelper.setCurrentItem(0, false);
                break;
            case 1:
                indicatorHelper.setCurrentItem(1, false);
                break;
            case 2:
                indicatorHelper.setCurrentItem(2, false);
                break;
            case 3:
                indicatorHelper.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        int id = event.getId();
        // Only id 1 is handled, and only when the event carries a Base; the dialog gets this
        // activity and that Base.
        switch (id) {
            case 1:
                Base base = event.getBase();
                if (base != null)
                    UpgradeDialogHelper.showUpgradeDialog(this, base);
                break;
            default:
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int item, int position) {
        // Keyed on position, with item unused; each of the four tabs logs a selection event under
        // the key answer and a tag-toggle event under the key 问答标签, and other positions log
        // nothing.
        switch (position) {
            case 0:
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("answer", "知识答疑");
                MobclickAgent.onEvent(context, "event_selected_qanda", map1);

                HashMap<String, String> map2 = new HashMap<>();
                map2.put("问答标签", "知识答疑");
                MobclickAgent.onEvent(context, "action_toggle_tag_answerCommunity", map2);
                break;
            case 1:
                HashMap<String, String> map4 = new HashMap<>();
                map4.put("answer", "考试咨询");
                MobclickAgent.onEvent(context, "event_selected_exam_consult", map4);

                HashMap<String, String> map5 = new HashMap<>();
                map5.put("问答标签", "考试咨询");
                MobclickAgent.onEvent(context, "action_toggle_tag_answerCommunity", map5);
                break;
            case 2:
                HashMap<String, String> map3 = new HashMap<>();
                map3.put("answer", "兴趣爱好");
                MobclickAgent.onEvent(context, "event_selected_interest_hoddy", map3);
                
                HashMap<String, String> map6 = new HashMap<>();
                map6.put("问答标签", "兴趣爱好");
                MobclickAgent.onEvent(context, "action_toggle_tag_answerCommunity", map6);
                break;
            case 3:
                HashMap<String, String> map7 = new HashMap<>();
                map7.put("answer", "乱七八糟");
                MobclickAgent.onEvent(context, "event_selected_other", map7);
                
                HashMap<String, String> map8 = new HashMap<>();
                map8.put("问答标签", "乱七八糟");
                MobclickAgent.onEvent(context, "action_toggle_tag_answerCommunity", map8);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the back and ask views are ignored.
        switch (v.getId()) {
            case R.id.zhuce2_back:
                finish();
                break;

            case R.id.tv_right:
                    onAskClicked();//点击提问按钮
                break;
        }
    }

    private void onAskClicked() {
        HashMap<String,String> map = new HashMap<>();
        map.put("click-ask", "点击提问按钮");
        MobclickAgent.onEvent(this, "event_selected_ask_button", map);
        MobclickAgent.onEvent(this, "action_putQuestions_answerCommunity", "点击提问按钮");
        // A uid above 0 counts as signed in; otherwise a toast is shown and the sign-in screen
        // opens instead of the question form.
        if (BaseApplication.getInstance().getUid() > 0){
            startActivity(new Intent(this, AddQuestionActivity.class));
        } else {
            ToastUtil.showToastById(this, R.string.unlogin);
            ActivityNavigator.startSignInActivity(this);
        }
    }
    /**
     * The page count comes from fragments while tab labels come from tabTitles, so the two must
     * grow together.
     */
    private class FragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment currentFragment;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every page has changed whenever the data set
            // is reported changed, so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // currentFragment keeps the first fragment asked for and later calls do not change it;
            // the returned fragment is always the one at position.
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup viewGroup) {
            // A given convertView is reused, so only its text is reset; position must be below
            // tabTitles.length, which is 4.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top,
                        viewGroup, false);
            }
            TextView textView = (TextView) convertView
                    .findViewById(R.id.tab_text);
            textView.setText(tabTitles[position]);

            return convertView;
        }
    }

}
