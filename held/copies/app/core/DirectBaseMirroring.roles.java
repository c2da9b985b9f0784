// Roles moved out of app/core/DirectBaseMirroring.java (out of every build): the sessionListener (SessionListener kind 12)
// and sessionHandler (SessionHandler kind 13) fields: nothing reads them and their classes exist nowhere (the encoders hand
// their output straight to onCodecConfig / onBufferReady / onOutputBuffer / onFormatChanged).
// ---- Fields sessionListener, sessionHandler ----
    public final SessionListener sessionListener;
    public final SessionHandler sessionHandler;
// ---- Their constructor assignments ----
        this.sessionListener = new SessionListener(12, this);
        this.sessionHandler = new SessionHandler(13, this);
// ---- Writes to AudioRingBuffer fields that exist nowhere and that nothing reads (startStream's ring reset and
// ---- stopInternal's ring reset; the other fields of those resets stay in place) ----
            AudioRingBuffer.paused = false;          // startStream, after skipDownmix
                AudioRingBuffer.totalBytes = 0L;     // startStream, inside synchronized (AudioRingBuffer.lock)
                AudioRingBuffer.paused = false;      // stopInternal, after instance = null
                    AudioRingBuffer.totalBytes = 0L; // stopInternal, inside synchronized (AudioRingBuffer.lock)
