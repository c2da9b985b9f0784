/*
 * One Applier for many LibraryMediaActivity callbacks; the index fixed at construction chooses
 * which branch apply runs. The branches cover folder-header taps, folder selection, media item
 * taps, ad display steps, two permission results, folder list updates, automatic tab choice,
 * mini-player taps and the stop button. Each branch works directly on the activity's fields and
 * view binding, and apply always returns Unit.INSTANCE. The value must have the type its case
 * casts to: a View for 0, 1, 2, 9 and default, an Integer for 3, 4 and 5, a Boolean for 6, 8 and
 * 10, and a List of FolderItem for 7. Any other type throws ClassCastException.
 */
package app.core;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.connectsdk.service.command.ServiceSubscription;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class LibraryMediaClickHandler implements Applier {
    /**
     * Chooses the branch in apply and never changes after construction.
     */
    public final int index;
    public final LibraryMediaActivity activity;

    public LibraryMediaClickHandler(LibraryMediaActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // A row of the folder or media list was tapped at this adapter position.
    public final void onItemClick(int position) {
        // The Integer position is passed straight to apply as its value, so the branch chosen by
        // index decides what the tap does.
        apply(position);
    }

    @Override
    public final Object apply(Object value) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter((View) value, "it");
                // The shared Analytics instance is created on first use, so the logEvent call
                // below always has a target.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics = Analytics.instance;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("LibraryScr_Folder_Clicked");
                // A missing adapter counts as zero items. An empty or unattached list shows the
                // no_photo_found message instead of toggling the folder layout.
                RecyclerView.Adapter adapter = ((LibraryMediaBinding) this.activity.getBinding()).mediaList.getAdapter();
                if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                    // The folder layout is toggled with a new AdsRefreshAction built with code 27.
                    CommonUtils2.toggleFolderLayout(this.activity, new AdsRefreshAction(27));
                    break;
                } else {
                    this.activity.runPlayerTask(this.activity.getString(R.string.no_photo_found));
                    break;
                }
            case 1:
                Intrinsics.checkNotNullParameter((View) value, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics2 = Analytics.instance;
                Intrinsics.checkNotNull(analytics2);
                analytics2.logEvent("LibraryScr_Folder_Clicked");
                RecyclerView.Adapter adapter2 = ((LibraryMediaBinding) this.activity.getBinding()).mediaList.getAdapter();
                if ((adapter2 != null ? adapter2.getItemCount() : 0) > 0) {
                    CommonUtils2.toggleFolderLayout(this.activity, new AdsRefreshAction(27));
                    break;
                } else {
                    this.activity.runPlayerTask(this.activity.getString(R.string.no_photo_found));
                    break;
                }
            // Same as cases 0 and 1, but no analytics event is logged.
            case 2:
                Intrinsics.checkNotNullParameter((View) value, "it");
                RecyclerView.Adapter adapter3 = ((LibraryMediaBinding) this.activity.getBinding()).mediaList.getAdapter();
                if ((adapter3 != null ? adapter3.getItemCount() : 0) > 0) {
                    CommonUtils2.toggleFolderLayout(this.activity, new AdsRefreshAction(27));
                    break;
                } else {
                    this.activity.runPlayerTask(this.activity.getString(R.string.no_photo_found));
                    break;
                }
            case 3:
                // The value is a folder position; it is passed to a UiActionTask together with
                // code 2 and the activity.
                CommonUtils2.toggleFolderLayout(this.activity, new UiActionTask(((Integer) value).intValue(), 2, this.activity));
                break;
            case 4:
                LibraryMediaActivity libraryMediaActivity = this.activity;
                int intValue = ((Integer) value).intValue();
                int i3 = LibraryMediaActivity.DEFAULT_POSITION;
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.instance;
                Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("LibraryScr_Item_Clicked");
                // Snapshot copy of the media list. It is the list stored as currentList and passed
                // to castToDevice or the selection sheet, so later changes to the activity's list
                // do not change it.
                ArrayList list = new ArrayList<>(libraryMediaActivity.getMediaList());
                // When ads can be shown: prepareMediaItem runs if the app allows ads or is already
                // casting. Otherwise the IAP plan or the limit setting decides between
                // castToDevice and the paywall. When ads cannot be shown, the item is prepared
                // only while casting is enabled and active; in every other case the selection
                // sheet opens.
                if (libraryMediaActivity.canShowAds()) {
                    ScreenCastApplication screenCastApplication = libraryMediaActivity.castApplication;
                    if (screenCastApplication != null && screenCastApplication.isAdAllowed()) {
                        libraryMediaActivity.prepareMediaItem(intValue);
                        break;
                    } else {
                        ScreenCastApplication screenCastApplication2 = libraryMediaActivity.castApplication;
                        if (!(screenCastApplication2 == null || !screenCastApplication2.isCasting)) {
                            libraryMediaActivity.prepareMediaItem(intValue);
                            break;
                        } else if (libraryMediaActivity.isIapPlanEnabled()) {
                            // With the IAP plan, the selection is recorded only when quota
                            // remains; with no quota the paywall opens and the activity's fields
                            // stay as they were.
                            if (AppSettings.hasRemainingQuota()) {
                                libraryMediaActivity.savedPosition = null;
                                libraryMediaActivity.mediaList = null;
                                libraryMediaActivity.selectedIndex = intValue;
                                libraryMediaActivity.currentList = list;
                                // getOrNull returns null for an out-of-range index instead of
                                // throwing, so selectedName becomes null rather than failing.
                                MediaItem2 mediaItem22 = (MediaItem2) CollectionsKt.getOrNull(list, intValue);
                                libraryMediaActivity.selectedName = mediaItem22 != null ? mediaItem22.path : null;
                                libraryMediaActivity.castToDevice(intValue, list);
                                break;
                            } else {
                                Intent intent = new Intent(libraryMediaActivity, PaywallLimitFullActivity.class);
                                int i4 = LibraryMediaActivity.DEFAULT_POSITION;
                                libraryMediaActivity.startActivity(intent, null);
                                break;
                            }
                        } else {
                            // Here the selection is recorded before the quota check, so it is kept
                            // even when the paywall opens.
                            libraryMediaActivity.savedPosition = null;
                            libraryMediaActivity.mediaList = null;
                            libraryMediaActivity.selectedIndex = intValue;
                            libraryMediaActivity.currentList = list;
                            MediaItem2 mediaItem23 = (MediaItem2) CollectionsKt.getOrNull(list, intValue);
                            libraryMediaActivity.selectedName = mediaItem23 != null ? mediaItem23.path : null;
                            // For example, with the limit on and no quota left, the paywall opens;
                            // with the limit off, the item is cast without any quota check.
                            if (AppSettings.isLimitEnabled()) {
                                if (AppSettings.hasRemainingQuota()) {
                                    libraryMediaActivity.castToDevice(intValue, list);
                                    break;
                                } else {
                                    Intent intent2 = new Intent(libraryMediaActivity, PaywallLimitFullActivity.class);
                                    int i5 = LibraryMediaActivity.DEFAULT_POSITION;
                                    libraryMediaActivity.startActivity(intent2, null);
                                    break;
                                }
                            } else {
                                libraryMediaActivity.castToDevice(intValue, list);
                                break;
                            }
                        }
                    }
                } else {
                    ScreenCastApplication screenCastApplication3 = libraryMediaActivity.castApplication;
                    // A missing application object leads to the selection sheet, the same as
                    // casting being disabled or inactive.
                    if (screenCastApplication3 == null) {
                        LibraryMediaActivity.showSelectionSheet(libraryMediaActivity, intValue, list, 4);
                        break;
                    } else if (!screenCastApplication3.getAppConfig().enabled || !screenCastApplication3.isCasting) {
                        LibraryMediaActivity.showSelectionSheet(libraryMediaActivity, intValue, list, 4);
                        break;
                    } else {
                        libraryMediaActivity.prepareMediaItem(intValue);
                        break;
                    }
                }
            case 5:
                LibraryMediaActivity libraryMediaActivity2 = this.activity;
                // A step below 99 tolerates an ad that is still loading; at 99 or above, any ad
                // not yet loaded is skipped.
                int step = ((Integer) value).intValue();
                // Nothing happens while the activity is gone or the media helper is already
                // active, so a second trigger cannot start a second ad.
                if (libraryMediaActivity2.isActivityAlive() && !libraryMediaActivity2.getMediaHelper().active) {
                    // The timeout is set before any branch below runs, including the purchased
                    // path.
                    libraryMediaActivity2.getMediaHelper().timeout = 30L;
                    if (BaseCastActivity.isPurchased()) {
                        libraryMediaActivity2.onAdsDismissed();
                    } else {
                        // The loading overlay is shown before the ad checks. Only the branches
                        // that call onAdsDismissed or show an ad lead beyond it here.
                        View loadingAdsView = ((LibraryMediaBinding) libraryMediaActivity2.getBinding()).llLoadingAds;
                        Intrinsics.checkNotNullExpressionValue(loadingAdsView, "llLoadingAds");
                        loadingAdsView.setVisibility(View.VISIBLE);
                        if (step < 99) {
                            if (libraryMediaActivity2.getInterstitialAdLoader().isLoaded()) {
                                InterstitialAdLoader adHolder = libraryMediaActivity2.getInterstitialAdLoader();
                                // When adBlocked is set, a loaded ad is neither shown nor
                                // dismissed in this branch.
                                if (!libraryMediaActivity2.adBlocked) {
                                    libraryMediaActivity2.getMediaHelper().start();
                                    // showAd returning false means no ad appeared, so the flow
                                    // goes on as if one had been dismissed.
                                    if (!adHolder.showAd()) {
                                        libraryMediaActivity2.onAdsDismissed();
                                    }
                                }
                            } else if (libraryMediaActivity2.getInterstitialAdLoader().isLoading) {
                                libraryMediaActivity2.adRequested = true;
                                libraryMediaActivity2.onAdsDismissed();
                            }
                        } else if (libraryMediaActivity2.getInterstitialAdLoader().isLoaded()) {
                            InterstitialAdLoader adHolder2 = libraryMediaActivity2.getInterstitialAdLoader();
                            if (!libraryMediaActivity2.adBlocked) {
                                libraryMediaActivity2.getMediaHelper().start();
                                if (!adHolder2.showAd()) {
                                    libraryMediaActivity2.onAdsDismissed();
                                }
                            }
                        } else {
                            // For example, step 99 with no loaded ad goes straight to
                            // onAdsDismissed.
                            libraryMediaActivity2.onAdsDismissed();
                        }
                    }
                }
                break;
            case 6:
                LibraryMediaActivity libraryMediaActivity3 = this.activity;
                boolean granted = ((Boolean) value).booleanValue();
                // If granted, the scan starts and the media loads. If denied, a message is shown
                // and the screen closes.
                if (granted) {
                    libraryMediaActivity3.getViewModel().startScan(libraryMediaActivity3);
                    libraryMediaActivity3.loadMedia();
                } else {
                    libraryMediaActivity3.runPlayerTask(libraryMediaActivity3.getString(R.string.request_permission_video));
                    libraryMediaActivity3.finish();
                }
                break;
            case 7:
                LibraryMediaActivity libraryMediaActivity4 = this.activity;
                List folders = (List) value;
                Intrinsics.checkNotNull(folders);
                // Only the first folder's items are checked to decide whether the library counts
                // as empty.
                if (!folders.isEmpty() && !((FolderItem) folders.get(0)).items.isEmpty()) {
                    View emptyView = ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).countText;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "layoutEmpty");
                    emptyView.setVisibility(View.GONE);
                    ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).contentLayout.setClickable(true);
                    Object selectedFolder = null;
                    // Finds the folder marked selected in the activity's current list, before the
                    // adapter receives the new data.
                    Iterator it = libraryMediaActivity4.getFolderList().iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((FolderItem) next).selected) {
                            selectedFolder = next;
                            break;
                        }
                    }
                    FolderItem previousFolder = (FolderItem) selectedFolder;
                    String previousName = previousFolder != null ? previousFolder.name : null;
                    // The old selection is restored by name in the new list, or the new list's
                    // first folder is used. For example, if Camera was selected and the new list
                    // is [All, Camera], Camera is selected; for [All, Downloads], All is selected.
                    // With no previous selection, the new list's flags are left as they came.
                    if (previousName != null) {
                        Iterator it1 = folders.iterator();
                        while (it1.hasNext()) {
                            ((FolderItem) it1.next()).selected = false;
                        }
                        Object folderItem2 = null;
                        Iterator it2 = folders.iterator();
                        while (it2.hasNext()) {
                            Object next1 = it2.next();
                            if (Intrinsics.areEqual(((FolderItem) next1).name, previousName)) {
                                folderItem2 = next1;
                                break;
                            }
                        }
                        FolderItem folderItem5 = (FolderItem) folderItem2;
                        if (folderItem5 != null) {
                            folderItem5.selected = true;
                        } else {
                            FolderItem folderItem6 = (FolderItem) CollectionsKt.firstOrNull(folders);
                            if (folderItem6 != null) {
                                folderItem6.selected = true;
                            }
                        }
                    }
                    LibraryAdapter libraryAdapter = libraryMediaActivity4.folderAdapter;
                    if (libraryAdapter != null) {
                        RecyclerView recyclerView = ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).mediaList;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "rclFolder");
                        libraryAdapter.updateData(folders, recyclerView);
                    }
                    Object selectedFolder2 = null;
                    // After the update the activity's folder list is read again. If no folder is
                    // marked, the first one is used for the title and the media filter.
                    Iterator it3 = libraryMediaActivity4.getFolderList().iterator();
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        if (((FolderItem) next2).selected) {
                            selectedFolder2 = next2;
                            break;
                        }
                    }
                    FolderItem folderItem7 = (FolderItem) selectedFolder2;
                    if (folderItem7 == null) {
                        folderItem7 = (FolderItem) CollectionsKt.firstOrNull(libraryMediaActivity4.getFolderList());
                    }
                    if (folderItem7 != null) {
                        ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).txtNameFolder.setText(folderItem7.name);
                        libraryMediaActivity4.filterMediaByTab(folderItem7.items);
                    }
                } else {
                    View emptyView = ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).countText;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "layoutEmpty");
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The loading view is hidden in both the empty and non-empty branches.
                View loadingView = ((LibraryMediaBinding) libraryMediaActivity4.getBinding()).headerLayout;
                Intrinsics.checkNotNullExpressionValue(loadingView, "layoutLoading");
                loadingView.setVisibility(View.GONE);
                break;
            case 8:
                LibraryMediaActivity libraryMediaActivity5 = this.activity;
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                // tabChanging is set here and not cleared in this method, so the tab is chosen
                // automatically only once per activity while it stays set.
                if (booleanValue2 && !libraryMediaActivity5.tabChanging) {
                    libraryMediaActivity5.tabChanging = true;
                    Object selectedFolder3 = null;
                    Iterator it4 = libraryMediaActivity5.getFolderList().iterator();
                    while (it4.hasNext()) {
                        Object next3 = it4.next();
                        if (((FolderItem) next3).selected) {
                            selectedFolder3 = next3;
                            break;
                        }
                    }
                    FolderItem folderItem8 = (FolderItem) selectedFolder3;
                    if (folderItem8 == null) {
                        folderItem8 = (FolderItem) CollectionsKt.firstOrNull(libraryMediaActivity5.getFolderList());
                    }
                    if (folderItem8 != null) {
                        // A SELECT_TAB extra from 0 to 2 is used directly and always reselects
                        // that tab; any other value, including the default -1, falls back to
                        // choosing by media type.
                        int intExtra = libraryMediaActivity5.getIntent().getIntExtra("SELECT_TAB", -1);
                        if (intExtra >= 0 && intExtra < 3) {
                            libraryMediaActivity5.selectedTab = intExtra;
                            TabLayout.Tab tab = ((LibraryMediaBinding) libraryMediaActivity5.getBinding()).tabs.getTabAt(intExtra);
                            if (tab != null) {
                                ((LibraryMediaBinding) libraryMediaActivity5.getBinding()).tabs.selectTab(tab, true);
                            }
                        } else {
                            int tabIndex = 0;
                            List list3 = folderItem8.items;
                            Intrinsics.checkNotNullParameter(list3, "allMedia");
                            // Pick a single-type tab only when the folder holds just one media type
                            boolean hasPhotos = false;
                            Iterator it5 = list3.iterator();
                            while (it5.hasNext()) {
                                if (((MediaItem2) it5.next()).type == 0) {
                                    hasPhotos = true;
                                    break;
                                }
                            }
                            boolean hasVideos = false;
                            Iterator it6 = list3.iterator();
                            while (it6.hasNext()) {
                                if (((MediaItem2) it6.next()).type == 1) {
                                    hasVideos = true;
                                    break;
                                }
                            }
                            // Photos are type 0 and videos are type 1. Tab 0 is kept when the
                            // folder has both types or neither. For example, a folder of three
                            // videos gives hasPhotos false and hasVideos true, so tab 2 is chosen.
                            if (!hasPhotos || !hasVideos) {
                                if (hasPhotos) {
                                    tabIndex = 1;
                                } else if (hasVideos) {
                                    tabIndex = 2;
                                }
                            }
                            // The tab is reselected only when the computed index differs from the
                            // current one, which avoids a redundant select event.
                            if (libraryMediaActivity5.selectedTab != tabIndex) {
                                libraryMediaActivity5.selectedTab = tabIndex;
                                TabLayout.Tab tab2 = ((LibraryMediaBinding) libraryMediaActivity5.getBinding()).tabs.getTabAt(tabIndex);
                                if (tab2 != null) {
                                    ((LibraryMediaBinding) libraryMediaActivity5.getBinding()).tabs.selectTab(tab2, true);
                                }
                            }
                        }
                    }
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter((View) value, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics4 = Analytics.instance;
                Intrinsics.checkNotNull(analytics4);
                analytics4.logEvent("LibraryScr_PlayBar_Clicked");
                MediaItem2 castingItem = this.activity.castingItem;
                // With nothing casting, a tap on the play bar does nothing.
                if (castingItem != null) {
                    if (this.activity.canShowAds()) {
                        ArrayList playlist = new ArrayList<>(this.activity.getMediaList());
                        int position = -1;
                        int counter = 0;
                        // Finds the casting item's index by matching path. For example, with paths
                        // [a, b, c] while b is casting, CURRENT_POSITION becomes 1.
                        for (MediaItem2 item : (ArrayList<MediaItem2>) playlist) {
                            if (Intrinsics.areEqual(item.path, castingItem.path)) {
                                position = counter;
                                break;
                            }
                            counter++;
                        }
                        if (position >= 0 && !playlist.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("CURRENT_POSITION", position);
                            bundle.putBoolean("IS_RESUME_CASTING", true);
                            // The playlist is handed over through the shared cache store, not the
                            // intent; the bundle carries only the position and the resume flag.
                            TaggedHolder.cache.getStore().setList(playlist);
                            Intent intent = new Intent(this.activity, MediaCastActivity.class);
                            intent.putExtras(bundle);
                            this.activity.startActivityForResult(intent, 11234, null);
                            // Progress updates and the play-state subscription are stopped here
                            // because the opened cast screen takes over playback.
                            Handler handler = this.activity.progressHandler;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            ServiceSubscription serviceSubscription = this.activity.playStateSubscription;
                            if (serviceSubscription != null) {
                                serviceSubscription.unsubscribe();
                            }
                            this.activity.playStateSubscription = null;
                            // ClickListener with code 8 runs on the activity after 150 ms.
                            this.activity.runDelayed(150L, new ClickListener(this.activity, 8));
                            break;
                        } else {
                            // If the casting item is not in the current list, the mini player is
                            // hidden instead.
                            this.activity.animateHideMiniPlayer();
                            break;
                        }
                    } else {
                        this.activity.animateHideMiniPlayer();
                        break;
                    }
                }
                break;
            case 10:
                LibraryMediaActivity libraryMediaActivity6 = this.activity;
                boolean grantedAgain = ((Boolean) value).booleanValue();
                if (grantedAgain) {
                    libraryMediaActivity6.getViewModel().startScan(libraryMediaActivity6);
                    libraryMediaActivity6.loadMedia();
                } else {
                    // The labeled block lets the Android 14+ path skip the rationale and request
                    // steps once media permission is found to be held.
                    permissionCheck:
                    {
                        if (Build.VERSION.SDK_INT >= 34) {
                            libraryMediaActivity6.getPermissionHelper().getClass();
                            // On API 34 and above, a held media permission starts the scan even
                            // though the result was a denial; loadMedia is not called on this
                            // path.
                            if (NetworkChecker.hasMediaPermission(libraryMediaActivity6)) {
                                libraryMediaActivity6.getViewModel().startScan(libraryMediaActivity6);
                                break permissionCheck;
                            }
                        }
                        // The rationale message is shown when the helper reports one is needed;
                        // otherwise the system permission request is made again.
                        if (libraryMediaActivity6.getPermissionHelper().shouldShowRationale(libraryMediaActivity6)) {
                            libraryMediaActivity6.runPlayerTask(libraryMediaActivity6.getString(R.string.request_permission_image));
                        } else {
                            libraryMediaActivity6.getPermissionHelper().getClass();
                            NetworkChecker.requestMediaPermission(libraryMediaActivity6);
                        }
                    }
                    // Counted on every denied path, including the API 34 path that starts a scan.
                    BaseCastActivity.incrementUndoPermissionCount();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter((View) value, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics5 = Analytics.instance;
                Intrinsics.checkNotNull(analytics5);
                analytics5.logEvent("LibraryScr_StopPhoto_Clicked");
                // The stop button hides the mini player first and then disconnects the media
                // session.
                this.activity.animateHideMiniPlayer();
                this.activity.disconnectMedia();
                break;
        }
        return Unit.INSTANCE;
    }
}
