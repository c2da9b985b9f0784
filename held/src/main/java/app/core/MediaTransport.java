/*
 * Contract for a media transport: connecting and disconnecting, attaching a session key, opening
 * streams and sized channels, seeking, issuing requests, cancelling and reading player status.
 */
package app.core;

public interface MediaTransport {
    void connect();

    void attach(MediaSessionKey sessionKey);

    StreamChannel getStream(boolean enabled);

    void cancel();

    PlayerStatusSource getStatus();

    void disconnect();

    long seekTo(SeekRequest request);

    ResponseBody getRequest(SeekRequest request);

    ChannelResult openChannel(MediaSessionKey sessionKey, long length);
}
