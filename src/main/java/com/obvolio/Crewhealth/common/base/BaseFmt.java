package com.obvolio.Crewhealth.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.widget.dialog.LoadingDialog;

/**
 * Fragment twin of BaseAct: inflates contentLayoutId(), binds ButterKnife, attaches the presenter
 * and then calls setUp with the inflated root.
 */
public abstract class BaseFmt<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView {

    protected P mPresenter;

    /**
     * Never assigned, as in BaseAct, so presenters are attached with a null model.
     */
    private M mModel;

    protected View mRootView;

    protected Unbinder mUnbinder;

    protected abstract int contentLayoutId();

    protected abstract P createPresenter();

    protected abstract void setUp(View contentView);

    /**
     * Hook for the host to ask the page to refresh.
     */
    public abstract void updateData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(contentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this, mModel);
        }
        setUp(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is kept (only detached), so a late setUserVisibleHint call on a
        // subclass still finds it.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.Builder.getBuilder().show(activity);
        }
    }

    @Override
    public void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.Builder.getBuilder().dismiss();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSaving() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.save_to_native), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void doSync(T o) {
    }
}
