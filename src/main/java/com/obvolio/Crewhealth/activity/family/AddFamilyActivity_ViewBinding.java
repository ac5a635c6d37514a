/*
 * ButterKnife view binding for AddFamilyActivity: it looks up the six annotated views in the given
 * root and assigns them to the activity's fields. It also wires the back, portrait and add views
 * to the activity's onClick. unbind reverses all of this and may be called only once.
 */
package com.obvolio.Crewhealth.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  private AddFamilyActivity target;

  private View viewCommonBack;

  private View viewHeadGroup;

  private View viewBtnAdd;

  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_guanxi = Utils.findRequiredViewAsType(source, R.id.et_guanxi, "field 'et_guanxi'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.sp_family_type = Utils.findRequiredViewAsType(source, R.id.sp_family_type, "field 'sp_family_type'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    viewCommonBack = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before onClick runs, on
    // top of onClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_group, "method 'onClick'");
    viewHeadGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyActivity target = this.target;
    // A second unbind finds target null and throws, since the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.head_img = null;
    target.et_name = null;
    target.et_guanxi = null;
    target.et_phone = null;
    target.sp_family_type = null;

    // Listeners are removed as well as fields, so the views no longer hold the activity through
    // the anonymous listeners.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewHeadGroup.setOnClickListener(null);
    viewHeadGroup = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
