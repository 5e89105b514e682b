// Stand-in for the uni-app SDK's DCUniMPJSCallback: hands the app's answer back to the mini
// program that asked. There is no mini-program runtime here, so answers are only logged.
package io.dcloud.feature.unimp;

import android.util.Log;

public class DCUniMPJSCallback {
    public void invoke(Object data) {
        Log.d("DCUniMPJSCallback", "answer with no mini program to take it: " + data);
    }
}
