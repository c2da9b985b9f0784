package app.core;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.File;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launched on the IO dispatcher when the media-cast screen starts a video (CastUtilsKt.playSelectedItem):
 * the video twin of MediaDetailLoader kind 1, which does the same for a cast photo. It logs the
 * file type and resolution class of the item to analytics; a missing file logs nothing. Nothing is
 * suspended, so the launched block ends when the event is logged.
 */
public final class LoadItemTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final MediaItem2 item;
    public final MediaCastActivity activity;

    public LoadItemTask(MediaItem2 item, MediaCastActivity activity, Continuation<?> completion) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        String path = this.item.path;
        File file = new File(path);
        if (!file.exists()) {
            return Unit.INSTANCE;
        }
        String type = kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
        String resolution = "Unknown";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The classes are MediaDetailLoader's.
            String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (widthText != null && heightText != null) {
                int width = Integer.parseInt(widthText);
                int height = Integer.parseInt(heightText);
                if (width >= 3840 || height >= 2160) {
                    resolution = "4K";
                } else if (width >= 2560 || height >= 1440) {
                    resolution = "2K";
                } else if (width >= 1920 || height >= 1080) {
                    resolution = "1080";
                } else {
                    resolution = width + "x" + height;
                }
            }
        } catch (Exception unused) {
        } finally {
            try {
                retriever.release();
            } catch (Exception unused) {
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("VideoCast_Detail_Type", type);
        bundle.putString("VideoCast_Detail_Resolution", resolution);
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) Analytics.secondaryInstance.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("VideoCast_Detail_Param", bundle);
        }
        return Unit.INSTANCE;
    }
}
