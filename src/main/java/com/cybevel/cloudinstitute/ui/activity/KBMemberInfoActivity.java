/*
 * Shows and edits the logged-in member's profile: avatar, nickname, gender, birthday, identity,
 * target college and major, and whether a default shipping address exists. onCreate registers with
 * EventBus, builds the models and the avatar option dialog, lays out the views and then requests
 * the profile, whose success callback fills the views and sets userInfoLoaded. Edits come back
 * through several paths: onActivityResult (request code 0 from the name, gender and identity
 * pages, 188 for a picked image), EventBus events for college/major and phone changes, and the
 * birthday picker callback. Server updates go through memberInfoModel with sex and identity sent
 * as -1, and on destroy a loaded profile's displayed texts are written back into the cached login
 * user.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.ModifyUserHeaderSuccessEvent;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.analysis.PaymentTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 会员信息编辑页面
 */
public class KBMemberInfoActivity extends BaseActivity {
	private ImageView avatarView;//用户头像
	private TextView nameView;//用户名
	private TextView genderView;//性别
	private TextView birthdayView;//生日
	private TextView identityView;//身份
	private TextView collegeView;//院校
	private TextView majorView;//专业
	private RelativeLayout majorLayout;//专业框，有专业才显示
	private TextView addressView;//收货地址

	/**
	 * Bottom dialog opened from both the avatar image and the avatar row; initCameraAndPhotoCrop
	 * receives this activity so image choices can be delivered back to it.
	 */
	private QuickOptionDialog1 optionDialog;

	private UploadImgModel uploadImgModel;
	private MemberInfoModel memberInfoModel;
	private UserInfoModel userInfoModel;

	/**
	 * Set from the server value in showUserInfo, with ApiUrls.baseUrl prepended for local API
	 * paths, or by saveImageUrl after an upload. It is what updateAvatar sends and what
	 * saveUserLocally stores when not blank.
	 */
	private String avatarUrl;//头像地址

    /**
     * Last known college, passed to ChooseMajorActivity as "college_name" when not blank and
     * replaced whenever a CollegeAndMajorChangeEvent carries a stored college.
     */
    private String collegeName;

    private User currentUser;

    /**
     * Request code for the name, gender and identity pages; onActivityResult compares the request
     * code with the literal 0, so both must stay equal.
     */
    private final int initialFlag = 0;
	private int type = 0;

	/**
	 * True only after a successful profile load. It gates the save in onDestroy so a screen whose
	 * load failed or never returned does not overwrite the cached user with placeholder texts such
	 * as today's date.
	 */
	private boolean userInfoLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerEventBus();
		readIntentType();
		setContentView(R.layout.activity_kb_memberinfo);
		getWindow().setBackgroundDrawable(null);
		// Models are created before initViews because initViews ends by calling loadUserInfo,
		// which needs userInfoModel.
		initModels();
		initDialog();//初始化相关供裁剪的Dialog
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing opened here is closed in onPause under the same page name.
		MobclickAgent.onPageStart("MemberInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MemberInfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Saving runs first, while the views still hold the texts it copies.
		if (userInfoLoaded) {
			saveUser();
		}
		unregisterEventBus();
		// Cancels requests issued under this tag, which is the tag the getUserInfo and updateUser
		// calls here use.
		HttpClient.cancelRequests("MemberInfoActivity");
		super.onDestroy();
	}

	/**
	 * 注册事件
	 */
	private void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	/**
	 * 取消事件
	 */
	private void unregisterEventBus() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化供裁剪的Dialog
	 */
	private void initDialog() {
		optionDialog = new QuickOptionDialog1(this);
		//初始化相机、选择图片和裁剪
		optionDialog.initCameraAndPhotoCrop(this);
	}

	/**
	 * 初始化model
	 */
	private void initModels() {
		uploadImgModel = new UploadImgModel(this);
        memberInfoModel = new MemberInfoModel();
		userInfoModel = new UserInfoModel(this);
	}

	private void initViews() {
		ImageView backView = (ImageView) findViewById(R.id.login1_back);
		backView.setOnClickListener(this);
        //获得系统时间
        Calendar calendar= Calendar.getInstance();
        // Calendar months are 0-based, so the formatted placeholder below adds 1.
        int year = calendar.get(Calendar.YEAR);//获得年
        int month = calendar.get(Calendar.MONTH);//获得月
        int day = calendar.get(Calendar.DAY_OF_MONTH);//获得日

		//修改头像
		avatarView = (ImageView) findViewById(R.id.av_memberinfo);
		avatarView.setOnClickListener(this);

		//用户账号信息：用户名、性别、生日
		nameView = (TextView) findViewById(R.id.tv_memberinfo_name);
		genderView = (TextView) findViewById(R.id.tv_memberinfo_gender);
        birthdayView = (TextView) findViewById(R.id.tv_memberinfo_brithday);

		//剥离出的几个item的点击事件 改变TextView的颜色
		identityView = (TextView) findViewById(R.id.tv_memberinfo_identity);
		addressView = (TextView) findViewById(R.id.tv_memberinfo_address);

		//每个item的整体，都给点击事件
		RelativeLayout layoutAvatar = (RelativeLayout) findViewById(R.id.rl_memberinfo_avater);
		RelativeLayout layoutName = (RelativeLayout) findViewById(R.id.rl_memberinfo_name);
		RelativeLayout layoutGender = (RelativeLayout) findViewById(R.id.rl_memberinfo_gender);
		RelativeLayout layoutBirthday = (RelativeLayout) findViewById(R.id.rl_memberinfo_brithday);
		RelativeLayout layoutAddress = (RelativeLayout) findViewById(R.id.rl_memberinfo_address);
        RelativeLayout layoutCollege = (RelativeLayout) findViewById(R.id.includeCollege);
        layoutCollege.setOnClickListener(this);
        majorLayout = (RelativeLayout) findViewById(R.id.includeMajor);
        majorLayout.setOnClickListener(this);
        collegeView = (TextView) layoutCollege.findViewById(R.id.tvContent);
        TextView tvCollege = (TextView) layoutCollege.findViewById(R.id.tvNickName);
        tvCollege.setText("报考院校");
        collegeView.setText("请选择");
        majorView = (TextView) majorLayout.findViewById(R.id.tvContent);
        TextView tvMajor = (TextView) majorLayout.findViewById(R.id.tvNickName);
        tvMajor.setText("专业");
		RelativeLayout layoutIdentity = (RelativeLayout) findViewById(R.id.rl_memberinfo_identity);

		layoutName.setOnClickListener(this);
		layoutGender.setOnClickListener(this);
		layoutBirthday.setOnClickListener(this);
		layoutAvatar.setOnClickListener(this);

		layoutAddress.setOnClickListener(this);
		layoutIdentity.setOnClickListener(this);

        currentUser = BaseApplication.getInstance().getLoginUser();

        // Produces an unpadded year-month-day string for today, shown only until showUserInfo
        // replaces it with the server birthday or the prompt.
        String data = String.format("%d-%d-%d", year, month + 1, day);

        birthdayView.setText(data);

        currentUser.isIs_phd();
		// Called last so every view field is bound before the callback can fill them.
		loadUserInfo();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// The tag passed here is the one cancelled in onDestroy.
		userInfoModel.getUserInfo(initialFlag, "MemberInfoActivity", getUserInfoListener);
	}

	/**
	 * 从服务器获取用户信息
	 */
	private UserInfoModel.GetUserInfoListener getUserInfoListener = new UserInfoModel.GetUserInfoListener() {
		@Override
		public void getUserInfoSuccess(UserInfo bean) {
			// Set even when the response has no user, so onDestroy will still save the texts
			// currently shown.
			userInfoLoaded = true;
			User user = bean.getUser();
			if (user != null) {
				showUserInfo(user);
			}
		}

		@Override
		public void getUserInfoFailure() {
			// Views keep their defaults, and the save on destroy is disabled.
			userInfoLoaded = false;
		}
	};

	/**
	 * Fills each row from the server user. A known value is drawn in c_grey_16, while a blank or
	 * unrecognised one shows the "请选择" prompt in timeline_blue, which the save and edit paths read
	 * back as text.
	 */
	protected void showUserInfo(User user) {
		String avatar = user.getAvatar();
		//头像
		if (!StringUtils2.isBlank(avatar)) {
			// Relative API paths get ApiUrls.baseUrl prepended so the image loader receives a full
			// address; other values are used as given.
			if (StringUtils2.isLocalApiPath(avatar)) {
				avatarUrl = ApiUrls.baseUrl + avatar;
			} else {
				avatarUrl = avatar;
			}
			//Glide加载头像
			ImageLoader.load(this, avatarUrl, avatarView);
		}

		//用户名
		String name = user.getNick_name();
		if (!StringUtils2.isBlank(name)) {
			nameView.setText(name);
		}

        //college
        collegeName = user.getCollege_name();
        if(!StringUtils2.isBlank(collegeName)){
            collegeView.setText(collegeName);
            collegeView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        }else{
            collegeView.setText("请选择");
            collegeView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
        }

        //major
        String majorName = user.getMajor_name();
        // The major row is hidden entirely when there is no major and is shown again by a
        // college/major change event that carries one.
        if(!StringUtils2.isBlank(majorName)){
            majorLayout.setVisibility(View.VISIBLE);
            majorView.setText(majorName);
            majorView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        }else{
            majorLayout.setVisibility(View.GONE);
            majorView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
        }

		//性别
		int gender = user.getSex();
		genderView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
		switch (gender) {
			case 0:
				genderView.setText("女");
				break;
			case 1:
				genderView.setText("男");
				break;
			default:
				genderView.setText("请选择");
				genderView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
				break;
		}

		//身份
		int status = user.getIdentity_type();
		identityView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
		switch (status) {
			case 1:
				identityView.setText("学生");
				break;
			case 2:
				identityView.setText("老师");
				break;
			case 3:
				identityView.setText("上班族");
				break;
			case 4:
				identityView.setText("自由职业");
				break;
			case 5:
				identityView.setText("其他");
				break;
			default:
				identityView.setText("请选择");
				identityView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
				break;
		}

		//日期
		String birthday = user.getBirthday();
		if (!StringUtils2.isBlank(birthday)) {
			if (birthday.equals("1111-11-11")) {
				birthdayView.setText("请选择");
                birthdayView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
            } else {
				// Keeps only the date part when the server value also has a time, e.g. "1990-05-02
				// 00:00:00" becomes "1990-05-02".
				String[] birArr = birthday.split(" ");
				birthdayView.setText(birArr[0]);
                birthdayView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
            }
		} else {
			// A blank birthday is not set either: the prompt replaces today's placeholder date.
			birthdayView.setText("请选择");
			birthdayView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
		}

		//是否有默认收货地址
		boolean hasAddress = user.isHasAddress();
		// With a default address on file the hint text is hidden; without one it shows "请填写" as a
		// prompt.
		if (hasAddress) {
			addressView.setVisibility(View.GONE);
		} else {
			addressView.setVisibility(View.VISIBLE);
            addressView.setText("请填写");
			addressView.setTextColor(ResourceUtil.getColor(R.color.timeline_blue));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.av_memberinfo:
				//显示底部弹出框
				optionDialog.show();
				break;
			case R.id.rl_memberinfo_avater:
				//头像
				optionDialog.show();
                break;
            case R.id.rl_memberinfo_name:
                //修改名称
                modifyName();
				break;
			case R.id.rl_memberinfo_gender:
				//修改性别
				openModifyPage("modifyGender");
				break;
			case R.id.rl_memberinfo_brithday:
				showBirthdayPicker();
				break;
			case R.id.rl_memberinfo_identity:
				openModifyPage("modifyIdentity");
                break;
            case R.id.rl_memberinfo_cipher:
                modifyPhone();
                break;
            case R.id.rl_memberinfo_address:
                openAddressManager();
                break;
            case R.id.login1_back:
                finish();
                break;
            case R.id.includeCollege:
                //点击学校，跳转到学校Activity
                Intent intent=new Intent(this,ChooseSignUpSchoolActivity.class);
                intent.putExtra("schoolHasHeader",false);
                intent.putExtra("isFinish",false);
                startActivity(intent);
                break;
            case R.id.includeMajor:
                Intent intent1=new Intent(this,ChooseMajorActivity.class);
                intent1.putExtra("schoolHasHeader",false);
                if(!StringUtils2.isBlank(collegeName)){
                    intent1.putExtra("college_name",collegeName);
                }
                startActivity(intent1);
                break;
        }
    }

    /**
     * 显示出生日期选择器
     */
    private void showBirthdayPicker() {
        // The picker allows years from 1900 to 2110. Choosing a date sends it to the server and
        // shows it at once.
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(KBMemberInfoActivity.this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0f));
        picker.setRangeEnd(2110, 12, 31);//设置最大竖向范围
        picker.setRangeStart(1900, 1, 1);//设置竖向时间范围
        picker.setSelectedItem(2018, 9, 20);//设置默认显示
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Month and day are not zero-padded, so a single-digit month yields a shorter string
            // than the server format shown in showUserInfo.
            String birthday = year + "-" + month + "-" + day;
            DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
            deliverUpdateUser.setBirthday(birthday);
            //-1表示性别和身份不参与修改
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(-1);
            if ("TQ".equals("GSE")) {
                PaymentTracker.reportEvent("xiaoxi_personaldata_birthday_save_click");
            } else {
                PaymentTracker.reportEvent("kb_personaldata_birthday_save_click");
            }
            memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
            // The view is updated before the server answers, so even after a failed update it
            // shows the new date, and saveUserLocally will cache it on destroy.
            birthdayView.setText(birthday);
            birthdayView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
        });
        picker.show();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && data != null) {
			//修改信息跳转的Activity
			Bundle mbundle = data.getExtras();
			if(mbundle!=null){
				switch (resultCode) {
					case 200://性别
						String gender = (String) mbundle.get("modifyGender");
						if (!StringUtils2.isBlank(gender)) {
							genderView.setText(gender);
							genderView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
						}
						break;
					case 300://用户名
						String name = (String) mbundle.get("name");
						// The name page may also return a Base, which triggers the upgrade dialog.
						Base pojoInfo=(Base) mbundle.getSerializable("Base");
						if(pojoInfo!=null){
							UpgradeDialogHelper.showUpgradeDialog(mContext, pojoInfo);
						}
						if (!StringUtils2.isBlank(name)) {
							nameView.setText(name);
						}
						break;
					case 400://身份
						// The identity page returns its label under the same "modifyGender" key as
						// the gender page.
						String gender1 = (String) mbundle.get("modifyGender");
						if (!StringUtils2.isBlank(gender1)) {
							identityView.setText(gender1);
							identityView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
						}
						break;

				}
			}
		}
		if (resultCode == RESULT_OK && requestCode == 188) {
			if ("TQ".equals("GSE")) {
				PaymentTracker.reportEvent("xiaoxi_personaldata_img_save_click");
			} else {
				PaymentTracker.reportEvent("kb_personaldata_img_save_click");
			}
			// 图片、视频、音频选择结果回调
			ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
			if (selectList != null && selectList.size() > 0) {
				LocalMedia headLocalMedia = selectList.get(0);
				// The compressed local file is shown immediately, before the upload finishes.
				ImageLoader.load(this, headLocalMedia.getCompressPath(), avatarView);
				//上传图片并修改头像URL
				uploadHeaderImage(headLocalMedia);
			}

		}
	}

	/**
	 * 选择院校或专业后刷新
	 */
	public void onEventMainThread(CollegeAndMajorChangeEvent event) {
		if (event != null) {
            String college = SpUtil.getString(this, "college_name");
            String major = SpUtil.getString(this, "majorName");
            DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
            //-1表示性别和身份不参与修改
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(-1);
            if (!StringUtils2.isBlank(college)) {
                if ("TQ".equals("GSE")) {
                    PaymentTracker.reportEvent("xiaoxi_personaldata_school_save_click");
                } else {
                    PaymentTracker.reportEvent("kb_personaldata_school_save_click");
                }
                collegeView.setText(college);
                collegeView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
                collegeName=college;
                deliverUpdateUser.setCollegeName(college);
            }
            if (!StringUtils2.isBlank(major)) {
                if ("TQ".equals("GSE")) {
                    PaymentTracker.reportEvent("xiaoxi_personaldata_major_save_click");
                } else {
                    PaymentTracker.reportEvent("kb_personaldata_major_save_click");
                }
                majorLayout.setVisibility(View.VISIBLE);
                majorView.setText(major);
                majorView.setTextColor(ResourceUtil.getColor(R.color.c_grey_16));
                deliverUpdateUser.setMajorName(major);
                // The request goes out only inside the major branch; it also carries the college
                // when one is stored.
                memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
            } else {
                majorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 手机号修改成功的回调
	 */
	public void onEventMainThread(AssociatedPhoneEvent event) {
		if (event != null) {
            int type = event.getType();
            //修改手机号码
            if (type == 5) {
                //前往重新绑定
                Intent intent = new Intent(mContext, RetrievePassword.class);
                intent.putExtra("PasswordService", 0);
                startActivity(intent);
                finish();
			}
		}
	}

	/**
	 * 上传头像图片
	 * @param media 用户选取或拍照图片的基本信息
	 */
	private void uploadHeaderImage(LocalMedia media) {
		showWaitDialog("正在修改头像...");
		File imgFile = UploadImgModel.createImgFile(media);
		uploadImgModel.uploadHeaderImg(imgFile, uploadImgListener);
	}

	/**
	 * 上传头像图片的回调接口
	 */
	private UploadImgModel.UploadImgListener uploadImgListener = new UploadImgModel.UploadImgListener() {
		@Override
		public void uploadImgSuccess(String headImgPath, String data) {
			hideWaitDialog();
			saveImageUrl(data);//对应的相对路径
			updateAvatar(avatarUrl);
		}

		@Override
		public void uploadImgFailure() {
			hideWaitDialog();
			ToastUtil.showFailToast(mContext, "修改失败，请稍后重试！");
		}
	};

	/**
	 * 更新头像在服务器端
	 */
	protected void updateAvatar(String url) {
		showWaitDialog("正在修改头像...");
		DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
		deliverUpdateUser.setAvatar(url);
		//-1表示性别和身份不参与修改
		deliverUpdateUser.setSex(-1);
		deliverUpdateUser.setIdentityType(-1);
		memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
	}

	/**
	 * 修改用户名
	 */
	private void modifyName() {
        Intent intent = new Intent(mContext, ModifyNameActivity.class);
        intent.putExtra("name", nameView.getText().toString().trim());
        startActivityForResult(intent, initialFlag);
	}

	/**
	 * 打开其他修改页面
	 */
	private void openModifyPage(String title) {
		Intent intent = new Intent(mContext, ModifyGenderActivity.class);
		switch (title) {
			case "modifyGender":
				intent.putExtra("gender", genderView.getText().toString().trim());
				break;
			case "modifyIdentity":
				intent.putExtra("gender", identityView.getText().toString().trim());
				break;
		}
		intent.putExtra("titleName", title);
		startActivityForResult(intent, initialFlag);

	}

	/**
	 * 修改手机号码
	 */
	private void modifyPhone() {
		// 判断是修改还是绑定
		BaseApplication app = BaseApplication.getInstance();
		User user = app.getLoginUser();
		String phone = user.getMobile();
		//已经绑定
		if (!StringUtils2.isBlank(phone)) {
			Intent intent = new Intent(mContext, RetrievePassword.class);
			intent.putExtra("PasswordService", 0);
			startActivity(intent);
			finish();
		} else {
			// 没有绑定跳转到绑定手机的方法
			Intent intent = new Intent(mContext, AssociatedPhoneActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
		}
	}

	/**
	 * 跳转到修改地址页面
	 */
	private void openAddressManager() {
		startActivity(new Intent(mContext, ManageAddressActivity.class));
	}

	/**
	 * 更新性别，用户名在服务器端
	 */
	private MemberInfoModel.UpdateUserListener updateUserListener = new MemberInfoModel.UpdateUserListener() {
		@Override
		public void updateUserSuccess(Base bean) {
			hideWaitDialog();
			ToastUtil.showExperienceToast(mContext, "修改成功！", bean);
			//修改头像后，修改页面
			EventBus.getDefault().post(new ModifyUserHeaderSuccessEvent());
			if(bean.getIsUpgrade()==1){
				UpgradeDialogHelper.showUpgradeDialog(KBMemberInfoActivity.this,bean);
			}
		}

		@Override
		public void updateUserFailure() {
			hideWaitDialog();
			ToastUtil.showFailToast(mContext, "修改失败，请稍后重试！");
		}
	};

	/**
	 * 页面销毁时保存用户信息
	 */
	private void saveUser() {
		saveUserLocally();
	}

	/**
	 * 保存用户信息到本地
	 */
	private void saveUserLocally() {
		BaseApplication app = BaseApplication.getInstance();
		User user = app.getLoginUser();
		if (user == null) {
			return;
		}
		user.setNick_name(nameView.getText().toString().trim());
        // The "请选择" prompt is saved as the unset birthday "1111-11-11", not as a date.
        user.setBirthday("请选择".equals(birthdayView.getText().toString().trim()) ? "1111-11-11" : birthdayView.getText().toString().trim());
		// A blank avatarUrl leaves the cached avatar unchanged.
		if (!StringUtils2.isBlank(avatarUrl)) {
			user.setAvatar(avatarUrl);
		}
		// "男" is saved as sex 1 and "女" as 0; any other text, including the "请选择" prompt, is
		// saved as -1 (unset).
		user.setSex("男".equals(genderView.getText().toString().trim()) ? 1 : "女".equals(genderView.getText().toString().trim()) ? 0 : -1);
		BaseApplication.getInstance().saveUser(user);
	}

	/**
	 * Builds the full image address for SpUtil key "dataImagUrl", while avatarUrl gets the same
	 * string without ApiUrls.baseUrl. That host-less form is the one sent to the server and cached
	 * on the user.
	 */
	private void saveImageUrl(String data) {
		String fullUrl = ApiUrls.baseUrl + ApiUrls.wxReviewUrl + ApiUrls.pathQueryParam + data;
		avatarUrl = ApiUrls.wxReviewUrl + ApiUrls.pathQueryParam + data;
		SpUtil.putString(mContext, "dataImagUrl", fullUrl);
	}


	/**
	 * Defaults to 0 when the intent has no "type" extra.
	 */
	public void readIntentType(){
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
	}

}
