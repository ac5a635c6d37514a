/*
 * Shows a web page in a FastWebView, taking the URL, the title and at most one optional numeric id
 * from intent extras. setUp reads the extras and calls three steps in order: initData builds the
 * parameter map, initCallHandler registers the JavaScript bridge, and initFWebView configures the
 * view and loads the page with user fields added as a query string. The WebViewClient posts
 * messages to a main-thread Handler, which shows a loading dialog, dismisses it when the page
 * finishes, or shows a toast after 15 seconds. A matching main-page request may instead be fetched
 * again as an OkHttp POST.
 */
package com.obvolio.Crewhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ryan.github.view.FastWebView;
import com.ryan.github.view.WebResource;
import com.ryan.github.view.config.CacheConfig;
import com.ryan.github.view.config.DefaultMimeTypeFilter;
import com.ryan.github.view.config.FastCacheMode;
import com.ryan.github.view.cookie.CookieInterceptor;
import com.ryan.github.view.cookie.CookieStrategy;
import com.ryan.github.view.cookie.FastCookieManager;
import com.ryan.github.view.offline.Chain;
import com.ryan.github.view.offline.ResourceInterceptor;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.AndroidForJs;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebView02Activity extends BaseAct{
    /**
     * What codes for the Handler below; onPageStarted posts the first and third, and
     * onPageFinished posts the second.
     */
    private static final int Msg_PageStarted = 1;
    private static final int Msg_PageFinished = 2;
    private static final int Msg_PageLoad_TimeOut = 3;
    @BindView(R.id.web_layout)
    RelativeLayout web_layout;

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.fWebView)
    FastWebView fWebView;
    private String title;
    private String mUrl;
    private String mToken;
    private Map params;
    /**
     * The three ids default to -1 when their extra is absent, and each check treats any negative
     * value as missing.
     */
    private int appoId;
    private int bannerId;
    private int schoolId;

    @OnClick({R.id.iv_common_back})
    public void back(View view) {
        onBack();
    }

    /**
     * The launcher overloads differ only in which optional id extra they add, and that id decides
     * which extra parameter the page receives.
     */
    public static void toWebViewActivity(String url, Context context, String title) {
        Intent intent = new Intent(context, WebView02Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void toWebViewActivity(String url, Context context, String title, int appoId) {
        Intent intent = new Intent(context, WebView02Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("appoId", appoId);
        context.startActivity(intent);
    }
    public static void toBannerWebViewActivity(String url, Context context, String title, int id) {
        Intent intent = new Intent(context, WebView02Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("bannerId", id);
        context.startActivity(intent);
    }
    public static void toSchoolWebViewActivity(String url, Context context, String title, int id) {
        Intent intent = new Intent(context, WebView02Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("schoolId", id);
        context.startActivity(intent);
    }

    /*
       WebViewClient就是帮助WebView处理各种通知、请求事件的
     */
    public class MonitorWebViewClient extends WebViewClient {

        /**
         * 提供修改加载资源时机的钩子。请求确实由处理对象处理，或者没有处理对象可用。页面可能部分加载的情况下调用
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            LogUtil.d("拦截=1========");
            // The default implementation of this overload forwards to the String overload below,
            // so every request also goes through that check.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * 提供修改加载资源时机的钩子。响应是由WebView的缓存，或者页面可能部分加载的情况下调用
         * 最后一段路径不含扩展名时，改用 POST 请求加载
         */
        @SuppressLint("ObsoleteSdkInt")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.d("拦截=========" + url);
            String last = url.substring(url.lastIndexOf("/") + 1);
            if (!last.contains(".")) {
                // WebView calls this hook off the UI thread, so the blocking OkHttp call inside
                // does not stall the screen. A null result falls through to the WebView's own
                // loading.
                WebResourceResponse response = getwebResourceResPonse(url);
                if (response != null) {
                    return response;
                }
            }

            return super.shouldInterceptRequest(view, url);
        }

        /**
         * 指示一个新的页面正在被加载
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every start schedules its own 15-second timeout. Only a finish message removes the
            // pending timeouts, so a page that never finishes ends with the toast.
            handler.sendEmptyMessage(Msg_PageStarted);
            handler.sendEmptyMessageDelayed(Msg_PageLoad_TimeOut, 15000);
            LogUtil.d("开始加载=========" + view.getTitle());
        }


        /**
         * 通知应用程序该页面完成了一次加载
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("加载完成1=========" + url);
            LogUtil.d("加载完成2=========" + view.getTitle());
            // The isFinishing guard keeps a late callback from touching views or posting messages
            // once the activity is closing.
            if (!isFinishing()) {
                // Lifts the image block set in initFWebView, so network images load only after the
                // document itself has finished.
                view.getSettings().setBlockNetworkImage(false);
                // Calls the bridge registered as "android" in initCallHandler and passes the
                // page's window.performance.timing serialized to a JSON string.
                view.loadUrl("javascript:android.sendResource(JSON.stringify(window.performance.timing))");
                handler.sendEmptyMessage(Msg_PageFinished);
                tvTitle.setText(view.getTitle());
            }
        }

        /**
         * 加载资源时遇到 https 证书错误
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.d("=========onReceivedSslError");
            // 默认实现会取消加载，不信任无效证书
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * WebView已要求客户端提供证书
         */
        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            LogUtil.d("webView=========onReceivedSslError");
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.d("shouldOverrideUrlLoading=1========" + view.getUrl());
            //返回false就是本应用自己处理
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("shouldOverrideUrlLoading=2========" + view.getUrl());
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private WebResourceResponse getwebResourceResPonse(String url) {
        // Only the request whose URL equals mUrl is refetched. initFWebView has already appended
        // the query string to mUrl, so the comparison includes it, and sub-resources are never
        // matched.
        if (!mUrl.equals(url)) {
            return null;
        }
        if (mUrl.equals(Constant.Agreement_url_Yh)||mUrl.equals(Constant.Agreement_url_Ys)){
            return null;
        }
        // Sends a POST with the form body from getRequestBody and the stored token as a "token"
        // header. On an IOException it returns null, which hands the request back to the WebView.
        OkHttpClient client = new OkHttpClient();
        LogUtil.d("拼接请求参数了========");
        Request request = new Request.Builder()
                .url(url.trim())
                .post(getRequestBody())
                .addHeader("token", mToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            MediaType contentType = response.body().contentType();
            // Uses the Content-Type header when present; otherwise uses the body's media type, or
            // "text/html" when that is null too.
            String mimeType = response.header("Content-Type", contentType != null ? contentType.type() : "text/html");
            // WebResourceResponse takes the MIME type and the encoding separately. Example:
            // "text/html; charset=UTF-8" loses the charset case-insensitively to give "text/html;
            // ", and the ";" branch strips and trims that to "text/html".
            if (mimeType.toLowerCase().contains("charset=utf-8")) {
                mimeType = mimeType.replaceAll("(?i)charset=utf-8", "");
            }

            if (mimeType.contains(";")) {
                mimeType = mimeType.replaceAll(";", "");
                mimeType = mimeType.trim();
            }

            // The encoding comes from the body's media type charset and falls back to "utf-8" when
            // there is none.
            String encoding = contentType != null && contentType.charset() != null ? contentType.charset().name() : "utf-8";
            return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private RequestBody getRequestBody() {
        // Only the first non-negative id is sent, in the order appoId, bannerId, schoolId.
        // Example: a banner launch with id 7 sends userId, appId, versionno and id=7.
        if (appoId >= 0) {
            return new FormBody.Builder()
                    .add("userId", "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", "" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .add("appoId", "" + appoId)
                    .build();
        } else if (bannerId >= 0) {
            return new FormBody.Builder()
                    .add("userId", "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", "" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .add("id", "" + bannerId)
                    .build();
        } else if (schoolId >= 0) {
            return new FormBody.Builder()
                    .add("userId", "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", "" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .add("id", "" + schoolId)
                    .build();
        } else {
            // With no id extra, only the three user fields are sent.
            return new FormBody.Builder()
                    .add("userId", "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", "" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .build();
        }

    }

    /**
     * WebChromeClient主要辅助WebView处理JavaScript的对话框、网站图标、网站标题以及网页加载进度等
     */
    public class MonitorWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("onReceivedTitle=2========" + title);
            super.onReceivedTitle(view, title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setUp() {
        // Every extra must be read before initData, because the later steps branch on these ids
        // and mUrl.
        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        appoId = getIntent().getIntExtra("appoId", -1);
        bannerId = getIntent().getIntExtra("bannerId", -1);
        schoolId = getIntent().getIntExtra("schoolId", -1);
        // The token is read once here and used for the query string, the POST header and the
        // params map.
        mToken = ConfigInfoManager.getInstance().getToken();
        LogUtil.d("加载接收========="+title);
        initData();
        initCallHandler();
        initFWebView();

    }

    private void initData() {
        Map map = new HashMap<>();
        map.put("userId", "" + UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        map.put("appId", "" + UniqueIDUtils.getUniqueID(MyApplication.getInstance()));
        map.put("versionno", "" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
        map.put("token", mToken);
        // Unlike the if-else chain in getRequestBody, appoId here can sit beside an "id" entry.
        // For "id", bannerId wins over schoolId.
        if (appoId >= 0) {
            map.put("appoId", "" + appoId);
        }
        if (bannerId >= 0) {
            map.put("id", "" + bannerId);
        } else if (schoolId >= 0) {
            map.put("id", "" + schoolId);
        }
        params = map;
        if (ToolUtil.isAvailable(this)) {
            WebStorage.getInstance().deleteOrigin(mUrl);
            if (mUrl.indexOf("?") <= -1) {
                mUrl += "?";
            }
        }
        LogUtil.d("webview加载的params==========" + params);
    }


    /**
     * 它们之间进行数据的交互（即Android通过JS调用直接把原生的信息通过js告知Webview展示，js中调用Andriod方法获取信息，之后直接反馈给Webview也展示内容）
     */
    private void initCallHandler() {
        // The page reaches the AndroidForJs object as window.android; onPageFinished depends on
        // this name.
        fWebView.addJavascriptInterface(new AndroidForJs(this), "android");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initFWebView() {
        LogUtil.d("webview加载的url==========" + mUrl);
        // Any URL that does not begin with "http" (which also covers "https") returns here, so no
        // clients are set and nothing is loaded.
        if (!mUrl.startsWith("http") && !mUrl.startsWith("https")) {
            return;
        }



        fWebView.setWebChromeClient(new MonitorWebChromeClient());
        fWebView.setWebViewClient(new MonitorWebViewClient());
        //支持获取手势焦点，输入用户名、密码或其他
        fWebView.setFocusable(true);
        fWebView.setFocusableInTouchMode(true);
        WebSettings settings = fWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //设置以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //设置对Webview缩放
        settings.setSupportZoom(true);//设置是否支持缩放
        settings.setBuiltInZoomControls(true);//设置控制缩放
        settings.setDisplayZoomControls(true);//显示缩放控件
        //设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");

        // Blocks network images until onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);

        settings.setPluginState(WebSettings.PluginState.ON);


        // Uses normal loading when online and prefers cached copies when offline.
        settings.setCacheMode(ToolUtil.isAvailable(this) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(fWebView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Sets up FastWebView's own cache in a subfolder of the app cache directory, with
        // CustomMimeTypeFilter adding text/html to the types the default filter handles.
        CacheConfig cacheConfig = new CacheConfig.Builder(this)
                .setCacheDir(getCacheDir() + File.separator + "custom/WebView")
                .setExtensionFilter(new CustomMimeTypeFilter())
                .build();
        fWebView.setCacheMode(FastCacheMode.FORCE, cacheConfig);
        // Passes every request down the chain unchanged; a chain with no request yields null.
        fWebView.addResourceInterceptor(new ResourceInterceptor() {
            @Override
            public WebResource load(Chain chain) {
                if (chain.getRequest() != null) {
                    return chain.process(chain.getRequest());
                }
                return null;
            }
        });
        FastCookieManager fastCookieManager = fWebView.getFastCookieManager();
        fastCookieManager.setCookieStrategy(CookieStrategy.PERSISTENT);
        // Both cookie interceptors only log the cookie names and return the list they received, so
        // cookies pass through unchanged under the persistent strategy.
        fastCookieManager.setRequestCookieInterceptor(new CookieInterceptor() {
            @Override
            public List<Cookie> newCookies(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie: cookies) {
                    Log.v("===","request cookies: " + cookie.name());
                }
                return cookies;
            }
        });
        fastCookieManager.setResponseCookieInterceptor(new CookieInterceptor() {
            @Override
            public List<Cookie> newCookies(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie: cookies) {
                    Log.v("===","response cookies: " + cookie.name());
                }
                return cookies;
            }
        });
        // The two agreement URLs load exactly as given. getwebResourceResPonse also skips them, so
        // they never get the query string or the POST.
        if (mUrl.equals(Constant.Agreement_url_Yh)||mUrl.equals(Constant.Agreement_url_Ys)) {
            fWebView.loadUrl(mUrl);
        } else {
            mUrl += getStringParam(); //get请求
            fWebView.loadUrl(mUrl);
        }
    }

    private String getStringParam() {
        StringBuffer query = new StringBuffer();
        query.append("token=" + mToken);
        query.append("&userId=" + UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        query.append("&appId=" + UniqueIDUtils.getUniqueID(MyApplication.getInstance()));
        query.append("&versionno=" + ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
        // The id checks run in the order appoId, schoolId, bannerId, while getRequestBody checks
        // bannerId before schoolId. Only the first non-negative id is added.
        if (appoId >= 0) {
            query.append("&appoId=" + appoId);
        } else if (schoolId >= 0) {
            query.append("&id=" + schoolId);
        } else if (bannerId >= 0) {
            query.append("&id=" + bannerId);
        }
        // The millisecond timestamp makes the URL different on each launch.
        query.append("&timestamp=" + System.currentTimeMillis());
        return query.toString();
    }

    private void onBack() {
        // Both the title-bar back button and the hardware back key step back through the WebView
        // history first and close the activity only when there is none.
        if (fWebView.canGoBack()) {
            fWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //如果有上一个页面，就返回上一个页面，而不是直接退出程序
                if (fWebView.canGoBack()) {
                    fWebView.goBack();
                    return true;
                } else {
                    finish();
                }
                // The back key is always reported as handled; any other key returns false without
                // reaching the superclass.
                return true;
        }
        return false;
    }


    /**
     * The handler is created with the activity on the main thread, so its dialog and toast calls
     * run there. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Msg_PageStarted:
                    showLoadingDialog();
                    break;
                case Msg_PageFinished:
                    // Removes the pending timeout so the toast does not appear after a page that
                    // loaded in time.
                    handler.removeMessages(Msg_PageLoad_TimeOut);
                    dismissDialog();
                    break;
                case Msg_PageLoad_TimeOut:
                    //加载超时--处理
                    dismissDialog();
                    ToastUtils.showShort("加载有点慢，可能网络有点差哦");
                    break;
            }
            return false;
        }
    });

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so this screen runs without one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Adds "text/html" to the types the default filter handles; the cache config in initFWebView
     * uses it.
     */
    public static class CustomMimeTypeFilter extends DefaultMimeTypeFilter {
        public CustomMimeTypeFilter() {
            addMimeType("text/html");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    public void destroyWebView() {
        // Clears all queued messages, including a pending timeout, so the dialog and toast code
        // cannot run after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (fWebView != null) {
            fWebView.destroy();
        } else {
            LogUtil.d("webview is null========");
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity's pause and resume on to the WebView.
        fWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fWebView.onResume();
    }


}
