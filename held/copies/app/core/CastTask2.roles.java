// Roles moved out of app/core/CastTask2.java (out of every build): switch cases nothing constructs (CastTask2 is built only
// with kinds 2, 5, 8, 9, 10 and 11) whose classes exist nowhere: 1 (MirrorOptions/PendingStep), 4 (RealRemoteFragment),
// 6 (Reporter/RegexFinder/DeviceReport/ErrorMetadata), 7 (WorkHandle/PurchaseState), 12 (LaunchAttempt). Pieces in file order;
// case 5 (ActionQueue, built only by PaywallPinCoroutine outside the start path) was moved later and is appended last.
// ---- case 1 (MirrorOptions / PendingStep) ----
            case 1: {
                MirrorOptions options = (MirrorOptions) payload;
                BaseCastActivity activity = (BaseCastActivity) target;
                PendingStep step = (PendingStep) extra;
                if (!options.done) {
                    options.done = true;
                    if (activity.isActivityAlive()) {
                        step.execute();
                    }
                }

                return Unit.INSTANCE;
            }
// ---- case 4 (RealRemoteFragment connect) ----
            case 4: {
                ConnectableDevice device = (ConnectableDevice) this.payload;
                RealRemoteFragment fragment = (RealRemoteFragment) this.extra;
                BaseCastActivity activity = (BaseCastActivity) this.target;
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.isActivityAlive()) {
                    ScreenCastApplication application = mainActivity.castApplication;
                    if (application != null) {
                        application.connectedDevice = device;
                    }

                    if (application != null) {
                        ConnectableDevice connected = application.connectedDevice;
                        if (connected != null) {
                            connected.addListener(activity);
                        }
                    }

                    application = mainActivity.castApplication;
                    if (application != null) {
                        application.lastDeviceId = device.getIpAddress();
                    }

                    if (application != null) {
                        application.sessionStartTime = SystemClock.elapsedRealtime() + 20000L;
                    }

                    String serviceId = device.getServiceId();
                    // webOS devices pair with a PIN code.
                    if (serviceId != null && StringsKt.contains(serviceId, "webOS", false)) {
                        device.setPairingType(DeviceService.PairingType.PIN_CODE);
                    }

                    device.connect();
                    fragment.trackConnection(activity, device, 0L);
                }

                return Unit.INSTANCE;
            }
// ---- cases 6 (Reporter port report), 7 (WorkHandle / PurchaseState check) ----
            case 6: {
                Reporter reporter = (Reporter) this.target;
                AtomicBoolean portOpen = (AtomicBoolean) this.payload;
                String address = (String) this.extra;
                RegexFinder finder = DeviceReport.finder;
                ErrorMetadata metadata = DeviceRegistry4.getLatestDevice(address);
                boolean isOpen = portOpen.get();
                String reason;
                if (metadata == null) {
                    if (isOpen) {
                        reason = "none_port_open";
                    } else {
                        reason = "none";
                    }
                } else if (metadata.features == 0L) {
                    reason = "features_unknown";
                } else {
                    reason = "not_tier_a";
                }

                reporter.invoke(null, reason);
                return Unit.INSTANCE;
            }
            case 7: {
                WorkHandle job = (WorkHandle) this.target;
                PurchaseState state = (PurchaseState) this.payload;
                MirrorSession2 session = (MirrorSession2) this.extra;
                if ((job == null || job.isActive()) && AirPlayVideoStreamer.activeSession == state) {
                    SessionManager manager = SessionManager.INSTANCE;
                    if (SessionManager.currentSession == session) {
                        result = true;
                    }
                }

                return result;
            }
// ---- case 12 (LaunchAttempt error toast) ----
            case 12: {
                LaunchAttempt attempt = (LaunchAttempt) this.target;
                String deviceIp = (String) this.payload;
                MainActivity activity = (MainActivity) this.extra;
                if (SamsungTvManager.activeAttempt == attempt && Intrinsics.areEqual(SamsungTvManager.deviceIp, deviceIp) && activity.isActivityAlive()) {
                    activity.runPlayerTask(activity.getString(R.string.error_message_launch_app_ss));
                }

                return Unit.INSTANCE;
            }
// ---- case 5 (ActionQueue / SessionTask post; built only by PaywallPinCoroutine, outside the start path) ----
            case 5: {
                ActionQueue queue = (ActionQueue) target;
                MirrorSession2 session = (MirrorSession2) payload;
                Function0 action = (Function0) extra;
                queue.post(new SessionTask(session, action, 1));
                return Unit.INSTANCE;
            }
