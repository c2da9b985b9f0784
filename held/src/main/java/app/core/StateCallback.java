package app.core;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.BackEventCompat;
import app.core.mt3;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * A back callback whose behavior depends on kind: 0 for an AnimatedView, 1 for a
 * SessionController, and anything else for an OnboardActivity. Each handler casts owner to the
 * matching type.
 */
public final class StateCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    /**
     * kind must not be 1 here; that kind casts owner to SessionController.
     */
    public StateCallback(BaseCastActivity animatedView, int i) {
        super(true);
        this.kind = i;
        this.owner = animatedView;
    }

    @Override
    public void handleOnBackCancelled() {
        switch (this.kind) {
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
            default:
                return;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                BaseCastActivity animatedView = (BaseCastActivity) obj;
                // While the dialog from unusedHelper is showing, back is consumed and does
                // nothing.
                if (!((RokuChannelDialog) animatedView.unusedHelper.getValue()).isShowing()) {
                    // Disabled around the forward so the dispatcher passes this press to the next
                    // enabled callback instead of back into this one. It is re-enabled afterwards
                    // for later presses.
                    setEnabled(false);
                    animatedView.getBackDispatcher().onBackPressed();
                    setEnabled(true);
                    return;
                }
                return;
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
            default:
                OnboardActivity onboardActivity = (OnboardActivity) obj;
                int i2 = OnboardActivity.stable;
                Object hiThereFragment = onboardActivity.hiThereFragment;
                // Only the first visible fragment in this order logs an event, and none may match.
                if (((OnboardHiThereFragment) ((mt3) hiThereFragment).getValue()).isAdded() && ((OnboardHiThereFragment) ((mt3) hiThereFragment).getValue()).isVisible()) {
                    if (MemoryTracker.instance == null) {
                        MemoryTracker.instance = new MemoryTracker(2);
                    }
                    MemoryTracker memoryTracker = MemoryTracker.instance;
                    Intrinsics.checkNotNull(memoryTracker);
                    memoryTracker.logEvent("OnbWelcomeScr_Back_Clicked");
                } else if (onboardActivity.getScanFragment().isAdded() && onboardActivity.getScanFragment().isVisible()) {
                    if (MemoryTracker.instance == null) {
                        MemoryTracker.instance = new MemoryTracker(2);
                    }
                    MemoryTracker memoryTracker2 = MemoryTracker.instance;
                    Intrinsics.checkNotNull(memoryTracker2);
                    memoryTracker2.logEvent("OnbScanScr_Back_Clicked");
                } else if (onboardActivity.getWifiFragment().isAdded() && onboardActivity.getWifiFragment().isVisible()) {
                    if (MemoryTracker.instance == null) {
                        MemoryTracker.instance = new MemoryTracker(2);
                    }
                    MemoryTracker memoryTracker3 = MemoryTracker.instance;
                    Intrinsics.checkNotNull(memoryTracker3);
                    memoryTracker3.logEvent("OnbNoWifiScr_Back_Clicked");
                } else if (onboardActivity.getConnectFragment().isAdded() && onboardActivity.getConnectFragment().isVisible()) {
                    if (MemoryTracker.instance == null) {
                        MemoryTracker.instance = new MemoryTracker(2);
                    }
                    MemoryTracker memoryTracker4 = MemoryTracker.instance;
                    Intrinsics.checkNotNull(memoryTracker4);
                    memoryTracker4.logEvent("OnbScanScr_Done_Back_Clicked");
                }
                // Whatever was logged, back always leaves onboarding: on first open to the IAP
                // screen, otherwise to the main screen.
                if (onboardActivity.isFirstOpen) {
                    onboardActivity.openIapScreen();
                    return;
                } else {
                    onboardActivity.openMainScreen();
                    return;
                }
        }
    }

    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        switch (this.kind) {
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
            default:
                return;
        }
    }

    @Override
    public void handleOnBackStarted(BackEventCompat backEvent) {
        switch (this.kind) {
            case 0:
            default:
                return;
            case 1:
                SessionController sessionController = (SessionController) this.owner;
                if (SessionController.isLoggable(3)) {
                    Objects.toString(sessionController);
                }
                sessionController.prepareBack();
                sessionController.enqueueAction(new SessionStep(sessionController), false);
                return;
        }
    }

    public StateCallback(SessionController sessionController) {
        super(false);
        this.kind = 1;
        this.owner = sessionController;
    }
}
