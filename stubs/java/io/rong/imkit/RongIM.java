// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves. There is no IM server
// to reach here: connecting with a token succeeds on the main thread, the token standing for the user id
// (an empty token is reported as incorrect).
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

public class RongIM {

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }
}
