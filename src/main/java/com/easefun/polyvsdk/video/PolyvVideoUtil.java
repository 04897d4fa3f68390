/*
 * Finds cached videos in the SDK download directory, fetches signed playback tokens, reads locally
 * saved video metadata, and reports playback errors and view statistics to remote endpoints. For a
 * local lookup, validateVideo looks for a single-file cache first, then validateM3U8Video checks
 * an HLS playlist with its segments and key, and loadLocalVideo maps those outcomes to a
 * LoadResult code. A token request makes up to three signed form posts per round and adds failure
 * reasons to a list the caller supplies. Each error report starts its own thread to build a
 * diagnostic description. Fire-and-forget GETs made through sendHttpRequest share one
 * single-thread executor, so they go out one at a time in the order they were submitted.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video.HlsSpeedType;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.easefun.polyvsdk.vo.TokenVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集中管理服务端接口相关的工具类
 *
 */
public class PolyvVideoUtil {

	private static final String TAG = PolyvVideoUtil.class.getSimpleName();
	/**
	 * One worker thread for the whole class, so stat requests queued by sendHttpRequest run one
	 * after another and never in parallel.
	 */
	private static final ExecutorService executorService = Executors
			.newSingleThreadExecutor();

	/**
	 * 校验m3u8视频是否可以播放（缓存是否完整）
	 *
	 * @param vid         视频的vid
	 * @param bitrate     视频清晰度的码率
	 * @return 1表示完全缓存，可以播放，2表示视频不存在，3~6表示缓存不完整
	 */
	public static int validateM3U8Video(String vid, int bitrate) {
		// Uses the 1x speed, so the speed-name prefix is never added to the new-layout path.
		return validateM3U8Video(vid, bitrate, HlsSpeedType.SPEED_1X);
	}

	/**
	 * 校验m3u8视频是否可以播放（缓存是否完整）
	 * @param vid 视频的vid
	 * @param bitrate 视频清晰度的码率
	 * @param hlsSpeedType 播放速度
	 * @return 1表示完全缓存，可以播放，2表示视频不存在，3~6表示缓存不完整
	 */
	@Deprecated
	public static int validateM3U8Video(String vid, int bitrate, HlsSpeedType hlsSpeedType) {
		// A null or non-directory download location gives code 2, the same result as a missing
		// video.
		File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
		if (downloadDir == null) {
			return 2;
		}
		if (!downloadDir.isDirectory()) {
			return 2;
		}
		if (!PolyvSDKUtil.validateVideoId(vid)) {
			return 2;
		}
		// The fid is everything before the last underscore, and the substring needs the vid to
		// contain one. For example, vid "abc_x" with bitrate 2 gives fid "abc" and the legacy path
		// <dir>/abc_2/abc_2.m3u8.
		String fid = vid.substring(0, vid.lastIndexOf("_"));
		String downloadPath = downloadDir.getAbsolutePath();
		StringBuilder stringBuilder = new StringBuilder();
		//文件的历史路径
		stringBuilder.append(downloadPath).append(File.separator).append(fid).append("_")
				.append(bitrate).append(File.separator).append(fid).append("_")
				.append(bitrate).append(".m3u8");
		File m3u8file = new File(stringBuilder.toString());
		// 如果没有该文件，就检查是否是新的文件路径
		if (!m3u8file.exists()) {
			// New layout: the playlist sits directly in the download directory, as
			// <dir>/abc_2.m3u8. At 1.5x speed the speed name and an underscore come first.
			stringBuilder.delete(0, stringBuilder.length());
			//文件的新路径
			stringBuilder.append(downloadPath).append(File.separator);
			// 文件夹名称
			if (hlsSpeedType == HlsSpeedType.SPEED_1_5X) {
				stringBuilder.append(hlsSpeedType.getName()).append("_");
			}
			stringBuilder.append( fid).append("_")
					.append(bitrate).append(".m3u8");
			m3u8file = new File(stringBuilder.toString());
		}
		// The order of the checks fixes the code: 3 for an empty playlist, 4 for no .ts lines, 5
		// for the first listed segment that is missing, 6 for an encrypted playlist with no key
		// file in either layout.
		if (m3u8file.exists()) {
			String m3u8str = PolyvSDKUtil.getFile2String(m3u8file);
			if (TextUtils.isEmpty(m3u8str)) {
				return 3;
			}
			// Segment paths are resolved with the same speed-prefix rule, so a 1.5x playlist is
			// checked against 1.5x segment files.
			List<String> tsList = getTSFileList(m3u8str, vid, bitrate, hlsSpeedType);
			if (tsList.isEmpty()) {
				return 4;
			}
			for (String ts : tsList) {
				if (!new File(ts).exists()) {
					return 5;
				}
			}
			// 当m3u8文件中含有EXT-X-KEY属性时，要验证是否存在key文件
			if (m3u8str.contains("EXT-X-KEY")) {
				// The key file is looked up like the playlist: the legacy per-bitrate folder
				// first, then the new flat path.
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append(downloadPath).append(File.separator).append(fid).append("_")
						.append(bitrate).append(File.separator).append(fid).append("_")
						.append(bitrate).append(".key");
				File keyfile = new File(stringBuilder.toString());
				if (!keyfile.exists()) {
					stringBuilder.delete(0, stringBuilder.length());
					stringBuilder.append(downloadPath).append(File.separator);
					// 文件夹名称
					if (hlsSpeedType == HlsSpeedType.SPEED_1_5X) {
						stringBuilder.append(hlsSpeedType.getName()).append("_");
					}
					stringBuilder.append( fid).append("_")
							.append(bitrate).append(".key");
					//新的路径
					keyfile = new File(stringBuilder.toString());
					if (!keyfile.exists()) {
						return 6;
					}
				}
			}
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Turns each .ts reference in the playlist text into an absolute path under the download
	 * directory. The regex dot does not cross line breaks, so each match runs from the start of a
	 * line up to its last ".ts". This must only be called after the download directory is known to
	 * be non-null, because the directory is read again here without a check.
	 */
	@NonNull
	private static List<String> getTSFileList(String m3u8str, String vid, int bitrate,
											  HlsSpeedType hlsSpeedType) {
		Pattern pattern = Pattern.compile(".*\\.ts"); //正则表达式，取ts文件行  
		Matcher matcher = pattern.matcher(m3u8str);
		// The folder is the text before the first underscore plus the bitrate, for example "abc_1"
		// for vid "abc_x" and bitrate 1.
		String fileName = vid.substring(0, vid.indexOf("_"));
		String folder = fileName + "_" + bitrate;
		String downloadPath = PolyvSDKClient.getInstance().getDownloadDir()
				.getAbsolutePath();
		List<String> list = new ArrayList<>();
		StringBuilder tsPathStr = new StringBuilder();
		//新的路径（包括1.5倍速下载的）
		while (matcher.find()) {
			String tsName = matcher.group();
			tsPathStr.delete(0, tsPathStr.length());
			tsPathStr.append(downloadPath).append(File.separator);
			// 文件夹名称
			if (hlsSpeedType == HlsSpeedType.SPEED_1_5X) {
				tsPathStr.append(hlsSpeedType.getName()).append("_");
			}
			// A name that already holds the folder is not prefixed twice. Both "abc_1_0.ts" and
			// "abc_1/abc_1_0.ts" resolve to <dir>/abc_1/abc_1_0.ts. At 1.5x the result is
			// <dir>/<speed>_abc_1/abc_1_0.ts.
			if (!tsName.contains(folder + "/")) {
				tsPathStr.append(folder).append(File.separator);
			}
			tsPathStr.append(tsName);
			list.add(tsPathStr.toString());
		}

		return list;
	}

	@Nullable
	public static File validateMP4Video(String vid, int bitrate) {
		// Guards the same way as the playlist check but returns null instead of a code, and only
		// looks for the exact name <fid>_<bitrate>.mp4.
		File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
		if (downloadDir == null) {
			return null;
		}
		if (!downloadDir.isDirectory()) {
			return null;
		}
		if (!PolyvSDKUtil.validateVideoId(vid)) {
			return null;
		}
		String fid = vid.substring(0, vid.lastIndexOf("_"));
		File file = new File(downloadDir.getAbsolutePath() + File.separator
				+ fid + "_" + bitrate + ".mp4");
		if (file.exists()) {
			return file;
		}
		return null;
	}

	@Nullable
	public static File validateVideo(String vid, int bitrate) {
		// Scans only the top level of the download directory and returns the first file whose base
		// name is <fid>_<bitrate> and whose extension is anything other than m3u8, key or json.
		// The order of listFiles is unspecified, so with two candidates either one may be
		// returned.
		File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
		if (downloadDir == null) {
			return null;
		}
		if (!downloadDir.isDirectory()) {
			return null;
		}
		if (!PolyvSDKUtil.validateVideoId(vid)) {
			return null;
		}
		// listFiles returns null if the directory cannot be read.
		File[] files = downloadDir.listFiles();
		if (files == null)
			return null;
		if (files.length == 0)
			return null;
		String fid = vid.substring(0, vid.lastIndexOf("_"));
		String name = fid + "_" + bitrate;
		for (File file : files) {
			if (file.isDirectory())
				continue;
			// 所需的文件一定带有扩展名
			String filename = file.getName();
			if (!filename.contains("."))
				continue;
			// The split uses the last dot, so "abc_2.mp4" gives base "abc_2" and matches, while
			// "abc_2.tar.gz" gives "abc_2.tar" and does not. Names with no dot are left to
			// validateTmpVideo.
			int lastDotIndex = filename.lastIndexOf(".");
			String extName = filename.substring(lastDotIndex + 1);
			if ("m3u8".equals(extName))
				continue;
			if ("key".equals(extName))
				continue;
			if ("json".equals(extName))
				continue;
			String fn = filename.substring(0, lastDotIndex);
			if (name.equals(fn))
				return file;
		}
		return null;
	}

	/**
	 * 校验未完全下载的视频(不带扩展名的视频文件)
	 *
	 * @param vid     视频的vid
	 * @param bitrate 视频清晰度的码率
	 * @return 该清晰度未下载完全的视频文件，不存在时返回null
	 */
	@Nullable
	public static File validateTmpVideo(String vid, int bitrate) {
		File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
		if (downloadDir == null) {
			return null;
		}
		if (!downloadDir.isDirectory()) {
			return null;
		}
		if (!PolyvSDKUtil.validateVideoId(vid)) {
			return null;
		}
		File[] files = downloadDir.listFiles();
		if (files == null)
			return null;
		if (files.length == 0)
			return null;
		String fid = vid.substring(0, vid.lastIndexOf("_"));
		String name = fid + "_" + bitrate;
		for (File file : files) {
			if (file.isDirectory())
				continue;
			// 未下载完全的文件不带扩展名
			String filename = file.getName();
			// Only an exact dot-free name matches, for example "abc_2". Any file with an extension
			// is skipped here.
			if (filename.contains("."))
				continue;
			if (!name.equals(filename))
				continue;
			return file;
		}
		return null;
	}

	/**
	 * Maps local lookups to a LoadResult code: 1 with a playable path, 2 when nothing is cached, 3
	 * when an HLS cache is incomplete. A single-file cache is checked first, so it wins over an
	 * HLS copy of the same bitrate.
	 */
	static LoadResult loadLocalVideo(String vid, int bitrate, HlsSpeedType hlsSpeedType) {
		File file = validateVideo(vid, bitrate);
		if (file != null) {
			return new LoadResult(1,
					getLocalMP4Uri(file));
		}
		int v = validateM3U8Video(vid, bitrate, hlsSpeedType);
		// Playlist codes 3 to 6 all collapse into result 3, so the caller cannot tell which part
		// of the cache is missing.
		switch (v) {
			case 1:
				return new LoadResult(1,
						getLocalM3U8Uri(vid, bitrate, hlsSpeedType));
			case 2:
				return new LoadResult(2, null);
			case 3:
			case 4:
			case 5:
			case 6:
				return new LoadResult(3, null);
		}
		return new LoadResult(3, null);
	}

	private static String getLocalMP4Uri(File file) {
		// Returns a plain absolute file path with no URI scheme.
		return file.getAbsolutePath();
	}

	/**
	 * Repeats the playlist lookup order of validateM3U8Video. If neither file exists it still
	 * returns the new-layout path, so it is only meaningful after validation returned 1.
	 */
	private static String getLocalM3U8Uri(String vid, int bitrate, HlsSpeedType hlsSpeedType) {
		String fid = vid.substring(0, vid.lastIndexOf("_"));
		//文件的历史路径
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(PolyvSDKClient.getInstance().getDownloadDir()
				.getAbsolutePath()).append(File.separator).append(fid).append("_")
				.append(bitrate).append(File.separator).append(fid)
				.append("_").append(bitrate).append(".m3u8");
		File file = new File(stringBuilder.toString());
		// 如果没有该文件，就检查是否是新的文件路径
		if (!file.exists()) {
			stringBuilder.delete(0, stringBuilder.length());
			//文件的新路径
			stringBuilder.append(PolyvSDKClient.getInstance().getDownloadDir()
					.getAbsolutePath()).append(File.separator);
			// 文件夹名称
			if (hlsSpeedType == HlsSpeedType.SPEED_1_5X) {
				stringBuilder.append(hlsSpeedType.getName()).append("_");
			}
			stringBuilder.append( fid).append("_")
					.append(bitrate).append(".m3u8");
			file = new File(stringBuilder.toString());
		}
		return file.getAbsolutePath();
	}

	/**
	 * @param vid         视频的vid
	 * @param viewerId    观众id
	 * @param viewerName  观众名称
	 * @param extraParams 额外参数
	 * @param ts          时间戳
	 * @param errorReason 用于收集获取Token失败的原因，可为null
	 * @return 返回从服务端获取的Token信息，获取失败时返回null
	 */
	@Nullable
	static TokenVO requestToken(@NonNull String vid,
													  @NonNull String viewerId,
													  @NonNull String viewerName,
													  @NonNull String extraParams,
													  long ts,
													  ArrayList<String> errorReason
	) {
		// Makes up to two rounds of getToken, each with up to three posts, so there are at most
		// six requests. The same errorReason list collects failures from every attempt, and later
		// entries do not replace earlier ones.
		String userId = PolyvSDKClient.getInstance().getUserId();
		String url1 = "https://hls.vendor.example/service/v1/token";
		TokenVO tokenVO = getToken(url1, userId, vid, viewerId, viewerName, extraParams, ts, errorReason);
		if (tokenVO == null) {
			String url2 = "https://hls.vendor.example/service/v1/token";
			// 第二次尝试请求
			tokenVO = getToken(url2, userId, vid, viewerId, viewerName, extraParams, ts, errorReason);
		}

		return tokenVO;
	}

	@Nullable
	private static TokenVO getToken(String postUrl, String userId,
													  @NonNull String vid,
													  @NonNull String viewerId,
													  @NonNull String viewerName,
													  @NonNull String extraParams,
													  long ts,
													  ArrayList<String> errorReason
	) {
		// The builders are reused on each try, and each is cleared before it is filled again.
		// Every try uses the same ts, so the signed content is identical across retries.
		StringBuilder builder = new StringBuilder();
		StringBuilder signBuilder = new StringBuilder();

		for (int i = 0; i < 3; i++) {
			signBuilder.delete(0, signBuilder.length());
			// The sign source joins each key and raw value with no separators, in alphabetical key
			// order, and leaves out empty optional keys. For example, ts 100, userId "u", vid "v",
			// viewerId "w" and empty extras give "ts100userIduvideoIdvviewerIdw".
			if (!TextUtils.isEmpty(extraParams)) {
				signBuilder.append("extraParams").append(extraParams);
			}
			signBuilder.append("ts").append(ts);
			signBuilder.append("userId").append(userId);
			signBuilder.append("videoId").append(vid);
			if (!TextUtils.isEmpty(viewerId)) {
				signBuilder.append("viewerId").append(viewerId);
			}
			if (!TextUtils.isEmpty(viewerName)) {
				signBuilder.append("viewerName").append(viewerName);
			}
			String sourceToSign = signBuilder.toString();
			// The signature comes from the SDK client and is uppercased before it is sent. Its
			// result must be non-null for the call to toUpperCase.
			String sign = PolyvSDKClient.getInstance().getTokenSignToString(sourceToSign).toUpperCase();
			builder.delete(0, builder.length());
			// The body carries form-encoded values while the signature is computed over the raw
			// values. Empty viewerName, extraParams and viewerId are left out of both.
			builder.append("userId=").append(formEncode(userId))
					.append("&videoId=").append(formEncode(vid))
					.append("&ts=").append(ts);
			if (!TextUtils.isEmpty(viewerName)) {
				builder.append("&viewerName=").append(formEncode(viewerName));
			}
			if (!TextUtils.isEmpty(extraParams)) {
				builder.append("&extraParams=").append(formEncode(extraParams));
			}
			if (!TextUtils.isEmpty(viewerId)) {
				builder.append("&viewerId=").append(formEncode(viewerId));
			}
			String param = builder.append("&sign=").append(sign).toString();
			String s = PolyvSDKUtil.postUrl2String(postUrl, param, 10000, 10000, errorReason, null);
			// An empty or null response counts as a failed try and moves on to the next one.
			if (TextUtils.isEmpty(s)) {
				continue;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(s);
			} catch (JSONException e) {
				if (errorReason != null) {
					errorReason.add(PolyvSDKUtil.getExceptionFullMessage(e));
				}
				continue;
			}
			// A missing code defaults to 0, which is treated like any other non-200 code: a reason
			// is recorded and the loop tries again.
			int code = jsonObject.optInt("code", 0);
			if (code != 200) {
				if (errorReason != null) {
					errorReason.add(String.format(Locale.getDefault(), "error code is %d, message is %s", code, jsonObject.optString("message", "")));
				}
			} else {
				TokenVO tokenVO = TokenVO.fromJSONObject(jsonObject);
				// Success requires both a data object and a non-empty token. The other two cases
				// each add their own reason and let the loop continue.
				if (tokenVO.getData() != null && !TextUtils.isEmpty(tokenVO.getData().getToken())) {
					return tokenVO;
				} else if (tokenVO.getData() == null) {
					Log.e(TAG, "token data vo is null");
					if (errorReason != null) {
						errorReason.add("token data vo is null");
					}
				} else {
					if (errorReason != null) {
						errorReason.add("token value is null");
					}
				}
			}
		}

		// Reached after three unsuccessful tries.
		return null;
	}

	/**
	 * A null input is returned as is. UTF-8 is always supported, so the catch only matters in
	 * theory. Spaces encode as "+".
	 */
	private static String formEncode(String s) {
		if (s == null) {
			return s;
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * A keepsource of "1" gives 4 whatever the flags are. Otherwise seed 0 with fullmp4 0 gives 1,
	 * seed 0 with fullmp4 1 gives 2, and seed 1 or fullmp4 1 gives 3. Other values, for example
	 * seed 2 with fullmp4 0, fall through to 1.
	 */
	static int getVideoType(@NonNull PolyvVideoVO video) {
		if ("1".equals(video.getKeepsource())) {
			return 4;
		} else if (video.getSeed() == 0 && video.getFullmp4() == 0) {
			return 1;
		} else if (video.getSeed() == 0 && video.getFullmp4() == 1) {
			return 2;
		} else if (video.getSeed() == 1 || video.getFullmp4() == 1) {
			return 3;
		}
		return 1;
	}

	/**
	 * Accepts two file formats. A wrapper holding "code" and "body" has its body decoded by the
	 * SDK client with this vid and then parsed. Any object without "code" is parsed directly.
	 * Returns null for an empty file, bad JSON, a code other than 200, or an empty body.
	 */
	static PolyvVideoVO loadLocalVideoJson2VideoVO(@NonNull final String vid, @NonNull String path) {
		String s = PolyvSDKUtil.getFile2String(path);
		if (TextUtils.isEmpty(s)) {
			return null;
		}

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
		} catch (JSONException e) {
			Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
			return null;
		}

		if (jsonObject.has("code")) {
			int code = jsonObject.optInt("code", 0);
			if (code != 200) return null;
			String body = jsonObject.optString("body", "");
			if (TextUtils.isEmpty(body)) return null;
			String data = PolyvSDKClient.getInstance().getDataToString(vid, body);
			try {
				jsonObject = new JSONObject(data);
			} catch (JSONException e) {
				Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				return null;
			}
			return PolyvVideoVO.fromJSONObject(vid, jsonObject);
		} else {
			return PolyvVideoVO.fromJSONObject(vid, jsonObject);
		}
	}

	/**
	 * Collects diagnostics for an HLS playback error. The work runs on a new thread: parse the
	 * playlist URL, check that the service is running, ping the host once, fetch the playlist, and
	 * download the first absolute .ts URL it lists. It then sends the collected description to the
	 * stats endpoint, writes a log file, and reports a QOS error.
	 */
	static void playerErrorM3U8Statistics(final String pid, final Context context, final PolyvVideoVO polyvVideoVO, PolyvBitRate bitRate, HlsSpeedType hlsSpeedType, final int frameworkErr, final int implErr, final String errorMsg) {
		if (polyvVideoVO == null) {
			return;
		}

		final String m3U8Path;
		// The 1.5x list is read only when its size exceeds the bitrate number. Otherwise the path
		// stays empty and the method takes the early report below.
		int index = bitRate.getIndexByVideoUrlList();
		String temp = "";
		switch (hlsSpeedType) {
			case SPEED_1X:
				temp = polyvVideoVO.getHls().get(index);
				break;
			case SPEED_1_5X:
				if (polyvVideoVO.getHls15X().size() > bitRate.getNum()) {
					temp = polyvVideoVO.getHls15X().get(index);
				}
				break;
			default:
				break;
		}
		m3U8Path = temp;

		// With no playlist URL, the error is reported on the calling thread and no diagnostic
		// thread is started.
		if (TextUtils.isEmpty(m3U8Path)) {
			PolyvQOSAnalytics.error(pid, polyvVideoVO.getVid(), "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
					String.format(Locale.getDefault(), "m3u8 statistics path is null impl_err:%d framework_err:%d speed:%s", implErr, frameworkErr, hlsSpeedType.getName()), errorMsg);
			return;
		}

		final String vid = polyvVideoVO.getVid();
		// Runs on its own thread rather than the shared executor. The sendHttpRequest calls inside
		// it still queue on that executor.
		new Thread(new Runnable() {
			@Override
			public void run() {
				URI uri;
				try {
					uri = new URI(m3U8Path);
				} catch (URISyntaxException e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					PolyvQOSAnalytics.error(pid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
							String.format(Locale.getDefault(), "%s implErr[%d] frameworkErr[%d]", errorMsg, implErr, frameworkErr), String.format("statistics m3u8 path error:%s", m3U8Path));
					return;
				}

				// When the service is not started, a plain error is reported and the ping and
				// downloads are skipped.
				if (!PolyvSDKClient.getInstance().isServiceStart()) {
					PolyvQOSAnalytics.error(pid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
							String.format(Locale.getDefault(), "%s implErr[%d] frameworkErr[%d]", errorMsg, implErr, frameworkErr), "service not start");
					return;
				}

				String host = uri.getHost();
				Process process = null;
				try {
					// Sends one ping packet. If exec fails, process stays null and the description
					// records "[ping error]".
					process = Runtime.getRuntime().exec("ping -c 1 " + host);
				} catch (IOException e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}

				StringBuilder eventDesc = new StringBuilder("");
				if (process != null) {
					InputStream errorStream = null;
					ReadableByteChannel errorChannel = null;
					ByteArrayOutputStream errorBAOS = null;
					WritableByteChannel bc = null;
					try {
						// Stderr is drained fully before stdout. Each read runs until end of
						// stream, which comes when ping exits, so this thread waits for the ping
						// to finish.
						errorStream = process.getErrorStream();
						errorChannel = Channels.newChannel(errorStream);
						errorBAOS = new ByteArrayOutputStream();
						bc = Channels.newChannel(errorBAOS);
						ByteBuffer buffer = ByteBuffer.allocate(4096);
						// Standard channel copy: flip the buffer to write what was read, then
						// clear it for the next read.
						while (errorChannel.read(buffer) != -1) {
							buffer.flip();
							bc.write(buffer);
							buffer.clear();
						}
						buffer.clear();
						String errorString = errorBAOS.toString();
						// Keeps only the first 130 characters, so 300 characters of output shrink
						// to 130 before they join the description.
						if (errorString.length() > 130) {
							errorString = errorString.substring(0, 130);
						}
						eventDesc.append("[ping error msg=").append(errorString).append("]");
					} catch (Exception e) {
						Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (bc != null) {
							try {
								bc.close();
							} catch (IOException e) {
								// ignore
							}
						}
						if (errorBAOS != null) {
							try {
								errorBAOS.close();
							} catch (IOException e) {
							}
						}
						if (errorChannel != null) {
							try {
								errorChannel.close();
							} catch (IOException e) {
							}
						}
						if (errorStream != null) {
							try {
								errorStream.close();
							} catch (IOException e) {
							}
						}
					}

					InputStream inputStream = null;
					ReadableByteChannel channel = null;
					ByteArrayOutputStream baos = null;
					WritableByteChannel writableByteChannel = null;
					try {
						inputStream = process.getInputStream();
						channel = Channels.newChannel(inputStream);
						baos = new ByteArrayOutputStream();
						writableByteChannel = Channels.newChannel(baos);
						ByteBuffer buffer = ByteBuffer.allocate(4096);
						while (channel.read(buffer) != -1) {
							buffer.flip();
							writableByteChannel.write(buffer);
							buffer.clear();
						}
						buffer.clear();
						String pingMsg = baos.toString();
						if (pingMsg.length() > 130) {
							pingMsg = pingMsg.substring(0, 130);
						}
						eventDesc.append("[").append(pingMsg).append("]");
					} catch (Exception e) {
						Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (writableByteChannel != null) {
							try {
								writableByteChannel.close();
							} catch (IOException e) {
							}
						}
						if (baos != null) {
							try {
								baos.close();
							} catch (IOException e) {
							}
						}
						if (channel != null) {
							try {
								channel.close();
							} catch (IOException e) {
							}
						}
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
							}
						}
					}
				} else {
					eventDesc.append("[ping error]");
				}
				// The description grows as bracketed pieces, for example
				// "[ping...][req=<m3u8>,res=200,time=120ms][req=<ts>,res=200,time=900ms]".
				eventDesc.append("[req=").append(m3U8Path).append(",");

				InputStream inputStream = null;
				ReadableByteChannel channel = null;
				ByteArrayOutputStream baos = null;
				WritableByteChannel writableByteChannel = null;
				String m3u8Str = "";
				try {
					// The elapsed time covers connect, headers and the full body read.
					long start = System.currentTimeMillis();
					URL url = new URL(m3U8Path);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					// Connect timeout of 30 seconds and read timeout of 45 seconds.
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(45000);
					connection.setRequestMethod("GET");
					connection.connect();
					// The status is recorded before the body is read. For codes of 400 and above,
					// getInputStream throws, so the catch sends a separate event and m3u8Str stays
					// empty, which later gives "[m3u8 is empty]".
					int responseCode = connection.getResponseCode();
					eventDesc.append("res=").append(responseCode).append(",");

					inputStream = connection.getInputStream();
					channel = Channels.newChannel(inputStream);
					baos = new ByteArrayOutputStream();
					writableByteChannel = Channels.newChannel(baos);
					ByteBuffer buffer = ByteBuffer.allocate(4096);
					while (channel.read(buffer) != -1) {
						buffer.flip();
						writableByteChannel.write(buffer);
						buffer.clear();
					}
					buffer.clear();
					long end = System.currentTimeMillis();
					eventDesc.append("time=").append(end - start).append("ms]");
					m3u8Str = new String(baos.toByteArray(), "UTF-8");
				} catch (Exception e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					// Sends an event right away with the exception text, in addition to the
					// summary event sent at the end.
					sendHttpRequest("http://stats.vendor.example/" + "test_event" + "?"
							+ "pid" + "=" + pid + "&"
							+ "vid" + "=" + vid + "&"
							+ "desc" + "=" + PolyvSDKUtil.getExceptionFullMessage(e));
				} finally {
					if (writableByteChannel != null) {
						try {
							writableByteChannel.close();
						} catch (IOException e) {
						}
					}
					if (baos != null) {
						try {
							baos.close();
						} catch (IOException e) {
						}
					}
					if (channel != null) {
						try {
							channel.close();
						} catch (IOException e) {
						}
					}
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
						}
					}
				}

				if (!TextUtils.isEmpty(m3u8Str)) {
					// Only the first absolute http or https .ts URL is used. Relative segment
					// names do not match and give "[not ts url]".
					Pattern pattern = Pattern.compile("https?://.*\\.ts");
					Matcher matcher = pattern.matcher(m3u8Str);
					String tsPath = "";
					if (matcher.find()) {
						tsPath = matcher.group();
					}
					if (!TextUtils.isEmpty(tsPath)) {
						// The file name keeps its leading slash, so ".../seg/a_0.ts" gives
						// "/a_0.ts", and File(parent, child) still resolves it inside the app
						// files directory.
						int i = tsPath.lastIndexOf("/");
						String fileName = tsPath.substring(i, tsPath.length());
						File filesDir = context.getFilesDir();
						File file = new File(filesDir, fileName);
						// Any earlier copy is deleted so the download starts from an empty file.
						if (file.exists()) {
							file.delete();
						}

						eventDesc.append("[req=").append(tsPath).append(",");

						inputStream = null;
						channel = null;
						FileOutputStream fos = null;
						FileChannel fileChannel = null;
						try {
							long start = System.currentTimeMillis();
							URL url = new URL(tsPath);
							HttpURLConnection connection = (HttpURLConnection) url.openConnection();
							// Connect and read timeouts of 50 seconds each for the segment
							// download.
							connection.setConnectTimeout(50000);
							connection.setReadTimeout(50000);
							connection.setRequestMethod("GET");
							connection.connect();
							int responseCode = connection.getResponseCode();
							eventDesc.append("res=").append(responseCode).append(",");

							inputStream = connection.getInputStream();
							channel = Channels.newChannel(inputStream);
							// The segment is written into the app files directory and is not
							// deleted after the timing is taken.
							fos = new FileOutputStream(new File(filesDir, fileName));
							fileChannel = fos.getChannel();
							ByteBuffer buffer = ByteBuffer.allocate(4096);
							while (channel.read(buffer) != -1) {
								buffer.flip();
								fileChannel.write(buffer);
								buffer.clear();
							}
							buffer.clear();
							long end = System.currentTimeMillis();
							eventDesc.append("time=").append(end - start).append("ms]");
						} catch (Exception e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
							sendHttpRequest("http://stats.vendor.example/" + "test_event" + "?"
									+ "pid" + "=" + pid + "&"
									+ "vid" + "=" + vid + "&"
									+ "desc" + "=" + PolyvSDKUtil.getExceptionFullMessage(e));
						} finally {
							if (fileChannel != null) {
								try {
									fileChannel.close();
								} catch (IOException e) {
								}
							}
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
								}
							}
							if (channel != null) {
								try {
									channel.close();
								} catch (IOException e) {
								}
							}
							if (inputStream != null) {
								try {
									inputStream.close();
								} catch (IOException e) {
								}
							}
						}
					} else {
						eventDesc.append("[not ts url]");
					}
				} else {
					eventDesc.append("[m3u8 is empty]");
				}
				String encodedDesc;
				try {
					// The whole description is URL-encoded as one query value. If encoding fails,
					// a fixed message is sent instead.
					encodedDesc = URLEncoder.encode(eventDesc.toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					encodedDesc = "url encoder error";
				}
				sendHttpRequest("http://stats.vendor.example/" + "test_event" + "?"
						+ "pid" + "=" + pid + "&"
						+ "vid" + "=" + vid + "&"
						+ "desc" + "=" + encodedDesc);
				// The log file gets the description, the two error codes, and the player message
				// as separate entries.
				ArrayList<String> extracedLog = new ArrayList<>();
				extracedLog.add(eventDesc.toString());
				extracedLog.add("implErr=" + implErr + ",frameworkErr=" + frameworkErr);
				extracedLog.add(errorMsg);
				Log.i(TAG, eventDesc.toString());
				PolyvLogFile.extractLogcat2File(pid, vid, null, extracedLog);

				// The final QOS report sends the raw impl and framework codes as strings, not the
				// diagnostic text.
				PolyvQOSAnalytics.error(pid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
						String.valueOf(implErr), String.valueOf(frameworkErr), errorMsg);
			}
		}).start();
	}

	/**
	 * The MP4 version of the error report. It has no service-running check and no downloads: it
	 * only pings the host and sends the ping output, the log file and the QOS error.
	 */
	static void playerErrorMP4Statistics(final String pid, final Context context, final PolyvVideoVO polyvVideoVO, PolyvBitRate bitRate, final int frameworkErr, final int implErr, final String errorMsg) {
		if (polyvVideoVO == null) {
			return;
		}

		int index = bitRate.getIndexByVideoUrlList();
		// The mp4 list is indexed directly by the bitrate's list index.
		final String mp4Path = polyvVideoVO.getMp4().get(index);
		final String vid = polyvVideoVO.getVid();
		new Thread(new Runnable() {
			@Override
			public void run() {
				URI uri;
				try {
					uri = new URI(mp4Path);
				} catch (URISyntaxException e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					PolyvQOSAnalytics.error(pid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
							String.format("%s implErr[%d] frameworkErr[%d]", errorMsg, implErr, frameworkErr), String.format("statistics mp4 path error:%s", mp4Path));
					return;
				}

				String host = uri.getHost();
				Process process = null;
				try {
					process = Runtime.getRuntime().exec("ping -c 1 " + host);
				} catch (IOException e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}

				// The description starts with "MP4" so these events can be told apart from HLS
				// reports.
				StringBuilder eventDesc = new StringBuilder("MP4");
				if (process != null) {
					InputStream errorStream = null;
					ReadableByteChannel errorChannel = null;
					ByteArrayOutputStream errorBAOS = null;
					WritableByteChannel bc = null;
					try {
						errorStream = process.getErrorStream();
						errorChannel = Channels.newChannel(errorStream);
						errorBAOS = new ByteArrayOutputStream();
						bc = Channels.newChannel(errorBAOS);
						ByteBuffer buffer = ByteBuffer.allocate(4096);
						while (errorChannel.read(buffer) != -1) {
							buffer.flip();
							bc.write(buffer);
							buffer.clear();
						}
						buffer.clear();
						String errorString = errorBAOS.toString();
						if (errorString.length() > 130) {
							errorString = errorString.substring(0, 130);
						}
						eventDesc.append("[ping error msg=").append(errorString).append("]");
					} catch (Exception e) {
						Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (bc != null) {
							try {
								bc.close();
							} catch (IOException e) {
								// ignore
							}
						}
						if (errorBAOS != null) {
							try {
								errorBAOS.close();
							} catch (IOException e) {
							}
						}
						if (errorChannel != null) {
							try {
								errorChannel.close();
							} catch (IOException e) {
							}
						}
						if (errorStream != null) {
							try {
								errorStream.close();
							} catch (IOException e) {
							}
						}
					}

					InputStream inputStream = null;
					ReadableByteChannel channel = null;
					ByteArrayOutputStream baos = null;
					WritableByteChannel writableByteChannel = null;
					try {
						inputStream = process.getInputStream();
						channel = Channels.newChannel(inputStream);
						baos = new ByteArrayOutputStream();
						writableByteChannel = Channels.newChannel(baos);
						ByteBuffer buffer = ByteBuffer.allocate(4096);
						while (channel.read(buffer) != -1) {
							buffer.flip();
							writableByteChannel.write(buffer);
							buffer.clear();
						}
						buffer.clear();
						String pingMsg = baos.toString();
						if (pingMsg.length() > 130) {
							pingMsg = pingMsg.substring(0, 130);
						}
						eventDesc.append("[").append(pingMsg).append("]");
					} catch (Exception e) {
						Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
					} finally {
						if (writableByteChannel != null) {
							try {
								writableByteChannel.close();
							} catch (IOException e) {
							}
						}
						if (baos != null) {
							try {
								baos.close();
							} catch (IOException e) {
							}
						}
						if (channel != null) {
							try {
								channel.close();
							} catch (IOException e) {
							}
						}
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
							}
						}
					}
				} else {
					eventDesc.append("[ping error]");
				}
				String encodedDesc;
				try {
					encodedDesc = URLEncoder.encode(eventDesc.toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					encodedDesc = "url encoder error";
				}
				sendHttpRequest("http://stats.vendor.example/" + "test_event" + "?"
						+ "pid" + "=" + pid + "&"
						+ "vid" + "=" + vid + "&"
						+ "desc" + "=" + encodedDesc);
				ArrayList<String> extracedLog = new ArrayList<>();
				extracedLog.add(eventDesc.toString());
				extracedLog.add("implErr=" + implErr + ",frameworkErr=" + frameworkErr);
				extracedLog.add(errorMsg);
				Log.i(TAG, eventDesc.toString());
				PolyvLogFile.extractLogcat2File(pid, vid, null, extracedLog);
				PolyvQOSAnalytics.error(pid, vid, "video_type_on_error_listener", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam(),
						String.valueOf(implErr), String.valueOf(frameworkErr), errorMsg);
			}
		}).start();
	}

	/**
	 * Sends one view-statistics GET through the shared executor and does not wait for the result.
	 * pid, vid and the numeric fields are appended unencoded. The session id and the five
	 * free-text params are Base64-encoded.
	 */
	static void statDemand(@NonNull String pid, @NonNull String vid, long flow, int seat,
						   int seekdrag, int cts, int duration, long cataId,
						   @NonNull String sessionId, @NonNull String param1,
						   @NonNull String param2, @NonNull String param3,
						   @NonNull String param4, @NonNull String param5) {
		// The MD5 signature covers only a fixed salt followed by pid, vid, flow, seat and cts,
		// joined in that order. For example, pid "p", vid "v", flow 10, seat 3 and cts 5 append
		// "pv1035" to the salt.
		String sign = PolyvSDKUtil.MD5("SIGN_SALT_PLACEHOLDER" + pid + vid + flow + seat + cts);
		StringBuilder url = new StringBuilder("http://stats.vendor.example/v2/view?");
		url.append("pid").append("=").append(pid).append("&")
				.append("uid").append("=").append(PolyvSDKClient.getInstance().getUserId()).append("&")
				.append("vid").append("=").append(vid).append("&")
				.append("flow").append("=").append(flow).append("&")
				.append("pd").append("=").append(seat).append("&")
				.append("sd").append("=").append(seekdrag).append("&")
				.append("cts").append("=").append(cts).append("&")
				.append("duration").append("=").append(duration).append("&")
				.append("cataid").append("=").append(cataId).append("&")
				.append("href").append("=").append("").append("&")
				.append("pn").append("=").append("video-android-sdk").append("&")
				.append("pv").append("=").append("2.2.2-20180124").append("&")
				.append("sign").append("=").append(sign).append("&")
				.append("sid").append("=").append(base64Encoder(sessionId)).append("&")
				.append("param1").append("=").append(base64Encoder(param1)).append("&")
				.append("param2").append("=").append(base64Encoder(param2)).append("&")
				.append("param3").append("=").append(base64Encoder(param3)).append("&")
				.append("param4").append("=").append(base64Encoder(param4)).append("&")
				.append("param5").append("=").append(base64Encoder(param5));
		sendHttpRequest(url.toString());
	}

	/**
	 * An empty or null input is returned as is, so an empty param leaves nothing after its "=".
	 * The output uses the URL-safe alphabet, keeps padding and has no line breaks, so "ab" becomes
	 * "YWI=".
	 */
	private static String base64Encoder(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		return Base64.encodeToString(s.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
	}

	private static void sendHttpRequest(final String urlString) {
		// Each request is queued on the single worker thread. The caller returns at once and never
		// sees the outcome.
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(urlString);
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					// Connect and read timeouts of 5 seconds each. Only the response code is read
					// and logged. The body is ignored.
					urlConnection.setConnectTimeout(5000);
					urlConnection.setReadTimeout(5000);
					urlConnection.setRequestMethod("GET");
					urlConnection.addRequestProperty("User-Agent", "video-android-sdk" + "2.2.2-20180124");
					urlConnection.connect();
					int responseCode = urlConnection.getResponseCode();
					Log.d(TAG, urlString + " responseCode = " + responseCode);
				} catch (Exception e) {
					// Every failure is logged and swallowed, so a lost stats request is never
					// retried.
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
		});
	}
}
