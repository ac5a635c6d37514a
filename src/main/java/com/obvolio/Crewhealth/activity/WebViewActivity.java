/*
 * Shows a web page in a FastWebView, with the URL and header title taken from intent extras and an
 * optional appoId, bannerId or schoolId that adds one id parameter. setUp reads the extras, builds
 * the parameters, registers the JavaScript bridge and then configures the view. Unless the URL is
 * one of the two Agreement_url constants, it is loaded with a query string of token, user, device
 * and version values. When the view requests that exact URL, the client fetches it itself as an
 * OkHttp POST. A Handler turns page start, page finish and a 15-second timeout into showing and
 * dismissing the loading dialog.
 */
package com.obvolio.Crewhealth.activity;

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
import com.obvolio.Crewhealth.activity.music.MusicPlayingActivity;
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

public class WebViewActivity extends BaseAct {

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.web_layout)
    RelativeLayout web_layout;

    @BindView(R.id.fWebView)
    FastWebView fWebView;
    /**
     * Starts as the raw url extra. initData appends "?" or "&" and initFWebView appends
     * getStringParam(), so getwebResourceResPonse compares requests against the final loaded URL.
     */
    private String mUrl;
    private String title;
    private String mToken;
    /**
     * appoId, bannerId and schoolId hold -1 when their extra is absent; any value of 0 or more
     * counts as present.
     */
    private int appoId;
    private int bannerId;
    private int schoolId;
    private Map params;

    /**
     * Passes only url and title, so all three ids read back as -1 and no id parameter is added.
     */
    public static void toWebViewActivity(String url, Context context, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     * In getStringParam and getRequestBody, appoId is checked before the other two ids.
     */
    public static void toWebViewActivity(String url, Context context, String title, int appoId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("appoId",appoId);
        context.startActivity(intent);
    }

    public static void toBannerWebViewActivity(String url, Context context, String title, int bannerId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("bannerId",bannerId);
        context.startActivity(intent);
    }

    public static void toSchoolWebViewActivity(String url, Context context, String title,int schoolId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("schoolId",schoolId);
        context.startActivity(intent);
    }

    /**
     * Returns null because this screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    /**
     * The ids must be read before initData, and the "android" bridge must be added before
     * initFWebView starts the first load.
     */
    @Override
    protected void setUp() {
        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        appoId = getIntent().getIntExtra("appoId",-1);
        bannerId = getIntent().getIntExtra("bannerId",-1);
        schoolId = getIntent().getIntExtra("schoolId",-1);
        mToken = ConfigInfoManager.getInstance().getToken();
        LogUtil.d("加载接收========="+title);

        initData();
        initCallHandler();
        initFWebView();
    }

    /**
     * Here bannerId is checked before schoolId, so only one of them becomes "id".
     */
    private void initData() {
        Map<String,String> map = new HashMap();
        map.put("userId",""+ UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        map.put("appId",""+ UniqueIDUtils.getUniqueID(MyApplication.getInstance()));
        map.put("versionno",""+ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
        map.put("token",mToken);
        if(appoId >=0 ) map.put("appoId",""+appoId);
        if(bannerId >=0) map.put("id",""+bannerId);else if(schoolId >=0)map.put("id",""+schoolId);
        params = map;

        // Runs only when ToolUtil.isAvailable(this) is true, and then clears web storage for the
        // mUrl origin before loading.
        if(ToolUtil.isAvailable(this)){
            WebStorage.getInstance().deleteOrigin(mUrl);
        }
        if(mUrl.indexOf("?") <= -1)mUrl = mUrl +"?";else mUrl = mUrl +"&";
        // the token is kept out of the log
        Map<String,String> loggedParams = new HashMap<>(map);
        loggedParams.remove("token");
        LogUtil.d("webview加载的params=========="+loggedParams);
    }

    @OnClick(R.id.iv_common_back)
    public void back(View view){
        onBack();
    }

    /**
     * The name "android" is the object that the javascript: URL in onPageFinished calls
     * sendResource on.
     */
    private void initCallHandler() {
        fWebView.addJavascriptInterface(new AndroidForJs(this), "android");
    }

    private void initFWebView() {
        LogUtil.d("webview加载的url=========="+mUrl);
        // Configures and loads the view only when the URL starts with "http", which also covers
        // "https"; any other URL leaves the view empty.
        if(!mUrl.startsWith("http") && !mUrl.startsWith("https")){
        }else{
            fWebView.setWebChromeClient(new MonitorWebChromeClient());
            fWebView.setWebViewClient(new MonitorWebViewClient());
            fWebView.setFocusable(true);
            fWebView.setFocusableInTouchMode(true);
            WebSettings webSettings = fWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);//DOM storage API
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // onPageFinished turns this off again, so network images are fetched only after the
            // page has finished.
            webSettings.setBlockNetworkImage(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Uses LOAD_DEFAULT when ToolUtil.isAvailable is true; otherwise it serves cached
            // copies and uses the network only when nothing is cached.
            webSettings.setCacheMode(ToolUtil.isAvailable(this)?WebSettings.LOAD_DEFAULT: WebSettings.LOAD_CACHE_ELSE_NETWORK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            //设置Cookie相关
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(fWebView,true);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // FastWebView's own cache lives under cacheDir/custom/WebView and accepts the MIME
            // types in CustomMimeTypeFilter.
            CacheConfig config = new CacheConfig.Builder(this)
                    .setCacheDir(getCacheDir()+ File.separator+"custom/WebView")
                    .setExtensionFilter(new CustomMimeTypeFilter()).build();
            fWebView.setCacheMode(FastCacheMode.FORCE, config);
            // Passes each request down the chain unchanged; a chain without a request yields null.
            fWebView.addResourceInterceptor(new ResourceInterceptor() {
                @Override
                public WebResource load(Chain chain) {
                    if (chain.getRequest() != null) {
                        return chain.process(chain.getRequest());
                    } else {
                        return null;
                    }
                }
            });
            // Cookies persist across sessions, and both interceptors only log cookie names and
            // return the list unchanged.
            FastCookieManager fastCookieManager = fWebView.getFastCookieManager();
            fastCookieManager.setCookieStrategy(CookieStrategy.PERSISTENT);
            fastCookieManager.setRequestCookieInterceptor(new CookieInterceptor() {
                @Override
                public List<Cookie> newCookies(HttpUrl httpUrl, List<Cookie> list) {
                    for (Cookie cookie : list) {
                        Log.v("===", "request cookies: " + cookie.name());
                    }
                    return list;
                }
            });
            fastCookieManager.setResponseCookieInterceptor(new CookieInterceptor() {
                @Override
                public List<Cookie> newCookies(HttpUrl httpUrl, List<Cookie> list) {
                    for (Cookie cookie : list) {
                        Log.v("===", "response cookies: " + cookie.name());
                    }
                    return list;
                }
            });

            // Re-reads the raw extra because mUrl already carries the "?" or "&" suffix and so
            // could never equal an Agreement_url constant.
            String url = getIntent().getStringExtra("url");
            if(url.equals(Constant.Agreement_url_Yh) || url.equals(Constant.Agreement_url_Ys)){
                //协议界面的加载不需要加载参数
                fWebView.loadUrl(url);
            }else{
                mUrl = mUrl + getStringParam();
                fWebView.loadUrl(mUrl);
            }

        }
    }

    /**
     * Created during field initialization, so it uses the looper of the thread that builds the
     * activity. Returning false has no further effect, because the plain Handler's own
     * handleMessage is empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Msg_PageStarted:
                    showLoadingDialog();
                    break;
                case Msg_PageFinished:
                    // Dropping the pending timeout keeps a page that loaded in time from showing
                    // the slow-network toast later.
                    handler.removeMessages(Msg_PageLoad_TimeOut);
                    dismissDialog();
                    break;
                case Msg_PageLoad_TimeOut:
                    // The timeout only hides the dialog and shows a toast; the page keeps loading.
                    dismissDialog();
                    ToastUtils.showShort("加载有点慢，可能网络有点差哦");
                    break;
            }
            return false;
        }
    });
    /**
     * These message codes only need to be distinct from one another.
     */
    private static final int Msg_PageStarted = 1;
    private static final int Msg_PageFinished = 2;
    private static final int Msg_PageLoad_TimeOut = 3;

    /**
     * Logs page events, drives the loading-dialog messages and routes the main URL through
     * getwebResourceResPonse.
     */
    public class MonitorWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Defers to super, whose default passes the URL string to the overload below.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.d("拦截========="+url);
            // Takes the text after the last "/": ".../img/logo.png" gives "logo.png", which
            // contains a dot and uses the default loading. ".../p?token=t" gives "p?token=t",
            // which goes to getwebResourceResPonse if it has no dot. A URL with no "/" uses the
            // whole string, because -1 + 1 is 0.
            String lastSegment = url.substring(url.lastIndexOf("/")+1);
            if (lastSegment.contains(".")) {
            } else {
                // A null result, meaning the URL did not match or the fetch failed, falls back to
                // default loading.
                WebResourceResponse response = getwebResourceResPonse(url);
                if(response != null)
                    return response;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            handler.sendEmptyMessage(Msg_PageStarted);
            // Each page start queues a timeout 15000 ms later; Msg_PageFinished removes every
            // queued timeout at once.
            handler.sendEmptyMessageDelayed(Msg_PageLoad_TimeOut, 15000);
            LogUtil.d("开始加载========="+view.getTitle());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("加载完成1========="+url);
            LogUtil.d("加载完成2========="+view.getTitle());
            // Skips UI and view work once the activity is finishing.
            if (!isFinishing()) {
                view.getSettings().setBlockNetworkImage(false);
                // Sends window.performance.timing as a JSON string to the bridge's sendResource.
                view.loadUrl("javascript:android.sendResource(JSON.stringify(window.performance.timing))");
                handler.sendEmptyMessage(Msg_PageFinished);
                // Replaces the header text with the page's document title.
                tvTitle.setText(view.getTitle());//重新设置标题
            }
        }

        //SSL安全问题会回调这个
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.d("=========onReceivedSslError");
            // By default, super cancels the load that hit the SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            LogUtil.d("webView=========onReceivedSslError");
            // By default, super cancels the client certificate request.
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.d("shouldOverrideUrlLoading=1========"+view.getUrl());
            // Super's default passes the URL string to the overload below.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("shouldOverrideUrlLoading=2========"+view.getUrl());

            // Links containing "/index/jump/index" open MusicPlayingActivity with 2 and the
            // relaxation_training text. Every other link loads in this view as it is, without
            // added parameters. Both branches return true, so the WebView does not handle the link
            // itself.
            if (url != null && url.contains("/index/jump/index")) {
                startActivity(MusicPlayingActivity.create(WebViewActivity.this,2,getResources().getString(R.string.relaxation_training)));
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Only logs the titles it receives before calling super.
     */
    public class MonitorWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("onReceivedTitle=2========"+title);
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Adds "text/html" to whatever DefaultMimeTypeFilter already accepts, so HTML documents can
     * also go into the FastWebView cache.
     */
    public static class CustomMimeTypeFilter extends DefaultMimeTypeFilter {
        public CustomMimeTypeFilter() {
            addMimeType("text/html");
        }
    }

    /**
     * Builds the query in a fixed order: token, userId, appId and versionno, then at most one of
     * appoId, schoolId id or bannerId id, and finally a millisecond timestamp. Values are appended
     * without URL encoding.
     */
    private String getStringParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("token="+mToken);
        stringBuffer.append("&userId="+ UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        stringBuffer.append("&appId="+UniqueIDUtils.getUniqueID(MyApplication.getInstance()));
        stringBuffer.append("&versionno="+ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
        if(appoId >=0 )stringBuffer.append("&appoId="+appoId);
        else if(schoolId >=0)stringBuffer.append("&id="+schoolId);
        else if(bannerId >=0)stringBuffer.append("&id="+bannerId);
        return stringBuffer.append("&timestamp="+System.currentTimeMillis()).toString();
    }

    /**
     * Works only for the exact final mUrl when it is not an agreement URL. Each match builds a new
     * OkHttpClient and runs a blocking POST to the full URL, query included, with getRequestBody()
     * as the form and the token in a header.
     */
    private WebResourceResponse getwebResourceResPonse(String url) {
        if(mUrl.equals(url) && !mUrl.equals(Constant.Agreement_url_Yh) && !mUrl.equals(Constant.Agreement_url_Ys)){
            OkHttpClient client = new OkHttpClient();
            LogUtil.d("拼接请求参数了========");
            Request request = new Request.Builder().url(url.trim())
                    .post(getRequestBody())
                    .addHeader("token",mToken)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                //获取返回的数据、可以是html、字符串、文件类型等等
                MediaType contentType = response.body().contentType();
                // Without a Content-Type header, it falls back to the body's media type, or to
                // "text/html" if there is none.
                String mimeType = response.header("Content-Type", contentType != null ? contentType.type() : "text/html");
                if (mimeType.toLowerCase().contains("charset=utf-8")) {
                    // Trims the header down to a bare MIME type: "text/html; charset=UTF-8"
                    // becomes "text/html; ", then "text/html " and then "text/html". The trim runs
                    // only when a ";" was present.
                    mimeType = mimeType.replaceAll("(?i)" + "charset=utf-8", "");
                }
                if (mimeType.contains(";")) {
                    mimeType = mimeType.replaceAll(";", "");
                    mimeType = mimeType.trim();
                }
                // The encoding comes from the body's charset, defaulting to "utf-8". The body
                // stream is handed to the WebView to read.
                return new WebResourceResponse(mimeType, contentType != null && contentType.charset() != null ? contentType.charset().name() : "utf-8", response.body().byteStream());
            } catch (IOException e) {
                // Any IOException falls through to the null return, so the WebView loads the URL
                // normally.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Checks the ids in the order appoId, bannerId, schoolId, and adds at most one of them to
     * userId, appId and versionno. The token travels only in the request header.
     */
    private RequestBody getRequestBody(){
        FormBody formBody = null;
        if(appoId >=0 )
            formBody = new FormBody.Builder()
                .add("userId", ""+UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                .add("versionno", ""+ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                .add("appoId", ""+appoId)
                .build();
        else if(bannerId >=0)
            formBody = new FormBody.Builder()
                .add("userId", ""+UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                .add("versionno", ""+ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                .add("id", ""+bannerId)
                .build();
        else if (schoolId >=0)
            formBody = new FormBody.Builder()
                    .add("userId", ""+UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", ""+ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .add("id", ""+schoolId)
                    .build();
        else
            formBody = new FormBody.Builder()
                    .add("userId", ""+UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                    .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                    .add("versionno", ""+ToolUtil.getLocalVersionCode(MyApplication.getInstance()))
                    .build();
        return formBody;
    }

    private void onBack() {
        // Steps back through the WebView history, and closes the screen only when there is no
        // earlier page.
        if(fWebView.canGoBack()){
            fWebView.goBack();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Back is always consumed, either by going back in history or by finishing; every other
        // key returns false.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (fWebView.canGoBack()) {
                    fWebView.goBack(); // goBack()表示返回WebView的上一页面
                    isBack = true;
                }else{
                    finish();
                    isBack = true;
                }
                break;
        }
        return isBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy.
        destroyWebView();
    }

    public void destroyWebView() {
        // Clearing every pending message first stops a queued timeout from showing its toast after
        // destruction.
        if(handler != null)handler.removeCallbacksAndMessages(null);
        if (fWebView != null) {
            fWebView.destroy();
        } else {
            LogUtil.d("webview is null========");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume forward the activity lifecycle to the view.
        fWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fWebView.onResume();
    }
}
