package app.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel

/**
 * Fills the slide paywall (layout_paywall_slide, paywall 8) once its ViewStub is inflated: the
 * IapTrialBinding becomes the screen's binding, billing starts, and the pager shows the slide
 * pictures one per page. The last item repeats the first, so PageChangeListener(0) jumps back to
 * page 0 without a visible jump; the pager moves on by itself every few seconds.
 */
class PaywallSlideInflater(
    private val activity: BillActivity,
    private val items: List<ItemAutoScrollModel>
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        activity.paywallBinding = IapTrialBinding.bind(view)
        activity.currentBinding = IapTrialBinding.bind(view)
        activity.startPurchase()
        val binding = activity.rootPaywall as IapTrialBinding
        ViewUtils.setTouchFeedback(binding.btnContinue, activity)
        val pager = binding.viewPager
        pager.adapter = SlideAdapter(items)
        pager.registerOnPageChangeCallback(PageChangeListener(0, binding))
        pager.postDelayed(object : Runnable {
            override fun run() {
                if (!activity.isActivityAlive()) return
                val count = pager.adapter?.itemCount ?: 0
                if (count > 1) {
                    pager.setCurrentItem((pager.currentItem + 1) % count, true)
                }
                pager.postDelayed(this, SLIDE_INTERVAL_MS)
            }
        }, SLIDE_INTERVAL_MS)
        activity.bindPaywallClicks()
    }

    /** One picture per page. */
    class SlideAdapter(private val items: List<ItemAutoScrollModel>) :
        RecyclerView.Adapter<SlideAdapter.PageHolder>() {

        class PageHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(AppCompatImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.image.setImageResource(items[position].resId)
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        const val SLIDE_INTERVAL_MS = 3000L
    }
}
