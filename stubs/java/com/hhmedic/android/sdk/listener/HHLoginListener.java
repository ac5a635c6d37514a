// Stand-in for the HHMedic doctor SDK (com.hhmedic.android.sdk), which no registry serves: told whether
// signing in succeeded.
package com.hhmedic.android.sdk.listener;

public interface HHLoginListener {
    void onSuccess();

    void onError(String message);
}
