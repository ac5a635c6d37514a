/*
 * Wraps an xUtils string callback so each successful response is logged, saved in SpUtils under
 * cacheKey, and then passed to MyOnSuccess. On error, if cacheEnable is true, the last string
 * saved under the same key is replayed through MyOnSuccess instead. Subclasses implement
 * MyOnSuccess and may override onFinished.
 */
package com.obvolio.Crewhealth.inner;

import com.obvolio.Crewhealth.utils.music.SpUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public abstract class DefaultMyCacheCallback implements Callback.CommonCallback<String> {

    /**
     * Every instance built with the no-argument constructor shares the key "default", so those
     * instances read and overwrite the same saved response.
     */
    public String cacheKey = "default";

    public DefaultMyCacheCallback() {
    }

    public DefaultMyCacheCallback(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean cacheEnable = true;

    public abstract void MyOnSuccess(String result);//用户自定义实现


    @Override
    public void onSuccess(String result) {
        LogUtil.i(cacheKey + " ========= " + result);
        // The response is saved before MyOnSuccess runs, so it is already in the cache if the
        // subclass throws.
        SpUtils.saveUserString(cacheKey, result);
        MyOnSuccess(result);
    }

    public void loadCacheData() {
        // onFinished runs before any cached data is delivered, so an override sees it ahead of
        // MyOnSuccess on this path.
        onFinished();
        String cached = SpUtils.getUserString(cacheKey);
        // A null or empty saved string means nothing was cached, and then MyOnSuccess is not
        // called at all.
        if (cached != null && !cached.isEmpty()) {
            MyOnSuccess(cached);
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.i("error=====" + ex.toString());
        if (cacheEnable) {
            loadCacheData();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }


}
