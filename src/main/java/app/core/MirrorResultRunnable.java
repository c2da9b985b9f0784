package app.core;

/**
 * The Roku channel check's answer in the direct-mirror flow (MirrorActionHandler cases 0 and 2),
 * run on the UI thread. With the app's channel open, kind 0 sends the Roku video (task 14) and
 * kind 1 starts direct audio (task 16); otherwise the Roku channel dialog offers that step, and
 * closing it shows the Chromecast-only message (task 15).
 */
public final class MirrorResultRunnable implements Runnable {
    public final boolean channelOpen;
    public final DirectMirrorController controller;
    public final int kind;

    public MirrorResultRunnable(boolean channelOpen, DirectMirrorController controller, int kind) {
        this.channelOpen = channelOpen;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MirrorTask next = new MirrorTask(controller, kind == 0 ? 14 : 16);
        if (channelOpen) {
            next.invoke();
        } else {
            CastUiHelper.showCastDialog(controller.activity, next, new MirrorTask(controller, 15));
        }
    }
}
