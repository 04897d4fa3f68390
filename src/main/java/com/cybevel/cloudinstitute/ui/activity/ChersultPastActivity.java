/*
 * Shows the answer analysis for one test paper, one page per question. onCreate reads the paper
 * id, category id, start page and is_all flag from the intent extras, binds the views, and posts a
 * request for the question list. A successful reply reaches buildPages, which puts radio,
 * checkbox, estimate, input and reading questions into a ViewPager in that order. It also fills
 * idList so each page index maps to its question id, and reports page changes to a registered
 * PageChangeListener. Tapping a comment opens a reply box; a successful reply hides it and sends
 * an "UPDATA_MESSAGE" broadcast 6 seconds later.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cybevel.cloudinstitute.listener.OnQuestionAnswerListener;
import com.cybevel.cloudinstitute.listener.PageChangeListener;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.QListBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.RadioAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.EstimateAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.InputAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.CheckboxAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.ReadingAnalysisFragment;
import com.cybevel.cloudinstitute.util.AnswerUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.CommentView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 答案解析界面
 */
public class ChersultPastActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener, OnQuestionAnswerListener, AnswerCallback,
        CommentView.CommentClickListener {
    private static String TAG = ChersultPastActivity.class.getSimpleName();
    private List<Checkboxte> checkboxList;
    private List<Radioboxte> radioList;
    private List<Estimate> estimateList;
    private List<InputData> inputList;
    private List<Reading> readingList;
    /**
     * Question ids in page order, filled in step with fragments by buildPages, so idList.get(page)
     * is the id of the question shown on that page.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Only read and written through setCurrentIndex and getCurrentIndex.
     */
    private int currentIndex;

    /**
     * Number of pages made by buildPages; it stays 0 until the question list has loaded.
     */
    public int getPageCount() {
        return pageCount;
    }

    private Context context;
    private ViewPager viewPager;
    private int pageCount;
    /**
     * addRadioAnswer appends tempAnswers here on each call.
     */
    private List<Map> answerMaps = new ArrayList<>();
    /**
     * Radio answers keyed by question id; a later answer for the same id replaces the earlier one.
     */
    private Map<Integer, String> tempAnswers = new HashMap<>();
    private Map<Integer, String> answers = new HashMap<>();  //答案map的Key是问题的ID，Value是用户的答案
    private Map<Integer, String> notes = new HashMap<>();
    private Map<Integer, String> remarks = new HashMap<>();
    private List<QuestionFragment> fragments = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private JeaEmptyLayout errorLayout;
    private Button returnButton;
    private Button learnAgainButton;
    private ImageView backButton;
    private TextView titleText;
    private ImageView indexImage;
    private String testpaperId;
    private String categoryId;
    /**
     * Page to show first, taken from the "position" extra.
     */
    private int startPosition;
    private RelativeLayout anchorLayout;
    /**
     * Taken from the "is_all" extra and sent to the server as is_all; 0 sets the title to
     * wrong-question analysis and 1 to full analysis.
     */
    private int isAll;
    /**
     * X position of the last ACTION_DOWN on the last page, used by dispatchTouchEvent to measure a
     * horizontal swipe.
     */
    float touchStartX = 0;
    private LinearLayout sendCommentLayout;
    private TextView sendButton;
    private EditText commentEditText;
    private PageChangeListener pageSelectListener;
    private String lastText = "";
    private int userType;
    private int userId;
    private CommentData selectedComment; //选中的评论
    private View commentLine;
    private boolean isPaused = false;
    /**
     * The last loaded response, stored by setQuestionList.
     */
    private QListBean questionList;

    /**
     * Any of the five lists may be null; each loop tests for null in its condition, so a missing
     * type adds no pages. Each loop adds the fragment and its question id in the same order, which
     * keeps fragments and idList index-aligned.
     */
    private void buildPages(QListBean data) {
        fragments.clear();
        checkboxList = data.getCheckboxList();
        radioList = data.getRadioList();
        estimateList = data.getEstimateList();
        inputList = data.getInputList();
        readingList = data.getReadingList();


        // Radio questions come first, so a radio page index is just i.
        for (int i = 0; radioList != null && i < radioList.size(); i++) {
            QuestionFragment fragment;
            fragment = RadioAnalysisFragment.newInstance(i, radioList.get(i));//传入每一页的问题
            fragments.add(fragment);//将每个问题都加到pager适配器里面
            idList.add(radioList.get(i).getId());
        }
        for (int i = 0; checkboxList != null && i < checkboxList.size(); i++) {
            QuestionFragment fragment;
            // Page indices run in one global sequence across all question types, in the order
            // radio, checkbox, estimate, input, reading. Each later type adds the sizes of the
            // lists before it, so with 3 radio and 2 checkbox questions the first checkbox page is
            // 3 and the first estimate page is 5. A missing list counts as size 0.
            fragment = CheckboxAnalysisFragment.newInstance(i + sizeOf(radioList), checkboxList.get(i));//传入每一页的问题
            fragments.add(fragment);//将每个问题都加到pager适配器里面
            idList.add(checkboxList.get(i).getId());
        }

        for (int i = 0; estimateList != null && i < estimateList.size(); i++) {
            QuestionFragment fragment;
            fragment = EstimateAnalysisFragment.newInstance(i + sizeOf(radioList) + sizeOf(checkboxList), estimateList.get(i));//传入每一页的问题
            fragments.add(fragment);//将每个问题都加到pager适配器里面
            idList.add(estimateList.get(i).getId());
        }

        for (int i = 0; inputList != null && i < inputList.size(); i++) {
            QuestionFragment fragment;
            // InputAnalysisFragment and ReadingAnalysisFragment take the question first and the
            // page index second, the reverse of the other three factories.
            fragment = InputAnalysisFragment.newInstance(inputList.get(i), i + sizeOf(radioList) + sizeOf(checkboxList) + sizeOf(estimateList));//传入每一页的问题
            fragments.add(fragment);// 将每个问题都加到pager适配器里面
            idList.add(inputList.get(i).getId());
        }

        for (int i = 0; readingList != null && i < readingList.size(); i++) {
            QuestionFragment fragment;
            Reading currentReading = readingList.get(i);
            // The reading offset adds all four earlier list sizes; the order they are summed in
            // does not change the result. With 3 radio, 2 checkbox, 1 estimate and 4 input
            // questions, the first reading page is 10.
            fragment = ReadingAnalysisFragment.newInstance(currentReading, i + sizeOf(radioList) + sizeOf(checkboxList) + sizeOf(inputList) + sizeOf(estimateList));//传入每一页的问题
            fragments.add(fragment); //将每个问题都加到pager里面
            idList.add(readingList.get(i).getId());
        }

        // pageCount must be set before the listener and dispatchTouchEvent use it to find the last
        // page.
        pageCount = fragments.size();
        AnalysisPagerAdapter adapter = new AnalysisPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Forwards the new page, the total page count and that page's question id, but only
            // when a listener has been registered.
            @Override
            public void onPageSelected(int arg0) {
                if (pageSelectListener != null) {
                    pageSelectListener.onPageChanged(arg0, pageCount, idList.get(arg0));
                }
            }
        });
        // Runs after the adapter is set. ViewPager clamps a position outside 0 to count-1 to the
        // nearest valid page.
        viewPager.setCurrentItem(startPosition);
    }

    private void setQuestionList(QListBean list) {
        this.questionList = list;
    }

    /**
     * Treats a null list as empty so the page offsets in buildPages still add up when a question
     * type is absent.
     */
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /*请求问题列表*/
    private void requestQuestionList() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("testpaperId", String.valueOf(testpaperId));
        params.put("uid", String.valueOf(userId));
        params.put("is_all", String.valueOf(isAll));
        params.put("category_id", String.valueOf(categoryId));
        GsonRequest<QListBean> qlistBeanGsonRequest = new GsonRequest<QListBean>(Request.Method.POST, "http://api.example/api/testpaper/question/list_parse1",
                QListBean.class, params, new Response.Listener<QListBean>() {
            @Override
            public void onResponse(QListBean response) {
                if (response.getCode() == 1) {
                    errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    onQuestionsLoaded(response);
                } else {
                    errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showCustomToast(context, "获取信息失败,请检查网络!");
                errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // Replaces Volley's default retry and timeout settings with RequestRetryPolicy.
        qlistBeanGsonRequest.setRetryPolicy(new RequestRetryPolicy());
        mQueue.add(qlistBeanGsonRequest);
    }

    /*重新做一遍这套题*/
    private void openReadingQuestions() {
        Intent intent = new Intent(this, OverYearsReadingQuestionsActivity.class);
        intent.putExtra("testpaperId", String.valueOf(testpaperId));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
    }

    /**
     * Does nothing when no comment has been tapped. The reply goes to the selected comment:
     * followId is that comment's id, and to_user_id, to_user_name and first_id are copied from it.
     */
    private void sendComment() {
        if (selectedComment != null) {
            RequestQueue mQueue = BaseApplication.getRequestQueue();
            Map<String, String> params = new HashMap<>();
            params.put("question_id", String.valueOf(selectedComment.getQuestion_id()));
            params.put("uid", String.valueOf(userId));
            params.put("content", commentEditText.getText().toString());
            params.put("followId", String.valueOf(selectedComment.getId()));
            params.put("to_user_id", String.valueOf(selectedComment.getUser_id()));
            params.put("to_user_name", selectedComment.getUser_name());
            params.put("first_id", String.valueOf(selectedComment.getFirst_id()));
            GsonRequest<Base> baseRequest = new GsonRequest<Base>(Request.Method.POST, "http://api.example/api/questionmsg/addmsg",
                    Base.class, params, new Response.Listener<Base>() {
                @Override
                public void onResponse(Base response) {
                    // On success the wait dialog opened by onClick is not closed here; the timer
                    // task in scheduleUpdateBroadcast closes it 6 seconds later. On a failure code
                    // or a network error it closes at once.
                    if (response.getCode() == 1) {
                        scheduleUpdateBroadcast();
                        sendCommentLayout.setVisibility(View.GONE);
                        // Clearing the text fires afterTextChanged, which sets the send button
                        // back to its normal background.
                        commentEditText.setText("");
                        commentLine.setVisibility(View.GONE);
                        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        hideWaitDialog();
                        ToastUtil.showCustomToast(context, "回复失败!");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideWaitDialog();
                    ToastUtil.showCustomToast(context, "回复失败,请检查网络!");
                }
            });
            baseRequest.setRetryPolicy(new RequestRetryPolicy());
            mQueue.add(baseRequest);
        }
    }

    /**
     * answers keeps one string of options per question id. A new option is appended only when it
     * is not already in the string, and the result is passed through AnswerUtil.formatAnswer.
     * Adding the same option twice leaves the answer unchanged.
     */
    @Override
    public void addCheckboxAnswer(int questionId, String option) {
        if (answers.containsKey(questionId)) {
            String answer = answers.get(questionId);
            // The check is a substring test on the whole answer string. With "AB" stored, adding
            // "B" changes nothing, while adding "C" stores the formatted form of "ABC".
            if (!answer.contains(option)) {
                StringBuffer buffer = new StringBuffer(answer);
                buffer.append(option);
                answers.put(questionId, AnswerUtil.formatAnswer(buffer.toString()));
            }
        } else {
            answers.put(questionId, AnswerUtil.formatAnswer(option));
        }
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void setPageSelectListener(PageChangeListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * A null list closes the screen; otherwise the list is stored and the pages are built from it.
     */
    protected void onQuestionsLoaded(QListBean questionList) {
        if (questionList != null) {
            setQuestionList(questionList);
            buildPages(questionList);
        } else {
            finish();
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;

    }

    @Override
    public void onAnswerSelected(int questionId, String option) {

    }

    @Override
    public void addRadioAnswer(int questionId, String answer) {
        // put overwrites any earlier answer for this question id.
        tempAnswers.put(questionId, answer);
        answerMaps.add(tempAnswers);
    }

    public List<Checkboxte> getCheckboxList() {
        return checkboxList;
    }

    public List<Radioboxte> getRadioList() {
        return radioList;
    }

    public List<Estimate> getEstimateList() {
        return estimateList;
    }

    public List<InputData> getInputList() {
        return inputList;
    }

    public List<Reading> getReadingList() {
        return readingList;
    }

    /**
     * Looks the view up again only if the field is still null, such as before onCreate has bound
     * it.
     */
    public ImageView getIndexImage() {
        if (indexImage == null) {
            indexImage = (ImageView) findViewById(R.id.tv_index);
        }
        return indexImage;
    }

    /**
     * Hides fragments when their pages leave the window and shows them again on return, instead of
     * letting FragmentPagerAdapter detach them. All fragments come from the list built in
     * buildPages.
     */
    class AnalysisPagerAdapter extends FragmentPagerAdapter {
        private List<QuestionFragment> fragmentList;
        public FragmentManager fragmentManager;


        public AnalysisPagerAdapter(FragmentManager fm, List<QuestionFragment> list) {
            super(fm);
            this.fragmentManager = fm;
            this.fragmentList = list;
        }

        /**
         * super.instantiateItem either reattaches the fragment it finds under the pager's tag or
         * adds one from getItem. The extra show transaction makes a fragment hidden by destroyItem
         * visible again. Both use commitAllowingStateLoss, so they do not throw if run after the
         * activity state is saved.
         */
        public Fragment showFragment(ViewGroup container, int position) {

            QuestionFragment fragment = (QuestionFragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            QuestionFragment fragment = fragmentList.get(position);

            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            QuestionFragment fragment = fragmentList.get(position);
            // fragment的id

            Bundle bundle = new Bundle();
            bundle.putString("id", "" + position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return showFragment(container, position);
        }
    }

    /**
     * Each call creates its own Timer, whose task runs on that timer's background thread after 6 *
     * 1000 ms. The task closes the wait dialog and sends the broadcast.
     */
    protected void scheduleUpdateBroadcast() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                hideWaitDialog();
                Intent updateIntent = new Intent("UPDATA_MESSAGE");
                sendBroadcast(updateIntent);
            }
        };
        timer.schedule(task, 6 * 1000); //6秒后发送更新广播
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The index image and the error layout also use this listener, but their ids match no
        // case, so their clicks do nothing.
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_send:
                showWaitDialog("正在发送....");
                sendComment();
                break;
            case R.id.learn_again:
                openReadingQuestions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chersult_all);
        context = this;
        // userType is set from the same getUserId call as userId.
        userType = BaseApplication.getInstance().getUserId();
        Bundle bundle = getIntent().getExtras();
        testpaperId = bundle.getString("testpaperId");
        categoryId = bundle.getString("category_id");
        startPosition = bundle.getInt("position");
        isAll = bundle.getInt("is_all");
        userId = BaseApplication.getInstance().getUserId();
        if (testpaperId == null || categoryId == null) {
            finish();
        }
        userId = BaseApplication.getInstance().getUserId();
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.viewpager_radio);
        indexImage = (ImageView) findViewById(R.id.tv_index);
        indexImage.setOnClickListener(this);
        anchorLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        returnButton = (Button) findViewById(R.id.return_back);
        returnButton.setOnClickListener(this);
        learnAgainButton = (Button) findViewById(R.id.learn_again);
        learnAgainButton.setOnClickListener(this);
        errorLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEditText = (EditText) findViewById(R.id.edit_comment);
        commentEditText.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
        commentLine = findViewById(R.id.line);
        // Any is_all value other than 0 or 1 leaves the title as set in the layout.
        switch (isAll) {
            case 0:
                titleText.setText("错题解析");
                break;
            case 1:
                titleText.setText("全部解析");
        }
        // Sent last, because its callbacks use errorLayout and viewPager, which must already be
        // bound.
        requestQuestionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (viewPager.getCurrentItem() == pageCount - 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchStartX - event.getX() > 300) {
                        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.openDrawer(Gravity.END);
                            // Returning false without calling super keeps this move from the
                            // ViewPager and other child views while the drawer opens. A later move
                            // past 300 px with the drawer already open breaks out and is passed on
                            // as usual.
                            return false;
                        }
                        break;
                    } else if (touchStartX - event.getX() < -300) {
                        if (drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.closeDrawer(Gravity.END);
                            // 关闭侧边栏
                        }
                        return super.dispatchTouchEvent(event);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        // onPageEnd and onPause use the same page name as onPageStart and onResume, so the
        // statistics pair each visit with its end.
        isPaused = true;
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析"); //统计页面
        MobclickAgent.onResume(context);
    }

    public List<Integer> getIdList() {
        return idList;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(CommentData commentData) {
        // Saves the tapped comment for sendComment, shows the reply box and divider, and sets a
        // hint with the commenter's name. It then focuses the field and opens the soft keyboard on
        // it.
        selectedComment = commentData;
        sendCommentLayout.setVisibility(View.VISIBLE);
        commentLine.setVisibility(View.VISIBLE);
        commentEditText.setHint("回复@" + commentData.getUser_name());
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEditText, 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_pressed));
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_normal));
            sendButton.setTextColor(Color.WHITE);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onAnswerChanged(int questionId, String option) {

    }

    @Override
    public void onAnswerCleared(int questionId, String option) {

    }

    @Override
    public void removeCheckboxAnswer(int questionId, String option) {
        if (answers.containsKey(questionId)) {
            String answer = answers.get(questionId);
            if (answer.contains(option)) {
                answer = answer.replace(option, "");
                answers.put(questionId, AnswerUtil.formatAnswer(answer));
            }
        }
    }
}
