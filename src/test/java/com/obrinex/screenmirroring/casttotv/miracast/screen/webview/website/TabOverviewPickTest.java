package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website;

import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.ActivityWebsiteBinding;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The browser's tab overview: a tapped card shows its tab, keeps every tab and closes the overview. */
@RunWith(RobolectricTestRunner.class)
public class TabOverviewPickTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** A touch-click, then the screen's posted work. */
    private static void tap(View view) {
        touch(view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Types an address in the tab and runs its page events, as a phone's web view starts the page. */
    private static void go(TabView tab, String typed) {
        shadowOf(tab.getBinding().webView).performSuccessfulPageLoadClientCallbacks();
        tab.getBinding().edtSearchURL.setText(typed);
        tab.getBinding().edtSearchURL.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void pick(WebsiteActivity web, int position) {
        tap(((ActivityWebsiteBinding) web.getBinding()).navBar.layoutNavTabs);
        RecyclerView cards = web.tabOverview.getBinding().rvTabs;
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 800);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // A page in the first tab, a second tab from the overview's add button with another page; picking each card
    // in turn shows that tab's page, the count stays "2" and the overview closes
    @Test
    public void pickedCardShowsItsTabAndClosesTheOverview() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        WebsiteActivity web = Robolectric.buildActivity(WebsiteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityWebsiteBinding view = (ActivityWebsiteBinding) web.getBinding();
        TabView first = web.getTabManager().getCurrentTab();
        go(first, "example.com");
        tap(view.navBar.layoutNavTabs);
        web.tabOverview.getBinding().fabAddTab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabView second = web.getTabManager().getCurrentTab();
        go(second, "example.org");
        assertEquals("2", view.navBar.tvTabCount.getText().toString());

        pick(web, 0);
        assertSame(first, web.getTabManager().getCurrentTab());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, first.getBinding().layoutHome.getVisibility()); // its page, not the home shortcuts
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(2, web.getTabManager().getTabCount());
        assertEquals("2", view.navBar.tvTabCount.getText().toString());
        assertEquals(View.GONE, view.frameTabOverview.getVisibility());

        pick(web, 1);
        assertSame(second, web.getTabManager().getCurrentTab());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, second.getBinding().layoutHome.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(2, web.getTabManager().getTabCount());
        assertEquals("2", view.navBar.tvTabCount.getText().toString());
        assertEquals(View.GONE, view.frameTabOverview.getVisibility());
    }
}
