package com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.core.PrefsStore;
import app.core.VideoCastBinding;
import app.core.VideoItem;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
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

/** The cast screen for a web stream (IPTV channel): the TV is told to play the URL and fetches it; the controls reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class VideoCastActivityTest {

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.putBoolean("PREFS_PURCHASED", false); // the prefs outlive the test's application
    }

    // The stream URL reaches the DLNA TV, which fetches its bytes; pause and volume reach it too, and the screen shows the volume
    @Test
    public void streamPlaysOnTheTvAndControlsReachIt() throws Exception {
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/live.ts", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp2t");
            exchange.sendResponseHeaders(200, 188 * 100);
            exchange.getResponseBody().write(new byte[188 * 100]);
            exchange.close();
        });
        web.start();
        Random random = new Random();
        String host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":" + TvStandIn.DLNA);
        try {
            awaitConnected(tapTvInDialog(host));
            // Purchased: no ads, and the endlessly cycling buy-button animation (which never lets
            // Robolectric's looper idle) does not start
            PrefsStore.putBoolean("PREFS_PURCHASED", true);
            String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/live.ts";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCastActivity.class)
                    .putExtra("IS_FROM_WEB_ONLINE", true).putExtra("IS_FROM_IP_TV", true)
                    .putExtra("VIDEO_ONLINE", new VideoItem(url, "Sport Two"));
            VideoCastActivity screen = Robolectric.buildActivity(VideoCastActivity.class, intent).setup().get();
            idleUntil(() -> tv.lines().contains("dlna fetch " + url + ": 200 video/mp2t 18800 bytes"), "the TV fetched the stream: " + tv.lines());

            VideoCastBinding view = (VideoCastBinding) screen.getBinding();
            assertTrue("the player keys show an image", view.icBack.getDrawable() != null && view.icVolumeUp.getDrawable() != null && view.icVolumeDown.getDrawable() != null && view.icNextMedia.getDrawable() != null);
            idleUntil(() -> "20%".contentEquals(view.valueVolume.getText()), "the TV's volume (20) shown: " + view.valueVolume.getText());
            touch(view.icPlay);
            idleUntil(() -> tv.lines().contains("dlna Pause"), "pause at the TV: " + tv.lines());
            long now = SystemClock.uptimeMillis(); // volume up is held for a moment: it steps while pressed
            view.icVolumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            view.icVolumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
            idleUntil(() -> tv.lines().toString().contains("dlna SetVolume"), "volume at the TV: " + tv.lines());
            idleUntil(() -> "21%".contentEquals(view.valueVolume.getText()), "one step up shown: " + view.valueVolume.getText());
        } finally {
            tv.stop();
            web.stop(0);
        }
    }
}
