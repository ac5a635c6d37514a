/*
 * ButterKnife binding for CenterFragment: the constructor sets target.webView to the FastWebView
 * with id mWebView, and unbind clears that field and the target, so a second unbind throws.
 */
package com.obvolio.Crewhealth.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolio.Crewhealth.R;
import com.ryan.github.view.FastWebView;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a FastWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'webView'", FastWebView.class);
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
