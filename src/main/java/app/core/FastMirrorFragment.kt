/*
 * Drives the home screen's cast entry points and the connected-device badge. initViews caches the
 * hosting MainActivity. initData and the listeners rely on it and fall back to the fragment itself
 * when it is null. The isConnected flag is set only by showConnectedDevice and
 * showDisconnectedDevice, and onScreenMirroringClicked reads it to choose between the device
 * prompt and starting DirectStreamActivity. Each button, the fastMirrorAvailable lazy and the
 * resume task are MainClickAction2 instances that differ only by their code. Activity-scoped store
 * updates reach the fragment through UiActionHandler(23).
 */
package app.core

import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

/**
 * Home fragment with the cast entry points and the connected device status
 */
class FastMirrorFragment : BaseBindingFragment<FragmentFastMirrorBinding>() {

    /**
     * Stays null until initViews finds a host, so every reader guards it with ?. or a null check.
     */
    var mainActivity: MainActivity? = null
    var isConnected = false

    /**
     * Computed once, on the first .value read in initData; that read casts the result to Boolean,
     * so anything else throws ClassCastException.
     */
    val fastMirrorAvailable = lazy(MainClickAction2(this, 1))

    @JvmName("setTouchActionExt")
    private fun View.setTouchAction(onTouch: () -> Any?) = setTouchAction(this, onTouch)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFastMirrorBinding =
        FragmentFastMirrorBinding.inflate(inflater, container)

    override fun initViews() {
        if (getActivity() != null) {
            // This is an unchecked cast, so a host other than MainActivity throws here.
            mainActivity = getActivity() as MainActivity
        }
    }

    override fun initData() {
        // FOCUS_BLOCK_DESCENDANTS stops the children of contentList from taking focus.
        binding.contentList.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Overscroll is switched off only below API 31 (S); from S on, the view keeps its default
        // overscroll mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            binding.scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        val fastMirrorAvailable = fastMirrorAvailable.value as Boolean
        if (!fastMirrorAvailable) {
            binding.btnScreenMirroring.isVisible = false
            // Prefers the activity's resources and uses the fragment's getString only when
            // mainActivity is null.
            binding.title.text = mainActivity?.getString(R.string.fast_mirroring) ?: getString(R.string.fast_mirroring)
            binding.subtitle.text = mainActivity?.getString(R.string.best_for_gaming_zero_delay) ?: getString(R.string.best_for_gaming_zero_delay)
        }
    }

    override fun initListeners() {
        binding.llCastStatus.setTouchAction(MainClickAction2(this, 2))
        // Web Cast
        binding.btnWeb.setTouchAction(MainClickAction2(this, 3))
        // Screen Mirroring
        binding.btnScreenMirroring.setTouchAction(MainClickAction2(this, 4))
        // Direct Cast
        binding.btnDirect.setTouchAction(MainClickAction2(this, 5))
        // Photo Cast
        binding.btnPhoto.setTouchAction(MainClickAction2(this, 6))
        // Video Cast
        binding.btnVideo.setTouchAction(MainClickAction2(this, 7))
        // Music Cast
        binding.btnMusic.setTouchAction(MainClickAction2(this, 8))
        // IPTV Cast
        binding.btnIptv.setTouchAction(MainClickAction2(this, 9))
    }

    /**
     * Observing with the fragment as LifecycleOwner delivers updates only while it is started and
     * removes the observer when it is destroyed; with a non-MainActivity host, nothing is
     * observed.
     */
    override fun initObservers() {
        (getActivity() as? MainActivity)?.let { activity ->
            ViewModelProvider(activity)[AppContainer::class.java].store.observe(
                this,
                LiveDataObserver(UiActionHandler(23, this, activity), 1)
            )
        }
    }

    /**
     * On Screen Mirror Button clicked
     */
    fun onScreenMirroringClicked() {
        // The shared Analytics instance is created on first use and then reused by every click
        // handler.
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MainScr2_FastMirror_Clicked")
        // Check if user is connected
        val activity = mainActivity
        // Proceeds only when a device is connected or isCasting is true; a null activity or
        // castApplication counts as false, so the prompt shows instead.
        if (!isConnected && activity?.castApplication?.isCasting != true) {
            // With no host, nothing is shown, but the return still stops the launch.
            if (activity != null) {
                activity.showDeviceDialog()
            }
            return
        }
        showMessage(getString(R.string.start_mirroring))
        activity?.let {
            val intent = Intent(it, DirectStreamActivity::class.java)
            // The result comes back to the activity's onActivityResult under this request code.
            IntentConfigurator(9).configure(intent)
            it.startActivityForResult(intent, 5442322, null)
        }
    }

    /**
     * Show connected device
     */
    fun showConnectedDevice(mainActivity: MainActivity) {
        isConnected = true
        val device = mainActivity.castApplication?.connectedDevice
        // The name falls back to AirPlayCheck.defaultName and then to "Unknown". For example,
        // "Kitchen Stick" picks ic_stick, and "Living Room TV" picks ic_ion_tv.
        val manufacturer = device?.friendlyName ?: AirPlayCheck.defaultName ?: "Unknown"
        binding.ivDevice.setImageResource(
            if (manufacturer.contains("stick", ignoreCase = true)) R.drawable.ic_stick
            else R.drawable.ic_ion_tv
        )
        // One color tints both the icon and the name, and showDisconnectedDevice restores both
        // with its own color.
        val color = mainActivity.getColor(R.color.color_008914)
        binding.ivDevice.imageTintList = ColorStateList.valueOf(color)
        binding.deviceName.text = manufacturer
        binding.deviceName.setTextColor(color)
    }

    /**
     * Show disconnected device
     */
    fun showDisconnectedDevice(mainActivity: MainActivity) {
        // After this, onScreenMirroringClicked opens the device dialog again, unless
        // castApplication reports isCasting.
        isConnected = false
        val color = mainActivity.getColor(R.color.color_262626)
        binding.ivDevice.setImageResource(R.drawable.ic_ion_tv)
        binding.ivDevice.imageTintList = ColorStateList.valueOf(color)
        binding.deviceName.text = getString(R.string.connect_device)
        binding.deviceName.setTextColor(color)
    }

    override fun onResume() {
        super.onResume()
        // Every resume schedules MainClickAction2 code 0 to run after 100 ms.
        launchDelayed(100L, MainClickAction2(this, 0))
    }

}
