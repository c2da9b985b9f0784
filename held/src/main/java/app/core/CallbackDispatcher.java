/*
 * Dispatches ViewPager page-change events according to kind, which is fixed at construction. Kind
 * 0 fans each event out to a list of callbacks, and kind 1 marks a pager state listener inactive.
 * Kind 2 drives the main activity's bottom navigation, analytics and ad layout. Any other kind
 * forwards scroll-state changes to a pager host. The no-argument constructor makes kind 0 with an
 * empty list.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher extends PageChangeCallback {
	public final int kind;
	/**
	 * The type of target depends on kind: a callback list, a state listener, the activity or a
	 * pager host. Each method casts it to match.
	 */
	public final Object target;

	public CallbackDispatcher(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	public CallbackDispatcher() {
		super();

		kind = 0;
		target = new ArrayList(3);
	}


	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Only kind 0 reacts to scrolling; other kinds ignore it.
		switch (kind) {
			case 0:
				try {
					// For-each over the ArrayList throws ConcurrentModificationException if the
					// list is changed structurally mid-loop. That exception is rethrown as
					// IllegalStateException.
					for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
						callback.onPageScrolled(position, offset, offsetPixels);
					}
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			break;
			default:

		}
	}

	@Override
	public final void onPageScrollStateChanged(int  newState) {
		int kind = this.kind;
		Object target = this.target;

		switch (kind) {
			case 0:
				try {
					for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
						callback.onPageScrollStateChanged(newState);
					}
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			break;
			case 1:
				((PagerStateListener)target).setActive(false);
			break;
			case 2:
				MainActivity activity = (MainActivity) target;
				// Here newState is treated as a tab index: 0 is home, 1 is remote and 2 is
				// settings. Each case logs an event, selects the matching navigation item and
				// refreshes the ad layout.
				switch (newState) {
				case 0:
					{
						// The shared Analytics instance is created on first use.
						if (Analytics.secondaryInstance == null) {
							Analytics.secondaryInstance = new Analytics(2);
						}

						Analytics analytics = Analytics.secondaryInstance;
						Intrinsics.checkNotNull(analytics);
						analytics.logEvent("MainScr_HomeTab_Clicked");
						((ActivityMainBinding)activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.nav_home);
						activity.updateAdsLayout();
						// The home and settings tabs also notify AdManager; the remote tab does
						// not.
						AdManager.onTabSwitched();
					}
				break;
				case 1:
					{
						if (Analytics.secondaryInstance == null) {
							Analytics.secondaryInstance = new Analytics(2);
						}

						Analytics analytics = Analytics.secondaryInstance;
						Intrinsics.checkNotNull(analytics);
						analytics.logEvent("MainScr_RemoteTab_Clicked");
						((ActivityMainBinding)activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.nav_remote);
						activity.updateAdsLayout();
					}
				break;
				case 2:
					{
						if (Analytics.secondaryInstance == null) {
							Analytics.secondaryInstance = new Analytics(2);
						}

						Analytics analytics = Analytics.secondaryInstance;
						Intrinsics.checkNotNull(analytics);
						analytics.logEvent("MainScr_SettingsTab_Clicked");
						((ActivityMainBinding)activity.getBinding()).bottomNavigation.setSelectedItemId(R.id.nav_settings);
						activity.updateAdsLayout();
						AdManager.onTabSwitched();
					}
				default:
			}break;
			// Kinds other than 0 to 2 pass the scroll state to the pager host.
			default:
				((PagerHost)target).handlePageSelected(newState);

		}
	}

	@Override
	public void onPageSelected(int position) {
		switch (kind) {
			case 0:
				try {
					for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
						callback.onPageSelected(position);
					}
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			break;
			case 1:
				((PagerStateListener)target).setActive(false);
			break;
			case 2:
				MainActivity activity = (MainActivity) target;
				// When position 0 is selected, both branches refresh the ad layout; other
				// positions do nothing.
				if (position == 0) {

					if (((ActivityMainBinding)activity.getBinding()).viewPager.getCurrentItem() == 1) {
						activity.updateAdsLayout();
						break;
					}
					activity.updateAdsLayout();
				}
			break;
			default:
		}
  }
}
