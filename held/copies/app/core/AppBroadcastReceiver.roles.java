// Roles moved out of app/core/AppBroadcastReceiver.java (out of every build). Live code builds only kinds 3, 6, 7, 8, 9, 11 and 12
// (MediaCast/Preview/PreviewLandscape/PreviewMusic/VideoCast/Website cast-stop receivers, TimerListener tick); kinds 2 and 10 stay
// (app screens). Below: the library-internal cases (Play core install state / instant-app result receivers, media3
// AUDIO_BECOMING_NOISY and network-type receivers, cast MediaNotificationService, gms measurement AppMeasurementReceiver) and
// dead roles nothing constructs (RefreshTarget, ScreenOffDialog, StatusCallback connectivity), with their imports aq0/qe3/y29.
package app.core;

import com.google.android.gms.common.internal.Preconditions;

final class AppBroadcastReceiverRoles {
    // ---- constructors ----
    public AppBroadcastReceiver(IntegerSupplier intProxy, EventDispatcher dispatcher) {
        this(13, dispatcher);
    }

    public AppBroadcastReceiver(MeasurementService measurementService) {
        this(18, measurementService);
    }

    // ---- onReceive case 0 ----
            case 0: {
                ((RefreshTarget) this.target).refresh();
                return;
            }
    // ---- onReceive case 1 ----
            case 1: {
                ReceiverHolder receiver = (ReceiverHolder) this.target;
                if (!isInitialStickyBroadcast()) {
                    List list = receiver.getItems();
                    receiver.setResult(ResultFactory.create(context, intent, (SettingsConfig) receiver.config, receiver.settings, list));
                    return;
                }
                return;
            }
    // ---- onReceive case 4 ----
            case 4: {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenOffDialog) this.target).dismiss();
                }
                return;
            }
    // ---- onReceive case 5 ----
            case 5: {
                StatusCallback cb = (StatusCallback) this.target;
                ((Executor) cb.executor).execute(new TaskDispatcher4(22, this, context));
                return;
            }
    // ---- onReceive case 13 ----
            case 13: {
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((EventDispatcher) this.target).dispatch(new ActionEvent(4));
                }
                return;
            }
    // ---- onReceive case 14 ----
            case 14: {
                NetworkTask task = new NetworkTask(16, this, context);
                ((NetworkTypeMonitor) this.target).executor.execute(task);
                return;
            }
    // ---- onReceive case 15 ----
            case 15: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                registry.logger.log("List of extras in received intent:");
                for (String key : intent.getExtras().keySet()) {
                    registry.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                registry.logger.log("List of extras in received intent needed by fromUpdateIntent:");
                registry.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                registry.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                com.google.android.play.core.install.zza state = new com.google.android.play.core.install.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0), intent.getLongExtra("total.bytes.to.download", 0), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state);
                synchronized (registry) {
                    Iterator iterator = new HashSet(registry.listeners).iterator();
                    while (iterator.hasNext()) {
                        InstallListener listener = (InstallListener) iterator.next();
                        listener.onStateUpdate(state);
                    }
                    return;
                }
            }
    // ---- onReceive case 16 ----
            case 16: {
                ComponentName componentName = intent.getParcelableExtra("targetActivity");
                Preconditions.checkNotNull(componentName);
                Intent componentIntent = new Intent();
                componentIntent.setComponent(componentName);
                MediaNotificationService service = (MediaNotificationService) this.target;
                RecentsChecker checker = service.l0;
                Preconditions.checkMainThread("Must be called from the main thread.");
                PendingIntent pendingIntent;
                boolean hasActivity = false;
                try {
                    RecentsBinder binder = (RecentsBinder) checker.delegate;
                    Parcel data = binder.transact(binder.obtainData(), 12);
                    int readInt = y29.a;
                    hasActivity = data.readInt() != 0;
                    data.recycle();
                } catch (RemoteException e) {
                    RecentsChecker.logger.warn("Unable to call %s on %s.", "hasActivityInRecents", RecentsService.class.getSimpleName());
                }
                if (hasActivity) {
                    componentIntent.setFlags(603979776);
                    pendingIntent = PendingIntent.getActivity(context, 1, componentIntent, PendingFlags.BASE | 134217728);
                } else {
                    ArrayList<Intent> intents = new ArrayList<>();
                    int originalSize = intents.size();
                    try {
                        for (Intent parent = qe3.p(service, componentName); parent != null; parent = qe3.p(service, parent.getComponent())) {
                            intents.add(originalSize, parent);
                        }
                        intents.add(componentIntent);
                        int addIntentsFlags = PendingFlags.BASE | 134217728;
                        if (intents.isEmpty()) {
                            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                        }
                        Intent[] intentsArray = (Intent[]) intents.toArray(new Intent[0]);
                        intentsArray[0] = new Intent(intentsArray[0]).addFlags(268484608);
                        pendingIntent = PendingIntent.getActivities(service, 1, intentsArray, addIntentsFlags, null);
                    } catch (PackageManager.NameNotFoundException e2) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e2);
                    }
                }
                try {
                    Preconditions.checkNotNull(pendingIntent);
                    pendingIntent.send(context, 1, new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                } catch (PendingIntent.CanceledException e4) {
                    MediaNotificationService.n0.warn("Sending PendingIntent failed");
                    return;
                }
            }
    // ---- onReceive case 17 ----
            case 17: {
                if (!isInitialStickyBroadcast()) {
                    ReceiverHolder holder = (ReceiverHolder) this.target;
                    holder.applyResult(InstallResultFactory.create(context, intent, (InstallConfigV2) holder.config, holder.settings, holder.getTimeout()));
                    return;
                }
                return;
            }
    // ---- onReceive case default ----
            default: {
                MeasurementService measurement = (MeasurementService) this.target;
                if (intent == null) {
                    MeasurementService.requireInitialized(measurement.logger);
                    measurement.logger.errorLogger.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementService.requireInitialized(measurement.logger);
                    measurement.logger.errorLogger.log("App receiver called with null action");
                    return;
                }
                int hash = action.hashCode();
                if (hash == -1928239649) {
                    if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        FlagInitializer.init();
                        Flags flags = Flags.TRIGGERS_ENABLED;
                        boolean enabled = measurement.config.isEnabled(null, flags);
                        if (!enabled) {
                            return;
                        }
                        MeasurementService.requireInitialized(measurement.logger);
                        measurement.logger.infoLogger.log("App receiver notified triggers are available");
                        TaskQueue taskQueue = measurement.taskQueue;
                        MeasurementService.requireInitialized(taskQueue);
                        taskQueue.post(new ListenerCallback(15, measurement));
                        return;
                    }
                } else if (hash == 1279883384) {
                    if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        MeasurementService.requireInitialized(measurement.logger);
                        measurement.logger.infoLogger.log("[sgtm] App Receiver notified batches are available");
                        TaskQueue taskQueue2 = measurement.taskQueue;
                        MeasurementService.requireInitialized(taskQueue2);
                        ListenerCallback cb = new ListenerCallback(13, this);
                        taskQueue2.post(cb);
                        return;
                    }
                }
                MeasurementService.requireInitialized(measurement.logger);
                measurement.logger.errorLogger.log("App receiver called with unknown action");
                return;
            }
}
