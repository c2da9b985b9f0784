/*
 * Home screen fragment that gives each card and button a numbered MainScreenClickAction and styles
 * the cast status row by connection state. It keeps its host MainActivity from attach time.
 * Mirroring clicks log an analytics event and navigate through CastNavigation, and do nothing if
 * no activity was kept. Connection changes come from MainActivity.castViewModel's connectionState
 * LiveData, observed with the fragment as owner. On resume it hides the activity's floating cast
 * button after a short delay.
 */
package app.core

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

class HomeFragment : BaseBindingFragment<FragmentNewHomeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewHomeBinding {
        return FragmentNewHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Set in onAttach and null before that; onScreenMirroringClicked returns early while it is
     * null.
     */
    @JvmField
    var mainActivity: MainActivity? = null

    /** Cleared by MainActivity (stopMirrorIfConnected); nothing in the tree reads it. */
    var shouldAutoCast = true

    override fun onAttach() {
        if (activity != null) {
            // Unchecked cast: a host that is not a MainActivity throws ClassCastException here.
            mainActivity = activity as MainActivity
        }
    }

    override fun setupViews() {
        // Keeps seventhLayout's child views from taking focus.
        binding.seventhLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The overscroll effect is turned off only below Android 12 (API 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            binding.scrollContent.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Infix shorthand that forwards to the two-argument setTouchAction, with this view as the
     * target.
     */
    @JvmName("setTouchActionExt")
    private infix fun View.setTouchAction(onTouch: () -> Unit) = setTouchAction(this, onTouch)

    /**
     * Each control passes the fragment and its own action code to MainScreenClickAction. Code 4
     * does not appear, because the mirroring button calls onScreenMirroringClicked directly.
     */
    override fun setupClickListeners() {
        binding.llCastStatus setTouchAction {
            MainScreenClickAction(this, 1).invoke()
        }

        binding.btnBrowser setTouchAction {
            MainScreenClickAction(this, 2).invoke()
        }

        binding.llBrowse setTouchAction {
            MainScreenClickAction(this, 3).invoke()
        }

        binding.btnScreenMirroring setTouchAction {
            onScreenMirroringClicked()
        }

        binding.btnPhoto setTouchAction {
            MainScreenClickAction(this, 5).invoke()
        }

        binding.btnVideo setTouchAction {
            MainScreenClickAction(this, 6).invoke()
        }

        binding.btnMusic setTouchAction {
            MainScreenClickAction(this, 7).invoke()
        }

        binding.btnIptv setTouchAction {
            MainScreenClickAction(this, 8).invoke()
        }
    }

    override fun observeViewModel() {
        // Safe cast: with any other host, connection state is never observed.
        val activity = activity as? MainActivity ?: return

        activity.castViewModel.connectionState.observe(this) { state ->
            when (state) {
                // Only CONNECTED shows the device; any other value resets the row to the grey
                // disconnected look.
                ConnectionState.CONNECTED -> showConnectedDevice(activity)
                else -> showDisconnectedDevice(activity)
            }
        }
    }

    fun onScreenMirroringClicked() {
        val mainActivity = mainActivity ?: return
        // Creates the shared Analytics instance with argument 2 the first time it is needed.
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val logger = Analytics.instance!!
        logger.logEvent("MainScr_Mirror_Clicked")
        CastNavigation.navigateAfterAd(mainActivity)
    }

    fun showConnectedDevice(mainActivity: MainActivity) {
        // The name falls back from the connected device's friendlyName, to
        // AirPlayCheck.deviceName, to the connect_device string.
        val deviceName = mainActivity.connectedDevice?.friendlyName
            ?: AirPlayCheck.deviceName
            ?: getString(R.string.connect_device)

        val iconRes = when {
            // Case-insensitive match, so "Living Room STICK" gets ic_stick and any other name gets
            // ic_ion_tv.
            deviceName.contains("stick", ignoreCase = true) -> R.drawable.ic_stick
            else -> R.drawable.ic_ion_tv
        }

        val greenColor = mainActivity.getColor(R.color.color_008914)
        binding.iconImage.setImageResource(iconRes)
        binding.iconImage.imageTintList = ColorStateList.valueOf(greenColor)
        binding.titleText.text = deviceName
        binding.titleText.setTextColor(greenColor)
    }

    fun showDisconnectedDevice(mainActivity: MainActivity) {
        val color = mainActivity.getColor(R.color.color_262626)
        binding.iconImage.setImageResource(R.drawable.ic_ion_tv)
        binding.iconImage.imageTintList = ColorStateList.valueOf(color)
        binding.titleText.text = getString(R.string.connect_device)
        binding.titleText.setTextColor(color)
    }

    override fun onResume() {
        super.onResume()
        // Runs 100 ms after resume; requireActivity throws if no activity is attached when the
        // block runs.
        launchDelayed(100L) {
            (requireActivity() as MainActivity).binding.btnFloatingCast.hide()
        }
    }
}
