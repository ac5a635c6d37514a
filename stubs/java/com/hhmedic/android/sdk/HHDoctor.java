// Stand-in for the HHMedic doctor SDK (com.hhmedic.android.sdk), which no registry serves. There is no
// doctor service to reach here: signing in with a third-party id succeeds when the parameters hold uid,
// time, secret and userPhone, and fails naming the first one missing; the listener hears it on the main
// thread. No video.
package com.hhmedic.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hhmedic.android.sdk.listener.HHLoginListener;

import java.util.HashMap;

public class HHDoctor {
    private static final String[] LOGIN_KEYS = {"uid", "time", "secret", "userPhone"};

    public static void loginForThirdId(Context context, HashMap<String, Object> params, final HHLoginListener listener) {
        String missing = null;
        for (String key : LOGIN_KEYS) {
            Object value = params == null ? null : params.get(key);
            if (value == null || value.toString().isEmpty()) {
                missing = key;
                break;
            }
        }
        final String error = missing == null ? null : "登录参数缺少 " + missing;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess();
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
