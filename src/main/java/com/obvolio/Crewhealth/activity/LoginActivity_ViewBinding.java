/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the inflated
 * layout. The constructor finds each id under the source view, stores ten views in the activity's
 * fields and gives eight clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps its own reference to each of those eight views. unbind undoes this by
 * clearing the activity's fields, removing every listener and dropping those references, and it
 * works only once.
 */
package com.obvolio.Crewhealth.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has the wrong type;
    // the quoted description names the field in that error.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_verification = Utils.findRequiredViewAsType(source, R.id.edt_verification, "field 'edt_verification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    // A separate reference so unbind can remove the listener after target.tv_send has been set to
    // null.
    tvSendView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, then passes the view to onClick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener, because the activity only shows or hides this divider.
    target.center_div = Utils.findRequiredView(source, R.id.center_div, "field 'center_div'");
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onClick'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "field 'tv_yh' and method 'onClick'");
    target.tv_yh = Utils.castView(view, R.id.tv_yh, "field 'tv_yh'", TextView.class);
    tvYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tv_ys' and method 'onClick'");
    target.tv_ys = Utils.castView(view, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    tvYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_yh_ys = Utils.findRequiredViewAsType(source, R.id.cb_yh_ys, "field 'cb_yh_ys'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_password_register, "field 'tv_password_register' and method 'onClick'");
    target.tv_password_register = Utils.castView(view, R.id.tv_password_register, "field 'tv_password_register'", TextView.class);
    tvPasswordRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_main and tv_password_wj get click handling but no activity field, so the binding keeps
    // the only reference to each.
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onClick'");
    tvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_wj, "method 'onClick'");
    tvPasswordWjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_verification = null;
    target.tv_send = null;
    target.tv_login = null;
    target.center_div = null;
    target.tv_password_login = null;
    target.tv_yh = null;
    target.tv_ys = null;
    target.cb_yh_ys = null;
    target.tv_password_register = null;

    // Removing each listener ends the link from these views back to the activity through the
    // listener classes.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvYhView.setOnClickListener(null);
    tvYhView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
    tvPasswordRegisterView.setOnClickListener(null);
    tvPasswordRegisterView = null;
    tvMainView.setOnClickListener(null);
    tvMainView = null;
    tvPasswordWjView.setOnClickListener(null);
    tvPasswordWjView = null;
  }

  /**
   * Used only by unbind, to reach the clickable views whose listeners it must remove.
   */
  private View tvSendView;
  private View tvLoginView;
  private View tvPasswordLoginView;
  private View tvYhView;
  private View tvYsView;
  private View tvPasswordRegisterView;
  private View tvMainView;
  private View tvPasswordWjView;
}
