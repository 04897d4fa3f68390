/*
 * Builds the header shown above a question's detail screen: it inflates a layout, binds one
 * AskInfoData to it, and turns taps into navigation or follow and unfollow requests. The
 * constructor reads the current user id, inflates the layout, finds the child views in initView
 * and then fills them in setData. That order matters because setData writes into the fields that
 * initView assigns. The follow state lives in askInfoData, and the Volley callbacks in doAttention
 * and delAttention flip it and swap the icon. Image preview works only after setFragmentPreView or
 * setActivityPreView has been called, while setCount and setContent refresh single parts after
 * creation.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailVipHeaderView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView avatar;
    private ImageView ask_img;
    private ImageView v_rect;
    private TextView user_name;
    private TextView iv_marke;
    private TextView tv_parse_txt;
    private TextView answer_count;
    private LinearLayout mLinearAnswer;
    private LinearLayout btn_attention;
    private LinearLayout v_result_tag;
    private TextView content;

    private AskInfoData askInfoData;
    private ImageView iv_attention;
    private TextView tv_attention;
    private ImageView img_vip1;
    /**
     * Id of the signed-in user. It is read in the constructor and again on every click, so a
     * sign-in made after the header was built is still picked up; onClick treats any value above 0
     * as signed in.
     */
    private int uid;
    private Fragment mFragmentPreview;  //若使用fragment，必须赋值
    private AppCompatActivity mActivityPreView;//若使用activity，必须赋值

    /**
     * Fragment host for the image preview. onClick checks it before the activity host, so when
     * both are set the fragment wins.
     */
    public void setFragmentPreView(Fragment fragmentPreView){
        this.mFragmentPreview=fragmentPreView;
    }

    public void setActivityPreView(AppCompatActivity activityPreView){
        this.mActivityPreView=activityPreView;
    }

    /**
     * A null askInfoData makes setData skip all binding, so the layout keeps its inflated
     * defaults.
     */
    public QuestionDetailVipHeaderView(Context context, AskInfoData askInfoData) {
        super(context);
        mContext = context;
        this.askInfoData = askInfoData;
        uid = BaseApplication.getInstance().getUserId();
        LayoutInflater.from(context).inflate(R.layout.header_question_detail_vip_layout, this);
        initView();
        setData();
    }

    /**
     * Only an exactly empty small_img path hides the thumbnail; any other value shows the view and
     * sizes it before the image is loaded.
     */
    private void initAskImg(AskInfoData askInfoData) {
        if (askInfoData.getSmall_img().equals("")) {
            ask_img.setVisibility(GONE);
        } else {
            ask_img.setVisibility(VISIBLE);
            // The cast requires ask_img to sit directly in a LinearLayout in the inflated layout,
            // or it throws ClassCastException. The stored height and width are passed in that
            // order.
            ImageUtil.applyImageSize(ImageSizeInfo.create(askInfoData.getImg_height(), askInfoData.getImg_width(), (LinearLayout.LayoutParams) ask_img.getLayoutParams(), ask_img));
            // The stored path is relative and is joined to ApiUrls.baseUrl; img_bg is passed as
            // the drawable to use while loading.
            ImageLoader.load(mContext, ApiUrls.baseUrl + askInfoData.getSmall_img(), ask_img, R.drawable.img_bg);
        }
    }

    /**
     * Blank text, as judged by StringUtils2.isBlank, hides the view instead of leaving an empty
     * line.
     */
    private void initContent() {
        String content = askInfoData.getContent();
        if (!StringUtils2.isBlank(content)) {
            this.content.setVisibility(View.VISIBLE);
            this.content.setText(content);
        } else {
            this.content.setVisibility(View.GONE);
        }
    }

    private void setData() {
        if (askInfoData != null) {
            user_name.setText(askInfoData.getUser_name());
            initContent();
            int ask_count=askInfoData.getAsk_count();
            // The answer count is wrapped in parentheses, for example 3 becomes "(3)"; setCount
            // keeps the same format.
            answer_count.setText("("+ask_count+")");
            ImageLoader.loadWithDface(mContext, ApiUrls.baseUrl + askInfoData.getUser_img(), avatar);
            initAskImg(askInfoData);
            // On the user's own question the follow button becomes an edit button. An editStatus
            // of 1 gives it a white background and dark text, and any other value gives it a grey
            // look.
            if(askInfoData.getUser_id()==uid){
                iv_attention.setImageResource(R.drawable.icon_answer_edit);
                tv_attention.setText("编辑");
                if(askInfoData.getEditStatus()==1) {
                    btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                    tv_attention.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
                }else{
                    btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.text_light_gray));
                    tv_attention.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                }
            }else {
                // For other users' questions the icon mirrors isAttention. Only 1 shows the
                // followed icon, and every other value shows the unfollowed one.
                if (askInfoData.getIsAttention() == 1) {
                    iv_attention.setImageResource(R.drawable.icon_collection2);
                } else {
                    iv_attention.setImageResource(R.drawable.icon_collection);
                }
            }
            // The test-item name takes priority over the test-paper name. For example, with both
            // set the tag reads "来自考点:" plus the item name, and with neither set the tag is
            // hidden. onClick checks in the same order.
            if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                v_result_tag.setVisibility(VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自考点:" + askInfoData.getTestitemsName());
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
            } else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
                v_result_tag.setVisibility(View.VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自试题:" + askInfoData.getTestpaperName());
            } else {
                v_result_tag.setVisibility(View.GONE);
            }
            // Badge priority runs certified teacher, then assistant, then VIP, where any isVip of
            // 1 or more counts (for example 2). Only the VIP branch shows img_vip1, and every
            // branch resets all three views so a rebind leaves no stale badge.
            if (askInfoData.getIsCertifiedTeacher() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("认证教师");
                img_vip1.setVisibility(GONE);
            } else if (askInfoData.getIsAssistant() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("助理教师");
                img_vip1.setVisibility(GONE);
            } else if (askInfoData.getIsVip() >= 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(VISIBLE);
            } else {
                user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(GONE);
            }

        }
    }
    /**
     * This changes only the label; askInfoData keeps its original ask count.
     */
    public void setCount(int count){
        answer_count.setText("("+String.valueOf(count)+")");
    }
    /**
     * The new text is also written into askInfoData, so later intents that carry the object pass
     * the edited content. With no data the view is simply hidden.
     */
    public void setContent(String content) {
        if (askInfoData != null) {
            askInfoData.setContent(content);
            if (!StringUtils2.isBlank(content)) {
                this.content.setVisibility(View.VISIBLE);
                this.content.setText(content);
            } else {
                this.content.setVisibility(View.GONE);
            }
        } else {
            this.content.setVisibility(View.GONE);
        }
    }

    /**
     * Every view is looked up before any listener is set. All six listeners point at this view,
     * and onClick tells them apart by id.
     */
    private void initView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        ask_img = (ImageView) findViewById(R.id.ask_img);
        v_rect=(ImageView) findViewById(R.id.v_rect);
        user_name = (TextView) findViewById(R.id.user_name);
        iv_marke =(TextView) findViewById(R.id.iv_marke);
        tv_parse_txt =(TextView) findViewById(R.id.tv_parse_txt);
        answer_count = (TextView) findViewById(R.id.answer_count);
        mLinearAnswer = (LinearLayout) findViewById(R.id.linearAnswer);
        btn_attention = (LinearLayout) findViewById(R.id.btn_attention);
        v_result_tag = (LinearLayout) findViewById(R.id.v_result_tag);
        content = (TextView) findViewById(R.id.content);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        img_vip1=(ImageView)findViewById(R.id.img_vip1);

        mLinearAnswer.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        ask_img.setOnClickListener(this);
        v_result_tag.setOnClickListener(this);
        avatar.setOnClickListener(this);
        user_name.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The user id is re-read here so that a sign-in done elsewhere counts without rebuilding
        // the header.
        uid = BaseApplication.getInstance().getUserId();
        int id = v.getId();
        switch (id) {
            // The preview uses the full img path, not small_img. With neither preview host set, or
            // with a blank path, the tap does nothing.
            case R.id.ask_img:
                if(askInfoData!=null){
                    String img = askInfoData.getImg();
                    if(!StringUtils2.isBlank(img)){
                        if(mFragmentPreview!=null) {
                            PreviewLauncher.showSingleImageInFragment(mFragmentPreview,img, ask_img);
                        }else if(mActivityPreView!=null){
                            PreviewLauncher.showSingleImageInActivity(mActivityPreView, img, ask_img);
                        }
                    }
                }
                break;
            // A signed-in user opens the answer screen with the whole question under the
            // "AskInfoData" extra; a guest is sent to sign-in.
            case R.id.linearAnswer:
                if(uid>0) {
                    Intent intent4 = new Intent(mContext, AddMsgActivity.class);
                    intent4.putExtra("AskInfoData",askInfoData);
                    mContext.startActivity(intent4);
                }else{
                    ActivityNavigator.startSignInActivity(mContext);
                }
                break;
            // An isAttention of 0 follows and 1 unfollows, while other values send no request. The
            // follow request runs asynchronously, so the edit screen can open before it returns.
            case R.id.btn_attention:
                if (uid>0) {
                    if (askInfoData.getIsAttention()==0) {
                        doAttention();
                    } else if(askInfoData.getIsAttention()==1) {
                        delAttention();
                    }
                    if (askInfoData.getEditStatus() == 1) {
                        Intent intent = new Intent(mContext, AddQuestionActivity.class);
                        intent.putExtra("AskInfoData", askInfoData);
                        mContext.startActivity(intent);
                    }
                }else{
                    ActivityNavigator.startSignInActivity(mContext);
                }
                break;

            // The priority here matches setData's tag: a test item opens its screen with "id",
            // otherwise a test paper opens the question screen with "questionId".
            case R.id.v_result_tag:
                if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                    Intent intent = new Intent(mContext, ToExamPoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",askInfoData.getTestitems_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
                    Intent intent = new Intent(mContext, QuestionChersultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("questionId", askInfoData.getQuestion_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;

            // The avatar and the name share one target, the asker's home page, keyed by "uid".
            case R.id.avatar:
            case R.id.user_name:
            {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", askInfoData.getUser_id());
                mContext.startActivity(intent);
            }
            break;
        }
    }
    /**
     * Posts the question id and user id to the unfollow endpoint. Only a response code of 1 resets
     * the icon and sets isAttention to 0, so a failed request or any other code leaves both
     * unchanged.
     */
    private void delAttention() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("askId", String.valueOf(askInfoData.getId()));
        params.put("uid",String.valueOf(uid));
        GsonRequest<Base> baseGsonRequest = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.delAttentionUrl, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base.getCode() == 1) {
                    ToastUtil.showSuccessToast(mContext,"取消成功");
                    iv_attention.setImageResource(R.drawable.icon_collection);
                    askInfoData.setIsAttention(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        baseGsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(baseGsonRequest);
    }
    /**
     * Mirrors delAttention against the follow endpoint. On code 1 it shows the experience toast,
     * shows the upgrade dialog when isUpgrade is 1, and sets isAttention to 1 so the next tap
     * unfollows.
     */
    public void doAttention() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("askId", String.valueOf(askInfoData.getId()));
        params.put("uid", String.valueOf(uid));
        GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAttentionUrl, Base.class,
                params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base base) {
                        if (base.getCode() == 1) {
                            if (base.getCode() == 1) {
                                ToastUtil.showExperienceToast(mContext, "关注成功！", base);
                            }
                            if (base.getIsUpgrade() == 1) {
                                UpgradeDialogHelper.showUpgradeDialog(mContext, base);
                            }
                            iv_attention.setImageResource(R.drawable.icon_collection2);
                            askInfoData.setIsAttention(1);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }
}
