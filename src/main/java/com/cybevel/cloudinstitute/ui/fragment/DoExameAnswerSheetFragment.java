/*
 * Shows the answer sheet: a grid of the exam's questions under a header counting unanswered ones,
 * plus a submit button. Its data comes from the hosting DoExameBaseActivity when onAttach finds
 * one, otherwise from the cached temp_test_paper_list and the answered count passed in the
 * arguments. setupSheet fills beans, wires the grid and headers, and turns item clicks into a
 * DoExameSetCurrentItemEvent on EventBus carrying the chosen question's position. Submitting goes
 * to the host's submitPaper or, without a host, to the OnSubmitListener set by the caller.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.AbstractSubmitListBinding;
import com.cybevel.cloudinstitute.databinding.AbstractTipsBinding;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题答题卡
 */
public class DoExameAnswerSheetFragment extends BaseDataBindingFragment<AbstractSubmitListBinding> {
    /**
     * Grid items handed to the sheet adapter at construction and filled in place by setupSheet;
     * click positions index into this list.
     */
    private List<DoExameBean> beans = new ArrayList<>();
    private DoExameSheetAdapter sheetAdapter;
    private AbstractTipsBinding headBinding;
    /**
     * Read from the arguments in onViewCreated; picks groupByType over assignTypeNames when
     * building the grid items.
     */
    private boolean useNewWay;
    private boolean showLocalPosition;
    /**
     * Size of the question list last passed to setupSheet; 0 until a non-empty list arrives.
     */
    private int totalCount;  // 总题数
    /**
     * Answered count last recorded; submitting needs it above 0 unless postNow is set.
     */
    private int currentCount;   // 已答题数
    /**
     * When true, submitting is allowed even with nothing answered.
     */
    private boolean postNow;    // 交卷
    /**
     * Set only when the activity is a DoExameBaseActivity; null means the sheet runs on cached
     * data and finishes its activity after a jump.
     */
    private DoExameBaseActivity host;
    private OnSubmitListener submitListener;

    /**
     * The showIcon argument is stored under postNow, the flag that lets submit skip the
     * answered-count check.
     */
    public static DoExameAnswerSheetFragment newInstance(int answerCount, boolean showIcon, boolean isNewType){
        Bundle bundle = new Bundle();
        bundle.putInt("test_paper_answer_count", answerCount);
        bundle.putBoolean("newWay", isNewType);
        bundle.putBoolean("postNow", showIcon);
        DoExameAnswerSheetFragment fragment = new DoExameAnswerSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Adds showLocalPosition to the same bundle; onViewCreated reads it and hands it to the
     * adapter.
     */
    public static DoExameAnswerSheetFragment newInstance(int answerCount, boolean showIcon, boolean isNewType, boolean showLocalPosition){
        DoExameAnswerSheetFragment fragment = newInstance(answerCount, showIcon, isNewType);
        fragment.getArguments().putBoolean("showLocalPosition", showLocalPosition);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DoExameBaseActivity)
            this.host = (DoExameBaseActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_exame_answer_sheet;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    /**
     * sheetAdapter must exist before setupSheet, which uses it to build the items and set up the
     * grid. Without a host the list is read back from CacheManager and cast to ArrayList; a
     * missing entry gives null and setupSheet then returns early.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        useNewWay = getArguments().getBoolean("newWay");
        showLocalPosition = getArguments().getBoolean("showLocalPosition");
        postNow = getArguments().getBoolean("postNow");
        sheetAdapter = new DoExameSheetAdapter(true, showLocalPosition, beans);
        if (host == null){
            ArrayList<DoExameBean> tempList = (ArrayList<DoExameBean>) CacheManager.get(context).getAsObject("temp_test_paper_list");
            setupSheet(getArguments().getInt("test_paper_answer_count"), tempList);
        }else {
            setupSheet(host.getAnsweredCount(), host.getBeanList());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && host != null){
            int totalCount = host.getBeanList().size();
            if (totalCount == 1 || totalCount - 1 == host.getCurrentPosition()){
                sheetAdapter.notifyDataSetChanged();
                showUnansweredHint(host.getAnsweredCount());
            }
        }
    }

    /**
     * Inflates a header if none exists yet. The shown count is totalCount minus answerCount, so 20
     * questions with 12 answered give 8. setText clears earlier text before the two appends.
     */
    private void showUnansweredHint(int answerCount){
        if (headBinding == null) headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_do_exame_answer_sheet_head, null, false);
        currentCount = answerCount;
        String messageCountText = String.valueOf(totalCount - answerCount);
        headBinding.tvDotime.setText("您还有");
        headBinding.tvDotime.append(messageCountText);
        headBinding.tvDotime.append("道题未作答，未标颜色的题目表示未作答。");
    }

    /**
     * @param answerCount   已完成的题数
     */
    private void setupSheet(int answerCount, ArrayList<DoExameBean> tempList){
        // currentCount is stored before the empty check, so even an empty list updates it; the
        // early return skips the grid, headers and submit handler.
        currentCount = answerCount;
        if (tempList == null || tempList.size() == 0) return;
        beans.clear();
        this.totalCount = tempList.size();
        List<DoExameBean> splitList = useNewWay ?
                sheetAdapter.groupByType(tempList) : sheetAdapter.assignTypeNames(tempList);
        beans.addAll(splitList);
        sheetAdapter.setupGrid(binding.recyclerView);
        sheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 只处理题目条目的点击
                if (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position) == 100003) {
                    DoExameBean bean = beans.get(position);
                    DoExameSetCurrentItemEvent event = new DoExameSetCurrentItemEvent();
                    // The event carries the bean's own position field, not the grid index. Without
                    // a host the activity is finished after posting; isAdded guards getActivity
                    // once the fragment is detached.
                    event.position = bean.position;
                    EventBus.getDefault().post(event);
                    // 不在做题页中时，跳转后关闭当前页面
                    if (host == null && isAdded()) getActivity().finish();
                }
            }
        });

        // Two headers are added in order: the unanswered-count text, then an 8dp light-gray
        // divider.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_do_exame_answer_sheet_head, null, false);
        sheetAdapter.addHeaderView(headBinding.getRoot());

        View dividerView = new View(context);
        dividerView.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
        dividerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(8)));
        sheetAdapter.addHeaderView(dividerView);

        showUnansweredHint(answerCount);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting proceeds when postNow is set or at least one question is answered;
                // otherwise a toast says nothing has been done yet.
                if (postNow || currentCount > 0){
                    ExamTracker.reportEvent("bkt_study_submitcard_click");
                    submitAnswers();
                }else {
                    ToastUtil.showCustomToast(context, "您还没有做题!");
                }
            }
        });
    }

    /**
     * Refreshes currentCount from the host first. With a host it calls submitPaper(true); without
     * one it calls submitListener if set and does nothing otherwise.
     */
    private void submitAnswers(){
        if (host != null) currentCount = host.getAnsweredCount();
        // 交卷
        if (host != null) host.submitPaper(true);
        else if (submitListener != null) submitListener.onSubmit();
    }

    /**
     * Returns 0 until setupSheet has received a non-empty list.
     */
    public int getTotalCount(){
        return totalCount;
    }

    public void setSubmitListener(OnSubmitListener listener){
        this.submitListener = listener;
    }

    /**
     * Callback used for submitting when the sheet has no DoExameBaseActivity host.
     */
    public interface OnSubmitListener{
        /**
         * 交卷
         */
        void onSubmit();
    }
}
