/*
 * Requests the current ship health code and renders it. qrcodeSuccess fills in the ship name and
 * status text and passes img_code to showCode. showCode tries three renderings in order: a URL
 * loaded by Glide, base64 bytes decoded into a bitmap, and, when neither applies, a QR code drawn
 * from the text with ZXing.
 */
package com.obvolio.Crewhealth.activity.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.ShipHealthCodeBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.model.me.shc.ShipHealthCodeContract;
import com.obvolio.Crewhealth.model.me.shc.ShipHealthCodePresenter;
import com.obvolio.Crewhealth.network.ApiManager;

import java.util.HashMap;

/**
 * 船只健康码: shows the ship name, the code image and the status value of the current voyage.
 * img_code is shown as a picture when it is a URL or base64 image data; any other text is drawn as
 * a QR code here.
 */
public class ShipHealthCodeActivity extends BaseAct<ShipHealthCodeContract.Presenter, ShipHealthCodeContract.Model> implements
        ShipHealthCodeContract.View {

    /**
     * Requested QR width and height in pixels; encodeQrCode reads the matrix dimensions back
     * instead of assuming them.
     */
    private static final int QR_SIZE = 600;

    private TextView tv_ship_name;
    private ImageView iv_code;
    private TextView tv_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_health_code;
    }

    @Override
    protected ShipHealthCodeContract.Presenter createPresenter() {
        return new ShipHealthCodePresenter();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("船只健康码");
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ship_name = findViewById(R.id.tv_ship_name);
        iv_code = findViewById(R.id.iv_code);
        tv_status = findViewById(R.id.tv_status);
        // The presenter calls back nothing when data is empty, so the screen shows its empty state
        // until a code arrives.
        mPresenter.qrcode(ApiManager.getRequestData(new HashMap<>()));
    }

    @Override
    public void qrcodeSuccess(ShipHealthCodeBean shipHealthCodeBean) {
        // A null bean leaves the name, status and image untouched.
        if (shipHealthCodeBean == null) {
            return;
        }
        tv_ship_name.setText(shipHealthCodeBean.getDept_name());
        tv_status.setText("状态：" + shipHealthCodeBean.getData());
        showCode(shipHealthCodeBean.getImg_code());
    }

    @Override
    public void qrcodeFailure() {
        tv_status.setText("获取船只健康码失败");
    }

    private void showCode(String code) {
        // An empty code leaves iv_code as it was, even though the name and status have already
        // been set.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            Glide.with(this).load(code).into(iv_code);
            return;
        }
        Bitmap bitmap = decodeBase64(code);
        // Null means the text was not decodable image data, so the same text is encoded as a QR
        // code instead.
        if (bitmap == null) {
            bitmap = encodeQrCode(code);
        }
        if (bitmap != null) {
            iv_code.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns null when the text is not base64 image data ("data:image/...;base64," prefix allowed).
     */
    private Bitmap decodeBase64(String code) {
        // For "data:image/png;base64,AAAA", everything up to and including the first comma is
        // dropped, leaving "AAAA".
        String data = code.startsWith("data:") ? code.substring(code.indexOf(',') + 1) : code;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Invalid base64 throws and is turned into null below; valid base64 that is not an
            // image makes decodeByteArray return null, which also sends showCode to the QR path.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Bitmap encodeQrCode(String text) {
        try {
            // encode may throw WriterException, for example when the text is too long for a QR
            // code; the caller then shows nothing new.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: in a 600-wide matrix, module (x=2, y=1) lands
                    // at index 602; set modules become black and the rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
