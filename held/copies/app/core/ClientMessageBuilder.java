/*
 * Fills a wrapped ClientMessage with text, a built request, or the close value 2. Each setter
 * calls ensureMutable before it writes to the instance.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class ClientMessageBuilder extends BaseTimeline2 {
    public ClientMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void sendText(String text) {
        ensureMutable();
        ((ClientMessage) this.instance).setText(text);
    }

    public final void sendRequest(RequestBuilder request) {
        ensureMutable();
        ((ClientMessage) this.instance).setRequest((Request) request.build());
    }

    public final void sendClose() {
        ensureMutable();
        ((ClientMessage) this.instance).setClose(2);
    }
}
