package app.core

/**
 * One picture ready for the H.264 encoder: width x height pixels as I420 (the full Y plane, then
 * the quarter-size U and V planes).
 */
class DisplayFrame(val width: Int, val height: Int, val yuv: ByteArray)
