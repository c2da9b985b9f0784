package channelactions

import androidx.viewpager2.widget.ViewPager2

/**
 * Page-change callback of the add-channel pager. Pages change only from code (NextPageAction), so
 * nothing more is done on a change.
 */
class AddChannelPageCallback : ViewPager2.OnPageChangeCallback()
