/*
 * Fetches the answers a user saved for a test paper and merges them into the loaded questions.
 * Each question gets its saved answer, chosen options are marked, and the method returns the index
 * of the first unanswered question. There are two forms: one for the list-based exam beans, which
 * also fills a map of answered questions, and one for the older paper form, built from typed
 * question lists.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.data.MyAnswerBean;
import com.cybevel.cloudinstitute.data.TestpaperBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获取用户做过的试卷,及其详情
 *
 */
public class GetListAnswerModel {
    /**
     * Requests the saved answers of the current user for one paper, with status fixed at "0". The
     * result goes straight to cb.
     */
    public void get(String paperID, final HttpClient.ResponseListener<ListAnswerBean> cb) {
        HashMap<String, String> params = new HttpParamsMap();
        params.put("testpaperId", paperID);
        params.put("status", String.valueOf(0));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.get(ApiUrls.questionListAnswerUrl, params, cb);
    }


    /**
     * 对answer为null的数据进行填充
     *
     * @param map
     * @param list
     * @param bean
     */
    public int setTestPaper(ArrayMap<Integer, DoExameBean> map, DoExameListBean list, ListAnswerBean bean) {
        // Returns 0 when any input or list is missing, the same value as when the first question
        // is unanswered.
        int res = 0;
        if (bean == null || list == null) {
            return 0;
        }
        List<ListAnswerBean.AnswerListBean> bean_list = bean.getAnswerList();
        if (bean_list == null || bean_list.size() == 0) {
            return 0;
        }
        DoExameListBean.DataBean dataBean = list.getData();
        if (dataBean == null) {
            return 0;
        }
        List<DoExameBean> beans = dataBean.getList();

        if (beans == null) {
            return 0;
        }

        // 第一道未作答题目的下标
        int lastAnswerQuesIndex = -1;
        for (int i = 0; i < beans.size(); i++) {
            DoExameBean mBean = beans.get(i);
            if (mBean == null) {
                continue;
            }
            // Every answer is checked against every question. If several answers share an id, the
            // last one sets myanswer.
            for (ListAnswerBean.AnswerListBean bean1 : bean_list) {
                if (bean1 == null) {
                    continue;
                }
                String myanswer = bean1.getAnswer();
                int question_id = bean1.getQuestion_id();
                if (mBean.getId() == question_id) {//对myanswer赋值
                    mBean.setMyanswer(myanswer);
                    List<DoExameBean.OptsBean> optsBeanList = mBean.getOpts();
                    for (DoExameBean.OptsBean optsBean : optsBeanList) {
                        if (optsBean != null && !TextUtils.isEmpty(myanswer)) {
                            String opt = optsBean.getOpt();
                            // Matching is by substring, so an answer "AC" checks both options "A"
                            // and "C". Flags are only ever set here, never cleared.
                            if (!TextUtils.isEmpty(opt) && myanswer.contains(opt)) {
                                optsBean.checked = true;
                            }
                        }
                    }
                    // Only questions with a non-empty answer go into the map, keyed by question
                    // id.
                    if (!TextUtils.isEmpty(myanswer)) {
                        map.put(mBean.getId(), mBean);
                    }
                }
            }
            // This runs after matching, so an empty saved answer counts as unanswered. A myanswer
            // already set before this call counts as answered.
            if (lastAnswerQuesIndex == -1 && TextUtils.isEmpty(mBean.getMyanswer())) {
                lastAnswerQuesIndex = i;
            }
        }

        // If every question has an answer, the result stays 0.
        if (lastAnswerQuesIndex != -1) {
            res = lastAnswerQuesIndex;
        }

        return res;
    }

    /**
     * The same for a paper of the old form: questions in page order radio, checkbox, estimate,
     * reading, input get their saved answers; returns the page of the first one without an answer.
     */
    public int setTestPaper(TestpaperBean paper, ListAnswerBean bean) {
        if (paper == null || bean == null || bean.getAnswerList() == null) {
            return 0;
        }
        // The concatenation order gives each question its page index. Every getter must return a
        // non-null list, or addAll throws.
        List<MyAnswerBean> questions = new ArrayList<MyAnswerBean>();
        questions.addAll(paper.getRadioList());
        questions.addAll(paper.getCheckboxList());
        questions.addAll(paper.getEstimateList());
        questions.addAll(paper.getReadingList());
        questions.addAll(paper.getInputList());
        int firstUnanswered = -1;
        for (int i = 0; i < questions.size(); i++) {
            MyAnswerBean question = questions.get(i);
            for (ListAnswerBean.AnswerListBean answer : bean.getAnswerList()) {
                if (answer != null && answer.getQuestion_id() == question.getId()) {
                    // When several answers share an id, the last match wins.
                    question.myanswer = answer.getAnswer();
                }
            }
            // A question with no match keeps any myanswer it already had, so only empty ones
            // count.
            if (firstUnanswered == -1 && TextUtils.isEmpty(question.myanswer)) {
                firstUnanswered = i;
            }
        }
        // No unanswered question gives 0, the same as when the first page is unanswered.
        return firstUnanswered == -1 ? 0 : firstUnanswered;
    }

}
