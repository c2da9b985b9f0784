/*
 * Binds one router row of an onboarding dialog list. A row without an IP address is hidden.
 * Otherwise the row shows its name, a state button chosen from the owner's state code, and an icon
 * from the best-matching discovered device. The primary constructor supplies the RouterListAdapter
 * owner that bind reads from. The secondary constructor leaves owner null and stores an
 * OnboardRouterAdapter.
 */
package app.core

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

class RouterViewHolder(private val owner: RouterListAdapter?, val binding: ItemRouterDialogOnboardingBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /** The onboarding list's adapter, for the rows it binds itself. */
    lateinit var adapter: OnboardRouterAdapter

    constructor(adapter: OnboardRouterAdapter, binding: ItemRouterDialogOnboardingBinding) : this(null, binding) {
        this.adapter = adapter
    }

    fun bind(data: ItemRouter) {
        val logo = binding.icRouter
        val root = binding.layoutRoot
        val state = binding.btnDisconnect
        if (data.ipAddress != null) {
            // Hidden rows must be shown again because holders are reused.
            root.setVisibility(View.VISIBLE)
            binding.name.text = data.name
            val res = owner!!.resolveRouterState(data)
            // A code other than 1121, 2342 or 3223 leaves the button's text and visibility as a
            // previous bind set them.
            when (res) {
                1121 -> {
                    state.text = owner.host.getString(R.string.disconnect)
                    state.setVisibility(View.VISIBLE)
                }
                2342 -> {
                    state.setVisibility(View.GONE)
                }
                3223 -> {
                    state.text = owner.host.getString(R.string.connecting)
                    state.setVisibility(View.VISIBLE)
                }
            }
            val host = owner.host

            // When the host activity is no longer alive, bind stops here, so the icon stays as the
            // previous bind left it.
            if (!host.isActivityAlive()) {
                return
            } else {
                // Among the discovered devices with this address, take the one with the lowest service rank
                val manager = BaseCastActivity.discoveryManager
                // For example, if two devices share this IP with service-type ordinals 3 and 1,
                // the ordinal-1 device is chosen. If nothing matches, null is passed on to
                // iconFor.
                val device = manager?.compatibleDevices?.values
                    ?.filter { it.ipAddress != null && it.ipAddress == data.ipAddress }
                    ?.minByOrNull { ServiceType.of(it.serviceId).ordinal }
                val icon = DeviceNameUtil.iconFor(data, device)
                val params = logo.layoutParams as ConstraintLayout.LayoutParams
                val size = host.resources.getDimensionPixelSize(icon.sizeRes)
                val ratio = icon.dimensionRatio
                // A relayout is requested only when the height or ratio actually changes, so
                // rebinding a row with the same icon kind causes no layout pass.
                if (params.height != size || params.dimensionRatio != ratio) {
                    params.height = size
                    params.dimensionRatio = ratio
                    logo.requestLayout()
                }
                logo.setImageResource(icon.iconRes)
            }
        } else {
            // GONE collapses the row so that address-less entries take no space in the list.
            root.setVisibility(View.GONE)
        }
    }
}
