package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

/**
 * Listener that receives frames.
 */
public interface FrameListener2 {
    void onFrame(FrameEco frame);
}
