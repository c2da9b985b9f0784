// Roles moved out of app/core/TaskRunner.java (out of every build): copies of library internals that no live app code
// constructs or runs: notifyCompletion() (kind 17): WorkManager Processor: a finished worker future reported to the execution listeners; kind 0: media3 DefaultAudioSink: AudioTrack released off the playback thread; kind 2: Crashlytics: custom key written to the report metadata; kind 8: Firebase Messaging: intent handled, then its task completed; kind 11-12: media3 ExoPlayer MediaPeriodQueue / MediaSourceList event forwarding; kind 17: WorkManager Processor (calls notifyCompletion()).
package app.core;

final class TaskRunnerRoles {
    // ---- notifyCompletion() (kind 17) (WorkManager Processor: a finished worker future reported to the execution listeners) ----
    /**
     * Used by kind 17. Reports the finished future's Boolean to every listener. If get() is
     * interrupted or fails, success stays true.
     */
    private final void notifyCompletion() {
        WorkerConfigHolder workerConfigHolder = (WorkerConfigHolder) this.first;
        Future future = (ListenableFuture) this.second;
        PendingEntry pendingEntry = (PendingEntry) this.third;
        boolean success = true;
        try {
            success = ((Boolean) future.get()).booleanValue();
        } catch (InterruptedException | ExecutionException ignored) {
        }
        // The entry is removed and listeners are called while holding the lock, so both happen as
        // one step for other holders of that lock.
        synchronized (workerConfigHolder.lock) {
            ResultInfo info = ResultUtils.infoOf(pendingEntry.spec);
            String key = info.key;
            // Removes only when the key still maps to this exact entry, so a newer entry stored
            // under the same key stays in place.
            if (workerConfigHolder.getEntry(key) == pendingEntry) {
                workerConfigHolder.removeEntry(key);
            }
            Logger3.getInstance().getClass();
            Iterator it = ((ArrayList) workerConfigHolder.listeners).iterator();
            // Listeners run in list order with the lock still held.
            while (it.hasNext()) {
                ((CompletionListener) it.next()).onComplete(info, success);
            }
        }
    }
    public final void run() {
        switch (this.kind) {
            // ---- kind 0 (media3 DefaultAudioSink: AudioTrack released off the playback thread) ----
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                ReleaseCallback releaseCallback = (ReleaseCallback) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posting is skipped once the handler's looper thread has ended.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new LayoutPostAction(7, releaseCallback));
                    }
                    synchronized (AudioPlayerPool.LOCK) {
                        AudioPlayerPool.refCount--;
                        // The last user shuts down the shared executor and clears the field.
                        // getClass() throws NullPointerException if the field is already null.
                        if (AudioPlayerPool.refCount == 0) {
                            ExecutorService executorService = AudioPlayerPool.executor;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioPlayerPool.executor = null;
                        }
                    }
                }
                return;
            // ---- kind 2 (Crashlytics: custom key written to the report metadata) ----
            case 2:
                CrashReporterHolder crashReporterHolder = (CrashReporterHolder) this.first;
                String key = (String) this.second;
                String value = (String) this.third;
                CrashReportController controller = crashReporterHolder.controller;
                controller.getClass();
                try {
                    ((Editor) controller.attributes.store).setKey(key, value);
                    return;
                } catch (IllegalArgumentException e) {
                    Context context = controller.context;
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            // ---- kind 8 (Firebase Messaging: intent handled, then its task completed) ----
            case 8:
                IntentHandler intentHandler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) this.third;
                try {
                    intentHandler.handle(intent);
                    return;
                } finally {
                    taskCompletionHelper.setResult(null);
                }
            // ---- kind 11-12 (media3 ExoPlayer MediaPeriodQueue / MediaSourceList event forwarding) ----
            case 11:
                ComponentHolder componentHolder = (ComponentHolder) this.first;
                SourceHolder sourceHolder = (SourceHolder) this.second;
                PeriodId periodId = (PeriodId) this.third;
                PeriodEventRouter eventRouter = (PeriodEventRouter) componentHolder.owner;
                DefaultOptions options = sourceHolder.getOptions();
                MediaPlaylist mediaPlaylist = eventRouter.tree;
                PlaylistItem playlistItem = eventRouter.source;
                playlistItem.getClass();
                mediaPlaylist.getClass();
                // Options replace the item list. Only a non-empty list sets the first entry as
                // selected and records the requested period.
                mediaPlaylist.items = AbstractImmutableList.copyOf(options);
                if (!options.isEmpty()) {
                    mediaPlaylist.selectedPeriodId = (PeriodId) options.get(0);
                    periodId.getClass();
                    mediaPlaylist.requestedPeriod = periodId;
                }
                // A media period is created only once and kept on later calls.
                if (((PeriodId) mediaPlaylist.mediaPeriod) == null) {
                    mediaPlaylist.mediaPeriod = MediaPlaylist.create(playlistItem, (AbstractImmutableList) mediaPlaylist.items, (PeriodId) mediaPlaylist.selectedPeriodId, (MediaPeriodFactory) mediaPlaylist.factory);
                }
                mediaPlaylist.attach(((MediaAdController) playlistItem).getAdPlayer());
                return;
            case 12:
                EventListenerForwarder eventListenerForwarder = (EventListenerForwarder) this.first;
                Pair pair = (Pair) this.second;
                EventCallback eventCallback = (EventCallback) this.third;
                ((PeriodEventRouter) eventListenerForwarder.listener.target).onMediaPeriodEvent((Integer) pair.first, (PeriodId) pair.second, eventCallback);
                return;
            // ---- kind 17 (WorkManager Processor (calls notifyCompletion())) ----
            case 17:
                notifyCompletion();
                return;
        }
    }
// ---- Kind 7 (PendingResult applied to an attached BaseCastActivity) ----
            case 7:
                BaseCastActivity castActivity = (BaseCastActivity) this.first;
                Applier applier = (Applier) this.second;
                PendingResult pendingResult = (PendingResult) this.third;
                // The value is applied only while the activity is still attached. A null pending
                // result passes null.
                if (castActivity.isAttached()) {
                    applier.apply(pendingResult != null ? pendingResult.value : null);
                }
                return;
// ---- Kind 14 (SurfaceController.bindSurface) ----
            case 14:
                SurfaceController.bindSurface((SurfaceController) this.first, (SurfaceView) this.second, (DispatchTask) this.third);
                return;
// ---- default branch (BridgeWebView JavaScript call; kinds 18+) ----
            default:
                ((BridgeWebView) this.first).loadUrl("javascript:" + ((String) this.second) + "(" + CollectionsKt.joinToString((ArrayList) this.third, ",", "", "", -1, "...", null) + ")");
                return;
}

// ---- kind 5 (androidx fragment DefaultSpecialEffectsController internals: end a held view transition, then finish the operation; nothing constructs it) ----
            case 5:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                TransitionHolder transitionHolder = (TransitionHolder) this.third;
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                Intrinsics.checkNotNullParameter(transitionHolder, "this$0");
                // Ends the container's held transition on the view before the holder is finished.
                viewGroup.endViewTransition(view);
                ((Finisher) transitionHolder.host.finisher).finish(transitionHolder);
                return;
