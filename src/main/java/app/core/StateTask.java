package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The failure step of CastConnectionController (launchStateTask, mode 1), launched once the remote
 * connection has failed and the host screen is not paused: on the main thread the screen says the
 * TV could not be connected, as reconnect (now in held/copies) does for a blank address, and the
 * controller's disconnect steps follow: the connection is closed, the loading dialog the controller
 * showed is hidden and everything is disconnected. Nothing is suspended, so the launched block ends
 * at once.
 */
public final class StateTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final CastConnectionController controller;
    public final int mode;

    public StateTask(CastConnectionController controller, Continuation<?> completion, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        CastConnectionController controller = this.controller;
        BaseCastActivity host = controller.host;
        host.runOnUiThread(() -> {
            if (!host.isActivityAlive()) {
                return;
            }
            host.runPlayerTask(host.getString(R.string.connect_to_tv_failed));
            // The same steps as the keyboard/disconnect action's (controller, activity) form.
            RemoteSession connector = controller.connector;
            if (connector != null) {
                connector.disconnect();
            }
            host.getDialogHelper().setShowing(host, false);
            host.disconnectAll();
        });
        return Unit.INSTANCE;
    }
}
