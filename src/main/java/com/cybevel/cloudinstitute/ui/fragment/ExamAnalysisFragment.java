/*
 * Shows the read-only answer analysis under an exam question, along with the notes attached to it.
 * onViewCreated either builds the analysis at once, restores it from flags saved in the arguments,
 * or waits for the action bar's see button or the question adapter to ask for it. bindAnalysisView
 * then fills in the answers, the HTML explanations, the test points and the note section, and ends
 * by requesting notes through NoteModel. Results come back through getNoteSuccess or
 * getNoteFailure, which rebuild the note list and let updateNoteButton choose between adding and
 * editing. EventBus events received on the main thread reload notes, refresh test-point lock
 * status, update the discuss count or patch one note row; registration happens in onViewCreated
 * and unregistration in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBaseBinding;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.QuestionActionBar;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamAnalysisFragment extends DoExameChildFragment implements NoteModel.GetShowNoteListener {
    /**
     * True once the analysis section has been inflated; it is copied into the arguments so that a
     * recreated view can rebuild the same state.
     */
    private boolean showAnalysis;
    /**
     * Null until bindAnalysisView inflates the analysis stub, which is why showNotes and
     * getNoteFailure check it before touching the note views.
     */
    private QuestionDetailBaseBinding analysisBinding;//解析布局
    private QuestionActionBar analysisHelper;
    private List<DoExameBean.TestItems> testItemsList;//考点
    private TestItemsAdapter testItemAdapter;
    //笔记
    private TimelineAdapter noteListAdapter;
    private NoteModel noteModel;
    /**
     * Copied from questionBean in loadNote and left at 0 if there is no bean; publishNote and
     * openNoteList send this value.
     */
    private int questionId;
    private String shareTitle;
    /**
     * Holds the converted notes of the last successful load; the same list object is handed to
     * noteListAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();
    /**
     * True only when a logged-in user owns the note returned as show_note; publishNote uses it to
     * decide whether to pass the first note's data for editing.
     */
    private boolean isEditNote;

    /**
     * The paper name stored here is read back in bindAnalysisView and shown as the question's
     * source.
     */
    public static ExamAnalysisFragment newInstance(String paperName, DoExameBean exameBean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", paperName);
        args.putSerializable("intent_key_do_exame_bean", exameBean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        ExamAnalysisFragment fragment = new ExamAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    private void initNoteModel() {
        noteModel = new NoteModel();
    }

    /**
     * Refreshes questionId and shareTitle from the current bean before requesting, so later
     * publishNote calls use matching values; the answer arrives in getNoteSuccess or
     * getNoteFailure because this fragment is passed as the listener.
     */
    private void loadNote() {
        if (questionBean != null){
            questionId = questionBean.getId();
            shareTitle = questionBean.getPic_title();
        }
        noteModel.getShowNote(false, this, false, questionId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys fall back to false here and to -1 for dynamicType, so a fragment built by
        // newInstance alone takes the restore branch below.
        boolean isAnalysisDefaultDisplayed = getArguments().getBoolean("intent_key_default_analysis_display", false);
        int dynamicType = getArguments().getInt("dynamicType", -1);
        // The note model must exist before bindAnalysisView runs, because that method ends with
        // loadNote and may be called later in this method.
        initNoteModel();//初始化笔记
        registerEventBus();
        analysisHelper = new QuestionActionBar();
        // Only non-negative source types reach the action bar; -1 means the argument was absent.
        if (dynamicType > -1) {
            analysisHelper.setSourceType(dynamicType);
        }
        analysisHelper.bind(questionBean, position, binding.lineView,
                binding.analysisBottomStub);

        // Three paths: show the analysis immediately, rebuild it from flags saved earlier, or
        // install listeners that build it on demand.
        if (isAnalysisDefaultDisplayed) {
            bindAnalysisView(view);
        } else {
            //从arguments中恢复状态
            if (getArguments() != null) {
                // Both flags are written by onSaveInstanceState and onDestroyView; on a first
                // creation they read false.
                showAnalysis = getArguments().getBoolean("showAnalysis");
                boolean isSeeing = getArguments().getBoolean("seeButton");
                questionAdapter.setReadOnly(showAnalysis);
                if (showAnalysis) {
                    analysisHelper.layoutButtons(true);
                    analysisHelper.updateSeeButton(isSeeing);
                    bindAnalysisView(view);
                } else {
                    analysisHelper.setSeeListener(new QuestionActionBar.SeeStateListener() {
                        @Override
                        public void onChanged(boolean isSeeing) {
                            // A data-binding stub proxy drops its ViewStub once inflated, so this
                            // check keeps bindAnalysisView from inflating a second time when the
                            // see button is toggled again.
                            if (binding.analysisStub.getViewStub() != null) {
                                bindAnalysisView(view);
                                showAnalysis = true;
                                questionAdapter.setReadOnly(true);
                            }
                        }
                    });
                    /**
                     * 解析界面刷新监听
                     */
                    questionAdapter.setAnalysisShownListener(new AnalysisShownListener() {
                        // Uses the same stub guard as the see listener, so whichever trigger fires
                        // first builds the analysis and the other becomes a no-op.
                        @Override
                        public void onAnalysisShown() {
                            if (binding.analysisStub.getViewStub() != null) {
                                bindAnalysisView(view);
                                showAnalysis = true;
                                questionAdapter.setReadOnly(true);
                            }
                        }
                    });
                }
            }
        }
    }

    private void registerEventBus() {
        // greenrobot EventBus throws if the same subscriber registers twice, and onViewCreated can
        // run again for a recreated view while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects the analysis stub to be still uninflated and questionBean to be set; the view
     * argument is the fragment root, used to find WebViews that live in nested stubs.
     */
    private void bindAnalysisView(View view) {
        binding.editInput.setVisibility(View.GONE);
        String paperName = getArguments().getString("intent_key_test_paper_name");
        // Inflation has to happen before getBinding, which returns the analysis layout's binding
        // only after the stub is inflated.
        binding.analysisStub.getViewStub().inflate();
        analysisBinding = (QuestionDetailBaseBinding) binding.analysisStub.getBinding();
        String pic_answer = questionBean.getPic_answer();
        int type = questionBean.getType();
        // For type 4 the user's own answer goes into the text line, while the reference answer is
        // rendered as decorated HTML in a WebView from its own stub.
        if (type == 4) {//简答题
            analysisBinding.wvRightAnswerTitle.setVisibility(View.VISIBLE);
            analysisBinding.tvRightAnswer.setText(questionBean.getMyanswer());
            String answerHtml = CssManager.getInstance().decorateAnswer(pic_answer);
            analysisBinding.vsWvRightAnswer.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_answer), answerHtml);

            // Smart-marking block: accuracy 0.6 or above shows the pass icon and label. For
            // example 0.45 shows the fail icon, "不通过" and "45%", because 0.45 × 100 rounds to 45.
            if (questionBean.getIs_correct() == 1) {
                analysisBinding.llSmartCorrect.setVisibility(View.VISIBLE);

                float accuracy = questionBean.getAccuracy();
                Drawable drawable;
                if (accuracy >= 0.6) {
                    drawable = ResourceUtil.getDrawable(R.drawable.smart_marking_correct);
                } else {
                    drawable = ResourceUtil.getDrawable(R.drawable.smart_marking_fail);
                }
                // setCompoundDrawables uses the drawable's bounds as given, so without these
                // bounds the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                analysisBinding.tvSmartLine.setCompoundDrawables(drawable, null, null, null);
                analysisBinding.tvSmartLine.setText(accuracy >= 0.6 ? "通过" : "不通过");

                analysisBinding.tvSmartCorrect.setText(Math.round(accuracy * 100f) + "%");
            }
        } else {
            // Every other type builds one line: the label, the correct answer as a styled span,
            // padding, a second label and the user's answer.
            analysisBinding.tvRightAnswer.setText("正确答案" + "  ");
            String myanswer = questionBean.getMyanswer();
            // For type 3, "1" maps to 正确 and any other value to 错误, for both answers; an empty
            // user answer becomes 未作答 before that mapping is checked.
            if (type == 3) {//判断题
                if (pic_answer.equals("1")) {
                    pic_answer = "正确";
                } else {
                    pic_answer = "错误";
                }

                if (TextUtils.isEmpty(myanswer)) {
                    myanswer = "未作答";
                } else {
                    if (myanswer.equals("1")) {
                        myanswer = "正确";
                    } else {
                        myanswer = "错误";
                    }
                }
            } else {
                if (TextUtils.isEmpty(myanswer)) {
                    myanswer = "未作答";
                }
            }
            // The correct answer is drawn in right_color, bold, at 18dp, since the second
            // AbsoluteSizeSpan argument makes the size density-independent.
            int color_text = ResourceUtil.getColor(R.color.right_color);
            ForegroundColorSpan span = new ForegroundColorSpan(color_text);
            SpannableString correctSpannable = new SpannableString(pic_answer);
            correctSpannable.setSpan(span, 0, pic_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            correctSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, pic_answer.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            correctSpannable.setSpan(new AbsoluteSizeSpan(18, true), 0, pic_answer.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String myAnswer = myanswer;
            // Only letters, or an empty string, count as simple. For example "AB" gets the 18dp
            // size, while "正确" or "未作答" keep the view's default size.
            boolean isSimple = myAnswer.matches("^[a-zA-Z]*");
            ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.black));
            SpannableString myAnswerSpannable = new SpannableString(myAnswer);
            myAnswerSpannable.setSpan(span2, 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myAnswerSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isSimple) {
                myAnswerSpannable.setSpan(new AbsoluteSizeSpan(18, true), 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Appending in this order keeps each span attached to its own text after the plain
            // label set above.
            analysisBinding.tvRightAnswer.append(correctSpannable);
            analysisBinding.tvRightAnswer.append("        " + "您的答案" + " ");
            analysisBinding.tvRightAnswer.append(myAnswerSpannable);
        }
        String pic_standpoint = questionBean.getPic_standpoint();//观点
        // The standpoint WebView stub is inflated only when there is content, so questions without
        // it keep the section title and divider hidden.
        if (!TextUtils.isEmpty(pic_standpoint)) {
            String viewHtml = CssManager.getInstance().decorateStandpoint(pic_standpoint);
            analysisBinding.vsWvView.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_view), viewHtml);
            analysisBinding.wvViewLine.setVisibility(View.VISIBLE);
            analysisBinding.wvViewTitle.setVisibility(View.VISIBLE);
        }
        String pic_explain = questionBean.getPic_explain(); //解析
        // Handled in the same way as the standpoint: inflate, load the decorated HTML, then reveal
        // the title and divider.
        if (!TextUtils.isEmpty(pic_explain)) {
            String viewHtml = CssManager.getInstance().decorateExplain(pic_explain);
            analysisBinding.vsWvAnalysis.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_analysis), viewHtml);
            analysisBinding.wvAnalysisLine.setVisibility(View.VISIBLE);
            analysisBinding.wvAnalysisTitle.setVisibility(View.VISIBLE);
        }

        testItemsList = questionBean.getTestitemsList();
        // The test-point list and its headings appear only when the bean has at least one test
        // point.
        if (testItemsList != null && testItemsList.size() > 0) {
            analysisBinding.svPoint.setVisibility(View.VISIBLE);
            analysisBinding.svPointLine.setVisibility(View.VISIBLE);
            analysisBinding.tvPointTitle.setVisibility(View.VISIBLE);
            if (testItemsList != null) {
                testItemAdapter = new TestItemsAdapter(context2, testItemsList);
            }
            if (testItemAdapter != null) {
                analysisBinding.svPoint.setAdapter(testItemAdapter);
            }
            // Each row carries its TestItems in the R.string.tag_key tag set by
            // TestItemsAdapter.convert; a row without that tag is ignored.
            analysisBinding.svPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_testingcentre_click");
                    final DoExameBean.TestItems testItems = (DoExameBean.TestItems) view.getTag(R.string.tag_key);
                    if (testItems != null) {
                        openTestItem(testItems);
                    }
                }
            });
        }

        if (paperName != null) {
            analysisBinding.tvSource.setText(paperName);
        }

        //下笔记
        analysisBinding.layoutNote.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id above 0 is treated as signed in; otherwise the tap opens sign-in
                // instead of the note editor.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    publishNote();
                } else {
                    ActivityNavigator.startSignInActivity(getActivity());
                }
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_add_click");
            }
        });
        final DoExameBean.IntakeShopBean shop = questionBean.getIntakeShop();//考点来源
        // The source shop row is filled and made clickable only when the bean has a shop; tapping
        // it opens that shop's book home by id.
        if (shop != null) {
            analysisBinding.tvShop.setText(shop.getShop_name());
            analysisBinding.tvShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_resource_click");
                    Intent intent = new Intent(context2, BookHomeActivity.class);
                    intent.putExtra("shop_id", shop.getId());
                    startActivity(intent);
                }
            });
        }
        //获取笔记
        loadNote();
    }

    //发布笔记
    private void publishNote() {
        // Always sends the question id and shareType 2; the share title is added only when
        // loadNote found a non-blank one.
        Intent it = new Intent(getActivity(), PublishNoteDynamicActivity.class);
        it.putExtra("question_id", questionId);
        it.putExtra("shareType", 2);
        if (!StringUtils2.isBlank(shareTitle)) {
            it.putExtra("shareTitle", shareTitle);
        }

        //编辑就传递值
        it.putExtra("isEditNote",  isEditNote);
        // Edit data is attached only in edit mode and is taken from the first entry of noteList,
        // with image and content copied only when non-blank.
        DeliverUpdateNote bean = new DeliverUpdateNote();
        if (isEditNote) {
            if (noteList != null && noteList.size() > 0) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(0);
                if (listBean != null) {
                    //笔记图片
                    String img_info = listBean.getImg_info();

                    String ask_title = listBean.getAsk_title();
                    //笔记源状态
                    int showStatus = listBean.getShowStatus();
                    //笔记id
                    int noteId = listBean.getId();
                    /***
                     * 笔记配图
                     */
                    if (!StringUtils2.isBlank(img_info)) {
                        bean.setImg(img_info);
                    }
                    if (!StringUtils2.isBlank(ask_title)) {
                        bean.setContent(ask_title);
                    }
                    bean.setShowStatus(showStatus);
                    bean.setNote_id(noteId);
                    it.putExtra("deliverUpdateNote", bean);
                }
            }
        }
        startActivity(it);
    }

    //打开考点
    private void openTestItem(DoExameBean.TestItems itemsBean) {
        // Three routes: locked points go to ToExamPoActivity, unlocked points with is_elite 1 go
        // to BalanceQuintessenceExActivity after a login check, and the rest go to
        // BalanceExNewActivity. Each target reads the id under a different extra key.
        boolean isLock = itemsBean.isLock();
        int isElite = itemsBean.getIs_elite();
        if (!isLock) {
            if (isElite == 1) {//进入到练习题
                // This route checks isLoggedIn, while the note buttons test getUserId() > 0; a
                // user who is not logged in gets a toast and then sign-in.
                if(BaseApplication.getInstance().isLoggedIn()){
                    Intent intent = new Intent(context2, BalanceQuintessenceExActivity.class);
                    intent.putExtra("testitems_id", itemsBean.getId());
                    startActivity(intent);
                } else{
                    ToastUtil.showToastById(getActivity(), R.string.unlogin);
                    ActivityNavigator.startSignInActivity(getActivity());
                }
            } else{
                Intent intent = new Intent(context2, BalanceExNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("testitemsId", itemsBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {//已锁定的考点
            Intent intent = new Intent(context2, ToExamPoActivity.class);
            intent.putExtra("id", itemsBean.getId());
            startActivity(intent);
        }
    }

    /**
     * 打开全部笔记列表
     */
    private void openNoteList() {
        // Opens the full note list for this question under a fixed title, using the questionId set
        // by loadNote.
        Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
        intent.putExtra("title", "全部笔记");
        intent.putExtra("question_id", questionId);
        startActivity(intent);
    }
    /**
     * Implemented by the question adapter's callback in onViewCreated, so the adapter can ask this
     * fragment to reveal the analysis.
     */
    public interface AnalysisShownListener {
        void onAnalysisShown();
    }

    @Override
    public boolean isDefaultPositionMarked() {
        // Absent from newInstance's arguments, so this is false unless a caller adds the key.
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    @Override
    public void getNoteSuccess(final ExamPointNoteData examPointNoteData) {
        // Activity.isDestroyed exists only from API 17, so older devices skip the check and render
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                showNotes(examPointNoteData);
            }
        } else {
            showNotes(examPointNoteData);
        }
    }

    /**
     * Does nothing until the analysis layout exists. It first resets the button to 添加笔记 and
     * isEditNote to false, and updateNoteButton may then switch both to edit mode; a null
     * conversion result leaves the list untouched.
     */
    private void showNotes(ExamPointNoteData examPointNoteData) {
        if (analysisBinding != null) {
            if (analysisBinding.layoutNote != null && analysisBinding.layoutNote.actionText != null) {
                analysisBinding.layoutNote.actionText.setText("添加笔记");
            }
            isEditNote = false;
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> listBeanList = TimelineConverter.toTimelineFromExamNotes(examPointNoteData);
            if (listBeanList != null) {
                // Refilling in place keeps noteList the same object that refreshListItem and
                // publishNote read from.
                noteList.clear();
                noteList.addAll(listBeanList);
                if (noteList.size() > 0) {
                    analysisBinding.layoutNote.listView.setVisibility(View.VISIBLE);
                    //展开更多笔记监听
                    analysisBinding.layoutNote.moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (BaseApplication.getInstance().getUserId() > 0) {
                                openNoteList();
                            } else {
                                ActivityNavigator.startSignInActivity(getActivity());
                            }
                            ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_seemore_click");
                        }
                    });
                    // The count shown comes from note_count rather than the list size, so two
                    // listed notes with note_count 15 display "（15）".
                    ExamPointNoteData.DataBean data = examPointNoteData.getData();
                    int count = 0;
                    if (data != null) {
                        count = data.getNote_count();
                    }
                    analysisBinding.layoutNote.countText.setText("（" + count + "）");
                    /**
                     * 更新按钮
                     */
                    updateNoteButton(examPointNoteData);
                    analysisBinding.layoutNote.emptyText.setVisibility(View.GONE);
                    // A new adapter is built on every load, bound to the shared noteList, and also
                    // serves as the row click listener.
                    noteListAdapter = new TimelineAdapter(getActivity(), noteList);
                    noteListAdapter.setDynamicType(3);
                    noteListAdapter.setShowFollow(false);
                    noteListAdapter.setFragment(this);
                    analysisBinding.layoutNote.listView.setAdapter(noteListAdapter);
                    analysisBinding.layoutNote.listView.setOnItemClickListener(noteListAdapter);
                    analysisBinding.layoutNote.moreText.setVisibility(View.VISIBLE);
                } else {
                    // With no notes, the more link loses its listener and is hidden, and the empty
                    // hint and "（0）" are shown.
                    analysisBinding.layoutNote.listView.setVisibility(View.GONE);
                    analysisBinding.layoutNote.moreText.setOnClickListener(null);//展开更多笔记监听
                    analysisBinding.layoutNote.moreText.setVisibility(View.GONE);
                    analysisBinding.layoutNote.emptyText.setVisibility(View.VISIBLE);
                    analysisBinding.layoutNote.countText.setText("（0）");
                    /**
                     * 更新按钮
                     */
                    updateNoteButton(examPointNoteData);
                }
            }
        }
    }

    /***
     * 更新笔记按钮
     */
    private void updateNoteButton(final ExamPointNoteData examPointNoteData) {
        // Edit mode needs data, a show_note, a signed-in user and matching ids. For example user
        // 42 viewing a show_note by user 42 gets 编辑笔记, and user 0 gets 添加笔记. The null branches
        // only clear the flag and leave the label that showNotes already reset.
        if (examPointNoteData == null) {
            isEditNote = false;
            return;
        }
        ExamPointNoteData.DataBean data = examPointNoteData.getData();
        if (data != null) {
            ExamPointNoteData.DataBean.ShowNoteBean show_note = data.getShow_note();
            if (show_note != null) {
                //判断是不是自己是不是登录 登录判断是不是自己写的笔记
                //用户id
                int userId = show_note.getUser_id();

                int id = BaseApplication.getInstance().getUserId();
                if (id > 0) {//用户登录
                    if (userId == id) {//用户登录,自己笔记才能编辑笔记
                        isEditNote = true;
                        analysisBinding.layoutNote.actionText.setText("编辑笔记");
                    } else {//用户登录,不是自己的笔记
                        isEditNote = false;
                        analysisBinding.layoutNote.actionText.setText("添加笔记");
                    }
                } else {//用户没有登录，所有笔记都不能编辑，只能添加笔记
                    isEditNote = false;
                    analysisBinding.layoutNote.actionText.setText("添加笔记");
                }
            } else {
                isEditNote = false;
            }
        } else {
            isEditNote = false;
        }
    }


    @Override
    public void getNoteFailure() {
        // On failure the button falls back to adding; the label changes only if the analysis
        // layout was inflated.
        isEditNote = false;
        if (analysisBinding != null) {
            analysisBinding.layoutNote.actionText.setText("添加笔记");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flags go into the arguments bundle, not outState, because onViewCreated restores
        // from the arguments, which the fragment keeps across recreation.
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving here as well covers the case where only the view is destroyed and later rebuilt,
        // with no state save in between.
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onViewCreated, which may have run several
        // times under the isRegistered guard.
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * EventBus 2 picks subscriber methods by the onEventMainThread name and parameter type and
     * calls them on the main thread.
     */
    public void onEventMainThread(DiscussNumChangeEvent discussNumChangeEvent) {
        analysisHelper.setDiscussCount(discussNumChangeEvent.getNum());
    }

    /**
     * Any non-null AnyEventType triggers a progress dialog and a lock-status reload for the
     * question, then redraws the test-point rows so that openTestItem sees fresh lock flags.
     */
    public void onEventMainThread(AnyEventType anyEventType) {
        if (anyEventType != null) {
            showDialog("");
            LockStatusModel.getLockStatus(questionBean, new LockStatusModel.LoadLockListener() {
                @Override
                public void onAfter() {
                    dismissDialog();
                    if (testItemAdapter != null) {
                        testItemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Adding a note anywhere reloads this question's notes, which rebuilds the list and recomputes
     * the add or edit state.
     */
    public void onEventMainThread(AddNoteSuccessEvent addNoteSuccessEvent) {
        if (addNoteSuccessEvent != null) {
            loadNote();
        }
    }

    /**
     * Deleting a note reloads the notes in the same way as adding one.
     */
    public void onEventMainThread(DeleteNoteSuccessEvent deleteNoteSuccessEvent) {
        if (deleteNoteSuccessEvent != null) {
            loadNote();
        }
    }

    /**
     * The same instance refreshes its row and stops the scan. A different object with the same id
     * copies follow, praise, top status and a non-blank comment count, refreshes that row, and the
     * scan continues, so every entry with that id is updated.
     */
    public void onEventMainThread(TimelineUpdateItemEvent timlineItemEvent) {
        TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = timlineItemEvent.timeNewLineBean;
        if (noteList != null && noteList.size() > 0) {
            int allSize = noteList.size();
            if (timeNewLineBean != null) {
                for (int i = 0; i < allSize; i++) {
                    TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(i);
                    if (listBean != null) {
                        if (listBean == timeNewLineBean) {//地址相同
                            refreshListItem(i);
                            return;
                        } else if (listBean.getId() == timeNewLineBean.getId()) {//id相同
                            listBean.setIs_follow(timeNewLineBean.getIs_follow());
                            listBean.setPraiseCount(timeNewLineBean.getPraiseCount());
                            String commentCount = timeNewLineBean.getCommentCount();
                            if (!StringUtils2.isBlank(commentCount)) {
                                listBean.setCommentCount(commentCount);
                            }
                            listBean.setTop_status(timeNewLineBean.getTop_status());
                            refreshListItem(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the header count to turn a data index into a list position, then rebinds the row in
     * place only if it is on screen. For example with one header, index 2 becomes position 3; if
     * positions 2 to 6 are visible, child 1 is rebound with adapter index 2.
     */
    public void refreshListItem(int index) {
        int first = analysisBinding.layoutNote.listView.getFirstVisiblePosition();
        int last = analysisBinding.layoutNote.listView.getLastVisiblePosition();
        int headCount = analysisBinding.layoutNote.listView.getHeaderViewsCount();
        index = index + headCount;
        if (index >= first && index <= last) {
            View view = analysisBinding.layoutNote.listView.getChildAt(index - first);
            noteListAdapter.getView(index - headCount, view, analysisBinding.layoutNote.listView);
        }
    }

    /**
     * Renders each test point with view_parse_item4, showing its name.
     */
    private class TestItemsAdapter extends CommonListAdapter<DoExameBean.TestItems> {
        public TestItemsAdapter(Context context, List<DoExameBean.TestItems> dataList) {
            super(context, dataList, R.layout.view_parse_item4);
        }

        @Override
        public void convert(CommonViewHolder holder, DoExameBean.TestItems item) {
            final TextView txt = (TextView) holder.findView(R.id.tv_parse_txt);
            txt.setText(item.getName());
            final ImageView imgsuo = (ImageView) holder.findView(R.id.imgSuo);
            // This tag is what the svPoint click listener in bindAnalysisView reads back to open
            // the test point.
            holder.getConvertView().setTag(R.string.tag_key, item);
        }
    }
}
