// Moved out of held/src/main/java/app/core/DirectStreamer.java (prepareStreamSource, after the
// WifiLock block): a write to a process-wide StreamTuning.tuningLevel that no code reads; the class
// StreamTuning exists nowhere in the tree.
//
//        StreamTuning.tuningLevel = Intrinsics.areEqual(this.targetDevice, "Roku") ? 36 : 0;
