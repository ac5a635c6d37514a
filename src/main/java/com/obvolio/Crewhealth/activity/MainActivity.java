/*
 * Runs the app's three-tab main screen and connects the current user to push, chat, HHDoctor login
 * and a background report service. setUp reads the user id first, because setAlias and
 * startReportService both use it. It then registers a JPush alias through mHandler, connects Rong
 * IM if a token is stored, builds the pager and asks the presenter for the latest version. The
 * presenter answers through getVersionSuccess or getVersionFailure; a newer version code opens an
 * update popup whose confirm action downloads the package. The static mCurrentPage tracks the
 * visible tab across onClick and initViewPager, and two back presses within two seconds leave the
 * screen.
 */
package com.obvolio.Crewhealth.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.listener.HHLoginListener;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.VersionBean;
import com.obvolio.Crewhealth.chat.ChatHelper;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.fragment.CenterFragment;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import com.obvolio.Crewhealth.fragment.MeFragment;
import com.obvolio.Crewhealth.inner.AppUpdateFunction;
import com.obvolio.Crewhealth.model.main.MainContract;
import com.obvolio.Crewhealth.model.main.MainPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.server.ReportService;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.DownloadUtils;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;
import com.obvolio.Crewhealth.wight.MyPopupWindow;
import com.obvolio.Crewhealth.wight.UnScrollViewPager;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseAct<MainContract.Presenter, MainContract.Model> implements MainContract.View{

    /**
     * Pager that holds the three tab fragments; onClick switches it without animation.
     */
    @BindView(R.id.viewPager)
    public UnScrollViewPager mViewPager;

    /**
     * Tab icons; onClick swaps only the first and third between their active and _un drawables,
     * and the middle icon is never changed.
     */
    @BindView(R.id.img_navigation_1)
    ImageView navigationOneImg;                         // 导航1
    @BindView(R.id.img_navigation_2)
    ImageView navigationTwoImg;                         // 导航2
    @BindView(R.id.img_navigation_3)
    ImageView navigationThreeImg;                       // 导航3

    /**
     * Anchor view that updateUi shows the update popup against.
     */
    @BindView(R.id.activityBase)
    ConstraintLayout activityBase;  // 版本更新

    /**
     * Copied from UserInfoManager in setUp and used both as the JPush alias and as the userId
     * extra for ReportService; LoginSPYS reads its own id from SPUtils instead.
     */
    private int userId;

    /**
     * Static, so every MainActivity instance shares it. initViewPager resets it to 0, and onClick
     * keeps it in step with the pager. It only ever holds 0 or 2, because the middle tab never
     * changes pages.
     */
    public static int mCurrentPage = 0;
    private FragmentStatePagerAdapter mAdapter;

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles the JPush alias result. Code 0 needs nothing, and code 6002 re-posts MSG_SET_ALIAS
     * with the same alias after 1000 * 60 ms. Any other code only records the code in a local
     * string.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    /**
     * Bound to the thread that creates the activity. MSG_SET_ALIAS carries the alias string in
     * msg.obj and passes it to JPush with mAliasCallback, so a retried result loops back here
     * until the callback stops re-posting.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("===", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i("====", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Confirm action of the update popup. A download URL with no ".apk" anywhere in it is rejected
     * with a toast. Otherwise a DownloadUtils is built with the URL, the app name and whether the
     * update is mandatory.
     */
    private AppUpdateFunction appUpdateFunction = new AppUpdateFunction() {
        @Override
        public void confirmFunction(VersionBean versionBean) {

            if(!versionBean.getDown_url().contains(".apk")){
                ToastUtils.showShort("不是有效的安装包");
            }else {
                new DownloadUtils(MainActivity.this, versionBean.getDown_url(), getString(R.string.app_name),versionBean.isMustUpdate());
            }
        }
    };

    @Override
    protected MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void setUp() {
        // Must run first, because setAlias and startReportService read this field.
        userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        setAlias();
        conRongCloud();
        initViewPager();
        getVersionNo();

        // 开启上报服务
        startReportService();
    }

    /**
     * Below Lollipop nothing is started. From O onward the service is launched with
     * startForegroundService, and earlier versions use startService; both pass userId as the
     * userId extra.
     */
    private void startReportService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, ReportService.class).putExtra("userId", userId));
            } else {
                startService(new Intent(this, ReportService.class).putExtra("userId", userId));
            }
        }
    }

    /**
     * 连接融云服务器
     */
    private void conRongCloud() {
        // Without a stored Rong IM token there is nothing to connect with, so the connection is
        // skipped.
        if (TextUtils.isEmpty(ConfigInfoManager.getInstance().getRYToken())) {
            return;
        }
        ChatHelper.getInstance().connectRongCloud(ConfigInfoManager.getInstance().getRYToken());
    }

    /**
     * 联网获取最新版本号
     */
    private void getVersionNo() {
        // Sends clientType 1, wrapped by ApiManager.getRequestData, to the presenter; the answer
        // comes back in getVersionSuccess or getVersionFailure.
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "1");
        mPresenter.getVersion(ApiManager.getRequestData(params));
    }

    private void initViewPager() {
        // Each getItem call builds a new fragment: positions 0, 1 and 2 give home, center and me.
        // The trailing fallback is unreachable while getCount returns 3.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return  HomeFragment.newInstance();
                }else if(position==1){
                    return CenterFragment.newInstance();
                }else if(position==2){
                    return MeFragment.newInstance();
                }
                return MeFragment.newInstance();
            }


            @Override
            public int getCount() {
                return 3;
            }
        };

        Log.i("展示页面",""+mCurrentPage);

        // Always starts on the first tab, discarding any page a previous instance left in the
        // static field.
        mCurrentPage=0;

        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate their
        // fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(mCurrentPage);
    }

    @OnClick({R.id.navigation_1, R.id.navigation_2, R.id.navigation_3})
    public void onClick(View view) {
        // Ignores a tap that Utils.isFastDoubleClick judges too close to the previous one.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.navigation_1:
                // Example: on the third tab (mCurrentPage 2), tapping the first tab moves the
                // pager to 0 and swaps both icons. Tapping it again while already on 0 only logs.
                if (mCurrentPage != 0) {
                    mViewPager.setCurrentItem(0, false);
                    mCurrentPage = 0;
                    navigationOneImg.setImageResource(R.drawable.home);
                    navigationThreeImg.setImageResource(R.drawable.me_un);
                }
                Log.i("展示页面navigation_1",""+mCurrentPage);
                break;
            case R.id.navigation_2:

                // The middle tab does not change pages. It only starts the HHDoctor login, so
                // mCurrentPage and the icons stay as they were.
                LoginSPYS();

                Log.i("展示页面navigation_2",""+mCurrentPage);
                break;
            case R.id.navigation_3:
                if (mCurrentPage != 2) {
                    mViewPager.setCurrentItem(2, false);
                    mCurrentPage = 2;
                    navigationOneImg.setImageResource(R.drawable.home_un);
                    navigationThreeImg.setImageResource(R.drawable.me);
                }
                Log.i("展示页面navigation_3",""+mCurrentPage);
                break;
        }


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * The alias is the decimal user id, so userId 42 gives "42". It goes through mHandler so that
     * the first attempt and any 60-second retry take the same path.
     */
    private void setAlias(){
        String alias = null;
        if(UserInfoManager.getInstance().getmUserInfoBean() != null){
            alias = "" + userId;
        }

        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void getVersionSuccess(VersionBean versionBean) {

        // A null bean is ignored, just as a failed request is in getVersionFailure.
        if (versionBean != null) {
            LogUtil.d("getversion====="+versionBean.toString());
            updateUi(versionBean);
        }
    }

    @Override
    public void getVersionFailure(CommonResult commonResult) {

    }

    private void updateUi(VersionBean versionBean) {
        int versionCode = ToolUtil.getLocalVersionCode(this);
        Log.i("船员版本更新", versionCode + " - " + versionBean.getVersionno());
        // Example: installed code 5 and server versionno 7 open the popup, while 7 and 7, or an
        // older server value, show nothing. getIsUpdate is handed to the popup as text.
        if (versionCode < versionBean.getVersionno()) {
            MyPopupWindow.showAppUpdate(this, activityBase,
                    versionBean.getIsUpdate() + "", appUpdateFunction, versionBean);
        }
    }

    /**
     * 双击退出函数
     */
    private long exitTime = 0;

    /**
     * Only a back key-down is handled here. Because exitTime starts at 0, the first press always
     * shows the toast and stamps the time. A second press within 2000 ms (say at 11500 after
     * 10000) disconnects Rong IM and finishes, while one at 12500 just shows the toast again.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                RongIMClient.getInstance().disconnect();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 以第三方 id 登录 HHDoctor
     */
    private void LoginSPYS() {
        // Reads its own id and phone from SPUtils, with 0 and empty as defaults; this local
        // shadows the userId field.
        int userId= SPUtils.getInstance().getInt("userId",0);
        String userPhone= SPUtils.getInstance().getString("phone","");

        LogUtil.d("LoginSPYS======userId="+userId+" userPhone= "+userPhone);

        // Whole seconds since the epoch, used both in the signature and as the time parameter.
        long userTime=DateUtils.getCurrentMillis()/1000;
        String PARTER_CODE="YOUR_PARTNER_TOKEN";

        // The id, the seconds and the partner code are joined as text with no separator. For
        // example, id 42 and time t give "42", then the digits of t, then the code; UtilMd5.md532
        // then hashes that string.
        String signSource=userId+""+userTime+""+PARTER_CODE;
        String secret = UtilMd5.md532(signSource);

        LogUtil.d("LoginSPYS======UtilMd5 time="+userTime);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", userId);                                                        //自有id
        hashMap.put("time", userTime);                          //时间
        hashMap.put("secret", secret);   //密钥
        hashMap.put("userPhone",userPhone);

        LogUtil.d("LoginSPYS======登录入参=uid="+userId+" time="+userTime+" userPhone="+userPhone);

        // The result arrives asynchronously: success is only logged, and an error message is shown
        // as a toast.
        HHDoctor.loginForThirdId(this, hashMap, new HHLoginListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("LoginSPYS======登录成功回调=uid="+userId+" time="+userTime+" userPhone="+userPhone);

            }

            @Override
            public void onError(String s) {
                Toast.makeText(MainActivity.this,s,Toast.LENGTH_SHORT).show();
                LogUtil.d("LoginSPYS======登录失败回调="+s);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        // Drops queued alias messages, including a pending 60-second retry, so the handler no
        // longer calls JPush once the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
