/*
 * Shows a full-screen update prompt over an activity. It inflates the update layout into a
 * non-focusable PopupWindow, fills the text from the VersionBean and wires two buttons. Confirm
 * dismisses the window and then hands the same VersionBean to the AppUpdateFunction callback,
 * while cancel only dismisses; when isUpdate is "1" the cancel path is removed. Each call builds a
 * new window.
 */
package com.obvolio.Crewhealth.wight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.VersionBean;
import com.obvolio.Crewhealth.inner.AppUpdateFunction;

public class MyPopupWindow {


    /**
     * isUpdate must be non-null. "1" hides the cancel button and its divider view, so the only way
     * out is confirming the update. versionBean and appUpdateFunction must also be non-null.
     */
    public static void showAppUpdate(Activity activity, View parentView, String isUpdate, final AppUpdateFunction appUpdateFunction, final VersionBean versionBean) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPopup = LayoutInflater.from(activity).inflate(R.layout.view_pw_app_update, null);
        // MATCH_PARENT in both directions with a transparent background lets the layout cover the
        // whole parent; passing false keeps the window from taking focus, so key events stay with
        // the views beneath it.
        final PopupWindow window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(false);
        // Returning true reports every key event reaching parentView as handled, and this listener
        // is left in place after the popup closes.
        parentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        View divider = viewPopup.findViewById(R.id.view);
        Button ok = viewPopup.findViewById(R.id.btn_ok);
        Button cancel = viewPopup.findViewById(R.id.btn_cancel);
        TextView tv_desp = viewPopup.findViewById(R.id.txt_content);
        tv_desp.setText(versionBean.getDesciption());

        if (isUpdate.equals("1")) {
            cancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the callback runs, so confirmFunction sees the
                // popup already closed.
                window.dismiss();
                appUpdateFunction.confirmFunction(versionBean);

            }
        });
        if (!window.isShowing())
            window.showAtLocation(parentView, Gravity.CENTER, 0, 0);

    }

}
