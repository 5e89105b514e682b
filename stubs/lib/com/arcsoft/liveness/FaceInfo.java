// Stand-in for the ArcSoft liveness SDK's FaceInfo: a face found in a picture (its box and turn),
// handed to the engine.
package com.arcsoft.liveness;

import android.graphics.Rect;

public class FaceInfo {
    Rect mRect = new Rect();
    int mOrient;
}
