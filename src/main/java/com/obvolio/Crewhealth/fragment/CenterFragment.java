/*
 * Hosts a web page in a FastWebView and tracks its loading state. Each time the fragment becomes
 * visible it compares the current Unix seconds with ToTime to choose mUrl, then initwebView
 * applies settings, cookie tracing and a pass-through resource interceptor, and loads that URL.
 * The Handler shows a loading dialog when a page starts, schedules a 15 s timeout, and cancels it
 * when the page finishes. mUrl must be set before initwebView runs, which is why setUp calls
 * setUserVisibleHint(true) first; the page URL itself is refetched as an OkHttp POST carrying the
 * stored token.
 */
package com.obvolio.Crewhealth.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.listener.HHLoginListener;
import com.ryan.github.view.FastWebView;
import com.ryan.github.view.WebResource;
import com.ryan.github.view.cookie.CookieInterceptor;
import com.ryan.github.view.cookie.CookieStrategy;
import com.ryan.github.view.cookie.FastCookieManager;
import com.ryan.github.view.offline.Chain;
import com.ryan.github.view.offline.ResourceInterceptor;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.AndroidForJs;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseFmt;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.tool.UtilMd5;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CenterFragment extends BaseFmt {
    /**
     * Cutoff in Unix seconds; current time above it selects the online medical URL, otherwise the
     * phone URL under the configured base URL.
     */
    long ToTime = 1637625600;
    /**
     * Cleared after the first visible call past the cutoff, so the inner block in
     * setUserVisibleHint runs once per fragment instance.
     */
    boolean ToT = true;
    /**
     * Written by LoginSPYS and used both in the signature and as the "time" value, so both carry
     * the same second.
     */
    long seconds;
    /**
     * Read by initwebView to load and by getwebResourceResPonse to decide which request to
     * refetch.
     */
    private String mUrl;
    private static final int Msg_PageStarted = 1;
    private static final int Msg_PageFinished = 2;
    private static final int Msg_PageLoad_TimeOut = 3;
    /**
     * Bound from the layout before setUp, so webView is non-null in the init methods.
     */
    @BindView(R.id.mWebView)
    public FastWebView webView;

    /**
     * Built with the Looper of the thread that constructs the fragment; returning false lets the
     * Handler's own empty handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Msg_PageStarted:
                    showLoadingDialog();
                    break;
                case Msg_PageFinished:
                    // Cancelling the pending timeout here keeps the slow-network toast from
                    // appearing after a page that did finish.
                    handler.removeMessages(Msg_PageLoad_TimeOut);
                    dismissDialog();
                    break;
                case Msg_PageLoad_TimeOut:
                    dismissDialog();
                    ToastUtils.showShort("加载有点慢，可能网络有点差哦");
                    break;
            }
            return false;
        }
    });


    public static CenterFragment newInstance() {
        return new CenterFragment();
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_center;
    }


    @Override
    public void updateData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void setUp(View contentView) {
        // Runs first so mUrl is chosen before initwebView below reads it.
        setUserVisibleHint(true);
        FastWebView.setDebug(true);
        initCallHandler();
        initwebView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Local variable shadowing the field; e.g. a clock one second past ToTime selects
            // OnLineMedical_URL and reloads the page.
            long seconds = DateUtils.getCurrentMillis() / 1000;
            if (seconds > ToTime) {
                mUrl = Constant.OnLineMedical_URL;
                if (ToT) {
                    FastWebView.setDebug(true);
                    initwebView();
                    initCallHandler();
                    ToT = false;
                }
                // These calls run on every visible call past the cutoff, so the page is set up and
                // loaded again each time.
                FastWebView.setDebug(true);
                initwebView();
                initCallHandler();
                LogUtil.d("webview加载的url===setUserVisibleHint正常=======" + seconds + " > " + ToTime);
            } else {
                // Only mUrl is set here; the page is loaded when setUp next calls initwebView.
                mUrl = AppConfig.getBaseUrl() + Constant.PHONE_URL;
                LogUtil.d("webview加载的url===setUserVisibleHint临时=======" + seconds + " = " + ToTime);
            }
        }
    }

    /**
     * 免密登陆
     */
    private void LoginSPYS() {
        //用户id
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        //手机号
        String userPhone = UserInfoManager.getInstance().getmUserInfoBean().getUserPhone();

        LogUtil.d("LoginSPYS======userPhone=" + userId + " = " + userPhone);

        //unix时间戳(单位秒）
        seconds = DateUtils.getCurrentMillis() / 1000;
        //加密秘钥
        String TOKEN = "YOUR_TOKEN_SECRET";
        // int plus long is added numerically before the string join, so userId 12 and seconds 1000
        // give "1012" followed by TOKEN.
        String signSource = userId + seconds + TOKEN;
        // 使用MD5算法生成签名
        String secret = UtilMd5.string2MD5(signSource);

        // Parameters passed to HHDoctor.loginForThirdId; final because the success callback logs
        // the map.
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", userId);
        hashMap.put("time", seconds);
        hashMap.put("secret", secret);
        hashMap.put("userPhone", userPhone);
        HHDoctor.loginForThirdId(getActivity(), hashMap, new HHLoginListener() {

            @Override
            public void onSuccess() {
                //登陆成功后回调
                LogUtil.d("LoginSPYS======登录成功回调=" + hashMap.toString());
            }

            @Override
            public void onError(String s) {
                // Shows the SDK's error text unchanged.
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void initCallHandler() {
        // Exposes AndroidForJs to page scripts as window.android; onPageFinished calls its
        // sendResource method through this name.
        webView.addJavascriptInterface(new AndroidForJs(getActivity()), "android");
    }

    private void initwebView() {
        LogUtil.d("webview加载的url==========" + mUrl);
        // 只加载http地址
        if (!mUrl.startsWith("http") && !mUrl.startsWith("https")) return;
        webView.setWebChromeClient(new MonitorWebChromeClient());
        webView.setWebViewClient(new MonitorWebViewClient());
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置是否允许使用JS
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        webSettings.setAllowFileAccess(true); // 设置是否允许访问文件, 默认是允许的。
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); //支持缩放，默认false,如果设置为true, setBuiltInZoomControls(true)必须也为true
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置编码格式
        // Images stay blocked until onPageFinished unblocks them, letting text render first.
        webSettings.setBlockNetworkImage(true);//阻塞图片加载
        webSettings.setPluginState(WebSettings.PluginState.ON); //设置播放插件
        // With no network the cache is preferred, so previously loaded pages can still show
        // offline.
        webSettings.setCacheMode(ToolUtil.isAvailable(getActivity()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Forwards each request unchanged down the FastWebView chain; a missing request yields
        // null, so no resource is supplied for it.
        webView.addResourceInterceptor(new ResourceInterceptor() {
            @Override
            public WebResource load(Chain chain) {
                return chain.getRequest() != null ? chain.process(chain.getRequest()) : null;
            }
        });

        FastCookieManager fastCookieManager = webView.getFastCookieManager();
        // Cookies are kept across sessions rather than only in memory.
        fastCookieManager.setCookieStrategy(CookieStrategy.PERSISTENT);
        // trace cookie when request
        fastCookieManager.setRequestCookieInterceptor(new CookieInterceptor() {
            @Override
            public List<Cookie> newCookies(HttpUrl httpUrl, List<Cookie> list) {
                for (Cookie cookie : list) {
                    Log.v("===", "request cookies: " + cookie.toString());
                }
                return list;
            }
        });

        // trace cookie when response
        fastCookieManager.setResponseCookieInterceptor(new CookieInterceptor() {
            @Override
            public List<Cookie> newCookies(HttpUrl httpUrl, List<Cookie> list) {
                for (Cookie cookie : list) {
                    Log.v("===", "response cookies: " + cookie.toString());
                }
                return list;
            }
        });
        //加载URL
        webView.loadUrl(mUrl);
    }

    public class MonitorWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            LogUtil.d("拦截=1========");
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.d("拦截=========" + url);
            String lastSegment = url.substring(url.lastIndexOf("/") + 1);
            if (!lastSegment.contains(".")) {
                WebResourceResponse resPonse = getwebResourceResPonse(url);
                if (resPonse != null) return resPonse;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the dialog, then queues a 15000 ms timeout that Msg_PageFinished removes if
            // loading ends first.
            handler.sendEmptyMessage(Msg_PageStarted);
            handler.sendEmptyMessageDelayed(Msg_PageLoad_TimeOut, 15000);
            LogUtil.d("开始加载=========" + view.getTitle());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("加载完成1=========" + url);
            LogUtil.d("加载完成2=========" + view.getTitle());
            view.getSettings().setBlockNetworkImage(false);
            // Page scripts call the bridge with the browser's navigation timing serialized as
            // JSON.
            view.loadUrl("javascript:android.sendResource(JSON.stringify(window.performance.timing))");
            handler.sendEmptyMessage(Msg_PageFinished);
        }

        /**
         * 证书错误时交给默认处理，不继续加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.d("=========onReceivedSslError");
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            LogUtil.d("webView" + "=========onReceivedSslError");
            // The default implementation cancels the request, so no client certificate is sent.
            super.onReceivedClientCertRequest(view, request);
        }

        //如果不需要其他对点击链接事件的处理返回true,否则返回false
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.d("shouldOverrideUrlLoading=1========" + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("shouldOverrideUrlLoading=2========" + view.getUrl());
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Only a request for exactly mUrl is refetched; any other URL, or an IOException, returns null
     * so WebView loads the resource itself.
     */
    private WebResourceResponse getwebResourceResPonse(String url) {
        if (!mUrl.equals(url)) {
            return null;
        }
        // A new client is created for each call, sharing no connection pool or cookies with the
        // WebView.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url.trim())
                .post(ApiManager.getRequestBody())
                .addHeader("token", ConfigInfoManager.getInstance().getToken())
                .build();
        try {
            Response response = client.newCall(request).execute();
            MediaType contentType = response.body().contentType();
            // The Content-Type header is preferred; without it the parsed type's major part is
            // used, or "text/html" if none.
            String mimeType = response.header("Content-Type", contentType != null ? contentType.type() : "text/html");
            // E.g. "text/html; charset=UTF-8" drops the charset case-insensitively to "text/html;
            // ", then the semicolon removal and trim give "text/html".
            if (mimeType.toLowerCase().contains("charset=utf-8")) {
                mimeType = mimeType.replaceAll("(?i)charset=utf-8", "");
            }
            if (mimeType.contains(";")) {
                mimeType = mimeType.replaceAll(";", "").trim();
            }
            // Encoding comes from the parsed charset, else "utf-8"; the body stream is handed to
            // WebView, which reads it afterwards.
            String encoding = contentType != null && contentType.charset() != null ? contentType.charset().name() : "utf-8";
            return new WebResourceResponse(
                    mimeType, encoding, response.body().byteStream()
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class MonitorWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    public void onDestroy() {
        // Clears pending dialog and timeout messages so none fire after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        destroyWebView();
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        } else {
            LogUtil.d("webview is null========");
        }
    }
}
