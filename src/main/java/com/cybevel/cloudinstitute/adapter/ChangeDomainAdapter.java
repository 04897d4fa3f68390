/*
 * Lists selectable server domains as radio rows and copies the chosen host into an EditText. Each
 * item is a map whose "domain" value has the form host|label and whose "check" key marks the
 * selection when it is non-null. convertItem renders that state and stores the map as the row's
 * tag, and onItemClick reads the tag, moves the check to that row and redraws the list.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public class ChangeDomainAdapter extends CommonRecyclerAdapter implements BaseQuickAdapter.OnItemClickListener {
    private EditText input;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (HashMap<String, String>) item);
    }

    public ChangeDomainAdapter(EditText input, @LayoutRes int layoutResId, @Nullable List<HashMap<String, String>> data) {
        // The EditText's context serves as the adapter context, and the adapter handles its own
        // item clicks.
        super(input.getContext(), layoutResId, data);
        this.input = input;
        setOnItemClickListener(this);
    }

    protected void convertItem(BaseViewHolder helper, final HashMap<String, String> map) {
        super.convert(helper, map);
        RadioButton check = (RadioButton) helper.getView(R.id.rb_check);
        TextView host = (TextView) helper.getView(R.id.tv_host);
        String ischeck = map.get("check");
        String domain = map.get("domain");
        // Only null means unchecked; onItemClick stores an empty string to mark the chosen row.
        check.setChecked(ischeck != null);
        TextView type = (TextView) helper.getView(R.id.tv_type);
        // Splits on a literal pipe. Example: "hostA|label" shows hostA with [label], while "hostA"
        // alone gets the fixed bracketed label.
        String[] split = domain.split("\\|");
        String domains = split[0];
        if (split.length > 1) {
            type.setText("[" + split[1] + "]");
        } else {
            type.setText("[测试]");
        }
        host.setText(TextUtils.isEmpty(domains) ? "" : domains);

        helper.itemView.setTag(R.string.tag_key, map);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HashMap<String, String> tag = (HashMap<String, String>) view.getTag(R.string.tag_key);

        // Clears every row before marking the tapped one, so at most one row is checked.
        for (HashMap<String, String> map : (List<HashMap<String, String>>) getDataList()) {
            map.put("check", null);
        }

        tag.put("check", "");
        String domain = tag.get("domain");
        String[] split = domain.split("\\|");
        // Only the host part goes into the field, and the cursor is placed at its end.
        String urlStr = split[0];
        input.setText(urlStr);
        input.setSelection(urlStr.length());
        input.requestFocus();
        notifyDataSetChanged();
    }
}
