package com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon;

import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import databinding.ActivityChangerIconBinding;
import androidx.startup.InitializationProvider;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The icon changer: the chosen icon's launcher alias is enabled and the other one disabled. */
@RunWith(RobolectricTestRunner.class)
public class ChangerIconActivityTest {
    private static final String PKG = "com.obrinex.screenmirroring.casttotv.miracast";

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static int state(PackageManager pm, String alias) {
        return pm.getComponentEnabledSetting(new ComponentName(PKG, PKG + alias));
    }

    /** Opens the changer, picks the remote or cast icon and taps Change; returns the package manager. */
    private static PackageManager choose(boolean remote) {
        ChangerIconActivity screen = Robolectric.buildActivity(ChangerIconActivity.class).setup().get();
        ActivityChangerIconBinding view = (ActivityChangerIconBinding) screen.getBinding();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap comes later than the screen's start
        (remote ? view.remote : view.cast).performClick();
        touch(view.btnChange);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        return screen.getPackageManager();
    }

    // Remote icon: .StartActivityRemote enabled, .StartActivityCast disabled, and the changer shows it
    // selected next time; back to the cast icon swaps them again
    @Test
    public void choosingAnIconSwitchesTheLauncherAlias() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        PackageManager pm = choose(true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(pm, ".StartActivityRemote"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(pm, ".StartActivityCast"));

        ChangerIconActivity again = Robolectric.buildActivity(ChangerIconActivity.class).setup().get();
        assertEquals(false, again.castMode);

        pm = choose(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(pm, ".StartActivityCast"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(pm, ".StartActivityRemote"));
    }
}
