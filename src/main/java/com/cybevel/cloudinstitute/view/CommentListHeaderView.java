/*
 * A header above a comment list that shows the question title, with a type prefix, and the comment
 * count through an inflated CommentUpVoteListView. The title and type come from a
 * CommentBaseBean's question or from setData(int, int, String), and both paths write the shared
 * mTitle and mType. The count is refreshed by setData and setCommentCount. A click on the title
 * row either finishes the host or opens the question page, depending on mReturnType.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentListData;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class CommentListHeaderView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private Radioboxte mRadioBoxData;
    private Checkboxte mCheckBoxData;
    private InputData mInputData; // 手动填空
    private Estimate mEstimate;
    private CommentBaseBean.Question mQuestion;
    private CommentBaseBean mCommentBaseBean;
    private CommentUpVoteListView mCommentUpVoteList;
    private RelativeLayout mRelTitlePaper;
    private int mType;
    private String mTitle;
    private boolean mReturnType = false;

    public CommentListHeaderView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.comment_list_header_layout, this);
        initView();
    }

    /**
     * bean must be non-null, since its question is read before any check. setData(bean) then fills
     * in the title and count.
     */
    public CommentListHeaderView(Context context, CommentBaseBean bean) {
        super(context);
        mContext = context;
        mQuestion = bean.getQuestion();
        mCommentBaseBean = bean;
        LayoutInflater.from(context).inflate(R.layout.comment_list_header_layout, this);
        initView();
        setData(bean);
    }

    public void setData(int totalCount, int type, String title) {
        // Once a positive type and a non-blank title are held, later calls only refresh the count.
        // After (5, 1, "A") shows "[单选题]A", a call with (8, 2, "B") leaves the title as it is and
        // sets the count to 8.
        boolean updateType = mType > 0 && !StringUtils2.isBlank(mTitle);
        if (!updateType) {
            // The type is stored even when the title is blank, but a title is shown only when it
            // is non-blank.
            mType = type;
            if (!StringUtils2.isBlank(title)) {
                mTitle = title;
                setTypeTitle(mTitle, type);
            }
        }
        mCommentUpVoteList.updateCommentCount(totalCount);
    }

    // 题型：1单选 2多选 3判断 4问答 6不定项
    private void setTypeTitle(String title, int type) {
        // Any type outside the listed cases, such as 0 or 5, leaves the shown title unchanged.
        switch (type) {
            case 1:
                mCommentUpVoteList.setPaperTitle("[单选题]" + title);
                break;
            case 4:
                mCommentUpVoteList.setPaperTitle("[问答题]" + title);
                break;
            case 2:
                mCommentUpVoteList.setPaperTitle("[多选题]" + title);
                break;
            case 3:
                mCommentUpVoteList.setPaperTitle("[判断题]" + title);
                break;
            case 6: // 不定项
                mCommentUpVoteList.setPaperTitle("[不定项选择]" + title);
                break;
        }
    }

    public void setData(CommentBaseBean bean) {
        // A bean without a question keeps the previous question. If no question was ever set, the
        // method returns before touching the count.
        if (bean != null && bean.getQuestion() != null) {
            mCommentBaseBean = bean;
            mQuestion = bean.getQuestion();
        }
        if (mQuestion != null) {
            // mType is not set here, so a later setData(int, int, String) with a non-blank title
            // can still replace this title.
            mTitle = mQuestion.getTitle();
            if (!StringUtils2.isBlank(mTitle)) {
                setTypeTitle(mTitle, mQuestion.getType());
            }
        } else {
            return;
        }
        // When a question is held but the bean is null or has no data, the count is reset to 0.
        if (bean != null) {
            CommentListData commentListData = bean.getData();
            if (commentListData != null) {
                int commentCount = commentListData.getTotalRow(); // 评论总数
                mCommentUpVoteList.updateCommentCount(commentCount);
            } else {
                mCommentUpVoteList.updateCommentCount(0);
            }
        } else {
            mCommentUpVoteList.updateCommentCount(0);
        }
    }

    private void initView() {
        // Runs after inflation, since both views are looked up among the inflated children. The
        // row then shows the paper title and hides the like list.
        mRelTitlePaper = findViewById(R.id.relPaperTitle);
        mCommentUpVoteList = findViewById(R.id.commentUpVoteTestPaper);
        mRelTitlePaper.setOnClickListener(this);
        mCommentUpVoteList.showPaperTitle();
        mCommentUpVoteList.hideLikeList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relPaperTitle) {
            // By default a click closes the host, which must be an Activity; otherwise it opens
            // the question page, which needs a bean from the constructor or setData.
            if (!mReturnType) {
                ((Activity) mContext).finish();
            } else {
                Intent i = new Intent(mContext, QuestionChersultActivity.class);
                // Without a bean from the constructor or setData this throws.
                i.putExtra("questionId", mCommentBaseBean.getQuestion().getId());
                mContext.startActivity(i);
            }
        }
    }

    public void setCommentCount(int totalRow) {
        mCommentUpVoteList.updateCommentCount(totalRow);
    }

    public void setmReturnType(boolean mReturnType) {
        this.mReturnType = mReturnType;
    }

    public void setRadioboxte(Radioboxte radioboxte) {
        mRadioBoxData = radioboxte;
    }

    public void setmCheckBoxData(Checkboxte checkboxte) {
        this.mCheckBoxData = checkboxte;
    }
}
