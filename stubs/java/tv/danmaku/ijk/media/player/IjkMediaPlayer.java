/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served here):
 * there is no native engine to load or profile, so these calls do nothing; the I/O and time-out
 * error codes are android.media.MediaPlayer's.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
