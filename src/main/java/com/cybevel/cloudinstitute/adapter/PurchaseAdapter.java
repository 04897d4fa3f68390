/*
 * List adapter for choosing packages to buy; each row shows a name, a price in 学金币 and a check
 * box. Selection is kept apart from the views in selectedMap, keyed by row position. The
 * constructor selects row 0, setSelectAll sets every row, and checkSelection works out selectAll
 * from the map and reports whether anything is selected. getView reads the map each time it binds,
 * so callers change the map or call setSelectAll and then refresh the list. Rows holding a
 * PackageInfo and all other rows get different view types and holder classes.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 购买套餐列表: 第一项为当前套餐(默认选中), 其后为未购买的套餐; 选中状态按位置记在selectedMap中
 */
public class PurchaseAdapter extends BaseAdapter {
    private Context context;
    private List<CheckOrderBean.BaseBean> items;
    /**
     * A position missing from the map counts as unselected, because reads compare against
     * Boolean.TRUE.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    private boolean selectAll;

    public PurchaseAdapter(Context context, List<CheckOrderBean.BaseBean> items, CheckOrderBean checkOrderBean, int headerViewsCount) {
        this.context = context;
        this.items = items;
        // Only row 0 starts selected, even when items is empty.
        selectedMap.put(0, true);
    }

    public HashMap<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        // Writes an explicit true or false for every current row.
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, selectAll);
        }
    }

    /**
     * 更新全选状态; 返回是否至少选中了一项
     */
    public boolean checkSelection() {
        boolean any = false;
        boolean all = true;
        for (int i = 0; i < items.size(); i++) {
            if (Boolean.TRUE.equals(selectedMap.get(i))) {
                any = true;
            } else {
                all = false;
            }
        }
        // Example: with three rows marked true, true and missing, any is true and all is false, so
        // selectAll becomes false and true is returned. An empty list sets selectAll to true and
        // returns false.
        selectAll = all;
        return any;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a PackageInfo row and 1 is any other item; with getViewTypeCount at 2, a
        // recycled view is only handed back for a row of the same type.
        return items.get(position) instanceof PackageInfo ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckOrderBean.BaseBean item = items.get(position);
        CheckBox checkBox;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_package, parent, false);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            // The holder class records which kind of row the view was made for; both holders cache
            // only the check box.
            convertView.setTag(item instanceof PackageInfo ? new PackageInfoHolder(checkBox) : new UnBuyPackageHolder(checkBox));
        } else {
            Object holder = convertView.getTag();
            checkBox = holder instanceof PackageInfoHolder ? ((PackageInfoHolder) holder).checkBox : ((UnBuyPackageHolder) holder).checkBox;
        }
        // The text views are looked up again on every bind, since the holders do not cache them.
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        TextView priceText = (TextView) convertView.findViewById(R.id.tv_price);
        if (item instanceof PackageInfo) {
            PackageInfo info = (PackageInfo) item;
            nameText.setText(info.getTitle());
            priceText.setText(info.getIntegral() + "学金币");
        } else {
            // Every item that is not a PackageInfo is cast to unBuyPackage, so any other item type
            // would fail here.
            CheckOrderBean.unBuyPackage unBuyPackage = (CheckOrderBean.unBuyPackage) item;
            nameText.setText("");
            priceText.setText(unBuyPackage.getIntegral() + "学金币");
        }
        // Set on every bind, so a recycled check box never keeps another row's state.
        checkBox.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
        // The item is also stored under R.string.tag_key, apart from the holder kept in the
        // default tag.
        convertView.setTag(R.string.tag_key, item);
        return convertView;
    }

    public static class PackageInfoHolder {
        public CheckBox checkBox;

        PackageInfoHolder(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }

    public static class UnBuyPackageHolder {
        public CheckBox checkBox;

        UnBuyPackageHolder(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }
}
