/*
 * Uploads local image files to the server as Volley multipart requests added to the application's
 * shared RequestQueue, and picks the File to upload from a picture-picker LocalMedia result.
 * uploadImg sends the image's width, height and a type along with the file, while uploadHeaderImg
 * sends only the file to a separate endpoint. Both report through UploadImgListener, passing the
 * local path and the server's picture path with backslashes removed. Both overwrite the same
 * mMultipartRequest and mRequestQueue fields.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.MultipartRequest;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UploadImgModel {

    private Context mContext;
    /**
     * Holds the most recently built request. Each upload replaces it, and earlier requests stay in
     * the queue.
     */
    private MultipartRequest mMultipartRequest;
    private RequestQueue mRequestQueue;

    public UploadImgModel(Context context){
        mContext = context;
    }

    /**
     * Uses type 0, which sends the image's real dimensions.
     */
    public void uploadImg(File file, final UploadImgListener listener){
        uploadImg(0, file, listener);
    }

    public void uploadImg(int type, File file, final UploadImgListener listener){
        final String localPath = file.getAbsolutePath();

        mRequestQueue = BaseApplication.getInstance().getRequestQueue();
        // The file is decoded only to read its width and height. An undecodable file fails at once
        // through uploadImgFailure, without any network call.
        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
        if (bitmap == null) {
            listener.uploadImgFailure();
            return;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Type 1 sends a fixed 200 by 200 whatever the real size. Example: a 1080x1920 photo is
        // sent as 1080 and 1920 with type 0, but as 200 and 200 with type 1.
        if (type == 1) {
            paramMap.put("width", "200");
            paramMap.put("height", "200");
        }else{
            paramMap.put("width", String.valueOf(width));
            paramMap.put("height", String.valueOf(height));
        }
        paramMap.put("type", String.valueOf(type));
        String url = ApiUrls.baseUrl + ApiUrls.webUploadPicUrl;
        mMultipartRequest = new MultipartRequest(url, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.uploadImgFailure();
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optInt gives 0 when "code" is absent, which falls into the default failure
                    // branch.
                    int status = response .optInt("code");
                    switch(status){
                        case 1:
                            // get() throws if "picPath" is missing, and the cast fails if the
                            // value is not a String. Both errors are caught below and reported as
                            // a failure.
                            String picPath = (String)response.get("picPath");
                            // The regex "\\\\" matches a single backslash, so every backslash is
                            // removed; for example "img\/a.jpg" becomes "img/a.jpg".
                            picPath = picPath.replaceAll("\\\\", "");
                            listener.uploadImgSuccess(localPath, picPath);
                            break;
                        case 30014:

                            listener.uploadImgFailure();
                            break;
                        default:
                            listener.uploadImgFailure();
                            break;
                    }
                } catch (Exception e) {
                    listener.uploadImgFailure();
                    e.printStackTrace();
                }
            }
        }, localPath, file, paramMap);

        // The timeout is 300000 ms (5*60*1000) with zero retries, so a slow upload is never sent a
        // second time.
        mMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5*60*1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));//5分钟超时
        mRequestQueue.add(mMultipartRequest);
    }

    /**
     * 上传头像图片
     * */
    public void uploadHeaderImg(File file, final UploadImgListener listener){
        // The avatar upload sends no width, height or type, and reads the server path from "data"
        // instead of "picPath".
        mRequestQueue = BaseApplication.getInstance().getRequestQueue();
        final String localPath = file.getAbsolutePath();
        String url = ApiUrls.baseUrl + ApiUrls.wxUploadPicPUrl;
        mMultipartRequest = new MultipartRequest(url, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.uploadImgFailure();
                // Besides the failure callback, a network error also shows a no-connection toast.
                ToastUtil.showCustomToast(mContext, "当前无可用的网络连接!");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int status = response.optInt("code");
                    switch(status){
                        case 1:
                            String picPath = (String)response.opt("data");
                            picPath = picPath.replaceAll("\\\\", "");
                            listener.uploadImgSuccess(localPath, picPath);
                            break;
                        case 0:
                            listener.uploadImgFailure();
                            break;
                        default:
                            listener.uploadImgFailure();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, localPath, file);

        mMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5*60*1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));//5分钟超时
        mRequestQueue.add(mMultipartRequest);
    }

    /**
     * Checks in priority order: the compressed path, then the cut path, then the original path.
     * Returns null when the chosen cut or original path is blank, so callers must check for null
     * before uploading.
     */
    public static File createImgFile(LocalMedia pictureResultBean){
        boolean isCompress = pictureResultBean.isCompressed();
        boolean isCuted = pictureResultBean.isCut();
        File file = null;

        if(isCompress) {
            String compressPath = pictureResultBean.getCompressPath();
            file = new File(compressPath);
        }else if(isCuted){
            String cutPath = pictureResultBean.getCutPath();
            if(!StringUtils2.isBlank(cutPath)){
                file = new File(cutPath);
            }
        }else{
            String originalPath = pictureResultBean.getPath();
            if (!StringUtils2.isBlank(originalPath)) {
                file = new File(originalPath);
            }
        }

        return file;
    }

    public interface UploadImgListener{
        void uploadImgSuccess(String localPath, String imgPath);
        void uploadImgFailure();
    }
}
