package com.obvolio.Crewhealth.common.base;

/**
 * What every presenter may ask of its screen: the loading dialog, an error text, the "saved
 * locally" notice and a generic data hand-over.
 */
public interface BaseView {

    void showLoadingDialog();

    void dismissDialog();

    void showErrorDialog(String message);

    void showSaving();

    <T> void doSync(T o);
}
