// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves. There is no IM server
// to reach here: the client keeps its receive listener, and no connection stays open.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageWrapperListener sReceiveMessageListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        sReceiveMessageListener = listener;
    }

    public void disconnect() {
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
