/*
 * Builds a grid of recommended apps: onCreate reads three parallel string arrays (names,
 * categories, download URLs) from resources, attaches an AccumulatePointsAdapter to the
 * still-empty bean list, then loadAppItems drops one icon from the icon table and fills that list,
 * pairing entries by index. The adapter holds the same list object, so filling it and calling
 * notifyDataSetChanged is enough to show the items.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AccumulatePointsAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AccumulatePointBean;
import com.cybevel.cloudinstitute.databinding.AccumulatePointsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用推荐列表
 */
public class AccumulatePointsActivity extends DataBindingBaseActivity<AccumulatePointsBinding> {
    private AccumulatePointsAdapter adapter;
    private String[] appNames;
    private String[] downloadUrls;
    private String[] categoryNames;
    private List<AccumulatePointBean> beans = new ArrayList<>();
    /**
     * Icons are matched to apps purely by position, so after one icon is removed the remaining
     * order must line up with the order of the resource arrays.
     */
    private Integer[] iconIds = {R.drawable.ic_all, R.drawable.ic_psyc, R.drawable.ic_acco, R.drawable.ic_cpa,
            R.drawable.ic_tq, R.drawable.ic_cons, R.drawable.ic_md, R.drawable.ic_cd,
            R.drawable.ic_safb, R.drawable.ic_judi, R.drawable.ic_hr, R.drawable.ic_auto,R.drawable.ic_gse};

    /**
     * Resolves a drawable by name at run time; getIdentifier returns 0 when no drawable of that
     * name exists.
     */
    private int getDrawableId(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * 移除不需要显示的Icon
     */
    private void removeIcon(int removeId) {
        // Copies the icon table into a list so one element can be taken out; the id must be in the
        // table, since indexOf gives -1 for a missing id and remove(-1) throws.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            list.add(iconIds[i]);
        }
        list.remove(list.indexOf(removeId));   //去掉TQ的图标
        System.out.println();
        Integer[] newIconIds = list.toArray(new Integer[1]);  //移除TQ后的集合
        iconIds = newIconIds;   //重新给集合复制
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulate_points;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    public void loadAppItems() {
        //移除不需要显示的Icon
        String iconName = "ic_"+"TQ".toLowerCase();  //去掉TQ
        final int removeId = getDrawableId(mContext, iconName);
        removeIcon(removeId);

        // Each index i takes the name, category and URL at i plus the i-th remaining icon, so the
        // category and URL arrays must be at least as long as appNames, and appNames no longer
        // than the 12 icons left.
        for (int i = 0; i < appNames.length; i++) {
            AccumulatePointBean bean = new AccumulatePointBean(appNames[i], categoryNames[i], downloadUrls[i], iconIds[i]);
            beans.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应用推荐");

        appNames = getResources().getStringArray(R.array.app_name);
        categoryNames = getResources().getStringArray(R.array.category_name);
        downloadUrls = getResources().getStringArray(R.array.download_url);
        adapter = new AccumulatePointsAdapter(mContext, beans, R.layout.item_accmulatepoint);
        binding.gridAccumulatePoints.setAdapter(adapter);
        loadAppItems();
    }
}
