/*
 * Lets a user review the questions they got wrong in one point package and delete them one at a
 * time. On create it reads the package id from the intent, hides the timer and starts loading the
 * paper. On reload it fetches the user's error-question list for the package and hands it to
 * showTestPaper, then adds a delete button to the title bar once the list has questions. Deleting
 * asks for confirmation and posts the current question id. On success it removes that question
 * locally and closes the screen when none remain.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

public class ExamPointConsolidateActivity extends DoExameBaseActivity {
    private int packageId;

    @Override
    protected void onShareDataPrepare() {
        ExamTracker.reportEvent("bkt_study_consolidateerror_share_click");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("错题巩固");
        setTimerVisible(false);
        // Defaults to 0 when the extra is missing; it is sent as packageId on every error-list
        // request.
        packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
        // A retry from the empty layout, such as after the network-error state set in updateTitle,
        // reloads the paper.
        binding.emptyLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                loadTestPaper();
            }
        });
        loadTestPaper();
    }

    private void refreshShareState() {
        getTitleBar().setOnOtherButtonListener(R.drawable.icon_delete1, new TitleBar.OnOtherButtonListener() {
            @Override
            public void onClick() {
                ExamTracker.reportEvent("bkt_study_consolidateerror_delete_click");
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("确定删除该题吗？");
                // The positive button carries the cancel label and only dismisses; the negative
                // button carries the confirm label and is the one that deletes.
                builder.setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int arg1) {
                                submitIfAllAnswered();
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                builder.setLeftTextColor(R.color.c_vallue_integration);
                builder.setRightTextColor(R.color.tab_main_text1);
            }
        });
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        updateTitle();
    }

    private void updateTitle() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("packageId", String.valueOf(packageId));
        // Asks for a single page of up to 5000 items, so lists of up to 5000 questions arrive in
        // one response.
        params.put("pageSize", String.valueOf(5000));
        HttpClient.post(ApiUrls.testItemsErrorQuestionListUrl, params, new HttpClient.ResponseListener<DoExameListBean>() {

            @Override
            public void onResponse(DoExameListBean result) {
                onListLoaded(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            public void onListLoaded(DoExameListBean result) {
                showTestPaper(result);
                // beanList is filled by showTestPaper, so the delete button is only installed when
                // at least one question was loaded.
                if (beanList.size() > 0) {
                    refreshShareState();
                }
            }
        });
    }

    private void submitIfAllAnswered() {
        DoExameBean bean = getCurrentBean();
        // No current question means nothing to delete, so neither the request nor the wait dialog
        // is started.
        if (bean == null) {
            return;
        }
        String postUrl = ApiUrls.baseUrl + ApiUrls.questionDelectCollectUrl;
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("questionId", String.valueOf(getCurrentBean().getId()));
        hashMap.put("uid", String.valueOf(uid));
        // Sends the current question's id, the user id and type 0 to the delete endpoint built
        // from baseUrl plus the path.
        hashMap.put("type", String.valueOf(0));
        // The wait dialog shown here is closed in onAfter of the same listener.
        showWaitDialog(R.string.progress_postdata);
        HttpClient.post(postUrl, hashMap, new HttpClient.ResponseListener<Base>() {

            @Override
            public void onResponse(Base result) {
                onDeleteResult(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(activity, "删除失败,请稍后重试");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            public void onDeleteResult(Base result) {
                if (result != null && result.getCode() == 1) {
                    ToastUtil.showCustomToast(activity, "删除成功");
                    // Removes the deleted question from the local list. When the total drops to 0,
                    // for example after deleting the only remaining question, the screen closes
                    // instead of showing an empty paper.
                    removeBean(getCurrentBean());
                    if (getTotalCount() == 0) {
                        finish();
                    }
                } else {
                    ToastUtil.showCustomToast(activity, "删除失败,请稍后重试");
                }
            }
        });
    }

    @Override
    protected int getMobType() {
        return 3;
    }

    @Override
    protected int getDynamicType() {
        return 3;
    }

    /**
     * Fixed flags exposed through overrides: analysis mode on, analysis not displayed, drawer
     * enabled, position not marked.
     */
    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    public boolean isAnalysisDisplayed() {
        return false;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public boolean isPositionMarked() {
        return false;
    }
}
