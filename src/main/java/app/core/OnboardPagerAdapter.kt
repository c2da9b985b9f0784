package app.core

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.R

/** The welcome slides of the new onboarding: one picture per page. */
class OnboardPagerAdapter : RecyclerView.Adapter<OnboardPagerAdapter.PageHolder>() {
    private val pages = intArrayOf(R.drawable.ic_onboard_1, R.drawable.ic_onboard_2, R.drawable.ic_onboard_3)

    class PageHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position])
    }

    override fun getItemCount(): Int = pages.size
}
