package com.obrinex.screenmirroring.casttotv.miracast.screen.music;

import static app.core.CastDialogFragmentTest.awaitConnected;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.tapTvInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.LibraryMusicBinding;
import app.core.MusicItemViewHolder;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import tvstandin.TvStandIn;

/** The music library: MediaStore's songs are listed; a tapped song opens the music cast screen, and the TV fetches it from the phone. */
@RunWith(RobolectricTestRunner.class)
public class LibraryMusicActivityTest {
    private static File song;

    /** MediaStore with one song: the row the music library's query reads. */
    public static final class Songs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Media.DATA, Media.DURATION, Media.ARTIST, Media.DATE_MODIFIED, Media.BUCKET_DISPLAY_NAME, "bucket_id"});
            cursor.addRow(new Object[]{song.getPath(), "180000", "Band", 1, "Music", 9});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.putBoolean("PREFS_PURCHASED", false); // the prefs outlive the test's application
    }

    // With a TV connected, the library lists the song; a tap opens the music cast screen on it, and
    // the TV is told to play the song's address on the phone and fetches its bytes
    @Test
    public void tappedSongIsServedToTheTv() throws Exception {
        song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tune.mp3");
        byte[] bytes = new byte[4096];
        new Random().nextBytes(bytes);
        Files.write(song.toPath(), bytes);
        Random random = new Random();
        String host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        tv.start();
        System.setProperty("tv.hosts", host + ":" + TvStandIn.DLNA);
        try {
            awaitConnected(tapTvInDialog(host));
            PrefsStore.putBoolean("PREFS_PURCHASED", true); // no ads before the cast
            WifiInfo wifi = ShadowWifiInfo.newInstance(); // the phone's Wi-Fi address, which its file server's URL names
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
            Robolectric.setupContentProvider(Songs.class, "media");
            LibraryMusicActivity library = Robolectric.buildActivity(LibraryMusicActivity.class).setup().get();
            RecyclerView list = ((LibraryMusicBinding) library.getBinding()).rclMusic;
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, "the song is listed");

            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            ((MusicItemViewHolder) list.findViewHolderForAdapterPosition(0)).binding.layout.performClick();
            idleUntil(() -> shadowOf(library).peekNextStartedActivity() != null, "a screen opens");
            Intent cast = shadowOf(library).getNextStartedActivity();
            assertEquals(MusicCastActivity.class.getName(), cast.getComponent().getClassName());
            Robolectric.buildActivity(MusicCastActivity.class, cast).setup();
            idleUntil(() -> tv.lines().stream().anyMatch(l -> l.startsWith("dlna fetch ") && l.contains(": 200 audio/mpeg 4096 bytes")),
                    "the TV fetched the song: " + tv.lines());
        } finally {
            tv.stop();
        }
    }
}
