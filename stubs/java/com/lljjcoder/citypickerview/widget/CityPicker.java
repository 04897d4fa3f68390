/*
 * Stand-in for CityPickerView's CityPicker (liji.library.dev:citypickerview, not served here), with
 * the library's names for the builder members its callers use. There is no region list here, so
 * show() shows a dialog with the province, city and district as editable fields, filled in from
 * the builder; OK reports them to onSelected(..), cancel to onCancel().
 */
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        /** Told when the picker is cancelled. */
        void onCancel();
    }

    private final Context context;
    private final String title;
    private final String[] selected;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        context = builder.context;
        title = builder.title;
        selected = new String[]{builder.province, builder.city, builder.district};
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText[] fields = new EditText[selected.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setText(selected[i]);
            layout.addView(fields[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(fields[0].getText().toString(), fields[1].getText().toString(),
                                    fields[2].getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String province = "";
        private String city = "";
        private String district = "";

        public Builder(Context context) {
            this.context = context;
        }

        /** The int and boolean setters set the look of the wheels, which the dialog does not have. */
        public Builder textSize(int textSize) {
            return this;
        }

        /** Sets the title. */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            return this;
        }

        /** Sets the province shown first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        /** Sets the city shown first. */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        /** Sets the district shown first. */
        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
