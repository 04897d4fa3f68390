/*
 * Shows the bottom bar of one featured-post list item: the author's avatar and nickname plus three
 * counters for praise, views and comments. The constructor chain inflates the layout and makes
 * this view the click listener for all five child views. setData then fills them from a list bean
 * and keeps the post id, author id and bean. A tap on any counter opens the post detail screen
 * with those stored values, and a tap on the avatar or nickname opens the author's home screen, so
 * setData should run before the user can tap anything.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.ui.activity.EssentialDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 精华帖列表页的item底部栏
 */
public class EssentialItemBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used for inflating, image loading, toasts and starting
     * activities.
     */
    private Context mContext;

    //点赞评论浏览复选框
    private CheckBox mCheckComment;
    private CheckBox mCheckLook;
    private CheckBox mCheckPraise;

    //精华帖数据
    private EssentialListData.DataBean.ListBean mEssentialItem;

    //精华贴id
    private int mEssentialId;

    //跳转到主页的用户id
    private int mJumpToUserId;

    //用户头像
    private ImageView mImageHeader;

    //用户昵称
    private TextView mTvNickName;

    /**
     * 精华帖列表页的item底部栏的构造方法
     *
     * @param context 上下文
     */
    public EssentialItemBottomView(Context context) {
        this(context, null);
    }

    /**
     * 精华帖列表页的item底部栏的构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public EssentialItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 精华帖列表页的item底部栏的构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 自定义style
     */
    public EssentialItemBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflating with this view as root attaches the layout's children straight to this
        // RelativeLayout and returns this view, so the lookups below search its own subtree.
        View view = inflate(mContext, R.layout.view_essentail_item_bottom, this);
        mCheckComment = (CheckBox) view.findViewById(R.id.checkComment);
        mCheckLook = (CheckBox) view.findViewById(R.id.checkLook);
        mCheckPraise = (CheckBox) view.findViewById(R.id.checkPraise);
        mImageHeader= (ImageView) view.findViewById(R.id.imgHeader);
        mTvNickName= (TextView) view.findViewById(R.id.tvNickName);

        mCheckComment.setOnClickListener(this);
        mCheckLook.setOnClickListener(this);
        mCheckPraise.setOnClickListener(this);
        mTvNickName.setOnClickListener(this);
        mImageHeader.setOnClickListener(this);
    }

    /**
     * 设置数据
     *
     * @param bean 精华帖bean
     */
    public void setData(EssentialListData.DataBean.ListBean bean) {
        // A null bean changes nothing: the children and stored ids keep whatever the last non-null
        // call set, or their defaults if there was none.
        if (bean == null) {
            return;
        }
        mEssentialItem = bean;
        mEssentialId = bean.getId();
        mJumpToUserId = bean.getUser_id();
        String nickName=bean.getNick_name();
        String headUrl=bean.getUser_img();
        int praiseNum = bean.getPraise_count();
        int commentNum = bean.getMsg_count();
        int lookNum = bean.getBrowse_count();
        // Each counter shows its number only when it is positive; zero or a negative count falls
        // back to a fixed label. For example, a praise count of 0 shows the praise label, while 12
        // shows "12".
        if (praiseNum > 0) {
            mCheckPraise.setText(praiseNum + "");
        } else {
            mCheckPraise.setText("点赞");
        }
        if (lookNum > 0) {
            mCheckLook.setText(lookNum + "");
        } else {
            mCheckLook.setText("浏览");
        }
        if (commentNum > 0) {
            mCheckComment.setText(commentNum + "");
        } else {
            mCheckComment.setText("评论");
        }
        // Paths that isLocalApiPath accepts get ApiUrls.baseUrl prefixed so the loader receives a
        // full address; any other URL is passed on unchanged.
        if (StringUtils2.isLocalApiPath(headUrl)){
            headUrl=ApiUrls.baseUrl+headUrl;
        }
        ImageLoader.load(mContext,headUrl,mImageHeader);
        // A blank nickname leaves the TextView untouched, so it keeps its layout text or an
        // earlier name; any other name is shortened by truncateTo12 before it is shown.
        if (!StringUtils2.isBlank(nickName)){
            nickName = StringUtils2.truncateTo12(nickName);
            mTvNickName.setText(nickName);
        }

    }

    /**
     * 跳转到精华帖详情页
     */
    private void jumpToDetail() {
        // Uses the id and bean from the last non-null setData; before such a call they are 0 and
        // null.
        EssentialDetailActivity.start(mContext, mEssentialId, mEssentialItem);
    }

    /**
     * 跳转到用户主页
     */
    private void jumpToUserHome() {
        // The author id travels under the extra key "uid", so UserHomeActivity has to read that
        // same key.
        Intent intent2 = new Intent(mContext, UserHomeActivity.class);
        intent2.putExtra("uid", mJumpToUserId);
        mContext.startActivity(intent2);
    }

    /**
     * 点赞操作
     */
    private void clickPraise(){
        ToastUtil.showCustomToast(mContext,"点赞暂无接口");
    }

    @Override
    public void onClick(View v) {
        // All three counter boxes lead to the detail screen and both author views lead to the home
        // screen. Because the counters are CheckBoxes, each tap also flips their checked state,
        // and nothing here resets it.
        switch (v.getId()) {
            case R.id.checkComment:
                jumpToDetail();
                break;
            case R.id.checkLook:
                jumpToDetail();
                break;
            case R.id.checkPraise:
                jumpToDetail();
                break;
            case R.id.tvNickName:
                jumpToUserHome();
                break;
            case R.id.imgHeader:
                jumpToUserHome();
                break;
            default:
                break;
        }
    }
}
