// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: told the outcome (0 = done) of
// setting the push alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
