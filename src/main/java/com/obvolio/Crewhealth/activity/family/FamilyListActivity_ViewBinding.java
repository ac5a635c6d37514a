/*
 * Binds the family list screen's views into FamilyListActivity and sends clicks on the info icon,
 * the start-call text and the back icon to its one onClick method. The constructor looks up each
 * required view in the source tree and keeps the clickable ones in fields. unbind uses those
 * fields to detach their listeners, then clears the activity's view fields. unbind can run only
 * once: a second call throws because target is already null.
 */
package com.obvolio.Crewhealth.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  /**
   * Kept only so unbind can remove its listener; the same icon is also stored in the activity's
   * field.
   */
  private View viewRightInfo;

  private View viewStartCall;

  private View viewCommonBack;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_right_info, "field 'iv_right_info' and method 'onClick'");
    target.iv_right_info = Utils.castView(view, R.id.iv_right_info, "field 'iv_right_info'", ImageView.class);
    viewRightInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.family_list = Utils.findRequiredViewAsType(source, R.id.family_list, "field 'family_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_call, "field 'tv_start_call' and method 'onClick'");
    target.tv_start_call = Utils.castView(view, R.id.tv_start_call, "field 'tv_start_call'", TextView.class);
    viewStartCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon is only a click source and no activity field receives it, so unbind removes
    // just its listener.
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
    FamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind call fail fast.
    this.target = null;

    target.tv_common_title = null;
    target.iv_right_info = null;
    target.family_list = null;
    target.tv_start_call = null;

    viewRightInfo.setOnClickListener(null);
    viewRightInfo = null;
    viewStartCall.setOnClickListener(null);
    viewStartCall = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
