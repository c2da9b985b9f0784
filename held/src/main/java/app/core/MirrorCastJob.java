/*
 * Suspend lambda that opens a media item from MediaCastActivity in one of two modes. Mode 0 first
 * checks CastUtilsKt.isConnected. If that is true, it launches CastActionCoroutine with the item's
 * URL on the activity's lifecycle scope; otherwise it calls CastUtilsKt.openMedia with the URL and
 * deviceName. Any other mode goes straight to openMedia. Neither path suspends, so each run
 * completes within one invokeSuspend call.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MirrorCastJob extends NpSuspendLambdaPlaceholder implements Function2 {
    public final MediaCastActivity activity;
    public final MediaItem2 device;
    public final String deviceName;
    public final int mode;

    public MirrorCastJob(MediaCastActivity mediaCastActivity, MediaItem2 mediaItem2, String str, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.activity = mediaCastActivity;
        this.device = mediaItem2;
        this.deviceName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh copy bound to the new continuation; any mode other than 0 becomes 1,
        // which takes the same path.
        switch (this.mode) {
            case 0:
                String str = this.deviceName;
                return new MirrorCastJob(this.activity, this.device, str, continuation, 0);
            default:
                String str2 = this.deviceName;
                return new MirrorCastJob(this.activity, this.device, str2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                // The scope argument goes unused: invoke runs the fresh copy at once with Unit and
                // returns Unit, which is also what invokeSuspend returns on every path.
                MirrorCastJob mirrorCastJob = (MirrorCastJob) create(coroutineScope2, continuation);
                Unit unit = Unit.INSTANCE;
                mirrorCastJob.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope22 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                MirrorCastJob mirrorCastJob2 = (MirrorCastJob) create(coroutineScope22, continuation2);
                Unit unit2 = Unit.INSTANCE;
                mirrorCastJob2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        String str = this.deviceName;
        MediaItem2 mediaItem2 = this.device;
        switch (i) {
            case 0:
                // Rethrows if obj carries a failed Result; otherwise the value is ignored.
                ResultKt.throwOnFailure(obj);
                MediaCastActivity mediaCastActivity = this.activity;
                if (CastUtilsKt.isConnected(mediaCastActivity)) {
                    String str2 = mediaItem2.url;
                    UiActionHandler uiActionHandler = new UiActionHandler(22, mediaCastActivity, mediaItem2);
                    // The launched job belongs to the activity's lifecycle scope, so it is
                    // cancelled when that lifecycle ends, and this method does not wait for it.
                    CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mediaCastActivity);
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    // Runs on Dispatchers.Default with CoroutineStart.DEFAULT. It receives the URL
                    // and the UiActionHandler built above, which holds the activity and the item;
                    // deviceName is not used on this path.
                    BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CastActionCoroutine(mediaCastActivity, str2, uiActionHandler, null, 12));
                } else {
                    CastUtilsKt.openMedia(mediaCastActivity, mediaItem2.url, str, false);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                CastUtilsKt.openMedia(this.activity, mediaItem2.url, str, false);
                return unit;
        }
    }
}
