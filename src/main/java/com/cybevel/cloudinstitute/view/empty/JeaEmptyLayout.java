/*
 * A deprecated full-screen status overlay that shows one of several states over a page: a loading
 * GIF, a network error with a retry button, empty-data messages, a login prompt, a failed-recharge
 * notice, and VIP or reply placeholders. setErrorType is the single entry point. It first calls
 * the overridden setVisibility, which hides every section through setAllGone, and each state then
 * re-shows only the views it needs. Taps on the inner views are forwarded to separately registered
 * callbacks. mErrorState records the last state for isLoading, and clickEnable decides whether
 * taps on the root and icon reach the host listener.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnConfirmCallback;
import com.cybevel.cloudinstitute.callback.OnDismissCallback;
import com.cybevel.cloudinstitute.callback.OnCancelCallback;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.callback.OnLoadCallback;
import com.cybevel.cloudinstitute.callback.OnRefreshCallback;
import com.cybevel.cloudinstitute.callback.OnRetryCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Frame that inflates view_error_layout1 once and adds it as its only child. All sub-views are
 * looked up in init, so every field below is ready before any setter runs.
 */
@Deprecated
public class JeaEmptyLayout extends FrameLayout implements View.OnClickListener {

    /**
     * State codes accepted by setErrorType. The values are not in display order: 4 is HIDE_LAYOUT,
     * which is declared last, and several "no data" variants store NODATA rather than their own
     * code in mErrorState.
     */
    public final static int NETWORK_ERROR = 1; // 网络错误
    public final static int NETWORK_LOADING = 2; // 网络加载
    public final static int NODATA = 3; // 没有数据
    public final static int NODATA_ENABLE_CLICK = 5; // 没有数据但是能点击
    public final static int NOT_LOGIN_INDICATE = 6; // 您还没有登录提示
    public final static int ANSWER_NODATA = 7; // 还没有人提问
    public final static int REPLY_NODATA = 8;
    public final static int RECHARGE_FAILURE = 9; // 充值失败
    public final static int EXAME_VIP_NODATA = 10;
    public final static int REPLY_VIP_NODATA = 11;
    public final static int NO_CONTENT_NEW = 12;
    /**
     * Hides the whole overlay. setVisibility(GONE) also writes this value into mErrorState, so any
     * caller that hides the frame leaves it in this state.
     */
    public final static int HIDE_LAYOUT = 4;//隐藏本身

    /**
     * Commands for showGiftStatus only: start, pause or stop the loading GIF drawable.
     */
    private static final int GIFT_DRAWABLE_START = 1;
    private static final int GIFT_DRAWABLE_PAUSE = 2;
    private static final int GIFT_DRAWABLE_STOP = 3;

    /**
     * Error or empty icon. Its click is forwarded to listener only while clickEnable is true.
     */
    public ImageView img;
    private TextView tipsView;
    private TextView tv_edit;
    private Button bt_rest;

    private LinearLayout ll_content;
    private LinearLayout ll_header6;
    private LinearLayout ll_header3;
    private LinearLayout ll_header31;
    private LinearLayout ll_header4;
    private TextView tv_empty_title;
    private Button btn_empty;
    private TextView tv_empty_layout;
    private TextView tv_empty_title5;
    private ImageView iv_answer_header5;
    private ImageView iv_answer_header51;
    private TextView tv_answer_name5;
    private TextView tv_answer_name51;
    private LinearLayout ll_edit;
    private TextView iv_marke;
    private TextView iv_marke5;
    private TextView tv_frovate;
    private RelativeLayout ll_center_add;
    private RelativeLayout mLayout;
    private RelativeLayout rl_tile;
    private RelativeLayout rl_buton;
    private RelativeLayout rl_frovate;
    private RelativeLayout rl_learning;
    /**
     * Context passed to the constructor. It is used to inflate the layout, load avatars and start
     * the sign-in screen.
     */
    private final Context context;
    private View view;
    /**
     * Gate for listener. Only NETWORK_LOADING turns it off. HIDE_LAYOUT, EXAME_VIP_NODATA and the
     * default case keep whatever value the previous state left.
     */
    private boolean clickEnable = true;
    /**
     * Custom text for the NODATA states. The empty default makes setTvNoDataContent fall back to
     * the error_view_no_data string resource.
     */
    private String strNoDataContent = "";
    /**
     * Text shown by NO_CONTENT_NEW. Set it through setNewNoContent before calling setErrorType,
     * otherwise an empty string is shown.
     */
    private String mNoContentNew = "";
    /**
     * Last state set. isLoading compares it with NETWORK_LOADING, and any GONE visibility change
     * resets it to HIDE_LAYOUT.
     */
    private int mErrorState;
    private CheckBox ch_frovate;
    /**
     * Read only by the EXAME_VIP_NODATA case, where true hides ll_header4. Call setVip before
     * setErrorType.
     */
    private boolean isVip;
    private TextView tv_parse_txt;
    private RelativeLayout v_result_tag;
    private ImageView v_rect;
    /**
     * The GIF view and its drawable. The drawable comes from the inflated view's current drawable
     * and may be null, so showGiftStatus checks both separately.
     */
    private GifImageView mGiftImgView;
    private GifDrawable mGifDrawable;
    private RelativeLayout mRelativeNoContentNew;
    private RelativeLayout mRelativeNotLogin;
    private TextView mTvNoContentNew;

    private TextView mTvLogin, mTvLoginIndicate;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * True only after RECHARGE_FAILURE. ANSWER_NODATA sets it back to false, and all other states
     * leave it unchanged.
     */
    public boolean isIs_Filuer() {
        return is_Filuer;
    }

    private boolean is_Filuer;

    /**
     * Code-only construction. It passes null attributes to the two-argument constructor, which
     * does all the setup.
     */
    public JeaEmptyLayout(Context context) {
        this(context, null);
    }

    /**
     * The context must be stored before init runs, because init inflates with it and its login
     * listener captures it.
     */
    public JeaEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Null-guarded, although init always assigns img when the layout contains img_error_layout.
     */
    public void setIconVisibility(int visibility) {
        if (img != null) {
            img.setVisibility(visibility);
        }
    }

    /**
     * Exposes the main content column. setSimpleLayout repositions it, and most states toggle it.
     */
    public View getLLContentView() {
        return ll_content;
    }

    private TextView tv_empty_title51;

    /**
     * Looks up every sub-view, wires the click callbacks, and only then adds the inflated tree to
     * this frame. The GIF is hidden and paused first so nothing animates until NETWORK_LOADING
     * asks for it.
     */
    private void init() {
        // Inflates with a null root. The tree gets its layout params when addView attaches it at
        // the end of init.
        view = inflate(context, R.layout.view_error_layout1, null);
        mGiftImgView = (GifImageView) view.findViewById(R.id.gifViewEmpty);
        mGifDrawable = (GifDrawable) mGiftImgView.getDrawable();
        // Starts hidden and paused. Only the NETWORK_LOADING case makes it visible and starts it.
        showGiftStatus(false, GIFT_DRAWABLE_PAUSE);
        img = (ImageView) view.findViewById(R.id.img_error_layout);
        tipsView = (TextView) view.findViewById(R.id.tv_error_layout);
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_empty_layout = (TextView) view.findViewById(R.id.tv_empty_layout);
        mLayout = (RelativeLayout) view.findViewById(R.id.pageerrLayout);
        bt_rest = (Button) view.findViewById(R.id.bt_rest);
        ll_header6 = (LinearLayout) view.findViewById(R.id.ll_header6);
        ll_header3 = (LinearLayout) view.findViewById(R.id.ll_header3);
        ll_header31 = (LinearLayout) view.findViewById(R.id.ll_header31);
        ll_header4 = (LinearLayout) view.findViewById(R.id.ll_header4);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_center_add = (RelativeLayout) view.findViewById(R.id.ll_center_add);
        mRelativeNoContentNew = (RelativeLayout)view.findViewById(R.id.relNoContentNew);
        mRelativeNotLogin = (RelativeLayout)view.findViewById(R.id.relAttentionLogin);
        mTvNoContentNew = (TextView)view.findViewById(R.id.tvNoContentNew);
        mTvLogin = (TextView)view.findViewById(R.id.tvAttentionLogin);
        mTvLoginIndicate = (TextView)view.findViewById(R.id.tvAttentionIndicate);
        // Login link of the NOT_LOGIN_INDICATE state. It reports an analytics event and then opens
        // the sign-in screen directly, without going through any callback field.
        mTvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsTracker.reportEvent("bkt_community_dynamic_loginbutton_click");
                ActivityNavigator.startSignInActivity(context);
            }
        });
        TextView tv_buy_vip1 = (TextView) view.findViewById(R.id.tv_buy_vip1);
        // This listener is replaced a few lines below, because a view keeps only its last
        // OnClickListener. Taps on tv_buy_vip1 therefore reach onBuyVipListener, not this.onClick.
        tv_buy_vip1.setOnClickListener(this);
        tv_empty_title5 = (TextView) view.findViewById(R.id.tv_empty_title5);
        tv_answer_name5 = (TextView) view.findViewById(R.id.tv_answer_name5);
        iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header5);
        iv_marke5 = (TextView) view.findViewById(R.id.iv_marke5);
        tv_empty_title51 = (TextView) view.findViewById(R.id.tv_empty_title51);
        tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        iv_answer_header51 = (ImageView) view.findViewById(R.id.iv_answer_header51);

        tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);
        v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        iv_marke = (TextView) view.findViewById(R.id.iv_marke);
        v_rect = (ImageView) view.findViewById(R.id.v_rect);

        rl_tile = (RelativeLayout) view.findViewById(R.id.rl_tile);
        rl_learning = (RelativeLayout) view.findViewById(R.id.rl_learning);
        rl_frovate = (RelativeLayout) view.findViewById(R.id.rl_frovate);
        ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        rl_buton = (RelativeLayout) view.findViewById(R.id.rl_buton);
        tv_frovate = (TextView) view.findViewById(R.id.tv_frovate);

        ch_frovate = (CheckBox) view.findViewById(R.id.ch_frovate);

        tv_buy_vip1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onBuyVipListener != null) {
                    onBuyVipListener.onLoad();
                }

            }
        });

        // Retry or "complete recharge" button. It notifies both reset callbacks in order: first
        // the OnFinishCallback, then the OnResetListener. Either one may be unset.
        bt_rest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRestListener != null) {
                    onRestListener.onFinish();
                }

                if (mOnResetListener != null) {
                    mOnResetListener.onReset();
                }
            }
        });

        // Each remaining inner view maps to exactly one callback field, invoked only when it is
        // non-null. Taps are simply dropped until a setter registers a callback.
        rl_learning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onDismiss();
                }

            }
        });

        rl_frovate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConcernListener != null) {
                    onConcernListener.onRetry();
                }
            }
        });

        ll_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditListener != null) {
                    onEditListener.onCancel();
                }
            }
        });

        v_result_tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onParseTxtListener != null) {
                    onParseTxtListener.onConfirm();
                }
            }
        });
        // Title row and answer button start hidden. Only ANSWER_NODATA shows them, and btn_empty
        // taps go to onAnswerListener.onRefresh.
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        rl_tile.setVisibility(GONE);
        tv_empty_title.setVisibility(GONE);
        btn_empty = (Button) view.findViewById(R.id.btn_empty);
        btn_empty.setVisibility(GONE);
        btn_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAnswerListener != null) {
                    onAnswerListener.onRefresh();
                }
            }
        });

        // The white background covers the page underneath while any state is showing.
        setBackgroundColor(Color.WHITE);

        // Taps anywhere on the frame route to onClick, which applies the same clickEnable gate as
        // the icon listener below.
        this.setOnClickListener(this);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });

        addView(view);
        // Both this hook and onSkinChanged have empty bodies here. Subclasses may override them,
        // knowing this one runs at the end of construction.
        changeErrorLayoutBgMode(context);
    }

    public void changeErrorLayoutBgMode(Context context) {
    }

    /**
     * Setting the state before hiding is repeated by setVisibility(GONE). Either way, mErrorState
     * ends as HIDE_LAYOUT.
     */
    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        this.setVisibility(View.GONE);
    }

    /**
     * True only between setErrorType(NETWORK_LOADING) and the next state change or hide.
     */
    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    /**
     * Handles taps on the root frame. During NETWORK_LOADING clickEnable is false, so taps made
     * while loading are ignored.
     */
    @Override
    public void onClick(View v) {
        if (clickEnable) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called on every attach, so an override of onSkinChanged is reapplied each time the
        // overlay is re-added to a window.
        onSkinChanged();
    }

    public void onSkinChanged() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Overwrites the tip text directly. A later setErrorType that writes tipsView replaces it, for
     * example NETWORK_ERROR, NODATA or ANSWER_NODATA.
     */
    public void setErrorMessage(String msg) {
        tipsView.setText(msg);
    }

    /**
     * Sets GIF visibility and playback independently. For example, (false, GIFT_DRAWABLE_STOP)
     * hides the view and stops the drawable, while (true, GIFT_DRAWABLE_START) shows and plays it.
     * Any other status code changes only visibility.
     */
    private void showGiftStatus(boolean isVisible, int drawableStatus) {
        if (mGiftImgView != null) {
            if (isVisible) {
                mGiftImgView.setVisibility(VISIBLE);
            } else {
                // Any running view animation is cleared before hiding, so a hidden GIF view is not
                // left animating.
                mGiftImgView.clearAnimation();
                mGiftImgView.setVisibility(GONE);
            }
        }

        if (mGifDrawable != null) {
            switch (drawableStatus) {
                case GIFT_DRAWABLE_START:
                    mGifDrawable.start();
                    break;
                case GIFT_DRAWABLE_PAUSE:
                    mGifDrawable.pause();
                    break;
                case GIFT_DRAWABLE_STOP:
                    mGifDrawable.stop();
                    break;
            }
        }
    }

    /**
     * Switches the overlay to one state. The visibility call hides every section through
     * setAllGone, then each case turns on its own views and records mErrorState. An unknown code
     * leaves a blank white frame and keeps the previous mErrorState.
     */
    public void setErrorType(int errorType) {
        this.setVisibility(View.VISIBLE);
        switch (errorType) {
            case NETWORK_ERROR:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                ll_content.setVisibility(View.VISIBLE);
                mErrorState = errorType;
                tipsView.setVisibility(View.VISIBLE);

                // Both branches use the same icon. Only the message differs, depending on whether
                // NetworkUtils2 reports a connection.
                if (!NetworkUtils2.isNetworkAvailable()) {
                    tipsView.setText("请检查您的手机是否联网");
                    img.setBackgroundResource(R.drawable.icon_network);
                } else {
                    tipsView.setText("数据加载失败，请稍后重试");
                    img.setBackgroundResource(R.drawable.icon_network);
                }

                img.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.GONE);
                bt_rest.setText("重新加载");
                bt_rest.setVisibility(VISIBLE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                // Re-enables the frame and icon taps, which a preceding loading state may have
                // disabled.
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                // Only this state shows and plays the GIF. Every other case calls showGiftStatus
                // with false and STOP.
                showGiftStatus(true, GIFT_DRAWABLE_START);
                mErrorState = errorType;
                img.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                bt_rest.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                // Blocks the host listener so repeated taps cannot trigger more loads while this
                // state is showing.
                clickEnable = false;
                break;
            case NODATA:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = errorType;
                img.setVisibility(View.GONE);
                bt_rest.setVisibility(GONE);
                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                // Uses strNoDataContent if it is non-empty, otherwise the default resource string.
                // Call setNoDataContent beforehand to customise the text.
                setTvNoDataContent();
                clickEnable = true;
                break;
            // setVisibility(GONE) both hides the frame and sets mErrorState to HIDE_LAYOUT, so
            // this case needs no assignment of its own.
            case HIDE_LAYOUT:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                setVisibility(GONE);
                break;
            // Like NODATA, this case makes ll_content visible again after setVisibility has
            // just hidden it.
            case NODATA_ENABLE_CLICK:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                ll_content.setVisibility(View.VISIBLE);
                mErrorState = errorType;
                img.setBackgroundResource(R.drawable.page_icon_empty);
                img.setVisibility(View.VISIBLE);
                bt_rest.setVisibility(GONE);
                setTvNoDataContent();
                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                clickEnable = true;
                break;
            // This case and NO_CONTENT_NEW record their own state in mErrorState and enable
            // clicks.
            case NOT_LOGIN_INDICATE:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = errorType;
                clickEnable = true;
                ll_center_add.setVisibility(GONE);
                ll_content.setVisibility(View.GONE);
                ll_header6.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.GONE);
                rl_buton.setVisibility(View.GONE);
                mRelativeNotLogin.setVisibility(View.VISIBLE);
                break;
            case ANSWER_NODATA:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                // Stored as NODATA, not ANSWER_NODATA. The same holds for REPLY_NODATA,
                // RECHARGE_FAILURE and both VIP cases, so code reading mErrorState cannot tell
                // these variants apart.
                mErrorState = NODATA;
                // Clears the flag that RECHARGE_FAILURE sets, so isIs_Filuer turns false again
                // once this state is shown.
                is_Filuer = false;
                img.setBackgroundResource(R.drawable.icon_empty);
                img.setVisibility(View.VISIBLE);
                bt_rest.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.GONE);
                tipsView.setText("咦,还没有人提问");
                clickEnable = true;
                // Only state that shows the title row and btn_empty, whose taps go to
                // onAnswerListener.onRefresh.
                rl_tile.setVisibility(View.VISIBLE);
                tv_empty_title.setVisibility(View.VISIBLE);
                btn_empty.setVisibility(View.VISIBLE);
                ll_header6.setVisibility(View.VISIBLE);
                ll_header3.setVisibility(View.GONE);
                rl_buton.setVisibility(GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                break;
            // Shows only the ll_header3 block inside ll_content. The icon, tips, retry button and
            // title row all stay hidden.
            case REPLY_NODATA:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = NODATA;
                img.setVisibility(View.GONE);
                bt_rest.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                tv_empty_layout.setVisibility(View.GONE);
                clickEnable = true;
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                ll_header3.setVisibility(View.VISIBLE);
                rl_buton.setVisibility(GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                break;
            // Reuses the retry button labelled for completing the recharge. Its taps reach the
            // same reset callbacks as the network-error retry.
            case RECHARGE_FAILURE:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = NODATA;
                // Read back by isIs_Filuer. Only this case sets it to true.
                is_Filuer = true;
                img.setBackgroundResource(R.drawable.recharge_failure_img);
                img.setVisibility(View.VISIBLE);
                bt_rest.setVisibility(View.VISIBLE);
                bt_rest.setText("完成充值");
                tipsView.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.VISIBLE);
                tipsView.setText("服务器走丢了");
                // No other case sets a text color on tipsView, so this color stays for every later
                // state.
                tipsView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
                tv_empty_layout.setText("充值未完成，请点击按钮完成充值");
                clickEnable = true;
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                ll_header6.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                rl_buton.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.VISIBLE);
                break;
            // Hides ll_content and shows ll_center_add. ll_header4 appears only when isVip is
            // false, for example setVip(false) then this state shows it. clickEnable is left as
            // the previous state set it.
            case EXAME_VIP_NODATA:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = NODATA;
                ll_content.setVisibility(GONE);
                ll_center_add.setVisibility(View.VISIBLE);
                ll_header6.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                if (isVip) {
                    ll_header4.setVisibility(View.GONE);
                } else {
                    ll_header4.setVisibility(View.VISIBLE);
                }

                ll_center_add.setVisibility(View.VISIBLE);
                break;
            // Same layout as REPLY_NODATA except that ll_header31 is shown instead of ll_header3.
            case REPLY_VIP_NODATA:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = NODATA;
                img.setVisibility(View.GONE);
                bt_rest.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                tv_empty_layout.setVisibility(View.GONE);
                clickEnable = true;
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.VISIBLE);
                rl_buton.setVisibility(GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                break;
            // Shows only relNoContentNew with the text given to setNewNoContent. The main content
            // column stays hidden.
            case NO_CONTENT_NEW:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                mErrorState = errorType;
                clickEnable = true;
                ll_center_add.setVisibility(GONE);
                ll_content.setVisibility(View.GONE);
                ll_header6.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.GONE);
                rl_buton.setVisibility(View.GONE);
                mRelativeNotLogin.setVisibility(View.GONE);
                mRelativeNoContentNew.setVisibility(View.VISIBLE);
                mTvNoContentNew.setText(mNoContentNew);
                break;
            // Only stops the GIF. Because setAllGone already ran, an unknown code leaves the frame
            // visible but blank.
            default:
                showGiftStatus(false, GIFT_DRAWABLE_STOP);
                break;
        }
    }

    /**
     * Second reset callback, fired by bt_rest after onRestListener. It has its own setter overload
     * taking this type.
     */
    public interface OnResetListener {
        void onReset();
    }

    /**
     * Read by setTvNoDataContent, which compares it with the empty string. An empty value selects
     * the default resource text.
     */
    public void setNoDataContent(String strNoDataContent) {
        this.strNoDataContent = strNoDataContent;
    }

    public void setNewNoContent(String noData) {
        mNoContentNew = noData;
    }

    /**
     * Host listener for taps on the frame and on img. It is consulted only while clickEnable is
     * true.
     */
    private OnClickListener listener;

    public void setBtnEmptyClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: after setNoDataContent("x") the tip reads x. After setNoDataContent("") it reads
     * the error_view_no_data resource.
     */
    public void setTvNoDataContent() {
        if (!strNoDataContent.equals("")) {
            tipsView.setText(strNoDataContent);
        } else {
            tipsView.setText(R.string.error_view_no_data);
        }
    }

    /**
     * Re-looks up the title only if it is null. init normally sets it already.
     */
    public void setTitleTvContent(String content) {
        if (tv_empty_title == null){
            tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        }
        tv_empty_title.setText(content);
    }


    public void setTitleContent1(String content) {
        if (tv_empty_title51 == null){
            tv_empty_title5 = (TextView) view.findViewById(R.id.tv_empty_title51);
        }
        tv_empty_title51.setText(content);
    }

    /**
     * A null or empty content hides the whole tag row. Otherwise the row appears in gray with the
     * exam-point prefix, and tapping it calls onParseTxtListener.onConfirm.
     */
    public void setTv_parse_txt(String content, Context context) {
        if (tv_parse_txt == null){
            tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);
        }
        if (v_result_tag == null){
            v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        }

        if (!TextUtils.isEmpty(content)) {
            v_result_tag.setVisibility(VISIBLE);
            tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            tv_parse_txt.setText("来自考点:" + content);
        } else {
            v_result_tag.setVisibility(GONE);
        }

    }

    /**
     * Same as setTv_parse_txt but with the question prefix. Both write the same view, so the last
     * call wins.
     */
    public void setTv_parse_txt1(String content, Context context) {
        if (tv_parse_txt == null){
            tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);
        }
        if (v_result_tag == null){
            v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        }
        if (!TextUtils.isEmpty(content)) {
            v_result_tag.setVisibility(VISIBLE);
            tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            tv_parse_txt.setText("来自试题:" + content);
        } else {
            v_result_tag.setVisibility(GONE);
        }

    }

    /**
     * Picks one badge in priority order: certified teacher, then assistant, then VIP (any value of
     * 1 or more), then none. For example, a certified teacher who is also VIP gets the red teacher
     * badge. The same branch also colours the answerer's name.
     */
    public void setIv_marke(AskDetailData askDetail) {
        if (iv_marke5 == null){
            iv_marke5 = (TextView) view.findViewById(R.id.iv_marke5);
        }
        // askDetail and its getAskInfo result are dereferenced up to three times, so both must be
        // non-null.
        if (askDetail.getAskInfo().getIsCertifiedTeacher() == 1) {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            iv_marke5.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke5.setText("认证教师");
        } else if (askDetail.getAskInfo().getIsAssistant() == 1) {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            iv_marke5.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke5.setText("助理教师");
            Logger.logInfo("JeaEmptyLayout","助理教师");
        } else if (askDetail.getAskInfo().getIsVip() >= 1) {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            iv_marke5.setText("");
        } else {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            iv_marke5.setBackground(null);
            iv_marke5.setText("");
        }
    }

    /**
     * When StringUtils2.isLocalApiPath reports the URL as local, ApiUrls.baseUrl is prepended
     * before ImageLoader loads it into the avatar view.
     */
    public void setAnswerHeader1(String imgUrl) {
        if (iv_answer_header51 == null){
            iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header51);
        }
        if (StringUtils2.isLocalApiPath(imgUrl)) {
            imgUrl = ApiUrls.baseUrl + imgUrl;
        }
        ImageLoader.loadWithDface(context, imgUrl, iv_answer_header51);
    }

    /**
     * Lazy lookup followed by setting the name. setIv_marke colours this same view.
     */
    public void setAnswerName1(String answerName) {
        if (tv_answer_name51 == null){
            tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        }
        tv_answer_name51.setText(answerName);
    }

    public TextView getTv_answer_name51() {
        if (tv_answer_name51 == null){
            tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        }
        return tv_answer_name51;
    }

    public ImageView getIv_answer_header51() {
        if (iv_answer_header51 == null){
            iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header51);
        }
        return iv_answer_header51;
    }

    /**
     * Unlike the other lazy lookups, this one searches from the frame itself. That still finds
     * v_rect, because the inflated tree is a child by then.
     */
    public void setV_rect(Drawable resource) {
        if (v_rect == null){
            v_rect = (ImageView)findViewById(R.id.v_rect);
        }
        v_rect.setBackground(resource);
    }

    /**
     * Direct access to the tip text view, whose text and color setErrorType overwrites.
     */
    public TextView getTipsView(){
        return tipsView;
    }

    /**
     * Every visibility change, including VISIBLE, hides all sections first. Calling
     * setVisibility(VISIBLE) alone therefore shows an empty white frame, so use setErrorType to
     * show content.
     */
    @Override
    public void setVisibility(int visibility) {
        // Only GONE resets the state. INVISIBLE and VISIBLE keep the current mErrorState.
        if (visibility == GONE) {
            mErrorState = HIDE_LAYOUT;
        }
        setAllGone();
        super.setVisibility(visibility);
    }

    /**
     * Hides the section containers only. The icon, tips, retry button and title row keep their
     * visibility, so each setErrorType case sets those itself.
     */
    private void setAllGone() {
        ll_center_add.setVisibility(GONE);
        ll_content.setVisibility(View.GONE);
        ll_header6.setVisibility(View.GONE);
        ll_header4.setVisibility(View.GONE);
        ll_center_add.setVisibility(View.GONE);
        ll_header3.setVisibility(View.GONE);
        ll_header31.setVisibility(View.GONE);
        rl_buton.setVisibility(View.GONE);
        mRelativeNotLogin.setVisibility(GONE);
        mRelativeNoContentNew.setVisibility(GONE);
    }

    /**
     * onRestListener is invoked before mOnResetListener when bt_rest is tapped.
     */
    private OnFinishCallback onRestListener;
    private OnResetListener mOnResetListener;

    /**
     * This setter and setOnResetListener(OnFinishCallback) write the same field, so whichever is
     * called last replaces the other.
     */
    public void setOnRestListener(OnFinishCallback onReload) {
        this.onRestListener = onReload;
    }

    public void setOnResetListener(OnFinishCallback onResetListener) {
        this.onRestListener = onResetListener;
    }

    /**
     * Receives btn_empty taps, which are possible only while ANSWER_NODATA shows the button.
     */
    private OnRefreshCallback onAnswerListener;

    public void setOnAnswerListener(OnRefreshCallback onRestListener) {
        this.onAnswerListener = onRestListener;
    }

    /**
     * Receives taps on rl_learning.
     */
    private OnDismissCallback onReplyListener;

    public void setOnReplyListener(OnDismissCallback onDismissListener) {
        this.onReplyListener = onDismissListener;
    }

    /**
     * Receives taps on rl_frovate, the row whose checkbox state setChecked sets.
     */
    private OnRetryCallback onConcernListener;

    public void setOnConcernListener(OnRetryCallback onCaneelListener) {
        this.onConcernListener = onCaneelListener;
    }

    /**
     * Receives taps on ll_edit, whose look setEditStatus changes.
     */
    private  OnCancelCallback onEditListener;

    public void setOnEditListener(OnCancelCallback onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * Receives taps on tv_buy_vip1 through the second listener set in init.
     */
    private  OnLoadCallback onBuyVipListener;

    public void setOnBuyVipListener(OnLoadCallback onBuyVipListener) {
        this.onBuyVipListener = onBuyVipListener;
    }

    /**
     * Receives taps on the v_result_tag row shown by the setTv_parse_txt methods.
     */
    private  OnConfirmCallback onParseTxtListener;

    public void setOnParseTxtListener(OnConfirmCallback onParseTxtListener) {
        this.onParseTxtListener = onParseTxtListener;
    }


    /**
     * 0 means not followed. Any other value, such as 1 or 2, checks the box and switches the
     * label.
     */
    public void setChecked(int isChecked) {
        if (isChecked == 0) {
            ch_frovate.setChecked(false);
            tv_frovate.setText("关注");
        } else {
            ch_frovate.setChecked(true);
            tv_frovate.setText("已关注");
        }


    }

    /**
     * Exactly one of the follow row and the edit row is visible after this call.
     */
    public void hideCheck(boolean isHdeChecked) {
        if (isHdeChecked) {
            rl_frovate.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
        } else {
            rl_frovate.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Only 1 selects the white background with dark text. Every other value uses the gray look.
     */
    public void setEditStatus(int status) {
        if (status == 1) {
            ll_edit.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            tv_edit.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
        } else {
            ll_edit.setBackgroundColor(ResourceUtil.getColor(R.color.text_light_gray));
            tv_edit.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        }
    }

    /**
     * Overload for the OnResetListener type. It fills the second bt_rest callback, separate from
     * onRestListener.
     */
    public void setOnResetListener(OnResetListener onResetListener) {
        this.mOnResetListener = onResetListener;
    }

    /**
     * Moves the content column to the horizontal center, 76 dp from the top, and whitens its
     * parent. The content's layout params must be RelativeLayout params or the cast fails.
     */
    public void setSimpleLayout() {
        View view = getLLContentView();
        ((View)view.getParent()).setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A subject of 0 removes CENTER_IN_PARENT, so vertical centering no longer overrides the
        // top margin.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        // The margin is converted from dp to pixels, so the gap is the same physical size on any
        // screen density.
        layoutParams.topMargin = ScreenUtils.dpToPx(76.0F);
        // Changing the params object in place does not trigger a layout pass by itself. This call
        // makes the new rules take effect.
        view.requestLayout();
    }

}
