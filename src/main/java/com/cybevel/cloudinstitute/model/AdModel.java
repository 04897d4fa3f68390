/*
 * Fetches ads from the ad-image endpoint for two uses: a start-page ad reported through
 * LoadStartPageListener, and a pop-up dialog ad reported through AdDialogInterface as 1 or 0. The
 * dialog path is throttled in two ways. A date cached in CacheManager for each variant blocks a
 * second pop-up on the same day. An integer version kept in SpUtil blocks any ad whose version is
 * not newer than the stored one. Both uses call the same URL and differ in the type parameter and
 * an extra flag. State saved by one call is read by the next.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.yidian.util.DateUtil;

import java.util.Date;
import java.util.List;

public class AdModel {


    /**
     * Codes passed to AdDialogInterface.getADCode. 0 covers throttling, empty or failed responses
     * and versions that are not newer.
     */
    private static final int AD_CODE_OK = 1;
    private static final int AD_CODE_ERROR = 0;
    private Context mContext;

    public AdModel(Context context) {
        this.mContext = context;
    }

    /**
     * Requests the start-page ad with type 4 and passes adSize through to HttpClient. Success
     * needs a non-null response with code 1, and every other outcome, including a network error,
     * calls loadStartPageFailure.
     */
    public void loadStartPage(final LoadStartPageListener listener, String adSize) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", String.valueOf(4));
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        String adUrl = ApiUrls.baseUrl + ApiUrls.adImgUrl;
        HttpClient.request(adUrl, params, adSize, new HttpClient.ResponseListener<AdvertisementBean>() {
            @Override
            public void onResponse(AdvertisementBean response) {
                if (response != null) {
                    if (1 == response.getCode()) {
                        listener.loadStartPageSuccess(response);
                    } else {
                        listener.loadStartPageFailure();
                    }
                } else {
                    listener.loadStartPageFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadStartPageFailure();
            }
        });

    }

    public interface LoadStartPageListener {
        void loadStartPageSuccess(AdvertisementBean response);

        void loadStartPageFailure();
    }


    /**
     * 获取广告弹窗内容
     *
     * @param isBkt true表示泊课胜，false表示易点
     */
    public void get(final boolean isBkt, final AdDialogInterface adi) {
        CacheManager cm = CacheManager.get(mContext);
        Date nowDate = TimeUtils.getNowDate();
        // The two variants use separate cache keys, so each can pop up once per calendar day on
        // its own. A date from an earlier day is removed before the request, and a new one is
        // written only after a dialog is actually shown.
        if (isBkt) {
            Date oldDate = (Date) cm.getAsObject("bktAdDate");
            boolean inTime = DateUtil.isSameDay(nowDate, oldDate);
            if (inTime) {
                adi.getADCode(AD_CODE_ERROR);
                return;
            } else {
                cm.remove("bktAdDate");
            }
        } else {
            Date oldDate = (Date) cm.getAsObject("yiDianAdDate");
            boolean inTime = DateUtil.isSameDay(nowDate, oldDate);
            if (inTime) {
                adi.getADCode(AD_CODE_ERROR);
                return;
            } else {
                cm.remove("yiDianAdDate");
            }
        }
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        // Type 6 selects the pop-up ad. The isYidianAd=1 flag is added only when isBkt is false.
        params.put("type", String.valueOf(6));
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryId));
        if (!isBkt) {
            params.put("isYidianAd", String.valueOf(1));
        }
        String adUrl = ApiUrls.baseUrl + ApiUrls.adImgUrl;
        HttpClient.request(adUrl, params, new HttpClient.ResponseListener<AdvertisementBean>() {
            @Override
            public void onResponse(AdvertisementBean response) {
                if (response != null && response.getCode() == 1) {
                    List<AdvertisementBean.ImageBean> adImgList = response.getAdImgList();
                    if (adImgList == null || adImgList.size() == 0) {
                        adi.getADCode(AD_CODE_ERROR);
                        return;
                    }
                    // Only the first image in the list is used; later entries are ignored.
                    AdvertisementBean.ImageBean bean = adImgList.get(0);
                    if (bean == null) {
                        adi.getADCode(AD_CODE_ERROR);
                        return;
                    }
                    int oldVersionValue = 0;
                    if (isBkt) {
                        oldVersionValue = SpUtil.getInt(mContext, "ad_version_value");
                    } else {
                        oldVersionValue = SpUtil.getInt(mContext, "adVersionValue");
                    }
                    int versionValue = bean.getVersion_value();
                    // The ad passes when its version is above the stored one or the stored value
                    // is 0. For example, stored 3 with incoming 5 shows the ad and stores 5, while
                    // incoming 3 or 2 reports 0. The new version is stored before the context
                    // check, so a later call with the same version is rejected even if no dialog
                    // appeared.
                    if (versionValue > oldVersionValue || oldVersionValue == 0) {
                        if (isBkt) {
                            SpUtil.putInt(mContext, "ad_version_value", versionValue);
                        } else {
                            SpUtil.putInt(mContext, "adVersionValue", versionValue);
                        }

                        // The dialog is built only while the context is alive, and the display
                        // date is cached only after show(). getADCode(1) is still reported when
                        // the context is gone.
                        if (ContextUtil.isContextAlive(mContext)) {
                            AdDialog dialog = new AdDialog(mContext, bean);
                            dialog.show();
                            //保存弹窗时间
                            if (isBkt) {
                                CacheManager.get(mContext).put("bktAdDate", TimeUtils.getNowDate());
                            } else {
                                CacheManager.get(mContext).put("yiDianAdDate", TimeUtils.getNowDate());
                            }
                        }
                        adi.getADCode(AD_CODE_OK);
                    } else {
                        adi.getADCode(AD_CODE_ERROR);
                    }
                } else {
                    adi.getADCode(AD_CODE_ERROR);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                adi.getADCode(AD_CODE_ERROR);
            }
        });
    }

    /**
     * Overload that always requests the Bkt variant.
     */
    public void get(AdDialogInterface adi) {
        this.get(true, adi);
    }

    public interface AdDialogInterface {
        void getADCode(int code);
    }
}
