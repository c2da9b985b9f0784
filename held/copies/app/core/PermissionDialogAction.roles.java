// Roles moved out of app/core/PermissionDialogAction.java (out of every build): kind 0, the audio-permission
// answer for ConnectionTypeActivity. Nothing constructs it (DirectMirrorController builds kind 1 only;
// ConnectionTypeActivity handles its own RECORD_AUDIO answer inline), and the members it calls
// (rationaleDialog, settingsDialog, awaitingPermissionResult, cancelLoading, getFallbackMode) exist nowhere.

            case 0:
                ConnectionTypeActivity connectionTypeActivity = (ConnectionTypeActivity) obj2;
                Boolean isGranted = (Boolean) obj;
                int i2 = ConnectionTypeActivity.DEFAULT_MODE;
                if (isGranted.booleanValue()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker4 = Analytics.instance;
                    tracker4.logEvent("Accept_Permission_Audio");
                    connectionTypeActivity.connectionMode = 3;
                    connectionTypeActivity.startDirectMirror();
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker5 = Analytics.instance;
                    tracker5.logEvent("Deny_Permission_Audio");
                    if (z) {
                        // Denied on a TV: the fallback mode is used and mirroring starts without a
                        // dialog.
                        connectionTypeActivity.connectionMode = connectionTypeActivity.getFallbackMode();
                        connectionTypeActivity.startDirectMirror();
                    } else {
                        final ConnectionTypeActivity context2 = connectionTypeActivity;
                        context2.getPermissionHelper().getClass();
                        if (NetworkChecker.canRequest(context2)) {
                            Dialog dialog7 = connectionTypeActivity.rationaleDialog;
                            if (dialog7 != null && dialog7.isShowing()) {
                                break;
                            } else {
                                if (connectionTypeActivity.rationaleDialog == null) {
                                    connectionTypeActivity.rationaleDialog = new MirrorGuideDialog(connectionTypeActivity, 1);
                                }
                                // Unlike the other dialogs, the handlers and dismiss listener are
                                // reattached on every show.
                                MirrorGuideDialog dialog8 = connectionTypeActivity.rationaleDialog;
                                if (dialog8 != null) {
                                    dialog8.primaryAction = new ClickAction(connectionTypeActivity, 2);
                                }
                                if (dialog8 != null) {
                                    dialog8.secondaryAction = new ClickAction(context2, 3);
                                }
                                if (dialog8 != null) {
                                    dialog8.setOnDismissListener(new DismissListener(context2, 0));
                                }
                                // The flag is cleared before the rationale dialog appears.
                                context2.awaitingPermissionResult = false;
                                if (context2.canShowDialog()) {
                                    Dialog dialog9 = connectionTypeActivity.rationaleDialog;
                                    if (dialog9 != null) {
                                        dialog9.show();
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            ((ActivityConnectionTypeBinding) connectionTypeActivity.getBinding()).loadingAdsLayout.setVisibility(8);
                            // Loading is hidden (8 is View.GONE) and cancelled, and the buttons
                            // are refreshed before the settings dialog appears.
                            connectionTypeActivity.cancelLoading();
                            connectionTypeActivity.updateButtons();
                            Dialog dialog10 = connectionTypeActivity.settingsDialog;
                            if (dialog10 != null && dialog10.isShowing()) {
                                break;
                            } else {
                                if (connectionTypeActivity.settingsDialog == null) {
                                    MirrorGuideDialog dialog11 = new MirrorGuideDialog(connectionTypeActivity, 2);
                                    connectionTypeActivity.settingsDialog = dialog11;
                                    dialog11.primaryAction = new ClickAction(connectionTypeActivity, 4);
                                    dialog11.secondaryAction = new ClickAction(context2, 5);
                                }
                                if (connectionTypeActivity.canShowDialog()) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics tracker6 = Analytics.instance;
                                    tracker6.logEvent("Show_Dlg_Setting_Permission_Audio");
                                    Dialog dialog12 = connectionTypeActivity.settingsDialog;
                                    if (dialog12 != null) {
                                        dialog12.show();
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
