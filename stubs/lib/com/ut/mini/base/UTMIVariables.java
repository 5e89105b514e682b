// Stand-in for the analytics SDK's UTMIVariables: remembers the page last shown, as the referring
// page of the next.
package com.ut.mini.base;

public class UTMIVariables {
    private static final UTMIVariables INSTANCE = new UTMIVariables();
    private String refPage;

    public static UTMIVariables getInstance() {
        return INSTANCE;
    }

    public String getRefPage() {
        return refPage;
    }

    public void setRefPage(String refPage) {
        this.refPage = refPage;
    }
}
