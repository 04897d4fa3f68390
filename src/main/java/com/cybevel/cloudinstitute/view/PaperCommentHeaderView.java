/*
 * Reuses the comment and upvote header to show only a paper title and a comment count, with the
 * right arrow and like list hidden. The two setters forward to the parent's own title and count
 * methods.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;

import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;

/**
 * 试卷评论列表的头部：试卷名称和评论数，不显示点赞列表
 */
public class PaperCommentHeaderView extends CommentUpVoteListView {

    public PaperCommentHeaderView(Context context) {
        super(context);
        showPaperTitle();
        hideRightArrow();
        hideLikeList();
    }

    public void setTitleName(String title) {
        setPaperTitle(title);
    }

    public void setCommentCount(int count) {
        updateCommentCount(count);
    }
}
