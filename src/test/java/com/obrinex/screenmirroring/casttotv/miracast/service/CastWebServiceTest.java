package com.obrinex.screenmirroring.casttotv.miracast.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The cast service: a foreground notification while mirroring, whose Stop reaches the service's own receiver. */
@RunWith(RobolectricTestRunner.class)
public class CastWebServiceTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static View shown(Notification n) {
        return n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    // Streaming: title, address and a Stop button; Stop ends the session and the notification goes back to "ready"
    @Test
    public void streamingNotificationStopsTheSession() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ScreenCastApplication app = (ScreenCastApplication) RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, CastWebService.class)
                .putExtra("NOTIFICATION_TITLE", "Casting").putExtra("NOTIFICATION_CONTENT", "http://phone:8086").putExtra("IS_STREAMING", true);
        CastWebService service = Robolectric.buildService(CastWebService.class, start).create().startCommand(0, 1).get();

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(1102345, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ConnectionTypeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        View view = shown(n);
        assertEquals("Casting", ((TextView) view.findViewById(R.id.tv_title_notification)).getText().toString());
        assertEquals("http://phone:8086", ((TextView) view.findViewById(R.id.tv_content_notification)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_stop_cast).getVisibility());

        view.findViewById(R.id.img_stop_cast).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Notification ready = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1102345);
        View readyView = shown(ready);
        assertEquals(app.getString(R.string.ready_to_stream), ((TextView) readyView.findViewById(R.id.tv_content_notification)).getText().toString());
        assertEquals(View.GONE, readyView.findViewById(R.id.img_stop_cast).getVisibility());
    }

    // The web-mirror server still answers a browser whose speculative connection sends nothing
    @Test
    public void aSilentConnectionDoesNotBlockTheWebServer() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ScreenCastApplication app = (ScreenCastApplication) RuntimeEnvironment.getApplication();
        try (ServerSocket s = new ServerSocket(0)) {
            app.getAppConfig().setServerPort(s.getLocalPort());
        }
        int port = app.getAppConfig().getServerPort();
        app.streamServer().start();
        try (Socket silent = new Socket("127.0.0.1", port)) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/other").openConnection();
            c.setInstanceFollowRedirects(false);
            c.setReadTimeout(10000);
            assertEquals(301, c.getResponseCode());
        } finally {
            app.streamServer().stop();
        }
    }
}
