package com.obvolio.Crewhealth.common.network;

import io.reactivex.disposables.Disposable;

/**
 * Steps ApiManager.doRequest reports for one request. start runs on the calling thread, doInAsync
 * on an io thread, the rest on the main thread.
 */
public interface HttpCallBack<T> {

    void start();

    void doInAsync(T data);

    void addDisposable(Disposable d);

    void success(T data);

    void showErrorMsg(String msg);

    void failure(T error);

    void networkFailure();
}
