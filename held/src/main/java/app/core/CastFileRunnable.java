/*
 * Starts casting one media file from the media cast screen once its URL is known. A non-empty URL
 * gets an extension appended from the held value. It is then cast at once, after a delay, or once
 * a connection appears, depending on the activity's connection and channel state. An empty URL
 * resets the cast state and shows an error instead.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

public final class CastFileRunnable implements Runnable {
    public final String castUrl;
    public final MediaCastActivity activity;
    /**
     * Its value is read as a String and used only as input to FileUtils.getExtension.
     */
    public final ErrorHolder extResult;
    public final String extMimeType;
    public final boolean list;
    public final String localTitle;
    public final boolean showDialog;

    public CastFileRunnable(String str, MediaCastActivity mediaCastActivity, ErrorHolder errorHolder, String str2, boolean z, String str3, boolean z2) {
        this.castUrl = str;
        this.activity = mediaCastActivity;
        this.extResult = errorHolder;
        this.extMimeType = str2;
        this.list = z;
        this.localTitle = str3;
        this.showDialog = z2;
    }

    @Override
    public final void run() {
        String str = this.castUrl;
        MediaCastActivity mediaCastActivity = this.activity;
        // Only a non-empty URL can be cast; the empty case falls through to the reset and error
        // message below.
        if (str.length() > 0) {
            FileUtils fileUtils = mediaCastActivity.getFileUtils();
            String extensionSource = (String) this.extResult.value;
            fileUtils.getClass();
            String concat = str.concat(FileUtils.getExtension(extensionSource));
            boolean connected = mediaCastActivity.isDeviceConnected();
            boolean z = this.list;
            String str2 = this.localTitle;
            String str3 = this.extMimeType;
            boolean z2 = this.showDialog;
            // Casting happens now only when the device is connected and openChannel is false; the
            // other two combinations are deferred.
            if (!connected || mediaCastActivity.openChannel) {
                if (connected) {
                    // With the channel still opening, the cast is delayed by 3500 ms. Without a
                    // connection it waits until the connection helper reports one.
                    mediaCastActivity.runDelayed(3500L, new DelayedCastTask(mediaCastActivity, concat, str3, z, str2, z2, 0));
                    return;
                } else {
                    // The deferred tasks receive the same URL, MIME type, list flag, title and
                    // dialog flag as the immediate path.
                    mediaCastActivity.getConnectionHelper().runWhenConnected(mediaCastActivity, new ConnectedCastTask(mediaCastActivity, concat, str3, z, str2, z2, 0));
                    return;
                }
            } else {
                InfoCard infoCard = mediaCastActivity.getInfoCard();
                FileUtils titleUtils = mediaCastActivity.getFileUtils();
                // In list mode the activity's castTitle replaces localTitle, and the extension is
                // stripped before it is used as the title.
                String string = z ? mediaCastActivity.castTitle : str2;
                titleUtils.getClass();
                String title = FileUtils.getFileNameWithoutExtension(string);
                infoCard.getClass();
                MediaCastUtils.castMedia(mediaCastActivity, InfoCard.buildMediaInfo(concat, this.extMimeType, title), z2);
                return;
            }
        }
        MediaCastUtils.resetState(mediaCastActivity);
        mediaCastActivity.showError(mediaCastActivity.getString(R.string.cast_file_to_tv_error));
    }
}
