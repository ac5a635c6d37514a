/*
 * Abstract base activity that fixes one setup order for every screen and provides shared helpers.
 * onCreate applies an Android 8.0 orientation workaround before super, then sets the layout from
 * getLayoutId, binds views, styles the status bar, creates and attaches the presenter, and finally
 * runs the setUp hooks. onDestroy detaches the presenter, unbinds views and dismisses the loading
 * dialog. Other helpers swap fragments inside the container given by getReplaceId, request
 * permission groups, record Umeng page visits, hide the keyboard, play asset sounds and place
 * phone calls after a permission check.
 */
package com.obvolio.Crewhealth.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.widget.dialog.LoadingDialog;
import com.obvolio.Crewhealth.permission.MPermission;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;
import com.obvolio.Crewhealth.utils.ReflectionUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*============================================================
    - Android框架封装
 <br>============================================================*/
public abstract class BaseAct<P extends BasePresenter, M extends BaseModel> extends RxAppCompatActivity implements BaseView {

    /**
     * presenter
     **/
    protected P mPresenter;

    /**
     * model
     **/
    private M mModel;

    /**
     * butterknife
     **/
    protected Unbinder mUnbinder;

    /**
     * Set to this in onCreate; it stays null if isResetApp ends creation early, and
     * isDestroyContext then reports the context as destroyed.
     */
    protected Context mContext;
    /**
     * 进入直播所需要的权限
     */
    protected static final String[] LIVE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK,

    };

    /**
     * 直播所需要的权限返回码
     **/
    protected static final int LIVE_PERMISSION_REQUEST_CODE = 1001;

    /**
     * 登录所需要的权限
     */
    protected static final String[] LOGIN_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION

    };

    /**
     * 登录所需要的权限返回码
     **/
    protected static final int LOGIN_PERMISSION_REQUEST_CODE = 1000;


    /**
     * 直播录音所需要的权限
     */
    protected static final String[] LIVE_AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
    };
    public static boolean showLoading = false;

    protected void requestLivePermission() {
        MPermission.with(this)
                .addRequestCode(LIVE_PERMISSION_REQUEST_CODE)
                .permissions(LIVE_PERMISSIONS)
                .request();
    }

    protected void requestLoginPermission() {
        MPermission.with(this)
                .addRequestCode(LOGIN_PERMISSION_REQUEST_CODE)
                .permissions(LOGIN_PERMISSIONS)
                .request();
    }

    /**
     * Uses the login code 1000, so results for this audio request and for the login request arrive
     * with the same code.
     */
    protected void requestLiveAudioPermission() {
        MPermission.with(this)
                .addRequestCode(LOGIN_PERMISSION_REQUEST_CODE)
                .permissions(LIVE_AUDIO_PERMISSIONS)
                .request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
         * Android 8.0 上透明或浮动窗口的Activity请求屏幕朝向会崩溃，
         * 在super前将其orientation重置为未指定
         */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // When a subclass returns true, creation ends right after super: no layout and no view
        // binding, and mContext, fragmentManager and mPresenter stay null, so neither the fragment
        // helpers nor presenter calls may run.
        if (isResetApp(savedInstanceState))
            return;
        //清除图片缓存
        DisplayImageUtil.clearMemory(this);
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the views created by setContentView, so it must come after that call.
        mUnbinder = ButterKnife.bind(this);
        // The fragment helpers below all use this field, so they work only after onCreate has
        // reached this line.
        fragmentManager = getSupportFragmentManager();
        initImmersionBar();
        // A subclass may return null to run without a presenter; mModel is passed as it is, since
        // nothing in this class assigns it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this, mModel);
        }
        // The abstract no-argument setUp runs first, then the Bundle overload, which does nothing
        // unless a subclass overrides it.
        setUp();
        setUp(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invokeFragmentManagerNoteStateNotSaved();
        // The presenter is detached and the field cleared, so any code reading mPresenter after
        // destruction sees null.
        if (null != mPresenter) {
            mPresenter.detach();
            mPresenter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Uses the same builder as showLoadingDialog, but unlike dismissDialog it does not check
        // isFinishing first.
        LoadingDialog.Builder.getBuilder().dismiss();
    }

    /**
     * 反射调用FragmentManager的noteStateNotSaved
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        ReflectionUtil.invokeMethod(getSupportFragmentManager(), "noteStateNotSaved", null);
    }


    @Override
    public void showLoadingDialog() {
        Log.v("loader","showLoadingDialog");
        // Skipped once the activity is finishing or its context is restricted; dismissDialog uses
        // the same guard.
        if (!isFinishing() && !isRestricted()) {
            LoadingDialog.Builder.getBuilder().show(this);
        }
    }

    public void showToastMessage(String msg){
        if(!isFinishing()){
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void dismissDialog() {
        Log.v("loader","dismiDialog"+isFinishing()+"======"+isRestricted());
        if (!isFinishing() && !isRestricted()) {
            LoadingDialog.Builder.getBuilder().dismiss();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSaving() {
        Toast.makeText(this,getString(R.string.save_to_native),Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void setUp();

    /**
     * 是否需要重启app
     */
    protected boolean isResetApp(Bundle savedInstanceState) {
        return false;
    }
    protected void setUp(Bundle savedInstanceState){
    }

    private FragmentManager fragmentManager = null;

    /**
     * 添加Fragment
     */
    public void addFragmentToTop(BaseFmt baseFmt) {
        // popBackStack(null, POP_BACK_STACK_INCLUSIVE) asks to clear the whole back stack, but the
        // pop is queued rather than done at once, so the count the loop reads does not drop: with
        // 3 entries, 3 clear requests are queued and then the replace follows.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                try {
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        replaceFmt(baseFmt);
    }

    public void replaceFmt(BaseFmt baseFmt){
        // Classes are compared by name, so a fragment of the same class as the one on screen is
        // dropped even when its arguments differ: with A showing, passing a new A does nothing.
        if(getCurrentFmt()!=null&&getCurrentFmt().getClass().toString().equals(baseFmt.getClass().toString())){
            return;
        }
        try {
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may
            // be lost if the activity is recreated; any other exception, such as the one for a
            // zero container id, is printed and ignored.
            fragmentManager.beginTransaction().replace(getReplaceId(), baseFmt).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void replaceFmtWithBackStack(BaseFmt baseFmt){
        // Unlike replaceFmt, this has no same-class check and no catch, and a back press brings
        // the replaced fragment back.
        fragmentManager.beginTransaction().replace(getReplaceId(), baseFmt).addToBackStack(null).commitAllowingStateLoss();
    }
    /**
     * 获取当前显示的Fragment
     */
    public BaseFmt getCurrentFmt() {
        // The cast throws ClassCastException if the container holds a fragment that is not a
        // BaseFmt; an empty container gives null.
        return (BaseFmt) fragmentManager.findFragmentById(getReplaceId());
    }

    /**
     * The default of 0 names no container; a subclass that uses the fragment helpers must return
     * its container view id, because replace throws for a zero id.
     */
    public int getReplaceId() {
        return 0;
    }

    @Override
    public <T> void doSync(T o) {

    }

    @Override
    public void setContentView(View layoutResID) {
        super.setContentView(layoutResID);

    }

    public void initImmersionBar() {
        // Dark status bar icons on a white bar, with fitsSystemWindows so content starts below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng pages are keyed by the runtime class name, so each subclass is tracked as its own
        // page, and onResume starts the same page name that onPause ends.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
    //屏幕上触摸事件,软键盘自动收缩
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so a press on such an
        // area hides the keyboard; the event still goes on to super.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * 收起软件盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public static int getInternalDimensionSize(final Resources res, final String key) {
        int result = 0;
        // getIdentifier returns 0 for an unknown name, so the method returns 0 in that case; a key
        // such as status_bar_height reads the framework's own dimension.
        final int resourceResId = res.getIdentifier(key, "dimen", "android");
        if (resourceResId > 0) {
            result = res.getDimensionPixelSize(resourceResId);
        }
        return result;
    }
    public void play(MediaPlayer mMediaPlayer, String tone) {
        if (mMediaPlayer == null || tone == null) {
            return;
        }

        try {
            // tone is a path inside the app's assets; openFd throws an IOException for a missing
            // or compressed asset, which is printed, and no sound plays.
            AssetFileDescriptor afd = getAssets().openFd(tone);
            try {
                // setDataSource is only valid on an idle player, so the player is always reset
                // first.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor may be closed as soon as setDataSource returns, and the finally
                // block closes it even when reset or setDataSource throws.
                afd.close();
            }
            mMediaPlayer.prepare();

            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 将屏幕朝向重置为未指定
     *
     * @return 是否成功
     */
    private boolean fixOrientation() {
        try {
            // Reads the private mActivityInfo field of Activity; any failure, such as a missing
            // field or blocked access, is printed and returns false, leaving the declared
            // orientation unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Takes the internal Window styleable array, resolves it against this activity's theme
            // and calls the hidden static ActivityInfo.isTranslucentOrFloating, which is why the
            // receiver is null; any reflection failure leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same test as in onCreate, repeated through reflection on every request; when it holds,
        // the request is dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 8.0 上透明或浮动窗口请求朝向会崩溃，直接忽略
        } else super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 判断当前Activity的context对象是否为空
     *
     * @return true 为空，false 不为空
     */
    public boolean isDestroyContext() {
        return mContext == null || (mContext instanceof Activity && ((Activity) mContext).isDestroyed());
    }

    public boolean checkOrRequestPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted; otherwise it starts a request
        // and returns false, and the answer arrives later in onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        boolean isGranted=true;
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            isGranted = false;
        }
      return   isGranted;
    }

    public static final int REQUEST_CALL_PERMISSION =10111;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // An empty permissions array, as when the request is interrupted, counts as a
                // pass: call() then checks again and asks again if the permission is still
                // missing. After a grant, the fixed number here is dialled, not the one first
                // passed to call.
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call("tel:" + "4000000000");
                } else {
                    // Permission Denied
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }
    public void call(String phone) {
        if(checkOrRequestPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)){
            // phone must already be a tel: URI string; ACTION_CALL dials without asking the user
            // to confirm.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
        }

    }
}
