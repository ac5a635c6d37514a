/*
 * Binds WebView02Activity's view fields and its back button click from the activity's layout.
 * unbind clears them and the listener. The one-argument constructor looks views up under the
 * window's decor view.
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

public class WebView02Activity_ViewBinding implements Unbinder{
    private WebView02Activity target;

    private View backView;

    public WebView02Activity_ViewBinding(WebView02Activity target) {
        this(target, target.getWindow().getDecorView());
    }
    public WebView02Activity_ViewBinding(final WebView02Activity target, View source) {
        this.target = target;
        // Each lookup names the field in its description, so a view missing from the layout fails
        // with a message saying which one.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
        target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", RelativeLayout.class);
        target.fWebView = Utils.findRequiredViewAsType(source, R.id.fWebView, "field 'fWebView'", FastWebView.class);

        backView = Utils.findRequiredView(source, R.id.iv_common_back, "method 'back'");
        // The debouncing listener drops repeated rapid clicks, so a double tap calls back() once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back(view);
            }
        });
    }

    @Override
    public void unbind() {
        WebView02Activity target = this.target;
        // Nulling target makes a second unbind call fail here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.web_layout = null;
        target.fWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
