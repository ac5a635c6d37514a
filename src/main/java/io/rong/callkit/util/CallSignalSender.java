package io.rong.callkit.util;

import io.rong.calllib.IRongCallSignalSender;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * No method here does any network work.
 */
public class CallSignalSender implements IRongCallSignalSender {

    // Always reports the fixed media id "0".
    @Override
    public void getMediaId(GetMediaIdCallback callback) {
        // Runs on the caller's thread before getMediaId returns; a null callback throws
        // NullPointerException.
        callback.onGotMediaId("0");
    }

    // Signals are not sent and the callback is never invoked.
    @Override
    public void sendSignal(List<String> list, Message message, String content, String extra,
            SendSignalCallback sendSignalCallback) {

    }
}
