package app.core;

import java.util.List;

/**
 * Receives the answer of one app-list load of a RemoteAppController: the installed apps found, or
 * null when none could be had. The answer is handed to the controller on its activity's UI
 * thread, tagged with the load's request id, so only the answer to the latest load is delivered
 * (see DispatchTask3).
 */
public final class ListResultCallback {
    public final int requestId;
    public final RemoteAppController controller;

    public ListResultCallback(int requestId, RemoteAppController controller) {
        this.requestId = requestId;
        this.controller = controller;
    }

    public final void onResult(List list) {
        this.controller.activity.runOnUiThread(new DispatchTask3(this.requestId, this.controller, list));
    }
}
