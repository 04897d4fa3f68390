/*
 * Single-page goods market screen. onCreate sets up the title bar and then places one
 * GoodsListFragment into fl_content. The menu button shows a GoodsListPopupWindow that also
 * receives this activity, and onClick opens the sold, bought or publish screens for the matching
 * ids. Those three, and the backButton binding that opens PostTradeActivity, need a logged-in user
 * and send anyone else to sign-in. relativeContainer opens GoodsSearchActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBaseBinding;
import com.cybevel.cloudinstitute.ui.fragment.GoodsListFragment;
import com.cybevel.cloudinstitute.view.GoodsListPopupWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

public class GoodsListNewActivity extends DataBindingBaseActivity<SchoolSearchBaseBinding> {
    private TitleBar titleBar5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        initTitleBar();
        initFragment();
    }

    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_content before adding the new one, so running
        // onCreate again leaves one list fragment instead of stacking them.
        transaction.replace(R.id.fl_content, new GoodsListFragment());
        transaction.commit();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        titleBar5 = getTitleBar();
        titleBar5.setTitle("");
        titleBar5.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar5.getIndexView().setVisibility(View.VISIBLE);
        titleBar5.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                // The popup is local to this listener, so onClick has no reference with which to
                // dismiss it.
                GoodsListPopupWindow popupWindow = new GoodsListPopupWindow(GoodsListNewActivity.this, GoodsListNewActivity.this);
                // Both offsets are converted from dp: none horizontally and 50 dp down from the
                // right-top anchor.
                int offsetX = ScreenUtils.dpToPx(0.0F);
                int offsetY = ScreenUtils.dpToPx(50.0F);
                popupWindow.showAtLocation(titleBar5.getIndexView(), Gravity.RIGHT|Gravity.TOP, offsetX, offsetY);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked on each tap; a logged-out user goes to sign-in instead of the
                // post screen.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(GoodsListNewActivity.this, PostTradeActivity.class);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(GoodsListNewActivity.this);
                }
            }
        });
        binding.relativeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsListNewActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read once per click and shared by the three popup cases.
        boolean isLogin = BaseApplication.getInstance().isLoggedIn();
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tv_soldgoods:
                // Logged-out path for each popup item: toast, sign-in screen, and return without
                // opening the target.
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    return;
                }
                startActivity(new Intent(activity, SoldGoodsActivity.class));
                break;
            case R.id.tv_bought:
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    return;
                }
                startActivity(new Intent(activity, BoughtGoodsListActivity.class));
                break;
            case R.id.tv_publish_data_list:
                if (!isLogin) {
                    ToastUtil.showToastById(activity, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(activity);
                    return;
                }
                // With a login, the publish item opens PublishGoodsActivity.
                startActivity(new Intent(activity, PublishGoodsActivity.class));
                break;
            default:
                break;
        }

    }
}
