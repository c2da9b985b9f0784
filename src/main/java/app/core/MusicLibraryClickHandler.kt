/*
 * Dispatches list, search and ad events of the music library screen through one Applier whose
 * apply branch is fixed by caseId at construction. Panel cases open the folder panel or show a
 * message. Track taps map a row of the search-filtered list back into the full track list, then
 * cast, open the paywall, open a preview or show an ad. The folder-load case rebuilds the folder
 * and track lists, and the progress case decides when to show or skip an interstitial ad. All
 * state is read from and written to the LibraryMusicActivity.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity

/**
 * The type of the argument to apply depends on caseId: a View for 0, 6 and any other value, an Int
 * position for 1 and 2, a Boolean for 3, a List<MusicFolderItem> for 4 and an Int progress for 5.
 * A mismatched argument throws ClassCastException.
 */
class MusicLibraryClickHandler(
    private val activity: LibraryMusicActivity,
    private val caseId: Int,
) : Applier {
    // A row of the folder or track list was tapped at this adapter position.
    fun onItemClick(position: Int) {
        // Because this forwards to apply, an Int position is only accepted when caseId is 1, 2 or
        // 5; a handler built with another case fails on the cast.
        apply(position)
    }

    override fun apply(it: Any?): Any? {
        when (caseId) {
            0 -> {
                val view = it as View
                val adapter = (activity.getBinding() as LibraryMusicBinding).rclFolder.adapter
                // A missing adapter counts as zero folders, so the user gets the no-items message
                // instead of an empty panel.
                if ((adapter?.itemCount ?: 0) > 0) {
                    CommonUtils2.toggleFolderLayout(
                        activity, HolderFactory(4)
                    )
                } else {
                    activity.runPlayerTask(activity.getString(R.string.no_photo_found))
                }
                return Unit
            }

            1 -> {
                val position = it as Int
                // The tapped folder position travels with the panel toggle through UiActionTask
                // with code 3, unlike the plain toggles that use HolderFactory(4).
                CommonUtils2.toggleFolderLayout(activity, UiActionTask(position, 3, activity))
                return Unit
            }

            2 -> {
                val position = it as Int

                // The shared Analytics(2) instance is created on first use and reused afterwards,
                // so checkNotNull only fails if another thread clears it in between.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                val analytics1 = Analytics.secondaryInstance
                checkNotNull(analytics1)
                analytics1.logEvent("MusicLibraryScr_Music_Clicked")

                // The keyboard is hidden only when the activity still has a window, since the
                // decor view supplies the token.
                if (activity.getWindow() != null) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.getWindow()!!
                            .getDecorView().windowToken, 0
                    )
                }

                // A negative position ends with no action, and getOrNull also turns an
                // out-of-range position into null instead of throwing.
                if (position >= 0) {
                    val selected = activity.primaryAdapter?.items?.getOrNull(position) as PlaylistItem?
                    if (selected != null) {
                        // The tapped row is looked up in the whole folder (the rows show only the
                        // tracks matching the search). indexOf matches by equals and returns the
                        // first equal entry; casting and the stored selection start there.
                        val indexOf = activity.getLibraryTracks().indexOf(selected)
                        // Example: with the search matching two of ten tracks, tapping row 1 may
                        // give indexOf 7 in the full list; a track no longer present gives -1 and
                        // nothing happens.
                        if (indexOf < 0) {
                            return Unit
                        }
                        // selectedTitle is stored before any branch, so it is set even when the
                        // tap ends in the paywall, preview or ad path.
                        activity.selectedTitle = selected.path

                        if (activity.canShowAds()) {
                            // The cast paths run only when ads are not allowed (or there is no
                            // cast application) and nothing is casting; an allowed-ads or casting
                            // state falls through to the preview below.
                            if (activity.castApplication == null || !activity.castApplication!!
                                    .isAdAllowed()) {
                                val castApp = activity.castApplication
                                if (!(castApp != null && castApp.isCasting)) {
                                    //not casting
                                    if (activity.isIapPlanEnabled()) {
                                        // On the IAP plan the selection fields are written only
                                        // when quota remains, whereas the path below writes them
                                        // before checking the limit.
                                        if(AppSettings.hasRemainingQuota()){
                                            activity.sourceIndex = null
                                            activity.sourceList = null
                                            activity.selectedIndex = indexOf
                                            activity.currentTracks = activity.getLibraryTracks()
                                            activity.connectAndCast(indexOf, activity.getLibraryTracks())
                                        }else{
                                            val paywallIntent = Intent(activity, PaywallLimitFullActivity::class.java)
                                            activity.startActivity(paywallIntent, null)
                                        }
                                        return Unit
                                    }
                                    activity.sourceIndex = null
                                    activity.sourceList = null
                                    activity.selectedIndex = indexOf
                                    activity.currentTracks = activity.getLibraryTracks()
                                    // With the limit disabled the track is cast with no quota
                                    // check; with it enabled, no remaining quota opens the paywall
                                    // instead.
                                    if (AppSettings.isLimitEnabled()) {
                                        if (AppSettings.hasRemainingQuota()) {
                                            activity.connectAndCast(
                                                indexOf,
                                                activity.getLibraryTracks()
                                            )
                                            return Unit
                                        }
                                        val paywallIntent =
                                            Intent(activity, PaywallLimitFullActivity::class.java)
                                        activity.startActivity(paywallIntent, null)
                                        return Unit
                                    } else {
                                        activity.connectAndCast(
                                            indexOf,
                                            activity.getLibraryTracks()
                                        )
                                        return Unit
                                    }

                                }
                            }
                            // indexOf was found in the same list just above, so this lookup only
                            // yields null if the list changed in between. The track's path and
                            // title travel as the two preview extras.
                            val item = activity.getLibraryTracks().getOrNull(indexOf)
                            if (item != null) {
                                val path = item.path
                                val authToken = item.title
                                val intent = Intent(activity, PreviewMusicActivity::class.java)
                                intent.putExtra(
                                    "PATH_MUSIC_PREVIEW",
                                    path
                                )
                                intent.putExtra(
                                    "AUTH_MUSIC_PREVIEW",
                                    authToken
                                )
                                activity.startActivity(intent, null)
                                return Unit
                            }
                        } else {
                            // When ads cannot be shown at all, the full track list and the
                            // resolved index go to showPlaybackAd with code 4 instead.
                            LibraryMusicActivity.showPlaybackAd(
                                activity,
                                indexOf,
                                activity.getLibraryTracks(),
                                4
                            )
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val isPermissionGranted = it as Boolean

                if (isPermissionGranted) {
                    // The view model is resolved through its Lazy holder, so the first granted
                    // result creates it before the scan starts.
                    val startScan = (activity.folderViewModel as Lazy<*>).value as MediaFolderViewModel
                    startScan.startScan(activity)
                } else {
                    activity.runPlayerTask(activity.getString(R.string.request_permission_music))
                }
                return Unit
            }

            4 -> {
                val folders = it as List<MusicFolderItem>?
                checkNotNull(folders)
                // Only the first folder's items are checked: if it is empty the screen shows the
                // empty layout even when later folders hold tracks.
                if (!folders.isEmpty() && !folders.get(0).items.isEmpty()) {
                    (activity.getBinding() as LibraryMusicBinding).layoutEmpty.visibility = View.GONE
                    (activity.getBinding() as LibraryMusicBinding).layoutFolder.isClickable = true

                    // Trying to get selected source by menu items
                    val selected = activity.getMenuItems().find { item -> item.selected }
                    val selectedDevice = selected?.name
                    // The previously selected menu entry is carried over by name; with no match
                    // the first folder is selected, and with no selected entry the folders keep
                    // their incoming flags.
                    if (selectedDevice != null) {
                        for (item in folders) {
                            item.selected = false
                        }
                        val match = folders.find { d -> d.name == selectedDevice }
                        if (match != null) {
                            match.selected = true
                        } else {
                            folders.firstOrNull()?.selected = true
                        }
                    }
                    activity.secondaryAdapter?.updateData(folders, (activity.getBinding() as LibraryMusicBinding).rclFolder)

                    // Find the active source and get the track from its FolderItem
                    val activeSource = activity.getMenuItems().find { it.selected } ?: activity.getMenuItems().firstOrNull()
                    activeSource?.let { activeFolder ->
                        val tracks = activeFolder.items

                        // Update the UI with the selected folder's name
                        (activity.getBinding() as LibraryMusicBinding).txtNameFolder.text = activeFolder.name
                        // Clear the central list and add the tracks from the active folder
                        activity.getLibraryTracks().clear()
                        activity.getLibraryTracks().addAll(tracks)

                        activity.primaryAdapter?.submitList(
                            tracks.filter {
                                // Matching is a case-insensitive substring test on the file name
                                // taken from each track's path.
                                FileUtils.getFileName(it.path).contains(
                                    (activity.getBinding() as LibraryMusicBinding).search.text.toString(), true
                                )
                            }.toMutableList(), (activity.getBinding() as LibraryMusicBinding).rclMusic)
                    }
                } else {
                    (activity.getBinding() as LibraryMusicBinding).layoutEmpty.visibility = View.VISIBLE
                }
                (activity.getBinding() as LibraryMusicBinding).layoutLoading.visibility = View.GONE
                return Unit
            }

            5 -> {
                val progress = it as Int

                // A new progress tick does nothing while mediaHelper is already active or the
                // activity is gone, so the ad is shown or skipped at most once per helper run.
                if (activity
                        .isActivityAlive() && !activity.mediaHelper.active
                ) {
                    activity.mediaHelper.timeout = 30L
                    // Ad-free users skip straight to the post-ad step without the loading overlay.
                    if (BaseCastActivity.isAdFree()) {
                        activity.handleAdDismissed()
                    } else {
                        (activity.getBinding() as LibraryMusicBinding).llLoadingAds.visibility = View.VISIBLE

                        // Below 99 the code waits: a loaded ad is shown, a failed load sets
                        // adFailed and moves on, and a load still pending leaves everything for a
                        // later tick. Example: progress 40 with the ad pending does nothing;
                        // progress 99 with the ad still unloaded moves on at once, without setting
                        // adFailed.
                        if (progress < 99) {
                            if (activity.interstitialAdLoader.isLoaded()) {
                                val adsManager = activity.interstitialAdLoader
                                // While paused, a loaded ad is neither shown nor skipped, so the
                                // flow waits for a later tick.
                                if (!activity.isPaused) {
                                    val connectingHelper = activity.mediaHelper
                                    connectingHelper.start()
                                    val allowed = adsManager.showAd()
                                    // If showAd reports the ad was not shown, the dismissal
                                    // handler runs directly so the flow still continues.
                                    if (!allowed) {
                                        activity.handleAdDismissed()
                                    }
                                }
                            } else {
                                if (activity.interstitialAdLoader
                                        .isFailed()
                                ) {
                                    activity.adFailed = true
                                    activity.handleAdDismissed()
                                }
                            }
                        } else {
                            if (activity.interstitialAdLoader.isLoaded()) {
                                val adsManager = activity.interstitialAdLoader
                                if (!activity.isPaused) {
                                    val connectingHelper = activity.mediaHelper
                                    connectingHelper.start()
                                    val allowed = adsManager.showAd()
                                    if (!allowed) {
                                        activity.handleAdDismissed()
                                    }
                                }
                            } else {
                                activity.handleAdDismissed()
                            }
                        }
                    }
                }
                return Unit
            }

            6 -> {
                // This case and the default case behave alike: hide the keyboard, log the folder
                // click, then open the panel or show the no-items message. Case 0 does the same
                // toggle without hiding the keyboard or logging.
                val it = it as View

                if (activity.getWindow() != null) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.getWindow()!!.decorView.windowToken, 0
                    )
                }

                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }

                val analytics1 = Analytics.secondaryInstance
                checkNotNull(analytics1)
                analytics1.logEvent("MusicLibrary_Folder_Clicked")
                if ((activity.getBinding() as LibraryMusicBinding).rclFolder.adapter != null && (activity.getBinding() as LibraryMusicBinding).rclFolder.adapter!!.itemCount > 0) {
                    CommonUtils2.toggleFolderLayout(
                        activity, HolderFactory(4)
                    )
                } else {
                    activity.runPlayerTask(activity.getString(R.string.no_photo_found))
                }

                return Unit
            }

            else -> {
                val it = it as View

                if (activity.getWindow() != null) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        activity.getWindow()!!
                            .getDecorView().windowToken, 0
                    )
                }

                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }

                val analytics1 = Analytics.secondaryInstance
                checkNotNull(analytics1)
                analytics1.logEvent("MusicLibrary_Folder_Clicked")
                if ((activity.getBinding() as LibraryMusicBinding).rclFolder.adapter != null && (activity.getBinding() as LibraryMusicBinding).rclFolder.adapter!!.itemCount > 0) {
                    CommonUtils2.toggleFolderLayout(
                        activity, HolderFactory(4)
                    )
                } else {
                    activity.runPlayerTask(activity.getString(R.string.no_photo_found))
                }

                return Unit
            }
        }
    }
}
