/*
 * Shows a discussion screen holding a single comment timeline page. onCreate sets the layout,
 * copies eight serializable objects from the launching Intent into fields, and then builds the
 * views. initViews hands those fields to TimelineCommentFragment.newInstance and puts the result
 * in the fragments list, which CoachPagerAdapter serves as the pager's only page. Tapping the back
 * image closes the activity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.fragment.TimelineCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP 私教讨论界面
 */

public class TestVipPrivateCoach extends BaseFragmentActivity {
    private Context context;

    private ImageView backButton;

    private ViewPager viewPager;

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private boolean loaded = false, pending = false;

    private Reading reading;

    private InputData inputData;


    private Estimate estimate;
    private Radioboxte radioBoxte;


    private Checkboxte checkBoxte;
    private CollectQuestion collectQuestion;
    private InformationData informationData;
    private PushBean pushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_private_coach);
        context = this;

        // The extras must be read before initViews, because the fragment is built from these
        // fields.
        readIntentExtras();

        initViews();
    }

    /**
     * 读取Fragment参数
     */
    private void readIntentExtras() {
        // The extra keys are case-sensitive and mixed: "InformationData" and "PushBean" are
        // capitalised while the others are lowercase, so callers must use exactly these strings.
        // Any missing extra leaves its field null.
        Intent intent = getIntent();
        reading = (Reading) intent.getSerializableExtra("reading");

        inputData = (InputData) intent.getSerializableExtra("inputdata");

        estimate= (Estimate) intent.getSerializableExtra("estimate");

        radioBoxte = (Radioboxte) intent.getSerializableExtra("radioboxte");

        checkBoxte = (Checkboxte) intent.getSerializableExtra("checkboxte");
        collectQuestion= (CollectQuestion) intent.getSerializableExtra("collectQuestion");
        informationData= (InformationData) intent.getSerializableExtra("InformationData");
        pushBean= (PushBean) intent.getSerializableExtra("PushBean");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_title1);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("讨论");

        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        findViewById(R.id.tv_right).setVisibility(View.GONE);

        // getItem indexes the fragments list directly, so the list must hold its single fragment
        // before the pager first asks for page 0.
        CoachPagerAdapter adapter = new CoachPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Every value read from the Intent is forwarded here, including any that were absent and
        // are therefore null.
        TimelineCommentFragment fragment = TimelineCommentFragment.newInstance(reading, inputData, estimate,
                radioBoxte, checkBoxte, collectQuestion, informationData, pushBean);
        fragments.add(fragment);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * The activity itself is registered as the back button's listener in initViews. Any other view
     * id falls through the switch and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
        }
    }

    /**
     * Pages come straight from the activity's fragments list, in list order.
     */
    public class CoachPagerAdapter extends FragmentPagerAdapter {
        public CoachPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With the count fixed at 1, the position is always 0. An empty list would make this
            // throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count is hard-coded rather than taken from fragments.size(), so any fragments
            // added later would never be shown.
            return 1;
        }
    }
}
