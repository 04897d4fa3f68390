/*
 * Displays the outcome of a finished test: correct rate with a grade label and progress bar,
 * answer counts, time taken, an answer-sheet grid, an error-category tree and sharing. showResult
 * fills the whole screen. It first creates TestResultModel, which initShareButton then reads for
 * share info, so share setup depends on showResult running first. openAnalysis, getAnalyticsKeys,
 * isSheetMode, isShareHidden, isAllSheet and onShareSelected return fixed defaults or do nothing
 * here, and overriding them changes the answer sheet, sharing and analysis navigation. EventBus
 * registration in onCreate and unregistration in onDestroy let a FinishEvent of type 1 close the
 * screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.databinding.OverYearsResultBinding;
import com.cybevel.cloudinstitute.databinding.UserInfoBinding;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.TestResultModel;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试结果
 */

public class TestResultActivity extends DataBindingBaseActivity<OverYearsResultBinding> {

    protected static final String[] masteryLabels = {"未掌握", "基本\n掌握", "已掌握"};
    /**
     * Indexed 0 to 2 by correct-rate band in showResult and returned from getScoreLabels.
     */
    protected static final String[] scoreLabels = {"不及格", "及格", "优秀"};

    /**
     * Filled from a tapped sheet item's position, or reset to 0 by the two analysis buttons, just
     * before openAnalysis runs.
     */
    private int selectedPosition;
    private ShareModel shareModel;
    private ShareBean shareBean;
    private TestResultModel resultModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("测试结果");

        EventBus.getDefault().register(this);

        binding.tvError.setOnClickListener(this);
        binding.tvAll.setOnClickListener(this);
    }

    private void initShareButton() {
        final TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        titleBar.setIsCircle(false);
        // The share listener returns null and opens the share panel through shareModel itself.
        if (!isShareHidden()) {
            titleBar.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
                @Override
                public ShareBean onClick() {
                    shareModel.show(titleBar);
                    return null;
                }
            });
        }

        // fetchShareInfo reads resultModel, so this must come after showResult creates it.
        // shareBean must be set before createShareModel, whose constructor takes it.
        shareBean = fetchShareInfo();
        shareModel = createShareModel();

        // The keys array must hold at least two entries.
        String[] keys = getAnalyticsKeys();
        shareModel.analytics(keys[0], keys[1]);
    }

    private void bindUserInfo(TestResultCommonBean resultBean) {
        // A ViewStub can be inflated only once, so this method may run only once per screen.
        // showResult calls it only when the rate is 100 or more.
        binding.userInfoStub.getViewStub().inflate();
        UserInfoBinding userInfoBinding = (UserInfoBinding) binding.userInfoStub.getBinding();
        if (resultBean != null) {
            String avatar = resultBean.getUserAvatar();
            // A non-blank avatar that is a local API path is prefixed with ApiUrls.baseUrl.
            if (!StringUtils2.isBlank(avatar) && StringUtils2.isLocalApiPath(avatar)) {
                avatar = ApiUrls.baseUrl + avatar;
            }
            ImageLoader.load(activity, avatar, userInfoBinding.ivAvatar);
        }
        userInfoBinding.tvUserName.setText(resultBean.getUserName());//用户名
        //击败比率
        String defeatRate = resultBean.getDefeatRate();
        if (!TextUtils.isEmpty(defeatRate)) {
            userInfoBinding.tvDefeat.setVisibility(View.VISIBLE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_defeat_text));
            //1.获取数字然后变色
            SpannableString spannableString = new SpannableString(defeatRate);
            // The whole defeatRate string gets the colour. With "85%", the text reads 您击败了85%考生
            // with only 85% coloured.
            spannableString.setSpan(foregroundColorSpan, 0, defeatRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userInfoBinding.tvDefeat.setText("您击败了");
            userInfoBinding.tvDefeat.append(spannableString);
            userInfoBinding.tvDefeat.append("考生");

            //2.调整正确率和头像的位置
            userInfoBinding.tvCorrectRate.setTextSize(19);
            //1.调整正确率的位置
            RelativeLayout.LayoutParams correctRatdLP = (RelativeLayout.LayoutParams) userInfoBinding.tvCorrectRate.getLayoutParams();
            correctRatdLP.topMargin = ScreenUtils.dpToPx(45);
            userInfoBinding.tvCorrectRate.requestLayout();
            //2.调整头像的位置
            RelativeLayout.LayoutParams avatarLP = (RelativeLayout.LayoutParams) userInfoBinding.ivAvatar.getLayoutParams();
            avatarLP.topMargin = ScreenUtils.dpToPx(80);
            userInfoBinding.ivAvatar.requestLayout();
        }
    }

    private void setupAnswerSheet(final List<DoExameBean> itemDatas) {
        // A null list leaves the sheet adapter unbuilt.
        if (itemDatas == null) return;

        final List sheetItems = new ArrayList();
        final DoExameSheetAdapter testSheetAdapter = new DoExameSheetAdapter(true, isSheetMode(), sheetItems);
        testSheetAdapter.setScrollDisabled(true);
        // Full mode groups the items by type, while error mode only assigns type names. Both then
        // lay out the same grid.
        if (isAllSheet()) {//全部解析
            sheetItems.addAll(testSheetAdapter.groupByType(itemDatas));
            testSheetAdapter.setupGrid(binding.rvSheet);
        } else {//错题解析
            sheetItems.addAll(testSheetAdapter.assignTypeNames(itemDatas));
            testSheetAdapter.setupGrid(binding.rvSheet);
        }
        testSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The type lookup adds the header count because getItemViewType takes an adapter
                // position while i is a data index. Items of any other view type are ignored.
                if (adapter.getItemViewType(i + adapter.getHeaderLayoutCount()) == 100003) {
                    DoExameBean exameBean = (DoExameBean) sheetItems.get(i);
                    selectedPosition = exameBean.position;
                    openAnalysis(1);
                }
            }
        });
    }

    public void openAnalysis(int from) {
    }

    public String[] getAnalyticsKeys() {
        return new String[]{"", ""};
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public boolean isSheetMode() {
        return false;
    }

    public boolean isShareHidden() {
        return false;
    }

    public boolean isAllSheet() {
        return true;
    }

    public void onEventMainThread(FinishEvent finishEvent) {
        // Only type 1 closes the screen; other types are ignored.
        if (finishEvent.type == 1) finish();
    }

    public void onShareSelected() {
    }

    private void setupErrorTree(List<ErrorCategory> errorCategorys) {//错题类型
        // A null or empty list hides the title, list, divider and container of the error-category
        // section.
        if (errorCategorys == null || errorCategorys.size() == 0) {
            binding.tvErrorCategory.setVisibility(View.GONE);
            binding.rvErrorCategory.setVisibility(View.GONE);
            binding.errorCategoryLine.setVisibility(View.GONE);
            binding.errorCategoryLayout.setVisibility(View.GONE);
            return;
        }

        List items = ItemFactory.createItemList(errorCategorys, OneTreeItemParent.class);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.SHOW_ALL);
        adapter.setDatas(items);

        // The categories are laid out in six columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        binding.rvErrorCategory.setLayoutManager(gridLayoutManager);
        binding.rvErrorCategory.setItemAnimator(new DefaultItemAnimator());
        binding.rvErrorCategory.setAdapter(adapter);
    }

    private void setRateLabel(String text, int resourceId) {
        binding.tvRateLevel.setText(text);
        binding.tvRateLevel.setTextColor(ResourceUtil.getColor(resourceId));
        // The same colour resource tints both the label and the progress bar.
        binding.progressView.setColor(resourceId);
    }

    public ShareModel createShareModel() {
        ShareModel shareModel = new ShareModel(shareBean, this);
        shareModel.showCopyLink();
        return shareModel;
    }

    public ShareBean fetchShareInfo() {
        return resultModel.getShareInfo();
    }

    public String[] getScoreLabels() {
        return scoreLabels;
    }

    public void showResult(TestResultCommonBean resultBean) {
        resultModel = new TestResultModel(this, resultBean);
        //答题卡
        setupAnswerSheet(resultBean.getSheetList());
        //分析你的错题
        setupErrorTree(resultBean.getErrorCategoryList());

        initShareButton();

        // The bean's fraction is scaled to a percentage, so 0.756 becomes 75.6.
        float correctRate = resultBean.getCorrectRate() * 100;//正确率
        String defeatRate = resultBean.getDefeatRate();//战败率
        String correctCount = String.valueOf(resultBean.getRightCount());//正确数
        String blankCount = String.valueOf(resultBean.getNoAnswerCount());//未答题目个数
        int totalCount = resultBean.getTotal();//总数
        final String[] strs = getScoreLabels();

        // Bands: below 60 uses label 0, 60 to below 80 uses label 1, and 80 to below 100 uses
        // label 2. At 100 or more the rate layout is hidden and the user card is shown instead.
        // For example, 75.6 gets label 1.
        if (correctRate < 60) {//不及格
            setRateLabel(strs[0], R.color.bky_button_lately);
        } else if (60 <= correctRate && correctRate < 80) {//及格
            setRateLabel(strs[1], R.color.tab_main_text_orange2);
        } else if (correctRate >= 80 && correctRate < 100) {//优秀
            setRateLabel(strs[2], R.color.c_green_result);
        } else if (correctRate >= 100) {//撒花
            binding.rateLayout.setVisibility(View.GONE);
            bindUserInfo(resultBean);
        }
        binding.progressView.setMaxProgress(100);
        // A rate of 0 is drawn as 2 so that the bar stays visible. Other rates are cut to whole
        // numbers, so 75.6 draws as 75.
        binding.progressView.setProgress(correctRate == 0 ? (int) 2 : (int) correctRate);//百分比
        binding.progressView.hideProgress();//隐藏百分比数字

        // Two decimals in the default locale, so 75.6 shows as 75.60%.
        binding.tvCorrectRate.setText("正确率" + String.format("%.2f", correctRate) + "%");//正确率标签
        if (TextUtils.isEmpty(defeatRate)) {
            binding.tvDefeatRate.setVisibility(View.GONE);
        } else {
            binding.tvDefeatRate.setText("击败了" + defeatRate + "的考生");//击败了x%的考生
        }
        binding.tvAnswerCount.setText("答对" + correctCount + "/" + totalCount + "题 未答" + blankCount + "题");

        int recommendTime = resultBean.getRecommendTime();
        int costTime = resultBean.getFinishTime();
        // The time line appears only when a recommended time is given. Both times are seconds
        // multiplied by 1000 for formatHms, so 90 becomes 90000 ms.
        if (recommendTime != 0) {
            binding.tvTime.setVisibility(View.VISIBLE);
            String cost = DateUtils.formatHms(costTime * 1000);
            String rec = DateUtils.formatHms(recommendTime * 1000);
            String timeStr = "用时:" + cost + " 建议用时:" + rec;
            binding.tvTime.setText(timeStr);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_error://分析你的错题
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_result_erroranalysis_click");
                // Both analysis buttons start at position 0. They pass 0 for error analysis and 1
                // for all questions, and a tapped sheet item also passes 1.
                selectedPosition = 0;
                openAnalysis(0);
                break;
            case R.id.tv_all://全部解析
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_result_allanalysis_click");
                selectedPosition = 0;
                openAnalysis(1);
                break;
            // All five share targets go to the same onShareSelected hook.
            case R.id.share_weibo1:
            case R.id.share_qq1:
            case R.id.share_qqzone1:
            case R.id.share_timeline1:
            case R.id.share_weixin1:
                onShareSelected();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareModel is set only in initShareButton, so this line relies on showResult having
        // already run.
        shareModel.onActivityResult(requestCode, resultCode, data);
        getTitleBar().setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so that FinishEvents stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_test_results;
    }
}
