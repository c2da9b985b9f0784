/*
 * Starts casting once a server base URL and a MIME type are known, on the activity that kind
 * selects: 0 means MediaCastActivity and any other value means VideoCastActivity. Both branches
 * append the encoded suffix to the base URL, store the result on the activity and build MediaInfo
 * from it with the title. A Roku device casts at once when useDirect is set or the channel flag is
 * false, and otherwise after a 3500 ms delay. A non-Roku device takes a separate helper path. An
 * empty base URL starts a main-dispatcher coroutine instead of casting.
 */
package app.core;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class CastUrlHandler implements kotlin.jvm.functions.Function2 {

    public final BaseCastActivity target;
    public final String suffix;
    public final String title;
    public final boolean useDirect;
    public final int kind;

    /**
     * kind must match the concrete class of activity, because invoke casts target by kind and a
     * mismatch throws ClassCastException.
     */
    public CastUrlHandler(BaseCastActivity activity, String str, String str2, boolean z, int i) {
        this.kind = i;
        this.target = activity;
        this.suffix = str;
        this.title = str2;
        this.useDirect = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast to String, so any other type throws before the null checks run.
        String it = (String) p1;
        String it2 = (String) p2;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "urlServer");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "mineType");
                MediaCastActivity mediaCastActivity = (MediaCastActivity) this.target;
                // An empty base URL means no address is available, so nothing is cast.
                if (it.length() > 0) {
                    FileUtils.INSTANCE.getClass();
                    String encodedUrl = FileUtils.INSTANCE.encodeUrlPath(this.suffix);
                    mediaCastActivity.currentDeviceName = it.concat(encodedUrl);
                    NetworkHelper adsManager = mediaCastActivity.getNetworkTool();
                    adsManager.getClass();
                    MediaInfo buildMediaInfo = NetworkHelper.buildMediaInfo(mediaCastActivity.currentDeviceName, it2, this.title);
                    if (mediaCastActivity.isRokuDevice()) {
                        // useDirect takes priority over the channel flag, so a direct request
                        // never waits.
                        if (this.useDirect) {
                            CastUtilsKt.castMediaInfo(mediaCastActivity, buildMediaInfo, mediaCastActivity.currentDeviceName, this.title, it2);
                        } else if (mediaCastActivity.openChannel) {
                            // With the channel flag set, the cast is deferred 3500 ms through
                            // runDelayed; the task variant is 4 here and 6 in the video branch.
                            mediaCastActivity.runDelayed(3500L, new AirPlayConnectTask(mediaCastActivity, this.title, it2, buildMediaInfo, 4));
                        } else {
                            CastUtilsKt.castMediaInfo(mediaCastActivity, buildMediaInfo, mediaCastActivity.currentDeviceName, this.title, it2);
                        }
                    } else {
                        // Non-Roku devices ignore both useDirect and the channel flag.
                        CastUtilsKt.castWithDelay(mediaCastActivity, buildMediaInfo);
                    }
                } else {
                    // The coroutine is tied to the activity's lifecycle scope, so it is cancelled
                    // if the activity is destroyed.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mediaCastActivity);
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ErrorLambda(mediaCastActivity, null, 5));
                }
                // Unit is returned to satisfy Kotlin's Function2 contract; callers get no result
                // value.
                return kotlin.Unit.INSTANCE;
            default:
                // Unlike case 0, this branch casts the target before the null checks.
                VideoCastActivity videoCastActivity = (VideoCastActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "urlServer");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "mineType");
                if (it.length() > 0) {
                    FileUtils.INSTANCE.getClass();
                    String encodedUrl = FileUtils.INSTANCE.encodeUrlPath(this.suffix);
                    String url = it.concat(encodedUrl);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "<set-?>");
                    // This branch stores the URL in statusText, which the cast calls below then
                    // read.
                    videoCastActivity.statusText = url;
                    NetworkHelper adsManager = videoCastActivity.getNetworkTool();
                    adsManager.getClass();
                    MediaInfo buildMediaInfo = NetworkHelper.buildMediaInfo(videoCastActivity.statusText, it2, this.title);
                    String str = this.title;
                    if (videoCastActivity.isRokuDevice()) {
                        if (this.useDirect) {
                            CastHelper.castLocalMedia(videoCastActivity, buildMediaInfo, videoCastActivity.statusText, str, it2);
                        } else if (videoCastActivity.isOpenChannel) {
                            videoCastActivity.runDelayed(3500L, new AirPlayConnectTask(videoCastActivity, str, it2, buildMediaInfo, 6));
                        } else {
                            CastHelper.castLocalMedia(videoCastActivity, buildMediaInfo, videoCastActivity.statusText, str, it2);
                        }
                    } else {
                        // Repeat is requested only when repeatMode equals "REPEAT_ONE" exactly;
                        // areEqual makes a null repeatMode count as false.
                        CastHelper.castMediaInfo(videoCastActivity, kotlin.jvm.internal.Intrinsics.areEqual(videoCastActivity.repeatMode, "REPEAT_ONE"), buildMediaInfo);
                    }
                } else {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(videoCastActivity);
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoCastCoroutine(videoCastActivity, null, 2));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
