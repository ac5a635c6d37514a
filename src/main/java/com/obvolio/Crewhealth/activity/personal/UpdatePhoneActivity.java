package com.obvolio.Crewhealth.activity.personal;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.PhoneCodeActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.eventbus.UserInfoUpdateEvent;
import com.obvolio.Crewhealth.model.login.PhoneLoginContract;
import com.obvolio.Crewhealth.model.login.PhoneLoginPresenter;
import com.obvolio.Crewhealth.network.ApiManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号: the new number is confirmed with an SMS code sent to it. On success the cached user,
 * the stored "phone" and the Me tab (UserInfoUpdateEvent) are updated and the screen closes.
 */
public class UpdatePhoneActivity extends PhoneCodeActivity<PhoneLoginContract.Presenter, PhoneLoginContract.Model> {

    /**
     * The number the update request was sent with; stored locally once the server accepts it.
     */
    private String newPhone;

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
        bindPhoneCode("更换手机号");
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void requestCode(Map<String, String> map) {
        mPresenter.getSmsCode(map);
    }

    @Override
    protected void submit() {
        if (!checkPhoneAndCode()) {
            return;
        }
        newPhone = et_phone.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", newPhone);
        map.put("sms", et_code.getText().toString());
        mPresenter.updatePhone(ApiManager.getRequestData(map));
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
}
