/*
 * Renders a like and comment section: one row of liker avatars with a see-all link, the like and
 * comment counts, empty-state labels and an optional paper title. updateStretchListView trims the
 * liker list to as many 30dp avatars as fit the row's current width, and sets the visibility of
 * the link and the empty label. The count setters write the numbers, wrapped in full-width
 * brackets when setNewData(true) was called first, except for setLikeCount. Tapping the link opens
 * a relation screen for mLikeListId, so setLikeListId and setCommentType must be called before
 * that.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.LikeUserAdapter;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

import java.util.List;

public class CommentUpVoteListView extends RelativeLayout implements View.OnClickListener {
    //内容类型
    private int mMobType = -1;
    //是否显示查看全部点赞
    private boolean mIsShowLikeAll = true;

    private Context mContext;
    private RelativeLayout mRelCommentRoot;
    //点赞的数量
    private TextView mTvUpVoteCount;
    //评论的数量
    private TextView mTvCommentCount;
    //点赞相关的根布局
    private RelativeLayout mRelLikeAbout;
    private TextView mTvUpVoteEmpty;
    private TextView mTvCommentEmpty;
    //查看全部点赞的点击点
    private TextView mTvAll;
    private StretchedListView mStretchListView;
    private RelativeLayout mRelStretch;
    //题目
    private RelativeLayout mRelPaperTitle;
    private TextView mTvPaperTitle;
    private ImageView mImgRight;

    //点赞的类型
    private int mCommentType;
    //点赞列表中的id
    private int mLikeListId;


    private boolean isNewData;// 是新数据

    public CommentUpVoteListView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    public CommentUpVoteListView(Context context) {
        this(context, null);
    }

    public CommentUpVoteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = inflate(mContext, R.layout.view_upvote_list, this);
        mTvAll = (TextView) view.findViewById(R.id.tvUpVoteAll);
        mRelCommentRoot = (RelativeLayout) view.findViewById(R.id.relComment);
        mStretchListView = (StretchedListView) view.findViewById(R.id.stretchUpVoteList);
        // Horizontal, so the avatars sit in a single row.
        mStretchListView.setOrientation(LinearLayout.HORIZONTAL);
        mTvUpVoteEmpty = (TextView) view.findViewById(R.id.tvUpVoteEmpty);
        mTvUpVoteCount = (TextView) view.findViewById(R.id.tvUpVoteCount);
        mTvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
        mRelLikeAbout = (RelativeLayout) view.findViewById(R.id.relUpVoteAbout);
        mRelStretch = (RelativeLayout) view.findViewById(R.id.relStretchList);

        mRelPaperTitle = (RelativeLayout) view.findViewById(R.id.relPaperTitle);
        mTvPaperTitle = (TextView) view.findViewById(R.id.tvPaperTitle);
        mImgRight = (ImageView) view.findViewById(R.id.imgRight);
        mTvCommentEmpty = (TextView) view.findViewById(R.id.tvCommentEmpty);

        mRelPaperTitle.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
    }

    public void setCommentType(int type) {
        this.mCommentType = type;
    }

    /**
     * true hides the empty-comment label and false shows it.
     */
    public void hideCommentEmpty(boolean isShow) {
        if (isShow) {
            mTvCommentEmpty.setVisibility(View.GONE);
        } else {
            mTvCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.relPaperTitle:
                // 不做任何操作
                break;
            case R.id.tvUpVoteAll:
                if (mMobType == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_likeall_click");
                }
                clickMore();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏点赞列表视图
     */
    public void hideLikeList() {
        mRelLikeAbout.setVisibility(View.GONE);
        mRelStretch.setVisibility(View.GONE);
    }


    /**
     * 显示标题
     */
    public void showPaperTitle() {
        mRelPaperTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置试卷名称
     *
     * @param title
     */
    public void setPaperTitle(String title) {
        if (!StringUtils2.isBlank(title)) {
            mTvPaperTitle.setText(title);
        }
    }

    public void hideRightArrow() {
        mImgRight.setVisibility(View.GONE);
    }

    public void setLikeListId(int likeListId) {
        this.mLikeListId = likeListId;
    }

    /**
     * 隐藏全部点赞选项
     */
    public void hideLikeAll() {
        mIsShowLikeAll = false;
        mTvAll.setVisibility(View.GONE);
    }

    public void updateStretchListView(List<TimelineLikeUserBean> infos) {
        if (infos == null) {
            return;
        }

        // Uses the laid-out width, keeping 32 pixels plus padding free. Example: width 720,
        // padding 16 on each side, and 30dp equal to 90 pixels give (720 - 32 - 32) / 90 = 7
        // avatars.
        int width = mStretchListView.getWidth();
        int screenWidth = width - 32 - mStretchListView.getPaddingLeft() - mStretchListView.getPaddingRight();

        // 一行能显示的头像个数
        int count = screenWidth / ScreenUtils.dpToPx(30.0F);

        List<TimelineLikeUserBean> list;
        int size = infos.size();
        // With more likers than fit, only the first count are shown, and the link follows
        // mIsShowLikeAll. Otherwise all are shown, the link is hidden, and an empty list shows the
        // empty label instead.
        if (size > count) {
            list = infos.subList(0, count);
            mStretchListView.setVisibility(View.VISIBLE);
            if (mIsShowLikeAll) {
                mTvAll.setVisibility(View.VISIBLE);
            } else {
                mTvAll.setVisibility(View.GONE);
            }
            mTvUpVoteEmpty.setVisibility(View.GONE);
        } else {
            list = infos;
            mTvAll.setVisibility(View.GONE);
            if (size > 0) {
                mStretchListView.setVisibility(View.VISIBLE);
                mTvUpVoteEmpty.setVisibility(View.GONE);
            } else {
                mStretchListView.setVisibility(View.GONE);
                mTvUpVoteEmpty.setVisibility(View.VISIBLE);
            }
        }
        LikeUserAdapter adapter = new LikeUserAdapter(mContext, list);
        mStretchListView.setAdapter(adapter);

        // Uses the full list size, not the trimmed one. For example, 12 likers with 7 shown still
        // read 12.
        if (isNewData()) {
            mTvUpVoteCount.setText("（" + size + "）");
        } else {
            mTvUpVoteCount.setText(size + "");
        }
    }

    /**
     * 更新点赞数量
     *
     * @param count 点赞数量
     */
    public void setLikeCount(int count) {
        // Always writes the bare number, whatever isNewData is.
        mTvUpVoteCount.setText(count + "");
    }

    /**
     * 更新评论数量
     *
     * @param count 评论数量
     */
    public void updateCommentCount(int count) {
        if (isNewData()) {
            mTvCommentCount.setText("（" + count + "）");
        } else {
            mTvCommentCount.setText(count + "");
        }

        // A count of 0 shows the empty-comment label, and any other count hides it.
        if (count == 0) {
            hideCommentEmpty(false);
        } else {
            hideCommentEmpty(true);
        }
    }

    /**
     * 跳转到具体的点赞界面
     */
    private void clickMore() {
        if (mLikeListId <= 0) {
            return;
        }

        // Comment type 2 sends the id as note_id, and any other type sends it as askId.
        if (mCommentType == 2) {
            Intent intent = new Intent(mContext, UserRelationActivity.class);
            intent.putExtra("relation_type", 2);
            intent.putExtra("note_id", mLikeListId);
            intent.putExtra("relation_type", 3);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, UserRelationActivity.class);
            intent.putExtra("relation_type", 2);
            intent.putExtra("askId", mLikeListId);
            mContext.startActivity(intent);
        }
    }


    /**
     * The root's layout params must be LinearLayout.LayoutParams for this cast. true sets a top
     * margin of 5 and false sets 0.
     */
    public void showCommentMargin(boolean isShow) {
        if (isShow) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRelCommentRoot.getLayoutParams();
            params.setMargins(0, 5, 0, 0);
            mRelCommentRoot.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRelCommentRoot.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mRelCommentRoot.setLayoutParams(params);
        }
    }

    public boolean isNewData() {
        return isNewData;
    }

    public void setNewData(boolean newData) {
        isNewData = newData;
    }
}
