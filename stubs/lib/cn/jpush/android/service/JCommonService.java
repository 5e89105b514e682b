// Stand-in for the JPush SDK's JCommonService: the service that keeps the push connection; with
// no push service reachable, it offers no binding and does nothing.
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
