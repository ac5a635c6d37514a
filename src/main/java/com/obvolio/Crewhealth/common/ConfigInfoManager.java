/*
 * Keeps session values in one shared in-memory object: the RY token and user id, a phone number, a
 * role, a request token and an OSS root URL. The request token is generated on first demand and
 * then reused. The OSS URL falls back to a stored preference when the in-memory field is empty.
 */
package com.obvolio.Crewhealth.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ConfigInfoManager {
    public static String CHAT_SERVER_IP = "chat_server_ip";
    private String oss_root_url;
    private String user_role;
    /**
     * Double-checked locking creates the instance once; later calls return it without taking the
     * lock.
     */
    public static ConfigInfoManager getInstance() {
        if (instance == null) {
            synchronized (ConfigInfoManager.class) {
                if (instance == null) {
                    instance = new ConfigInfoManager();
                }
            }
        }
        return instance;
    }
    private static ConfigInfoManager instance;
    private static final SecureRandom RANDOM = new SecureRandom();
    private String RYToken;
    private String RYUserId;
    private String token;


    private String mPhone;


    /**
     * Codes 0, 1 and 2 each map to their own label; any other value, such as -1 or 7, falls to the
     * default label.
     */
    public String getStatusTxt(int status){
        String res = "";
        switch (status){
            case 0:
                res = "待确认";
                break;
            case 1:
                res = "已确认";
                break;
            case 2:
                res = "已取消";
                break;
            default:
                res = "已结束";

        }

        return res;
    }


    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }




    public String getRYUserId() {
        return RYUserId;
    }

    public void setRYUserId(String RYUserId) {
        this.RYUserId = RYUserId;
    }

    public String getRYToken() {
        return RYToken;
    }

    public void setRYToken(String RYToken) {
        this.RYToken = RYToken;
    }

    /**
     * A null or empty token triggers createToken, which stores its result, so later calls return
     * that same token until setToken replaces it.
     */
    public String getToken() {
        if (!TextUtils.isEmpty(token)){
            return token;
        }

        return createToken();
    }

    public String createToken(){
        // The seed is a random number from 0 to 2^256 - 1 printed in hex without leading zeros, so
        // it has at most 64 digits; the output of UtilMd5.string2MD5 on it becomes the stored
        // token.
        String seed = new BigInteger(256, RANDOM).toString(16);
        String tk = UtilMd5.string2MD5(seed);

        setToken(tk);
        return tk;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOss_root_url() {
        // While the field is empty, the preference is read on every call and never copied into the
        // field; a missing key gives an empty string.
        if(TextUtils.isEmpty(oss_root_url)){
            return SPUtils.getInstance().getString("oss_root_url","");
        }
        return oss_root_url;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
