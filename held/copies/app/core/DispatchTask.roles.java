// Roles moved out of app/core/DispatchTask.java (out of every build): copies of library internals that no live app code
// constructs or runs: media3 ExoPlayerImpl / ExoPlayerImplInternal (kinds 5-7 and their two constructors), media3
// DefaultBandwidthMeter's network-type update (kind 24, refreshState), EmojiCompat's FontRequest loader (kind 11),
// androidx.fragment FragmentManager's back-transaction cleanup (kind 12, built only by StateCallback's moved kind 1),
// Material ListItemLayout (16), MaterialButton (18), NavigationView drawer state (23), media3 PlayerControlView (26).
// Also moved (dead app roles whose classes exist nowhere in the tree; no `new DispatchTask(k, ...)` builds them): kind 1
// (RecordingTask audio capture loop), 9 (ProgressAnimator), 19 (SelectionState), 20 (PendingWork), 25 (CounterHolder) and
// the default branch (MirrorRepository start).
package app.core;

final class DispatchTaskRoles {
    // ---- constructors DispatchTask(PlayerImpl, int) / (PlayerImpl, PlaybackMessage) (media3 ExoPlayerImpl) (lines 61-75) ----
    /**
     * The int argument is not stored. Kind is always 6 and the payload is the player.
     */
    public DispatchTask(PlayerImpl playerImpl, int i) {
        this.kind = 6;
        this.payload = playerImpl;
    }

    /**
     * Only the message is kept; the player argument is not stored.
     */
    public DispatchTask(PlayerImpl playerImpl, PlaybackMessage playbackMessage) {
        this.kind = 7;
        this.payload = playbackMessage;
    }
    // ---- refreshState() (media3 DefaultBandwidthMeter network-type update, kind 24) (lines 77-133) ----
    /**
     * Runs under the tracker's lock. It proceeds only on the first state seen (lastState 0) or
     * when pending is set, and then only if the state changed or no country is known yet.
     * lastState is updated before the early return, so states 1, 0 and 8 are recorded without a
     * report.
     */
    private final void refreshState() {
        StateRequest stateRequest = (StateRequest) this.payload;
        TrackerHolder trackerHolder = (TrackerHolder) stateRequest.holder.get();
        if (trackerHolder != null) {
            int currentState = stateRequest.source.currentState();
            SignalTracker signalTracker = trackerHolder.tracker;
            synchronized (signalTracker) {
                if (signalTracker.lastState == 0 || signalTracker.pending) {
                    if (signalTracker.lastState != currentState || signalTracker.country == null) {
                        signalTracker.lastState = currentState;
                        if (currentState == 1 || currentState == 0 || currentState == 8) {
                            return;
                        }
                        // The country is resolved once. It comes from the TelephonyManager network
                        // ISO, or from the default locale when the context or service is missing
                        // or the ISO is empty.
                        if (signalTracker.country == null) {
                            Context context = signalTracker.context;
                            String deviceInfo = DeviceUtil.DEVICE_INFO;
                            String country;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                country = MathUtil.normalizeCountry(networkCountryIso);
                            } else {
                                country = MathUtil.normalizeCountry(Locale.getDefault().getCountry());
                            }
                            signalTracker.country = country;
                        }
                        signalTracker.currentType = signalTracker.resolveType(currentState);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The first report (reportCount 0) passes 0 as elapsed time. Later reports
                        // pass milliseconds since the previous one. The pending counters and the
                        // buffer are reset afterwards so the next interval starts from zero.
                        signalTracker.report(signalTracker.reportCount > 0 ? (int) (elapsedRealtime - signalTracker.lastReportTime) : 0, signalTracker.pendingBytes, signalTracker.currentType);
                        signalTracker.lastReportTime = elapsedRealtime;
                        signalTracker.pendingBytes = 0L;
                        signalTracker.pendingPackets = 0L;
                        signalTracker.pendingDuration = 0L;
                        TrackerCounters trackerCounters = signalTracker.buffer;
                        trackerCounters.values.clear();
                        trackerCounters.index = -1;
                        trackerCounters.count = 0;
                        trackerCounters.total = 0;
                    }
                }
            }
        }
    }
    // ---- kinds 5-7 (media3 ExoPlayerImpl / ExoPlayerImplInternal) (lines 324-372) ----
            case 5:
                MediaAdController mediaAdController = (MediaAdController) this.payload;
                SessionIdState sessionState = mediaAdController.session;
                Context playerContext = mediaAdController.context;
                String deviceInfo = DeviceUtil.DEVICE_INFO;
                int sessionId = AacTables.forContext(playerContext).generateAudioSessionId();
                // A session id of -1 is stored as 0.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                Looper looper = Looper.myLooper();
                Object currentId;
                // Reads the copy that belongs to the calling thread. Any thread other than the
                // callback or background looper fails checkState.
                if (looper == ((LooperHandler) sessionState.callbackHandler).handler.getLooper()) {
                    currentId = sessionState.foregroundValue;
                } else {
                    Assertions.checkState(looper == ((LooperHandler) sessionState.backgroundHandler).handler.getLooper());
                    currentId = sessionState.backgroundValue;
                }
                // Only a changed id is published. The background copy is set at once, and the
                // foreground copy is set by a posted update, which is skipped if the callback
                // thread is dead. Renderer targets 1 and 2 each get message 10 with the new id.
                if (((Integer) currentId).intValue() != sessionId) {
                    Integer boxedId = Integer.valueOf(sessionId);
                    sessionState.backgroundValue = boxedId;
                    SessionIdUpdate sessionIdUpdate = new SessionIdUpdate(sessionState, boxedId, 0);
                    LooperHandler callbackHandler = (LooperHandler) sessionState.callbackHandler;
                    if (callbackHandler.handler.getLooper().getThread().isAlive()) {
                        callbackHandler.post(sessionIdUpdate);
                    }
                    mediaAdController.sendRendererMessage(1, 10, sessionId);
                    mediaAdController.sendRendererMessage(2, 10, sessionId);
                }
                return;
            case 6:
                PlayerImpl playerImpl = (PlayerImpl) this.payload;
                PlayerCore playerCore = playerImpl.core;
                playerCore.notifyListeners(playerCore.currentState(), 1034, new ListenerEvent(17));
                return;
            case 7:
                PlaybackMessage playbackMessage = (PlaybackMessage) this.payload;
                try {
                    PlayerImpl.deliverMessage(playbackMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    Log3.error("ExoPlayerImplInternal", e, "Unexpected error delivering message on external thread.");
                    throw new RuntimeException(e);
                }
    // ---- kinds 11-12 (EmojiCompat FontRequest loader; FragmentManager back-transaction cleanup) (lines 420-506) ----
            case 11:
                FontLoadTask fontLoadTask = (FontLoadTask) this.payload;
                // Nothing is fetched once callback is null. A non-zero result code throws and goes
                // to onFailed.
                synchronized (fontLoadTask.lock) {
                    if (fontLoadTask.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fetchFontInfo = fontLoadTask.fetchFontInfo();
                    int resultCode = fetchFontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoadTask.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    AnimIntroBinding animIntroBinding;
                    try {
                        Method buildMethod = EmojiReflection.METHOD;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context fontContext = fontLoadTask.context;
                        FontInfo[] fontInfos = {fetchFontInfo};
                        CharUtils charUtils = TypefaceCompat.INSTANCE;
                        ChannelFactory.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.INSTANCE.createFromFontInfo(fontContext, fontInfos, 0);
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                        // Both the mapped font file and the typeface must be present; a null in
                        // either fails the load.
                        MappedByteBuffer buffer = BaseAdListener.mapFile(fontLoadTask.context, fetchFontInfo.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Each Trace.beginSection is matched by an endSection on both the
                            // normal path and the throwing path.
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            animIntroBinding = new AnimIntroBinding(typeface, AtomicHelper3.load(buffer));
                        } catch (Throwable metadataError) {
                            Method metadataMethod = EmojiReflection.METHOD;
                            Trace.endSection();
                            throw metadataError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Method cleanupMethod = EmojiReflection.METHOD;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    synchronized (fontLoadTask.lock) {
                        // The callback is read under the lock, so a callback cleared in the
                        // meantime is not called. release() runs after success and after failure
                        // alike.
                        CoroutineIntrinsics loadedCallback = fontLoadTask.callback;
                        if (loadedCallback != null) {
                            loadedCallback.onLoaded(animIntroBinding);
                        }
                    }
                    fontLoadTask.release();
                    return;
                } catch (Throwable loadError) {
                    synchronized (fontLoadTask.lock) {
                        CoroutineIntrinsics failedCallback = fontLoadTask.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(loadError);
                        }
                    }
                    fontLoadTask.release();
                    return;
                }
            case 12:
                Iterator iterator = ((ItemsHolder) this.payload).items.iterator();
                // An empty collection returns normally; any item present is turned into an
                // exception and thrown.
                if (iterator.hasNext()) {
                    throw ThriftUtil.toException(iterator);
                }
                return;
    // ---- kind 16 (Material ListItemLayout) (lines 536-561) ----
            case 16:
                RingBuffer ringBuffer = (RingBuffer) this.payload;
                // posted is cleared first so that this task can post itself again. While the
                // animator runs, it reposts itself to wait. Otherwise it applies head and tail
                // only when k0 equals 2.
                ringBuffer.posted = false;
                ListItemLayout listItemLayout = (ListItemLayout) ringBuffer.layout;
                LayoutAnimator layoutAnimator = listItemLayout.a0;
                if (layoutAnimator == null || !layoutAnimator.isRunning()) {
                    if (listItemLayout.k0 == 2) {
                        listItemLayout.h(ringBuffer.head, ringBuffer.tail);
                        return;
                    }
                    return;
                } else {
                    int head = ringBuffer.head;
                    int tail = ringBuffer.tail;
                    ringBuffer.head = head;
                    ringBuffer.tail = tail;
                    if (!ringBuffer.posted) {
                        listItemLayout.post((DispatchTask) ringBuffer.task);
                        ringBuffer.posted = true;
                        return;
                    }
                    return;
                }
    // ---- kind 18 (MaterialButton) (lines 565-567) ----
            case 18:
                MaterialButton.a((MaterialButton) this.payload);
                return;
    // ---- kinds 23-24 (Material NavigationView drawer state; media3 DefaultBandwidthMeter) (lines 601-606) ----
            case 23:
                ((ToggleTarget) this.payload).setEnabledState(true);
                return;
            case 24:
                refreshState();
                return;
    // ---- kind 26 (media3 PlayerControlView) (lines 610-614) ----
            case 26:
                PlayerControlView playerControlView = (PlayerControlView) this.payload;
                float[] values = PlayerControlView.E1;
                playerControlView.s();
                return;
    // ---- Kind 1 (RecordingTask audio capture loop) (lines 78-225) ----
            case 1:
                RecordingTask recordingTask = (RecordingTask) this.payload;
                // Loops until running is cleared elsewhere, reading one buffer per pass. Mode 0
                // reads primaryRecord alone, 1 reads secondaryRecord with pacing, and 2 mixes
                // both. Any other mode produces no frame but keeps looping.
                while (recordingTask.running) {
                    long timestamp = MediaHelper.elapsedRealtimeMicros();
                    int resolve = ArgCode.indexOf(recordingTask.mode);
                    if (resolve != 0) {
                        if (resolve != 1) {
                            if (resolve != 2) {
                                frameEco = null;
                            } else {
                                AudioRecord primaryRecord = recordingTask.primaryRecord;
                                byte[] primaryBuffer = recordingTask.primaryBuffer;
                                int read = primaryRecord.read(primaryBuffer, 0, primaryBuffer.length);
                                // A negative count is an AudioRecord error code. That pass yields
                                // no frame, but the loop goes on.
                                if (read < 0) {
                                    frameEco = null;
                                } else {
                                    AudioRecord secondaryRecord = recordingTask.secondaryRecord;
                                    byte[] secondaryBuffer = recordingTask.secondaryBuffer;
                                    if (secondaryRecord.read(secondaryBuffer, 0, secondaryBuffer.length) < 0) {
                                        frameEco = null;
                                    } else {
                                        byte[] first = recordingTask.primaryBuffer;
                                        byte[] second = recordingTask.secondaryBuffer;
                                        byte[] mixed = recordingTask.mixBuffer;
                                        // Mixing runs only when both buffers have the same length;
                                        // otherwise mixBuffer is sent as it stands. The frame
                                        // length is the primary read count.
                                        if (first.length == second.length) {
                                            // adds both 16-bit little-endian PCM streams sample by sample, clamped to the short range
                                            int lastStep = ProgressionUtilKt.getProgressionLastElement(0, first.length - 1, 2);
                                            if (lastStep >= 0) {
                                                int low = 0;
                                                while (true) {
                                                    int high = low + 1;
                                                    // Each sample is built as low byte | high byte << 8
                                                    // and cast to short to keep its sign. Example: 30000
                                                    // + 10000 = 40000, clamped to 32767 and written back
                                                    // as 0xFF then 0x7F.
                                                    int clamp = MathUtils.clamp((int) ((short) (first[high] << 8 | first[low] & 255) * 1.0f) + (int) ((short) (second[high] << 8 | second[low] & 255) * 1.0f), -32768, 32767);
                                                    mixed[low] = (byte) (clamp & 255);
                                                    mixed[high] = (byte) (((65535 & clamp) >> 8) & 255);
                                                    if (low == lastStep) {
                                                        break;
                                                    }
                                                    low += 2;
                                                }
                                            }
                                        }
                                        frameEco = new FrameEco(recordingTask.mixBuffer, 0, read, timestamp);
                                    }
                                }
                            }
                        } else {
                            long nanoTime = System.nanoTime();
                            AudioRecord pacedRecord = recordingTask.secondaryRecord;
                            byte[] pacedBuffer = recordingTask.secondaryBuffer;
                            int pacedRead = pacedRecord.read(pacedBuffer, 0, Math.min(recordingTask.readSize, pacedBuffer.length));
                            long nanoTimeAfter = System.nanoTime();
                            if (pacedRead < 0) {
                                frameEco = null;
                            } else {
                                PacingState pacingState = recordingTask.pacing;
                                long captureNs;
                                if (pacingState != null) {
                                    // estimates the capture time from the frame count, correcting drift against the wall clock
                                    int frameCount = pacedRead / (recordingTask.channelMask == 12 ? 4 : 2);
                                    long framesWritten = recordingTask.framesWritten;
                                    ArrayDeque offsets = pacingState.offsets;
                                    ArrayDeque stamps = pacingState.stamps;
                                    long frames = frameCount;
                                    long framesAfter = framesWritten + frames;
                                    int rate = pacingState.rate;
                                    // A timing sample is taken only when the read blocked for at
                                    // least half the buffer's duration. Example: 960 frames at
                                    // 48000 Hz last 20 ms, so the read must take at least 10 ms.
                                    if (nanoTimeAfter - nanoTime >= frames * 1000000000L / rate / 2 && frameCount > 0) {
                                        // The offset is wall-clock time minus the audio position
                                        // in nanoseconds. Example: 48000 frames at 48000 Hz are 1
                                        // s of audio.
                                        long offset = nanoTimeAfter - (framesAfter + pacingState.accumulated) * 1000000000L / rate;
                                        stamps.addLast(nanoTimeAfter);
                                        offsets.addLast(offset);
                                        // Keeps only the samples from the last second. stamps and
                                        // offsets are always added and removed together, so they
                                        // stay the same length.
                                        while (!stamps.isEmpty() && nanoTimeAfter - ((Number) stamps.first()).longValue() > 1000000000L) {
                                            stamps.removeFirst();
                                            offsets.removeFirst();
                                        }
                                        Long lastOffset = (Long) CollectionsKt.lastOrNull(offsets);
                                        if (lastOffset != null) {
                                            offset = lastOffset;
                                        }
                                        Long anchor = pacingState.anchor;
                                        // An offset below the anchor, or a missing anchor, becomes
                                        // the new anchor. A rise of more than 15 ms, backed by at
                                        // least 3 samples, is turned into frames and added to
                                        // accumulated, and the window restarts. Example: 20 ms of
                                        // drift at 48000 Hz adds 960 frames.
                                        if (anchor != null && offset >= anchor) {
                                            if (offsets.size() >= 3 && offset - anchor > 15000000L) {
                                                long accumulated = pacingState.accumulated;
                                                long drift = offset - anchor;
                                                pacingState.accumulated = pacingState.rate * drift / 1000000000L + accumulated;
                                                stamps.clear();
                                                offsets.clear();
                                            }
                                        } else {
                                            pacingState.anchor = offset;
                                        }
                                    }
                                    Long currentAnchor = pacingState.anchor;
                                    // Without an anchor, the base is worked back from the current
                                    // time so that captureNs lands near now.
                                    long base = currentAnchor != null ? currentAnchor.longValue() : nanoTimeAfter - framesAfter * 1000000000L / pacingState.rate;
                                    // The capture time is the start of this buffer: the base plus
                                    // the frames before this read, plus accumulated, in
                                    // nanoseconds. framesWritten advances only after that.
                                    captureNs = (framesWritten + pacingState.accumulated) * 1000000000L / pacingState.rate + base;
                                    recordingTask.framesWritten += frames;
                                } else {
                                    // Without pacing state, the capture time is left at 0.
                                    captureNs = 0L;
                                }
                                frameEco = new FrameEco(recordingTask.secondaryBuffer, 0, pacedRead, timestamp);
                                frameEco.setCaptureNs(captureNs);
                            }
                        }
                    } else {
                        AudioRecord singleRecord = recordingTask.primaryRecord;
                        byte[] singleBuffer = recordingTask.primaryBuffer;
                        int singleRead = singleRecord.read(singleBuffer, 0, singleBuffer.length);
                        if (singleRead < 0) {
                            frameEco = null;
                        } else {
                            frameEco = new FrameEco(recordingTask.primaryBuffer, 0, singleRead, timestamp);
                        }
                    }
                    if (frameEco != null) {
                        recordingTask.listener.onFrame(frameEco);
                    }
                }
                return;
    // ---- Kind 9 (ProgressAnimator reset) (lines 274-276) ----
            case 9:
                ((ProgressAnimator) this.payload).setProgress(0.0f);
                return;
    // ---- Kind 19 (SelectionState reset) (lines 336-338) ----
            case 19:
                ((SelectionState) this.payload).selectedIndex = -1;
                return;
    // ---- Kind 20 (PendingWork flush) (lines 339-341) ----
            case 20:
                ((PendingWork) this.payload).flushPending();
                return;
    // ---- Kind 25 (CounterHolder decrement) (lines 370-372) ----
            case 25:
                ((CounterHolder) this.payload).count--;
                return;
    // ---- Default branch (MirrorRepository start) (lines 380-390) ----
            default:
                MirrorRepository mirrorRepository = (MirrorRepository) this.payload;
                // hasActive is read before started is set. started becomes true on the first run
                // whatever activeCount is, so the task launches at most once, and only if that
                // first run saw active items.
                boolean hasActive = mirrorRepository.activeCount > 0;
                if (mirrorRepository.started.compareAndSet(false, true) && hasActive) {
                    BuildersKt.launch(mirrorRepository.scopeProvider.getCoroutineScope(), mirrorRepository.dispatcher, CoroutineStart.DEFAULT, new BackgroundTaskSuspend(mirrorRepository, null, 0));
                    return;
                }
                return;
}
