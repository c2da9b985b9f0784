// Roles moved out of app/core/SwitchCallback.java (out of every build). Nothing constructs SwitchCallback with any of them
// (its only builder, UiTask kind 6, was moved to UiTask.roles.kt). Copies of library internals: createBatch (media3 track
// selection), onPresentationTime (media3 SEI reader), setCornerRatio (Material button), scaleTimestamp (media3 seek map),
// isDragHandleVisible (Material bottom sheet), getValue (Gson instance creator), toListenableFuture (coroutines-guava),
// onSuccess/awaitRegistrationId (Firebase Messaging), onResult kinds 9-18 and default (media3 listener events).
// Dead app roles whose classes exist nowhere: onApplyWindowInsets (InsetsCompat), cancelPending (PendingOperation/Tracker),
// onActivityResultHandled (ResultCallback6; IptvActivity's picker result goes through IptvResultCallback).
// original class header:
public final class SwitchCallback implements TypedCallback, ProgressListener, Supplier2, Consumer2, Transformer, Provider, WindowInsetsListener, EventListener, Predicate2, Reporter, ResultCallback6, Tracker, ValueListener {

    @Override
    public DefaultOptions createBatch(int i, MediaFormat2 mediaFormat2, int[] iArr) {
        BatchSource batchSource = (BatchSource) this.target;
        int i2 = mediaFormat2.count;
        ConfigValue configValue = AbstractImmutableList.EMPTY;
        ListBuilder listBuilder = new ListBuilder();
        for (int i3 = 0; i3 < i2; i3++) {
            listBuilder.add(new BatchItem(i, mediaFormat2, i3, batchSource, iArr[i3]));
        }
        return listBuilder.build();
    }

    @Override
    public void onPresentationTime(long j, ByteReader byteReader) {
        Analytics.submitSample(j, byteReader, ((Handler2) this.target).handler);
    }

    public void setCornerRatio(float f) {
        MaterialButton materialButton = (MaterialButton) this.target;
        int i = (int) (f * 0.11f);
        if (materialButton.E0 != i) {
            materialButton.E0 = i;
            materialButton.v();
            materialButton.invalidate();
        }
    }

    @Override
    public long scaleTimestamp(long j) {
        SeekParams seekParams = (SeekParams) this.target;
        return ArgValidator.clamp((j * seekParams.timescale) / 1000000L, 0L, seekParams.frameCount - 1L);
    }

    @Override
    public boolean isDragHandleVisible(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.n0;
        return bottomSheetDragHandleView.c();
    }

    @Override
    public Object getValue() {
        Class cls = (Class) this.target;
        try {
            return InstanceFactory.INSTANCE.create(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public Object toListenableFuture(JobHolder jobHolder) {
        CoroutineJob coroutineJob = (DeferredResult) this.target;
        coroutineJob.register(new CompletionHandler(0, jobHolder, coroutineJob));
        return "Deferred.asListenableFuture";
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        ChatCallbacks chatCallbacks = (ChatCallbacks) this.target;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        int left = insetsCompat.holder.getInsets(1).left;
        int top = insetsCompat.holder.getInsets(2).top;
        chatCallbacks.invoke(left, top);
        return InsetsCompat.CONSUMED;
    }

    @Override
    public void cancelPending() {
        ((PendingOperation) this.target).cancel();
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TokenResult tokenResult = (TokenResult) obj;
        Analytics appHelper = FirebaseMessaging.m;
        if (tokenResult != null) {
            ViewUtils.handlePayload(tokenResult.payload);
            firebaseMessaging.e();
        }
    }

    @Override
    public void onActivityResultHandled(Object obj) {
        IptvActivity iptvActivity = (IptvActivity) this.target;
        ActivityResultInfo activityResultInfo = (ActivityResultInfo) obj;
        int i = IptvActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(activityResultInfo, "result");
        if (activityResultInfo.resultCode == -1) {
            Intent intent = activityResultInfo.data;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(iptvActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BranchingSuspendLambda(iptvActivity, data, null, 9));
                }
            }
        }
    }

    @Override
    public Object awaitRegistrationId(RemoteConfigState remoteConfigState) throws IOException {
        ((ClientHolder) this.target).getClass();
        TaskImpl taskImpl = (TaskImpl) remoteConfigState;
        Object result;
        synchronized (taskImpl.lock) {
            StateChecks.checkState("Task is not yet complete", taskImpl.complete);
            if (taskImpl.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(taskImpl.exception)) {
                throw IOException.class.cast(taskImpl.exception);
            }
            Exception exception = taskImpl.exception;
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            result = taskImpl.result;
        }
        Bundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        if ("".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string3 != null) {
            throw new IOException(string3);
        }
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 9:
                PlaybackException playbackException = (PlaybackException) this.target;
                ((StateTarget) ((BaseTarget) obj)).error = playbackException;
                return;
            case 10:
                Delta delta = (Delta) this.target;
                StateTarget stateTarget = (StateTarget) ((BaseTarget) obj);
                stateTarget.positionX += delta.deltaX;
                stateTarget.positionY += delta.deltaY;
                return;
            case 11:
                ((BaseTarget) obj).getClass();
                return;
            case 14:
                TrackInfo trackInfo = (TrackInfo) this.target;
                ((PlayerListener) obj).onStateChanged(trackInfo);
                return;
            case 15:
                ErrorInfo errorInfo = (ErrorInfo) this.target;
                ((PlayerListener) obj).onPlayerError(errorInfo);
                return;
            case 16:
                CueGroup cueGroup = (CueGroup) this.target;
                ((PlayerListener) obj).onCues(cueGroup);
                return;
            case 17:
                TrackWrapper trackWrapper = (TrackWrapper) this.target;
                ((PlayerListener) obj).onStateChanged(trackWrapper.info.tracks);
                return;
            case 18:
                VideoSize videoSize = (VideoSize) this.target;
                ((PlayerListener) obj).onVideoSize(videoSize);
                return;
            default:
                List list = (List) this.target;
                ((PlayerListener) obj).onTracksChanged(list);
                return;
        }
    }
