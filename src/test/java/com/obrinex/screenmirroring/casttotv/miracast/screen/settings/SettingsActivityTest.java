package com.obrinex.screenmirroring.casttotv.miracast.screen.settings;

import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.FragmentSettingBinding;
import app.core.TutorialConnectBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings' entries open what they name; the about screen shows; the connect tutorial steps through its pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** Touches the view and returns the screen it started (null for none). */
    private static Intent tap(android.app.Activity screen, View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // taps come later than the screen's start
        touch(view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the touch-click runs its action 100 ms later
        return shadowOf(screen).getNextStartedActivity();
    }

    // Each entry starts its screen or outside app; links without a browser show "no browser" instead
    @Test
    public void entriesOpenTheirScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FragmentSettingBinding view = settings.getBinding();

        Intent faq = tap(settings, view.btnFAQs);
        assertEquals(AiChatActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("Setting", faq.getStringExtra("EXTRA_ACTIVE_SCREEN"));
        assertEquals(AiChatActivity.class.getName(), tap(settings, view.layoutChatAi).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(settings, view.aboutUs).getComponent().getClassName());

        Intent share = tap(settings, view.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));

        Intent feedback = tap(settings, view.btnFeedback);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("feedback@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertNull(tap(settings, view.privacyPolicy)); // no browser on the phone
        assertEquals(settings.getString(R.string.not_browser), ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy")), browser);
        assertEquals("https://policy.example/privacy-policy", tap(settings, view.privacyPolicy).getDataString());
    }

    // The about screen shows and its back button closes it
    @Test
    public void aboutShowsAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View back = about.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(about, back);
        assertTrue(about.isFinishing());
    }

    // The tutorial's continue button steps through its three pages, then closes the tutorial
    @Test
    public void tutorialStepsThroughThreePages() {
        TutorialConnectActivity tutorial = Robolectric.buildActivity(TutorialConnectActivity.class).setup().get();
        TutorialConnectBinding view = tutorial.getBinding();
        ViewPager2 pager = view.viewPager;
        assertEquals(3, pager.getAdapter().getItemCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            tap(tutorial, view.btnContinue);
        }
        assertTrue(tutorial.isFinishing());
    }
}
