/*
 * Runs the note editor on top of NewDynamicActivity, either for a new note or for editing a note
 * passed in the launching intent. On create, intent extras are read into fields, the visibility
 * switch and any existing images are set up, and then the title, the text and the linked chapter
 * header are filled from those fields. The inherited coverUrl holds the images as a JSON array of
 * FileWidthHeightData and is kept in step with the images list on delete and upload. submitContent
 * validates the text and sends either a DeliverPublishNote through commitNote or the updated
 * DeliverUpdateNote through updateNote, and the NoteModel callbacks post AddNoteSuccessEvent and
 * close the page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.view.SwitchButton;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.ContentEncoder;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PublishNoteDynamicActivity extends NewDynamicActivity
        implements NoteModel.CommitNoteListener, NoteModel.UpdateNoteListener {

    /**
     * Each id is -1 when its extra is absent. testItemId is also carried in AddNoteSuccessEvent.
     */
    private int questionId;
    private int testItemId;
    /**
     * Only values above 0 make the chapter header visible; 1 and 2 also fill its title and icon,
     * and other positive values leave them untouched.
     */
    private int shareType;
    private String shareTitle;
    private boolean isEditNote;
    /**
     * The constructor's 0 is replaced in initCacheDir by the edited note's value, or by 1 for a
     * new note, and submitContent overwrites it again from the switch state.
     */
    private int showStatus;
    private String content;
    /**
     * Image entries that coverUrl is rebuilt from; filled from an edited note and from upload
     * responses, and shrunk on delete events.
     */
    private ArrayList<FileWidthHeightData> images = new ArrayList<>();
    private String imageJson;
    /**
     * Non-null only when a note is being edited; submitContent changes it in place before sending
     * it.
     */
    private DeliverUpdateNote deliverUpdateNote;

    @Override
    protected int getDynamicType() {
        return 2;
    }


    @Override
    protected String getSendButtonText() {
        return "发布";
    }

    @Override
    protected boolean isUnlimitedSelect() {
        return false;
    }

    @Override
    protected String getDisplayTitle() {
        return "写笔记";
    }

    public PublishNoteDynamicActivity() {
        showStatus = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initCacheDir must run before unregisterEventBus, because it fills content, shareType and
        // isEditNote, which the latter reads to set the title, the text and the chapter header.
        initCacheDir();
        unregisterEventBus();
    }

    @Override
    protected void setDefaultHint() {
        binding.richEditText.setHint("再好的记性不如烂笔头...");
    }

    @Override
    protected void hideTitleViews() {
        binding.indicateSomeoneText.setVisibility(View.GONE);
        binding.topicText.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(GridImageDeleteEvent gridImageDeleteEvent) {
        // Removes image entries whose path equals the deleted path, then rebuilds coverUrl from
        // what remains so that the JSON sent on submit drops it. A null event or a blank path
        // changes nothing.
        if (gridImageDeleteEvent != null) {
            String path = gridImageDeleteEvent.getPath();
            if (!StringUtils2.isBlank(path)) {
                for (int i = 0; i < images.size(); i++) {
                    String urlPath = images.get(i).getPath();
                    if (!StringUtils2.isBlank(urlPath) && urlPath.equals(path)) {
                        images.remove(i);
                    }
                }
                coverUrl = GsonUtil.getGson().toJson(images);
            }
        }
    }

    private void initCacheDir() {
        // With no intent, every field keeps its default, and the switch, its listener and the
        // images are not set up.
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getIntExtra("question_id", -1);
            testItemId = intent.getIntExtra("testitems_id", -1);
            shareType = intent.getIntExtra("shareType", -1);
            shareTitle = intent.getStringExtra("shareTitle");
            isEditNote = intent.getBooleanExtra("isEditNote", false);
            deliverUpdateNote = (DeliverUpdateNote) intent.getSerializableExtra("deliverUpdateNote");
            if (deliverUpdateNote != null) {
                content = deliverUpdateNote.getContent();
                imageJson = deliverUpdateNote.getImg();
                showStatus = deliverUpdateNote.getShowStatus();
            } else {
                showStatus = 1;
            }

            // A showStatus other than 0 or 1 leaves the switch in its layout default; only the
            // checked state matters later.
            if (showStatus == 1) {
                binding.includeDynamicSwitch.switchButton.setChecked(true);
            } else if (showStatus == 0) {
                binding.includeDynamicSwitch.switchButton.setChecked(false);
            }
            binding.includeDynamicSwitch.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    SettingsTracker.reportEvent("bkt_community_releasenote_switch_click");
                }
            });

            registerEventBus();
        }
    }

    private void registerEventBus() {
        // Only a non-blank image JSON from an edited note loads anything. coverUrl starts as that
        // JSON unchanged. The JSON is parsed once into LocalMedia previews, skipping null entries
        // and blank paths, and parsed again in full into this.images.
        if (!StringUtils2.isBlank(imageJson)) {
            coverUrl = imageJson;
            ArrayList<LocalMedia> localMedias = new ArrayList<>();
            ArrayList<FileWidthHeightData> images = parseImageList(imageJson);
            int size = images.size();
            for (int i = 0; i < size; i++) {
                FileWidthHeightData data = images.get(i);
                if (data != null) {
                    String imageUrl = data.getPath();
                    if (!StringUtils2.isBlank(imageUrl)) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(imageUrl);
                        localMedias.add(localMedia);
                    }
                }
            }
            this.images.addAll(parseImageList(imageJson));
            selectedMedia.addAll(localMedias);
            mediaAdapter.notifyDataSetChanged();
            updatePublishState();
        }
    }

    /**
     * Builds one FileWidthHeightData per array element, and blank input gives an empty list. Text
     * that is not a JSON array makes Gson throw, and nothing here catches it.
     */
    private ArrayList<FileWidthHeightData> parseImageList(String imageJson) {
        ArrayList<FileWidthHeightData> localMedias = new ArrayList<>();
        if (!StringUtils2.isBlank(imageJson)) {
            JsonParser parser = new JsonParser();
            JsonElement ele = parser.parse(imageJson);
            JsonArray array = ele.getAsJsonArray();
            for (JsonElement element : array) {
                FileWidthHeightData data = GsonUtil.getGson().fromJson(element, FileWidthHeightData.class);
                localMedias.add(data);
            }
        }
        return localMedias;
    }

    private void unregisterEventBus() {
        if (isEditNote) {
            setTitle("编辑笔记");
        } else {
            setTitle("写笔记");
        }
        binding.includeDynamicSwitch.switchLayout.setVisibility(View.VISIBLE);

        if (!StringUtils2.isBlank(content)) {
            binding.richEditText.setText(content);
        }

        if (shareType > 0) {
            binding.includeDynamicChapter.chapterLayout.setVisibility(View.VISIBLE);
            switch (shareType) {
                case 1:
                    // Html.fromHtml renders any markup in shareTitle, and a null shareTitle shows
                    // as the text null.
                    Spanned title1 = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.chapterTitle.setText(title1);
                    binding.includeDynamicChapter.chapterIcon.setImageResource(R.drawable.icon_center);
                    break;
                case 2:
                    Spanned title2 = Html.fromHtml("试题：" + shareTitle);
                    binding.includeDynamicChapter.chapterTitle.setText(title2);
                    binding.includeDynamicChapter.chapterIcon.setImageResource(R.drawable.icon_questions);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isTopicValid(String topic) {
        // Passes if a share title is set, if any media is selected, or if the text is non-blank;
        // for example, empty text with one picture passes.
        return !StringUtils2.isBlank(shareTitle) || selectedMedia.size() > 0 || !StringUtils2.isBlank(topic);
    }

    @Override
    protected void submitContent() {
        SettingsTracker.reportEvent("bkt_community_releasenote_Publish_click");

        if (isEditNote) {
            showWaitDialog("正在修改笔记...");
        } else {
            showWaitDialog("正在发表笔记...");
        }
        // A note needs either encoded text or a non-blank coverUrl; with neither, the dialog
        // closes and nothing is sent.
        String editText = binding.richEditText.getRealText().trim();
        editText = ContentEncoder.encode(editText);

        String coverStr = coverUrl;
        if (StringUtils2.isBlank(editText) && StringUtils2.isBlank(coverStr)) {
            hideWaitDialog();
            return;
        }
        if (NetworkUtils2.isNetworkAvailable()) {
            if (!isTopicValid(editText)) {
                hideWaitDialog();
                return;
            }

            // The 1000 limit is checked on the string after encoding, not on the typed characters.
            editText = ContentEncoder.encode(editText);
            if (editText.length() > 1000) {
                ToastUtil.showShortToast(activity, "笔记字数不得超过1000字");
                hideWaitDialog();
                return;
            }

            NoteModel noteModel = new NoteModel();
            if (binding.includeDynamicSwitch.switchButton.isChecked()) {
                showStatus = 1;
            } else {
                showStatus = 0;
            }

            if (!isEditNote) {
                DeliverPublishNote deliverPublishNote = DeliverPublishNote.createInstance(questionId, testItemId, showStatus, editText, coverUrl);
                noteModel.commitNote(this, deliverPublishNote);
            } else {
                // In edit mode nothing is sent when deliverUpdateNote is null.
                if (deliverUpdateNote != null) {
                    // A blank coverUrl is sent as an empty img value instead of the note's old
                    // image JSON.
                    if (!StringUtils2.isBlank(coverUrl)) {
                        deliverUpdateNote.setImg(coverUrl);
                    } else {
                        deliverUpdateNote.setImg("");
                    }
                    deliverUpdateNote.setShowStatus(showStatus);

                    // The update takes the untrimmed, unencoded editor text, and a blank editor
                    // keeps the note's previous content.
                    content = binding.richEditText.getRealText();
                    if (!StringUtils2.isBlank(content)) {
                        deliverUpdateNote.setContent(content);
                    }
                    noteModel.updateNote(deliverUpdateNote, this);
                }
            }
        } else {
            hideWaitDialog();
            ToastUtil.showShortToast(this, getResources().getString(R.string.error_network_request));
        }
    }

    @Override
    public void onUploadSuccess(String filePaths, String coverId) {
        onImagesUploaded(filePaths);
    }

    private void onImagesUploaded(String response) {
        hideWaitDialog();
        if (!StringUtils2.isBlank(response)) {
            // Uploaded entries are appended after the images already kept, so the rebuilt coverUrl
            // lists both.
            images.addAll(parseImageList(response));
        }

        int size = images.size();
        for (int i = 0; i < size; i++) {
            FileWidthHeightData data = images.get(i);
            if (data != null) {
                String imageUrl = data.getPath();
                if (!StringUtils2.isBlank(imageUrl) && imageUrl.startsWith("http")) {
                    imageUrl.replace(ApiUrls.baseUrl, "");
                }
            }
        }
        coverUrl = GsonUtil.getGson().toJson(images);
        submitContent();
    }

    @Override
    public void commitNoteSuccess(int result) {
        hideWaitDialog();
        // Every result posts the event and finishes; 1 and 20001 only choose which toast appears,
        // and other values show none.
        if (result == 1) {
            ToastUtil.showCustomToast(this, "发表笔记成功");
        } else if (result == 20001) {
            ToastUtil.showCustomToast(this, "只能发布一条笔记");
        }
        AddNoteSuccessEvent event = new AddNoteSuccessEvent();
        event.testItemId = testItemId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void commitNoteFailure() {
        hideWaitDialog();
        ToastUtil.showCustomToast(this, "发表笔记失败");
    }

    @Override
    public void updateNoteSuccess(int result) {
        hideWaitDialog();
        if (result == 1) {
            ToastUtil.showCustomToast(this, "修改笔记成功");
        }
        AddNoteSuccessEvent event = new AddNoteSuccessEvent();
        event.testItemId = testItemId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void updateNoteFailure() {
        hideWaitDialog();
        ToastUtil.showCustomToast(this, "修改笔记失败");
    }

}
