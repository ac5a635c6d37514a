package com.obvolio.Crewhealth.common.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.common.network.HttpCallBack;
import com.obvolio.Crewhealth.common.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and model. Requests started through an AbsHttpCallBack are disposed
 * when the presenter is detached.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;

    protected M mModel;

    protected CompositeDisposable mDisposables = new CompositeDisposable();

    public void attach(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public void detach() {
        mView = null;
        mModel = null;
        mDisposables.clear();
    }

    /**
     * Callback for ApiManager.doRequest. Only success must be written; the other steps do
     * nothing by default, except that showErrorMsg shows the server text as a toast and
     * failure logs the result. failure never touches the view, so it is safe after detach.
     */
    public abstract class AbsHttpCallBack<T> implements HttpCallBack<T> {

        @Override
        public void start() {
        }

        @Override
        public void doInAsync(T data) {
        }

        @Override
        public void addDisposable(Disposable d) {
            mDisposables.add(d);
        }

        @Override
        public abstract void success(T data);

        @Override
        public void showErrorMsg(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void failure(T error) {
            LogUtil.d("request failure: " + error);
        }

        @Override
        public void networkFailure() {
        }
    }
}
