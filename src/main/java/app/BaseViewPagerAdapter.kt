package app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over a list of ready-made fragments: pages appear in the order addFragment
 * is called.
 */
open class BaseViewPagerAdapter(owner: LifecycleOwner, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, owner.lifecycle) {

    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    /** Drops every page, so the pager can be given a new adapter. */
    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
