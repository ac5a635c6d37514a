/*
 * Binds SummaryActivity's view fields by resource id and sends clicks on the back image, the title
 * right button and asTvAdd to target.onViewClicked. unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the search root, so it only finds views once the
 * content view is set. Butter Knife's findRequired helpers throw if an id is absent from the
 * layout or has the wrong type.
 */
package com.obvolio.Crewhealth.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View view7f080057;

  private View view7f0800d0;

  private View view7f08042a;

  public SummaryActivity_ViewBinding(SummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080057 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn' and method 'onViewClicked'");
    target.titleRightBtn = Utils.castView(view, R.id.title_right_btn, "field 'titleRightBtn'", Button.class);
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step; no listener is
    // attached.
    target.asCbmc = Utils.findRequiredViewAsType(source, R.id.asCbmc, "field 'asCbmc'", EditText.class);
    target.asSbm = Utils.findRequiredViewAsType(source, R.id.asSbm, "field 'asSbm'", EditText.class);
    target.asCbsyr = Utils.findRequiredViewAsType(source, R.id.asCbsyr, "field 'asCbsyr'", EditText.class);
    target.asCbglgsjlxfs = Utils.findRequiredViewAsType(source, R.id.asCbglgsjlxfs, "field 'asCbglgsjlxfs'", EditText.class);
    target.asCbdlgs = Utils.findRequiredViewAsType(source, R.id.asCbdlgs, "field 'asCbdlgs'", EditText.class);
    target.asRvList = Utils.findRequiredViewAsType(source, R.id.asRvList, "field 'asRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.asTvAdd, "field 'asTvAdd' and method 'onViewClicked'");
    target.asTvAdd = Utils.castView(view, R.id.asTvAdd, "field 'asTvAdd'", TextView.class);
    view7f08042a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.titleRightBtn = null;
    target.asCbmc = null;
    target.asSbm = null;
    target.asCbsyr = null;
    target.asCbglgsjlxfs = null;
    target.asCbdlgs = null;
    target.asRvList = null;
    target.asTvAdd = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f08042a.setOnClickListener(null);
    view7f08042a = null;
  }
}
