// Stand-in for the uni-app SDK's IDCUniMPPreInitCallback: whether the runtime started.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
