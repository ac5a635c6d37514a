/*
 * Shows one image in a dialog that closes on back press, an outside touch or a tap on the image.
 * Set the path with setImgUrl before initView runs, because initView reads imgUrl once to load the
 * picture.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;

public class ShowPhotoDialog extends BaseDialog{

    private ImageView ivPhoto;
    private String imgUrl;

    private Context mContext;

    public ShowPhotoDialog(Context context) {
        super(context);
        this.mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void initView(View view) {
        ivPhoto = view.findViewById(R.id.iv_photo);

        // Loads imgUrl into the view through the project's image helper; a later setImgUrl does
        // not reload it.
        DisplayImageUtil.setLocalImage(mContext, imgUrl, ivPhoto, 0);

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_show_photo;
    }
}
