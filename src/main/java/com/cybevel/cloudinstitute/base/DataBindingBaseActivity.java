/*
 * Builds the screen's view through data binding, putting the bound root under a title bar unless
 * the screen is full screen, and looks up the title bar on first use for setTitle. exitApp calls
 * the start tracker and, only when reboot is true, ends a cached process and then its own.
 */
package com.cybevel.cloudinstitute.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.cybevel.analytics.servicemanager.AnalyticsServiceManager;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analysis.AppStartTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

public abstract class DataBindingBaseActivity<T extends ViewDataBinding> extends BaseFragmentActivity {

	private TitleBar titleBar;
	public T binding;
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent and not attached, so the root can be wrapped before
		// setContentView.
		binding = DataBindingUtil.inflate(getLayoutInflater(), getActivityName(), null, false);
		rootView = isFullScreen() ? binding.getRoot() : TitleBarUtil.wrapWithTitleBar(binding.getRoot());
		setContentView(rootView);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (getTitleBar() != null) {
			getTitleBar().setTitle(title);
		} else {
			super.setTitle(title);
		}
	}

	public TitleBar getTitleBar() {
		// Cached after the first non-null lookup; a null result is looked up again on the next
		// call.
		if (titleBar == null) {
			titleBar = TitleBarUtil.getTitleBar(this);
		}
		return titleBar;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Some screens name their layout hook getLayoutId instead.
	 */
	protected int getActivityName() {
		// Defaults to getLayoutId, so a subclass may override either hook.
		return getLayoutId();
	}

	protected boolean isFullScreen() {
		return false;
	}

	public void exitApp(boolean reboot) {
		AppStartTracker.reportAppStart();
		if (!reboot) {
			return;
		}
		try {
			// kill the analytics process whose id was stored in the cache
			int pid = Integer.parseInt(CacheManager.get(this).getAsString("AnalyticsProcessId"));
			android.os.Process.killProcess(pid);
		} catch (Exception e) {

		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		MobclickAgent.onKillProcess(this);

		AnalyticsServiceManager.shutdown();
	}
}
