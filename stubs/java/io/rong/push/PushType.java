// Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: the channel a push
// came through.
package io.rong.push;

public enum PushType {
    RONG,
    HUAWEI,
    XIAOMI,
    MEIZU,
    OPPO,
    VIVO,
    GOOGLE_FCM
}
