package com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.capability.Launcher;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import tvstandin.TvStandIn;

/** The add-the-Roku-channel screen sends the user to the channel's page in the Roku Channel Store and moves on once the channel is open. */
@RunWith(RobolectricTestRunner.class)
public class AddChannelRokuActivityTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    // "Add via Roku account" opens the channel's page on channelstore.roku.com in the browser
    @Test
    public void addViaRokuAccountOpensTheChannelStore() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        AddChannelRokuActivity screen = Robolectric.buildActivity(AddChannelRokuActivity.class).setup().get();
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the buttons' repeat-tap guard
        touch(screen.findViewById(R.id.btn_secondary));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("channelstore.roku.com", opened.getData().getHost());
    }

    // With the app's channel open on the connected Roku, the screen moves on to its ready-to-stream step
    @Test
    public void addChannelMovesOnOnceTheChannelIsOpen() throws Exception {
        String host = "127.0." + (1 + new Random().nextInt(250)) + "." + (2 + new Random().nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":8060");
        try {
            ConnectableDevice roku = awaitConnected(tapTvInDialog(host));
            roku.getCapability(Launcher.class).launchApp(RokuService.MY_CHANNEL_ID, null); // the user opens the channel on the TV
            idleUntil(() -> tv.lines().contains("roku launch " + RokuService.MY_CHANNEL_ID), "the channel opened");
            AddChannelRokuActivity screen = Robolectric.buildActivity(AddChannelRokuActivity.class).setup().get(); // it asks the TV on resume
            idleUntil(() -> screen.isSessionActive, "the screen moves on");
            assertEquals(screen.getString(R.string.ready_to_stream_add_channel), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            tv.stop();
        }
    }
}
