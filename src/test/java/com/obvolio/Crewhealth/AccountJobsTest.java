/*
 * Robolectric tests that drive the account screens through their own views against server, then
 * check the toasts, the SPUtils keys, UserInfoManager and server.state(). Most tests take a new
 * number from newPhone and create the account with register. Static helpers from the base class
 * type, click, wait on asynchronous answers with waitFor and follow each started screen with next.
 * Three local helpers find the Me tab, read the URL a web page screen loads and look up a user id
 * on the server by phone.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.obvolio.Crewhealth.activity.ChangePasswordActivity;
import com.obvolio.Crewhealth.activity.LoginActivity;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.RegisterActivity;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.personal.UpdatePhoneActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.fragment.MeFragment;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs: log in (password, SMS code), register, forgot password, agreement pages, change phone, cancel, log out. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void passwordLoginStoresTheUserTokenAndRole() {
        String phone = newPhone();
        register(phone, "secret1");
        MainActivity main = login(phone, "secret1");
        assertEquals("登录成功", toast());
        assertNotNull(main);
        assertEquals(phone, UserInfoManager.getInstance().getmUserInfoBean().getUserPhone());
        assertEquals(userId(phone), SPUtils.getInstance().getInt("userId"));
        assertEquals(phone, SPUtils.getInstance().getString("phone"));
        assertEquals(1, SPUtils.getInstance().getInt("is_captain"));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertTrue(SPUtils.getInstance().getString("RYtoken").startsWith("rytoken_"));
    }

    @Test
    public void loginScreenRefusesBadInputAndShowsTheServersMessage() {
        String phone = newPhone();
        register(phone, "secret1");
        // Dropping the first digit leaves a number one short, which the screen rejects itself
        // before any request.
        LoginActivity login = loginScreen(phone.substring(1), "secret1");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edt_phone, phone);
        // Next a valid number with a five-character password fails the length check; then a long
        // enough but wrong password reaches the server.
        type(login, R.id.edt_verification, "12345");
        click(login.findViewById(R.id.tv_login));
        assertEquals("密码不能少于6位", toast());
        type(login, R.id.edt_verification, "wrong12");
        click(login.findViewById(R.id.tv_login));
        // The server's reply comes back asynchronously, so the test waits for its toast rather
        // than reading it at once.
        waitFor("the server's answer", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A failed login must keep the screen open and leave the in-memory user id at 0.
        assertEquals(0, UserInfoManager.getInstance().getmUserInfoBean().getUserId());
    }

    @Test
    public void smsCodeLoginSendsACodeCountsDownAndLogsIn() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = loginScreen(phone, "");
        // This tap switches the screen to code login, which shows the send button.
        click(login.findViewById(R.id.tv_password_login));
        TextView send = login.findViewById(R.id.tv_send);
        assertTrue(send.isShown());
        click(send);
        waitFor("the code", () -> "获取验证码成功".equals(toast()));
        // After a successful send the button counts down from 60S. Idling the main looper for 61
        // seconds runs the countdown out and brings the label back.
        assertEquals("60S", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        // The code comes from what server recorded for this phone.
        type(login, R.id.edt_verification, server.lastSmsCode(phone));
        click(login.findViewById(R.id.tv_login));
        waitFor("the main screen", login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(userId(phone), SPUtils.getInstance().getInt("userId"));
    }

    @Test
    public void registeredAccountCanLogIn() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_password_register));
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.et_phone, phone);
        click(reg.findViewById(R.id.tv_send));
        // Waits for server to hold a code for the phone rather than for a toast.
        waitFor("the code", () -> server.lastSmsCode(phone) != null);
        type(reg, R.id.et_code, server.lastSmsCode(phone));
        type(reg, R.id.et_pwd, "newpass1");
        click(reg.findViewById(R.id.tv_register));
        waitFor("the screen to close", reg::isFinishing);
        assertEquals("注册成功", toast());
        login(phone, "newpass1");
        assertEquals(phone, UserInfoManager.getInstance().getmUserInfoBean().getUserPhone());
    }

    @Test
    public void forgotPasswordSendsANewPasswordToLogInWith() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_password_wj));
        ChangePasswordActivity change = next(login, ChangePasswordActivity.class);
        type(change, R.id.mAcpEtPhone, phone);
        click(change.findViewById(R.id.mAcpTvFsyx));
        waitFor("the screen to close", change::isFinishing);
        assertEquals("发送成功", toast());
        String sent = server.lastSmsCode(phone);
        login = loginScreen(phone, "secret1");
        click(login.findViewById(R.id.tv_login));
        waitFor("the server's answer", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        login(phone, sent);
        assertEquals(phone, UserInfoManager.getInstance().getmUserInfoBean().getUserPhone());
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromLoginAndMeTab() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Each row must open the web page screen on its page under server.baseUrl(), from the
        // login screen and from the Me tab. In the Me tab, ll_privacy_layout opens the privacy
        // page and ll_privacy_layout1 the user agreement.
        assertEquals(server.baseUrl() + "/h5/user_agreement.html", page(login, login.findViewById(R.id.tv_yh)));
        assertEquals(server.baseUrl() + "/h5/privacy_policy.html", page(login, login.findViewById(R.id.tv_ys)));
        MainActivity main = newUser();
        View me = meTab(main);
        assertEquals(server.baseUrl() + "/h5/privacy_policy.html", page(main, me.findViewById(R.id.ll_privacy_layout)));
        assertEquals(server.baseUrl() + "/h5/user_agreement.html", page(main, me.findViewById(R.id.ll_privacy_layout1)));
    }

    @Test
    public void changedPhoneIsTheOneToLogInWith() {
        String phone = newPhone();
        String newPhone = newPhone();
        register(phone, "secret1");
        int id = userId(phone);
        MainActivity main = login(phone, "secret1");
        // Kept from before the change, so the same view is checked after UpdatePhoneActivity
        // closes.
        TextView shown = meTab(main).findViewById(R.id.tv_phone);
        click(shown);
        UpdatePhoneActivity update = next(main, UpdatePhoneActivity.class);
        type(update, R.id.et_phone, newPhone);
        click(update.findViewById(R.id.tv_send));
        waitFor("the code", () -> server.lastSmsCode(newPhone) != null);
        type(update, R.id.et_code, server.lastSmsCode(newPhone));
        click(update.findViewById(R.id.tv_submit));
        waitFor("the screen to close", update::isFinishing);
        assertEquals(newPhone, SPUtils.getInstance().getString("phone"));
        // The account keeps its id under the new phone, and the old phone no longer matches any
        // user.
        assertEquals(id, userId(newPhone));
        assertEquals(-1, userId(phone));
        // Masks four digits after the first three: 12345678901 shows as 123****8901.
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), shown.getText().toString());
        login(newPhone, "secret1");
        assertEquals(newPhone, UserInfoManager.getInstance().getmUserInfoBean().getUserPhone());
    }

    @Test
    public void cancelledAccountCannotLogInAgain() {
        String phone = newPhone();
        register(phone, "secret1");
        MainActivity main = login(phone, "secret1");
        click(meTab(main).findViewById(R.id.tv_zx));
        // The confirm dialog opened by the cancel row, and tv_sure confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_sure));
        // The account removal and the start of the login screen both happen asynchronously, so
        // both are waited for together.
        waitFor("the account to go and the login screen to open", () -> userId(phone) == -1
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        LoginActivity login = loginScreen(phone, "secret1");
        click(login.findViewById(R.id.tv_login));
        // A login with the removed number must get the server's not-registered answer and leave
        // the screen open.
        waitFor("the server's answer", () -> "该手机号未注册".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndShowsLogin() {
        MainActivity main = newUser();
        click(meTab(main).findViewById(R.id.btn_exit));
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(login.findViewById(R.id.tv_login).isShown());
        // Logout must reset the in-memory id to 0 and remove the userId and phone keys altogether,
        // not just empty them.
        assertEquals(0, UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        assertFalse(SPUtils.getInstance().contains("userId"));
        assertFalse(SPUtils.getInstance().contains("phone"));
    }


    private static View meTab(MainActivity main) {
        // Searches the attached fragments by type, and fails with an AssertionError when no
        // MeFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps the view and returns the URL the web page screen it opens loads. */
    private static String page(Activity from, View row) {
        click(row);
        WebViewActivity web = next(from, WebViewActivity.class);
        // Reads the last URL the web view was told to load, from its Robolectric shadow.
        return shadowOf((WebView) web.findViewById(R.id.fWebView)).getLastLoadedUrl();
    }

    /** The server's userId for the phone, -1 if no user has it. */
    private static int userId(String phone) {
        // Scans the users array in server.state() and returns the first user whose userPhone
        // matches.
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("userPhone").getAsString())) {
                return u.getAsJsonObject().get("userId").getAsInt();
            }
        }
        return -1;
    }
}
