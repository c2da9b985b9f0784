// Moved out of held/src/main/java/com/obrinex/screenmirroring/casttotv/miracast/direct/DirectStreamer.kt
// (startStream, where the screen source is built): ScreenSource has no such flag and nothing reads one.
//
//        if (videoSource == null) videoSource =
//            ScreenSource(context, proj, cb).apply { resolumeOscVideoCapture = true }
