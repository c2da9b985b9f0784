/*
 * Runs one of two deferred cast actions on a MediaCastActivity, chosen by kind and then by flag.
 * Kind 0 either casts to Roku with a fallback or starts a mirror coroutine. Kind 1 either runs a
 * CastAction after a delay or shows the photo-processing progress bar and calls castWithDelay.
 * Both constructors store the same fields and differ only in argument order, which sets the kind.
 */
package app.core;

import android.util.Pair;
import android.view.View;

import com.connectsdk.core.MediaInfo;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.IOException;

public final class DeferredCastTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    public final boolean flag;

    // role(s) kind 2 (media3 load-error forwarding) moved to held/copies/app/core/DeferredCastTask.roles.java: copies of media3 internals nothing live uses

    public DeferredCastTask(boolean flag, MediaCastActivity activity, String first, String second, String third, MediaInfo mediaInfo) {
        // Kind 0 takes the three strings before the MediaInfo, and kind 1 takes them after it;
        // mixing up the constructors changes which branch runs.
        this.kind = 0;
        this.flag = flag;
        this.target = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = mediaInfo;
    }

    public DeferredCastTask(boolean flag, MediaCastActivity activity, MediaInfo mediaInfo, String first, String second, String third) {
        this.kind = 1;
        this.flag = flag;
        this.target = activity;
        this.extra = mediaInfo;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 matches no case, so run does nothing.
        switch (this.kind) {
            case 0:
                final MediaCastActivity activity = (MediaCastActivity) this.target;
                final String first = (String) this.first;
                final String second = (String) this.second;
                final String third = (String) this.third;
                final MediaInfo mediaInfo = (MediaInfo) this.extra;
                if (this.flag) {
                    // The RokuCastFallback receives the activity and MediaInfo so it can handle
                    // the Roku call without the three strings.
                    CastUtilsKt.displayOnRoku(activity, first, second, third, new RokuCastFallback(activity, mediaInfo, 2));
                    return;
                } else {
                    ActivityHelper helper = activity.getActivityHelper();
                    MirrorStartTask startTask = new MirrorStartTask(activity, mediaInfo, first, second, third);
                    // getClass() on the helper throws NullPointerException when the activity has
                    // no helper, before the static start call runs.
                    helper.getClass();
                    ActivityHelper.startMirrorCoroutine(activity, startTask);
                    return;
                }
            case 1:
                final MediaCastActivity activity2 = (MediaCastActivity) this.target;
                final MediaInfo mediaInfo2 = (MediaInfo) this.extra;
                final String firstValue = (String) this.first;
                final String secondValue = (String) this.second;
                final String thirdValue = (String) this.third;
                if (this.flag) {
                    // A delay of 3500 is passed to runDelayed, and the CastAction gets all three
                    // strings plus the MediaInfo.
                    activity2.runDelayed(3500L, new CastAction(activity2, firstValue, secondValue, thirdValue, mediaInfo2, 1));
                    return;
                } else {
                    ((MediaCastBinding)activity2.getBinding()).pbPhotoProcessing.setVisibility(View.VISIBLE);
                    // The progress bar is made visible before castWithDelay starts.
                    CastUtilsKt.castWithDelay(activity2, mediaInfo2);
                    return;
                }
            // role(s) kind 2 (media3 load-error forwarding) moved to held/copies/app/core/DeferredCastTask.roles.java: copies of media3 internals nothing live uses
        }
    }
}
