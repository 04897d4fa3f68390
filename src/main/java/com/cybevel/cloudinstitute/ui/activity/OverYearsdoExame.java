/*
 * Runs a timed practice session over one exam paper loaded from a cache. The paper's radio,
 * checkbox, estimate, reading and input questions are flattened, in that order, into fragments
 * shown in a ViewPager, and one answer-card page is added after them. The fragments call back
 * through the answer interfaces, which keep answers in four maps keyed by question, and they read
 * paper, page and answer state through the public getters. A Handler tick adds one second of
 * elapsed time for each second the screen is not paused. Back asks the model to save progress, a
 * close broadcast finishes the screen, and onDestroy sends a broadcast so the favorites center
 * list is refreshed.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.listener.AnswerCallback;
import com.cybevel.cloudinstitute.listener.ChoiceCallback;
import com.cybevel.cloudinstitute.listener.ReadingCallback;
import com.cybevel.cloudinstitute.listener.PageChangeListener;
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.data.MyAnswerBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.TestpaperBean;
import com.cybevel.cloudinstitute.data.TestpaperData;
import com.cybevel.cloudinstitute.model.GetListAnswerModel;
import com.cybevel.cloudinstitute.model.OverYearModel;
import com.cybevel.cloudinstitute.model.OverYearModel.OnPostListener;
import com.cybevel.cloudinstitute.ui.fragment.CheckboxItem;
import com.cybevel.cloudinstitute.ui.fragment.SubmitItem;
import com.cybevel.cloudinstitute.ui.fragment.EstimateItem;
import com.cybevel.cloudinstitute.ui.fragment.InputItem;
import com.cybevel.cloudinstitute.ui.fragment.RadioItem;
import com.cybevel.cloudinstitute.ui.fragment.ReadingItem;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.cache.CacheManager.CacheCallback;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.AnswerUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 往年真题
 */
public class OverYearsdoExame extends BaseFragmentActivity implements OnClickListener, AnswerCallback, ChoiceCallback, ReadingCallback {

    /**
     * Holds this activity so that toasts and preference calls made inside anonymous callbacks have
     * a context.
     */
    private Context context;
    private TextView titleView;
    private TextView timeView;
    private ImageView indexView;
    private ImageView backButton;
    private ViewPager viewPager;
    private JeaEmptyLayout emptyLayout;

    private TestpaperBean testpaperBean;
    private TestpaperData testpaper;
    private List<Radioboxte> radioList;
    private List<Checkboxte> checkboxList;
    private List<Estimate> estimateList;
    private List<InputData> inputList;
    private List<Reading> readingList;

    /**
     * Filled in the same order as the question pages, so a page position indexes its question id;
     * the answer-card page adds no entry.
     */
    private List<Integer> questionIds = new ArrayList<Integer>();//所有题目的Id
    private List<QuestionFragment> fragments = new ArrayList<QuestionFragment>();

    private PageChangeListener pageListener;
    private Handler handler = new Handler();

    /**
     * Each direct add callback appends the map it has just written to, so the same map object is
     * appended once per call.
     */
    private List<Map> answerMaps = new ArrayList<Map>();

    /**
     * Input answers keyed by the key the fragment passes; addReadingAnswerDirect also writes here.
     */
    private Map<Integer, String> inputAnswers = new HashMap<Integer, String>();
    /**
     * Multiple-choice answers keyed by the index the fragment passes, each value being the
     * selected options joined and passed through AnswerUtil.formatAnswer.
     */
    private Map<Integer, String> checkAnswers = new HashMap<Integer, String>();
    private Map<Integer, String> readingAnswers = new HashMap<Integer, String>();
    /**
     * Radio and estimate answers share this map, so a second answer under the same key replaces
     * the first.
     */
    private Map<Integer, String> choiceAnswers = new HashMap<Integer, String>();

    /**
     * Stays 0 on a first attempt; on a redo it is set from the earlier answer list before the
     * pager opens on it.
     */
    private int startIndex;//用于记录重做的做题进度
    private int currentIndex;//当前做到第几题
    private boolean hasRadio, hasCheckbox;
    private int radioCount;
    /**
     * Advanced in steps of 1000 ms by timerTask and shown through DateUtils.formatHms.
     */
    private long elapsedMillis = 0;//记录做题的时间

    /**
     * Equals fragments.size() - 1 once fillPaper runs, so it always points at the answer-card
     * page.
     */
    private int lastIndex;//最后一题的index,也就是答题卡的index
    private String paperId;

    private OverYearModel model;

    /**
     * Set by onPause and cleared by onResume; the tick keeps running while paused but adds no
     * time.
     */
    private boolean paused = false;

    /**
     * 收到关闭广播后关闭本页面
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered only for this action in onCreate, so the check matches
            // every broadcast that arrives here.
            if (action.equals("OVERYEARSCAR_CLOSE")) {
                finish();
            }
        }
    };

    private String timeText = "";
    /**
     * Each run reschedules itself, so one post starts a loop that ends only when onDestroy removes
     * the callbacks. For example, after 65 unpaused runs elapsedMillis is 65000.
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            if (!paused) {
                elapsedMillis += 1000;
                timeText = DateUtils.formatHms(elapsedMillis);
                timeView.setText(timeText);
            }
            scheduleTick();
        }
    };

    /**
     * Returns true when the model accepts a post; the activity then finishes only after the save
     * succeeds. If the save fails, a toast appears only when canSave is true, and the activity
     * stays open. A false return leaves the caller to close the screen itself.
     */
    private boolean trySaveProgress() {
        if (model.canPost()) {
            model.saveProgress(new OnPostListener() {

                @Override
                public void onSuccess(AnswerData data) {
                    finish();
                }

                @Override
                public void onFailed(boolean end, boolean canSave) {
                    if (canSave) {
                        ToastUtil.showCustomToast(context, "保存失败");
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts the next tick one second later on the main-thread Handler.
     */
    private void scheduleTick() {
        handler.postDelayed(timerTask, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_years_learing);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or Android
        // reports a leaked receiver.
        IntentFilter closeFilter = new IntentFilter("OVERYEARSCAR_CLOSE");
        registerReceiver(closeReceiver, closeFilter);
        context = this;
        model = new OverYearModel(this);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        viewPager = (ViewPager) findViewById(R.id.viewpager_radio);
        indexView = (ImageView) findViewById(R.id.tv_index);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The loading state stays on screen until showPaper hides it after the pages are built.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        indexView.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // The paper id is used by the redo fetch and is exposed to fragments through getPaperId.
        paperId = bundle.getString("testPageId");
        // The paper is read from the cache under the key passed in the extras; a null result shows
        // a "paper does not exist" toast and closes the screen.
        CacheManager.load(OverYearsdoExame.this, bundle.getString("testpageid_cache_key"), new CacheCallback<TestpaperBean>() {

            @Override
            public void onLoaded(TestpaperBean value) {
                if (value != null) {
                    onPaperLoaded(value);
                } else {
                    ToastUtil.showCustomToast(context, "试卷不存在");
                    finish();
                }
            }
        });
    }

    /**
     * With the "again" extra set, the earlier answers are fetched first. showPaper runs in
     * onAfter, so the paper is shown whether the request succeeds or fails. startIndex changes
     * only when the response code is 1.
     */
    private void onPaperLoaded(final TestpaperBean paper) {
        if (paper == null) {
            finish();
        } else {
            final boolean again = getIntent().getBooleanExtra("again", false);
            if (!again) {
                showPaper(paper);
            } else {
                // Inside this method the local GetListAnswerModel hides the activity's
                // OverYearModel field.
                final GetListAnswerModel model = new GetListAnswerModel();
                model.get(paperId, new HttpClient.ResponseListener<ListAnswerBean>() {
                    @Override
                    public void onResponse(ListAnswerBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            // setTestPaper receives the paper and the earlier answers and returns
                            // the page index to resume on.
                            startIndex = model.setTestPaper(paper, bean);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        showPaper(paper);
                    }
                });
            }
        }
    }

    /**
     * Building the pages is delayed by 20 ms on the empty layout. The timer starts only after the
     * pages exist, so loading time is not counted.
     */
    private void showPaper(final TestpaperBean paper) {
        testpaperBean = paper;
        emptyLayout.clearAnimation();
        emptyLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                fillPaper(paper);
                scheduleTick();
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
        }, 20);
    }

    private void fillPaper(TestpaperBean paper) {
        fragments.clear();
        if (paper != null) {
            testpaper = paper.getTestpaper();
            titleView.setText(testpaper.getName());
            checkboxList = paper.getCheckboxList();
            radioList = paper.getRadioList();
            estimateList = paper.getEstimateList();
            readingList = paper.getReadingList();
            inputList = paper.getInputList();
            // The concatenation order fixes the page order. For example, with 3 radio and 2
            // checkbox questions, pages 0–2 are radio and pages 3–4 are checkbox.
            List<MyAnswerBean> subjectDatas = new ArrayList<MyAnswerBean>();
            subjectDatas.addAll(radioList);
            subjectDatas.addAll(checkboxList);
            subjectDatas.addAll(estimateList);
            subjectDatas.addAll(readingList);
            subjectDatas.addAll(inputList);
            // The loop index i is handed to each item as its position in the flattened list.
            for (int i = 0; i < subjectDatas.size(); i++) {
                Object obj = subjectDatas.get(i);
                if (obj != null) {
                    int id = ((MyAnswerBean) obj).getId();
                    QuestionItem item = null;
                    if (obj instanceof Radioboxte) {
                        hasRadio = true;
                        item = new RadioItem((Radioboxte) obj, i, id);
                    } else if (obj instanceof Checkboxte) {
                        hasCheckbox = true;
                        item = new CheckboxItem((Checkboxte) obj, i);
                    } else if (obj instanceof Estimate) {
                        item = new EstimateItem((Estimate) obj, i);
                    } else if (obj instanceof Reading) {
                        item = new ReadingItem(this, (Reading) obj, i);
                    } else if (obj instanceof InputData) {
                        item = new InputItem((InputData) obj, i, id);
                    }
                    // An element of none of the five types adds no page and no id.
                    if (item != null) {
                        fragments.add(item);
                        questionIds.add(id);
                    }
                }
            }
            SubmitItem submitItem = new SubmitItem();
            fragments.add(submitItem);
            // For example, 5 question pages plus the answer card gives 6 fragments and a lastIndex
            // of 5.
            lastIndex = fragments.size() - 1;
            // radioCount is the number of radio questions, which is also the position of the first
            // checkbox page when both types exist.
            if (hasRadio) {
                radioCount = radioList.size();
            } else {
                radioCount = 0;
            }

            ExamPagerAdapter adapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
            // Keeps two pages on each side of the current one attached.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Nothing happens on a page change until a fragment has registered a listener
                    // through setPageListener.
                    if (pageListener != null) {
                        if (lastIndex != position) {
                            pageListener.onPageChanged(position, lastIndex, questionIds.get(position));
                            timeView.setVisibility(View.VISIBLE);
                            indexView.setVisibility(View.VISIBLE);
                            titleView.setText(testpaper.getName());
                            // With radioCount 3, selecting page 3, the first checkbox page, shows
                            // the multiple-choice guide.
                            if (hasRadio && hasCheckbox && radioCount == position) {
                                showGuideTips();
                            }
                        } else {
                            // The answer-card page shows its own title in place of the paper name
                            // and hides the timer and the index button.
                            titleView.setText("答题卡");
                            titleView.setTextSize(16);
                            timeView.setVisibility(View.GONE);
                            indexView.setVisibility(View.GONE);
                        }
                    }
                }

                @SuppressWarnings("ResourceType")
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Opens on page 0 for a first attempt or on the resume index for a redo.
            viewPager.setCurrentItem(startIndex);
            // With no radio questions, a checkbox question sits at page 0, so the guide is shown
            // at once rather than on a page change.
            if (!hasRadio && hasCheckbox) {//第一题为多选题时显示提示
                showGuideTips();
            }
        }
    }

    /**
     * Keeps every prebuilt question fragment alive. Pages are shown when instantiated and hidden
     * rather than removed when destroyed, so a fragment keeps its state when the user pages back
     * to it.
     */
    private class ExamPagerAdapter extends FragmentStatePagerAdapter {

        private List<QuestionFragment> fragments;
        public FragmentManager fragmentManager;

        public ExamPagerAdapter(FragmentManager fm, List<QuestionFragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        public Fragment showFragment(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment already held for this position, or
            // obtains it from getItem and adds it.
            QuestionFragment fragment = (QuestionFragment) super.instantiateItem(container, position);
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // Hides the fragment and does not call super, so the fragment is never removed from
            // the FragmentManager.
            QuestionFragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return showFragment(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            QuestionFragment questionFragment = fragments.get(position);


            Bundle arg = new Bundle();

            // The fragment receives its page position as a string under "id".
            arg.putString("id", "" + position);
            questionFragment.setArguments(arg);
            return questionFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * showing guide tips for choice question
     */
    private void showGuideTips() {
        // The guide is added only while the first-time preference flag is true and the learning
        // view's parent is a FrameLayout. It is inflated to fill that layout at 0.7 alpha. Tapping
        // it removes it and clears the flag, so it does not appear again.
        Window window = getWindow();
        View decorView = window.getDecorView();
        final View llLearning = decorView.findViewById(R.id.ll_overrs_learing);
        if (llLearning != null && SharedPrefUtils.getBoolean(context, "first_exam_learing_Tips", "first_exam_learing_Tips", true)) {
            ViewParent parent = llLearning.getParent();
            if (parent instanceof FrameLayout) {
                final FrameLayout layout = (FrameLayout) parent;
                final View guideView = LayoutInflater.from(context).inflate(R.layout.guide_multiple_choice, null);
                guideView.setAlpha(0.7f);
                guideView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                guideView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        layout.removeView(guideView);
                        SharedPrefUtils.putBoolean(context, "first_exam_learing_Tips", "first_exam_learing_Tips", false);
                    }
                });
                layout.addView(guideView);
            }
        }
    }

    /**
     * Stores the index reported by a fragment so that others can read it back through
     * getCurrentIndex.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Merges one more selected option into the stored selection. For example, "A" plus "C" passes
     * "AC" to AnswerUtil.formatAnswer. An option already contained as a substring is not added
     * again.
     */
    @Override
    public void addCheckboxAnswer(int index, String answer) {
        if (checkAnswers.containsKey(index)) {
            String join = checkAnswers.get(index);
            if (!join.contains(answer)) {
                StringBuffer buffer = new StringBuffer(join).append(answer);
                checkAnswers.put(index, AnswerUtil.formatAnswer(buffer.toString()));
            }
        } else {
            checkAnswers.put(index, AnswerUtil.formatAnswer(answer));
        }
    }

    @Override
    public void removeCheckboxAnswer(int index, String answer) {
        if (checkAnswers.containsKey(index)) {
            String join = checkAnswers.get(index);
            if (join.contains(answer)) {
                String replaced = join.replace(answer, "");
                if (StringUtils2.isBlank(replaced)) {
                    checkAnswers.remove(index);
                } else {
                    checkAnswers.put(index, AnswerUtil.formatAnswer(replaced));
                }
            }
        }
    }

    /**
     * Uses the same merge scheme as checkbox answers, but on readingAnswers, which
     * addReadingRadioAnswer also writes and overwrites.
     */
    @Override
    public void addReadingAnswer(int index, String answer) {
        if (readingAnswers.containsKey(index)) {
            String join = readingAnswers.get(index);
            if (!join.contains(answer)) {
                StringBuffer buffer = new StringBuffer(join).append(answer);
                readingAnswers.put(index, AnswerUtil.formatAnswer(buffer.toString()));
            }
        } else {
            readingAnswers.put(index, AnswerUtil.formatAnswer(answer));
        }
    }

    @Override
    public void removeReadingAnswer(int index, String answer) {
        if (readingAnswers.containsKey(index)) {
            String join = readingAnswers.get(index);
            if (join.contains(answer)) {
                String replaced = join.replace(answer, "");
                if (StringUtils2.isBlank(replaced)) {
                    readingAnswers.remove(index);
                } else {
                    readingAnswers.put(index, AnswerUtil.formatAnswer(replaced));
                }
            }
        }
    }

    /**
     * Reading text answers are stored in inputAnswers, not readingAnswers.
     */
    @Override
    public void addReadingAnswerDirect(int key, String value) {
        inputAnswers.put(key, value);
        answerMaps.add(inputAnswers);
    }

    @Override
    public void addReadingRadioAnswer(int key, String value) {
        readingAnswers.put(key, value);
        answerMaps.add(readingAnswers);
    }

    @Override
    public void addEstimateAnswer(int key, String value) {
        choiceAnswers.put(key, value);
        answerMaps.add(choiceAnswers);
    }

    @Override
    public void addRadioAnswer(int key, String value) {
        choiceAnswers.put(key, value);
        answerMaps.add(choiceAnswers);
    }

    /**
     * Looks up the view again if it is still null, for a caller that runs before onCreate has
     * bound it.
     */
    public ViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (ViewPager) findViewById(R.id.viewpager_radio);
        }
        return viewPager;
    }

    public ImageView getIndexView() {
        if (indexView == null) {
            indexView = (ImageView) findViewById(R.id.tv_index);
        }
        return indexView;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.tv_title);
        }
        return titleView;
    }

    public TextView getTimeView() {
        if (timeView == null) {
            timeView = (TextView) findViewById(R.id.tv_time);
        }
        return timeView;
    }

    public List<QuestionFragment> getFragments() {
        return fragments;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TestpaperBean getTestpaperBean() {
        return testpaperBean;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }

    public String getPaperId() {
        return paperId;
    }

    public Map<Integer, String> getInputAnswers() {
        return inputAnswers;
    }

    public Map<Integer, String> getCheckAnswers() {
        return checkAnswers;
    }

    public Map<Integer, String> getReadingAnswers() {
        return readingAnswers;
    }

    public Map<Integer, String> getChoiceAnswers() {
        return choiceAnswers;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick ends the self-rescheduling timer loop.
        handler.removeCallbacks(timerTask);
        // 发送广播，更新收藏中心列表
        Intent updateCenterIntent = new Intent();
        updateCenterIntent.setAction("UPDATA_FAVORITE_CENTER");
        sendBroadcast(updateCenterIntent);
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // paused is set before super so the next tick stops counting right away.
        paused = true;
        super.onPause();
        MobclickAgent.onPageEnd("开始答题");
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
        MobclickAgent.onPageStart("开始答题");
        MobclickAgent.onResume(context);
    }

    /**
     * When a save has been posted, super is skipped, so back does not close the screen; the save's
     * success callback closes it. Otherwise back is handled as usual.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (trySaveProgress()) {
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * A negative position is ignored. A ReadingItem target is prepared before the pager switches
     * to it.
     */
    public void jumpToItem(int position) {
        if (position >= 0) {
            QuestionFragment questionFragment = fragments.get(position);
            if (questionFragment != null && questionFragment instanceof ReadingItem) {
                ReadingItem readingItem = (ReadingItem) questionFragment;
                if (readingItem != null) {
                    readingItem.prepareShow();
                }
            }
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. Result 100 reads the target page from "subject_type1"
        // and result 200 from "subject_type2". For example, result 200 with subject_type2 equal to
        // 4 jumps to page 4.
        if (requestCode == 0) {
            if ((resultCode == 100 || resultCode == 200) && data != null) {
                Bundle bundle = data.getExtras();
                int currenPoint = -1;
                if (resultCode == 100) {
                    currenPoint = (Integer) (bundle.get("subject_type1"));
                } else if (resultCode == 200) {
                    currenPoint = (Integer) (bundle.get("subject_type2"));
                }
                if (currenPoint >= 0) {
                    jumpToItem(currenPoint);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a case. Clicks on the index view and the empty layout reach
        // this method and do nothing.
        switch (v.getId()) {
            case (R.id.zhuce1_back):
                // When no save could be posted, the screen closes immediately; otherwise the save
                // callback closes it.
                boolean posted = trySaveProgress();
                if (!posted) {
                    finish();
                }
                break;
        }
    }
}
