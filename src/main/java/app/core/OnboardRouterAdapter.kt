/*
 * Binds ItemRouter rows to onboarding list items: a row with an IP address shows its name, a
 * button set from its connection state and an icon picked with the best matching discovered cast
 * device, while a row without one is hidden. Click handlers are attached once per view holder and
 * look up the item by the holder's position at click time. submitList skips a list equal to the
 * current one, and refreshPreservingScroll empties the list while keeping the layout manager's
 * saved state.
 */
package app.core

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

class OnboardRouterAdapter(
    val activity: OnboardActivity,
    list: ArrayList<ItemRouter>,
    val useNewBackground: Boolean,
    val clickListener: RouterClickListener,
) :
    BaseRecyclerAdapter<ItemRouter, RouterViewHolder>(activity, list) {

    var listener: OnboardingActionRunnable? = null

    override fun onBindViewHolder(holder: RouterViewHolder, position: Int) {
        val router = items[position]
        val binding = holder.binding
        val ownerActivity = holder.adapter.activity
        // A row with a null ipAddress still takes a slot in the list but is hidden with GONE at
        // the end of this method.
        if (router.ipAddress != null) {
            val layoutRoot = binding.layoutRoot
            val icRouter = binding.icRouter
            val btnDisconnect = binding.btnDisconnect
            layoutRoot.visibility = View.VISIBLE
            binding.name.text = router.name
            // A stateConnect value other than 1121, 2342 or 3223 leaves the button's text and
            // visibility as the recycled holder last had them.
            when (router.stateConnect) {
                1121 -> {
                    btnDisconnect.text = ownerActivity.getString(R.string.disconnect)
                    btnDisconnect.visibility = View.VISIBLE
                }

                2342 -> btnDisconnect.visibility = View.GONE

                3223 -> {
                    btnDisconnect.text = ownerActivity.getString(R.string.connecting)
                    btnDisconnect.visibility = View.VISIBLE
                }
            }

            // Among the discovered devices on the router's IP, take the one whose service ranks first.
            val manager: DiscoveryManager? = BaseCastActivity.getDiscoveryManager()
            // A null manager, or no device on that IP, leaves device null, and it is still passed
            // to DeviceNameUtil.iconFor.
            val device: ConnectableDevice? = manager?.compatibleDevices?.values
                ?.filter { it.ipAddress != null && it.ipAddress == router.ipAddress }
                ?.minByOrNull { ServiceType.of(it.serviceId).ordinal }

            val icon = DeviceNameUtil.iconFor(router, device)
            val params = icRouter.layoutParams as ConstraintLayout.LayoutParams
            val size = ownerActivity.resources.getDimensionPixelSize(icon.sizeRes)
            // The params are changed and a layout requested only when size or ratio differ, so
            // rebinding a row whose icon shape is unchanged skips the layout pass.
            if (params.height != size || params.dimensionRatio != icon.dimensionRatio) {
                params.height = size
                params.dimensionRatio = icon.dimensionRatio
                icRouter.requestLayout()
            }
            icRouter.setImageResource(icon.iconRes)
            return
        }
        binding.layoutRoot.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouterViewHolder {
        val vh = RouterViewHolder(this, ItemRouterDialogOnboardingBinding.inflate(inflaterLazy.value, parent, false))
        val itemView = vh.binding
        itemView.background.setBackgroundResource(if (useNewBackground) R.drawable.bg_item_ob_new else R.drawable.bg_new_device_scan_ob)
        // getOrNull drops a click while the holder has no valid position, for example NO_POSITION
        // (-1) during removal.
        bindClick(vh.itemView) { items.getOrNull(vh.bindingAdapterPosition)?.let { clickListener.run { onItemClicked(it) } } }
        bindClick(vh.binding.btnDisconnect) { items.getOrNull(vh.bindingAdapterPosition)?.let { clickListener.run { onBtnDisconnectClicked(it) } } }
        return vh
    }

    override fun submitList(newData: List<ItemRouter>, recyclerView: RecyclerView) {
        val dataNew = ArrayList(newData)
        // ArrayList equality compares elements in order, so a list holding the same items in the
        // same order is not submitted.
        if (dataNew == items) return

        super.submitList(dataNew, recyclerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPreservingScroll(recyclerView: RecyclerView) {
        if (items.isEmpty()) return

        try {
            val state: Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()
            // The diff is computed before items.clear() because the callback is given items
            // itself, and the saved layout state is restored after the dispatch so the scroll
            // position survives.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(arrayListOf<Any?>(), items, 0))
            items.clear()
            diffResult.dispatchUpdatesTo(this)
            recyclerView.layoutManager?.onRestoreInstanceState(state)
        } catch (e: Exception) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    fun setListener(pw: () -> Any?) {
        this.listener = pw as OnboardingActionRunnable
    }
}
