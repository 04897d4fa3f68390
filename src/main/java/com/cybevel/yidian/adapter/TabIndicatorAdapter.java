/*
 * Pairs each fragment in the list with a tab header for an indicator pager: getCount and
 * getFragmentForPage read the fragment list, while getViewForTab inflates or reuses a tab view and
 * styles it with its title and the current size and color.
 */
package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.teacher.R;

import java.util.ArrayList;

/**
 * 顶部tab适配器
 */
public class TabIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private String[] tabTitles;
    private LayoutInflater inflater;
    /**
     * Tab text size in sp, applied on every bind.
     */
    private float textSize = 18;
    private int textColor = R.color.gray;

    public TabIndicatorAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragments, String[] tabTitles) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes a color resource id, since the value is later resolved through ResourceUtil.getColor;
     * only tabs bound after the call pick it up.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_tab_top, container, false);
        }
        TextView tv_tab_title = (TextView) convertView.findViewById(com.google.zxing.R.id.tab_text);
        // A title array shorter than the fragment list leaves the text untouched, so a reused view
        // keeps whatever it showed before.
        if (position < tabTitles.length) {
            tv_tab_title.setText(tabTitles[position]);
        }
        //字号和颜色
        tv_tab_title.setTextSize(textSize);// SP
        tv_tab_title.setTextColor(ResourceUtil.getColor(textColor));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // An empty list returns null instead of indexing into it.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }
}
