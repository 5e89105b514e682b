// Stand-in for the mobile analytics (MAN) SDK's MANServiceProvider. No analytics service can be
// reached here: the events are written to the debug log and go nowhere else.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
