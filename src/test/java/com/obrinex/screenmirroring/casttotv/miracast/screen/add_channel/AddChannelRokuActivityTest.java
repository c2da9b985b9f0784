package com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel;

import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.startup.InitializationProvider;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The add-the-Roku-channel screen sends the user to the channel's page in the Roku Channel Store. */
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
}
