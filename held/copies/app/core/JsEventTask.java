/*
 * A Runnable that sends a JSON payload to an ad web view. The constructor's argument order picks
 * the action: (data, view) gives kind 0 and (view, data) gives kind 1.
 */
package app.core;

import org.json.JSONObject;

public final class JsEventTask implements Runnable {
    public final int kind;
    public final AdWebView view;
    public final JSONObject data;

    public JsEventTask(AdWebView view, JSONObject data) {
        this.kind = 1;
        this.view = view;
        this.data = data;
    }

    public JsEventTask(JSONObject data, AdWebView view) {
        this.kind = 0;
        this.data = data;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 updates the active view, any other kind forwards a video event
        switch (this.kind) {
            case 0: {
                // The payload is turned into a string only for the debug log; invokeJs receives
                // the JSONObject itself and calls the page's AFMA_updateActiveView function with
                // it.
                String json = this.data.toString();
                AdLog.debug("Calling AFMA_updateActiveView(" + json + ")");
                this.view.invokeJs("AFMA_updateActiveView", this.data);
                return;
            }
            default: {
                AdExecutor executor = AdExecutors.DEFAULT;
                // For every kind other than 0 the same data object goes to the view unchanged,
                // under the event name onVideoEvent.
                this.view.dispatchEvent("onVideoEvent", this.data);
                return;
            }
        }
    }
}
