/*
 * Shows a centered dialog with a confirm and a close button whose labels come from the
 * constructor. Both buttons dismiss the dialog; only the confirm button then notifies the listener
 * set with setOnButtonClickListener, and only if one is set.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

public class SummaryDialog extends BaseDialog implements View.OnClickListener {

    private OnButtonClickListener mListener;
    private TextView dolTv03;
    private TextView dsTv01;
    private TextView dsTv02;
    Context mContext;
    String confirmText;
    String closeText;


    public SummaryDialog(Context context, String confirmText, String closeText) {
        super(context, R.style.common_sheet_dialog_Style_center);
        this.mContext = context;
        this.confirmText = confirmText;
        this.closeText = closeText;
    }

    @Override
    public void initView(View view) {
        // Fixes the width at 281 dp converted to pixels; the height follows the content.
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), ViewGroup.LayoutParams.WRAP_CONTENT);
        dsTv01 = view.findViewById(R.id.dsTv01);
        dsTv02 = view.findViewById(R.id.dsTv02);
        dsTv01.setText(confirmText);
        dsTv02.setText(closeText);
        dsTv01.setOnClickListener(this);
        dsTv02.setOnClickListener(this);

    }


    /**
     * Callback for the confirm button only; closing with the other button reports nothing.
     */
    public interface OnButtonClickListener {
        void onDetermineClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dsTv02:
                dismiss();
                break;
            case R.id.dsTv01:
                // The dialog is dismissed before the callback runs, so onDetermineClick is called
                // with the dialog already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onDetermineClick();
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_summary;
    }
}
