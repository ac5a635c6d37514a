/*
 * Wraps the RongCloud messaging and call SDKs behind one lazily created shared instance. init
 * registers a message listener that only logs, and a call handler whose only active branch turns a
 * cancelled incoming invitation into a local notification. connectRongCloud connects with the
 * given token and logs the outcome. startCall chooses a one-to-one or a group video call from the
 * size of the id list. showNotifictionIcon builds the notification, and tapping it starts an
 * outgoing video call back to the given user.
 */
package com.obvolio.Crewhealth.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.SurfaceView;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.utils.LogUtil;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatHelper {
    private static ChatHelper chatHelper;
    private String rong_token = "YOUR_RONG_TOKEN";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ChatHelper getInstance(){
        if(chatHelper == null){
            chatHelper = new ChatHelper();
        }
        return chatHelper;
    }

    /**
     * The call handler below captures this context and later uses it to post the notification, so
     * it must stay usable for as long as calls can end.
     */
    public void init(final Context context){
        RongIMClient.getInstance();
        // The listener logs the content of each received message and returns true for every
        // message.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                LogUtil.d("application rong 融云消息========"+message.getContent());
                return true;
            }
        });
        RongCallKit.setCustomerHandlerListener(new RongCallCustomerHandlerListener() {
            @Override
            public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
                LogUtils.d("chat helper=====来电了");
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                LogUtils.d("chat helper=====取消来电了=="+reason);
                // Only REMOTE_CANCEL posts a notice, addressed with the caller's id so that a tap
                // calls that caller back; every other reason is logged above and otherwise
                // ignored.
                switch (reason){
                    case REMOTE_CANCEL://用户被邀请时，通知通话取消了。

                        showNotifictionIcon(context,"你有一个未接视频通话邀请","来电提醒",callSession.getCallerUserId());


                        break;
                    case REMOTE_REJECT://拒绝通话。
                        break;
                    case HANGUP:// 挂断(自己没接听)
                        break;
                    case REMOTE_NO_RESPONSE://对方无响应，本地无响应会返回onCallMissed事件。
                        break;
                    case REMOTE_BUSY_LINE://对方忙
                        break;
                    case REMOTE_HANGUP:
                        break;
                    case NETWORK_ERROR:    //网络错误
                        break;
                    case PUBLISH_ERROR:    //推流错误
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason reason) {

            }

            @Override
            public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

            }

            @Override
            public List<String> handleActivityResult(int i, int i1, Intent intent) {
                return null;
            }

            @Override
            public void addMember(Context context, ArrayList<String> arrayList) {

            }
        });

    }

    public void connectRongCloud(String token){
        // The token comes from the caller, and the outcome is only logged, so the caller gets no
        // success or failure signal back from this method.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtil.d("rong yun token err");
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.d("rong yun con suc "+s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("rong yun con suc "+errorCode.getMessage());
            }
        });
    }

    public void startCall(Context context,ArrayList<String> useidList,int calltype){
        // A list of one starts a one-to-one call, a longer list starts a group call, and an empty
        // list does nothing; both branches request video.
        if(useidList.size()==1){//单人
            RongCallKit.startSingleCall(context,useidList.get(0), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }else if(useidList.size()>1){
            //多人
            RongCallKit.startMultiCall(context,useidList, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }


    }

    /**展示消息通知**/
    public void showNotifictionIcon(Context context, String content, String title, String targetId){
        // The action and extras make the tap start the activity in this app that handles that
        // action, placing an outgoing call to targetId; setPackage limits the intent to this app.
        Intent intent = new Intent();
        intent.setAction("io.rong.intent.action.voip.SINGLEVIDEO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId",targetId);
        intent.putExtra("callAction",RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.setPackage(context.getPackageName());

        int notifyId = 1000;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0; the channel id and name both come from app_name,
        // and the builder below uses the same id, so the notice goes to this high-importance
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//在O中须要设置。
            String channelId = context.getString(R.string.app_name);
            String channelName = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }

        // Request code 1000 with FLAG_CANCEL_CURRENT cancels any earlier pending intent with that
        // code, so the tap always carries the latest targetId.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();

        // Posting with the fixed id 0 replaces any notice still shown under that id, so only the
        // latest missed invitation stays visible; setAutoCancel removes it once tapped.
        notificationManager.notify(0, notification);

    }

}
