/*
 * Drives the toolbar of an exam question page, with share, collect, submit and answer-sheet
 * buttons looked up in a root view the caller passes in. The caller sets the current question
 * through setCurrentDoExameBean, which works out the share question type, builds the share-circle
 * payload and refreshes the collect state. Taps then either request share data and show the share
 * panel over the activity's decor view, toggle collection through DoExameModel behind a loading
 * dialog, or hand submit and sheet actions to an OnMenuClickListener the caller registers.
 * setIsShareNote and setNoteId switch sharing to a note, and setMobType chooses which analytics
 * events fire.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.CollectSuccessDialog;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * exame menu
 */
public class ExameMenu implements View.OnClickListener {

    /**
     * Analytics mode: in onClick only the values 1 and 3 select event names, and the default -1 or
     * any other value reports nothing.
     */
    private int mMobType = -1;

    private Context mContext;
    private View mShareView;
    private TextView mCollectView;
    private View mSubmitView;
    private View mSheetView;
    private Dialog waitingDialog;
    private DoExameModel mDoExameModel;
    //当前试题
    private DoExameBean mCurrentDoExameBean;

    //分享界面的根目录
    private View rootView;

    private ShareBean shareBean;
    private ShareModel mShareModel;

    //question type
    private String mQuestionType = "0";
    private DeliverShareCircle mDeliverCircle;
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * Sent as keyId only while mIsShareNote is true and the id is positive.
     */
    private int mNoteId;
    private boolean mIsShareNote = false;

    /**
     * context is cast to Activity, so it must be one. The share model is built before any share
     * data exists and gets real data later through resetShareBean in getShareData.
     */
    public ExameMenu(Context context, View rootView, boolean isCircle, boolean isExameConfirm) {
        this.mContext = context;
        mDoExameModel = new DoExameModel(context);
        Activity activity = (Activity) context;

        mShareView = rootView.findViewById(R.id.iv_share);
        mCollectView = (TextView) rootView.findViewById(R.id.tv_collect);
        mSubmitView = rootView.findViewById(R.id.tv_submit);
        mSheetView = rootView.findViewById(R.id.tv_sheet);
        // When isExameConfirm is true, the sheet and submit buttons are hidden; otherwise they
        // keep the visibility set in the layout.
        if (isExameConfirm) {
            mSheetView.setVisibility(isExameConfirm ? View.GONE : View.VISIBLE);
            mSubmitView.setVisibility(isExameConfirm ? View.GONE : View.VISIBLE);
        }
        mShareView.setOnClickListener(this);
        mCollectView.setOnClickListener(this);
        mSubmitView.setOnClickListener(this);
        mSheetView.setOnClickListener(this);

        waitingDialog = LoadingDialog.create(activity, R.string.loading);

        // isCircle chooses the circle share model, which also shows a copy-link option.
        if (isCircle) {
            mShareModel = new ShareCircleModel(shareBean, activity);
            ((ShareCircleModel) mShareModel).showCopyLink();
        } else {
            mShareModel = new ShareModel(shareBean, activity);
        }

        mShareModel.analytics("试题答题页", "action_share_test");
        // The decor view is the anchor later passed to the share panel; the rootView parameter is
        // used only to find the buttons.
        this.rootView = activity.getWindow().getDecorView();
    }

    /**
     * set analytics type
     *
     * @param mobType analytics type
     */
    public void setMobType(int mobType) {
        this.mMobType = mobType;
    }

    public int getMobType() {
        return mMobType;
    }

    public void analytics(String activity, String event) {
        mShareModel.analytics(activity, event);
    }

    /**
     * The bean is stored before the null check. Passing null therefore clears the current question
     * and makes onClick refuse most buttons, but the question type, deliver payload and collect
     * display stay as they were.
     */
    public void setCurrentDoExameBean(DoExameBean doExameBean) {
        mCurrentDoExameBean = doExameBean;
        if (doExameBean == null) {
            return;
        }

        String answer = doExameBean.getMyanswer();
        String picAnswer = doExameBean.getPic_answer();
        // Question type is "0" when either answer is empty, "1" when the two are equal and "2"
        // otherwise. For example, myanswer "B" with pic_answer "B" gives "1", and "AC" against "A"
        // gives "2".
        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(picAnswer)) {
            setShareQuestionType("0");
        } else {
            if (picAnswer.equals(answer)) {
                //right
                setShareQuestionType("1");
            } else {
                //wrong
                setShareQuestionType("2");
            }
        }

        setShareCircleDeliver(DeliverShareCircle.createInstance(doExameBean.getId(), 5, doExameBean.getPic_title(), 0));
        checkCollect();
    }

    @Override
    public void onClick(View v) {
        // With no current question, only share and the tv_delete id get past this guard; every
        // other button shows a toast and stops.
        if (mCurrentDoExameBean == null && v.getId() != R.id.tv_delete && v.getId() != R.id.iv_share) {
            ToastUtil.showShortToast(mContext, "暂无内容");
            return;
        }

        switch (v.getId()) {
            case R.id.iv_share:
                getShareData();
                break;
            case R.id.tv_collect:
                if (mMobType == 1) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_collect_click");
                } else if (mMobType == 3) {
                    ExamTracker.reportEvent("bkt_study_consolidateerror_collect_click");
                }

                // The dialog is hidden again by whichever collect callback setCollectData
                // receives.
                waitingDialog.show();
                setCollectData();
                break;
            case R.id.tv_submit:
                if (mMobType == 1) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_submitcard_click");
                }

                // The listener is called without a null check, so setOnMenuClickListener must run
                // before submit or sheet can be tapped.
                mOnMenuClickListener.post();
                break;
            case R.id.tv_sheet:
                if (mMobType == 1) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_card_click");
                }

                mOnMenuClickListener.enterCard();
                break;
        }
    }

    /**
     * query if we had collected.
     */
    public void checkCollect() {
        if (mDoExameModel == null) {
            return;
        }

        if (mCurrentDoExameBean == null) {
            return;
        }

        // The button shows the not-collected state and stays disabled until the query answers, so
        // no toggle can be sent against an unknown state. The callback applies the returned flag
        // and re-enables the button whether or not the query succeeded.
        setCollect(false);
        mCollectView.setEnabled(false);
        mDoExameModel.checkCollect(mCurrentDoExameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void isCollect(boolean success, boolean collected) {
                super.isCollect(success, collected);
                setCollect(collected);
                mCollectView.setEnabled(true);
            }
        });
    }

    private void setCollect(boolean collected) {
        if (collected) {
            Drawable doable = ResourceUtil.getDrawable(R.drawable.study_icon_collection2);
            // The bounds are set explicitly because setCompoundDrawables draws each drawable with
            // the bounds it already has.
            doable.setBounds(0, 0, doable.getMinimumWidth(), doable.getMinimumHeight());
            mCollectView.setText("取消收藏");
            mCollectView.setCompoundDrawables(null, doable, null, null);
        } else {
            Drawable doable = ResourceUtil.getDrawable(R.drawable.study_icon_collection);
            doable.setBounds(0, 0, doable.getMinimumWidth(), doable.getMinimumHeight());
            mCollectView.setCompoundDrawables(null, doable, null, null);
            mCollectView.setText("收藏");
        }
    }

    public void getShareData() {
        int uid = BaseApplication.getInstance().getUserId();
        int keyId = 0;
        // A note takes priority: when mIsShareNote is set, the note id is used even if a question
        // is current.
        if (mIsShareNote) {
            keyId = mNoteId; //优先显示笔记
        } else {
            if (mCurrentDoExameBean != null) {
                keyId = mCurrentDoExameBean.getId();
            }
        }
        // The parameters are uid only when logged in, type "16" for notes and "1" for questions,
        // keyId only when it is positive, and always the current question type.
        HashMap<String, String> params = new HashMap<>();
        if (BaseApplication.getInstance().isLoggedIn()) {
            params.put("uid", String.valueOf(uid));
        }
        //分享试题传后台需要的参数
        if (mIsShareNote) {
            params.put("type", "16");
        } else {
            params.put("type", "1");
        }

        if (keyId > 0) {
            params.put("keyId", String.valueOf(keyId));
        }
        params.put("questionType", mQuestionType);
        mShareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // Only code 1 counts as success. The response gets the deliver payload from
                // setCurrentDoExameBean, replaces the model's data and the panel opens; other
                // codes and network errors show nothing.
                if (response.getCode() == 1) {
                    shareBean = response;
                    if (mDeliverCircle != null) {
                        shareBean.setDeliver(mDeliverCircle);
                    }
                    mShareModel.resetShareBean(shareBean);
                    mShareModel.show(rootView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void setCollectData() {
        // The model answers through deCollect or addCollect. Each one hides the loading dialog,
        // updates the button only on success and otherwise shows a failure toast.
        mDoExameModel.getCollect(mCurrentDoExameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void deCollect(boolean success) {
                waitingDialog.hide();
                if (success) {
                    setCollect(false);
                    ToastUtil.showCustomToast(mContext, "取消收藏");
                } else {
                    ToastUtil.showCustomToast(mContext, "取消收藏失败");
                }
            }

            @Override
            public void addCollect(boolean success) {
                waitingDialog.hide();
                if (success) {
                    setCollect(true);
                    new CollectSuccessDialog(mContext).showCollectTip();
                } else {
                    ToastUtil.showCustomToast(mContext, "收藏失败");
                }
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.mOnMenuClickListener = menuClickListener;
    }

    /**
     * Passes the host activity's results on to the share model.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }

    public void setShareQuestionType(String type) {
        this.mQuestionType = type;
    }

    public void setShareCircleDeliver(DeliverShareCircle deliver) {
        this.mDeliverCircle = deliver;
    }

    /**
     * for note click action
     *
     * @param isShareNote is share note
     */
    public void setIsShareNote(boolean isShareNote) {
        mIsShareNote = isShareNote;
    }

    public void setNoteId(int nodeId) {
        mNoteId = nodeId;
    }

    public interface OnMenuClickListener {
        void questionSetting();

        void delete();

        void post();

        void enterCard();
    }
}
