/*
 * ButterKnife binding for AddBookListActivity: it finds the two text inputs, the confirm button
 * and the title view by id and stores them in the activity's fields. It also routes clicks on the
 * confirm button and the back icon to the activity's onClick. The views that carry listeners are
 * kept in fields so unbind can detach them.
 */
package com.obvolio.Crewhealth.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class AddBookListActivity_ViewBinding implements Unbinder {
  private AddBookListActivity target;

  private View btnAddView;

  private View backView;

  public AddBookListActivity_ViewBinding(AddBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each required lookup throws if the view is missing
   * or has another type, so the layout must contain all of these ids.
   */
  public AddBookListActivity_ViewBinding(final AddBookListActivity target, View source) {
    this.target = target;

    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", TextView.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores clicks that follow the first one too quickly, which keeps
    // a double tap from running the save path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBookListActivity target = this.target;
    // Bindings can be cleared only once. The listeners are removed so the views stop calling into
    // the finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.btn_add = null;
    target.tv_common_title = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
