/*
 * Provides the tab views for an indicator pager and serves the fragments as its pages, one page
 * per item in the fragment list. Each tab's title is taken from the titles array at the same
 * index. Because getItemPosition returns POSITION_NONE, the pager treats every page as changed
 * whenever notifyDataSetChanged is called, so it rebuilds the pages.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;

import java.util.List;

public class InformationTabAdapter extends com.selrovan.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public String[] titles;
    public FragmentManager fragmentManager;
    private BaseFragment cachedFragment;
    public Context context;
    private List<BaseFragment> items;

    public InformationTabAdapter(FragmentManager fm, Context context, String[] titles, List<BaseFragment> fragmentItems) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        this.titles = titles;
        items = fragmentItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        // A new tab view is inflated only when there is no recycled view. The titles array needs
        // at least getCount() entries, or titles[position] throws.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.information_tab_top,parent,false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
        textView.setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (cachedFragment == null) {
            cachedFragment = items.get(position);
        }
        // The page always comes from the items list, whether or not the cached field was set.
        return items.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
