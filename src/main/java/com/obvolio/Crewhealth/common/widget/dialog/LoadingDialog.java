/*
 * Shows a modal loading dialog with a rotating image and a message, managed through one shared
 * static Builder. Builder.show keeps at most one dialog referenced. It returns the one already
 * showing for the same Context, replaces it when the Context differs, and otherwise creates a new
 * one. The dialog inflates its layout and starts the rotation each time show runs. A cancel, or
 * Builder.dismiss, stops the animation, dismisses the dialog and drops the Builder's reference.
 */
package com.obvolio.Crewhealth.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.Utils;

public class LoadingDialog extends Dialog {


    Animation operatingAnim;
    private Builder builder;
    /**
     * Set in show(), so startAnimate works only after show() has run.
     */
    private ImageView iv_rotate;
    private Context mContext;

    /**
     * The Builder supplies txtMessage, which is read each time the dialog is shown.
     */
    public LoadingDialog(Context context, Builder builder) {
        super(context, R.style.common_loading_dialog);
        this.builder = builder;
        this.mContext = context;
    }

    /**
     * Starts the image rotation animation, falling back to the application context when none is given.
     */
    public void startAnimate(Context context) {
        // The animation is reloaded on every call, replacing operatingAnim.
        if (context == null) {
            operatingAnim = AnimationUtils.loadAnimation(Utils.getContext(), R.anim.load_rotate_anim);
        } else {
            operatingAnim = AnimationUtils.loadAnimation(context, R.anim.load_rotate_anim);
        }

        iv_rotate.startAnimation(operatingAnim);
    }

    /**
     * Stops the image rotation animation.
     */
    public void stopAnimate(){
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
    }


    @Override
    public void show() {

        // A dialog whose context Builder.dismiss has cleared closes instead of showing.
        if (getContext() == null || mContext == null) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        super.show();
        // The layout is inflated after super.show(), so each show replaces the content view and
        // finds iv_rotate again before the animation starts.
        getWindow().setGravity(Gravity.CENTER);
        //Inflate the content view
        setContentView(R.layout.common_loading_dialog_layout);
        iv_rotate = findViewById(R.id.iv_rotate);
        TextView tv_rotate = findViewById(R.id.tv_rotate);
        tv_rotate.setText(builder.txtMessage);
        startAnimate(mContext);
        WindowManager.LayoutParams params =getWindow().getAttributes();
        params.format = PixelFormat.TRANSPARENT;
        getWindow().setAttributes(params);
        // Touches outside do not close it; a back-press cancel goes through onCancelListener.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(onCancelListener);
    }

    @Override
    public void create() {
        super.create();
    }

    private DialogInterface.OnCancelListener onCancelListener = new OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling dismisses through the shared Builder so its reference is cleared;
            // getBuilder() also resets the message to the default.
            Builder.getBuilder().dismiss();
        }
    };

    public static class Builder {
        /**
         * Single shared instance, so its message applies to whichever dialog it shows next.
         */
        private static Builder builder;
        public String txtMessage;
        private LoadingDialog mLoadingDialog;

        /**
         * Returns the shared Builder instance with the default loading message.
         *
         * @return the instance of the Builder
         */
        public static Builder getBuilder() {
            if (builder == null) {
                builder = new Builder();
            }
            builder.setMessage("加载中");
            return builder;
        }

        public static Builder getBuilder(String message) {
            if (builder == null) {
                builder = new Builder();
            }
            builder.setMessage(message);
            return builder;
        }

        public Builder setMessage(String txtMessage) {
            this.txtMessage = txtMessage;
            return this;
        }


        public LoadingDialog show(Context context) {
            // Contexts are compared by reference; a dialog made for another Context is dismissed
            // and dropped.
            if (mLoadingDialog != null && mLoadingDialog.mContext != context) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoadingDialog = null;
            }
            // Repeated calls while the dialog is visible return it without showing it again.
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                return mLoadingDialog;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context, this);
                mLoadingDialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the field only if it still points to this dialog, so a newer
                        // dialog stored since then is kept.
                        if (dialog == mLoadingDialog) {
                            mLoadingDialog = null;
                        }
                    }
                });
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }


            return mLoadingDialog;
        }

        public void dismiss() {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // The rotation is stopped before the dialog closes.
                mLoadingDialog.stopAnimate();
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            } else if(mLoadingDialog != null){
                mLoadingDialog.mContext = null;
                mLoadingDialog = null;
            }
        }


    }
}
