/*
 * ViewPager2 callback for the owning fragment: it pauses auto-advance while the user drags,
 * reschedules it when scrolling stops, and shows the text for the nearest page.
 */
package app.core;

import androidx.viewpager2.widget.ViewPager2;

public final class DrawerPageListener extends ViewPager2.OnPageChangeCallback {
    public int lastPosition;
    public final RotationController items;
    public final OnboardHiThereFragment owner;

    public DrawerPageListener(RotationController drawerPage, OnboardHiThereFragment fragment) {
        this.items = drawerPage;
        this.owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        OnboardHiThereFragment fragment = this.owner;
        // State 0 is idle and state 1 is dragging; settling does nothing, and a null token removes
        // every queued callback and message.
        if (state == 0) {
            fragment.scheduleAutoAdvance();
        } else if (state == 1 && fragment.handler != null) {
            fragment.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int index = 0;
        // An offset of 0.5 or more counts as the next page and the modulo wraps, so with 3 pages,
        // position 4 at offset 0.6 gives 5 % 3 = 2.
        int index2 = position + (positionOffset >= 0.5f ? 1 : 0);
        if (!this.items.pages.isEmpty()) {
            index = index2 % this.items.pages.size();
        }
        if (index == this.lastPosition) {
            return;
        }
        this.lastPosition = index;
        this.owner.showText(index, true);
    }
}
