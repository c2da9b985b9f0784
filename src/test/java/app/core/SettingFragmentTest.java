package app.core;

import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Main's Settings tab: its premium banner, as SettingsActivity's. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** Each test's application starts Koin again, as a new process would; the prefs outlive the test in this JVM. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit();
    }

    // A free user's banner and the information header show their images, and a tap on the banner opens the paywall
    @Test
    public void premiumBannerShowsAndOpensThePaywall() {
        onWifi();
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View settings = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SettingFragment) settings = page.requireView();
        }
        assertNotNull(settings.<ImageView>findViewById(R.id.img_banner).getDrawable());
        assertNotNull(settings.<ImageView>findViewById(R.id.bgInfro).getDrawable());
        settings.findViewById(R.id.img_banner).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
    }
}
