/*
 * Fetches a URL with a GET request and reads the whole response body into memory. The body can be
 * returned as bytes or written to a target file. downloadToFile chains downloadBytes and
 * readStream, then prints any exception and returns normally.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {
    /**
     * 下载文件到指定路径
     * @param url
     */
    public static void downloadToFile(Context context, String url, String target) {
        try{
            File file=new File(target); // 保存文件到该文件中
            byte[] data=downloadBytes(url); // 连接并下载数据
            FileOutputStream fos=new FileOutputStream(file); // 打开文件输出流
            fos.write(data); // 将数据写到文件中
            fos.close(); // 关闭文件输出流
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 以字节形式获取响应包体内容
     * @param url
     * @return
     */
    public static byte[] downloadBytes(String url) throws Exception {
        URL realUrl = new URL(url); // 根据地址封装URL
        HttpURLConnection conn = (HttpURLConnection)realUrl.openConnection(); // 打开连接
        conn.setRequestMethod("GET"); // 设置GET请求
        conn.setConnectTimeout(5 * 1000); // 设置超时
        // For HTTP error statuses getInputStream throws, so only the body of a successful response
        // reaches readStream.
        InputStream content = conn.getInputStream(); // 获取返回响应包体
        // 以下开始读取文件
        byte[] data=readStream(content); // 开始读取
        return data;
    }

    public static byte[] readStream(InputStream content) throws Exception {
        ByteArrayOutputStream outStream=new ByteArrayOutputStream();
        byte[] buffer=new byte[1024];
        int len=0;
        // Reads 1024-byte chunks until read returns -1 at the end of the stream. Writing only len
        // bytes keeps a short final chunk correct.
        while((len=content.read(buffer))!=-1){
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        // The stream passed in is closed here, so callers must not reuse it.
        content.close();
        return outStream.toByteArray();
    }
}
