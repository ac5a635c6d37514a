/*
 * Read-only detail screen for one history entry passed in the "data" extra. setUp copies its
 * title, time and description into text views and takes the ship name from the logged-in user. It
 * checks one of three radio buttons by cisd_scope and then disables every button in the group so
 * the choice cannot be changed.
 */
package com.obvolio.Crewhealth.activity.virus;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;

public class ShowVirusActivity extends BaseAct {


  @BindView(R.id.back_img_show_virus)
  ImageView iv_back;
  @BindView(R.id.edit_title_show_virus)
  TextView tv_title;
  @BindView(R.id.radio_select_show_virus)
  RadioGroup rg_show;
  @BindView(R.id.radio_big_show_virus)
  RadioButton rb_big;
  @BindView(R.id.radio_center_show_virus)
  RadioButton rb_center;
  @BindView(R.id.radio_small_show_virus)
  RadioButton rb_small;
  @BindView(R.id.edit_time_show_virus)
  TextView tv_time;
  @BindView(R.id.edit_body_show_virus)
  TextView tv_body;
  @BindView(R.id.edit_ship_show_virus)
  TextView tv_ship;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_virus;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void setUp() {
    //获取详情页面数据 setText赋值
    HistoryResult.DataDTO.ListDTO data = (HistoryResult.DataDTO.ListDTO) getIntent().getSerializableExtra("data");
    // The caller must put a ListDTO under "data"; it is dereferenced directly.
    tv_title.setText(data.getCisd_title());
    tv_time.setText(data.getHappen_time());
    // The ship name comes from UserInfoManager's current user, not from the entry.
    tv_ship.setText(UserInfoManager.getInstance().getmUserInfoBean().getUserDeptNickName());
    tv_body.setText(data.getCisd_desc());
    Log.i("详情界面 ： title", data.getCisd_title() + " -time " + data.getHappen_time() + " -status " + data.getCisd_scope());
    // Scope 1, 2 and 3 map to big, center and small; any other value leaves the buttons as they
    // were.
    if (data.getCisd_scope() == 1) {
      rb_big.setChecked(true);
      rb_center.setChecked(false);
      rb_small.setChecked(false);
    } else if (data.getCisd_scope() == 2) {
      rb_big.setChecked(false);
      rb_center.setChecked(true);
      rb_small.setChecked(false);
    } else if (data.getCisd_scope() == 3) {
      rb_big.setChecked(false);
      rb_center.setChecked(false);
      rb_small.setChecked(true);
    }
    disableRadioGroup(rg_show);
  }

  // 禁用所有子单选按钮的方法
  public void disableRadioGroup(RadioGroup radioGroup) {
    // Only direct children of the group are disabled; views nested deeper keep their state.
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      radioGroup.getChildAt(i).setEnabled(false);
    }
  }

  // 启用所有子单选按钮的方法
  public void enableRadioGroup(RadioGroup radioGroup) {
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      radioGroup.getChildAt(i).setEnabled(true);
    }
  }

  @OnClick({R.id.back_img_show_virus})
  public void OnClick(View view) {
    // Only the back image is routed here, and it closes the screen.
    switch (view.getId()) {
      case R.id.back_img_show_virus:
        finish();
        break;
    }
  }
}
