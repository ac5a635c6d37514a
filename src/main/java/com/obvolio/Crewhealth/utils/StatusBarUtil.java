/*
 * Sets the system status bar's colour, translucency and icon shade across Android versions and two
 * vendor systems. compat colours the bar: on 5.0+ it sets the window colour, while on 4.4 it turns
 * on the translucent flag, pushes the content root down by the bar height and inserts a coloured
 * view of that height as the first child of the content frame. translucentStatusBar makes the bar
 * transparent, and on 4.4 it removes that inserted view and takes the margin back. statusBarMode
 * chooses dark or light icons through the 6.0 system flag, MIUI or Flyme reflection, or a black or
 * translucent bar; getStatusBarHeight supplies the height that every layout change uses.
 */
package com.obvolio.Crewhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.obvolio.Crewhealth.app.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏透明化类。
 */

public class StatusBarUtil {
    //表示未指定颜色
    private static final int INVALID_VAL = -1;
    //默认半透明黑色
    private static final int COLOR_DEFAULT = Color.parseColor("#20000000");
    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void compat(Activity activity, int color) {
        //5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 means no colour was given, so on 5.0+ the bar keeps its theme colour; because
            // opaque white is also -1, passing Color.WHITE is treated the same way.
            if (color != INVALID_VAL) {
                //5.0改变颜色
                activity.getWindow().setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4--
            // 透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //颜色最终，未指定时使用默认颜色
            int calculateColor = color == INVALID_VAL ? COLOR_DEFAULT : color;

            //获取系统的ContentView，所有的布局都在该布局下面
            ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            //获取界面的根布局，
            // 通过更改里面的layoutParams达到避免APP内容显示到状态栏中；
            View mChildView = mContentView.getChildAt(0);

            //获取到状态栏的高度，PS：后面需要用到。
            int statusBarHeight = getStatusBarHeight(activity);

            // A root that already has the bar height as its height or top margin is taken as
            // already adjusted and left alone.
            if (mChildView != null) {
                // The cast relies on the content view being a FrameLayout; a root with another
                // LayoutParams type throws ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                //已经留出状态栏高度的，则不做任何事
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    // 留出状态栏高度
                    ViewCompat.setFitsSystemWindows(mChildView, false);
                    //增加View的topMargin为自己加上状态栏的高度，避免填充画面
                    lp.topMargin += statusBarHeight;
                    // Example: with a 72 px bar and a top margin of 0 the margin becomes 72; on a
                    // later call 72 < 72 is false, so the margin is not added twice.
                    mChildView.setLayoutParams(lp);
                }
            }

            //添加一个与状态栏等高的View作为状态栏背景
            View statusBarView = new View(activity);
            // FrameLayout places children at the top by default, so this view covers exactly the
            // bar area. It is added as the first child, drawn beneath the root.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            // Gets the resolved colour, which is COLOR_DEFAULT when the caller gave none.
            statusBarView.setBackgroundColor(calculateColor);
            //添加到当前的根布局里面
            mContentView.addView(statusBarView, 0, lp);
        }
    }

    /**
     * 使用默认颜色
     *
     * @param activity 需要设置的activity
     */
    public static void compat(Activity activity) {
        // Passes -1, so 5.0+ keeps the theme colour and 4.4 uses the semi-transparent default.
        compat(activity, INVALID_VAL);
    }




    /**
     * 使状态栏透明(带阴影)
     *
     * @param activity 需要设置的activity
     */
    public static void translucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //先将状态栏设置成全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the bar background, which
            // setStatusBarColor needs in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            }

            // The content root is told not to fit system windows, so the layout can extend under
            // the now transparent bar.
            ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            //获取子View

            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                //不为系统栏预留空间
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
        // The 4.4-only path undoes the layout changes compat made on that version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //获取根布局
            ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            //这里的mChildView其实就是界面的根布局
            if (mChildView != null) {
                //不为系统栏预留空间
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
            //获得状态栏高度
            int statusBarHeight = getStatusBarHeight(activity);

            //先设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // A first child whose height equals the bar height is taken to be the background view
            // inserted by compat; once it is removed, the real root becomes child 0 again.
            if (mChildView != null && mChildView.getLayoutParams() != null
                    && mChildView.getLayoutParams().height == statusBarHeight) {
                // 移除之前添加的状态栏背景View
                mContentView.removeView(mChildView);
                mChildView = mContentView.getChildAt(0);
            }
            //再为根布局减去状态栏高度
            if (mChildView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    // Example: a 72 px margin with a 72 px bar becomes 0; a margin smaller than
                    // the bar is left as is, so it never goes negative.
                    lp.topMargin -= statusBarHeight;
                    mChildView.setLayoutParams(lp);
                }
            }
        }
    }

    public static void setViewStatusBarHeight(View statusBarView) {
        if (statusBarView == null) {
            return;
        }
        //设置高度
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Only existing LayoutParams are resized; with none, null is passed back on the next line.
        if (layoutParams != null) {
            //将我们获取到的状态栏的高度作为控件的高度；
            layoutParams.height = StatusBarUtil.getStatusBarHeight(statusBarView.getContext());
        }
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取系统的id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //如果获取到就获取高度。
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 创建虚拟的view
     *
     * @param view          显示在哪个view里面。
     * @param layoutParams  该view的布局参数，高度会被设为状态栏高度
     */
    public static void virtualStatusBarV19(View view, ViewGroup.LayoutParams layoutParams) {
        //在版本大于4.4.高版本显示出来，低版本不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Takes the height from the application context rather than the view's own context.
            layoutParams.height = getStatusBarHeight(MyApplication.getInstance().getApplicationContext());
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window     需要设置的窗口
     * @param dark       是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // These fields exist only on Flyme builds; elsewhere the lookup throws and the
                // empty catch leaves the result false, which is why a true result also identifies
                // Flyme.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                //获得魅族特殊的常量值。就是给status bar 设置一个icon的颜色。
                int bit = darkFlag.getInt(null);
                // Reads the current vendor flag word from this window's attributes so the other
                // bits are kept.
                int value = meizuFlags.getInt(lp);
                //根据以上值进行运算，做修改然后再赋值。
                if (dark) {
                    //改为深色,加上深色标志位
                    value |= bit;
                } else {
                    //改为浅色,清除深色标志位
                    value &= ~bit;
                }
                //将计算以后的值重新赋值。
                meizuFlags.setInt(lp, value);
                // Pushes the changed attributes back to the window; the change only takes effect
                // after this call.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上
     *
     * @param window     需要设置的窗口
     * @param dark       是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                //反射，Layout的参数
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                //根据参数名称找到static变量
                Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParamsClass);
                //设置状态栏
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask; with darkModeFlag as the mask, passing
                // the flag sets dark icons and passing 0 clears them.
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // Reached only when every reflective lookup and call succeeded; on other systems
                // the empty catch leaves false.
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /*
   * 设置状态栏黑色字体图标，
   * miui、flyme或6.0以上版本其他Android
   *  mode 为false时使用黑色字体图标
   *  flag 6.0以上mode为true时是否清除黑色字体图标
   * */
    public static void statusBarMode(Activity activity, boolean mode, boolean flag) {
        // setSystemUiVisibility replaces every earlier UI flag on the decor view, so flags set
        // elsewhere, such as layout or fullscreen flags, are cleared by these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!mode) {
                // mode false: dark icons on 6.0+; with mode true, flag true gives light icons and
                // flag false still gives dark icons.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//白底黑字
            } else {
                if (flag) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//白底黑字
                }
            }
        } else if (OSUtils.isMiui()) {
            //miui OSUtils定义到一个公共类中，利用一个值做判断
            MIUISetStatusBarLightMode(activity.getWindow(), !mode);
        } else if (OSUtils.isFlyme()) {
            // Like the MIUI branch, mode is inverted, so false asks for dark icons.
            FlymeSetStatusBarLightMode(activity.getWindow(), !mode);
        } else {
            //其他
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This branch sets no icon color. It paints the bar black on 5.0+ so the light
                // icons stay visible, or makes it translucent on 4.4.
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.black));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //使用自己写的透明工具类
                translucentStatusBar(activity);
            }
        }
    }

    /**
     * True on MIUI 6+, Flyme 4+ or any Android 6.0+, the cases where statusBarMode can switch to
     * dark icons.
     */
    public static boolean isSupportStatusBarDarkFont() {
        //首先判断是否有自带的系统，再是判断版本问题。
        if (OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later()) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上
            return true;
        }
        return false;
    }
}
