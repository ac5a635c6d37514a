// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the service an app extends so
// the push SDK can run in its process. Here it does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
