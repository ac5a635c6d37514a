// Stand-in for SoulPermission (com.qw.soul.permission), which no registry serves: checks permissions with
// ContextCompat and requests the missing ones through a headless fragment added to the activity on top
// (followed through ActivityLifecycleCallbacks registered by InitProvider), then tells the listener.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks go against the activity last created, started or resumed, tracked by the
 * callbacks that init registers; without init, or once that activity is destroyed, they use the
 * Application or, if that is null too, count as denied. If all are granted the listener hears at
 * once. With no live activity the missing ones are reported denied without asking. Otherwise a
 * headless fragment is committed synchronously before requesting. It answers once, then removes
 * itself. A full grant reports every name checked, and an empty result, as on a cancelled request,
 * reports an empty denial.
 */
public class SoulPermission {
    private static final String FRAGMENT_TAG = "soul_permission_fragment";
    private static final int REQUEST_CODE = 0x5F1;
    private static volatile SoulPermission instance;

    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static SoulPermission getInstance() {
        if (instance == null) {
            synchronized (SoulPermission.class) {
                if (instance == null) {
                    instance = new SoulPermission();
                }
            }
        }
        return instance;
    }

    void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity.clear();
                }
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        Activity activity = topActivity.get();
        Context context = activity != null ? activity : application;
        String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        Permission[] checked = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            int result = context == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(context, names[i]);
            checked[i] = new Permission(names[i], result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missing.add(names[i]);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(checked);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            listener.onPermissionDenied(denied(missing));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.allNames = names;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private static Permission[] denied(List<String> names) {
        Permission[] result = new Permission[names.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Permission(names.get(i), PackageManager.PERMISSION_DENIED);
        }
        return result;
    }

    /** Receives the system's answer and removes itself. */
    public static class PermissionFragment extends Fragment {
        CheckRequestPermissionsListener listener;
        String[] allNames;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<Permission> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                int result = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                if (result != PackageManager.PERMISSION_GRANTED) {
                    refused.add(new Permission(permissions[i], result));
                }
            }
            CheckRequestPermissionsListener callback = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (refused.isEmpty() && permissions.length > 0) {
                Permission[] all = new Permission[allNames.length];
                for (int i = 0; i < all.length; i++) {
                    all[i] = new Permission(allNames[i], PackageManager.PERMISSION_GRANTED);
                }
                callback.onAllPermissionOk(all);
            } else {
                callback.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        }
    }
}
