/*
 * Runs one step of casting a video from VideoCastActivity, selected by taskType. Types 0 and 1
 * update the UI and send media info built from the device IP, title and URL. Any other type starts
 * playback through CastHelper and passes a type-1 CastTask as the follow-up, so these tasks chain.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

public final class CastTask implements Function0 {
    public final int taskType;
    public final VideoCastActivity activity;
    public final String deviceIp;
    public final String mediaTitle;
    public final String mediaUrl;

    public CastTask(VideoCastActivity activity, String deviceIp, String mediaTitle, String mediaUrl, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.deviceIp = deviceIp;
        this.mediaTitle = mediaTitle;
        this.mediaUrl = mediaUrl;
    }

    @Override
    public final Object invoke() {
        switch (this.taskType) {
            case 0: {
                VideoCastActivity _this = this.activity;
                // Types 0 and 1 differ only in the VideoCastUiAction code posted to the UI thread,
                // 3 or 5.
                _this.runOnUiThread(new VideoCastUiAction(_this, 3));
                InterstitialAdLoader adsManager = _this.getInterstitialAdLoader();
                // getClass is called only for its null check and throws NullPointerException if
                // the activity has no ad loader.
                adsManager.getClass();
                CastHelper.castMediaInfo(this.activity, true, NetworkHelper.buildMediaInfo(this.deviceIp, this.mediaTitle, this.mediaUrl));
                return Unit.INSTANCE;
            }
            case 1: {
                VideoCastActivity _this = this.activity;
                _this.runOnUiThread(new VideoCastUiAction(_this, 5));
                InterstitialAdLoader adsManager = _this.getInterstitialAdLoader();
                adsManager.getClass();
                CastHelper.castMediaInfo(this.activity, true, NetworkHelper.buildMediaInfo(this.deviceIp, this.mediaTitle, this.mediaUrl));
                return Unit.INSTANCE;
            }
        }

        // isOpenChannel is cleared even when the activity is gone, and playback starts only while
        // the activity is alive.
        this.activity.isOpenChannel = false;
        if (this.activity.isActivityAlive()) {
            String ip = this.deviceIp;
            String url = this.mediaUrl;
            String title = this.mediaTitle;

            // The type-1 task built here runs later as the callback, which posts UI action 5 and
            // then casts the same media info.
            CastHelper.playOnRoku(this.activity, ip, title, url, new CastTask(this.activity, ip, title, url, 1));
        }

        return Unit.INSTANCE;
    }
}
