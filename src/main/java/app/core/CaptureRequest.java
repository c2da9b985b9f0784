package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

/**
 * Runs the screen capture's start and stop on the looper it is given (a handler thread of the
 * mirroring screen): message 0 starts the app's ScreenCaptureManager, message 1 stops it.
 */
public final class CaptureRequest extends Handler {
    public final ScreenCastApplication app;

    public CaptureRequest(ScreenCastApplication app, Looper looper) {
        super(looper);
        this.app = app;
    }

    @Override
    public final void handleMessage(Message message) {
        ScreenCaptureManager manager = (ScreenCaptureManager) this.app.sessionTracker.getValue();
        switch (message.what) {
            case 0:
                manager.startCapture();
                return;
            case 1:
                manager.stopCapture();
                return;
            default:
                super.handleMessage(message);
        }
    }
}
