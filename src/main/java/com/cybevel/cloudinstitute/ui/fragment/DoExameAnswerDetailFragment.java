/*
 * Shows one exam question's answer review under the question view from DoExameChildFragment, using
 * that class's questionBean, binding, questionAdapter and loadHtmlContent. onViewCreated labels
 * past-paper questions with their year and month, then calls updateSeeButton with the flag kept in
 * the arguments, and SeeButtonEvent deliveries call that same method later. On its first call
 * updateSeeButton inflates the review layout and loads the standpoint, explanation and
 * reference-answer HTML into WebViews. On every call it rewrites the answer line, shows or hides
 * the review, sets the adapter's read-only state and records a peep when shown.
 * onSaveInstanceState and onDestroyView write the flag back into the arguments so a recreated view
 * restores it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.databinding.AbstractLookAnswerBinding;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

public class DoExameAnswerDetailFragment extends DoExameChildFragment{
    /**
     * Binding of the inflated review layout; null until updateSeeButton inflates lookStub, then
     * reused by every later call.
     */
    AbstractLookAnswerBinding detailBinding;
    /**
     * 所属模块, 考点练习为1
     */
    private int moduleType;

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Packs the question, its index and the page total into the arguments; titleName and
     * chapterTitle stay absent, so updateSeeButton passes null for both to StudyEventTracker.
     */
    public static DoExameAnswerDetailFragment newInstance(String peepAction, DoExameBean bean,
                                                          int totalPageNum, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean",bean);
        bundle.putInt("intent_key_position",position);
        bundle.putInt("intent_key_total_page", totalPageNum);
        bundle.putString("peep_action", peepAction);
        DoExameAnswerDetailFragment fragment = new DoExameAnswerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the shorter factory but also stores the title and chapter names that updateSeeButton
     * sends with the peep event.
     */
    public static DoExameAnswerDetailFragment newInstance(String peepAction, DoExameBean bean,
                                                          String titleName, String chapterName,
                                                          int totalPageNum, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean",bean);
        bundle.putInt("intent_key_position",position);
        bundle.putInt("intent_key_total_page", totalPageNum);
        bundle.putString("titleName", titleName);
        bundle.putString("chapterTitle", chapterName);
        bundle.putString("peep_action", peepAction);
        DoExameAnswerDetailFragment fragment = new DoExameAnswerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a testpaper of type 1 with a positive year and month replaces the question label
        // with a year-month past-paper title; otherwise the label is left as it is.
        DoExameListBean.TestPaperBean testPaperBean = questionBean.getTestpaper();
        if (testPaperBean != null){
            int year = testPaperBean.getYear();
            int month = testPaperBean.getMonth();
            if (testPaperBean.getType() == 1 && year > 0 && month > 0){
                binding.questionText.setText(year + "年" + month + "月真题");
            }
        }

        // getBoolean gives false when the key is missing, so a fresh fragment starts with the
        // review hidden; once onSaveInstanceState or onDestroyView has stored the flag, a
        // recreated view restores it.
        updateSeeButton(getArguments().getBoolean("isSeeButtonChecked"));
    }

    /**
     * Each block is added only when its HTML is non-empty. The ViewStub is inflated first because
     * the WebView looked up by id exists only after that, and the title is shown afterwards. view
     * must be the root that holds the inflated stubs. A ViewStub can be inflated only once, so
     * this must run at most once per view, which the stub check in updateSeeButton ensures.
     */
    public void loadStandpointAndExplain(View view, AbstractLookAnswerBinding binding){
        String standContent = questionBean.getPic_standpoint();
        if (!TextUtils.isEmpty(standContent)){
            String styleContent = CssManager.getInstance().decorateStandpoint(standContent);
            binding.wvViewLook.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_view), styleContent);
            binding.wvViewTitle.setVisibility(View.VISIBLE);
        }
        String explainContent = questionBean.getPic_explain();
        if (!TextUtils.isEmpty(explainContent)){
            String styleContent = CssManager.getInstance().decorateExplain(explainContent);
            binding.vsAnalysis.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_analysis), styleContent);
            binding.wvAnalysisTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only type 4 questions get the reference-answer panel: the answer label is restyled (green
     * text, 15dp left and 8dp top padding, white background) and pic_answer is rendered as HTML
     * with the explanation styling. Other types leave the label to showCorrectAndMyAnswer.
     */
    private void loadReferenceAnswer(View view, AbstractLookAnswerBinding binding){
        String answerContent = questionBean.getPic_answer();
        if (questionBean.getType() == 4){
            binding.tvRightAnswer.setText("参考答案 ");
            binding.tvRightAnswer.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            int leftPadding = ScreenUtils.dpToPx(15);
            int topPadding = ScreenUtils.dpToPx(8);
            binding.tvRightAnswer.setPadding(leftPadding, topPadding, 0, 0);
            binding.tvRightAnswer.setBackgroundColor(Color.WHITE);

            String styleContent = CssManager.getInstance().decorateExplain(answerContent);
            binding.wvAnswer.getViewStub().inflate();
            loadHtmlContent((WebView) view.findViewById(R.id.wv_answer), styleContent);
        }
    }

    /**
     * Builds the label as the correct answer followed by the user's answer, each with its own
     * spans. setText resets the label before the appends, so repeated calls from updateSeeButton
     * do not stack text.
     */
    private void showCorrectAndMyAnswer(AbstractLookAnswerBinding binding){
        int type = questionBean.getType();
        if (type == 4){
            return;
        }
        String correct_answer = questionBean.getPic_answer();
        String my_answer = questionBean.getMyanswer();
        binding.tvRightAnswer.setText("正确答案：");
        // Type 3 answers are stored as "1" or another value and shown as A or B: a correct "1" and
        // a stored "2" become A and B, which then colours the user's answer red. An empty answer
        // becomes the not-answered text instead.
        if (type == 3){
            correct_answer = correct_answer.equals("1") ? "A" : "B";
            if (TextUtils.isEmpty(my_answer)){
                my_answer = "未作答";
            }else{
                my_answer = my_answer.equals("1") ? "A" : "B";
            }
        }else if (TextUtils.isEmpty(my_answer)){
            my_answer = "未作答";
        }
        ForegroundColorSpan correctColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.right_color));
        final SpannableString correct_spanStr = new SpannableString(correct_answer);
        correct_spanStr.setSpan(correctColorSpan, 0, correct_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        correct_spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, correct_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        correct_spanStr.setSpan(new AbsoluteSizeSpan(18, true), 0, correct_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // matches tests the whole string, so only answers made of letters alone, the empty string
        // included, count as choice letters. They turn green when equal to the correct answer, red
        // otherwise, and get 18dp size; the not-answered text or any other answer stays black at
        // default size.
        boolean isCharacterAnswer = my_answer.matches("^[a-zA-Z]*");
        int colorId = correct_answer.equals(my_answer) ?
                R.color.c_new_green_start : R.color.red;
        ForegroundColorSpan myanswerColorSpan = new ForegroundColorSpan(
                getResources().getColor(isCharacterAnswer ? colorId : R.color.black));
        SpannableString myanswer_spanStr = new SpannableString(my_answer);
        myanswer_spanStr.setSpan(myanswerColorSpan, 0, my_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myanswer_spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, my_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isCharacterAnswer){
            myanswer_spanStr.setSpan(new AbsoluteSizeSpan(18, true), 0, my_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvRightAnswer.append(correct_spanStr);
        binding.tvRightAnswer.append("   您的答案：");
        binding.tvRightAnswer.append(myanswer_spanStr);
    }

    /**
     * Follows greenrobot EventBus 2 naming for main-thread delivery. The reference comparison
     * means only the page holding that exact bean instance reacts, so other pages of the same exam
     * ignore the toggle.
     */
    public void onEventMainThread(SeeButtonEvent event) {
        if (event != null && event.currentDoExameBean != null && event.currentDoExameBean == questionBean){
            updateSeeButton(event.currentDoExameBean.isSeeButtonChecked);
        }
    }

    /**
     * The data binding ViewStubProxy returns a non-null stub only before inflation, so the review
     * content loads once; later calls only refresh the answer line, visibility and read-only
     * state. The adapter's read-only flag mirrors whether the review is shown. Each time the
     * review is shown it reports a tracking event and puts the question id into peepRecords as
     * both key and value.
     */
    private void updateSeeButton(boolean isSeeButtonClicked){
        ViewStub stub = binding.lookStub.getViewStub();
        if (stub != null){
            stub.inflate();
            detailBinding = (AbstractLookAnswerBinding) binding.lookStub.getBinding();
            loadStandpointAndExplain(binding.getRoot(), detailBinding);
            loadReferenceAnswer(binding.getRoot(), detailBinding);
        }
        showCorrectAndMyAnswer(detailBinding);
        detailBinding.rootLayout.setVisibility(isSeeButtonClicked ? View.VISIBLE : View.GONE);
        questionAdapter.setReadOnly(isSeeButtonClicked);
        if (isSeeButtonClicked){
            int questionId = questionBean.getId();
            String titleName = getArguments().getString("titleName");
            String chapterTitle = getArguments().getString("chapterTitle");
            String action = getArguments().getString("peep_action");
            StudyEventTracker.trackExamEvent(context, action, titleName, chapterTitle, questionId);
            StudyEventTracker.peepRecords.put(questionId, questionId);
        }
    }

    /**
     * Stores the current toggle in the arguments bundle, which stays with the fragment instance,
     * so onViewCreated can read it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null && questionBean != null){
            getArguments().putBoolean("isSeeButtonChecked",questionBean.isSeeButtonChecked);
        }
    }

    /**
     * The view can be destroyed and recreated while the fragment instance survives without a state
     * save in between; writing the flag here carries it across that gap too.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getArguments() != null && questionBean != null){
            getArguments().putBoolean("isSeeButtonChecked",questionBean.isSeeButtonChecked);
        }
    }
}
