/*
 * Queue operation issued through a ListenerRegistry's controller. The mode fixed at construction
 * selects which controller call execute makes, and each call receives the callback from
 * getCallback.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueueCommand extends RemoteCommand {
    public final int mode;

    /**
     * This constructor fixes mode 3 and passes true to the superclass. The two-argument
     * constructor takes any mode and passes false.
     */
    public QueueCommand(ListenerRegistry listenerRegistry) {
        super(listenerRegistry, true);
        this.mode = 3;
        this.host = listenerRegistry;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                this.host.controller.insertItems(getCallback());
                return;
            case 1:
                this.host.controller.moveItem(getCallback(), -1);
                return;
            case 2:
                this.host.controller.moveItem(getCallback(), 1);
                return;
            // Mode 3 builds the request for queue item ids here rather than through a controller
            // helper.
            case 3:
                MediaController mediaController = this.host.controller;
                RemoteTimeListener callback = getCallback();
                JSONObject json = new JSONObject();
                long nextRequestId = mediaController.nextRequestId();
                // A failed put is ignored, so the message is sent with whichever fields were added
                // before the failure.
                try {
                    json.put("requestId", nextRequestId);
                    json.put("type", "QUEUE_GET_ITEM_IDS");
                    json.put("mediaSessionId", mediaController.getMediaSessionId());
                } catch (JSONException unused) {
                }
                mediaController.sendRequest(json.toString(), nextRequestId);
                // The callback is stored under the same request id that the sent message carries.
                mediaController.pendingRequests.register(nextRequestId, callback);
                return;
            case 4:
                this.host.controller.removeItems(getCallback());
                return;
            // Any mode other than 0 to 4 reorders items.
            default:
                this.host.controller.reorderItems(getCallback());
                return;
        }
    }

    public final ListenerRegistry host;
    public QueueCommand(ListenerRegistry listenerRegistry, int i) {
        super(listenerRegistry, false);
        this.mode = i;
        this.host = listenerRegistry;
    }
}
