package app.core;

import android.os.Handler;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import kotlin.jvm.internal.Ref;

/**
 * One progress tick of the library screen's mini player, re-posted every second on the
 * activity's progressHandler. While the video plays, the estimated position (start position plus
 * the time played since) moves the seek bar and the time text; at the end of the video the ticks
 * stop. A null progressHandler (set by finish and onDestroy) ends the loop.
 */
public final class AdProgressTask implements Runnable {
    public static final long TICK_MS = 1000L;

    public final long duration;
    public final Ref.IntRef stopped;
    public final Ref.IntRef elapsed;
    public final Ref.LongRef startPosition;
    public final LibraryMediaActivity activity;

    public AdProgressTask(long duration, Ref.IntRef stopped, Ref.IntRef elapsed, Ref.LongRef startPosition, LibraryMediaActivity activity) {
        this.duration = duration;
        this.stopped = stopped;
        this.elapsed = elapsed;
        this.startPosition = startPosition;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LibraryMediaActivity activity = this.activity;
        Handler handler = activity.progressHandler;
        if (handler == null || this.stopped.element != 0 || !activity.isActivityAlive()) {
            return;
        }
        if (activity.isPlaying) {
            this.elapsed.element += (int) TICK_MS;
        }
        long position = Math.min(this.startPosition.element + this.elapsed.element, this.duration);
        activity.castPosition = position;
        MiniPlayerBinding miniPlayer = ((LibraryMediaBinding) activity.getBinding()).bannerHolder;
        miniPlayer.seekbarController.setProgress((int) position);
        miniPlayer.txtMiniTime.setText(activity.getString(R.string.mini_player_time_format,
                FileUtils.INSTANCE.formatDuration(position), FileUtils.INSTANCE.formatDuration(this.duration)));
        if (this.duration > 0L && position >= this.duration) {
            this.stopped.element = 1;
            return;
        }
        handler.postDelayed(this, TICK_MS);
    }
}
