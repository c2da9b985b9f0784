package channelactions

import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelActivity

/** "Next" on a page of the add-channel pager: shows the following page (swiping is off). */
class NextPageAction(val activity: AddChannelActivity) : () -> Unit {
    override fun invoke() {
        val viewPager = activity.binding.viewPager
        viewPager.currentItem = viewPager.currentItem + 1
    }
}
