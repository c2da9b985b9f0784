package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = PreviewActivity.DEFAULT_FLAG;
    }
}
