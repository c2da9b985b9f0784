// Roles moved out of app/core/AnimIntroBinding.java (out of every build): copies of library internals that no live app
// code constructs or calls: AndroidX NotificationCompatBuilder (kind 20), Jackson AnyGetterWriter (2) and DupDetector (8),
// a media-session controller proxy (7), AppCompat SupportActionModeWrapper's callback (26), EmojiCompat MetadataRepo (17),
// media3 AudioTrack routing listener (4), PGS subtitle parser (22) and DefaultTrackSelector's video track-info factory,
// a PEM reader (21), Crashlytics TrimmedThrowableData (27), AndroidAsync's connect callback, Samsung multiscreen Clients (6).
// The class implemented FutureResultCallback, SubtitleFrameParser and TrackInfoFactory for these roles.
// Also moved (dead app roles whose classes exist nowhere in the tree; nothing constructs them): kind 0 (PriorityItem list),
// kind 9 (mirror-start stop latch: int constructor, stop, setStatus, abortIfDone, offer, isDone; PendingTask/TaskReleaser;
// app/core/StopLatch plays this role), kind 18 (MultiRunnable/ValueCallback), kind 19 (SourceCollection/EntityGetter),
// kind 23 (SizedSource), the BindingCompanion shared instance, and the okhttp callback role (HttpCallback: RequestOwner,
// ResponseRunnable, UiPoster).
package app.core;

final class AnimIntroBindingRoles {
    // ---- kind 8 (Jackson DupDetector: ctor, copy, isDuplicate) (lines 100-104) ----
    public AnimIntroBinding(Object value) {
        kind = 8;

        this.first = value;
    }
    // ---- kind 20 (AndroidX NotificationCompatBuilder) (lines 145-329) ----
    public AnimIntroBinding(NotificationBuilder compatBuilder) {
        kind = 20;

        fourth = new Bundle();
        new ArrayList();

        third = compatBuilder;
        Context context = compatBuilder.context;
        ArrayList<NotificationAction> arrayList = compatBuilder.invisibleActions;
        first = context;
        Notification.Builder builder = new Notification.Builder(context, compatBuilder.channelId);
        this.second = builder;
        Notification notification = compatBuilder.notification;

        // The flag bits map to ongoing (2), only-alert-once (8), auto-cancel (16) and full-screen
        // (0x80).
        builder.setWhen(notification.when).setSmallIcon(
                        notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(
                        notification.tickerText, null).setVibrate(
                        notification.vibrate).setLights(
                        notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing(
                        (notification.flags & 2) != 0).setOnlyAlertOnce(
                        (notification.flags & 8) != 0).setAutoCancel(
                        (notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(
                        compatBuilder.contentTitle).setContentText(compatBuilder.contentText).setContentInfo(null).setContentIntent(
                        compatBuilder.contentIntent).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null,
                        (notification.flags & 0x80) != 0).setNumber(compatBuilder.number).setProgress(0, 0, false);
        IconCompat iconCompat = compatBuilder.largeIcon;
        builder.setLargeIcon(iconCompat == null ? null : iconCompat.toIcon(context));
        builder.setSubText(null).setUsesChronometer(false).setPriority(compatBuilder.priority);

        for (NotificationAction action : (ArrayList<NotificationAction>) compatBuilder.actions) {
            IconCompat actionIcon = action.getIconCompat();
            boolean allowReplies = action.allowGeneratedReplies;
            Bundle bundle = action.extras;
            Icon icon = actionIcon != null ? actionIcon.toIcon(null) : null;
            CharSequence charSequence = action.title;
            PendingIntent pendingIntent = action.actionIntent;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                    icon, charSequence, pendingIntent);
            CompatRemoteInput[] remoteInputs = action.remoteInputs;
            if (remoteInputs != null) {
                int length = remoteInputs.length;
                RemoteInput[] platformInputs = new RemoteInput[length];
                if (remoteInputs.length > 0) {
                    CompatRemoteInput firstInput = remoteInputs[0];
                    throw null;
                }
                for (int i1 = 0; i1 < length; i1++) {
                    actionBuilder.addRemoteInput(platformInputs[i1]);
                }
            }
            // Each action gets a copy of its extras, so the markers added below do not change the
            // action's own bundle.
            Bundle bundle2 = bundle != null ? new Bundle(bundle) : new Bundle();
            bundle2.putBoolean("android.support.allowGeneratedReplies", allowReplies);
            int sdk = Build.VERSION.SDK_INT;
            actionBuilder.setAllowGeneratedReplies(allowReplies);

            bundle2.putInt("android.support.action.semanticAction", 0);
            actionBuilder.setSemanticAction(0);
            if (sdk >= 29) {
                Api29Impl.setContextual(actionBuilder);
            }
            if (sdk >= 31) {
                Api31Impl.setAuthenticationRequired(actionBuilder);
            }
            bundle2.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(bundle2);
            ((Notification.Builder) this.second).addAction(actionBuilder.build());
        }
        Bundle bundle3 = compatBuilder.extras;
        if (bundle3 != null) {
            ((Bundle) this.fourth).putAll(bundle3);
        }
        ((Notification.Builder) this.second).setShowWhen(compatBuilder.showWhen);
        ((Notification.Builder) this.second).setLocalOnly(compatBuilder.localOnly);
        ((Notification.Builder) this.second).setGroup(null);
        ((Notification.Builder) this.second).setSortKey(null);
        ((Notification.Builder) this.second).setGroupSummary(false);
        ((Notification.Builder) this.second).setCategory(null);
        ((Notification.Builder) this.second).setColor(compatBuilder.color);
        ((Notification.Builder) this.second).setVisibility(compatBuilder.visibility);
        ((Notification.Builder) this.second).setPublicVersion(null);
        ((Notification.Builder) this.second).setSound(notification.sound, notification.audioAttributes);
        ArrayList<String> arrayList2 = compatBuilder.people;
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            Iterator<String> it = arrayList2.iterator();
            while (it.hasNext()) {
                ((Notification.Builder) this.second).addPerson(it.next());
            }
        }

        // Invisible actions are stored under their index ("0", "1", ...) inside the car extensions
        // bundle. They are written both into the builder's extras and into a separate copy kept in
        // fourth.
        if (arrayList.size() > 0) {
            if (compatBuilder.extras == null) {
                compatBuilder.extras = new Bundle();
            }
            Bundle bundle4 =
                    compatBuilder.extras.getBundle("android.car.EXTENSIONS");
            if (bundle4 == null) {
                bundle4 = new Bundle();
            }
            Bundle bundle5 = new Bundle(bundle4);
            Bundle bundle6 = new Bundle();
            for (int i6 = 0; i6 < arrayList.size(); i6++) {
                String actionKey = Integer.toString(i6);
                NotificationAction invisibleAction = arrayList.get(i6);
                Bundle actionBundle = new Bundle();
                IconCompat invisibleIcon = invisibleAction.getIconCompat();
                Bundle actionExtras = invisibleAction.extras;
                actionBundle.putInt("icon", invisibleIcon != null ? invisibleIcon.b() : 0);
                actionBundle.putCharSequence("title", invisibleAction.title);
                actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
                Bundle extrasCopy = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", invisibleAction.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                CompatRemoteInput[] inputs = invisibleAction.remoteInputs;
                Bundle[] inputBundles;
                if (inputs == null) {
                    inputBundles = null;
                } else {
                    inputBundles = new Bundle[inputs.length];
                    if (inputs.length > 0) {
                        CompatRemoteInput firstInput = inputs[0];
                        new Bundle();
                        throw null;
                    }
                }
                actionBundle.putParcelableArray("remoteInputs", inputBundles);
                actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                bundle6.putBundle(actionKey, actionBundle);
            }
            bundle4.putBundle("invisible_actions", bundle6);
            bundle5.putBundle("invisible_actions", bundle6);
            if (compatBuilder.extras == null) {
                compatBuilder.extras = new Bundle();
            }
            compatBuilder.extras.putBundle("android.car.EXTENSIONS", bundle4);
            ((Bundle) this.fourth).putBundle("android.car.EXTENSIONS", bundle5);
        }

        int i7 = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.second).setExtras(compatBuilder.extras);
        ((Notification.Builder) this.second).setRemoteInputHistory((CharSequence[]) null);

        RemoteViews remoteViews = compatBuilder.contentView;
        if (remoteViews != null) {
            ((Notification.Builder) this.second).setCustomContentView(remoteViews);
        }
        RemoteViews remoteViews2 = compatBuilder.bigContentView;
        if (remoteViews2 != null) {
            ((Notification.Builder) this.second).setCustomBigContentView(remoteViews2);
        }
        RemoteViews remoteViews3 = compatBuilder.headsUpContentView;
        if (remoteViews3 != null) {
            ((Notification.Builder) this.second).setCustomHeadsUpContentView(remoteViews3);
        }
        ((Notification.Builder) this.second).setBadgeIconType(0);
        ((Notification.Builder) this.second).setSettingsText(null);
        ((Notification.Builder) this.second).setShortcutId(null);
        ((Notification.Builder) this.second).setTimeoutAfter(0L);
        ((Notification.Builder) this.second).setGroupAlertBehavior(0);
        // With a channel set, per-notification sound, defaults, lights and vibration are cleared
        // so the channel's settings apply.
        if (!TextUtils.isEmpty(compatBuilder.channelId)) {
            ((Notification.Builder) this.second).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }

        Iterator it2 = compatBuilder.persons.iterator();
        if (it2.hasNext()) {
            throw LangUtil.iteratorFailure(it2);
        }
        if (i7 >= 29) {
            Api29Impl.setAllowSystemGeneratedContextualActions((Notification.Builder) this.second, compatBuilder.allowSystemActions);
            Api29Impl.setBubbleMetadata((Notification.Builder) this.second);
        }
        if (i7 >= 36) {
            Api36Impl.applyPlatformDefaults((Notification.Builder) this.second);
        }
    }
    // ---- kind 7 (media session controller proxy) (lines 393-400) ----
    public AnimIntroBinding(SessionService service, SessionCallback resultReceiver, ComponentName componentName) {
        kind = 7;

        first = new Object();
        second = service;
        third = resultReceiver;
        fourth = componentName;
    }
    // ---- kind 2 (Jackson AnyGetterWriter) (lines 402-411) ----
    public AnimIntroBinding(BeanPropertyRef key, AccessorMember accessor, ValueSerializer serializer) {
        kind = 2;

        second = accessor;
        first = key;
        third = serializer;
        if (serializer instanceof MapValueSerializer) {
            fourth = (MapValueSerializer) serializer;
        }
    }
    // ---- kind 26 (AppCompat SupportActionModeWrapper callback) (lines 425-432) ----
    public AnimIntroBinding(Context applicationContext, ActionMode.Callback callback) {
        kind = 26;

        second = applicationContext;
        first = callback;
        third = new ArrayList();
        fourth = new SmallArrayMap(0);
    }
    // ---- kind 17 (EmojiCompat MetadataRepo) (lines 434-500) ----
    /**
     * second holds two chars per metadata entry, filled with the entry's id as a code point. third
     * maps each entry's code point sequence in the trie.
     */
    public AnimIntroBinding(Typeface typeface, MetadataTable metadataList) {
        kind = 17;

        this.fourth = typeface;
        first = metadataList;
        this.third = new CodepointTrie(1024);
        // length of the metadata vector, read twice as the table is laid out
        int listOffset = metadataList.offset(6);
        int capacity;
        if (listOffset != 0) {
            // The vector's position is stored relative to its field. For example, field 40 holding
            // 12 puts the vector at 52, where its length is read.
            int vectorField = listOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorField) + vectorField;
            capacity = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            capacity = 0;
        }
        second = new char[capacity * 2];
        int listOffset2 = metadataList.offset(6);
        int count;
        if (listOffset2 != 0) {
            int vectorField = listOffset2 + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorField) + vectorField;
            count = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            TypefaceMetadata metadata = new TypefaceMetadata(this, i);
            MetadataItem item = metadata.getItem();
            int idOffset = item.offset(4);
            // Character.toChars writes one char for a BMP code point and two for a supplementary
            // one, hence two slots per entry.
            Character.toChars(idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0,
                    (char[]) second, i * 2);
            MetadataItem item2 = metadata.getItem();
            int codepointsOffset = item2.offset(16);
            int codepointsLength;
            if (codepointsOffset != 0) {
                int vectorField = codepointsOffset + item2.position;
                int vectorStart = ((ByteBuffer) item2.buffer).getInt(vectorField) + vectorField;
                codepointsLength = ((ByteBuffer) item2.buffer).getInt(vectorStart);
            } else {
                codepointsLength = 0;
            }
            // Every entry needs at least one code point, because the trie range below ends at
            // length - 1.
            androidx.core.util.Preconditions.checkArgument(codepointsLength > 0, "invalid metadata codepoint length");
            CodepointTrie trie = (CodepointTrie) this.third;
            MetadataItem item3 = metadata.getItem();
            int codepointsOffset2 = item3.offset(16);
            int codepointsLength2;
            if (codepointsOffset2 != 0) {
                int vectorField = codepointsOffset2 + item3.position;
                int vectorStart = ((ByteBuffer) item3.buffer).getInt(vectorField) + vectorField;
                codepointsLength2 = ((ByteBuffer) item3.buffer).getInt(vectorStart);
            } else {
                codepointsLength2 = 0;
            }
            trie.put(metadata, 0, codepointsLength2 - 1);
        }
    }
    // ---- kind 4 (media3 AudioTrack routing listener) (lines 502-516) ----
    /**
     * The routing listener is registered on the handler kept in third, and the listener is kept in
     * fourth.
     */
    public AnimIntroBinding(AudioTrack audioTrack, AudioOutputListener listener) {
        kind = 4;

        this.first = audioTrack;
        this.second = listener;
        Handler looperArg = MediaUtil.createHandler(null);
        this.third = looperArg;
        RoutingChangedListener routingListener = new RoutingChangedListener(this);
        this.fourth = routingListener;
        audioTrack.addOnRoutingChangedListener(routingListener, looperArg);
    }
    // ---- kind 21 (PEM reader) (lines 518-527) ----
    public AnimIntroBinding(String type) {
        kind = 21;

        // Matches PEM armour lines with and without "X509". For example, type "CERTIFICATE" gives
        // "-----BEGIN CERTIFICATE-----".
        first = LangUtil.concat("-----BEGIN ", type, "-----");
        second = LangUtil.concat("-----BEGIN X509 ", type, "-----");
        third = LangUtil.concat("-----END ", type, "-----");
        fourth = LangUtil.concat("-----END X509 ", type, "-----");
    }
    // ---- kind 27 (Crashlytics TrimmedThrowableData) (lines 575-598) ----
    /**
     * Walks the cause chain and builds entries from the root cause outward. Each entry's fourth
     * field holds the entry for its cause, and the entry for the outermost throwable is returned.
     * A null throwable gives null.
     */
    public static AnimIntroBinding fromThrowable(Throwable th, StackTraceTrimmer trimmer) {
        Stack<Throwable> stack = new Stack<>();
        while (th != null) {
            stack.push(th);
            th = th.getCause();
        }

        AnimIntroBinding x = null;
        while (!stack.isEmpty()) {
            Throwable pop = stack.pop();
            x = new AnimIntroBinding(pop.getLocalizedMessage(),
                    pop.getClass().getName(),
                    trimmer.trim(pop.getStackTrace()),
                    x,
                    27,
                    false);
        }
        return x;
    }
    // ---- kind 21 (PEM reader) (lines 600-620) ----
    // Reads the next non-empty line; returns null once the stream ends.
    public static String readLine(PushbackInputStream stream) throws IOException {
        StringBuffer buf = new StringBuffer();
        int initialRead;
        while (true) {
            initialRead = stream.read();
            if ((initialRead != '\r') && (initialRead != '\n') && (initialRead >= 0)) {
                if (initialRead == '\r') {
                    continue;
                }
                buf.append((char) initialRead);
                continue;
            }
            if (initialRead < 0 || buf.length() != 0) {
                break;
            }
        }
        if (initialRead < 0)
            return null;
        return buf.toString();
    }
    // ---- AndroidAsync connect callback (lines 622-642) ----
    /**
     * A lookup error goes to both the callback and the future. Otherwise the resolved address is
     * combined with the port from third.
     */
    @Override
    public final void onConnect(Exception exc, Object address) {
        InetAddress inetAddress = (InetAddress) address;
        ConnectFuture future = (ConnectFuture) this.second;
        SocketConnectCallback callback = (SocketConnectCallback) this.first;
        if (exc != null) {
            callback.onConnectCompleted(exc, null);
            future.completeWith(exc, null, null);
            return;
        }
        AsyncServer asyncServer = (AsyncServer) this.fourth;
        InetSocketAddress inetSocketAddress =
                new InetSocketAddress(inetAddress, ((InetSocketAddress) this.third).getPort());
        SocketFuture socketFuture = new SocketFuture();
        asyncServer.c(new ServerRunnable(asyncServer, socketFuture, callback, inetSocketAddress, 1));
        future.completeFrom(socketFuture, null);
    }
    // ---- kind 8 (Jackson DupDetector) (lines 692-697) ----
    /**
     * Only first is carried over, and the copy is always kind 8 whatever this instance's kind.
     */
    public final AnimIntroBinding copy() {
        return new AnimIntroBinding(first);
    }
    // ---- kind 26 (AppCompat action-mode wrapper) (lines 722-739) ----
    /**
     * Wrappers are reused per mode by identity, so the callback always sees the same wrapper for
     * one mode.
     */
    public final ActionModeWrapper getWrapper(CompatActionMode mode) {

        ArrayList<ActionModeWrapper> arrayList = (ArrayList<ActionModeWrapper>) third;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = arrayList.get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper2 = new ActionModeWrapper((Context) second, mode);
        arrayList.add(wrapper2);
        return wrapper2;
    }
    // ---- kind 2 (Jackson AnyGetterWriter) (lines 741-765) ----
    /**
     * A null value writes nothing. A Map uses the map serializer when the serializer given was a
     * MapValueSerializer, and the general serializer otherwise.
     */
    public final void writeAnyGetter(Object bean, OutputGenerator generator, SerializerContext serializers) {
        AccessorMember valueGetter = (AccessorMember) second;
        Object value = valueGetter.getValue(bean);
        if (value == null) {
            return;
        }
        if (value instanceof Map) {
            MapValueSerializer mapSerializer = (MapValueSerializer) fourth;
            if (mapSerializer != null) {
                mapSerializer.serializeFields((Map) value, generator, serializers);
                return;
            } else {
                ((ValueSerializer) third).serialize(value, generator, serializers);
                return;
            }
        }
        String str = "Value returned by 'any-getter' " + valueGetter.getName()
                + "() not java.util.Map but " + value.getClass().getName();
        serializers.reportProblem(str);
        throw null;
    }
    // ---- kind 6 (Samsung multiscreen Clients) (lines 767-783) ----
    /**
     * Caches the first client marked as host. HashMap order decides which host wins if there are
     * several. Once found, the cache is not refreshed.
     */
    public final ClientInfo findDefault() {
        if ((ClientInfo) third == null) {
            Iterator<ClientInfo> it = ((HashMap) first).values().iterator();
            while (it.hasNext()) {
                ClientInfo next = it.next();
                if (next.isHost) {
                    third = next;
                    break;
                }
            }
        }
        return (ClientInfo) third;
    }
    // ---- kind 22 (media3 PGS subtitle parser) (lines 785-987) ----
    @Override
    public final void decodeFrames(byte[] originByteArray, int offset, int length, ParseOptions options,
            CueConsumer consumer) {
        PgsCueBuilder cueBuilder = (PgsCueBuilder) third;
        ByteReader inflated = (ByteReader) second;
        ByteReader buffer = (ByteReader) first;

        buffer.resetWith(offset + length, originByteArray);
        buffer.setPosition(offset);
        // The inflater is created on first use and reused on later calls.
        if ((Inflater) fourth == null) {
            fourth = new Inflater();
        }
        Inflater inflater = (Inflater) fourth;
        String deviceInfo = MediaUtil.deviceInfo;
        // 0x78 starts a zlib-compressed payload
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflated, inflater)) {
            buffer.resetWith(inflated.limit, inflated.data);
        }
        // Builder state is reset on each call, so cues never carry over between calls.
        cueBuilder.planeWidth = 0;
        int[] colors = cueBuilder.colors;
        ByteReader bitmapData = (ByteReader) cueBuilder.bitmapData;
        cueBuilder.planeHeight = 0;
        cueBuilder.bitmapX = 0;
        cueBuilder.bitmapY = 0;
        cueBuilder.bitmapWidth = 0;
        cueBuilder.bitmapHeight = 0;
        bitmapData.resetLimit(0);
        cueBuilder.colorsSet = false;
        ArrayList<SubtitleCue> cues = new ArrayList<>();
        // Each section starts with a 3-byte header: a type byte and a 16-bit length.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int nextSection = buffer.position + sectionLength;
            SubtitleCue cue;
            // A section that claims more bytes than remain ends parsing, because position jumps to
            // the limit.
            if (nextSection > limit) {
                buffer.setPosition(limit);
                cue = null;
            } else {
                // Section type 128 closes a display set. Every other type only accumulates state
                // into cueBuilder until then.
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20: {
                            // palette definition
                            if (sectionLength % 5 != 2) {
                                break;
                            }
                            buffer.skipBytes(2);
                            Arrays.fill(colors, 0);
                            // Two header bytes, then 5 bytes per entry. A length of 12 passes the
                            // check and gives 12 / 5 = 2 entries.
                            int entries = sectionLength / 5;
                            for (int entry = 0; entry < entries; entry++) {
                                int entryId = buffer.readUnsignedByte();
                                int y = buffer.readUnsignedByte();
                                int cr = buffer.readUnsignedByte();
                                int cb = buffer.readUnsignedByte();
                                int alpha = buffer.readUnsignedByte();
                                // Converts Y, Cr and Cb to RGB with BT.601 coefficients, clamping
                                // each channel to 0..255, with alpha in the top byte.
                                double d = y;
                                double d1 = cr - 128;
                                double d2 = cb - 128;
                                int upper = alpha << 24 | MediaUtil.constrain((int) (1.402 * d1 + d), 0, 255) << 16
                                        | MediaUtil.constrain((int) (d - 0.34414 * d2 - d1 * 0.71414), 0, 255) << 8;
                                colors[entryId] = MediaUtil.constrain((int) (d2 * 1.772 + d), 0, 255) | upper;
                            }
                            cueBuilder.colorsSet = true;
                            break;
                        }
                        case 21: {
                            // bitmap data
                            if (sectionLength < 4) {
                                break;
                            }
                            buffer.skipBytes(3);
                            // The high bit marks the first bitmap section of an object, which also
                            // carries the total length and the dimensions.
                            boolean isBaseSection = (0x80 & buffer.readUnsignedByte()) != 0;
                            int remaining = sectionLength - 4;
                            if (isBaseSection) {
                                if (remaining < 7) {
                                    break;
                                }
                                // The 24-bit total includes the 4 bytes of width and height, hence
                                // the subtraction below. The 11 covers the 4 bytes already read, 3
                                // length bytes and 4 dimension bytes.
                                int totalLength = buffer.readUnsignedInt24();
                                if (totalLength < 4) {
                                    break;
                                }
                                cueBuilder.bitmapWidth = buffer.readUnsignedShort();
                                cueBuilder.bitmapHeight = buffer.readUnsignedShort();
                                totalLength -= 4;
                                bitmapData.resetLimit(totalLength);
                                remaining = sectionLength - 11;
                            }
                            int position = bitmapData.position;
                            int dataLimit = bitmapData.limit;
                            // Bitmap bytes can arrive over several sections and are appended until
                            // bitmapData's limit is reached. Excess input beyond that limit is not
                            // copied.
                            if (position < dataLimit && remaining > 0) {
                                int min = Math.min(remaining, dataLimit - position);
                                buffer.readBytes(bitmapData.data, position, min);
                                bitmapData.setPosition(position + min);
                            }
                            break;
                        }
                        case 22:
                            // presentation composition
                            if (sectionLength < 19) {
                                break;
                            }
                            cueBuilder.planeWidth = buffer.readUnsignedShort();
                            cueBuilder.planeHeight = buffer.readUnsignedShort();
                            buffer.skipBytes(11);
                            cueBuilder.bitmapX = buffer.readUnsignedShort();
                            cueBuilder.bitmapY = buffer.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    int dataLimit;
                    // A cue is built only when the plane size, bitmap size and palette are all set
                    // and every declared bitmap byte has arrived. Otherwise this end segment just
                    // discards what was gathered.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0
                            && cueBuilder.bitmapHeight != 0 && (dataLimit = bitmapData.limit) != 0
                            && bitmapData.position == dataLimit && cueBuilder.colorsSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int index = 0;
                        while (index < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            int next;
                            // A non-zero byte is a single pixel in that palette colour.
                            if (colorIndex != 0) {
                                next = index + 1;
                                pixels[index] = colors[colorIndex];
                            } else {
                                int switchBits = bitmapData.readUnsignedByte();
                                // A zero after the zero escape ends a line and paints nothing, so
                                // index does not advance.
                                if (switchBits == 0) {
                                    continue;
                                }
                                // A zero byte opens an escape: bit 0x40 selects a 14-bit run
                                // length and bit 0x80 an explicit palette index, otherwise colour
                                // 0. For example, 0x00 0x8A 0x03 paints 10 pixels with colors[3].
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f
                                        : (switchBits & 0x3f) << 8 | bitmapData.readUnsignedByte();
                                int color = (switchBits & 0x80) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                next = runLength + index;
                                Arrays.fill(pixels, index, next, color);
                            }
                            index = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight,
                                Bitmap.Config.ARGB_8888);
                        float bitmapX = cueBuilder.bitmapX;
                        float planeWidth = cueBuilder.planeWidth;
                        float bitmapY = cueBuilder.bitmapY;
                        float planeHeight = cueBuilder.planeHeight;
                        // Position and size are given as fractions of the plane. For example,
                        // bitmapX 480 on a 1920-wide plane gives 0.25.
                        float widthFraction = cueBuilder.bitmapWidth / planeWidth;
                        float heightFraction = cueBuilder.bitmapHeight / planeHeight;
                        cue = new SubtitleCue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0,
                                bitmapX / planeWidth, 0, Integer.MIN_VALUE, -3.4028235E38f, widthFraction,
                                heightFraction, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
                    } else {
                        cue = null;
                    }
                    // State is cleared after every end segment so the next display set starts
                    // empty.
                    cueBuilder.planeWidth = 0;
                    cueBuilder.planeHeight = 0;
                    cueBuilder.bitmapX = 0;
                    cueBuilder.bitmapY = 0;
                    cueBuilder.bitmapWidth = 0;
                    cueBuilder.bitmapHeight = 0;
                    bitmapData.resetLimit(0);
                    cueBuilder.colorsSet = false;
                }
                buffer.setPosition(nextSection);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        consumer.accept(
                new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
    }
    // ---- kind 8 (Jackson DupDetector) (lines 997-1027) ----
    /**
     * The first two distinct URLs are kept in second and third. A HashSet is created only when a
     * third distinct URL arrives, and it is seeded with those two. Returns true only for a URL
     * already seen.
     */
    public final boolean isDuplicate(String url) {
        String str1 = (String) second;
        if (str1 == null) {
            second = url;
            return false;
        }
        if (url.equals(str1))
            return true;
        String str2 = (String) third;

        if (str2 == null) {
            third = url;
            return false;
        }
        if (url.equals(str2))
            return true;

        HashSet<String> set = (HashSet<String>) fourth;
        if (set == null) {
            set = new HashSet<>(16);
            fourth = set;
            set.add((String) second);
            ((HashSet) fourth).add((String) third);
        }
        return !((HashSet) fourth).add(url);
    }
    // ---- kind 6 (Samsung multiscreen Clients) (lines 1029-1043) ----
    /**
     * Returns the client for the id in second, or the previous result when that id is unset or not
     * in the map.
     */
    public final ClientInfo lookup() {
        if (((String) second) != null) {
            ClientInfo client = (ClientInfo) ((HashMap) first).get((String) second);
            if (client != null) {
                if (!client.equals((ClientInfo) fourth)) {
                    fourth = client;
                }
            }
        }
        return (ClientInfo) fourth;
    }
    // ---- kind 26 (AppCompat action-mode wrapper) (lines 1045-1048) ----
    public final boolean onActionItemClicked2(CompatActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) first).onActionItemClicked(getWrapper(mode),
                new MenuItemWrapper((Context) second, (CompatMenuItem) menuItem));
    }
    // ---- media3 DefaultTrackSelector video track-info factory (lines 1050-1143) ----
    /**
     * When a viewport is known, this finds the smallest pixel count among formats that fill at
     * least 98% of the viewport-fitted size. Each track is flagged as fitting if its pixel count
     * is at most that value. If no format qualifies, every track is flagged.
     */
    @Override
    public final ReadOnlyList chooseFormats(int group, TrackGroupInfo trackGroups, int[] formatSupport) {
        int viewportWidth;
        Point point = (Point) fourth;
        int rendererSupport = ((int[]) third)[group];
        VideoConstraints constraints = (VideoConstraints) first;
        // A Point in fourth overrides the viewport size from the constraints.
        if (point != null) {
            viewportWidth = point.x;
        } else {
            viewportWidth = constraints.viewportWidth;
        }
        int viewportHeight;
        if (point != null) {
            viewportHeight = point.y;
        } else {
            viewportHeight = constraints.viewportHeight;
        }
        boolean z = constraints.viewportOrientationMayChange;
        int max3 = Integer.MAX_VALUE;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int i3 = 0; i3 < trackGroups.length; i3++) {
                TrackFormat format = trackGroups.formats[i3];
                int i4 = format.width;
                if (i4 > 0) {
                    int i = format.height;
                    if (i > 0) {
                        int width;
                        int height;
                        // If the viewport may rotate and the format's orientation differs from the
                        // viewport's, width and height are swapped before fitting.
                        if (z && ((i4 > i) != (viewportWidth > viewportHeight))) {
                            width = viewportHeight;
                            height = viewportWidth;
                        } else {
                            height = viewportHeight;
                            width = viewportWidth;
                        }

                        int i6 = i4 * height;
                        int i7 = i * width;
                        Point fittedVideoSize;
                        // fit the format into the viewport, rounding the scaled side up
                        if (i6 >= i7) {
                            String str = PlayerUtil.deviceInfo;
                            fittedVideoSize = new Point(width, (i7 + i4 - 1) / i4);
                        } else {
                            String str2 = PlayerUtil.deviceInfo;
                            fittedVideoSize = new Point((i6 + i - 1) / i, height);
                        }

                        int i8 = i4 * i;
                        if (i4 >= ((int) (fittedVideoSize.x * 0.98f)) && i >= ((int) (fittedVideoSize.y * 0.98f))
                                && i8 < max3) {
                            max3 = i8;
                        }
                    }
                }
            }
        }
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int i9 = 0;
        for (int i10 = 0; i10 < trackGroups.length; i10++) {
            TrackFormat format2 = trackGroups.formats[i10];
            int i11 = format2.width;
            int i13;
            // A width or height of -1 means unknown. Such tracks count as fitting only when no
            // size limit was found.
            if (i11 != -1 && format2.height != -1) {
                i13 = i11 * format2.height;
            } else {
                i13 = -1;
            }
            VideoTrackInfo trackInfo = new VideoTrackInfo(group, trackGroups, i10, constraints, formatSupport[i10],
                    (String) second, (max3 == Integer.MAX_VALUE || (i13 != -1 && i13 <= max3)));
            // Storage starts at 4 slots and grows through CapacityMath as tracks are appended.
            int length = objArr.length;
            int i14 = i9 + 1;
            int d = CapacityMath.expandedCapacity(length, i14);
            if (d > length) {
                objArr = Arrays.copyOf(objArr, d);
            }
            objArr[i9] = trackInfo;
            i9 = i14;
        }
        return FrozenList.asList(i9, objArr);
    }
    // ---- kind 26 (AppCompat action-mode wrapper) (lines 1145-1160) ----
    /**
     * Each menu is wrapped once and the wrapper cached, so later callbacks get the same wrapper
     * object.
     */
    public final boolean onCreateActionMode(CompatActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) first;
        ActionModeWrapper wrapperActionMode = getWrapper(mode);
        SmallArrayMap menus = (SmallArrayMap) fourth;
        Menu orDefault = (Menu) menus.get(menu);
        if (orDefault == null) {
            MenuWrapper wrapperMenu = new MenuWrapper((Context) second, (CompatMenu) menu);
            menus.put(menu, wrapperMenu);
            orDefault = wrapperMenu;
        }
        return callback.onCreateActionMode(wrapperActionMode, orDefault);
    }
    // ---- kind 7 (media session controller proxy) (lines 1162-1175) ----
    /**
     * Calls are serialized on the lock object created in the kind 7 constructor. A RemoteException
     * drops the command without reporting it.
     */
    public final void sendCommand(String command) {
        Bundle bundle = new Bundle();
        synchronized (first) {
            try {
                ((SessionServiceProxy) ((SessionService) second)).sendCustomCommand((SessionCallback) third, command, bundle);
            } catch (RemoteException e) {
                return;
            }
        }
    }
    // ---- kind 21 (PEM reader) (lines 1231-1256) ----
    /**
     * Skips lines until a BEGIN marker, then joins the body lines with no separators until an END
     * marker and decodes them as Base64. No BEGIN line, or an empty body, returns null. A decoding
     * failure becomes an IOException without the original cause.
     */
    public final EncodedObject readPemObject(PushbackInputStream stream) throws IOException {
        StringBuffer buf = new StringBuffer();
        String line;
        // Markers are matched with startsWith, so trailing text after the marker is tolerated.
        while (((line = readLine(stream)) != null) && !line.startsWith((String) first)
                && !line.startsWith((String) second)) {
        }
        while (((line = readLine(stream)) != null) && !line.startsWith((String) third)
                && !line.startsWith((String) fourth)) {
            buf.append(line);
        }
        if (buf.length() != 0) {
            try {
                return EncodedObject.fromByteArray(Base64Codec.decode(buf.toString()));
            } catch (Exception e) {

                throw new IOException("malformed PEM data encountered");
            }
        }
        return null;
    }
    // ---- AnimIntroBinding(int kind), case 6 ----
            case 6:
                this.first = new HashMap();
                break;
    // ---- AnimIntroBinding(int kind), case 22 ----
            case 22:
                this.first = new ByteReader();
                this.second = new ByteReader();
                this.third = new PgsCueBuilder(0);
                break;
    // ---- toString(), case 6 ----
            case 6:
                StringBuilder clients = new StringBuilder("Clients(clients=");
                clients.append((HashMap) first);
                clients.append(", myClientId=");
                clients.append((String) second);
                clients.append(", host=");
                clients.append(findDefault());
                clients.append(')');
                return clients.toString();
    // ---- Role BindingCompanion (shared instance) (lines 70-70) ----
    public static final BindingCompanion sharedInstance = new BindingCompanion();
    // ---- Role kind 9 (mirror-start stop latch; app/core/StopLatch plays it): AnimIntroBinding(int kind) (lines 104-122) ----
    /**
     * Only kinds 6, 9 and 22 get their fields prefilled here; any other kind leaves all four null.
     * Kind 9 uses a single-count latch as the done flag, third for the in-flight task and fourth
     * for the final status.
     */
    public AnimIntroBinding(int kind) {
        this.kind = kind;

        switch (kind) {
            // case 6 (Samsung multiscreen Clients) moved to held/copies/app/core/AnimIntroBinding.roles.java.
            case 9:
                this.first = new TaskReleaser(13);
                this.second = new CountDownLatch(1);
                this.third = new AtomicReference(null);
                this.fourth = new AtomicReference(null);
                break;
            // case 22 (media3 PGS parser state) moved to held/copies/app/core/AnimIntroBinding.roles.java.
        }
    }
    // ---- Role kind 18 (key, MultiRunnable, ValueCallback) (lines 124-135) ----
    /**
     * key must be non-null; the null check runs before anything is stored.
     */
    public AnimIntroBinding(Object key, MultiRunnable runnable, ValueCallback callback) {
        kind = 18;

        Intrinsics.checkNotNull(key, "key");
        this.first = key;
        this.second = runnable;
        this.third = callback;
        this.fourth = new StateHolder(12);
    }
    // ---- Role kind 19 (SourceCollection entities) (lines 139-157) ----
    /**
     * A null source becomes the shared empty collection.
     */
    public AnimIntroBinding(SourceCollection source, EntityGetter entitiesGetter, EntityHandler handler, EntityGetter entitiesOffsetGetter) {
        kind = 19;

        FrozenSequence entities;
        if (source != null) {
            entities = FrozenSequence.copyOf(source);
        } else {
            FrozenSequenceCompanion companion = FrozenSequence.companion;
            entities = SourceCollection.empty;
        }

        this.first = entities;
        this.second = entitiesGetter;
        this.third = handler;
        this.fourth = entitiesOffsetGetter;
    }
    // ---- Role kind 0 (PriorityItem list) (lines 177-199) ----
    /**
     * fourth becomes the item with the highest priority; on ties the earliest one wins. An empty
     * list, or one where every priority is Integer.MIN_VALUE, leaves fourth null.
     */
    public AnimIntroBinding(List list, ArrayList arrayList) {
        kind = 0;

        first = list;
        third = new SparseBooleanArray();
        second = new IndexMap(0);
        int size = list.size();
        PriorityItem best = null;
        int i = Integer.MIN_VALUE;
        for (int i2 = 0; i2 < size; i2++) {
            PriorityItem candidate = (PriorityItem) list.get(i2);
            int c = candidate.priority;
            if (c > i) {
                i = c;
                best = candidate;
            }
        }
        fourth = best;
    }
    // ---- Role kind 23 (SizedSource line buffers) (lines 205-215) ----
    /**
     * third and fourth are working arrays sized to the source's size.
     */
    public AnimIntroBinding(SizedSource variable, boolean[] lineInfoBuffer) {
        kind = 23;

        first = variable;
        second = lineInfoBuffer;
        third = new boolean[variable.size];
        fourth = new boolean[variable.size];
    }
    // ---- Role kind 9 (stop latch): stop() (lines 264-269) ----
    /**
     * If another status was set earlier, that status is kept and STOP is ignored.
     */
    public static void stop(AnimIntroBinding binding) {
        binding.setStatus(MirrorCommand.STOP);
    }
    // ---- Role kind 9 (stop latch): setStatus, abortIfDone, offer (PendingTask/TaskReleaser) (lines 277-323) ----
    /**
     * Only the first status sticks: compareAndSet succeeds only while the status is null, and the
     * loop retries only while it is still null. The latch is counted down on every call, so isDone
     * turns true. Any in-flight task is then taken and released exactly once.
     */
    public final void setStatus(MirrorCommand newStatus) {
        AtomicReference<MirrorCommand> status = (AtomicReference<MirrorCommand>) fourth;

        do {
            if (status.compareAndSet(null, newStatus))
                break;
        } while (status.get() == null);

        ((CountDownLatch) second).countDown();

        AtomicReference<PendingTask> task = (AtomicReference<PendingTask>) third;
        PendingTask inflightTask = task.getAndSet(null);
        if (inflightTask != null) {
            ((TaskReleaser) first).release(inflightTask);
        }
    }

    /**
     * Throws as soon as any status has been set, not only STOP.
     */
    public final void abortIfDone(String msg) {
        if (isDone()) {
            throw new EcoApV3StartAbortedException(msg, null);
        }
    }

    /**
     * The task is stored before checking isDone. This way a concurrent setStatus either sees it
     * and releases it, or this method sees the done state and releases it itself. getAndSet keeps
     * both sides from releasing it twice.
     */
    public final void offer(PendingTask task) {
        AtomicReference<PendingTask> inflightTask = (AtomicReference<PendingTask>) third;
        inflightTask.set(task);
        if (!isDone())
            return;

        task = inflightTask.getAndSet(null);
        if (task != null) {
            ((TaskReleaser) first).release(task);
        }
    }
    // ---- Role kind 9 (stop latch): isDone() (lines 358-364) ----
    /**
     * True once setStatus has run at least once.
     */
    public final boolean isDone() {

        return ((CountDownLatch) second).getCount() == 0;
    }
    // ---- Role okhttp callback (HttpCallback: onFailure/onResponse with RequestOwner, ResponseRunnable, UiPoster) (lines 387-422) ----
    /**
     * Cancelled calls post nothing.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        if (!call.isCanceled()) {
            PosterCompanion companion = UiPoster.companion;
            UiPoster.post(new ResponseRunnable((RequestOwner) first, (MainActivity) second, (String) third, (String) fourth, 1));
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        RequestOwner owner = (RequestOwner) first;
        String key = (String) third;
        MainActivity activity = (MainActivity) second;
        String extra = (String) fourth;
        try {
            if (!response.isSuccessful()) {
                if (response.code() == 404) {
                    PosterCompanion companion = UiPoster.companion;
                    UiPoster.post(new MultiRunnable(owner, key, activity, 12));
                } else {
                    PosterCompanion companion = UiPoster.companion;
                    UiPoster.post(new ResponseRunnable(owner, activity, key, extra, 0));
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, th);
            }
        }
        response.close();
    }
}
