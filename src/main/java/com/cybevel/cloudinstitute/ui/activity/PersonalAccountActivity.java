/*
 * Data-binding version of the account screen: two pages, earnings then consumption, in a
 * ViewPager, with a RadioGroup used as the tab bar. The layout id and full-screen flag reach
 * DataBindingBaseActivity through getLayoutId and isFullScreen. initViews runs after
 * super.onCreate because it uses binding. The radio group and pager are synced both ways: checking
 * a button moves the pager, and selecting a page checks the matching button.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.AccountTabsBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.ui.fragment.EarningsLogFragment;
import com.cybevel.cloudinstitute.ui.fragment.OrderHistoryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalAccountActivity extends DataBindingBaseActivity<AccountTabsBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_account_new;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        binding.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EarningsLogFragment allFragment = new EarningsLogFragment();
        OrderHistoryFragment noneFragment = new OrderHistoryFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(noneFragment);
        // Page 0 is the earnings list and page 1 the order history; the indexes in both listeners
        // below depend on this order.
        binding.accountPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // When onPageSelected checks a button, this sets the pager to the page it
                    // already shows.
                    case R.id.rbt_all:
                        binding.accountPager.setCurrentItem(0);
                        break;
                    case R.id.rbt_none:
                        binding.accountPager.setCurrentItem(1);
                        break;
                }
            }
        });
        binding.accountPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String, String> map = new HashMap<>();
                switch (position){
                    case 0:
                        // The first two children of radioGroup must be RadioButtons in page order,
                        // or these casts fail.
                        RadioButton radioButton = (RadioButton) binding.radioGroup.getChildAt(0);
                        radioButton.setChecked(true);
                        break;
                    case 1:
                        RadioButton radioButton1 = (RadioButton) binding.radioGroup.getChildAt(1);
                        radioButton1.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((RadioButton)binding.radioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Serves pages from a fixed list passed in by the activity; getCount is the list size, so
     * positions run 0 to size minus one.
     */
    class FragmentListAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fragmentManager, List<Fragment> fragments){
            super(fragmentManager);
            this.fragments = fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
