// Roles moved out of app/core/TaskDispatcher4.java (out of every build): copies of library internals that no live app
// code constructs or runs: kind 5: media3 ExoPlayerImpl playback-info update; kind 8: Play services Tasks.call runnable; kind 11: Material MaterialButton width-animation end; kind 14-18: media3 MediaMetricsListener reports; kind 23: media3 PlayerView image update; kind 25: WorkManager Processor execution listeners; kind 26: media3 ProgressiveMediaPeriod seek-map post; kind 27-28: Crashlytics ReportQueue forced send (27), media3 SphericalGLSurfaceView surface swap (28).
package app.core;

final class TaskDispatcher4Roles {
    public final void run() {
        switch (this.which) {
            // ---- kind 5 (media3 ExoPlayerImpl playback-info update) ----
            case 5: {
                MediaAdController controller = (MediaAdController) this.first;
                TallyCounter update = (TallyCounter) this.second;
                boolean discontinuity = true;
                int windowIndex = -1;
                // Each update reduces the pending-operation count. The playback state is applied
                // only once every pending operation has been acknowledged and the count reaches
                // zero.
                controller.pendingCount -= update.sum;
                if (update.active) {
                    controller.pendingPosition = update.counter;
                    controller.pendingFlag = true;
                }
                if (controller.pendingCount == 0) {
                    Timeline timeline = ((PlaybackUpdate) update.payload).timeline;
                    // If the timeline goes from non-empty to empty, the current index and position
                    // are reset.
                    if (!controller.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.currentIndex = -1;
                        controller.positionMs = 0;
                    }
                    if (!timeline.isEmpty()) {
                        List<Timeline> asList = Arrays.asList(((TimelineImpl) timeline).periods);
                        // The timeline must have exactly one period per playlist item, because
                        // items are matched to periods by index.
                        Assertions.checkArgument(asList.size() == controller.items.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((Slot) controller.items.get(index)).timeline = (Timeline) asList.get(index);
                        }
                    }
                    // -9223372036854775807L is media3's unset-time sentinel. It stays unset unless
                    // a discontinuity needs a real position.
                    long positionMs = -9223372036854775807L;
                    if (controller.pendingFlag) {
                        boolean bothEmpty = ((PlaybackUpdate) update.payload).timeline.isEmpty() && controller.playbackInfo.timeline.isEmpty();
                        boolean equals = ((PlaybackUpdate) update.payload).periodId.equals(controller.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackUpdate) update.payload).positionMs == controller.playbackInfo.positionMs;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period and position are unchanged.
                        if (bothEmpty || (equals && samePosition)) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            windowIndex = controller.getCurrentWindowIndex();
                            // For ads or an empty timeline the raw position is used. Otherwise the
                            // period's offset is added, so a position of 2000 with an offset of
                            // 500 gives 2500.
                            if (timeline.isEmpty() || ((PlaybackUpdate) update.payload).periodId.isAd()) {
                                positionMs = ((PlaybackUpdate) update.payload).positionMs;
                            } else {
                                PlaybackUpdate playbackUpdate = (PlaybackUpdate) update.payload;
                                MediaPeriodId mediaPeriodId = playbackUpdate.periodId;
                                long startMs = playbackUpdate.positionMs;
                                Period period = controller.period;
                                timeline.getPeriodByUid(mediaPeriodId.periodUid, period);
                                positionMs = startMs + period.offsetMs;
                            }
                        } else {
                            positionMs = -9223372036854775807L;
                        }
                    } else {
                        discontinuity = false;
                    }
                    // The flag is cleared before the update so it cannot leak into the next batch.
                    controller.pendingFlag = false;
                    controller.updatePlayback((PlaybackUpdate) update.payload, 1, discontinuity, controller.pendingPosition, positionMs, windowIndex, false);
                    return;
                }
                return;
            }
            // ---- kind 8 (Play services Tasks.call runnable) ----
            case 8: {
                ResultSupplier supplier = (ResultSupplier) this.first;
                TaskCompletionHelper completion = (TaskCompletionHelper) this.second;
                // Any exception from the supplier completes the task exceptionally instead of
                // propagating to the executing thread.
                try {
                    completion.setResult(supplier.get());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            }
            // ---- kind 11 (Material MaterialButton width-animation end) ----
            case 11: {
                MaterialButton materialButton = (MaterialButton) this.first;
                Runnable runnable = (Runnable) this.second;
                int[] stateSet = MaterialButton.N0;
                // The runnable runs first, and then any saved layout params are restored once and
                // cleared.
                runnable.run();
                LinearLayout.LayoutParams layoutParams = materialButton.C0;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.C0 = null;
                    materialButton.z0 = -2.1474836E9f;
                }
                materialButton.requestLayout();
                return;
            }
            // ---- kind 14-18 (media3 MediaMetricsListener reports) ----
            case 14:
                MetricsListener.reportTrackChange((MetricsListener) this.first, (TrackChangeEvent) this.second);
                return;
            case 15:
                MetricsListener.reportNetworkEvent((MetricsListener) this.first, (NetworkEvent) this.second);
                return;
            case 16:
                MetricsListener.reportPlaybackError((MetricsListener) this.first, (PlaybackErrorEvent) this.second);
                return;
            case 17:
                MetricsListener.reportPlaybackMetrics((MetricsListener) this.first, (PlaybackMetrics) this.second);
                return;
            case 18:
                MetricsListener.reportPlaybackState((MetricsListener) this.first, (PlaybackStateEvent) this.second);
                return;
            // ---- kind 23 (media3 PlayerView image update) ----
            case 23:
                PlayerView.a((PlayerView) this.first, (Bitmap) this.second);
                return;
            // ---- kind 25 (WorkManager Processor execution listeners) ----
            case 25: {
                WorkerConfigHolder holder = (WorkerConfigHolder) this.first;
                ResultEvent event = (ResultEvent) this.second;
                // Observers are notified while holding the lock, so the list cannot change
                // mid-iteration. Observers must not block on that lock from another thread.
                synchronized (holder.lock) {
                    for (Observer observer : (ArrayList<Observer>) holder.observers) {
                        observer.notify(event, false);
                    }
                }
                return;
            }
            // ---- kind 26 (media3 ProgressiveMediaPeriod seek-map post) ----
            case 26:
                ((RouteHandler) this.first).handle((SeekMap) this.second);
                return;
            // ---- kind 27-28 (Crashlytics ReportQueue forced send (27), media3 SphericalGLSurfaceView surface swap (28)) ----
            case 27: {
                RequestThrottle throttle = (RequestThrottle) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    DispatcherHolder holder = throttle.dispatcher;
                    Priority priority = Priority.HIGHEST;
                    DeliveryContext deliveryContext = ((DeliveryContext) holder.value).withPriority(priority);
                    // The upload runs at highest priority, and any failure is swallowed.
                    DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1);
                } catch (Exception e) {
                }
                // The latch is counted down even when the upload throws, so a thread waiting on it
                // is never left blocked.
                countDownLatch.countDown();
                return;
            }
            case 28: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.first;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldSurfaceTexture = view.surfaceTexture;
                Surface oldSurface = view.surface;
                // The new surface is published to every listener's player before the old texture
                // and surface are released, so no player is left holding a released surface.
                Surface newSurface = new Surface(newSurfaceTexture);
                view.surfaceTexture = newSurfaceTexture;
                view.surface = newSurface;
                for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) view.videoSurfaceListeners) {
                    listener.player.setVideoSurface(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
// ---- Kinds 0 (ConnectionTypeHandler.apply) and 1 (ItemChatCtaBinding.pending) ----
            case 0:
                ((ConnectionTypeHandler) this.first).apply((Boolean) this.second);
                return;
            case 1: {
                ItemChatCtaBinding binding = (ItemChatCtaBinding) this.first;
                TaskDispatcher dispatcher = (TaskDispatcher) this.second;
                // The pending reference is cleared before the dispatcher is called, so work
                // started by the call sees no stale pending value.
                binding.pending = null;
                dispatcher.invoke();
                return;
            }
// ---- Kind 10 (LibraryMediaActivity play icon by PlayStateStatus) ----
            case 10: {
                LibraryMediaActivity activity = (LibraryMediaActivity) this.first;
                MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) this.second;
                // Updates are ignored without a casting item or a status. The switch maps each
                // enum ordinal through a generated table.
                if (activity.castingItem != null && playStateStatus != null) {
                    switch (PlayStateSwitchMap.$SwitchMap$com$connectsdk$service$capability$MediaControl$PlayStateStatus[playStateStatus.ordinal()]) {
                        case 1:
                            LibraryMediaActivity.setPlayIcon(activity, true);
                            return;
                        case 2:
                            LibraryMediaActivity.setPlayIcon(activity, false);
                            return;
                        case 3:
                            // castStarted ensures resumeCasting runs only once per cast.
                            if (!activity.castStarted) {
                                activity.castStarted = true;
                                activity.resumeCasting();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            }
// ---- Kind 12 (ItemSelector) ----
            case 12: {
                ItemSelector selector = (ItemSelector) this.first;
                ItemChatCtaBinding binding = (ItemChatCtaBinding) this.second;
                // The resolved selection is published through the atomic pending holder.
                selector.pending.set(selector.resolve(binding, selector.mode, 0));
                return;
            }
// ---- Kind 19 (ValueConsumer) ----
            case 19:
                ((ValueConsumer) this.first).accept(this.second);
                return;
// ---- Kind 21 (StatusCallback connectivity receiver) ----
            case 21: {
                StatusCallback callback = (StatusCallback) this.first;
                Context context = (Context) this.second;
                IntentFilter intentFilter = new IntentFilter();
                // Every run registers a new receiver, and nothing here unregisters it.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new AppBroadcastReceiver(5, callback), intentFilter);
                return;
            }
// ---- default branch (ProgressUpdater / TokenHolder; kinds 29+) ----
            default: {
                ProgressUpdater owner = (ProgressUpdater) this.first;
                TokenHolder token = (TokenHolder) this.second;
                // The parameter names match the caller's captured values.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(token, "$token");
                ((ProgressListener) owner.listener).update(token, 3);
                return;
            }
// ---- Kind 22 (StatusCallback network-type update posted by the kind 21 receiver) ----
            case 22: {
                AppBroadcastReceiver receiver = (AppBroadcastReceiver) this.first;
                Context context = (Context) this.second;
                StatusCallback callback = (StatusCallback) receiver.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Map the active network to a connection type code; 0 when it cannot be read
                int networkType = 7;
                resolved: {
                    fallback: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                // A SecurityException (for example, a missing network-state
                                // permission) falls through to 0.
                                break fallback;
                            }
                            // No active network, or one not connected, gives 1.
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                        }
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // GPRS and EDGE map to 3, other 3G-era subtypes map to 4, and LTE maps
                            // to 5. IWLAN maps to 2, and NR maps to 9 only on API 29+. On older
                            // APIs NR leaves the switch and ends at 0.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    networkType = 0;
                }
                // On API 31+ a 5 is not reported directly but resolved through the permission
                // helper.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    callback.updateNetworkType(networkType);
                    return;
                } else {
                    NetworkPermissionHelper.applyConnectionType(context, callback);
                    return;
                }
            }
        }
    }
}
