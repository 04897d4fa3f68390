/*
 * Shows a non-cancellable, centred red-envelope dialog whose texts and button actions depend on
 * the isAauthority state string and on mFlagRegist. setup reads both fields, so constructors set
 * them before calling it. Pressing the open button opens sign-in, claims through RedEnvelopModel,
 * starts Alipay authorization or closes, depending on that state. A successful claim plays the GIF
 * once, then dismisses, shows BigPackageGettingDialog and sends an APPWIDGET_UPDATE broadcast. The
 * failure codes 10004 and 10006 replace this dialog with a new instance in a different state.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.AuthCodeCallback;
import com.cybevel.cloudinstitute.data.RedPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopBinding;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.alipay.sdk.pay.demo.AuthUtils;

import de.greenrobot.event.EventBus;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class RedEnvelopDialog extends Dialog {
	/**
	 * Taken from the layout's image and paused on its first frame; it only plays after a
	 * successful claim resets it.
	 */
	private GifDrawable mGifDrawable;
	/**
	 * Set before the first claim request and never cleared, so one dialog instance sends at most
	 * one claim.
	 */
	private boolean isClick;
	private DialogRedEnvelopBinding mBinding;
	private Activity mContext;
	private WaitDialog mWaitDialog;
	private boolean mFlagRegist = false;
	/**
	 * Known values are authorized, unauthorized, haveFinished, nonAuth and nonSupport, plus
	 * answer_ variants of authorized, unauthorized and haveFinished.
	 */
	private String isAauthority = "authorized";
	/**
	 * Passed to RedEnvelopModel when claiming.
	 */
	private int mType = 1;

	public RedEnvelopDialog(@NonNull Activity context, @StyleRes int themeResId) {
		super(context, themeResId);
		mContext = context;
		setup();
	}

	public RedEnvelopDialog(@NonNull Activity context,Boolean flagRegist) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mFlagRegist = flagRegist;
		setup();
	}

	/**
	 * Skips setup, so mBinding and mGifDrawable stay null.
	 */
	protected RedEnvelopDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public RedEnvelopDialog(@NonNull Activity context) {
		this(context, R.style.MyDialogStyle);
	}

	public RedEnvelopDialog(Activity context,String ishave){
		// The chained constructor has already run setup with the default state; setup runs again
		// below so the content reflects ishave.
		this(context,R.style.MyDialogStyle);
		isAauthority = ishave;
		setup();
	}

	public RedEnvelopDialog(Activity context, String ishave, int type){
		this(context,R.style.MyDialogStyle);
		isAauthority = ishave;
		mType = type;
		setup();
	}

	public void setup() {
		mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_red_envelop, null, false);
		setContentView(mBinding.getRoot());
		// Back and outside touches are ignored, so the dialog closes only through the buttons or
		// after a claim finishes.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.CENTER;
		getWindow().setAttributes(layoutParams);
		// The cast requires the layout image to be a GifDrawable; one loop plus pause means reset
		// later plays it exactly once.
		mGifDrawable = (GifDrawable) mBinding.ivGif.getDrawable();
		mGifDrawable.setLoopCount(1);
		mGifDrawable.pause();

		// 修改显示
		if (isAauthority.equals("haveFinished")){
			mBinding.tvTitle.setText("今天的红包抢完了");
			mBinding.tvContent.setText("明天请早哦");
			mBinding.tvOpen.setTextColor(ResourceUtil.getColor(R.color.white));
			mBinding.tvOpen.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_grey));
		} else if (isAauthority.equals("answer_haveFinished")) {
			mBinding.tvTitle.setText("今天的红包抢完了");
			mBinding.tvContent.setText("手太慢了");
			mBinding.tvOpen.setTextColor(ResourceUtil.getColor(R.color.white));
			mBinding.tvOpen.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_grey));
		} else if (isAauthority.equals("nonSupport")) {
			mBinding.tvTitle.setText("系统提示");
			mBinding.tvContent.setText("不支持同一个支付宝绑定多个考霸联盟账号");
			mBinding.tvOpen.setText("我知道了");
		} else if(isAauthority.equals("nonAuth")) {
			mBinding.tvTitle.setText("系统提示");
			mBinding.tvContent.setText("请授权不同的支付宝账号");
			mBinding.tvOpen.setText("我知道了");
		} else if (isAauthority.equals("answer_authorized")) {
			mBinding.tvTitle.setText("恭 喜 您");
			mBinding.tvContent.setText("获得1个随机现金红包");
		} else if (isAauthority.equals("answer_unauthorized")) {
			mBinding.tvTitle.setText("恭 喜 您");
			mBinding.tvContent.setText("获得1个随机现金红包");
		}

		// In register mode the open button always leads to sign-in and the close icon is always
		// shown, whatever the state string says.
		if (mFlagRegist) {
			mBinding.tvOpen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, SigInActivity.class);
					mContext.startActivity(intent);
					dismiss();
				}
			});
			mBinding.ivClose.setVisibility(View.VISIBLE);
			mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		} else {
			// The user is read once when setup runs, not at click time; a successful claim uses
			// its id as part of a preference key.
			User user = BaseApplication.getInstance().getLoginUser();
			mBinding.tvOpen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isAauthority.equals("authorized") || isAauthority.equals("answer_authorized")) {
						if(!isClick) {
							isClick = true;
							getRedEnvelop(user);
						}
					} else if (isAauthority.equals("unauthorized") || isAauthority.equals("answer_unauthorized")) {
						getAuth();

					} else if (isAauthority.equals("haveFinished") || isAauthority.equals("answer_haveFinished")) {
						dismiss();
					} else if (isAauthority.equals("nonAuth")) {
						dismiss();
					} else if (isAauthority.equals("nonSupport")) {
						dismiss();
					}
				}
			});

			// Only these three states get a close icon; answer_haveFinished closes only through
			// the open button.
			if (isAauthority.equals("haveFinished") || isAauthority.equals("nonAuth") || isAauthority.equals("nonSupport")) {
				mBinding.ivClose.setVisibility(View.VISIBLE);
				mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			} else {
				mBinding.ivClose.setVisibility(View.GONE);
				mBinding.ivClose.setOnClickListener(null);
			}
		}
	}

	/**
	 * Clears the button text and shows the GIF while the request is pending; the GIF stays paused
	 * until a success response resets it.
	 */
	public void getRedEnvelop(final User user) {
		mBinding.tvOpen.setText("");
		mBinding.ivGif.setVisibility(View.VISIBLE);

		RedEnvelopModel mRedEnvelopModel = new RedEnvelopModel(mContext, mType, true);
		mRedEnvelopModel.getting(new HttpClient.ResponseListener<RedPackageIsGettingBean>() {
			@Override
			public void onResponse(final RedPackageIsGettingBean bean) {
				// Code 1 means success; the claimed flag is stored as soon as the response
				// arrives, before the animation ends.
				if (bean != null && bean.getCode() == 1) {
					// 领取成功
					mGifDrawable.reset();
					mGifDrawable.addAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationCompleted(int loopNumber) {
							// Waits 100 ms after the single loop, then dismisses, frees the GIF's
							// memory, shows the result dialog and broadcasts a TotalCountBean with
							// one system message.
							mBinding.ivGif.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(ContextUtil.isContextAlive(mContext)) {
										dismiss();
									}
									mGifDrawable.recycle();
									BigPackageGettingDialog.show(mContext, bean);
									//广播
									Intent intent=new Intent();
									intent.setAction("APPWIDGET_UPDATE");
									//存值
									TotalCountBean totalCountBean=new TotalCountBean();
									totalCountBean.setSysMsgCount(1);
									intent.putExtra("APPWIDGET_UPDATE", totalCountBean);
									mContext.sendBroadcast(intent);

								}
							}, 100);

						}
					});
					SpUtil.putBoolean(mContext, "BIG_IS_GET" + user.getId(), true);
				} else if (bean != null) {
					// For a non-success code, this instance closes. Code 10004 reopens a
					// haveFinished dialog matching the answer_ prefix, code 10006 opens nonAuth,
					// and other codes show a toast.
					mBinding.ivGif.post(new Runnable() {
						@Override
						public void run() {
							dismiss();
							if (bean != null && bean.getCode() == 10004) {
								if (ContextUtil.isContextAlive(mContext)) {
									// When code 10004 arrives in any other state, this dialog
									// simply closes with no follow-up.
									if (isAauthority.equals("authorized")) {
										new RedEnvelopDialog(mContext, "haveFinished").show();
									} else if (isAauthority.equals("answer_authorized")) {
										new RedEnvelopDialog(mContext, "answer_haveFinished").show();
									}
								}
							} else if (bean != null && bean.getCode() == 10006) {
								if (ContextUtil.isContextAlive(mContext)) {
									new RedEnvelopDialog(mContext, "nonAuth").show();
								}
							} else {
								ToastUtil.showFailToast(mContext, "领取失败！");
							}
						}
					});
				} else {
					// 领取失败，不存值
					if(ContextUtil.isContextAlive(mContext)) {
						dismiss();
					}
					ToastUtil.showFailToast(mContext, "领取失败！");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error also clears the on_the_same_day preference to an empty string.
				SpUtil.putString(mContext, "on_the_same_day", "");
				ToastUtil.showFailToast(mContext, "领取失败！");
				if(ContextUtil.isContextAlive(mContext)) {
					dismiss();
				}
			}
		});
	}

	public void getAuth() {
		// Closes first, so the authorization flow runs without this dialog on screen. A returned
		// auth code posts a LoginSuccessEvent and a DoExerciseEvent, and a failure does nothing.
		dismiss();
		new AuthUtils(mContext, true).authV2(new AuthCodeCallback() {
			@Override
			public void onShowAuthCode(String authCode) {
				EventBus.getDefault().post(new LoginSuccessEvent());
				EventBus.getDefault().post(new DoExerciseEvent(true, true));
			}

			@Override
			public void onFailed() {

			}
		});
	}

}
