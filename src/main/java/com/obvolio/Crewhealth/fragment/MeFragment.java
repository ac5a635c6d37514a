/*
 * Shows the signed-in user's profile page and routes its taps to other screens and to presenter
 * calls. Each time a user-info request succeeds, getUserInfoSuccess stores the bean in
 * UserInfoManager, and updateView redraws every field from that shared bean rather than from the
 * server reply. Changing the avatar runs through the picker, onActivityResult, Luban compression,
 * the handler, updateUserHead and the upload callback, which then requests user info again.
 * Uploading the first saved on-board report returns a route id, which is written back to
 * SharedPreferences before ScanInfoActivity opens. The EventBus registration made in setUp is
 * released in onDestroy.
 */
package com.obvolio.Crewhealth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.PersonalInformationActivity;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.account.AskShipAccountActivity;
import com.obvolio.Crewhealth.activity.crisis.CrisisActivity;
import com.obvolio.Crewhealth.activity.detection.ScanInfoActivity;
import com.obvolio.Crewhealth.activity.personal.ShipHealthCodeActivity;
import com.obvolio.Crewhealth.activity.personal.UpdatePhoneActivity;
import com.obvolio.Crewhealth.activity.report.SummaryActivity;
import com.obvolio.Crewhealth.activity.virus.VirusActivity;
import com.obvolio.Crewhealth.activity.virus.VirusHistoryActivity;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.UserInfoBean;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.common.base.BaseFmt;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.eventbus.UserInfoUpdateEvent;
import com.obvolio.Crewhealth.model.me.MeContract;
import com.obvolio.Crewhealth.model.me.MePresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;
import com.obvolio.Crewhealth.utils.FileUtil;
import com.obvolio.Crewhealth.utils.GlideEngine;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.wight.ToEditDialog;
import com.obvolio.Crewhealth.wight.TwoButtonDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the View side of MeContract, where the presenter callbacks below receive server results.
 * Most click handlers first check that UserInfoManager holds a user id other than 0; if it does
 * not, they show a timeout toast and restart login.
 */
public class MeFragment extends BaseFmt<MeContract.Presenter, MeContract.Model> implements MeContract.View {
    private static final String TAG = "MeFragment";

    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.tv_boat_name)
    TextView tv_boat_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_boat_num)
    TextView tv_boat_num;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.show_me)
    TextView tv_show;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.tv_zx)
    TextView tvZx;//注销

    @BindView(R.id.LlFwbhm)
    LinearLayout LlFwbhm;

    @BindView(R.id.ll_IsCaptain02)
    LinearLayout llIsCaptain02;


    @BindView(R.id.ll_shipaccount_ask)
    LinearLayout llShipAccountAsk;


    @BindView(R.id.ll_IsCaptain01)
    LinearLayout llIsCaptain01;//手动报告
    @BindView(R.id.ll_IsCaptain03)
    LinearLayout llIsCaptain03;
    @BindView(R.id.ll_IsCaptain04)
    LinearLayout llIsCaptain04;


    //获取未上传数据List  危机干预
    List<CrisisReportTb> getWJGYTb01 = new ArrayList<>();


    /**
     * Request codes handed to PictureSelector.forResult. onActivityResult accepts either one as an
     * avatar pick, so they must stay distinct from each other and from 110, which is used for the
     * profile edit screen.
     */
    public static final int REQUEST_CODE_SINGLE_CAMERA = 0x65;// 拍照
    public static final int REQUEST_CODE_SINGLE_GALLERY = 0x67;  //单选从相册

    /**
     * Created anew on every avatar tap; clickListener dismisses whichever instance is current.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Path of the compressed avatar file. It is set in the Luban success callback and read by the
     * handler and updateUserHead, and stays empty until the first pick.
     */
    private String mUploadImgPath;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MeContract.Presenter createPresenter() {
        return new MePresenter();
    }


    /**
     * The register call here is paired with the unregister in onDestroy. setUserVisibleHint(true)
     * already sends a user-info request, and getUserInfo then sends another identical one with an
     * empty parameter map.
     */
    @Override
    protected void setUp(View view) {
        EventBus.getDefault().register(this);
        setUserVisibleHint(true);
        getUserInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        // Sends an empty parameter map through ApiManager.getRequestData; the reply arrives in
        // getUserInfoSuccess or getUserInfoFailure.
        HashMap<String, Object> hashMap = new HashMap<>();
        mPresenter.getUserInfo(ApiManager.getRequestData(hashMap));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever the hosting pager marks this page visible, so switching back to the tab
        // refreshes the profile from the server.
        if (isVisibleToUser) {
            HashMap<String, Object> hashMap = new HashMap<>();
            mPresenter.getUserInfo(ApiManager.getRequestData(hashMap));
        }
    }

    //更新相关视图
    private void updateView() {
        // Reads everything from the bean cached in UserInfoManager, so it must run after
        // setmUserInfoBean. It is called from getUserInfoSuccess and from the UserInfoUpdateEvent
        // handler.
        System.out.println("展示页面 我的 updateView" +UserInfoManager.getInstance().getmUserInfoBean().getUserDeptName()+"/");

        Log.i(TAG, "setUp: User_role--->" + UserInfoManager.getInstance().getmUserInfoBean().getUser_role());
        UserInfoManager.getInstance().getmUserInfoBean().getUser_role();

        int IsCaptain = UserInfoManager.getInstance().getmUserInfoBean().getIs_captain();
        Log.i(TAG, "我是~~~0:船员，1:船长 = " + IsCaptain);
        Log.i(TAG, "我是  getUser_role" + UserInfoManager.getInstance().getmUserInfoBean().getUser_role());

        //按身份显示功能入口
        llIsCaptain01.setVisibility(View.GONE);
        llIsCaptain02.setVisibility(View.GONE);
        llIsCaptain03.setVisibility(View.GONE);
        llIsCaptain04.setVisibility(View.GONE);

        // All four entries are hidden first, so a role change leaves no stale entry visible.
        // Is_captain 1 shows entries 02 and 04, 2 shows 01, 3 shows 03, and 4 shows 01 and 03. Any
        // other value, such as 0, leaves all four hidden.
        if (IsCaptain == 1) {
            llIsCaptain02.setVisibility(View.VISIBLE);
            llIsCaptain04.setVisibility(View.VISIBLE);
        } else if (IsCaptain == 2) {
            llIsCaptain01.setVisibility(View.VISIBLE);
        } else if (IsCaptain == 3) {
            llIsCaptain03.setVisibility(View.VISIBLE);
        } else if (IsCaptain == 4) {
            llIsCaptain01.setVisibility(View.VISIBLE);
            llIsCaptain03.setVisibility(View.VISIBLE);
        }


        DisplayImageUtil.setHeadImage(getContext(), UserInfoManager.getInstance().getmUserInfoBean().getUserPhoto(), head_img);
        // Sex 1 shows the male icon; every other value, including 0, falls through to the female
        // icon.
        if (UserInfoManager.getInstance().getmUserInfoBean().getUserSex() == 1) {//男性
            iv_sex.setImageResource(R.drawable.man);
        } else {//女性
            iv_sex.setImageResource(R.drawable.girl);
        }
        tv_age.setText(UserInfoManager.getInstance().getmUserInfoBean().getUserAge() + "岁");

        tv_name.setText(UserInfoManager.getInstance().getmUserInfoBean().getUserName());

        // Concatenation turns a null phone into the four-character text null. That value, like any
        // value of 10 characters or fewer, leaves tv_phone unchanged. For an 11-character value
        // such as 12345678901, the first three characters and everything from index 7 on are kept,
        // giving 123****8901.
        String phone = UserInfoManager.getInstance().getmUserInfoBean().getUserPhone() + "";
        if (phone.length() > 10) {
            String  head  = phone.substring(0, (3));
            String tail = phone.substring(7, phone.length());
            String str_all = head + "****" + tail;
            tv_phone.setText(str_all);
        }

        // The concatenation turns a null service book number into the text null, which the next
        // check clears to an empty field.
        tv_boat_num.setText(UserInfoManager.getInstance().getmUserInfoBean().getServicebook_num() + "");
        if (tv_boat_num.getText().toString().equals("null")) {
            tv_boat_num.setText("");
        }

        // An empty or null department name shows the no-ship-bound text instead.
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getmUserInfoBean().getUserDeptName())) {
            tv_boat_name.setText(UserInfoManager.getInstance().getmUserInfoBean().getUserDeptName() + "");
        } else {
            tv_boat_name.setText("暂无绑定船只");
        }

        tv_version_name.setText(ToolUtil.getLocalVersionName(getContext()));

    }

    /**
     * One handler covers all the listed view ids. tv_phone and rl_account share the phone-change
     * case, and listed ids with no case, such as ll_shipaccount_ask's siblings without a branch,
     * do nothing.
     */
    @OnClick({R.id.btn_exit, R.id.head_group, R.id.head_img, R.id.tv_zx,
            R.id.ll_IsCaptain01, R.id.ll_IsCaptain02,
            R.id.ll_IsCaptain03, R.id.ll_IsCaptain04,
            R.id.LlFwbhm, R.id.LlCbjkm, R.id.LlCybg,
            R.id.ll_shipaccount_ask,
            R.id.rl_account,R.id.tv_phone,R.id.ll_privacy_layout,R.id.ll_privacy_layout1})
    public void onClick(View view) {
        // Drops a tap that Utils.isFastDoubleClick flags as a repeat, so one quick double tap
        // cannot open the same screen twice.
        if (Utils.isFastDoubleClick()) {
            return;

        }
        switch (view.getId()) {
            case R.id.btn_exit:
                showExitDialog();
                break;
            case R.id.head_img://更换头像
                selectCameraOrGallery();
                break;
            case R.id.head_group://修改个人信息资料
                // Passes the currently cached profile fields as extras. Request code 110 makes
                // onActivityResult refetch user info when that screen closes.
                Intent intent = new Intent(getActivity(), PersonalInformationActivity.class);
                intent.putExtra("userPhoto", UserInfoManager.getInstance().getmUserInfoBean().getUserPhoto());
                intent.putExtra("userName", UserInfoManager.getInstance().getmUserInfoBean().getUserName());
                intent.putExtra("userSex", UserInfoManager.getInstance().getmUserInfoBean().getUserSex());
                intent.putExtra("userBirthday", UserInfoManager.getInstance().getmUserInfoBean().getUserBirthday());
                intent.putExtra("userEmpcode", UserInfoManager.getInstance().getmUserInfoBean().getUserEmpcode());
                intent.putExtra("identityCard", UserInfoManager.getInstance().getmUserInfoBean().getIdentityCard());
                intent.putExtra("workTime", UserInfoManager.getInstance().getmUserInfoBean().getActiveTime());
                intent.putExtra("user_email", UserInfoManager.getInstance().getmUserInfoBean().getUser_email());
                startActivityForResult(intent, 110);
                break;

            case R.id.ll_IsCaptain01://手动报告
                // A user id of 0 is treated as a lost session, so the user is sent back to login
                // instead of opening CrisisActivity.
                if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                    startActivity(new Intent(getActivity(), CrisisActivity.class));
                } else {
                    Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }

                break;
            case R.id.LlCbjkm://船只健康码

                //检查网络
                if (ScanInfoActivity.isNetConnected(getActivity())) {

                    // Reached only when ScanInfoActivity.isNetConnected reports a connection.
                    // Offline, only the network toast is shown and the session check is skipped.
                    if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                        startActivity(new Intent(getActivity(), ShipHealthCodeActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                        MyApplication.getInstance().startLoginActivity();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                }



                break;

            case R.id.LlFwbhm://修改服务薄号
                toEditDialog();
                break;

            case R.id.ll_privacy_layout:     //隐私条例
                // Both privacy cases open WebViewActivity with a URL from Constant and a title
                // from string resources.
                String urlU = Constant.Agreement_url_Ys;
                String titleU = getString(R.string.private_provacy);
                WebViewActivity.toWebViewActivity(urlU, getContext(), titleU);
                break;
            case R.id.ll_privacy_layout1:      //用户协议
                String urlP = Constant.Agreement_url_Yh;
                String titleP = getString(R.string.private_provacy1);
                WebViewActivity.toWebViewActivity(urlP, getContext(), titleP);
                break;


            case R.id.LlCybg:

                //判断是否填写船员信息表
                List<ReportInfoBean> ReportInfoList = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());
                // Only the first saved on-board report is used. A null or empty list shows the
                // same prompt to fill in the crew information form first.
                if (ReportInfoList != null) {
                    if (ReportInfoList.size() > 0) {
                        // A fresh ReportInfoBean is built from the nine fields of that first
                        // entry, including route_id, and sent with a fixed position extra of
                        // 99999.
                        startActivity(new Intent(getActivity(), SummaryActivity.class).putExtra("position", 99999).
                                putExtra("data", new ReportInfoBean(
                                        ReportInfoList.get(0).out_port,
                                        ReportInfoList.get(0).out_time,
                                        ReportInfoList.get(0).arrive_port,
                                        ReportInfoList.get(0).arrive_time,
                                        ReportInfoList.get(0).marine_id_one,
                                        ReportInfoList.get(0).marion_id,
                                        ReportInfoList.get(0).username,
                                        ReportInfoList.get(0).servicebook_num,
                                        ReportInfoList.get(0).route_id
                                )));


                    } else {
                        Toast.makeText(getActivity(), "请先完善行检测船员信息表", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getActivity(), "请先完善行检测船员信息表", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_IsCaptain02://上传未上传的船企数据并获取航次号
                if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                    List<ReportInfoBean> ReportInfoList_ = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());

                    Log.i("接收离线待上传没有上传船企数据 ： ", ReportInfoList_.size() + "  ");
                    // Nothing is sent when the saved list is empty, and the button then has no
                    // visible effect.
                    if (ReportInfoList_.size() > 0) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
                        hashMap.put("out_port", ReportInfoList_.get(0).out_port);
                        hashMap.put("out_time", ReportInfoList_.get(0).out_time);
                        hashMap.put("arrive_port", ReportInfoList_.get(0).arrive_port);
                        hashMap.put("arrive_time", ReportInfoList_.get(0).arrive_time);
                        hashMap.put("marine_id_one", ReportInfoList_.get(0).marine_id_one);
                        // The server key marine_id is filled from the bean's marion_id field,
                        // while marine_id_one keeps its own name.
                        hashMap.put("marine_id", ReportInfoList_.get(0).marion_id);
                        hashMap.put("username", ReportInfoList_.get(0).username);
                        hashMap.put("servicebook_num", ReportInfoList_.get(0).servicebook_num);
                        hashMap.put("route_id", ReportInfoList_.get(0).route_id);
                        Log.d("没有上传船企数据数据", hashMap.toString());
                        // The reply arrives in uploadAbordReportSuccess, which stores the returned
                        // route id into this same first entry, or in uploadAbordReportFailure.
                        mPresenter.uploadAbordReport(hashMap);
                    }
                } else {
                    Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }
                break;

            case R.id.ll_IsCaptain03://我的报告

                if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                    Intent intent_03 = new Intent(getActivity(), VirusHistoryActivity.class);
                    // Opens the report history with an int extra named data set to 1.
                    intent_03.putExtra("data",1);
                    startActivity(intent_03);

                } else {
                    Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }

                break;


            case R.id.ll_IsCaptain04://危机干预

                if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                    // Pending crisis records are kept as a JSON array string under
                    // KEY_WJGYStrInt01_DATA; an absent key yields the empty default.
                    SharedPreferences SP_WJGYStrInt01 = getActivity().getSharedPreferences("SP_WJGYStrInt01", Context.MODE_PRIVATE);
                    String StrWJGYInt = SP_WJGYStrInt01.getString("KEY_WJGYStrInt01_DATA", "");
                    Log.i("危机干预未上传的数据 ： ", StrWJGYInt);
                    // When text is present, Gson replaces getWJGYTb01 with the parsed list;
                    // otherwise the field keeps its earlier content.
                    if (StrWJGYInt != "") {
                        // 解析数据
                        getWJGYTb01 = new Gson().fromJson(StrWJGYInt, new TypeToken<List<CrisisReportTb>>() {
                        }.getType());
                    }
                    Log.i("危机干预未上传的数据 MF都传完了： ", getWJGYTb01.size() + " 条");
                    // VirusActivity opens whatever count was logged above.
                    startActivity(new Intent(getContext(), VirusActivity.class));
                } else {
                    Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }

                break;

            case R.id.ll_shipaccount_ask:
                startActivity(new Intent(getContext(),AskShipAccountActivity.class));
                break;
            case R.id.tv_phone:
            case R.id.rl_account://更换手机号
                startActivity(new Intent(getContext(), UpdatePhoneActivity.class));
                break;
            case R.id.tv_zx://注销
                // Account deletion runs only after the confirm button is pressed. The outDeluser
                // success callback sends the user to login, and a failure leaves the page as it
                // is.
                TwoButtonDialog dialog=new TwoButtonDialog(getContext(),"注销账号将无法登录当前账号\n是否确定注销当前帐号？","取消","确定");
                dialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        dialog.dismiss();
                        mPresenter.outDeluser();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        // Goes straight to the login screen through MyApplication, with no confirmation dialog.
        MyApplication.getInstance().startLoginActivity();
    }

    /**
     * Shows a bottom sheet with camera, gallery and cancel buttons, all handled by clickListener.
     */
    private void selectCameraOrGallery() {
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        // 底部弹出框的布局
        View sheetView = View.inflate(getActivity(), R.layout.set_head_layout, null);
        // 获取拍照、相册、取消按钮
        TextView tv_camera = sheetView.findViewById(R.id.tv_camera);
        TextView tv_gallery = sheetView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = sheetView.findViewById(R.id.tv_cancel);
        // 设置监听event
        tv_camera.setOnClickListener(clickListener);
        tv_gallery.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // The sheet's parent container gets a transparent background so that the layout's own
        // background shows. Any exception here, such as a missing parent, is printed and the sheet
        // still opens.
        try {
            ViewGroup parent = (ViewGroup) sheetView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBottomSheetDialog.show();
    }

    /**
     * Starts PictureSelector for the tapped source. The chosen image comes back through
     * onActivityResult under the request code given to forResult.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tv_camera:
                    // Camera capture uses a square crop with a 1:1 starting frame that can be
                    // freely dragged, plus the picker's own compression. The sheet is dismissed
                    // after launching.
                    PictureSelector.create(MeFragment.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .enableCrop(true)// 裁剪功能，默认关闭
                            .compress(true)
                            .previewImage(false)
                            .glideOverride(200, 200)// 设置头像宽高
                            .withAspectRatio(1, 1)// 裁剪比例  :1头像裁剪框
                            .freeStyleCropEnabled(true) //可以任意的拉动裁剪框
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(10)
                            .forResult(REQUEST_CODE_SINGLE_CAMERA);
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.tv_gallery:
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.dismiss();
                    }
                    // Single-selection gallery with the same crop settings and the camera tile
                    // hidden; here the sheet is dismissed before launching.
                    PictureSelector.create(MeFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .maxSelectNum(4)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(false)
                            .isCamera(false)
                            .isZoomAnim(true) //图片列表点击 缩放效果 默认true
                            .enableCrop(true)// 裁剪  功能，默认关闭
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(200, 200)// 设置头像宽高
                            .withAspectRatio(1, 1)// 裁剪比例  :1头像裁剪框
                            .isGif(true)
                            .freeStyleCropEnabled(true)//可以任意的拉动裁剪框
                            .minimumCompressSize(10)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(REQUEST_CODE_SINGLE_GALLERY);
                    break;
                case R.id.tv_cancel:
                    // mBottomSheetDialog is already set at this point, because these buttons exist
                    // only inside the sheet built in selectCameraOrGallery.
                    mBottomSheetDialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructed
     * the fragment. The avatar preview and upload therefore run on that thread, whichever thread
     * Luban calls back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 first shows the local file in head_img, with a default portrait as
            // placeholder, then uploads it.
            if (msg.what == 0) {//拍照裁剪显示
                DisplayImageUtil.setLocalImage(getActivity(), mUploadImgPath, head_img, R.drawable.default_portait_img);
                updateUserHead();
            }
        }
    };

    /**
     * 更新用户头像到服务器
     */
    private void updateUserHead() {

        MultipartBody.Part photoPart = null;
        if (!TextUtils.isEmpty(mUploadImgPath)) {
            File file = new File(mUploadImgPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            photoPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        mPresenter.uploadUserPhoto(photoPart, UserInfoManager.getInstance().getmUserInfoBean().getUserId(),
                UniqueIDUtils.getUniqueID(MyApplication.getInstance()), ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
    }

    /**
     * Required by MeContract.View; no refresh is done here.
     */
    @Override
    public void updateData() {

    }


    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        // A null reply is ignored, and the previously cached bean and view stay as they are.
        if (data != null) {
            UserInfoManager.getInstance().setmUserInfoBean(data);
            updateView();
            System.out.println("我的界面--------getUserInfoSuccess");

        }
    }

    @Override
    public void getUserInfoFailure(CommonResult result) {

    }

    @Override
    public void uploadUserPhotoSuccess(CommonResult result) {
        // After a successful upload, the profile is requested again, so head_img is redrawn from
        // the refreshed userPhoto value through updateView.
        ToastUtils.showShort(R.string.update_head_suc);
        getUserInfo();
    }

    @Override
    public void uploadUserPhotoFailure(CommonResult result) {

    }

    @Override
    public void outDeluserSuccess() {//注销账号成功
        MyApplication.getInstance().startLoginActivity();
    }

    @Override
    public void outDeluserFailure() {//注销账号失败

    }

    @Override
    public void updateservicenumSuccess(String serviceNum) {//修改服务薄号
        // Shows the number the user typed, which toEditDialog passed along with the request,
        // rather than reading it back from the profile.
        tv_boat_num.setText(serviceNum);
    }

    @Override
    public void updateservicenumFailure() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("修改个人信息资料 ： ", "修改成功----"+requestCode+" resultCode "+resultCode);
        // Request 110 refetches user info for any result code, including a cancelled edit.
        if(requestCode==110){
            //请求数据
            Log.i("修改个人信息资料 ： ", "修改成功----");
            HashMap<String, Object> hashMap = new HashMap<>();
            mPresenter.getUserInfo(ApiManager.getRequestData(hashMap));
        }

        //拍照或相册选图返回
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_SINGLE_CAMERA || requestCode == REQUEST_CODE_SINGLE_GALLERY)
        ) {
            // The gallery runs in single mode, so only the first item is used. The path is chosen
            // in this order: the cropped file, then the picker's compressed file, then the Android
            // Q copy path on API 29 and above, then the original path.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                String path;
                if (media.isCut()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed()) {
                    // 压缩过
                    path = media.getCompressPath();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = media.getAndroidQToPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                // Luban then recompresses that path into FileUtil.getAppPath() with ignoreBy(100).
                // The filter returns false for an empty path or a .gif name, so such files are not
                // compressed.
                Luban.with(getActivity())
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

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Only a successful compression sets mUploadImgPath and triggers
                                // the preview and upload. onError does nothing, leaving the old
                                // avatar in place.
                                mUploadImgPath = file.getPath();
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }

        }


    }


    /**
     * Redraws from the already cached bean without a new server request, on the main thread
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UserInfoUpdateEvent event) {
        updateView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUp, so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }




    private void toEditDialog() {
        // Asks for a new service book number. The dialog closes as soon as the request is sent,
        // before the server replies, and the typed text is passed along so updateservicenumSuccess
        // can show it.
        final ToEditDialog dialog = new ToEditDialog(getActivity());
        dialog.setOnButtonClickListener(new ToEditDialog.OnButtonClickListener() {
            @Override
            public void onSureClick(String inputContent) {
                Log.i("编辑", "服务薄号对话框- -" + inputContent);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("serviceNum", inputContent);
                mPresenter.updateservicenum(ApiManager.getRequestData(hashMap), inputContent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }




//接收重新上传的信息
    List<ReportInfoBean> mReportInfoBean = new ArrayList<>();
    /**
     * Text form of the route id given to ScanInfoActivity. It starts as 0 and keeps its previous
     * value if the saved list comes back empty.
     */
    String route_id = "0";

    @Override
    public void uploadAbordReportSuccess(ReportSuccessBean data) {

        // Rewrites the first saved report with the same eight fields plus the route id returned by
        // the server. Integer.parseInt throws NumberFormatException if that id is not a decimal
        // integer. For example, a reply route_id of "42" stores 42, is saved back, is read again
        // as route_id "42", and is sent to ScanInfoActivity.
        List<ReportInfoBean> ReportInfoList = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());
        ReportInfoList.set(0, new ReportInfoBean(
                ReportInfoList.get(0).out_port,
                ReportInfoList.get(0).out_time,
                ReportInfoList.get(0).arrive_port,
                ReportInfoList.get(0).arrive_time,
                ReportInfoList.get(0).marine_id_one,
                ReportInfoList.get(0).marion_id,
                ReportInfoList.get(0).username,
                ReportInfoList.get(0).servicebook_num,
                Integer.parseInt(data.route_id)
        ));

        SharedPreferencesUtils.SetAbordinfoReportSPUtils(getActivity(), ReportInfoList);

        // The list is read back from SharedPreferences after saving, so route_id reflects what was
        // actually stored.
        mReportInfoBean = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());
        if (mReportInfoBean.size() > 0) {
            route_id = mReportInfoBean.get(0).route_id + "";
        }

        Intent intent01=new Intent(getActivity(), ScanInfoActivity.class);
        intent01.putExtra("route_id", route_id);
        startActivity(intent01);

    }

    @Override
    public void uploadAbordReportFailure() {
        // Only a toast is shown. The saved report keeps its old route id, so the upload can be
        // retried from the same entry.
        ToastUtils.showShort(R.string.update_sd);

    }


}
