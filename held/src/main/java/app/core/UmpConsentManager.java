package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the User Messaging Platform consent flow.
 */
public final class UmpConsentManager {
    public final android.content.Context context;

    public final LazyValue2 isFormRequested;

    public final LazyValue2 consentInfo;
    public boolean isLoadingForm; // Cờ bật để tránh spam

    public MainActivity activityCallback;

    /**
     * consentInfo is created on first use. A null value throws here instead of failing later at
     * the cast.
     */
    public final ConsentInformation getConsentInformation() {
        Object value = this.consentInfo.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ConsentInformation)value;
    }

    public final void loadConsentForm(Activity activity){
        // A load already underway, or a set form-requested flag, makes this call do nothing.
        if (isLoadingForm || ((AtomicBoolean)this.isFormRequested.getValue()).get()) {
            return;
        }

        ConsentInfo consentInformation = this.getConsentInformation();
        // The stored status is read only once an update has been called. Before that it counts as
        // 0.
        int consentStatus = 0;
        boolean consentInfoIsReady = consentInformation.isUpdateCalled();
        if (consentInfoIsReady) {
            consentStatus = consentInformation.storage.preferences.getInt("consent_status", 0);
        }

        // Statuses 0 and 1 start a new consent request. Any other status hands over to
        // activityCallback, or does nothing when that is null.
        boolean shouldLoadForm = consentStatus == 0 || consentStatus == 1;
        if (shouldLoadForm) {
            ConsentParameters parameters = new ConsentParameters(27);
            // Set before the request is queued, so a second call during the flow returns early.
            this.isLoadingForm = true;
            ConsentInfo info = this.getConsentInformation();

            MainActivityCallback onConsentGatheringComplete = new MainActivityCallback(this);
            MainActivityCallback onConsentGatheringFailure = new MainActivityCallback(this);

            // Marks the update as called under updateLock before the request runs on another
            // thread.
            synchronized (info.updateLock) {
                info.updateCalled = true;
            }
            // These parameters are kept so that requestConsentUpdate can reuse them for a retry.
            info.lastParameters = parameters;
            ((Queue) info.requestLog.timestamps.get()).add(System.currentTimeMillis());
            ConsentComponents components = info.components;
            components.getClass();
            ConsentRequestTask task = new ConsentRequestTask(components, activity, parameters,
                    onConsentGatheringComplete, onConsentGatheringFailure, 2);
            ((Executor) components.executor).execute(task);
        } else if (this.activityCallback != null) {
            this.activityCallback.checkConsentAndShowForm();
        }
    }

    /**
     * The outcome goes to consentFormCallback through the main handler. 0 means no consent info, 2
     * means status 2, 3 means the form holder is empty and 1 means no form is loaded.
     */
    public final void requestConsentUpdate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(this);
        FormLoader formLoader = (FormLoader) ((InstanceProvider) ConsentComponents.from(activity).formLoaderProvider).get();
        formLoader.getClass();
        MainThread.check();
        ConsentInfo info = (ConsentInfo) ((InstanceProvider) ConsentComponents.from(activity).consentInfoProvider).get();
        if (info == null) {
            MainThread.handler.post(new CallbackPost(consentFormCallback, 0));
            return;
        }
        // A form is shown only when one is loaded. Status 2 is answered before the form holder is
        // checked.
        if (info.formSource.form.get() != null || info.getStatus() == 2) {
            if (info.getStatus() == 2) {
                MainThread.handler.post(new CallbackPost(consentFormCallback, 2));
                return;
            }
            ConsentForm consentForm = (ConsentForm) formLoader.formHolder.get();
            if (consentForm == null) {
                MainThread.handler.post(new CallbackPost(consentFormCallback, 3));
                return;
            }
            consentForm.show(activity, consentFormCallback);
            formLoader.executor.execute(new IndexedTask(23, formLoader));
            return;
        }
        // Code 1 is posted before any retry, so the callback gets it whether or not a retry
        // follows.
        MainThread.handler.post(new CallbackPost(consentFormCallback, 1));
        // Retry the consent info update once if it was called before and no retry is running
        if (info.isUpdateCalled()) {
            boolean retryRequestIsInProgress;
            synchronized (info.retryLock) {
                retryRequestIsInProgress = info.retryInProgress;
            }
            // The retry starts only if an update was called before and no retry is marked in
            // progress. The flag is set before the task is queued.
            if (!retryRequestIsInProgress) {
                synchronized (info.retryLock) {
                    info.retryInProgress = true;
                }
                ConsentComponents components = info.components;
                ConsentParameters parameters = info.lastParameters;
                ClickHandler onConsentFormDismissedListener = new ClickHandler(info);
                TaskDispatcher3 task = new TaskDispatcher3(26, info);
                components.getClass();
                ConsentRequestTask requestTask = new ConsentRequestTask(components, activity, parameters,
                        onConsentFormDismissedListener, task, 2);
                ((Executor) components.executor).execute(requestTask);
                return;
            }
        }
        // Reached when no update was ever called or a retry is already running. Nothing is
        // requested and only a warning is logged.
        boolean consentInfoUpdateHasBeenCalled = info.isUpdateCalled();
        boolean retryRequestIsInProgress;
        synchronized (info.retryLock) {
            retryRequestIsInProgress = info.retryInProgress;
        }
        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                + consentInfoUpdateHasBeenCalled + ", retryRequestIsInProgress=" + retryRequestIsInProgress);
    }

    /**
     * Both lazy values defer their creation until the first getValue call.
     */
    public UmpConsentManager(android.content.Context context) {
        this.isFormRequested = new LazyValue2(new ExecutorFactory(19));
        this.consentInfo = new LazyValue2(new LazyInitializer(2, this));
        this.context = context;
    }
}
