/*
 * Shows the question-and-answer list for the current category and user by filling in
 * PullToListFragment's hooks: the endpoint, the request parameters, JSON parsing into
 * AskIndexData, and extraction of the question list and status flags. View setup registers on
 * EventBus, builds the AskAnswerAdapter over the base class's item list and starts a load. Events
 * then reload the list, refresh a single row, scroll up and refresh, or show an upgrade dialog.
 * The title bar's right button opens the add-question screen for logged-in users, and the
 * adapter's share action fetches share data and shows the share popup.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.AskPageData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.event.KnowledgeUpdateItemEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeAskFragment extends PullToListFragment implements AskAnswerAdapter.OnShareListener, TitleBar.OnRightButtonListener {
    private AskAnswerAdapter adapter2;
    private ShareModel shareModel;
    /**
     * Null until the first successful share response. ShareModel is created with this null value
     * and later updated through resetShareBean.
     */
    private ShareBean shareBean;


    @Override
    public List parseList(Object response) {
        return getAskContentList((AskIndexData) response);
    }

    @Override
    public boolean[] parseStatus(Object response) {
        return checkAskResult((AskIndexData) response);
    }

    /**
     * parseList and parseStatus cast their argument to AskIndexData, so they expect the object
     * that the shared Gson instance produces here.
     */
    @Override
    public Object parseResponse(String response) {
        return parseAskIndex(response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is skipped if this instance is already registered, such as when the view is
        // created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareModel = new ShareModel(getActivity(), shareBean);
        // The adapter shares the base class's item list, so rows edited in place by
        // KnowledgeUpdateItemEvent appear once refreshItem runs.
        adapter2 = new AskAnswerAdapter(context, getItems());
        adapter2.setFragment((Fragment) this);
        adapter2.setShareListener(this);
        setAdapter(adapter2);
        reload(false);
    }


    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.askIndex1Url;
    }


    /**
     * Returns null, not an empty list, when the response has no askPage or the page has no list.
     */
    public List<AskContentData> getAskContentList(AskIndexData response) {
        List<AskContentData> ask_content_list = null;
        AskPageData ask_page = response.getAskPage();
        ArrayList<AskContentData> dataList = null != ask_page ? ask_page.getList() : null;
        if (null != ask_page && null != dataList) {
            ask_content_list = dataList;
        }
        return ask_content_list;
    }

    public AskIndexData parseAskIndex(String response) {
        AskIndexData ai = GsonUtil.getGson().fromJson(response, AskIndexData.class);
        return ai;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // type is always "0"; categoryId and uid are read on every call.
        params.put("type", String.valueOf(0));
        return params;
    }

    /**
     * Flag 0 is true for code 1 or 20002, and flag 1 is true when a response arrives without an
     * askPage. A null response yields {false, false}, and code 20002 without a page yields {true,
     * true}.
     */
    public boolean[] checkAskResult(AskIndexData response) {
        boolean[] finishErrorCheck = {false, false};
        if (null != response &&
                (response.getCode() == 1 || response.getCode() == 20002)) {
            finishErrorCheck[0] = true;
        }
        if (null != response && response.getAskPage() == null) {
            finishErrorCheck[1] = true;
        }
        return finishErrorCheck;
    }

    @Override
    public void onClick() {
        updateLastUpdatedLabel();
    }

    /**
     * A user id above 0 counts as logged in: the event is tracked and AddQuestionActivity starts
     * with request code 1. Otherwise a not-logged-in toast appears and the sign-in screen opens.
     */
    private void updateLastUpdatedLabel() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            StudyEventTracker.trackCategoryEvent(context,"action_putQuestions_answerCommunity");
            Intent intent = new Intent(context, AddQuestionActivity.class);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }

    }


    public void onEventMainThread(EditQuestionSuccessEvent event) {
        //编辑之后能刷新数据
        if (event != null) {
            reload(false);
        }
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null && event.getId() == 1) {
            Base base = event.getBase();
            if (null != base && getActivity() != null && !getActivity().isFinishing()) {
                UpgradeDialogHelper.showUpgradeDialog(context, base);
            }
        }
    }

    /**
     * Finds the first row whose id matches the event's entry, copies only its ask count and
     * redraws that one row; if nothing matches, nothing changes.
     */
    public void onEventMainThread(KnowledgeUpdateItemEvent event) {
        if (event != null) {
            AskContentData askContentData = event.askContentData;

            for (int i = 0; i < getItems().size(); i++) {
                AskContentData data = (AskContentData) getItems().get(i);
                if (data.getId() == askContentData.getId()) {
                    data.setAsk_count(askContentData.getAsk_count());
                    //只更新这一条，无需重新请求网络
                    refreshItem(i);
                    break;
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Negative positions are ignored, and only a non-null entry opens QuestionDetailActivity,
        // with the whole entry as the extra.
        if (position >= 0) {
            AskContentData content = adapter2.getAskContent(position);
            if (content != null) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("AskContentData", content);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AddMsgEvent event) {
        if (event != null) {
            getListView().setSelection(0);
            startRefreshWithDelay();
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无知识问答";
    }

    @Override
    public void onShare(AskContentData askData) {
        shareQuestion(askData);
    }

    /**
     * Requests share data with type "2" and the question id as keyId. Only code 1 stores the bean,
     * pushes it into ShareModel and, while an activity is still attached, shows the popup anchored
     * on the window's decor view. Errors are ignored.
     */
    private void shareQuestion(AskContentData askData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("keyId", String.valueOf(askData.getId()));
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                handleShare((ShareBean) response);
            }

            public void handleShare(ShareBean response) {
                if (response.getCode() == 1) {
                    shareBean = response;
                    shareModel.resetShareBean(shareBean);
                    if (getActivity() != null) {
                        shareModel.show(getActivity().getWindow().getDecorView());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
