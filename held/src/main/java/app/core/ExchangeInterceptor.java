/*
 * Performs one request and response exchange: it writes the headers, sends a body if one applies,
 * finishes the request, then reads the response headers and attaches a streaming body.
 * Request-phase I/O failures are recorded with trackFailure. If the exchange reports hasFailure,
 * the response is still read and the request exception is kept. Interim 1xx responses other than
 * 101 are skipped once. A "Connection: close" on either side stops new exchanges. Checked
 * exceptions leave unchecked.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.http2.ConnectionShutdownException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public final class ExchangeInterceptor implements ChainInterceptor {
    /**
     * When true, a 101 response gets an empty body instead of one read from the codec.
     */
    public final boolean forWebSocket;

    public ExchangeInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final SeekRequest intercept(InterceptorChain chain) {
        try {
            StreamChannel continueBuilder;
            IOException requestException = null;
            CallExchange exchange = chain.exchange;
            // The chain must already carry an exchange, or this fails at once.
            Intrinsics.checkNotNull(exchange);
            CallHandle channel = (CallHandle) exchange.call;
            MediaTransport transport = (MediaTransport) exchange.codec;
            PlayerStatusSource exchangeRouter = (PlayerStatusSource) exchange.connection;
            MediaSessionKey originalRequest = chain.request;
            RequestBody requestBody = (RequestBody) originalRequest.body;
            // Taken before any I/O, so every response built below records this same send time.
            long sentRequestMillis = System.currentTimeMillis();
            Long noMoreExchanges = null;
            SeekRequest bestTrack = null;
            // Set only when a 100-continue request gets a response before its body is sent; that
            // response is then reused instead of reading headers again.
            StreamChannel streamChannel = null;
            try {
                try {
                    // The called methods declare no checked exceptions; this lets the catch compile.
                    if (false) {
                        throw (IOException) null;
                    }
                    transport.writeRequestHeaders(originalRequest);
                } catch (IOException e) {
                    exchange.trackFailure(e);
                    throw e;
                }
                // A body is sent only if the method allows one and a body exists. Otherwise the
                // request message is reported done at once.
                if (HttpMethod.permitsRequestBody((String) originalRequest.method) && requestBody != null) {
                    HeaderSet requestHeaders = (HeaderSet) originalRequest.headers;
                    // With Expect: 100-continue, the headers are flushed and an early response is
                    // requested; a null result means the body should be sent.
                    if ("100-continue".equalsIgnoreCase(requestHeaders.get("Expect"))) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            transport.flushRequest();
                        } catch (IOException e) {
                            exchange.trackFailure(e);
                            throw e;
                        }
                        continueBuilder = exchange.readResponseHeaders(true);
                    } else {
                        continueBuilder = null;
                    }
                    if (continueBuilder == null) {
                        Intrinsics.checkNotNull(requestBody);
                        // The same declared length goes to the codec sink and to RequestBodySink.
                        // The buffered sink is closed before finishRequest.
                        long contentLength = requestBody.contentLength();
                        DataSink requestSink = transport.createRequestBody(originalRequest, contentLength);
                        BufferedDataSink bufferedSink = AppHelpers.bufferSink(new RequestBodySink(exchange, requestSink, contentLength));
                        requestBody.writeTo(bufferedSink);
                        bufferedSink.close();
                    } else {
                        streamChannel = continueBuilder;
                        // The server answered before the body, so the body is never written.
                        channel.messageDone(exchange, true, false, null);
                        // A non-multiplexed connection cannot be reused after an early response.
                        if (exchangeRouter.multiplexedLink == null) {
                            transport.connection().noNewExchanges();
                        }
                    }
                } else {
                    channel.messageDone(exchange, true, false, null);
                }
                try {
                    transport.finishRequest();
                } catch (IOException e) {
                    exchange.trackFailure(e);
                    throw e;
                }
            } catch (IOException e2) {
                // A shutdown connection propagates even if the exchange recorded a failure.
                if (e2 instanceof ConnectionShutdownException) {
                    throw e2;
                }
                // Only a failure already recorded by the exchange lets the response still be read.
                if (!exchange.hasFailure) {
                    throw e2;
                }
                // Kept so the response can still be read. If reading fails, this exception is
                // thrown with the later one suppressed.
                requestException = e2;
            }
            try {
                if (streamChannel != null) {
                    streamChannel.request = originalRequest;
                    streamChannel.handshake = exchangeRouter.handshake;
                    streamChannel.sentRequestAtMillis = sentRequestMillis;
                    streamChannel.receivedResponseAtMillis = System.currentTimeMillis();
                    bestTrack = streamChannel.build();
                } else {
                    StreamChannel builder = exchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(builder);
                    builder.request = originalRequest;
                    builder.handshake = exchangeRouter.handshake;
                    builder.sentRequestAtMillis = sentRequestMillis;
                    builder.receivedResponseAtMillis = System.currentTimeMillis();
                    bestTrack = builder.build();
                }
                int code = bestTrack.code;
                // For example, a 100 or 103 triggers one more header read whose response replaces
                // it. A 101 is kept as the final response.
                if (code == 100 || (102 <= code && code < 200)) {
                    StreamChannel builder2 = exchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(builder2);
                    builder2.request = originalRequest;
                    builder2.handshake = exchangeRouter.handshake;
                    builder2.sentRequestAtMillis = sentRequestMillis;
                    builder2.receivedResponseAtMillis = System.currentTimeMillis();
                    bestTrack = builder2.build();
                    code = bestTrack.code;
                }
                SeekRequest response = bestTrack;
                // On a websocket call a 101 gets the empty body. Any other response reads its body
                // through ResponseBodySource, which wraps the codec source with the exchange and
                // the reported length.
                if (this.forWebSocket && code == 101) {
                    StreamChannel webSocketBuilder = response.newBuilder();
                    webSocketBuilder.body = CharsetUtils.EMPTY_BODY;
                    response = webSocketBuilder.build();
                } else {
                    StreamChannel bodyBuilder = response.newBuilder();
                    StreamResponseBody body;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        String contentType = SeekRequest.header(response, "Content-Type");
                        long responseLength = transport.reportedContentLength(response);
                        ResponseBody responseSource = transport.openResponseBodySource(response);
                        ResponseBodySource countingSource = new ResponseBodySource(exchange, responseSource, responseLength);
                        body = new StreamResponseBody(contentType, responseLength, AppHelpers.bufferSource(countingSource), 0);
                    } catch (IOException e3) {
                        exchange.trackFailure(e3);
                        throw e3;
                    }
                    bodyBuilder.body = body;
                    response = bodyBuilder.build();
                }
                // A close request from either the request or the response stops further exchanges
                // on this connection.
                if ("close".equalsIgnoreCase(((HeaderSet) response.request.headers).get("Connection")) || "close".equalsIgnoreCase(SeekRequest.header(response, "Connection"))) {
                    transport.connection().noNewExchanges();
                }
                // For example, a 204 with Content-Length 10 throws a ProtocolException. An absent
                // body counts as -1 and passes.
                if (code == 204 || code == 205) {
                    ApiErrorBody apiErrorBody = response.body;
                    if ((apiErrorBody != null ? apiErrorBody.contentLength() : -1L) > 0L) {
                        ApiErrorBody apiErrorBody2;
                        throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + ((apiErrorBody2 = response.body) != null ? Long.valueOf(apiErrorBody2.contentLength()) : noMoreExchanges));
                    }
                }
                return response;
            } catch (IOException e4) {
                // The request-phase failure wins: the response failure is attached to it as
                // suppressed.
                if (requestException != null) {
                    PrefsLoader.addSuppressed(requestException, e4);
                    throw requestException;
                }
                throw e4;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, is rethrown unchanged because intercept declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown as is; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
