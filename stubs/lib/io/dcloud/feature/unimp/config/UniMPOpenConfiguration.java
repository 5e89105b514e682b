// Stand-in for the uni-app SDK's UniMPOpenConfiguration: how a mini program is opened.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** Data the mini program reads at start. */
    public JSONObject extraData = new JSONObject();
    /** Arguments of the page opened. */
    public JSONObject arguments = new JSONObject();
    /** The page opened first, and the page to go on to. */
    public String path;
    public String redirectPath;
    /** The splash view's class (an IDCUniMPAppSplashView). */
    public Class splashClass;
}
