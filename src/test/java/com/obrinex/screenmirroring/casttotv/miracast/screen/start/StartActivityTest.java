package com.obrinex.screenmirroring.casttotv.miracast.screen.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start's routing: the splash leads to onboarding on the first open and to main later. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Opens the splash as the launcher does and returns the screen it goes on to. */
    private String nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            Thread.sleep(10);
        }
        throw new AssertionError("the splash started no screen");
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void firstOpenGoesToOnboardingThenMain() throws Exception {
        assertEquals(OnboardActivity.class.getName(), nextScreen());
        PrefsStore.putBoolean("COMPLETE_ONBOARDING", true);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
