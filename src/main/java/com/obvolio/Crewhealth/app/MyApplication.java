package com.obvolio.Crewhealth.app;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.obvolio.Crewhealth.activity.LoginActivity;
import com.obvolio.Crewhealth.chat.ChatHelper;
import com.obvolio.Crewhealth.db.utils.DaoManager;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up the libraries the app uses once per process and offers the way back to the login screen.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoManager.getInstance().init(this);
        x.Ext.init(this);
        ChatHelper.getInstance().init(this);
        JPushInterface.init(this);
    }

    /**
     * The path every lost session takes: forgets the signed-in user and what the login screen
     * stored, then opens LoginActivity as the only screen.
     */
    public void startLoginActivity() {
        UserInfoManager.getInstance().clearUserInfo();
        SPUtils sp = SPUtils.getInstance();
        sp.remove("token");
        sp.remove("userId");
        sp.remove("RYtoken");
        sp.remove("phone");
        sp.remove("is_captain");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
