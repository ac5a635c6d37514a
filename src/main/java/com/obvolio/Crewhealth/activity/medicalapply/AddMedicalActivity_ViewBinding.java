/*
 * Binds the appointment screen's title, date and time wheels and selected-date text into
 * AddMedicalActivity, and sends clicks on the back icon and the add button to its onClick. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind also clears the
 * activity's fields, and throws if it is run a second time.
 */
package com.obvolio.Crewhealth.activity.medicalapply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.wight.WheelView;

public class AddMedicalActivity_ViewBinding implements Unbinder {
  private AddMedicalActivity target;

  private View viewCommonBack;

  private View viewAdd;

  public AddMedicalActivity_ViewBinding(AddMedicalActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicalActivity_ViewBinding(final AddMedicalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // Both wheels must exist in the layout; a missing required view makes the lookup fail at bind
    // time instead of later in setUp.
    target.dateWheelview = Utils.findRequiredViewAsType(source, R.id.date_wheelview, "field 'dateWheelview'", WheelView.class);
    target.timeWheelview = Utils.findRequiredViewAsType(source, R.id.time_wheelview, "field 'timeWheelview'", WheelView.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    // The back icon and the add button are click sources only; the activity holds no field for
    // either.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.tv_common_title = null;
    target.dateWheelview = null;
    target.timeWheelview = null;
    target.tv_select_date = null;

    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
