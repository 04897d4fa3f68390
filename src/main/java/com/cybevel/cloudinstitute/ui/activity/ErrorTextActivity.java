/*
 * Shows the user's collected wrong questions for one chapter in the shared exam view and lets them
 * remove the current question from the collection. onReloadData fetches the whole list, converts
 * each server item into a DoExameBean and hands the result to showTestPaper. The title bar delete
 * button asks for confirmation, then posts a removal request. On success the question leaves the
 * local list, and the screen closes once none remain. refreshShareState supplies the type
 * parameter for both requests.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ErrorTextBean;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorTextActivity extends DoExameBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This review screen is untimed, so the timer is hidden.
        setTimerVisible(false);
        // After a network error the empty layout offers a reset, and the reset reloads the list
        // the same way onCreate does.
        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                loadTestPaper();
            }
        });
        loadTestPaper();
        // The icon opens a confirmation dialog, and only the confirm choice triggers removal.
        getTitleBar().setOnOtherButtonListener(R.drawable.icon_delete1,  new TitleBar.OnOtherButtonListener() {
            @Override
            public void onClick() {

                //弹出对话框
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("");
                // The positive slot carries the cancel label and only dismisses, while the
                // negative slot carries confirm.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        submitIfAllAnswered();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // The button colours are set after show().
                builder.setLeftTextColor(R.color.c_vallue_integration);
                builder.setRightTextColor(R.color.tab_main_text1);
            }
        });
    }

    /**
     * The base reload runs first, then this screen's title and list request.
     */
    @Override
    protected void onReloadData() {
        super.onReloadData();
        updateTitle();
    }

    /**
     * The chapter id and title come from intent extras. A missing chapterId is sent as the text
     * "null", because String.valueOf on a null String yields "null".
     */
    private void updateTitle() {
        Intent intent = getIntent();
        String chapterId = intent.getStringExtra("chapterId");
        intent.getStringExtra("type");
        String titleName=intent.getStringExtra("titleName");
        setTitle(titleName);
        int userId = BaseApplication.getInstance().getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("chapter_id",String.valueOf(chapterId));
        params.put("uid",String.valueOf(userId));
        params.put("type",String.valueOf(refreshShareState()));
        // A page size of 5000 asks for the chapter's whole collection in one request, as nothing
        // here asks for a second page.
        params.put("page_size",String.valueOf(5000));
        HttpClient.post(ApiUrls.questionsCollect2Url, params, new HttpClient.ResponseListener<ErrorTextBean>() {
            @Override
            public void onResponse(ErrorTextBean data) {
                handleResponse((ErrorTextBean)data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Switches the layout to its network error state, whose reset action reloads
                // through the listener set in onCreate.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            // Copies the question fields into the bean type the exam view expects. Items with no
            // entry or no question are skipped, so the list can be shorter than the server reply.
            public void handleResponse(ErrorTextBean errorTextBean) {
                List<DoExameBean> doExameBeanList=new ArrayList<>();

                for (ErrorTextBean.CollectQuestionBean.ListBean listBean:errorTextBean.getCollectQuestion().getList()) {
                    if(listBean==null)continue;
                    DoExameBean doExameBean=new DoExameBean();
                    ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean questionBean=listBean.getQuestion();

                    if(questionBean==null)continue;
                    doExameBean.setId(questionBean.getId());

                    doExameBean.setMyanswer(questionBean.getMyanswer());
                    doExameBean.setOpts(questionBean.getOpts());
                    doExameBean.setCoverImg(questionBean.getCoverImg());
                    doExameBean.setCreate_time(questionBean.getCreate_time());
                    doExameBean.setPic_explain(questionBean.getPic_explain());
                    doExameBean.setPic_answer(questionBean.getPic_answer());
                    doExameBean.setPic_title(questionBean.getPic_title());
                    doExameBean.setMark(questionBean.getMark());
                    doExameBean.setType(questionBean.getType());
                    doExameBean.setTestpaper_pid(questionBean.getTestpaper_pid());
                    doExameBean.setTestpaper_id(questionBean.getTestpaper_id());
                    doExameBean.setStatus(questionBean.getStatus());
                    doExameBean.setPic_standpoint(questionBean.getPic_standpoint());
                    doExameBean.setTestitemsList(listBean.getTestitemsList());

                    doExameBean.setType_name(questionBean.getType_name());


                    // Only questions with a positive parent paper id get a reading-paper bean,
                    // built from the paper id and the read picture title.
                    if(doExameBean.getTestpaper_pid()>0)
                    {
                        DoExameBean.ReadTestPaperBean readTestpaperBean=new DoExameBean.ReadTestPaperBean();

                        readTestpaperBean.setId(questionBean.getTestpaper_id());
                        readTestpaperBean.setPic_name(questionBean.getReadPicTitle());
                        doExameBean.setReadTestpaper(readTestpaperBean);
                    }

                    DoExameListBean.TestPaperBean testPaperBean= new DoExameListBean.TestPaperBean();
                    testPaperBean.setName(listBean.getTestpaperName());
                    testPaperBean.setType(questionBean.getTestpaper_type());
                    doExameBean.setTestpaper(testPaperBean);
                    doExameBeanList.add(doExameBean);
                    // The shop bean is attached after the list add, but the list holds this same
                    // object, so the shop still shows up.
                    DoExameBean.IntakeShopBean shopBean=new DoExameBean.IntakeShopBean();
                    shopBean.setId(questionBean.getShopId());
                    shopBean.setShop_name(questionBean.getShopName());
                    doExameBean.setIntakeShop(shopBean);
                }

                DoExameListBean doExameListBean = new DoExameListBean();
                DoExameListBean.DataBean dataBean=new DoExameListBean.DataBean();
                dataBean.setList(doExameBeanList);

                // Wraps the list with code 1, the same value the delete handler treats as success.
                doExameListBean.setCode(1);
                doExameListBean.setData(dataBean);

                showTestPaper(doExameListBean);
            }
        });
    }

    /**
     * Removes the question currently shown, not a set of answers. With no current question it
     * sends nothing.
     */
    private void submitIfAllAnswered() {
        if (null == getCurrentBean()) {
            return;
        }

        String url = ApiUrls.baseUrl + ApiUrls.questionDelectCollectUrl;
        int userId = BaseApplication.getInstance().getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(getCurrentBean().getId()));
        params.put("uid", String.valueOf(userId));
        params.put("type",String.valueOf(refreshShareState()));
        showWaitDialog(R.string.progress_postdata);
        HttpClient.post(url, params, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base data) {
                handleResponse((Base) data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showCustomToast(activity, "");
            }

            public void handleResponse(Base base) {
                if (null != base && base.getCode() == 1) {
                    ToastUtil.showCustomToast(activity, "");
                    // The question is dropped locally only after the server replies with code 1.
                    removeBean(getCurrentBean());

                    // When removing the last question leaves the count at 0, there is nothing left
                    // to review and the screen closes.
                    if (0 == getTotalCount()) {
                        finish();
                    }
                } else {
                    ToastUtil.showCustomToast(activity, "");
                }
            }

            // Hides the wait dialog shown before the post.
            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    /**
     * These flags set the base exam view's modes for this screen: analysis mode on, analysis
     * hidden, position marked, drawer disabled and note mode on.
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
    public boolean isPositionMarked() {
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean isNoteMode() {
        return true;
    }

    /**
     * Used as the type parameter in both the list and the removal request, so an override changes
     * both requests together.
     */
    public int refreshShareState() {
        return 0;
    }


}
