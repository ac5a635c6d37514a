/*
 * ButterKnife binding for MeFragment. The constructor finds each view by id in the inflated
 * source, fills the sixteen fields the fragment declares, and gives sixteen views a debouncing
 * click listener that passes the clicked view to target.onClick. Nine of the clicked views are
 * also fragment fields; the other seven are found only to attach the listener and are kept in this
 * class alone. unbind nulls the fragment's fields, removes every listener and drops the target,
 * and may run once.
 */
package com.obvolio.Crewhealth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * One field per clicked view, kept only so unbind can take its listener off again.
   */
  private View headImgView;

  private View tvPhoneView;

  private View tvZxView;

  private View llFwbhmView;

  private View llIsCaptain02View;

  private View llShipaccountAskView;

  private View llIsCaptain01View;

  private View llIsCaptain03View;

  private View llIsCaptain04View;

  private View btnExitView;

  private View headGroupView;

  private View llCbjkmView;

  private View llCybgView;

  private View rlAccountView;

  private View llPrivacyLayoutView;

  private View llPrivacyLayout1View;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'head_img' and method 'onClick'");
    // castView throws if the view with this id is not a CircleImageView.
    target.head_img = Utils.castView(view, R.id.head_img, "field 'head_img'", CircleImageView.class);
    headImgView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a reset
    // it posts runs on the main thread, so two quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same onClick, which has to tell the views apart by the
        // view passed in, such as its id.
        target.onClick(p0);
      }
    });
    // Bound for display only: no listener and no entry among the private view fields.
    target.tv_boat_name = Utils.findRequiredViewAsType(source, R.id.tv_boat_name, "field 'tv_boat_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_boat_num = Utils.findRequiredViewAsType(source, R.id.tv_boat_num, "field 'tv_boat_num'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // The field name differs from the layout id: tv_show holds the view with id show_me.
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.show_me, "field 'tv_show'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    // The id is tv_zx but the fragment field is tvZx; the binding goes by R.id, not by the field
    // name.
    view = Utils.findRequiredView(source, R.id.tv_zx, "field 'tvZx' and method 'onClick'");
    target.tvZx = Utils.castView(view, R.id.tv_zx, "field 'tvZx'", TextView.class);
    tvZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlFwbhm, "field 'LlFwbhm' and method 'onClick'");
    target.LlFwbhm = Utils.castView(view, R.id.LlFwbhm, "field 'LlFwbhm'", LinearLayout.class);
    llFwbhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_IsCaptain02, "field 'llIsCaptain02' and method 'onClick'");
    target.llIsCaptain02 = Utils.castView(view, R.id.ll_IsCaptain02, "field 'llIsCaptain02'", LinearLayout.class);
    llIsCaptain02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ll_shipaccount_ask fills the field llShipAccountAsk.
    view = Utils.findRequiredView(source, R.id.ll_shipaccount_ask, "field 'llShipAccountAsk' and method 'onClick'");
    target.llShipAccountAsk = Utils.castView(view, R.id.ll_shipaccount_ask, "field 'llShipAccountAsk'", LinearLayout.class);
    llShipaccountAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups do not depend on one another, so the order 02, ask, 01 has no effect on the result.
    view = Utils.findRequiredView(source, R.id.ll_IsCaptain01, "field 'llIsCaptain01' and method 'onClick'");
    target.llIsCaptain01 = Utils.castView(view, R.id.ll_IsCaptain01, "field 'llIsCaptain01'", LinearLayout.class);
    llIsCaptain01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_IsCaptain03, "field 'llIsCaptain03' and method 'onClick'");
    target.llIsCaptain03 = Utils.castView(view, R.id.ll_IsCaptain03, "field 'llIsCaptain03'", LinearLayout.class);
    llIsCaptain03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_IsCaptain04, "field 'llIsCaptain04' and method 'onClick'");
    target.llIsCaptain04 = Utils.castView(view, R.id.ll_IsCaptain04, "field 'llIsCaptain04'", LinearLayout.class);
    llIsCaptain04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No fragment field: btn_exit and the six views after it are found only to hang the click
    // listener on them.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_group, "method 'onClick'");
    headGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCbjkm, "method 'onClick'");
    llCbjkmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCybg, "method 'onClick'");
    llCybgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_layout, "method 'onClick'");
    llPrivacyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_layout1, "method 'onClick'");
    llPrivacyLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of a layout that is being torn
    // down.
    target.head_img = null;
    target.tv_boat_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_boat_num = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.tv_show = null;
    target.tv_version_name = null;
    target.tvZx = null;
    target.LlFwbhm = null;
    target.llIsCaptain02 = null;
    target.llShipAccountAsk = null;
    target.llIsCaptain01 = null;
    target.llIsCaptain03 = null;
    target.llIsCaptain04 = null;

    // Each listener captures target, so removing it breaks the link from a view still held
    // elsewhere back to the fragment; the local field is then dropped too.
    headImgView.setOnClickListener(null);
    headImgView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvZxView.setOnClickListener(null);
    tvZxView = null;
    llFwbhmView.setOnClickListener(null);
    llFwbhmView = null;
    llIsCaptain02View.setOnClickListener(null);
    llIsCaptain02View = null;
    llShipaccountAskView.setOnClickListener(null);
    llShipaccountAskView = null;
    llIsCaptain01View.setOnClickListener(null);
    llIsCaptain01View = null;
    llIsCaptain03View.setOnClickListener(null);
    llIsCaptain03View = null;
    llIsCaptain04View.setOnClickListener(null);
    llIsCaptain04View = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    headGroupView.setOnClickListener(null);
    headGroupView = null;
    llCbjkmView.setOnClickListener(null);
    llCbjkmView = null;
    llCybgView.setOnClickListener(null);
    llCybgView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    llPrivacyLayoutView.setOnClickListener(null);
    llPrivacyLayoutView = null;
    llPrivacyLayout1View.setOnClickListener(null);
    // After this line the binding holds no view and no target.
    llPrivacyLayout1View = null;
  }
}
