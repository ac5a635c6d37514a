/*
 * Collects one test result for a crew member and uploads it. The user picks a ship, then a crew
 * member of that ship, then a date, and taps one of two result images. setUp starts a thread that
 * fetches ships, and each ship choice starts another thread that fetches that ship's crew. Both
 * threads post back to mHandler, which fills mNameList and mManList for the pickers. Commit checks
 * the form with isFormComplete, asks again when the result is 2, and starts UploadCrisisThread
 * with the ids held in mShipId and mSeamanId; a successful upload clears the form and opens
 * CrisisHistoryActivity.
 */
package com.obvolio.Crewhealth.activity.crisis;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.thread.GetSeamanListThread;
import com.obvolio.Crewhealth.thread.GetShipNameThread;
import com.obvolio.Crewhealth.thread.UploadCrisisThread;
import com.obvolio.Crewhealth.thread.bean.SeamanResult;
import com.obvolio.Crewhealth.thread.bean.ShipNameResult;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.wight.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CrisisActivity extends BaseAct {
    private static final String TAG = "CrisisActivity";
    @BindView(R.id.back_img_crisis)
    ImageView iv_back;              //返回
    @BindView(R.id.img_positive_crisis)
    ImageView iv_positive;          //阳性
    @BindView(R.id.img_negative_crisis)
    ImageView iv_negative;          //阴性
    @BindView(R.id.text_ship_crisis)
    TextView ed_ship;               //船号
    @BindView(R.id.text_seamen_crisis)
    TextView ed_seaman;             //船员姓名
    @BindView(R.id.text_time_crisis)
    TextView ed_time;               //时间
    @BindView(R.id.img_commit_crisis)
    ImageView iv_commit;            //提交
    @BindView(R.id.img_cancel_crisis)
    ImageView iv_cancel;            //取消
    @BindView(R.id.history_img_crisis)
    ImageView iv_history;           //历史记录

    /**
     * These three feed the date picker. setUp makes selectDate its initial date and bounds the
     * range from 100 years before now to 30 years after now.
     */
    private Calendar selectDate; // 多重选择弹窗时间
    private Calendar startDate; // 多重选择弹窗时间开始
    private Calendar endDate; // 多重选择弹窗时间结束

    /**
     * The result images assign 1 and 2, and clearText resets it to 0. It starts at 1, so negative
     * is preselected until the user taps positive.
     */
    private int mResult = 1; //1：阴性  2：阳性
    /**
     * Session values read once in setUp and passed unchanged to each request thread this screen
     * starts.
     */
    private int mUserId;
    private int mAppVersionCode;
    private String mAppid;
    private String mToken;

    /**
     * mShipId is the id of the chosen ship entry in mLists, and mSeamanId is the id of the
     * chosen crew entry. Both are found by name and sent with the crew request and the upload.
     */
    private int mShipId;
    private int mSeamanId;

    private ArrayAdapter<String> mNameAdapter;
    private ArrayAdapter<String> mManNameAdapter;
    /**
     * Display names shown by the two pickers. Their indexes follow mLists and mSeamanList because
     * mHandler fills them in the same loop order.
     */
    private List<String> mNameList = new ArrayList<>();
    private List<String> mManList = new ArrayList<>();
    private List<ShipNameResult.DataDTO.ListDTO> mLists = new ArrayList<>();
    /**
     * Stays null until the first crew reply arrives. The crew picker only loops over it when
     * mManList is non-empty, and mManList is only filled by that same reply.
     */
    private List<SeamanResult.DataDTO.ListDTO> mSeamanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crisis;
    }


    /**
     * Created during construction on the UI thread, so handleMessage runs there. Results from the
     * request threads are told apart by msg.what, and each case casts msg.obj without a check, so
     * a thread must send the matching type.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 14: {
                    // Case 14 carries the ship list: it replaces mLists and appends each dept name
                    // to mNameList, so the ship picker has entries only after this message
                    // arrives.
                    mLists = (List<ShipNameResult.DataDTO.ListDTO>) msg.obj;

                    for (int i = 0; i < mLists.size(); i++) {
                        String departName = mLists.get(i).getDept_name();
                        mNameList.add(departName);
                    }
                    Log.i(TAG, "handleMessage: mNameList--->" + mNameList);
                    break;
                }

                // Cases 23 and 24 carry the raw response object and only show a toast when its
                // code is not 0; the lists are left as they were.
                case 23: {
                    ShipNameResult shipNameResult = (ShipNameResult) msg.obj;
                    if (shipNameResult.getCode() != 0) {
                        ToastUtils.showShort("获取船名失败:" + shipNameResult.getMsg());
                    }
                    break;
                }
                // Case 21 carries the crew of the last requested ship. mManList was cleared when
                // that ship was picked, so it ends up holding only this ship's names.
                case 21: {
                    mSeamanList = (List<SeamanResult.DataDTO.ListDTO>) msg.obj;
                    for (int i = 0; i < mSeamanList.size(); i++) {
                        String userName = mSeamanList.get(i).getUser_name();
                        mManList.add(userName);
                    }
                    Log.i(TAG, "handleMessage: mManList--->" + mManList);
                    break;
                }
                case 24: {
                    SeamanResult seamanResult = (SeamanResult) msg.obj;
                    if (seamanResult.getCode() != 0) {
                        ToastUtils.showShort("获取船员名字失败" + seamanResult.getMsg());
                    }
                    break;
                }
                // Case 22 is the upload reply. On success the form is cleared and the history
                // screen opened; on failure the form stays filled so the user can submit again.
                case 22: {
                    CommonResult uploadResultBean = (CommonResult) msg.obj;
                    if (  uploadResultBean.isSuccess()) {
                        ToastUtils.showShort("上传成功");
                        clearText();
                        Intent intent = new Intent(CrisisActivity.this, CrisisHistoryActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("上传失败:" + uploadResultBean.getMsg());
                    }
                    break;
                }

            }
        }
    };

    @Override
    protected void setUp() {
        // Adding 0 years leaves selectDate at the current time, so the picker opens on today.
        selectDate = Calendar.getInstance();
        selectDate.add(Calendar.YEAR, 0);

        startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);

        endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 30);

        // getmUserInfoBean is dereferenced directly, so a user must already be stored when this
        // screen opens.
        mUserId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        String userId = String.valueOf(mUserId);
        mAppid = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        mToken = ConfigInfoManager.getInstance().getToken();
        mAppVersionCode = ToolUtil.getLocalVersionCode(MyApplication.getInstance());

        // The ship fetch is started before the listeners are set, so the ship list can still be
        // empty when the user first taps it.
        new GetShipNameThread(userId, mAppid, mAppVersionCode, mToken, mHandler).start();
        ed_ship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerView build = new OptionsPickerBuilder(CrisisActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Confirming on an empty picker would give an index with no entry behind
                        // it, so the callback returns early.
                        if (mNameList.isEmpty()) {
                            return;
                        }
                        String dept_name = mNameList.get(options1);
                        ed_ship.setText(dept_name);
                        // The id is matched by name, not index. If two ships share a name the last
                        // match wins, and with no match mShipId keeps its old value.
                        for (ShipNameResult.DataDTO.ListDTO x : mLists) {
                            if (x.getDept_name().equals(ed_ship.getText().toString())) {
                                mShipId = x.getId();
                            }
                        }
                        // Picking a ship clears the old crew names, text and id before requesting
                        // the new ship's crew, so a crew member from a different ship cannot stay
                        // selected.
                        mManList.clear();
                        ed_seaman.setText("");
                        mSeamanId = 0;
                        new GetSeamanListThread(mUserId, mToken, mAppVersionCode, mAppid, mShipId, mHandler).start();
                    }
                }).build();
                build.setPicker(mNameList);//一级选择器
                build.show();
            }
        });
        ed_seaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crew picker opens only once a ship name is shown; otherwise a toast asks for
                // a ship first.
                if (ed_ship.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请先选择船舶");
                } else {
                    OptionsPickerView build = new OptionsPickerBuilder(CrisisActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            if (mManList.size() > 0) {
                                String userName = mManList.get(options1);
                                ed_seaman.setText(userName);
                                // As with ships, the id is found by comparing names, so when two
                                // crew members share a name the last match sets mSeamanId.
                                for (SeamanResult.DataDTO.ListDTO z : mSeamanList) {
                                    if (z.getUser_name().equals(ed_seaman.getText().toString())) {
                                        mSeamanId = z.getId();
                                    }
                                }

                            }
                        }
                    }).build();
                    build.setPicker(mManList);//一级选择器
                    build.show();
                }
            }
        });
        getSeaman();
        Log.i(TAG, "getSeaman: --->" + mManList);
    }


    private void getSeaman() {
    }

    @OnClick({R.id.back_img_crisis, R.id.img_positive_crisis,
            R.id.img_negative_crisis, R.id.text_time_crisis,
            R.id.img_commit_crisis, R.id.img_cancel_crisis,
            R.id.history_img_crisis})
    public void OnClick(View view) {
        // One handler serves every bound click and switches on the view id. Back and cancel both
        // just close the screen.
        switch (view.getId()) {
            case R.id.back_img_crisis://返回
            case R.id.img_cancel_crisis://取消
                finish();
                break;
            case R.id.history_img_crisis: {
                //历史记录
                startActivity(new Intent(this, CrisisHistoryActivity.class));
                break;
            }
            case R.id.img_commit_crisis://提交
                // Only a complete form is sent; isFormComplete has already shown a toast naming
                // the first missing field.
                if (isFormComplete()) {
                    String selectShip = ed_ship.getText().toString();
                    String selectName = ed_seaman.getText().toString();
                    String time = ed_time.getText().toString();
                    Log.i(TAG, "OnClick: time--->" + time);
                    Log.i(TAG, "OnClick: userId--->" + mUserId);
                    Log.i(TAG, "OnClick: appid--->" + mAppid);
                    Log.i(TAG, "OnClick: appVersionCode--->" + mAppVersionCode);
                    // Cancel in the dialog only dismisses it, so nothing is uploaded. A result of
                    // 1 skips the dialog and uploads at once.
                    if (mResult == 2) { //阳性 要二次确定
                        TwoButtonDialog dialog = new TwoButtonDialog(this,
                                "请确认选择阳性哦~",
                                getString(R.string.cancel),
                                getString(R.string.confirm1),
                                "系统提示");
                        dialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                // The ids and mResult are read when the sure button is tapped,
                                // while time is the text captured at commit.
                                new UploadCrisisThread(mUserId, mToken, mAppVersionCode, mAppid, mShipId, mSeamanId, mResult, time, mHandler).start();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        new UploadCrisisThread(mUserId, mToken, mAppVersionCode, mAppid, mShipId, mSeamanId, mResult, time, mHandler).start();

                    }
                }

                break;
            case R.id.text_time_crisis://时间
                // The chosen date is written into ed_time with DateUtil.getDetailYmd, and that
                // text is exactly what the upload sends later.
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        ed_time.setText(DateUtil.getDetailYmd(date.getTime()));

                    }
                }).setSubmitColor(getResources().getColor(R.color.calender_color)).setDate(selectDate).setCancelColor(getResources().getColor(R.color.calender_color)).setRangDate(startDate, endDate).build();

                timePickerView.show();


                break;
            case R.id.img_negative_crisis://阴性
                // Each result tap sets mResult and swaps both images, so only one of them shows as
                // selected.
                mResult = 1;
                iv_positive.setImageResource(R.drawable.not_positive);
                iv_negative.setImageResource(R.drawable.select_negative);
                break;
            case R.id.img_positive_crisis://阳性
                mResult = 2;
                iv_positive.setImageResource(R.drawable.select_positive);
                iv_negative.setImageResource(R.drawable.not_negative);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The checks run in the order ship, crew, time, result and stop at the first gap, so each
     * commit shows at most one toast. mResult is 0 only after clearText, so after a successful
     * upload a result has to be tapped again.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(ed_ship.getText().toString())) {
            ToastUtils.showShort("请选择船舶名称");
            return false;
        }
        if (TextUtils.isEmpty(ed_seaman.getText().toString())) {
            ToastUtils.showShort("请选择船员名字");
            return false;
        }
        if (TextUtils.isEmpty(ed_time.getText().toString())) {
            ToastUtils.showShort("请选择时间");
            return false;
        }
        if (mResult == 0) {
            ToastUtils.showShort("请选择核酸结果");
            return false;
        }
        return true;
    }

    /**
     * The text and images are reset and mResult is set to 0. mShipId and mSeamanId keep their
     * values until the user picks again.
     */
    private void clearText() {
        mResult = 0;
        ed_ship.setText("");
        ed_seaman.setText("");
        ed_time.setText("");
        iv_positive.setImageResource(R.drawable.not_positive);
        iv_negative.setImageResource(R.drawable.not_negative);
    }

}
