package com.obrinex.screenmirroring.casttotv.miracast.firebase_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import com.google.firebase.messaging.RemoteMessage;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.LocalDirectionalActivity;
import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerRemote;
import java.util.Collections;
import java.util.UUID;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message becomes a notification whose tap goes through the trampoline to the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        if (title != null) b.putString("title", title);
        if (body != null) b.putString("body", body);
        return new RemoteMessage(b);
    }

    @Test
    public void messageShowsANotificationThatOpensTheApp() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

        // Data-only messages and ones without a body post nothing
        service.onMessageReceived(message(null, null));
        service.onMessageReceived(message("Title", ""));
        assertEquals(0, nm.size());

        service.onMessageReceived(message("New TV found", "Tap to mirror"));
        Notification n = nm.getNotification(88);
        assertEquals("New TV found", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to mirror", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("posted on a channel the service created", RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LocalDirectionalActivity.class.getName(), tap.getComponent().getClassName());
        LocalDirectionalActivity trampoline = Robolectric.buildActivity(LocalDirectionalActivity.class, tap).setup().get();
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), // through the launcher alias
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).targetActivity);
        assertEquals(false, next.getBooleanExtra("IS_FROM_NOTIFY", true));
    }

    // The remote reminder (323) and a push (88) open the same trampoline: each keeps its own tap, whichever comes first
    @Test
    public void pushAndRemoteReminderKeepTheirOwnTaps() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        NotificationWorkerRemote reminder = new NotificationWorkerRemote(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(), null, null, null, null));
        reminder.showNotification(manager);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message("New TV found", "Tap to mirror"));
        reminder.showNotification(manager);

        ShadowNotificationManager nm = shadowOf(manager);
        for (int id : new int[] {88, 323}) {
            LocalDirectionalActivity trampoline = Robolectric.buildActivity(LocalDirectionalActivity.class, shadowOf(nm.getNotification(id).contentIntent).getSavedIntent()).setup().get();
            assertEquals("notification " + id, id == 323, shadowOf(trampoline).getNextStartedActivity().getBooleanExtra("IS_FROM_NOTIFY", false));
        }
    }
}
