// Stand-in for the ACP runtime-permission library's AcpListener: the answer to a request.
package com.acp;

import java.util.List;

/** onGranted when every permission asked for is held; onDenied with those that are not. */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
