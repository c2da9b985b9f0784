/*
 * Feeds a two-page pager from fragments held in the activity's lazy values, using the host's
 * fragment manager and page lifecycle.
 */
package app.core;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

/**
 * Pager adapter with two pages, each taken from a lazily created fragment of the activity.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

	public final MainActivity activity;

	public MainPagerAdapter(PagerHost host, MainActivity activity) {
		super(host.getPageFragmentManager(), host.pageLifecycle);
		this.activity = activity;
	}

	@Override public final int getItemCount()                  { return 2; }

	@Override
	public final Fragment createFragment(int position) {
		MainActivity ui = this.activity;
		switch (position) {
			// Position 0 maps to the first page's fragment and position 1 to the second.
			case 0: return (FirstPageFragment) ((LazyValue) ui.firstPageLazy).getValue();
			case 1:return (SecondPageFragment) ((LazyValue) ui.secondPageLazy).getValue();
			// Any position other than 0 or 1 is rejected, which matches the item count of 2.
			default:
				throw new IllegalArgumentException("Invalid position");
		}
	}
}
