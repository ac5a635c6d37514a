// Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: a push notification and
// its text.
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
    private String pushContent;

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
