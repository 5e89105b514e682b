// Stand-in for the ArcSoft liveness SDK's VersionInfo: the engine's version text, filled in by
// LivenessEngine.getVersion.
package com.arcsoft.liveness;

public class VersionInfo {
    String mVersion;

    @Override
    public String toString() {
        return mVersion;
    }
}
