// Stand-in for the RongCloud call library (io.rong.calllib), which no registry serves: one call and
// who started it.
package io.rong.calllib;

public class RongCallSession {
    private String callerUserId;

    public String getCallerUserId() {
        return callerUserId;
    }

    public void setCallerUserId(String callerUserId) {
        this.callerUserId = callerUserId;
    }
}
