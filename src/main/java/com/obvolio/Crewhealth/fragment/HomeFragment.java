/*
 * Builds the home screen: a banner, a horizontal row of shortcut tiles, a list of health types
 * whose readings are drawn on a line chart, a school list, and tabs that open web pages or
 * activities. Requests go through mPresenter, and the matching success and failure callbacks below
 * fill the adapters and the chart. Lists are cached in the local database on success and read back
 * on failure. The two report tiles first push any detection records stored offline in shared
 * preferences: setLxData uploads the aboard report, then add_corn, then pictures one at a time,
 * and a screen opens only when that chain finishes or fails. Fields such as mPicStr, mPicBean02
 * and mPicBeanFailure carry state between those callbacks, so each tap resets them before
 * starting.
 */
package com.obvolio.Crewhealth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.activity.detection.DetectionTb888;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.activity.detection.ScanInfoActivity;
import com.obvolio.Crewhealth.activity.detection.VirusDetectionActivity;
import com.obvolio.Crewhealth.activity.family.FamilyListActivity;
import com.obvolio.Crewhealth.activity.medicalapply.MedicalApplyActivity;
import com.obvolio.Crewhealth.activity.music.MusicPlayingActivity;
import com.obvolio.Crewhealth.activity.personal.PersonalFilesActivity;
import com.obvolio.Crewhealth.activity.report.AbordReportListActivity;
import com.obvolio.Crewhealth.adapter.BannerImageAdapter;
import com.obvolio.Crewhealth.adapter.FlipperAdapter;
import com.obvolio.Crewhealth.adapter.HealthListAdapter;
import com.obvolio.Crewhealth.adapter.HomeBottomAdapter;
import com.obvolio.Crewhealth.adapter.SchoolAdapter;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.BannerBean;
import com.obvolio.Crewhealth.bean.BannerListBean;
import com.obvolio.Crewhealth.bean.BottomListBean;
import com.obvolio.Crewhealth.bean.PicList01Bean;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.SchoolListBean;
import com.obvolio.Crewhealth.bean.StrIntBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.SchoolListBeanDb;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseFmt;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.bean.db.HealthTypeBeanDao;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.model.home.HomeContract;
import com.obvolio.Crewhealth.model.home.HomePresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.wight.AppDialog;
import com.obvolio.Crewhealth.wight.MyMarkerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import fresh.lee.viewsflipper.ViewsFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeContract.View so the presenter created in createPresenter can report each
 * request's outcome to the matching *Success or *Failure method. The layout comes from
 * contentLayoutId, and setUp wires the views.
 */
public class HomeFragment extends BaseFmt<HomeContract.Presenter, HomeContract.Model> implements HomeContract.View {

    @BindView(R.id.rv_health_list)
    RecyclerView rvHealthList;
    @BindView(R.id.bottom_list)
    RecyclerView bottom_list;
    @BindView(R.id.tv_message)
    ViewsFlipper flipper;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.tv_diver)
    TextView tvDiver;
    private HomeBottomAdapter bottomAdapter;
    private HealthListAdapter healthListAdapter;
    private SchoolAdapter mSchoolAdapter;
    /**
     * The health type that is currently selected. Its Ymin and Ymax set the chart's Y range, its
     * MetH and MetL set the two limit lines, and its type id keys requests and cached readings.
     * initYminNum, updateUi and saveHealthTypeBean dereference it, so they may run only after
     * initHealthList or an item click has set it.
     */
    private HealthTypeListBean mHealthTypeListBean;
    private FlipperAdapter flipperAdapter;
    /**
     * Current epoch seconds, computed in setUp and compared with ToTime to decide whether the
     * training tab is shown.
     */
    long seconds;

    LinearLayout homePeixunTab;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested by verifyStoragePermissions under REQUEST_EXTERNAL_STORAGE, and matched by that
     * code in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    //时间戳 2021年11月23日 00:00:00
    long ToTime = 1637625600;
    /**
     * Makes setUserVisibleHint reveal the training tab only once after the cutoff. After it turns
     * false, later visible calls only log.
     */
    boolean ToT = true;

    /**
     * Backing list for bottomAdapter. initBottomData clears and rebuilds it on each call.
     */
    List<BottomListBean> beans = new ArrayList<>();


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setUp(View mRootView) {

        mUrl = AppConfig.getBaseUrl() + Constant.SCHOOL_URL;

        // bannerImgs must hold the three local images before the adapter is built below, so they
        // show first and server items from getBannerListSuccess are added after them.
        initBannerData();
        // Order matters here. Layout managers and adapters are created before the requests that
        // fill them: getHeadlthTypeListData's callbacks check healthListAdapter, and
        // saveSchoolList uses mSchoolAdapter. initView also gives bottom_list its layout manager
        // before initBottomData attaches the adapter.
        initView();

        /**
         * 底部 -》 健康状况介绍
         */
        initHealthListView();
        initSchoolView();
        initChart();
        getHeadlthTypeListData();
        getSchoolList();
        initBottomData();

        // These views are looked up only after the requests above have started. setUserVisibleHint
        // returns early while homePeixunTab is still null.
        homePeixunTab = mRootView.findViewById(R.id.home_peixun_tab);
        banner = mRootView.findViewById(R.id.banner1);
        llHomeFunctionAboardReport = mRootView.findViewById(R.id.ll_homefunction_aboardreport);
        llHomeFunctionResultReport = mRootView.findViewById(R.id.ll_homefunction_resultreport);
        ivHomeAd = mRootView.findViewById(R.id.iv_home_ad);

        // Runs the visibility check again now that homePeixunTab exists. Once seconds exceeds
        // ToTime while ToT is still true, this makes the tab visible and sets ToT to false.
        setUserVisibleHint(true);

        //时间戳 2021年11月23日 00:00:00
        seconds = DateUtils.getCurrentMillis() / 1000;
        //开发设置的条件  == 正常
        if (seconds > ToTime) {
            homePeixunTab.setVisibility(View.VISIBLE);
            LogUtil.d("HomeFragment==正常========" + seconds + " == " + ToTime);

        } else {  //测试 == 临时
            homePeixunTab.setVisibility(View.GONE);
            LogUtil.d("HomeFragment==临时========" + seconds + " == " + ToTime);
        }

        // Only a stored value of 1 lets the two report tiles proceed. A missing key reads as 0,
        // which shows the "wrong account" toast.
        is_captain = SPUtils.getInstance().getInt("is_captain", 0);

        // getBannerListSuccess calls notifyDataSetChanged on adapter, which is assigned on the
        // next line.
        mPresenter.getBannerList(ApiManager.getRequestData(new HashMap<String, Object>()));

        adapter = new BannerImageAdapter(getActivity(), bannerImgs);

        // Each banner page stays for 5000 ms before the banner moves to the next one.
        banner.setLoopTime(5000);

        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()));

        /**
         * 点击事件
         */

        //在线心理服务功能
        ivHomeAd.setOnClickListener(v -> {
            WebViewActivity.toWebViewActivity(Constant.OnLineMedical02_URL, getActivity(),
                    "心理服务在线");

        });

        // Debounce shared with the result tile through mLastClickTime. With TIME_INTERVAL 2000, a
        // tap at t=0 is handled, a tap on either tile at t=1500 is ignored, and one at t=2100 is
        // handled. Here the timestamp is updated after any branch runs.
        llHomeFunctionAboardReport.setOnClickListener(v -> {
            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                if (is_captain == 1) {
                    // A user id of 0 counts as no valid session, so the user is sent back to login
                    // instead.
                    if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                        // When online, setLxData(1) may upload stored records before it opens
                        // AbordReportListActivity. When offline, the list opens at once and the
                        // stored records stay for a later tap.
                        if (ScanInfoActivity.isNetConnected(getActivity())) {
                            //有网络.先判断本地有无待上传离线数据
                            setLxData(1);
                        } else {
                            startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                        }
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                        MyApplication.getInstance().startLoginActivity();
                    }
                } else {
                    Toast.makeText(getActivity(), "请使用船舶指定操作人员帐号进入", Toast.LENGTH_SHORT).show();
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });

//结果上报
        llHomeFunctionResultReport.setOnClickListener(v -> {

            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {

                // Unlike the aboard tile, this listener records the tap time before branching.
                // Both listeners still block each other for TIME_INTERVAL.
                mLastClickTime = System.currentTimeMillis();
                if (is_captain == 1) {
                    if (UserInfoManager.getInstance().getmUserInfoBean().getUserId() != 0) {
                        if (ScanInfoActivity.isNetConnected(getActivity())) {
                            // Type 2 is carried through every upload callback as set, and ends in
                            // VirusDetectionActivity.
                            setLxData(2);
                        } else {

                            Log.i("是否待传 ： ", "我是船长 可是没有网络哦 直接过去了");
                            startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                        }
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                        MyApplication.getInstance().startLoginActivity();
                    }
                } else {
                    Toast.makeText(getActivity(), "请使用船舶指定操作人员帐号进入", Toast.LENGTH_SHORT).show();

                }
            }

        });

        //详情
        tvDiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toWebViewActivity(Constant.jiankang_URl, getActivity(),
                        "来源说明");
            }
        });

    }

    /**
     * Last accepted tap time in ms for the two report tiles. 0 lets the first tap pass.
     */
    private long mLastClickTime = 0;
    public static final int TIME_INTERVAL = 2000;

    /**
     * Chooses one of three paths from stored data. If detection rows are pending, it serializes
     * them and uploads the stored aboard report first; the chain continues in
     * uploadAbordReportSuccess. If no rows are pending but earlier pictures failed, it retries
     * each picture. If neither, it opens the target screen. type (1 or 2) picks that screen and is
     * passed along as set.
     */
    private void setLxData(int type) {
        hDetectionTb = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(getActivity());
        // mPicBeanFailure holds pictures that failed before, for retry. Loading mPicBean02 from
        // the same stored list makes its size equal the sum passed in the retry loop below, so the
        // photo callbacks can mark entries by index.
        mPicBeanFailure = SharedPreferencesUtils.GetSPDetectionTbPicsSPUtils(getActivity());
        mPicBean02 = SharedPreferencesUtils.GetSPDetectionTbPicsSPUtils(getActivity());
        //有待上传数据
        if (hDetectionTb.size() > 0) {

            Log.i("是否待传 ： ", "我是船长 有网络哦 但是本地有待上传数据 需要全部传了才能 过去了  ....");
            // These lists are fields reused across taps. Clearing them keeps rows from an earlier
            // tap out of this upload.
            mPicStr.clear();
            mDeta.clear();
            mDeta01.clear();
            String route_id = "";

            for (int i = 0; i < hDetectionTb.size(); i++) {
                //采集的头像存入服务器地址
                mPicStr.add(hDetectionTb.get(i).getImagePath());
                // The fuller form keeps the image path and route id. The DetectionTb888 built
                // below drops both and turns the id into a string. The two are serialized as
                // separate JSON strings.
                DetectionTb999 detectionTb = new DetectionTb999(
                        hDetectionTb.get(i).getId(),
                        hDetectionTb.get(i).getConsumNo(),
                        hDetectionTb.get(i).getUserName(),
                        hDetectionTb.get(i).getHappen_time(),
                        hDetectionTb.get(i).getServicebook_num(),
                        hDetectionTb.get(i).getConsumResult(),
                        hDetectionTb.get(i).getImagePath(),
                        hDetectionTb.get(i).getRoute_id());
                // After the loop this holds the last row's route id. That value is sent with the
                // report.
                route_id = hDetectionTb.get(i).getRoute_id();
                Log.i("接收离线待上传数据整理好数据-- ： ", hDetectionTb.get(i).getId() + "");

                mDeta.add(detectionTb);

                DetectionTb888 detectionTb888 = new DetectionTb888(
                        hDetectionTb.get(i).getId() + "",
                        hDetectionTb.get(i).getConsumNo(),
                        hDetectionTb.get(i).getUserName(),
                        hDetectionTb.get(i).getHappen_time(),
                        hDetectionTb.get(i).getServicebook_num(),
                        hDetectionTb.get(i).getConsumResult()
                );

                Log.i("接收离线待上传数据整理好数据-- ： ", hDetectionTb.get(i).getId() + "");
                mDeta01.add(detectionTb888);
            }
            Gson gson = new Gson();
            // Both JSON strings travel through uploadAbordReport back into
            // uploadAbordReportSuccess, which passes them on to add_corn.
            String hDetectionTbStr = gson.toJson(mDeta);
            String hDetectionTbStr01 = gson.toJson(mDeta01);
            Log.i("接收离线待上传数据整理好数据 ： ", mDeta.size() + "" + "//" + hDetectionTb.get(hDetectionTb.size() - 1).getRoute_id());

            List<ReportInfoBean> mAbordInfo01 = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());
            Log.i("接收离线待上传没有上传船企数据 ： ", mAbordInfo01.size() + "  ");
            // Only the first stored aboard report is sent. When none is stored, no request is made
            // and no screen opens from this tap.
            if (mAbordInfo01.size() > 0) {
                Map<String, Object> map = new HashMap<>();

                map.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
                map.put("out_port", mAbordInfo01.get(0).out_port);
                map.put("out_time", mAbordInfo01.get(0).out_time);
                map.put("arrive_port", mAbordInfo01.get(0).arrive_port);
                map.put("arrive_time", mAbordInfo01.get(0).arrive_time);
                map.put("marine_id_one", mAbordInfo01.get(0).marine_id_one);
                map.put("marine_id", mAbordInfo01.get(0).marion_id);
                map.put("username", mAbordInfo01.get(0).username);
                map.put("servicebook_num", mAbordInfo01.get(0).servicebook_num);
                map.put("route_id", mAbordInfo01.get(0).route_id);
                Log.d("没有上传船企数据数据", map.toString());

                // Passes the field mPicStr. add_cornSuccess later pairs it by index with the
                // detection ids returned by the server.
                mPresenter.uploadAbordReport(map, hDetectionTbStr, hDetectionTbStr01, route_id, mPicStr, type);
            }
        } else {

            if (mPicBeanFailure.size() > 0) {
                Log.i("接收离线待上传数据整理好数据 ： ", "图片数据失败过的" + mPicBeanFailure.size());
                for (int i = 0; i < mPicBeanFailure.size(); i++) {
                    // Each call carries the batch size and its own index so the photo callbacks
                    // can mark mPicBean02 by index. The task "mPicBeanFailure" selects the retry
                    // branch in those callbacks.
                    mPresenter.uploadDetectionPhoto01(mPicBeanFailure.get(i), type, mPicBeanFailure.size(), i, "mPicBeanFailure");
                }
            } else {
                Log.i("是否待传 ： ", "不需要上传数据 直接过取" + mPicBeanFailure.size());
                if (type == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (type == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));

                }

            }
        }
    }

    List<String> mPicStr = new ArrayList<>();

    private ImageView ivHomeAd;
    private LinearLayout llHomeFunctionAboardReport, llHomeFunctionResultReport;
    List<DetectionTb888> mDeta01 = new ArrayList<>();
    List<DetectionTb999> mDeta = new ArrayList<>();
    List<DetectionTb999> hDetectionTb = new ArrayList<>();
    List<StrIntBean> hStrIntBean = new ArrayList<>();

    /**
     * Shows AppDialog and then stretches its window to the full display width and height. The
     * window attributes are read and written after show().
     */
    private void showApp2Dialog() {
        AppDialog appDialog = new AppDialog(getActivity());
        appDialog.setOnCertainButtonClickListener(new AppDialog.OnCertainButtonClickListener() {
            @Override
            public void onCertainButtonClick() {
                appDialog.dismiss();
            }
        });

        appDialog.show();
        Display d = appDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = appDialog.getWindow().getAttributes();
        p.width = d.getWidth();//设置dialog的宽为屏幕的宽
        p.height = d.getHeight();//设置dialog的高为屏幕的高
        appDialog.getWindow().setAttributes(p);
    }


    /**
     * Runs whenever the fragment's visibility hint changes, and also from setUp. It returns early
     * while homePeixunTab is null, which covers calls that arrive before setUp has found the view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // A local value that shadows the field seconds. It is recomputed on each visible call.
            long seconds = DateUtils.getCurrentMillis() / 1000;
            //开发设置的条件  == 正常
            if (seconds > ToTime) {

                if (ToT) {

                    if (homePeixunTab == null) {
                        return;
                    }
                    homePeixunTab.setVisibility(View.VISIBLE);
                    ToT = false;
                }

                LogUtil.d("HomeFragment===setUserVisibleHint正常=======" + seconds + " > " + ToTime);


            } else {  //测试 == 临时
                // Before the cutoff the tab is hidden on every visible call, not just once.
                if (homePeixunTab == null) {
                    return;
                }
                homePeixunTab.setVisibility(View.GONE);
                LogUtil.d("HomeFragment===setUserVisibleHint临时=======" + seconds + " = " + ToTime);
            }
        }

    }

    private void getSchoolList() {
        // Sends an empty parameter map. The result arrives in getSchoolListSuccess or
        // getSchoolListFailure.
        mPresenter.getSchoolList(ApiManager.getRequestData(new HashMap<>()));
    }

    /**
     * 获取健康介绍
     */
    private void getHeadlthTypeListData() {
        // The result arrives in getHealthTypeListSuccess or getHealthTypeListFailure, and both
        // lead to initHealthList.
        mPresenter.getHealthTypeList(ApiManager.getRequestData(new HashMap<String, Object>()));
    }

    /**
     * 获取健康介绍
     */
    private void getHeadlthTypeData(int TypeId) {
        // Requests one page of readings for a type. pageNo stays 1 and pageSize 20 everywhere in
        // this class, so getHealthTypeDataFailure always takes its cache fallback.
        Map<String, Object> params = new HashMap<>();
        params.put("type", TypeId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        mPresenter.getHealthTypeData(ApiManager.getRequestData(params));
    }

    BannerImageAdapter adapter;
    private Banner banner;


    /**
     * Three fixed local entries. A nonzero first argument is a drawable id, while server entries
     * pass 0 and an image URL instead.
     */
    private void initBannerData() {

        bannerImgs.clear();
        bannerImgs.add(new BannerBean(R.mipmap.banner1, "", "新冠抗原产品操作卡", 0, "", 0));
        bannerImgs.add(new BannerBean(R.mipmap.banner4, "", "在航船舶远端疫情防控—新冠病毒抗原检测流程图", 0, "", 0));
        bannerImgs.add(new BannerBean(R.mipmap.banner5, "", "新冠病毒检测常识介绍", 0, "", 0));
    }

    private int pageNo = 1;
    /**
     * Also the chart's X-axis maximum in initChart. Point indexes 0 to 19 from one page therefore
     * fit on a 0..20 axis.
     */
    private int pageSize = 20;

    /**
     * 服务器地址
     */
    private String mUrl;

    /**
     * The adapter starts with no data. saveSchoolList or getSchoolListFailure fill it with
     * database rows, and a tap opens the school detail page for that row's school_id.
     */
    private void initSchoolView() {

        mSchoolAdapter = new SchoolAdapter(R.layout.school_item, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSchool.setLayoutManager(layoutManager);
        rvSchool.setAdapter(mSchoolAdapter);
        mSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int school_id = mSchoolAdapter.getData().get(position).getSchool_id();
                String webTitle = getString(R.string.tab_face);

                WebViewActivity.toSchoolWebViewActivity(Constant.Face_Details, getContext(), webTitle, school_id);


            }
        });

    }

    /**
     * Only gives the shortcut list a horizontal layout manager. initBottomData attaches the
     * adapter.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());


        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bottom_list.setLayoutManager(layoutManager);

    }

    /**
     * A tap highlights the row, makes it the current type and saves its id under "health_type" so
     * initHealthList selects it again on the next load. It then sets the Y range for the new type
     * before the readings request, so the axis changes at once.
     */
    private void initHealthListView() {

        healthListAdapter = new HealthListAdapter(R.layout.health_list_item, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHealthList.setLayoutManager(layoutManager);
        rvHealthList.setAdapter(healthListAdapter);
        healthListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                healthListAdapter.setSelectPos(position);
                mHealthTypeListBean = (HealthTypeListBean) adapter.getData().get(position);
                SPUtils.getInstance().put("health_type", ((HealthTypeListBean) adapter.getData().get(position)).getTypeId());
                initYminNum();
                getHeadlthTypeData(((HealthTypeListBean) adapter.getData().get(position)).getTypeId());
            }
        });
    }

    /**
     * The second tile's label depends on the phone number from ConfigInfoManager. The click
     * handler dispatches by comparing the tapped label with string resources, so any label added
     * here needs a matching comparison below.
     */
    private void initBottomData() {
        beans.clear();
        beans.add(new BottomListBean("新冠病毒抗原检测报送", R.drawable.xinguanjiance));
        if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance().getmPhone().equals("13000000000")) {
            beans.add(new BottomListBean(getString(R.string.yi_jian_shen_test), R.drawable.yijianshenqing));
        } else {
            beans.add(new BottomListBean(getString(R.string.yi_jian_shen), R.drawable.yijianshenqing));
        }
        beans.add(new BottomListBean(getString(R.string.qin_pei_hu), R.drawable.yuanchengpeifu));
        beans.add(new BottomListBean(getString(R.string.xin_li_jian_ce), R.drawable.xinlijiance));
        beans.add(new BottomListBean(getString(R.string.ge_ren_dang_an), R.drawable.jiankangdangan));

        bottomAdapter = new HomeBottomAdapter(R.layout.bottom_item, beans);
        bottom_list.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that Utils treats as a fast repeat, so one gesture cannot start two
                // activities.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (bottomAdapter.getData().get(position).getValue().equals(getString(R.string.qin_pei_hu))) {
                    startActivity(new Intent(getActivity(), FamilyListActivity.class));
                } else if (bottomAdapter.getData().get(position).getValue().equals(getString(R.string.yi_jian_shen)) ||
                        bottomAdapter.getData().get(position).getValue().equals(getString(R.string.yi_jian_shen_test))) {
                    startActivity(new Intent(getActivity(), MedicalApplyActivity.class));
                } else if (bottomAdapter.getData().get(position).getValue().equals(getString(R.string.xin_li_jian_ce))) {
                    String url = AppConfig.getBaseUrl() + Constant.HEART_URL;
                    String title = getString(R.string.xin_li_jian_ce);
                    startWebActivity(url, title);
                } else if (bottomAdapter.getData().get(position).getValue().equals(getString(R.string.ge_ren_dang_an))) {
                    startActivity(new Intent(getActivity(), PersonalFilesActivity.class));
                }
            }
        });
    }

    /**
     * Sets the chart style once. The X axis is disabled, so its labels and grid are not drawn. Its
     * range is 0..pageSize in steps of 1, and drag is on while scaling and pinch zoom are off. The
     * left axis minimum of 0 is replaced by initYminNum for each type.
     */
    private void initChart() {
        lineChart.setDrawGridBackground(false);
        // no description text
        lineChart.getDescription().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        // enable touch gestures
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("没有数据了");
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setScrollContainer(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setEnabled(false);
        xAxis.setGridColor(0x14000000);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(1);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setAxisMaximum(pageSize);
        xAxis.setAvoidFirstLastClipping(true);
        lineChart.setVisibleXRange(0, 10);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(0x14000000);
        leftAxis.setGridLineWidth(1);
        leftAxis.setDrawZeroLine(false);
        // The later call wins, so the zero line is drawn, with a width of 1.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineWidth(1);
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Redraws the chart for mHealthTypeListBean. The high limit line must be added first, because
     * initLimitHighLine removes all limit lines and initLimitLowLine only adds one; this order
     * leaves exactly two lines. Empty or null readings clear the chart's data, so its no-data text
     * shows.
     */
    private void updateUi(List<HealthTypeBean> healthTypeData) {

        initYminNum();
        initLimitHighLine(mHealthTypeListBean.getMetH(), "" + mHealthTypeListBean.getMetH());
        initLimitLowLine(mHealthTypeListBean.getMetL(), "" + mHealthTypeListBean.getMetL());
        if (healthTypeData != null && healthTypeData.size() > 0) {
            setData(healthTypeData);
            lineChart.animateX(2000);
        } else {
            lineChart.setData(null);
        }
    }

    /**
     * Dereferences mHealthTypeListBean, so a caller must check that it is set first.
     */
    private void initYminNum() {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(mHealthTypeListBean.getYmin());
        leftAxis.setAxisMaximum(mHealthTypeListBean.getYmax());
    }

    private void initLimitHighLine(float value, String label) {
        YAxis leftAxis = lineChart.getAxisLeft();
        // 添加、创建辅助线
        LimitLine limitLine = new LimitLine(value, label);
        limitLine.setLineWidth(1.2f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(getResources().getColor(R.color.base_line));
        limitLine.setTextColor(Color.BLACK);
        // 把辅助线设置为虚线
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        // Dashes are 20 units drawn and 8 units skipped, starting at phase 0.
        limitLine.enableDashedLine(20f, 8f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        // 移除其他辅助线
        leftAxis.removeAllLimitLines();
        // 添加数据到组件中
        leftAxis.addLimitLine(limitLine);
        lineChart.invalidate();
    }

    private void initLimitLowLine(float value, String label) {
        YAxis leftAxis = lineChart.getAxisLeft();
        // 添加、创建辅助线
        LimitLine limitLine = new LimitLine(value, label);
        limitLine.setLineWidth(1.2f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(getResources().getColor(R.color.base_line));
        limitLine.setTextColor(Color.BLACK);
        // 把辅助线设置为虚线
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.enableDashedLine(20f, 8f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        // 添加数据到组件中
        leftAxis.addLimitLine(limitLine);
        lineChart.invalidate();
    }

    /**
     * Each reading becomes a point at x = its index in the list. The string value is parsed and
     * rounded: "36.6" becomes 37 and "36.4" becomes 36, while an empty string becomes 0. A
     * non-numeric string makes Double.parseDouble throw.
     */
    private void setData(List<HealthTypeBean> datas) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            int val = 0;
            if (!datas.get(i).getHealthValue().isEmpty()) {
                val = (int) Math.round(Double.parseDouble(datas.get(i).getHealthValue()));
            }
            values.add(new Entry(i, val, getResources().getDrawable(R.mipmap.ic_launcher)));
        }

        LineDataSet set1;
        // If the chart already has a dataset, only its values are replaced and the chart is told
        // to re-measure, so the styling from the first creation stays. After updateUi sets the
        // data to null, a new dataset is built and styled.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            Log.e("=数据个数====", "===" + set1.getValues().size());
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.setDrawIcons(false);
            // black lines and points
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(Color.BLACK);
            set1.setLineWidth(3f);
            set1.setValueTextSize(12f);
            set1.setValueTextColor(Color.WHITE);

            // setColors replaces the single color from setColor above, and the line uses this
            // two-color list.
            set1.setColors(new int[]{Color.WHITE, -0xd14860});

            // set the filled area
            set1.setDrawFilled(true);
            set1.setFillColor(0x40aed9dc);

            // customize highlight
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setDrawHorizontalHighlightIndicator(false);

            // configure circles
            set1.setDrawCircles(true);
            // Value labels are off, so the formatter below applies only if they are turned on. It
            // would cut a value such as 36.0 to "36".
            set1.setDrawValues(false);
            set1.setCircleColor(0xff2eb7a0);
            set1.setCircleColorHole(Color.WHITE);

            set1.setDrawCircleHole(true);
            set1.setCircleRadius(4.5f);
            set1.setCircleHoleRadius(3f);

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            MyMarkerView mv = new MyMarkerView(getContext());
            lineChart.setMarkerView(mv);
            // set data
            lineChart.setData(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every tab opens a web page built from the base URL plus a path constant and titled with a
     * string resource, except the training tab. That tab opens the music player directly.
     */
    @OnClick({R.id.home_ask_tab, R.id.home_book_tab, R.id.home_xunlian_tab, R.id.home_phone_tab, R.id.home_peixun_tab})
    public void onClick(View view) {

        if (Utils.isFastDoubleClick()) {
            return;
        }

        String url, title;
        switch (view.getId()) {
            case R.id.home_ask_tab:   //学校动态
                url = AppConfig.getBaseUrl() + Constant.SCHOOL_URL;
                title = getString(R.string.tab_face);
                startWebActivity(url, title);
                break;
            case R.id.home_book_tab:  //健康日记

                url = AppConfig.getBaseUrl() + Constant.DIARY_URL;
                title = getString(R.string.tab_book);
                startWebActivity(url, title);
                break;
            case R.id.home_xunlian_tab: //心理训练
                openRelaxationTraining();
                break;
            case R.id.home_phone_tab: //心理服务热线 Health-Service-Hotline

                url = AppConfig.getBaseUrl() + Constant.PHONE_URL;
                title = getString(R.string.tab_phone);
                startWebActivity(url, title);
                break;
            case R.id.home_peixun_tab: //公益培训

                url = AppConfig.getBaseUrl() + Constant.PEIXUN;
                title = getString(R.string.tab_peixun);
                startWebActivity(url, title);
                break;
            default:
                break;
        }

    }

    /**
     * 打开放松训练页面
     */
    private void openRelaxationTraining() {

        startActivity(MusicPlayingActivity.create(getActivity(), 2, getResources().getString(R.string.relaxation_training)));

    }


    /**
     * Asks for the storage permissions through the fragment. The answer comes back in
     * onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
     */
    public void verifyStoragePermissions(Activity activity) {
        try {
            //请求读写存储权限
            requestPermissions(
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWebActivity(String url, String title) {

        WebViewActivity.toWebViewActivity(url, getContext(), title);
    }

    /**
     * Shows the list and picks the current type. If an id was saved, the matching item is
     * selected; for example, saved id 5 with ids [3,5,8] gives position 1. If the id is not found,
     * position stays 0 and mHealthTypeListBean keeps its earlier value. If no id was saved, the
     * first item is chosen when the list is not empty.
     */
    private void initHealthList(List<HealthTypeListBean> datas) {
        healthListAdapter.setNewData(datas);
        int position = 0;
        int selectId = 0;
        selectId = SPUtils.getInstance().getInt("health_type", 0);
        if (selectId > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getTypeId() == selectId) {
                    mHealthTypeListBean = datas.get(i);
                    position = i;
                    break;
                }
            }
            rvHealthList.scrollToPosition(position);
            healthListAdapter.setSelectPos(position);
        } else {
            if (datas.size() > 0) {
                mHealthTypeListBean = healthListAdapter.getData().get(0);
            }
        }
        //请求数据
        if (mHealthTypeListBean != null) {
            initYminNum();
            getHeadlthTypeData(mHealthTypeListBean.getTypeId());
        }
    }

    private void saveHealthTypeList(List<HealthTypeListBean> datas) {
        // Replaces the whole cached table, so getHealthTypeListFailure reads back exactly the last
        // successful list.
        DaoUtilsStore.getInstance().getHealthTypeListBeanDaoUtils().deleteAll();
        for (int i = 0, size = datas.size(); i < size; i++) {
            HealthTypeListBean item = datas.get(i);
            DaoUtilsStore.getInstance().getHealthTypeListBeanDaoUtils().insert(item);
        }
    }

    /**
     * Converts each school into a database row, caches it, and shows those rows. Success and
     * failure therefore both display SchoolListBeanDb rows.
     */
    private void saveSchoolList(List<SchoolListBean> datas) {
        DaoUtilsStore.getInstance().getSchoolListBeanDaoUtils().deleteAll();
        List<SchoolListBeanDb> rows = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SchoolListBean school = datas.get(i);
            SchoolListBeanDb item = SchoolListBeanDb.generateData(school);
            rows.add(item);
            DaoUtilsStore.getInstance().getSchoolListBeanDaoUtils().insert(item);
        }
        mSchoolAdapter.setNewData(rows);
    }

    /**
     * Stamps each reading with the current type and user, because getHealthTypeDataFailure queries
     * the cache by exactly those two fields. Each item is deleted and then inserted again.
     */
    private void saveHealthTypeBean(List<HealthTypeBean> datas) {
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        int type = mHealthTypeListBean.getTypeId();
        for (int i = 0, size = datas.size(); i < size; i++) {
            HealthTypeBean item = datas.get(i);
            item.setTypeId(type);
            item.setUserId(userId);
            DaoUtilsStore.getInstance().getHealthTypeBeanDaoUtils().delete(item);
            DaoUtilsStore.getInstance().getHealthTypeBeanDaoUtils().insert(item);
        }
    }

    /**
     * mPicBeanFailure collects pictures whose upload reported state "failure", and is saved for
     * the next tap. mPicBean02 tracks one batch: each entry's datas flag turns true when its
     * upload reports back.
     */
    List<uploadDetectionPhotoBean> uploadDetectionPhotoBean = new ArrayList<>();
    List<PicList01Bean> mPicBeanFailure = new ArrayList<>();
    List<PicList01Bean> mPicBean02 = new ArrayList<>();

    /**
     * 图片逐张上传
     *
     * @param detectionIds 图片对应的检测ID
     * @param imagePaths   图片路径
     * @param set          上传完成后跳转的页面
     */
    private void setUploadDetectionPhoto(List detectionIds, List<String> imagePaths, int set) {


        List<String> ListPic = new ArrayList<>();  // 上传图片
        List<PicList01Bean> ListPicId = new ArrayList<>(); //图片对应的出入仓ID

        Gson gson = new Gson();
        // detectionIds and imagePaths are parallel lists built by add_cornSuccess. mPicBean02 is
        // rebuilt with the same entries, so sum == ListPicId.size() == mPicBean02.size() and each
        // callback can mark its own index. All uploads are started without waiting, and an empty
        // id list sends nothing.
        if (detectionIds.size() > 0) {

            mPicBean02.clear();
            for (int i = 0; i < detectionIds.size(); i++) {

                ListPicId.add(new PicList01Bean(detectionIds.get(i).toString(), imagePaths.get(i), false));  // 上传图片

                mPicBean02.add(new PicList01Bean(detectionIds.get(i).toString(), imagePaths.get(i), false));  // 上传图片
            }

            Log.i("接收离线待上传数据图片 单张 数据：   ", "" + gson.toJson(ListPicId));
            for (int i = 0; i < ListPicId.size(); i++) {
                mPresenter.uploadDetectionPhoto01(ListPicId.get(i), set, ListPicId.size(), i, "mPicBean");

            }
        }
    }


    /**
     * Copy of the stored "is_captain" value read in setUp. add_cornFailure checks it as well.
     */
    private int is_captain = 0;


    /**
     * Draws first and then caches, so the chart does not wait on database writes.
     */
    @Override
    public void getHealthTypeDataSuccess(List<HealthTypeBean> healthTypeData) {
        updateUi(healthTypeData);
        saveHealthTypeBean(healthTypeData);

    }

    /**
     * Falls back to cached readings for this user and the current type. An empty result reaches
     * updateUi, which clears the chart.
     */
    @Override
    public void getHealthTypeDataFailure(CommonResult data) {
        if (pageNo == 1) {
            int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
            List<HealthTypeBean> datas = DaoUtilsStore.getInstance().getHealthTypeBeanDaoUtils()
                    .queryByQueryBuilder(
                            HealthTypeBeanDao.Properties.UserId.eq(userId),
                            HealthTypeBeanDao.Properties.TypeId.eq(mHealthTypeListBean.getTypeId())
                    );

            LogUtil.d("------>health--" + datas);
            updateUi(datas);
        }
    }

    @Override
    public void getHealthTypeListSuccess(List<HealthTypeListBean> healthTypeList) {
        // Caches only after initHealthList, and only when the response list is present.
        if (healthListAdapter != null && healthTypeList != null) {
            initHealthList(healthTypeList);

            saveHealthTypeList(healthTypeList);
        }
    }

    @Override
    public void getHealthTypeListFailure(CommonResult data) {
        // Reads the list cached by saveHealthTypeList. An empty table gives an empty list, which
        // selects nothing.
        List<HealthTypeListBean> datas = DaoUtilsStore.getInstance().getHealthTypeListBeanDaoUtils().queryAll();
        LogUtil.d("health list fail=======" + datas.size());
        if (healthListAdapter != null && datas != null) {
            initHealthList(datas);
        }
    }

    @Override
    public void getSchoolListSuccess(List<SchoolListBean> datas) {
        // An empty or null response returns early, so the cached rows and the shown list stay as
        // they were.
        if (datas == null || datas.size() <= 0) {
            return;
        }

        saveSchoolList(datas);
    }

    @Override
    public void getSchoolListFailure(CommonResult data) {
        // Shows the rows cached by the last successful saveSchoolList.
        List<SchoolListBeanDb> datas = DaoUtilsStore.getInstance().getSchoolListBeanDaoUtils().queryAll();

        if (datas == null) {
            return;
        }

        mSchoolAdapter.setNewData(datas);
    }

    /**
     * 接收成功后
     * 1 各个检测ID
     * 2 各自的图片
     *
     * @param List_id
     * @param img
     */
    @Override
    public void add_cornSuccess(String List_id, List<String> img, int set) {

        Log.i("本地存的数据都已经上传中List_id", List_id + ",imagePath " + img.size());
        List<String> detectionIds = Arrays.asList(List_id.substring(1, List_id.length() - 1).split(","));
        Log.i("本地存的数据都已经上传中图片待上传数据", detectionIds.toString() + ",imagePath " + img.toString());
        List<String> pendingImages = new ArrayList<>();  // 上传图片
        List<String> pendingIds = new ArrayList<>();  // 上传图片

        if (img.size() != 0) {

            for (int i = 0; i < img.size(); i++) {
                if (!img.get(i).contains("http")) {

                    pendingImages.add(img.get(i));  // 上传图片   《--- 原始字符串

                    pendingIds.add(detectionIds.get(i));  // 上传图片   《--- 检测ID

                    Log.i("本地存的数据都已经上传中List_ ", img.get(i) + " - " + detectionIds.get(i));

                }
            }
        }


        Log.i("本地存的数据都已经上传中ListPic_id", pendingImages.size() + " - " + pendingIds.size());

        if (pendingImages.size() != 0) {
            Log.i("本地存的数据都已经上传中ListPic_id", pendingImages.get(0) + " 图片 394991308");
            setUploadDetectionPhoto(pendingIds, pendingImages, set);
        } else {
            // With no new pictures to send, earlier failures are retried. If there are none, the
            // stored detection rows are cleared and the target screen opens.
            if (mPicBeanFailure.size() > 0) {
                Log.i("接收离线待上传数据整理好数据 ： ", "图片数据失败过的" + mPicBeanFailure.size());
                for (int i = 0; i < mPicBeanFailure.size(); i++) {
                    mPresenter.uploadDetectionPhoto01(mPicBeanFailure.get(i), set, mPicBeanFailure.size(), i, "mPicBeanFailure");
                }
            } else {
                Log.i("是否待传 ： ", "图片数据失败过的" + mPicBeanFailure.size());
                SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
                SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }
            }
        }
    }

    /**
     * Captains who are still online get the target screen. The stored rows are not cleared, so
     * setLxData sends them again on the next tap, and offline nothing opens.
     */
    @Override
    public void add_cornFailure(int code, int set) {
        Log.e("===", " 本地存的数据都已经上传中 船长数据上传失败了 " + code + " / " + is_captain);

        //有网络
        if (is_captain == 1) {
            if (ScanInfoActivity.isNetConnected(getActivity())) {
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }
            }
        }
    }

    /**
     * /图片上传成功
     */
    @Override
    public void uploadDetectionPhotoSuccess(int set) {

        // Clears both stored detection keys before opening the screen. The stored picture list is
        // left as it is here.
        SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
        SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());

        if (set == 1) {
            startActivity(new Intent(getActivity(), AbordReportListActivity.class));
        } else if (set == 2) {
            startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
        }
    }

    /**
     * 上传失败
     */
    @Override
    public void uploadDetectionPhotoFailure(int set, List<uploadDetectionPhotoBean> Bean) {

        // Opens the target screen without clearing anything, so the stored rows are sent again on
        // the next online tap.
        if (set == 1) {
            startActivity(new Intent(getActivity(), AbordReportListActivity.class));
        } else if (set == 2) {
            startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
        }
    }

    /**
     * Called once per picture. sum is the batch size, number is this picture's index, and task
     * tells a retry batch ("mPicBeanFailure") from a first pass ("mPicBean"). With sum 3 and
     * callbacks for indexes 0, 2 and 1, the screen opens on the third callback.
     */
    @Override
    public void uploadDetectionPhoto01Success(int set, PicList01Bean mPicBean, int sum, int number, String task) {

        Log.i("接收离线待上传数据图片 单张 成功了1：", "set= " + set + " mPicBean= " + mPicBean.getImgPaths() + " sum= " + sum + " number= " + number);
        Log.i("接收离线待上传数据图片 单张 成功了2：", "mPicBean02.size() == sum " + mPicBean02.size() + " == " + sum);

        // An entry is marked only when this list has exactly sum entries. If the batch size
        // differs, nothing is marked, allMarked stays false, and no screen opens from this
        // callback.
        if (mPicBean02.size() == sum) {
            mPicBean02.get(number).setDatas(true);
        }

        Log.i("接收离线待上传数据图片 单张 成功了4：", "" + new Gson().toJson(mPicBean02));

        // The batch is finished only when every entry in mPicBean02 is marked. Any unmarked entry
        // keeps this callback from clearing storage or opening a screen.
        boolean allMarked = true;
        for (int i = 0; i < mPicBean02.size(); i++) {
            if (!mPicBean02.get(i).getDatas()) {
                allMarked = false;
            }
        }

        if (allMarked) {

            // After a retry batch, the stored picture list and both detection keys are cleared
            // before the target screen opens.
            if (task.equals("mPicBeanFailure")) {
                Log.i("接收离线待上传数据图片 单张 成功了5：", "" + allMarked);
                SharedPreferencesUtils.RemoveSPDetectionTbPicsSPUtils(getActivity());

                SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
                SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());

                Log.i("是否待传 单张 成功了5：", task + "tast  " + allMarked);
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }
            } else {
                // For a first-pass batch, the detection rows are cleared and the screen opens once
                // every picture has reported back. Pictures that failed are stored and retried
                // through setLxData on the next tap.
                if (mPicBeanFailure.size() == 0) {
                    SharedPreferencesUtils.RemoveSPDetectionTbPicsSPUtils(getActivity());
                } else {
                    SharedPreferencesUtils.SetSPDetectionTbPicsSPUtils(getActivity(), mPicBeanFailure);
                }

                SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
                SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());

                Log.i("是否待传 单张 成功了5：", mPicBeanFailure.size() + "size  " + allMarked);
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }
            }
        }
    }

    /**
     * Mirrors uploadDetectionPhoto01Success with the same mark-and-scan step. A batch that mixes
     * successes and failures therefore still reaches its end and opens a screen.
     */
    @Override
    public void uploadDetectionPhoto01Failure(int set, PicList01Bean mPicBean, int sum, int number, String state, String task) {

        if (state.equals("failure")) {
            mPicBeanFailure.add(mPicBean);
        }

        // A failed picture also counts as finished, so the batch can complete. One that failed
        // with state "failure" is added to mPicBeanFailure, which the "mPicBean" branch below
        // stores for the next tap in place of the cleared pictures.
        if (mPicBean02.size() == sum) {
            mPicBean02.get(number).setDatas(true);
        }

        Log.i("接收离线待上传数据图片 单张 失败了4：", "" + new Gson().toJson(mPicBean02));

        boolean allMarked = true;
        for (int i = 0; i < mPicBean02.size(); i++) {
            if (!mPicBean02.get(i).getDatas()) {
                allMarked = false;

            }
        }

        if (allMarked) {

            // The retry-batch end clears the stored picture list and both detection keys, as on
            // success.
            if (task.equals("mPicBeanFailure")) {

                SharedPreferencesUtils.RemoveSPDetectionTbPicsSPUtils(getActivity());

                SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
                SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());

                Log.i("是否待传 单张 失败了5：", task + "tast  " + allMarked);
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }
            } else {
                // Saves the failures collected so far, or removes the stored list if there are
                // none, so the next tap's setLxData knows what to retry.
                if (mPicBeanFailure.size() == 0) {

                    SharedPreferencesUtils.RemoveSPDetectionTbPicsSPUtils(getActivity());
                } else {
                    SharedPreferencesUtils.SetSPDetectionTbPicsSPUtils(getActivity(), mPicBeanFailure);
                }

                SharedPreferencesUtils.RemoveSPDetectionTb01SPUtils(getActivity());
                SharedPreferencesUtils.RemoveSPDetectionTb02SPUtils(getActivity());

                Log.i("是否待传 单张 失败了5：= ", mPicBeanFailure.size() + "size  " + allMarked);
                if (set == 1) {
                    startActivity(new Intent(getActivity(), AbordReportListActivity.class));
                } else if (set == 2) {
                    startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
                }

            }
        }
    }

    /**
     * Rewrites the first stored aboard report with the route_id returned by the server, parsed as
     * an int. A non-numeric value makes Integer.parseInt throw. It then continues the chain with
     * add_corn, using the same JSON strings and the field mPicStr. It reads index 0, which
     * setLxData only sends when present.
     */
    @Override
    public void uploadAbordReportSuccess(ReportSuccessBean data, String hDetectionTbStr, String hDetectionTbStr01, String route_id, List<String> datasPic, int set) {


        //如果成功就保存一下返回数据

        List<ReportInfoBean> mAbordInfo01 = SharedPreferencesUtils.GetAbordinfoReportSPUtils(getActivity());
        ReportInfoBean mAbordInfo02 = new ReportInfoBean(
                mAbordInfo01.get(0).out_port,
                mAbordInfo01.get(0).out_time,
                mAbordInfo01.get(0).arrive_port,
                mAbordInfo01.get(0).arrive_time,
                mAbordInfo01.get(0).marine_id_one,
                mAbordInfo01.get(0).marion_id,
                mAbordInfo01.get(0).username,
                mAbordInfo01.get(0).servicebook_num,
                Integer.parseInt(data.route_id)
        );
        mAbordInfo01.set(0, mAbordInfo02);
        SharedPreferencesUtils.SetAbordinfoReportSPUtils(getActivity(), mAbordInfo01);

        mPresenter.add_corn(hDetectionTbStr, hDetectionTbStr01, route_id, mPicStr, set);

    }

    @Override
    public void uploadAbordReportFailure(int set) {
        // Opens the target screen and keeps the stored rows for the next online tap.
        if (set == 1) {
            startActivity(new Intent(getActivity(), AbordReportListActivity.class));
        } else if (set == 2) {
            startActivity(new Intent(getActivity(), VirusDetectionActivity.class));
        }
    }

    @Override
    public void updateData() {

    }

    /**
     * The list handed to the banner adapter in setUp. The three local images come first, and
     * getBannerListSuccess appends server items after them.
     */
    List<BannerBean> bannerImgs = new ArrayList<>();

    @Override
    public void getBannerListSuccess(List<BannerListBean> data) {
        // Server items use 0 as the drawable id and carry their image URL, click flag, target path
        // and id. The banner list is requested only from setUp, so each item is appended once.
        for (int i = 0; i < data.size(); i++) {
            bannerImgs.add(new BannerBean(0, data.get(i).getImgurl(), data.get(i).getTitle(), data.get(i).getIsclick(), data.get(i).getBannerPath(), data.get(i).getId()));

        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getBannerListFailure() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("===", "onRequestPermissionsResult: 电放费  请求权限的返回！！！！");
        // Only the storage request code is handled. If the first result is a grant, the relaxation
        // player opens; a denial only logs. super is called afterwards in both cases.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            //说明权限已经申请成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startActivity(MusicPlayingActivity.create(getActivity(), 2, getResources().getString(R.string.relaxation_training)));

            } else {
                Log.e("===", "onRequestPermissionsResult: 申请权限已拒绝");
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
