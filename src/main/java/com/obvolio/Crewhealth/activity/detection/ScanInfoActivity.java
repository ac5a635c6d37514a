/*
 * Collects one reagent test record on screen and saves it: a consumable code scanned with
 * CaptureActivity, a crew member picked from the stored crew list, a one- or two-bar result and a
 * photo passed through Luban. A record handed in as the "data" extra is edited; without one, a new
 * record is built. Saving runs onClick, then hasInvalidInput, then uploadDetectionRecord, then
 * mPresenter.add_corn. When the device is online and a port report is stored, uploadAbordReport
 * runs first, and both of its callbacks go on to uploadDetectionRecord. add_cornSuccess may upload
 * a local photo next, while add_cornFailure and uploadDetectionPhotoFailure02 merge the record
 * into the Tb01 list kept by SharedPreferencesUtils and drop it from the Tb02 list. The fields
 * imagePath, consumResult, crewServiceCode, route_id and id carry the form state between these
 * steps.
 */
package com.obvolio.Crewhealth.activity.detection;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.WebView02Activity;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.StrIntBean;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.model.virusDetection.MaritimeBureauContact;
import com.obvolio.Crewhealth.model.virusDetection.MaritimeBureauPresenter;
import com.obvolio.Crewhealth.permission.MPermission;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.FileUtil;
import com.obvolio.Crewhealth.utils.GlideEngine;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;
import com.obvolio.Crewhealth.wight.TwoButton2Dialog;
import com.obvolio.Crewhealth.zxing.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ScanInfoActivity extends BaseAct<MaritimeBureauPresenter, MaritimeBureauContact.Model> implements MaritimeBureauContact.View, View.OnClickListener {
    /**
     * Prefix used as the log tag for most Log calls in this activity.
     */
    public String TAG = "试剂检测添加: ";
    InputMethodManager inputMethod;
    /**
     * Request code passed to MPermission for the camera permission, both in setUp and from the
     * scan button.
     */
    public static final int REQUEST_CODE_CAMERA = 10;
    /**
     * Result code for PictureSelector's camera flow; onActivityResult handles it together with the
     * gallery code.
     */
    public static final int REQUEST_CODE_SINGLE_CAMERA = 101;
    /**
     * Result code for PictureSelector's gallery flow. The QR scanner uses the literal 888 instead
     * of any of these constants.
     */
    public static final int REQUEST_CODE_SINGLE_GALLERY = 103;
    /**
     * Only entry checked by the scan button, through permissions[0].
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA};
    /**
     * Crew entries loaded from SharedPreferencesUtils. They feed the crew picker and let initData
     * turn a stored service code back into a name.
     */
    List<StrIntBean> mCrewDataStrInt = new ArrayList<>();
    /**
     * Scratch copies of the stored pending lists. hasInvalidInput and uploadDetectionRecord reload
     * them from SharedPreferencesUtils before each use.
     */
    List<DetectionTb999> hDetectionTb = new ArrayList<>();
    List<DetectionTb999> mDetectionTb = new ArrayList<>();
    List<DetectionTb999> mDetectionTb02 = new ArrayList<>();
    public Activity mAct;
    private TextView crewView;
    private TextView numberView;
    private RadioGroup barView;
    private String id;
    private String crewServiceCode;
    private String time;
    private Button saveBtn;
    private ImageView qrCodeView;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Record being edited, or null for a new record. It decides whether uploadDetectionRecord
     * reuses the stored id and happen_time or sends id "0" and the current time.
     */
    private DetectionTb999 dto;
    /**
     * Set to true in uploadDetectionRecord's offline new-record branch when the typed code matches
     * an entry in a stored list.
     */
    boolean consumNoExists = false;
    // 本地已有相同耗材编码的记录时为 true，此时不再新增
    boolean consumNoMatched = false;
    /**
     * Read from SPUtils in setUp.
     */
    private int is_captain = 0;
    /**
     * Result sent as consumResult, "1" or "2". It follows the radio group and stays "1" if the
     * group never reports a change.
     */
    private String consumResult = "1";
    /**
     * Photo path that is sent; it is empty until Luban succeeds or initData takes over the stored
     * path. hasInvalidInput refuses to save while it is empty.
     */
    private String imagePath = "";
    /**
     * Route sent with the record. onCreate replaces this initial "0" with the "route_id" extra,
     * which may be null.
     */
    private String route_id ="0";

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseAct for this screen.
        return R.layout.activity_scan_crew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs before any findViewById, because the views come from the layout that
        // BaseAct supplies through getLayoutId.
        super.onCreate(savedInstanceState);
        mAct = this;
        findViewById(R.id.back_img).setOnClickListener(this);
        saveBtn = findViewById(R.id.title_right_btn);
        saveBtn.setText(R.string.save);
        numberView = findViewById(R.id.number_tv);
        crewView = findViewById(R.id.crew_tv);
        barView = findViewById(R.id.bar_rg);
        qrCodeView = findViewById(R.id.qrCode_img);
        saveBtn.setOnClickListener(this);
        findViewById(R.id.scan_img_tv).setOnClickListener(this);
        crewView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        // Maps the two radio buttons to the result codes. Any other checked id leaves consumResult
        // as it was.
        barView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.one_bar_rb) {
                    consumResult = "1";
                } else if (checkedId == R.id.two_bar_rb) {
                    consumResult = "2";
                }
            }
        });
        // The "data" extra decides between new and edit mode for the whole screen.
        dto = (DetectionTb999) getIntent().getSerializableExtra("data");
        route_id = getIntent().getStringExtra("route_id");
        Log.i(TAG, " 接收数据 route_id= "+ route_id);
        // New record: only the crew list and the route need loading, since every other field
        // starts empty.
        if (dto == null) {
            mCrewDataStrInt.clear();
            mCrewDataStrInt = SharedPreferencesUtils.GetCrewDataSPUtils(mAct);
            // A "0" extra is swapped for the route of the first stored port report: "0" with a
            // stored route_id of 7 gives "7". A null, empty or other value stays as it is, and the
            // null check keeps equals from being called on null.
            if(!"".equals(route_id)){
                if(route_id!=null &&route_id.equals("0")){
                    // This is the mReportInfoBean field declared further down. Field initialisers
                    // run when the object is built, so it already exists here.
                    mReportInfoBean.clear();
                    mReportInfoBean= SharedPreferencesUtils.GetAbordinfoReportSPUtils(mAct);
                    if(mReportInfoBean.size()>0){
                        route_id=""+mReportInfoBean.get(0).route_id;
                    }
                }
            }

        } else {
            // Edit mode: the button reads "modify", and initData fills every field from the
            // record.
            saveBtn.setText(R.string.modify);
            initData(dto);
        }
        // Help dialog: the sure button opens the Agreement_url_sm page in WebView02Activity, and
        // the cancel button opens the Agreement_url_sp page in WebViewActivity.
        findViewById(R.id.scan_sysm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButton2Dialog dialog = new TwoButton2Dialog(ScanInfoActivity.this, "新冠试剂检验方法使用说明", "视频说明", "图文说明");
                dialog.setOnButtonClickListener(new TwoButton2Dialog.OnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        dialog.dismiss();
                        WebView02Activity.toWebViewActivity(Constant.Agreement_url_sm, ScanInfoActivity.this, "新冠病毒抗原检测操作说明");
                    }

                    @Override
                    public void onCancelClick() {
                        WebViewActivity.toWebViewActivity(Constant.Agreement_url_sp, ScanInfoActivity.this, "使用教程");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected MaritimeBureauPresenter createPresenter() {
        // Presenter used for add_corn, uploadAbordReport and uploadDetectionPhoto. Its results
        // come back through the MaritimeBureauContact.View callbacks below.
        return new MaritimeBureauPresenter();
    }

    @Override
    protected void setUp() {
        // Only is_captain == 1 makes crew selection mandatory in hasInvalidInput; the default is 0.
        is_captain = SPUtils.getInstance().getInt("is_captain", 0);
        // Asks for the camera permission up front. The scan button checks again and asks once more
        // if it is still denied.
        MPermission.with(this).addRequestCode(REQUEST_CODE_CAMERA).permissions(permissions).request();
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void uploadDetectionPhotoSuccess() {
        Toast.makeText(this, R.string.upload_img_successfully, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void uploadDetectionPhotoFailure(List<uploadDetectionPhotoBean> list) {

    }

    @Override
    public void uploadDetectionPhotoFailure02(DetectionTb999 item) {
        Log.i(TAG, "  修改船员id： " + item.getId() + " 检核id " + item.getConsumNo());
        List<DetectionTb999> hDetectionTb_once = new ArrayList<>();//一次上传的数据模版
        List<DetectionTb999> hDetectionTb_once_pa = new ArrayList<>();//一次上传的数据模版
        // A fresh copy is read on each call, so edits made elsewhere since the last read are kept
        // when it is written back.
        hDetectionTb_once = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
        for (int i = 0; i < hDetectionTb_once.size(); i++){
            Log.i("------我是船长1","已存在修改是否已存在"+ item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo());
            if (hDetectionTb_once.get(i).getConsumNo().equals(item.getConsumNo())) {
                Log.i("------我是船长1","已存在修改已存在 "+ item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo());
                Log.i("------我是船长1","已存在修改已存1在 "+ item.getId()+ " / " );
                hDetectionTb_once.get(i).setId(item.getId());
                hDetectionTb_once.get(i).setUserName(item.getUserName());
                hDetectionTb_once.get(i).setHappen_time(item.getHappen_time());
                hDetectionTb_once.get(i).setServicebook_num(item.getServicebook_num());
                hDetectionTb_once.get(i).setConsumNo(item.getConsumNo());
                hDetectionTb_once.get(i).setConsumResult(item.getConsumResult());
                hDetectionTb_once.get(i).setImagePath(item.getImagePath());
                consumNoMatched = true;
            }
        }
        hDetectionTb_once_pa = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
        for (int i = 0; i < hDetectionTb_once_pa.size(); i++) {
            if (hDetectionTb_once_pa.get(i).getConsumNo().equals(item.getConsumNo())) {
                Log.i("删除已存在的在线存储数据 ： ", hDetectionTb_once_pa.get(i).getConsumNo());
                // Removing and then breaking at once keeps the index shift from skipping an
                // element; only the first match is removed.
                hDetectionTb_once_pa.remove(i);
                break;
            }
        }
        Log.i("------我是船长1","--2-船长上传失败  取在线添加数据已有"+hDetectionTb_once_pa.size()+"条");
        if (!consumNoMatched) {
            Log.i("------我是船长1","---新增"+item.getConsumNo()+" getId"+item.getId() );
            // Constructor order: id, consumNo, userName, happen_time, servicebook_num,
            // consumResult, imagePath, route_id.
            hDetectionTb_once.add(new DetectionTb999(item.getId(), item.getConsumNo(), item.getUserName(), item.getHappen_time(), item.getServicebook_num(), item.getConsumResult(), item.getImagePath(),item.getRoute_id()));
        }
        // Both lists are saved before finish, so the next screen reads the merged state.
        SharedPreferencesUtils.SetSPDetectionTb01SPUtils(mAct,hDetectionTb_once);
        SharedPreferencesUtils.SetSPDetectionTb02SPUtils(mAct,hDetectionTb_once_pa);
        finish();
    }

    @Override
    public void add_cornSuccess(DetectionTb999 item,String beanqual,String imageurl) {//上传数据和图片
        Log.i("船长上传成功 ： ",beanqual +" = "+imageurl);
        // With no image to upload, the record alone counts as saved.
        if (TextUtils.isEmpty(imageurl)) {
            finish();
            return;
        }
        List<String> image_url =new ArrayList<>();
        image_url.add(imageurl);
        String beanqualnew=beanqual.substring(1,beanqual.length()-1);
        List<String> beanQualifiedsList = new ArrayList<>();
        beanQualifiedsList.add(beanqualnew);
        Log.i("船长上传成功111 ： ", beanQualifiedsList +" = "+imageurl);
        if (!beanqualnew.contains("-1")) {
            // "https" URLs also contain "http", so they finish here as well.
            if (imageurl.contains("http")) {
                finish();
            } else {
                Log.i("图片上传 ： ", beanQualifiedsList +" = "+image_url.toString());
                // The outcome comes back through uploadDetectionPhotoSuccess or
                // uploadDetectionPhotoFailure02.
                mPresenter.uploadDetectionPhoto(item, beanQualifiedsList.toString(), image_url);
            }
        } else {
            Toast.makeText(this, "试剂编码已经存在", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void add_cornFailure(DetectionTb999 item, int type) {
        // This is the branch for no network at the moment of failure.
        if(!isNetConnected(this)) {
            Log.i("取离线离线添加数据 修改船员id： " , " = " +item.getId()+" 检核id "+item.getConsumNo());
            List<DetectionTb999> hDetectionTb_once = new ArrayList<>();//一次上传的数据模版
            List<DetectionTb999> hDetectionTb_once_pa = new ArrayList<>();//一次上传的数据模版
            hDetectionTb_once = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
            for(int i= 0;i<hDetectionTb_once.size();i++){
                Log.i(TAG, "我是船长已存在修改是否已存在"+ item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo());
                if(hDetectionTb_once.get(i).getConsumNo().equals(item.getConsumNo())){
                    Log.i(TAG, "我是船长已存在修改已存在 "+ item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo()+item.getId());
                    hDetectionTb_once.get(i).setId(item.getId());
                    hDetectionTb_once.get(i).setUserName(item.getUserName());
                    hDetectionTb_once.get(i).setHappen_time(item.getHappen_time());
                    hDetectionTb_once.get(i).setServicebook_num(item.getServicebook_num());
                    hDetectionTb_once.get(i).setConsumNo(item.getConsumNo());
                    hDetectionTb_once.get(i).setConsumResult(item.getConsumResult());
                    hDetectionTb_once.get(i).setImagePath(item.getImagePath());
                    consumNoMatched=true;
                }
            }
            hDetectionTb_once_pa =  SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
            for(int i= 0;i<hDetectionTb_once_pa.size();i++) {
                if(hDetectionTb_once_pa.get(i).getConsumNo().equals(item.getConsumNo())) {
                    Log.i(TAG, "删除已存在的在线存储数据 ： " + hDetectionTb_once_pa.get(i).getConsumNo());
                    hDetectionTb_once_pa.remove(i);
                    break;
                }
            }
            if(!consumNoMatched){
                hDetectionTb_once.add(new DetectionTb999(item.getId(), item.getConsumNo(), item.getUserName(), item.getHappen_time(), item.getServicebook_num(), item.getConsumResult(), item.getImagePath(),item.getRoute_id()));
            }
            SharedPreferencesUtils.SetSPDetectionTb01SPUtils(mAct,hDetectionTb_once);
            SharedPreferencesUtils.SetSPDetectionTb02SPUtils(mAct,hDetectionTb_once_pa);
            finish();
        }else {
            Log.i(TAG, " 取离线离线添加数据 修改船员id： " + item.getId() + " 检核id " + item.getConsumNo());
            List<DetectionTb999> hDetectionTb_once = new ArrayList<>();//一次上传的数据模版
            List<DetectionTb999> hDetectionTb_once_pa = new ArrayList<>();//一次上传的数据模版
            hDetectionTb_once = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
            for (int i = 0; i < hDetectionTb_once.size(); i++) {
                Log.i(TAG, "没网络的时候我是船长已存在修改是否已存在" + item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo());
                if (hDetectionTb_once.get(i).getConsumNo().equals(item.getConsumNo())) {
                    Log.i(TAG, "没网络的时候我是船长已存在修改已存在 " + item.getConsumNo() + " / " + hDetectionTb_once.get(i).getConsumNo() + item.getId());

                    hDetectionTb_once.get(i).setId(item.getId());
                    hDetectionTb_once.get(i).setUserName(item.getUserName());
                    hDetectionTb_once.get(i).setHappen_time(item.getHappen_time());
                    hDetectionTb_once.get(i).setServicebook_num(item.getServicebook_num());
                    hDetectionTb_once.get(i).setConsumNo(item.getConsumNo());
                    hDetectionTb_once.get(i).setConsumResult(item.getConsumResult());
                    hDetectionTb_once.get(i).setImagePath(item.getImagePath());
                    consumNoMatched = true;
                }
            }
            hDetectionTb_once_pa = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
            for (int i = 0; i < hDetectionTb_once_pa.size(); i++) {
                if (hDetectionTb_once_pa.get(i).getConsumNo().equals(item.getConsumNo())) {
                    Log.i(TAG, "删除已存在的在线存储数据 ： " + hDetectionTb_once_pa.get(i).getConsumNo());
                    hDetectionTb_once_pa.remove(i);
                    break;
                }
            }
            if (!consumNoMatched) {
                hDetectionTb_once.add(new DetectionTb999(item.getId(), item.getConsumNo(), item.getUserName(), item.getHappen_time(), item.getServicebook_num(), item.getConsumResult(), item.getImagePath(),item.getRoute_id()));
            }
            SharedPreferencesUtils.SetSPDetectionTb01SPUtils(mAct, hDetectionTb_once);
            SharedPreferencesUtils.SetSPDetectionTb02SPUtils(mAct, hDetectionTb_once_pa);
            finish();
        }
    }
    /**抵港上传*/
    @Override
    public void uploadAbordReportSuccess(ReportSuccessBean reportSuccessBean) {
        // After the stored port report is sent, the test record itself is uploaded.
        uploadDetectionRecord();
    }

    @Override
    public void uploadAbordReportFailure() {
        // A failed report upload does not block the test record; the record upload goes ahead
        // anyway.
        uploadDetectionRecord();
    }


    /**
     * 上传检测数据
     */
    private void uploadDetectionRecord() {
        // The scanned or typed code, trimmed. It may be empty if nothing was scanned.
        String consumNo = numberView.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        if (dto != null) {
            if (consumNo.isEmpty()){
                // An empty code is replaced by crewServiceCode followed by a random long, which may
                // be negative: "A1" and -42 give "A1-42". If crewServiceCode is still null, the
                // prefix is the text "null", and servicebook_num is "null" too.
                consumNo=new Random().nextLong()+"";
                consumNo =crewServiceCode+consumNo;
                Log.i("===-接收在线有上传数据 随机耗材编码 ： " ,consumNo);
            }
            // id was set from the edited record in initData.
            params.put("id", id);
            params.put("consumNo", consumNo);
            params.put("userName", crewView.getText().toString().trim());
            // Editing keeps the original test time instead of stamping the current one.
            params.put("happen_time", dto.getHappen_time());
            // Concatenating with "" turns a null service code into the text "null" rather than a
            // null map value.
            params.put("servicebook_num", ""+crewServiceCode);
            params.put("consumResult", ""+consumResult);
            params.put("imagePath", ""+imagePath);
            params.put("route_id", route_id);
        } else {
            Log.i("------成员新冠检测 ", "---新增数据");
            // New record while offline: each stored list is checked for the same code before the
            // parameters are built.
            if(!isNetConnected(this)){//无网络
                hDetectionTb = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
                Log.i("接收离线待上传数据总数 ： " , hDetectionTb.size()+"条");
                for(int i = 0; i<hDetectionTb.size();i++){
                    Log.i("===-接收离线待上传数据 ： " ,consumNo+" = "+hDetectionTb.get(i).getConsumNo());
                    if(consumNo.equals(hDetectionTb.get(i).getConsumNo())){
                        consumNoExists=true;
                    }
                }
                mDetectionTb = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
                for(int i = 0; i<mDetectionTb.size();i++){
                    Log.i("===-接收离线有上传数据 ： " ,consumNo+" = "+mDetectionTb.get(i).getConsumNo());
                    if(consumNo.equals(mDetectionTb.get(i).getConsumNo())){
                        consumNoExists=true;
                    }
                }
                mDetectionTb02 = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
                for(int i = 0; i<mDetectionTb02.size();i++){
                    Log.i("===-接收在线有上传数据 ： " ,consumNo+" = "+mDetectionTb02.get(i).getConsumNo());
                    if(consumNo.equals(mDetectionTb02.get(i).getConsumNo())){
                        consumNoExists=true;
                    }
                }
                Log.i("===-接收在线有 随机耗材编码1 ： " , consumNo);
                // The random code is generated after the duplicate scan, so that scan compared the
                // empty text.
                if (consumNo.isEmpty()){
                    consumNo=new Random().nextLong()+"";
                    consumNo =crewServiceCode+consumNo;
                    Log.i("===-接收在线有上传数据 随机耗材编码 ： " ,consumNo);
                }
                params.put("id", "0");
                params.put("consumNo", consumNo);
                params.put("userName", crewView.getText().toString().trim());
                // The current time in milliseconds, passed as text to DateUtils.stampToDate for
                // formatting.
                params.put("happen_time",DateUtils.stampToDate(DateUtils.getCurrentMillis()+""));
                params.put("servicebook_num", ""+crewServiceCode);
                params.put("consumResult", ""+consumResult);
                params.put("imagePath", ""+imagePath);
                params.put("route_id", route_id);
            }else{//有网络
                Log.i("===-接收在线有 随机耗材编码2 ： " , consumNo);
                if (consumNo.isEmpty()){
                    consumNo=new Random().nextLong()+"";
                    consumNo =crewServiceCode+consumNo;
                    Log.i("===-接收在线有上传数据 随机耗材编码 ： " ,consumNo);
                }
                params.put("id", "0");
                params.put("consumNo", consumNo);
                params.put("userName", crewView.getText().toString().trim());
                params.put("happen_time",DateUtils.stampToDate(DateUtils.getCurrentMillis()+""));
                params.put("servicebook_num", ""+crewServiceCode);
                params.put("consumResult", ""+consumResult);
                params.put("imagePath", ""+imagePath);
                params.put("route_id", route_id);
            }
        }
        // Every branch ends here. The answer arrives in add_cornSuccess or add_cornFailure.
        mPresenter.add_corn(params);
    }
    /**显示已有的检测数据*/
    private void initData(DetectionTb999 dto) {
        // Fills the crew name, route, id, time, code, result and image from the stored record.
        Log.i("接受本地数据dto ", " 船员= " + dto.getId());
        mCrewDataStrInt.clear();
        mCrewDataStrInt = SharedPreferencesUtils.GetCrewDataSPUtils(mAct);
        if(mCrewDataStrInt.size()>0){
            for (int i = 0; i < mCrewDataStrInt.size(); i++) {
                // The last crew entry whose service code matches wins. With no match, crewView
                // stays empty and crewServiceCode stays null.
                if(mCrewDataStrInt.get(i).getServiceCode().equals(dto.getServicebook_num())){
                    Log.i("取存本地的数据-船员人名 没网啊~3~~ ", mCrewDataStrInt.get(i).getServiceCode()+" = "+dto.getServicebook_num()+" == "+mCrewDataStrInt.get(i).getStr());
                    crewView.setText(mCrewDataStrInt.get(i).getStr());
                    crewServiceCode=mCrewDataStrInt.get(i).getServiceCode();
                }
            }
        }
        // Concatenating with "" makes route_id text even when the stored route is null; it then
        // reads "null".
        route_id =""+dto.getRoute_id();
        Log.i("接收上个界面的数据 ", " route_id= " + route_id);
        id = dto.getId();
        time = dto.getHappen_time();
        numberView.setText(dto.getConsumNo());
        // Any value other than "1" or "2" leaves consumResult unchanged and checks no radio button
        // here.
        if (dto.getConsumResult().equals("1")) {
            consumResult = "1";
            // Checking the button also fires the group listener set in onCreate. The explicit
            // assignment above keeps the value correct even if the button was already checked and
            // no change event fires.
            RadioButton rb1 = findViewById(R.id.one_bar_rb);
            rb1.setChecked(true);
        } else if (dto.getConsumResult().equals("2")) {
            consumResult = "2";
            RadioButton rb2 = findViewById(R.id.two_bar_rb);
            rb2.setChecked(true);
        }
        // When called from onCreate, imagePath is still "", so the else branch runs. The stored
        // image is shown and its path adopted, which lets hasInvalidInput pass without a new photo.
        if (imagePath.startsWith("content://")) {
            // 加载本地照片
            Glide.with(this)
                    .load(Uri.parse(imagePath))
                    .into(qrCodeView);
        } else {
            // 加载网络图片
            Glide.with(this).load(dto.getImagePath()).into(qrCodeView);
            imagePath = dto.getImagePath();
        }
    }

    /**
     * Returns true when saving must stop. The crew name is required only for a captain, and a
     * photo path is always required. When offline it also removes, as a side effect, every pending
     * Tb01 entry with the same code as the one typed.
     */
    private boolean hasInvalidInput() {
        if (is_captain == 1 && TextUtils.isEmpty(crewView.getText().toString().trim())) {
            Toast.makeText(this, R.string.select_crew__, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, R.string.input_imagePath, Toast.LENGTH_SHORT).show();
            return true;
        }
        if(!isNetConnected(this)){//无网络
            hDetectionTb.clear();
            hDetectionTb = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
            Log.i("接收离线待上传数据总数 ： " , hDetectionTb.size()+"条");
            for(int i = 0; i<hDetectionTb.size();i++){
                    // Example: pending codes [A, B, A] with A typed become [B]. remove(i--) moves
                    // the index back so the element that shifts into place is checked too.
                    if (numberView.getText().toString().trim().equals(hDetectionTb.get(i).getConsumNo())){
                        Log.i("接收离线待上传数据总 ： " , hDetectionTb.get(i).getId()+" - ");
                        hDetectionTb.remove(i--);
                    }
            }
            // The pruned list is saved before uploadDetectionRecord runs, so a new failure adds a
            // single fresh entry for this code.
            SharedPreferencesUtils.SetSPDetectionTb01SPUtils(mAct,hDetectionTb);//清除上一次完成  的
        }
        return false;
    }


    /**
     * Stored port reports read by onCreate. The save branch of onClick declares its own local with
     * the same name.
     */
    List<ReportInfoBean> mReportInfoBean = new ArrayList<>();
    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastDoubleClick flags are dropped, which keeps one tap from
        // saving twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.crew_tv:
                // mStr and mCode are parallel lists, so the picker's index picks both the name and
                // its service code.
                final List<String> mStr = new ArrayList<>();
                final List<String> mCode = new ArrayList<>();
                if(mCrewDataStrInt.size()>0){
                    for(int i=0;i<mCrewDataStrInt.size();i++){
                        Log.i("取存本地的数据-船员人名: ",mCrewDataStrInt.get(i).getStr()+ " / "+mCrewDataStrInt.get(i).getServiceCode()+ " = "+mCrewDataStrInt.get(i).getUid());
                        mStr.add(mCrewDataStrInt.get(i).getStr());
                        mCode.add(mCrewDataStrInt.get(i).getServiceCode());
                    }
                }

                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // With an empty crew list the picker shows no options, and any selection
                        // is ignored.
                        if(mStr.size()>0){
                            crewView.setText(mStr.get(options1));
                            crewServiceCode=mCode.get(options1);
                            Log.i("选择船员" ,mStr.get(options1)+" === "+mCode.get(options1));
                        }
                    }
                }).build();
                pvOptions.setPicker(mStr);
                pvOptions.show();
                break;
            case R.id.scan_img_tv:
                // The scanner opens only with the camera permission granted; its result comes back
                // under code 888.
                int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(ScanInfoActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 888);
                } else {
                    MPermission.with(ScanInfoActivity.this)
                            .addRequestCode(REQUEST_CODE_CAMERA)
                            .permissions(permissions)
                            .request();
                }
                break;
            case R.id.qrCode_img:
                // The photo dialog leads to PictureSelector, whose result comes back in
                // onActivityResult.
                selectCameraOrGallery();
                break;
            case R.id.title_right_btn:

                // hasInvalidInput returns true to stop the save, after it has already shown the
                // reason.
                if (hasInvalidInput()) {
                    return;
                }
                // Offline, the stored port report is skipped and the record goes straight to
                // uploadDetectionRecord.
                if (!isNetConnected(this)) {//无网络
                    uploadDetectionRecord();
                } else {//有网络
                    // 是否存在离线存储数据
                    List<ReportInfoBean> mReportInfoBean = new ArrayList<>();
                    mReportInfoBean = SharedPreferencesUtils.GetAbordinfoReportSPUtils(mAct);
                    Log.i("接收离线待上传没有上传船企数据 ： " , mReportInfoBean.size() +"  ");
                    // Only the first stored report is sent. Its callbacks,
                    // uploadAbordReportSuccess and uploadAbordReportFailure, both continue to
                    // uploadDetectionRecord.
                    if(mReportInfoBean.size()>0){
                        HashMap<String, Object> params = new HashMap<>();
                        // The report is attributed to the logged-in user held by UserInfoManager.
                        params.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
                        params.put("out_port", mReportInfoBean.get(0).out_port);
                        params.put("out_time", mReportInfoBean.get(0).out_time);
                        params.put("arrive_port", mReportInfoBean.get(0).arrive_port);
                        params.put("arrive_time", mReportInfoBean.get(0).arrive_time);
                        params.put("marine_id_one", mReportInfoBean.get(0).marine_id_one);
                        // The map key is "marine_id", while the value comes from the report's
                        // marion_id field.
                        params.put("marine_id", mReportInfoBean.get(0).marion_id);
                        params.put("username", mReportInfoBean.get(0).username);
                        params.put("servicebook_num", mReportInfoBean.get(0).servicebook_num);
                        params.put("route_id", mReportInfoBean.get(0).route_id);
                        Log.d("没有上传船企数据数据", params.toString());
                        mPresenter.uploadAbordReport(params);
                    }else{
                            uploadDetectionRecord();
                    }
                }
                break;
            default:
                // Every view that onCreate gives this listener has a case above, and any other id
                // throws.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets MPermission handle the result of the request made with REQUEST_CODE_CAMERA.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 888 is the QR scan. Its text in "result_content" becomes the consumable code.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //接收扫描结果
                String result = data.getStringExtra("result_content");
                numberView.setText(result.trim());
                numberView.setVisibility(View.VISIBLE);
            }

        } else if (resultCode == Activity.RESULT_OK) {
            // Only the two PictureSelector codes are handled; other results with RESULT_OK are
            // ignored.
            switch (requestCode) {
                case REQUEST_CODE_SINGLE_GALLERY:
                case REQUEST_CODE_SINGLE_CAMERA:
                    // Only the first item is used, and its path is picked in this order: cropped,
                    // then compressed, then the Android 10 copy, then the original.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null && result.size() > 0) {
                        String imgPath;
                        if (result.get(0).isCut()) {
                            imgPath = result.get(0).getCutPath();
                        } else if (result.get(0).isCompressed()) {
                            imgPath = result.get(0).getCompressPath();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imgPath = result.get(0).getAndroidQToPath();
                        } else {
                            imgPath = result.get(0).getPath();
                        }
                        // A final copy, because the anonymous listener below can only capture
                        // effectively final locals.
                        String finalImgPath = imgPath;
                        // Luban leaves files under 100 KB and GIFs as they are, and writes the
                        // others to FileUtil.getAppPath(). imagePath changes only in onSuccess. On
                        // error the previous image stays, and hasInvalidInput still blocks saving
                        // if there was none.
                        Luban.with(this)
                                .load(imgPath)
                                .ignoreBy(100)
                                // 默认最小压缩尺寸为100kb
                                .setTargetDir(FileUtil.getAppPath())
                                // 设置压缩后文件存储位置
                                .filter(new CompressionPredicate() {
                                    // 空路径或 gif 图片不压缩
                                    @Override
                                    public boolean apply(String path) {
                                        // toLowerCase makes the check ignore case, so "IMG.GIF" is
                                        // skipped like "img.gif".
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    // 设置回调

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // imagePath now names the compressed file, which passes
                                        // hasInvalidInput and is sent by uploadDetectionRecord.
                                        imagePath = file.getPath();
                                        Log.i("选图或拍照", finalImgPath);
                                        Glide.with(ScanInfoActivity.this).load(imagePath).into(qrCodeView);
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


    /** 检查网络是否可用 */
    public static boolean isNetConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns the active network's isAvailable.
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                Log.d("TAGisNetConnected", "当前是否有网络：" + mNetworkInfo.isAvailable());
                return mNetworkInfo.isAvailable();
            }
        }
        Log.d("TAGisNetConnected", "当前是否有网络：" + false);
        return false;
    }


    /**从Uri中获取File*/
    public File getFileByUri(Uri pUri) {
        // For a file URI, the decoded path is looked up in MediaStore's external images by its
        // DATA column, and the path of the last matching row is returned. For a content URI, the
        // DATA column of the first row is returned. Any other scheme gives null.
        if ("file".equals(pUri.getScheme())) {
            String path = pUri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("'" + path + "'")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA }, buff.toString(), null, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the last one overwrites path and index.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The content URI built from the row id is only printed; the method still returns
                // the file path.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(pUri.getScheme())) {
            String[] proj = { MediaStore.Files.FileColumns.DATA };
            Cursor cursor = getContentResolver().query(pUri, proj, null, null, null);
            String path = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }


    private Bitmap compressBmpFromBmp(String imgPath) {
        // First pass: inJustDecodeBounds reads only the width and height. The second decodeFile
        // below loads pixels at the chosen sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        opts.inJustDecodeBounds = false;
        //获取图片的尺寸,以此来计算缩放值
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 0;
        //设置想要缩放的目标尺寸
        float hh = 800f;
        float ww = 480f;
        // Landscape images are scaled by width against 480 and portrait ones by height against
        // 800. Example: 1600x1200 gives (int)(1600/480) = 3, and 1200x2000 gives (int)(2000/800) =
        // 2. Square images match neither branch.
        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            size = (int) (opts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            size = (int) (opts.outHeight / hh);
        }
        // A size of 0 comes from square images, small images or truncation such as (int)(700/480)
        // = 1; clamping it to 1 decodes at full size.
        if (size <= 0) {
            size = 1;
        }
        opts.inSampleSize = size;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置位图格式
        opts.inPurgeable = true;// 同时设置才会有效
        opts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        return BitmapFactory.decodeFile(imgPath, opts);
    }

    private void selectCameraOrGallery() {
        // A new sheet is built on each call and kept in mBottomSheetDialog so that clickListener
        // can dismiss it.
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.set_head_layout, null);
        TextView mTvCamera = view.findViewById(R.id.tv_camera);
        TextView mTvGallery = view.findViewById(R.id.tv_gallery);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCamera.setOnClickListener(clickListener);
        mTvGallery.setOnClickListener(clickListener);
        mTvCancel.setOnClickListener(clickListener);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        try {
            // 设置背景透明
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBottomSheetDialog.show();
    }

    /**
     * Shared by the camera, gallery and cancel rows of the bottom sheet.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_camera:
                    // The toast is shown first. A background thread then waits 1000 ms before
                    // opening the camera and dismisses the sheet after that.
                    Toast.makeText(ScanInfoActivity.this, R.string.qrCode, Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                // Opens the camera with a free-style 1:1 crop and compression,
                                // minimumCompressSize 10; the result returns as
                                // REQUEST_CODE_SINGLE_CAMERA.
                                PictureSelector.create(ScanInfoActivity.this)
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
                                        .forResult(REQUEST_CODE_SINGLE_CAMERA);
                                if (mBottomSheetDialog != null) mBottomSheetDialog.dismiss();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case R.id.tv_gallery:
                    if (mBottomSheetDialog != null) mBottomSheetDialog.dismiss();
                    // Gallery in single-selection mode with crop and compression, GIFs allowed;
                    // onActivityResult reads only the first item in any case.
                    PictureSelector.create(ScanInfoActivity.this)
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
                            .forResult(REQUEST_CODE_SINGLE_GALLERY);
                    break;
                case R.id.tv_cancel:
                    // Cancel just closes the sheet without picking anything.
                    mBottomSheetDialog.dismiss();
                    break;
            }
        }
    };
}
