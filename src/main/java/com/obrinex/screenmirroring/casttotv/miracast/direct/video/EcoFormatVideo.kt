package com.obrinex.screenmirroring.casttotv.miracast.direct.video

import android.media.MediaCodecInfo

/** The input the video encoder is configured for; SURFACE means frames are drawn into its input surface. */
enum class EcoFormatVideo(val colorFormat: Int) {
    SURFACE(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
}
