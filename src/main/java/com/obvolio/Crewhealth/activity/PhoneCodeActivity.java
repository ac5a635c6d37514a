/*
 * Shared phone-plus-SMS-code logic for the subclasses. bindPhoneCode must run first, because every
 * other method reads the views it sets. Clicks on back and send are handled here, and any other
 * view registered with this listener reaches submit(). A successful code request starts a
 * countdown on mHandler that disables send and relabels it once a second, and onDestroy stops that
 * countdown.
 */
package com.obvolio.Crewhealth.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens that confirm a phone number with an SMS code (RegisterActivity and
 * personal/UpdatePhoneActivity): the phone and code fields, the send-code button with its 60 s
 * countdown, and the checks LoginActivity makes on both fields. Each screen binds its own submit
 * button to this listener and sends its own request in submit().
 */
public abstract class PhoneCodeActivity<P extends BasePresenter, M extends BaseModel> extends BaseAct<P, M>
        implements PhoneLoginContract.View, View.OnClickListener {

    protected EditText et_phone;
    protected EditText et_code;
    private TextView tv_send;
    /**
     * False from a successful code request until the countdown reaches zero; while it is false,
     * taps on send are ignored.
     */
    private boolean sendBtnEnable = true;
    /**
     * Seconds still to show; reset to 60 on each successful code request.
     */
    private int countdown = 60;
    private Handler mHandler = new Handler();

    /**
     * Binds the title, the two fields, back and send.
     */
    protected void bindPhoneCode(String title) {
        ((TextView) findViewById(R.id.tv_common_title)).setText(title);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_send = findViewById(R.id.tv_send);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    /**
     * Asks the server for a code for {"userPhone": phone}.
     */
    protected abstract void requestCode(Map<String, String> map);

    /**
     * The screen's own submit button.
     */
    protected abstract void submit();

    @Override
    public void onClick(View view) {
        // A fast second tap is dropped before any branch runs, so back, send and submit cannot
        // fire twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_send:
                if (sendBtnEnable) {
                    getCode();
                }
                break;
            // Any other view wired to this listener, such as the subclass's submit button, lands
            // here.
            default:
                submit();
                break;
        }
    }

    /**
     * @description 验证码
     */
    private void getCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        // The same two phone checks as checkPhoneAndCode, but with no network check; an empty or
        // malformed number never reaches requestCode.
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        requestCode(map);
    }

    /**
     * Network, phone and code, in LoginActivity's order: the first failure shows its toast and
     * false is returned.
     */
    protected boolean checkPhoneAndCode() {
        if (!Utils.networkIsAvailable(this)) {
            showToastMessage(getString(R.string.network_err));
            return false;
        }
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_phone);
            return false;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.input_code);
            return false;
        }
        // Only a minimum length is checked: a five-character code such as 12345 fails here, while
        // six or more characters pass.
        if (code.length() < 6) {
            ToastUtils.showShort(R.string.input_current_code);
            return false;
        }
        return true;
    }

    /**
     * @description 定时更新
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the label shows 60S, the next tick is posted 1000 ms later and
            // countdown drops to 59. After the tick that shows 1S, countdown is 0, so the
            // following tick re-enables send and restores its text, about 60 s after the first
            // tick.
            if (countdown > 0) {
                // isFinishing skips the label update on a closing screen, but the countdown keeps
                // going.
                if (!isFinishing()) {
                    tv_send.setText(countdown + "S");
                }
                mHandler.postDelayed(this, 1000);
                countdown--;
            } else {
                sendBtnEnable = true;
                if (!isFinishing()) {
                    tv_send.setText(getResources().getText(R.string.send));
                }
            }
        }
    };

    @Override
    public void getSmsCodeSuccess(CommonResult<String> commonResult) {
        ToastUtils.showShort("获取验证码成功");
        sendBtnEnable = false;
        // post runs the first tick at once, so the label switches to 60S without a one-second gap.
        countdown = 60;
        mHandler.post(runnable);
    }

    @Override
    public void getSmsCodeFailure(CommonResult commonResult) {

    }

    @Override
    public void updatePhoneSuccess(CommonResult<String> commonResult) {

    }

    @Override
    public void updatePhoneFailure(CommonResult commonResult) {

    }

    @Override
    public void phoneLoginSuccess(LoginInfoBean loginInfoBean) {

    }

    @Override
    public void phoneLoginFailure() {

    }

    @Override
    public void passwordLoginSuccess(LoginInfoBean loginInfoBean) {

    }

    @Override
    public void passwordLoginFailure() {

    }

    @Override
    public void onDestroy() {
        // Removing the pending tick before teardown keeps the runnable from touching tv_send or
        // rescheduling itself after the activity is gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
