package app.core

/**
 * What the AirPlay receiver reported about its screen: its preferred video configuration (null when
 * it sent none) and its display size in pixels (0 when unknown).
 */
data class ReceiverInfo(val videoConfig: VideoConfig?, val width: Int, val height: Int)
