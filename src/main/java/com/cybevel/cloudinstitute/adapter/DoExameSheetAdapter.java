/*
 * Builds and renders an exam answer sheet as a five-column grid of numbered question cells under
 * section titles. groupByType turns a flat question list into title, question and divider beans,
 * and assignTypeNames first rewrites the type names before grouping. Titles and dividers are
 * marked by sentinel position values; the multi-type delegate maps those values to three layouts,
 * and setupGrid makes titles and dividers span the full row. With scrollDisabled set, cells are
 * coloured by result; otherwise they are coloured by whether the question has been answered.
 */
package com.cybevel.cloudinstitute.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.util.TestPaperUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:   答题卡
 */

public class DoExameSheetAdapter extends BaseQuickAdapter {
    /**
     * When this is false and showTypeName is true, cells show the question's mark instead of its
     * number.
     */
    private boolean showMark;
    /**
     * Chooses whether titles use the bean's type_name directly or the fixed labels for types 1 to
     * 5.
     */
    private boolean showTypeName;
    /**
     * Read on every bind and every scroll check. When set, it stops vertical scrolling, colours
     * cells by result and draws titles in normal weight.
     */
    private boolean scrollDisabled;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (DoExameBean) item);
    }

    public void setScrollDisabled(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    public DoExameSheetAdapter(boolean showTypeName, boolean showMark, List<DoExameBean> datas) {
        super(datas);
        this.showTypeName = showTypeName;
        this.showMark = showMark;
        setMultiTypeDelegate(new MultiTypeDelegate() {
            @Override
            protected int getItemType(Object entity) {
                return resolveItemType((DoExameBean) entity);
            }

            // -100004: 分隔线, -100002: 标题, 100003: 题目
            protected int resolveItemType(DoExameBean entity) {
                // Any bean whose position is neither of the two sentinels counts as a question, so
                // real question positions must never take those values.
                if (entity.position == -100004) {
                    return -100004;
                }
                if (entity.position == -100002) {
                    return -100002;
                }
                return 100003;
            }
        });
        // Titles, dividers and questions each use their own layout.
        getMultiTypeDelegate()
                .registerItemType(-100002, R.layout.item_gv_card_title)
                .registerItemType(-100004, R.layout.item_gv_card_line)
                .registerItemType(100003, R.layout.item_gv_card_new);
    }

    public void setupGrid(RecyclerView recyclerView) {
        // Five cells per row; scrolling follows the normal check unless scrollDisabled is set.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                if (scrollDisabled) {
                    return false;
                } else {
                    return super.canScrollVertically();
                }
            }
        });
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The library passes a position that leaves out the header count, while
                // getItemViewType expects an adapter position, so the headers are added back.
                // Titles and dividers take all five spans and questions take one.
                final int i = position + getHeaderLayoutCount();
                final int type = getItemViewType(i);
                if (type == -100002 || type == -100004) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this);
    }

    protected void convertItem(BaseViewHolder helper, final DoExameBean item) {
        // The view type chosen by the delegate decides the binding; dividers need none.
        int type = helper.getItemViewType();
        switch (type) {
            case -100002:
                String typeName = "";
                if (showTypeName) {
                    typeName = item.getType_name();
                } else {
                    // Fallback names for types 1 to 5. Any other type uses the bean's own name.
                    switch (item.getType()) {
                        case 1:
                            typeName = "单选题";
                            break;
                        case 2:
                            typeName = "多选题";
                            break;
                        case 3:
                            typeName = "判断题";
                            break;
                        case 4:
                            typeName = "问答题";
                            break;
                        case 5:
                            typeName = "材料题";
                            break;
                        default:
                            typeName = item.getType_name();
                            break;
                    }
                }
                TextView viewById = helper.getView(R.id.tv_title);
                viewById.setText(typeName);
                if (scrollDisabled) {
                    viewById.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case -100004:
                break;
            case 100003:
                TextView tvMark = helper.getView(R.id.tv_item_card);
                // Example: a question bean with position 4 shows 5, while with showTypeName true
                // and showMark false it shows getMark() instead.
                String itemTxt = String.valueOf((showTypeName && !showMark) ? item.getMark() : item.position + 1);
                tvMark.setText(itemTxt);
                List<DoExameBean.OptsBean> opts = item.getOpts();
                // Becomes true if any option is checked.
                boolean checked = false;
                if (opts != null) {
                    for (DoExameBean.OptsBean opt : opts) {
                        if (opt.checked) {
                            checked = true;
                        }
                    }
                }
                // Result mode: the first option's is_do picks normal (-1), error (0) or right (1)
                // styling. Other values and empty option lists leave the cell's previous styling,
                // and a null list ends binding here.
                if (scrollDisabled) {
                    final List<DoExameBean.OptsBean> list = opts;
                    if (list == null) {
                        break;
                    }
                    if (list.size() > 0) {
                        final int is_do = list.get(0).is_do;
                        switch (is_do) {
                            case -1:
                                tvMark.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                                tvMark.setTextColor(ResourceUtil.getColor(R.color.text_0));
                                break;
                            case 0:
                                tvMark.setBackgroundResource(R.drawable.btn_do_questions_single_error);
                                tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
                                break;
                            case 1:
                                tvMark.setBackgroundResource(R.drawable.btn_do_questions_single_right);
                                tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                } else {
                    // Answer mode: for type 4 the typed answer decides instead of the options, so
                    // the question counts as answered when myanswer is non-empty.
                    if (item.getType() == 4) {
                        checked = !TextUtils.isEmpty(item.getMyanswer());
                    }
                    if (checked) {
                        tvMark.setBackgroundResource(R.drawable.btn_do_questions_single_checked);
                        tvMark.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
                    } else {
                        tvMark.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                        tvMark.setTextColor(ResourceUtil.getColor(R.color.black));
                    }
                    break;
                }
        }

    }
    /**
     * Works in two passes over datas. The first builds an insertion-ordered map from group key to
     * title text, so groups appear in the order their first question appears. The second collects
     * the matching questions for each key, so the work grows with groups times questions. The
     * output is a title, its questions, then a divider between groups but not after the last; an
     * empty input gives an empty list.
     */
    public List<DoExameBean> groupByType(List<DoExameBean> datas) {
        List<DoExameBean> beans = new ArrayList<>();
        LinkedHashMap<Integer, String> maps = new LinkedHashMap<>();
        for (DoExameBean data : datas) {
            // Questions under a parent paper are keyed by a paper id; all other questions are
            // keyed by their test paper id when they belong to a read paper, and by their question
            // type otherwise.
            if (TestPaperUtils.hasParentPaper(data)) {
                int readTestPaperId = TestPaperUtils.hasReadTestPaper(data) ?
                        data.getTestpaper_id() :
                        TestPaperUtils.getTestPaperId(data);
                // A non-empty name already stored under the looked-up key takes the place of this
                // bean's own type_name.
                String s = maps.get(readTestPaperId);
                String type_name = data.getType_name();
                if (!TextUtils.isEmpty(s)) {
                    type_name = s;
                }
                // 左移4位,与题型分组的键区分
                readTestPaperId = readTestPaperId << 4;
                maps.put(readTestPaperId, type_name);
            } else {
                int key = TestPaperUtils.hasReadTestPaper(data) ?
                        data.getTestpaper_id() :
                        data.getType();
                String s = maps.get(key);
                String type_name = data.getType_name();
                if (!TextUtils.isEmpty(s)) {
                    type_name = s;
                }
                maps.put(key, type_name);
            }
        }
        int hasSize = maps.size();
        int index = 0;
        for (Map.Entry<Integer, String> hash : maps.entrySet()) {
            List<DoExameBean> list = new ArrayList<>();
            final Integer type = hash.getKey();
            final String value = hash.getValue();
            for (int i = 0; i < datas.size(); i++) {
                DoExameBean data = datas.get(i);
                // Null entries are skipped. A question joins the group when its paper id or type
                // equals the key, after the key is shifted back by 4 for parent-paper questions.
                if (data == null) {
                    continue;
                }
                final int readTestPaper = TestPaperUtils.getReadTestPaperId(data);
                final int testPaper = TestPaperUtils.getTestPaperId(data);
                final int type2 = data.getType();
                if (TestPaperUtils.hasParentPaper(data)) {
                    boolean hasRead = false;
                    boolean hasDo = false;
                    if (TestPaperUtils.hasReadTestPaper(data)) {
                        if (type >> 4 == readTestPaper) {
                            hasRead = true;
                        }
                    }
                    if (!TestPaperUtils.hasReadTestPaper(data)) {
                        if (type >> 4 == testPaper) {
                            hasDo = true;
                        }
                    }
                    if (hasRead || hasDo) {
                        list.add(data);
                    }
                } else {
                    boolean hasRead = false;
                    boolean hasDo = false;
                    if (TestPaperUtils.hasReadTestPaper(data)) {
                        if (type == readTestPaper) {
                            hasRead = true;
                        }
                    }
                    if (!TestPaperUtils.hasReadTestPaper(data)) {
                        if (type == type2) {
                            hasDo = true;
                        }
                    }
                    if (hasRead || hasDo) {
                        list.add(data);
                    }
                }
            }
            // Each group opens with a new title bean that carries only the group's name and the
            // title sentinel.
            final DoExameBean empty = new DoExameBean();
            empty.position = -100002;
            empty.setType_name(value);
            beans.add(empty);
            beans.addAll(list);
            // Example: three groups give title, questions, divider, title, questions, divider,
            // title, questions.
            if (++index != hasSize) {
                final DoExameBean emptyLine = new DoExameBean();
                emptyLine.position = -100004;
                beans.add(emptyLine);
            }
        }
        return beans;
    }

    /**
     * Overwrites each bean's type_name in place. Read-paper questions get the same label as type
     * 5, types 1 to 5 get fixed labels, and other types keep their own name; the relabelled list
     * is then grouped.
     */
    public List<DoExameBean> assignTypeNames(List<DoExameBean> datas) {
        for (DoExameBean data : datas) {
            if (TestPaperUtils.hasReadTestPaper(data)) {
                data.setType_name("材料题");
            } else {
                switch (data.getType()) {
                    case 1:
                        data.setType_name("单选题");
                        break;
                    case 2:
                        data.setType_name("多选题");
                        break;
                    case 3:
                        data.setType_name("判断题");
                        break;
                    case 4:
                        data.setType_name("问答题");
                        break;
                    case 5:
                        data.setType_name("材料题");
                        break;
                }
            }
        }
        return groupByType(datas);
    }
}
