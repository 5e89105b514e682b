// Stand-in for the EZVIZ SDK's EZPlayURLParams: the parts of an "ezopen://" play address.
package com.videogo.openapi.bean;

public class EZPlayURLParams {
    public String host;
    public String deviceSerial;
    public String cameraNo;
    public String verifyCode;
    /** True for a recording ("rec"), false for the live picture. */
    public boolean isPlayback;
}
