// Roles moved out of app/core/LayoutLoadFailBinding.java (out of every build). Live code builds only the view-binding roles
// (bind(View) kind 1, ReviewAdapter's kind 2, and BoolIndexConfig's (int, boolean) super call); every other constructor,
// getInstance and all interface roles below (retrofit Callback, id source, BiConsumer, cast MessageSender, media3 TS
// section/payload readers, multipart body builder, Thrift status callback, remote-config/release/success listeners,
// track selection, sorted record list, toString of kind 29) are never constructed: copies of library internals and dead
// app roles whose classes mostly exist nowhere in the tree.
package app.core;

final class LayoutLoadFailBindingRoles {
    // ---- LayoutLoadFailBinding(int kind) (lines 72-116) ----
    /**
     * Each kind fills the fields its methods cast them to. Kinds 22, 23, 25, 26 and any unlisted
     * kind get a random UUID boundary, the default body type and an empty part list.
     */
    public LayoutLoadFailBinding(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.first = new String[26][];
                this.second = new int[26][];
                this.third = new int[26][];
                return;
            case 21:
                // Both fields share the one immutable empty list, so adding to either throws until
                // it is replaced.
                List emptyList = Collections.EMPTY_LIST;
                this.first = emptyList;
                this.second = emptyList;
                return;
            case 22:
            case 23:
            case 25:
            case 26:
            default:
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                ByteString empty = ByteString.EMPTY;
                this.first = ByteStrings.encodeUtf8(uuid);
                this.second = ImmutableBody.DEFAULT_TYPE;
                this.third = new ArrayList();
                return;
            case 24:
                // Both entries are separate objects with an empty name, zero and null, so changing
                // one leaves the other as it was.
                this.first = new RecordEntry("", 0L, null);
                this.second = new RecordEntry("", 0L, null);
                this.third = new ArrayList();
                return;
            case 27:
                this.first = new ArrayList();
                this.second = new ArrayList();
                this.third = new ArrayList();
                return;
        }
    }
    // ---- LayoutLoadFailBinding(RequestTracker tracker) (lines 129-137) ----
    /**
     * Ids start at the low 16 random bits times 10000, between 0 and 655350000. For example, low
     * bits 0x0003 start the counter at 30000.
     */
    public LayoutLoadFailBinding(RequestTracker tracker) {
        this.kind = 28;
        this.third = tracker;
        this.second = new AtomicLong((CastUtils.RANDOM.nextLong() & 0xffffL) * 10000L);
    }
    // ---- LayoutLoadFailBinding(LifecycleProvider provider) (lines 139-143) ----
    public LayoutLoadFailBinding(LifecycleProvider provider) {
        this.kind = 15;
        this.first = new LifecycleOwner(provider);
        this.second = new Handler(Looper.getMainLooper());
    }
    // ---- LayoutLoadFailBinding(RecordEntry entry) (lines 145-154) ----
    /**
     * The secondary entry is entry.clone() and not the entry itself. Clone and reset keep that
     * same pairing.
     */
    public LayoutLoadFailBinding(RecordEntry entry) {
        this.kind = 24;
        this.first = entry;
        this.second = entry.clone();
        this.third = new ArrayList();
    }
    // ---- LayoutLoadFailBinding(DispatchWrapper wrapper) (lines 156-161) ----
    public LayoutLoadFailBinding(DispatchWrapper wrapper) {
        this.kind = 16;
        this.first = wrapper;
        this.second = new ReentrantLock();
        this.third = new WeakHashMap();
    }
    // ---- LayoutLoadFailBinding(Context context) (lines 163-167) ----
    public LayoutLoadFailBinding(Context context) {
        this.kind = 7;
        this.first = context;
        this.second = new ArrayList();
    }
    // ---- LayoutLoadFailBinding(Context context, LocationManager locationManager) (lines 169-174) ----
    public LayoutLoadFailBinding(Context context, LocationManager locationManager) {
        this.kind = 18;
        this.third = new LocationState();
        this.first = context;
        this.second = locationManager;
    }
    // ---- LayoutLoadFailBinding(Context context, View view, int styleAttr, int styleRes) (lines 176-187) ----
    public LayoutLoadFailBinding(Context context, View view, int styleAttr, int styleRes) {
        this.kind = 12;
        this.second = view;
        MenuBuilder menu = new MenuBuilder(context);
        this.first = menu;
        menu.callback = new DispatchWrapper(25, this);
        MenuPopup popup = new MenuPopup(styleAttr, styleRes, menu, context, view, false);
        this.third = popup;
        // 17 is Gravity.CENTER
        popup.gravity = 17;
        popup.dismissListener = new PopupListener(2, this);
    }
    // ---- LayoutLoadFailBinding(String str, int kind) (lines 224-250) ----
    /**
     * Kind 29 starts with second and third on one holder, so the list head and tail match until
     * values are appended. toString never prints the head's own value.
     */
    public LayoutLoadFailBinding(String str, int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                FormatBuilder builder = new FormatBuilder();
                builder.setContainerMimeType("video/mp2t");
                builder.setSampleMimeType(str);
                this.first = new Node2(builder);
                return;
            case 29:
                ValueHolder holder = new ValueHolder(25, false);
                this.second = holder;
                this.third = holder;
                this.first = str;
                return;
            default:
                LegacyFormatBuilder legacyBuilder = new LegacyFormatBuilder();
                legacyBuilder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
                legacyBuilder.sampleMimeType = MimeTypeUtil.normalize(str);
                this.first = new LegacyFormat(legacyBuilder);
                return;
        }
    }
    // ---- getInstance(Context context) (lines 272-282) ----
    /**
     * Only the application context is kept, so the shared instance holds no Activity. The context
     * passed on later calls is ignored.
     */
    public static LayoutLoadFailBinding getInstance(Context context) {
        if (sharedInstance == null) {
            Context applicationContext = context.getApplicationContext();
            sharedInstance = new LayoutLoadFailBinding(applicationContext, (LocationManager) applicationContext.getSystemService("location"));
        }
        return sharedInstance;
    }
    // ---- onResponse(PendingCall call, ApiResponse response) (lines 291-313) ----
    /**
     * A missing body or a null description runs first. A blank one runs second. Only non-blank
     * text reaches third.
     */
    @Override
    public void onResponse(PendingCall call, ApiResponse response) {
        Description body = (Description) response.body;
        String description;
        if (body != null) {
            description = body.getDescription();
        } else {
            description = null;
        }
        if (description == null) {
            ((ActionRunner) this.first).invoke();
            return;
        }
        if (TextChecks.isBlank(description)) {
            ((ActionRunner) this.second).invoke();
            return;
        }
        ((TextHandler) this.third).invoke(description);
    }
    // ---- getItems() (lines 315-317) ----
    public List getItems() {
        return (ArrayList) this.third;
    }
    // ---- nextId() (lines 319-322) ----
    @Override
    public long nextId() {
        return ((AtomicLong) this.second).getAndIncrement();
    }
    // ---- accept(Object client, Object source) (lines 324-347) ----
    /**
     * The launch arguments are sent before the lock is taken. Under the lock, an earlier pending
     * launch is failed with 2477 before this one replaces it, so at most one stays pending.
     */
    @Override
    public void accept(Object client, Object source) {
        CastClient castClient = (CastClient) this.first;
        String argument = (String) this.second;
        LaunchOptions options = (LaunchOptions) this.third;
        ServiceClient serviceClient = (CastServiceClient) client;
        TaskSource taskSource = (TaskSource) source;
        castClient.ensureConnected();
        CastService service = (CastServiceProxy) serviceClient.getService();
        Parcel parcel = service.obtainData();
        parcel.writeString(argument);
        ParcelUtil.writeParcelable(parcel, options);
        service.transact(parcel, 13);
        synchronized (castClient.lock) {
            if (castClient.pendingLaunch != null) {
                castClient.failPending(2477);
            }
            castClient.pendingLaunch = taskSource;
        }
    }
    // ---- sendMessage(long requestId, String namespace, String message) (lines 349-379) ----
    /**
     * Checks run in order: connection present, namespace, non-empty payload, size. Nothing is sent
     * if any check throws.
     */
    @Override
    public void sendMessage(long requestId, String namespace, String message) {
        DeviceConnection connection = (DeviceConnection) this.first;
        if (connection == null) {
            throw new IllegalStateException("Device is not connected");
        }
        CastClient castClient = (CastClient) connection;
        CastUtils.checkNamespace(namespace);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("The message payload cannot be null or empty");
        }
        // The limit counts chars, not encoded bytes: 524288 is 512 × 1024.
        if (message.length() > 524288) {
            CastLogger logger = CastClient.LOGGER;
            Object[] args = new Object[0];
            Log.w((String) logger.tag, logger.format("Message send failed. Message exceeds maximum size", args));
            throw new IllegalArgumentException("Message exceeds maximum size524288");
        }
        CallBuilder builder = CallBuilder.create();
        builder.call = new SendMessageCall(castClient, namespace, message, 1);
        builder.methodKey = 8405;
        PendingTask task = castClient.execute(1, builder.build());
        TaskListener listener = new TaskListener(this, requestId, 9);
        // This dereference makes a null task fail here, before a listener is attached.
        task.getClass();
        task.addListener(TaskExecutors.MAIN, listener);
    }
    // ---- syncTimeline(SampleReader bytestring) (lines 381-419) ----
    /**
     * attachTrack must run first, because second and third come from it. The getClass call makes a
     * null adjuster fail at once.
     */
    @Override
    public void syncTimeline(SampleReader bytestring) {
        ((TimestampAdjuster) this.second).getClass();
        String string = NullnessCasts2.DEVICE_NAME;
        TimestampAdjuster adjuster = (TimestampAdjuster) this.second;
        long lastTime;
        synchronized (adjuster) {
            long lastSample = adjuster.lastSampleTime;
            // -9223372036854775807L marks an unset time
            lastTime = lastSample != -9223372036854775807L ? lastSample + adjuster.timestampOffset : adjuster.getFirstSampleTime();
        }
        TimestampAdjuster offsetSource = (TimestampAdjuster) this.second;
        long offset;
        synchronized (offsetSource) {
            offset = offsetSource.timestampOffset;
        }
        // Nothing is written until both the time and the offset are known.
        if (lastTime == -9223372036854775807L || offset == -9223372036854775807L) {
            return;
        }
        LegacyFormat format = (LegacyFormat) this.first;
        // A new format is only emitted when the offset changed, and always before the sample that
        // needs it.
        if (offset != format.sampleOffset) {
            LegacyFormatBuilder builder = format.buildUpon();
            builder.sampleOffset = offset;
            LegacyFormat updated = new LegacyFormat(builder);
            this.first = updated;
            ((TrackOutput) this.third).format(updated);
        }
        // All remaining bytes go out as one sample stamped with lastTime.
        int size = bytestring.bytesLeft();
        ((TrackOutput) this.third).sampleData(size, bytestring);
        ((TrackOutput) this.third).sampleMetadata(lastTime, 1, size, 0, null);
    }
    // ---- clone() (lines 421-439) ----
    /**
     * For kind 24 the copy's secondary is a clone of its new primary, not of this object's
     * secondary. Every list entry is cloned too.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 24:
                LayoutLoadFailBinding copy = new LayoutLoadFailBinding(((RecordEntry) this.first).clone());
                Iterator it = ((ArrayList) this.third).iterator();
                while (it.hasNext()) {
                    RecordEntry entry = (RecordEntry) it.next();
                    ((ArrayList) copy.third).add(entry.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }
    // ---- attachTrack(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) (lines 441-452) ----
    /**
     * The format is emitted as soon as the track exists, so it comes before any sample.
     */
    @Override
    public void attachTrack(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
        this.second = adjuster;
        idGenerator.generateNewId();
        idGenerator.checkGenerated();
        TrackOutput track = output.track(idGenerator.trackId, 5);
        this.third = track;
        track.format((LegacyFormat) this.first);
    }
    // ---- attachOutput(SampleTimestampAdjuster adjuster, OutputSink output, TrackIdGenerator idGenerator) (lines 454-462) ----
    @Override
    public void attachOutput(SampleTimestampAdjuster adjuster, OutputSink output, TrackIdGenerator idGenerator) {
        this.second = adjuster;
        idGenerator.nextTrack();
        idGenerator.checkReady();
        SampleOutput track = output.track(idGenerator.trackId, 5);
        this.third = track;
        track.format((Node2) this.first);
    }
    // ---- onMediaSample(BoxReader data) (lines 464-499) ----
    /**
     * Same flow as syncTimeline, using the Node2 format. It writes nothing until both time and
     * offset are set.
     */
    @Override
    public void onMediaSample(BoxReader data) {
        ((SampleTimestampAdjuster) this.second).getClass();
        String string = PlatformInfo.DEVICE_NAME;
        SampleTimestampAdjuster adjuster = (SampleTimestampAdjuster) this.second;
        long lastTime;
        synchronized (adjuster) {
            long lastSample = adjuster.lastSampleTime;
            // -9223372036854775807L marks an unset time
            lastTime = lastSample != -9223372036854775807L ? lastSample + adjuster.timestampOffset : adjuster.getFirstSampleTime();
        }
        SampleTimestampAdjuster offsetSource = (SampleTimestampAdjuster) this.second;
        long offset;
        synchronized (offsetSource) {
            offset = offsetSource.timestampOffset;
        }
        if (lastTime != -9223372036854775807L) {
            if (offset != -9223372036854775807L) {
                Node2 format = (Node2) this.first;
                if (offset != format.sampleOffset) {
                    FormatBuilder builder = new FormatBuilder(format);
                    builder.sampleOffset = offset;
                    Node2 updated = new Node2(builder);
                    this.first = updated;
                    ((SampleOutput) this.third).format(updated);
                }
                int size = data.bytesLeft();
                ((SampleOutput) this.third).sampleData(size, data);
                ((SampleOutput) this.third).sampleMetadata(lastTime, 1, size, 0, null);
            }
        }
    }
    // ---- addBodyPart(Headers headers, RequestBody body) (lines 501-514) ----
    /**
     * Headers must not carry Content-Type or Content-Length. A null headers argument fails at the
     * first get.
     */
    public void addBodyPart(Headers headers, RequestBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        if (headers.get("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        }
        if (headers.get("Content-Length") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
        addPart(new Part(headers, body));
    }
    // ---- addPart(Part part) (lines 533-536) ----
    public void addPart(Part part) {
        Intrinsics.checkNotNullParameter(part, "part");
        ((ArrayList) this.third).add(part);
    }
    // ---- sendAddStatusCallback(ThriftClient client) (lines 538-595) ----
    /**
     * Standard Thrift exchange. The call goes out as message type 1 with a newly incremented
     * sequence id. A reply of type 3 is read and thrown as an application exception.
     */
    @Override
    public Object sendAddStatusCallback(ThriftClient client) {
        try {
            UnsafeAccessor2 unsafeAccessor2 = (UnsafeAccessor2) this.third;
            Objects.toString(client);
            StatusCallback callback = (StatusCallback) this.first;
            StatusServiceClient serviceClient = (StatusServiceClient) client;
            TProtocol input = serviceClient.input;
            TProtocol output = serviceClient.output;
            output.writeMessageBegin(new Message2("addStatusCallback", (byte) 1, ++serviceClient.sequenceId));
            AddStatusCallbackArgs args = new AddStatusCallbackArgs(callback);
            ThriftUtil.writeStructBegin("addStatusCallback_args", output);
            StatusCallback argCallback = args.callback;
            if (argCallback != null) {
                output.writeFieldBegin(AddStatusCallbackArgs.CALLBACK_FIELD);
                argCallback.write(output);
                output.writeFieldEnd();
            }
            output.writeFieldStop();
            output.writeStructEnd();
            output.writeMessageEnd();
            output.transport.flush();
            Message2 reply = input.readMessageBegin();
            if (reply.type == 3) {
                TApplicationException exception = TApplicationException.a(input);
                input.readMessageEnd();
                throw exception;
            }
            // A reply with another id is refused with Thrift error 4 (out of sequence).
            if (reply.sequenceId != serviceClient.sequenceId) {
                throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
            }
            new AddStatusCallbackResult();
            input.readStructBegin();
            // Skip every field of the reply until the stop field
            while (true) {
                byte fieldType = input.readFieldBegin().type;
                if (fieldType == 0) {
                    input.readStructEnd();
                    input.readMessageEnd();
                    // The client is registered and the listener added only after the whole reply
                    // has been read without error.
                    DeviceRegistry3.STATUS_CLIENTS.put(unsafeAccessor2.device.id, unsafeAccessor2);
                    unsafeAccessor2.listeners.add((StatusListener) this.second);
                    return null;
                }
                ProtocolUtil.skip(input, fieldType);
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves this method unwrapped.
            throw rethrow(thrown);
        }
    }
    // ---- buildBody() (lines 597-606) ----
    /**
     * At least one part must have been added; an empty list throws.
     */
    public ImmutableBody buildBody() {
        ArrayList arrayList = (ArrayList) this.third;
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return new ImmutableBody((ByteString) this.first, (MediaType) this.second, ArgValidator.immutableCopy(arrayList));
    }
    // ---- encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) (lines 608-624) ----
    /**
     * The writer is built even for null, which encodes nothing. Encoders are looked up by exact
     * runtime class, with no superclass fallback.
     */
    public void encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap encoders = (HashMap) this.first;
        ProtoWriter2 protoWriter2 = new ProtoWriter2(byteArrayOutputStream, encoders, (HashMap) this.second, (ObjectEncoder) this.third);
        if (obj == null) {
            return;
        }
        ResultCallback2 resultCallback2 = (ObjectEncoder) encoders.get(obj.getClass());
        if (resultCallback2 != null) {
            resultCallback2.encode(obj, protoWriter2);
        } else {
            throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
        }
    }
    // ---- onResult(RemoteConfigState task) (lines 626-640) ----
    /**
     * The key is removed under the map's lock, then the timer is cancelled without interrupting a
     * running task.
     */
    @Override
    public void onResult(RemoteConfigState task) {
        TaskCompletionHelper helper = (TaskCompletionHelper) this.first;
        String key = (String) this.second;
        Future future = (ScheduledFuture) this.third;
        ContainerAccess pending = helper.pending;
        synchronized (pending) {
            pending.remove(key);
        }
        future.cancel(false);
    }
    // ---- release() (lines 642-655) ----
    /**
     * Only when the reference count reaches zero is the current response cleared and third
     * completed with null.
     */
    @Override
    public void release() {
        ViewFinder finder = (ViewFinder) this.first;
        Response2 response = (Response2) this.second;
        finder.release(response);
        if (response.refCount == 0) {
            finder.setCurrent(null);
            ((ErrorListener) this.third).complete(null);
        }
    }
    // ---- onSuccess(Object obj) (lines 657-676) ----
    /**
     * The new view takes the placeholder's id, layout params and child index, so it sits where the
     * placeholder was. The index is read before the placeholder is removed.
     */
    @Override
    public void onSuccess(Object obj) {
        View view = (View) obj;
        ViewGroup viewGroup = (ViewGroup) this.second;
        ViewGroup.LayoutParams layoutParams = ((View) this.first).getLayoutParams();
        if (layoutParams == null) {
            throw new IllegalStateException("The media route button placeholder missing layout params.");
        }
        view.setId(R.id.exo_media_route_button_placeholder);
        view.setLayoutParams(layoutParams);
        int indexOfChild = viewGroup.indexOfChild((View) this.first);
        viewGroup.removeView((View) this.first);
        viewGroup.addView(view, indexOfChild);
        view.setVisibility(0);
        ((PlayerControlView) this.third).a0.h(view, true);
    }
    // ---- registerActivityCallback(Activity activity, BillingRequest value) (lines 678-704) ----
    /**
     * The lock covers only the map. Listeners are called after it is released. An equal value for
     * the same activity returns early and notifies no one.
     */
    public void registerActivityCallback(Activity activity, BillingRequest value) {
        WeakHashMap weakHashMap = (WeakHashMap) this.third;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock reentrantLock = (ReentrantLock) this.second;
        reentrantLock.lock();
        try {
            if (value.equals((BillingRequest) weakHashMap.get(activity))) {
                return;
            }
            BillingRequest previous = (BillingRequest) weakHashMap.put(activity, value);
        } finally {
            reentrantLock.unlock();
        }
        // Every listener for this activity gets the value and keeps it as lastValue.
        Iterator it = ((CopyOnWriteArrayList) ((ListenerRegistry) ((DispatchWrapper) this.first).target).listeners).iterator();
        while (it.hasNext()) {
            ActivityListener listener = (ActivityListener) it.next();
            if (listener.activity.equals(activity)) {
                listener.lastValue = value;
                listener.consumer.accept(value);
            }
        }
    }
    // ---- postRunnable(LifecycleEvent event) (lines 706-718) ----
    /**
     * Any earlier pending runnable is run here, synchronously, before it is replaced. The new one
     * goes to the front of the main queue.
     */
    public void postRunnable(LifecycleEvent event) {
        DispatchRunnable previous = (DispatchRunnable) this.third;
        if (previous != null) {
            previous.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((LifecycleOwner) this.first, event);
        this.third = runnable;
        ((Handler) this.second).postAtFrontOfQueue(runnable);
    }
    // ---- buildImmutableList(int rendererIndex, FormatGroup group, int[] supportFlags) (lines 720-748) ----
    /**
     * One entry per track, in index order. supportFlags must be at least group.length long. An
     * empty group gives an empty sequence.
     */
    @Override
    public ImmutableSeq buildImmutableList(int rendererIndex, FormatGroup group, int[] supportFlags) {
        EmptySeq empty = OrderedSet.EMPTY;
        CryptoConstants.checkNonNegative(4, "initialCapacity");
        Object[] entries = new Object[4];
        int index = 0;
        int size = 0;
        while (index < group.length) {
            String thirdValue = (String) this.third;
            String secondValue = (String) this.second;
            TrackConfig config = (TrackConfig) this.first;
            TrackEntry entry = new TrackEntry(rendererIndex, group, index, config, supportFlags[index], secondValue, thirdValue);
            int length = entries.length;
            int newSize = size + 1;
            // The capacity starts at 4 and grows only when the next entry would not fit.
            int capacity = CapacityMath.expandedCapacity(length, newSize);
            if (capacity > length) {
                entries = Arrays.copyOf(entries, capacity);
            }
            entries[size] = entry;
            index++;
            size = newSize;
        }
        return OrderedSet.fromArray(size, entries);
    }
    // ---- putValue(Object obj, Object obj2) (lines 750-761) ----
    /**
     * When the nesting list is empty, values go into the top-level map in second. Otherwise they
     * go into the nested entry that ArgCode.fromEnd picks from that list.
     */
    public void putValue(Object obj, Object obj2) {
        ArrayList arrayList = (ArrayList) this.third;
        if (arrayList.isEmpty()) {
            ((Map) this.second).put(obj, obj2);
        } else {
            ((NestedEntry) ArgCode.fromEnd(1, arrayList)).values.put(obj, obj2);
        }
    }
    // ---- setType(MediaType type) (lines 763-771) ----
    public void setType(MediaType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only the top-level type is compared, and it must be "multipart"; anything else throws.
        if (type.type.equals("multipart")) {
            this.second = type;
        } else {
            throw new IllegalArgumentException("multipart != " + type);
        }
    }
    // ---- toString() (lines 773-803) ----
    /**
     * Values are joined with ", " and null prints as "null".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 29:
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                String str = "";
                for (ValueHolder holder = (ValueHolder) ((ValueHolder) this.second).next; holder != null; holder = (ValueHolder) holder.next) {
                    Object obj = holder.value;
                    builder.append(str);
                    // Arrays are wrapped in a one-element array and the outer brackets are
                    // trimmed, so primitive arrays print their contents. For example, int[]{1, 2}
                    // gives "[[1, 2]]", which is appended as "[1, 2]".
                    if (obj == null || !obj.getClass().isArray()) {
                        builder.append(obj);
                    } else {
                        String deepString = Arrays.deepToString(new Object[]{obj});
                        builder.append((CharSequence) deepString, 1, deepString.length() - 1);
                    }
                    str = ", ";
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }
    // ---- onError(Throwable error) (lines 805-811) ----
    /**
     * 8 is View.GONE, so the view also stops taking layout space.
     */
    @Override
    public void onError(Throwable error) {
        ((View) this.first).setVisibility(8);
    }
    // ---- getPrimary() (lines 813-815) ----
    public RecordEntry getPrimary() {
        return (RecordEntry) this.first;
    }
    // ---- onFailure(PendingCall call, Throwable error) (lines 817-820) ----
    @Override
    public void onFailure(PendingCall call, Throwable error) {
        ((ActionRunner) this.first).invoke();
    }
    // ---- insertSorted(String str, double primaryKey, double secondaryKey) (lines 822-846) ----
    /**
     * first, third and second are parallel lists of names, primary keys and secondary keys. They
     * are kept ascending by primary key, then secondary key.
     */
    public void insertSorted(String str, double primaryKey, double secondaryKey) {
        int index = 0;
        while (true) {
            ArrayList arrayList = (ArrayList) this.first;
            if (index >= arrayList.size()) {
                break;
            }
            double primaryValue = ((Double) ((ArrayList) this.third).get(index)).doubleValue();
            double secondaryValue = ((Double) ((ArrayList) this.second).get(index)).doubleValue();
            // Equal pairs go after the ones already there. For example, inserting (1, 5) into [(1,
            // 2), (3, 0)] lands at index 1. A NaN key never compares smaller, so it goes last.
            if (primaryKey < primaryValue || (primaryValue == primaryKey && secondaryKey < secondaryValue)) {
                break;
            } else {
                index++;
            }
        }
        ((ArrayList) this.first).add(index, str);
        ((ArrayList) this.third).add(index, Double.valueOf(primaryKey));
        ((ArrayList) this.second).add(index, Double.valueOf(secondaryKey));
    }
    // ---- reset(RecordEntry entry) (lines 848-855) ----
    /**
     * The secondary becomes a fresh clone of the new primary, and the list is emptied.
     */
    public void reset(RecordEntry entry) {
        this.first = entry;
        this.second = entry.clone();
        ((ArrayList) this.third).clear();
    }
    // ---- getSecondary() (lines 857-859) ----
    public RecordEntry getSecondary() {
        return (RecordEntry) this.second;
    }
}
