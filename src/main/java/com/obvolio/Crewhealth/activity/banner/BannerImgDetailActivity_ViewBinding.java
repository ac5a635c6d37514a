/*
 * ButterKnife binding for BannerImgDetailActivity: the constructor looks up the two annotated
 * views by id and stores them in the activity's fields, and unbind clears them again. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view is set.
 */
package com.obvolio.Crewhealth.activity.banner;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.wight.BigView;

public class BannerImgDetailActivity_ViewBinding implements Unbinder {
  private BannerImgDetailActivity target;

  public BannerImgDetailActivity_ViewBinding(BannerImgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerImgDetailActivity_ViewBinding(BannerImgDetailActivity target, View source) {
    this.target = target;

    target.bigView = Utils.findRequiredViewAsType(source, R.id.bigview, "field 'bigView'", BigView.class);
    target.bigview01 = Utils.findRequiredViewAsType(source, R.id.bigview01, "field 'bigview01'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerImgDetailActivity target = this.target;
    // A second unbind call fails here, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigView = null;
    target.bigview01 = null;
  }
}
