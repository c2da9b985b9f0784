// Roles moved out of app/core/DispatchRunnable2.java (out of every build). Live roles kept there: kinds 6 (paywall auto-scroll tick), 7 (paywall pager tick), 8 (flash-sale countdown tick), posted by PaywallHelper.
// Nothing constructs the moved kinds. Copies of library internals: 26 + SequentialRunner ctor + drainQueue (Guava SequentialExecutor worker; only the uncalled SerialExecutor built it), 1 + default + WebSocketBase ctor + closeOutput/writeQueuedFrames (Java-WebSocket), 28 + trackWorkConstraints (WorkManager GreedyScheduler), 0 (Play Billing license-tester override), 2 (AppCompat ActionMenuPresenter overflow), 3-5 (AndroidAsync response/DNS callbacks), 9 (emoji2 font loaded), 16 (Firebase Perf first draw), 17 (Guava Futures callback), 19 (Play services Tasks), 20 (kotlinx.coroutines), 22 (google-auth OAuth2Credentials refresh), 27 + SwipeDismissBehavior ctor (Material). Dead app roles whose classes exist nowhere: 10 (cast player channel message: ChannelMessage/PlayerController), 11/12/18 (MediaCallbackListener), 13 (BundleRelay), 14/15 (DeviceListArrayAdapterHelper/Endpoint2), 21 (DeviceDiscovery/ControlPointClient), 23 (ValueConsumer), 24 (SuspendedCall), 25 (SearchSession).
package app.core;

final class DispatchRunnable2Roles {
    // ---- kind 26 ctor (Guava SequentialExecutor worker) ----
    public DispatchRunnable2(SequentialRunner runner) {
        this.kind = 26;
        this.target = runner;
    }
    // ---- kind 1 ctor (Java-WebSocket connection lost checker) ----
    public DispatchRunnable2(WebSocketBase socket) {
        this.kind = 1;
        this.target = socket;
        this.payload = new ArrayList<>();
    }
    // ---- kind 27 ctor (Material SwipeDismissBehavior settle) ----
    public DispatchRunnable2(SwipeDismissBehavior behavior, View view, boolean unused) {
        this.kind = 27;
        this.target = behavior;
        this.payload = view;
    }
    // ---- trackWorkConstraints (WorkManager), closeOutput/writeQueuedFrames (Java-WebSocket), drainQueue (Guava) ----
    private final void trackWorkConstraints() {
        WorkerConfigHolder holder = ((WorkConstraintsScheduler) target).runtime.processor;
        String workId = (String) payload;
        Object lock;
        lock = holder.lock;
        WorkSpec spec;
        synchronized (lock) {
            WorkerEntry entry = holder.findWorker(workId);
            if (entry != null) {
                spec = entry.workSpec;
            } else {
                spec = null;
            }
        }
        if (spec != null && spec.hasConstraints()) {
            synchronized (((WorkConstraintsScheduler) target).lock) {
                ((WorkConstraintsScheduler) target).trackedSpecs.put(WorkSpecKt.generationalId(spec), spec);
                WorkConstraintsScheduler scheduler = (WorkConstraintsScheduler) target;
                ConstraintJob job = ConstraintListeners.listen(scheduler.constraintsController, spec, ((WorkTaskExecutor) scheduler.taskExecutor).dispatcher, scheduler);
                ((WorkConstraintsScheduler) target).constraintJobs.put(WorkSpecKt.generationalId(spec), job);
            }
            return;
        }
    }

    public void closeOutput() {
        SocketClient client = (SocketClient) target;
        try {
            if (SocketClient.access$300(client) != null) {
                SocketClient.access$300(client).close();
                return;
            }
            return;
        } catch (IOException e) {
            client.onWebsocketError((SocketClient) payload, e);
            return;
        }
    }

    public void writeQueuedFrames() {
        try {
            SocketClient client = (SocketClient) target;
            try {
                while (!Thread.interrupted()) {
                    ByteBuffer buffer = (ByteBuffer) SocketClient.access$100(client).outQueue.take();
                    SocketClient.access$200(client).write(buffer.array(), 0, buffer.limit());
                    SocketClient.access$200(client).flush();
                }
                return;
            } catch (InterruptedException e) {
                // flush whatever is still queued before giving up
                for (ByteBuffer buffer : (LinkedBlockingQueue<ByteBuffer>) SocketClient.access$100(client).outQueue) {
                    SocketClient.access$200(client).write(buffer.array(), 0, buffer.limit());
                    SocketClient.access$200(client).flush();
                }
                Thread.currentThread().interrupt();
                return;
            }
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    public void drainQueue() {
        int claimed = 0;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque queue = ((SequentialRunner) target).queue;
                alreadyRunning: {
                    drained: {
                        synchronized (queue) {
                            if (claimed == 0) {
                                SequentialRunner runner = (SequentialRunner) target;
                                if (runner.runState == 4) {
                                    break alreadyRunning;
                                }
                                runner.sequence += 1L;
                                runner.runState = 4;
                                claimed = 1;
                            }
                            if ((payload = (Runnable) ((SequentialRunner) target).queue.poll()) == null) {
                                ((SequentialRunner) target).runState = 1;
                                break drained;
                            }
                        }
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) payload).run();
                        } catch (Exception e) {
                            SequentialRunner.LOG.logger().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                        } finally {
                            payload = null;
                        }
                        continue;
                    }
                    if (interrupted) {
                        break;
                    }
                    return;
                }
                if (interrupted) {
                    break;
                }
                return;
            }
        } catch (Throwable e) {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw e;
        }
        Thread.currentThread().interrupt();
    }
    // ---- run() kinds 0-5 ----
            case 0:
                {
                    OverrideCheckCallback callback = (OverrideCheckCallback) target;
                    Future future = (BillingFuture) payload;
                    if (future instanceof FailedFutureSource) {
                        Throwable e = ((FailedFutureSource) future).failureCause();
                        if (e != null) {
                            callback.onFailure(e);
                            return;
                        }
                    }
                    Object o;
                    try {
                        if (!future.isDone()) {
                            throw new IllegalStateException(MediaUtil.lenientFormat("Future was expected to be done: %s", future));
                        }
                        while (true) {
                            try {
                                o = future.get();
                            } catch (InterruptedException e) {
                                interruptedFlag = 1;
                                continue;
                            } catch (Throwable e) {
                                if (interruptedFlag != 0) {
                                    Thread.currentThread().interrupt();
                                }
                                throw e;
                            }
                            if (interruptedFlag != 0) {
                                Thread.currentThread().interrupt();
                            }
                            break;
                        }
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        callback.onFailure(e);
                        return;
                    }
                    Integer integer = (Integer) o;
                    int intValue = integer;
                    BillingService service = (BillingService) callback.billingService;
                    if (intValue > 0) {
                        int callId = callback.callId;
                        int overrideValue = integer;
                        service.getClass();
                        BillingOutcome outcome = BillingResults.create(overrideValue, "Billing override value was set by a license tester.");
                        service.logResult(93, callId, outcome);
                        ((OutcomeConsumer) callback.resultConsumer).accept(outcome);
                    } else {
                        ((Runnable) callback.fallback).run();
                    }
                    return;
                }
            case 1:
                ((ArrayList) payload).clear();
                try {
                    ((ArrayList) payload).addAll(((WebSocketBase) target).getConnections());
                    long deadline;
                    synchronized (WebSocketBase.access$000((WebSocketBase) target)) {
                        deadline = (long) (System.nanoTime() - WebSocketBase.access$100((WebSocketBase) target) * 1.5);
                    }
                    for (SocketConnection connection : (ArrayList<SocketConnection>) payload) {
                        WebSocketBase._access$200((WebSocketBase) target, connection, deadline);
                    }
                } catch (Exception e) {}
                ((ArrayList) payload).clear();
                return;
            case 2:
                {
                    OverflowMenuPopup popup = (OverflowMenuPopup) payload;
                    androidx.appcompat.widget.ActionMenuPresenter presenter = (androidx.appcompat.widget.ActionMenuPresenter) target;
                    MenuModel menu = presenter.mMenu;
                    if (menu != null) {
                        MenuCallback menuCallback = menu.callback;
                        if (menuCallback != null) {
                            menuCallback.onMenuModeChange(menu);
                        }
                    }
                    View menuView = (View) presenter.mMenuView;
                    if (menuView != null && menuView.getWindowToken() != null) {
                        if (!popup.tryShow()) {
                            if (popup.anchorView != null) {
                                popup.showPopup(0, 0, false, false);
                                presenter.mOverflowPopup = popup;
                            }
                        } else {
                            presenter.mOverflowPopup = popup;
                        }
                    }
                    presenter.mPostedOpenRunnable = null;
                    return;
                }
            case 3:
                ((ResponseDispatcher) target).deliver((Response2) payload);
                return;
            case 4:
                {
                    ((DnsCallback) ((DnsLookupTask) target).callback).onResult(null, (InetAddress[]) payload, null);
                    return;
                }
            case 5:
                {
                    ((DnsCallback) ((DnsLookupTask) target).callback).onResult((Exception) payload, null, null);
                    return;
                }
    // ---- run() kinds 9-28 and default ----
            case 9:
                {
                    ViewTransitionHandler transitionHandler = (ViewTransitionHandler) payload;
                    Typeface typeface = (Typeface) target;
                    WorkManagerHelper helper = (WorkManagerHelper) transitionHandler.target;
                    if (helper != null) {
                        helper.applyTypeface(typeface);
                    }
                    return;
                }
            case 10:
                {
                    PlayerEventHandler eventHandler = (PlayerEventHandler) payload;
                    ChannelMessage message = (ChannelMessage) target;
                    PlayerController controller = eventHandler.playbackHost;
                    if (controller.listener != null && message.event.equals("playerNotice")) {
                        try {
                            JSONObject object = (JSONObject) new JSONTokener((String) message.data).nextValue();
                            if (object != null) {
                                if (object.has("subEvent")) {
                                    String string = object.getString("subEvent");
                                    if (string.equals("playerReady")) {
                                        controller.eventParams.put("playerType", "VIDEO");
                                        controller.eventParams.put("subEvent", "ADDITIONALMEDIAINFO");
                                        controller.channel.sendEvent("playerContentChange", controller.eventParams, "host");
                                        controller.listener.getClass();
                                    } else if (string.equals("playerChange")) {
                                        controller.listener.getClass();
                                    }
                                } else if (object.has("playerType")) {
                                    if (object.getString("playerType").equalsIgnoreCase("VIDEO")) {
                                        if (object.has("state")) {
                                            eventHandler.handlePlayerEvent(object.getString("state"));
                                        } else if (object.has("Video State")) {
                                            eventHandler.handleBufferingEvent(object.getString("Video State"));
                                        } else if (object.has("Video State")) {
                                            eventHandler.handleQueueEvent(object.getString("Video State"));
                                        } else if (object.has("currentPlaying")) {
                                            CastStatusListener listener = controller.listener;
                                            object.getJSONObject("currentPlaying");
                                            listener.getClass();
                                        } else if (object.has("error")) {
                                            String string = object.getString("error");
                                            try {
                                                int parseInt = Integer.parseInt(string);
                                                PlayerError error = new PlayerError(parseInt, 2);
                                                CastStatusListener listener = controller.listener;
                                                ErrorReporter3.of(error.code, error.message(), error.message());
                                                listener.getClass();
                                            } catch (NumberFormatException e) {
                                                CastStatusListener listener = controller.listener;
                                                ErrorReporter3.of(-1L, "error", string);
                                                listener.getClass();
                                            }
                                        }
                                    }
                                } else if (object.has("state")) {
                                    String s = object.toString();
                                    if (s.contains("getControlStatus")) {
                                        JSONObject status = (JSONObject) new JSONTokener(s).nextValue();
                                        if (status.has("volume")) {
                                            status.getInt("volume");
                                        }
                                        if (status.has("mute")) {
                                            status.getBoolean("mute");
                                        }
                                        if (status.has("repeat")) {
                                            String string = status.getString("repeat");
                                            if (!string.equals("repeatAll") && !string.equals("repeatSingle")) {
                                                string.equals("repeatOff");
                                            }
                                        }
                                        controller.listener.getClass();
                                    } else if (s.contains("mute")) {
                                        VideoCastUtilsKt.setMuted((VideoCastActivity) controller.listener.activity, true);
                                    } else if (s.contains("unMute")) {
                                        VideoCastUtilsKt.setMuted((VideoCastActivity) controller.listener.activity, false);
                                    } else if (s.contains("getVolume")) {
                                        Integer.parseInt(s.substring(s.lastIndexOf(":") + 1, s.length() - 2).trim());
                                        controller.listener.getClass();
                                    }
                                } else if (object.has("appStatus")) {
                                    String s = object.toString();
                                    if (s.contains("suspend")) {
                                        controller.listener.getClass();
                                    } else if (s.contains("resume")) {
                                        controller.listener.getClass();
                                    }
                                }
                            }
                        } catch (Exception e) {}
                    }
                    return;
                }
            case 11:
                {
                    MediaCallbackListener listener = (MediaCallbackListener) payload;
                    if (listener != null) {
                        listener.onError((ErrorReporter3) target);
                    }
                    return;
                }
            case 12:
                {
                    MediaCallbackListener listener = (MediaCallbackListener) payload;
                    if (listener != null) {
                        listener.onSuccess(((MediaRequest) target).result.value());
                    }
                    return;
                }
            case 13:
                ((BundleRelay) target).receiver.onBundle((Bundle) payload);
                return;
            case 14:
                {
                    Log.i("DeviceListArrayAdapterHelper", null, "deviceRemoved");
                    DeviceListArrayAdapter adapter = ((DeviceListArrayAdapterHelper) target).adapter;
                    adapter.removeDevice((Endpoint2) payload);
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 15:
                {
                    DeviceListArrayAdapter adapter = ((DeviceListArrayAdapterHelper) target).adapter;
                    for (Endpoint2 endpoint : (ArrayList<Endpoint2>) payload) {
                        if (adapter.indexOfDevice(endpoint) < 0) {
                            adapter.addDevice(endpoint);
                        }
                    }
                    Comparator comparator = adapter.comparator;
                    if (comparator != null) {
                        adapter.sort(comparator);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 16:
                {
                    StartupTracer tracer = StartupTracer.getInstance();
                    tracer.getClass();
                    ListUtils.checkMainThread();
                    tracer.firstDrawn.set(true);
                    ((FirstDrawListener) target).tracker.drawn = true;
                    View view = ((FirstDrawListener) target).view;
                    FirstDrawListener listener = (FirstDrawListener) payload;
                    view.getViewTreeObserver().removeOnDrawListener(listener);
                    ((FirstDrawListener) target).tracker.callbacks.clear();
                    return;
                }
            case 17:
                {
                    FutureCallbackAdapter adapter = (FutureCallbackAdapter) target;
                    Future future = (Future) payload;
                    if (future instanceof ThrowableHolder) {
                        Throwable e = ((ThrowableHolder) future).getThrowable();
                        if (e != null) {
                            adapter.onFailure(e);
                            return;
                        }
                    }
                    Object o;
                    try {
                        // getDone throws ExecutionException without declaring it
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        o = FutureUtils.getDone(future);
                    } catch (ExecutionException e) {
                        adapter.onFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        adapter.onFailure(e);
                        return;
                    }
                    adapter.onSuccess(o);
                    return;
                }
            case 18:
                {
                    ErrorHandler3 handler = (ErrorHandler3) target;
                    MediaCallbackListener listener = handler.listener;
                    try {
                        listener.onSuccess(handler.mapper.convert((Map) payload));
                    } catch (Exception e) {
                        listener.onError(ErrorReporter3.fromException(e));
                    }
                    return;
                }
            case 19:
                ((TaskCompletion) payload).setException((Exception) target);
                return;
            case 20:
                CoroutineIntrinsics.intercepted((PendingContinuation) payload).resumeWith(ResultKt.createFailure((Exception) target));
                return;
            case 21:
                {
                    ControlPointClient client = ((DeviceDiscovery) target).service.client;
                    DeviceInfo info = (DeviceInfo) payload;
                    String host = info.host();
                    String path = info.path();
                    int attemptsLeft = 2;
                    // retry the description request until it succeeds or the attempts run out
                    while (true) {
                        int remainingAttempts = attemptsLeft - 1;
                        if (attemptsLeft < 0) {
                            break;
                        }
                        DescriptionResponse response = client.requestDescription(host, path, "", false);
                        ControlPointClient.await(response, 5000L);
                        if (!response.isSuccessful()) {
                            response = null;
                        }
                        if (response == null) {
                            attemptsLeft = remainingAttempts;
                            continue;
                        }
                        SecureRandom random = DeviceEntry.RANDOM;
                        String first = response.field("");
                        String second = response.field("");
                        String third = response.field("");
                        String fourth = response.field("");
                        Map support = SupportParser.parseSupport(response.field("isSupport"));
                        Uri descriptionUri = Uri.parse(response.field(""));
                        entry = new DeviceEntry(first, second, third, fourth, support, descriptionUri);
                        entry.toString();
                        break;
                    }
                    if (entry != null) {
                        Uri endpointUri = entry.endpointUri;
                        if (endpointUri != null) {
                            CallbackBridge bridge = new CallbackBridge(1, this);
                            String requestId = String.valueOf(DeviceEntry.RANDOM.nextInt(Integer.MAX_VALUE));
                            endpointUri.toString();
                            HttpRequests.send(endpointUri, RequestFactory.create(new RequestHeader(requestId, 5), bridge));
                        }
                    }
                    return;
                }
            case 22:
                {
                    com.google.auth.oauth2.j credentials = (com.google.auth.oauth2.j) target;
                    RefreshFutureTask task = (RefreshFutureTask) payload;
                    synchronized (credentials.Z) {
                        try {
                            credentials.a0 = (AuthHeaders) FutureUtils.getDone(task);
                            throw null;
                        } catch (Exception e) {
                            PendingRefresh refresh = credentials.b0;
                            if (refresh != null && refresh.task == task) {
                                credentials.b0 = null;
                            }
                        } catch (Throwable e) {
                            PendingRefresh refresh = credentials.b0;
                            if (refresh != null && refresh.task == task) {
                                credentials.b0 = null;
                            }
                            throw e;
                        }
                    }
                    return;
                }
            case 23:
                ((ValueConsumer) payload).accept(target);
                return;
            case 24:
                ((SuspendedCall) target).complete((CallOutcome) payload);
                return;
            case 25:
                if (((SearchRequest) payload).isActive()) {
                    ((SearchSession) target).listenerHolder.notifyChanged();
                }
                return;
            case 26:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialRunner) target).queue) {
                        ((SequentialRunner) target).runState = 1;
                    }
                    throw e;
                }
            case 27:
                {
                    DragHelper helper = ((SwipeDismissBehavior) target).X;
                    if (helper != null && helper.continueSettling()) {
                        ((View) payload).postOnAnimation(this);
                    }
                    return;
                }
            case 28:
                trackWorkConstraints();
                return;
            default:
                Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                try {
                    // writeQueuedFrames rethrows IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    writeQueuedFrames();
                } catch (IOException e) {
                    SocketClient._access$000((SocketClient) target, e);
                } finally {
                    closeOutput();
                }
                return;
    // ---- toString() kinds 0, 17, 26 ----
        switch (kind) {
            case 0:
                {
                    MultiHolder holder = new MultiHolder(DispatchRunnable2.class.getSimpleName(), 29);
                    OverrideCheckCallback callback = (OverrideCheckCallback) target;
                    Transform2 valueEntry = new Transform2(25, false);
                    ((Transform2) holder.next).next = valueEntry;
                    holder.next = valueEntry;
                    valueEntry.value = callback;
                    return holder.toString();
                }
            case 17:
                {
                    DescriptionBuilder builder = Source2.describe(this);
                    FutureCallbackAdapter adapter = (FutureCallbackAdapter) target;
                    MultiHolder valueEntry = new MultiHolder(5, false);
                    ((MultiHolder) builder.tail).next = valueEntry;
                    builder.tail = valueEntry;
                    valueEntry.value = adapter;
                    return builder.toString();
                }
            case 26:
                {
                    Runnable runnable = (Runnable) payload;
                    String s;
                    if (runnable != null) {
                        s = "SequentialExecutorWorker{running=" + runnable + "}";
                    } else {
                        StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                        int state = ((SequentialRunner) target).runState;
                        s = builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING"
                                : "IDLE").append("}").toString();
                    }
                    return s;
                }
}
