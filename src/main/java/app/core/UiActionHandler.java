/*
 * A single Applier carries an integer kind and two captured objects, and when applied it performs
 * one of many small UI or billing reactions chosen by that kind. Kind 0 treats the input as the
 * clicked confirm view of the add-IPTV dialog and checks the entered URL and name. Every other
 * kind goes through a switch that casts primary, secondary and the input to the types its branch
 * expects. The branches cover onboarding navigation on Wi-Fi state, purchase results, RecyclerView
 * clicks forwarded by adapter position, cast start-up and ad creative clicks. Each path returns
 * Unit.INSTANCE.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ads.nativead.view.EcoMediaView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.databinding.DialogAddIptvBinding;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class UiActionHandler implements Applier {

    /**
     * Selects the behaviour. 0 routes to the add-IPTV confirm handler, listed values pick a switch
     * branch, and any other value falls to the video-cast default.
     */
    public final int kind;
    /**
     * Captured context whose runtime type depends on kind, e.g. the dialog binding for kind 0 or a
     * LibraryAdapter for kinds 10, 11 and 17. It is cast without checks, so a wrong pairing throws
     * ClassCastException when applied.
     */
    public final Object primary;
    public final Object secondary;

    public UiActionHandler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object apply(Object input) {
        // Kind 0 is handled only here. The switch in the Object overload has no case 0, so without
        // this check kind 0 would reach the default branch and fail its VideoCastActivity cast.
        if (kind == 0) {
            return this.invoke((View) input);
        }
        return this.invoke(input);
    }

    // Confirm button of the add-IPTV dialog
    private Object invoke(View it) {
        // Checks the dialog fields. It either shows an error and keeps the dialog open, or passes
        // the trimmed URL and name to the confirm action and dismisses.
        DialogAddIptvBinding binding = (DialogAddIptvBinding) primary;
        final AddIptvDialog dialog = (AddIptvDialog) secondary;
        final BaseCastActivity baseCastActivity = (BaseCastActivity) dialog.getContext();
        String url;
        String name;
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(it, "it");
        String urlText = String.valueOf(binding.urlInput.getText());
        String nameText = String.valueOf(binding.nameInput.getText());
        // A blank or empty URL skips everything below and ends with the cant_empty error, leaving
        // the dialog open.
        if (!StringsKt.isBlank(urlText) && urlText.length() != 0) {
            String trim = StringsKt.trim(urlText).toString();
            boolean isUrl = StringsKt.contains(trim, "://", false) || StringsKt.startsWith(trim, "http", true) || StringsKt.startsWith(trim, "www", true);
            if (isUrl) {
                String absolutePath = baseCastActivity.getFilesDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // Only an INVALID status rejects the input. The check receives the untrimmed text
                // and the app files directory, and the dialog stays open for correction.
                if (AtomicHelper2.checkUrl(urlText, absolutePath).equals(UrlStatus.INVALID)) {
                    dialog.showError(R.string.iptv_invalid_url);
                    return unit;
                }
            }
            // A non-blank name is kept as typed here and trimmed only when passed on.
            if (!StringsKt.isBlank(nameText) && nameText.length() != 0) {
                name = nameText;
            } else {
                // With no usable name, the name comes from a URL. The pending URL replaces the
                // typed text only when one exists and the trimmed typed text equals the pending
                // name; otherwise the typed text is used as entered.
                String pendingUrl = dialog.getPendingUrl();
                if (pendingUrl != null) {
                    url = StringsKt.trim(urlText).toString().equals(dialog.getPendingName()) ? pendingUrl : null;
                    if (url == null) {
                        url = urlText;
                    }
                } else {
                    url = urlText;
                }
                FileUtils fileUtils = baseCastActivity.getFileUtils();
                fileUtils.getClass();
                // The derived name is the file name without extension of whichever URL was chosen
                // above.
                name = fileUtils.getFileNameWithoutExtension(url);
            }
            // The action receives the trimmed typed URL, not the pending URL used for naming. If
            // no action is set, the dialog is still dismissed.
            Function2 confirmAction = dialog.getConfirmAction();
            if (confirmAction != null) {
                confirmAction.invoke(StringsKt.trim(urlText).toString(), StringsKt.trim(name).toString());
            }
            dialog.dismiss();
            return unit;
        }
        dialog.showError(R.string.cant_empty);
        return unit;
    }

    private Object invoke(Object t) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 7: {
                final MediaInfo mediaState = (MediaInfo) primary;
                final EcoMediaView mediaView = (EcoMediaView) secondary;
                ((Boolean) t).getClass();
                if (mediaState.isAutoPlay()) {
                    AppCompatImageView imageView = mediaView.thumbnailView;
                    if (imageView != null) {
                        ViewUtils.updateVisibility(imageView);
                    }
                    ExoPlayer player = mediaView.mediaAdController;
                    if (player != null) {
                        player.play();
                    }
                }
                return unit;
            }
            case 12: {
                final boolean localWifiConnected = (Boolean) t;
                final OnboardHiThereFragment introFragment = (OnboardHiThereFragment) primary;
                final OnboardActivity onboardActivity = (OnboardActivity) secondary;
                // The started flag makes this transition run at most once per fragment, even if
                // the Wi-Fi result arrives again.
                if (!introFragment.getStarted()) {
                    introFragment.setStarted(true);
                    // Connected Wi-Fi goes straight to the scanning screen, otherwise to the
                    // turn-on-Wi-Fi screen. Both paths then show the slider dots and move the
                    // indicator to 1.
                    if (localWifiConnected) {
                        onboardActivity.showFragment(introFragment, onboardActivity.getScanFragment(), "Scanning");
                    } else {
                        onboardActivity.showFragment(introFragment, onboardActivity.getWifiFragment(), "TurnOnWifi");
                    }
                    ((OnboardBinding) onboardActivity.getBinding()).sliderDots.setVisibility(View.VISIBLE);
                    onboardActivity.updateDotIndicator(1);
                }
                return unit;
            }
            case 14: {
                final boolean localWifiConnected3 = (Boolean) t;
                final OnboardWifiFragment wifiFragment = (OnboardWifiFragment) primary;
                final OnboardActivity onboardActivity6 = (OnboardActivity) secondary;
                if (localWifiConnected3) {
                    // Navigation needs a ready view, no check already in progress and a non-null
                    // activity from the fragment itself. Setting the in-progress flag before
                    // showing the scan fragment stops a later true result from navigating twice.
                    if (wifiFragment.isViewReady() && !wifiFragment.getWifiCheckInProgress()) {
                        OnboardActivity onboardActivity7 = wifiFragment.getOnboardActivity();
                        if (onboardActivity7 != null) {
                            wifiFragment.setWifiCheckInProgress(true);
                            onboardActivity7.showFragment(wifiFragment, onboardActivity7.getScanFragment(), "Scanning");
                        }
                    }
                } else {
                    // When not connected, the Wi-Fi re-check is scheduled after 7000 ms, i.e. 7 s.
                    WifiCheckTask recheck = new WifiCheckTask(wifiFragment, 0);
                    // The retry runs a WifiCheckTask for this fragment through the captured
                    // activity's delay helper. The lambda returns Unit as that helper expects.
                    onboardActivity6.runDelayed(7000L, () -> {
                        recheck.run();
                        return unit;
                    });
                }
                return unit;
            }
            case 15: {
                final List list = (List) t;
                final PurchaseManager purchaseManager = (PurchaseManager) primary;
                final CoroutineCallback callback = (CoroutineCallback) secondary;
                // A null result leaves the stored in-app purchases unchanged; a non-null list
                // replaces them.
                if (list != null) {
                    purchaseManager.inappPurchases = list;
                }
                // Only the first purchase is reported, and CollectionsKt.first throws on an empty
                // list, so a non-null result must hold at least one purchase. The callback gets
                // true, that purchase's first product id and the purchase, or false, null and
                // null.
                Purchase purchaseResult = list != null ? (Purchase) CollectionsKt.first(list) : null;
                callback.onResult(purchaseResult != null, purchaseResult != null ? (String) CollectionsKt.first(purchaseResult.getProducts()) : null, purchaseResult);
                return unit;
            }
            case 16: {
                final List purchases = (List) t;
                final PurchaseManager purchaseManager2 = (PurchaseManager) primary;
                final Function2 resultCallback = (Function2) secondary;
                // Same storing rule as the in-app branch, applied to the subscription list.
                if (purchases != null) {
                    purchaseManager2.subsPurchases = purchases;
                }
                Purchase purchaseResult2 = purchases != null ? (Purchase) CollectionsKt.first(purchases) : null;
                // Without a subscription, the branch falls back to an "inapp" query whose
                // CallbackAction carries the same result callback, so the in-app outcome is
                // reported through it.
                if (purchaseResult2 != null) {
                    resultCallback.invoke(Boolean.TRUE, purchaseResult2);
                } else {
                    purchaseManager2.queryPurchasesAsync("inapp", new CallbackAction(purchaseManager2, resultCallback, purchases, 2));
                }
                return unit;
            }
            case 19: {
                final MusicQueueAdapter musicQueueAdapter = (MusicQueueAdapter) primary;
                MusicItemViewHolder musicItemViewHolder = (MusicItemViewHolder) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // The adapter's listener field is cast to the music-library handler, and clicks
                // are dropped while it is null. The holder's current binding-adapter position is
                // passed, not one captured at bind time.
                MusicLibraryClickHandler clickHandler = (MusicLibraryClickHandler) musicQueueAdapter.listener;
                if (clickHandler != null) {
                    clickHandler.onItemClick(musicItemViewHolder.getBindingAdapterPosition());
                }
                return unit;
            }
            case 21: {
                final MediaCastActivity mediaCastActivity = (MediaCastActivity) primary;
                final String name = (String) secondary;
                final String value = (String) t;
                // The string input and captured name go to a TaskRunner. runOnUiThread runs it at
                // once if already on the UI thread, otherwise it posts it there.
                mediaCastActivity.runOnUiThread(new TaskRunner(value, mediaCastActivity, name, 10));
                return unit;
            }
            case 22: {
                final MediaCastActivity mediaCastActivity2 = (MediaCastActivity) primary;
                final MediaItem2 mediaItem = (MediaItem2) secondary;
                final boolean connected = (Boolean) t;
                // Three outcomes follow. Connected to a Roku device starts the mirror coroutine
                // with a MediaCastCallback, and connected to any other device runs a
                // MediaCastRunnable on the UI thread. Not connected starts cast playback of the
                // item path, titled with its file name.
                if (connected) {
                    if (mediaCastActivity2.isRokuDevice()) {
                        ActivityHelper castUiHelper = mediaCastActivity2.getPlaybackHelper();
                        final MediaCastCallback mediaCastCallback = new MediaCastCallback(mediaCastActivity2, 8);
                        // The getClass call only forces a non-null helper; the coroutine itself is
                        // started through CastUiHelper's static method with the activity.
                        castUiHelper.getClass();
                        CastUiHelper.startMirrorCoroutine(mediaCastActivity2, mediaCastCallback);
                    } else {
                        mediaCastActivity2.runOnUiThread(new MediaCastRunnable(mediaCastActivity2, 4));
                    }
                } else {
                    String path = mediaItem.path;
                    FileUtils fileUtils = mediaCastActivity2.getFileUtils();
                    fileUtils.getClass();
                    CastUtilsKt.startCastPlayback(mediaCastActivity2, path, fileUtils.getFileName(mediaItem.path), false);
                }
                return unit;
            }
            case 23: {
                final FastMirrorFragment fastMirrorFragment = (FastMirrorFragment) primary;
                MainActivity mainActivity = (MainActivity) secondary;
                Boolean deviceConnected = (Boolean) t;
                // Exceptions from updating the device views are recorded to Crashlytics and
                // swallowed, so the callback returns normally. Unboxing happens inside the try, so
                // a null input is recorded too.
                try {
                    if (deviceConnected) {
                        fastMirrorFragment.showConnectedDevice(mainActivity);
                    } else {
                        fastMirrorFragment.showDisconnectedDevice(mainActivity);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return unit;
            }
            case 24: {
                final MusicQueueAdapter musicQueueAdapter2 = (MusicQueueAdapter) primary;
                CastItemViewHolder castItemViewHolder = (CastItemViewHolder) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Same dispatch as kind 19, but the listener is cast to a cast-click handler and
                // the holder is a CastItemViewHolder.
                MusicCastClickHandler2 castClickHandler = (MusicCastClickHandler2) musicQueueAdapter2.listener;
                if (castClickHandler != null) {
                    castClickHandler.apply(castItemViewHolder.getBindingAdapterPosition());
                }
                return unit;
            }
            case 25: {
                ((RemoteAppController) primary).launchAppFromList((String) secondary, (List) t);
                return unit;
            }
            case 26: {
                final RouterViewHolder routerViewHolder = (RouterViewHolder) primary;
                final RouterListAdapter routerAdapter = (RouterListAdapter) secondary;
                List items = routerAdapter.items;
                Intrinsics.checkNotNullParameter((View) t, "it");
                int position = routerViewHolder.getBindingAdapterPosition();
                // The click counts only for a position inside the current list whose resolved
                // router state equals 2342 exactly. NO_POSITION (-1) or a stale index past the end
                // is ignored, and the position is read again for the listener call.
                if (position != -1 && position < items.size() && routerAdapter.resolveRouterState((ItemRouter) items.get(position)) == 2342) {
                    ScanClickHandler clickListener = routerAdapter.itemClickListener;
                    if (clickListener != null) {
                        clickListener.apply(routerViewHolder.getBindingAdapterPosition());
                    }
                }
                return unit;
            }
            case 1: {
                String str = (String) primary;
                final OnboardingHost onboardingHost = (OnboardingHost) secondary;
                Intent intent = (Intent) t;
                // A null captured value falls back to the host activity's local class name, or to
                // an empty string with no activity, so the extra is never null.
                if (str == null) {
                    Activity activity = onboardingHost.getActivity();
                    String className = activity != null ? activity.getLocalClassName() : null;
                    str = className == null ? "" : className;
                }
                // Both extras are written into the input Intent in place; nothing is returned but
                // Unit.
                intent.putExtra("PREFS_IAP_PURCHASED", str);
                intent.putExtra("PREFS_IAP_SHOW_FROM", "inapp");
                return unit;
            }
            case 17: {
                final LibraryAdapter libraryAdapter = (LibraryAdapter) primary;
                final IptvChannelViewHolder channelViewHolder = (IptvChannelViewHolder) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Kind 17 reads its click handler from the adapter's loadJob field. Kind 18 reads
                // host instead, and kinds 10 and 11 also use loadJob with other handler casts.
                ChannelAction channelClickHandler = (ChannelAction) libraryAdapter.loadJob;
                if (channelClickHandler != null) {
                    channelClickHandler.onItemClick(channelViewHolder.getBindingAdapterPosition());
                }
                return unit;
            }
            case 18: {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) primary;
                final LibraryAdapter libraryAdapter2 = (LibraryAdapter) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Negative positions such as NO_POSITION are skipped before forwarding, and the
                // position is read again for the call.
                if (itemViewHolder.getBindingAdapterPosition() >= 0) {
                    LibraryMediaClickHandler mediaClickHandler = (LibraryMediaClickHandler) libraryAdapter2.host;
                    if (mediaClickHandler != null) {
                        mediaClickHandler.onItemClick(itemViewHolder.getBindingAdapterPosition());
                    }
                }
                return unit;
            }
            case 2: {
                final CtaHolder ctaHolder = (CtaHolder) primary;
                final AnimationState animationState = (AnimationState) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Forwards the state's CTA link to the holder's callback whatever its value,
                // unlike kind 3, which skips a null image URL.
                ctaHolder.onCtaClick.apply(animationState.ctaLink);
                return unit;
            }
            case 3: {
                final AnimationState animationState2 = (AnimationState) primary;
                final ImageViewHolder imageViewHolder = (ImageViewHolder) secondary;
                final View view = (View) t;
                Intrinsics.checkNotNullParameter(view, "it");
                String imageLink = animationState2.imageUrl;
                if (imageLink != null) {
                    imageViewHolder.onImageClick.apply(imageLink);
                }
                return unit;
            }
            case 4: {
                final VideoHolder videoHolder = (VideoHolder) primary;
                final String dataUri = (String) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Passes the captured data URI string unchanged to the holder's video callback.
                videoHolder.onVideoClick.apply(dataUri);
                return unit;
            }
            case 10: {
                final LibraryAdapter libraryAdapter3 = (LibraryAdapter) primary;
                final FolderViewHolder folderViewHolder = (FolderViewHolder) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Same loadJob dispatch as kind 17, cast to the library-media handler for folder
                // rows.
                LibraryMediaClickHandler mediaClickHandler2 = (LibraryMediaClickHandler) libraryAdapter3.loadJob;
                if (mediaClickHandler2 != null) {
                    mediaClickHandler2.onItemClick(folderViewHolder.getBindingAdapterPosition());
                }
                return unit;
            }
            case 11: {
                final LibraryAdapter libraryAdapter4 = (LibraryAdapter) primary;
                final MusicFolderViewHolder musicFolderViewHolder = (MusicFolderViewHolder) secondary;
                Intrinsics.checkNotNullParameter((View) t, "it");
                // Music folder rows use the music-library handler read from loadJob.
                MusicLibraryClickHandler musicClickHandler = (MusicLibraryClickHandler) libraryAdapter4.loadJob;
                if (musicClickHandler != null) {
                    musicClickHandler.onItemClick(musicFolderViewHolder.getBindingAdapterPosition());
                }
                return unit;
            }
            // Every kind not matched above is treated as a video-cast result. It makes the same
            // three-way choice as kind 22, using the video-cast helpers and castVideo.
            default: {
                final VideoCastActivity videoCastActivity = (VideoCastActivity) primary;
                final VideoItem videoItem = (VideoItem) secondary;
                final boolean isConnected = (Boolean) t;
                if (isConnected) {
                    if (videoCastActivity.isRokuDevice()) {
                        ActivityHelper castUiHelper2 = videoCastActivity.getPlaybackHelper();
                        final VideoCastCallbacks videoCastCallback = new VideoCastCallbacks(videoCastActivity, 8);
                        castUiHelper2.getClass();
                        CastUiHelper.startMirrorCoroutine(videoCastActivity, videoCastCallback);
                    } else {
                        videoCastActivity.runOnUiThread(new VideoCastUiAction(videoCastActivity, 4));
                    }
                } else {
                    String path2 = videoItem.path;
                    String title = videoItem.title;
                    // A missing title is sent as "Video"; the path is passed unchanged, with false
                    // as the last argument.
                    if (title == null) {
                        title = "Video";
                    }
                    CastHelper.castVideo(videoCastActivity, path2, title, false);
                }
                return unit;
            }
            // Kinds 5, 6, 8, 9, 13 and 20 moved to held/copies/app/core/UiActionHandler.roles.java: nothing constructs them
        }
    }
}
