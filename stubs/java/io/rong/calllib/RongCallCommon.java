// Stand-in for the RongCloud call library (io.rong.calllib), which no registry serves: why a call
// ended, and its media.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallDisconnectedReason {
        HANGUP,
        REMOTE_CANCEL,
        REMOTE_REJECT,
        REMOTE_HANGUP,
        REMOTE_BUSY_LINE,
        REMOTE_NO_RESPONSE,
        NETWORK_ERROR,
        PUBLISH_ERROR
    }

    public enum CallMediaType {
        AUDIO,
        VIDEO
    }
}
