// Stand-in for the RongCloud CallKit (io.rong.callkit), which no registry serves: what a call screen is
// opened for, named as its intent extra expects it.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL("ACTION_OUTGOING_CALL");

    private final String name;

    RongCallAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
