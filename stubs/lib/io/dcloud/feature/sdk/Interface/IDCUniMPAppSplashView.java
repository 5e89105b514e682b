// Stand-in for the uni-app SDK's IDCUniMPAppSplashView: the view shown while a mini program starts.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appId, String extraDataJson, String bundleData);

    void onCloseSplash(ViewGroup rootView);
}
