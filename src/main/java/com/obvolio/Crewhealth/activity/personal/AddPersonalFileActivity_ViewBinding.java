/*
 * Binds AddPersonalFileActivity's views and clicks. The constructor looks up five views by id into
 * the activity's fields. It attaches debounced listeners to back, upload, add and the date row,
 * and all four forward to the activity's onClick. unbind may run once; it clears every field and
 * listener set here.
 */
package com.obvolio.Crewhealth.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class AddPersonalFileActivity_ViewBinding implements Unbinder {
  private AddPersonalFileActivity target;

  private View backView;

  private View addButtonView;

  private View uploadView;

  private View timeView;

  /**
   * Uses the window's decor view as the lookup root, so the lookups only succeed once the
   * activity's layout has been set.
   */
  public AddPersonalFileActivity_ViewBinding(AddPersonalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPersonalFileActivity_ViewBinding(final AddPersonalFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.select_photo_list = Utils.findRequiredViewAsType(source, R.id.select_photo_list, "field 'select_photo_list'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops clicks that follow each other too quickly, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddPersonalFileActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.select_photo_list = null;
    target.et_name = null;
    target.et_time = null;
    target.tv_name = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
