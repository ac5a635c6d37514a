package com.obvolio.Crewhealth.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.model.register.PhoneRegisterContract;
import com.obvolio.Crewhealth.model.register.PhoneRegisterPresenter;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面: phone number, SMS code and password. The SMS code is requested through the login
 * presenter (the register contract has no such request); the account is created through the
 * register presenter. On success the screen closes back to the login screen.
 */
public class RegisterActivity extends PhoneCodeActivity<PhoneRegisterContract.Presenter, PhoneRegisterContract.Model>
        implements PhoneRegisterContract.View {

    private EditText et_pwd;
    private PhoneLoginPresenter smsPresenter;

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
        bindPhoneCode("注册");
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_register).setOnClickListener(this);

        smsPresenter = new PhoneLoginPresenter();
        smsPresenter.attach(this, null);
    }

    @Override
    protected void requestCode(Map<String, String> map) {
        smsPresenter.getSmsCode(map);
    }

    /**
     * @description 注册: checks run in order and the first failure shows its toast and sends nothing.
     */
    @Override
    protected void submit() {
        if (!checkPhoneAndCode()) {
            return;
        }
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.input_pwd);
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShort(R.string.input_current_pwd);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", et_phone.getText().toString());
        map.put("sms", et_code.getText().toString());
        map.put("pwd", "0x" + UtilMd5.string2MD5(pwd));
        mPresenter.phoneRegister(map);
    }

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
    public void onDestroy() {
        if (smsPresenter != null) {
            smsPresenter.detach();
        }
        super.onDestroy();
    }
}
