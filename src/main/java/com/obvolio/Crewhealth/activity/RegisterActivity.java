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
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.model.register.PhoneRegisterContract;
import com.obvolio.Crewhealth.model.register.PhoneRegisterPresenter;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面: phone number, SMS code and password. The SMS code is requested through the login
 * presenter (the register contract has no such request); the account is created through the
 * register presenter. On success the screen closes back to the login screen.
 */
public class RegisterActivity extends BaseAct<PhoneRegisterContract.Presenter, PhoneRegisterContract.Model> implements
        PhoneRegisterContract.View, PhoneLoginContract.View, View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private TextView tv_send;

    private PhoneLoginPresenter smsPresenter;
    private boolean sendBtnEnable = true;
    private int countdown = 60;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected PhoneRegisterContract.Presenter createPresenter() {
        return new PhoneRegisterPresenter();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("注册");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        tv_send = findViewById(R.id.tv_send);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        tv_send.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);

        smsPresenter = new PhoneLoginPresenter();
        smsPresenter.attach(this, null);
    }

    @Override
    public void onClick(View view) {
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
            case R.id.tv_register:
                register();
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
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        smsPresenter.getSmsCode(map);
    }

    /**
     * @description 注册: checks run in order and the first failure shows its toast and sends nothing.
     */
    private void register() {
        if (!Utils.networkIsAvailable(this)) {
            showToastMessage(getString(R.string.network_err));
            return;
        }
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.input_code);
            return;
        }
        if (code.length() < 6) {
            ToastUtils.showShort(R.string.input_current_code);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.input_pwd);
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShort(R.string.input_current_pwd);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("sms", code);
        map.put("pwd", "0x" + UtilMd5.string2MD5(pwd));
        mPresenter.phoneRegister(map);
    }

    /**
     * @description 定时更新
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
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
    public void phoneRegisterSuccess(LoginInfoBean loginInfoBean) {
        ToastUtils.showShort("注册成功");
        finish();
    }

    @Override
    public void phoneRegisterFailure() {

    }

    @Override
    public void forgetpwdFailure() {

    }

    @Override
    public void forgetpwdSuccess() {

    }

    @Override
    public void getSmsCodeSuccess(CommonResult<String> commonResult) {
        ToastUtils.showShort("获取验证码成功");
        sendBtnEnable = false;
        countdown = 60;
        mHandler.post(runnable);
    }

    @Override
    public void getSmsCodeFailure(CommonResult commonResult) {

    }

    @Override
    public void phoneLoginSuccess(LoginInfoBean loginInfoBean) {

    }

    @Override
    public void phoneLoginFailure() {

    }

    @Override
    public void updatePhoneSuccess(CommonResult<String> commonResult) {

    }

    @Override
    public void updatePhoneFailure(CommonResult commonResult) {

    }

    @Override
    public void passwordLoginSuccess(LoginInfoBean loginInfoBean) {

    }

    @Override
    public void passwordLoginFailure() {

    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(runnable);
        if (smsPresenter != null) {
            smsPresenter.detach();
        }
        super.onDestroy();
    }
}
