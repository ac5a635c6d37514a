/*
 * Asks for one line of text in a centered dialog with a close icon and a save button, and hands
 * the trimmed text to the listener. The close icon always dismisses, then calls onCancelClick if a
 * listener is set. Save needs a listener set through setOnButtonClickListener: without one, a tap
 * does nothing and the dialog stays open.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.ScreenUtil;

public class ToEditDialog extends BaseDialog implements View.OnClickListener {

    private ImageView dteIvGb;
    private EditText dteEt01;
    private TextView dteTvBc;
    Context mContext;

    private OnButtonClickListener mListener;


    public ToEditDialog(Context mContext) {
        super(mContext, R.style.common_sheet_dialog_Style_center);
        this.mContext = mContext;
    }

    @Override
    public void initView(View view) {
        // Width fixed at 281 dp in pixels, height wraps the content.
        getWindow().setLayout((int) ScreenUtil.dpToPx(getContext(), 281), ViewGroup.LayoutParams.WRAP_CONTENT);
        dteIvGb = view.findViewById(R.id.dteIvGb);
        dteEt01 = view.findViewById(R.id.dteEt01);
        dteTvBc = view.findViewById(R.id.dteTvBc);
        dteIvGb.setOnClickListener(this);
        dteTvBc.setOnClickListener(this);
    }


    public interface OnButtonClickListener {
        void onSureClick(String name);

        void onCancelClick();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dteIvGb:
                dismiss();
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                break;
            case R.id.dteTvBc:
                // Trimming means input of only spaces counts as empty: "  " becomes "" and is
                // refused.
                String name = dteEt01.getText().toString().trim();
                if (mListener != null) {
                    // Empty input shows a short toast and returns before dismissing, so the user
                    // can keep typing.
                    if (name.equals("")) {
                        ToastUtils.showShort("请编辑服务簿号码!");
                        return;
                    }
                    dismiss();
                    mListener.onSureClick(name);
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_to_edit;
    }
}
