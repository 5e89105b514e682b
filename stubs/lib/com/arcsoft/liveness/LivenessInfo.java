// Stand-in for the ArcSoft liveness SDK's LivenessInfo: whether a face is of a living person,
// filled in by the engine.
package com.arcsoft.liveness;

public class LivenessInfo {
    int mLiveness;
}
