/*
 * Screen where the user enters a phone number to reset a forgotten password. The send button
 * checks that the network is available, then that the number is non-empty and passes
 * Utils.isPhoneNumber. Only then is the number passed to the presenter's forgetpwd under the
 * userPhone key. Success comes back through forgetpwdSuccess, which shows a toast and closes the
 * screen, while the registration callbacks of the shared contract are left empty.
 */
package com.obvolio.Crewhealth.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.model.register.PhoneRegisterContract;
import com.obvolio.Crewhealth.model.register.PhoneRegisterPresenter;
import com.obvolio.Crewhealth.utils.Utils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseAct<PhoneRegisterContract.Presenter, PhoneRegisterContract.Model> implements PhoneRegisterContract.View {
    @BindView(R.id.mAcpTvF)
    ImageView mAcpTvF;
    @BindView(R.id.mAcpEtPhone)
    EditText mAcpEtPhone;
    @BindView(R.id.mAcpTvFsyx)
    TextView mAcpTvFsyx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected PhoneRegisterContract.Presenter createPresenter() {
        return new PhoneRegisterPresenter();
    }

    @Override
    protected void setUp() {

    }

    /**
     * The close icon finishes the screen; the send icon runs its checks in order and stops at the
     * first one that fails, showing its toast.
     */
    @OnClick({R.id.mAcpTvF, R.id.mAcpTvFsyx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAcpTvF:
                finish();
                break;
            case R.id.mAcpTvFsyx:
                if (!Utils.networkIsAvailable(this)) {
                    showToastMessage(getString(R.string.network_err));
                    return;
                }
                String phone = mAcpEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.input_phone);
                    return;
                }
                if (!Utils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.input_current_phone);
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("userPhone", phone);
                mPresenter.forgetpwd(params);
                break;
        }
    }

    @Override
    public void forgetpwdSuccess() {
        ToastUtils.showShort("发送成功");
        finish();
    }

    /**
     * A failure leaves the screen open with the entered number, so the user can try again.
     */
    @Override
    public void forgetpwdFailure() {

    }

    @Override
    public void phoneRegisterSuccess(LoginInfoBean loginInfoBean) {

    }

    @Override
    public void phoneRegisterFailure() {

    }
}
