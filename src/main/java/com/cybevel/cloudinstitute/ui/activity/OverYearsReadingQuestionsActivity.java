/*
 * Previews a past paper before answering. It shows the total question count, the number of
 * question types, the suggested answer time and one row per type. After the shared CSS loads, it
 * looks in the cache under a key built from the paper id. On a miss it requests the paper from the
 * server, stores it with a lifetime of 30 * 60, and shows it once the save completes. The start
 * action hands the same cache key to OverYearsActivity, which reads the paper back from that
 * entry, and then finishes this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.databinding.EmptyReadBinding;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.List;

/**
 * 往年真题可额看页
 *
 */
public class OverYearsReadingQuestionsActivity extends DataBindingBaseActivity<EmptyReadBinding> {

    //当前考试的id
    private String testPaperId;
    private DoExameModel examModel;
    /**
     * Set in loadQuestionTypes and handed to OverYearsActivity, which loads the paper from this
     * key, so the entry must exist when start is pressed.
     */
    private String cacheKey;
    /**
     * Set in showTestPaperInfo; onStartClick reads its name, so starting needs the paper to have
     * been shown first.
     */
    private DoExameListBean.TestPaperBean testpaper;

    @Override
    protected int getActivityName() {
        return R.layout.activity_do_exame_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("题型阅览");
        testPaperId = getIntent().getStringExtra("testpaperId");
        examModel = new DoExameModel(this);

        // Retry shows the loading state again and repeats the cache lookup, skipping the CSS load.
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadQuestionTypes();
            }
        });

        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                loadQuestionTypes();
            }
        });

    }

    private void loadQuestionTypes() {
        // Example: paper id "12" gives the key "test_paper_over_years.2.12".
        cacheKey = "test_paper_over_years.2." + testPaperId;
        CacheManager.load(this, cacheKey, new CacheManager.CacheCallback<DoExameListBean>() {

            @Override
            public void onLoaded(DoExameListBean doExameListBean) {
                super.onLoaded(doExameListBean);
                if (doExameListBean != null) {
                    showTestPaperInfo(doExameListBean);
                } else {
                    requestTestPaper();
                }
            }
        });
    }


    /**
     * 请求考试信息
     */
    private void requestTestPaper() {
        examModel.getList(testPaperId, new HttpClient.ResponseListener<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean result) {
                handleResponse(result);
            }

            public void handleResponse(final DoExameListBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    // A code of 1 with no data means the paper does not exist, and the empty page
                    // is shown instead.
                    if (bean.getData() == null) { //当前试卷不存在时跳到空页面
                        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    } else {
                        // The paper is displayed only in onSaved, so the cache entry is written
                        // before the start button can pass its key on.
                        CacheManager.get(activity).put(cacheKey, bean, 30 * 60, new CacheManager.CacheCallback() {
                            @Override
                            public void onSaved() {
                                super.onSaved();
                                showTestPaperInfo(bean);
                            }
                        });
                    }
                } else {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
            }
        });
    }

    private void showTestPaperInfo(DoExameListBean bean) {
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        testpaper = bean.getTestpaper();
        List<DoExameListBean.QuestionTypeBean> questionTypeList = testpaper.getQuestionTypeList();
        // A null type list counts as zero types; the adapter still receives the list as it is.
        int typeSize = questionTypeList == null ? 0 : questionTypeList.size();

        // Despite the name, answer_time holds the total question count; auutualTime turns the
        // suggested time from seconds into milliseconds, for example 5400 becomes 5400000, before
        // formatting.
        String answer_time = String.valueOf(testpaper.getTotal_num());
        String auutualTime = DateUtils.formatHms(testpaper.getAnswer_time() * 1000);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_color_main));
        SpannableString span = new SpannableString(answer_time);
        // Only the count is colored. Example: 100 questions in 3 types gives "本套试卷共100道题,分" +
        // toChineseNumeral(3) + "个题型。".
        span.setSpan(colorSpan, 0, answer_time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.titleText.setText("本套试卷共");
        binding.titleText.append(span);
        binding.titleText.append("道题,分" + StringUtils2.toChineseNumeral(typeSize) + "个题型。");

        binding.timeText.setText("建议答题时间:" + auutualTime);

        QuestionTypeAdapter typeAdapter = new QuestionTypeAdapter(activity, questionTypeList, R.layout.activity_do_exame_questions_item);
        binding.listView.setAdapter(typeAdapter);
    }

    public void onStartClick(View v) {
        Intent intent = new Intent(activity, OverYearsActivity.class);
        intent.putExtra("testpaperId", testPaperId);
        intent.putExtra("test_paper_name", testpaper.getName());
        intent.putExtra("testpageid_cache_key", cacheKey);
        // The "continue" flag is forwarded from this screen's own intent, so OverYearsActivity
        // knows whether to restore saved answers.
        intent.putExtra("continue", getIntent().getBooleanExtra("continue", false));
        startActivity(intent);
        finish();
    }

    /**
     * Binds one row per question type: the alias followed by its colored question count, and an
     * explanation tip that is hidden when empty.
     */
    private class QuestionTypeAdapter extends CommonListAdapter<DoExameListBean.QuestionTypeBean> {

        public QuestionTypeAdapter(Context context, List<DoExameListBean.QuestionTypeBean> list, int layoutId) {
            super(context, list, layoutId);
        }


        @Override
        public void convert(CommonViewHolder holder, DoExameListBean.QuestionTypeBean listBean) {
            TextView tvContent = (TextView) holder.findView(R.id.tv_content);
            TextView tvTips = (TextView) holder.findView(R.id.tv_tips);

            String content = listBean.getAlias();
            String questionNum = String.valueOf(listBean.getNum());
            String explain = listBean.getExplain();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing explanation hides
            // the tip.
            tvTips.setVisibility(TextUtils.isEmpty(explain) ? View.GONE : View.VISIBLE);
            tvTips.setText(explain);

            // setText resets the row and the appends follow it. Example: alias "单选题" with num 40
            // gives "单选题   共40道题", with "40" colored.
            tvContent.setText(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_color_main));
            SpannableString span = new SpannableString(questionNum);
            span.setSpan(colorSpan, 0, questionNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.append("   共");
            tvContent.append(span);
            tvContent.append("道题");
        }

    }

}
