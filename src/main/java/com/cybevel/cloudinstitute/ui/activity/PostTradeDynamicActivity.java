/*
 * Publishes a feed post that carries a shared item card. onCreate reads the share id, title, type
 * and a PublishSuccessEvent summary with image, price and sale from the intent, then fills the
 * card views. submitContent encodes the text, checks it, and builds a DeliverDynamic whose summary
 * is the title with its HTML removed, with the summary object attached as JSON. It sends the post
 * through the inherited dynamicModel. The remaining overrides turn off media, limit selection and
 * set the hint and title.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ContentEncoder;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

/**
 * 描述：交易市场发布帖子.
 */
public class PostTradeDynamicActivity extends NewDynamicActivity {

    private int shareId;
    private String shareTitle;
    private int shareType;
    private PublishSuccessEvent shareSummary;
    private String shareImage;
    private String sharePrice;
    private String shareSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initCacheDir();
    }

    private void registerEventBus() {
        // Absent extras leave shareId at 0 and shareType at -1. Image, price and sale are set only
        // when a summary object was passed.
        Intent intent = getIntent();
        if (intent != null) {
            shareId = intent.getIntExtra("shareId", 0);
            shareTitle = intent.getStringExtra("shareTitle");
            shareType = intent.getIntExtra("shareType", -1);
            shareSummary = (PublishSuccessEvent) intent.getSerializableExtra("shareSummary");
            if (shareSummary != null) {
                shareImage = shareSummary.getImg();
                sharePrice = shareSummary.getPrice();
                shareSale = shareSummary.getSale();
            }
        }
    }


    @Override
    protected void submitContent() {
        showWaitDialog("正在提交...");
        String content = binding.richEditText.getText().toString().trim();
        content = ContentEncoder.encode(content);
        String imgs = coverUrl;
        ArrayList<UserModel> userList = (ArrayList) binding.richEditText.getRealUserList();
        String atUserIds = joinUserIds(userList);
        String topicList = serializeTopics((ArrayList) binding.richEditText.getRealTopicList());
        // If there is neither text nor an image, nothing is sent and the wait dialog is simply
        // dismissed.
        if (StringUtils2.isBlank(content) && StringUtils2.isBlank(imgs)) {
            hideWaitDialog();
        } else {
            if (NetworkUtils2.isNetworkAvailable()) {
                // A failed topic check stops the submission with the dialog hidden and no message
                // shown here.
                if (!isTopicValid(content)) {
                    hideWaitDialog();
                    return;
                }
                String displayContent = buildRealText(userList);
                displayContent = ContentEncoder.encode(displayContent);
                Spanned source = null;
                // Html.fromHtml strips the markup, so the summary is plain text; a blank title
                // gives an empty summary.
                if (!StringUtils2.isBlank(shareTitle)) {
                    source = Html.fromHtml(shareTitle);
                }
                String summary = "";
                if (source != null) {
                    summary = source.toString();
                }

                DeliverDynamic dynamic = DeliverDynamic.createInstance(
                        displayContent, imgs, atUserIds, topicList, shareId, shareType, summary);
                if (shareSummary != null) {
                    // The whole summary object is serialised with Gson and attached only when the
                    // JSON is non-blank.
                    String json = GsonUtil.getGson().toJson(shareSummary);
                    if (!StringUtils2.isBlank(json)) {
                        dynamic.setShareSummary(json);
                    }
                }
                dynamicModel.sendDynamic(dynamic, this);
            } else {
                hideWaitDialog();
                ToastUtil.showFailToast(this, getResources().getString(R.string.error_network_request));
            }
        }
    }

    /**
     * Fills the share card, which is always visible. An image path starting with http loads as is,
     * while "/a.jpg" loads from baseUrl + "/a.jpg".
     */
    public void initCacheDir() {
        binding.includeDynamicChapter.shareLayout.setVisibility(View.VISIBLE);
        if (!StringUtils2.isBlank(shareTitle)) {
            binding.includeDynamicChapter.tvShareTitle.setText(shareTitle);
        }
        if (!StringUtils2.isBlank(shareImage)) {
            if (shareImage.startsWith("http")) {
                ImageLoader.loadWithPlaceholder(this, shareImage, R.drawable.book_occupying_img,
                        binding.includeDynamicChapter.ivShareImage);
            } else {
                ImageLoader.load(this, ApiUrls.baseUrl +
                        shareImage, binding.includeDynamicChapter.ivShareImage);
            }
        }
        if (!StringUtils2.isBlank(shareSale)) {
            // Sale and price must be numeric strings, because Double.parseDouble throws on
            // anything else. A sale of "0" still shows, but a price must be above zero: "12.5"
            // shows "¥12.5", while "0" or a blank value hides the view.
            if (Double.parseDouble(shareSale) >= 0.0) {
                binding.includeDynamicChapter.tvSale.setText("¥" + shareSale);

            }
        }
        if (!StringUtils2.isBlank(sharePrice)) {
            if (Double.parseDouble(sharePrice) > 0.0) {
                binding.includeDynamicChapter.tvPrice.setText("¥" + sharePrice);
            } else {
                binding.includeDynamicChapter.tvPrice.setVisibility(View.GONE);
            }
        } else {
            binding.includeDynamicChapter.tvPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setDefaultHint() {
        binding.richEditText.setHint("说说将资料分享给同学的原因");
    }

    @Override
    protected boolean isUnlimitedSelect() {
        return false;
    }

    @Override
    protected boolean shouldShowMedia() {
        // Returning false hides the media options, so only text and the share card are posted.
        return false;
    }

    @Override
    protected String getDisplayTitle() {
        return "分享至考友圈";
    }
}
