/*
 * Connects WebViewActivity's Butter Knife fields and its back click to the inflated layout. The
 * constructor looks up the three required views and routes iv_common_back clicks to back(); unbind
 * nulls those fields and detaches the listener.
 */
package com.obvolio.Crewhealth.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ryan.github.view.FastWebView;
import com.obvolio.Crewhealth.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", RelativeLayout.class);
    target.fWebView = Utils.findRequiredViewAsType(source, R.id.fWebView, "field 'fWebView'", FastWebView.class);
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat taps before calling
    // back().
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.web_layout = null;
    target.fWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
