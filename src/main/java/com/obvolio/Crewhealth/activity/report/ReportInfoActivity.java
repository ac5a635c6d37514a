/*
 * Builds the screen where a crew report is created or edited: departure and arrival ports and
 * dates, a first- and second-level maritime bureau, and a list of crew names with service codes.
 * The intent extra "data" picks the mode. Null starts a new report. A record opens it for viewing
 * or editing, and its arrival date can lock every input. Bureau lists come from the presenter's
 * getMarList callback, which also caches them in SharedPreferences, or from that cache when
 * offline. Saving validates the form and stores the report list and crew list locally. It then
 * sets calendar reminders and, when online, uploads the stored records one at a time from index 0,
 * each success triggering the next until the activity finishes.
 */
package com.obvolio.Crewhealth.activity.report;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.MarineBean;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.StrIntBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.model.MarineBureauList;
import com.obvolio.Crewhealth.model.report.ReportMaritimeBureauContact;
import com.obvolio.Crewhealth.model.report.ReportMaritimeBureauPresenter;
import com.obvolio.Crewhealth.permission.MPermission;
import com.obvolio.Crewhealth.utils.CalendarReminderUtils;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every clickable view in one onClick switch keyed by view id, and receives the
 * presenter's bureau-list and upload results through the View callbacks.
 */
public class ReportInfoActivity extends BaseAct<ReportMaritimeBureauPresenter, ReportMaritimeBureauContact.Model> implements ReportMaritimeBureauContact.View, View.OnClickListener {

    public String TEG = "新冠检测在船船员信息填报: ";
    private int userId;
    private int route_id;
    private int is_captain = 0;
    //一级海事局
    private TextView oneMarineView, twoMarineView;
    /**
     * LevelStr01 and LevelStrInt01 run in parallel. Index i holds the same first-level bureau in
     * both, so a picker index taken from LevelStr01 maps back to a bureau id through
     * LevelStrInt01.
     */
    private ArrayList<StrIntBean> LevelStrInt01 = new ArrayList<>();
    private ArrayList<String> LevelStr01 = new ArrayList<>();
    private MarineBean.ListDTO oneMarine;
    //二级海事局
    private MarineBean.ListDTO twoMarine;
    /**
     * Second-level counterpart of the two lists above. These are rebuilt whenever a first-level
     * bureau is chosen, and stay empty until then in a new report.
     */
    private ArrayList<StrIntBean> LevelStrInt02 = new ArrayList<>();
    private ArrayList<String> LevelStr02 = new ArrayList<>();

    /**
     * Level2.get(i) holds the children of Level1.get(i). The screen relies on this index alignment
     * to turn a first-level picker index into its second-level list.
     */
    private List<MarineBean.ListDTO> Level1 = new ArrayList<>();
    private ArrayList<MarineBean.ListDTO> itemLevel2 = new ArrayList<>();
    private List<List<MarineBean.ListDTO>> Level2 = new ArrayList<>();
    private EditText startPort, stopPort;
    private TextView startTime, stopTime;

    private TextView tvAddcrew;
    private RecyclerView mRecyclerView;

    private Calendar selectDate1, selectDate2;
    private Calendar startDate, endDate;

    // 下级编辑列表数据
    private ReportInfoBean dto;
    /**
     * Crew entries read back from the locally saved crew list, used to prefill a new report.
     */
    private List<StrIntBean> mCrewDataStrInt = new ArrayList<>();
    // 填报列表
    private List<StrIntBean> crewList = new ArrayList<>();
    /**
     * Every locally stored report, newest at index 0. The same list serves as the upload queue
     * that uploadIndex walks through.
     */
    private List<ReportInfoBean> allReportinfoList = new ArrayList<>();
    private List<ReportInfoBean> reportInfoBean;
    private ReportInfoBean reportInfoBeanBean;
    /**
     * Selected bureau ids. A value of 0 in oneMarineId01 means no first-level bureau is chosen
     * yet, and the second-level picker refuses to open.
     */
    private int oneMarineId01, twoMarineId02;
    /**
     * Index in allReportinfoList of the record currently being uploaded. It is reset to 0 on each
     * save and advanced by each upload success.
     */
    private int uploadIndex = 0;
    /**
     * Index of the edited record in the stored report list, taken from the intent extra "position"
     * with a default of 0. It is used only in edit mode to replace that entry.
     */
    private int position;
    private Button saveBtn;
    /**
     * isModify is true in edit mode, so save replaces the entry at position instead of inserting
     * at the front. isUploading is set when an upload chain starts and cleared only on failure, so
     * repeated save taps are ignored while requests run.
     */
    private boolean isModify = false;
    private boolean isUploading = false;

    private MyRecyclerViewAdapter adapter;
    InputMethodManager inputMethod;
    public Activity mAct;

    /**
     * Starts true and turns false as soon as any requested calendar permission comes back denied.
     * Calendar reminders are written only while it stays true.
     */
    private boolean hasRight = true;
    /**
     * 获取所有日历权限
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportinfo;
    }

    /**
     * Computed only in edit mode and passed to the adapter's constructor. It must therefore be set
     * before the adapter is created, which is why the edit branch parses the date first.
     */
    boolean isLocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;
        //返回
        findViewById(R.id.back_img).setOnClickListener(view -> finish());
        saveBtn = findViewById(R.id.title_right_btn);
        saveBtn.setOnClickListener(this);
        startPort = findViewById(R.id.et_startport);
        stopPort = findViewById(R.id.et_stopport);
        startTime = findViewById(R.id.tv_starttime);
        stopTime = findViewById(R.id.tv_stoptime);
        tvAddcrew = findViewById(R.id.tv_addcrew);
        oneMarineView = findViewById(R.id.marine_one_tv);
        twoMarineView = findViewById(R.id.marine_two_tv);
        oneMarineView.setOnClickListener(this);
        twoMarineView.setOnClickListener(this);
        startTime.setOnClickListener(this);
        stopTime.setOnClickListener(this);
        tvAddcrew.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_crewlist);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A null extra means a new report. Otherwise the serialized record is shown and may be
        // edited.
        dto = (ReportInfoBean) getIntent().getSerializableExtra("data");
        //新增填报
        if (dto == null) {
            // A new report is never locked, so isLocked is still false here and crew rows keep
            // their delete buttons.
            adapter = new MyRecyclerViewAdapter(this, crewList, isLocked);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // route_id 0 marks a record that has no server id yet. It is sent as such in the first
            // upload.
            route_id = 0;
            // 没网时从本地读取海事局数据
            if (!isNetConnected(this)) {
                LevelStr01.clear();
                LevelStrInt01.clear();
                SharedPreferences sp_book = this.getSharedPreferences("SP_LevelStrInt01", MODE_PRIVATE);
                String mLevelStrInt01String = sp_book.getString("KEY_LevelStrInt01_DATA", "");
                if (mLevelStrInt01String != "") {
                    LevelStrInt01 = new Gson().fromJson(mLevelStrInt01String, new TypeToken<List<StrIntBean>>() {
                    }.getType());
                }
                if (LevelStrInt01.size() > 0) {
                    for (int i = 0; i < LevelStrInt01.size(); i++) {
                        Log.i("取存本地的数据-一级海事局 没网啊~~~ ", LevelStrInt01.get(i).getStr() + " = " + LevelStrInt01.get(i).getUid());
                        LevelStr01.add(LevelStrInt01.get(i).getStr());
                    }
                }
                SharedPreferences sp_book02 = this.getSharedPreferences("SP_LevelStrInt02", MODE_PRIVATE);
                String mStrInt02String = sp_book02.getString("KEY_LevelStrInt02_DATA", "");
                Log.i("取存本地的数据-二级海事局 没网啊~~~ ", mStrInt02String);

                if (mStrInt02String != "") {
                    // Replaces the whole nested second-level list with the cached copy, keeping
                    // the index alignment with the cached first-level list.
                    Level2 = new Gson().fromJson(mStrInt02String, new TypeToken<List<List<MarineBean.ListDTO>>>() {
                    }.getType());
                }

            }
            // 取出保存在本地的船员的列表数据
            mCrewDataStrInt.clear();
            // Prefills the crew from the last saved crew list, so a new report starts with the
            // previous crew.
            mCrewDataStrInt = SharedPreferencesUtils.GetCrewDataSPUtils(mAct);
            if (mCrewDataStrInt.size() > 0) {
                crewList.addAll(mCrewDataStrInt);
                Log.i("取存本地的数据", "onCreate: " + crewList.size());
                adapter.notifyDataSetChanged();
            }

        } else {
            // 查看或修改已有记录
            Log.i("查看修改 ", "route_id: " + dto.route_id);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String mTofriForm = dto.arrive_time;
            // isLocked takes the result of DateUtils.isBeforeTheTime, comparing the current date
            // with the record's arrival date parsed as yyyy-MM-dd.
            try {
                // If arrive_time fails to parse, isLocked stays false and the record remains
                // editable.
                isLocked = DateUtils.isBeforeTheTime(new Date(), simpleDateFormat.parse(mTofriForm));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            adapter = new MyRecyclerViewAdapter(this, crewList, isLocked);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // 只有当完结状态才可以查看
            if (isLocked) {
                startPort.setEnabled(false);
                stopPort.setEnabled(false);
                startTime.setOnClickListener(null);
                stopTime.setOnClickListener(null);
                oneMarineView.setOnClickListener(null);
                twoMarineView.setOnClickListener(null);
                tvAddcrew.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
            } else {
                startPort.setEnabled(false);
                startTime.setOnClickListener(null);
            }
            // Edit mode keeps the record's server route_id so the upload updates that route, and
            // relabels the save button.
            isModify = true;
            route_id = dto.route_id;
            position = getIntent().getIntExtra("position", 0);
            Log.i("TAG", "onCreate: " + position);
            saveBtn.setText(R.string.modify);
            // Fills the form and crew list from the record. Bureau names are filled here only when
            // offline; online they are set later in getMarListSuccess.
            initData(dto);
        }
    }

    /**
     * Offline, this rebuilds all four bureau picker lists from the cache and selects the record's
     * bureaus in them. In both modes it then appends the record's crew to crewList and writes the
     * port and date fields. Online, the bureau views are left for getMarListSuccess to fill.
     */
    private void initData(ReportInfoBean reportInfoBean) {
        if (!isNetConnected(this)) {
            LevelStr01.clear();
            LevelStrInt01.clear();
            LevelStrInt02.clear();
            LevelStr02.clear();
            mCrewDataStrInt.clear();
            SharedPreferences sp = this.getSharedPreferences("SP_LevelStrInt01", MODE_PRIVATE);
            String mLevelStrInt01String = sp.getString("KEY_LevelStrInt01_DATA", "");
            Log.i("取存本地的数据-一级海事局 没网啊~1~~ ", mLevelStrInt01String);
            if (mLevelStrInt01String != "") {
                LevelStrInt01 = new Gson().fromJson(mLevelStrInt01String, new TypeToken<List<StrIntBean>>() {
                }.getType());
            }
            // Starts from marine_id_one minus 1 as the first-level index. It is replaced by the
            // real index i when a cached entry with a matching uid is found. For example,
            // marine_id_one 3 with no match in the cache falls back to index 2.
            int one = reportInfoBean.marine_id_one - 1;
            if (LevelStrInt01.size() > 0) {
                for (int i = 0; i < LevelStrInt01.size(); i++) {
                    Log.i("取存本地的数据-一级海事局 没网啊~2~~  ", LevelStrInt01.get(i).getStr() + " = " + LevelStrInt01.get(i).getUid());
                    if (LevelStrInt01.get(i).getUid() == reportInfoBean.marine_id_one) {
                        Log.i("取存本地的数据-一级海事局 没网啊~3~~  ", LevelStrInt01.get(i).getUid() + " = " + reportInfoBean.marion_id);
                        oneMarineView.setText(LevelStrInt01.get(i).getStr());
                        oneMarineId01 = LevelStrInt01.get(i).getUid();
                        one = i;
                    }
                    LevelStr01.add(LevelStrInt01.get(i).getStr());
                }
            }
            SharedPreferences sp_book02 = this.getSharedPreferences("SP_LevelStrInt02", MODE_PRIVATE);
            String mStrInt02String = sp_book02.getString("KEY_LevelStrInt02_DATA", "");
            Log.i("取存本地的数据-二级海事局 没网啊~1~~ ", mStrInt02String);
            if (mStrInt02String != "") {
                Level2 = new Gson().fromJson(mStrInt02String, new TypeToken<List<List<MarineBean.ListDTO>>>() {
                }.getType());

            }
            // Loads the children of first-level index one into the second-level lists and shows
            // the child whose id equals the record's marion_id.
            if (Level2.get(one).size() > 0) {
                for (int i = 0; i < Level2.get(one).size(); i++) {
                    if (Level2.get(one).get(i).getId() == (reportInfoBean.marion_id)) {
                        twoMarineView.setText(Level2.get(one).get(i).getMar_name());
                        twoMarineId02 = Level2.get(one).get(i).getId();
                    }
                    LevelStr02.add(Level2.get(one).get(i).getMar_name());
                    LevelStrInt02.add(new StrIntBean(Level2.get(one).get(i).getId(), Level2.get(one).get(i).getMar_name()));
                }

            }

        }
        List<StrIntBean> dataList = new ArrayList<>();
        // Pairs username.get(i) with servicebook_num.get(i) by index. The loop follows username's
        // size, so servicebook_num needs at least as many entries.
        for (int i = 0; i < reportInfoBean.username.size(); i++) {
            dataList.add(new StrIntBean(reportInfoBean.username.get(i), reportInfoBean.servicebook_num.get(i)));
        }
        Log.i("上个页面传过来的船员数据", "onCreate: " + dataList.size());
        // Appends to crewList rather than replacing it, and the adapter shares this list, so
        // notifying it shows the rows.
        crewList.addAll(dataList);// 从上个界面传过来的船员列表
        adapter.notifyDataSetChanged();
        startPort.setText(reportInfoBean.out_port);
        startTime.setText(reportInfoBean.out_time);
        stopPort.setText(reportInfoBean.arrive_port);
        stopTime.setText(reportInfoBean.arrive_time);
    }

    @Override
    protected void setUp() {
        // Calendar permission results come back in onRequestPermissionsResult, which sets hasRight
        // for the reminder step on save.
        MPermission.with(this)
                .addRequestCode(REQUEST_CODE_CALENDAR)
                .permissions(permissions)
                .request();

        userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        is_captain = SPUtils.getInstance().getInt("is_captain", 0);
        //获取海事局列表
        mPresenter.getMarList();
        // Seeds both levels from the MarineBureauList singleton. addAll appends to whatever the
        // lists already hold.
        Level1.addAll(MarineBureauList.getInstance().getLevel1());
        Level2.addAll(MarineBureauList.getInstance().getLevel2());

        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static final int REQUEST_CODE_CALENDAR = 1010;


    /**
     * Any denied permission flips hasRight to false and stops the scan. Nothing in this class sets
     * it back to true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {

            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasRight = false;
                break;
            }
        }
        Log.i("MainActivity", "11" + hasRight);


    }

    @Override
    public void onClick(View view) {
        // Ignores a second tap that arrives too soon after the first, as judged by ClickUtils, so
        // pickers and dialogs do not open twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            //一级海事局
            case R.id.marine_one_tv:
                // On selection this records the first-level id, clears the previously chosen
                // second-level bureau, and rebuilds the second-level lists from Level2 at the same
                // picker index.
                OptionsPickerView pickOne = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (LevelStr01.size() > 0) {
                            oneMarineView.setText(LevelStr01.get(options1));
                            Log.i("选择一级海员", LevelStr01.get(options1) + " ===Str " + LevelStrInt01.get(options1).getStr() + " ===Uid " + LevelStrInt01.get(options1).getUid());
                            oneMarineId01 = LevelStrInt01.get(options1).getUid();
                            //刷新二级海事局的数据
                            LevelStrInt02.clear();
                            LevelStr02.clear();
                            twoMarine = null;
                            twoMarineView.setText("");
                            for (int i = 0; i < Level2.get(options1).size(); i++) {
                                LevelStr02.add(Level2.get(options1).get(i).getMar_name());
                                LevelStrInt02.add(new StrIntBean(Level2.get(options1).get(i).getId(), Level2.get(options1).get(i).getMar_name()));
                            }
                            Log.i("选择一级海员LevelStr02", LevelStr02.size() + " ===LevelStrInt02 " + LevelStrInt02.size());
                        }
                    }
                })
                        .build();
                pickOne.setPicker(LevelStr01);//添加数据源
                pickOne.show();
                break;
            //二级海事局
            case R.id.marine_two_tv:
                // Second-level choices depend on the first-level index, so the picker opens only
                // after a first-level id is set.
                if (oneMarineId01 != 0) {
                    OptionsPickerView pickTwo = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (LevelStr02.size() > 0) {
                                twoMarineView.setText(LevelStr02.get(options1));
                                Log.i("选择二级海员", LevelStr02.get(options1) + " ===Str " + LevelStrInt02.get(options1).getStr() + " ===Uid " + LevelStrInt02.get(options1).getUid());
                                twoMarineId02 = LevelStrInt02.get(options1).getUid();

                            }
                        }
                    }).build();
                    pickTwo.setPicker(LevelStr02);
                    pickTwo.show();
                } else {
                    Toast.makeText(this, R.string.select_first_maritime_bureau, Toast.LENGTH_SHORT).show();
                }
                break;
            //添加船员信息
            case R.id.tv_addcrew:
                showAddDialog();
                break;
            case R.id.title_right_btn:
                // Blocks a new save while an upload chain is still running.
                if (isUploading) {
                    return;
                }
                // Checks run in a fixed order: ports, dates, bureaus, then crew. The first empty
                // value shows a toast and aborts, and nothing is stored.
                uploadIndex = 0;
                String start_port = startPort.getText().toString().trim();
                String stop_port = stopPort.getText().toString().trim();
                String start_time = startTime.getText().toString().trim();
                String stop_time = stopTime.getText().toString().trim();
                List<String> names = new ArrayList<>();
                List<String> serviceCodes = new ArrayList<>();
                if (TextUtils.isEmpty(start_port)) {
                    Toast.makeText(this, "出发港口不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(start_time)) {
                    Toast.makeText(this, "出发时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(stop_port)) {
                    Toast.makeText(this, "靠港港口不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(stop_time)) {
                    Toast.makeText(this, "靠港时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(oneMarineView.getText().toString().trim())) {
                    Toast.makeText(this, R.string.select_first_maritime_bureau, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(twoMarineView.getText().toString().trim())) {
                    Toast.makeText(this, R.string.select_secondary_maritime_bureau, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (crewList.size() == 0) {
                    Toast.makeText(mContext, "请添加船员信息", Toast.LENGTH_SHORT).show();
                    return; }
                // 开始判断开始时间与结束时间
                Long longStartTime = DateUtil.getTimeLong(start_time);
                Long longStopTime = DateUtil.getTimeLong(stop_time);
                Log.i("离港时间 ", longStartTime + "  =  " + longStopTime);
                //离港时间要大于出发时间
                if (longStartTime >=longStopTime)
                {
                    Toast.makeText(mContext, "请选择正确的离港时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Splits the crew into parallel name and service-code lists, matching the username
                // and servicebook_num fields of ReportInfoBean.
                for (int i = 0; i < crewList.size(); i++) {
                    names.add(crewList.get(i).getStr());
                    serviceCodes.add(crewList.get(i).getServiceCode());
                }
                allReportinfoList.clear();
                // Reloads the persisted list so the save works on the latest stored copy, not on a
                // stale in-memory one.
                allReportinfoList.addAll(SharedPreferencesUtils.GetAbordinfoReportSPUtils(mAct));

                // The new record carries route_id 0. In edit mode a separate bean with the
                // existing route_id is built instead.
                reportInfoBeanBean = new ReportInfoBean(start_port, start_time, stop_port, stop_time,
                        oneMarineId01, twoMarineId02, names, serviceCodes, 0);
                boolean isBefroeNow = true;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // A new report is accepted only when the date check on the newest stored record
                // (index 0) passes. isBefroeNow defaults to true, so an empty list or an
                // unparsable arrival date lets the report through. Accepted reports are inserted
                // at the front.
                if (!isModify) {
                    if (allReportinfoList.size() > 0) {
                        String mTofriForm = allReportinfoList.get(0).arrive_time;
                        try {
                            isBefroeNow = DateUtils.isBeforeTheTime(new Date(), simpleDateFormat.parse(mTofriForm));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!isBefroeNow) {
                        Toast.makeText(mContext, "当前记录未完结", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Log.i("取存本地的数据", "onClick: " + route_id);
                        // 添加上数据
                        allReportinfoList.add(0, reportInfoBeanBean);
                        Log.i("取存本地的数据", "onClick: " + allReportinfoList.size());

                    }
                } else {
                    Log.i("查看修改 02 ", "route_id: " + dto.route_id);
                    // Edit mode overwrites the entry at the position passed in, keeping the
                    // record's route_id.
                    allReportinfoList.set(position, new ReportInfoBean(start_port, start_time, stop_port, stop_time,
                            oneMarineId01, twoMarineId02, names, serviceCodes, route_id));
                }

                Log.i("数据", "starttime: " + start_time);
                // Reminders are written before the lists are persisted, so reminder creation does
                // not depend on storage.
                setCalendarReminders(simpleDateFormat, start_time, stop_time);
                //保存到本地
                SharedPreferencesUtils.SetAbordinfoReportSPUtils(this, allReportinfoList);
                SharedPreferencesUtils.SetCrewDataSPUtils(this, crewList);
                if (!isNetConnected(this)) {
                    finish();
                } else {
                    // The first request always targets index 0 but sends this activity's route_id
                    // field. Later requests in uploadAbordReportSuccess send each record's own
                    // stored route_id.
                    uploadIndex = 0;
                    allReportinfoList.get(uploadIndex);
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", userId);
                    params.put("out_port", allReportinfoList.get(uploadIndex).out_port);
                    params.put("out_time", allReportinfoList.get(uploadIndex).out_time);
                    params.put("arrive_port", allReportinfoList.get(uploadIndex).arrive_port);
                    params.put("arrive_time", allReportinfoList.get(uploadIndex).arrive_time);
                    params.put("marine_id_one", allReportinfoList.get(uploadIndex).marine_id_one);
                    params.put("marine_id", allReportinfoList.get(uploadIndex).marion_id);
                    params.put("username", allReportinfoList.get(uploadIndex).username);
                    params.put("servicebook_num", allReportinfoList.get(uploadIndex).servicebook_num);
                    params.put("route_id", route_id);
                    isUploading = true;
                    Log.d("数据", params.toString());
                    mPresenter.uploadAbordReport(params);
                }
                break;
            case R.id.tv_starttime:
                Log.i("time", "tv_starttime: " + startTime.getText().toString());
                inputMethod.hideSoftInputFromWindow(startTime.getWindowToken(), 0); //强制隐藏键盘
                showStartTime(startTime);
                break;
            case R.id.tv_stoptime:
                Log.i("time", "tv_stoptime: " + stopTime.getText().toString());
                inputMethod.hideSoftInputFromWindow(stopTime.getWindowToken(), 0); //强制隐藏键盘
                showStopTime(stopTime);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd. It then replaces all events with the shared title by one
     * reminder at 09:00 the day before arrival, plus reminders at 09:00 on departure +1, +4, +7
     * and +14 days, each added only if strictly earlier than the arrival reminder. For example,
     * departure day D and arrival D+6 give an arrival reminder at D+5. Days +1 and +4 are added,
     * while +7 and +14 are skipped.
     */
    private void setCalendarReminders(SimpleDateFormat simpleDateFormat, String start_time, String stop_time) {
        Date startTimeDate = null;
        Date stopTimeDate = null;
        try {
            startTimeDate = simpleDateFormat.parse("" + start_time);
            stopTimeDate = simpleDateFormat.parse("" + stop_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Logs only the candidate reminder days, before any event is written.
        Log.i("数据", "onBindViewHolder: 出港-1 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, -1)));
        Log.i("数据", "onBindViewHolder: 出港-4 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, -4)));
        Log.i("数据", "onBindViewHolder: 出港-7 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, -7)));
        Log.i("数据", "onBindViewHolder: 出港-14 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, -14)));

        Log.i("数据", "onBindViewHolder: 出港+1 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 1)));
        Log.i("数据", "onBindViewHolder: 出港+4 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 4)));
        Log.i("数据", "onBindViewHolder: 出港+7 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 7)));
        Log.i("数据", "onBindViewHolder: 出港+14 " + simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 14)));

        Log.i("数据", "onBindViewHolder: 靠港-1 " + simpleDateFormat.format(DateUtils.getSomeDay(stopTimeDate, -1)));

        // Reminders are written only when no calendar permission was denied, and a ParseException
        // from the timestamp conversion abandons the remaining reminders.
        if (hasRight) {
            try {
                // Deleting the events with this title first keeps repeated saves from piling up
                // duplicate reminders.
                CalendarReminderUtils.deleteCalendarEvent(this, "船员健康在线");
                String stopCallDot = simpleDateFormat.format(DateUtils.getSomeDay(stopTimeDate, -1)) + " 09:00:00";
                String stop1 = "" + DateUtils.dateToStamp(stopCallDot);
                CalendarReminderUtils.addCalendarEvent(this, "船员健康在线", "距离靠港还有" +1 +"天, 请在今天天完成船员全员新冠试剂检测报送.", Long.parseLong(stop1), 10);
                // 加入出港判断日期
                String startTime1 = simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 1)) + " 09:00:00";
                String startTime1Day = "" + DateUtils.dateToStamp(startTime1);
                // Each departure reminder is compared with the arrival reminder timestamp, so
                // short voyages get fewer reminders.
                if (Long.parseLong(stop1) > Long.parseLong(startTime1Day)) {
                    CalendarReminderUtils.addCalendarEvent(this, "船员健康在线", "出港" + 1 + "天了, 请在今天天完成船员全员新冠试剂检测报送.", Long.parseLong(startTime1Day), 10);
                }
                String startTime4 = simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 4)) + " 09:00:00";
                String startTime4Day = "" + DateUtils.dateToStamp(startTime4);
                if (Long.parseLong(stop1) > Long.parseLong(startTime4Day)) {
                    CalendarReminderUtils.addCalendarEvent(this, "船员健康在线", "出港" + 4 + "天了, 请在今天天完成船员全员新冠试剂检测报送.", Long.parseLong(startTime4Day), 10);
                }
                String startTime7 = simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 7)) + " 09:00:00";
                String startTime7Day = "" + DateUtils.dateToStamp(startTime7);
                if (Long.parseLong(stop1) > Long.parseLong(startTime7Day)) {
                    CalendarReminderUtils.addCalendarEvent(this, "船员健康在线", "出港" + 7 + "天了, 请在今天天完成船员全员新冠试剂检测报送.", Long.parseLong(startTime7Day), 10);
                }
                String startTime14 = simpleDateFormat.format(DateUtils.getSomeDay(startTimeDate, 14)) + " 09:00:00";
                String startTime14Day = "" + DateUtils.dateToStamp(startTime14);
                if (Long.parseLong(stop1) > Long.parseLong(startTime14Day)) {
                    CalendarReminderUtils.addCalendarEvent(this, "船员健康在线", "出港" + 14 + "天了, 请在今天天完成船员全员新冠试剂检测报送.", Long.parseLong(startTime14Day), 10);
                }
                Log.i("日历标记 ", stop1 + "  1=  " + startTime1Day + "  4=  " + startTime4Day + "  7=  " + startTime7Day + "  14=  " + startTime14Day);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void uploadAbordReportSuccess(ReportSuccessBean reportSuccessBean) {
        Log.i("TAG", "uploadAbordReportSuccess: 提交成功");
        allReportinfoList.set(uploadIndex, new ReportInfoBean(allReportinfoList.get(uploadIndex).out_port, allReportinfoList.get(uploadIndex).out_time, allReportinfoList.get(uploadIndex).arrive_port, allReportinfoList.get(uploadIndex).arrive_time, allReportinfoList.get(uploadIndex).marine_id_one,
                allReportinfoList.get(uploadIndex).marion_id, allReportinfoList.get(uploadIndex).username, allReportinfoList.get(uploadIndex).servicebook_num, Integer.parseInt(reportSuccessBean.route_id)));
        //保存到本地
        SharedPreferencesUtils.SetAbordinfoReportSPUtils(this, allReportinfoList);
        uploadIndex++;
        Log.i("数据", "uploadAbordReportSuccess: " + uploadIndex);
        // 继续上报下一条记录
        if (uploadIndex < allReportinfoList.size()) {
            allReportinfoList.get(uploadIndex);
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("out_port", allReportinfoList.get(uploadIndex).out_port); //出港港口
            params.put("out_time", allReportinfoList.get(uploadIndex).out_time); //出港时间
            params.put("arrive_port", allReportinfoList.get(uploadIndex).arrive_port); //预计靠港港口
            params.put("arrive_time", allReportinfoList.get(uploadIndex).arrive_time); //预计返港时间
            params.put("marine_id_one", allReportinfoList.get(uploadIndex).marine_id_one); //一级海事局id
            params.put("marine_id", allReportinfoList.get(uploadIndex).marion_id); //二级海事局id
            params.put("username", allReportinfoList.get(uploadIndex).username); //姓名
            params.put("servicebook_num", allReportinfoList.get(uploadIndex).servicebook_num); //编号
            params.put("route_id", allReportinfoList.get(uploadIndex).route_id); // 上报之后的结果 用来更新上报列表
            Log.d("数据", params.toString());
            mPresenter.uploadAbordReport(params);
        } else {
            finish();
        }
    }

    @Override
    public void uploadAbordReportFailure() {
        isUploading = false;
    }

    @Override
    protected ReportMaritimeBureauPresenter createPresenter() {
        return new ReportMaritimeBureauPresenter();
    }


    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * NetworkInfo.isAvailable.
     */
    public static boolean isNetConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                Log.d("TAG" + "isNetConnected", "当前是否有网络：" + networkInfo.isAvailable());
                return networkInfo.isAvailable();
            }
        }
        Log.d("TAG" + "isNetConnected", "当前是否有网络：" + false);
        return false;
    }

    @Override
    public void getMarListSuccess(MarineBean marineBean) {
        Level1.clear();
        if (null != marineBean.getLevel1()) {
            Level1.addAll(marineBean.getLevel1());
        }
        Level2.clear();
        if (null != marineBean.getLevel2()) {
            Level2.addAll(marineBean.getLevel2());
        }
        LevelStr01.clear();
        LevelStrInt01.clear();
        if (null != marineBean.getLevel1()) {
            for (MarineBean.ListDTO item : marineBean.getLevel1()) {
                LevelStr01.add(item.getMar_name());
                LevelStrInt01.add(new StrIntBean(item.getId(), item.getMar_name()));
            }
        }
        SharedPreferences sp = this.getSharedPreferences("SP_LevelStrInt01", MODE_PRIVATE);

        Gson gson = new Gson();
        String packageJsonString = gson.toJson(LevelStrInt01);
        SharedPreferences.Editor sp_editor = sp.edit();
        // The key is removed and committed, then the new JSON is put and committed again, so the
        // stored value ends as the fresh list.
        sp_editor.remove("KEY_LevelStrInt01_DATA");
        sp_editor.commit();
        sp_editor.putString("KEY_LevelStrInt01_DATA", packageJsonString);
        //提交数据
        sp_editor.commit();

        SharedPreferences sp02 = this.getSharedPreferences("SP_LevelStrInt02", MODE_PRIVATE);
        String mStrInt02String = gson.toJson(Level2);
        Log.i("存本地二级数据", mStrInt02String);
        SharedPreferences.Editor sp_editor02 = sp02.edit();
        sp_editor02.remove("KEY_LevelStrInt02_DATA");
        sp_editor02.commit();
        sp_editor02.putString("KEY_LevelStrInt02_DATA", mStrInt02String);
        //提交数据
        sp_editor02.commit();
        // In a new report the second-level lists stay empty until a first-level bureau is picked.
        LevelStr02.clear();
        LevelStrInt02.clear();
        if (dto == null) {
            return;
        }
        //是否有二级海事局的数据
        for (int i = 0; i < Level1.size(); i++) {
            if (dto.marine_id_one == (Level1.get(i).getId())) {
                oneMarine = Level1.get(i);
                oneMarineView.setText(oneMarine.getMar_name());
                oneMarineId01 = Level1.get(i).getId();
                List<MarineBean.ListDTO> level2Children = Level2.get(i);
                Log.i("是否有二级海事局-数据 ", level2Children.size() + "  --  " + LevelStrInt02.size());
                for (MarineBean.ListDTO item : level2Children) {
                    if (dto.marion_id == (item.getId())) {
                        twoMarine = item;
                        twoMarineId02 = item.getId();
                        twoMarineView.setText(item.getMar_name());
                    }
                    //二级海事局名称列表
                    LevelStr02.add(item.getMar_name());
                    //二级海事局ID列表
                    LevelStrInt02.add(new StrIntBean(item.getId(), item.getMar_name()));
                }
                break;
            }
        }

        Log.i("是否有二级海事局数据 ", LevelStr02.size() + "  --  " + LevelStrInt02.size());
    }

    @Override
    public void getMarListFailure() {

    }

    /**
     * Opens a date picker preset to today. A confirmed date is written to the departure field
     * through DateUtil.getDetailYmd, with no check against the arrival date.
     */
    private void showStartTime(TextView startTime) {

        selectDate1 = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        selectDate1.setTime(selectDate1.getTime());
        startDate.setTime(selectDate1.getTime());
        endDate.setTime(selectDate1.getTime());

        startDate.add(Calendar.YEAR, -100);
        endDate.add(Calendar.YEAR, 100);


        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectDate1.setTime(date);
                Log.i("离港时间 ", date + "");
                startTime.setText(DateUtil.getDetailYmd(date.getTime()));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.calender_color))//确定按钮文字颜色
                .setDate(selectDate1)
                .setCancelColor(getResources().getColor(R.color.calender_color))//取消按钮文字颜色
                .build();
        pvTime.show();
    }
    /**
     * Opens a date picker limited to the range from today to 130 years ahead. A pick is refused
     * with a toast when no departure date is set or when it is not strictly after departure,
     * leaving the arrival field unchanged. For example, picking the departure day itself is
     * rejected.
     */
    private void showStopTime(TextView stopTime) {

        selectDate2 = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        selectDate2.setTime(selectDate2.getTime());
        startDate.setTime(selectDate2.getTime());
        endDate.setTime(selectDate2.getTime());

        startDate.add(Calendar.YEAR, 0);
        endDate.add(Calendar.YEAR, 130);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if(startTime.getText().toString().trim().isEmpty())
                {
                    Toast.makeText(mContext, "请选选择出发时间", Toast.LENGTH_SHORT).show();
                }
                else {
                    String databak = DateUtil.getDetailYmd(date.getTime());

                    Log.i("离港时间 ", startTime.getText().toString().trim() + "  =  " +databak);
                    Long longStartTime = DateUtil.getTimeLong(startTime.getText().toString().trim());
                    Long longStopTime = DateUtil.getTimeLong(databak);
                    Log.i("离港时间 ", longStartTime + "  =  " + longStopTime);
                    //离港时间要大于出发时间
                    if (longStartTime >=longStopTime)
                    {
                        Toast.makeText(mContext, "请选择正确的离港时间", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        selectDate2.setTime(date);
                        Log.i("靠港时间 ", date + "");
                        stopTime.setText(DateUtil.getDetailYmd(date.getTime()));
                    }

                }
            }
        })
                .setSubmitColor(getResources().getColor(R.color.calender_color))//确定按钮文字颜色
                .setDate(selectDate2)
                .setCancelColor(getResources().getColor(R.color.calender_color))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
        pvTime.show();
    }

    /**
     * Shows a dialog for one crew member. Both name and service code must be non-empty, and the
     * dialog stays open otherwise. Confirmed entries are appended to crewList and the list is
     * refreshed.
     */
    protected void showAddDialog() {
        // 通过 LayoutInflater 来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_crew, null);
        EditText editTextName = view.findViewById(R.id.editTextName);
        EditText editTextNumEditText = view.findViewById(R.id.editTextNum);
        TextView tv_addcrew_cancel = view.findViewById(R.id.tv_addcrew_cancel);
        TextView tv_addcrew_confirm = view.findViewById(R.id.tv_addcrew_confirm);
        // 通过 Builder 对话框到底设置 Dialog 的属性（标题、内容、按钮等属性）
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 把刚才创建的view对象设置为自定义的布局，setView代表自定义布局，否则对话框中没有内容
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        tv_addcrew_cancel.setOnClickListener(view1 -> {
                    dialog.dismiss();
                }
        );
        tv_addcrew_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "onClick: editTextName: " + editTextName.getText().toString().trim());
                Log.i("TAG", "onClick: editTextNumEditText: " + editTextNumEditText.getText().toString().trim());
                String crew_name = editTextName.getText().toString().trim();
                String crew_num = editTextNumEditText.getText().toString().trim();
                if (TextUtils.isEmpty(crew_name) || TextUtils.isEmpty(crew_num)) {
                    Toast.makeText(mContext, "请填写完整的信息", Toast.LENGTH_SHORT).show();
                } else {
                    StrIntBean strIntBean = new StrIntBean();
                    strIntBean.setStr(crew_name);
                    strIntBean.setServiceCode(crew_num);
                    crewList.add(strIntBean);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }

    /*****************************点击空白处实现自动收起键盘****************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch coordinates with the focused view's window bounds using strict
     * inequalities, so a touch exactly on an edge counts as outside. Views that are not EditText
     * never trigger hiding.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Displays the crew rows. It holds the same list object as crewList, so changes made by the
     * activity appear after a notify call.
     */
    class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
        private List<StrIntBean> list;
        private Context context;
        private boolean isLocked;

        public MyRecyclerViewAdapter(Context context, List<StrIntBean> list, boolean isLocked) {
            this.context = context;
            this.list = list;
            this.isLocked = isLocked;
        }

        //创建ViewHolder并加载View
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_crew, parent, false));
        }

        // 展示界面的数据
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.crewname.setText("" + list.get(position).getStr());
            holder.crewnum.setText("" + list.get(position).getServiceCode());
            Log.i("TAG", "填报人员数据  " + isLocked);

            // isLocked is fixed at construction and is the same for every row, so on a locked
            // screen all delete buttons are hidden.
            if (isLocked) {
                holder.crewDelete.setVisibility(View.GONE);
            }

            holder.crewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("TAG", "onClick: 删除的是第" + position + "个");
                    // Removes by the position captured when the row was bound.
                    // notifyDataSetChanged rebinds every row, so the captured positions are
                    // refreshed after each delete.
                    crewList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView crewname;
            TextView crewnum;
            LinearLayout crewDelete;

            public MyViewHolder(View itemView) {
                super(itemView);
                crewname = itemView.findViewById(R.id.tv_crewname);
                crewnum = itemView.findViewById(R.id.tv_crewnum);
                crewDelete = itemView.findViewById(R.id.ll_crew_delete);
            }
        }

        public void addData(int position) {
            StrIntBean strIntBean = new StrIntBean();
            strIntBean.setStr("大王");
            strIntBean.setUid(12312);

            list.add(position, strIntBean);
            notifyItemInserted(position);
        }

        /**
         * Removes the entry at the given index from the shared list and redraws all rows.
         */
        public void removeData(int position) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }
}
