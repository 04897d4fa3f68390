/*
 * Backs a past-years exam screen: it reads the paper and the four answer maps from the owning
 * activity, formats them, sends them to the exam server, and checks, adds or removes the favourite
 * mark for the current question. canPost refreshes every cached list and map through
 * refreshExamPaperData and setMap, so postOpt, saveProgress and getAnswerData all rely on the
 * state it leaves behind. The favourite state lives in two flags shared by checkCollect and
 * getCollect. Every server call answers asynchronously through a listener rather than a return
 * value.
 */
package com.cybevel.cloudinstitute.model;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AnswerData;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectBean;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.SerializableMap;
import com.cybevel.cloudinstitute.data.TestpaperBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.activity.OverYearsCarActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsdoExame;
import com.cybevel.cloudinstitute.util.AnswerUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.JsonUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverYearModel {
    /**
     * Owning screen; every read of the paper, answers, timer text and question position goes
     * through it.
     */
    private OverYearsdoExame activity;
    /**
     * Formatted answers keyed by question id, filled from all four answer maps by setMap; nothing
     * here clears it, so it keeps growing across refreshes and feeds the analytics counts in
     * postOpt.
     */
    private Map<Integer, String> answerMap = new HashMap<>();
    private List<Mydata> myDatas;
    private Map<Integer, String> radioAnswers;
    private Map<Integer, String> checkAnswers;
    private Map<Integer, String> readingAnswers;
    private Map<Integer, String> estimateAnswers;
    private TestpaperBean testpaperBean;

    private List<Checkboxte> checkboxList;//题目
    private List<Radioboxte> radioList;
    private List<Estimate> estimateList;
    private List<Reading> readingList;

    private List<Mydata> radioData;
    private List<Mydata> checkboxData;
    private List<Mydata> readingData;
    private List<Mydata> estimateData;

    /**
     * Set only after a successful is_collect check; nothing in this class resets it, so later
     * checkCollect calls reuse isCollect without a request.
     */
    private boolean isCheckedCollect;
    /**
     * Current favourite state, updated by checkCollect and by getCollect's add and delete
     * branches; getCollect also uses it to pick which branch to run.
     */
    private boolean isCollect;

    public OverYearModel(OverYearsdoExame activity) {
        this.activity = activity;
    }

    /**
     * Requests the given path for the question at the activity's current index, sending its
     * question id and the uid. A negative index is raised to 0, but an index at or past the end of
     * the id list sends nothing, so the callback is never called.
     */
    private void getCollect(String url, final HttpClient.ResponseListener<CollectBean> callback) {
        int uid = BaseApplication.getInstance().getUid();
        List<Integer> questionIds = activity.getQuestionIds();
        int index = activity.getCurrentIndex();

        if (index - 1 < 0)
            index = 0;

        if (index < questionIds.size()) {
            int questionId = questionIds.get(index);
            final String mURL_ANSWER = "http://exam-api.example" + url;
            HashMap<String, String> params = new HashMap<>();
            params.put("questionId", String.valueOf(questionId));
            params.put("uid", String.valueOf(uid));
            HttpClient.request(mURL_ANSWER, params, callback);
        }
    }

    /**
     * The answer maps are paired crosswise: radioAnswers takes getInputAnswers, estimateAnswers
     * takes getReadingAnswers and readingAnswers takes getChoiceAnswers. readingData is then built
     * from estimateAnswers with estimateList, and estimateData from readingAnswers with
     * readingList.
     */
    private void refreshExamPaperData() {
        testpaperBean = activity.getTestpaperBean();
        checkboxList = testpaperBean.getCheckboxList();
        radioList = testpaperBean.getRadioList();
        estimateList = testpaperBean.getEstimateList();
        readingList = testpaperBean.getReadingList();

        checkAnswers = activity.getCheckAnswers();
        radioAnswers = activity.getInputAnswers();
        estimateAnswers = activity.getReadingAnswers();
        readingAnswers = activity.getChoiceAnswers();

        radioData = setMap(radioAnswers, radioList);
        checkboxData = setMap(checkAnswers, checkboxList);
        readingData = setMap(estimateAnswers, estimateList);
        estimateData = setMap(readingAnswers, readingList);

        // myDatas is rebuilt only when answerMap has entries; otherwise it keeps its previous
        // value.
        if (answerMap != null & answerMap.size() > 0) {
            myDatas = new ArrayList<>();
            for (Integer key : answerMap.keySet()) {
                Mydata mydata = new Mydata();
                mydata.setId(key);
                mydata.setCheck(answerMap.get(key));
                myDatas.add(mydata);
            }
        }
    }

    /**
     * Returns null when the list is null or empty, and also when the list has items but the map is
     * null or empty. Otherwise each formatted answer is first written into answerMap and then read
     * back into a new list, so a question id found in two maps keeps the later text in answerMap.
     */
    private ArrayList<Mydata> setMap(Map<Integer, String> map, List list) {
        if (list != null && list.size() != 0) {
            ArrayList<Mydata> mydataList = null;
            if (map != null && map.size() > 0) {
                for (Integer key : map.keySet()) {
                    answerMap.put(key, AnswerUtil.formatAnswer(map.get(key)));
                }
                mydataList = new ArrayList<>();
                for (Integer key : map.keySet()) {
                    Mydata mydata = new Mydata();
                    mydata.setId(key);
                    mydata.setCheck(answerMap.get(key));
                    mydataList.add(mydata);
                }
            }
            return mydataList;
        }
        return null;
    }

    /**
     * Refreshes all cached lists and maps as a side effect, so it must run before postOpt builds
     * its JSON or getAnswerData is read. Returns true when at least one of the four answer maps is
     * non-null and non-empty.
     */
    public boolean canPost() {
        refreshExamPaperData();
        return (checkAnswers != null && checkAnswers.size() > 0)
                || (radioAnswers != null && radioAnswers.size() > 0)
                || (estimateAnswers != null && estimateAnswers.size() > 0)
                || (readingAnswers != null && readingAnswers.size() > 0);
    }

    /**
     * Only a response with code 1 marks the check as done; an error, a null response or any other
     * code reports false for both values and leaves the next call to ask the server again.
     */
    public void checkCollect(final OnCollectListener listener) {
        if (isCheckedCollect) {
            listener.isCollect(true, isCollect);
        } else {
            getCollect("/api/testpaper/question/is_collect", new HttpClient.ResponseListener<CollectBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isCollect = false;
                    listener.isCollect(false, isCollect);
                }

                @Override
                public void onResponse(CollectBean response) {
                    int code = response != null ? response.getCode() : 0;
                    if (response == null || code != 1) {
                        isCollect = false;
                        listener.isCollect(false, isCollect);
                    } else {//收藏
                        int mIscollect = response.getIsCollect();
                        // Any non-zero value counts as collected: 0 gives false, while 1 or 2 give
                        // true.
                        isCollect = mIscollect == 0 ? false : true;
                        listener.isCollect(true, isCollect);
                        isCheckedCollect = true;
                    }
                }
            });
        }
    }

    /**
     * Opens the answer card with the elapsed time, paper id and the four answer maps. The paper
     * itself is passed through CacheManager under "qListData" rather than the bundle. The map
     * keys keep the same crosswise pairing as refreshExamPaperData.
     */
    public void enterCard() {
        Intent nextIntent = new Intent(activity, OverYearsCarActivity.class);
        Bundle mBundle = new Bundle();

        nextIntent.putExtra("time", activity.getTimeView().getText()
                .toString().trim());
        mBundle.putSerializable("testpaperId", String.valueOf(activity.getPaperId()));
        //带入参数
        SerializableMap mRadioMap = new SerializableMap();
        mRadioMap.setMap(activity.getInputAnswers());
        mBundle.putSerializable("mRHashmap", mRadioMap);//序列化
        SerializableMap mCheckMap = new SerializableMap();
        mCheckMap.setMap(activity.getCheckAnswers());
        mBundle.putSerializable("mCHashmap", mCheckMap);//序列化
        SerializableMap mReadingMap = new SerializableMap();
        mReadingMap.setMap(activity.getChoiceAnswers());
        mBundle.putSerializable("mReadingHashmap", mReadingMap);
        SerializableMap mEstimateMap = new SerializableMap();
        mEstimateMap.setMap(activity.getReadingAnswers());
        mBundle.putSerializable("mEHashmap", mEstimateMap);
        CacheManager.get(activity).put("qListData", activity.getTestpaperBean());
        nextIntent.putExtras(mBundle);
        activity.overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        // Started with request code 0, so the card's result comes back through the activity's
        // onActivityResult.
        activity.startActivityForResult(nextIntent, 0);
    }

    /**
     * Built from the fields that refreshExamPaperData last set; before the first canPost call
     * these lists and maps are still null. The eight null slots are passed as null.
     */
    public AnswerData getAnswerData() {
        return new AnswerData(
                null, null, null, null,
                checkboxList, radioList, estimateList, readingList,
                null, null, null, null,
                checkAnswers, radioAnswers, estimateAnswers, readingAnswers);
    }

    /**
     * A collected question is removed through delect_collect and reported through deCollect;
     * otherwise it is added through question_collect and reported through addCollect. isCollect
     * changes only when the server accepts.
     */
    public void getCollect(final OnCollectListener listener) {
        if (isCollect) {
            getCollect("/api/testpaper/question/delect_collect", new HttpClient.ResponseListener<CollectBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.deCollect(false);
                }

                @Override
                public void onResponse(CollectBean response) {
                    if (response == null || response.getCode() != 1) {
                        listener.deCollect(false);
                    } else {
                        isCollect = false;
                        listener.deCollect(true);
                    }
                }
            });
        } else {
            getCollect("/api/testpaper/question/question_collect", new HttpClient.ResponseListener<CollectBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.addCollect(false);
                }

                @Override
                public void onResponse(CollectBean response) {
                    int code = response != null ? response.getCode() : 0;
                    // Adding accepts code 20003 as well as 1, and both set isCollect to true; any
                    // other code or a null response reports failure.
                    if (response == null || (code != 1 && code != 20003)) {
                        listener.addCollect(false);
                    } else {
                        isCollect = true;
                        listener.addCollect(true);

                    }

                }
            });
        }
    }

    public void postOpt(final OnPostListener listener) {
        postOpt(false, listener);
    }

    /**
     * The failure flags are (true, false) when canPost finds no answers and nothing is sent,
     * (false, true) on a network error, and (false, false) when the server replies without code 1.
     * With isStop set, the request also carries isStop=1.
     */
    public void postOpt(boolean isStop, final OnPostListener listener) {
        if (!canPost()) {
            listener.onFailed(true, false);
        } else {
            String testpaperId = activity.getPaperId();
            String checkedTime =
                    TimeUtil.formatTime(activity.getTimeView().getText().toString().trim());
            // Each JSON field is added only when toJson returns non-null. estma_data carries
            // estimateData, built from readingAnswers with readingList, and read_data carries
            // readingData, built from the estimate pair.
            String radio_data = JsonUtil.toJson(radioData);
            String ckbox_data = JsonUtil.toJson(checkboxData);
            String estma_data = JsonUtil.toJson(estimateData);
            String read_data = JsonUtil.toJson(readingData);
            HashMap<String, String> params = new HashMap<>();
            params.put("testpaperId", String.valueOf(testpaperId));
            params.put("checkedTime", String.valueOf(checkedTime));
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
            if (ckbox_data != null) {
                params.put("ckbox_data", ckbox_data);
            }
            if (radio_data != null) {
                params.put("radio_data", radio_data);
            }
            if (estma_data != null) {
                params.put("estma_data", estma_data);
            }
            if (read_data != null) {
                params.put("read_data", read_data);
            }

            if (isStop) {
                params.put("isStop", "1");
            }

            final String mURL_ANSWER = "http://exam-api.example/api/testpaper/question/postOpt";
            HttpClient.request(mURL_ANSWER, params,
                    new HttpClient.ResponseListener<PostExamBean>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener.onFailed(false, true);
                        }

                        @Override
                        public void onResponse(PostExamBean response) {
                            if (response != null && response.getCode() == 1) {
                                // canPost has already run in this call, so getAnswerData returns
                                // the freshly refreshed lists and maps.
                                listener.onSuccess(getAnswerData());
                            } else {
                                listener.onFailed(false, false);
                            }
                        }
                    });

            /*********************友盟统计***********************/
            String se_cateogory = SpUtil.getString(activity, "seletecd_category");
            // The analytics event is sent right after the request is queued, whatever its later
            // result. With 21 fragments and 5 entries in answerMap, total is 20, do_exercise is 5
            // and do_rate is 5 / 20 * 100 = 25.0.
            HashMap<String, String> umParms = new HashMap<>();
            umParms.put("category", String.valueOf(se_cateogory));
            umParms.put("type", "历年真题");
            umParms.put("total", String.valueOf(activity.getFragments()
                    .size() - 1));
            umParms.put("do_exercise", String.valueOf(answerMap.size()));
            umParms.put("do_rate", String.valueOf((float) answerMap.size() / (activity.getFragments().size() - 1) * 100));
            MobclickAgent.onEvent(activity, "event_test_result", umParms);
            /*******************************************************/
        }
    }

    /**
     * Does nothing, and never calls the listener, when canPost finds no answers. Otherwise it asks
     * for confirmation; confirming posts with isStop set behind a wait dialog that closes on
     * either result.
     */
    public void saveProgress(final OnPostListener listener) {
        if (canPost()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("退出并保存进度");
            builder.setMessage("下次进来可继续答题");
            builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    final WaitDialog waitDialog = DialogHelper.getWaitDialog(activity,
                            R.string.progress_postdata);
                    waitDialog.show();

                    postOpt(true,
                            new OnPostListener() {
                                @Override
                                public void onFailed(boolean noAnswer, boolean networkError) {
                                    listener.onFailed(noAnswer, networkError);
                                    waitDialog.dismiss();
                                }

                                @Override
                                public void onSuccess(AnswerData data) {
                                    listener.onSuccess(data);
                                    waitDialog.dismiss();
                                    // The refresh event is posted to the default EventBus only
                                    // after a successful save, and only after the caller's
                                    // listener has run.
                                    EventBus.getDefault()
                                            .post(new ExamOverYearsRefreshEvent());
                                }
                            });

                    // The confirmation dialog closes at once while the request is still pending;
                    // the wait dialog stays open until a callback fires.
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("继续答题",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            CustomDialog mDialog = builder.create();
            builder.setLeftTextColor(R.color.c_vallue_integration);
            builder.setRightTextColor(R.color.tab_main_text1);
            builder.setMessageColor(R.color.tab_main_text1);
            builder.setMessageTextSize(14);
            builder.setTitleColor(R.color.tab_main_text1);
            mDialog.show();

        }
    }

    /**
     * Callback for postOpt and saveProgress; postOpt sets the meaning of the two failure flags.
     */
    public interface OnPostListener {
        void onFailed(boolean noAnswer, boolean networkError);

        void onSuccess(AnswerData data);
    }

    /**
     * Its callbacks have empty defaults, so a caller overrides only the ones its collect call
     * triggers.
     */
    public static abstract class OnCollectListener {
        public void isCollect(boolean success, boolean isCollect) {
        }

        public void addCollect(boolean isSuccess) {
        }

        public void deCollect(boolean isSuccess) {
        }
    }
}
