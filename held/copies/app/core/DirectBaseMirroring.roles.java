// Roles moved out of app/core/DirectBaseMirroring.java (out of every build): the sessionListener (SessionListener kind 12)
// and sessionHandler (SessionHandler kind 13) fields: nothing reads them and their classes exist nowhere (the encoders hand
// their output straight to onCodecConfig / onBufferReady / onOutputBuffer / onFormatChanged).
// ---- Fields sessionListener, sessionHandler ----
    public final SessionListener sessionListener;
    public final SessionHandler sessionHandler;
// ---- Their constructor assignments ----
        this.sessionListener = new SessionListener(12, this);
        this.sessionHandler = new SessionHandler(13, this);
