/*
 * Runs a screen that publishes a post sharing one item (a subject, chapter, exam point, paper or
 * question) to the exam friends' circle, reusing the editor and publish flow of
 * NewDynamicActivity. onCreate copies the Intent extras into fields, configures the share card and
 * editor from shareType, then asks dynamicModel for a related topic and gets the answer back
 * through the LoadShareCorrelationListener callbacks. The topic name that arrives there is kept in
 * a field, and submitContent later puts it in front of the post text when the topic box is ticked.
 * The encoded text, cover, mentioned users, topics and share identity are packed into a
 * DeliverDynamic and handed to dynamicModel.sendDynamic.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.ShareCorrelationData;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute2.util.ContentEncoder;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareCircleDynamicActivity extends NewDynamicActivity implements DynamicModel.LoadShareCorrelationListener {
    /**
     * shareId and shareType stay 0 if the Intent is null and become -1 when the extra is absent;
     * every shareType branch below needs a value above 0.
     */
    private int shareId, shareType, examCount = 0;
    private String shareTitle;
    private String realShareContent;
    /**
     * Stays null until loadShareCorrelationSuccess receives a topic, so a failed or empty load
     * leaves the post text without a topic prefix.
     */
    private String topicName;
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCacheDir();
        parseIntent();
        // Runs after the fields and views are set up, because the success callback writes
        // topicName and topicId and rewrites the topic row.
        dynamicModel.loadCorrelationTopic(shareId, shareType, this);
    }

    private void initCacheDir() {
        Intent intent = getIntent();
        if (intent != null) {
            shareId = intent.getIntExtra("shareId", -1);
            shareType = intent.getIntExtra("shareType", -1);
            shareTitle = intent.getStringExtra("shareTitle");
            examCount = intent.getIntExtra("examCount", 0);
            realShareContent = intent.getStringExtra("realShareContent");
        }
    }

    @Override
    protected boolean isUnlimitedSelect() {
        return false;
    }

    @Override
    protected String getDisplayTitle() {
        // Type 6 gets its own screen title; every other type, including -1 when the extra is
        // missing, uses the circle title.
        if (shareType == 6) {
            return "分享干货";
        }

        return "分享至考友圈";
    }


    private void registerEventBus() {
        // Any positive type shows the topic row with its box ticked. Types above 6 show the share
        // card but match no case, so no title or icon is set.
        if (shareType > 0) {
            binding.includeDynamicCheck.llTopic.setVisibility(View.VISIBLE);
            binding.includeDynamicCheck.cbTopic.setChecked(true);
            binding.includeDynamicChapter.llShareInfo.setVisibility(View.VISIBLE);
            Spanned spanTitle;
            switch (shareType) {
                case 1:
                    //分享科目
                    spanTitle = Html.fromHtml("科目：" + shareTitle);
                    // This case alone sets a plain String, so styling from the HTML parse is
                    // dropped; the other cases pass the Spanned itself.
                    binding.includeDynamicChapter.tvShareTitle.setText(spanTitle.toString());
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_book);
                    break;
                case 2:
                    //分享章节
                    spanTitle = Html.fromHtml("章节：" + shareTitle);
                    // Chapters use their own card, which swaps the share card for the chapter
                    // card; with examCount 12 the count reads "12个考点".
                    binding.includeDynamicChapter.llShareInfo.setVisibility(View.GONE);
                    binding.includeDynamicChapter.llChapterInfo.setVisibility(View.VISIBLE);
                    binding.includeDynamicChapter.tvChapterTitle.setText(spanTitle);
                    binding.includeDynamicChapter.tvExamCount.setText(examCount + "个考点");
                    binding.includeDynamicChapter.ivChapterIcon.setImageResource(R.drawable.icon_chapter);
                    break;
                case 3:
                    //分享考点
                    spanTitle = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(spanTitle);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_center);
                    break;
                case 4:
                    //分享试卷
                    spanTitle = Html.fromHtml("试卷：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(spanTitle);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_papers);
                    break;
                case 5:
                    //分享试题
                    spanTitle = Html.fromHtml("试题：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(spanTitle);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_questions);
                    break;
                case 6:
                    // Sets both cards' visibility explicitly, then shows the same prefix and icon
                    // as case 3.
                    binding.includeDynamicChapter.llShareInfo.setVisibility(View.VISIBLE);
                    binding.includeDynamicChapter.llChapterInfo.setVisibility(View.GONE);
                    spanTitle = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(spanTitle);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_center);
                    break;
            }
        }
    }

    private void unregisterEventBus() {
        // Only paper shares (type 4) prefill the editor with the supplied content and place the
        // cursor after its last character.
        if (shareType == 4) {
            if(!StringUtils2.isBlank(realShareContent)) {
                binding.richEditText.setText(realShareContent);
                if (realShareContent.length() > 0) {
                    binding.richEditText.setSelection(realShareContent.length());
                }
            }
        }
    }

    private void parseIntent() {
        // The prefill runs before the card setup; neither step reads anything the other sets.
        unregisterEventBus();
        registerEventBus();
    }

    @Override
    protected boolean updatePublishState() {
        return true;
    }

    @Override
    protected void setDefaultHint() {
        // Paper shares skip the hint, since the editor already holds prefilled text.
        if (shareType != 4) {
            binding.richEditText.setHint("说点什么吧~");
        }
    }

    @Override
    protected void submitContent() {
        // Every early return below hides this dialog again, so a rejected submit never leaves it
        // on screen.
        showWaitDialog("正在提交...");
        String text = binding.richEditText.getText().toString().trim();
        String body = ContentEncoder.encode(text);
        String contentImage = this.coverUrl;

        ArrayList<UserModel> userListInfo = (ArrayList<UserModel>) binding.richEditText.getRealUserList();
        String users = joinUserIds(userListInfo);
        String topicInfo = serializeTopics((ArrayList) binding.richEditText.getRealTopicList());

        // A post needs at least one of text, cover or share title; with all three blank, nothing
        // is sent and no message is shown.
        if (StringUtils2.isBlank(body) && StringUtils2.isBlank(contentImage) && StringUtils2.isBlank(shareTitle)) {
            hideWaitDialog();
            return;
        }

        if (NetworkUtils2.isNetworkAvailable()) {
            // A post that passed the check above on its cover alone still stops here unless the
            // title or text is non-blank or media is selected.
            if (!isTopicValid(body)) {
                hideWaitDialog();
                return;
            }

            // The text sent is rebuilt from the mentioned users rather than the trimmed editor
            // text, then encoded the same way as body.
            String showText = buildRealText(userListInfo);
            showText = ContentEncoder.encode(showText);

            String finalText = showText;
            // The topic prefix is added only when the box is ticked and a topic name has loaded;
            // for example, topic "T" and text "hi" give "Thi".
            if (binding.includeDynamicCheck.cbTopic.isChecked() && !StringUtils2.isBlank(topicName)) {
                finalText = topicName + showText;
            }

            Spanned spTiTile = null;
            // The title is parsed as HTML and sent as plain text, and a blank title is sent as an
            // empty string.
            if (!StringUtils2.isBlank(shareTitle)) {
                spTiTile = Html.fromHtml(shareTitle);
            }
            String title = (spTiTile != null) ? spTiTile.toString() : "";
            DeliverDynamic deliverDynamic = DeliverDynamic.createInstance(finalText, contentImage, users, topicInfo,
                    shareId, shareType, title);
            dynamicModel.sendDynamic(deliverDynamic, this);

        } else {
            hideWaitDialog();
            ToastUtil.showShortToast(this, getResources().getString(R.string.error_network_request));
        }
    }

    @Override
    public boolean isTopicValid(String text) {
        // Passes when any one of share title, text or selected media is present.
        return (!StringUtils2.isBlank(shareTitle) || !StringUtils2.isBlank(text)) || selectedMedia.size() > 0;
    }

    @Override
    protected boolean shouldShowMedia() {
        return false;
    }

    @Override
    public void loadShareCorrelationSuccess(ShareCorrelationData dynamicCorrelationData) {
        //加载话题进行显示
        binding.includeDynamicCheck.llTopic.setVisibility(View.VISIBLE);
        // A null topic hides the row that the line above has just shown.
        final ShareCorrelationData.TopicBean topic = dynamicCorrelationData.getTopic();
        if (topic != null) {
            topicName = topic.getName();
            topicId = topic.getId();

            String text = "参与话题：" + topicName;
            binding.includeDynamicCheck.tvTopic.setText(text);

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            // Pattern.quote makes regex characters in the topic name match literally, and each
            // occurrence in the text gets its own span.
            Pattern pattern = Pattern.compile(Pattern.quote(topicName));
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // topicId is read from the field when the link is clicked and is passed as
                        // a String extra.
                        Context context = v.getContext();
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("topicId", "" + topicId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in a fixed blue with no underline or shadow.
                        ds.setColor(Color.parseColor("#79adea"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.includeDynamicCheck.tvTopic.setText(style);
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
            binding.includeDynamicCheck.tvTopic.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.includeDynamicCheck.llTopic.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadShareCorrelationFailure() {
        // A failed load hides the topic row; topicName is left as it was, so with no earlier
        // success no prefix is added.
        binding.includeDynamicCheck.llTopic.setVisibility(View.GONE);
    }
}
