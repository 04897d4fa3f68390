/*
 * Builds OkGo multipart upload requests for selected local media. collectUploadFiles turns the
 * selection into files: compressed, cropped or original via resolveUploadFile, plus, for a leading
 * mp4, its compress-path file and any extra video files. buildImageSizeInfo adds a JSON map of
 * per-file dimensions. Both upload methods post to the video endpoint when the first item is a
 * video and to the image endpoint otherwise. The body is parsed with Gson and reported through
 * UploadCallback: success only for code 1, failure for any other code, a blank body or a network
 * error. The two methods differ in part names, the extra type field, and how a null list or empty
 * file set is handled.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UploadImgSuccessData;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.pay.wxpay.Md5Utils;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 文件上传工具类（支持图片、视频及压缩/裁剪逻辑）。
 */
public class UploadUtil {

    private static UploadImgModel.UploadImgListener defaultListener = new UploadImgModel.UploadImgListener() {
        @Override
        public void uploadImgSuccess(String imgPath, String videoPath) {

        }

        @Override
        public void uploadImgFailure() {

        }
    };

    /**
     * 回调工具
     */
    public interface UploadCallback {
        /**
         * Both arguments are copied straight from the image info and video path fields of the
         * server response.
         */
        void onUploadSuccess(String imgInfo, String videoPath);

        void onUploadFailure();
    }

    /**
     * upload operations
     *
     * @param selectList Local media list
     * @param videoFiles Extra video files, uploaded after the first mp4 item
     * @param tag        Network request tag
     */
    public static void uploadMediaFiles(ArrayList<LocalMedia> selectList, File[] videoFiles, String
            tag, UploadCallback callback) {
        if (selectList == null) {
            return;
        }
        // The endpoint depends only on the first item, so a list whose later items are videos
        // still goes to the image endpoint.
        String url = ApiUrls.webMultiUploadPicUrl;
        // 首个文件为视频时使用视频上传地址
        if (selectList.size() > 0 && PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2) {
            url = ApiUrls.webUploadVideoUrl;
        }
        // The tag lets callers cancel this request through OkGo by the same tag.
        PostRequest<UploadImgSuccessData> request = com.lzy.okgo.OkGo.<UploadImgSuccessData>post(url).isMultipart(true)
                .cacheTime(5000).cacheMode(CacheMode.DEFAULT).tag(tag);
        ArrayList<File> collectedFiles = collectUploadFiles(selectList, videoFiles);
        int count = collectedFiles.size();
        for (int i = 0; i < count; i++) {
            File imgFile = collectedFiles.get(i);
            // Null or missing files are skipped here but still counted in count and still passed
            // to buildImageSizeInfo, so a list of missing files still sends a request with no file
            // parts.
            if (imgFile == null || !imgFile.exists()) {
                continue;
            }
            String fileName = imgFile.getName();
            request.params(fileName, imgFile);
        }

        // Built from the full collected list, so each entry's index is its position in
        // collectedFiles, including positions skipped above.
        String imgSizeInfo = buildImageSizeInfo(collectedFiles);
        if (!StringUtils2.isBlank(imgSizeInfo)) {
            request.params("img_size_info", imgSizeInfo);
        }

        // With nothing collected no request is sent and the callback is never called.
        if (count > 0) {
            request.execute(new com.lzy.okgo.callback.AbsCallback<UploadImgSuccessData>() {
                @Override
                public UploadImgSuccessData convertResponse(Response response) throws Throwable {
                    // The body is read once; a blank body leaves data null, which onSuccess
                    // reports as failure.
                    String respBody = response.body().string();
                    UploadImgSuccessData data = null;
                    if (!StringUtils2.isBlank(respBody)) {
                        data = new Gson().fromJson(respBody, UploadImgSuccessData.class);
                    }
                    return data;
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<UploadImgSuccessData> response2) {

                    UploadImgSuccessData data = response2.body();
                    if (data != null) {
                        // Code 1 is success; any other code reports failure without passing on any
                        // detail.
                        if (1 == data.getCode()) {
                            String imgInfo = data.getImgInfo();
                            String videoPath = data.getVideoPath();
                            callback.onUploadSuccess(imgInfo, videoPath);
                        } else {
                            callback.onUploadFailure();
                        }
                    } else {
                        callback.onUploadFailure();
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    // The super call keeps OkGo's default error handling before failure is
                    // reported.
                    super.onError(response);
                    callback.onUploadFailure();
                }
            });
        }
    }

    /**
     * Scans in order and returns the compress path of the first local mp4 video at any position,
     * which may itself be null or blank; returns "" for a null list or no match.
     * collectUploadFiles, by contrast, only looks at index 0.
     */
    public static String getFirstVideoCompressPath(ArrayList<LocalMedia> selectList) {
        if (selectList == null) {
            return "";
        }
        for (LocalMedia media : selectList) {
            if (media == null) {
                continue;
            }
            String path = media.getPath();
            int mediaType = PictureMimeType.isPictureType(media.getPictureType());
            boolean isPath = !StringUtils2.isBlank(path) && !StringUtils2.isUrlOrApi(path);
            // 如果是非网络链接&&是视频&&是mp4格式
            if (isPath && mediaType == 2 && path.endsWith(".mp4")) {
                return media.getCompressPath();
            }
        }
        return "";
    }

    private static String buildImageSizeInfo(ArrayList<File> collectedFiles) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> imgSizeMap = new HashMap<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header and fill outWidth/outHeight
        // without allocating a bitmap. The same Options object is reused for every file, and a
        // file that fails to decode sets outWidth to -1.
        options.inJustDecodeBounds = true;

        if (collectedFiles != null) {
            int fileSize = collectedFiles.size();
            for (int i = 0; i < fileSize; i++) {
                File imgFile = collectedFiles.get(i);
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                String fileName = imgFile.getName();
                if (!StringUtils2.isBlank(fileName)) {
                    String imgPath = imgFile.getAbsolutePath();
                    // Each entry holds the width, the height and the index i. The MD5 is taken
                    // over the absolute path string, not the file contents. Keys are file names,
                    // so a later file with the same name replaces an earlier entry in the map.
                    FileWidthHeightData widthHeightData = new FileWidthHeightData(width, height, i);
                    if (!StringUtils2.isBlank(imgPath)) {
                        String uploadFileMd5 = Md5Utils.md5Hex(imgPath);
                        widthHeightData.setMd5String(uploadFileMd5);
                    }
                    String json = gson.toJson(widthHeightData);
                    if (!StringUtils2.isBlank(json)) {
                        imgSizeMap.put(fileName, json);
                    }
                }
            }
        }
        // The result is always non-blank JSON ("{}" for an empty map), so the caller's blank check
        // passes even when no files were collected.
        return gson.toJson(imgSizeMap);
    }

    private static ArrayList<File> collectUploadFiles(ArrayList<LocalMedia> selectList, File[] videoFiles) {
        ArrayList<File> collectedFiles = new ArrayList<>();
        if (selectList != null) {
            int size = selectList.size();
            for (int i = 0; i < size; i++) {
                LocalMedia media = selectList.get(i);
                if (media == null) {
                    continue;
                }
                String path = media.getPath();
                // Items whose path is a URL or API path are skipped, so only local media is
                // collected.
                if (StringUtils2.isUrlOrApi(path)) {
                    continue;
                }
                File file = resolveUploadFile(media);
                // The file added depends on the compressed and cropped flags, through
                // resolveUploadFile.
                String filePath = file.getAbsolutePath();
                boolean isPath = !StringUtils2.isBlank(filePath);
                if (isPath) {
                    collectedFiles.add(file);
                }

                int mediaType = PictureMimeType.isPictureType(media.getPictureType());

                // 首个文件是mp4视频时，追加压缩路径文件及额外的视频文件
                if (i == 0 && mediaType == 2 && path.endsWith(".mp4")) {
                    String videoThumbPath = media.getCompressPath();
                    if (!StringUtils2.isBlank(videoThumbPath)) {
                        File videoThumbFile = new File(videoThumbPath);
                        collectedFiles.add(videoThumbFile);
                        if (videoFiles != null && videoFiles.length > 0) {
                            if (file.exists()) {
                                for (File videoFile : videoFiles) {
                                    collectedFiles.add(videoFile);
                                }
                            }
                        }
                    }
                }
            }
        }
        return collectedFiles;
    }

    private static File resolveUploadFile(LocalMedia media) {
        File file = null;
        // Compressed takes priority over cropped, which takes priority over the original path; a
        // blank cropped or original path leaves the result null.
        if (media.isCompressed()) {
            String compressPath = media.getCompressPath();
            file = new File(compressPath);
        } else if (media.isCut()) {
            String cutPath = media.getCutPath();
            if (!StringUtils2.isBlank(cutPath)) {
                file = new File(cutPath);
            }
        } else {
            String originalPath = media.getPath();
            if (!StringUtils2.isBlank(originalPath)) {
                file = new File(originalPath);
            }
        }
        return file;
    }


    /**
     * 图片/视频上传 - 文件名以 MD5 作为参数名，附带 type=4
     *
     * @param selectList 要上传的文件列表
     * @param callback   上传结果回调
     * @param userToken  网络请求标签
     */
    public static void uploadMediaFilesWithCallback(ArrayList<LocalMedia> selectList, UploadCallback
            callback, String userToken) {
        // Unlike uploadMediaFiles, a null list reports failure, so callback must be non-null here.
        if (selectList == null) {
            callback.onUploadFailure();
            return;
        }
        String url = ApiUrls.webMultiUploadPicUrl;
        // 首个文件为视频时使用视频上传地址
        if (selectList.size() > 0 && PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2) {
            url = ApiUrls.webUploadVideoUrl;
        }
        PostRequest<UploadImgSuccessData> request = com.lzy.okgo.OkGo.<UploadImgSuccessData>post(url).isMultipart(true)
                .cacheTime(5000).cacheMode(CacheMode.DEFAULT).tag(userToken);

        // No extra video files are passed, so only the selection and a leading mp4's compress-path
        // file are sent.
        ArrayList<File> collectedFiles = collectUploadFiles(selectList, null);
        int count = collectedFiles.size();
        for (int i = 0; i < count; i++) {
            File imgFile = collectedFiles.get(i);
            if (imgFile == null || !imgFile.exists()) {
                continue;
            }
            String fileName = imgFile.getName();
            if (!StringUtils2.isBlank(fileName)) {
                // The part name is the MD5 hex of the file name, so two files with the same name
                // from different folders get the same part name.
                String md5 = Md5Utils.md5Hex(fileName);
                request.params(md5, imgFile);
            }
        }

        String imgSizeInfo = buildImageSizeInfo(collectedFiles);
        if (!StringUtils2.isBlank(imgSizeInfo)) {
            request.params("img_size_info", imgSizeInfo);
        }

        // Every request from this method carries type=4.
        request.params("type", 4);

        // Nothing is sent and failure is reported when no local files were collected.
        if (count > 0) {
            request.execute(new com.lzy.okgo.callback.AbsCallback<UploadImgSuccessData>() {
                @Override
                public UploadImgSuccessData convertResponse(Response response) throws Throwable {
                    String respBody = response.body().string();
                    UploadImgSuccessData data = null;
                    if (!StringUtils2.isBlank(respBody)) {
                        data = new Gson().fromJson(respBody, UploadImgSuccessData.class);
                    }
                    return data;
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<UploadImgSuccessData> response2) {
                    UploadImgSuccessData data = response2.body();
                    if (data != null) {
                        if (1 == data.getCode()) {
                            String imgInfo = data.getImgInfo();
                            String videoPath = data.getVideoPath();
                            callback.onUploadSuccess(imgInfo, videoPath);
                        } else {
                            callback.onUploadFailure();
                        }
                    } else {
                        callback.onUploadFailure();
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    super.onError(response);
                    callback.onUploadFailure();
                }
            });
        } else {
            callback.onUploadFailure();
        }
    }

}
