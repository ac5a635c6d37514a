/*
 * Binds PersonalFilesActivity's views. It looks up the title, add icon, tab list and pager into
 * the activity's fields. It also attaches debounced click listeners on the add and back icons that
 * forward to the activity's onClick. unbind may run once; it nulls those fields and removes both
 * listeners.
 */
package com.obvolio.Crewhealth.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class PersonalFilesActivity_ViewBinding implements Unbinder {
  private PersonalFilesActivity target;

  private View rightInfoView;

  private View backView;

  public PersonalFilesActivity_ViewBinding(PersonalFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalFilesActivity_ViewBinding(final PersonalFilesActivity target, View source) {
    this.target = target;

    View view;
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // iv_right_info is both a field and a click target, so it is found once, cast to ImageView for
    // the field, and kept in rightInfoView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right_info, "field 'iv_right_info' and method 'onClick'");
    target.iv_right_info = Utils.castView(view, R.id.iv_right_info, "field 'iv_right_info'", ImageView.class);
    rightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFilesActivity target = this.target;
    // Throws on a second call, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.iv_right_info = null;
    target.rv_tab = null;
    target.mViewPager = null;

    // Detaching the listeners stops the icons from calling onClick on an activity whose bindings
    // are gone.
    rightInfoView.setOnClickListener(null);
    rightInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
