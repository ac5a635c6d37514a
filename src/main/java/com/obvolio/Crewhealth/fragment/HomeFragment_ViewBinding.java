/*
 * Binds HomeFragment's view fields and tab clicks to views found by id under a source view, and
 * undoes both in unbind. The constructor assigns six typed fields and wires five tab views so each
 * click calls target.onClick with the clicked view. unbind nulls those fields and detaches the
 * listeners, and may be called only once per binding.
 */
package com.obvolio.Crewhealth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obvolio.Crewhealth.R;

import fresh.lee.viewsflipper.ViewsFlipper;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Tab views are kept so unbind can detach their listeners.
   */
  private View phoneTabView;

  private View askTabView;

  private View peixunTabView;

  private View bookTabView;

  private View xunlianTabView;

  /**
   * Each lookup throws if the id is missing under source or the view has the wrong type, naming
   * the field or method in the message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.flipper = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'flipper'", ViewsFlipper.class);
    target.bottom_list = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottom_list'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.rvHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_list, "field 'rvHealthList'", RecyclerView.class);
    target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    target.tvDiver = Utils.findRequiredViewAsType(source, R.id.tv_diver, "field 'tvDiver'", TextView.class);
    phoneTabView = Utils.findRequiredView(source, R.id.home_phone_tab, "method 'onClick'");
    // The debouncing listener suppresses rapid repeat clicks before calling target.onClick.
    phoneTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    askTabView = Utils.findRequiredView(source, R.id.home_ask_tab, "method 'onClick'");
    askTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    peixunTabView = Utils.findRequiredView(source, R.id.home_peixun_tab, "method 'onClick'");
    peixunTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bookTabView = Utils.findRequiredView(source, R.id.home_book_tab, "method 'onClick'");
    bookTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    xunlianTabView = Utils.findRequiredView(source, R.id.home_xunlian_tab, "method 'onClick'");
    xunlianTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.bottom_list = null;
    target.lineChart = null;
    target.rvHealthList = null;
    target.rvSchool = null;
    target.tvDiver = null;

    // Removing listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    phoneTabView.setOnClickListener(null);
    phoneTabView = null;
    askTabView.setOnClickListener(null);
    askTabView = null;
    peixunTabView.setOnClickListener(null);
    peixunTabView = null;
    bookTabView.setOnClickListener(null);
    bookTabView = null;
    xunlianTabView.setOnClickListener(null);
    xunlianTabView = null;
  }
}
