/*
 * Subclasses the push SDK's JCommonService without overrides, so all behavior comes from the base
 * class.
 */
package com.obvolio.Crewhealth.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
