/*
 * Receives notification callbacks from the Rong push SDK. On arrival it logs the message content,
 * then lets the SDK run its default behavior only for RONG-type pushes. Clicks never trigger the
 * default behavior.
 */
package com.obvolio.Crewhealth.server;

import android.content.Context;

import com.obvolio.Crewhealth.common.utils.LogUtil;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class CustomPushMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Logging happens before the type check, so the content of every arrived notification is
        // recorded, whatever type delivered it.
        LogUtil.d("rong 融云消息========" + pushNotificationMessage.getPushContent());
        //如果希望融云Push SDK仅抛出RC_Push_Message和RC_Push_Notification两种广播，而不打开app和消息中心，那么返回false.
        //如果希望融云Push SDK在抛出RC_Push_Message和RC_Push_Notification两种广播的同时也运行SDK默认行为，即打开app或者消息中心，那么返回true
        if (pushType==PushType.RONG){
            return true;//执行 SDK 默认行为
        }else {
            // Every push type other than RONG takes this branch and gets only the broadcasts.
            return false;
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returns false regardless of pushType, so a click is handled the same way for every
        // channel.
        return false;//不执行 SDK 默认行为
    }
}
