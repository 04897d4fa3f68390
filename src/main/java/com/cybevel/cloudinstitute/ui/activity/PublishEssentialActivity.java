/*
 * Publishes a title and body. publish joins the text of every EditText child of the content editor
 * and checks that neither part is blank. It then hands a DeliverCommitEssential to
 * CommitEssentialModel behind a wait dialog. The success callback closes the screen; the failure
 * callback leaves it open with the input in place for another try.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverCommitEssential;
import com.cybevel.cloudinstitute.databinding.NoteEditBaseBinding;
import com.cybevel.cloudinstitute.model.CommitEssentialModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 发布干货: 标题和正文, 提交成功后关闭
 */
public class PublishEssentialActivity extends DataBindingBaseActivity<NoteEditBaseBinding> implements CommitEssentialModel.CommitEssentialListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_essential;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布干货");
        binding.tvEssentialSuccess.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvEssentialSuccess) {
            publish();
        }
    }

    private void publish() {
        // The title is trimmed; the content is not, it is only checked for blankness.
        String title = binding.etNoteTitle.getText().toString().trim();
        StringBuilder content = new StringBuilder();
        // Only EditText children are read, in view order, and their text is joined with no
        // separator.
        for (int i = 0; i < binding.contentEditor.getChildCount(); i++) {
            View child = binding.contentEditor.getChildAt(i);
            if (child instanceof EditText) {
                content.append(((EditText) child).getText());
            }
        }
        // The title is checked first, so a fully empty form reports the missing title.
        if (StringUtils2.isBlank(title)) {
            ToastUtil.showCustomToast(this, "请输入标题");
            return;
        }
        if (StringUtils2.isBlank(content.toString())) {
            ToastUtil.showCustomToast(this, "请输入内容");
            return;
        }
        DeliverCommitEssential essential = new DeliverCommitEssential();
        essential.setTitle(title);
        essential.setContent(content.toString());
        showWaitDialog(R.string.loading);
        // Static call; the result arrives through this activity's two callbacks.
        CommitEssentialModel.commitEssential(essential, this);
    }

    @Override
    public void commitEssentialSuccess() {
        hideWaitDialog();
        ToastUtil.showCustomToast(this, "发布成功");
        finish();
    }

    @Override
    public void commitEssentialFailure() {
        hideWaitDialog();
        ToastUtil.showCustomToast(this, "发布失败,请重试");
    }
}
