/*
 * Finds CrisisHistoryActivity's back image and list by id and sends back clicks to its OnClick.
 * unbind clears both fields and the listener, and throws if called a second time.
 */
package com.obvolio.Crewhealth.activity.crisis;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class CrisisHistoryActivity_ViewBinding implements Unbinder {
  private CrisisHistoryActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View view7f0900a8;

  public CrisisHistoryActivity_ViewBinding(CrisisHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrisisHistoryActivity_ViewBinding(final CrisisHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_crisis_history, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.back_crisis_history, "field 'iv_back'", ImageView.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rv_list gets no listener; the call throws if the id is missing or the view is not a
    // RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.show_crisis_history, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrisisHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_list = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
