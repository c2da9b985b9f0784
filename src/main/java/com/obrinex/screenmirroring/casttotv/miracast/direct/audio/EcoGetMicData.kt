package com.obrinex.screenmirroring.casttotv.miracast.direct.audio

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco

/** Receives each block of 16-bit PCM an AudioSource has read. */
interface EcoGetMicData {
    fun inputPCMData(frameEco: FrameEco)
}
