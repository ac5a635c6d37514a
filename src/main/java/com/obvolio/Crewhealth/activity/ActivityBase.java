/*
 * Base activity that sets up the shared screen chrome: onCreate injects views and click handlers,
 * then sets up the toolbar, back arrow, title and status bar from the hasToolBar, hasBack,
 * isWhiteToolbar and statusBarTrans flags, so a subclass must set those flags before onCreate
 * runs. Helper methods for toasts, a loading dialog, a search box, toolbar visibility and fragment
 * animations all work on the same fields. Analytics end each page on pause under the toolbar
 * title. EventBus unregistration on destroy happens only when getEventBusEnable is overridden to
 * return true.
 */
package com.obvolio.Crewhealth.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import io.rong.eventbus.EventBus;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActivityBase extends AppCompatActivity {

    /**
     * Reused by showDG, and reset to null by closeDG once dismissed.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private Toast toast;
    @ViewInject(R.id.include_share)
    public ImageView include_share;
    @ViewInject(R.id.include_three)
    public ImageView include_three;
    /**
     * Not injected by this class; every use checks for null, so screens without a toolbar still
     * work.
     */
    public Toolbar toolbar;
    /**
     * These flags are read once in onCreate, so they must be set in field initializers or before
     * super.onCreate to change the chrome.
     */
    public boolean hasBack = true;
    public boolean hasToolBar = true;
    public boolean isWhiteToolbar = true;

    public Context context;

    public String tagCustomTheme;
    public String tagRectBG;
    public String tagTextColorTheme;
    public int defaultBtnColor;
    public FragmentManager manager;
    public FragmentTransaction fragmentTransaction;
    protected void onCreate(Bundle savedInstanceState) {
        tagCustomTheme = getString(R.string.tagRoundCorner);
        tagRectBG = getString(R.string.tagRectBG);
        tagTextColorTheme = getString(R.string.tagTextColorTheme);
        defaultBtnColor = Color.parseColor("#FF502A");

        super.onCreate(savedInstanceState);
        // Injects the @ViewInject fields and binds @Event methods such as toolbar_back, and sets
        // the layout for classes annotated with @ContentView; toolbar_title and toolbar_back below
        // are null until this runs.
        x.view().inject(this);
        if (toolbar_title != null)
            toolbar_title.setTextColor(Color.parseColor("#333333"));
        context = this;
        // Screens without a toolbar get a placeholder view the height of the status bar from
        // initStateBar instead.
        if (hasToolBar)
            initToolbar();
        else
            initStateBar();//改变状态栏的颜色

        //状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //黑色
            if (isWhiteToolbar)
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            //透明
            if (statusBarTrans)
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Layouts without app_bar_layout make findViewById return null, and the resulting
            // exception is swallowed.
            try {
                findViewById(R.id.app_bar_layout).setOutlineProvider(ViewOutlineProvider.BACKGROUND);//UI 判断5.0 去除阴影
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 a black placeholder view is laid over the status bar instead, only for white
            // toolbar screens that are not transparent.
            if (!statusBarTrans)
                if (isWhiteToolbar)
                    addStateBarForWhite();
        }

        if (hasBack)
            initToolbarWithBack();//显示返回键

        if (toolbar != null)
            toolbar.setContentInsetsAbsolute(0, 0);//首页绿色状态栏的左侧边距问题
        showToolbarLine(true);//显示Toolbar的灰色的分割线
        // A missing "title" extra passes null to setText, which clears the title.
        try {
            setToolbar_title(getIntent().getStringExtra("title"));//设置Toolbar的标题
        } catch (Exception e) {
        }
    }


    /**
     * Transparent status bar mode, read by onCreate and initStateBar.
     */
    public boolean statusBarTrans = false;
    /**
     * Placeholder view and its pixel height, set by initStateBar; addStateBarForWhite also
     * overwrites statusBarHeight.
     */
    public View statusBarView;
    public int statusBarHeight;


    public void showToolbarLine(boolean isShow) {//用于隐藏Toolbar的灰色的分割线
        // Only pre-5.0 devices toggle the divider line; on 5.0+ the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)//5.0+有阴影
            if (toolbar_line != null) {
                toolbar_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
    }

    public void setToolbar_title(String text) {
        if (toolbar_title != null)
            toolbar_title.setText(text);
    }

    public void setToolbar_title_color(int color) {
        if (toolbar_title != null)
            toolbar_title.setTextColor(color);
    }

    public void setToolbar_title(int text) {
        if (toolbar_title != null)
            toolbar_title.setText(text);
    }

    @ViewInject(R.id.toolbar_title)
    public TextView toolbar_title;

    @ViewInject(R.id.toolbar_line)
    public View toolbar_line;

    /**
     * Installs the toolbar as the action bar when present, and blanks the activity title because
     * the visible title lives in toolbar_title.
     */
    public void initToolbar() {
        if (toolbar != null)
            setSupportActionBar(toolbar);
        setTitle("");
    }

    @ViewInject(R.id.toolbar_back)
    public ImageView toolbar_back;

    public void initToolbarWithBack() {
        if (toolbar_back != null)
            toolbar_back.setVisibility(View.VISIBLE);
    }

    /**
     * Lets content draw under the status bar on 4.4+, then on 5.0+ pads the app bar down by the
     * status bar height; e.g. a 72 px status bar gives a 72 px top padding.
     */
    public void translucentStatus() {

        //判断版本号代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4时要让状体栏不影响布局
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && findViewById(R.id.app_bar_layout) != null) {
            findViewById(R.id.app_bar_layout).setPadding(0, getStatusBarHeight(), 0, 0);
        }
        showToolbarLine(false);// 去除4.4版本的ToolBar的阴影
    }

    /**
     * Hides both the toolbar and its enclosing app bar; each is checked for null, so either one
     * may be absent.
     */
    public void hiddenToolbar() {
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        if (findViewById(R.id.app_bar_layout) != null)
            findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
    }

    public void showToolbar() {
        if (toolbar != null)
            toolbar.setVisibility(View.VISIBLE);
        if (findViewById(R.id.app_bar_layout) != null)
            findViewById(R.id.app_bar_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Bound by the injection in onCreate; the back arrow acts like the system back key.
     */
    @Event(value = R.id.toolbar_back)
    private void toolbar_back(View view) {
        onBackPressed();
    }

    /**
     * Defaults to false, so onDestroy skips EventBus unregistration unless a subclass overrides
     * this.
     */
    protected boolean getEventBusEnable() {
        return false;
    }

    /**
     * Cancels the previous toast first, so rapid calls replace the message instead of queuing
     * behind it.
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Paints each non-null view with the given colour string, falling back to #fc5832 when the
     * string is null or empty. A string that Color.parseColor rejects is caught per view, so the
     * remaining views are still painted.
     */
    public static void changeClinet(String value, View... views) {
        if (TextUtils.isEmpty(value))
            value = "#fc5832";
        for (View v : views) {
            if (v != null)
                try {
                    v.setBackgroundColor(Color.parseColor(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    //改变状态栏透明色
    public void initStateBar() {
        //获取当前窗口的根视图，一般是FrameLayout
        View decorView = getWindow().getDecorView();
        // The placeholder sits at the top of the decor view with the status bar's height, white or
        // transparent depending on statusBarTrans.
        statusBarView = new View(this);
        statusBarHeight = getStatusBarHeight();
        // 添加一个占位布局，该高度即为状态栏高度
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(statusBarTrans ? Color.TRANSPARENT : Color.WHITE);
        ((ViewGroup) decorView).addView(statusBarView);
        if (toolbar != null) {
            // Toolbar, app bar and placeholder get the same colour, so the status bar area and the
            // toolbar read as one band.
            toolbar.setFitsSystemWindows(false);
            changeClinet(statusBarTrans ? "#00000000" : "#ffffff", toolbar, findViewById(R.id.app_bar_layout), statusBarView);
        }
        // Lets layout_root reserve room for the status bar; layouts without that id throw here,
        // and the exception is ignored.
        try {
            findViewById(R.id.layout_root).setFitsSystemWindows(true);
        } catch (Exception e) {
        }
    }

    //改变状态栏颜色
    public void addStateBarForWhite() {
        //获取当前窗口的根视图，一般是FrameLayout
        View decorView = getWindow().getDecorView();
        // Unlike initStateBar, this placeholder is not kept in a field and is always black.
        View view = new View(this);
        statusBarHeight = getStatusBarHeight();
        // 添加一个占位布局，该高度即为状态栏高度，占位布局的背景为黑色
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#000000"));
        ((ViewGroup) decorView).addView(view);
    }


    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the lookup finds no
     * resource, so callers then add zero-height placeholders and padding.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Empty hook called by initSearch; subclasses override it to filter on the given keywords.
     */
    public void filterSearch(String keyWords) {
    }

    //默认软件键盘上面的搜索事件
    public void initSearch(final EditText et_search) {
        // The keyboard's search action hides the keyboard and filters on the trimmed text;
        // returning true consumes that action, and any other action is passed on.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hiddenInputSoft(context);
                    filterSearch(et_search.getText().toString().trim());
                    return true;
                } else
                    return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // filterSearch gets an empty string as soon as the box is cleared or holds only
                // whitespace, with no search key press needed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    LogUtil.i("==================null");
                    filterSearch("");
                }
            }
        });
    }

    /**
     * Page name for analytics: the toolbar title, or the class's simple name when the layout has
     * no toolbar_title.
     */
    public String getMobclickAgentTitle() {
        if (toolbar_title != null)
            return toolbar_title.getText().toString();
        else
            return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reapplies the intent title on resume, but unlike onCreate it skips a missing or
            // empty extra, so a title set in the meantime is kept.
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title))
                setToolbar_title(title);//设置Toolbar的标题
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page under the current title, so a title changed after onCreate is
        // reported with its new value.
        MobclickAgent.onPageEnd(getMobclickAgentTitle());//Activity统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getEventBusEnable())
            EventBus.getDefault().unregister(this);
    }

    public void intent(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Show loading dialog
     */
    public void showDG() {
        // One dialog is reused across calls until closeDG discards it, and touches outside it do
        // not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage("正在加载 请等待……");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnKeyListener(null);
        mProgressDialog.show();
    }

    /**
     * Close dialog
     */
    public void closeDG() {
        // Dismisses and drops the dialog only while it is showing; a dialog that is not showing is
        // kept for reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Static, so one double-click window is shared by all activities in the process.
     */
    private static long lastClickTime;

    /**
     * Returns true for a click within 1000 ms of the last accepted one, and only accepted clicks
     * update lastClickTime; e.g. clicks at 0, 500 and 1200 ms give false, true, false. A clock
     * that has moved backwards makes timeD negative, which counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Prepares a transaction with slide animations for enter, exit, pop-enter and pop-exit; the
     * caller must still add or replace fragments on fragmentTransaction and commit it.
     */
    public void animation() {
        manager = getSupportFragmentManager();
        fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
    }
}
