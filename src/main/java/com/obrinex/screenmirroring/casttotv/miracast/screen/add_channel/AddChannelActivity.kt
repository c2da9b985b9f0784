/*
 * Hosts a two-page flow in a ViewPager2 that the user cannot swipe, so moving between pages is
 * left to the adapter's next and close listeners. setupViews logs a screen event, builds the
 * adapter and tunes the pager's inner RecyclerView. It then wires the listeners and registers a
 * page-change callback, in that order.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel

import androidx.viewbinding.ViewBindings
import app.core.Analytics as AnalyticsManager
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.core.AnimatedView
import channelactions.AddChannelPageCallback
import channelactions.CloseAction
import channelactions.NextPageAction
import channeladapter.AddChannelPagerAdapter
import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R
import databinding.ActivityAddChannelBinding
import device.DeviceCallback
import androidx.viewbinding.ViewBinding

class AddChannelActivity : AnimatedView<ActivityAddChannelBinding>() {



    /**
     * The entries 1 and 2 are handed to the adapter; offscreenPageLimit 2 in setupViews is enough
     * to keep pages for both alive.
     */
    private val pages: List<Int> by lazy {
        listOf(1, 2)
    }

    /**
     * Null until setupViews builds it, which is why setupListeners uses safe calls.
     */
    private var adapter: AddChannelPagerAdapter? = null


    override fun onConnected() {

    }

    fun onDeviceSelected(device: ConnectableDevice, listener: DeviceCallback) {

    }

    override fun createBinding(): ActivityAddChannelBinding {
        // Only viewPager is required; if it is missing the error names its resource, and a root
        // that is not a LinearLayoutCompat fails the cast.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_add_channel, null, false)
        val id = R.id.viewPager
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
        if (viewPager == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityAddChannelBinding(view as LinearLayoutCompat, viewPager)
    }

    override fun setupData() {

    }

    override fun onConnectFailed() {


    }

    /**
     * The adapter is only created in setupViews, which runs after this hook, so setupViews calls
     * this again once the adapter exists; on the first call the safe calls set nothing.
     */
    override fun setupListeners() {
        adapter?.onNextListener = NextPageAction(this)
        adapter?.onCloseListener = CloseAction(this)

    }

    override fun setupViews() {
        // The shared Analytics instance is created on demand before logging, because it may still
        // be null at this point.
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = AnalyticsManager(2)
        }
        AnalyticsManager.instance!!.logEvent("RokuConfirmScr_Show")
        setupFullscreen(this, false)
        val viewPager = binding.viewPager
        adapter = AddChannelPagerAdapter(this, pages)
        // With swiping off, only code that changes the current item moves between pages.
        viewPager.isUserInputEnabled = false
        // A limit of 2 keeps the neighbouring page built before it is shown and preserves its
        // state when the pager moves back.
        viewPager.offscreenPageLimit = 2
        // ViewPager2's first child is its internal RecyclerView; overscroll glow is turned off and
        // change animations are disabled so item updates do not cross-fade.
        viewPager.getChildAt(0).let {
            (it as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        viewPager.adapter = adapter
        // Must follow the adapter assignment above; called earlier it would find adapter null and
        // set no listeners.
        setupListeners()
        viewPager.registerOnPageChangeCallback(AddChannelPageCallback())

    }

    fun onDeviceListChanged() {
    }

    override fun onDisconnected() {
    }

    fun onPairingRequired() {
    }
}
