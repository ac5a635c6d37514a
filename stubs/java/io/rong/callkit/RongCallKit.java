// Stand-in for the RongCloud CallKit (io.rong.callkit), which no registry serves. There is no call
// service here: starting a call opens nothing and only records who was called and how
// (getLastCallUserIds / getLastCallMediaType); the customer handler listener is kept for the call events.
package io.rong.callkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RongCallKit {
    private static RongCallCustomerHandlerListener sCustomerHandlerListener;
    private static List<String> sLastCallUserIds;
    private static CallMediaType sLastCallMediaType;

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        sCustomerHandlerListener = listener;
    }

    public static RongCallCustomerHandlerListener getCustomerHandlerListener() {
        return sCustomerHandlerListener;
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        sLastCallUserIds = Collections.singletonList(targetId);
        sLastCallMediaType = mediaType;
    }

    public static void startMultiCall(Context context, ArrayList<String> userIds, CallMediaType mediaType) {
        sLastCallUserIds = new ArrayList<>(userIds);
        sLastCallMediaType = mediaType;
    }

    public static List<String> getLastCallUserIds() {
        return sLastCallUserIds;
    }

    public static CallMediaType getLastCallMediaType() {
        return sLastCallMediaType;
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO,
        CALL_MEDIA_TYPE_VIDEO
    }
}
