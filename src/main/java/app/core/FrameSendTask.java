package app.core;

/**
 * Writes one JPEG frame to a stream client on the client's executor. A key frame is sent as a
 * whole single-image response, after which the client is closed; any other frame is the next
 * part of the client's multipart stream. A failed write closes the client. The client's streaming
 * flag is cleared at the end either way, so it takes the next frame.
 */
public final class FrameSendTask implements Runnable {
    public final boolean isKeyFrame;
    public final byte[] data;
    public final MjpegStreamClient client;
    public final int sequence;

    public FrameSendTask(boolean isKeyFrame, byte[] data, MjpegStreamClient client, int sequence) {
        this.isKeyFrame = isKeyFrame;
        this.data = data;
        this.client = client;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        MjpegStreamClient client = this.client;
        try {
            if (this.isKeyFrame) {
                client.writeSingleFrame(this.data);
                client.close2();
            } else {
                client.writeMultipartFrame(this.data);
            }
        } catch (Exception e) {
            // The browser or TV went away: the client is dropped from the app config's clients.
            client.close2();
        } finally {
            client.streaming = false;
        }
    }
}
