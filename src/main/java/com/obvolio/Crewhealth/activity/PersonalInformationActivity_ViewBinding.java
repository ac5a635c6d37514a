/*
 * ButterKnife view binding for PersonalInformationActivity. The constructor looks up ten views in
 * the source view and stores them in the activity's fields. It routes clicks on four of them to
 * the activity's onViewClicked. The four clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after it has nulled the activity's fields. unbind
 * works only once.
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

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Kept only so unbind can detach the click listener; the next three fields follow the same
   * pattern.
   */
  private View mArTvFView;

  private View piIvXbView;

  private View piIvCsnyView;

  private View mArTvRegisterView;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is missing;
    // castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.mArTvF, "field 'mArTvF' and method 'onViewClicked'");
    target.mArTvF = Utils.castView(view, R.id.mArTvF, "field 'mArTvF'", ImageView.class);
    mArTvFView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all four clickable views share the one
    // onViewClicked handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PiIvTx = Utils.findRequiredViewAsType(source, R.id.PiIvTx, "field 'PiIvTx'", ImageView.class);
    target.PiIvXm = Utils.findRequiredViewAsType(source, R.id.PiIvXm, "field 'PiIvXm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PiIvXb, "field 'PiIvXb' and method 'onViewClicked'");
    target.PiIvXb = Utils.castView(view, R.id.PiIvXb, "field 'PiIvXb'", TextView.class);
    piIvXbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PiIvCsny, "field 'PiIvCsny' and method 'onViewClicked'");
    target.PiIvCsny = Utils.castView(view, R.id.PiIvCsny, "field 'PiIvCsny'", TextView.class);
    piIvCsnyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PiIvRhnx = Utils.findRequiredViewAsType(source, R.id.PiIvRhnx, "field 'PiIvRhnx'", EditText.class);
    target.PiIvSfzh = Utils.findRequiredViewAsType(source, R.id.PiIvSfzh, "field 'PiIvSfzh'", EditText.class);
    target.PiIvHzh = Utils.findRequiredViewAsType(source, R.id.PiIvHzh, "field 'PiIvHzh'", EditText.class);
    target.PiIvYxdz = Utils.findRequiredViewAsType(source, R.id.PiIvYxdz, "field 'PiIvYxdz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mArTvRegister, "field 'mArTvRegister' and method 'onViewClicked'");
    target.mArTvRegister = Utils.castView(view, R.id.mArTvRegister, "field 'mArTvRegister'", TextView.class);
    mArTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArTvF = null;
    target.PiIvTx = null;
    target.PiIvXm = null;
    target.PiIvXb = null;
    target.PiIvCsny = null;
    target.PiIvRhnx = null;
    target.PiIvSfzh = null;
    target.PiIvHzh = null;
    target.PiIvYxdz = null;
    target.mArTvRegister = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // just above.
    mArTvFView.setOnClickListener(null);
    mArTvFView = null;
    piIvXbView.setOnClickListener(null);
    piIvXbView = null;
    piIvCsnyView.setOnClickListener(null);
    piIvCsnyView = null;
    mArTvRegisterView.setOnClickListener(null);
    mArTvRegisterView = null;
  }
}
