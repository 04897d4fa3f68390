/*
 * Drives a paged exam screen. Subclasses hand a paper to showTestPaper, which numbers the
 * questions, gives type-3 questions two generated options and fills a ViewPager. The pager has one
 * fragment per question plus, outside analysis mode, a trailing answer-sheet page. Answers arrive
 * as EventBus events and are kept in answeredBeans, keyed by question id; that map drives the
 * counts, the submit prompt and the automatic submit on reaching the answer sheet. A one-second
 * Handler loop shows elapsed time, and in analysis mode a long swipe on the last page opens or
 * closes a right-side drawer.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.ActivityDoExameBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarPointBinding;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.ui.fragment.AnalysisPageFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment2;
import com.cybevel.cloudinstitute.ui.fragment.ExamAnalysisFragment;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExamReadPositionCache;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.TestPaperUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.view.ExameMenu;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.view.dialog.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：做试卷类
 *
 */
public abstract class DoExameBaseActivity
        extends DataBindingBaseActivity<ActivityDoExameBinding> {
    /**
     * Questions that currently have an answer, keyed by question id. An id is removed again when
     * its answer is cleared, so the map's size is the answered count.
     */
    protected ArrayMap<Integer, DoExameBean> answeredBeans = new ArrayMap<>();
    /**
     * Questions in display order. After markOptions each bean's position field equals its index,
     * and removeBean keeps it that way.
     */
    protected ArrayList<DoExameBean> beanList = new ArrayList<>();
    /**
     * Elapsed exam time in milliseconds, shown as hours, minutes and seconds; it only grows while
     * the activity is not paused.
     */
    protected int elapsedTime;
    /**
     * Paper metadata from the last list passed to showFragments; its name is the fallback title
     * for analysis pages.
     */
    protected DoExameListBean.TestPaperBean testPaper;
    /**
     * Index of the selected question. Selecting the answer-sheet page leaves it unchanged, because
     * onPageSelected only updates it for indexes inside beanList.
     */
    protected int currentPosition;
    private Handler handler = new Handler();
    private DoExameBean currentBean;
    /**
     * Set in onPause and cleared in onResume, so the timer counts only while the screen is in the
     * foreground.
     */
    private boolean paused = false;
    /**
     * Ticks once a second: it adds 1000 ms unless paused, and reschedules itself either way.
     * Pausing therefore freezes the display without stopping the loop; onDestroy removes the
     * callback.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                elapsedTime += 1000;
                String timeText = DateUtils.formatHms(elapsedTime);
                binding.tvTime.setText(timeText);
            }
            scheduleTimer();
        }
    };
    private ExamePagerAdapter pagerAdapter;
    private TitlebarPointBinding titleBinding;
    private String testPaperName;
    private ExameMenu menu;
    //底部栏的高度(55dp)，滑到最后一页时随偏移收起
    private int dropDistance;
    /**
     * When true, refreshShareState hides the share button outright and skips its other checks.
     */
    private boolean shareHidden;
    /**
     * Set once the see-answer button is wired up; after that, page changes redraw its icon from
     * the selected question's own flag.
     */
    private boolean seeButtonEnabled;

    /**
     * 按下的位置
     */
    private float downX;
    /**
     * 松开的位置
     */
    private float upX;
    /**
     * Filled only in analysis mode, the only mode where dispatchTouchEvent reads it; a fifth of it
     * is the swipe threshold.
     */
    private int screenWidth;

    protected DoExameBaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启动时，清空刷题记录
        StudyEventTracker.peepRecords.clear();
        //启动时，清空做题位置缓存
        ExamReadPositionCache.getInstance().clear();

        // Paired with the unregister in onDestroy; the onEventMainThread methods below receive
        // answer, jump and finish events while registered.
        EventBus.getDefault().register(this);
        //加载中
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        // The drawer cannot be dragged open by the user; in analysis mode only the swipe handling
        // in dispatchTouchEvent opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        testPaperName = getIntent().getStringExtra("test_paper_name");

        // Converted to pixels once here; onPageScrolled scales the bottom bar height from it.
        dropDistance = ScreenUtils.dpToPx(55.0F);

        menu = new ExameMenu(this,
                getWindow().getDecorView(),
                true,
                isAnalysisMode());
        int mobType = getMobType();
        // -1 is the default from getMobType and means no type is set on the menu.
        if (mobType != -1) {
            menu.setMobType(mobType);
        }

        titleBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.titlebar_point,
                null, false);
        getTitleBar().setTitle(titleBinding.getRoot());
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        // The subclass prepares share data first, then the menu is asked for it; the title bar
        // always gets null back from this listener.
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                onShareDataPrepare();
                menu.getShareData();
                return null;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (isAnalysisMode()) {
                    return;
                }
                int count = beanList.size();
                if (count - 1 == i || count == i) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
                    if (v < 1 && v > 0) {
                        layoutParams.height = (int) (dropDistance * (1 - v));
                        binding.bottomLayout.requestLayout();
                    }
                }
            }


            @Override
            public void onPageSelected(int i) {
                if (beanList.size() > i) {
                    currentBean = beanList.get(i);
                    menu.setCurrentDoExameBean(currentBean);

                    currentPosition = i;
                    updateTitle();

                    refreshShareState();
                    if (seeButtonEnabled) {
                        updateSeeButton(currentBean.isSeeButtonChecked);
                    }
                }
                if (!isAnalysisMode()) {
                    // Reaching the answer sheet hides share and, 400 ms later, submits
                    // automatically only if every question has an answer.
                    if (beanList.size() == i) {
                        getTitleBar().getShareButton().setVisibility(View.GONE);
                        getTitleBar().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitIfAllAnswered();
                            }
                        }, 400);
                    } else {
                        getTitleBar().getShareButton().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        menu.setOnMenuClickListener(new ExameMenu.OnMenuClickListener() {
            @Override
            public void post() {
                // Outside simulated mode, submitting with nothing answered only shows a toast.
                // Simulated papers cache the full list under the same key enterCard uses, then
                // submit with isAllAnswered false.
                if (answeredBeans.size() == 0 && !isSimulated()) {
                    ToastUtil.showCustomToast(activity, "您还没有做题!");
                } else {
                    if (isSimulated()) {
                        CacheManager.get(activity).put("temp_test_paper_list", beanList);
                    }
                    submitPaper(false);
                }
            }

            @Override
            public void enterCard() {
                // The question list travels through the cache rather than the intent. The intent
                // is started as buildPostParams leaves it, with the answered count and the
                // returned map added as extras.
                CacheManager.get(activity).put("temp_test_paper_list", beanList);
                Intent intent = new Intent();
                HashMap<String, String> stringStringHashMap = buildPostParams(intent);
                intent.putExtra("test_paper_answer_count", getAnsweredCount());
                intent.putExtra("testpage_post_params", stringStringHashMap);
                startActivity(intent);
            }

            @Override
            public void questionSetting() {
                openQuestionSetting();
            }

            @Override

            public void delete() {

            }
        });

        // Analysis mode does not call loadTestPaper here. Other modes start loading immediately,
        // and the error layout's retry action loads again.
        if (isAnalysisMode()) {
            screenWidth = ScreenUtils.getScreenWidth();
            initAnalysisMode();
        } else {
            binding.errorLayout.setOnResetListener(new OnFinishCallback() {
                @Override
                public void onFinish() {
                    loadTestPaper();
                }
            });
            loadTestPaper();
        }

        setShareButtonVisible(true);
        refreshShareState();

        if (isAnalysisMode()) {
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputed on create, on every question selection and after fragments are shown, so the
     * share button tracks the current question.
     */
    private void refreshShareState() {
        if (shareHidden) {
            setShareButtonVisible(true);
        } else {
            if (currentBean == null) return;
            DoExameListBean.TestPaperBean testpaper = currentBean.getTestpaper();
            if (testpaper == null) {
            } else {
                if (testpaper.getType() == 6) {
                    setShareButtonVisible(true);
                } else {
                    setShareButtonVisible(false);
                }
            }
            setShareButtonVisible(beanList.size() != 0 ? false : true);
        }
    }

    /**
     * The index text is built from the 0-based currentPosition, so question 5 of 10 shows "5/10)".
     * The paper name is applied even when the list is empty.
     */
    private void updateTitle() {
        if (beanList.size() > 0) {
            String indexText = currentPosition + 1 + "/" + beanList.size() + ")";
            titleBinding.tvIndex.setText(indexText);
        }
        titleBinding.tvTitle.setText(testPaperName);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            testPaperName = title.toString();
            updateTitle();
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_do_exame;
    }

    /**
     * hidden 为 true 时隐藏分享按钮
     */
    public void setShareButtonVisible(boolean hidden) {
        getTitleBar().getShareButton().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the loading state, waits for the shared CSS to load, then calls the onReloadData hook,
     * which does nothing here.
     */
    public void loadTestPaper() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                onReloadData();
            }
        });
    }

    protected void onReloadData() {
    }

    /**
     * A non-null paper with no data or an empty list shows the no-data state and clears the
     * current question and both collections. A null paper skips that check and reaches markOptions
     * and bindTestPaperList, which both return without changing anything.
     */
    public void showTestPaper(DoExameListBean testPaper) {
        if (testPaper != null) {
            DoExameListBean.DataBean dataBean = testPaper.getData();
            List<DoExameBean> list = dataBean == null ? null : dataBean.getList();
            if (dataBean == null || list == null || list.size() == 0) {
                //无数据
                binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                menu.setCurrentDoExameBean(null);
                currentBean = null;
                answeredBeans.clear();
                beanList.clear();
                return;
            }
        }
        markOptions(testPaper);
        bindTestPaperList(testPaper);
    }

    /**
     * Wraps a learning result's list and code in a list bean so it follows the same display path.
     * A null result becomes a bean with a null list and so shows the no-data state.
     */
    public void showLearningResult(DoExameLearningBean learningBean) {
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(learningBean == null ? null : learningBean.getList());

        DoExameListBean bean = new DoExameListBean();
        bean.setCode(learningBean == null ? 0 : learningBean.getCode());
        bean.setData(dataBean);
        showTestPaper(bean);
    }

    /**
     * Numbers the questions 0, 1, 2 and so on into position, in list order; removeBean relies on
     * that field. Type-3 questions have their options replaced by two generated ones with values
     * "1" and "0" and empty picture titles.
     */
    protected void markOptions(DoExameListBean testPaper) {
        int position = 0;
        DoExameListBean.DataBean data = testPaper == null ? null : testPaper.getData();
        if (data == null) {
            return;
        }
        List<DoExameBean> list = data.getList();
        if (list == null) return;
        for (DoExameBean bean : list) {
            bean.position = position;
            if (bean.getType() == 3) {
                DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                optsBean.setPic_title("");
                optsBean.setOpt("1");
                DoExameBean.OptsBean optsBean1 = new DoExameBean.OptsBean();
                optsBean1.setPic_title("");
                optsBean1.setOpt("0");
                List<DoExameBean.OptsBean> optsBeans = new ArrayList<>();
                optsBeans.add(optsBean);
                optsBeans.add(optsBean1);
                bean.setOpts(optsBeans);
            }
            position++;
        }
    }

    /**
     * Copies the list into beanList; the adapter holds this same list object, so its content
     * changes in place. A null or empty list leaves everything as it was. In analysis mode the
     * fragments are built only inside the lock-status onAfter callback, once lock state for
     * beanList has been requested.
     */
    protected void bindTestPaperList(final DoExameListBean testPaper) {
        if (testPaper != null) {
            DoExameListBean.DataBean dataBean = testPaper.getData();
            if (dataBean != null) {
                final List<DoExameBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    beanList.clear();
                    beanList.addAll(list);
                    if (isAnalysisMode()) {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                        LockStatusModel.getLockStatus(getBeanList(), new LockStatusModel.LoadLockListener() {
                            @Override
                            public void onAfter() {
                                //加载完成
                                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                                showFragments(testPaper);
                            }

                            @Override
                            public void loadLockSuccess(LockStatusData lockStatusData) {

                            }

                            @Override
                            public void loadLockFailure() {
                            }
                        });
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        showFragments(testPaper);
                    }
                }
            }
        }
    }

    /**
     * The first call creates the adapter; later calls remove every fragment and rebuild the pages
     * through resetToPosition(0). Either way the first question becomes current before the pager
     * jumps to currentPosition without animation.
     */
    private void showFragments(DoExameListBean testPaper) {
        updateTitle();
        FragmentManager m = getSupportFragmentManager();
        this.testPaper = testPaper.getTestpaper();
        currentBean = beanList.get(0);
        menu.setCurrentDoExameBean(currentBean);
        if (pagerAdapter == null) {
            pagerAdapter = new ExamePagerAdapter(m, beanList);
            binding.viewPager.setAdapter(pagerAdapter);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // The see-answer button is enabled only when the first fragment held by the fragment
            // manager right after setAdapter is a DoExameAnswerDetailFragment.
            if (fragments != null && fragments.size() > 0) {
                if (fragments.get(0) instanceof DoExameAnswerDetailFragment) {
                    seeButtonEnabled = true;
                    binding.tvSeeAnswer.setVisibility(View.VISIBLE);
                    binding.tvSeeAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mob types 1 and 3 pick the tracking event name; any other type
                            // reports nothing.
                            int mobType = getMobType();
                            if (mobType == 1) {
                                ExamTracker.reportEvent("bkt_study_practisetestingcentre_seeanswer_click");
                            } else if (mobType == 3) {
                                ExamTracker.reportEvent("bkt_study_consolidateerror_seeanswer_click");
                            }

                            // The flag lives on the question itself, so each question keeps its
                            // own state across page changes. The posted event carries that toggled
                            // question to subscribers.
                            currentBean.isSeeButtonChecked = !currentBean.isSeeButtonChecked;
                            SeeButtonEvent event = new SeeButtonEvent();
                            event.currentDoExameBean = currentBean;
                            EventBus.getDefault().post(event);

                            updateSeeButton(currentBean.isSeeButtonChecked);
                        }
                    });
                }
            }
        } else {
            resetToPosition(0);
        }

        binding.viewPager.setCurrentItem(currentPosition, false);
        refreshShareState();
    }

    /**
     * Bounds must be set by hand because setCompoundDrawables draws each drawable at the bounds it
     * already has.
     */
    private void updateSeeButton(boolean seeButtonChecked) {
        if (seeButtonChecked) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSeeAnswer.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSeeAnswer.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Returning null makes the adapter fall back to DoExameChildFragment.newInstance; override to
     * supply a custom question fragment.
     */
    protected DoExameChildFragment createFragment(DoExameBean bean, int size, int position) {
        return null;
    }

    /**
     * 重置
     */
    private void resetToPosition(int position) {
        // Removing every fragment and executing the transaction at once stops FragmentPagerAdapter
        // from reusing old pages. notifyDataSetChanged then makes the pager call getItem again,
        // and commitAllowingStateLoss lets this run after state has been saved.
        FragmentManager m = getSupportFragmentManager();
        try {
            List<Fragment> fragments = m.getFragments();
            if (fragments != null) {
                FragmentTransaction ft = m.beginTransaction();
                for (Fragment f : fragments) {
                    if (ft != null && f != null) {
                        ft.remove(f);
                    }
                }
                if (ft != null) {
                    ft.commitAllowingStateLoss();
                }
                m.executePendingTransactions();
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            currentPosition = position;

            // position must be a valid index here whenever the list is non-empty; the bean at it
            // becomes current and is passed to the menu.
            if (beanList.size() > 0) {
                currentBean = beanList.get(position);
                menu.setCurrentDoExameBean(currentBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns no params by default. Subclasses can set up the intent and return the map that
     * enterCard passes on as an extra.
     */
    protected HashMap<String, String> buildPostParams(Intent intent) {
        return null;
    }

    private void submitIfAllAnswered() {
        // Equal sizes mean every question is answered, because answeredBeans only holds answered
        // ids. For example, 10 of 10 submits and 9 of 10 does nothing; an empty list with no
        // answers also matches.
        if (answeredBeans.size() == beanList.size()) {
            submitPaper(true);
        }
    }

    /**
     * Empty hook. The answer-sheet auto-submit passes true, and the menu's submit action passes
     * false.
     */
    public void submitPaper(boolean isAllAnswered) {
    }

    protected void scheduleTimer() {
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * True starts the tick loop and false hides the time view; a loop that is already running is
     * not stopped by either.
     */
    public void setTimerVisible(boolean visible) {
        if (visible) {
            scheduleTimer();
        } else {
            binding.tvTime.setVisibility(View.GONE);
        }
    }

    /**
     * Negative positions are ignored; any other position is selected with the pager's default
     * smooth scroll.
     */
    public void onEventMainThread(DoExameSetCurrentItemEvent event) {
        if (event.position < 0) return;
        binding.viewPager.setCurrentItem(event.position);
    }

    public void confirmSubmit(boolean isAllAnswered, final ConfirmCallback callback) {
        // The user is asked only when the caller did not report all answered and either some
        // questions are still open or the paper is empty; otherwise the callback runs at once.
        if (!isAllAnswered
                && (getAnsweredCount() != getTotalCount() || getTotalCount() <= 0)) {
            final DeleteSubjectDialog dialog = new DeleteSubjectDialog(activity);
            dialog.setTexts("", "", "");
            dialog.setEnsureTextColor(R.color.text_color_main);
            dialog.setCancelTextColor(R.color.black);
            dialog.setCancelBackgroundResource(R.drawable.shape_big_white_black);
            dialog.setEnsureBackgroundResource(R.drawable.shape_big_white_blue);

            dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
                @Override
                public void onEnsure() {
                    callback.onConfirmed();
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The title is rebuilt from an empty string: with 10 questions and 7 answered, it
            // shows a coloured "3" followed by the fixed unanswered-questions sentence.
            TextView titleView = dialog.getTitleView();
            String leftStr = String.valueOf(getUnansweredCount());
            ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_color_main));
            SpannableString content = new SpannableString(leftStr);
            content.setSpan(span, 0,
                    leftStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText("");
            titleView.append(content);
            titleView.append(" 道题未作答，是否确定交卷?");
        } else {
            callback.onConfirmed();
        }
    }

    /**
     * Type-4 questions count as answered when their text answer is non-empty; every other type
     * counts when any option is checked. Sending the same id again replaces the stored bean and
     * clearing removes it, so each question is counted at most once.
     */
    public void onEventMainThread(DoExameEvent event) {
        if (event == null) {
            return;
        }

        int id = event.bean.getId();
        if (event.bean.getType() == 4) {
            if (TextUtils.isEmpty(event.bean.getMyanswer())) {
                answeredBeans.remove(id);
            } else {
                answeredBeans.put(id, event.bean);
            }
            return;
        }
        boolean hasAnswer = false;
        for (DoExameBean.OptsBean optsBean : event.bean.getOpts()) {
            if (optsBean.checked) {
                hasAnswer = true;
            }
        }

        if (hasAnswer) {
            answeredBeans.put(id, event.bean);
        } else {
            answeredBeans.remove(id);
        }
    }

    /**
     * Lets any sender close this screen through the event bus.
     */
    public void onEventMainThread(DoExameFinishEvent event) {
        finish();
    }

    /**
     * Carries the real submit action; confirmSubmit calls it either at once or from the dialog's
     * confirm button.
     */
    public interface ConfirmCallback {
        void onConfirmed();
    }

    public ArrayList<DoExameBean> getBeanList() {
        return beanList;
    }

    /**
     * Total minus answered. This holds only while every id in answeredBeans belongs to a question
     * still in beanList, which removeBean maintains.
     */
    public int getUnansweredCount() {
        return beanList.size() - answeredBeans.size();
    }

    public int getAnsweredCount() {
        return answeredBeans.size();
    }

    /**
     * Only answered questions with both an answer and a right answer are scored, by exact string
     * match. "AB" against "AB" counts as correct, "BA" as wrong, and an empty value on either side
     * is left out of both counts.
     */
    public int countAnswers(boolean isCorrect) {
        int correct = 0, error = 0;

        for (Map.Entry<Integer, DoExameBean> entry : answeredBeans.entrySet()) {
            DoExameBean bean = entry.getValue();
            String answer = bean.getMyanswer();
            String rightAnswer = bean.getPic_answer();
            if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(rightAnswer)) {
                continue;
            }

            if (rightAnswer.equals(answer)) {
                correct++;
            } else {
                error++;
            }
        }


        if (isCorrect) {
            return correct;
        } else {
            return error;
        }
    }

    public int getTotalCount() {
        return beanList.size();
    }

    /**
     * Moves every later question's position down by one so positions keep matching list indexes,
     * then drops the question from both collections. The pager is rebuilt one page earlier:
     * removing position 3 reselects 2, and removing 0 or 1 reselects 0. The removed bean keeps its
     * own old position, which is read here.
     */
    public void removeBean(DoExameBean bean) {
        for (DoExameBean beanCheck : beanList) {
            if (beanCheck.position <= bean.position) {
                continue;
            }
            beanCheck.position--;
        }
        beanList.remove(bean);
        answeredBeans.remove(bean.getId());
        int beanPosition = bean.position;
        resetToPosition(beanPosition <= 1 ? 0 : (beanPosition - 1));
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and removing the callback stops the timer loop and keeps events from
        // reaching the finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * Builds pages from the activity's own beanList, so removals and rebinds change the data it
     * sees without any copy.
     */
    private class ExamePagerAdapter extends FragmentPagerAdapter {
        private List<DoExameBean> beans;
        int lastCount;

        public ExamePagerAdapter(FragmentManager fm, List<DoExameBean> beans) {
            super(fm);
            this.beans = beans;
        }

        @Override
        public Fragment getItem(int i) {
            int size = beans.size();
            // The index one past the last question is the answer-sheet page; getCount only allows
            // it outside analysis mode.
            if (i == beans.size()) {
                return DoExameAnswerSheetFragment.newInstance(0, isSimulated(), isNoteMode(), isErrorMode());
            }
            DoExameBean bean = beans.get(i);
            if (isAnalysisMode()) {
                String name = "";
                // The page title defaults to the paper's name and is overridden by the question's
                // own paper name when the question carries one.
                if (testPaper != null) {
                    name = testPaper.getName();
                }

                DoExameListBean.TestPaperBean testpaper = bean.getTestpaper();
                if (testpaper != null) {
                    name = testpaper.getName();
                }
                // Questions for which TestPaperUtils.hasReadTestPaper holds get
                // AnalysisPageFragment; all others get ExamAnalysisFragment.
                if (TestPaperUtils.hasReadTestPaper(bean)) {
                    AnalysisPageFragment fragment =
                            AnalysisPageFragment
                                    .newInstance(name, bean, size, i);
                    applyArguments(fragment);
                    return fragment;
                }

                ExamAnalysisFragment fragment =
                        ExamAnalysisFragment
                                .newInstance(name, bean, size, i);
                applyArguments(fragment);
                return fragment;
            }

            // Outside analysis mode the same test picks DoExameChildFragment2; each kind first
            // tries its subclass hook and falls back to a default instance when the hook returns
            // null.
            if (TestPaperUtils.hasReadTestPaper(bean)) {
                DoExameChildFragment2 fragment2 = createAnalysisFragment(bean, size, i);
                if (fragment2 == null) {
                    fragment2 = DoExameChildFragment2.newInstance(bean, size, i);
                }
                applyArguments(fragment2);
                return fragment2;
            }

            DoExameChildFragment createFragment = createFragment(bean, size, i);
            if (createFragment == null) {
                createFragment = DoExameChildFragment.newInstance(bean, size, i);
            }
            applyArguments(createFragment);
            return createFragment;
        }

        /**
         * Assumes every fragment already carries an arguments bundle; a null from getArguments
         * would throw here. The analysis display flag is added only in analysis mode.
         */
        private void applyArguments(Fragment fragment) {
            fragment.getArguments().putBoolean("intent_key_default_position_mark",
                    isPositionMarked());
            if (isAnalysisMode()) {
                fragment.getArguments().putSerializable("intent_key_default_analysis_display",
                        isAnalysisDisplayed());
            }

            // The hook's default of -1 means no dynamicType argument is added at all.
            if (getDynamicType() > -1) {
                fragment.getArguments().putInt("dynamicType",
                        getDynamicType());
            }
        }

        @Override
        public int getCount() {
            if (isAnalysisMode()) {
                return beans.size();
            } else {
                return beans.size() + 1;
            }
        }


        @Override
        public void notifyDataSetChanged() {
            lastCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (lastCount > 0) {
                lastCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    public void openQuestionSetting() {

    }

    /**
     * Simulated papers may be submitted with nothing answered and have their list cached on
     * submit.
     */
    public boolean isSimulated() {
        return false;
    }

    /**
     * Analysis mode drops the answer-sheet page, the timer, the bottom bar and the automatic
     * submit, and enables the drawer swipe.
     */
    public boolean isAnalysisMode() {
        return false;
    }

    protected int getDynamicType() {
        return -1;
    }

    /**
     * Read only in analysis mode and passed to every page as a serializable argument.
     */
    public boolean isAnalysisDisplayed() {
        return true;
    }

    public boolean isPositionMarked() {
        return false;
    }

    /**
     * Null makes the adapter fall back to DoExameChildFragment2.newInstance.
     */
    protected DoExameChildFragment2 createAnalysisFragment(DoExameBean bean, int size, int pos) {
        return null;
    }

    /**
     * Results are forwarded to the menu, which may have started the activity that returns them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        menu.onActivityResult(requestCode, resultCode, data);
    }

    public void analyticsEvent(String event, String target) {
        menu.analytics(event, target);
    }

    private void initAnalysisMode() {
        // Analysis pages show no timer; the drawer set-up only happens if isDrawerEnabled allows
        // it.
        binding.tvTime.setVisibility(View.GONE);
        initDrawerLock();
    }

    /**
     * Values 1 and 3 pick the see-answer tracking event, and -1 leaves the menu's type unset.
     */
    protected int getMobType() {
        return -1;
    }

    protected void onShareDataPrepare() {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public DoExameBean getCurrentBean() {
        return currentBean;
    }

    public boolean isNoteMode() {
        return false;
    }

    public boolean isErrorMode() {
        return false;
    }

    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Keeps the drawer locked against dragging. The back key closes the right drawer, and
     * returning false lets the key event continue on to other handlers.
     */
    private void initDrawerLock() {
        if (!isDrawerEnabled()) {
            return;
        }

        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                }
                return false;
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isAnalysisMode()) {
            return super.dispatchTouchEvent(event);
        }

        if (!isDrawerEnabled()) {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                upX = event.getX();

                if (currentPosition != getBeanList().size() - 1) {
                    break;
                }

                float distanceX = downX - upX;

                // screenWidth / 5 is integer division done before the result is converted to
                // float, so any fraction is dropped.
                float minValue = screenWidth / 5;
                if (distanceX >= minValue) {
                    binding.drawerLayout.openDrawer(Gravity.RIGHT, true);
                    break;
                }

                if (distanceX < 0 && distanceX < -minValue) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

}
