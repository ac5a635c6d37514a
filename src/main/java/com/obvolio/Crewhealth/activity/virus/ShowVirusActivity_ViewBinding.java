/*
 * Binds ShowVirusActivity's annotated fields to their views by resource id and sends back-image
 * clicks to target.OnClick. unbind nulls every field and detaches that listener. The one-argument
 * constructor searches from the window's decor view, so it needs the content view to be set first.
 */
package com.obvolio.Crewhealth.activity.virus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

public class ShowVirusActivity_ViewBinding implements Unbinder {
  private ShowVirusActivity target;

  /**
   * The back image is the only clickable view, so it is the only one kept for unbind.
   */
  private View view7f0800bc;

  public ShowVirusActivity_ViewBinding(ShowVirusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowVirusActivity_ViewBinding(final ShowVirusActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that Butter Knife reports if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_img_show_virus, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.back_img_show_virus, "field 'iv_back'", ImageView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType checks the view's class as well as its presence before assigning.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.edit_title_show_virus, "field 'tv_title'", TextView.class);
    target.rg_show = Utils.findRequiredViewAsType(source, R.id.radio_select_show_virus, "field 'rg_show'", RadioGroup.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.edit_time_show_virus, "field 'tv_time'", TextView.class);
    target.tv_ship = Utils.findRequiredViewAsType(source, R.id.edit_ship_show_virus, "field 'tv_ship'", TextView.class);
    target.tv_body = Utils.findRequiredViewAsType(source, R.id.edit_body_show_virus, "field 'tv_body'", TextView.class);
    target.rb_big = Utils.findRequiredViewAsType(source, R.id.radio_big_show_virus, "field 'rb_big'", RadioButton.class);
    target.rb_center = Utils.findRequiredViewAsType(source, R.id.radio_center_show_virus, "field 'rb_center'", RadioButton.class);
    target.rb_small = Utils.findRequiredViewAsType(source, R.id.radio_small_show_virus, "field 'rb_small'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShowVirusActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so the guard trips on
    // any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rg_show = null;
    target.tv_time = null;
    target.tv_ship = null;
    target.tv_body = null;
    target.rb_big = null;
    target.rb_center = null;
    target.rb_small = null;

    // Removing the listener breaks the anonymous listener's reference to the activity.
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
  }
}
