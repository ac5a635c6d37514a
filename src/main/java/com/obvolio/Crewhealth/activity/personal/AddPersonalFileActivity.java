/*
 * Lets the user build a new personal file record from the text in et_name, a date and a set of
 * images, then hands it to the presenter. Picked images come back in onActivityResult and are
 * compressed by Luban into the app directory. Each result path is posted to the main-thread
 * handler, which appends it to the adapter. The adapter's data is what both the thumbnail grid and
 * addHealthData read, so removing a thumbnail changes what is sent. On success the screen posts a
 * PersonalUpdateEvent and closes.
 */
package com.obvolio.Crewhealth.activity.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.SelectPhotoAdapter;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.PersonalFilesBean;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.eventbus.PersonalUpdateEvent;
import com.obvolio.Crewhealth.model.personalfiles.PersonalFilesContract;
import com.obvolio.Crewhealth.model.personalfiles.PersonalFilesPresenter;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.FileUtil;
import com.obvolio.Crewhealth.utils.GlideEngine;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.wight.ShowPhotoDialog;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加个人档案页面
 */

public class AddPersonalFileActivity extends BaseAct<PersonalFilesContract.Presenter, PersonalFilesContract.Model> implements PersonalFilesContract.View {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.select_photo_list)
    RecyclerView select_photo_list;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_time)
    TextView et_time;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Initial list handed to SelectPhotoAdapter; holds local file paths. The rest of the class
     * reads and changes photos through photoAdapter, not this field.
     */
    List<String> selectPhoto=new ArrayList<>();
    private SelectPhotoAdapter photoAdapter;

    private Calendar selectDate;/*默认选中时间当前时间*/
    private Calendar startDate;/*开始时间*/
    private Calendar endDate;/*结束时间*/
    /**
     * Recreated on every thumbnail tap, so it only holds the most recent preview dialog.
     */
    private ShowPhotoDialog photoDialog;


    @Override
    protected PersonalFilesPresenter createPresenter() {
        return new PersonalFilesPresenter();
    }



    /**
     * Sets up the screen: the date range for the picker, today's date as the default text, the
     * label variant and the three-column photo grid.
     */
    @Override
    protected void setUp() {

        tv_common_title.setText(R.string.add_personal_files);

        /*时间*/
        selectDate = Calendar.getInstance();
        selectDate.add(Calendar.YEAR, 0);/*默认选中时间,为当前时间*/

        startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);/*开始时间，默认前100年*/

        endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 30);/*结束时间，默认后30年*/
        // Prefills today's date in the same format the picker writes, so a record can be saved
        // without opening the picker.
        et_time.setText(DateUtil.getDetailYmd(new Date().getTime()));


        // When the stored phone equals one fixed value, the label and hint switch to the _test
        // string resources. addHealthData repeats the same check for its toast, so both places
        // must change together.
        if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance().getmPhone().equals("10000000000")){
            tv_name.setText(getString(R.string.yiyuan_name_test));
            et_name.setHint(getString(R.string.input_yiyuan_name_test));
        }else{
            tv_name.setText(getString(R.string.yiyuan_name));
            et_name.setHint(getString(R.string.input_yiyuan_name));
        }


        // Three thumbnails per row; the adapter binds each path string to the select_photo_item
        // layout.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        select_photo_list.setLayoutManager(manager);
        photoAdapter = new SelectPhotoAdapter(R.layout.select_photo_item, selectPhoto);
        select_photo_list.setAdapter(photoAdapter);



        // Child clicks on a thumbnail: iv_delete removes that path from the adapter's data, so it
        // is no longer sent. iv_icon opens a new ShowPhotoDialog for that path.
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_delete:
                        photoAdapter.remove(position);
                        break;
                    case R.id.iv_icon:
                        photoDialog=new ShowPhotoDialog(AddPersonalFileActivity.this);
                        photoDialog.setImgUrl(photoAdapter.getData().get(position));
                        photoDialog.show();
                        break;
                }
            }
        });


    }


    /**
     * Checks run in order: name first, then date, then at least one image. Only then is the request
     * built. Each failed check shows a toast and sends nothing.
     */
    private void addHealthData() {
        String yiyuan_name=et_name.getText().toString();
        String input_time=et_time.getText().toString();
        if (TextUtils.isEmpty(yiyuan_name)){

            if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance().getmPhone().equals("10000000000")){
                ToastUtils.showShort(R.string.input_yiyuan_name_test);
            }else{
                ToastUtils.showShort(R.string.input_yiyuan_name);
            }
            return;
        }
        if (TextUtils.isEmpty(input_time)){
            ToastUtils.showShort(R.string.input_tiyan_time);
            return;
        }

        if (photoAdapter.getData()==null||photoAdapter.getData().size()==0){
            ToastUtils.showShort(R.string.upload_pic);
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < photoAdapter.getData().size(); i++) {
            File file = new File(photoAdapter.getData().get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("hosPics", file.getName(), fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // The presenter also gets the date text, the logged-in user id, a device id and the app
        // version code; addHealthDataSuccess below handles the success reply.
        mPresenter.addHealthData(parts,yiyuan_name,input_time, UserInfoManager.getInstance().getmUserInfoBean().getUserId(), UniqueIDUtils.getUniqueID(MyApplication.getInstance()),ToolUtil.getLocalVersionCode(MyApplication.getInstance()));

    }

    /**
     * onActivityResult treats 101 and 103 as single-image results and 102 and 104 as multi-image
     * results; the gallery button launches with 104.
     */
    public static final int REQUEST_CODE_SINGLE_CAMERA = 101;//单图拍照
    public static final int REQUEST_CODE_MULTI_CAMERA = 102;//多图拍照
    public static final int REQUEST_CODE_SINGLE_GALLERY = 103;//单图从相册选择
    public static final int REQUEST_CODE_MULTI_GALLERY = 104;//多图从相册选择


    /**
     * Handles back, image picking, submit and the date row. A fast repeat click is dropped before
     * any case runs.
     */
    @OnClick({R.id.btn_add, R.id.iv_common_back, R.id.iv_upload,R.id.rl_time})
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_upload:

                // Opens a multi-select image gallery whose limit is 20 minus the images already in
                // the grid. For example, with 5 already chosen, up to 15 more can be picked. The
                // result returns to onActivityResult with REQUEST_CODE_MULTI_GALLERY.
                PictureSelector.create(AddPersonalFileActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()和音频.ofAudio()
                        .theme(R.style.picture_white_style)//主题样式
                        .maxSelectNum(20-photoAdapter.getData().size())//最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)//每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)//是否可预览图片 true or false
                        .isCamera(false)//是否显示拍照按钮true or false
                        .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                        .compress(true)
                        .synOrAsy(true)//同步或异步压缩
                        .glideOverride(200, 200)// size glide 加载图片大小
                        .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(true)//是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                        .minimumCompressSize(1000)//小于1000kb的图片不压缩
                        .loadImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                        .forResult(REQUEST_CODE_MULTI_GALLERY);
                break;
            case R.id.btn_add:
                addHealthData();
                break;

            case R.id.rl_time:/*时间选择*/
                // Writes the chosen date into et_time in DateUtil.getDetailYmd format, which is
                // the text addHealthData sends. The picker always opens on selectDate, the day set
                // in setUp, and allows only dates between startDate and endDate.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        et_time.setText(DateUtil.getDetailYmd(date.getTime()));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.calender_color))//确定按钮文字颜色
                        .setDate(selectDate)// 如果不设置的话，默认是系统时间
                        .setCancelColor(getResources().getColor(R.color.calender_color))//取消按钮文字颜色
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .build();
                pvTime.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_persoanl_files;
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SINGLE_CAMERA:
                case REQUEST_CODE_SINGLE_GALLERY:
                    // 单图片回调
                    LogUtil.d("单图片回调==========");
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null && result.size() > 0) {
                        String path;
                        // Path choice: a cropped image uses its crop path. Otherwise a compressed
                        // image uses its compress path, and an untouched one uses the Android 10
                        // (Q) copy path on Q and later, or the plain path before that.
                        if (result.get(0).isCut()) {
                            //裁剪过
                            path = result.get(0).getCutPath();
                        } else {
                            path = result.get(0).isCompressed() ? result.get(0).getCompressPath() : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? result.get(0).getAndroidQToPath() : result.get(0).getPath());
                        }
                        // Compresses into the app directory, skipping files under 100 KB and
                        // leaving gif or empty paths out of compression.
                        Luban.with(AddPersonalFileActivity.this)
                                .load(path)
                                .ignoreBy(100)
                                .setTargetDir(FileUtil.getAppPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // TODO 当压缩过程出现问题时调用
                                    }
                                }).launch();
                    }
                    break;
                case REQUEST_CODE_MULTI_CAMERA:
                case REQUEST_CODE_MULTI_GALLERY:
                    //多图片回调
                    LogUtil.d("多图片回调==========");
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null && resultList.size() > 0) {
                        String path;
                        // Each picked image goes through the same path choice as the single-image
                        // branch, then gets its own Luban job.
                        for (int i = 0; i < resultList.size(); i++) {
                            LogUtil.d("pic是否压缩=========" + resultList.get(0).isCompressed());
                            if (resultList.get(i).isCut()) {
                                //裁剪过
                                path = resultList.get(i).getCutPath();
                            } else {
                                path = resultList.get(i).isCompressed() ? resultList.get(i).getCompressPath() : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? resultList.get(i).getAndroidQToPath() : resultList.get(i).getPath());
                            }

                            // Each compression reports on its own. A failure shows a toast for
                            // that image while the others continue, so the grid can end up with
                            // fewer images than were picked.
                            Luban.with(AddPersonalFileActivity.this)
                                    .load(path)//传入要压缩的图片
                                    .ignoreBy(1000)//小于1000kb的图片不压缩
                                    .setTargetDir(FileUtil.getAppPath())//缓存压缩图片路径
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//过滤.gif图片
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            // TODO 压缩开始前调用，可以在方法内启动 loading UI
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // The result path is sent as a what=1 message, so the
                                            // adapter is changed on the handler's thread rather
                                            // than in the compression callback.
                                            Message msg = handler.obtainMessage(1);
                                            msg.obj = file.getPath();
                                            handler.sendMessage(msg);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // 当压缩过程出现问题时调用
                                            ToastUtils.showShort("图片压缩失败");
                                        }

                                    }).launch();


                        }
                    }
                    break;
            }
        }
    }


    /**
     * Created while the activity object is built, so it uses the main thread's looper. what=1
     * appends the path in obj to the grid; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    photoAdapter.addData((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };



    /**
     * Tells PersonalUpdateEvent subscribers that the file list changed, then closes this screen.
     */
    @Override
    public void addHealthDataSuccess(CommonResult commonResult) {
        ToastUtils.showShort("添加档案成功");
        EventBus.getDefault().post(new PersonalUpdateEvent());
        finish();
    }

    @Override
    public void addHealthDataFailure(CommonResult commonResult) {

    }

    @Override
    public void getHealthDataSuccess(List<PersonalFilesBean> personalFilesBeans) {

    }

    @Override
    public void getHealthDataFailure(CommonResult commonResult) {

    }
}
