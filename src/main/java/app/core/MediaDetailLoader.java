/*
 * Runs one of two coroutine bodies on a file path, chosen by kind. Kind 0 reads a video's width,
 * height and rotation with MediaMetadataRetriever and yields a Boolean; any other kind reads an
 * image's bounds and logs its extension and a resolution bucket to Firebase Analytics. invoke
 * builds a fresh instance through create and runs invokeSuspend on it, so the same path and kind
 * carry over to each run.
 */
package app.core;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class MediaDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final String path;

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the Boolean from invokeSuspend back to the caller, while other
                // kinds discard their result and return Unit.
                return ((MediaDetailLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                MediaDetailLoader mediaDetailLoader = (MediaDetailLoader) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                mediaDetailLoader.invokeSuspend(unit);
                return unit;
        }
    }

    public MediaDetailLoader(String path, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Any nonzero kind becomes 1 in the copy; both select the same default branch of
                // invokeSuspend.
                return new app.core.MediaDetailLoader(this.path, continuation, 0);
            default:
                return new app.core.MediaDetailLoader(this.path, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            default:
                // Logs the type and resolution class of a cast photo
                ResultKt.throwOnFailure(object);
                File file = new File(this.path);
                // A missing file ends the run with no event logged.
                if (!file.exists()) {
                    return Unit.INSTANCE;
                }
                String type = kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                String resolution = "Unknown";
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no pixel memory is allocated; if decoding
                    // fails BitmapFactory leaves the sizes at -1 and the bucket becomes "-1x-1".
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(this.path, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Buckets are checked from largest down and either dimension can promote the
                    // image: 3840x1000 is 4K, 2560x1000 is 2K, 2000x1000 is 1080, and 1280x720 is
                    // reported literally as "1280x720".
                    if (outWidth >= 3840 || outHeight >= 2160) {
                        resolution = "4K";
                    } else if (outWidth < 2560 && outHeight < 1440) {
                        if (outWidth >= 1920 || outHeight >= 1080) {
                            resolution = "1080";
                        } else {
                            resolution = outWidth + "x" + outHeight;
                        }
                    } else {
                        resolution = "2K";
                    }
                } catch (Exception unused) {
                }
                Bundle bundle = new Bundle();
                bundle.putString("PhotoCast_Detail_Type", type);
                bundle.putString("PhotoCast_Detail_Resolution", resolution);
                // The analytics holder is created on first use; when it holds no FirebaseAnalytics
                // value, the event is skipped without error.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics analytics;
                analytics = Analytics.secondaryInstance;
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analytics.value;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("PhotoCast_Detail_Param", bundle);
                }
                return Unit.INSTANCE;
            case 0:
                // True when the video is wider than high and not rotated
                ResultKt.throwOnFailure(object);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                boolean isLandscape = false;
                try {
                    mediaMetadataRetriever.setDataSource(this.path);
                    String metadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    Integer width = metadata != null ? Integer.valueOf(Integer.parseInt(metadata)) : null;
                    metadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    Integer height;
                    if (metadata != null) {
                        height = Integer.valueOf(Integer.parseInt(metadata));
                    } else {
                        height = null;
                    }
                    metadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    Integer rotation;
                    if (metadata != null) {
                        rotation = Integer.valueOf(Integer.parseInt(metadata));
                    } else {
                        rotation = null;
                    }
                    // All three values must be present; a missing one, or a parse failure caught
                    // below, leaves the result false.
                    if (width != null && height != null && rotation != null) {
                        // Only rotation 0 counts, so 1920x1080 with rotation 90 gives false, and a
                        // square 1080x1080 video gives false too.
                        if (rotation.intValue() == 0 && width.intValue() > height.intValue()) {
                            isLandscape = true;
                        }
                    }
                } catch (Exception unused) {
                } catch (Throwable error) {
                    // Errors that are not Exceptions still release the retriever before
                    // propagating.
                    try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                    throw error;
                }
                // Release runs on the normal path and after a swallowed Exception, which leaves
                // the result false.
                try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                return isLandscape;
        }
    }
}
