/*
 * Performs one settings-screen action picked by kind, always acting on the fragment it was built
 * with. Most kinds read fragment.mainActivity and do nothing when it is null. Kind 1 assigns that
 * field from the host activity. Several kinds log a click event through the Analytics singleton,
 * which is created on first use. Link-opening kinds either check that some activity resolves the
 * intent first or catch the failure, and then show the no-browser message.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View

import com.obrinex.ads.listapp.ListAppAd
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

class SettingsClickHandler(
    val fragment: SettingsFragment,
    val kind: Int
) : () -> Any? {
    /**
     * Every branch falls through to return Unit, and any kind outside 0 to 8 reaches the else
     * branch, which opens the about screen.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context = fragment.mainActivity
                if (context != null) {
                    try {
                        // The web profile address is the default. It is replaced by an app link
                        // only when one of the two packages below is installed.
                        var url = "https://www.facebook.com/profile.php?id=100000000000000"
                        val intent = Intent(Intent.ACTION_VIEW)

                        val pm = context.packageManager
                        if (pm != null) {
                            // The first package is tried before the lite one. The intent is pinned
                            // to whichever is found, so the link opens in that app rather than in
                            // a chooser.
                            var fbIntent = pm.getLaunchIntentForPackage("com.facebook.katana")
                            if (fbIntent != null) {
                                intent.setPackage("com.facebook.katana")
                                val version = pm.getPackageInfo("com.facebook.katana", 0).versionCode
                                // Installed versions at or above this version code get the page
                                // link. Older ones get a link that wraps the web address.
                                if (version >= 3002850) {
                                    url = "fb://page/100000000000001"
                                } else {
                                    url = "fb://facewebmodal/f?href=https://www.facebook.com/profile.php?id=100000000000000"
                                }
                            } else {
                                // The lite package always gets the page link, with no version
                                // check.
                                fbIntent = pm.getLaunchIntentForPackage("com.facebook.lite")
                                if (fbIntent != null) {
                                    intent.setPackage("com.facebook.lite")
                                    url = "fb://page/100000000000001"
                                }
                            }
                        }
                        // With neither package installed, the intent has no package set and goes
                        // to whatever activity handles the web address.
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        // Any exception in the block above, such as no activity for the intent or
                        // missing package info, ends here with the no-browser message.
                        fragment.showMessage(fragment.getString(R.string.not_browser))
                    }
                }
            }
            1 -> {
                val hostActivity = fragment.activity
                // Runs only while the fragment has a host activity. The host is cached in
                // mainActivity, which most of the other kinds need before they do anything.
                if (hostActivity != null) {
                    val activity = fragment.activity as MainActivity
                    fragment.mainActivity = activity
                    // The consent manager is attached to the host before the consent row reads its
                    // status. That row is visible only when the status equals 3 and is hidden
                    // otherwise, including when any link in the chain is null.
                    activity.getConsentManager()?.attach(hostActivity)
                    (fragment.binding!! as SettingsBinding).cmp.visibility =
                        if (fragment.mainActivity?.getConsentManager()?.getConsentInformation()?.getConsentStatus() == 3) View.VISIBLE else View.GONE
                    // Built as HTML so that only the version number is drawn in the accent colour.
                    val text =
                        "${fragment.getString(R.string.version)} <font color='#4450FF'>3.1.3</font>"
                    (fragment.binding!! as SettingsBinding).versionText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)

                    // The delayed action is queued only if the fragment is still added and no
                    // onboarding is active. It runs 500 ms later with code 27.
                    if (fragment.isAdded && !OnboardingHost.isActive()) {
                        val mainActivity = fragment.mainActivity
                        mainActivity?.runDelayed(500L, ReturnAction(27, mainActivity, fragment))
                    }
                }
            }
            2 -> {
                val context = fragment.mainActivity
                if (context != null) {
                    // Lazy singleton setup. The first click creates the instance and later ones
                    // reuse it. Kinds 3 and 4 repeat the same steps.
                    if (Analytics.instance == null) {
                        Analytics.instance = Analytics(2)
                    }
                    val analytics = Analytics.instance!!
                    analytics.logEvent("SettingScr_Policy_Clicked")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://policy.appvendor.example/privacy-policy/screen-mirroring")
                    // Resolving first means a device with no handler shows the message instead of
                    // throwing when the activity starts.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        fragment.showMessage(fragment.getString(R.string.not_browser))
                    }
                }
            }
            3 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    if (Analytics.instance == null) {
                        Analytics.instance = Analytics(2)
                    }
                    val analytics = Analytics.instance!!
                    analytics.logEvent("SettingScr_Feedback_Clicked")
                    (fragment.fileUtils.value as FileUtils).sendFeedback(activity, fragment.getString(R.string.feedback))
                }
            }
            // Needs no cached host activity because the chooser is started from the fragment. Any
            // exception is caught, and the user sees nothing.
            4 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val analytics = Analytics.instance!!
                analytics.logEvent("SettingScr_Share_Clicked")
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name))
                    val appShareUrl = "https://play.google.com/store/apps/details?id=com.obrinex.screenmirroring.casttotv.miracast"
                    // The raw string holds only the store address. trimIndent drops the blank
                    // first and last lines and the indentation.
                    val shareMessage = """
                        $appShareUrl
                        """.trimIndent()
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    fragment.startActivity(Intent.createChooser(shareIntent, "Choose one"))
                } catch (e: Exception) {
                    e.toString()
                }
            }
            5 -> {
                // requireContext throws if the fragment is not attached when this kind runs.
                val intent = Intent(fragment.requireContext(), AiChatActivity::class.java)
                intent.putExtra("EXTRA_ACTIVE_SCREEN", "Setting")
                fragment.startActivity(intent)
            }
            6 -> {
                val activity = fragment.mainActivity
                // The builder is created just before it is read, so this stays false only when
                // there is no host activity. That case opens the developer store page instead.
                var resolved = false
                if (activity != null) {
                    // Colours, placement and load callback are set once and cached on the
                    // fragment, so later taps reuse the same builder.
                    if (fragment.listAppBuilder == null) {
                        val builder = ListAppAd.Builder(activity)
                        builder.placementId = "LIST_APP_ID"
                        builder.backgroundColor = "#FFFFFF"
                        builder.titleColor = "#262626"
                        builder.accentColor = "#4450FF"
                        builder.dividerColor = "#29262626"
                        builder.textColor = "#262626"
                        builder.descriptionColor = "#262626"
                        builder.hintColor = "#99262626"
                        builder.loadCallback = AdLoadCallback(1, fragment)
                        fragment.listAppBuilder = builder
                    }
                    // Set again on every tap, replacing the earlier listener, before a new list is
                    // built and shown.
                    fragment.listAppBuilder?.dismissListener = SettingsListener(fragment, 1)
                    val listApp = fragment.listAppBuilder
                    if (listApp != null) {
                        listApp.build().show(activity)
                        resolved = true
                    }
                }
                if (!resolved) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio")
                    // Reaching the fallback means mainActivity was null, so in practice the
                    // fragment starts the intent.
                    val context = fragment.mainActivity
                    if (context != null) {
                        context.startActivity(intent)
                    } else {
                        fragment.startActivity(intent)
                    }
                }
            }
            7 -> {
                val context = fragment.mainActivity
                if (context != null) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.obrinex.screenmirroring.casttotv.miracast")
                    )
                    // Same resolve check as kind 2, so a device with nothing to open the store
                    // link gets the no-browser message.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        fragment.showMessage(fragment.getString(R.string.not_browser))
                    }
                }
            }
            8 -> {
                val activity = fragment.mainActivity
                // Privacy options are shown only when a host is cached and it returns a consent
                // manager.
                if (activity != null) {
                    activity.getConsentManager()?.showPrivacyOptions(activity)
                }
            }
            else -> {
                val intent = Intent(fragment.requireContext(), AboutUsActivity::class.java)
                fragment.startActivity(intent)
            }
        }
        return Unit
    }
}
