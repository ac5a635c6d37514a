/*
 * Connects MainActivity's annotated fields and its onClick handler to views in the activity's
 * layout. The constructor looks up each view by id and fails with the quoted field or method
 * description if one is absent or of the wrong type. It also gives the three navigation views
 * debouncing listeners that forward to target.onClick. Those views are kept so that unbind can
 * detach their listeners; unbind then clears every field it set and refuses a second call.
 */
package com.obvolio.Crewhealth.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.wight.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MainActivity target;

  private View navigationOneView;
  private View navigationTwoView;
  private View navigationThreeView;

  /**
   * Binds against the window's decor view, so the activity's content must already be in place.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view and casts it to the field's type; the quoted text names the
    // field in the failure message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", UnScrollViewPager.class);
    target.navigationOneImg = Utils.findRequiredViewAsType(source, R.id.img_navigation_1, "field 'navigationOneImg'", ImageView.class);
    target.navigationTwoImg = Utils.findRequiredViewAsType(source, R.id.img_navigation_2, "field 'navigationTwoImg'", ImageView.class);
    target.navigationThreeImg = Utils.findRequiredViewAsType(source, R.id.img_navigation_3, "field 'navigationThreeImg'", ImageView.class);
    target.activityBase = Utils.findRequiredViewAsType(source, R.id.activityBase, "field 'activityBase'", ConstraintLayout.class);

    view = Utils.findRequiredView(source, R.id.navigation_1, "method 'onClick'");
    navigationOneView = view;
    // Ignores rapid repeat clicks before forwarding, on top of the Utils.isFastDoubleClick check
    // in MainActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.navigation_2, "method 'onClick'");
    navigationTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.navigation_3, "method 'onClick'");
    navigationThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.navigationOneImg = null;
    target.navigationTwoImg = null;
    target.navigationThreeImg = null;
    target.activityBase = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    navigationOneView.setOnClickListener(null);
    navigationOneView = null;
    navigationTwoView.setOnClickListener(null);
    navigationTwoView = null;
    navigationThreeView.setOnClickListener(null);
    navigationThreeView = null;
  }
}
