/*
 * Wraps an AliyunVodPlayerView for one FragmentActivity. It fetches STS credentials through
 * VidStsRequester, keeps them with the video id, and hands the player either a local file or the
 * vid with those credentials. init must supply the view before the other calls that touch the
 * player. For streaming, loadVidSts should succeed before applySource, since applySource reads the
 * stored credentials and would otherwise send the initial blank ones. The class also resizes the
 * player and toggles window fullscreen on orientation changes. It skips the theme and immersive
 * steps on a fixed list of device models.
 */
package com.cybevel.cloudinstitute.util.player;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.examination.VidStsData;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 视频播放控制封装类
 *
 */

public class VideoPlayerController {

    /**
     * When non-blank, applySource plays this file instead of the vid.
     */
    private String localSource = "";
    private String vid = "";
    /**
     * These three are written only by storeCredentials after a fetch in which all three parts were
     * non-blank.
     */
    private String acId = "";
    private String akSecret = "";
    private String securityToken = "";
    /**
     * Null until init. configurePlayer uses it without a check, while applySource and
     * onOrientationChanged skip their work when it is null.
     */
    private AliyunVodPlayerView vodPlayerView = null;
    /**
     * True only after the latest completed fetch returned all three credentials; any failure path
     * resets it to false. A blank vid in loadVidSts returns before the fetch and leaves it
     * unchanged.
     */
    private boolean ready = false;
    private FragmentActivity activity;

    public VideoPlayerController(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isReady() {
        return ready;
    }

    public void setLocalSource(String localSource) {
        this.localSource = localSource;
    }

    /**
     * Compares Build.DEVICE case-insensitively against a fixed set of models, two of which also
     * require a specific manufacturer. Matching devices skip the no-action theme and the immersive
     * fullscreen flags.
     */
    private boolean isLegacyDevice() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
            || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
            || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
            || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
            || "hermes".equalsIgnoreCase(Build.DEVICE)
            || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
            || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Android applies setTheme only to views created after the call, so this should run before the
     * activity inflates its layout.
     */
    public void applyNoActionTheme() {
        if (!isLegacyDevice()) {
            activity.setTheme(R.style.NoActionTheme);
        }
    }

    /**
     * Applies the player settings at once, so playerView must be non-null. A later loadVidSts
     * replaces the vid stored here.
     */
    public void init(AliyunVodPlayerView playerView, String vid) {
        this.vid = vid;
        this.vodPlayerView = playerView;
        configurePlayer();
    }

    public void loadVidSts(String vid, final PlayerStsCallback callback) {
        // A blank vid returns with no request and no callback, so the caller hears neither
        // onSuccess nor onFailure.
        if(StringUtils2.isBlank(vid)) {
            return;
        }

        // The vid is stored before the request, so it changes even if the fetch then fails.
        this.vid = vid;

        VidStsRequester requester = new VidStsRequester();
        // VidStsRequester skips its listener once the activity is no longer alive, in which case
        // neither method of callback runs.
        requester.fetchVidSts(activity, new VidStsRequester.VidStsListener() {
            @Override
            public void onSuccess(VidStsData response) {
                VidStsData.DataBean data = response.getData();
                if (data != null) {
                    String acId = data.getAccessKeyId();
                    String akSecret = data.getAccessKeySecret();
                    String securityToken = data.getSecurityToken();
                    // All three parts must be non-blank. One blank part fails the whole fetch and
                    // leaves any previously stored credentials in place.
                    if (StringUtils2.isBlank(acId)
                        || StringUtils2.isBlank(akSecret)
                        || StringUtils2.isBlank(securityToken)) {
                        ready = false;
                        showVidStsError();
                        callback.onFailure();
                    } else {
                        ready = true;
                        // Credentials are stored and ready is set before callback.onSuccess, so
                        // the callback can call prepareSource straight away.
                        storeCredentials(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
                        callback.onSuccess();
                    }
                } else {
                    ready = false;
                    showVidStsError();
                    callback.onFailure();
                }
            }

            @Override
            public void onError() {
                ready = false;
                showVidStsError();
                callback.onFailure();
            }
        });
    }

    /**
     * Runs every setting on vodPlayerView before any null check. Autoplay is turned off, so
     * nothing plays until a source is applied.
     */
    private void configurePlayer() {
        vodPlayerView.setKeepScreenOn(true);

        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        vodPlayerView.setPlayingCache(false, savePath, 3600, 300L);

        if ("TQ".equals("GSE")) {
            vodPlayerView.setTheme(AliyunVodPlayerView.Theme.Yellow);
        } else {
            vodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        }

        vodPlayerView.setAutoPlay(false);
        // When the view's replay listener fires, it restarts playback on the same view.
        vodPlayerView.setOnRePlayListener(() -> vodPlayerView.rePlay());

        vodPlayerView.l();
    }

    /**
     * Shown on each failure path of loadVidSts, just before callback.onFailure.
     */
    private void showVidStsError() {
        com.aliyun.vodplayerview.utils.FixedToastUtils.show(activity.getApplicationContext(), R.string.request_vidsts_fail);
    }

    /**
     * Each part is copied only if non-blank, so a blank argument keeps the earlier value.
     * loadVidSts already rejects blanks, so there all three are replaced.
     */
    private void storeCredentials(String acId, String akSecret, String securityToken) {
        if(!StringUtils2.isBlank(acId)) {
            this.acId = acId;
        }

        if(!StringUtils2.isBlank(akSecret)) {
            this.akSecret = akSecret;
        }

        if(!StringUtils2.isBlank(securityToken)) {
            this.securityToken = securityToken;
        }
    }

    /**
     * Same as applySource(true); the tip flag only matters for a local source.
     */
    public void prepareSource() {
        applySource(true);
    }

    /**
     * A non-blank local path takes precedence, and the vid and credentials built above are then
     * not used. showTip only chooses between setLocalSource and setLocalSourceNoTip. With no view
     * yet, the call does nothing.
     */
    public void applySource(boolean showTip) {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(acId);
        vidSts.setSecurityToken(securityToken);
        vidSts.setAkSceret(akSecret);
        if(vodPlayerView != null) {
            if(!StringUtils2.isBlank(localSource)) {
                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(localSource);
                AliyunLocalSource source = asb.build();
                if(showTip) {
                    vodPlayerView.setLocalSource(source);
                } else {
                    vodPlayerView.setLocalSourceNoTip(source);
                }
            } else {
                vodPlayerView.setVidSts(vidSts);
            }
        }
    }

    /**
     * Reads the activity's current configuration, so it acts on whatever orientation is in effect
     * when called. Values other than portrait and landscape change nothing.
     */
    public void onOrientationChanged() {
        if(vodPlayerView != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                exitFullscreen();
                vodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                // The cast requires the view's parent to be a RelativeLayout; any other parent
                // makes it throw ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vodPlayerView.getLayoutParams();
                // The height keeps a 16:9 ratio over the screen width minus 30dp. For example,
                // 1080 minus 90 px at 3x density gives 990 × 9 / 16 = 556 px.
                lp.height = (int) (((float) (com.aliyun.vodplayerview.utils.ScreenUtils.getWidth(activity) - ScreenUtils.dpToPx(30.0f))) * 9.0f / 16.0f);
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On the listed devices the window flags and immersive mode are skipped, but the
                // view is still sized to fill its parent.
                if (!isLegacyDevice()) {
                    enterFullscreen();
                    // Immersive sticky hides the status and navigation bars; a swipe shows them
                    // briefly, and they hide again on their own.
                    vodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vodPlayerView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Sets FLAG_FULLSCREEN and lets the window extend past screen limits; exitFullscreen clears
     * exactly these two flags.
     */
    private void enterFullscreen() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reports the result of loadVidSts. onSuccess means the credentials are stored and ready is
     * true.
     */
    public interface PlayerStsCallback {
        void onSuccess();
        void onFailure();
    }
}
