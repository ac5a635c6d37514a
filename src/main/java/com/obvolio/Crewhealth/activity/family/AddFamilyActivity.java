/*
 * Lets the user add a family member: it loads the relation types into a spinner, takes one
 * square-cropped portrait from the camera or gallery, and posts the form as a multipart upload.
 * setUp requests the type list, and getFamilyTypeListSuccess fills the spinner and
 * mFamilyTypeCode. The picker result in onActivityResult is shrunk with Luban, stored in
 * mUploadImgPath and shown through the main-thread handler. addFamilyUser checks every field in
 * turn and calls the presenter. On success it broadcasts FamilyUpdateEvent so an open family list
 * reloads, then closes.
 */
package com.obvolio.Crewhealth.activity.family;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.FamilyTypeAdapter;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.FamilyTypeBean;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.eventbus.FamilyUpdateEvent;
import com.obvolio.Crewhealth.model.family.FamilyContract;
import com.obvolio.Crewhealth.model.family.FamilyPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;
import com.obvolio.Crewhealth.utils.FileUtil;
import com.obvolio.Crewhealth.utils.GlideEngine;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.utils.Utils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddFamilyActivity extends BaseAct<FamilyContract.Presenter, FamilyContract.Model> implements FamilyContract.View {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.head_img)
    CircleImageView head_img;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_guanxi)
    EditText et_guanxi;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.sp_family_type)
    Spinner sp_family_type;

    /**
     * Picks which request code the picker returns: false gives the SINGLE codes and true the MULTI
     * ones. It is reset to false each time the portrait area is tapped.
     */
    private boolean clickPhontoGallery;
    private BottomSheetDialog mBottomSheetDialog;
    public static final int REQUEST_CODE_SINGLE_CAMERA = 101;  //单独拍照
    public static final int REQUEST_CODE_MULTI_CAMERA = 102;    //多图选择的拍照
    public static final int REQUEST_CODE_SINGLE_GALLERY = 103;     //单独选择相册
    public static final int REQUEST_CODE_MULTI_GALLERY = 104;  //多图选择的相册
    /**
     * The wk_code of the selected relation type, or null until the type list arrives;
     * addFamilyUser refuses to submit while it is empty.
     */
    private String mFamilyTypeCode;
    /**
     * Absolute path of the compressed portrait file, written by the Luban success callback; it
     * both feeds the preview and is the file uploaded.
     */
    private String mUploadImgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    protected FamilyPresenter createPresenter() {
        return new FamilyPresenter();
    }

    @Override
    protected void setUp() {
        // The type list is requested at startup so mFamilyTypeCode can be filled before the user
        // submits.
        getFamilyTypeList();
        tv_common_title.setText(R.string.add_family_list);
    }

    private void getFamilyTypeList() {
        mPresenter.getFamilyTypeList(ApiManager.getRequestData(new HashMap<>()));
    }

    @OnClick({R.id.iv_common_back, R.id.head_group, R.id.btn_add})
    public void onClick(View v) {
        // Drops a tap that follows the previous one too closely, so a double tap on the add button
        // cannot send two add requests.
        if (Utils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.head_group:
                clickPhontoGallery = false;
                selectCameraOrGallery();
                break;
            case R.id.btn_add:
                addFamilyUser();
                break;
        }
    }

    /**
     * Builds a new bottom sheet on every tap and keeps it in mBottomSheetDialog so clickListener
     * can dismiss the one on screen.
     */
    private void selectCameraOrGallery() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.set_head_layout, null);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_gallery = view.findViewById(R.id.tv_gallery);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(clickListener);
        tv_gallery.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // The inflated layout's parent is the sheet container; clearing its background lets the
        // layout's own background show. The catch covers a null or non-ViewGroup parent, which
        // only leaves the default background.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBottomSheetDialog.show();
    }

    /**
     * Handles the three rows of the sheet: camera, gallery and cancel. Both picker paths ask for a
     * cropped 1:1 image with compression on, so the result normally carries a cut path.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_camera:
                    PictureSelector.create(AddFamilyActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .enableCrop(true)
                            .compress(true)
                            .previewImage(false)
                            .glideOverride(200, 200)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(10)
                            .forResult(clickPhontoGallery ? REQUEST_CODE_MULTI_CAMERA : REQUEST_CODE_SINGLE_CAMERA);
                    // The sheet is dismissed only after the camera is launched here; the gallery
                    // branch dismisses it first. Either way it is gone when the picker returns.
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.tv_gallery:
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    // SINGLE selection mode means only one image comes back, despite the max count
                    // of 4. Free-style crop lets the user resize the square crop frame.
                    PictureSelector.create(AddFamilyActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .maxSelectNum(4)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(false)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(true)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(200, 200)
                            .withAspectRatio(1, 1)
                            .isGif(true)
                            .freeStyleCropEnabled(true)
                            .minimumCompressSize(10)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(clickPhontoGallery ? REQUEST_CODE_MULTI_GALLERY : REQUEST_CODE_SINGLE_GALLERY);
                    break;
                case R.id.tv_cancel:
                    mBottomSheetDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Validation runs in a fixed order: name, phone present, phone format, relation type, photo.
     * The first failure shows its toast and stops, so the request is sent only when all five pass.
     */
    private void addFamilyUser() {
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        et_guanxi.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getString(R.string.input_name));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.input_phone));
            return;
        }

        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.input_current_phone);
            return;
        }
        if (TextUtils.isEmpty(mFamilyTypeCode)) {
            ToastUtils.showShort(getString(R.string.input_guanxi));
            return;
        }

        if (TextUtils.isEmpty(mUploadImgPath)) {
            ToastUtils.showShort(getString(R.string.seelct_photo));
            return;
        }
        MultipartBody.Part file = null;
        if (!TextUtils.isEmpty(mUploadImgPath)) {
            File img = new File(mUploadImgPath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), img);
            file = MultipartBody.Part.createFormData("familyUserPhoto", img.getName(), imageBody);
        }
        // Besides the form values, the request carries the logged-in user's id, a device-unique id
        // and the app's version code.
        mPresenter.addFamilyUser(file, name, phone,
                mFamilyTypeCode, UserInfoManager.getInstance().getmUserInfoBean().getUserId(),
                UniqueIDUtils.getUniqueID(MyApplication.getInstance()), ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
    }

    /**
     * Only called with a non-empty list, so get(0) is in range. Presetting mFamilyTypeCode to the
     * first entry lets a user who never opens the spinner still submit that first relation.
     */
    private void updateSpinner(List<FamilyTypeBean> beanList) {
        FamilyTypeAdapter adapter = new FamilyTypeAdapter(this, beanList);
        mFamilyTypeCode = beanList.get(0).getWk_code();
        sp_family_type.setAdapter(adapter);
        sp_family_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beanList, the same list given to the adapter, so the code
                // always matches the shown row.
                mFamilyTypeCode = beanList.get(position).getWk_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void getFamilyTypeListSuccess(List<FamilyTypeBean> list) {
        // A null or empty list leaves the spinner without an adapter and mFamilyTypeCode null, so any
        // submit stops at the relation toast.
        if (list != null && list.size() > 0) {
            updateSpinner(list);
        }
    }

    /**
     * Created during activity construction on the main thread, so messages run there. Message 0
     * redraws head_img from mUploadImgPath, falling back to the default portrait drawable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                DisplayImageUtil.setLocalImage(AddFamilyActivity.this, mUploadImgPath,
                        head_img, R.drawable.default_portait_img);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored and any previously chosen photo stays in
        // mUploadImgPath.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // 单图模式
                case REQUEST_CODE_SINGLE_CAMERA:
                case REQUEST_CODE_SINGLE_GALLERY:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        String path = "";
                        // Source path priority: the cropped file, else the picker's compressed
                        // file, else on Android 10+ the copy reachable from app storage, else the
                        // raw path.
                        if (selectList.get(0).isCut()) {
                            path = selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = selectList.get(0).getAndroidQToPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }
                        // Luban leaves files under 100 KB as they are and writes compressed output
                        // to the app directory. Only onSuccess records a path, so on error the
                        // previous photo, if any, stays.
                        Luban.with(this)
                                .load(path)
                                .ignoreBy(100)
                                .setTargetDir(FileUtil.getAppPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and GIFs,
                                        // case-insensitively, so "Photo.GIF" is passed through
                                        // uncompressed.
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
                                        mUploadImgPath = file.getPath();
                                        handler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    break;
                // 多图模式
                case REQUEST_CODE_MULTI_CAMERA:
                case REQUEST_CODE_MULTI_GALLERY:
                    // Same path choice and compression as the single-image branch above, with an
                    // extra log of whether the picker already compressed the image.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtil.d("pic是否压缩=========" + selectList.get(0).isCompressed());
                        String path = "";
                        if (selectList.get(0).isCut()) {
                            path = selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = selectList.get(0).getAndroidQToPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }
                        Luban.with(this)
                                .load(path)
                                .ignoreBy(100)
                                .setTargetDir(FileUtil.getAppPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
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
                                        mUploadImgPath = file.getPath();
                                        handler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }
                    break;
            }
        }
    }

    @Override
    public void getFamilyTypeListFailure(CommonResult result) {

    }

    @Override
    public void addFamilyUserSuccess(CommonResult result) {
        ToastUtils.showShort(R.string.add_success);
        // FamilyListActivity subscribes to this event and refetches its list before the user
        // returns to it.
        EventBus.getDefault().post(new FamilyUpdateEvent());
        finish();
    }

    @Override
    public void addFamilyUserFailure(CommonResult result) {

    }

    @Override
    public void getFamilyListFailure(CommonResult result) {

    }

    @Override
    public void getFamilyListSuccess(List<FamilyBean> list) {

    }
}
