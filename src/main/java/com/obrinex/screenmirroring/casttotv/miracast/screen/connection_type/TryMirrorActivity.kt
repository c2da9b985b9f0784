package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.core.BackPressCallback
import app.core.AnimatedView
import app.core.TryMirrorBinding
import app.core.fetchVideoTitle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * "MiraTutorialScr": a short tutorial video on mirroring through the system Miracast screen,
 * opened from the connection screen (request 89982) and from AI chat answers (EXTRA_VIDEO_ID).
 * "Let's try" returns RESULT_OK so the caller goes on to the system cast settings; back (button or
 * key, through BackPressCallback 12) closes it without a result.
 */
class TryMirrorActivity : AnimatedView<TryMirrorBinding>() {

    var videoId: String? = null
    var playerView: YouTubePlayerView? = null

    override fun createBinding(): TryMirrorBinding = TryMirrorBinding.inflate(LayoutInflater.from(this))

    override fun setupData() {
        setupFullscreen(this, false)
        margeTopViewHeightStatusBar(binding.layoutTitle)
        videoId = intent?.getStringExtra("EXTRA_VIDEO_ID")
        val id = videoId
        if (id.isNullOrEmpty()) {
            binding.layoutLoading.visibility = View.GONE
            return
        }
        binding.layoutLoading.visibility = View.VISIBLE
        // The oembed request blocks, so it runs on a background thread.
        Thread({ fetchVideoTitle(id) }, "TryMirrorTitle").start()
        val player = YouTubePlayerView(this)
        lifecycle.addObserver(player)
        player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.cueVideo(id, 0f)
                binding.layoutLoading.visibility = View.GONE
                binding.thumbnail.visibility = View.GONE
            }
        })
        binding.playerContainer.addView(
            player,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        playerView = player
    }

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 12))
        binding.icBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnLetTry.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun setupContent() {
    }

    override fun setupListeners() {
    }

    override fun onDestroy() {
        playerView?.release()
        playerView = null
        super.onDestroy()
    }
}
