/*
 * Loads the practice questions for one exam point with a POST request and builds one fragment for
 * each question, in the order single choice, multiple choice, true/false, reading, fill-in. A
 * result page always comes last, and the pages are shown in a ViewPager. Question fragments report
 * answers through the callback interfaces, and the answers go into per-type maps keyed by the page
 * position the fragment was given. Those fragments read the maps back through the getters. A
 * handler loop posted once a second counts elapsed time while the activity is resumed. A close
 * broadcast finishes the screen, and onDestroy cancels the request, stops the loop and sends two
 * update broadcasts.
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
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.listener.AnswerCallback;
import com.cybevel.cloudinstitute.listener.ChoiceCallback;
import com.cybevel.cloudinstitute.listener.PageChangeListener;
import com.cybevel.cloudinstitute.listener.ReadingCallback;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.QListBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.CheckboxFragment;
import com.cybevel.cloudinstitute.ui.fragment.EstimateFragment;
import com.cybevel.cloudinstitute.ui.fragment.InputDataFragment;
import com.cybevel.cloudinstitute.ui.fragment.RadioFragment;
import com.cybevel.cloudinstitute.ui.fragment.ReadingFragment;
import com.cybevel.cloudinstitute.ui.fragment.ResultFragment;
import com.cybevel.cloudinstitute.util.AppUtils;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.AnswerUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//考点中fragment的viewpager加载
public class ExamPonitLearing extends BaseFragmentActivity implements View.OnClickListener, AnswerCallback, ChoiceCallback, ReadingCallback {
    /**
     * Log tag; the request is tagged with the activity itself, not with this string.
     */
    private static String TAG = ExamPonitLearing.class.getSimpleName();
    private String titleName;
    private ImageView backImage;
    private ViewPager mViewpager;
    private String examId;
    private TextView titleText;
    private TextView timeText;
    /**
     * Holds the whole parsed response once storeQuestionBean runs; until the request succeeds it
     * is null.
     */
    private QListBean questionBean;
    private ImageView indexImage;
    private Context context;
    private int userId;
    /**
     * Only read and written through the accessors below; the page listener in setupQuestions does
     * not update it.
     */
    private int currentPosition;
    private List<Checkboxte> checkboxList;
    private List<Radioboxte> radioList;
    private List<Estimate> estimateList;
    private List<InputData> inputList;
    private List<Reading> readingList;
    /**
     * Question ids appended in step with the question fragments, so index n is the id of page n;
     * the result page has no entry. onPageSelected depends on this alignment.
     */
    private List<Integer> itemIds = new ArrayList<>();
    private ResultFragment resultFragment;
    /**
     * The same list instance is handed to the pager adapter, so it is the adapter's page data.
     */
    private List<QuestionFragment> fragments = new ArrayList<>();

    //答题暂存容器
    private List<Map> history = new ArrayList<>();

    //单选答案集合
    private Map<Integer, String> radioAnswers = new HashMap<>();
    //多选答案集合
    private Map<Integer, String> checkboxAnswers = new HashMap<>();

    //判断大题

    private Map<Integer, String> estimateAnswers = new HashMap<>();

    //阅读
    private Map<Integer, String> readingAnswers = new HashMap<>();

    /**
     * Created with the activity, so timerRunnable runs on the thread that builds the activity.
     */
    private Handler timerHandler = new Handler();
    /**
     * Elapsed milliseconds. It grows by 1000 per tick, and only while not paused.
     */
    private long timerTick = 0;
    private String timerText = "";
    /**
     * Set in onPause and cleared in onResume. While it is true, ticks still repost but time does
     * not advance.
     */
    private boolean isPause = false;
    private boolean is_radioList;
    private boolean is_checkboxList;
    /**
     * Holds the number of single-choice questions, which is also the page index of the first
     * multiple-choice question. With 5 single-choice questions, the first multiple-choice page is
     * 5.
     */
    private int checkboxList_size;
    private String chapterTitle;
    boolean guideShown;
    /**
     * Index of the result page, which is fragments.size() - 1 after setup.
     */
    private int lastPageIndex;
    private RelativeLayout stickyFrameLayout;

    private JeaEmptyLayout emptyLayout;

    /**
     * Lazily looked-up views, for fragments that need the header widgets.
     */
    public TextView getTitleView() {
        if (titleText == null) {
            titleText = (TextView) findViewById(R.id.tv_title);
        }
        return titleText;
    }

    public TextView getTimeView() {
        if (timeText == null) {
            timeText = (TextView) findViewById(R.id.tv_time);
        }
        return timeText;
    }

    public ViewPager getViewPager() {
        if (mViewpager == null) {
            mViewpager = (ViewPager) findViewById(R.id.viewpager_radio);
        }
        return this.mViewpager;
    }

    public QListBean getQuestionBean() {
        return questionBean;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Map<Integer, String> getRadioAnswers() {
        return this.radioAnswers;
    }

    public Map<Integer, String> getCheckboxAnswers() {
        return this.checkboxAnswers;
    }

    public Map<Integer, String> getEstimateAnswers() {
        return estimateAnswers;
    }

    public Map<Integer, String> getReadingAnswers() {
        return this.readingAnswers;
    }

    public List<QuestionFragment> getFragments() {
        return fragments;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public String getExamId() {
        return examId;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public ImageView getIndexButton() {
        if (indexImage == null) {
            indexImage = (ImageView) findViewById(R.id.tv_index);
        }
        return indexImage;
    }

    /**
     * Set by outside code; onPageSelected does nothing until a listener is set.
     */
    private PageChangeListener pageChangeListener;

    public void setPageChangeListener(PageChangeListener prcL) {
        this.pageChangeListener = prcL;
    }

    /**
     * Lays a semi-transparent guide over the FrameLayout that contains R.id.ll_exam_learing.
     * Nothing is added if that view is missing or its parent is not a FrameLayout. Tapping the
     * overlay removes it and stores false under the same preference key, so once dismissed it is
     * not added again.
     */
    public void showGuide() {
        String tip_viewputTag = "first_exam_learing_Tips";
        View divsView = getWindow().getDecorView();
        final View ll_cashu = divsView.findViewById(R.id.ll_exam_learing);

        if (ll_cashu != null) {
            // The same string is used for both name arguments, and true is passed as the last
            // argument, so the guide shows until a false has been stored.
            guideShown = SharedPrefUtils.getBoolean(context, tip_viewputTag, tip_viewputTag, true);
            if (guideShown == true) {
                ViewParent viewParent = ll_cashu.getParent();
                if (viewParent instanceof FrameLayout) {
                    final FrameLayout parent = (FrameLayout) viewParent;

                    final View vs_cashu = LayoutInflater.from(context).inflate(R.layout.guide_multiple_choice, null);
                    // 0.7 alpha leaves the question underneath visible through the guide.
                    vs_cashu.setAlpha((float) 0.7);

                    // Fills the whole frame so that the overlay catches every tap.
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    vs_cashu.setLayoutParams(layoutParams);

                    vs_cashu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            parent.removeView(vs_cashu);
                            SharedPrefUtils.putBoolean(context, tip_viewputTag, tip_viewputTag, false);
                        }
                    });
                    // Added as the last child, so it draws above the existing content.
                    parent.addView(vs_cashu);
                }
            }
        }
    }

    public int getLastPageIndex() {
        return this.lastPageIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("EXAMPONITLEARING_CLOSE");
        // Registered before the layout is set; onDestroy unregisters it.
        registerReceiver(finishReceiver, intentFilter);
        setContentView(R.layout.activity_exam_point_learing);
        context = this;
        // The launching intent must carry extras; "id", "titleName" and "chapterTitle" are read as
        // Strings.
        Bundle bundle = this.getIntent().getExtras();
        examId = (String) bundle.get("id");
        titleName = (String) bundle.get("titleName");
        chapterTitle = (String) bundle.get("chapterTitle");
        // A launch without an exam id or title is finished.
        if (titleName == null || examId == null) {
            finish();
        }
        userId = BaseApplication.getInstance().getUserId();
        backImage = (ImageView) this.findViewById(R.id.zhuce1_back);
        backImage.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        // Fixed header title. onPageSelected replaces it with the answer-sheet title on the result
        // page.
        titleText.setText("考点练习");
        timeText = (TextView) this.findViewById(R.id.tv_time);
        mViewpager = (ViewPager) this.findViewById(R.id.viewpager_radio);
        indexImage = (ImageView) this.findViewById(R.id.tv_index);
        indexImage.setOnClickListener(this);

        stickyFrameLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        emptyLayout = (JeaEmptyLayout) this.findViewById(R.id.error_layout);
        // Shows the loading state until a request callback switches it to hidden, no-data or
        // network-error.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);

        // Sent last, because the callbacks use emptyLayout and mViewpager, which must already be
        // bound.
        requestQuestionList();
    }

    /**
     * Posts the exam id, the user id and the app version code, and parses the reply into
     * QListBean. Only code 1 counts as success and builds the pages; any other code shows the
     * no-data state and a toast. A network failure shows the error state.
     */
    private void requestQuestionList() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("id", String.valueOf(examId));
        requestParams.put("uid", String.valueOf(userId));
        requestParams.put("version", String.valueOf(AppUtils.getVersionCode()));
        GsonRequest<QListBean> request = new GsonRequest<>(Request.Method.POST, "http://service.example/api/testitems/q_list", QListBean.class,
                requestParams, new Response.Listener<QListBean>() {
            @Override
            public void onResponse(QListBean response) {
                if (response.getCode() == 1) {
                    Logger.logInfo(TAG, "onResponse----OK");
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    handleQuestionList(response);
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                    Logger.logInfo(TAG, "onResponse----BAD");
                    ToastUtil.showCustomToast(context, "暂无该考点信息!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                Logger.logInfo(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(context, "获取信息失败,请检查网络!");
            }
        });
        // The tag is the activity, so cancelAll(this) in onDestroy drops the request if it is
        // still pending.
        request.setRetryPolicy(new RequestRetryPolicy());
        request.setTag(this);
        queue.add(request);
    }

    /**
     * A null response closes the screen. The timer is started either way, once per successful
     * callback.
     */
    protected void handleQuestionList(QListBean response) {
        if (response != null) {
            storeQuestionBean(response);
            setupQuestions(response);
        } else {
            finish();
        }
        scheduleTimer();
    }

    /**
     * Each question type is turned into fragments in a fixed order, and each fragment gets a
     * global page index equal to the count of all earlier types plus its index within its own
     * list. With 3 single-choice, 2 multiple-choice and 4 true/false questions, the first reading
     * fragment gets 3+2+4+0 = 9. A type's flag is set only if its loop runs at least once.
     */
    private void setupQuestions(QListBean qList) {
        fragments.clear();
        checkboxList = qList.getCheckboxList();
        radioList = qList.getRadioList();
        estimateList = qList.getEstimateList();
        readingList = qList.getReadingList();
        inputList = qList.getInputList();

        //创建单选题型Fragment
        if (radioList != null && radioList.size() >= 0) {
            for (int i = 0; i < radioList.size(); i++) {
                // Single-choice questions come first, so the local index is already the page
                // index.
                RadioFragment fragment = new RadioFragment(radioList.get(i), i);
                fragments.add(fragment);
                itemIds.add(radioList.get(i).getId());
                is_radioList = true;
            }
        }
        //创建多选题型Fragment
        if (checkboxList != null && checkboxList.size() >= 0) {
            for (int i = 0; i < checkboxList.size(); i++) {
                // sizeOf treats a missing list as 0, so a null single-choice list gives an offset
                // of 0.
                CheckboxFragment checkboxFragment = new CheckboxFragment(checkboxList.get(i), (sizeOf(radioList) + i));
                fragments.add(checkboxFragment);
                is_checkboxList = true;
                itemIds.add(checkboxList.get(i).getId());
            }
        }

        //创建判断题型Fragment
        if (estimateList != null && estimateList.size() >= 0) {
            for (int i = 0; i < estimateList.size(); i++) {
                EstimateFragment estimateFragment = new EstimateFragment(estimateList.get(i), (sizeOf(radioList) + sizeOf(checkboxList) + i));
                fragments.add(estimateFragment);
                itemIds.add(estimateList.get(i).getId());
                is_estimateList = true;
            }
        }

        //创建阅读题型Fragment
        if (readingList != null && readingList.size() >= 0) {
            for (int i = 0; i < readingList.size(); i++) {
                ReadingFragment readingFragment = new ReadingFragment(this, readingList.get(i), (sizeOf(radioList) + sizeOf(checkboxList) + sizeOf(estimateList) + i));
                fragments.add(readingFragment);
                itemIds.add(readingList.get(i).getId());
                is_readingList = true;
            }
        }

        //创建填空Fragment
        if (inputList != null && inputList.size() > 0) {
            for (int i = 0; i < inputList.size(); i++) {
                // Fill-in fragments also receive the question id directly.
                InputDataFragment inputDataFragment = new InputDataFragment(inputList.get(i), (sizeOf(radioList) + sizeOf(checkboxList) + sizeOf(estimateList) + sizeOf(readingList) + i), inputList.get(i).getId());
                fragments.add(inputDataFragment);
                itemIds.add(inputList.get(i).getId());
                is_inputDataList = true;
            }
        }
        //创建答案Fragment
        resultFragment = new ResultFragment();
        fragments.add(resultFragment);
        lastPageIndex = fragments.size() - 1;

        // The count of single-choice questions equals the page of the first multiple-choice
        // question used by the guide check below. It is 0 when there are no single-choice
        // questions.
        if (is_radioList) {
            checkboxList_size = radioList.size();
        } else {
            checkboxList_size = 0;
        }

        //为ViewPager设置adapter
        QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setOffscreenPageLimit(0);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    // On the result page the header switches to the answer sheet and the timer and
                    // index button are hidden; the listener is not told about this page.
                    if (lastPageIndex == position) {
                        titleText.setText("答题卡");
                        titleText.setTextSize(16);
                        timeText.setVisibility(View.GONE);
                        indexImage.setVisibility(View.GONE);

                    } else {
                        // Here position is below lastPageIndex, so it indexes a question page and
                        // the matching id in itemIds.
                        pageChangeListener.onPageChanged(position, lastPageIndex, itemIds.get(position));
                        indexImage.setVisibility(View.VISIBLE);

                        // The guide is triggered on a swipe only when both single- and
                        // multiple-choice questions exist, and only on the first multiple-choice
                        // page.
                        if (is_radioList && is_checkboxList) {
                            Logger.logInfo(TAG, "is_radioList=" + is_radioList + "is_checkboxList=" + is_checkboxList + "checkboxList_size=" + checkboxList_size + "postion=" + position);
                            // 第一道多选题时显示引导
                            if (checkboxList_size == position) {
                                showGuide();
                            }
                        }
                    }
                }
            }
        });
        // 设置第一次加载显示第一页
        mViewpager.setCurrentItem(0);
        // Without single-choice questions, page 0 is already the first multiple-choice question,
        // and it appears without any page change, so the guide is shown directly.
        if (!is_radioList && is_checkboxList) {
            showGuide();
        }
    }

    /**
     * A null list counts as empty, which keeps the offsets above valid when a type is missing from
     * the response.
     */
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the response for getQuestionBean and logs whether fill-in questions came back.
     */
    private void storeQuestionBean(QListBean qList) {
        this.questionBean = qList;
        inputList = questionBean.getInputList();
        if (inputList == null) {
            Logger.logInfo(TAG, "inputDatalist-------为空");
        } else {
            Logger.logInfo(TAG, "inputDatalist--------不为空" + inputList.toString());
        }
    }

    /**
     * Posts one tick a second later. timerRunnable calls this again on every run, so ticks
     * continue until onDestroy removes the callback.
     */
    private void scheduleTimer() {
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Paused time is skipped. After 65 resumed ticks timerTick is 65000, and
            // DateUtils.formatHms turns that value into the header text.
            if (!isPause) {
                timerTick += 1000;
                timerText = DateUtils.formatHms(timerTick);
                timeText.setText(timerText);
            }
            scheduleTimer();
        }
    };

    @Override
    public void onClick(View v) {
        // Only the back arrow acts. Other clicks, including those on the empty layout and the
        // index button registered in onCreate, fall through.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0, result 100 carries the target page in "subject_type1" and result 200
        // carries it in "subject_type2". The extra must be an Integer. A negative value leaves the
        // pager where it is.
        if (requestCode == 0 && resultCode == 100 && data != null) {
            // --------------获取意图消息并处理--------------
            int Result = (int) data.getExtras().get("subject_type1");
            Logger.logInfo(TAG, "onActivityResult" + Result + "tabFragment1");
            if (Result >= 0) {

                // Jumps straight to the chosen page; onPageSelected then runs as it does for a
                // swipe.
                mViewpager.setCurrentItem(Result);
            }
        }
        if (requestCode == 0 && resultCode == 200 && data != null) {

            // --------------获取意图消息并处理--------------
            int Result = (int) data.getExtras().get("subject_type2");
            Logger.logInfo(TAG, "onActivityResult" + Result + "tabFragment2");
            if (Result >= 0) {

                mViewpager.setCurrentItem(Result);
            }
        }
    }

    /**
     * Lets any part of the app close this screen by broadcasting the matching action; it is
     * registered in onCreate.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("EXAMPONITLEARING_CLOSE")) {
                Logger.logInfo("ExamPonitLearing", "JeaCommon.INTENT_ACTION_EXAMPONITLEARING_CLOSE");
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the self-reposting timer and any pending question-list request before the activity goes away.
        BaseApplication.getRequestQueue().cancelAll(this);
        timerHandler.removeCallbacks(timerRunnable);

        // Broadcasts two update actions to any receivers registered for them as this screen
        // closes.
        Intent intent = new Intent("UPDATA_FAVORITE_CENTER");
        sendBroadcast(intent);
        Intent packagesIntent = new Intent("UPDATA_INDEX_PACKAGES");
        sendBroadcast(packagesIntent);

        // Matches the registration in onCreate and comes before the superclass teardown.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the elapsed-time counter before the superclass pause, then ends the analytics
        // session for this screen.
        isPause = true;
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        // The counter resumes with the next tick that is already posted; no new tick is scheduled
        // here.
        isPause = false;
        super.onResume();
        MobclickAgent.onResume(context);
    }

    //-----------------------接口实现----------------------

    @Override
    public void addRadioAnswer(int position, String answer) {
        // Replaces any earlier choice at this position, then records the map in history.
        radioAnswers.put(position, answer);
        history.add(radioAnswers);
        Logger.logInfo("onCall", "onCall收到了消息：" + position + "&" + answer);
    }

    @Override
    public void addCheckboxAnswer(int position, String answer) {
        // Adds one selected option to a multi-answer question. An option already contained in the
        // stored string is ignored. With "A" stored and "C" added, "AC" is passed through
        // formatAnswer and saved.
        if (checkboxAnswers.containsKey(position)) {
            String answerOld = checkboxAnswers.get(position);
            if (!answerOld.contains(answer)) {
                StringBuffer str = new StringBuffer(answerOld);
                str.append(answer);
                checkboxAnswers.put(position, AnswerUtil.formatAnswer(str.toString()));
                Logger.logInfo("onBack", "onBack收到了containsKey消息：" + position + "&" + str.toString());
            }
        } else {
            checkboxAnswers.put(position, AnswerUtil.formatAnswer(answer));
            Logger.logInfo("onBack", "onBack收到了消息：" + position + "&" + answer);
        }
    }

    @Override
    public void removeCheckboxAnswer(int position, String answer) {
        // Unselects an option. String.replace removes every occurrence, so "ABD" minus "B" leaves
        // "AD", which is reformatted. If nothing but blank remains, the key is removed, so the map
        // holds only questions with at least one selection.
        if (checkboxAnswers.containsKey(position)) {
            String str = checkboxAnswers.get(position);
            if (str.contains(answer)) {
                Logger.logInfo("onRemove", "onRemove收到了containsKey消息：" + position + "&" + answer);
                str = str.replace(answer, "");
                if (StringUtils2.isBlank(str)) {
                    checkboxAnswers.remove(position);
                    Logger.logInfo("onRemove", "onRemove收到了containsKey消息：mCHashmap.remove(postion)");
                } else {
                    checkboxAnswers.put(position, AnswerUtil.formatAnswer(str));
                }
                Logger.logInfo("onRemove", "onRemove收到了containsKey消息：" + position + "&" + str.toString());
            }
        }
    }

    @Override
    public void addEstimateAnswer(int position, String answer) {
        // Like single choice: the latest answer at this position wins.
        estimateAnswers.put(position, answer);
        history.add(estimateAnswers);
        Logger.logInfo("onCall", "onCall收到了消息：" + position + "&" + answer);
    }

    @Override
    public void addReadingAnswerDirect(int position, String answer) {
        // Stores a reading sub-answer as given, replacing any earlier value and without
        // reformatting.
        this.readingAnswers.put(position, answer);
        history.add(readingAnswers);
    }

    @Override
    public void addReadingRadioAnswer(int position, String answer) {
        // Same storage as addReadingAnswerDirect, with logging added.
        this.readingAnswers.put(position, answer);
        history.add(readingAnswers);
        Logger.logInfo("onReadingRadioCall", "onReadingRadioCall收到了消息：" + position + "&" + answer);
    }

    @Override
    public void addReadingAnswer(int position, String answer) {
        // Multi-select variant for reading questions. It shares readingAnswers with the
        // single-answer variants, so positions must not overlap between the two kinds.
        if (readingAnswers.containsKey(position)) {
            String answerOld = readingAnswers.get(position);
            if (!answerOld.contains(answer)) {
                StringBuffer str = new StringBuffer(answerOld);
                str.append(answer);
                readingAnswers.put(position, AnswerUtil.formatAnswer(str.toString()));
                Logger.logInfo("onReadingBack", "onReadingBack收到了containsKey消息：" + position + "&" + str.toString());
            }
        } else {
            readingAnswers.put(position, AnswerUtil.formatAnswer(answer));
            Logger.logInfo("onReadingBack", "onReadingBack收到了消息：" + position + "&" + answer);
        }
    }

    @Override
    public void removeReadingAnswer(int position, String answer) {
        // Mirror of removeCheckboxAnswer for reading answers: blank results remove the key, and
        // anything else is reformatted.
        if (readingAnswers.containsKey(position)) {
            String str = readingAnswers.get(position);
            if (str.contains(answer)) {
                Logger.logInfo("onReadingRemove", "onReadingRemove收到了containsKey消息：" + position + "&" + answer);
                str = str.replace(answer, "");
                if (StringUtils2.isBlank(str)) {
                    readingAnswers.remove(position);
                } else {
                    readingAnswers.put(position, AnswerUtil.formatAnswer(str));
                }
                Logger.logInfo("onReadingRemove", "onReadingRemove收到了containsKey消息：" + position + "&" + str.toString());
            }
        }
    }

    /**
     * Changes the opacity of the entire window. The value goes straight into the window
     * attributes, where 1 is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Stored for outside callers; this class never reads it itself.
     */
    public void setScrollPosition(int postion) {
        this.scrollPosition = postion;

    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    private boolean is_readingList;
    private boolean is_inputDataList;
    private boolean is_estimateList;
    private int scrollPosition;

    /**
     * Returns the title passed in the launch extras, not the text currently shown in the header
     * view.
     */
    public String getTitleText() {
        return titleName;
    }

    /**
     * Keeps every page fragment alive for the whole session: pages leaving the pager are hidden
     * instead of destroyed, and shown again when they return. Each fragment instance is created
     * once in setupQuestions and reused, so views and selections survive swiping.
     */
    class QuestionPagerAdapter extends FragmentPagerAdapter {
        private List<QuestionFragment> fragments;
        public FragmentManager fragmentManager;

        public QuestionPagerAdapter(FragmentManager fm, List<QuestionFragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        public Fragment showItem(ViewGroup container, int position) {
            // The superclass adds the fragment or reattaches the one the manager already holds.
            // show reverses an earlier hide from destroyItem. commitAllowingStateLoss avoids an
            // exception if state has already been saved.
            QuestionFragment item = ((QuestionFragment) super.instantiateItem(container, position));
            fragmentManager.beginTransaction().show(item).commitAllowingStateLoss();
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {  //hid当前页
            // Hiding instead of removing keeps the fragment and its view in the manager, so the
            // answers a page shows are still there when it comes back.
            QuestionFragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {  //显示指定的Fragment
            Logger.logInfo(TAG + "--ssssss", "getItem");
            QuestionFragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            // Gives each page its position as a String argument; page 3 gets "3".
            bundle.putString("id", position + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Routed through showItem so that a page hidden earlier becomes visible again.
            return showItem(container, position);
        }
    }
}
