/*
 * Stand-in for JPush's tag and alias callback (cn.jiguang.sdk:jpush, not served here).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
