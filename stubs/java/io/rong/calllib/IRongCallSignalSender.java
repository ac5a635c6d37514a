// Stand-in for the RongCloud call library (io.rong.calllib), which no registry serves: what a call
// needs from whoever carries its signalling (io.rong.callkit.util.CallSignalSender implements it).
package io.rong.calllib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCallSignalSender {
    void getMediaId(GetMediaIdCallback callback);

    void sendSignal(List<String> userIds, Message message, String content, String extra, SendSignalCallback callback);

    interface GetMediaIdCallback {
        void onGotMediaId(String mediaId);
    }

    interface SendSignalCallback {
        void onSuccess();

        void onError();
    }
}
