/*
 * Runs the login screen, where a user signs in with a phone number and either a password or an SMS
 * code; each request goes to the presenter from createPresenter, which answers through the View
 * callbacks below. One EditText, edt_verification, holds the password or the code. Switching modes
 * swaps its filters, input type, hint and text, and mCodeLogin records which mode is active. A
 * successful code request starts a one-second Handler loop that counts down on the send button and
 * blocks new requests until it ends. Both login successes store the user's data in SPUtils and
 * open MainActivity, and setUp asks for storage permissions.
 */
package com.obvolio.Crewhealth.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * @Description: 登录页面
 */
public class LoginActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements
        PhoneLoginContract.View {
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_verification)
    EditText edt_verification;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.center_div)
    View center_div;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    //用户协议和隐私政策
    @BindView(R.id.tv_yh)
    TextView tv_yh;
    @BindView(R.id.tv_ys)
    TextView tv_ys;
    @BindView(R.id.cb_yh_ys)
    CheckBox cb_yh_ys;
    //注册
    @BindView(R.id.tv_password_register)
    TextView tv_password_register;
    /**
     * False means tv_login runs the password login and true means the SMS-code login; only a
     * tv_password_login click flips it.
     */
    private boolean mCodeLogin = false;
    private LoginInfoBean mLoginInfoBean;
    private String edtPhone, edtCode;
    /**
     * False while the countdown runs; onClick ignores tv_send clicks then, so no second code
     * request goes out until runnable sets it back.
     */
    private boolean sendBtnEnable = true;
    /**
     * Seconds left before a new code can be requested; getSmsCodeSuccess resets it to 60 and
     * runnable counts it down.
     */
    private int countdown = 60;
    /**
     * Created while the activity is constructed on the main thread, so runnable runs there and can
     * update views directly.
     */
    private Handler mHandler = new Handler();
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"//读写存储权限
    };
    private String channelCode = "guanfang";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected void setUp() {
        getPermissionS();
    }


    /**
     * @description 点击事件
     */
    @OnClick({
            R.id.tv_send,
            R.id.tv_login,
            R.id.tv_password_login,
            R.id.tv_yh,
            R.id.tv_ys,
            R.id.tv_password_register,
            R.id.tv_main,
            R.id.tv_password_wj,
    })
    public void onClick(View view) {
        // Returns early when Utils reports a click too soon after the last one, on top of the
        // debouncing listener the binding class installs.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send:
                // While the countdown runs the click is dropped without any message.
                if (sendBtnEnable) {
                    getCode();
                }
                break;
            case R.id.tv_login:
                Log.i("是否选中了用户协议", cb_yh_ys.isChecked() + "");
                // Neither login path runs until the agreement box is checked; a toast tells the
                // user why.
                if (!cb_yh_ys.isChecked()) {
                    ToastUtils.showShort(R.string.pricavy_agreement00);
                    return;
                }
                if (mCodeLogin) {
                    phoneLogin();
                } else { //账号密码登录
                    loginByPwd();
                }
                break;
            case R.id.tv_password_login: //切换密码登录和验证码登录
                // Leaving code mode saves the typed code for the return trip, caps the field at 16
                // characters with the character filter below, makes it a masked password field and
                // hides the send button and its divider.
                if (mCodeLogin) {
                    mSaveVerificationCode = edt_verification.getText().toString();
                    edt_verification.setHint("请输入密码");
                    edt_verification.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(16),
                            new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    boolean isChinese;
                                    String regExp = "^[\u4E00-\u9FA5]+$";
                                    String msg = source.toString();
                                    isChinese = Pattern.matches(regExp, msg);
                                    // A filter returns "" to drop the inserted chunk or null to
                                    // keep it. The chunk is dropped if its first character is not
                                    // a letter or digit, or if it is made up entirely of
                                    // characters in U+4E00–U+9FA5. The second test is needed
                                    // because Character.isLetterOrDigit counts those ideographs as
                                    // letters. Deletions pass, since an empty source fails both
                                    // tests. Example: typing "a" is kept and "#" is dropped.
                                    if (!TextUtils.isEmpty(source) && !Character.isLetterOrDigit(source.charAt(start)) || isChinese)
                                        return "";
                                    return null;
                                }
                            }
                    });
                    tv_password_login.setText("验证码登录");
                    edt_verification.setText(mSavePassword);
                    edt_verification.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tv_send.setVisibility(View.GONE);
                    center_div.setVisibility(View.GONE);
                } else {
                    // Leaving password mode mirrors the branch above: it saves the password,
                    // restores the last code into a numeric field capped at six digits and shows
                    // the send button again.
                    mSavePassword = edt_verification.getText().toString();
                    edt_verification.setHint("请输入验证码");
                    tv_password_login.setText("账号密码登录");
                    edt_verification.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    edt_verification.setText(mSaveVerificationCode);
                    edt_verification.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tv_send.setVisibility(View.VISIBLE);
                    center_div.setVisibility(View.VISIBLE);
                }
                // Flipped only after the UI change, so the branches above test the mode being
                // left, not the one being entered.
                mCodeLogin = !mCodeLogin;
                break;
            case R.id.tv_yh:
                String url = Constant.Agreement_url_Yh;
                String title = mContext.getString(R.string.private_provacy1);
                WebViewActivity.toWebViewActivity(url, mContext, title);
                break;
            case R.id.tv_ys:
                url = Constant.Agreement_url_Ys;
                title = mContext.getString(R.string.private_provacy);
                WebViewActivity.toWebViewActivity(url, mContext, title);
                break;
            case R.id.tv_password_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_main:
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.tv_password_wj:

                startActivity(new Intent(this, ChangePasswordActivity.class));

                break;
        }
    }

    /**
     * Hold the text of the mode not on screen so each mode gets its own input back after a switch;
     * null until that mode has been left once.
     */
    private String mSaveVerificationCode, mSavePassword;

    /**
     * @description 账号密码登录
     */
    private void loginByPwd() {
        // Checked first, so nothing is read or sent while offline.
        if (!Utils.networkIsAvailable(this)) {
            showToastMessage(getString(R.string.network_err));
            return;
        }
        edtPhone = edt_phone.getText().toString();
        String pwd = edt_verification.getText().toString();
        if (TextUtils.isEmpty(edtPhone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        if (!Utils.isPhoneNumber(edtPhone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.input_pwd);
            return;
        }
        // Passwords shorter than six characters are rejected locally and never reach the server.
        if (pwd.length() < 6) {
            ToastUtils.showShort(R.string.input_current_pwd);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", edtPhone);
        // The password is not sent as typed: it goes as "0x" followed by the UtilMd5.string2MD5
        // result of the field text. ApiManager.getRequestData wraps the map before the presenter
        // sends it.
        map.put("pwd", "0x" + UtilMd5.string2MD5(edt_verification.getText().toString()));
        mPresenter.passwordLogin(ApiManager.getRequestData(map));
    }

    /**
     * @description 验证码
     */
    private void getCode() {
        // Unlike the two login paths, this one has no network check; only the phone number is
        // validated.
        edtPhone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(edtPhone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        if (!Utils.isPhoneNumber(edtPhone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", edtPhone);
        // The countdown does not start here but in getSmsCodeSuccess, so a failed request leaves
        // the send button usable.
        mPresenter.getSmsCode(ApiManager.getRequestData(map));
    }

    /**
     * @description 免密码登录
     */
    private void phoneLogin() {
        if (!Utils.networkIsAvailable(this)) {
            showToastMessage(getString(R.string.network_err));
            return;
        }
        edtPhone = edt_phone.getText().toString();
        edtCode = edt_verification.getText().toString();
        if (TextUtils.isEmpty(edtPhone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        if (!Utils.isPhoneNumber(edtPhone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        if (TextUtils.isEmpty(edtCode)) {
            ToastUtils.showShort(R.string.input_code);
            return;
        }
        // Codes shorter than six digits are rejected before any request is made.
        if (edtCode.length() < 6) {
            ToastUtils.showShort(R.string.input_current_code);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", edtPhone);
        map.put("sms", edt_verification.getText().toString());
        // The result comes back through phoneLoginSuccess or phoneLoginFailure.
        mPresenter.phoneLogin(ApiManager.getRequestData(map));
    }

    /**
     * @description 定时更新
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While countdown is positive, each run shows the value, schedules the next run one
            // second later and then decrements. Starting from 60, the runs show 60S, 59S, … 1S,
            // one per second, and the 61st run, with countdown at 0, restores the send label and
            // re-enables both the button and the sendBtnEnable gate.
            if (countdown > 0) {
                countdownUpdate(countdown);
                mHandler.postDelayed(this, 1000);
                countdown--;
            } else {
                sendBtnEnable = true;
                // The screen may be closing by the time a delayed run fires, so views are updated
                // only while it is not finishing.
                if (!isFinishing()) {
                    tv_send.setText(getResources().getText(R.string.send));
                    tv_send.setEnabled(true);
                }
            }
        }
    };

    /**
     * @description 更新
     */
    private void countdownUpdate(int countdown) {
        if (!isFinishing()) {
            tv_send.setText(countdown + "S");
        }
    }

    /**
     * @description 权限获取
     */
    private void getPermissionS() {
        // Runtime permission prompts exist only from Android 6.0 (API 23). Older versions grant
        // these at install, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(PERMISSIONS_STORAGE),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            //授予权限
                            LogUtil.d("权限已申请==========");
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            //拒绝授予相关权限
                            ToastUtils.showShort("没有赋予必要权限，无法使用");
                        }
                    });
        }
    }

    /**
     * 主动申请读写存储权限
     *
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {
        try {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 更新登录按钮的状态
     */
    private void updateLoginBtn() {
        String code = edt_verification.getText().toString();
        if (Utils.isPhoneNumber(edtPhone) && !TextUtils.isEmpty(code) && code.length() >= 6) {
            tv_login.setEnabled(true);
            tv_login.setTextColor(0xFFFDC5D6);
        } else {
            tv_login.setEnabled(false);
            tv_login.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void updatePhoneSuccess(CommonResult<String> result) {
    }

    /**
     * @description 登录成功
     */
    @Override
    public void phoneLoginSuccess(LoginInfoBean bean) {
        // A null bean returns quietly, leaving the user on the login screen.
        if (null == bean)
            return;
        UserInfoManager.getInstance().updateUserInfo(bean);
        // The token comes from ConfigInfoManager, read after updateUserInfo has run; every other
        // stored value comes straight from the bean.
        SPUtils.getInstance().put("token", ConfigInfoManager.getInstance().getToken());
        SPUtils.getInstance().put("userId", bean.getUserId());
        SPUtils.getInstance().put("RYtoken", bean.getRYToken());
        SPUtils.getInstance().put("phone", bean.getUserPhone());
        SPUtils.getInstance().put("is_captain", bean.getIs_captain());
        toMainActivity();
    }

    /**
     * @description get验证码
     */
    @Override
    public void getSmsCodeSuccess(CommonResult<String> result) {
        // The countdown restarts at 60 and runnable is posted at once, so the button shows 60S
        // right away; sendBtnEnable stays false until the last run.
        ToastUtils.showShort("获取验证码成功");
        sendBtnEnable = false;
        countdown = 60;
        mHandler.post(runnable);
    }

    @Override
    public void updatePhoneFailure(CommonResult result) {

    }

    @Override
    public void getSmsCodeFailure(CommonResult result) {

    }


    @Override
    public void passwordLoginSuccess(LoginInfoBean bean) {
        if (null == bean)
            return;
        // Stores the same keys as phoneLoginSuccess, so later readers of SPUtils see the same data
        // whichever login method was used.
        UserInfoManager.getInstance().updateUserInfo(bean);
        SPUtils.getInstance().put("token", ConfigInfoManager.getInstance().getToken());
        SPUtils.getInstance().put("userId", bean.getUserId());
        SPUtils.getInstance().put("RYtoken", bean.getRYToken());
        SPUtils.getInstance().put("phone", bean.getUserPhone());
        SPUtils.getInstance().put("is_captain", bean.getIs_captain());
        toMainActivity();
    }

    @Override
    public void passwordLoginFailure() {
    }

    @Override
    public void phoneLoginFailure() {
    }

    /**
     * 成功后Toast并跳转
     */
    private void toMainActivity() {
        ToastUtils.showShort("登录成功");
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so pressing back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes any pending countdown run so the Handler stops posting runnable, which refers to
        // this activity, after it is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //适配android8.0通知
    private static final String PUSH_CHANNEL_ID = "developer-default";
    private static final String PUSH_CHANNEL_NAME = "developer-default";

    private void setNotifycation() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID,
                    PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (REQUEST_EXTERNAL_STORAGE == requestCode) {
            // Looks only at the first grant result, which belongs to the read-storage permission
            // listed first in PERMISSIONS_STORAGE.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //存在拒绝授予的权限
                Log.e("===", "onRequestPermissionsResult: 申请权限已拒绝");
                ToastUtils.showShort("没有赋予必要权限，无法使用");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
