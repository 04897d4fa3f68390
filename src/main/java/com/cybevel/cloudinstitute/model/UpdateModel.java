/*
 * Checks the server for a newer app version and shows UpdatePopWindow on request. get() first
 * compares the cached "updateDate" with today. It then posts to the version endpoint and compares
 * the returned version code with the installed one, keeping the response in mUpdateBean only when
 * the server version is newer. start() shows the dialog for that stored bean and caches today's
 * date, which makes later non-forced get() calls skip the network until the next day. A
 * BroadcastReceiver installs a completed download whose id matches the one saved under
 * "DOWNLOAD_ID".
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class UpdateModel {

    private Context mContext;
    private UpdatePopWindow mUpdatePopWindow;
    /**
     * Set only by get() when the server reports a newer version, and start() does nothing while it
     * is null.
     */
    private UpdateBean mUpdateBean;
    /**
     * Reassigned by the receiver each time it gets a broadcast.
     */
    private DownloadManager manager;

    public UpdateModel(Context context){
        mContext = context;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    }

    /**
     * A non-forced check, which is skipped when the dialog was already shown today.
     */
    public void get(OnUpdateListener listener){
        get(false, listener);
    }

    public void get(boolean isForceUpdate, final OnUpdateListener listener){
        CacheManager cacheManager = CacheManager.get(mContext);
        if(!isForceUpdate){
            // "updateDate" is written only by start(). If it matches today, the listener gets
            // (null, false) at once and no request is sent; otherwise the old date is removed and
            // the check goes ahead.
            Date date = (Date)cacheManager.getAsObject("updateDate");
            boolean isTime = DateUtil.isSameDay(date, TimeUtils.getNowDate());
            if(isTime){
                listener.update(null, false);
                return;
            }else{
                cacheManager.remove("updateDate");
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("isHuawei", "1");
        HttpClient.post(ApiUrls.baseUrl + ApiUrls.versionUpdateUrl, params, new HttpClient.ResponseListener<UpdateBean>() {
            @Override
            public void onResponse(UpdateBean response) {
                if (response != null){
                    // Only code 1 reaches the listener. A null response, other codes, a network
                    // error and a missing package all produce no callback at all.
                    if(response.getCode() == 1){
                        PackageManager packageManager = mContext.getPackageManager();
                        try {
                            if (packageManager != null){
                                PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                                int versionCode = packageInfo.versionCode;
                                // Example: with installed versionCode 12, a server value of 13
                                // stores the bean and calls update(response, true), while a server
                                // value of 12 calls update(response, false) and leaves mUpdateBean
                                // as it was.
                                if(versionCode < response.getVersionCode()){
                                    mUpdateBean = response;
                                    if(listener != null){
                                        listener.update(response, true);
                                    }
                                }else {
                                    if (listener != null) {
                                        listener.update(response, false);
                                    }
                                }
                            }else {
                                // With no PackageManager, the result is reported as "no update"
                                // while still passing the server response.
                                if (listener != null){
                                    listener.update(response, false);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Requires an earlier get() that found a newer version. mContext must be an Activity, because
     * it is cast to reach the window's decor view.
     */
    public void start(){
        if (mUpdateBean == null) {
            return;
        }
        // Any dialog already shown is dismissed first, so only one update window is on screen.
        if (mUpdatePopWindow != null) {
            mUpdatePopWindow.dismiss();
        }
        mUpdatePopWindow = new UpdatePopWindow(mContext, mUpdateBean);
        mUpdatePopWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Caching today's date here, rather than in get(), means the daily skip starts only once
        // the user has actually seen the dialog.
        Date date = TimeUtils.getNowDate();
        CacheManager.get(mContext).put("updateDate", date);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                // If the extra is missing, the id defaults to 0. Only the download whose id
                // matches the value stored under "DOWNLOAD_ID" is installed; other completed
                // downloads are ignored.
                long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                long spDownloadID = SpUtil.getLong(mContext, "DOWNLOAD_ID");
                if(spDownloadID == downloadID){
                    // The Uri is null when the download did not finish successfully, which leaves
                    // the path empty.
                    Uri downloadApkUri = manager.getUriForDownloadedFile(spDownloadID);
                    String downloadApkPath = "";
                    if(downloadApkUri != null){
                        downloadApkPath = downloadApkUri.getPath();
                    }
                    try {
                        if(!StringUtils2.isBlank(downloadApkPath)){
                            // An empty path skips the install.
                            AppUtils.installApp(downloadApkPath);
                        }
                    }catch (Exception e){
                        // An install error is only printed and is not reported to the user.
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public void unregisterReceiver(){
    }
    /**
     * isUpdate is true only when the server's versionCode is greater than the installed one.
     * updateBean is null when the check was skipped for today.
     */
    public interface OnUpdateListener{

        public void update(UpdateBean updateBean, boolean isUpdate);
    }
}
