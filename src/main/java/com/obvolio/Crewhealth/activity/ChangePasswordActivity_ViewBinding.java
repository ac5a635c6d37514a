/*
 * Connects ChangePasswordActivity's views and click handling through ButterKnife helpers. The
 * constructor looks up each required view under the source root, casts it into the activity's
 * field, and gives both icons a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and can succeed only once.
 */
package com.obvolio.Crewhealth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View mAcpTvFView;

  private View mAcpTvFsyxView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mAcpTvF, "field 'mAcpTvF' and method 'onViewClicked'");
    target.mAcpTvF = Utils.castView(view, R.id.mAcpTvF, "field 'mAcpTvF'", ImageView.class);
    mAcpTvFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAcpEtPhone = Utils.findRequiredViewAsType(source, R.id.mAcpEtPhone, "field 'mAcpEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mAcpTvFsyx, "field 'mAcpTvFsyx' and method 'onViewClicked'");
    target.mAcpTvFsyx = Utils.castView(view, R.id.mAcpTvFsyx, "field 'mAcpTvFsyx'", TextView.class);
    mAcpTvFsyxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcpTvF = null;
    target.mAcpEtPhone = null;
    target.mAcpTvFsyx = null;

    mAcpTvFView.setOnClickListener(null);
    mAcpTvFView = null;
    mAcpTvFsyxView.setOnClickListener(null);
    mAcpTvFsyxView = null;
  }
}
