/*
 * Finds CrisisActivity's views by id in a root view, stores them in its fields, and sends clicks
 * on seven of them to CrisisActivity.OnClick. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. ed_ship and ed_seaman get no listener here,
 * because CrisisActivity sets theirs in setUp. unbind reverses the work and may run only once.
 */
package com.obvolio.Crewhealth.activity.crisis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class CrisisActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null value is how a second unbind is detected.
   */
  private CrisisActivity target;

  /**
   * Each of these fields keeps one bound view so unbind can remove its click listener later.
   */
  private View view7f0900aa;

  private View view7f090261;

  private View view7f090260;

  private View view7f090607;

  private View view7f09025b;

  private View view7f09025a;

  private View view7f090226;

  public CrisisActivity_ViewBinding(CrisisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrisisActivity_ViewBinding(final CrisisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the expected type, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_img_crisis, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.back_img_crisis, "field 'iv_back'", ImageView.class);
    view7f0900aa = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession. Every listener forwards
    // to the same OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_positive_crisis, "field 'iv_positive' and method 'OnClick'");
    target.iv_positive = Utils.castView(view, R.id.img_positive_crisis, "field 'iv_positive'", ImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_negative_crisis, "field 'iv_negative' and method 'OnClick'");
    target.iv_negative = Utils.castView(view, R.id.img_negative_crisis, "field 'iv_negative'", ImageView.class);
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two are bound without a listener; their click handling is set up in
    // CrisisActivity.setUp.
    target.ed_ship = Utils.findRequiredViewAsType(source, R.id.text_ship_crisis, "field 'ed_ship'", TextView.class);
    target.ed_seaman = Utils.findRequiredViewAsType(source, R.id.text_seamen_crisis, "field 'ed_seaman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_time_crisis, "field 'ed_time' and method 'OnClick'");
    target.ed_time = Utils.castView(view, R.id.text_time_crisis, "field 'ed_time'", TextView.class);
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_commit_crisis, "field 'iv_commit' and method 'OnClick'");
    target.iv_commit = Utils.castView(view, R.id.img_commit_crisis, "field 'iv_commit'", ImageView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel_crisis, "field 'iv_cancel' and method 'OnClick'");
    target.iv_cancel = Utils.castView(view, R.id.img_cancel_crisis, "field 'iv_cancel'", ImageView.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_img_crisis, "field 'iv_history' and method 'OnClick'");
    target.iv_history = Utils.castView(view, R.id.history_img_crisis, "field 'iv_history'", ImageView.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrisisActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.iv_back = null;
    target.iv_positive = null;
    target.iv_negative = null;
    target.ed_ship = null;
    target.ed_seaman = null;
    target.ed_time = null;
    target.iv_commit = null;
    target.iv_cancel = null;
    target.iv_history = null;

    // Removing each listener drops the anonymous object that still holds target.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
