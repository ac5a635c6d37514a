/*
 * Callback interface that receives a VersionBean when its confirm action runs.
 */
package com.obvolio.Crewhealth.inner;

import com.obvolio.Crewhealth.bean.VersionBean;

public interface AppUpdateFunction {
    void confirmFunction(VersionBean versionBean);
}
