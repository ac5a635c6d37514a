/*
 * Builds a simple modal notice in code: a white vertical panel with the app name as its title and
 * a full-width confirm button. onCreate assembles the views. A click on the button runs the
 * listener set through setOnCertainButtonClickListener, if there is one, and then closes the
 * dialog. The listener is read at click time, so it may be set before or after the dialog is
 * shown.
 */
package com.obvolio.Crewhealth.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

/**
 * App notice with one confirm button; the caller sizes the window to the screen. It has no
 * layout resource, so it builds its views itself instead of extending BaseDialog.
 */
public class AppDialog extends Dialog {
    private OnCertainButtonClickListener mOnCertainButtonClickListener;

    public AppDialog(Context context) {
        super(context);
        // Only touches outside are ignored; the dialog stays cancelable, so the back key can still
        // close it without the listener running.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView below, which is why it comes straight after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // The same 24 dp serves as the panel padding and as the gap above the button.
        int padding = ScreenUtil.dpToPxInt(context, 24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(R.string.app_name);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackgroundColor(Color.parseColor("#2EB7A0"));
        // The button fills the panel's width and is 44 dp tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPxInt(context, 44));
        lp.topMargin = padding;
        root.addView(confirm, lp);
        // The listener is optional. The dialog is dismissed whether or not one is set.
        confirm.setOnClickListener(v -> {
            if (mOnCertainButtonClickListener != null) {
                mOnCertainButtonClickListener.onCertainButtonClick();
            }
            dismiss();
        });

        setContentView(root);
    }

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }

    public void setOnCertainButtonClickListener(OnCertainButtonClickListener l) {
        mOnCertainButtonClickListener = l;
    }
}
