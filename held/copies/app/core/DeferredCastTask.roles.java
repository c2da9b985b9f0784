// Roles moved out of app/core/DeferredCastTask.java (out of every build): kind 2, a copy of media3 internals
// (a child source's load error re-posted to the parent's listener) that no live code constructs.

// ---- kind 2 constructor ----
    /**
     * Kind 2 forwards a load error to the parent's listener. The pair must hold an Integer first
     * and a PeriodId second, or run() fails on the casts.
     */
    public DeferredCastTask(EventListenerForwarder forwarder, Pair pair, LoadInfo loadInfo, MediaLoadInfo mediaLoadInfo, IOException iOException, boolean flag) {
        this.kind = 2;
        this.target = forwarder;
        this.first = pair;
        this.second = loadInfo;
        this.third = mediaLoadInfo;
        this.extra = iOException;
        this.flag = flag;
    }

// ---- kind 2 case of run() ----
            // Only kind 2 reaches here, because the constructors set no other value.
            default:
                final EventListenerForwarder forwarder = (EventListenerForwarder)this.target;
                final Pair pair = (Pair)this.first;
                final LoadInfo loadInfo = (LoadInfo)this.second;
                final MediaLoadInfo mediaLoadInfo = (MediaLoadInfo)this.third;
                final IOException exception = (IOException)this.extra;
                ((LoadEventListener) forwarder.parent.eventListener).onLoadError((Integer) pair.first, (PeriodId) pair.second, loadInfo, mediaLoadInfo, exception, this.flag);
