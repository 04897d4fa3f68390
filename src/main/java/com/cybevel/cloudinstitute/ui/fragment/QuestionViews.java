/*
 * Builds, in code, the views for the older answering pages and links them to their host activity.
 * A page builder turns a question into parallel value and label arrays. It lays out a header with
 * the number and type, optional reading material, the stem, and either an input box or a group of
 * option buttons. Each change goes through an OnAnswerListener that casts the host activity to a
 * callback interface and records the answer under the question id. Every build also calls
 * attachHost to wire page tracking. answerCard and refreshAnswerCard share an adapter through the
 * root view's tag.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.MyAnswerBean;
import com.cybevel.cloudinstitute.data.Opts;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.listener.AnswerCallback;
import com.cybevel.cloudinstitute.listener.ChoiceCallback;
import com.cybevel.cloudinstitute.listener.PageChangeListener;
import com.cybevel.cloudinstitute.listener.ReadingCallback;
import com.cybevel.cloudinstitute.model.OverYearModel;
import com.cybevel.cloudinstitute.ui.activity.ChersultPastActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPonitLearing;
import com.cybevel.cloudinstitute.ui.activity.OverYearsdoExame;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 旧版答题页(考点练习ExamPonitLearing, 历年真题OverYearsdoExame, 答案解析ChersultPastActivity)中各题型页共用的部分:
 * 题目视图, 答题卡视图, 以及向宿主页注册翻页监听和答题卡按钮
 */
final class QuestionViews {

    /**
     * 选项的选中/取消, 填空题为输入的内容
     */
    interface OnAnswerListener {
        /**
         * answer is an option's value or the whole input text; checked is false only when a
         * multiple-choice option is unticked.
         */
        void onAnswer(String answer, boolean checked);
    }

    /**
     * 答题卡中第几题是否已作答
     */
    interface AnsweredChecker {
        /**
         * index is the zero-based position of the cell in the card.
         */
        boolean isAnswered(int index);
    }

    /**
     * Holds static helpers only and is never instantiated.
     */
    private QuestionViews() {
    }

    /**
     * 翻页时记下当前页; 答题卡按钮: 考点练习跳到最后的答题卡页, 历年真题打开答题卡页面
     */
    private static void attachHost(Activity host) {
        // Runs on every page build, so the host is wired again each time a page view is created. A
        // null activity or any other type matches no branch and gets no wiring, and
        // ChersultPastActivity gets only page tracking, with no index button.
        if (host instanceof ExamPonitLearing) {
            final ExamPonitLearing learning = (ExamPonitLearing) host;
            learning.setPageChangeListener(new PageChangeListener() {
                @Override
                public void onPageChanged(int position, int lastIndex, int questionId) {
                    learning.setCurrentPosition(position);
                }
            });
            learning.getIndexButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index button jumps to the last page, where the practice pager keeps its
                    // answer card.
                    learning.getViewPager().setCurrentItem(learning.getLastPageIndex());
                }
            });
        } else if (host instanceof OverYearsdoExame) {
            final OverYearsdoExame exame = (OverYearsdoExame) host;
            exame.setPageListener(new PageChangeListener() {
                @Override
                public void onPageChanged(int position, int lastIndex, int questionId) {
                    exame.setCurrentIndex(position);
                }
            });
            exame.getIndexView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The past-paper host opens the answer card through a new OverYearModel on
                    // each click.
                    new OverYearModel(exame).enterCard();
                }
            });
        } else if (host instanceof ChersultPastActivity) {
            final ChersultPastActivity past = (ChersultPastActivity) host;
            past.setPageSelectListener(new PageChangeListener() {
                @Override
                public void onPageChanged(int position, int lastIndex, int questionId) {
                    past.setCurrentIndex(position);
                }
            });
        }
    }

    /**
     * The question id is captured when the view is built, so the host's AnswerCallback receives it
     * with each chosen option value.
     */
    static View radioPage(Fragment fragment, Radioboxte question, int position) {
        final Fragment host = fragment;
        final int id = question.getId();
        return questionPage(fragment, position, "单选题", null, question.getPic_title(), question.getOpts(), false,
                new OnAnswerListener() {
                    @Override
                    public void onAnswer(String answer, boolean checked) {
                        ((AnswerCallback) host.getActivity()).addRadioAnswer(id, answer);
                    }
                });
    }

    /**
     * Ticking calls addCheckboxAnswer and unticking calls removeCheckboxAnswer, so the host's set
     * for this id follows the boxes.
     */
    static View checkboxPage(Fragment fragment, Checkboxte question, int position) {
        final Fragment host = fragment;
        final int id = question.getId();
        return questionPage(fragment, position, "多选题", null, question.getPic_title(), question.getOpts(), true,
                new OnAnswerListener() {
                    @Override
                    public void onAnswer(String answer, boolean checked) {
                        AnswerCallback callback = (AnswerCallback) host.getActivity();
                        if (checked) {
                            callback.addCheckboxAnswer(id, answer);
                        } else {
                            callback.removeCheckboxAnswer(id, answer);
                        }
                    }
                });
    }

    /**
     * 判断题的答案: 1为正确, 0为错误
     */
    static View estimatePage(Fragment fragment, Estimate question, int position) {
        final Fragment host = fragment;
        final int id = question.getId();
        // Uses the array overload directly, because the two options are fixed rather than coming
        // from the question's opts.
        return questionPage(fragment, position, "判断题", null, question.getPic_title(),
                new String[]{"1", "0"}, new String[]{"正确", "错误"}, false,
                new OnAnswerListener() {
                    @Override
                    public void onAnswer(String answer, boolean checked) {
                        ((ChoiceCallback) host.getActivity()).addEstimateAnswer(id, answer);
                    }
                });
    }

    /**
     * 阅读题: 材料下的单选(type 2为多选)
     */
    static View readingPage(Fragment fragment, Reading question, int position) {
        final Fragment host = fragment;
        final int id = question.getId();
        // Only type 2 is multiple choice; every other type shows radio buttons.
        final boolean multiple = question.getType() == 2;
        // A question without a read test paper has null material, which questionPage skips along
        // with blank text.
        String material = question.getReadTestpaper() == null ? null : question.getReadTestpaper().getName();
        return questionPage(fragment, position, multiple ? "阅读多选题" : "阅读单选题", material, question.getPic_title(),
                question.getOpts(), multiple, new OnAnswerListener() {
                    @Override
                    public void onAnswer(String answer, boolean checked) {
                        ReadingCallback callback = (ReadingCallback) host.getActivity();
                        // Single-choice answers always go through addReadingRadioAnswer; radios
                        // only report selections, so checked is true here.
                        if (!multiple) {
                            callback.addReadingRadioAnswer(id, answer);
                        } else if (checked) {
                            callback.addReadingAnswer(id, answer);
                        } else {
                            callback.removeReadingAnswer(id, answer);
                        }
                    }
                });
    }

    static View inputPage(Fragment fragment, InputData question, int position) {
        final Fragment host = fragment;
        final int id = question.getId();
        // Passing null values and labels makes questionPage show an input box instead of options.
        return questionPage(fragment, position, "填空题", null, question.getPic_title(), null, null, false,
                new OnAnswerListener() {
                    @Override
                    public void onAnswer(String answer, boolean checked) {
                        ((ReadingCallback) host.getActivity()).addReadingAnswerDirect(id, answer);
                    }
                });
    }

    private static View questionPage(Fragment fragment, int position, String typeName, String material, String title,
                                     List<Opts> opts, boolean multiple, OnAnswerListener listener) {
        // Null opts give empty arrays rather than null, so an option question with no options
        // shows no buttons, not an input box.
        String[] values = new String[opts == null ? 0 : opts.size()];
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = opts.get(i).getOpt();
            // A null label becomes "", so the button reads just "A. ".
            labels[i] = opts.get(i).getPic_title() == null ? "" : opts.get(i).getPic_title();
        }
        return questionPage(fragment, position, typeName, material, title, values, labels, multiple, listener);
    }

    /**
     * 题目页: 题号和题型, 阅读材料(可为空), 题干, 以及选项(单选/多选); values为null时显示输入框
     */
    private static View questionPage(Fragment fragment, int position, String typeName, String material, String title,
                                     String[] values, String[] labels, boolean multiple, final OnAnswerListener listener) {
        // Needs the fragment attached, because both the wiring and the context come from
        // getActivity().
        attachHost(fragment.getActivity());
        Context context = fragment.getActivity();
        // The same 15dp padding is used around the content, between blocks and inside each option.
        int padding = ScreenUtils.dpToPx(15);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        TextView typeText = new TextView(context);
        // Page index 0 with "单选题" shows "1. 单选题".
        typeText.setText((position + 1) + ". " + typeName);
        typeText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
        content.addView(typeText);
        // Blank or null material adds no view, so the stem follows the header directly.
        if (!StringUtils2.isBlank(material)) {
            TextView materialText = new TextView(context);
            HtmlTextUtil.setHtmlText(materialText, material);
            materialText.setPadding(0, padding, 0, 0);
            content.addView(materialText);
        }
        TextView titleText = new TextView(context);
        HtmlTextUtil.setHtmlText(titleText, title);
        titleText.setPadding(0, padding, 0, padding);
        content.addView(titleText);

        // A null values array marks a fill-in question.
        if (values == null) {
            EditText input = new EditText(context);
            input.setMinLines(4);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Sends the full text after every change, with checked true; clearing the box
                    // sends "".
                    listener.onAnswer(s.toString(), true);
                }
            });
            content.addView(input);
            return scrollView;
        }
        // Radio buttons that are direct children of a RadioGroup are mutually exclusive;
        // CheckBoxes in the same group stay independent, so one container serves both modes.
        RadioGroup group = new RadioGroup(context);
        content.addView(group);
        for (int i = 0; i < values.length; i++) {
            // Copied to a final local so each listener reports its own option's value.
            final String value = values[i];
            CompoundButton button = multiple ? new CheckBox(context) : new RadioButton(context);
            // Letters follow the index: i = 0 gives "A. ", and i = 2 gives "C. " plus the label.
            HtmlTextUtil.setHtmlText(button, (char) ('A' + i) + ". " + labels[i]);
            button.setPadding(padding, padding, padding, padding);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 单选题切换选项时, 取消的那项不回调
                    if (buttonView instanceof CheckBox || isChecked) {
                        listener.onAnswer(value, isChecked);
                    }
                }
            });
            group.addView(button);
        }
        return scrollView;
    }

    /**
     * 答案解析页: 由对应的试题解析页(子页面)显示, 见toChersult
     */
    static View analysisPage(Fragment host, Fragment analysis) {
        // Returns an empty frame with the fixed id content_layout and places the analysis fragment
        // into it as a child. The transaction runs after the frame is attached, and
        // commitAllowingStateLoss lets it go ahead even if the host state has already been saved.
        attachHost(host.getActivity());
        FrameLayout frame = new FrameLayout(host.getActivity());
        frame.setId(R.id.content_layout);
        host.getChildFragmentManager().beginTransaction().replace(R.id.content_layout, analysis).commitAllowingStateLoss();
        return frame;
    }

    /**
     * 转成试题解析页的数据; 各题型与解析数据的字段同名, 用户答案在myanswer中
     */
    static QuestionChersultBean toChersult(MyAnswerBean question) {
        // Serialises the answered question to a JSON tree, then reads that tree back as a
        // QuestionBean, so fields are carried over by name; Gson drops fields that QuestionBean
        // does not declare.
        Gson gson = GsonUtil.getGson();
        JsonObject json = gson.toJsonTree(question).getAsJsonObject();
        // 单选和多选的分值是字符串, 解析页不显示分值
        json.remove("mark");
        QuestionChersultBean bean = new QuestionChersultBean();
        bean.setQuestion(gson.fromJson(json, QuestionChersultBean.QuestionBean.class));
        return bean;
    }

    /**
     * 答题卡: 题号格子(已作答的高亮), 点击跳到该题; 底部为提交按钮
     */
    static View answerCard(final Context context, final int count, final AnsweredChecker checker,
                           AdapterView.OnItemClickListener itemClickListener, View.OnClickListener submitListener) {
        // The root is vertical: a five-column grid of numbered cells above a submit button. With
        // count 12 the grid has three rows of 5, 5 and 2.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, but the text and background are set on every call, so a
                // reused cell never keeps another question's highlight.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_card_new, parent, false);
                }
                TextView cardText = (TextView) convertView.findViewById(R.id.tv_item_card);
                cardText.setText(String.valueOf(position + 1));
                // The checker is asked on each bind, so notifyDataSetChanged is enough to update
                // the highlights.
                cardText.setBackgroundResource(checker.isAnswered(position)
                        ? R.drawable.btn_do_questions_single_checked : R.drawable.btn_do_questions_single_normal);
                return convertView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(itemClickListener);
        // Zero height with weight 1 lets the grid take all the space the submit button does not
        // use.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button submit = new Button(context);
        submit.setText("提交");
        submit.setOnClickListener(submitListener);
        root.addView(submit);
        // 刷新作答状态时从tag取adapter
        root.setTag(adapter);
        return root;
    }

    /**
     * 重新显示答题卡时刷新作答状态
     */
    static void refreshAnswerCard(Fragment fragment) {
        // Only for fragments whose root view came from answerCard, because the tag is cast to its
        // adapter; a fragment with no view yet is skipped.
        if (fragment.getView() != null) {
            ((BaseAdapter) fragment.getView().getTag()).notifyDataSetChanged();
        }
    }
}
