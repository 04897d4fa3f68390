/*
 * Shows a numbered list of star rules in one text view, with a close button that dismisses the
 * dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarRulesBinding;

import java.util.List;

public class LearnStarRulesDialog extends BaseDataBingDialog<DialogLearnStarRulesBinding> {
    private List<String> rules;

    public LearnStarRulesDialog(@NonNull Context context, List<String> rules) {
        super(context);
        this.rules = rules;
        // A null list leaves the text view as the layout defines it, while an empty list clears it
        // to an empty string.
        if (rules != null) {
            mBinding.tvRules.setText("");
            for (int i = 0; i < rules.size(); i++) {
                String s = rules.get(i);
                // Numbering starts at 1 and entries are joined by newlines with none after the
                // last, so the list a, b becomes "1、a\n2、b".
                mBinding.tvRules.append((i + 1) + "、" + s);
                if (i < (rules.size() - 1)) {
                    mBinding.tvRules.append("\n");
                }
            }
        }

        mBinding.btnClose.setOnClickListener(v -> dismiss());
    }

    public LearnStarRulesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_rules;
    }
}
