package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The welcome slides' pager controller: as an adapter it shows the slides' pictures (the phone
 * picture of each OnboardSlideModel), and it turns the pager to a page when the auto-advance asks,
 * but only while the welcome screen is active.
 */
class RotationController(private val context: Context?, pages: List<*>) : RecyclerView.Adapter<RotationController.PageHolder>() {
    @JvmField
    val pages: List<OnboardSlideModel> = pages.filterIsInstance<OnboardSlideModel>()

    private var pager: ViewPager2? = null
    private var active = false

    constructor(fragment: OnboardHiThereFragment, pager: ViewPager2?) : this(fragment.context, emptyList<Any>()) {
        this.pager = pager
    }

    class PageHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    fun attachPager(pager: ViewPager2) {
        this.pager = pager
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /** The first page shown. */
    fun getStartPosition(): Int = 0

    fun triggerSlide(index: Int) {
        val target = pager ?: return
        if (active && index in 0 until (target.adapter?.itemCount ?: 0)) {
            target.setCurrentItem(index, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position % pages.size].phoneRes)
    }

    override fun getItemCount(): Int = pages.size
}

/**
 * Draws one dot per page into dots and keeps the current page's dot marked; the page and the
 * pager are announced with title and description. The controller turns the pages.
 */
fun ViewPager2.setupIndicators(root: View, title: String, description: String, dots: LinearLayout, count: Int, controller: RotationController?) {
    contentDescription = description
    root.contentDescription = title
    dots.removeAllViews()
    val size = (8 * root.resources.displayMetrics.density).toInt()
    repeat(count) {
        dots.addView(View(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 2 }
            setBackgroundColor(0xFFBDBDBD.toInt())
        })
    }
    fun mark(position: Int) {
        for (i in 0 until dots.childCount) {
            dots.getChildAt(i).setBackgroundColor(if (i == position % maxOf(count, 1)) 0xFF1E88E5.toInt() else 0xFFBDBDBD.toInt())
        }
    }
    mark(currentItem)
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = mark(position)
    })
}
