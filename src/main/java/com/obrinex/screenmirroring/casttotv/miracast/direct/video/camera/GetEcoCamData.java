/*
 * Callback that receives each FrameEco frame through inputYEcoData.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.video.camera;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

public interface GetEcoCamData {

    void inputYEcoData(FrameEco frame);
}
