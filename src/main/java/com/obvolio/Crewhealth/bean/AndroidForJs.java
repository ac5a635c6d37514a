/*
 * Lets page script in a WebView ask the app to open the phone dialer. The page passes a JSON
 * string, and its "phoneNum" value becomes a tel: URI. The Context given to the constructor is
 * kept and reused to start the dial screen on every call.
 */
package com.obvolio.Crewhealth.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obvolio.Crewhealth.common.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidForJs {
    private Context mContext;
    public AndroidForJs(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void phoneCall(String jsonStr ){
//        jsonStr：拨打电话
        LogUtil.e("TAG===js返回："+jsonStr);
        // A null or empty string returns here, before any parsing is tried.
        if(TextUtils.isEmpty(jsonStr)) return;
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            // getString throws JSONException when the key is missing, which the catch below
            // prints. For example {"phoneNum":"12345"} opens the dialer with tel:12345 filled in.
            String phoneNum=jsonObject.getString("phoneNum");
            if(!TextUtils.isEmpty(phoneNum)){
                // ACTION_DIAL only shows the number in the dialer; the user still has to place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                mContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
