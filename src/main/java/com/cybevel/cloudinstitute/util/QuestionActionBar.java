/*
 * Drives the bottom bar of a question screen. bind inflates the bar from a ViewStub, routes the
 * discuss, error-correction, collect and see-answer buttons to onClick, spaces the buttons, and
 * starts two asynchronous loads: the discussion count over HTTP and the collected state through
 * DoExameModel. The context, question, position, model and binding set in bind are used by the
 * later methods, so bind must run before setSeeListener, updateSeeButton or layoutButtons.
 * Collecting toggles through the model and redraws the button from the callback. The see button
 * reveals the answer once and reports it to a SeeStateListener.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ExameBarBinding;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.ui.activity.ErrorFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

/**
 * 习题界面底部action bar
 */

public class QuestionActionBar implements View.OnClickListener {
    private Context context;
    /**
     * Index of the question in its list, sent as the index extra when the discussion screen opens.
     */
    protected int position;
    private DoExameBean question;
    private DoExameModel model;
    private ExameBarBinding binding;
    /**
     * True once the answer has been revealed. While it is true, onClick ignores see clicks, so
     * only updateSeeButton(false) can reset it.
     */
    private boolean answerShown;
    /**
     * Stays null until setSeeListener runs, and while it is null a see click changes nothing.
     */
    private SeeStateListener seeListener;
    /**
     * Bar width from the last spaceButtons call; 0 means it has not been measured yet.
     */
    private int layoutWidth;

    /**
     * 3：错题查看入口
     */
    private int sourceType = -1;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public ExameBarBinding bind(DoExameBean question, int position, View view, ViewStubProxy stub) {
        this.question = question;
        this.position = position;
        context = view.getContext();
        model = new DoExameModel(context);

        view.setVisibility(View.VISIBLE);
        // The proxy only holds a binding after the stub is inflated, so this call must come before
        // getBinding.
        stub.getViewStub().inflate();
        binding = (ExameBarBinding) stub.getBinding();

        binding.llDiscuss.setOnClickListener(this);
        binding.tvErrorCorrection.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.tvSee.setOnClickListener(this);
        // Starts with spacing for two buttons; setSeeListener later respaces for three.
        layoutButtons(false);

        // Both calls return before their results arrive, and each updates the binding from its
        // callback.
        loadDiscussCount();
        refreshCollect();

        return binding;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_error_correction:
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_errorrecovery_click");
                Intent intent = new Intent(context, ErrorFeedBackActivity.class);
                intent.putExtra("questionId", String.valueOf(question.getId()));
                context.startActivity(intent);
                break;
            case R.id.ll_discuss:
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_discuss_click");
                startAnalysis(1);
                break;
            case R.id.tv_collect:
                // A sourceType of 3 sends the wrong-question event; every other value sends the
                // practice-analysis event.
                if (sourceType == 3) {
                    // 错题入口
                    ExamTracker.reportEvent("bkt_study_consolidateerror_collect_click");
                } else {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_collect_click");
                }
                toggleCollect();
                break;
            case R.id.tv_see:
                if (sourceType == 3) {
                    ExamTracker.reportEvent("bkt_study_consolidateerror_seeanswer_click");
                }
                // Once the answer is shown, further see clicks only send the event above. The bar
                // never hides the answer by itself.
                if (answerShown) {
                    return;
                }
                if (seeListener != null) {
                    // answerShown is false at this point, so this always turns it to true.
                    answerShown = !answerShown;
                    updateSeeButton(answerShown);
                    seeListener.onChanged(answerShown);
                }
                break;
        }
    }

    /**
     * Sets the state without calling seeListener, so outside code can sync the bar: true shows
     * study_icon_see2, false shows study_icon_see1. Bounds are set because setCompoundDrawables
     * draws a drawable at its own bounds, which start empty.
     */
    public void updateSeeButton(boolean answerShown) {
        this.answerShown = answerShown;

        binding.tvSee.setVisibility(View.VISIBLE);

        if (answerShown) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void layoutButtons(final boolean threeButtons) {
        // Before the first measurement the bar may not be laid out yet, so spacing waits for the
        // next global layout. The listener removes itself so that it fires only once.
        if (layoutWidth == 0) {
            binding.buttonBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.buttonBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    spaceButtons(threeButtons);
                }
            });
        } else {
            spaceButtons(threeButtons);
        }
    }

    /**
     * Gives each button the same left margin so the gaps come out even. The width of
     * tvErrorCorrection stands for every button. With a 360 px bar and 80 px buttons, three
     * buttons get (360-240)/4 = 30 px and two get (360-160)/3 = 66 px, using integer division. In
     * the two-button case tvSee's margin is left as it was.
     */
    private void spaceButtons(boolean threeButtons) {
        layoutWidth = binding.buttonBar.getWidth();
        int bw = binding.tvErrorCorrection.getWidth();
        if (threeButtons) {
            int m = (layoutWidth - bw * 3) / 4;
            setLeftMargin(binding.tvCollect, m);
            setLeftMargin(binding.tvErrorCorrection, m);
            setLeftMargin(binding.tvSee, m);
        } else {
            int m = (layoutWidth - bw * 2) / 3;
            setLeftMargin(binding.tvCollect, m);
            setLeftMargin(binding.tvErrorCorrection, m);
        }
    }

    private void setLeftMargin(View view, int m) {
        // The cast requires each button's parent to be a LinearLayout; requestLayout makes the new
        // margin take effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = m;
        view.requestLayout();
    }

    public boolean isAnswerShown() {
        return answerShown;
    }

    /**
     * The model chooses between adding and removing the collect, then reports through addCollect
     * or deCollect. Only a successful result changes the button. A successful add also calls
     * CollectSuccessDialog, which shows the dialog the first time and a toast after that.
     */
    private void toggleCollect() {
        DoExameModel.OnCollectListener listener = new DoExameModel.OnCollectListener() {

            @Override
            public void deCollect(boolean success) {
                if (success) {
                    updateCollectButton(false);
                    ToastUtil.showCustomToast(context, "取消收藏");
                } else {
                    ToastUtil.showCustomToast(context, "取消收藏失败");
                }
            }

            @Override
            public void addCollect(boolean success) {
                if (success) {
                    updateCollectButton(true);
                    new CollectSuccessDialog(context).showCollectTip();
                } else {
                    ToastUtil.showCustomToast(context, "收藏失败");
                }
            }
        };
        model.getCollect(question.getId(), listener);
    }

    public void refreshCollect() {
        // Returns quietly before bind has run.
        if (model == null || question == null) {
            return;
        }
        updateCollectButton(false);     // 去掉之前的
        binding.tvCollect.setEnabled(false);    // 获取习题是否收藏是异步操作，在结果没返回来先禁用
        model.checkCollect(question.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void isCollect(boolean success, boolean isCollect) {
                super.isCollect(success, isCollect);
                updateCollectButton(isCollect);
                // The button is enabled again whatever success is, and the icon follows isCollect
                // even when the check failed.
                binding.tvCollect.setEnabled(true);
            }
        });
    }

    /**
     * Switches the icon and label between the collected state (取消收藏) and the uncollected state
     * (收藏).
     */
    private void updateCollectButton(boolean isCollect) {
        if (isCollect) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setText("取消收藏");
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
            binding.tvCollect.setText("收藏");
        }
    }

    /**
     * Opens the analysis screen with a typed extra chosen by question type: 1 is Radioboxte, 2 and
     * 6 are Checkboxte, 3 is Estimate, 4 is InputData and 5 is Reading, each holding only the id.
     * Any other type gets no typed extra. The plain id, title, index and the caller's type are
     * always added. The cast to Activity needs the bar to be bound inside an Activity; the discuss
     * button passes type 1.
     */
    private void startAnalysis(int type) {
        Intent intent = new Intent(context, TestVipPrivateCoach.class);
        int questionId = question.getId();
        switch (question.getType()) {
            case 1:
                Radioboxte radioboxte = new Radioboxte();
                radioboxte.setId(questionId);
                intent.putExtra("radioboxte", radioboxte);
                break;
            case 2:
            case 6:
                Checkboxte checkboxte = new Checkboxte();
                checkboxte.setId(questionId);
                intent.putExtra("checkboxte", checkboxte);
                break;
            case 3:
                Estimate estimate = new Estimate();
                estimate.setId(questionId);
                intent.putExtra("estimate", estimate);
                break;
            case 4:
                InputData inputData = new InputData();
                inputData.setId(questionId);
                intent.putExtra("inputdata", inputData);
                break;
            case 5:
                Reading reading = new Reading();
                reading.setId(questionId);
                intent.putExtra("reading", reading);
                break;
        }
        intent.putExtra("id", String.valueOf(question.getId()));
        intent.putExtra("titleName", question.getPic_title());
        intent.putExtra("index", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    /**
     * Posts the question id to the total-count endpoint. A response with code 1 shows its data as
     * the count. Errors and other codes leave the label unchanged.
     */
    private void loadDiscussCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", String.valueOf(question.getId()));
        HttpClient.post(ApiUrls.baseUrl + ApiUrls.questionMsgTotalCountUrl,
                map, new HttpClient.ResponseListener<Base>() {
                    @Override
                    public void onResponse(Base obj) {
                        handleResponse((Base) obj);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    public void handleResponse(Base result) {
                        if (result != null && result.getCode() == 1) {
                            int discussCount = result.getData();
                            setDiscussCount(discussCount);
                        }
                    }
                });
    }

    /**
     * For example, 12 is shown as 讨论 (12).
     */
    public void setDiscussCount(int count) {
        binding.tvDiscussCount.setText("讨论 (" + count + ")");
    }

    /**
     * Touches binding, so it needs bind first. It shows the see button and respaces the bar for
     * three buttons before storing the listener.
     */
    public void setSeeListener(SeeStateListener seeListener) {
        binding.tvSee.setVisibility(View.VISIBLE);
        layoutButtons(true);
        this.seeListener = seeListener;
    }

    /**
     * Called with the new state each time the see button reveals the answer.
     */
    public interface SeeStateListener {
        void onChanged(boolean answerShown);
    }
}
