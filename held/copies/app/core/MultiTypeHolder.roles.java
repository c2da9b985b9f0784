// Roles moved out of app/core/MultiTypeHolder.java (out of every build). Live code builds only kinds 4 (RequestWriter's
// request line), 14 (TypedHolder.asJson), 28 (TypedHolder's web message ports) and 0 (getInstance); the other
// constructors and every interface role below (FCM notification params, retrofit callback, popup hover, cast
// connection, window insets, WebVTT/CEA cue parsing, codec input queue, Thrift call, Jackson member lookup, task
// continuation, text splitting, protobuf writer, cast queue state, media store query) are never constructed: copies of
// library internals and dead app roles whose classes mostly exist nowhere in the tree.
package app.core;

final class MultiTypeHolderRoles {
    // ---- ParamsSpec(0, 0, 0, false, false) (lines 52-52) ----
  public static final ParamsSpec EMPTY_PARAMS = new ParamsSpec(0, 0, 0, false, false);
    // ---- MultiTypeHolder(int kind) (lines 57-94) ----
  /**
   * Kind 19 holds a SampleReader, 18 a QueueState, 15 a HashMap, and any other kind a
   * NodeProviderBridge. The QueueState defaults match the reset done in parseQueueItem.
   */
  public MultiTypeHolder(int kind) {
    this.kind = kind;
    switch (kind) {
      case 19:
        {
          this.payload = new SampleReader();
          return;
        }
      case 18:
        {
          QueueState qs = new QueueState();
          qs.id = null;
          qs.entity = null;
          qs.queueType = 0;
          qs.name = null;
          qs.repeatMode = 0;
          qs.items = null;
          qs.startIndex = 0;
          qs.startTime = -1L;
          this.payload = qs;
          return;
        }
      case 15:
        {
          this.payload = new HashMap();
          return;
        }
      default:
        {
          this.payload = new NodeProviderBridge(this);
          return;
        }
    }
  }
    // ---- MultiTypeHolder(Bundle data) (lines 96-105) ----
  /**
   * Kind 20. Copies the bundle, so later changes to the caller's bundle are not seen here.
   */
  public MultiTypeHolder(Bundle data) {
    this.kind = 20;
    if (data == null) {
      throw new NullPointerException("data");
    }
    this.payload = new Bundle(data);
  }
    // ---- MultiTypeHolder(CodedOutputStream output) (lines 107-116) ----
  /**
   * Kind 8. The stream gets a back-reference to this holder, which writeGroup later passes to the
   * schema.
   */
  public MultiTypeHolder(CodedOutputStream output) {
    this.kind = 8;
    ProtoChecks.checkNotNull(output, "output");
    this.payload = output;
    output.wrapper = this;
  }
    // ---- MultiTypeHolder(UUID uuid, int offset, byte[] sampleData, UUID[] clearSampleIvs) (lines 118-124) ----
  /**
   * Kind 23. Only the uuid is kept as payload.
   */
  public MultiTypeHolder(UUID uuid, int offset, byte[] sampleData, UUID[] clearSampleIvs) {
    this.kind = 23;
    this.payload = uuid;
  }
    // ---- onFailure(PendingCall pendingCall, Throwable e) (lines 138-142) ----
  @Override
  public void onFailure(PendingCall pendingCall, Throwable e) {
    CancellableFuture cancellableFuture = (CancellableFuture) this.payload;
    cancellableFuture.completeExceptionally(e);
  }
    // ---- onResponse(PendingCall pendingCall, HttpResponse response) (lines 144-147) ----
  @Override
  public void onResponse(PendingCall pendingCall, HttpResponse response) {
    ((CancellableFuture) this.payload).complete(response);
  }
    // ---- hasEventFlag(Bundle data) (lines 149-154) ----
  public static boolean hasEventFlag(Bundle data) {
    // True only for the string "1", under either the short or the long key spelling. Unlike
    // parseBooleanFlag, "true" does not count. A null bundle throws.
    return "1".equals(data.getString("gcm.n.e"))
        || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
  }
    // ---- stripNotificationPrefix(String fieldName) (lines 156-161) ----
  /**
   * For example, "gcm.n.title" becomes "title", since 6 is the length of "gcm.n.".
   */
  public static String stripNotificationPrefix(String fieldName) {
    return fieldName.startsWith("gcm.n.") ? fieldName.substring(6) : fieldName;
  }
    // ---- stripNonSystemKeys() (lines 163-175) ----
  /**
   * Keeps only "from" and keys starting with "google.c.a.". It iterates the original bundle's keys
   * while removing from the copy, so the set being iterated is never modified.
   */
  public Bundle stripNonSystemKeys() {
    Bundle filtered = new Bundle((Bundle) this.payload);
    for (String key : ((Bundle) this.payload).keySet()) {
      if (!key.startsWith("google.c.a.") && !key.equals("from")) {
        filtered.remove(key);
      }
    }
    return filtered;
  }
    // ---- getLightSettings() (lines 177-210) ----
  /**
   * Returns the color followed by the second and third entries. It returns null when the array
   * does not have exactly three entries, when Color.parseColor rejects the color, or when the
   * color equals Color.BLACK. Non-numeric second or third entries become 0 via optInt.
   */
  public int[] getLightSettings() {
    JSONArray array = getJsonArray("gcm.n.light_settings");
    if (array == null) {
      return null;
    }
    int[] lightSettings = new int[3];
    try {
      if (array.length() != 3) {
        throw new JSONException("lightSettings don't have all three fields");
      }
      int parsedColor = Color.parseColor(array.optString(0));
      if (parsedColor == Color.BLACK) {
        throw new IllegalArgumentException("Transparent color is invalid");
      }
      lightSettings[0] = parsedColor;
      lightSettings[1] = array.optInt(1);
      lightSettings[2] = array.optInt(2);
      return lightSettings;
    } catch (JSONException e) {
      Log.w(
          "NotificationParams",
          "LightSettings is invalid: " + array + ". Skipping setting LightSettings");
    } catch (IllegalArgumentException e) {
      Log.w(
          "NotificationParams",
          "LightSettings is invalid: " + array + ". " + e.getMessage() + ". Skipping setting LightSettings");
    }
    return null;
  }
    // ---- getLocKey(String key) (lines 212-217) ----
  /**
   * Returns the resource name stored under the given key's {@code _loc_key} field, if set.
   */
  public String getLocKey(String key) {
    return getRawString(key.concat("_loc_key"));
  }
    // ---- getLocArgs(String key) (lines 219-234) ----
  /**
   * Returns the formatting params for the template string referenced by the loc key corresponding
   * to the given field key, if there are any.
   */
  public Object[] getLocArgs(String key) {
    JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
    if (jsonArray == null) {
      return null;
    }
    int length = jsonArray.length();
    String[] locArgs = new String[length];
    for (int i = 0; i < length; i++) {
      locArgs[i] = jsonArray.optString(i);
    }
    return locArgs;
  }
    // ---- getLocalizedString(Resources res, String packageName, String key) (lines 236-279) ----
  /**
   * Lookup order: the literal value, then the string resource named by the _loc_key field,
   * formatted with _loc_args when present. Returns null when none is set, when getIdentifier finds
   * no resource (returns 0), or when fewer args are given than the format needs.
   */
  public String getLocalizedString(Resources res, String packageName, String key) {
    String result = getRawString(key);
    if (!TextUtils.isEmpty(result)) {
      return result;
    }
    String resourceName = getLocKey(key);
    if (TextUtils.isEmpty(resourceName)) {
      return null;
    }
    int resourceId = res.getIdentifier(resourceName, "string", packageName);
    if (resourceId == 0) {
      Log.w(
          "NotificationParams",
          stripNotificationPrefix(key.concat("_loc_key"))
              + " resource not found: "
              + key
              + " Default value will be used.");
      return null;
    }
    Object[] args = getLocArgs(key);
    if (args == null) {
      return res.getString(resourceId);
    }
    try {
      return res.getString(resourceId, args);
    } catch (MissingFormatArgumentException e) {
      String format = stripNotificationPrefix(key);
      String argsString = Arrays.toString(args);
      Log.w(
          "NotificationParams",
          "Missing format argument for "
              + format
              + ": "
              + argsString
              + " Default value will be used.",
          e);
      return null;
    }
  }
    // ---- getIntValue(String key) (lines 281-298) ----
  /**
   * Missing or empty gives null. Non-numeric or out-of-int-range text also gives null, with a
   * warning.
   */
  public Integer getIntValue(String key) {
    String valueString = getRawString(key);
    if (!TextUtils.isEmpty(valueString)) {
      try {
        return Integer.parseInt(valueString);
      } catch (NumberFormatException e) {
        String format = stripNotificationPrefix(key);
        Log.w(
            "NotificationParams",
            "Couldn't parse value of " + format + "(" + valueString + ") into an int");
      }
    }
    return null;
  }
    // ---- getEventTime() (lines 300-314) ----
  public Long getEventTime() {
    String key = "gcm.n.event_time";
    String valueString = getRawString(key);
    if (!TextUtils.isEmpty(valueString)) {
      try {
        return Long.parseLong(valueString);
      } catch (NumberFormatException e) {
        String format = stripNotificationPrefix(key);
        Log.w(
            "NotificationParams",
            "Couldn't parse value of " + format + "(" + valueString + ") into a long");
      }
    }
    return null;
  }
    // ---- getVibrateTimings() (lines 316-339) ----
  public long[] getVibrateTimings() {
    JSONArray arr = getJsonArray("gcm.n.vibrate_timings");
    if (arr == null) {
      return null;
    }
    try {
      // At least two timings are required. Non-numeric entries become 0 via optLong rather than
      // failing.
      if (arr.length() <= 1) {
        throw new JSONException("vibrateTimings have invalid length");
      }
      int len = arr.length();
      long[] vibrateTimings = new long[len];
      for (int i = 0; i < len; i++) {
        vibrateTimings[i] = arr.optLong(i);
      }
      return vibrateTimings;
    } catch (JSONException | NumberFormatException e) {
      Log.w(
          "NotificationParams",
          "User defined vibrateTimings is invalid: " + arr + ". Skipping setting vibrateTimings.");
      return null;
    }
  }
    // ---- getRawString(String key) (lines 341-356) ----
  /**
   * Falls back to the "gcm.notification." spelling only when the exact "gcm.n." key is absent and
   * the long form is present. Bundle.getString yields null for a missing key or a non-String
   * value.
   */
  public String getRawString(String key) {
    Bundle bundle = (Bundle) this.payload;
    if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
      String legacyKey =
          key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
      if (bundle.containsKey(legacyKey)) {
        key = legacyKey;
      }
    }
    return bundle.getString(key);
  }
    // ---- getJsonArray(String fieldKey) (lines 358-375) ----
  /**
   * Missing, empty or malformed JSON all give null.
   */
  public JSONArray getJsonArray(String fieldKey) {
    String rawArray = getRawString(fieldKey);
    if (TextUtils.isEmpty(rawArray)) {
      return null;
    }
    try {
      return new JSONArray(rawArray);
    } catch (JSONException e) {
      String format = stripNotificationPrefix(fieldKey);
      Log.w(
          "NotificationParams",
          "Malformed JSON for key " + format + ": " + rawArray + ", falling back to default");
      return null;
    }
  }
    // ---- parseBooleanFlag(String key) (lines 377-383) ----
  /**
   * True for "1" or any case of "true". A missing key gives false.
   */
  public boolean parseBooleanFlag(String key) {
    String flagValue = getRawString(key);
    return "1".equals(flagValue) || Boolean.parseBoolean(flagValue);
  }
    // ---- shutdown() (lines 395-403) ----
  @Override
  public void shutdown() {}

  @Override
  public void start() {}

  public boolean handleEvent(int virtualViewId, int action, Bundle arguments) {
    return false;
  }
    // ---- flush() (lines 405-410) ----
  @Override
  public void flush() {}

  public ParamsSpec getParams() {
    return (ParamsSpec) this.payload;
  }
    // ---- onItemHoverEnter(PopupMenuModel menu, PopupMenuEntry item) (lines 412-445) ----
  @Override
  public void onItemHoverEnter(PopupMenuModel menu, PopupMenuEntry item) {
    // Drops every pending hover callback, then finds the hovered menu among the shown menus. If it
    // is not shown, nothing is posted. Otherwise a runnable goes out 200 ms later, given the next
    // shown menu (null when the hovered one is last). It is tokened with the menu so
    // onItemHoverExit can cancel just that menu's callback.
    CascadingPopup popup = (CascadingPopup) this.payload;
    popup.handler.removeCallbacksAndMessages(null);
    ArrayList shownMenus = popup.shownMenus;
    int i = 0;
    int size = shownMenus.size();
    int i2 = 0;
    while (true) {
      if (i2 < size) {
        if (menu != ((ShownMenuInfo) shownMenus.get(i2)).menu) {
          i2++;
        } else {
          i = i2;
          break;
        }
      } else {
        i = -1;
        break;
      }
    }
    if (i == -1) {
      return;
    }
    int i3 = i + 1;
    popup.handler.postAtTime(
        new HoverRunnable(this, i3 < shownMenus.size() ? (ShownMenuInfo) shownMenus.get(i3) : null, item, menu, 2),
        menu,
        SystemClock.uptimeMillis() + 200);
  }
    // ---- onItemHoverExit(PopupMenuModel menu, MenuItem menuItem) (lines 447-453) ----
  /**
   * Cancels only callbacks tokened with this menu, leaving other menus' pending hovers in place.
   */
  @Override
  public void onItemHoverExit(PopupMenuModel menu, MenuItem menuItem) {
    ((CascadingPopup) this.payload).handler.removeCallbacksAndMessages(menu);
  }
    // ---- onConnected() (lines 455-478) ----
  /**
   * Kind 24 starts casting without setting ThreadUtil.connected. The other kinds set it first.
   */
  @Override
  public void onConnected() {
    switch (this.kind) {
      case 17:
        {
          ThreadUtil.connected = true;
          CastSetup castSetup = (CastSetup) this.payload;
          MediaCastActivity activity = castSetup.activity;
          CastMedia media = castSetup.media;
          ThreadUtil.post(new CastTask(activity, media, castSetup, 6));
          return;
        }
      case 24:
        ThreadUtil.startCasting(((CastSessionHolder) this.payload).mediaInfo);
        return;
      default:
        ThreadUtil.connected = true;
        ThreadUtil.startCasting(((VideoCastActivity) this.payload).selectLabel);
        return;
    }
  }
    // ---- onConnectionFailed(Exception exc) (lines 480-498) ----
  /**
   * Kind 24 leaves ThreadUtil.connected unchanged.
   */
  @Override
  public void onConnectionFailed(Exception exc) {
    switch (this.kind) {
      case 17:
        ThreadUtil.connected = false;
        ThreadUtil.stopCasting();
        return;
      case 24:
        ThreadUtil.stopCasting();
        return;
      default:
        ThreadUtil.stopCasting();
        ThreadUtil.connected = false;
        return;
    }
  }
    // ---- waitUntilQueueingComplete() (lines 500-510) ----
  @Override
  public void waitUntilQueueingComplete() {}

  @Override
  public void invoke() {
    // A null callback makes this a no-op.
    ChainedCallback callback = ((CallbackOwner) this.payload).callback;
    if (callback != null) {
      callback.invoke();
    }
  }
    // ---- onApplyWindowInsets(View view, InsetsSnapshot insets) (lines 512-548) ----
  @Override
  public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
    // Insets are stored only when fitsSystemWindows is set, and null otherwise. Relayout happens
    // only when the stored value changes. Drawing is enabled only with a status bar foreground and
    // a positive top inset. Insets are always returned unconsumed.
    switch (this.kind) {
      case 3:
        Object obj = this.payload;
        InsetsSnapshot newInsets = null;
        if (((AppBarLayout) obj).getFitsSystemWindows()) {
          newInsets = insets;
        }
        AppBarLayout appBarLayout = (AppBarLayout) obj;
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
          appBarLayout.lastInsets = newInsets;
          appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
          appBarLayout.requestLayout();
        }
        return insets;
      default:
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) this.payload;
        // When none of the four flags is set, the toolbar ignores insets entirely.
        if (!floatingToolbarLayout.a0
            && !floatingToolbarLayout.c0
            && !floatingToolbarLayout.b0
            && !floatingToolbarLayout.d0) {
          return insets;
        }
        EdgeInsets edgeInsets = insets.impl.getInsets(655);
        floatingToolbarLayout.f0 = edgeInsets.bottom;
        floatingToolbarLayout.g0 = edgeInsets.top;
        floatingToolbarLayout.i0 = edgeInsets.right;
        floatingToolbarLayout.h0 = edgeInsets.left;
        floatingToolbarLayout.a();
        return insets;
    }
  }
    // ---- copyQueueState() (lines 550-566) ----
  /**
   * Shallow copy: the items list and containerMetadata are shared with the source.
   */
  public QueueState copyQueueState() {
    QueueState qs = (QueueState) this.payload;
    QueueState result = new QueueState();
    result.id = qs.id;
    result.entity = qs.entity;
    result.queueType = qs.queueType;
    result.name = qs.name;
    result.containerMetadata = qs.containerMetadata;
    result.repeatMode = qs.repeatMode;
    result.items = qs.items;
    result.startIndex = qs.startIndex;
    result.startTime = qs.startTime;
    return result;
  }
    // ---- resolve(AnnotatedRef annotatedRef) (lines 568-571) ----
  @Override
  public Object resolve(AnnotatedRef annotatedRef) {
    return ((LookupContext) this.payload).introspector.findValue(annotatedRef);
  }
    // ---- parse(byte[] data, int offset, int length, ParseOptions options, CueConsumer output) (lines 573-639) ----
  /**
   * Limits the reader to offset+length, so bytesLeft counts only this sample. Every top-level box
   * needs an 8-byte size/type header, and boxes other than 'vttc' are skipped whole. For example,
   * a 'vttc' box of size 40 leaves 32 bytes of child boxes.
   */
  @Override
  public void parse(byte[] data, int offset, int length, ParseOptions options, CueConsumer output) {
    SampleReader sampleReader = (SampleReader) this.payload;
    sampleReader.reset(offset + length, data);
    sampleReader.setPosition(offset);
    ArrayList cues = new ArrayList();
    while (sampleReader.bytesLeft() > 0) {
      Assertions.checkArgument(sampleReader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
      int boxSize = sampleReader.readInt();
      // 'vttc' box
      if (sampleReader.readInt() == 1987343459) {
        int remaining = boxSize - 8;
        CharSequence cueText = null;
        CueBuilder cueBuilder = null;
        while (remaining > 0) {
          Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.");
          int childSize = sampleReader.readInt();
          int childType = sampleReader.readInt();
          remaining -= 8;
          int payloadLength = childSize - 8;
          // Each child payload is decoded as UTF-8 straight from the reader's buffer, then
          // skipped. Child types other than 'sttg' and 'payl' are consumed without effect. A later
          // 'sttg' or 'payl' replaces an earlier one.
          String boxPayload =
              new String(sampleReader.data, sampleReader.position, payloadLength, StandardCharsets.UTF_8);
          sampleReader.skipBytes(payloadLength);
          remaining -= payloadLength;
          // 'sttg' settings box
          if (childType == 1937011815) {
            CueInfoBuilder infoBuilder = new CueInfoBuilder();
            VttCueParser.parseCueSettings(boxPayload, infoBuilder);
            cueBuilder = infoBuilder.toCueBuilder();
            continue;
          }
          // 'payl' text box
          if (childType == 1885436268) {
            cueText = VttCueParser.parseCueText(null, boxPayload.trim(), Collections.EMPTY_LIST);
          }
        }
        if (cueText == null) {
          cueText = "";
        }
        SubtitleCue cue;
        // A cue with no settings box gets a default builder, and a cue with no text box gets empty
        // text.
        if (cueBuilder != null) {
          cueBuilder.text = cueText;
          cueBuilder.bitmap = null;
          cue = cueBuilder.build();
        } else {
          Pattern pattern = VttCueParser.CUE_HEADER_PATTERN;
          CueInfoBuilder infoBuilder = new CueInfoBuilder();
          infoBuilder.text = cueText;
          cue = infoBuilder.toCueBuilder().build();
        }
        cues.add(cue);
      } else {
        sampleReader.skipBytes(boxSize - 8);
      }
    }
    output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
  }
    // ---- iterator(TextSplitter splitter, CharSequence charSequence) (lines 641-644) ----
  @Override
  public Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
    return new SplittingIterator(this, splitter, charSequence, 0);
  }
    // ---- call(RemoteClient remoteClient) (lines 646-698) ----
  /**
   * Sends removeStatusCallback and blocks for the reply. The sequence id is incremented before the
   * request is written, so the reply must carry that same id. A type-3 reply is read as a
   * TApplicationException and thrown. The result struct's fields are skipped until a field type of
   * 0 ends it, and the call returns null.
   */
  @Override
  public Object call(RemoteClient remoteClient) {
    try {
      Objects.toString(remoteClient);
      DataExporter dataExporter = (DataExporter) this.payload;
      ClientChannel channel = (ClientChannel) remoteClient;
      ProtoInput protoInput = channel.inputProtocol;
      ProtoInput protoInput2 = channel.outputProtocol;
      protoInput2.writeMessageBegin(new ThriftMessage("removeStatusCallback", (byte) 1, ++channel.sequenceId));
      RemoveStatusCallbackArgs args = new RemoveStatusCallbackArgs(dataExporter);
      ThriftUtil.writeStructBegin("removeStatusCallback_args", protoInput2);
      DataExporter dataExporter2 = args.callback;
      if (dataExporter2 != null) {
        protoInput2.writeFieldBegin(RemoveStatusCallbackArgs.CALLBACK_FIELD);
        dataExporter2.write(protoInput2);
        protoInput2.writeFieldEnd();
      }
      protoInput2.writeFieldStop();
      protoInput2.writeStructEnd();
      protoInput2.writeMessageEnd();
      protoInput2.transport.flush();
      ThriftMessage message = protoInput.readMessageBegin();
      if (message.type == 3) {
        TApplicationException tApplicationException = TApplicationException.a(protoInput);
        protoInput.readMessageEnd();
        throw tApplicationException;
      } else if (message.sequenceId != channel.sequenceId) {
        throw new TApplicationException(4, "removeStatusCallback failed: out of sequence response");
      } else {
        new RemoveStatusCallbackResult();
        protoInput.readStructBegin();
        while (true) {
          byte fieldType = protoInput.readFieldBegin().type;
          if (fieldType == 0) {
            protoInput.readStructEnd();
            protoInput.readMessageEnd();
            return null;
          }
          ProtocolUtil.skip(protoInput, fieldType);
          protoInput.readFieldEnd();
        }
      }
    } catch (Throwable th) {
      // Rethrows any Throwable, checked or not, without wrapping it.
      throw rethrowUnchecked(th);
    }
  }
    // ---- getAnimatedValue(View view, String field) (lines 700-716) ----
  /**
   * Returns NaN when the view or field is unknown, or when the stored array is null or empty.
   * Otherwise it returns the first element.
   */
  public float getAnimatedValue(View view, String field) {
    HashMap<View, HashMap<String, float[]>> hashMap =
        (HashMap<View, HashMap<String, float[]>>) this.payload;
    if (!hashMap.containsKey(view)) {
      return Float.NaN;
    }
    HashMap<String, float[]> animationData = hashMap.get(view);
    if (animationData == null || !animationData.containsKey(field)) {
      return Float.NaN;
    }
    float[] data = animationData.get(field);
    return (data == null || data.length <= 0) ? Float.NaN : data[0];
  }
    // ---- getAccessibilityProvider() (lines 718-720) ----
  public Object getAccessibilityProvider() {
    return (AccessibilityNodeProvider) this.payload;
  }
    // ---- createNodeInfo(int virtualViewId) (lines 722-724) ----
  public NodeInfo createNodeInfo(int virtualViewId) {
    return null;
  }
    // ---- findFocusedNode(int focus) (lines 726-728) ----
  public NodeInfo findFocusedNode(int focus) {
    return null;
  }
    // ---- parseCaptionTracks(DescriptorData descriptorData) (lines 730-784) ----
  /**
   * Reads tag/length descriptors. The end position is computed before the body, so
   * setPosition(end) skips whatever part of a descriptor was not read. A later caption descriptor
   * replaces the earlier list. With none, the payload list is returned unchanged.
   */
  public List parseCaptionTracks(DescriptorData descriptorData) {
    List<SourceWrapper> list = (List) this.payload;
    SampleReader sampleReader = new SampleReader(descriptorData.data);
    while (sampleReader.bytesLeft() > 0) {
      int tag = sampleReader.readUnsignedByte();
      int end = sampleReader.readUnsignedByte() + sampleReader.position;
      // caption service descriptor
      if (tag == 134) {
        ArrayList arrayList = new ArrayList();
        // Only the low 5 bits count, so at most 31 services. Each service takes 6 bytes: language,
        // flags, extra flags and one skipped byte.
        int serviceCount = sampleReader.readUnsignedByte() & 31;
        for (int i = 0; i < serviceCount; i++) {
          String language = sampleReader.readString(3, StandardCharsets.UTF_8);
          int flags = sampleReader.readUnsignedByte();
          boolean isDigital = (flags & 128) != 0;
          int accessibilityChannel;
          String mimeType;
          // For example, flags 0x85 has bit 7 set, giving cea-708 on channel 5. Without bit 7 the
          // track is cea-608 on channel 1.
          if (isDigital) {
            accessibilityChannel = flags & 63;
            mimeType = "application/cea-708";
          } else {
            mimeType = "application/cea-608";
            accessibilityChannel = 1;
          }
          byte extraFlags = (byte) sampleReader.readUnsignedByte();
          sampleReader.skipBytes(1);
          List singletonList = null;
          // Only 708 tracks get initialization data: a single byte, 1 when bit 6 of the extra
          // flags is set, else 0.
          if (isDigital) {
            int i3 = (extraFlags & 64) != 0 ? 1 : 0;
            byte[] bArr = ByteArrays.EMPTY;
            singletonList = Collections.singletonList(i3 != 0 ? new byte[] {1} : new byte[] {0});
          }
          Source3 source3 = new Source3();
          source3.sampleMimeType = MimeUtils.normalizeMimeType(mimeType);
          source3.language = language;
          source3.accessibilityChannel = accessibilityChannel;
          source3.initializationData = singletonList;
          arrayList.add(new SourceWrapper(source3));
        }
        list = arrayList;
      }
      sampleReader.setPosition(end);
    }
    return list;
  }
    // ---- queueInputBuffer(int i, int i2, int i3, long j) (lines 786-793) ----
  /**
   * The interface order differs from MediaCodec: i2 is the size, i3 the flags and j the
   * presentation time. Offset is always 0.
   */
  @Override
  public void queueInputBuffer(int i, int i2, int i3, long j) {
    ((MediaCodec) this.payload).queueInputBuffer(i, 0, i2, j, i3);
  }
    // ---- queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2) (lines 795-802) ----
  /**
   * j is the presentation time and i2 the flags. Offset is always 0.
   */
  @Override
  public void queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2) {
    ((MediaCodec) this.payload)
        .queueSecureInputBuffer(i, 0, cryptoData.frameworkCryptoInfo, j, i2);
  }
    // ---- setParameters(Bundle bundle) (lines 804-807) ----
  @Override
  public void setParameters(Bundle bundle) {
    ((MediaCodec) this.payload).setParameters(bundle);
  }
    // ---- then(Object obj) (lines 809-827) ----
  /**
   * Null settings are logged and the task completes with null without sending reports. Otherwise
   * exception events are logged, reports are sent on the background executor, and only then are
   * unsent reports marked handled.
   */
  @Override
  public TaskImpl then(Object obj) {
    AppSettingsData settings = (AppSettingsData) obj;
    ItemChatCtaBinding itemChatCtaBinding = (ItemChatCtaBinding) this.payload;
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
      return AppHelpers.forResult(null);
    }
    CrashController controller = (CrashController) itemChatCtaBinding.controller;
    CrashController.logAppExceptionEvents(controller);
    controller.reportingCoordinator.sendReports(null, (WorkerExecutor) controller.backgroundWorker.executor);
    controller.unsentReportsHandled.trySetResult(null);
    return AppHelpers.forResult(null);
  }
    // ---- writeFixed32List(boolean z, int i, List list) (lines 869-891) ----
  /**
   * Packed form writes one length-delimited tag, with the byte length being count×4. For example,
   * 3 values give 12. Unpacked form writes one tagged field per element. An empty list with z set
   * still writes the tag and a zero length.
   */
  public void writeFixed32List(boolean z, int i, List list) {
    CodedOutputStream output = (CodedOutputStream) this.payload;
    int i2 = 0;
    if (z) {
      output.writeTag(i, 2);
      int size = list.size() * 4;
      output.writeUInt32NoTag(size);
      while (i2 < list.size()) {
        output.writeFixed32NoTag((Integer) list.get(i2));
        i2++;
      }
      return;
    }
    while (i2 < list.size()) {
      output.writeFixed32(i, (Integer) list.get(i2));
      i2++;
    }
  }
    // ---- writeFixed64List(boolean z, int i, List list) (lines 893-913) ----
  /**
   * Same as writeFixed32List with 8 bytes per value. For example, 3 values give 24.
   */
  public void writeFixed64List(boolean z, int i, List list) {
    CodedOutputStream output = (CodedOutputStream) this.payload;
    int i2 = 0;
    if (z) {
      output.writeTag(i, 2);
      int size = list.size() * 8;
      output.writeUInt32NoTag(size);
      while (i2 < list.size()) {
        output.writeFixed64NoTag((Long) list.get(i2));
        i2++;
      }
      return;
    }
    while (i2 < list.size()) {
      output.writeFixed64(i, (Long) list.get(i2));
      i2++;
    }
  }
    // ---- writeGroup(int i, Object obj, ProtoSchema schema) (lines 915-925) ----
  /**
   * The group is bracketed by start-group and end-group tags with the same field number. It is
   * written through the wrapper set in the CodedOutputStream constructor.
   */
  public void writeGroup(int i, Object obj, ProtoSchema schema) {
    CodedOutputStream output = (CodedOutputStream) this.payload;
    ProtoMessage message = (ProtoMessage) obj;
    output.writeTag(i, 3);
    schema.writeTo(message, output.wrapper);
    output.writeTag(i, 4);
  }
    // ---- writeMessage(int i, Object obj) (lines 927-937) ----
  /**
   * Anything that is not ProtoBytes must be a ProtoMessage, or the cast throws.
   */
  public void writeMessage(int i, Object obj) {
    CodedOutputStream output = (CodedOutputStream) this.payload;
    if (obj instanceof ProtoBytes) {
      output.y(i, (ProtoBytes) obj);
    } else {
      output.x(i, (ProtoMessage) obj);
    }
  }
    // ---- writeUInt64List(boolean z, int i, List list) (lines 939-963) ----
  /**
   * Varints vary in size, so the packed length is summed in a first pass before any value is
   * written.
   */
  public void writeUInt64List(boolean z, int i, List list) {
    CodedOutputStream output = (CodedOutputStream) this.payload;
    int i2 = 0;
    if (z) {
      output.writeTag(i, 2);
      int i3 = 0;
      for (int i4 = 0; i4 < list.size(); i4++) {
        i3 += CodedOutputStream.computeUInt64SizeNoTag((Long) list.get(i4));
      }
      output.writeUInt32NoTag(i3);
      while (i2 < list.size()) {
        output.writeUInt64NoTag((Long) list.get(i2));
        i2++;
      }
      return;
    }
    while (i2 < list.size()) {
      output.writeUInt64(i, (Long) list.get(i2));
      i2++;
    }
  }
    // ---- parseQueueItem(JSONObject queueObj) (lines 965-1091) ----
  /**
   * Resets the constructor defaults first, so keys absent from this JSON do not keep earlier
   * values. A null object leaves only those defaults. An unrecognized queueType stays 0.
   */
  public void parseQueueItem(JSONObject queueObj) {
    QueueState qs = (QueueState) this.payload;
    qs.id = null;
    qs.entity = null;
    qs.queueType = 0;
    qs.name = null;
    qs.repeatMode = 0;
    qs.items = null;
    qs.startIndex = 0;
    qs.startTime = -1L;
    if (queueObj == null) {
      return;
    }
    qs.id = JsonValues.optString("id", queueObj);
    qs.entity = JsonValues.optString("entity", queueObj);
    switch (queueObj.optString("queueType")) {
      case "PODCAST_SERIES":
        qs.queueType = 5;
        break;
      case "RADIO_STATION":
        qs.queueType = 4;
        break;
      case "AUDIOBOOK":
        qs.queueType = 3;
        break;
      case "TV_SERIES":
        qs.queueType = 6;
        break;
      case "MOVIE":
        qs.queueType = 9;
        break;
      case "LIVE_TV":
        qs.queueType = 8;
        break;
      case "PLAYLIST":
        qs.queueType = 2;
        break;
      case "VIDEO_PLAYLIST":
        qs.queueType = 7;
        break;
      case "ALBUM":
        qs.queueType = 1;
        break;
    }
    qs.name = JsonValues.optString("name", queueObj);
    JSONObject containerMetadataObj = queueObj.has("containerMetadata") ? queueObj.optJSONObject("containerMetadata") : null;
    if (containerMetadataObj != null) {
      String containerType = containerMetadataObj.optString("containerType", "");
      // 1 only for "AUDIOBOOK_CONTAINER", 0 otherwise
      int i = 1;
      switch (containerType.hashCode()) {
        case 6924225:
          if (!containerType.equals("AUDIOBOOK_CONTAINER")) {
            i = 0;
          }
          break;
        case 828666841:
          containerType.equals("GENERIC_CONTAINER");
          i = 0;
          break;
        default:
          i = 0;
          break;
      }
      String title = JsonValues.optString("title", containerMetadataObj);
      JSONArray sectionsArr = containerMetadataObj.optJSONArray("sections");
      ArrayList sections = null;
      if (sectionsArr != null) {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < sectionsArr.length(); i2++) {
          JSONObject sectionObj = sectionsArr.optJSONObject(i2);
          if (sectionObj != null) {
            ContainerSection section = new ContainerSection(0);
            section.readFrom(sectionObj);
            arrayList.add(section);
          }
        }
        sections = arrayList;
      }
      JSONArray containerImagesArr = containerMetadataObj.optJSONArray("containerImages");
      ArrayList containerImages = null;
      if (containerImagesArr != null) {
        ArrayList arrayList2 = new ArrayList();
        ImageListParser.parseInto(arrayList2, containerImagesArr);
        containerImages = arrayList2;
      }
      // Missing duration defaults to 0.0.
      double d = containerMetadataObj.optDouble("containerDuration", 0.0d);
      ContainerMetadata newMetadata = new ContainerMetadata();
      newMetadata.containerType = i;
      newMetadata.title = title;
      newMetadata.sections = sections;
      newMetadata.containerImages = containerImages;
      newMetadata.containerDuration = d;
      qs.containerMetadata = newMetadata;
    }
    // An unrecognized repeat mode keeps 0.
    Integer repeatMode = RotationBuffers.parseRepeatMode(queueObj.optString("repeatMode"));
    if (repeatMode != null) {
      qs.repeatMode = repeatMode;
    }
    JSONArray itemsArr = queueObj.optJSONArray("items");
    if (itemsArr != null) {
      ArrayList arrayList3 = new ArrayList();
      qs.items = arrayList3;
      for (int q = 0; q < itemsArr.length(); q++) {
        JSONObject queueItemObj = itemsArr.optJSONObject(q);
        // Items whose constructor throws JSONException are dropped, and the rest are kept.
        if (queueItemObj != null) {
          try {
            QueueItem item = new QueueItem(queueItemObj);
            arrayList3.add(item);
          } catch (JSONException ignored) {
          }
        }
      }
    }
    qs.startIndex = queueObj.optInt("startIndex", qs.startIndex);
    // Converts seconds to milliseconds. For example, 12.5 becomes 12500.
    if (queueObj.has("startTime")) {
      qs.startTime = (long) (queueObj.optDouble("startTime", qs.startTime) * 1000.0);
    }
  }
    // ---- query(Uri uri) (lines 1093-1101) ----
  /**
   * The video id is the uri's last path segment. The caller owns the returned cursor.
   */
  @Override
  public Cursor query(Uri uri) {
    String[] selectionArgs = {uri.getLastPathSegment()};
    return ((ContentResolver) this.payload)
        .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null);
  }
    // ---- toString() case 4 (AndroidAsync request line; only RequestWriter, which nothing constructs, builds kind 4) ----
    String toStringCase4() {
    switch (this.kind) {
      case 4:
        {
          Request request = (Request) this.payload;
          String description;
          if (request.body != null) {
            description = String.format(Locale.ENGLISH, "%s %s %s", request.method, request.uri, request.protocol);
          } else {
            String encodedPath = request.uri.getEncodedPath();
            if (encodedPath == null || encodedPath.length() == 0) {
              encodedPath = "/";
            }
            String encodedQuery = request.uri.getEncodedQuery();
            String target =
                encodedQuery != null && encodedQuery.length() != 0
                    ? StringFormat.concat(encodedPath, "?", encodedQuery)
                    : encodedPath;
            Locale locale = Locale.ENGLISH;
            description = request.method + " " + target + " " + request.protocol;
          }
          return description;
        }
    }
    }
}
