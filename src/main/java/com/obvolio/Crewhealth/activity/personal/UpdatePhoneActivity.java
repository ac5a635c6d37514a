package com.obvolio.Crewhealth.activity.personal;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.eventbus.UserInfoUpdateEvent;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号: the new number is confirmed with an SMS code sent to it. On success the cached user,
 * the stored "phone" and the Me tab (UserInfoUpdateEvent) are updated and the screen closes.
 */
public class UpdatePhoneActivity extends BaseAct<PhoneLoginContract.Presenter, PhoneLoginContract.Model> implements
        PhoneLoginContract.View, View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_send;

    /**
     * The number the update request was sent with; stored locally once the server accepts it.
     */
    private String newPhone;
    private boolean sendBtnEnable = true;
    private int countdown = 60;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("更换手机号");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_send = findViewById(R.id.tv_send);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        tv_send.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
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
            case R.id.tv_submit:
                updatePhone();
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
        mPresenter.getSmsCode(map);
    }

    private void updatePhone() {
        if (!Utils.networkIsAvailable(this)) {
            showToastMessage(getString(R.string.network_err));
            return;
        }
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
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
        newPhone = phone;
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("sms", code);
        mPresenter.updatePhone(ApiManager.getRequestData(map));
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
    public void updatePhoneSuccess(CommonResult<String> commonResult) {
        UserInfoManager.getInstance().getmUserInfoBean().setUserPhone(newPhone);
        ConfigInfoManager.getInstance().setmPhone(newPhone);
        SPUtils.getInstance().put("phone", newPhone);
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        ToastUtils.showShort("修改成功");
        finish();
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
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
