/*
 * Shows a summary form of crew test entries for one route record, in either a read-only or an
 * editable mode. setUp reads a ReportInfoBean and an int from the intent and, when the bean is
 * present, asks the presenter for an existing report. reportinfoSuccess shows the saved report
 * through Summary02Adapter and hides the submit and add controls. reportinfoFailure builds an
 * editable list through SummaryAdapter, seeded from the bean's usernames. Rows are added or edited
 * in a dialog that works on the shared m* fields and then writes into mSummaryAddListBean.
 * Submitting checks the header fields and rows, packs them into one request map, and sends it only
 * after a confirm dialog.
 */
package com.obvolio.Crewhealth.activity.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.Summary02Adapter;
import com.obvolio.Crewhealth.adapter.SummaryAdapter;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.StrIntBean;
import com.obvolio.Crewhealth.bean.Summary02Bean;
import com.obvolio.Crewhealth.bean.SummaryAddListBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.model.report.SummaryContact;
import com.obvolio.Crewhealth.model.report.SummaryPresenter;
import com.obvolio.Crewhealth.network.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on inherited members mPresenter and mContext; presenter callbacks arrive through the four
 * SummaryContact.View methods at the bottom of the class.
 */
public class SummaryActivity extends BaseAct<SummaryContact.Presenter, SummaryContact.Model> implements SummaryContact.View {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_btn)
    Button titleRightBtn;

    ///////////报告单信息//////////
    @BindView(R.id.asCbdlgs)
    EditText asCbdlgs;//船舶代理公司
    @BindView(R.id.asCbmc)
    EditText asCbmc;//船舶名称
    @BindView(R.id.asSbm)
    EditText asSbm;//识别码
    @BindView(R.id.asCbsyr)
    EditText asCbsyr;//船舶使用人
    @BindView(R.id.asCbglgsjlxfs)
    EditText asCbglgsjlxfs;//船舶管理公司联系方式

    ///////////报告单信息//////////


    ///////////船员信息列表//////////
    @BindView(R.id.asRvList)
    RecyclerView asRvList;
    @BindView(R.id.asTvAdd)
    TextView asTvAdd;
    /**
     * Name and servicebook_num pairs collected by initData, one per username.
     */
    private List<StrIntBean> crewList = new ArrayList<>();
    /**
     * Backing list for SummaryAdapter; the positions passed to the adapter callbacks and to
     * showAddDialog index into it, and submit serializes it as a whole.
     */
    private List<SummaryAddListBean> mSummaryAddListBean=new ArrayList<>();
    /**
     * Only one of the two adapters is ever attached, depending on which reportinfo callback fires.
     */
    Summary02Adapter mSummary02Adapter;
    SummaryAdapter mSummaryAdapter;
    ////////////////////////////


    Activity mAct;
    /**
     * Intent extra "data"; its route_id becomes routeId, which is sent as record_id both when
     * loading and when submitting.
     */
    private ReportInfoBean dto;
    int routeId;


    ////////////弹框数据/////////////
    int position;
    /**
     * Scratch state for the crew dialog: each showAddDialog call overwrites these, and its
     * listeners update them. For the three ints, 0 means no choice yet and 1 or 2 means the first
     * or second option.
     */
    String mCrewName = "";
    String mInternational = "";
    String mPassportNumber = "";
    int mShiftChange;
    int mDetectionResult;
    int mRequiredTest;
    ////////////弹框数据/////////////


    @Override
    protected SummaryContact.Presenter createPresenter() {
        return new SummaryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summary;
    }

    @Override
    protected void setUp() {
        mAct = this;
        titleTv.setText("新冠病毒抗原检测信息汇总表");
        titleRightBtn.setText("提交");

        // If the extra is missing, dto stays null, no request is made, and neither adapter is set
        // up.
        dto = (ReportInfoBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        if (dto != null) {
            routeId = dto.route_id;
            int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("record_id", routeId);
            // The reply comes back through reportinfoSuccess or reportinfoFailure, which decide
            // between read-only and editable mode.
            mPresenter.reportinfo(ApiManager.getRequestData(map));
        }
    }



    /**
     * 显示已提交的汇总表数据
     * @param bean
     */
    private void setAdapter02(Summary02Bean bean) {
        // Fills the five header fields from the saved report; in this mode they are not read back,
        // because the submit button is hidden.
        asCbdlgs.setText(bean.getEnter_name());
        asCbmc.setText(bean.getDept_name());
        asSbm.setText(bean.getIMO());
        asCbsyr.setText(bean.getDept_user());
        asCbglgsjlxfs.setText(bean.getEnter_tel());

        asRvList.setLayoutManager(new LinearLayoutManager(mAct));
        // Rows come straight from the bean's user_info list; no edit callbacks are registered in
        // this mode.
        mSummary02Adapter=new Summary02Adapter(mAct,bean.getUser_info());
        asRvList.setAdapter(mSummary02Adapter);

    }

    /**
     * Must run before initData, because initData calls notifyDataSetChanged on mSummaryAdapter.
     */
    private void setAdapter() {

        asRvList.setLayoutManager(new LinearLayoutManager(mAct));
        mSummaryAdapter=new SummaryAdapter(mAct,mSummaryAddListBean);
        asRvList.setAdapter(mSummaryAdapter);

        // Both callbacks receive the adapter position, which is used directly as an index into
        // mSummaryAddListBean.
        mSummaryAdapter.setClickListenner(new SummaryAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                //隐藏键盘
                //打开软键盘后，调用
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard for each of the five header EditTexts before the dialog
                // opens.
                imm.hideSoftInputFromWindow(asCbmc.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asSbm.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbsyr.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbglgsjlxfs.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbdlgs.getWindowToken(), 0);

                // Opens the dialog prefilled with this row's values and its index, so confirming
                // replaces the row instead of appending one.
                showAddDialog(mSummaryAddListBean.get(position).getCrewName(),
                        mSummaryAddListBean.get(position).getInternational(),
                        mSummaryAddListBean.get(position).getPassportNumber(),
                        mSummaryAddListBean.get(position).getShiftChange(),
                        mSummaryAddListBean.get(position).getDetectionResult(),
                        mSummaryAddListBean.get(position).getRequiredTest(),
                        position);
            }

            @Override
            public void itemGbClick(int position) {

                //隐藏键盘
                //打开软键盘后，调用
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Same keyboard dismissal as in itemClick, done before the row is removed.
                imm.hideSoftInputFromWindow(asCbmc.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asSbm.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbsyr.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbglgsjlxfs.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(asCbdlgs.getWindowToken(), 0);

                // Removing shifts later rows down by one; notifyDataSetChanged rebinds every row
                // so the stored positions stay in step.
                mSummaryAddListBean.remove(position);
                mSummaryAdapter.notifyDataSetChanged();
            }
        });

    }




    /**
     * Pairs username[i] with servicebook_num[i], so servicebook_num must be at least as long as
     * username or get(i) throws. For example, three usernames give three rows that hold only a
     * name, with empty strings, zeros and a false completeness flag.
     */
    private void initData(ReportInfoBean dto) {
        List<StrIntBean> crewList02 = new ArrayList<>();
        List<SummaryAddListBean> mSummaryAddListBean02 = new ArrayList<>();

        for (int i = 0; i < dto.username.size(); i++) {
            crewList02.add(new StrIntBean(dto.username.get(i), dto.servicebook_num.get(i)));
            mSummaryAddListBean02.add(new SummaryAddListBean(dto.username.get(i),"","",0,0,0,false));
        }
        Log.i("上个页面传过来的船员数据", "onCreate: " + crewList02.size());
        // Appends to whatever the lists already hold; they are not cleared first.
        crewList.addAll(crewList02);
        mSummaryAddListBean.addAll(mSummaryAddListBean02);
        mSummaryAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.back_img, R.id.title_right_btn, R.id.asTvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.title_right_btn:
                int record_id = routeId;
                // The five header values are trimmed, so input made only of spaces counts as
                // empty.
                String enter_name = asCbdlgs.getText().toString().trim();
                String dept_name = asCbmc.getText().toString().trim();
                String IMO = asSbm.getText().toString().trim();
                String dept_user = asCbsyr.getText().toString().trim();
                String enter_tel = asCbglgsjlxfs.getText().toString().trim();


                // All five header fields must be non-empty; otherwise a toast is shown and nothing
                // is sent.
                if (!TextUtils.isEmpty(enter_name)
                        && !TextUtils.isEmpty(dept_name)
                        &&!TextUtils.isEmpty(IMO)
                        &&!TextUtils.isEmpty(dept_user)
                        &&!TextUtils.isEmpty(enter_tel)){


                    //list转拼接
                    List<HashMap<String, Object>> maplist = new ArrayList<>();
                    // With no rows, the click does nothing and shows no message.
                    if (mSummaryAddListBean.size()>0){

                        // The whole row list is turned into JSON with Gson and searched for the
                        // text false. A seeded row from initData carries a false completeness
                        // flag, so any row not yet confirmed in the dialog blocks submission.
                        String JsonData = new Gson().toJson(mSummaryAddListBean);
                        Log.e("汇报表提交","待处理人员数据"+JsonData);
                        if (JsonData.contains("false")) {
                            Toast.makeText(mContext, "请完善全部信息", Toast.LENGTH_SHORT).show();
                        }else {
                            // Each row becomes a map with the server's key names; shift_change,
                            // result_str and is_claim carry the ints 1 or 2 chosen in the dialog.
                            for (int i = 0; i < mSummaryAddListBean.size(); i++) {
                                HashMap<String, Object> mMap = new HashMap<>();
                                mMap.put("user_name",mSummaryAddListBean.get(i).getCrewName());
                                mMap.put("nationality",mSummaryAddListBean.get(i).getInternational());
                                mMap.put("result_str",mSummaryAddListBean.get(i).getDetectionResult());
                                mMap.put("passport_no",mSummaryAddListBean.get(i).getPassportNumber());
                                mMap.put("shift_change",mSummaryAddListBean.get(i).getShiftChange());
                                mMap.put("is_claim",mSummaryAddListBean.get(i).getRequiredTest());

                                Log.e("汇报表提交","船员姓名 "+mSummaryAddListBean.get(i).getCrewName());

                                maplist.add(mMap);
                            }

                            // user_info is sent as a JSON string inside the outer map, not as a
                            // nested list.
                            String user_info = new Gson().toJson(maplist);
                            Log.e("汇报表提交","人员数据"+user_info);

                            // userId is read again from UserInfoManager at submit time rather than
                            // reused from setUp.
                            int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
                            HashMap<String, Object> mMap02 = new HashMap<>();
                            mMap02.put("userId", userId);
                            mMap02.put("record_id",record_id);
                            mMap02.put("enter_name",enter_name);
                            mMap02.put("dept_name",dept_name);
                            mMap02.put("IMO",IMO);
                            mMap02.put("dept_user",dept_user);
                            mMap02.put("enter_tel",enter_tel);
                            mMap02.put("user_info",user_info);

                            Log.e("汇报表提交","全部数据"+new Gson().toJson(mMap02));
                            // Nothing is sent yet; the request goes out only from the confirm
                            // dialog's second button.
                            showSubDialog(mMap02);
                        }
                    }

                }else {
                    Toast.makeText(mContext, "请完善船舶信息", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.asTvAdd:
                // 99999 is the marker that the dialog's confirm handler checks to append a new row
                // rather than replace one.
                showAddDialog("","","",0,0,0,99999);
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据弹框
     * @param mMap02
     */
    protected void showSubDialog(HashMap<String, Object> mMap02) {

        // Inflated without a parent; the AlertDialog supplies the window it is shown in.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sub, null);
        TextView DsTv01 = view.findViewById(R.id.DsTv01);
        TextView DsTv02 = view.findViewById(R.id.DsTv02);

        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setView(view);
        final AlertDialog confirmDialog = builder.create();
        // Also combined with the two buttons, which are the only ways the dialog is meant to be
        // closed.
        confirmDialog.setCanceledOnTouchOutside(false);//手机以外不能点掉
        confirmDialog.show();

        // The first button only closes the dialog and sends nothing.
        DsTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDialog.dismiss();
            }
        });
        DsTv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交数据
                mPresenter.reporting(ApiManager.getRequestData(mMap02));

                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 新增数据弹框
     * @param crewName
     * @param International
     * @param PassportNumber
     * @param ShiftChange
     * @param DetectionResult
     * @param RequiredTest
     */
    protected void showAddDialog(String crewName, String International,   String PassportNumber, int  ShiftChange, int   DetectionResult, int RequiredTest,int position) {
        // Copies the arguments into shared fields because the option listeners and confirm handler
        // run later and must read and change the same values.
        mCrewName=crewName;
        mInternational=International;
        mPassportNumber=PassportNumber;
        mShiftChange=ShiftChange;
        mDetectionResult=DetectionResult;
        mRequiredTest=RequiredTest;



        View view = LayoutInflater.from(this).inflate(R.layout.item_summary01, null);
        EditText etIsCyxm = view.findViewById(R.id.etIsCyxm);
        EditText etIsGj = view.findViewById(R.id.etIsGj);
        EditText etIsHzhm = view.findViewById(R.id.etIsHzhm);
        LinearLayout IsHb01 = view.findViewById(R.id.IsHb01);
        ImageView IsHbIv01 = view.findViewById(R.id.IsHbIv01);
        LinearLayout IsHb02 = view.findViewById(R.id.IsHb02);
        ImageView IsHbIv02 = view.findViewById(R.id.IsHbIv02);
        LinearLayout IsJcjg01 = view.findViewById(R.id.IsJcjg01);
        ImageView IsJcjgIv01 = view.findViewById(R.id.IsJcjgIv01);
        LinearLayout IsJcjg02 = view.findViewById(R.id.IsJcjg02);
        TextView IsTv01 = view.findViewById(R.id.IsTv01);
        TextView IsTv02 = view.findViewById(R.id.IsTv02);
        ImageView IsJcjgIv02 = view.findViewById(R.id.IsJcjgIv02);
        LinearLayout IsYayqjc01 = view.findViewById(R.id.IsYayqjc01);
        ImageView IsYayqjcIv01 = view.findViewById(R.id.IsYayqjcIv01);
        LinearLayout IsYayqjc02 = view.findViewById(R.id.IsYayqjc02);
        ImageView IsYayqjcIv02 = view.findViewById(R.id.IsYayqjcIv02);


        Log.i("新冠检测汇报表获取 ", " mCrewName " + mCrewName+
                " mInternational " + mInternational
                +" mPassportNumber "+mPassportNumber
                +" mShiftChange " + mShiftChange
                +" mDetectionResult " + mDetectionResult
                +" mRequiredTest " + mRequiredTest);



        // Empty strings leave the EditTexts with their layout defaults, so an add dialog opens
        // blank.
        if (!mCrewName.isEmpty()) {
            etIsCyxm.setText(mCrewName);
        }
        if (!mInternational.isEmpty()) {
            etIsGj.setText(mInternational);
        }
        if (!mPassportNumber.isEmpty()) {
            etIsHzhm.setText(mPassportNumber);
        }

        // For each of the three choices, 1 marks the first image and 2 the second by loading
        // s_x02, with s_x01 as the error fallback; 0 leaves both images as the layout draws them.
        if (mShiftChange == 1) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsHbIv01);
        } else if (mShiftChange == 2) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsHbIv02);
        }

        if (mDetectionResult == 1) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsJcjgIv01);
        } else if (mDetectionResult == 2) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsJcjgIv02);
        }


        if (mRequiredTest == 1) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsYayqjcIv01);
        } else if (mRequiredTest == 2) {
            Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsYayqjcIv02);
        }



        // The dialog is built only after the prefill, so it opens already showing the passed
        // values.
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setView(view);
        final AlertDialog addcrewdialog = builder.create();
        addcrewdialog.setCanceledOnTouchOutside(false);//手机以外不能点掉
        addcrewdialog.show();


        //隐藏键盘
        //打开软键盘后，调用
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any keyboard tied to the dialog's text fields as it opens.
        imm.hideSoftInputFromWindow(etIsCyxm.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etIsGj.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etIsHzhm.getWindowToken(), 0);

        // Each pair of option rows acts like a radio group: a tap sets the value and swaps the two
        // images, so only one shows s_x02.
        IsHb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShiftChange = 1;

                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsHbIv01);
                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsHbIv02);

            }
        });
        IsHb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShiftChange = 2;

                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsHbIv01);
                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsHbIv02);

            }
        });


        IsJcjg01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetectionResult = 1;


                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsJcjgIv01);
                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsJcjgIv02);

            }
        });
        IsJcjg02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetectionResult = 2;


                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsJcjgIv01);
                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsJcjgIv02);


            }
        });


        IsYayqjc01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRequiredTest = 1;


                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsYayqjcIv01);
                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsYayqjcIv02);

            }
        });
        IsYayqjc02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRequiredTest = 2;


                Glide.with(mAct).load(R.drawable.s_x01).error(R.drawable.s_x01).into(IsYayqjcIv01);
                Glide.with(mAct).load(R.drawable.s_x02).error(R.drawable.s_x01).into(IsYayqjcIv02);
            }
        });


        // Cancelling writes no row; the shared fields may keep edited values, but the next
        // showAddDialog call resets them.
        IsTv01.setOnClickListener(v -> {
            addcrewdialog.dismiss();
        });
        IsTv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text fields are read only here, at confirm time, not on each keystroke.
                mCrewName = etIsCyxm.getText().toString().trim();
                mInternational = etIsGj.getText().toString().trim();
                mPassportNumber = etIsHzhm.getText().toString().trim();

                // All three trimmed texts and all three choices must be set; otherwise a toast is
                // shown and the dialog stays open.
                if (!TextUtils.isEmpty(mCrewName)
                        && !TextUtils.isEmpty(mInternational)
                        && !TextUtils.isEmpty(mPassportNumber)
                        && mShiftChange != 0
                        && mDetectionResult != 0
                        && mRequiredTest != 0) {
                    //新增数据set

                    if (position==99999){

                        Log.i("新冠检测汇报表新增提交 ", " mCrewName " + mCrewName+
                                " mInternational " + mInternational
                                +" mPassportNumber "+mPassportNumber
                                +" mShiftChange " + mShiftChange
                                +" mDetectionResult " + mDetectionResult
                                +" mRequiredTest " + mRequiredTest);

                        SummaryAddListBean mSList=new SummaryAddListBean();
                        mSList.setCrewName(mCrewName);
                        mSList.setInternational(mInternational);
                        mSList.setPassportNumber(mPassportNumber);
                        mSList.setShiftChange(mShiftChange);
                        mSList.setDetectionResult(mDetectionResult);
                        mSList.setRequiredTest(mRequiredTest);
                        // Marking the row complete means its flag no longer serializes as false,
                        // which the submit check looks for.
                        mSList.setIsComplete(true);

                        mSummaryAddListBean.add(mSList);
                        mSummaryAdapter.notifyDataSetChanged();
                    }else {

                        Log.i("新冠检测汇报表修改提交 ", " mCrewName " + mCrewName+
                                " mInternational " + mInternational
                                +" mPassportNumber "+mPassportNumber
                                +" mShiftChange " + mShiftChange
                                +" mDetectionResult " + mDetectionResult
                                +" mRequiredTest " + mRequiredTest);

                        SummaryAddListBean mSList=new SummaryAddListBean();
                        mSList.setCrewName(mCrewName);
                        mSList.setInternational(mInternational);
                        mSList.setPassportNumber(mPassportNumber);
                        mSList.setShiftChange(mShiftChange);
                        mSList.setDetectionResult(mDetectionResult);
                        mSList.setRequiredTest(mRequiredTest);
                        mSList.setIsComplete(true);

                        mSummaryAddListBean.set(position,mSList);
                        // Replacing the row with a new object drops any other data the old row
                        // held.
                        mSummaryAdapter.notifyDataSetChanged();
                    }

                    // The dialog closes only after a valid entry has been stored.
                    addcrewdialog.dismiss();
                }else {
                    Toast.makeText(mContext, "请填写完整的信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    public void reportingSuccess() {
        // Only a successful submit closes the screen.
        finish();
    }

    /**
     * The screen and its entered data stay in place, so the user can submit again.
     */
    @Override
    public void reportingFailure() {
        Toast.makeText(mContext, "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reportinfoSuccess(Summary02Bean bean) {
        // A saved report already exists, so adding and submitting are hidden and the list is
        // read-only.
        titleRightBtn.setVisibility(View.GONE);
        asTvAdd.setVisibility(View.GONE);
        setAdapter02(bean);
    }

    @Override
    public void reportinfoFailure() {
        // The adapter is created before initData seeds it, and both controls are shown for
        // editing.
        setAdapter();
        titleRightBtn.setVisibility(View.VISIBLE);
        asTvAdd.setVisibility(View.VISIBLE);
        initData(dto);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on, so the touch still reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow plus the view's size. The comparisons are strict,
        // so with left 100 and width 200, a touch at x 150 keeps the keyboard and a touch at x 100
        // hides it.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // Returns false when nothing has focus, so dispatchTouchEvent never calls getWindowToken
        // on a null view.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a detached view, makes this do nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS passes a flag that a keyboard the user opened explicitly is not to
            // be hidden.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
