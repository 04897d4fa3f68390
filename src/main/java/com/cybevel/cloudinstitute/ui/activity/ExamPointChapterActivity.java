/*
 * Chapter practice screen for one exam-point package, built on DoExameBaseActivity: it supplies
 * the answering and analysis fragments, the package id and type code sent with every request, and
 * the submit URL. onReloadData either reuses the cached previous question set with answers
 * cleared, when the retry flag is set, or requests a fresh set; both paths wrap the list in a
 * DoExameListBean for showTestPaper. After submitPaper is confirmed, initDrawerLock posts all
 * answers and, on success, caches the questions and opens the result screen, finishing this one.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerDetailFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment2;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 针对某项考点进行练习的activity
 */
public class ExamPointChapterActivity extends DoExameBaseActivity {

    /**
     * From the intent, default 0; sent as packageId and passed on to the sheet and result screens.
     */
    private int packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("章节练习");
        setTimerVisible(false);
        packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
    }

    @Override
    protected DoExameChildFragment createFragment(DoExameBean doExameBean, int typePosition, int typeSize) {
        // Both fragment factories use the same analytics tag and null for the two middle
        // arguments.
        return DoExameAnswerDetailFragment.newInstance("action_exercise_examiPoint", doExameBean, null, null, typePosition, typeSize);
    }

    @Override
    protected DoExameChildFragment2 createAnalysisFragment(DoExameBean doExameBean, int typePosition, int typeSize) {
        return DoExameChapterFragment.newInstance("action_exercise_examiPoint", doExameBean, null, null, typePosition, typeSize);
    }

    @Override
    protected HashMap<String, String> buildPostParams(Intent intent) {
        intent.setClass(activity, ExamPointChapterSheetActivity.class);
        intent.putExtra("intent_key_point_package_id", packageId);
        intent.putExtra("type", 6);
        intent.putExtra("post_url", initAnalysisMode());
        return buildPostParams();
    }

    @Override
    public void submitPaper(boolean isClick) {
        super.submitPaper(isClick);
        // Answers are uploaded only after the confirmation callback fires.
        confirmSubmit(isClick, new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                initDrawerLock();
            }
        });
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        loadTestPaper2();
    }

    private void initDrawerLock() {
        showWaitDialog(R.string.progress_postdata);
        // The wait dialog shown above is hidden in onAfter.
        HttpClient.request(initAnalysisMode(), buildPostParams(), new HttpClient.ResponseListener<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean responseObj) {
                handleResult(responseObj);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors get no toast here; other errors show one.
                if (HttpClient.isNetworkError(error)) return;
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            public void handleResult(SmartLearningPostBean responseObj) {
                // Requires code 1 and a non-null result; anything else shows the failure toast and
                // stays on this screen.
                if (responseObj == null || responseObj.getCode() != 1 || responseObj.getResult() == null) {
                    ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
                    return;
                }
                //缓存当前的一系列试题
                CacheManager.get(activity).put("temp_test_paper_list", beanList);

                Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
                // With the 4 this class returns, the share label is not added.
                if (submitIfAllAnswered() == 6) {
                    intent.putExtra("shareTypeName", "强化练习");
                }
                intent.putExtra("intent_key_point_package_id", packageId);
                intent.putExtra("intent_key_smart_learning_result", responseObj);
                startActivity(intent);
                // The result screen replaces this one, so back does not return to the finished
                // practice.
                finish();
            }
        });
    }

    private void loadTestPaper2() {
        boolean loadAgain = getIntent().getBooleanExtra("intent_key_smart_learning_again", false);
        if (loadAgain) {//是否需要重新学习
            // A retry clears each saved answer and unchecks every option so the same questions
            // appear unanswered; a missing or empty cache is passed on as it is.
            ArrayList<DoExameBean> list = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");
            if (list != null && list.size() > 0) {
                for (DoExameBean bean : list) {
                    bean.setMyanswer("");
                    List<DoExameBean.OptsBean> opts = bean.getOpts();
                    for (DoExameBean.OptsBean optsBean : opts) {
                        optsBean.checked = false;
                    }
                }
            }
            showResultList(list);
            return;
        }

        HashMap<String, String> postParams = refreshShareState();
        HttpClient.request(ApiUrls.testItemsPracticeQuestionListUrl, postParams, new HttpClient.ResponseListener<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean responseObj) {
                DoExameLearningBean bean = (DoExameLearningBean) responseObj;
                handleLearningBean(bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            public void handleLearningBean(DoExameLearningBean bean) {
                // Code 1 shows the list; any other code or a null bean goes to showLearningResult.
                if (bean != null && bean.getCode() == 1) {
                    showResultList(bean.getList());
                } else {
                    showLearningResult(bean);
                }
            }
        });
    }

    private void showResultList(List<DoExameBean> list) {
        // Wraps the list with code 1 so showTestPaper treats it as a successful response.
        DoExameListBean.DataBean data = new DoExameListBean.DataBean();
        data.setList(list);
        DoExameListBean listBean = new DoExameListBean();
        listBean.setCode(1);
        listBean.setData(data);
        showTestPaper(listBean);
    }

    /**
     * 组合post参数,与服务器操作时，使用
     */
    private HttpParamsMap buildPostParams() {
        List<Mydata> data = new ArrayList<>();
        //先提交答题数据
        Mydata mydata;
        for (Map.Entry<Integer, DoExameBean> entry : answeredBeans.entrySet()) {
            DoExameBean bean = entry.getValue();
            if (bean.getType() == 4 && !TextUtils.isEmpty(bean.getMyanswer())) {
                mydata = new Mydata();
                mydata.setId(bean.getId());
                mydata.setCheck(bean.getMyanswer());
                data.add(mydata);
                continue;
            }
            String ans = "";
            List<DoExameBean.OptsBean> list = bean.getOpts();
            for (DoExameBean.OptsBean subBean : list) {
                if (subBean.checked) {
                    ans += subBean.getOpt();
                }
            }
            //存储答案对象
            mydata = new Mydata();
            mydata.setId(bean.getId());
            mydata.setCheck(ans);
            data.add(mydata);
        }

        //收集所有题目编号
        int[] ids = new int[beanList.size()];
        int i = 0;
        for (DoExameBean bean : beanList) {
            ids[i++] = bean.getId();
        }

        //转为json
        Gson gson = GsonUtil.getGson();
        String json = gson.toJson(data);

        // The answers travel as one Gson JSON array of Mydata under questionData.
        int uid = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("questionData", String.valueOf(json));
        params.put("questionIds", String.valueOf(StringUtils2.arrayToString(ids)));
        params.put("packageId", String.valueOf(updateTitle()));

        // Adds testitems_id only when the type is 6, so with the 4 returned here it is omitted.
        if (submitIfAllAnswered() == 6) {
            params.put("testitems_id", String.valueOf(updateTitle()));
        }
        params.put("type", String.valueOf(submitIfAllAnswered()));

        return params;
    }

    /**
     * Load parameters: the user id, the package id and the type code 4.
     */
    public HashMap<String, String> refreshShareState() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("packageId", String.valueOf(updateTitle()));
        params.put("type", String.valueOf(submitIfAllAnswered()));
        return params;
    }

    public int updateTitle() {
        return packageId;
    }

    /**
     * 提交答案的接口地址
     */
    public String initAnalysisMode() {
        return ApiUrls.testItemsPracticeQuestionPostUrl;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    public boolean isPositionMarked() {
        return true;
    }

    @Override
    public boolean isNoteMode() {
        return true;
    }

    @Override
    public boolean isErrorMode() {
        return true;
    }

    /**
     * Type code sent as "type" on load and submit; checked against 6 for testitems_id and the
     * result screen's share label.
     */
    public int submitIfAllAnswered() {
        return 4;
    }

}
