/*
 * Renders the answer options of one exam question and records the user's picks. convert draws each
 * option either as an image card (options "0" and "1") or as a letter badge with a normal, checked
 * or correct background, and tags the row with its option bean. onItemClick reads that tag back,
 * updates the checked flags by the single- or multiple-choice rule and rebuilds the question's
 * myanswer string. It then either posts EventBus events and schedules a move to the next question,
 * or calls an analysis callback. In read-only mode taps are ignored, and options found in the
 * answer key are highlighted.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.fragment.ExamAnalysisFragment;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DoExameOptionAdapter extends CommonListAdapter<DoExameBean.OptsBean> implements AdapterView.OnItemClickListener {
    /**
     * 多选答题卡
     */
    private static final int[] checkBgMultiple = new int[]{
            R.drawable.btn_do_questions_multiple_normal,
            R.drawable.btn_do_questions_multiple_checked,
            R.drawable.btn_do_questions_multiple_right,
            R.drawable.btn_do_questions_multiple_error,
    };
    /**
     * 单选答题卡
     */
    private static final int checkBgSingle[] = new int[]{
            R.drawable.btn_do_questions_single_normal,
            R.drawable.btn_do_questions_single_checked,
            R.drawable.btn_do_questions_single_right,
            R.drawable.btn_do_questions_single_error,
    };

    private static final int[] answerCardBgs = {
            R.drawable.icon_answercard_ye1,
            R.drawable.icon_answercard_no1,
            R.drawable.icon_answercard_ye2,
            R.drawable.icon_answercard_no2,
    };

    private static final int[] answerCardBgsAlt = {
            R.drawable.icon_answercard_ye4,
            R.drawable.icon_answercard_no4,
            R.drawable.icon_answercard_ye3,
            R.drawable.icon_answercard_no3,
    };


    /**
     * 是否只读
     */
    private boolean readOnly;
    /**
     * position
     */
    private int position;
    /**
     * mode
     */
    private int mode = -1;
    /**
     * 题目
     */
    private DoExameBean exam;
    /**
     * Value 1 selects the single-choice backgrounds. Values 1 and 3 both get single-choice click
     * behaviour, and any other value toggles like multiple choice.
     */
    private int questionType;
    /**
     * When set, single-choice picks call it and do not post events or advance to the next
     * question.
     */
    private ExamAnalysisFragment.AnalysisShownListener callback;

    public DoExameOptionAdapter(Context context, boolean readOnly, int position, DoExameBean exam, List<DoExameBean.OptsBean> list, int layoutId) {
        super(context, list, layoutId);
        this.readOnly = readOnly;
        // This is the question's index among questions, not an option row; onItemClick advances to
        // position + 1.
        this.position = position;
        this.exam = exam;
    }

    public void setMode(int mode) {
        // Only 1 is checked, to report a practice analytics event; the default -1 reports nothing.
        this.mode = mode;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Refreshes so the rows redraw with or without the answer-key highlight.
        notifyDataSetChanged();
    }

    public void setAnalysisShownListener(ExamAnalysisFragment.AnalysisShownListener callback) {
        this.callback = callback;
    }

    @Override
    public void convert(CommonViewHolder holder, DoExameBean.OptsBean bean) {
        TextView tvCheck = (TextView) holder.findView(R.id.tv_check);
        TextView tvItem = (TextView) holder.findView(R.id.tv_item);
        // The bean is stored on the row view so onItemClick can recover which option was tapped.
        holder.getConvertView().setTag(R.string.tag_key, bean);
        String picTitle = bean.getPic_title();
        String opt = bean.getOpt();
        String picAnswer = exam.getPic_answer();
        // Options "0" and "1" are image cards with no text. A card switches to its highlighted
        // drawable when it is checked, or when read-only and the answer key contains it.
        if ("0".equals(opt) || "1".equals(opt)) {
            int bg = 0;
            if (opt.equals("0")) {
                if ((readOnly && picAnswer != null && picAnswer.contains(opt)) || bean.checked) {
                    bg = R.drawable.icon_answercard_no4;
                } else {
                    bg = R.drawable.icon_answercard_no1;
                }
            } else if (opt.equals("1")) {
                if ((readOnly && picAnswer != null && picAnswer.contains(opt)) || bean.checked) {
                    bg = R.drawable.icon_answercard_ye4;
                } else {
                    bg = R.drawable.icon_answercard_ye1;
                }
            }
            tvCheck.setBackgroundResource(bg);
        } else {
            // In both arrays index 0 is unchecked, 1 is checked and 2 is correct; index 3 is not
            // used here.
            int[] bgs;
            if (this.questionType == 1) {
                bgs = checkBgSingle;
            } else {
                bgs = checkBgMultiple;
            }
            // pic_answer holds the correct options as one string, matched by substring, so with
            // "AC" both A and C get the correct background. This takes precedence over the user's
            // own check.
            if ((readOnly && picAnswer != null && picAnswer.contains(opt))) {
                tvCheck.setBackgroundResource(bgs[2]);
                tvCheck.setTextColor(ResourceUtil.getColor(R.color.white));
            } else if (bean.checked) {
                tvCheck.setBackgroundResource(bgs[1]);
                tvCheck.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
            } else {
                tvCheck.setBackgroundResource(bgs[0]);
                tvCheck.setTextColor(ResourceUtil.getColor(R.color.black));
            }
            tvCheck.setText(opt);
        }
        // The option's title is rendered as HTML text in the item view.
        HtmlTextUtil.setHtmlText(tvItem, picTitle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (readOnly) {
            return;
        }
        if (mode == 1) {
            ExamTracker.reportEvent("bkt_study_practisetestingcentre_options_click");
        }
        // The position parameter is the tapped row; the question index stays in the field.
        Object obj = view.getTag(R.string.tag_key);
        if (obj == null || !(obj instanceof DoExameBean.OptsBean)) {
            return;
        }
        DoExameBean.OptsBean bean = (DoExameBean.OptsBean) obj;
        // Every other option is unchecked by identity before the tapped one is checked, so exactly
        // one stays checked even on a repeated tap.
        if (questionType == 3 || questionType == 1) {
            // 判断，单选点另外一个 选项取消。并且跳转下一题
            for (DoExameBean.OptsBean bean2 : mList) {
                if (bean2 == null || obj == bean2) {
                    continue;
                }
                bean2.checked = false;
            }
            bean.checked = true;
            if (callback == null) {
                DoExameEvent event = new DoExameEvent();
                event.bean = exam;
                EventBus.getDefault().post(event);
                // After 250 ms a second event asks the host to move to question position + 1.
                // DoExameOptionAdapter.this is needed because the parameter position shadows the
                // field.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DoExameSetCurrentItemEvent event = new DoExameSetCurrentItemEvent();
                        event.position = DoExameOptionAdapter.this.position + 1;
                        EventBus.getDefault().post(event);
                    }
                }, 250);
            }
        } else {
            // 复选，点击直接生效。
            bean.checked = !bean.checked;
            // Multiple choice posts the change at once and never advances on its own.
            DoExameEvent event = new DoExameEvent();
            event.bean = exam;
            EventBus.getDefault().post(event);
        }
        // Rows are redrawn before the answer string is rebuilt.
        notifyDataSetChanged();
        // 更新对象
        List<DoExameBean.OptsBean> list = exam.getOpts();
        // The answer joins the checked options in list order, so checking D and then B still gives
        // "BD"; with nothing checked it is "".
        String answer = "";
        for (DoExameBean.OptsBean item : list) {
            if (item.checked) {
                answer += item.getOpt();
            }
        }
        exam.setMyanswer(answer);
        // With a callback set, single-choice picks show the analysis after myanswer has been
        // stored.
        if (callback != null && (questionType == 3 || questionType == 1)) {
            callback.onAnalysisShown();
        }
    }
}
