package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of the application's lazy components, chosen by index: 0 the web-mirror server
 * (RokuDiscovery), 1 the app config (NetworkAddressHelper), 2 the screen capture
 * (ScreenCaptureManager), 3 the remote service (the MJPEG streamer), any other the billing
 * manager. Each is built once, by the LazyValue2 that holds this factory.
 */
public final class ApplicationComponentFactory implements Function0 {
    public final int index;
    public final ScreenCastApplication app;

    public ApplicationComponentFactory(ScreenCastApplication screenCastApplication, int i) {
        this.index = i;
        this.app = screenCastApplication;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new RokuDiscovery(this.app);
            case 1:
                return new NetworkAddressHelper(this.app);
            case 2:
                return new ScreenCaptureManager(this.app);
            case 3:
                return new MjpegStreamer(this.app);
            default:
                // The screens share PurchaseManager.instance, so the application hands out the
                // same manager.
                if (PurchaseManager.instance == null) {
                    PurchaseManager.instance = new PurchaseManager();
                }
                return PurchaseManager.instance;
        }
    }
}
