package app.core;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Listener that hands a single video to the player once the player is ready.
 */
public final class CueVideoOnReady extends AbstractPlayerListener {

    public final String videoId;
    public final YouTubePlayerView playerView;
    public final boolean autoPlay;

    public CueVideoOnReady(String videoId, YouTubePlayerView playerView, boolean autoPlay) {
        this.videoId = videoId;
        this.playerView = playerView;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onPlayerReady(PlaybackControl youTubePlayer) {
        // A null videoId skips cueing, but this listener is still added to the player either way;
        // the player must be a PlaybackControlImpl or the casts throw.
        if (videoId != null) {
            // loadVideo is used only when the view reports it can play and autoPlay is set.
            boolean canAutoPlay = playerView.b0.getCanPlay$core_release() && autoPlay;
            if (canAutoPlay) {
                PlaybackControlImpl loadingControl = (PlaybackControlImpl) youTubePlayer;
                loadingControl.callJs(loadingControl.webView, "loadVideo", videoId, 0f);
            } else {
                PlaybackControlImpl playbackControlImpl = (PlaybackControlImpl) youTubePlayer;
                // Otherwise a cue request, starting at 0 seconds, goes straight to the web
                // view's JS function "cueVideo".
                playbackControlImpl.callJs(playbackControlImpl.webView, "cueVideo", videoId, 0f);
            }
        }
        ((PlaybackControlImpl) youTubePlayer).addListener(this);
    }
}
