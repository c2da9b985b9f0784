/*
 * Passes a finished result on to a listener: onResultReady ignores the response, converts the
 * items held by the request's source payload, and delivers the converted list with a null second
 * argument.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ResultForwarder2 implements MessageSink {
    public final QueueConfig sourceData;
    public final ResultConverter converter;
    public final RepositoryArg listener;
    public final RequestParams context;

    public ResultForwarder2(RequestParams context, RepositoryArg listener, ResultConverter converter) {
        this.context = context;
        this.listener = listener;
        this.converter = converter;
        // Throws ClassCastException here if the payload is not a QueueConfig.
        this.sourceData = (QueueConfig) context.source.payload;
    }

    @Override
    public final void onResultReady(ResponseInfoParcel response) {
        List items = this.sourceData.items;
        ArrayList list = this.converter.convert(this.context, null, items);
        this.listener.deliver(list, null);
    }
}
