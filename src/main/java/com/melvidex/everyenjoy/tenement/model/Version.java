/*
 * Adds upgrade details to the response envelope, all read-only; the release notes sit in a nested
 * Tips object.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * The newest app version the server offers: upgradeLevel 0 means no upgrade, 3 a forced one; uri
 * is the package to download and detailUri the page describing the release.
 */
public class Version extends EmptyResult {

    /**
     * Starts at 0 when not set, which reads as no upgrade.
     */
    private int upgradeLevel;
    private String versionName;
    private String uri;
    private String detailUri;
    /**
     * May be null, so check it before calling getContent.
     */
    private Tips tips;

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUri() {
        return uri;
    }

    public String getDetailUri() {
        return detailUri;
    }

    public Tips getTips() {
        return tips;
    }

    /**
     * The release notes.
     */
    public static class Tips {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
