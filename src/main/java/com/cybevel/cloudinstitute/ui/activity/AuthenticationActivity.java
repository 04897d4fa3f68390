/*
 * Collects a real name, mobile number, ID card number and a photo of the ID card, validates them,
 * and submits them for identity verification. A newly picked photo is compressed in the background
 * and uploaded, and the image path the upload returns is sent with the form. In modify mode, where
 * a "modify" extra carries earlier data, the stored image path is reused unless a new photo is
 * picked. Accepted submissions open AuthenticationNextActivity while this screen stays open until
 * a FinishEvent of type 2 arrives over EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AuthenticationBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.UserAuthInfoBean;
import com.cybevel.cloudinstitute.databinding.ActivityAuthenticationBinding;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.CacheDirUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class AuthenticationActivity extends DataBindingBaseActivity<ActivityAuthenticationBinding> {

    /**
     * Result of the last picker call; when non-empty, tapping the ID card image previews this
     * local selection instead of the server copy.
     */
    private ArrayList<LocalMedia> selectedMediaList;
    private LocalMedia selectedMedia;
    private QuickOptionDialog1 photoDialog;
    private AuthenticationBean authBean;

    /**
     * Local path of a newly picked photo; it stays empty until one is picked, and submitForm reads
     * empty as meaning that no new photo was chosen.
     */
    private String idCardPath = "";
    /**
     * Earlier verification data passed in as the "modify" extra; null for a first submission.
     */
    private UserAuthInfoBean.UserAuthInfoDataBean modifyInfo;

    @Override
    protected int getActivityName() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that onEventMainThread receives FinishEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this, false);

        binding.btnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        binding.ivIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A freshly picked photo takes priority over the server image; with neither, the
                // tap does nothing.
                if(selectedMediaList != null && selectedMediaList.size() > 0){
                    PictureSelector.create(AuthenticationActivity.this).externalPicturePreview(0, selectedMediaList);
                }else if(modifyInfo != null){
                    // The stored image path is relative, so it is joined to ApiUrls.baseUrl, the
                    // same way onCreate loads it below.
                    String url = ApiUrls.baseUrl + modifyInfo.getId_img();
                    PreviewLauncher.showSingleImageInActivity(AuthenticationActivity.this, url,
                            binding.ivIdCard);
                }
            }
        });

        modifyInfo = (UserAuthInfoBean.UserAuthInfoDataBean) getIntent().getSerializableExtra("modify");
        // Pre-fills the form from the earlier record; idCardPath is left empty, so submitForm
        // reuses the stored image unless a new one is picked.
        if(modifyInfo != null){
            binding.etRealName.setText(modifyInfo.getReal_name());
            binding.etMobile.setText(modifyInfo.getMobile());
            binding.etIdCard.setText(modifyInfo.getId_no());
            ImageLoader.load(activity, ApiUrls.baseUrl + modifyInfo.getId_img(),
                    binding.ivIdCard);
            binding.ivAddHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查看表单信息是否合法
     */
    private void submitForm(){
        String realName = binding.etRealName.getText().toString();
        String mobile = binding.etMobile.getText().toString();
        String idCard = binding.etIdCard.getText().toString();
        // Checks run in field order and stop at the first failure, focusing that field; for
        // example, a 16-character name fails the limit of 15.
        if(TextUtils.isEmpty(realName) || realName.length() > 15){
            ToastUtil.showShortToast(this, "请输入真实姓名");
            binding.etRealName.requestFocus();
            return;
        }

        if(TextUtils.isEmpty(mobile)){
            ToastUtil.showShortToast(this, "请输入手机号码");
            binding.etMobile.requestFocus();
            return;
        }

        if(!TextUtils.isEmpty(mobile) && !RegexUtils.isMobileSimple(mobile)){
            ToastUtil.showShortToast(this, "请输入正确的手机号码");
            binding.etMobile.requestFocus();
            return;
        }

        if(TextUtils.isEmpty(idCard)){
            ToastUtil.showShortToast(this, "请输入身份证号码");
            binding.etIdCard.requestFocus();
            return;
        }

        // Either the 18-character or the 15-character ID format is accepted.
        if(!RegexUtils.isIDCard18(idCard) && !RegexUtils.isIDCard15(idCard)){
            ToastUtil.showShortToast(this, "请输入正确的身份证号码");
            binding.etIdCard.requestFocus();
            return;
        }

        // authBean is filled before the photo check because the background upload and
        // submitAuthInfo read these values later, after this method has returned.
        authBean = new AuthenticationBean();
        authBean.idCard = idCard;
        authBean.idCardLocalPath = idCardPath;
        authBean.mobile = mobile;
        authBean.realName = realName;

        //如果是修改信息且未重新选择图片，沿用原图片
        if(modifyInfo != null && TextUtils.isEmpty(idCardPath)){
            submitAuthInfo(modifyInfo.getId_img());
        }else{
            // A new submission, or a modification that picked a photo, cannot go on without a
            // local image path.
            if(TextUtils.isEmpty(idCardPath)){
                ToastUtil.showShortToast(this, "请上传手持身份证照");
                return;
            }

            uploadIdCardAndSubmit();
        }
    }

    /**
     * Compresses the chosen photo off the main thread, then uploads it and submits the form. The
     * wait dialog opened here is closed by submitAuthInfo's onAfter, or by the 001 or 002 branch
     * below.
     */
    private void uploadIdCardAndSubmit(){
        showWaitDialog();
        new AsyncTask(){

            @Override
            protected Object doInBackground(Object[] params) {
                return compressAndSave();
            }

            @Override
            protected void onPostExecute(Object o) {
                uploadImage((String) o);
            }

            // Reads the picked file, recompresses it by JPEG quality toward at most 700 * 1024
            // bytes (716,800), and writes the result to a path in the "temp" cache directory.
            // Returns that path, or null if saving failed.
            protected String compressAndSave(Void... params){
                Bitmap source = ImageUtils.getBitmap(new File(authBean.idCardLocalPath));
                Bitmap newBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(source, 700 * 1024L));

                String path = CacheDirUtil.getDirPath(AuthenticationActivity.this, "temp");
                boolean success = ImageUtils.save(newBitmap, path , Bitmap.CompressFormat.JPEG);
                if(success){
                    return path;
                }

                return null;
            }

            /**
             * 上传图片
             */
            protected void uploadImage(String path){
                super.onPostExecute(path);
                // A null path means compression or saving failed, which is reported as 001.
                if(path != null){
                    File file = new File(path);
                    UploadImgModel uploadModel = new UploadImgModel(AuthenticationActivity.this);
                    uploadModel.uploadImg(2, file, new UploadImgModel.UploadImgListener() {
                        @Override
                        public void uploadImgSuccess(String response, String imgPath) {
                            //上传成功后请求提交接口
                            submitAuthInfo(imgPath);
                        }

                        @Override
                        public void uploadImgFailure() {
                            ToastUtil.showShortToast(activity, "认证失败002");
                            hideWaitDialog();
                        }
                    });
                }else{
                    ToastUtil.showShortToast(activity, "认证失败001");
                    hideWaitDialog();
                }
            }
        }.execute();


    }

    /**
     * Posts the form with the given image path, which is either the freshly uploaded path or the
     * stored id_img reused in modify mode. The wait dialog is hidden in onAfter, not in onResponse
     * or onErrorResponse.
     */
    private void submitAuthInfo(String imgUri){
        int uid = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsmap = new HttpParamsMap();
        paramsmap.put("uid", String.valueOf(uid));
        paramsmap.put("real_name", authBean.realName);
        paramsmap.put("mobile", authBean.mobile);
        paramsmap.put("id_no", authBean.idCard);
        paramsmap.put("imgs", imgUri);

        HttpClient.post(ApiUrls.goodsPostIdentityUrl, paramsmap, new HttpClient.ResponseListener<Base>() {

            @Override
            public void onResponse(Base response) {
                handleBase(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            // Codes 1, 10002 and 10003 all move on to AuthenticationNextActivity without finishing
            // this screen, so going back returns to the filled form. Codes 10010 and 10020 name
            // the rejected field, any other code gets a generic message, and a null reply is
            // treated as a network failure.
            public void handleBase(Base base){
                if(base != null){
                    switch (base.getCode()){
                        case 1:
                        case 10002:
                        case 10003:
                            Intent intent = new Intent(AuthenticationActivity.this, AuthenticationNextActivity.class);
                            startActivity(intent);
                            break;
                        case 10010:
                            ToastUtil.showShortToast(activity, "请输入正确的手机号码");
                            break;
                        case 10020:
                            ToastUtil.showShortToast(activity, "请输入正确的身份证号码");
                            break;
                        default:
                            ToastUtil.showShortToast(activity, "信息填写错误");
                            break;
                    }
                }else{
                    ToastUtil.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }


    /**
     * AuthenticationNextActivity posts type 2 after it receives a verification result, which
     * closes this form so it is not left under the status screen; other types are ignored.
     */
    public void onEventMainThread(FinishEvent event) {
        if(event.type == 2){
            finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; anything else leaves the
        // current selection unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if(selectedMediaList != null && selectedMediaList.size() > 0){
                        // Only the first picked item is used as the ID card photo; its compressed
                        // flag is cleared, and its path is what compressAndSave reads at submit
                        // time.
                        selectedMedia = selectedMediaList.get(0);
                        selectedMedia.setCompressed(false);
                        idCardPath = selectedMedia.getPath();
                        ImageLoader.load(this, idCardPath, binding.ivIdCard);
                        binding.ivAddHint.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
