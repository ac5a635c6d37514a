// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves. There is no push service to
// reach here: init does nothing, and setting an alias is recorded (getAliases) and answered on the main
// thread with 0 (done), or with the codes given to answerNext first, one a call (6002 is JPush's time-out).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;

public class JPushInterface {
    private static final List<String> aliases = new ArrayList<>();
    private static final Deque<Integer> answers = new ArrayDeque<>();

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code;
        synchronized (JPushInterface.class) {
            aliases.add(alias);
            code = answers.isEmpty() ? 0 : answers.poll();
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    /** The aliases set so far, in order. */
    public static synchronized List<String> getAliases() {
        return new ArrayList<>(aliases);
    }

    /** The next setAliasAndTags calls are answered with these codes, one a call. */
    public static synchronized void answerNext(Integer... codes) {
        for (Integer code : codes) answers.add(code);
    }
}
