// Stand-in for the JPush SDK (not served by any registry here; the real SDK cannot be had here):
// only the members this app calls. The callback JPushInterface.setAlias answers on.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
