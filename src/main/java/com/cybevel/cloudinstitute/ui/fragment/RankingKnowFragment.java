/*
 * Shows the Q&A ranking: a list header with the top answerer, the user's own rank and a rules
 * link, the ranking rows below it, and a shareable image built from the same response.
 * onViewCreated builds the header and adapter, shows a loading state and calls loadKnowData. On a
 * successful response, the listener fills the header and list and stores a ShareBitmapBean that
 * callers read through getShareBitmap and release with recycleShareBitmap. The static
 * buildShareBitmap fills a share layout and is also used by RankingLearnFragment with type 1.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.KnowBean;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.BaseListBinding;
import com.cybevel.cloudinstitute.databinding.BaseRankingItemBinding;
import com.cybevel.cloudinstitute.databinding.RankingListBaseBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答榜单：答疑之星、个人排名、排名列表与分享图
 */
public class RankingKnowFragment extends BaseDataBindingFragment<BaseListBinding> {

    /**
     * Header views inflated from fragment_ranking_qalist_header and added to the list above the
     * ranking rows.
     */
    private RankingListBaseBinding binding3;
    private RankingModel rankingModel;
    private JeaLightEmptyLayout emptyLayout;//空页面
    private RankingAdapter adapter;
    private List<RankingBean> rankingList = new ArrayList<>();
    /**
     * Null until a successful load with share data, so getShareBitmap can return null.
     */
    ShareBitmapBean shareBitmap;//分享图片
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header is inflated without a parent because the ListView adds it as a header view
        // below.
        binding3 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_ranking_qalist_header, null, false);

        emptyLayout = binding.emptyLayout;

        binding3.tvActivityRules.getPaint().setUnderlineText(true); //下划线
        binding3.tvActivityRules.getPaint().setAntiAlias(true);//抗锯齿
        binding3.tvActivityRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until data arrives, the rules dialog opens with null rules; handleKnow later
                // replaces this listener with one that passes the loaded rules.
                new LearnStarRulesDialog(context,null).show();
            }
        });

        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        binding.listView.addHeaderView(binding3.getRoot());

        adapter = new RankingAdapter(context, rankingList, R.layout.fragment_ranking_learn_item);
        binding.listView.setAdapter(adapter);

        binding3.btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyEventTracker.sendPlainEvent(context, "action_raking_qa_send_to_answer");
                // The stored "hasEssential" flag picks which MainIndexEvent is posted, (3, 3) or
                // (3, 2), and the host activity is closed in either case.
                boolean hasEssential = SpUtil.getBoolean(context, "hasEssential", false);
                if (hasEssential) {
                    EventBus.getDefault().post(new MainIndexEvent(3, 3));
                } else {
                    EventBus.getDefault().post(new MainIndexEvent(3, 2));
                }
                getActivity().finish();
            }
        });

        emptyLayout = binding.emptyLayout;
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry shows the loading state again and repeats the same request.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadKnowData();
            }
        });
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        rankingModel = new RankingModel();
        loadKnowData();
    }

    public static RankingKnowFragment newInstance() {
        Bundle args = new Bundle();
        RankingKnowFragment fragment = new RankingKnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadKnowData() {
        rankingModel.getKnow(new HttpClient.ResponseListener<KnowBean>() {
            @Override
            public void onResponse(KnowBean response) {
                KnowBean know = (KnowBean) response;
                handleKnow(know);
            }

            private void handleKnow(final KnowBean know) {
                // A null response or any code other than 1 shows the error layout and leaves the
                // header and list as they were.
                if (know == null || know.getCode() != 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    return;
                }

                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

                //活动规则
                binding3.tvActivityRules.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new LearnStarRulesDialog(context,know.getRule()).show();
                    }
                });

                //答疑王
                KnowBean.StarOfKnowBean bean = know.getStarOfKnow();
                if (bean != null) {
                    RankingBean rankingBean = bean.getStarOfKnowUser();
                    if (rankingBean != null) {
                        String portrait = rankingBean.getImage();
                        // A local API path is made absolute by prefixing ApiUrls.baseUrl before
                        // the image loads.
                        if (StringUtils2.isLocalApiPath(portrait)) {
                            portrait = ApiUrls.baseUrl + portrait;
                        }
                        ImageLoader.load(context, portrait, binding3.avatarImage);
                        binding3.tvName.setText(rankingBean.getNickname());
                    }
                }

                //我的排名
                RankingBean myRankingBean = know.getMyKnow();
                if (myRankingBean != null) {
                    // The user's own rank row is filled only when getIsCertifiedTeacher() is 0;
                    // any other value hides the row.
                    if (BaseApplication.getInstance().getLoginUser().getIsCertifiedTeacher() == 0) {
                        BaseRankingItemBinding binding = binding3.headerRight.rankingItem;
                        RankingModel.setRandItem(true, myRankingBean, binding.textRanking, binding.textName, binding.avatar, binding.textTesting);
                    } else {
                        binding3.headerRight.rankingItem.linearRoot.setVisibility(View.GONE);
                    }
                }

                //设置排名列表
                List<RankingBean> list = know.getKnowList();
                // A null or empty list keeps the rows already shown rather than clearing them.
                if (list != null && list.size() > 0) {
                    rankingList.clear();
                    rankingList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                //构造分享图
                LearningBean.ShareBean shareBean = know.getShare();
                // The share layout is inflated with no parent and handed to buildShareBitmap with
                // type 2.
                View view = LayoutInflater.from(context).inflate(R.layout.view_share_know, null);
                shareBitmap = buildShareBitmap(view,shareBean,myRankingBean,2);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show the same error layout as a bad response code.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Null before the first successful load, or when the response had no share data.
     */
    public ShareBitmapBean getShareBitmap(){
        return shareBitmap;
    }

    public void recycleShareBitmap(){
        if (shareBitmap != null){
            shareBitmap.recycle();
        }
    }

    /**
     * 构造分享图，type 1:学习榜单 2:问答榜单
     */
    public static ShareBitmapBean buildShareBitmap(View view,LearningBean.ShareBean shareBean,RankingBean myKnow,int type){
        // Returns null when either the share data or the view is missing, so callers must check
        // the result.
        if (shareBean == null || view == null) {
            return null;
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_learning_list_name);
        TextView tvTimeQuanuam = (TextView) view.findViewById(R.id.tv_learning_time_quantum);
        TextView tvRank = (TextView) view.findViewById(R.id.tv_leerning_list_grade);
        TextView tvStudyTime = (TextView) view.findViewById(R.id.tv_learning_reples);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.rouondimg_learning_list_header);

        String startTime = shareBean.getLastStartTime();
        String endTime = shareBean.getLastEndTime();

        //日期， 名字， 排名，  次数
        tvTimeQuanuam.setText(DateUtils.formatMonthDay(startTime) + " - " + DateUtils.formatMonthDay(endTime));
        tvName.setText(shareBean.getNickname());
        // A missing personal rank shows "N", for example "第N名"; with rank 7 it reads "第7名".
        tvRank.setText("第" + (myKnow != null ? myKnow.getRanking() : "N") + "名");
        // Type 1 shows mastered test points and type 2 shows answer count; any other type leaves
        // this text as the layout set it.
        if (type == 1){
            tvStudyTime.setText("掌握" + (myKnow != null ? myKnow.getTesting() : "N") + "个考点");
        }else if (type == 2){
            tvStudyTime.setText("参与回答" + (myKnow != null ? myKnow.getTesting() : "N") + "次");
        }

        // The avatar is loaded asynchronously with the view's own context, since the view is not
        // attached to this fragment.
        ImageLoader.load(ivIcon.getContext(), shareBean.getImage(), ivIcon);

        ShareBitmapBean bean = new ShareBitmapBean();
        bean.setShareUrl(shareBean.getLink());
        bean.setIconUrl(shareBean.getIconUrl());
        bean.setLinkShowTitle(shareBean.getTitle());
        bean.setSinaIconUrl(shareBean.getSinaIconUrl());

        bean.setShowTitle(shareBean.getTitle());
        bean.setCode(1);
        bean.setShareId("0");
        bean.setShowSubtitle(shareBean.getSubtitle());

        // The filled view is handed to the bean, which keeps it as the source of the share image.
        bean.setBitmapThread(view);
        return bean;
    }
}
