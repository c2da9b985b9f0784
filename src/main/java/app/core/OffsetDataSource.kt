package app.core

/**
 * The screen data a mirror start feeds from: whether enough has come to go on, and how many
 * bytes were read so far (reported when a start times out for want of data).
 */
interface OffsetDataSource {
    fun hasEnoughData(): Boolean

    val bytesRead: Long
}
