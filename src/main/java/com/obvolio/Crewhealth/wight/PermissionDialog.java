/*
 * A non-cancelable dialog that lists permission groups and asks the user to accept or leave.
 * initView fills the list from three parallel resource arrays, tints each icon with a colour
 * filter built from one app colour, caps the list height at half the screen after layout, and
 * makes two ranges of the notice text open web pages. Confirm notifies an optional listener and
 * then dismisses, while exit ends the process. The context must be an Activity, since it is cast
 * to one to read the display size.
 */
package com.obvolio.Crewhealth.wight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.utils.Constant;

public class PermissionDialog extends BaseDialog {
    private Context mContext;

    private ScrollView mListScroll;
    private LinearLayout mListLayout;
    private TextView mConfirmBtn;
    private TextView mExitBtn;
    private TextView mAgreement;
    private OnCertainButtonClickListener mOnCertainButtonClickListener;


    public PermissionDialog(Context context) {
        super(context);

        // With both cancel paths off, back presses and outside taps do nothing, so the only ways
        // out are the confirm and exit buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;

    }


    @Override
    public void initView(View view) {
        // Order matters: initDatas and initEvents use the views that initViews looks up.
        initViews();
        initDatas();
        initEvents();

    }

    private void initViews() {
        mListScroll = findViewById(R.id.permission_dialog_list_scroll);
        mListLayout = findViewById(R.id.layout_list);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mExitBtn = findViewById(R.id.dialog_confirm_btn1);
        mAgreement = findViewById(R.id.tv_agreenemt);
        mAgreement.setText(getClickableSpan());
        mAgreement.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kills the app's own process rather than just closing the dialog.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

    }

    private void initDatas() {
        //color　需要转换的c color值
        int color = ContextCompat.getColor(mContext, R.color.meary_color);
        // Splits the ARGB int into channels; for 0xFF3366CC this gives red 51, green 102 and blue
        // 204.
        int blue = color & 0xff;//Blue
        int green = (color & 0xff00) >> 8; //Green
        int red = (color & 0xff0000) >> 16; //Red
        // Identity matrix plus an offset column: each output channel is the source channel plus
        // that colour's component, and alpha gains 1, so the icons shift toward the app colour
        // rather than being replaced by it.
        float[] colorMatrix = new float[]{
                1, 0, 0, 0, red,
                0, 1, 0, 0, green,
                0, 0, 1, 0, blue,
                0, 0, 0, 1, 1};
        //设置颜色
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        // The integer array only supplies the count; the TypedArray below resolves the actual
        // drawable ids. The title and info arrays must have at least as many entries as the icon
        // array, or the loop throws.
        int[] icon = mContext.getResources().getIntArray(R.array.permission_icon);
        String[] mPermissionGroupTitle = mContext.getResources().getStringArray(R.array.permission_title);
        String[] mPermissionGroupInfo = mContext.getResources().getStringArray(R.array.permission_info);
        TypedArray iconArray = mContext.getResources().obtainTypedArray(R.array.permission_icon);
        for (int i = 0; i < icon.length; i++) {
            String title = mPermissionGroupTitle[i];
            String info = mPermissionGroupInfo[i];
            View itemView = View.inflate(mContext, R.layout.permission_list_item, null);
            ((ImageView) itemView.findViewById(R.id.item_img)).setImageResource(iconArray.getResourceId(i, 0));
            ((ImageView) itemView.findViewById(R.id.item_img)).setColorFilter(colorFilter);
            ((TextView) itemView.findViewById(R.id.item_title)).setText(title);
            ((TextView) itemView.findViewById(R.id.item_info)).setText(info);
            mListLayout.addView(itemView);
        }
        // Releases the TypedArray once all ids are read; it must not be used after this.
        iconArray.recycle();

        final DisplayMetrics display = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);
        final int screenHeight = display.heightPixels;//屏幕高
        // Width is the screen width minus the dialog margin on each side, e.g. 1080 px with a 40
        // px margin gives 1000 px.
        mListScroll.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Posting defers the check until the list has been laid out, so getMeasuredHeight reflects
        // its content. A list taller than half of a 2000 px screen is fixed at 1000 px and
        // scrolls, while a shorter one keeps WRAP_CONTENT.
        mListScroll.post(new Runnable() {
            @Override
            public void run() {
                if (mListScroll.getMeasuredHeight() > screenHeight / 2) {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, screenHeight / 2));
                } else {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });

    }

    private void initEvents() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; dismiss runs whether or not one was set.
                if (mOnCertainButtonClickListener != null) {
                    mOnCertainButtonClickListener.onCertainButtonClick();
                }
                dismiss();
            }
        });

    }

    private SpannableString getClickableSpan() {
        String msg = mContext.getString(R.string.permission_msg) + mContext.getString(R.string.pricavy_agreement) + "和" + mContext.getString(R.string.pricavy_agreement1) + mContext.getString(R.string.permission_msgg);
        SpannableString spanableInfo = new SpannableString(msg);
        // The spans use fixed character offsets, so they are applied only when the text is longer
        // than 75 characters and both ranges, which end at 71, fit inside it; a shorter text stays
        // plain.
        if (msg.length() > 75) {

            // Characters 44 to 57 open the Agreement_url_Yh page; the end offset 58 is exclusive.
            spanableInfo.setSpan(new ClickableColorSpan(0) {
                @Override
                public void onClick(View widget) {
                    String url = Constant.Agreement_url_Yh;
                    String title = mContext.getString(com.obvolio.Crewhealth.R.string.private_provacy1);
                    WebViewActivity.toWebViewActivity(url, mContext, title);
                }
            }, 44, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Likewise, characters 59 to 70 open the Agreement_url_Ys page.
            spanableInfo.setSpan(new ClickableColorSpan(1) {

                @Override
                public void onClick(View widget) {
                    String url = Constant.Agreement_url_Ys;
                    String title = mContext.getString(com.obvolio.Crewhealth.R.string.private_provacy);
                    WebViewActivity.toWebViewActivity(url, mContext, title);
                }
            }, 59, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }
        return spanableInfo;
    }

    /**
     * Gives both agreement links the app colour with no underline; type values other than 0 and 1
     * keep the default link style.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type = 0;

        public ClickableColorSpan(int tye) {
            type = tye;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.setColor(mContext.getResources().getColor(R.color.meary_color));
                ds.setUnderlineText(false);    //去掉下划线
            }
            if (type == 1) {


                ds.setColor(mContext.getResources().getColor(R.color.meary_color));
                ds.setUnderlineText(false);    //去掉下划线

            }


        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.permission_dialog_layout;
    }

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }

    public void setOnCertainButtonClickListener(OnCertainButtonClickListener l) {
        mOnCertainButtonClickListener = l;
    }
}
