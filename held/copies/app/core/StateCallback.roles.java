// Role 1 (kind 1) moved out of app/core/StateCallback.java (out of every build): androidx.fragment FragmentManager's own
// predictive-back OnBackPressedCallback (SessionController = FragmentManager, Channel = BackStackRecord, Layer =
// SpecialEffectsController, Step = Effect; all package-private library internals). No live app code constructs kind 1.
package app.core;

final class StateCallbackRoles {
    // ---- from handleOnBackCancelled (lines 41-72) ----
            case 1:
                SessionController sessionController = (SessionController) this.owner;
                if (SessionController.isLoggable(3)) {
                    Objects.toString(sessionController);
                }
                if (SessionController.isLoggable(3)) {
                    Objects.toString(sessionController.pendingTransaction);
                }
                Channel channel = sessionController.pendingTransaction;
                // Cancelling with no pending transaction does nothing.
                if (channel != null) {
                    channel.reordering = false;
                    channel.prepare();
                    Channel channel2 = sessionController.pendingTransaction;
                    DispatchTask dispatchTask = new DispatchTask(12, sessionController);
                    // commitRunnables is created lazily, so it may be null until the first
                    // runnable is added.
                    if (channel2.commitRunnables == null) {
                        channel2.commitRunnables = new ArrayList<>();
                    }
                    channel2.commitRunnables.add(dispatchTask);
                    sessionController.pendingTransaction.commit(false, true);
                    // executingActions is true only while pending actions run and deferred starts
                    // begin. pendingTransaction is cleared last, after the commit has gone
                    // through.
                    sessionController.executingActions = true;
                    sessionController.execPendingActions(true);
                    sessionController.startPendingDeferred();
                    sessionController.executingActions = false;
                    sessionController.pendingTransaction = null;
                }
                return;
    // ---- from handleOnBackPressed (lines 97-162) ----
            case 1:
                final SessionController sessionController = (SessionController) obj;
                if (SessionController.isLoggable(3)) {
                    Objects.toString(sessionController);
                }
                // backCallback is read before pending actions run; its enabled flag is read
                // afterwards, when choosing between popping and forwarding.
                BackCallbackBase backCallback = sessionController.backCallback;
                List list = sessionController.listeners;
                // Queued actions run first, so pendingTransaction reflects them before the choice
                // below.
                sessionController.executingActions = true;
                sessionController.execPendingActions(true);
                sessionController.executingActions = false;
                if (sessionController.pendingTransaction != null) {
                    if (!list.isEmpty()) {
                        Set linkedHashSet = new LinkedHashSet<>(SessionController.servicesOf(sessionController.pendingTransaction));
                        for (Object listener : list) {
                            CoreHelpers.checkListener(listener);
                            Iterator it2 = linkedHashSet.iterator();
                            if (it2.hasNext()) {
                                Service service = (Service) it2.next();
                                throw null;
                            }
                        }
                    }
                    // Services on the transaction's routes leave the transitioning state before
                    // the layers run their operations.
                    Iterator it3 = sessionController.pendingTransaction.routes.iterator();
                    while (it3.hasNext()) {
                        Service service2 = ((Route) it3.next()).service;
                        if (service2 != null) {
                            service2.transitioning = false;
                        }
                    }
                    // Layers are collected for the pending transaction only; each prepares and
                    // then executes its operations.
                    Iterator it4 = sessionController.collectLayers(new ArrayList(Collections.singletonList(sessionController.pendingTransaction)), 0, 1).iterator();
                    while (it4.hasNext()) {
                        Layer layer = (Layer) it4.next();
                        SessionController.isLoggable(3);
                        layer.prepareOperations(layer.operations);
                        layer.executeOperations(layer.operations);
                    }
                    Iterator it5 = sessionController.pendingTransaction.routes.iterator();
                    while (it5.hasNext()) {
                        Service service2 = ((Route) it5.next()).service;
                        // Services that have a container are left as they are here.
                        if (service2 != null && service2.container == null) {
                            sessionController.stateManagerFor(service2).moveToExpectedState();
                        }
                    }
                    sessionController.pendingTransaction = null;
                    sessionController.updateBackCallback();
                    if (SessionController.isLoggable(3)) {
                        boolean enabled = backCallback.enabled;
                        sessionController.toString();
                    }
                } else if (backCallback.enabled) {
                    SessionController.isLoggable(3);
                    sessionController.popBackStack();
                } else {
                    SessionController.isLoggable(3);
                    sessionController.backDispatcher.onBackPressed();
                }
                return;
    // ---- from handleOnBackProgressed (lines 212-239) ----
            case 1:
                SessionController sessionController = (SessionController) this.owner;
                if (SessionController.isLoggable(2)) {
                    Objects.toString(sessionController);
                }
                // Layers come from the pending transaction only; with none, progress events are
                // ignored.
                if (sessionController.pendingTransaction != null) {
                    for (Layer layer : (HashSet<Layer>) sessionController.collectLayers(new ArrayList(Collections.singletonList(sessionController.pendingTransaction)), 0, 1)) {
                        SessionController.isLoggable(2);
                        ArrayList arrayList = new ArrayList();
                        for (Entry entry : (ArrayList<Entry>) layer.operations) {
                            ListUtilsKt.addAll(entry.steps, arrayList);
                        }
                        // Steps are deduplicated through a set, so a step shared by several
                        // entries gets one onProgress per event.
                        for (Step step : (List<Step>) CollectionUtil.toList(CollectionUtil.toSet(arrayList))) {
                            step.onProgress(backEvent, layer.container);
                        }
                    }
                    Iterator it = sessionController.listeners.iterator();
                    if (it.hasNext()) {
                        CoreHelpers.checkListener(it.next());
                        throw null;
                    }
                    return;
                }
                return;
    // ---- from handleOnBackStarted (lines 251-258) ----
            case 1:
                SessionController sessionController = (SessionController) this.owner;
                if (SessionController.isLoggable(3)) {
                    Objects.toString(sessionController);
                }
                sessionController.prepareBack();
                sessionController.enqueueAction(new SessionStep(sessionController), false);
                return;
    // ---- from constructor (lines 262-266) ----
    public StateCallback(SessionController sessionController) {
        super(false);
        this.kind = 1;
        this.owner = sessionController;
    }
}
