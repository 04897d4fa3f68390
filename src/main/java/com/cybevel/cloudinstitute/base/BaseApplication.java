/*
 * Process-wide singleton that sets up shared libraries in onCreate and then exposes the login
 * state, the stored user and the chosen categories to the rest of the app through getInstance().
 * The login flag lives only in memory and is rebuilt at start-up from the uid that UserPrefs
 * holds. The user record itself is read from and written to UserPrefs on each call, with no copy
 * kept here. Each category getter reads SpUtil under a fixed key and each setter writes it. The
 * Volley queue and the Tencent instance are each built on first request and then reused.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cybevel.analytics.servicemanager.AnalyticsServiceManager;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.model.UMMessageModel;
import com.cybevel.cloudinstitute2.common.CommonModule;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

/**
 * 全局应用程序类：保存登录用户和所选类目，提供Volley请求队列
 * <p>
 * The user is kept by UserPrefs (PreferenceStore file), the category choice in SpUtil.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; getAppContext and getContext dereference it, so they must not be called
     * before the application object has been created.
     */
    private static BaseApplication instance;
    /**
     * Static, so every caller shares one queue; getRequestQueue builds it lazily.
     */
    private static RequestQueue requestQueue;

    /**
     * In-memory only: setLoggedIn writes nothing to UserPrefs, so after a restart the value comes
     * again from the stored uid in onCreate.
     */
    private boolean login;
    private boolean justRegistered;
    private boolean guideShown;
    private Tencent tencent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library set-up below, so the static accessors already work for
        // anything that runs during it.
        instance = this;
        CommonModule.init(this, new String[0]);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The analytics sender is looked up through the service manager; SplashActivity starts
        // the analytics service that publishes it.
        AnalyticsServiceManager.initialize(this);
        new UMMessageModel().init();
        // A stored uid means the user logged in before and did not log out.
        login = getUserId() > 0;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static RequestQueue getRequestQueue() {
        // The first call builds the queue from the application context rather than from a page;
        // later calls return the same object.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getAppContext());
        }
        return requestQueue;
    }

    //-------------------------------用户--------------------------------

    public boolean isLoggedIn() {
        return login;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void setLoggedIn(boolean login) {
        this.login = login;
    }

    /**
     * 0 when no user is stored.
     */
    public int getUserId() {
        // The stored uid text is parsed with 0 as the default; onCreate counts only values above 0
        // as logged in, so 0 or a negative id means logged out.
        return StringUtils2.parseIntOrDefault(UserPrefs.getInstance().getProperty("user.uid"), 0);
    }

    /**
     * Alias of getUserId, as is getLoginUid below.
     */
    public int getUid() {
        return getUserId();
    }

    public int getLoginUid() {
        return getUserId();
    }

    /**
     * Not named getUser: ContextWrapper already has getUser() returning UserHandle.
     */
    public User getLoginUser() {
        return UserPrefs.getInstance().getUser();
    }

    /**
     * 登录后保存用户，包括uid和会员标记
     */
    public void updateUser(User user) {
        UserPrefs.getInstance().saveUserFull(user);
    }

    /**
     * 修改资料后保存用户，uid和会员标记不变
     */
    public void saveUser(User user) {
        UserPrefs.getInstance().saveUser(user);
    }

    /**
     * Drops the stored user and the in-memory flag together, whereas setLoggedIn(false) leaves the
     * stored user in place.
     */
    public void clearUser() {
        UserPrefs.getInstance().clearUser();
        login = false;
    }

    public void logout() {
        clearUser();
        // Posted after clearUser, so subscribers to LogoutSuccessEvent already see isLoggedIn()
        // return false.
        EventBus.getDefault().post(new LogoutSuccessEvent());
    }

    public boolean isVip() {
        // Any level of 1 or more counts as VIP, e.g. 2 gives true and 0 gives false; the user is
        // read again from UserPrefs on each call.
        return getLoginUser().getIsVip() >= 1;
    }

    public void setJustRegistered(boolean justRegistered) {
        this.justRegistered = justRegistered;
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    public Tencent getTencent() {
        // Created on the first call with this application as context, then reused for the life of
        // the process.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return tencent;
    }

    //-------------------------------类目--------------------------------

    public int getCategoryId() {
        // Category values are not cached here: each getter reads SpUtil and each setter writes it,
        // under the key shown.
        return SpUtil.getInt(this, "category_id");
    }

    public void setCategoryId(int categoryId) {
        SpUtil.putInt(this, "category_id", categoryId);
    }

    public String getCategoryName() {
        return SpUtil.getString(this, "category_name");
    }

    public void setCategoryName(String categoryName) {
        SpUtil.putString(this, "category_name", categoryName);
    }

    public int getMainCategoryId() {
        return SpUtil.getInt(this, "main_category_id");
    }

    public void setMainCategoryId(int mainCategoryId) {
        SpUtil.putInt(this, "main_category_id", mainCategoryId);
    }

    public String getMainCategoryName() {
        return SpUtil.getString(this, "main_category_name");
    }

    public void setMainCategoryName(String mainCategoryName) {
        SpUtil.putString(this, "main_category_name", mainCategoryName);
    }

    public boolean isMultiple() {
        // Falls back to false when nothing has been stored under "is_multiple".
        return SpUtil.getBoolean(this, "is_multiple", false);
    }

    public void setMultiple(boolean multiple) {
        SpUtil.putBoolean(this, "is_multiple", multiple);
    }

    /**
     * 保存一级、二级类目名称；"seletecd_category" is the pair that the purchase statistics send.
     */
    public void saveCategories(String firstCategory, String secondCategory) {
        SpUtil.putString(this, "first_category", firstCategory);
        SpUtil.putString(this, "second_category", secondCategory);
        // Joined with the ideographic comma, e.g. "A" and "B" are stored as "A、B"; the two parts
        // are also stored separately, so getFirstCategory and getSecondCategory need no splitting.
        SpUtil.putString(this, "seletecd_category", firstCategory + "、" + secondCategory);
    }

    public String getFirstCategory() {
        return SpUtil.getString(this, "first_category");
    }

    public String getSecondCategory() {
        return SpUtil.getString(this, "second_category");
    }

    /**
     * Same value as getSecondCategory, read from the "second_category" key.
     */
    public String getSubCategoryName() {
        return getSecondCategory();
    }
}
