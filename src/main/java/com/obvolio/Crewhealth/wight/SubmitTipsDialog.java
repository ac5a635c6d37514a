/*
 * Shows a centered confirm prompt with a title, a message and yes/no buttons, and reports the
 * choice through the listener interface declared in TwoButtonDialog. Call setOnButtonClickListener
 * before the user taps: with no listener both buttons do nothing.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;

public class SubmitTipsDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView yesView;
    private TextView noView;

    private String title;
    private String content;

    private TwoButtonDialog.OnButtonClickListener mListener;

    public SubmitTipsDialog(Context context, String title, String content) {
        super(context, R.style.common_sheet_dialog_Style_center);

        this.title = title;
        this.content = content;

    }


    @Override
    public void initView(View view) {
        // Stretches the window to the full screen width while the height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = view.findViewById(R.id.submit_title);
        contentView = view.findViewById(R.id.submit_content);

        yesView = view.findViewById(R.id.submit_yes);
        noView = view.findViewById(R.id.submit_no);

        // An empty or null title or content leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes does not close the dialog itself; closing is left to the listener's
                // onSureClick.
                if (null == mListener) {
                    return;
                }

                mListener.onSureClick();
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == mListener) {
                    return;
                }

                // The dialog is cancelled before the listener runs, so onCancelClick is called
                // with the dialog already closing.
                cancel();

                mListener.onCancelClick();
            }
        });

    }


    public void setOnButtonClickListener(TwoButtonDialog.OnButtonClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_submit_tips;
    }
}
