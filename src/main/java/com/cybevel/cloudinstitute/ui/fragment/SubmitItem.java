/*
 * Last page of the past-paper pager: an answer card built by QuestionViews.answerCard over the
 * host's question ids. A cell is highlighted when its id appears in any of the host's four answer
 * maps; tapping a cell jumps to that question, and the button submits. Submission posts through
 * OverYearModel, then caches the result and opens the results page.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.base.question.QuestionItem;
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.model.OverYearModel;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResults;
import com.cybevel.cloudinstitute.ui.activity.OverYearsdoExame;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 历年真题的最后一页: 答题卡, 交卷后打开本次的结果
 */
public class SubmitItem extends QuestionItem {
    private OverYearsdoExame exame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is kept in a field and reused by submit, so submitting works only after this
        // view has been created.
        exame = (OverYearsdoExame) getActivity();
        return QuestionViews.answerCard(exame, exame.getQuestionIds().size(), new QuestionViews.AnsweredChecker() {
            @Override
            public boolean isAnswered(int index) {
                // Maps the card cell to a question id; cell 0 checks the first id from
                // getQuestionIds.
                int id = exame.getQuestionIds().get(index);
                return exame.getInputAnswers().containsKey(id) || exame.getCheckAnswers().containsKey(id)
                        || exame.getReadingAnswers().containsKey(id) || exame.getChoiceAnswers().containsKey(id);
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The card position is passed unchanged, because cells follow the order of
                // getQuestionIds.
                exame.jumpToItem(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recounts the highlights each time the card is shown again, because answers may have
        // changed on other pages.
        if (!hidden) {
            QuestionViews.refreshAnswerCard(this);
        }
    }

    private void submit() {
        // Both outcomes hide this dialog before doing anything else.
        exame.showWaitDialog("正在提交...");
        new OverYearModel(exame).postOpt(new OverYearModel.OnPostListener() {
            @Override
            public void onFailed(boolean noAnswer, boolean networkError) {
                exame.hideWaitDialog();
                // noAnswer shows a prompt to answer first; any other failure shows a request to
                // submit again.
                ToastUtil.showCustomToast(exame, noAnswer ? "您还没有作答" : "提交失败，请重新提交");
            }

            @Override
            public void onSuccess(AnswerData data) {
                exame.hideWaitDialog();
                // 结果页从缓存读取本次作答
                CacheManager.get(exame).put("answer_data", data);
                Intent intent = new Intent(exame, OverYearsResults.class);
                // The results page is opened for this paper id.
                intent.putExtra("testpaperId", exame.getPaperId());
                startActivity(intent);
                // Finishing the answering page means going back from the results does not return
                // to it.
                exame.finish();
            }
        });
    }
}
