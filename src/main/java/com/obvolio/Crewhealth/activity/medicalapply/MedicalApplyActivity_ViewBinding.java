/*
 * Binds the appointment list screen's title, header icon, list and refresh layout into
 * MedicalApplyActivity, and sends clicks on the header and back icons to its onClick. The
 * constructor resolves each required view from the source tree and keeps the clickable ones in
 * fields. unbind uses those fields to detach the listeners and clear the activity's references. A
 * second unbind throws because target is already null.
 */
package com.obvolio.Crewhealth.activity.medicalapply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvolio.Crewhealth.R;

public class MedicalApplyActivity_ViewBinding implements Unbinder {
  private MedicalApplyActivity target;

  private View viewRightInfo;

  private View viewCommonBack;

  public MedicalApplyActivity_ViewBinding(MedicalApplyActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalApplyActivity_ViewBinding(final MedicalApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The header icon is both a field and a click source, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_right_info, "field 'iv_right_info' and method 'onClick'");
    target.iv_right_info = Utils.castView(view, R.id.iv_right_info, "field 'iv_right_info'", ImageView.class);
    viewRightInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.medical_list = Utils.findRequiredViewAsType(source, R.id.medical_list, "field 'medical_list'", RecyclerView.class);
    // The refresh layout must exist in the layout, because setUp configures its load-more and
    // refresh listeners without checking for null.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // The back icon is click-only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind call fail fast.
    this.target = null;

    target.tv_common_title = null;
    target.iv_right_info = null;
    target.medical_list = null;
    target.refresh_layout = null;

    viewRightInfo.setOnClickListener(null);
    viewRightInfo = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
