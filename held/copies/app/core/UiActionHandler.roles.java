// Roles moved out of app/core/UiActionHandler.java (out of every build): apply kinds 5 (device/connection listener
// cleanup), 6 (ActivityHelper PendingAction), 8 (CodeInputDialog digit), 9 (InputDialogBinding submit), 13 (OnboardScanFragment
// route), 20 (MediaListAdapter click). (The default VideoCastActivity branch went back: CastHelper builds kind 27.) Nothing constructs UiActionHandler with these
// kinds, and their classes (DeviceCallback, PendingAction, RunnableAction, CodeInputDialog, CodeInputBinding, InputDialogBinding,
// OnboardScanFragment, OnboardAction, MediaListAdapter, MediaListViewHolder, VideoCastCallback, VideoCastRunnable) exist nowhere.
package app.core;

final class UiActionHandlerRoles {
    // ---- apply kind 5 ----
            case 5: {
                final ErrorHolder primaryHolder = (ErrorHolder) primary;
                final ErrorHolder secondaryHolder = (ErrorHolder) secondary;
                Throwable it = (Throwable) t;
                // Each listener is removed only if its holder has one, so a null on either side is
                // skipped.
                DeviceCallback deviceCallback = (DeviceCallback) primaryHolder.value;
                if (deviceCallback != null) {
                    DeviceRegistry4.listeners.remove(deviceCallback);
                }
                Callback2 connectionCallback = (Callback2) secondaryHolder.value;
                if (connectionCallback != null) {
                    ConnectionCache.listeners.remove(connectionCallback);
                }
                return unit;
            }
    // ---- apply kind 6 ----
            case 6: {
                final PendingAction action = (PendingAction) primary;
                final ActivityHelper activityHelper = (ActivityHelper) secondary;
                final boolean result = (Boolean) t;
                // A false result or a null action does nothing. Otherwise the action is posted
                // with runOnUiThread, so it runs on the main thread whichever thread delivered the
                // result.
                if (result && action != null) {
                    activityHelper.activity.runOnUiThread(new RunnableAction(26, activityHelper, action));
                }
                return unit;
            }
    // ---- apply kind 13 ----
            case 13: {
                final boolean localWifiConnected2 = (Boolean) t;
                final OnboardScanFragment scanFragment = (OnboardScanFragment) primary;
                final OnboardActivity onboardActivity2 = (OnboardActivity) secondary;
                // The handled flag means only the first delivered result picks the route.
                if (!scanFragment.handled) {
                    scanFragment.handled = true;
                    // When connected, premium users leave onboarding and a connected device leads
                    // to SelectTV. Otherwise a loaded ad is shown before opening main. When not
                    // connected, the flow goes to TurnOnWifi.
                    if (localWifiConnected2) {
                        OnboardActivity onboardActivity3 = scanFragment.onboardActivity;
                        // If onboardActivity is null nothing happens. handled stays true, so later
                        // results are ignored too.
                        if (onboardActivity3 != null) {
                            if (onboardActivity3.isPremiumUser()) {
                                OnboardActivity onboardActivity4 = scanFragment.onboardActivity;
                                if (onboardActivity4 != null) {
                                    onboardActivity4.closeOnboarding();
                                }
                            } else if (onboardActivity3.isAnyDeviceConnected()) {
                                onboardActivity3.showFragment(scanFragment, onboardActivity3.getConnectFragment(), "SelectTV");
                            } else {
                                OnboardActivity onboardActivity5 = scanFragment.onboardActivity;
                                if (onboardActivity5 == null) {
                                    onboardActivity5 = (OnboardActivity) scanFragment.L();
                                }
                                // Premium status is checked again before showing the ad. Without a
                                // loaded ad the main screen opens directly.
                                if (!onboardActivity5.isPremiumUser() && onboardActivity5.isAdLoaded()) {
                                    onboardActivity5.getAdManager().show(new OnboardAction(onboardActivity5, 1));
                                } else {
                                    onboardActivity5.openMainScreen();
                                }
                            }
                        }
                    } else {
                        onboardActivity2.showFragment(scanFragment, onboardActivity2.getWifiFragment(), "TurnOnWifi");
                    }
                }
                return unit;
            }
    // ---- apply kind default (restored to UiActionHandler.java: kind 27 is built by CastHelper.transcodeAndCast; kept here for reference) ----
            default: {
                // Any kind without its own case arrives here, so its arguments must fit the video
                // cast types.
                final VideoCastActivity videoCastActivity = (VideoCastActivity) primary;
                final VideoItem videoItem = (VideoItem) secondary;
                final boolean isConnected = (Boolean) t;
                if (isConnected) {
                    if (videoCastActivity.isMirrorMode()) {
                        CastUiHelper castUiHelper2 = videoCastActivity.getCastUiHelper();
                        final VideoCastCallback videoCastCallback = new VideoCastCallback(videoCastActivity, 8);
                        castUiHelper2.getClass();
                        CastUiHelper.startMirrorCoroutine(videoCastActivity, videoCastCallback);
                    } else {
                        videoCastActivity.runOnUiThread(new VideoCastRunnable(videoCastActivity, 4));
                    }
                } else {
                    String path2 = videoItem.path;
                    String title = videoItem.title;
                    // A missing title falls back to "Video".
                    if (title == null) {
                        title = "Video";
                    }
                    CastHelper.castVideo(videoCastActivity, path2, title, false);
                }
                return unit;
            }
    // ---- apply kind 8 ----
            case 8: {
                final CodeInputDialog codeInputDialog = (CodeInputDialog) primary;
                final AppCompatTextView textView = (AppCompatTextView) secondary;
                final View view3 = (View) t;
                Intrinsics.checkNotNullParameter(view3, "it");
                ArrayList arrayList = codeInputDialog.enteredDigits;
                // At most four digits are taken; later taps are ignored. The next slot is size+1,
                // e.g. with two digits entered the tap fills thirdDigit.
                if (arrayList.size() != 4) {
                    CodeInputBinding codeBinding = (CodeInputBinding) (ViewDataBinding) codeInputDialog.binding;
                    if (codeBinding != null) {
                        int size = arrayList.size();
                        if (size == 0) {
                            codeBinding.firstDigit.setText(textView.getText().toString());
                        } else if (size == 1) {
                            codeBinding.secondDigit.setText(textView.getText().toString());
                        } else if (size == 2) {
                            codeBinding.thirdDigit.setText(textView.getText().toString());
                        } else if (size == 3) {
                            codeBinding.fourthDigit.setText(textView.getText().toString());
                        }
                    }
                    // The digit is recorded even when the binding is null, so the count still
                    // advances.
                    arrayList.add(textView.getText().toString());
                }
                return unit;
            }
    // ---- apply kind 9 ----
            case 9: {
                final InputDialogBinding inputBinding = (InputDialogBinding) primary;
                final LoadingDialog loadingDialog = (LoadingDialog) secondary;
                final View view4 = (View) t;
                Intrinsics.checkNotNullParameter(view4, "it");
                String str3 = String.valueOf(inputBinding.input.getText());
                // Empty or blank input keeps the dialog open. Otherwise the untrimmed text is
                // submitted and the dialog is dismissed.
                if (str3.length() != 0 && !StringsKt.isBlank(str3)) {
                    Applier onSubmit = loadingDialog.onSubmit;
                    if (onSubmit != null) {
                        onSubmit.apply(str3);
                    }
                    loadingDialog.dismiss();
                }
                return unit;
            }
    // ---- apply kind 20 ----
            case 20: {
                final MediaListAdapter mediaListAdapter = (MediaListAdapter) primary;
                final MediaListViewHolder mediaListViewHolder = (MediaListViewHolder) secondary;
                final View view7 = (View) t;
                Intrinsics.checkNotNullParameter(view7, "it");
                MediaCastCallback clickAction = mediaListAdapter.clickAction;
                if (clickAction != null) {
                    RecyclerView recyclerView = mediaListViewHolder.r;
                    // The position comes from K() on the holder's RecyclerView, or -1 when r is
                    // null.
                    clickAction.accept(recyclerView != null ? recyclerView.K(mediaListViewHolder) : -1);
                }
                return unit;
            }
}
