package com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream;

import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.startup.InitializationProvider;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The high-quality (direct) stream screen: its controls, and Stop ending the direct stream through the cast service. */
@RunWith(RobolectricTestRunner.class)
public class DirectStreamActivityTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    // A free user sees Stop and the premium button; Stop sends STOP_DIRECT_AUDIO, the service ends the session, the screen closes
    @Test
    public void stopEndsTheDirectStream() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ScreenCastApplication app = (ScreenCastApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Robolectric.buildService(CastWebService.class, new Intent(app, CastWebService.class)).create().startCommand(0, 1);
        app.consentGiven = true; // what the service sets once the TV plays the direct stream

        ShadowChoreographer.setPaused(true); // frames only as the test moves time: the buy button's animation loops
        DirectStreamActivity screen = Robolectric.buildActivity(DirectStreamActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_stop).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_iap).getVisibility());

        new app.core.DirectStreamActions(screen).onStopClicked(); // what Stop's touch runs once its press animation ends
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("STOP_DIRECT_AUDIO", sent.get(sent.size() - 1).getAction());
        assertFalse(app.isDirectAudioRunning());
        assertTrue(screen.isFinishing());
    }
}
