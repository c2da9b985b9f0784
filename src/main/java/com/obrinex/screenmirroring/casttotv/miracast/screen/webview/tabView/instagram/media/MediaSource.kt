/*
 * Models a post that Gson builds from JSON keys such as media_type and carousel_media, and turns
 * it into VideoItem entries. extractVideo runs on the IO dispatcher. It reads either the post's
 * own video versions or, when carousel items exist, each item's versions, and appends the results
 * to videos, the only field without a serialized name.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.instagram.media

import android.os.SystemClock
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.VideoItem

/**
 * user, imageVersion and caption have no defaults, so code that builds this class directly must
 * pass them.
 */
@Keep
data class MediaSource(
    @SerializedName("user")
    var user: User?,
    @SerializedName("media_type")
    var mediaType: Int = 1,
    @SerializedName("video_versions")
    var videoVersions:List<VideoVersion>? = null,
    @SerializedName("image_versions2")
    var imageVersion: ImageVersion?,
    @SerializedName("carousel_media")
    var carouselMedia:List<Media>? = null,
    @SerializedName("caption")
    var caption: Caption?,
    var videos: MutableList<VideoItem>? = null,
) {

    /**
     * Collects the playable videos of this post, or of its carousel items, into [videos].
     */
    suspend fun extractVideo() = withContext(Dispatchers.IO) {
        // The list is created on first use and never cleared, so a second call appends the same
        // videos again.
        if (videos == null) {
            videos = mutableListOf()
        }
        // A non-empty carousel takes precedence and the top-level versions are ignored; a single
        // post needs no media_type check, only a non-empty version list.
        if (carouselMedia.isNullOrEmpty()) {
            if (!videoVersions.isNullOrEmpty()) {
                val defaultVideoVersion = videoVersions!!.first()
                val actualVideoUrl = defaultVideoVersion.videoUrl
                // The first image candidate becomes the thumbnail; without one, the video URL is
                // used instead.
                val actualThumbnail = if (imageVersion != null && imageVersion!!.candidates.isNotEmpty()) {
                    imageVersion!!.candidates.first().url
                } else {
                    actualVideoUrl
                }
                videos?.add(
                    VideoItem(
                        actualVideoUrl,
                        0L,
                        actualThumbnail,
                        "Video_${SystemClock.elapsedRealtime()}",
                        getResolution(
                            defaultVideoVersion.width,
                            defaultVideoVersion.height
                        ),
                        null,
                        true
                    )
                )
            }
        } else {

            carouselMedia!!.forEachIndexed { index, media ->
                val videoVersion = media.videoVersions
                // Only items with media_type 2 and at least one video version are added, but index
                // still counts skipped items, so the third item's title is instagram3 followed by
                // the elapsed time.
                if (media.mediaType == 2 && !videoVersion.isNullOrEmpty()) {
                    val item = media.videoVersions!!.first()
                    val videoUrl = item.videoUrl
                    val mediaImageVersion = media.imageVersion
                    val thumbnail =
                        if (mediaImageVersion != null && mediaImageVersion.candidates.isNotEmpty()) {
                            mediaImageVersion.candidates.first().url
                        } else {
                            videoUrl
                        }
                    videos?.add(
                        VideoItem(
                            videoUrl,
                            0L,
                            thumbnail,
                            "instagram${index + 1}${SystemClock.elapsedRealtime()}",
                            getResolution(item.width, item.height),
                            null,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Height comes before width, so a 720 wide, 1280 tall video gives "1280*720"; a zero or
     * negative side gives "unknown".
     */
    private fun getResolution(width: Int, height: Int): String {
        return if (height > 0 && width > 0) {
            "${height}*${width}"
        } else {
            "unknown"
        }
    }

}
