/*
 * Lets the user view and submit a ship-company account application. setUp binds the form and asks
 * the presenter for the stored application; the success callback fills the fields, keeps the
 * application's id and licence address, and shows the review state. A licence is picked from the
 * gallery and compressed with Luban, which leaves a local path in mUploadImgPath. submit validates
 * the form and, when a local path is pending, uploads it first and lets uploadUserLicenseSuccess
 * send the form. A successful submit reads the state again, refreshing the form from the server.
 */
package com.obvolio.Crewhealth.activity.account;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ShipCompanyBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.model.askaccount.AskAccountContact;
import com.obvolio.Crewhealth.model.askaccount.AskAccountPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;
import com.obvolio.Crewhealth.utils.FileUtil;
import com.obvolio.Crewhealth.utils.GlideEngine;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 船企账号申请: shows the state of the user's application (api/enter/detail) and a form with the
 * ShipCompanyBean fields. A newly picked licence photo is uploaded first; the form is then submitted
 * with the uploaded licence address, and the state is read again.
 */
public class AskShipAccountActivity extends BaseAct<AskAccountContact.Presenter, AskAccountContact.Model> implements
        AskAccountContact.View, View.OnClickListener {

    /**
     * Request code for the gallery picker; onActivityResult reacts only to results that carry it.
     */
    public static final int REQUEST_CODE_LICENSE = 0x71;

    private TextView tv_state;
    private EditText et_enter_name;
    private EditText et_enter_alias;
    private EditText et_social_code;
    private EditText et_user_name;
    private EditText et_user_phone;
    private EditText et_email;
    private ImageView iv_license;

    /**
     * Id of an existing application (0 when none), sent back when it is changed.
     */
    private int mId;
    /**
     * Licence address on the server: from the stored application or from the last upload.
     */
    private String mLicense;
    /**
     * Compressed local licence photo that still has to be uploaded.
     */
    private String mUploadImgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_ship_account;
    }

    @Override
    protected AskAccountContact.Presenter createPresenter() {
        return new AskAccountPresenter();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("船企账号申请");
        tv_state = findViewById(R.id.tv_state);
        et_enter_name = findViewById(R.id.et_enter_name);
        et_enter_alias = findViewById(R.id.et_enter_alias);
        et_social_code = findViewById(R.id.et_social_code);
        et_user_name = findViewById(R.id.et_user_name);
        et_user_phone = findViewById(R.id.et_user_phone);
        et_email = findViewById(R.id.et_email);
        iv_license = findViewById(R.id.iv_license);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        iv_license.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // Runs after every view is bound, because the success callback writes into the fields and
        // tv_state.
        getAskAccountStates();
    }

    private void getAskAccountStates() {
        // Sends an empty parameter map wrapped by ApiManager.getRequestData; the same read is
        // repeated after each successful submit.
        mPresenter.getAskAccountStates(ApiManager.getRequestData(new HashMap<>()));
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
            case R.id.iv_license:
                // Single-image picker with the camera allowed and the picker's own compression;
                // the chosen file comes back in onActivityResult under REQUEST_CODE_LICENSE.
                PictureSelector.create(AskShipAccountActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .isCamera(true)
                        .compress(true)
                        .synOrAsy(true)
                        .minimumCompressSize(100)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_CODE_LICENSE);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order; the first failure shows its toast and sends nothing. A licence picked
     * but not yet uploaded goes up first, and uploadUserLicenseSuccess continues with the form.
     */
    private void submit() {
        // Values are trimmed before checking, so a name of only spaces counts as empty; the alias
        // field is never checked and may be blank.
        if (TextUtils.isEmpty(et_enter_name.getText().toString().trim())) {
            ToastUtils.showShort("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(et_social_code.getText().toString().trim())) {
            ToastUtils.showShort("请输入统一社会信用代码");
            return;
        }
        if (TextUtils.isEmpty(et_user_name.getText().toString().trim())) {
            ToastUtils.showShort("请输入联系人姓名");
            return;
        }
        String phone = et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        String email = et_email.getText().toString().trim();
        // Email is optional: an empty field passes, and a non-empty one must pass Utils.isEmail.
        if (!TextUtils.isEmpty(email) && !Utils.isEmail(email)) {
            ToastUtils.showShort("邮箱格式错误");
            return;
        }
        // A pending local photo takes priority over the stored address; the form is then sent from
        // the upload's success callback, using the field values as they are at that moment.
        if (!TextUtils.isEmpty(mUploadImgPath)) {
            uploadLicense();
            return;
        }
        // Reached only when no photo is pending, so a new application without any licence stops
        // here.
        if (TextUtils.isEmpty(mLicense)) {
            ToastUtils.showShort("请上传营业执照");
            return;
        }
        modifyAccountInfo();
    }

    private void uploadLicense() {
        File img = new File(mUploadImgPath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), img);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", img.getName(), imageBody);
        // The user id, device id and app version code go with the file as separate presenter
        // arguments.
        mPresenter.uploadUserLicense(file, UserInfoManager.getInstance().getmUserInfoBean().getUserId(),
                UniqueIDUtils.getUniqueID(MyApplication.getInstance()), ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
    }

    private void modifyAccountInfo() {
        Map<String, Object> map = new HashMap<>();
        // id is sent only for an existing application, so a first submission omits it; mId stays 0
        // until the state read returns an application.
        if (mId != 0) {
            map.put("id", mId);
        }
        map.put("enter_name", et_enter_name.getText().toString().trim());
        map.put("enter_alias", et_enter_alias.getText().toString().trim());
        map.put("social_code", et_social_code.getText().toString().trim());
        map.put("user_name", et_user_name.getText().toString().trim());
        map.put("user_phone", et_user_phone.getText().toString().trim());
        // The email key is sent even when the field is empty, as an empty string.
        map.put("email", et_email.getText().toString().trim());
        // mLicense is non-empty here: either submit checked it, or uploadUserLicenseSuccess has
        // just set it.
        map.put("license", mLicense);
        mPresenter.ModifyAccountInfo(ApiManager.getRequestData(map));
    }

    private void showState(int approveStatus, String reason) {
        tv_state.setVisibility(View.VISIBLE);
        // Values other than 0, 1 and 2 leave tv_state's previous text in place but still make it
        // visible. For example, status 2 with reason "x" shows two lines, the second being the
        // reason; status 2 with an empty reason shows one line.
        if (approveStatus == 0) {
            tv_state.setText("审核状态：待审核");
        } else if (approveStatus == 1) {
            tv_state.setText("审核状态：审核通过");
        } else if (approveStatus == 2) {
            tv_state.setText("审核状态：审核驳回" + (TextUtils.isEmpty(reason) ? "" : "\n驳回原因：" + reason));
        }
    }

    @Override
    public void getAskAccountStatesSuccess(ShipCompanyBean bean) {
        mId = bean.id;
        et_enter_name.setText(bean.enter_name);
        et_enter_alias.setText(bean.enter_alias);
        et_social_code.setText(bean.social_code);
        et_user_name.setText(bean.user_name);
        et_user_phone.setText(bean.user_phone);
        et_email.setText(bean.email);
        mLicense = bean.license;
        // A freshly picked photo that is awaiting upload keeps its preview instead of being
        // replaced by the stored licence.
        if (!TextUtils.isEmpty(mLicense) && TextUtils.isEmpty(mUploadImgPath)) {
            DisplayImageUtil.setListImage(this, mLicense, iv_license);
        }
        showState(bean.approve_status, bean.approve_conternt);
    }

    @Override
    public void getAskAccountStatesFailure() {

    }

    @Override
    public void ModifyAccountInfoSuccess() {
        ToastUtils.showShort("提交成功");
        getAskAccountStates();
    }

    @Override
    public void ModifyAccountInfoFailure() {

    }

    @Override
    public void uploadUserLicenseSuccess(CommonResult<String> result) {
        // When the address is missing, mUploadImgPath is kept, so the next submit retries the
        // upload.
        if (result == null || TextUtils.isEmpty(result.getData())) {
            ToastUtils.showShort("营业执照上传失败");
            return;
        }
        mLicense = result.getData();
        // Clearing the pending path makes later submits go straight to modifyAccountInfo with the
        // uploaded address.
        mUploadImgPath = null;
        modifyAccountInfo();
    }

    @Override
    public void uploadUserLicenseFailure() {

    }

    /**
     * Message 0 means mUploadImgPath holds a new compressed licence photo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is ever sent, from the compression callback after mUploadImgPath has
            // been set, so the preview reads the new path.
            if (msg.what == 0) {
                DisplayImageUtil.setLocalImage(AskShipAccountActivity.this, mUploadImgPath, iv_license, R.drawable.default_rect_img);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving mUploadImgPath as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LICENSE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Path priority as in AddFamilyActivity: cropped, compressed, Android 10+ copy, raw.
                String path;
                if (selectList.get(0).isCut()) {
                    path = selectList.get(0).getCutPath();
                } else if (selectList.get(0).isCompressed()) {
                    path = selectList.get(0).getCompressPath();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = selectList.get(0).getAndroidQToPath();
                } else {
                    path = selectList.get(0).getPath();
                }
                // Luban writes the compressed file into FileUtil.getAppPath(); ignoreBy is in KB,
                // so files of 100 KB or less are left uncompressed.
                Luban.with(this)
                        .load(path)
                        .ignoreBy(100)
                        .setTargetDir(FileUtil.getAppPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // This filter excludes empty paths and GIFs from compression.
                                return !(TextUtils.isEmpty(path)
                                        || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Only now does a photo become pending; submit will upload it
                                // before sending the form.
                                mUploadImgPath = file.getPath();
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the path is not changed, so any earlier pending photo
                                // or stored licence stays in use.
                                ToastUtils.showShort("营业执照处理失败，请重新选择");
                            }
                        }).launch();
            }
        }
    }
}
