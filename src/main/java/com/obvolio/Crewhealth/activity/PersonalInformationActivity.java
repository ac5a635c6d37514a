/*
 * Edit screen for the user's profile: values arrive as intent extras, are shown in the form, and
 * are sent back through the presenter once they pass validation. setUp copies the extras into
 * fields and calls initView to fill the views. Sex and birth date are chosen through pickers that
 * update userSex and userBirthday directly; the text fields are read only when submit is tapped.
 * Submit checks name, sex, birth date and email in that order, builds the request map and calls
 * updateuserinfo, and updateuserinfoSuccess then returns result code 110 and closes the screen.
 */
package com.obvolio.Crewhealth.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.model.personal_information.PersonalInformationContract;
import com.obvolio.Crewhealth.model.personal_information.PersonalInformationPresenter;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PersonalInformationActivity extends BaseAct<PersonalInformationContract.Presenter, PersonalInformationContract.Model> implements PersonalInformationContract.View {


    @BindView(R.id.mArTvF)//返回箭头
            ImageView mArTvF;
    @BindView(R.id.PiIvTx)//头像
            ImageView PiIvTx;
    @BindView(R.id.PiIvXm)//姓名
            EditText PiIvXm;
    @BindView(R.id.PiIvXb)//性别
            TextView PiIvXb;
    @BindView(R.id.PiIvCsny)//出生年月
            TextView PiIvCsny;
    @BindView(R.id.PiIvRhnx)//入海年限
            EditText PiIvRhnx;
    @BindView(R.id.PiIvSfzh)//身份证号
            EditText PiIvSfzh;
    @BindView(R.id.PiIvHzh)//护照号
            EditText PiIvHzh;
    @BindView(R.id.PiIvYxdz)//邮箱地址
            EditText PiIvYxdz;
    @BindView(R.id.mArTvRegister)//提交
            TextView mArTvRegister;


    /**
     * Form state. The string fields start as the extras, and the text ones are overwritten from
     * the edit fields on submit. userBirthday changes only through the date picker.
     */
    private String userPhoto = "";
    private String userName = "";
    private String userBirthday = "";
    private String userEmpcode = "";
    private String identityCard = "";
    private String workTime = "";
    /**
     * 1 and 2 are the only accepted values. Anything else, including 0 when the extra is absent,
     * shows as unknown and blocks submit.
     */
    private int userSex;
    private String user_email="";

    InputMethodManager inputMethod;//键盘

    /**
     * Created on the first showTime call and reused after that. selectDate1 holds the last chosen
     * date, selectDate2 is the reference date for the allowed range, and startDate/endDate are the
     * bounds handed to the picker.
     */
    private Calendar selectDate1;
    private Calendar selectDate2;
    private Calendar startDate;
    private Calendar endDate;

    @Override
    protected PersonalInformationContract.Presenter createPresenter() {
        return new PersonalInformationPresenter();
    }

    @Override
    protected void setUp() {
        userPhoto=getIntent().getStringExtra("userPhoto");
        userName=getIntent().getStringExtra("userName");
        userSex=getIntent().getIntExtra("userSex",0);
        userBirthday=getIntent().getStringExtra("userBirthday");
        userEmpcode=getIntent().getStringExtra("userEmpcode");
        identityCard=getIntent().getStringExtra("identityCard");
        workTime=getIntent().getStringExtra("workTime");
        user_email=getIntent().getStringExtra("user_email");

        initView();
        // Used by the birth-date field, which hides the keyboard before opening its picker.
        inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    public void initView() {
        Log.d("个人编辑界面界面  "," 头像 "+userPhoto+" 姓名 "+userName+" 性别 "+userSex+" 出生日期 "+userBirthday+" 护照号 "+userEmpcode
                +" 身份证号 "+identityCard+" 工作年限 "+workTime);

        // Loads the photo URL circle-cropped and shows the logo if loading fails.
        Glide.with(mContext).load(userPhoto).error(R.drawable.logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(PiIvTx);

        PiIvXm.setText(userName);

        // Example: userSex 1 shows 男, 2 shows 女, and 0 or any other value shows 不详.
        if (userSex == 1) {
            PiIvXb.setText("男");
        } else if (userSex == 2) {
            PiIvXb.setText("女");
        } else {
            PiIvXb.setText("不详");
        }

        PiIvCsny.setText(userBirthday);
        PiIvRhnx.setText(workTime);
        PiIvSfzh.setText(identityCard);
        PiIvHzh.setText(userEmpcode);
        PiIvYxdz.setText(user_email);
    }

    @OnClick({R.id.PiIvXb, R.id.PiIvCsny, R.id.mArTvRegister, R.id.mArTvF})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PiIvXb:
                // 性别选择器
                ArrayList<String> sexOptions = new ArrayList<>();
                sexOptions.add("男");
                sexOptions.add("女");
                // The picker lists 男 at index 0 and 女 at index 1, and options1 is that index, so
                // picking index 1 sets userSex to 2. Only the first wheel is used.
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String sex = sexOptions.get(options1);
                        //具体选择的是什么性别，并更新到UI
                        if (sex.equals("男")) {
                            userSex = 1;
                        } else {
                            userSex = 2;
                        }
                        //设置到界面显示
                        PiIvXb.setText(sex);
                        Log.i("您选择的是",userSex+" / "+sex);
                    }
                }).build();
                pickerView.setPicker(sexOptions);
                pickerView.show();
                break;
            case R.id.mArTvRegister:
                // The edit fields are read only here, each trimmed of surrounding spaces.
                userName = PiIvXm.getText().toString().trim();
                workTime = PiIvRhnx.getText().toString().trim();
                identityCard = PiIvSfzh.getText().toString().trim();
                userEmpcode = PiIvHzh.getText().toString().trim();
                user_email=PiIvYxdz.getText().toString().trim();

                //判断数据
                if (userName.equals("")) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }

                // Rejects 0, or any value the picker could not have produced.
                if (userSex == 1 || userSex == 2) {
                    //正确选择了性别
                } else {
                    ToastUtils.showShort("请选择性别");
                    return;
                }

                // userBirthday comes from the extra or the last picked date, not from the field
                // text.
                if (userBirthday.equals("")) {
                    ToastUtils.showShort("请选择出生年月");
                    return;
                }

                // 验证邮箱地址
                if (TextUtils.isEmpty(user_email)) {
                    ToastUtils.showShort(R.string.input_yx);
                    return;
                } else {
                    // A non-empty email must also pass Utils.isEmail. ID card, passport number and
                    // work time are sent without any check.
                    if (!Utils.isEmail(user_email)) {
                        Toast.makeText(this, "邮箱格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // userId is the current user's id from UserInfoManager, and the email goes under
                // the key "email".
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
                map.put("userName", userName);
                map.put("userSex", userSex);
                map.put("userBirthday", userBirthday);
                map.put("userEmpcode", userEmpcode);
                map.put("identityCard", identityCard);
                map.put("workTime", workTime);
                map.put("email",user_email);

                Log.d("修改数据",map.toString());
                //请求更新个人信息接口
                mPresenter.updateuserinfo(map);
                break;
            case R.id.PiIvCsny:  //日期选择
                // Hides any keyboard opened by an edit field before the picker appears.
                inputMethod.hideSoftInputFromWindow(PiIvCsny.getWindowToken(), 0);
                showTime(PiIvCsny, true);
                break;
            case R.id.mArTvF:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择日期
     *
     * @param contentTv 选择日期的TextView
     * @param setOut    为 true 时使用 selectDate1，否则使用 selectDate2
     */
    private void showTime(TextView contentTv, boolean setOut) {
        // First call: both selected dates start at now, and the range runs from 100 years back to
        // 30 years ahead.
        if (selectDate1 == null) {
            selectDate1 = Calendar.getInstance();
            selectDate2 = Calendar.getInstance();
            startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -100);
            endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 30);
        } else {
            startDate.clear();
            endDate.clear();
            // With setOut true, as the birth-date field passes, the range becomes the 130 years up
            // to selectDate2. This field never moves selectDate2, so it stays at the moment of the
            // first opening. Example: if the picker was first opened at time T, later openings
            // allow T minus 130 years up to T, preset to the last picked date.
            if (setOut) {
                selectDate1.setTime(selectDate1.getTime());
                startDate.setTime(selectDate2.getTime());
                endDate.setTime(selectDate2.getTime());
                startDate.add(Calendar.YEAR, -130);
                endDate.add(Calendar.YEAR, 0);
            } else {
                // With setOut false, selectDate2 starts from selectDate1, and the range becomes
                // the 130 years after selectDate1.
                selectDate2.setTime(selectDate1.getTime());
                selectDate1.setTime(selectDate1.getTime());
                startDate.setTime(selectDate1.getTime());
                endDate.setTime(selectDate1.getTime());
                startDate.add(Calendar.YEAR, 0);
                endDate.add(Calendar.YEAR, 130);
            }
        }


        TimePickerView timerPickerview = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen date updates the matching reference date, the field text and
                // userBirthday, whatever setOut was passed.
                if (setOut) {
                    selectDate1.setTime(date);
                } else {
                    selectDate2.setTime(date);
                }
                contentTv.setText(DateUtil.getDetailYmd(date.getTime()));
                userBirthday = DateUtil.getDetailYmd(date.getTime());

            }
        }).setSubmitColor(getResources().getColor(R.color.calender_color))
                .setDate(setOut ? selectDate1 : selectDate2)
                .setCancelColor(getResources().getColor(R.color.calender_color))
                .setRangDate(startDate, endDate)
                .build();

        timerPickerview.show();
    }

    @Override
    public void updateuserinfoSuccess() {
        ToastUtils.showShort("修改成功!");
        // Returns result code 110 to the caller before closing.
        setResult(110);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void updateuserinfoFailure() {

    }
}
