package com.obvolio.Crewhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import apiserver.ApiServer;

import com.obvolio.Crewhealth.activity.LoginActivity;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up of the app tests: the API server replacement runs in-process (one per test JVM) and
 * the app is pointed at it through the crewhealth.baseUrl setting; helpers drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        // the start command (scripts/start.sh) runs the server as its own process and sets the URL
        if (server == null && System.getProperty("crewhealth.baseUrl") == null) {
            server = ApiServer.start(0, new File("target/tls/server.p12"), "changeit".toCharArray());
            System.setProperty("crewhealth.baseUrl", server.baseUrl());
        }
        // the signed-in user is process state; each test starts signed out
        UserInfoManager.getInstance().clearUserInfo();
    }

    private static final AtomicInteger phones = new AtomicInteger();

    /** A phone number no earlier test has used (the server keeps its users for the whole run). */
    protected static String newPhone() {
        return String.format("138%08d", phones.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Registers an account through the app's own API client, as RegisterActivity does. */
    protected static void register(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("pwd", "0x" + UtilMd5.string2MD5(password));
        if (ApiManager.getInstance().getApiSercive().register(BaseRequestBody.create(map)).blockingFirst().getRetCode() != 0) {
            throw new AssertionError("register " + phone);
        }
    }

    /** Logs in on the login screen with phone and password and returns the main screen it opens. */
    protected static MainActivity login(String phone, String password) {
        LoginActivity login = loginScreen(phone, password);
        click(login.findViewById(R.id.tv_login));
        waitFor("the main screen", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** The login screen with phone and password typed in and the agreement ticked. */
    protected static LoginActivity loginScreen(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_verification, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_yh_ys)).setChecked(true);
        return login;
    }

    /** A new account, logged in; returns its main screen. */
    protected static MainActivity newUser() {
        String phone = newPhone();
        register(phone, "secret1");
        return login(phone, "secret1");
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app's API client has no request running or queued (its clients share the
     * dispatcher of ApiManager's one builder) and the answers have been handed to the screens.
     */
    protected static void waitForRequests() {
        okhttp3.Dispatcher dispatcher = org.robolectric.util.ReflectionHelpers
                .<okhttp3.OkHttpClient.Builder>getStaticField(ApiManager.class, "mBuilder").build().dispatcher();
        int[] quiet = {0};
        waitFor("the app's requests", () -> {
            quiet[0] = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /**
     * A user's tap, a second after the last one: the screens (ActivityBase.isFastDoubleClick) and
     * PictureSelector (DoubleUtils) drop taps within a second of the last by System.currentTimeMillis,
     * which Robolectric's idleFor does not move, so their memory of the last tap is cleared instead.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (Class<?> throttle : new Class<?>[]{com.obvolio.Crewhealth.activity.ActivityBase.class,
                com.luck.picture.lib.tools.DoubleUtils.class}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(throttle, "lastClickTime", 0L);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** The text of the latest toast (the app's toasts come through blankj's ToastUtils, which sets a view). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null || latest.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(latest.getView(), texts);
        return String.join(" ", texts);
    }

    /** The texts a user sees on the screen. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
            else if (view instanceof EditText && ((EditText) view).getHint() != null) out.add("[" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    // ---- accounts with a role, and a device without network

    /**
     * Logs in the phone with the password "secret1", registering it first unless an earlier test did
     * (the server keeps its users for the whole run): 13900000002/3/4 carry roles 2/3/4 (data.json).
     */
    protected static MainActivity loginAs(String phone) {
        try {
            register(phone, "secret1");
        } catch (AssertionError registeredBefore) {
            // registered by an earlier test, with the same password
        }
        return login(phone, "secret1");
    }

    @Before
    public void startOnline() {
        setOnline(true);
    }

    /**
     * A device with or without network: what ConnectivityManager reports, and whether the server
     * replacement answers (offline it closes every connection unanswered).
     */
    protected static void setOnline(boolean online) {
        if (server != null) server.setReachable(online);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }
}
