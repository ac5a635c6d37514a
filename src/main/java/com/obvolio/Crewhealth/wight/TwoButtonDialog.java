/*
 * Shows a centered confirm dialog with a message, an optional title, an optional cancel button and
 * a confirm button. The constructors keep the strings, and initView applies them and decides which
 * views are visible. Cancel and confirm both dismiss, then call the listener if one is set. A tap
 * on the root view dismisses only while the outside flag is true. Its OnButtonClickListener also
 * serves SubmitTipsDialog.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener {
    private View rl_dialog;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_content;
    private TextView tv_title;

    private String mContent;
    private String mCancelStr;
    private String mSureStr;
    private String title;
    /**
     * Defaults to true; onClick reads it on each root-view tap, so setOutSideDissmiss takes effect
     * even after the dialog is shown.
     */
    private boolean mOutSideDissmiss = true;

    private OnButtonClickListener mListener;

    public TwoButtonDialog(Context context, String content, String cancelStr, String sureStr) {
        super(context, R.style.common_sheet_dialog_Style_center);
        mContent = content;
        mCancelStr = cancelStr;
        mSureStr = sureStr;
    }

    /**
     * Delegates to the four-argument constructor, then adds a title; without this constructor the
     * title stays null and its view is hidden.
     */
    public TwoButtonDialog(Context context, String content, String cancelStr, String sureStr, String title) {
        this(context, content, cancelStr, sureStr);
        this.title = title;
    }

    public void setOutSideDissmiss(boolean outSideDissmiss) {
        mOutSideDissmiss = outSideDissmiss;
    }

    @Override
    public void initView(View view) {
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), ViewGroup.LayoutParams.WRAP_CONTENT);
        rl_dialog = view.findViewById(R.id.rl_dialog);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_title = view.findViewById(R.id.tv_content_title);

        rl_dialog.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_content.setText(mContent);
        // Empty or null labels decide visibility: no cancel label gives a single-button dialog,
        // and no title gives no title row.
        tv_cancel.setVisibility(TextUtils.isEmpty(mCancelStr) ? View.GONE : View.VISIBLE);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        tv_cancel.setText(mCancelStr);
        tv_sure.setText(mSureStr);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog:
                if (mOutSideDissmiss) {
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                break;
            case R.id.tv_sure:
                // The dialog closes first and the listener is called afterwards.
                dismiss();
                if (mListener != null) {
                    mListener.onSureClick();
                }
                break;
            default:
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onSureClick();

        void onCancelClick();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_two_button;
    }
}
