/*
 * Builds the answer card shown as the last page of an exam-point practice run. The host
 * ExamPonitLearing owns the question ids, the four answer maps keyed by question id, the pager and
 * the timer view. A card cell counts as answered when its id is in any of the four maps, and
 * tapping a cell moves the pager to that position. The submit button posts all answers; on a
 * code-1 reply the fragment opens AnswerResults with the questions and answers and finishes the
 * host.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.QuestionFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.data.QListBean;
import com.cybevel.cloudinstitute.ui.activity.AnswerResults;
import com.cybevel.cloudinstitute.ui.activity.ExamPonitLearing;
import com.cybevel.cloudinstitute.util.JsonUtil;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考点练习的最后一页: 答题卡, 提交答案后打开答题结果
 */
public class ResultFragment extends QuestionFragment {
    private ExamPonitLearing learning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be ExamPonitLearing; any other activity makes this cast throw.
        learning = (ExamPonitLearing) getActivity();
        return QuestionViews.answerCard(learning, learning.getItemIds().size(), new QuestionViews.AnsweredChecker() {
            @Override
            public boolean isAnswered(int index) {
                // The card index maps to a question id through getItemIds, so the card order
                // follows that id list.
                int id = learning.getItemIds().get(index);
                return learning.getRadioAnswers().containsKey(id) || learning.getCheckboxAnswers().containsKey(id)
                        || learning.getEstimateAnswers().containsKey(id) || learning.getReadingAnswers().containsKey(id);
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The card position is passed straight to the pager as the page index.
                learning.getViewPager().setCurrentItem(position);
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
        // The card is rebuilt each time it is shown again, so answers given on other pages appear
        // on it.
        if (!hidden) {
            QuestionViews.refreshAnswerCard(this);
        }
    }

    private void submit() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("testitemsId", learning.getExamId());
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        // The timer text is trimmed and converted by TimeUtil.formatTime before it is sent.
        params.put("checkedTime", TimeUtil.formatTime(learning.getTimeView().getText().toString().trim()));
        // Each answer type goes in its own field as a list built by toJson; an empty map gives an
        // empty list.
        params.put("radio_data", toJson(learning.getRadioAnswers()));
        params.put("ckbox_data", toJson(learning.getCheckboxAnswers()));
        params.put("estma_data", toJson(learning.getEstimateAnswers()));
        params.put("read_data", toJson(learning.getReadingAnswers()));
        // The dialog is hidden in onAfter, which runs after both a reply and an error.
        learning.showWaitDialog("正在提交...");
        HttpClient.request(ApiUrls.baseUrl + ApiUrls.testItemsPostOptUrl, params, new HttpClient.ResponseListener<PostExamBean>() {
            @Override
            public void onResponse(PostExamBean response) {
                // Only code 1 counts as accepted. A null reply or any other code keeps the user on
                // the card with a toast so they can submit again.
                if (response != null && response.getCode() == 1) {
                    openResult();
                } else {
                    ToastUtil.showCustomToast(learning, "提交失败，请重新提交");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // handleError returns true only for auth failures, which then get no toast; every
                // other error shows the network message.
                if (!HttpClient.handleError(error)) {
                    ToastUtil.showCustomToast(learning, "网络连接失败,请重试");
                }
            }

            @Override
            public void onAfter() {
                learning.hideWaitDialog();
            }
        });
    }

    private void openResult() {
        QListBean questions = learning.getQuestionBean();
        // Only the question lists and the answer maps are filled. Both groups pass checkbox before
        // radio, and the arguments must keep the positional order of AnswerData's constructor.
        AnswerData answerData = new AnswerData(null, null, null, null,
                questions.getCheckboxList(), questions.getRadioList(), questions.getEstimateList(), questions.getReadingList(),
                null, null, null, null,
                learning.getCheckboxAnswers(), learning.getRadioAnswers(), learning.getEstimateAnswers(), learning.getReadingAnswers());
        Intent intent = new Intent(learning, AnswerResults.class);
        intent.putExtra("testitemsId", learning.getExamId());
        intent.putExtra("titleName", learning.getTitleName());
        intent.putExtra("AnswerData", answerData);
        startActivity(intent);
        // Finishing the host removes the practice screen, so going back from the results does not
        // return to it.
        learning.finish();
    }

    /**
     * 按题目id提交的答案: [{"id":..,"check":..}]
     */
    private static String toJson(Map<Integer, String> answers) {
        // Each map entry becomes one Mydata; for example, {12:"A"} gives one element with id 12
        // and check "A". Element order follows the map's iteration order.
        List<Mydata> list = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : answers.entrySet()) {
            Mydata mydata = new Mydata();
            mydata.setId(entry.getKey());
            mydata.setCheck(entry.getValue());
            list.add(mydata);
        }
        return JsonUtil.toJson(list);
    }
}
