/*
 * Writes a chain's request as text and later closes the exchange body. writeRequest encodes the
 * request URL through a MultiTypeHolder built from the request and writes the bytes with
 * RequestBodies.write. It then passes a new Response to the chain's failure consumer and binds it
 * to a MediaItemBinding of the chain.
 */
package app.core;

public class RequestWriter extends BaseHandler {

    public RequestWriter() {
    }

    @Override
    public final boolean writeRequest(Chain chain) {
        Protocol protocol = Protocol.HTTP_1_1;

        Request request = chain.request;
        String requestText = request.url.encode(new MultiTypeHolder(4, request).toString());
        byte[] requestBytes = requestText.getBytes();
        "\n".concat(requestText);
        RequestBodies.write(chain.failure, requestBytes, new TaggedHolder(27, chain.target, null));

        MediaItemBinding binding = new MediaItemBinding(chain);
        Response response = new Response();
        chain.failure.accept(response);
        // The binding is attached only after accept has already handed the Response over.
        response.binder = binding;

        return true;
    }

    @Override
    public final void finishResponse(Exchange exchange) {
        Protocol protocol = Protocol.HTTP_1_1;
        // Only a body that is a Sink3 is ended; other body types are left alone.
        Body body = exchange.connection.body;
        if (body instanceof Sink3) {
            Sink3 sink = (Sink3) body;
            sink.end();
        }
    }
}
