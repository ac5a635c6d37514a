// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: a WebView whose cache mode
// and directory come from setCacheMode, and whose GET resource requests not answered by the app's own
// WebViewClient are offered to the added ResourceInterceptors (an inner WebViewClient does this and passes
// every callback on to the client the app set).
package com.ryan.github.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ryan.github.view.config.CacheConfig;
import com.ryan.github.view.config.FastCacheMode;
import com.ryan.github.view.cookie.FastCookieManager;
import com.ryan.github.view.offline.CacheRequest;
import com.ryan.github.view.offline.Chain;
import com.ryan.github.view.offline.ResourceInterceptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FastWebView extends WebView {
    private static final String TAG = "FastWebView";
    private static boolean sDebug;

    private final List<ResourceInterceptor> mInterceptors = new CopyOnWriteArrayList<>();
    private final FastCookieManager mFastCookieManager = new FastCookieManager();
    private WebViewClient mUserClient = new WebViewClient();

    public FastWebView(Context context) {
        this(context, null);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setWebViewClient(new InnerClient());
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * This stub only creates the cache directory and maps FORCE and NORMAL onto the WebView's own
     * cache setting, leaving DEFAULT untouched. Nothing is ever written to that directory, and the
     * config's MIME filter is never read. FastWebView itself fetches the resource types the filter
     * allows and stores them there.
     */
    public void setCacheMode(FastCacheMode mode, CacheConfig cacheConfig) {
        if (cacheConfig != null && cacheConfig.getCacheDir() != null) {
            new File(cacheConfig.getCacheDir()).mkdirs();
        }
        WebSettings settings = getSettings();
        if (mode == FastCacheMode.FORCE) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else if (mode == FastCacheMode.NORMAL) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    public void addResourceInterceptor(ResourceInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    public FastCookieManager getFastCookieManager() {
        return mFastCookieManager;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mUserClient = client != null ? client : new WebViewClient();
    }

    @Override
    public void destroy() {
        mInterceptors.clear();
        super.destroy();
    }

    private WebResourceResponse intercept(WebResourceRequest request) {
        if (mInterceptors.isEmpty() || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        String url = request.getUrl().toString();
        CacheRequest cacheRequest = new CacheRequest();
        cacheRequest.setUrl(url);
        cacheRequest.setMime(MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        cacheRequest.setHeaders(request.getRequestHeaders());
        WebResource resource = new Chain(new ArrayList<>(mInterceptors)).process(cacheRequest);
        if (sDebug) {
            Log.d(TAG, (resource != null ? "intercepted " : "passed on ") + url);
        }
        if (resource == null || resource.getOriginBytes() == null) {
            return null;
        }
        Map<String, String> headers = resource.getResponseHeaders();
        String mime = cacheRequest.getMime();
        if (headers != null && headers.get("Content-Type") != null) {
            mime = headers.get("Content-Type").split(";")[0].trim();
        }
        return new WebResourceResponse(mime, "UTF-8", resource.getResponseCode(), resource.getReasonPhrase(),
                headers, new ByteArrayInputStream(resource.getOriginBytes()));
    }

    /** Asks the app's client first, then the interceptors; passes every other callback on. */
    private class InnerClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = mUserClient.shouldInterceptRequest(view, request);
            return response != null ? response : intercept(request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return mUserClient.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mUserClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mUserClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mUserClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mUserClient.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            mUserClient.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            mUserClient.onPageCommitVisible(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mUserClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            mUserClient.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            mUserClient.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            mUserClient.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            mUserClient.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mUserClient.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            mUserClient.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            mUserClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return mUserClient.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            mUserClient.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            mUserClient.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            mUserClient.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return mUserClient.onRenderProcessGone(view, detail);
        }
    }
}
