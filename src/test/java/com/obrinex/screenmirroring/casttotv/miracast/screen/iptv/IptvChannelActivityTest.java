package com.obrinex.screenmirroring.casttotv.miracast.screen.iptv;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.CastDialogFragment;
import app.core.IptvChannelBinding;
import app.core.PrefsStore;
import app.core.VideoItem;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tvstandin.TvStandIn;

/** A playlist's channels: downloaded from its address and listed; a tapped channel connects a TV, then the paywall or the cast screen. */
@RunWith(RobolectricTestRunner.class)
public class IptvChannelActivityTest {
    private static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"\",News One\nhttp://127.0.0.1:1/news.ts\n"
            + "#EXTINF:-1,Sport Two\nhttp://127.0.0.1:1/sport.ts\n";

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.putBoolean("PREFS_PURCHASED", false); // the prefs outlive the test's application
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertCast(IptvChannelActivity screen) throws InterruptedException {
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, "a screen opens");
        Intent cast = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCastActivity.class.getName(), cast.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/sport.ts", ((VideoItem) cast.getParcelableExtra("VIDEO_ONLINE")).getUrl());
    }

    private static View tvRow(CastDialogFragment dialog, String host) {
        if (dialog == null || dialog.routerAdapter == null) return null;
        for (int i = 0; i < dialog.routerAdapter.items.size(); i++) {
            if (host.equals(((ItemRouter) dialog.routerAdapter.items.get(i)).getIpAddress())) return row(dialog.binding.routerList, i);
        }
        return null;
    }

    // The list holds the playlist's channels; a tap with no TV opens the device sheet, and the TV
    // tapped there connects; a free user then gets the paywall and, once it is closed, the cast
    // screen with the tapped channel's stream; a purchased one the cast screen at once
    @Test
    public void channelsListAndATappedChannelConnectsThenPaywallOrCast() throws Exception {
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/list.m3u", exchange -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        web.start();
        Random random = new Random();
        String host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":" + TvStandIn.DLNA);
        try {
            onWifi();
            Robolectric.setupContentProvider(InitializationProvider.class);
            PrefsStore.putBoolean("PREFS_PURCHASED", false); // a free user first
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IptvChannelActivity.class)
                    .putExtra("iptv_channel", new IptvChannel(1, "My list", "http://127.0.0.1:" + web.getAddress().getPort() + "/list.m3u"));
            IptvChannelActivity screen = Robolectric.buildActivity(IptvChannelActivity.class, intent).setup().get();
            IptvChannelBinding view = (IptvChannelBinding) screen.getBinding();
            assertEquals("My list", view.tvTitle.getText().toString());
            idleUntil(() -> view.rvChannel.getAdapter().getItemCount() == 2, "the channels are listed");
            assertEquals("Sport Two", ((TextView) row(view.rvChannel, 1).findViewById(R.id.txt_name)).getText().toString());

            row(view.rvChannel, 1).performClick();
            idleUntil(() -> tvRow(screen.connectDialog, host) != null, "the device sheet lists the TV");
            tvRow(screen.connectDialog, host).performClick();
            ScreenCastApplication app = (ScreenCastApplication) screen.getApplication();
            idleUntil(() -> app.connectedDevice != null && app.connectedDevice.isConnected(), "connected");
            idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, "the paywall opens for its result");
            Intent paywall = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(ConnectSuccessPaywallActivity.class.getName(), paywall.getComponent().getClassName());
            shadowOf(screen).getNextStartedActivity();
            shadowOf(screen).receiveResult(paywall, Activity.RESULT_OK, null); // closed: the channel plays
            assertCast(screen);

            PrefsStore.putBoolean("PREFS_PURCHASED", true);
            row(view.rvChannel, 1).performClick();
            assertCast(screen);
        } finally {
            tv.stop();
            web.stop(0);
        }
    }
}
