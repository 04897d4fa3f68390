/*
 * Supplies a list of fragments to a ViewPager by position, taking the page count from the list
 * size.
 */
package com.cybevel.yidian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cybevel.cloudinstitute.base.BaseFragment;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives zero pages and a null item instead of throwing.
        if (this.fragments != null) {
            return this.fragments.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        if (this.fragments != null) {
            return this.fragments.size();
        }

        return 0;
    }
}
