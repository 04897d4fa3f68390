/*
 * Shows the study ranking: a list header with the user's rank, a countdown text, three reward
 * packages with animated icons and a rules link, the ranking rows, and a shareable image.
 * onViewCreated builds the header and adapter and calls loadLearningData. On success, the response
 * listener fills the list and header, restarts the countdown, may show a once-per-period star
 * dialog, builds the share image with RankingKnowFragment.buildShareBitmap, binds the packages and
 * starts the header animations. A package's claim button calls rankingModel.receivePackage, and
 * onDestroy cancels the timer and recycles the animators started here.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.BaseListBinding;
import com.cybevel.cloudinstitute.databinding.BaseRankingBinding;
import com.cybevel.cloudinstitute.databinding.BaseRankingItemBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.BigPackageGettingDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习榜单：排名列表、个人排名、倒计时与奖励包
 */
public class RankingLearnFragment extends BaseDataBindingFragment<BaseListBinding> {

    private JeaLightEmptyLayout emptyLayout;

    private RankingAdapter adapter;
    private List<RankingBean> rankingList = new ArrayList<>();
    private RankingModel rankingModel;

    /**
     * Header views inflated from fragment_ranking_learn_header; set in onViewCreated before
     * rankingModel, so a non-null rankingModel implies this is set too.
     */
    private BaseRankingBinding binding2;
    /**
     * Created anew on every successful load; the earlier timer is cancelled first, so only one
     * runs and writes to the text view.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created only when the star dialog is actually shown; stays null otherwise, which the
     * share-result and destroy-view handlers check.
     */
    private LearnStarDialog learnStarDialog;
    ShareBitmapBean shareBitmap;//分享图片



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_ranking_learn_header, null, false);
        binding2.textRules.getPaint().setUnderlineText(true); //下划线
        binding2.textRules.getPaint().setAntiAlias(true);//抗锯齿
        // Added before setAdapter, as ListView requires on older Android versions.
        binding.listView.addHeaderView(binding2.getRoot());

        adapter = new RankingAdapter(context, rankingList, R.layout.fragment_ranking_learn_item);
        binding.listView.setAdapter(adapter);

        binding2.includeHeader.titleText.setText("掌握考点");
        binding2.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyEventTracker.sendPlainEvent(context, "action_raking_learning_send_to_learning");

                // Posts index 2 to the main screen, then backs out of this screen.
                MainIndexEvent indexEvent = new MainIndexEvent();
                indexEvent.index = 2;
                EventBus.getDefault().post(indexEvent);
                ((Activity) context).onBackPressed();
            }
        });
        emptyLayout = binding.emptyLayout;
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry returns to the loading state and repeats the same request.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadLearningData();
            }
        });
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        rankingModel = new RankingModel();
        loadLearningData();

        //第一张图布局完成后，让第二张图与其同宽
        binding2.gifFirst.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the width copy runs only once, after the
                // first icon has its measured width.
                binding2.gifFirst.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float firstWidth = binding2.gifFirst.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding2.gifSecond.getLayoutParams();
                // For example, if the first icon lays out 180 px wide, the second icon's layout
                // width becomes 180.
                params.width = (int) (firstWidth);
                binding2.gifSecond.setLayoutParams(params);
                binding2.gifSecond.requestLayout();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so its ticks stop writing to a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (rankingModel != null) {
            // Releases the animators that setObjectAnimator started on the three package icons.
            rankingModel.recycleAnimators(binding2.gifFirst, binding2.gifSecond, binding2.gifThird);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    public static RankingLearnFragment newInstance() {
        Bundle args = new Bundle();
        RankingLearnFragment fragment = new RankingLearnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载学习榜单数据
     */
    private void loadLearningData() {
        rankingModel.getLearning(new HttpClient.ResponseListener<LearningBean>() {
            @Override
            public void onResponse(LearningBean response) {
                LearningBean learning = (LearningBean) response;
                handleLearning(learning);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }

            private void handleLearning(final LearningBean learning){
                // A null response or a code other than 1 shows the error layout and leaves every
                // header view untouched.
                if (learning == null || learning.getCode() != 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    return;
                }
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

                //设置排名列表
                List<RankingBean> list = learning.getLearningList();
                // A null or empty list keeps the rows already shown.
                if (list != null && list.size() > 0) {
                    rankingList.clear();
                    rankingList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                RankingBean myLearning = learning.getMyLearning();
                //设置个人排名
                if (myLearning != null) {
                    // The own-rank row is filled only when getIsCertifiedTeacher() is 0; otherwise
                    // it is hidden.
                    if (BaseApplication.getInstance().getLoginUser().getIsCertifiedTeacher() == 0) {//显示个人信息
                        BaseRankingItemBinding binding = RankingLearnFragment.this.binding2.includeHeader.rankingItem;
                        RankingModel.setRandItem(true, myLearning, binding.textRanking, binding.textName, binding.avatar, binding.textTesting);
                    } else {//隐藏
                        RankingLearnFragment.this.binding2.includeHeader.rankingItem.linearRoot.setVisibility(View.GONE);
                    }
                }

                //剩余时间
                final long remains;
                String startTime = learning.getStartTime();
                // The starting remainder is the span in milliseconds between the response's start
                // and end times, as computed by DateUtils.millisBetween.
                remains = DateUtils.millisBetween(startTime, learning.getEndTime());

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks once a second for at most one hour; onFinish does nothing, so after an
                // hour the text stops changing even if time remains.
                countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                    long remainingTime = remains;
                    @Override
                    public void onTick(long l) {
                        // The counter is reduced on every tick; the text is only updated while
                        // the fragment is visible.
                        remainingTime = remainingTime - 1000;
                        if (isVisible()) {
                            String string = DateUtils.formatMillisDuration(remainingTime);
                            binding2.textDiffData.setText(string);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();

                binding2.textRules.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new LearnStarRulesDialog(context,learning.getRule()).show();
                    }
                });

                // 检测是否是学习之星
                LearningBean.StarOfStudyBean starOfStudy = learning.getStarOfStudy();
                if (starOfStudy != null && starOfStudy.getIsStarOfStudy() == 1) {
                    // "LEARN_STAR" in shared preferences holds the last period end time for which
                    // the star dialog was handled, so the dialog appears at most once per period.
                    String lastEndTime = SpUtil.getString(context, "LEARN_STAR"); //获取上次显示的endTime
                    if (TextUtils.isEmpty(lastEndTime) || !lastEndTime.equals(learning.getLastEndTime())){ //这一期还没显示过
                        // Returning here also skips the share image, package binding and
                        // animations below.
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        if (ContextUtil.isContextAlive(context)) {
                            learnStarDialog = new LearnStarDialog(context,learning);
                            learnStarDialog.show();
                        }
                        // The end time is saved even when the context was not alive, so a skipped
                        // dialog is not offered again for this period.
                        SpUtil.putString(context, "LEARN_STAR", learning.getLastEndTime());
                    }
                }

                //构造分享图
                LearningBean.ShareBean shareBean = learning.getShare();
                View view = LayoutInflater.from(context).inflate(R.layout.view_share_learning, null);
                // Type 1 makes the share text show mastered test points instead of answer counts.
                shareBitmap = RankingKnowFragment.buildShareBitmap(view,shareBean,myLearning,1);

                //设置奖励包
                List<LearningBean.PackageBean> packageList = learning.getPackageX();
                // Packages are bound only when exactly three arrive; any other count leaves the
                // buttons and icons in their previous state.
                if (packageList != null && packageList.size() == 3) {
                    for (int i = 0; i < packageList.size(); i++) {
                        // Copied into a final local so the claim listener sends this package's
                        // index to receivePackage.
                        final int position = i;
                        LearningBean.PackageBean packageBean = packageList.get(position);
                        if (i == 0) {
                            bindPackageItem(position, packageBean, binding2.gifFirst, binding2.textLevelFirst);
                        } else if (i == 1) {
                            bindPackageItem(position, packageBean, binding2.gifSecond, binding2.textLevelSecond);
                        } else if (i == 2) {
                            bindPackageItem(position, packageBean, binding2.gifThird, binding2.textLevelThird);
                        }
                    }
                }

                // 停止所有GIF动画
                rankingModel.stopAnimators(binding2.gifFirst,binding2.gifSecond);
                // 打底框的动画
                rankingModel.setObjectAnimator(binding2.linearTop,binding2.gifFirst,binding2.gifSecond,binding2.gifThird);
            }
        });
    }

    /**
     * 设置GIF图标
     *
     * @param get 是否可领取这个奖励包
     * @param position 哪个组件
     */
    private void setPackageIcon(boolean get, int position) {
        // Selects the "2" animation when the package can be claimed and the "1" animation
        // otherwise; a position outside 0–2 changes nothing.
        if (get) {
            switch (position) {
                case 0:
                    binding2.gifFirst.setImageResource(R.drawable.anim_cat2);
                    break;
                case 1:
                    binding2.gifSecond.setImageResource(R.drawable.anim_house2);
                    break;
                case 2:
                    binding2.gifThird.setImageResource(R.drawable.anim_ship2);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    binding2.gifFirst.setImageResource(R.drawable.anim_cat1);
                    break;
                case 1:
                    binding2.gifSecond.setImageResource(R.drawable.anim_house1);
                    break;
                case 2:
                    binding2.gifThird.setImageResource(R.drawable.anim_ship1);
                    break;
            }
        }
    }

    /**
     * 设置相关按钮和图标
     * @param position 哪一个按钮
     * @param packageBean json数据
     * @param imageView 下面包装的图像
     * @param view 背景(红底)按钮
     */
    private void bindPackageItem(final int position, LearningBean.PackageBean packageBean, ImageView imageView, TextView view) {
        // get is 1 once claimed and 0 while unclaimed; receive 0 means the package cannot be
        // claimed yet.
        int get = packageBean.getGet();//1:已领取
        int receive = packageBean.getReceive();
        // 检测是否领取
        if (get == 1) {//已领取
            // Claimed: a grey, disabled button and the unclaimable icon.
            TextView button = styleActionButton(view);
            button.setText("已领取");
            button.setBackgroundResource(R.color.tab_main_text_gray);
            button.setEnabled(false);
            setPackageIcon(false, position);
        } else if (receive == 0) {//不可领取
            // Not yet available: the button keeps its layout styling and only the icon changes.
            setPackageIcon(false, position);
        } else {//可领取
            // Claimable: a red button, but text, icon and click handler are set only when get is
            // 0; other get values leave a bare red button.
            final TextView button = styleActionButton(view);
            button.setBackgroundResource(R.drawable.red_button);
            button.setClickable(true);
            if (get == 0) {//未领取
                setPackageIcon(true, position);
                button.setText("领取");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("正在领取...");
                        // The package index is sent as the position, so index 0 claims the first
                        // package shown.
                        rankingModel.receivePackage(position,new HttpClient.ResponseListener<Base>(){
                            @Override
                            public void onResponse(Base response) {
                                handleReceive((Base) response);
                            }

                            public void handleReceive(Base base) {
                                // Only code 1 counts as success; a null body or any other code
                                // shows the same failure toast as a network error.
                                if (base != null && base.getCode() == 1) {
                                    StudyEventTracker.trackPrizePosition(context, "action_raking_learning_receive_award", String.valueOf(position));

                                    //弹出成功
                                    if (ContextUtil.isContextAlive(context)) {
                                        BigPackageGettingDialog.show(context, base);
                                    }
                                    // 修改成已领取
                                    button.setText("已领取");
                                    button.setBackgroundResource(R.color.tab_main_text_gray);
                                    button.setClickable(false);

                                    //刷新面板
                                    TimelineRefreshEvent event = new TimelineRefreshEvent();
                                    EventBus.getDefault().post(event);
                                } else {
                                    ToastUtil.showFailToast(context, "领取失败！");
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastUtil.showFailToast(context, "领取失败！");
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                // The "正在领取..." progress dialog shown before the request is
                                // dismissed here.
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    private TextView styleActionButton(TextView view){
        // The cast requires the button's parent to be a FrameLayout; the button is resized to
        // 55×20 dp with white text and returned for chaining.
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = ScreenUtils.dpToPx(55);
        params.height = ScreenUtils.dpToPx(20);
        view.setLayoutParams(params);
        view.setTextColor(ResourceUtil.getColor(R.color.white));

        return view;
    }

    /**
     * 处理分享完的结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data
     */
    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded only when the star dialog was created during this fragment's
        // life.
        if (learnStarDialog != null) {
            learnStarDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    public ShareBitmapBean getShareBitmap(){
        return shareBitmap;
    }

    /**
     * Releases the share image; callers should not use getShareBitmap's result afterwards.
     */
    public void recycleShareBitmap(){
        if (shareBitmap != null){
            shareBitmap.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The star dialog is dismissed together with the view so it does not outlive the window it
        // was shown in.
        if (learnStarDialog != null){
            learnStarDialog.dismiss();
        }
    }
}
